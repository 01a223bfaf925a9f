package zt.verip.graphics;

import java.io.Serializable;

/**
 * A point in image pixels; the fields are public so layouts can move a shape's point in place.
 */
public class GPoint implements Serializable {
    private static final long serialVersionUID = 1L;
    public int x;
    public int y;

    /**
     * The no-argument constructor leaves the point at the origin, (0, 0), until a layout moves it.
     */
    public GPoint() {
    }

    public GPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
