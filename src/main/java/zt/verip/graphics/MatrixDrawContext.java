/*
 * Places shapes in a grid in list order, ignoring links. When ldraw is true it fills rows of col
 * shapes from left to right, each row as tall as its tallest shape. Otherwise it fills columns of
 * col shapes from top to bottom, each column as wide as its widest shape.
 */
package zt.verip.graphics;

public class MatrixDrawContext extends DrawContext {
    /**
     * Shapes per row when ldraw is true, or per column otherwise.
     */
    private int col = 5;
    private boolean ldraw = true;

    public MatrixDrawContext(int col) {
        this.col = col;
    }

    public MatrixDrawContext(int col, boolean ldraw) {
        this.col = col;
        this.ldraw = ldraw;
    }

    public void rankAllShape() {
        if (ldraw) {
            int top = topMargin;
            for (int i = 0; i < shapes.size(); ) {
                int offset = leftMargin;
                int maxheight = 0;
                // i advances inside this loop, so the outer loop has no step of its own. Example:
                // col 3 and 7 shapes give rows of 3, 3 and 1.
                for (int j = 0; j < col && i < shapes.size(); j++, i++) {
                    GShape g = shapes.get(i);
                    // Writes into the point returned by getLeftTop instead of calling setLeftTop.
                    g.getLeftTop().x = offset;
                    g.getLeftTop().y = top;
                    if (maxheight < g.getSize().cy) {
                        maxheight = g.getSize().cy;
                    }
                    offset += g.getSize().cx + shapHSpacing;
                }
                // The next row starts below the tallest shape of this row plus the vertical
                // spacing.
                top += maxheight + shapVSpacing;
            }
        } else {
            int left = leftMargin;
            for (int i = 0; i < shapes.size(); ) {
                int offset = topMargin;
                int maxwidth = 0;
                for (int j = 0; j < col && i < shapes.size(); j++, i++) {
                    GShape g = shapes.get(i);
                    g.getLeftTop().y = offset;
                    g.getLeftTop().x = left;
                    if (maxwidth < g.getSize().cx) {
                        maxwidth = g.getSize().cx;
                    }
                    offset += g.getSize().cy + shapVSpacing;
                }
                // The next column starts right of this column's widest shape plus the horizontal
                // spacing.
                left += maxwidth + shapHSpacing;
            }
        }
    }
}
