/*
 * Generic result of an HTTP call: status code, typed body, raw error body and headers, each header
 * name mapping to a list of values.
 */
package de.syvino.app.news.data.api;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public interface ApiResponse<DataType> {
    public int getStatusCode();
    public DataType getData();
    public ResponseBody getError();
    public Map<String, List<String> > getHeaders();
}
