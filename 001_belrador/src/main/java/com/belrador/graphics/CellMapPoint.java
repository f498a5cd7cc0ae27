/*
 * Places a cell grid, held in a CellMapPixel, at a pixel origin and turns cell numbers or points
 * into rectangles on it. Both fields start with usable defaults, and every constructor and setter
 * ignores null, so neither field is ever null. The origin Point is kept by reference, not copied.
 * Rectangle queries return an empty Rectangle whenever the map reports isNull.
 */
package com.belrador.graphics;

import java.awt.Point;
import java.awt.Rectangle;

public class CellMapPoint {

    private Point origin = new Point(0, 0);
    private CellMapPixel map = new CellMapPixel();

    public CellMapPoint() {
    }

    public CellMapPoint(Point origin, int width, int height, int cellWidth, int cellHeight) {
        if (origin != null) {
            this.origin = origin;
        }
        this.map = new CellMapPixel(width, height, cellWidth, cellHeight);
    }

    public CellMapPoint(Point origin, CellMapPixel map) {
        if (origin != null) {
            this.origin = origin;
        }
        if (map != null) {
            this.map = map;
        }
    }

    public boolean isNull() {
        return getMap().isNull();
    }

    public int getCellCount() {
        return map.getCellCount();
    }
    
    /**
     * Covers the whole grid, using the origin as its corner and the map totals as its size.
     */
    public Rectangle getRect() {
        Rectangle result = new Rectangle();
        if (this.getMap().isNull() == false) {
            result.x = getOrigin().x;
            result.y = getOrigin().y;
            result.width = getMap().getTotalWidth();
            result.height = getMap().getTotalHeight();
        }
        return result;
    }

    /**
     * Snaps a point down to the corner of its cell by integer division: with 16-pixel cells, x 37
     * gives 37 / 16 = 2, so x 32. The origin is neither subtracted nor added here. Java division
     * truncates toward zero, so every x from -15 to 15 lands in column 0.
     */
    public Rectangle getCellRect(Point ptUser) {
        Rectangle result = new Rectangle();
        if ((ptUser != null) && (getMap().isNull() == false)) {
            result.x = (ptUser.x / getMap().getCellWidth()) * getMap().getCellWidth();
            result.y = (ptUser.y / getMap().getCellHeight()) * getMap().getCellHeight();
            result.width = getMap().getCellWidth();
            result.height = getMap().getCellHeight();
        }
        return result;
    }

    /**
     * Takes the map's rectangle for the cell and moves it by the origin, into the same space as
     * getRect.
     */
    public Rectangle getCellRect(int iCellNum) {
        Rectangle result = new Rectangle();
        if (this.getMap().isNull() == false) {
            result = getMap().getDrawable(iCellNum);
            result.x += getOrigin().x;
            result.y += getOrigin().y;
        }
        return result;
    }

    public CellMapPixel getMap() {
        return map;
    }
    public Point getOrigin() {
        return origin;
    }
    public void setMap(CellMapPixel map) {
        if (map != null) {
            this.map = map;
        }
    }

    public void setOrigin(Point origin) {
        if (origin != null) {
            this.origin = origin;
        }
    }
    public Point getCellPoint(int ss) {
        return map.getCellPoint(ss);
    }    
}
