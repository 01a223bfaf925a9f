/*
 * Paints a cylinder whose body and bottom are filled with a horizontal gradient built from the max
 * colours. The lower part, up to a level derived from min and max, is overlaid with a translucent
 * grey gradient, and a flat topColor ellipse caps the top. draw hands the context's Graphics2D to
 * doGradientDraw, which fills layers in order, each covering the previous. height, width and
 * circleHeight set the geometry, and only min and max have setters.
 */
package zt.verip.graphics.shapes;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

import zt.verip.graphics.DrawContext;
import zt.verip.graphics.GPoint;
import zt.verip.graphics.GShape;

public class ColorCylinder extends AbstractShape {
	double max = 100, min = 50;
	Color maxColorLight = new Color(50, 180, 50);
	Color maxColorDark = new Color(50, 60, 50);
	Color minColorLight = new Color(255, 255, 255, 120);
	Color minColorDark = new Color(128, 128, 128, 120);
	Color topColor = new Color(150, 255, 150);
	int height = 80;
	int width = 100;
	int circleHeight = 20;
	private static final long serialVersionUID = -1400787923881598990L;

	@Override
	public void draw(DrawContext ctx) {
		// A null context draws nothing.
		if (ctx != null) {
			Graphics2D g = ctx.getGraphics();
			doGradientDraw(g);
		}
	}

	private void doGradientDraw(Graphics2D g) {
		// With the defaults height 80 and circleHeight 20, the bottom ellipse spans y offsets 80
		// to 100 and the body rect spans 10 to 90, so the body runs between the centres of the top
		// and bottom ellipses.
		Point2D.Float point1 = new Point2D.Float(leftTop.x, leftTop.y);
		// Both gradient end points share y, so the shading runs left to right across width; the
		// cyclic flag repeats it beyond those points.
		Point2D.Float point2 = new Point2D.Float(leftTop.x + width, leftTop.y);

		GradientPaint maxGradient = new GradientPaint(point1, maxColorLight, point2,
				maxColorDark, true);
		g.setPaint(maxGradient);

		// fill the bottom circle
		g.fillArc(leftTop.x, leftTop.y + height, width, circleHeight, 0, 360);

		// fill the rect
		g.fillRect(leftTop.x, leftTop.y + circleHeight / 2, width, height);

		// calculate the min height
		double dh = c(min, 0, max, 0, height);
		// hh is the distance from the top down to the min level, so dh is measured up from the
		// bottom. The rect below starts at leftTop.y + hh + circleHeight/2 and, being dh tall,
		// ends on the bottom ellipse's centre line.
		double hh = height - c(min, 0, max, 0, height);

		// draw the min background
		GradientPaint minGradient = new GradientPaint(point1, minColorLight, point2,
				minColorDark, true);
		g.setPaint(minGradient);
		// A sweep from 0 to -180 runs clockwise, covering the lower half of the bottom ellipse,
		// which is its visible rim.
		g.fillArc(leftTop.x, leftTop.y + height, width, circleHeight, 0, -180);
		g.fillRect(leftTop.x, (int) (leftTop.y + hh + circleHeight / 2), width,
				(int) dh);
		g.fillArc(leftTop.x, (int) (leftTop.y + hh), width, circleHeight, 0,
				360);

		// draw the ellipse at the min level
		g.setPaint(maxGradient);
		// Repainting the min-level ellipse with the opaque max gradient covers the translucent
		// fill just drawn, so the surface at that level shows the max colours.
		g.fillArc(leftTop.x, (int) (leftTop.y + hh), width, circleHeight, 0,
				360);

		// set top color
		g.setPaint(topColor);
		// Drawn last so the top cap covers the upper edge of the body rect.
		g.fillArc(this.leftTop.x, this.leftTop.y, this.width, this.circleHeight,
				0, 360);
	}

	/**
	 * Blends each RGB channel separately through getColorValue and applies alpha a. Color throws
	 * IllegalArgumentException if any value falls outside 0–255.
	 */
	private Color getDrawColor(int i, Color cl, Color cd, int a) {
		int rl = cl.getRed();
		int gl = cl.getGreen();
		int bl = cl.getBlue();

		int rd = cd.getRed();
		int gd = cd.getGreen();
		int bd = cd.getBlue();

		int r = getColorValue(i, rl, rd);
		int g = getColorValue(i, gl, gd);
		int b = getColorValue(i, bl, bd);

		return new Color(r, g, b, a);
	}

	Color getDrawColor(int i, Color cl, Color cd) {
		return getDrawColor(i, cl, cd, 255);
	}

	int getColorValue(int i, int light, int dark) {
		int v = 0;

		if (light > dark) {
			// Only the magnitude of i matters. Adding dark and subtracting from light reflects the
			// result of c within the range between dark and light.
			v = (int) c(-180 + Math.abs(i), -180, 0, dark, light);
			v = light - v + dark;
		} else if (light < dark) {
			v = (int) c(-180 + Math.abs(i), -180, 0, light, dark);
			v = dark - v + light;
		} else {
			// Equal channels need no blending.
			v = light;
		}
		return v;
	}

	@Override
	public GPoint getCenter() {
		return null;
	}

	@Override
	public boolean isOverLap(GShape other) {
		return false;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

}
