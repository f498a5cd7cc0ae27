/*
 * Checks image masking and slicing on small generated images. A text mask keeps the source pixels
 * only where the glyph is and leaves everything else fully transparent. A raw mask scales each
 * source alpha by the mask's alpha and rejects a mask of a different size. Slicing copies out one
 * image per rectangle, in the order the rectangles are given.
 */
package com.belrador.graphics;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class ImagesTest {

    @Test
    public void textMaskShowsTheImageOnlyInsideTheText() {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 200, 200);
        BufferedImage masked = ImageMaskApi.ImageMask(image, new Font("SansSerif", Font.BOLD, 100), "I");
        int opaque = 0;
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                if ((masked.getRGB(x, y) >>> 24) != 0) {
                    assertTrue(x + "," + y, x >= 23 && y >= 78);
                    opaque++;
                }
            }
        }
        // More than 500 opaque pixels shows the glyph was really drawn. Pixel 35,120 lies inside
        // it and keeps the source red at full alpha, while 5,5 lies outside and is fully
        // transparent.
        assertTrue(opaque > 500);
        assertEquals(0xffff0000, masked.getRGB(35, 120));
        assertEquals(0, masked.getRGB(5, 5) >>> 24);
    }

    @Test
    public void rawMaskScalesTheSourceAlpha() {
        BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
        // Source alphas 0x80 and 0xff meet mask alphas 0xff and 0, since an unset ARGB pixel is 0.
        // The first pixel keeps 0x80 and the second drops to 0.
        image.setRGB(0, 0, 0x80ff0000);
        image.setRGB(1, 0, 0xff00ff00);
        BufferedImage mask = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
        mask.setRGB(0, 0, 0xff000000);
        BufferedImage out = ImageMaskApi.RawImageMask(image, mask);
        assertEquals(0x80, out.getRGB(0, 0) >>> 24);
        assertEquals(0, out.getRGB(1, 0) >>> 24);
        try {
            // A 1 by 1 mask does not match the 2 by 1 image and must raise
            // IllegalArgumentException.
            ImageMaskApi.RawImageMask(image, new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
            fail();
        } catch (IllegalArgumentException ex) {
        }
    }

    @Test
    public void slicesFollowTheirRectangles() {
        BufferedImage image = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 50, 50);
        g.setColor(Color.BLUE);
        g.fillRect(50, 0, 50, 50);
        // The right half is listed first, so part 0 is blue and part 1 is red: the output order
        // follows the array, not the image.
        BufferedImage[] parts = ImageSlicer.Slice(image, new Rectangle[]{new Rectangle(50, 0, 50, 50), new Rectangle(0, 0, 50, 50)});
        assertEquals(2, parts.length);
        assertEquals(50, parts[0].getWidth());
        assertEquals(Color.BLUE.getRGB(), parts[0].getRGB(0, 0));
        assertEquals(Color.RED.getRGB(), parts[1].getRGB(49, 49));
    }
}
