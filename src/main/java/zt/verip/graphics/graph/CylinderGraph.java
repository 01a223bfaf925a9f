/*
 * Renders grouped values as shaded vertical bars inside a shape's box. draw computes a rounded
 * range with calMM, picks a color per header series, optionally draws the grid, then draws each
 * group. min, max and colors are fields shared by these steps, so drawOneGroup depends on calMM
 * and the color setup running first.
 */
package zt.verip.graphics.graph;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.data.DrawData;
import zt.verip.graphics.data.DrawDataList;
import zt.verip.graphics.data.DrawGraph;
import zt.verip.graphics.shapes.AbstractShape;

/**
 * 圆柱图。<br>
 */
public class CylinderGraph implements Graph {

	public void draw(DrawContext ctx, DrawGraph data, AbstractShape shape) {
		if (ctx != null) {
			calMM(data);
			// Colors are picked at random on every call, so a redraw changes them; new Color(int)
			// gives each one full alpha.
			colors = new Color[data.getHeader().getDatas().size()];
			for (int i = 0; i < colors.length; i++) {
				colors[i] = new Color((int) (0xffffff * Math.random()));
			}
			if (data.is("drawGrid"))
				drawGrid(ctx, data, shape);
			for (int i = 0; i < data.getLists().size(); i++) {
				drawOneGroup(ctx, data, shape, i);
			}
		}
	}

	/**
	 * Draws hsplit+1 horizontal lines that reach 5 px left of the box, a short tick below the box
	 * at each group boundary, then the border. The border's width follows the group count rather
	 * than the shape's width.
	 */
	private void drawGrid(DrawContext ctx, DrawGraph data, AbstractShape shape) {
		int dw = data.getInt("cylinderWidth", 20);
		int onewidth = data.getInt("cylinderBetween", 20)
				+ data.getHeader().getDatas().size() * dw;

		int height = shape.getSize().cy;
		int hsplit = data.getInt("gridHSplit", 10);
		int wsplit = data.getLists().size();

		double dh = (double) height / hsplit;
		for (int i = 0; i <= hsplit; i++) {
			ctx.getGraphics().setColor(
					data.getColor("gridLineColor", Color.LIGHT_GRAY));
			int y = (int) (i * dh + shape.getLeftTop().y);
			ctx.getGraphics().drawLine(
					shape.getLeftTop().x - 5,
					y,
					shape.getLeftTop().x + onewidth * data.getLists().size(), y);
		}

		// One tick per group boundary; the integer product is divided by the group count, so wd
		// equals onewidth. With no groups the count is taken as 1, and one tick marks the left.
		double wd = onewidth * data.getLists().size() / Math.max(wsplit, 1);
		for (int i = 0; i <= wsplit; i++) {
			ctx.getGraphics().setColor(
					data.getColor("gridLineColor", Color.LIGHT_GRAY));
			int x = (int) (i * wd + shape.getLeftTop().x);
			ctx.getGraphics().drawLine(x, shape.getLeftTop().y + height, x,
					shape.getLeftTop().y + height + 5);
		}

		ctx.getGraphics().setColor(
				data.getColor("gridBorderColor", Color.DARK_GRAY));
		ctx.getGraphics().drawRect(shape.getLeftTop().x, shape.getLeftTop().y,
				onewidth * data.getLists().size(), shape.getSize().cy);
	}

	protected Color[] colors = null;

	/**
	 * Pads max by a tenth of the range, then widens both ends outward to multiples of ten.
	 * Example: values 23 to 87 give 87+6.4=93.4, truncated to 93, so the range is 20 to 100, or 0
	 * to 100 with minToZero. With no values the rounding is applied to whatever min and max
	 * already hold.
	 */
	private void calMM(DrawGraph data) {
		boolean sv = false;
		for (int i = 0; i < data.getLists().size(); i++) {
			DrawDataList list = data.getLists().get(i);
			for (int j = 0; j < list.getDatas().size(); j++) {
				DrawData d = list.getDatas().get(j);
				double v = d.doubleValue();
				if (!sv) {
					max = v;
					min = v;
				} else {
					if (min > v) {
						min = v;
					}
					if (max < v) {
						max = v;
					}
				}
				sv = true;
			}
		}

		long minl = (long) min;
		long maxl = (long) (max + (max - min) / 10);

		// Long remainder keeps the sign, so a negative min such as -3 also steps down, to -10.
		while (minl % 10 != 0)
			minl--;
		while (maxl % 10 != 0)
			maxl++;

		min = minl;
		max = maxl;

		if (data.is("minToZero") && min > 0) {
			min = 0;
		}
	}

	protected double min = 0;
	protected double max = 0;

	/**
	 * Example: 3 series, width 20 and gap 20 give onewidth 80, so group 1's first bar starts at
	 * left+90, and every bar stands on the box bottom. A value of 50 in the range 0..100 on a 200
	 * px box is 100 px tall.
	 */
	private void drawOneGroup(DrawContext ctx, DrawGraph data,
			AbstractShape shape, int index) {
		Graphics2D g = ctx.getGraphics();
		int boxheight = shape.getSize().cy;

		int dw = data.getInt("cylinderWidth", 20);
		int onewidth = data.getInt("cylinderBetween", 20)
				+ data.getHeader().getDatas().size() * dw;
		int x = onewidth * index + shape.getLeftTop().x
				+ data.getInt("cylinderBetween", 20) / 2;
		int y = boxheight + shape.getLeftTop().y;

		DrawDataList list = data.getLists().get(index);
		// Also bounded by the header count, which keeps colors[i] in range.
		for (int i = 0; i < list.getDatas().size()
				&& i < data.getHeader().getDatas().size(); i++) {
			g.setColor(colors[i]);

			DrawData d = list.getDatas().get(i);
			int h = (int) AbstractShape.c(d.doubleValue(), min, max, 0,
					boxheight);

			Point2D.Float point1 = new Point2D.Float(x, y - h);
			Point2D.Float point2 = new Point2D.Float(x + dw, y - h);
			// A cyclic gradient from the series color at the left edge to black at the right edge
			// shades each bar.
			GradientPaint gradient = new GradientPaint(point1, colors[i], point2,
					Color.black, true);
			g.setPaint(gradient);
			g.fillRect(x, y - h, dw, h);
			g.setPaint(null);
			x += dw;
		}
	}
}
