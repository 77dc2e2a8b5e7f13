/*
 * Checks the node container's layout, print-mode border, paint cache, dimming and row selection.
 * create builds each container from an in-memory node, whose selection value is read from
 * mySelected, and a builder whose view is myView, then sizes and validates it so its children have
 * real bounds. paint draws into a fresh image and returns the top-left pixel, which lies in the
 * header, so its colour shows whether the header was repainted or a cached image was reused. reset
 * runs before each test and clears the static print and export flags.
 */
package com.intellij.diagram.components;

import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.graph.builder.util.GraphViewUtil;
import com.intellij.openapi.wm.impl.IdeBackgroundUtil;
import com.intellij.util.ui.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DiagramNodeContainerTest {
  private final JLabel myView = new JLabel();
  /**
   * Null means no selection value; it is read on each call, so changing it affects containers
   * already built.
   */
  private Boolean mySelected;

  @BeforeEach
  void reset() {
    GraphViewUtil.ourPrintMode = false;
    GraphViewUtil.ourExportMode = false;
    myView.setSize(1000, 1000);
  }

  private DiagramNodeContainer create(List<String> items, Point point) {
    final DiagramNode node = new DiagramNode() {
      public Object getUserData(String key) { return mySelected; }
      public Icon getIcon() { return null; }
      public String getName() { return "Node"; }
      public List<String> getItems() { return items; }
    };
    final DiagramNodeContainer container = new DiagramNodeContainer(node, () -> myView, point);
    container.setSize(container.getPreferredSize());
    container.addNotify();
    container.validate();
    return container;
  }

  private static Color paint(DiagramNodeContainer container, Color header, double zoom) {
    container.getHeader().setBackground(header);
    final BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
    final Graphics2D g = image.createGraphics();
    g.scale(zoom, zoom);
    container.paint(g);
    return new Color(image.getRGB(0, 0));
  }

  @Test
  void buildsHeaderOverOneRowPerItem() {
    final DiagramNodeContainer container = create(List.of("a", "b"), null);
    assertEquals("Node", ((JLabel)container.getHeader().getComponent(0)).getText());
    assertEquals(container.getHeader().getHeight(), container.getBody().getY());
    assertEquals("b", ((JLabel)container.getNodeBodyComponent().getComponent(1)).getText());
    for (JComponent c : UIUtil.uiTraverser(container).filter(JComponent.class)) {
      assertEquals(true, c.getClientProperty(IdeBackgroundUtil.NO_BACKGROUND));
    }
    GraphViewUtil.ourPrintMode = true;
    // In print mode a header over items loses its border, while a header with no items keeps one.
    assertNull(create(List.of("a"), null).getHeader().getBorder());
    assertNotNull(create(List.of(), null).getHeader().getBorder());
  }

  @Test
  void reusesTheCacheUntilZoomOrSelectionChanges() {
    final DiagramNodeContainer container = create(List.of("a"), null);
    assertEquals(Color.RED, paint(container, Color.RED, 1));
    // A zoom of 1.005 still reuses the red cache, while zoom 2 forces a repaint.
    assertEquals(Color.RED, paint(container, Color.BLUE, 1.005));
    assertEquals(Color.BLUE, paint(container, Color.BLUE, 2));
    // Changing the selection value also invalidates the cache.
    mySelected = true;
    assertEquals(Color.RED, paint(container, Color.RED, 2));
  }

  @Test
  void paintsDirectlyWhenExportingPrintingTooLargeOrEditing() {
    final DiagramNodeContainer container = create(List.of("a"), null);
    // Each action on its own must bypass the cache: print or export mode, a view whose width or
    // height equals the node's, or a cell.editor client property.
    final Runnable[] reasons = {
      () -> GraphViewUtil.ourPrintMode = true,
      () -> GraphViewUtil.ourExportMode = true,
      () -> myView.setSize(container.getWidth(), 1000),
      () -> myView.setSize(1000, container.getHeight()),
      () -> container.putClientProperty("cell.editor", true)};
    for (Runnable reason : reasons) {
      // Restores the flags and the view size, then a red paint primes the cache before the reason
      // applies.
      reset();
      paint(container, Color.RED, 1);
      reason.run();
      assertEquals(Color.BLUE, paint(container, Color.BLUE, 1));
    }
  }

  @Test
  void dimsAnExplicitlyUnselectedNodeOverItsBackground() {
    mySelected = false;
    final DiagramNodeContainer container = create(List.of("a"), null);
    // An explicit false dims the node: the pixel's green is about 0.6 of the background's green,
    // within 1, whatever the header colour.
    assertEquals(container.getBackground().getGreen() * 0.6, paint(container, Color.RED, 1).getGreen(), 1);
  }

  @Test
  void selectsTheRowUnderThePoint() {
    // One pixel below the first row's height, so the point lands on the second row.
    final Point point = new Point(3, new JLabel("a").getPreferredSize().height + 1);
    final JComponent body = create(List.of("a", "b", "c"), point).getNodeBodyComponent();
    final Color selection = UIManager.getColor("List.selectionBackground");
    for (Component row : body.getComponents()) {
      assertEquals(row == body.getComponentAt(point), selection.equals(row.getBackground()));
    }
  }
}
