/*
 * Read-only node model that containers render: user data by key, icon, name and item rows.
 */
package com.intellij.diagram;

import java.util.List;

import javax.swing.Icon;

public interface DiagramNode {
  String SELECTED_NODE_KEY = "selected";

  Object getUserData(String key);

  Icon getIcon();

  String getName();

  List<String> getItems();
}
