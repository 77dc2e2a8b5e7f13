// Stand-in for a host platform class.
package com.intellij.openapi.util;

public class SystemInfo {
  public static final boolean isJetBrainsJvm = System.getProperty("java.vm.vendor", "").contains("JetBrains");
}
