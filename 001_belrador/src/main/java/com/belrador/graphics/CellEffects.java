package com.belrador.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class CellEffects {

    /**
     * Draw a 3D box
     *
     * @param g
     * @param p
     * @param rect
     * @param bRaised
     */
    public static void Draw(Graphics g, Color p, Rectangle rect, boolean bRaised) {
        if (g == null || p == null || rect == null) {
            return;
        }
        // The caller's colour is restored afterwards.
        Color hold = g.getColor();
        g.setColor(p);
        // draw3DRect covers width + 1 by height + 1 pixels, so subtracting 1 keeps the box inside
        // rect.
        g.draw3DRect(rect.x, rect.y, rect.width - 1, rect.height - 1, bRaised);
        g.setColor(hold);
    }

    /**
     * Draw a 3D box
     *
     * @param g
     * @param rect
     * @param bRaised
     */
    public static void Draw(Graphics g, Rectangle rect, boolean bRaised) {
        if (g == null || rect == null) {
            return;
        }
        // Uses the current colour of g, unchanged.
        g.draw3DRect(rect.x, rect.y, rect.width - 1, rect.height - 1, bRaised);
    }

}
