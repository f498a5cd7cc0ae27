/*
 * Divides a fixed pixel area into equal cells numbered row by row from zero, and turns a cell
 * number into its grid position, top-left pixel or drawable rectangle. The grid is centred, with
 * the pixels left over after whole cells split evenly into an inset on both sides. The totals are
 * fixed at construction, while setCell can change the cell size. Create derives the cell size from
 * a wanted count of columns and rows.
 */
package com.belrador.graphics;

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
public class CellMapPixel {

    private final int totalWidth;
    private final int totalHeight;
    private int cellWidth;
    private int cellHeight;

    public CellMapPixel() {
        this(1, 1, 1, 1);
    }

    public CellMapPixel(int totalWidth, int totalHeight, int cellWidth, int cellHeight) {
        // Totals are forced to at least 1 and cells are capped at the totals, so a cell never
        // exceeds the area.
        if (totalWidth <= 0) {
            totalWidth = 1;
        }
        if (totalHeight <= 0) {
            totalHeight = 1;
        }
        this.totalWidth = totalWidth;
        this.cellWidth = cellWidth;
        this.totalHeight = totalHeight;
        this.cellHeight = cellHeight;
        if (this.cellWidth > this.totalWidth) {
            this.cellWidth = this.totalWidth;
        }
        if (this.cellHeight > this.totalHeight) {
            this.cellHeight = this.totalHeight;
        }
    }

    public boolean isNull() {
        // True for the state left by the no-argument constructor, where both values are 1.
        return cellWidth == 1 && totalHeight == 1;
    }

    /**
     * Return the number of cells available to process
     *
     * @return
     */
    public int getCellCount() {
        // Counts whole cells only: a 100 by 50 area with 30 by 20 cells holds 3 * 2 = 6 cells.
        return (getTotalWidth() / getCellWidth() * (getTotalHeight() / getCellHeight()));
    }

    public Point getInset() {
        Point point = new Point();
        // Half the leftover: with a width of 100 and cells of 30, 10 pixels remain, so x is 5.
        point.x = (getTotalWidth() - (getTotalWidth() / getCellWidth()) * getCellWidth()) / 2;
        point.y = (getTotalHeight() - (getTotalHeight() / getCellHeight()) * getCellHeight()) / 2;
        return point;
    }

    /**
     *
     * Return Cell Coordinates
     *
     * @return
     */
    public Point getMeta(int zbnum) {
        Point point = new Point();
        // Cells are numbered row by row, so the cells across give the row and the column.
        int across = getTotalWidth() / getCellWidth();

        // With 3 cells across, cell 4 is row 1, column 1.
        point.y = zbnum / across;
        point.x = zbnum % across;
        return point;
    }

    /**
     *
     * Get the given cell's top-left
     *
     * @return
     */
    public Point getCellPoint(int zbnum) {
        Point pt = getMeta(zbnum);
        pt.x *= getCellWidth();
        pt.y *= getCellHeight();
        // A position past the total is pulled back to one cell size from the edge, before the
        // inset is added.
        if (pt.x > getTotalWidth()) {
            pt.x = getTotalWidth() - getCellWidth();
        }
        if (pt.y > getTotalHeight()) {
            pt.y = getTotalHeight() - getCellHeight();
        }
        Point inset = getInset();
        pt.x += inset.x;
        pt.y += inset.y;
        return pt;
    }

    public Rectangle getDrawable(int zbnum) {
        Point pt = getCellPoint(zbnum);
        return new Rectangle(pt.x, pt.y, getCellWidth(), getCellHeight());
    }

    public void setCell(int cellWidth, int cellHeight) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        if (this.cellWidth > getTotalWidth()) {
            this.cellWidth = getTotalWidth();
        }
        if (this.cellHeight > getTotalHeight()) {
            this.cellHeight = getTotalHeight();
        }
    }

    public static CellMapPixel Create(int totalWidth, int totalHeight, int cellsX, int cellsY) {
        if (cellsX == 0) {
            cellsX = 1;
        }
        if (cellsY == 0) {
            cellsY = 1;
        }
        // e.g. Create(100, 50, 3, 2) gives 33 by 25 cells; a count of zero is treated as one.
        int yDelta = totalHeight / cellsY;
        int xDelta = totalWidth / cellsX;
        return new CellMapPixel(totalWidth, totalHeight, xDelta, yDelta);
    }

    /**
     * @return the totalHeight
     */
    public int getTotalHeight() {
        return totalHeight;
    }

    /**
     * @return the totalWidth
     */
    public int getTotalWidth() {
        return totalWidth;
    }

    /**
     * @return the cellHeight
     */
    public int getCellHeight() {
        return cellHeight;
    }

    /**
     * @return the cellWidth
     */
    public int getCellWidth() {
        return cellWidth;
    }
}
