package zt.verip.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import zt.verip.graphics.shapes.Rect;

/**
 * VertDrawContext and HoriDrawContext lay out the same tree, one the transpose of the other: the
 * checks are written top to bottom and swapped for the left to right layout.
 */
public class TreeDrawContextTest {
    private static final int LINK = 0xff00ff;

    private boolean across;
    private Rect root;
    private Rect left;
    private Rect right;
    private Rect second;

    /**
     * along is the extent across siblings and depth the extent down the tree; the left to right
     * layout swaps them into height and width.
     */
    private Rect rect(String key, int along, int depth) {
        return across ? new Rect(key, Color.blue, depth, along) : new Rect(key, Color.blue, along, depth);
    }

    private static void link(Rect parent, Rect child) {
        child.setParent(parent);
        parent.addLinkedShape(child);
    }

    /**
     * A root 40 along by 20 deep with children 20 and 30 along, and a second root 10 by 10, with
     * margins 10, padding 6 along the rows and 8 between the rows.
     */
    private BufferedImage draw(DrawContext dc, int linkStyle) {
        // Shapes are rebuilt on each call, so every context gets fresh ones.
        across = dc instanceof HoriDrawContext;
        root = rect("r", 40, 20);
        left = rect("a", 20, 10);
        right = rect("b", 30, 10);
        second = rect("s", 10, 10);
        link(root, left);
        link(root, right);
        for (Rect r : new Rect[] { root, left, right, second }) {
            dc.addShape(r);
        }
        if (across) {
            ((HoriDrawContext) dc).setLinkColor(new Color(LINK));
            ((HoriDrawContext) dc).setLinkStyle(linkStyle);
            // The fifth argument is the vertical gap and the sixth the horizontal, so swapping
            // them keeps 6 between siblings and 8 between levels in both layouts.
            dc.configMarginAndPadding(10, 10, 10, 10, 6, 8);
        } else {
            ((VertDrawContext) dc).setLinkColor(new Color(LINK));
            ((VertDrawContext) dc).setLinkStyle(linkStyle);
            dc.configMarginAndPadding(10, 10, 10, 10, 8, 6);
        }
        // Shapes are ranked before create, which sizes the image from their places.
        dc.rankAllShape();
        dc.create();
        dc.clearBackGround(Color.white);
        dc.draw();
        return dc.getBufferedImage();
    }

    private void assertAt(Rect r, int along, int depth) {
        assertEquals(across ? depth : along, r.getLeftTop().x);
        assertEquals(across ? along : depth, r.getLeftTop().y);
    }

    private int rgb(BufferedImage image, int along, int depth) {
        return across ? Canvas.rgb(image, depth, along) : Canvas.rgb(image, along, depth);
    }

    private void checkLayoutAndLinks(DrawContext straight, DrawContext elbow) {
        // Style 0 draws straight links, style 1 elbows.
        BufferedImage image = draw(straight, 0);
        // Children one row below the root's 20, side by side; the root centred over their 56.
        assertAt(left, 10, 10 + 20 + 8);
        assertAt(right, 10 + 20 + 6, 38);
        // The children span 10..66, middle 38; less half the root's 40 gives 18.
        assertAt(root, 10 + 56 / 2 - 40 / 2, 10);
        // The second root starts after the first tree's strip of 62.
        assertAt(second, 10 + 62, 10);
        // (75, 15) lies inside the second root, 72..81 along and 10..19 deep.
        assertEquals(0x0000ff, rgb(image, 75, 15));
        // The straight line runs from the root's edge middle (38, 30) to the child's (20, 38).
        assertEquals(LINK, rgb(image, 28, 34));
        // These two points are on the elbow's path, not on the straight diagonal, so here they
        // must be free of link colour.
        assertNotEquals(LINK, rgb(image, 24, 34));
        assertNotEquals(LINK, rgb(image, 20, 36));

        image = draw(elbow, 1);
        // The elbow turns at the midpoint row 34.
        assertEquals(LINK, rgb(image, 38, 31));
        // On the leg across at row 34, then on the last leg down to the child.
        assertEquals(LINK, rgb(image, 24, 34));
        assertEquals(LINK, rgb(image, 20, 36));
    }

    @Test
    public void layoutTopToBottom() {
        // One context per style, as draw adds the shapes to whichever context it is given.
        checkLayoutAndLinks(new VertDrawContext(), new VertDrawContext());
    }

    @Test
    public void layoutLeftToRight() {
        checkLayoutAndLinks(new HoriDrawContext(), new HoriDrawContext());
    }
}
