/*
 * Draws SQCylinder charts through Canvas and checks pixels at slots traced from the default group
 * width and the rounded maximum. It also checks that a legend width of 8 still lets drawing end
 * within the timeout.
 */
package zt.verip.graphics.shapes;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import zt.verip.graphics.Canvas;

public class SQCylinderTest {

	/**
	 * With the defaults a group is 2 * 20 + 10 + 10 = 60 wide and the floor is at 20 + 200; the
	 * maximum 40 rounds up to 45, so 40 is 177 pixels high.
	 */
	@Test
	public void flatBarsAtTheirSlotsScaledToTheRoundedMaximum() {
		SQCylinder cy = new SQCylinder();
		cy.newItem("s1", new Item("a", 10), new Item("b", 30));
		cy.newItem("s2", new Item("a", 20), new Item("b", 40));
		BufferedImage image = Canvas.draw(400, 300, cy);
		// s1 item a from x 50 + 10 = 60.
		assertEquals(0x9999ff, Canvas.rgb(image, 61, 210));
		// x 58, left of where the bar begins at 60, is still grid grey.
		assertEquals(0xc0c0c0, Canvas.rgb(image, 58, 210));
		// s2 item b from x 50 + 60 + 10 + 20 = 140, its outline on row 220 - 177 = 43.
		assertEquals(0x993366, Canvas.rgb(image, 150, 44));
		// A black outline tops the bar on row 43 with grid just above it, which fixes the height
		// at exactly 177.
		assertEquals(0x000000, Canvas.rgb(image, 150, 43));
		assertEquals(0xc0c0c0, Canvas.rgb(image, 150, 42));
		// The legend stays right of the chart, at 2 * 60 + 50 + 10.
		assertEquals(0x993366, Canvas.rgb(image, 185, 45));
	}

	@Test(timeout = 10000)
	public void legendNarrowerThanOneCharStillEnds() {
		SQCylinder cy = new SQCylinder();
		cy.newItem("s1", new Item("a", 10));
		cy.setMaxCharWidth(8);
		Canvas.draw(400, 300, cy);
	}
}
