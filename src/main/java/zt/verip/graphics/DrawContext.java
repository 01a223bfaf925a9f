/*
 * Collects shapes in a list, sizes an off-screen RGB image to fit them, paints them onto it and
 * writes the result as PNG. A subclass's rankAllShape assigns each shape's position first.
 * create() then measures the bounding box of all shapes plus the four margins and allocates the
 * image and its Graphics2D; draw(), clearBackGround and the PNG writers use that image, so create
 * must run before them. draw() can fill a gradient background first. It then hands the context to
 * each shape in list order, restoring the saved graphics state after each one.
 */
package zt.verip.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.imageio.ImageIO;

public abstract class DrawContext {
    /**
     * Drawing order is list order; subclasses also read this list to find roots, siblings and grid
     * positions.
     */
    List<GShape> shapes = new ArrayList<GShape>();
    protected BufferedImage bufferImage;
    protected Graphics2D graph;
    /**
     * Set only by create(int, int); store() does nothing until an image and Graphics2D exist.
     */
    boolean created = false;
    /**
     * Nothing in this class sets it back to false, so only one snapshot is ever taken.
     */
    boolean store = false;
    Color curColor;
    Color curBgColor;
    Font curFont;
    Stroke curStroke;
    Paint curPaint;

    /**
     * Captures colour, background, font, stroke and paint only on its first call after create;
     * later calls return early, so every restore goes back to that first snapshot.
     */
    protected void store() {
        if (!created) {
            return;
        }
        if (store) {
            return;
        }
        store = true;
        curColor = graph.getColor();
        curBgColor = graph.getBackground();
        curFont = graph.getFont();
        curStroke = graph.getStroke();
        curPaint = graph.getPaint();
    }

    /**
     * Paint is set last because setColor also replaces the current paint, and the saved paint may
     * be something other than a plain colour.
     */
    protected void restore() {
        if (!store) {
            return;
        }
        graph.setBackground(curBgColor);
        graph.setColor(curColor);
        graph.setFont(curFont);
        graph.setStroke(curStroke);
        graph.setPaint(curPaint);
    }

    /**
     * Replaces the whole stroke with a plain BasicStroke, so any dash or join settings are lost;
     * it persists until a restore.
     */
    public void setDrawWidth(float width) {
        graph.setStroke(new BasicStroke(width));
    }

    /**
     * Fills the full image rather than the width and height fields, then puts the previous colour
     * back.
     */
    public void clearBackGround(Color bg) {
        Color c = graph.getColor();
        graph.setColor(bg);
        graph.fillRect(0, 0, bufferImage.getWidth(), bufferImage.getHeight());
        graph.setColor(c);
    }

    public void addShape(GShape g) {
        shapes.add(g);
    }

    public void addAllShape(Collection<GShape> sh) {
        shapes.addAll(sh);
    }

    /**
     * Returns the live list, so callers' changes alter what is ranked and drawn.
     */
    public Collection<GShape> getAllShape() {
        return shapes;
    }

    public void clearAllShape() {
        shapes.clear();
    }

    /**
     * List.add throws IndexOutOfBoundsException when index is negative or greater than the current
     * size.
     */
    public void addShape(int index, GShape g) {
        shapes.add(index, g);
    }

    public void setShape(int index, GShape g) {
        shapes.set(index, g);
    }

    public BufferedImage getBufferedImage() {
        return bufferImage;
    }

    public Graphics2D getGraphics() {
        return graph;
    }

    /**
     * Needs create first, otherwise graph is null. The gradient runs cyclically from point1 to
     * point2, which create moves to the image's bottom-right corner. Paint is reset to black so
     * the first shape's snapshot starts from black.
     */
    public void draw() {
        Graphics2D gg = getGraphics();
        if (hasColor) {
            GradientPaint gradient = new GradientPaint(point1, color1, point2, color2, true);
            Rectangle2D.Float rect = new Rectangle2D.Float(0, 0, width, height);
            gg.setPaint(gradient);
            gg.fill(rect);
        }
        gg.setPaint(Color.black);
        for (GShape g : shapes) {
            store();
            g.draw(this);
            restore();
        }
    }

    public abstract void rankAllShape();

