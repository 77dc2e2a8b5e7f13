// Stand-in for a host platform class.
package com.intellij.ui;

import java.awt.Color;

public class Gray {
  public static final Color _90 = new Color(90, 90, 90);
  public static final Color _168 = new Color(168, 168, 168);
}
