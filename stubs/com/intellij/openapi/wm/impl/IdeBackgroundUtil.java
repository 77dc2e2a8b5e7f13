// Stand-in for a host platform class.
package com.intellij.openapi.wm.impl;

public class IdeBackgroundUtil {
  public static final String NO_BACKGROUND = "IdeBackgroundUtil.NO_BACKGROUND";
}
