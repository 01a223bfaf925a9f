package zt.verip.graphics.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

import zt.verip.graphics.Canvas;

public class ImageTimerTest {
	private static final int GREEN = 0x00ff00;

	/**
	 * A 10 x 10 green background scaled into the 100 x 100 box at (0, 0), centre (50, 50), with
	 * the gauge from 45 to 315 degrees.
	 */
	private static BufferedImage draw(double value) {
		BufferedImage bg = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bg.createGraphics();
		g.setColor(Color.green);
		g.fillRect(0, 0, 10, 10);
		// Values 0..100 map onto 45..315 degrees: angle = 45 + value * 270 / 100.
		return Canvas.draw(200, 200, new ImageTimer(bg, value, 0, 100, 45, 315));
	}

	@Test
	public void pointerPointsWhereTheAngleMappingGives() {
		// Half way, 180 degrees, points straight up.
		BufferedImage image = draw(50);
		// Inside the 100 x 100 box the scaled background is green.
		assertEquals(GREEN, Canvas.rgb(image, 95, 60));
		// (150, 30) is outside the box.
		assertEquals(0xffffff, Canvas.rgb(image, 150, 30));
		// At 50 the pointer covers (50, 20), above the centre.
		assertNotEquals(GREEN, Canvas.rgb(image, 50, 20));
		assertEquals(GREEN, Canvas.rgb(image, 50, 80));
		// The maximum, 315 degrees, points down and to the right.
		image = draw(100);
		assertEquals(GREEN, Canvas.rgb(image, 50, 20));
		// (65, 65) is on the pointer's line, down and to the right of the centre.
		assertNotEquals(GREEN, Canvas.rgb(image, 65, 65));
	}
}
