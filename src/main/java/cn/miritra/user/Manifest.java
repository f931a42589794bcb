/*
 * Holds the app's custom push permission name as a constant.
 */
package cn.miritra.user;

public final class Manifest
{
  public static final class permission
  {
    public static final String JPUSH_MESSAGE = "cn.miritra.user.permission.JPUSH_MESSAGE";
  }

}
