/*
 * Lays out shape trees from top to bottom: every root sits at topMargin, each deeper level forms a
 * row further down, and the separate trees sit side by side from leftMargin. Roots are shapes
 * whose getParent() is null, and children come from getLinkedShape(). draw paints the shapes first
 * and then draws connectors on top, from each parent's bottom-centre to each child's top-centre.
 */
package zt.verip.graphics;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class VertDrawContext extends DrawContext {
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
     * Each tree starts right of the previous one, offset by that tree's computed width including
     * spacing.
     */
    public void rankAllShape() {
        List<GShape> tops = findTops();
        int offset = leftMargin;
        for (GShape g : tops) {
            rankTreeLeftToRight(g, offset, shapHSpacing);
            rankTreeTopToBottom(g, topMargin, shapVSpacing);
            offset += computeWidth(g, shapHSpacing);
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

    private void linkTreeDir(GShape g) {
        List<GShape> childs = g.getLinkedShape();
        for (GShape c : childs) {
            int x = g.getRightBottom().x - g.getSize().cx / 2;
            int y = g.getRightBottom().y;
            int xx = c.getLeftTop().x + c.getSize().cx / 2;
            int yy = c.getLeftTop().y;
            graph.drawLine(x, y, xx, yy);
            linkTreeDir(c);
        }
    }

    /**
     * Drops from the parent to the halfway y, crosses to the child's centre x, then drops into the
     * child. Example: y=50 and yy=90 give midy=70.
     */
    private void linkTree(GShape g) {
        List<GShape> childs = g.getLinkedShape();
        for (GShape c : childs) {
            int x = g.getRightBottom().x - g.getSize().cx / 2;
            int y = g.getRightBottom().y;
            int xx = c.getLeftTop().x + c.getSize().cx / 2;
            int yy = c.getLeftTop().y;
            int midy = y + (yy - y) / 2;
            graph.drawLine(x, y, x, midy);
            graph.drawLine(x, midy, xx, midy);
            graph.drawLine(xx, midy, xx, yy);
            linkTree(c);
        }
    }

    /**
     * Centres the parent over the band its subtree fills, without the trailing padding. Example:
     * padding 20 and two leaves of width 40 placed at 0 and 60 give a band of 120, so a parent of
     * width 50 gets x = 0+(120-20)/2-25 = 25. That is centre 50, matching the leaves' span from 0
     * to 100.
     */
    private void rankTreeLeftToRight(GShape s, int offset, int padding) {
        int width = computeWidth(s, padding);
        s.setLeftTop(offset + (width - padding) / 2 - s.getSize().cx / 2, s.getLeftTop().y);
        List<GShape> childs = s.getLinkedShape();
        int dwidth = offset;
        for (int i = 0; i < childs.size(); i++) {
            GShape g = childs.get(i);
            rankTreeLeftToRight(g, dwidth, padding);
            dwidth += computeWidth(g, padding);
        }
    }

    /**
     * A leaf counts its width plus one padding; an inner node is the sum of its children, and its
     * own width is not counted.
     */
    private int computeWidth(GShape s, int padding) {
        List<GShape> childs = s.getLinkedShape();
        if (childs.size() <= 0) {
            return s.getSize().cx + padding;
        }
        int width = 0;
        for (GShape g : childs) {
            width += computeWidth(g, padding);
        }
        return width;
    }

    /**
     * Children go below the parent by the tallest shape sharing the parent's parent plus padding,
     * so each level lines up as a row.
     */
    private void rankTreeTopToBottom(GShape s, int offset, int padding) {
        List<GShape> childs = s.getLinkedShape();
        s.setLeftTop(s.getLeftTop().x, offset);
        for (GShape g : childs) {
            rankTreeTopToBottom(g, s.getLeftTop().y + getMaxHeight(s) + padding, padding);
        }
    }

    /**
     * For a root, findSibling returns null, so the root's own height is used.
     */
    private int getMaxHeight(GShape s) {
        List<GShape> sib = findSibling(s);
        if (null != sib && sib.size() > 0) {
            int h = sib.get(0).getSize().cy;
            for (GShape g : sib) {
                if (h < g.getSize().cy) {
                    h = g.getSize().cy;
                }
            }
            return h;
        } else {
            return s.getSize().cy;
        }
    }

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
        // Roots keep list order, so trees are placed left to right in the order their roots were
        // added.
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
