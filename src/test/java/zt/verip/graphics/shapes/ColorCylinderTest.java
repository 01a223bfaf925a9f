package zt.verip.graphics.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

import zt.verip.graphics.Canvas;

public class ColorCylinderTest {

	@Test
	public void topColourAndLevelAtMinOfMax() {
		ColorCylinder cy = new ColorCylinder();
		cy.setLeftTop(10, 10);
		// min is read as a part of max, not as a lower bound.
		cy.setMax(200);
		cy.setMin(50);
		BufferedImage image = Canvas.draw(140, 140, cy);
		// (60, 20) lies in the top ellipse, drawn in the top colour.
		assertEquals(0x96ff96, Canvas.rgb(image, 60, 20));
		// 50 of 200 fills a quarter of the height 80: the level ellipse spans rows 70..90, and
		// the gradient depends on x alone, so above the level the column is one colour.
		int full = Canvas.rgb(image, 60, 50);
		assertEquals(full, Canvas.rgb(image, 60, 88));
		assertNotEquals(full, Canvas.rgb(image, 60, 92));
	}
}
