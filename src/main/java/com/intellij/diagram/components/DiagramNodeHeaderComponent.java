/*
 * Header strip of a node: a single left-aligned label showing the node's name and icon, placed on
 * a gradient-filled panel.
 */
package com.intellij.diagram.components;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.graph.builder.renderer.GradientFilledPanel;

import javax.swing.JLabel;

public class DiagramNodeHeaderComponent extends GradientFilledPanel {
  public DiagramNodeHeaderComponent(DiagramNode node, DiagramBuilder builder) {
    add(new JLabel(node.getName(), node.getIcon(), JLabel.LEFT));
  }
}
