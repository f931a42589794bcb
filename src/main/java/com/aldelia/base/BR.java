/*
 * Integer ids for data-binding variables, numbered from 0 for _all up to 3 for vm.
 */
package com.aldelia.base;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int viewModel = 2;

  public static final int vm = 3;
}
