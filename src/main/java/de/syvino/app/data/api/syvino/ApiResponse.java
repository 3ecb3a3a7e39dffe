/*
 * Describes a received API call: status code, response headers, the parsed body and error body,
 * exposed as a transfer payload. Implementations supply the getters, and the component methods
 * only forward to them.
 */
package de.syvino.app.data.api.syvino;

import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.callevo.net.util.transfer.TransferPayload;

import java.util.List;
import java.util.Map;

public interface ApiResponse<DataType> extends TransferPayload<DataType> {
   int getStatusCode();

   Map<String, List<String>> getHeaders();

   DataType getData();

   SyviNoApiErrorResponse getError();

   SyviNoApiErrorResponse getErrorResponse();

   // Destructuring in Kotlin: (statusCode, data, error).
   default int component1() {
      return getStatusCode();
   }

   default DataType component2() {
      return getData();
   }

   default SyviNoApiErrorResponse component3() {
      return getError();
   }

}
