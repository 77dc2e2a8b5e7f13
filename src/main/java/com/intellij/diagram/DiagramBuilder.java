/*
 * Supplies the diagram's view component to node containers; a lambda is enough.
 */
package com.intellij.diagram;

import javax.swing.JComponent;

public interface DiagramBuilder {
  JComponent getView();
}
