package zt.verip.graphics.shapes;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import zt.verip.graphics.Canvas;

public class CoorRulerTest {

	private static BufferedImage draw(boolean hdir, int cx, int cy) {
		// 0 to 100 in 4 steps gives five ticks, both ends included.
		CoorRuler r = new CoorRuler(0, 100, 4, hdir);
		r.setLineColor(Color.red);
		r.setLeftTop(10, 10);
		r.setSize(cx, cy);
		return Canvas.draw(120, 120, r);
	}

	@Test
	public void ticksAtEvenSteps() {
		// Across 80 the five ticks stand at x 10, 30, 50, 70 and 90 and hang 5 down from y 10.
		BufferedImage image = draw(true, 80, 20);
		for (int x = 10; x <= 90; x += 20) {
			assertEquals(0xff0000, Canvas.rgb(image, x, 12));
			// Half way between two ticks stays white.
			assertEquals(0xffffff, Canvas.rgb(image, x + 10, 12));
		}
		// Up 80 they count from the bottom-right corner (70, 90) and point left.
		image = draw(false, 60, 80);
		for (int y = 90; y >= 10; y -= 20) {
			// The ticks point left from the right edge at 70, so x 68 is on them.
			assertEquals(0xff0000, Canvas.rgb(image, 68, y));
			assertEquals(0xffffff, Canvas.rgb(image, 68, y - 10));
		}
	}
}
