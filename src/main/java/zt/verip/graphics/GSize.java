package zt.verip.graphics;

import java.io.Serializable;

/**
 * A width cx and height cy in image pixels.
 */
public class GSize implements Serializable {
    private static final long serialVersionUID = 1L;
    public int cx;
    public int cy;

    /**
     * The no-argument constructor leaves both cx and cy at zero.
     */
    public GSize() {
    }

    public GSize(int cx, int cy) {
        this.cx = cx;
        this.cy = cy;
    }
}
