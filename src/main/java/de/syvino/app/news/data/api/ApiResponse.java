package de.syvino.app.news.data.api;

import java.util.List;
import java.util.Map;

import l.h0;

/**
 * Headers map each name to all its values, since HTTP allows a header to repeat.
 */
public interface ApiResponse<DataType> {
    public int getStatusCode();
    public DataType getData();
    public h0 getError();
    public Map<String, List<String> > getHeaders();
}
