/*
 * Lays out shape trees from left to right: each root sits at leftMargin, each deeper level forms a
 * column further right, and the separate trees are stacked vertically. Roots are shapes whose
 * getParent() is null, and children come from getLinkedShape(), so parent pointers and linked
 * lists must agree. draw paints the shapes first and then draws connector lines on top, from each
 * parent's right edge to each child's left edge.
 */
package zt.verip.graphics;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class HoriDrawContext extends DrawContext {
    /**
     * 0 draws one straight line per link; any other value draws a three-segment elbow.
     */
    protected int linkStyle = 0;
    protected Color linkColor = Color.black;
    protected int linkWidth = 2;

    @Override
    public void draw() {
        super.draw();
        linkAllShape();

    }

    /**
     * Each tree starts below the previous one. Example: with topMargin 10 and a first tree whose
     * computed height is 90, the second tree's band starts at 100.
     */
    public void rankAllShape() {
        List<GShape> tops = findTops();
        int offset = topMargin;
        for (GShape g : tops) {
            rankTreeLeftToRight(g, leftMargin, shapHSpacing);
            rankTreeTopToBottom(g, offset, shapVSpacing);
            offset += computeHeight(g, shapVSpacing);
        }
    }

    /**
     * If draw already took the snapshot, store is a no-op here and restore returns to that earlier
     * state.
     */
    private void linkAllShape() {
        List<GShape> tops = findTops();
        store();
        setDrawWidth(linkWidth);
        graph.setColor(linkColor);
        for (GShape g : tops) {
            if (linkStyle == 0) {
                linkTreeDir(g);
            } else {
                linkTree(g);
            }
        }
        restore();
    }

    /**
     * Joins the midpoint of the parent's right edge to the midpoint of the child's left edge, then
     * recurses into the child.
     */
    private void linkTreeDir(GShape g) {
        List<GShape> childs = g.getLinkedShape();
        for (GShape c : childs) {
            int x = g.getRightBottom().x;
            int y = g.getRightBottom().y - g.getSize().cy / 2;
            int xx = c.getLeftTop().x;
            int yy = c.getLeftTop().y + c.getSize().cy / 2;
            graph.drawLine(x, y, xx, yy);
            linkTreeDir(c);
        }
    }

    /**
     * Runs horizontally to the halfway x, vertically to the child's mid-height, then horizontally
     * into the child. Example: x=100 and xx=140 give midx=120.
     */
    private void linkTree(GShape g) {
        List<GShape> childs = g.getLinkedShape();
        for (GShape c : childs) {
            int x = g.getRightBottom().x;
            int y = g.getRightBottom().y - g.getSize().cy / 2;
            int xx = c.getLeftTop().x;
            int yy = c.getLeftTop().y + c.getSize().cy / 2;
            int midx = x + (xx - x) / 2;
            graph.drawLine(x, y, midx, y);
            graph.drawLine(midx, y, midx, yy);
            graph.drawLine(midx, yy, xx, yy);
            linkTree(c);
        }
    }

    /**
     * Centres the parent against the band its subtree fills, without the trailing padding.
     * Example: padding 10 and two leaves of height 20 placed at 0 and 30 give a band of 60, so a
     * parent of height 30 gets y = 0+(60-10)/2-15 = 10. That is centre 25, matching the leaves'
     * span from 0 to 50.
     */
    private void rankTreeTopToBottom(GShape s, int offset, int padding) {
        int height = computeHeight(s, padding);
        s.setLeftTop(s.getLeftTop().x, offset + (height - padding) / 2 - s.getSize().cy / 2);
        List<GShape> childs = s.getLinkedShape();
        int dheight = offset;
        for (int i = 0; i < childs.size(); i++) {
            GShape g = childs.get(i);
            rankTreeTopToBottom(g, dheight, padding);
            dheight += computeHeight(g, padding);
        }
    }

    /**
     * A leaf counts its height plus one padding; an inner node is the sum of its children, and its
     * own height is not counted.
     */
    private int computeHeight(GShape s, int padding) {
        List<GShape> childs = s.getLinkedShape();
        if (childs.size() <= 0) {
            return s.getSize().cy + padding;
        }
        int height = 0;
        for (GShape g : childs) {
            height += computeHeight(g, padding);
        }
        return height;
    }

    /**
     * Children are placed at the parent's x plus the widest shape sharing the parent's parent plus
     * padding, so each level lines up as a column. Example: parent at 10, widest sibling 80,
     * padding 20 puts the children at 110.
     */
    private void rankTreeLeftToRight(GShape s, int offset, int padding) {
        List<GShape> childs = s.getLinkedShape();
        s.setLeftTop(offset, s.getLeftTop().y);
        for (GShape g : childs) {
            rankTreeLeftToRight(g, s.getLeftTop().x + getMaxWidth(s) + padding, padding);
        }
    }

    /**
     * For a root, findSibling returns null, so the root's own width is used.
     */
    private int getMaxWidth(GShape s) {
        List<GShape> sib = findSibling(s);
        if (null != sib && sib.size() > 0) {
            int w = sib.get(0).getSize().cx;
            for (GShape g : sib) {
                if (w < g.getSize().cx) {
                    w = g.getSize().cx;
                }
            }
            return w;
        } else {
            return s.getSize().cx;
        }
    }

    /**
     * Scans every shape and compares parents by identity; the result includes s itself.
     */
    private List<GShape> findSibling(GShape s) {
        if (s.getParent() == null) {
            return null;
        }
        ArrayList<GShape> sib = new ArrayList<GShape>();
        for (GShape g : shapes) {
            if (g.getParent() == s.getParent()) {
                sib.add(g);
            }
        }
        return sib;
    }

    //找到顶节点
    private List<GShape> findTops() {
        // Roots keep list order, so trees are stacked in the order their roots were added.
        ArrayList<GShape> tops = new ArrayList<GShape>();
        for (GShape g : shapes) {
            if (g.getParent() == null) {
                tops.add(g);
            }
        }
        return tops;
    }

    public int getLinkStyle() {
        return linkStyle;
    }

    public void setLinkStyle(int linkStyle) {
        this.linkStyle = linkStyle;
    }

    public Color getLinkColor() {
        return linkColor;
    }

    public void setLinkColor(Color linkColor) {
        this.linkColor = linkColor;
    }

    public int getLinkWidth() {
        return linkWidth;
    }

    public void setLinkWidth(int linkWidth) {
        this.linkWidth = linkWidth;
    }
}
