package com.aldelia.loading;

/** The page a LoadingManager shows. */
public enum LoadState {
  LOADING, CONTENT, EMPTY, RETRY, DATA_ERROR
}
