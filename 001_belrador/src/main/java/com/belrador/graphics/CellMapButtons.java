package com.belrador.graphics;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * <p>
 * Title: Graphics Library.</p>
 * <p>
 * Description: A utility class for MANAGING rectangular space, using a simple
 * count-by-X. An alternative to Absolute-Positioning, if you will!
 *
 */
public class CellMapButtons {

    /**
     * Replaced when the five-argument constructor is used.
     */
    CellMapPoint map = new CellMapPoint();

    public CellMapButtons() {
    }

    public CellMapButtons(Point origin, int width, int height, int cellWidth, int cellHeight) {
        map = new CellMapPoint(origin, width, height, cellWidth, cellHeight);
    }

    public boolean isNull() {
        return map.isNull();
    }

    /**
     * A null rectangle from the map draws nothing, since CellEffects.Draw returns early, and is
     * returned as is.
     */
    public Rectangle draw(Graphics g) {
        Rectangle result = map.getRect();
        CellEffects.Draw(g, result, true);
        return result;
    }

    /**
     * Raised or sunken per bRaised; a null cell rectangle draws nothing and is returned.
     */
    public Rectangle draw(Graphics g, Point cell, boolean bRaised) {
        Rectangle result = map.getCellRect(cell);
        CellEffects.Draw(g, result, bRaised);
        return result;
    }

    public int getCellCount() {
        return map.getCellCount();
    }

    public Point getCellPoint(int ss) {
        return map.getCellPoint(ss);
    }

    public Rectangle getCellRect(Point pt) {
        return map.getCellRect(pt);
    }

}
