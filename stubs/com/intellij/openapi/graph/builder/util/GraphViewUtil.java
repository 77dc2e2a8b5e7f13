// Stand-in for a host platform class.
package com.intellij.openapi.graph.builder.util;

public class GraphViewUtil {
  public static boolean ourPrintMode;
  public static boolean ourExportMode;

  public static boolean isPrintMode() {
    return ourPrintMode;
  }

  public static boolean isExportMode() {
    return ourExportMode;
  }
}
