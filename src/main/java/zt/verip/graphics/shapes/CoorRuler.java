/*
 * Draws an axis ruler with split+1 evenly spaced ticks and numeric labels running from min to max,
 * either along the shape's top edge (hdir true) or up its right edge. Labels are formatted by fm
 * and placed by drawTextX or drawTextY, which use a fixed width estimate instead of font metrics.
 * The public static helpers offer several precisions, and the fm and fmc variants fall back to the
 * plain double string if formatting throws.
 */
package zt.verip.graphics.shapes;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.text.DecimalFormat;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.GPoint;
import zt.verip.graphics.GShape;

public class CoorRuler extends AbstractShape {
	protected int len = 5;
	protected boolean drawRuler = true;

	/**
	 * ruler split num
	 */
	protected int split = 10;

	protected double min = 0;
	protected double max = 0;

	// horizontal
	protected boolean hdir = true;

	public CoorRuler(double min, double max, int split, boolean hdir) {
		super();
		this.min = min;
		this.max = max;
		this.split = split;
		this.hdir = hdir;
	}

	/**
	 * Field initialisers run before the constructor body, so stroke, font and colours are set even
	 * though they are declared after the constructor.
	 */
	protected Stroke stroke = new BasicStroke(1.0f);

	protected Font font = new Font("Arial", Font.PLAIN, 12);

	protected Color lineColor = Color.black;
	protected Color labelColor = Color.black;
	private static final long serialVersionUID = 7755039129354492677L;

	@Override
	public void draw(DrawContext ctx) {
		Graphics2D g = ctx.getGraphics();
		g.setStroke(stroke);
		g.setFont(font);

		if (hdir) {
			// Tick spacing uses integer division: size.cx 205 with split 10 gives w 20, ticks at
			// offsets 0 to 200 and, for min 0 and max 100, labels 0, 10, …, 100. A split of 0
			// throws ArithmeticException.
			int w = size.cx / split;
			for (int i = 0; i <= split; i++) {
				g.setColor(lineColor);
				// Ticks hang down len pixels from the top edge, and labels sit below them.
				g.drawLine(leftTop.x + i * w, leftTop.y, leftTop.x + i * w,
						leftTop.y + len);

				g.setColor(labelColor);
				drawTextX(g, fm(min + i * (max - min) / split), leftTop.x + i
						* w, leftTop.y + len);
			}
		} else {
			int h = size.cy / split;
			for (int i = 0; i <= split; i++) {
				g.setColor(lineColor);
				// Ticks run leftward by len from the point returned by getRightBottom(), stepping
				// upward by h, so i = 0, labelled min, is at the bottom.
				g.drawLine(getRightBottom().x, getRightBottom().y - i * h,
						getRightBottom().x - len, getRightBottom().y - i * h);

				g.setColor(labelColor);
				drawTextY(g, fm(min + i * (max - min) / split), getRightBottom().x
						- len, getRightBottom().y - i * h);
			}
		}
	}

	protected static void drawTextX(Graphics2D g, String txt, int x, int y) {
		int l = textWidth(txt);
		// Centres the text on x using the estimate of 6 pixels per character, with the baseline 12
		// pixels below y.
		g.drawString(txt, x - l / 2, y + 12);
	}

	protected static void drawTextY(Graphics2D g, String txt, int x, int y) {
		// Right-aligns the text with a 6-pixel gap before x; for example "12.5" has 4 characters,
		// so l is 30. If that would put the start at 0 or less, the text starts at 1 instead. y +
		// 5 lowers the baseline toward the tick.
		int l = textWidth(txt) + 6;
		g.drawString(txt, x - l > 0 ? x - l : 1, y + 5);
	}

	@Override
	public GPoint getCenter() {
		return null;
	}

	@Override
	public boolean isOverLap(GShape other) {
		return false;
	}

	private static int textWidth(String t) {
		// Ignores the font, so changing font does not change label placement.
		return t.length() * 6;
	}

	public static String format(double d, String p) {
		// Builds a new DecimalFormat on each call; an invalid pattern throws
		// IllegalArgumentException.
		return new DecimalFormat(p).format(d);
	}

	public static String fm(double d) {
		try {
			// Up to two decimals with trailing zeros dropped: 3.14159 gives 3.14 and 2.0 gives 2.
			// DecimalFormat rounds half-even by default.
			return format(d, "#.##");
		} catch (Throwable e) {
			return d + "";
		}
	}

	public static String fmc(double d) {
		try {
			return format(d, "#.####");
		} catch (Throwable e) {
			return d + "";
		}
	}

	public static String get(int c) {
		// Patterns starting #0 always print an integer digit, so 0.5 formats as 0.5; any c outside
		// 0–5 falls back to two decimals.
		if (c == 1)
			return "#0.#";
		else if (c == 2)
			return "#0.##";
		else if (c == 3)
			return "#0.###";
		else if (c == 4)
			return "#0.####";
		else if (c == 5)
			return "#0.#####";
		else if (c == 0)
			return "#";
		return "#0.##";
	}

	public static String fm(double d, int c) {
		try {
			if (c == 0)
				return Double.valueOf(format(d, get(c))).longValue() + "";
			return format(d, get(c));
		} catch (Throwable e) {
			return d + "";
		}
	}

	public int getLen() {
		return len;
	}

	public void setLen(int len) {
		this.len = len;
	}

	public boolean isDrawRuler() {
		return drawRuler;
	}

	public void setDrawRuler(boolean drawRuler) {
		this.drawRuler = drawRuler;
	}

	public int getSplit() {
		return split;
	}

	public void setSplit(int split) {
		this.split = split;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public boolean isHdir() {
		return hdir;
	}

	public void setHdir(boolean hdir) {
		this.hdir = hdir;
	}

	public Stroke getStroke() {
		return stroke;
	}

	public void setStroke(Stroke stroke) {
		this.stroke = stroke;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
	}

	public Color getLabelColor() {
		return labelColor;
	}

	public void setLabelColor(Color labelColor) {
		this.labelColor = labelColor;
	}

}
