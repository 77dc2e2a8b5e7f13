// Stand-in for a host platform class.
package com.intellij.openapi.graph.builder.renderer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class GradientFilledPanel extends JPanel {
  @Override
  protected void paintComponent(Graphics g) {
    final Color color = getBackground();
    ((Graphics2D)g).setPaint(new GradientPaint(0, 0, color, 0, getHeight(), color.darker()));
    g.fillRect(0, 0, getWidth(), getHeight());
  }
}
