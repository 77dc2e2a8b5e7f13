// Stand-in for a host platform class.
package com.intellij.ui;

import javax.swing.JPanel;

public class CellRendererPanel extends JPanel {
}
