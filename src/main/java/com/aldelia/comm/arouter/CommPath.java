/*
 * Holds the route path string HELP_BACK_ACTIVITY for routing in the comm package.
 */
package com.aldelia.comm.arouter;

public interface CommPath {
  String HELP_BACK_ACTIVITY = "/comm/help_back_activity";
}
