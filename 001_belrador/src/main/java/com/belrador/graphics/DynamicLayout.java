/*
 * Lays out rectangles left to right in rows that wrap at a given width, producing new positioned
 * Rectangles. Each column step and row step adds the click shift plus the spacing to the
 * rectangle's size, so an item shifted by ptClickShift while pressed still clears its neighbour.
 * Marker rectangles decoded by DynamicRectCodes force a row break and produce no output entry. The
 * Create overloads build an input array that repeats one size and hand it to Layout.
 */
package com.belrador.graphics;

import java.awt.Point;
import java.awt.Rectangle;

public class DynamicLayout {

    /**
     * Offset of the first row and column from the top-left corner.
     */
    public Point ptMarginInset = new Point(11, 11);
    public Point ptClickShift = new Point(5, 5);
    public Point ptRectSpacing = new Point(5, 5);

    public DynamicLayout() {
    }
    
    /**
     * Null input gives an empty array, and a null meta uses the defaults. The output length comes
     * from DynamicRectCodes.Actual, so markers take no slot. With the defaults, 100-wide
     * rectangles and width 400, columns fall at x 11, 121, 231 and 341. Since 341 + 100 = 441
     * reaches 400, the fourth rectangle wraps to row 1 at x 11 and y 11 + height + 10. A NextLine
     * before the first rectangle starts that rectangle on row 1.
     */
    static public Rectangle[] Layout(Rectangle[] aRects, int width, int height, DynamicLayout meta) {
        DynamicLayout meta2 = meta;
        if (aRects == null) {
            return new Rectangle[0];
        }
        if (meta2 == null) {
            meta2 = new DynamicLayout();
        }
        Rectangle[] result = new Rectangle[DynamicRectCodes.Actual(aRects)];
        Point sized = new Point(
                meta2.ptClickShift.x + meta2.ptRectSpacing.x,
                meta2.ptClickShift.y + meta2.ptRectSpacing.y);

        int iCol = 0, iRow = 0, iOut = 0;
        int eX, eY = meta2.ptMarginInset.y;
        boolean bNextLine = false;
        for (int ss = 0; ss < aRects.length; ss++) {
            Rectangle ref = aRects[ss];
            DynamicRectCodes.RectCode code = DynamicRectCodes.Decode(ref);
            // A NextLine code adds no rectangle; the rectangle after it starts a new row.
            if (code == DynamicRectCodes.RectCode.NextLine) {
                bNextLine = true;
                continue;
            }
            eX = meta2.ptMarginInset.x + (sized.x + ref.width) * iCol++;
            // Wrap to the next row on request or when the rectangle would not fit
            if (bNextLine
                    || (eX >= (width - sized.x))
                    || ((eX + ref.width) >= width)) {
                iCol = 0;
                // After wrapping, the column is reset and then incremented, so the next rectangle
                // lands in column 1.
                eX = meta2.ptMarginInset.x + (sized.x + ref.width) * iCol++;
                iRow++;
                eY = meta2.ptMarginInset.y + iRow * (ref.height + sized.y);
            }
            bNextLine = false;
            result[iOut++] = new Rectangle(eX, eY, ref.width, ref.height);
        }
        return result;
    }

    /**
     * Every slot holds the same rectSub object; Layout only reads it and builds fresh rectangles.
     * A rectSub whose x is -1 decodes as a marker, which gives an empty result.
     */
    static public Rectangle[] Create(int total, Rectangle rectSub, int width, int height, DynamicLayout meta) {
        Rectangle[] rect = new Rectangle[total];
        for (int ss = 0; ss < rect.length; ss++) {
            rect[ss] = rectSub;
        }
        return Layout(rect, width, height, meta);
    }
    static public Rectangle[] Create(int total, Rectangle rectSub, int width, int height) {
        return Create(total, rectSub, width, height, null);
    }
    
    /**
     * Only the array length matters; the objects themselves are never read.
     */
    static public Rectangle[] Create(Object[] aObjs, Rectangle rectSub, int width, int height, DynamicLayout meta) {
        if (aObjs == null) {
            return new Rectangle[0];
        }
        return Create(aObjs.length, rectSub, width, height, meta);
    }
    static public Rectangle[] Create(Object[] aObjs, Rectangle rectSub, int width, int height) {
        if (aObjs == null) {
            return new Rectangle[0];
        }
        return Create(aObjs.length, rectSub, width, height, null);
    }
}
