// Stand-in for a host platform class.
package com.intellij.util.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.PrintGraphics;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.print.PrinterGraphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class UIUtil {
  public static boolean isUnderDarcula() {
    return UIManager.getLookAndFeel().getName().contains("Darcula");
  }

  public static boolean isPrinting(Graphics g) {
    return g instanceof PrintGraphics || g instanceof PrinterGraphics;
  }

  public static BufferedImage createImage(Graphics g, int width, int height, int type) {
    // The Graphics is ignored here, so the image is never scaled for HiDPI as the platform's is.
    return new BufferedImage(width, height, type);
  }

  public static void drawImage(Graphics g, Image image, int x, int y, ImageObserver observer) {
    g.drawImage(image, x, y, observer);
  }

  public static void putClientProperty(JComponent component, Object key, Object value) {
    component.putClientProperty(key, value);
  }

  public static Traverser uiTraverser(Component root) {
    final List<Component> all = new ArrayList<>(List.of(root));
    for (int i = 0; i < all.size(); i++) {
      if (all.get(i) instanceof Container container) all.addAll(List.of(container.getComponents()));
    }
    return new Traverser(all);
  }

  public record Traverser(List<Component> components) {
    public <T> Iterable<T> filter(Class<T> type) {
      return components.stream().filter(type::isInstance).map(type::cast).toList();
    }
  }
}
