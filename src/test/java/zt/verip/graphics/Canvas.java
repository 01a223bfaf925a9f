package zt.verip.graphics;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Test helper: draws shapes on a white FixCoorDrawContext as the demo programs do, and reads the
 * pixels back.
 */
public final class Canvas {

    public static BufferedImage draw(int width, int height, GShape... shapes) {
        // Shapes go in before create, and the background is cleared only after create, since the
        // image exists only from then.
        DrawContext dc = new FixCoorDrawContext();
        for (GShape s : shapes) {
            dc.addShape(s);
        }
        dc.create(width, height);
        dc.clearBackGround(Color.white);
        dc.draw();
        return dc.getBufferedImage();
    }

    /**
     * The pixel at x, y as 0xRRGGBB.
     */
    public static int rgb(BufferedImage image, int x, int y) {
        // Masks off alpha so pixels compare against plain 0xRRGGBB constants.
        return image.getRGB(x, y) & 0xffffff;
    }

    /**
     * Fails unless the PNG file exists and holds more than one colour.
     */
    public static void assertNotPlain(String file) throws IOException {
        // ImageIO.read gives null when no reader knows the format, which the next check reports.
        BufferedImage image = ImageIO.read(new File(file));
        assertTrue(file, image != null);
        int first = rgb(image, 0, 0);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (rgb(image, x, y) != first) {
                    return;
                }
            }
        }
        // Reached only when every pixel matches the one at (0, 0).
        assertTrue(file + " is one plain colour", false);
    }
}
