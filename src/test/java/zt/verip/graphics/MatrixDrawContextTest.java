/*
 * Checks MatrixDrawContext's grid layout of three rects of different sizes with margin 10 and
 * padding 5. Shapes go in rows of the given count by default, and in columns when the second
 * constructor argument is false. The image is sized to fit the laid-out grid.
 */
package zt.verip.graphics;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

import zt.verip.graphics.shapes.Rect;

public class MatrixDrawContextTest {

    private static Rect[] layOut(MatrixDrawContext dc) {
        Rect[] rs = { new Rect("a", Color.red, 20, 10), new Rect("b", Color.green, 30, 40),
                new Rect("c", Color.blue, 25, 15) };
        for (Rect r : rs) {
            dc.addShape(r);
        }
        dc.configMargin(10);
        dc.configPadding(5);
        // rankAllShape assigns each shape's left-top, so margin and padding are set before it and
        // create, which sizes the image, comes after it.
        dc.rankAllShape();
        dc.create();
        dc.clearBackGround(Color.white);
        dc.draw();
        return rs;
    }

    private static void assertAt(Rect r, int x, int y) {
        assertEquals(x, r.getLeftTop().x);
        assertEquals(y, r.getLeftTop().y);
    }

    @Test
    public void putsShapesInRowsOfCol() {
        MatrixDrawContext dc = new MatrixDrawContext(2);
        Rect[] rs = layOut(dc);
        assertAt(rs[0], 10, 10);
        assertAt(rs[1], 10 + 20 + 5, 10);
        // The next row starts below the tallest shape of the first, b at 40.
        assertAt(rs[2], 10, 10 + 40 + 5);
        // Width is 10 + (20 + 5 + 30) + 10 and height is 10 + (40 + 5 + 15) + 10, the widest row
        // and the two row heights plus padding.
        assertEquals(10 + 55 + 10, dc.getBufferedImage().getWidth());
        assertEquals(10 + 60 + 10, dc.getBufferedImage().getHeight());
        // (12, 57) lies inside c, which starts at (10, 55).
        assertEquals(0x0000ff, Canvas.rgb(dc.getBufferedImage(), 12, 57));
    }

    @Test
    public void putsShapesInColumnsWithoutLdraw() {
        Rect[] rs = layOut(new MatrixDrawContext(2, false));
        assertAt(rs[0], 10, 10);
        assertAt(rs[1], 10, 10 + 10 + 5);
        // The next column starts right of the widest shape of the first, b at 30.
        assertAt(rs[2], 10 + 30 + 5, 10);
    }
}
