/*
 * Draws Cylinder charts through Canvas and checks single pixels at positions traced from the
 * default slot width, the rounded maximum and the legend placement. The second test only has to
 * finish within its timeout when the legend width is set to 8.
 */
package zt.verip.graphics.shapes;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import zt.verip.graphics.Canvas;

public class CylinderTest {
	/**
	 * Fill colours of the first and second series, matched exactly against pixel values.
	 */
	private static final int S1 = 0x9999ff;
	private static final int S2 = 0x993366;

	/**
	 * With the defaults a slot is 2 * 20 + 40 + 10 = 90 wide; the maximum 40 rounds up to 45, so
	 * 40 is 177 of the 200 pixels high and 10 is 44.
	 */
	@Test
	public void barsAtTheirSlotsScaledToTheRoundedMaximum() {
		Cylinder cy = new Cylinder();
		cy.newItem("s1", new Item("a", 10), new Item("b", 30));
		cy.newItem("s2", new Item("a", 20));
		// Index 1 is the second series, so s2 ends up with items a and b just like s1.
		cy.addItem(1, new Item("b", 40));
		BufferedImage image = Canvas.draw(400, 300, cy);
		// s1 item a from x 50 + 40 = 90; its body ends at the floor 240 - 10.
		assertEquals(S1, Canvas.rgb(image, 91, 200));
		// One pixel left of the bar is grid grey, so the bar starts exactly at 90.
		assertEquals(0xc0c0c0, Canvas.rgb(image, 89, 200));
		// s2 item b from x 50 + 90 + 40 + 20 = 200; top 230 - 177 = 53, with its cap 48..58.
		assertEquals(S2, Canvas.rgb(image, 210, 150));
		assertEquals(S2, Canvas.rgb(image, 210, 59));
		// Above the cap, row 47 shows the grid, bounding the cap's top at 48.
		assertEquals(0xc0c0c0, Canvas.rgb(image, 210, 47));
		// The legend stays right of the chart, at 2 * 90 + 50 + 30 + 10.
		assertEquals(S2, Canvas.rgb(image, 275, 45));
	}

	@Test(timeout = 10000)
	public void legendNarrowerThanOneCharStillEnds() {
		Cylinder cy = new Cylinder();
		cy.newItem("s1", new Item("a", 10));
		cy.setMaxCharWidth(8);
		Canvas.draw(400, 300, cy);
	}
}
