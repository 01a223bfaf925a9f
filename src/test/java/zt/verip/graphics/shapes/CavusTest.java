package zt.verip.graphics.shapes;

import static org.junit.Assert.assertEquals;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import zt.verip.graphics.Canvas;

public class CavusTest {

	/**
	 * Four values over a width of 40 fall at x 10, 20, 30 and 40; 0..10 maps onto rows 30..10,
	 * so the third point is (30, 20).
	 */
	@Test
	public void lineThroughTheDataPointsOverBackgroundGridAndBorder() {
		Cavus c = new Cavus(new double[] { 0, 10, 5, 10 }, Color.red, 1);
		c.setLeftTop(10, 10);
		c.setSize(40, 20);
		c.setFillBg(true);
		c.setDrawGrid(true);
		// The default dotted grid shows only with antialiasing; a solid one shows its lines.
		c.setGridStroke(new BasicStroke(1f));
		c.setDrawBorder(true);
		BufferedImage image = Canvas.draw(60, 40, c);
		assertEquals(0xff0000, Canvas.rgb(image, 30, 20));
		// Background fill, away from the line and grid.
		assertEquals(0xf5f5f5, Canvas.rgb(image, 45, 25));
		assertEquals(0xc8c8c8, Canvas.rgb(image, 14, 25));
		// The border's right edge is column 50, leftTop 10 plus width 40; column 51 lies outside
		// it.
		assertEquals(0x000000, Canvas.rgb(image, 50, 20));
		assertEquals(0xffffff, Canvas.rgb(image, 51, 20));
	}
}
