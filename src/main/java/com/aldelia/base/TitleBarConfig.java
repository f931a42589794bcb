package com.aldelia.base;

import android.graphics.Color;

/**
 * App-wide title bar settings, set once by the Application and read by AppActivity.
 */
public class TitleBarConfig {
  /** Back icon of the title bar; 0 keeps the bar's own icon. */
  public static int IC_TITLE_BACK = 0;
  /** Background colour of the title bar; 0 keeps the bar's own colour. */
  public static int TITLE_CONTENT_COLOR = 0;
  public static int TITLE_RIGHT_TEXT_COLOR = Color.WHITE;
}
