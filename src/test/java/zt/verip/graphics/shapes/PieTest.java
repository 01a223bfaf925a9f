/*
 * Draws Pie charts through Canvas and checks slice and legend colours at points computed from the
 * fixed ellipse and legend layout. Items keep their insertion order unless setSort is used; after
 * a draw with setSort(1), the items list holds ascending values. The legend wraps names to
 * setMaxCharWidth and can get a black border. Two tests carry timeouts, so a legend too narrow for
 * one character fails instead of hanging.
 */
package zt.verip.graphics.shapes;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import zt.verip.graphics.Canvas;

public class PieTest {

	@Test
	public void slicesAndLegendInItemColours() {
		Pie p = new Pie(new Item("a", 10), new Item("b", 20), new Item("c", 30));
		// The legend's top left goes to (150, 20), to the right of the pie, which ends at x 110.
		p.setLableXY(150, 20);
		BufferedImage image = Canvas.draw(300, 150, p);
		// The top layer is the ellipse at (10, 8) of 100 x 100, centre (60, 58); the slices run
		// counterclockwise from east: a over 0..60 degrees, b over 60..180, c over 180..360.
		assertEquals(0x9999ff, Canvas.rgb(image, 86, 43));
		assertEquals(0x993366, Canvas.rgb(image, 45, 32));
		assertEquals(0xffffcc, Canvas.rgb(image, 60, 88));
		// One legend line each, 15 apart: swatches of 10 in a black frame from y 20.
		int[] colours = { 0x9999ff, 0x993366, 0xffffcc };
		for (int i = 0; i < 3; i++) {
			assertEquals(colours[i], Canvas.rgb(image, 155, 21 + 15 * i));
			assertEquals(colours[i], Canvas.rgb(image, 155, 29 + 15 * i));
		}
	}

	@Test
	public void sortWrapAndBorder() {
		Pie p = new Pie(new Item("c", 30), new Item("aaaaaaaaaaaaaaaaaaaa", 10), new Item("b", 20));
		p.setLableXY(150, 20);
		BufferedImage image = Canvas.draw(300, 150, p);
		// With no label border, x 145 left of the legend stays white.
		assertEquals(0xffffff, Canvas.rgb(image, 145, 40));
		// Unsorted, the long name comes second and takes three lines of 12, 12 and 2 characters.
		assertEquals(0xffffcc, Canvas.rgb(image, 155, 20 + 15 + 45 + 5));

		// The sort reorders the shared items list in place, which the asserts below read directly.
		p.setSort(1);
		p.setHasLabelBorder(true);
		image = Canvas.draw(300, 150, p);
		assertEquals(10, p.items.get(0).value, 0);
		assertEquals(20, p.items.get(1).value, 0);
		assertEquals(30, p.items.get(2).value, 0);
		// The border's left side lands at x 145, 5 outside the legend's x 150.
		assertEquals(0x000000, Canvas.rgb(image, 145, 40));
		// Five legend lines from y 20 end at 95; the border runs 5 outside them, 15 to 100.
		assertEquals(0x000000, Canvas.rgb(image, 150, 100));
		assertEquals(0xffffff, Canvas.rgb(image, 150, 110));
	}

	@Test(timeout = 10000)
	public void legendNarrowerThanOneCharTakesOneCharPerLine() {
		Pie p = new Pie(new Item("ab", 1));
		p.setLableXY(150, 20);
		p.setMaxCharWidth(8);
		p.setHasLabelBorder(true);
		BufferedImage image = Canvas.draw(300, 200, p);
		// "ab (100%)" takes nine lines, so the border ends at 15 + 9 * 15 + 10.
		assertEquals(0x000000, Canvas.rgb(image, 150, 160));
	}

	@Test
	public void sevenEqualSlicesCloseTheCircle() {
		// 360 does not divide by seven, so the pixel at 359 degrees checks that the slices
		// together still close the circle.
		Pie p = new Pie();
		for (int i = 0; i < 7; i++) {
			p.addItem(new Item("i" + i, 1));
		}
		p.setDrawLabel(false);
		BufferedImage image = Canvas.draw(300, 150, p);
		// Just clockwise of east from the centre (60, 58), at 359 degrees, the last slice.
		assertEquals(0x0066cc, Canvas.rgb(image, 89, 58));
	}
}
