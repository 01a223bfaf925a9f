package zt.verip.graphics.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import zt.verip.graphics.Canvas;

public class TextTest {

	/**
	 * The first and last rows that hold a pixel of the colour, or -1 and -1.
	 */
	private static int[] rows(BufferedImage image, int rgb) {
		int[] rows = { -1, -1 };
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				if (Canvas.rgb(image, x, y) == rgb) {
					// Rows are scanned top down, so the first match fixes the top row and later
					// matches only move the bottom one.
					if (rows[0] < 0)
						rows[0] = y;
					rows[1] = y;
				}
			}
		}
		return rows;
	}

	@Test
	public void textSitsInItsColourJustAboveItsBaseline() {
		BufferedImage image = Canvas.draw(80, 60, new Text("HH", Color.red, 10, 10, 30));
		int[] rows = rows(image, 0xff0000);
		// The baseline is at 10 + 30; the capitals end on the row above it.
		assertEquals(39, rows[1]);
		// The capitals must start fewer than 12 rows above the baseline at 40.
		assertTrue(rows[0] > 40 - 12);
	}

	@Test
	public void nullTextDrawsNothing() {
		BufferedImage image = Canvas.draw(40, 40, new Text(null, Color.red, 10, 10, 20));
		// A top row of -1 means no red pixel appears anywhere in the image.
		assertEquals(-1, rows(image, 0xff0000)[0]);
	}
}
