/*
 * Base shape holding position, size, key, name, parent, linked shapes and a draw context, while
 * subclasses implement draw(DrawContext). getRightBottom is derived from leftTop and size each
 * time it is read. The static helpers map a value between ranges, estimate text width and format
 * numbers.
 */
package zt.verip.graphics.shapes;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.GPoint;
import zt.verip.graphics.GShape;
import zt.verip.graphics.GSize;

/**
 * 创建步骤：<br>
 * 1:创建新类，继承AbstractShape<br>
 * 2:实现draw方法，决定如何画该形状。<br>
 * 3:如果有类似内部指定名称的需要显示的地方，那么直接画上去。<br>
 * 4:如果有可变的长度。那么尽量实现位点自动计算长度的功能。<br>
 */
abstract public class AbstractShape implements GShape {

    protected DrawContext context;
    protected String key;
    protected String name;
    private static final long serialVersionUID = 9025921108788335806L;

    @Override
    public void addLinkedShape(GShape sub) {
        // No duplicate check, so a shape added twice is listed twice; isLinked compares by
        // identity.
        childs.add(sub);
    }

    @Override
    /**
     * 画在默认的地方。
     */
    public void draw() {
        // Uses the context stored by setDrawContext, which is null until then.
        draw(context);
    }

	@Override
    public DrawContext getDrawContext() {
        return context;
    }

    @Override
    public String getKey() {
        return key;
    }

    protected GPoint leftTop = new GPoint();

    @Override
    public GPoint getLeftTop() {
        // Returns the live point, so changing it moves the shape.
        return leftTop;
    }

    protected List<GShape> childs = new ArrayList<GShape>();

    @Override
    public List<GShape> getLinkedShape() {
        return childs;
    }

    @Override
    public String getName() {
        return name;
    }

    protected GShape parent = null;

    @Override
    public GShape getParent() {
        return parent;
    }

    protected GPoint rightBottom = new GPoint();

    @Override
    public GPoint getRightBottom() {
        // Recomputed on every call into one reused object, so a held reference changes when this
        // is called again.
        rightBottom.x = leftTop.x + size.cx;
        rightBottom.y = leftTop.y + size.cy;
        return rightBottom;
    }

    protected GSize size = new GSize();
    protected GPoint[] vectors;

    @Override
    public GSize getSize() {
        return size;
    }

    @Override
    public GPoint[] getVectors() {
        return vectors;
    }

    @Override
    public boolean isLinked(GShape other) {
        for (GShape g : childs) {
            if (g == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDrawContext(DrawContext ctx) {
        this.context = ctx;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void setLeftTop(int left, int top) {
        leftTop.x = left;
        leftTop.y = top;
    }

    @Override
    public void setLeftTop(GPoint point) {
        setLeftTop(point.x, point.y);
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setParent(GShape parent) {
        this.parent = parent;
    }

    @Override
    public void setSize(GSize size) {
        setSize(size.cx, size.cy);
    }

    @Override
    public void setSize(int cx, int cy) {
        // Fields are copied into the existing GSize, so a caller's GSize is never kept, and
        // references obtained from getSize see the update.
        size.cx = cx;
        size.cy = cy;

    }

    // 坐标对应2D计算。
    static public double c(double v, double am, double bm, double cm, double dm) {
        // Maps v's distance from am, as a fraction of the am..bm span, onto the cm..dm span
        // starting at cm. Example: v=50, am=0, bm=100, cm=0, dm=200 gives 100. The absolute values
        // make the result count up from cm whatever the direction, so callers flip y themselves.
        return (Math.abs(v - am)) / Math.abs(bm - am) * Math.abs(dm - cm) + cm;
    }

    /**
     * Counts sw for each character below 256 and dw for the others. Example: two ASCII letters and
     * one character above 255 give 8+8+14=30 with the defaults.
     */
    static public int getCharWidth(String s, int sw /* = 8 */, int dw/* = 14 */) {
        if (s == null || "".equals(s)) {
            return 0;
        }
        int cw = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < 256) {
                cw += sw;
            } else {
                cw += dw;
            }
        }
        return cw;
    }

    static public int getCharWidth(String s) {
        return getCharWidth(s, 8, 14);
    }

    static public String format(double d, String p) {
        DecimalFormat df = new DecimalFormat(p);
        return df.format(d);
    }

    /**
     * Keeps up to two decimals, so 3.14159 becomes 3.14, and 0.5 prints as .5 because the pattern
     * has no required integer digit. Any failure falls back to the plain string.
     */
    static public String fm(double d) {
        try {
            return format(d, "#.##");
        } catch (Throwable e) {
        }
        return d + "";
    }

    static public String fmc(double d) {
        try {
            return format(d, "#.####");
        } catch (Throwable e) {

        }
        return d + "";
    }

    /**
     * Maps a decimal count of 0 to 5 to a pattern with that many optional decimals, and any other
     * count to two. The #0 prefix keeps a leading zero.
     */
    static public String get(int c) {
        if (c == 1) {
            return "#0.#";
        } else if (c == 2) {
            return "#0.##";
        } else if (c == 3) {
            return "#0.###";
        } else if (c == 4) {
            return "#0.####";
        } else if (c == 5) {
            return "#0.#####";
        } else if (c == 0) {
            return "#";
        }
        return "#0.##";
    }

    /**
     * With c of 0 the rounded text is parsed back and returned as a whole number, so 2.6 gives 3.
     */
    static public String fm(double d, int c) {
        try {
            if (c == 0) {
                return (Double.valueOf(format(d, get(c))).longValue()) + "";
            }
            return format(d, get(c));
        } catch (Throwable e) {

        }
        return d + "";
    }
}