    /**
     * Does nothing for an empty list. Example: shapes spanning (10,10)-(50,30) and
     * (60,40)-(100,70) with margins of 5 give width 5+(100-10)+5 = 100 and height 5+(70-10)+5 =
     * 70. Ranking must happen before this, or the size comes from stale positions.
     */
    public void create() {
        if (shapes.size() <= 0) {
            return;
        }
        int x = shapes.get(0).getLeftTop().x;
        int y = shapes.get(0).getLeftTop().y;
        int xx = shapes.get(0).getRightBottom().x;
        int yy = shapes.get(0).getRightBottom().y;
        for (int i = 0; i < shapes.size(); i++) {
            int cx = shapes.get(i).getLeftTop().x;
            int cy = shapes.get(i).getLeftTop().y;
            int cxx = shapes.get(i).getRightBottom().x;
            int cyy = shapes.get(i).getRightBottom().y;
            if (x > cx) {
                x = cx;
            }
            if (y > cy) {
                y = cy;
            }
            if (xx < cxx) {
                xx = cxx;
            }
            if (yy < cyy) {
                yy = cyy;
            }
        }
        int width = leftMargin + (xx - x) + rightMargin;
        int height = topMargin + (yy - y) + bottomMargin;
        create(width, height);
    }

    /**
     * Size given to the last create call; draw uses it for the gradient rectangle.
     */
    protected int width;
    protected int height;

    /**
     * Each call replaces the image and graphics, discarding anything drawn before.
     */
    public void create(int width, int height) {
        created = true;
        bufferImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        graph = bufferImage.createGraphics();
        this.width = width;
        this.height = height;
        point2.setLocation(width, height);
    }

    /**
     * Any exception from ImageIO, such as an I/O failure, is rethrown wrapped in an unchecked
     * RuntimeException.
     */
    public void saveToPng(String file) {
        try {
            File f = new File(file);
            ImageIO.write(bufferImage, "png", f);
        } catch (Exception e1) {
            throw new RuntimeException(e1);
        }
    }

    public void writePngTo(OutputStream out) {
        try {
            ImageIO.write(bufferImage, "png", out);
        } catch (Exception e1) {
            throw new RuntimeException(e1);
        }
    }

    /**
     * Subclass ranking uses these as starting offsets, and create() adds them around the shapes'
     * bounding box.
     */
    protected int leftMargin;
    protected int rightMargin;
    protected int topMargin;
    protected int bottomMargin;
    /**
     * Gaps between neighbouring shapes; vertical and horizontal spacing are read by the ranking
     * code of the subclasses.
     */
    int shapVSpacing;
    int shapHSpacing;

    public void configMarginAndPadding(int left, int top, int right, int bottom, int vspace, int hspace) {
        this.leftMargin = left;
        this.topMargin = top;
        this.rightMargin = right;
        this.bottomMargin = bottom;
        this.shapVSpacing = vspace;
        this.shapHSpacing = hspace;
    }

    /**
     * Sets only the four margins; spacing keeps its previous values.
     */
    public void configMargin(int margin) {
        this.leftMargin = margin;
        this.topMargin = margin;
        this.rightMargin = margin;
        this.bottomMargin = margin;
    }

    public void configPadding(int padding) {
        this.shapVSpacing = padding;
        this.shapHSpacing = padding;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public int getShapVSpacing() {
        return shapVSpacing;
    }

    public void setShapVSpacing(int shapVSpacing) {
        this.shapVSpacing = shapVSpacing;
    }

    public int getShapHSpacing() {
        return shapHSpacing;
    }

    public void setShapHSpacing(int shapHSpacing) {
        this.shapHSpacing = shapHSpacing;
    }

    /**
     * When hasColor is true, draw fills the image with a gradient from color1 at point1 to color2
     * at point2.
     */
    protected boolean hasColor = false;
    protected Color color1 = Color.white;
    protected Color color2 = Color.DARK_GRAY;
    protected Point2D.Float point1 = new Point2D.Float(0, 0);
    protected Point2D.Float point2 = new Point2D.Float(0, 0);

    public boolean isHasColor() {
        return hasColor;
    }

    public void setHasColor(boolean hasColor) {
        this.hasColor = hasColor;
    }

    public Color getColor1() {
        return color1;
    }

    public void setColor1(Color color1) {
        this.color1 = color1;
    }

    public Color getColor2() {
        return color2;
    }

    public void setColor2(Color color2) {
        this.color2 = color2;
    }

    /**
     * Returns the live point, so moving it changes where the gradient starts.
     */
    public Point2D.Float getPoint1() {
        return point1;
    }

    public Point2D.Float getPoint2() {
        return point2;
    }
}
