package de.syvino.app.data.api.syvino;

import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.callevo.net.util.transfer.TransferPayload;

import java.util.List;
import java.util.Map;

/**
 * Result of one API call: status code, headers, data, and any error together with its parsed error
 * response.
 */
public interface ApiResponse<DataType> extends TransferPayload<DataType> {
   int getStatusCode();

   Map<String, List<String>> getHeaders();

   DataType getData();

   Exception getError();

   SyviNoApiErrorResponse getErrorResponse();

}
