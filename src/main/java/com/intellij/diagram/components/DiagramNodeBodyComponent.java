/*
 * Stacks one label per node item from top to bottom and paints the row under the given point in
 * list selection colours. Only the point's y is compared, so x never matters, and a null point
 * highlights nothing.
 */
package com.intellij.diagram.components;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.ui.VerticalFlowLayout;

import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class DiagramNodeBodyComponent extends JPanel {
  public DiagramNodeBodyComponent(DiagramNode node, DiagramBuilder builder, Point point) {
    super(new VerticalFlowLayout(0, 0, 0, true, false));
    int y = 0;
    for (String item : node.getItems()) {
      final JLabel row = new JLabel(item);
      final int height = row.getPreferredSize().height;
      // A row spans from its top, inclusive, to its top plus its height, exclusive; with 16-pixel
      // rows, a point at y = 17 selects the second row.
      if (point != null && point.y >= y && point.y < y + height) {
        // Labels are not opaque by default, so without this the selection background would not be
        // painted.
        row.setOpaque(true);
        row.setBackground(UIManager.getColor("List.selectionBackground"));
        row.setForeground(UIManager.getColor("List.selectionForeground"));
      }
      y += height;
      add(row);
    }
  }
}
