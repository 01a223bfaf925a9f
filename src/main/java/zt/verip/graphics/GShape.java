/*
 * Defines a drawable shape with a size, a left-top position, a right-bottom corner and a centre,
 * plus tree links: a parent and a list of linked child shapes. Draw contexts read the size and
 * corners to position shapes and size the canvas. They treat a null parent as a root and the
 * linked list as its children.
 */
package zt.verip.graphics;

import java.io.Serializable;
import java.util.List;

public interface GShape extends Serializable {
    public GSize getSize();

    public void setSize(GSize s);

    public void setSize(int cx, int cy);

    public GPoint getLeftTop();

    public void setLeftTop(int x, int y);

    public void setLeftTop(GPoint p);

    public GPoint getRightBottom();

    public GPoint getCenter();

    public GPoint[] getVectors();

    public void draw(DrawContext gc);

    public void draw();

    public void setDrawContext(DrawContext c);

    public DrawContext getDrawContext();

    public boolean isOverLap(GShape g);

    public void addLinkedShape(GShape g);

    public List<GShape> getLinkedShape();

    public boolean isLinked(GShape g);

    public void setParent(GShape parent);

    public GShape getParent();

    public String getName();

    public void setName(String name);

    public String getKey();

    public void setKey(String key);
}
