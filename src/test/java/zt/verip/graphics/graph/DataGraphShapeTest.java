/*
 * Renders DataGraphShape from small inline graphs onto an image through Canvas, then checks bar
 * heights and border and grid pixels by colour. draw builds the same two-series, two-group graph
 * for every case and varies only the graph type and the extra property elements. It places the
 * shape at (50, 50) with size 400 x 200, so the box spans x 50..450 and y 50..250. Every expected
 * pixel position is worked out from that box and from the scaling noted at each assert.
 */
package zt.verip.graphics.graph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

import zt.verip.graphics.Canvas;
import zt.verip.graphics.data.DrawGraph;

public class DataGraphShapeTest {

	/**
	 * Two series in two groups, 15 and 40, then 30 and 25: min rounds down to 10 and max, with a
	 * tenth of the span added, up to 50.
	 */
	private static BufferedImage draw(String type, String properties) {
		DrawGraph g = new DrawGraph("<graph graph-type=\"" + type + "\">"
				+ "<header><data name=\"a\"/><data name=\"b\"/></header>"
				+ "<list><data type=\"1\" value=\"15\"/><data type=\"1\" value=\"40\"/></list>"
				+ "<list><data type=\"1\" value=\"30\"/><data type=\"1\" value=\"25\"/></list>"
				+ properties + "</graph>");
		DataGraphShape d = new DataGraphShape(g);
		// The floor row 249 that heights scans from is the bottom of this box, 50 + 200 - 1.
		d.setLeftTop(50, 50);
		d.setSize(400, 200);
		return Canvas.draw(500, 300, d);
	}

	/**
	 * Heights of the bars, measured at x up from the floor row 249 to the first white or grid
	 * pixel; the bars' colours are random, but half way across they are never white or grey.
	 */
	private static int[] heights(BufferedImage image, int... xs) {
		int[] hs = new int[xs.length];
		for (int i = 0; i < xs.length; i++) {
			// Starting on the floor, climb while the pixel is neither white nor grid grey, so the
			// count is the bar's filled height.
			int y = 249;
			while (Canvas.rgb(image, xs[i], y) != 0xffffff && Canvas.rgb(image, xs[i], y) != 0xc0c0c0)
				y--;
			// For example, 15 on the 10..50 scale over 200 pixels is (15 - 10) / 40 * 200 = 25
			// pixels high.
			hs[i] = 249 - y;
		}
		return hs;
	}

	@Test
	public void barsOnAGridAsCylinderGraphPlacesThem() {
		BufferedImage image = draw("cylinder", "<property name=\"drawGrid\" value=\"true\"/>"
				+ "<property name=\"gridBorderColor\" value=\"255\"/>");
		// Groups are 20 + 2 * 20 = 60 wide and their bars start 10 in, so the bars' middles
		// stand at 70, 90, 130 and 150; 15, 40, 30 and 25 scale from 10..50 onto 200 pixels.
		assertArrayEquals(new int[] { 25, 150, 100, 75 }, heights(image, 70, 90, 130, 150));
		// With drawGrid on, the border takes the colour gridBorderColor 255 gives, on the left
		// edge at 50 and after both groups at 50 + 2 * 60 = 170.
		assertEquals(0x0000ff, Canvas.rgb(image, 50, 100));
		assertEquals(0x0000ff, Canvas.rgb(image, 170, 100));
		// Row 70 lies above every bar, since the tallest reaches up only to 249 - 150 = 99, so the
		// grey here comes from the grid.
		assertEquals(0xc0c0c0, Canvas.rgb(image, 160, 70));
	}

	@Test
	public void propertiesAndOtherTypes() {
		// minToZero puts the baseline at 0; width 10 and gap 30 make groups of 50, bars from 15 in.
		BufferedImage image = draw("cylinder", "<property name=\"minToZero\" value=\"1\"/>"
				+ "<property name=\"cylinderWidth\" value=\"10\"/><property name=\"cylinderBetween\" value=\"30\"/>");
		// With a baseline of 0 and a top of 50, 15 scales to 15 / 50 * 200 = 60; bars span 65..75
		// and 75..85 in the first group, so their middles are 70 and 80.
		assertArrayEquals(new int[] { 60, 160, 120, 100 }, heights(image, 70, 80, 120, 130));
		// Without drawGrid, the left edge stays white.
		assertEquals(0xffffff, Canvas.rgb(image, 50, 100));

		// With the pie type, DataGraphShape paints nothing, so every pixel stays white.
		image = draw("pie", "");
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				assertEquals(0xffffff, Canvas.rgb(image, x, y));
			}
		}
	}

	@Test
	public void gridWithNoListsMarksTheLeftEdge() {
		// A header but no list elements exercises the grid with zero series; only the tick at the
		// left edge is asserted.
		DataGraphShape d = new DataGraphShape(new DrawGraph("<graph graph-type=\"cylinder\">"
				+ "<header><data name=\"a\"/></header><property name=\"drawGrid\" value=\"true\"/></graph>"));
		d.setLeftTop(50, 50);
		d.setSize(400, 200);
		BufferedImage image = Canvas.draw(500, 300, d);
		// One tick below the box, at its left edge.
		assertEquals(0xc0c0c0, Canvas.rgb(image, 50, 253));
	}
}
