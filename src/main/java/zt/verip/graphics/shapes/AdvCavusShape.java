/*
 * Plots y values against x coordinates as a line, an optional filled area and point markers inside
 * the shape's box. The y scale comes from the data's own min and max or from caller-given bounds,
 * and the x scale from the first and last x only. draw paints the background, grid and border
 * first, then walks the points, pairing each with the previous one. A pair whose x gap exceeds
 * maxBlock is skipped or drawn in the block colors. The setters only change fields read by the
 * next draw.
 */
package zt.verip.graphics.shapes;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.GPoint;
import zt.verip.graphics.GShape;

public class AdvCavusShape extends AbstractShape {
	private static final long serialVersionUID = 847963234752771644L;
	// 数据数组。
	double[] datas;
	// x坐标轴数据。
	double[] xcors;
	// 该数据的最小值。
	double min = 0;
	// 该数据的最大值。
	double max = 0;
	// x最小值。
	double minx = 0;
	// x最大值。
	double maxx = 0;

	/**
	 * Line color; the constructors also use it as the initial fill and point color.
	 */
	Color color;
	Color bgColor = new Color(245, 245, 245);
	Color borderColor = Color.black;
	Color gridColor = new Color(200, 200, 200);
	/**
	 * Zero-length dashes with round caps, repeating every 2 units, render the grid as dotted
	 * lines.
	 */
	Stroke gridStroke = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 0.0f, new float[] { 0.0f, 2.0f, 0.0f, 2.0f }, 0.0f);
	Stroke lineStroke = new BasicStroke(1.0f);
	Stroke borderStroke = new BasicStroke(1.0f);
	// 是否画网格。
	boolean drawGrid = false;
	// 是否画边线。
	boolean drawBorder = false;
	// 是否画一个背景条。
	boolean fillBg = false;
	// 网格的y轴间隔数。
	int gridYSplit = 10;
	// 网格的x轴间隔数。
	int gridXSplit = 10;

	int width;

	/**
	 * Only the line is drawn by default; fill and points are off.
	 */
	boolean drawLine = true;
	boolean drawFill = false;
	boolean drawPoints = false;
	// 是否在过大范围的地方用特定颜色填充。
	boolean drawBlockFill = false;
	// 是否在过大范围的地方用特定颜色画线条。
	boolean drawBlockLine = false;

	Color blockFillColor = Color.red;
	Color blockLineColor = Color.red;

	/**
	 * Marker diameter; markers are centered by integer halving, so a size of 5 covers two pixels
	 * on each side of the point plus the point itself.
	 */
	int drawPointSize = 4;

	Color fillColor;
	Color pointColor;

	// 0: Circle 1: Rect
	int pointStyle = 0;
	// 点的x轴的最大距离。
	double maxBlock = Double.MAX_VALUE;

	/**
	 * Null arrays throw NullPointerException and unequal lengths a RuntimeException. The y range
	 * is scanned from all values, so datas 3, 9, 1 give min 1 and max 9; empty arrays leave every
	 * range at 0.
	 */
	public AdvCavusShape(double[] datas, double[] xcors, Color color, int width) {
		super();
		this.datas = datas;
		this.color = color;
		this.width = width;
		this.xcors = xcors;
		this.fillColor = color;
		this.pointColor = color;
		if (datas == null || xcors == null)
			throw new NullPointerException("Data And The XCor Can not be null.");
		if (datas.length != xcors.length)
			throw new RuntimeException("Data And XCor is not match.");
		if (datas != null && datas.length > 0) {
			min = datas[0];
			max = datas[0];
			for (int i = 1; i < datas.length; i++) {
				if (min > datas[i]) {
					min = datas[i];
				}
				if (max < datas[i]) {
					max = datas[i];
				}
			}
		}

		if (xcors != null && xcors.length > 0) {
			minx = xcors[0];
			maxx = xcors[xcors.length - 1];
		}
	}

	/**
	 * Same checks as the other constructor, but empty arrays are rejected too. The caller's minv
	 * and maxv set the y scale directly, and the data is not scanned.
	 */
	public AdvCavusShape(double[] datas, double[] xcors, Color color, int width, double minv, double maxv) {
		super();
		this.datas = datas;
		this.color = color;
		this.width = width;
		this.xcors = xcors;
		this.fillColor = color;
		this.pointColor = color;
		if (datas == null || xcors == null)
			throw new NullPointerException("Data And The XCor Can not be null.");
		if (datas.length != xcors.length)
			throw new RuntimeException("Data And XCor is not match.");
		if (datas.length == 0)
			throw new RuntimeException("Data And XCor is not match.");

		min = minv;
		max = maxv;

		minx = xcors[0];
		maxx = xcors[xcors.length - 1];
	}

	@Override
	public void draw(DrawContext ctx) {
		if (datas == null)
			return;
		// Layers are painted back to front: background, grid, border, then the data on top.
		Graphics2D g = ctx.getGraphics();
		if (this.fillBg) {
			g.setColor(bgColor);
			g.fillRect(leftTop.x, leftTop.y, size.cx, size.cy);
		}

		if (drawGrid) {
			drawCoor(g);
		}

		if (drawBorder) {
			g.setColor(borderColor);
			g.setStroke(borderStroke);
			g.drawRect(leftTop.x, leftTop.y, size.cx, size.cy);
		}

		g.setColor(color);
		// The color and stroke set here and in the loop stay on the shared Graphics2D after draw
		// returns.
		g.setStroke(lineStroke);

		// The previous point starts at the first point, so iteration 0 draws a zero-length segment
		// and a marker there. y is flipped so larger values sit higher: with min 0, max 10, box
		// height 100 and top 50, the value 7 maps to 70 and y = 100-70+50 = 80.
		int x = leftTop.x + (int) c(xcors[0], minx, maxx, 0, size.cx);
		int y = size.cy - (int) c(datas[0], min, max, 0, size.cy) + leftTop.y;
		double px = xcors[0];
		for (int i = 0; i < datas.length; i++) {
			int x1 = leftTop.x + (int) c(xcors[i], minx, maxx, 0, size.cx);
			int y1 = size.cy - (int) c(datas[i], min, max, 0, size.cy) + leftTop.y;
			if (drawFill) {
				// The gap is measured in data x units from the previous point. Example: with
				// maxBlock 5 and x values 1, 2, 10, the gap from 2 to 10 is 8, so that segment
				// appears only when the matching block flag is on, and in the block color.
				if (Math.abs(xcors[i] - px) <= maxBlock) {
					g.setColor(fillColor);
					// Quadrilateral from the segment down to the box's bottom edge.
					g.fillPolygon(new int[] { x, x1, x1, x }, new int[] { y, y1, size.cy + leftTop.y, size.cy + leftTop.y }, 4);
				} else if (drawBlockFill) {
					g.setColor(blockFillColor);
					g.fillPolygon(new int[] { x, x1, x1, x }, new int[] { y, y1, size.cy + leftTop.y, size.cy + leftTop.y }, 4);
				}
			}
			if (drawLine) {
				if (Math.abs(xcors[i] - px) <= maxBlock) {
					g.setColor(color);
					g.drawLine(x, y, x1, y1);
				} else if (drawBlockLine) {
					g.setColor(blockLineColor);
					g.drawLine(x, y, x1, y1);
				}
			}
			// pointStyle 0 draws circles; any other value draws squares.
			if (drawPoints) {
				g.setColor(pointColor);
				if (pointStyle == 0) {
					g.fillOval(x1 - drawPointSize / 2, y1 - drawPointSize / 2, drawPointSize, drawPointSize);
				} else {
					g.fillRect(x1 - drawPointSize / 2, y1 - drawPointSize / 2, drawPointSize, drawPointSize);
				}
			}
			// Becomes the previous point for the next segment and the next gap test.
			x = x1;
			y = y1;
			px = xcors[i];
		}
	}

	protected void drawCoor(Graphics2D g) {
		g.setStroke(gridStroke);
		g.setColor(gridColor);
		int w = size.cx / gridXSplit;
		for (int i = 1; i < gridXSplit; i++) {
			g.drawLine(leftTop.x + i * w, leftTop.y + 1, leftTop.x + i * w, leftTop.y + size.cy - 1);
		}

		int h = size.cy / gridYSplit;
		for (int i = 1; i < gridYSplit; i++) {
			g.drawLine(leftTop.x + 1, leftTop.y + i * h, leftTop.x + size.cx - 1, leftTop.y + i * h);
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
	 * Overrides the y bounds set by a constructor; the change takes effect on the next draw.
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

	public boolean isDrawLine() {
		return drawLine;
	}

	public void setDrawLine(boolean drawLine) {
		this.drawLine = drawLine;
	}

	public boolean isDrawFill() {
		return drawFill;
	}

	public void setDrawFill(boolean drawFill) {
		this.drawFill = drawFill;
	}

	public boolean isDrawPoints() {
		return drawPoints;
	}

	public void setDrawPoints(boolean drawPoints) {
		this.drawPoints = drawPoints;
	}

	public int getDrawPointSize() {
		return drawPointSize;
	}

	public void setDrawPointSize(int drawPointSize) {
		this.drawPointSize = drawPointSize;
	}

	public Color getFillColor() {
		return fillColor;
	}

	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}

	public Color getPointColor() {
		return pointColor;
	}

	public void setPointColor(Color pointColor) {
		this.pointColor = pointColor;
	}

	public double getMaxBlock() {
		return maxBlock;
	}

	/**
	 * A smaller value makes more segments count as gaps; the default of Double.MAX_VALUE treats
	 * none as gaps.
	 */
	public void setMaxBlock(double maxBlock) {
		this.maxBlock = maxBlock;
	}

	public boolean isDrawBlockFill() {
		return drawBlockFill;
	}

	public void setDrawBlockFill(boolean drawBlockFill) {
		this.drawBlockFill = drawBlockFill;
	}

	public boolean isDrawBlockLine() {
		return drawBlockLine;
	}

	public void setDrawBlockLine(boolean drawBlockLine) {
		this.drawBlockLine = drawBlockLine;
	}

	public Color getBlockFillColor() {
		return blockFillColor;
	}

	public void setBlockFillColor(Color blockFillColor) {
		this.blockFillColor = blockFillColor;
	}

	public Color getBlockLineColor() {
		return blockLineColor;
	}

	public void setBlockLineColor(Color blockLineColor) {
		this.blockLineColor = blockLineColor;
	}

	public int getPointStyle() {
		return pointStyle;
	}

	public void setPointStyle(int pointStyle) {
		this.pointStyle = pointStyle;
	}

	public double getMinx() {
		return minx;
	}

	/**
	 * Overrides the x bounds taken from the first and last coordinates.
	 */
	public void setMinx(double minx) {
		this.minx = minx;
	}

	public double getMaxx() {
		return maxx;
	}

	public void setMaxx(double maxx) {
		this.maxx = maxx;
	}
}
