/*
 * Cuts rectangular regions out of a BufferedImage, one at a time or many at once, keeping the
 * order of the rectangles.
 */
package com.belrador.graphics;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ImageSlicer {

    /**
     * getSubimage shares pixel data with the source, so drawing on one changes the other; a
     * rectangle outside the image throws RasterFormatException.
     */
    static public BufferedImage Slice(BufferedImage image, Rectangle rect) {
        BufferedImage result
                = image.getSubimage(rect.x, rect.y,
                        rect.width, rect.height);
        return result;
    }

    static public BufferedImage[] Slice(BufferedImage image, Rectangle[] rect) {
        ArrayList<BufferedImage> set = new ArrayList<BufferedImage>();
        for (Rectangle rc : rect) {
            set.add(ImageSlicer.Slice(image, rc));
        }
        BufferedImage[] result = new BufferedImage[set.size()];
        set.toArray(result);
        set.clear();
        return result;
    }
}
