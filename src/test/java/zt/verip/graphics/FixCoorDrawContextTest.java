/*
 * Checks FixCoorDrawContext in four ways. Shapes are drawn at the coordinates they were given, and
 * the image can be saved to a PNG file or streamed as PNG. Create without a size fits the image to
 * the shapes plus margins. With colours set, a two-colour gradient background runs from point1
 * toward point2 under the shapes.
 */
package zt.verip.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zt.verip.graphics.shapes.Rect;

public class FixCoorDrawContextTest {
    private static final int RED = 0xff0000;
    private static final int WHITE = 0xffffff;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void drawsRectAtItsPlaceAndSavesPng() throws Exception {
        DrawContext dc = new FixCoorDrawContext();
        dc.addShape(new Rect("r", Color.red, 10, 10, 30, 20));
        dc.create(100, 80);
        dc.clearBackGround(Color.white);
        dc.draw();
        BufferedImage image = dc.getBufferedImage();
        // The rect at (10, 10) sized 30 by 20 covers x 10..39 and y 10..29, so (39, 29) is its
        // last pixel and (40, 20) and (20, 30) lie just past its right and bottom edges.
        assertEquals(RED, Canvas.rgb(image, 10, 10));
        assertEquals(RED, Canvas.rgb(image, 39, 29));
        assertEquals(WHITE, Canvas.rgb(image, 40, 20));
        assertEquals(WHITE, Canvas.rgb(image, 20, 30));

        File file = tmp.newFile("fix.png");
        dc.saveToPng(file.getPath());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        dc.writePngTo(out);
        // A PNG stream starts with one non-ASCII byte followed by the letters PNG, so bytes 1 to 3
        // identify the format.
        assertEquals("PNG", new String(out.toByteArray(), 1, 3, StandardCharsets.US_ASCII));
        // Both the saved file and the streamed bytes are decoded again, to check that each keeps
        // the size and the rect's colour.
        for (BufferedImage back : new BufferedImage[] { ImageIO.read(file),
                ImageIO.read(new ByteArrayInputStream(out.toByteArray())) }) {
            assertEquals(100, back.getWidth());
            assertEquals(80, back.getHeight());
            assertEquals(RED, Canvas.rgb(back, 20, 20));
        }
    }

    @Test
    public void createWithoutSizeTakesShapesExtentPlusMargins() {
        DrawContext dc = new FixCoorDrawContext();
        dc.configMarginAndPadding(5, 6, 7, 8, 0, 0);
        dc.create();
        // With no shapes added, create has no extent to size an image from and leaves none.
        assertNull(dc.getBufferedImage());
        dc.addShape(new Rect("a", Color.red, 10, 10, 100, 50));
        dc.addShape(new Rect("b", Color.blue, 50, 40, 80, 40));
        dc.create();
        // The extent runs from the leftmost edge 10 to the rightmost 50 + 80 = 130, giving 120,
        // and from the top 10 to 40 + 40 = 80, giving 70. The margins 5 and 7 are added across and
        // 6 and 8 down.
        assertEquals(5 + 120 + 7, dc.getBufferedImage().getWidth());
        assertEquals(6 + 70 + 8, dc.getBufferedImage().getHeight());
    }

    @Test
    public void gradientRunsFromColor1AtPoint1TowardColor2() {
        DrawContext dc = new FixCoorDrawContext();
        dc.addShape(new Rect("r", Color.green, 40, 40, 10, 10));
        // With the default points the gradient runs along the diagonal, so the opposite corners
        // come out almost pure red and pure blue.
        dc.setHasColor(true);
        dc.setColor1(Color.red);
        dc.setColor2(Color.blue);
        dc.create(100, 100);
        dc.clearBackGround(Color.white);
        dc.draw();
        Color start = new Color(Canvas.rgb(dc.getBufferedImage(), 0, 0));
        Color end = new Color(Canvas.rgb(dc.getBufferedImage(), 99, 99));
        assertTrue(start.toString(), start.getRed() > 240 && start.getBlue() < 15);
        assertTrue(end.toString(), end.getBlue() > 240 && end.getRed() < 15);
        // The shape drawn over the gradient keeps its own colour.
        assertEquals(0x00ff00, Canvas.rgb(dc.getBufferedImage(), 45, 45));

        // Moving point2 to the top-right corner turns the gradient horizontal.
        dc.getPoint2().setLocation(100, 0);
        // getPoint2 hands back the point the context draws with, so changing it in place takes
        // effect at this next draw.
        dc.draw();
        assertEquals(Canvas.rgb(dc.getBufferedImage(), 70, 0), Canvas.rgb(dc.getBufferedImage(), 70, 99));
    }
}
