// Stand-in for the Baidu Map SDK, which no registry serves: the outcome of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, NETWORK_ERROR }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
