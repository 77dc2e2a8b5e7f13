// Stand-in for a host platform class.
package com.intellij.util.ui;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class GraphicsUtil {
  public static void setupAAPainting(Graphics2D g) {
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
  }

  public static void setupAntialiasing(Graphics2D g) {
    // Always on; the platform follows IDE settings.
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
  }
}
