package com.belrador.graphics;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * Polygon helpers.
 */
public class PolyFun {

    /**
     * The centre of the polygon's bounding box.
     */
    public static Point GetMedianPoint(Polygon pg) {
        Rectangle bounds = pg.getBounds();
        // Integer division rounds down. For example, x 0 with width 5 gives a centre x of 2.
        return new Point(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
    }
}
