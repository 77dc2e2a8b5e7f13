/*
 * Opens a window showing three node containers side by side, one for each selection case: no
 * selection value, an empty item list marked selected, and an explicitly unselected node. All
 * three share one builder whose view is the panel that holds them, and none is given a point.
 */
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.components.DiagramNodeContainer;

import java.util.List;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class DiagramNodeExample {
  public static void main(String[] args) {
    final JPanel view = new JPanel();
    final DiagramBuilder builder = () -> view;
    view.add(new DiagramNodeContainer(node("Order", List.of("id", "total"), null), builder, null));
    view.add(new DiagramNodeContainer(node("Marker", List.of(), true), builder, null));
    view.add(new DiagramNodeContainer(node("Hidden", List.of("name"), false), builder, null));
    final JFrame frame = new JFrame("Diagram nodes");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.add(view);
    frame.pack();
    frame.setVisible(true);
  }

  private static DiagramNode node(String name, List<String> items, Boolean selected) {
    return new DiagramNode() {
      // The key is ignored, so every lookup returns this node's flag, null included.
      public Object getUserData(String key) { return selected; }
      public Icon getIcon() { return UIManager.getIcon("FileView.fileIcon"); }
      public String getName() { return name; }
      public List<String> getItems() { return items; }
    };
  }
}
