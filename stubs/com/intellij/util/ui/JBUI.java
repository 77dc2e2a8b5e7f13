// Stand-in for a host platform class.
package com.intellij.util.ui;

import java.awt.Graphics2D;

import javax.swing.border.EmptyBorder;

public class JBUI {
  public static float sysScale(Graphics2D g) {
    return (float)g.getDeviceConfiguration().getDefaultTransform().getScaleX();
  }

  public static class Borders {
    public static EmptyBorder empty() {
      return new EmptyBorder(0, 0, 0, 0);
    }
  }
}
