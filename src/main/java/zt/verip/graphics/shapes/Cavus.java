/*
 * Draws a series of double values as a connected polyline inside the shape's rectangle, with an
 * optional background fill, dotted grid and border. The constructor scans the data once to set min
 * and max, and draw passes them to c for every vertical coordinate; setMin and setMax replace that
 * range afterwards. Each draw call paints in a fixed order of background, grid, line, border, so
 * later layers sit on top. It leaves the last colour and stroke it set on the Graphics2D.
 */
package zt.verip.graphics.shapes;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.GPoint;
import zt.verip.graphics.GShape;

public class Cavus extends AbstractShape {	
	/**
	 * Held by reference, so later changes to the array show up in the next draw, but min and max
	 * are not recomputed.
	 */
	double[] datas = null;
	double min = 0, max = 0;
	Color color;
	Color bgColor = new Color(245, 245, 245);
	Color borderColor = Color.black;
	Color gridColor = new Color(200, 200, 200);
	/**
	 * Zero-length dashes with round caps, so the grid is drawn as dots 2 pixels apart.
	 */
	Stroke gridStroke = new BasicStroke(1f, BasicStroke.CAP_ROUND,
			BasicStroke.JOIN_ROUND, 0f, new float[] { 0f, 2f, 0f, 2f }, 0f);
	Stroke lineStroke = new BasicStroke(1f);
	Stroke borderStroke = new BasicStroke(1.0f);

	boolean drawGrid = false;
	boolean drawBorder = false;
	boolean fillBg = false;
	int gridYSplit = 10;
	int gridXSplit = 10;
	int width;
	private static final long serialVersionUID = 2554567615471387717L;

	public Cavus(double[] datas, Color color, int width) {
		super();
		this.datas = datas;
		this.color = color;
		this.width = width;

		// For null or empty data, min and max stay 0 and draw returns early. Example: {3, -1, 7}
		// gives min -1 and max 7.
		if (datas != null && datas.length > 0) {
			min = datas[0];
			max = datas[0];
			for (int i = 1; i < datas.length; i++) {
				if (min > datas[i])
					min = datas[i];
				if (max < datas[i])
					max = datas[i];
			}
		}
	}

	@Override
	public void draw(DrawContext ctx) {
		// Guards the datas[0] read below.
		if (datas == null || datas.length == 0)
			return;

		Graphics2D g = ctx.getGraphics();

		if (fillBg) {
			g.setColor(bgColor);
			g.fillRect(leftTop.x, leftTop.y, size.cx, size.cy);
		}

		if (drawGrid)
			drawCoor(g);

		g.setColor(color);
		g.setStroke(lineStroke);

		int x = leftTop.x
				+ (int) c(0, 0, datas.length, 0, size.cx);
		// Subtracting from size.cy and adding leftTop.y turns the result of c into a screen y, so
		// larger results land nearer the top, because Graphics2D y grows downward.
		int y = size.cy
				- (int) c(datas[0], min, max, 0, size.cy)
				+ leftTop.y;
		// x and y hold the previous vertex, and each pass draws from it to sample i; at i = 0 the
		// segment starts and ends at the same point.
		for (int i = 0; i < datas.length; i++) {
			int x1 = leftTop.x
					+ (int) c(i, 0, datas.length, 0, size.cx);
			int y1 = size.cy
					- (int) c(datas[i], min, max, 0, size.cy)
					+ leftTop.y;
			g.drawLine(x, y, x1, y1);
			x = x1;
			y = y1;
		}

		// Drawn last so the frame sits over the line where they meet.
		if (drawBorder) {
			g.setColor(borderColor);
			g.setStroke(borderStroke);
			g.drawRect(leftTop.x, leftTop.y, size.cx, size.cy);
		}
	}

	protected void drawCoor(Graphics2D g) {
		g.setStroke(gridStroke);
		g.setColor(gridColor);

		// Integer division: with size.cx 105 and gridXSplit 10, w is 10 and lines fall at offsets
		// 10 to 90, leaving the 5-pixel remainder at the right edge. A split of zero throws
		// ArithmeticException. Lines run from 1 to split-1, leaving the outer edges to the border,
		// and stop 1 pixel short of the top and bottom.
		int w = size.cx / gridXSplit;
		for (int i = 1; i < gridXSplit; i++) {
			g.drawLine(this.leftTop.x + i * w, this.leftTop.y + 1,
					this.leftTop.x + i * w, this.leftTop.y + this.size.cy - 1);
		}

		// Same scheme for the horizontal lines, using size.cy and gridYSplit.
		int h = size.cy / gridYSplit;
		for (int i = 1; i < gridYSplit; i++) {
			g.drawLine(this.leftTop.x + 1, this.leftTop.y + i * h,
					this.leftTop.x + this.size.cx - 1, this.leftTop.y + i * h);
		}
	}

	@Override
	public GPoint getCenter() {
		return null;
	}

	@Override
	public boolean isOverLap(GShape other) {
		return false;
	}

	public double getMin() {
		return min;
	}

	/**
	 * Replacing min or max changes the vertical scale on the next draw without rescanning datas.
	 */
	public void setMin(double min) {
		this.min = min;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Color getBgColor() {
		return bgColor;
	}

	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}

	public boolean isDrawGrid() {
		return drawGrid;
	}

	public void setDrawGrid(boolean drawGrid) {
		this.drawGrid = drawGrid;
	}

	public boolean isDrawBorder() {
		return drawBorder;
	}

	public void setDrawBorder(boolean drawBorder) {
		this.drawBorder = drawBorder;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
	}

	public boolean isFillBg() {
		return fillBg;
	}

	public void setFillBg(boolean fillBg) {
		this.fillBg = fillBg;
	}

	public Color getGridColor() {
		return gridColor;
	}

	public void setGridColor(Color gridColor) {
		this.gridColor = gridColor;
	}

	public int getGridYSplit() {
		return gridYSplit;
	}

	public void setGridYSplit(int gridYSplit) {
		this.gridYSplit = gridYSplit;
	}

	public int getGridXSplit() {
		return gridXSplit;
	}

	public void setGridXSplit(int gridXSplit) {
		this.gridXSplit = gridXSplit;
	}

	public Stroke getGridStroke() {
		return gridStroke;
	}

	public void setGridStroke(Stroke gridStroke) {
		this.gridStroke = gridStroke;
	}

	public Stroke getLineStroke() {
		return lineStroke;
	}

	public void setLineStroke(Stroke lineStroke) {
		this.lineStroke = lineStroke;
	}

	public Stroke getBorderStroke() {
		return borderStroke;
	}

	public void setBorderStroke(Stroke borderStroke) {
		this.borderStroke = borderStroke;
	}
	
	
}
