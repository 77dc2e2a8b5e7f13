// Stand-in for a host platform class.
package com.intellij.openapi.ui;

import java.awt.GridLayout;

public class VerticalFlowLayout extends GridLayout {
  public VerticalFlowLayout(int alignment, int hGap, int vGap, boolean fill, boolean fillVertically) {
    // The alignment and fill flags are ignored here, while the platform layout honours them.
    super(0, 1, hGap, vGap);
  }
}
