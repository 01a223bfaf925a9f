/*
 * Checks an AdvCavusShape drawn through Canvas. The area under its data line takes the fill
 * colour, and a step between x values wider than maxBlock is filled with the block colour or left
 * empty. Data points are marked, and both constructors reject data and x arrays that differ in
 * length or are empty.
 */
package zt.verip.graphics.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import zt.verip.graphics.Canvas;

public class AdvCavusShapeTest {

	/**
	 * x 0, 1, 5 and 6 over a width of 60 fall at 10, 20, 60 and 70; the step from 1 to 5 is wider
	 * than maxBlock 2.
	 */
	private static AdvCavusShape shape(boolean blockFill) {
		AdvCavusShape c = new AdvCavusShape(new double[] { 0, 10, 10, 0 }, new double[] { 0, 1, 5, 6 },
				Color.red, 1);
		c.setLeftTop(10, 10);
		c.setSize(60, 20);
		c.setMaxBlock(2);
		c.setDrawFill(true);
		c.setFillColor(Color.orange);
		c.setDrawBlockFill(blockFill);
		c.setBlockFillColor(Color.blue);
		c.setDrawPoints(true);
		c.setPointColor(Color.green);
		return c;
	}

	@Test
	public void fillsUnderTheLineAndTheWideStepInBlockColour() {
		BufferedImage image = Canvas.draw(80, 40, shape(true));
		// At x 18 the line from (10, 30) to (20, 10) stands at y 14, so row 25 lies under it.
		assertEquals(Color.orange.getRGB() & 0xffffff, Canvas.rgb(image, 18, 25));
		// x 40 falls inside the wide step from 20 to 60.
		assertEquals(0x0000ff, Canvas.rgb(image, 40, 25));
		// The marker of the last point, (70, 30), covers (69, 29).
		assertEquals(0x00ff00, Canvas.rgb(image, 69, 29));
	}

	@Test
	public void wideStepLeftOutAndUnequalArraysRejected() {
		BufferedImage image = Canvas.draw(80, 40, shape(false));
		// Without block fill the wide step shows background both low down and at its top row 10.
		assertEquals(0xffffff, Canvas.rgb(image, 40, 25));
		assertEquals(0xffffff, Canvas.rgb(image, 40, 10));
		try {
			new AdvCavusShape(new double[2], new double[3], Color.red, 1);
			fail();
		} catch (RuntimeException e) {
			assertEquals("Data And XCor is not match.", e.getMessage());
		}
		try {
			new AdvCavusShape(new double[0], new double[0], Color.red, 1, 0, 1);
			fail();
		} catch (RuntimeException e) {
			assertEquals("Data And XCor is not match.", e.getMessage());
		}
	}
}
