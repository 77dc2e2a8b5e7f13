/*
 * Paints a diagram node as a panel with a header on top and an optional body below, and keeps a
 * bitmap of the painted node for reuse. The constructor builds the header and body and adds the
 * body only when it has children. paint either draws directly or copies the cached image,
 * repainting that image when the size, zoom, selection state or icon changes. Both paths end in
 * the same doPaint, which fills the background, dims unselected nodes and paints the children.
 */
package com.intellij.diagram.components;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.graph.builder.renderer.GradientFilledPanel;
import com.intellij.openapi.graph.builder.util.GraphViewUtil;
import com.intellij.openapi.ui.VerticalFlowLayout;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.wm.impl.IdeBackgroundUtil;
import com.intellij.reference.SoftReference;
import com.intellij.ui.CellRendererPanel;
import com.intellij.ui.Gray;
import com.intellij.ui.border.CustomLineBorder;
import com.intellij.util.ui.GraphicsUtil;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class DiagramNodeContainer extends CellRendererPanel {
  private final GradientFilledPanel myHeader;
  private final JPanel myBody;
  private final DiagramNode myNode;
  private final DiagramNodeBodyComponent myNodeBodyComponent;
  private final DiagramBuilder myBuilder;
  /**
   * Held softly so the image can be dropped under memory pressure; paint repaints it whenever
   * dereferencing gives null. The fields below record the size, scale, selection and icon the
   * image was painted with.
   */
  private SoftReference<BufferedImage> myCache;
  private double myCacheScaleX;
  private double myCacheScaleY;
  private int myCacheWidth;
  private int myCacheHeight;
  private Boolean myCacheSelected;
  private Icon myCacheIcon;

  public DiagramNodeContainer(DiagramNode node, DiagramBuilder builder, Point point) {
    myBuilder = builder;
    setLayout(new BorderLayout(0, 0));

    setFocusable(false);
    setBorder(JBUI.Borders.empty());

    myNode = node;

    myHeader = new DiagramNodeHeaderComponent(node, builder);
    myBody = new CellRendererPanel();
    myBody.setLayout(new VerticalFlowLayout(0, 0, 0, true, false));
    myBody.setBorder(JBUI.Borders.empty());

    myNodeBodyComponent = new DiagramNodeBodyComponent(myNode, builder, point);
    myBody.add(myNodeBodyComponent);

    // Under Darcula a one-pixel bottom line separates the header from a non-empty body, lighter
    // gray in print mode.
    if (UIUtil.isUnderDarcula() && myNodeBodyComponent.getComponentCount() > 0) {
      myHeader.setBorder(new CustomLineBorder(GraphViewUtil.isPrintMode() ? Gray._168 : Gray._90, 0, 0, 1, 0));
    }

    if (GraphViewUtil.isPrintMode() && myNodeBodyComponent.getComponentCount() == 0) {
      myHeader.setBorder(JBUI.Borders.empty());
    }

    add(getHeader(), BorderLayout.NORTH);
    // A body with no children is left out, so such a node shows only its header.
    if (getBody().getComponentCount() > 0) {
      add(getBody(), BorderLayout.CENTER);
    }

    // Runs after all children are added so the traversal reaches the container and every nested
    // JComponent.
    for (JComponent c : UIUtil.uiTraverser(this).filter(JComponent.class)) {
      UIUtil.putClientProperty(c, IdeBackgroundUtil.NO_BACKGROUND, true);
    }
  }

  public JPanel getHeader() {
    return myHeader;
  }

  public JPanel getBody() {
    return myBody;
  }

  public DiagramNodeBodyComponent getNodeBodyComponent() {
    return myNodeBodyComponent;
  }

  @Override
  public void paint(Graphics g) {
    final int width = getWidth();
    final int height = getHeight();
    if (width <= 0 || height <= 0) return;
    final Boolean isSelected = (Boolean)myNode.getUserData(DiagramNode.SELECTED_NODE_KEY);
    Rectangle visibleRect = myBuilder.getView().getVisibleRect();

    // A node at least as wide or as tall as the visible area skips the cache: with a visible width
    // of 800, a node 800 wide is painted directly.
    boolean tooLargeToCache = visibleRect.width <= width || visibleRect.height <= height;
    if (GraphViewUtil.isPrintMode() || GraphViewUtil.isExportMode() || tooLargeToCache || UIUtil.isPrinting(g) || getClientProperty("cell.editor") == Boolean.TRUE) {
      // printing or some other strange situation
      doPaint(g, isSelected);
      return;
    }
    final Icon icon = myNode.getIcon();
    final Graphics2D g2d = (Graphics2D)g;
    float sysScale = JBUI.sysScale(g2d);
    // Dividing out the system scale leaves the zoom: a transform scale of 4.0 with system scale 2
    // gives 2.0, so a 100x50 node gets a 200x100 image.
    double scaleX = g2d.getTransform().getScaleX() / sysScale;
    double scaleY = g2d.getTransform().getScaleY() / sysScale;
    BufferedImage image = SoftReference.dereference(myCache);
    // The 0.01 tolerance keeps tiny differences in zoom from repainting the image.
    if (image == null || myCacheWidth != width || myCacheHeight != height || Math.abs(scaleX - myCacheScaleX) > 0.01 || Math.abs(scaleY - myCacheScaleY) > 0.01 ||
        !Comparing.equal(myCacheSelected, isSelected) || !Comparing.equal(myCacheIcon, icon)) {

      image = UIUtil.createImage(g, (int) Math.round(width * scaleX),  (int) Math.round(height * scaleY), BufferedImage.TYPE_INT_RGB);
      doPaint(image, isSelected, scaleX, scaleY);

      myCacheWidth = width;
      myCacheHeight = height;
      myCacheScaleX = scaleX;
      myCacheScaleY = scaleY;
      myCacheSelected = isSelected;
      myCacheIcon = icon;

      myCache = new SoftReference<>(image);
    }

    // Shrinks by the zoom so each image pixel lands on one device pixel, then scales back to
    // restore the caller's transform.
    g2d.scale(1 / scaleX, 1 / scaleY);
    UIUtil.drawImage(g, image, 0, 0, null);
    g2d.scale(scaleX, scaleY);
  }

  private void doPaint(BufferedImage image, Boolean isSelected, double scaleX, double scaleY) {
    // Double buffering is switched off while painting into the image and restored afterwards.
    boolean wasDoubleBuffered = isDoubleBuffered();
    if (wasDoubleBuffered) {
      setDoubleBuffered(false);
    }
    Graphics2D g = image.createGraphics();
    g.scale(scaleX, scaleY);
    try {
      if (SystemInfo.isJetBrainsJvm) {
        g.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, getContrastForColor(getForeground()));
      }
      GraphicsUtil.setupAAPainting(g);
      GraphicsUtil.setupAntialiasing(g);
      doPaint(g, isSelected);
    }
    finally {
      g.dispose();
    }
    if (wasDoubleBuffered) {
      setDoubleBuffered(true);
    }
  }

  private static int getContrastForColor(Color color) {
    // Weighted brightness from 0 to 255 is mapped onto 100 to 250: white gives 250, black gives
    // 100.
    int yiqValue = (color.getRed() * 299 + color.getGreen() * 587 + color.getBlue() * 114) / 1000;
    return yiqValue * 150 / 255 + 100;
  }

  private void doPaint(Graphics g, Boolean isSelected) {
    final Color color = g.getColor();
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(color);
    // A null selection state keeps full opacity; only an explicit false draws the node at 40
    // percent alpha.
    if (isSelected != null && !isSelected) {
      ((Graphics2D)g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f));
    }
    super.paint(g);
  }

}
