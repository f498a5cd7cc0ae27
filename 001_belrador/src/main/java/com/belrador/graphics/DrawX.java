/*
 * Thin helpers over AWT Graphics for filled shapes, lines and text, plus a rough estimate of text
 * size. Each Draw method saves the current colour, paints with the given one and then restores it,
 * so the caller's colour is unchanged afterwards.
 */
package com.belrador.graphics;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Draws, with extended capabilities, etc.
 */
public class DrawX {

    /**
     * Text extents grown by a fixed padding; the passed Point is filled in and returned.
     */
    public Point getTextExtentsLarger(Graphics can, int offX, int offY, String string, Point ptResult) {
        ptResult = getTextExtents(can, string, ptResult);
        ptResult.x += offX;
        ptResult.y += offY;
        return ptResult;
    }

    /**
     * Fills rect with a box that starts at (iX, iY) and is sized by getTextExtents.
     */
    public PointRect getTextArea(Graphics can, int iX, int iY, String string, PointRect rect) {
        Point textInset = new Point();
        textInset = getTextExtents( can, string, textInset);
        
        rect.left = iX;
        rect.top = iY;
        rect.right = rect.left + textInset.x;
        rect.bottom = rect.top + textInset.y;
        return rect;
    }
    
    /**
     * Estimates width as the widest glyph advance times the character count, so advance 12 and
     * "abc" give 36, and height as max ascent plus max descent. Null or empty text is measured as
     * one space, so the box never collapses to zero width.
     */
    static public Point getTextExtents(Graphics can, String string, Point ptResult) {
        if ((string == null) || (string.length() == 0)) {
            string = " ";
        }
        FontMetrics met = can.getFontMetrics();
        ptResult.x = met.getMaxAdvance() * string.length();
        ptResult.y = met.getMaxDescent() + met.getMaxAscent();
        return ptResult;
    }

    static public void DrawLine(Graphics can, int left, int top, int right, int bottom, Color paint) {
        Color clr = can.getColor();
        can.setColor(paint);
        can.drawLine(left, top, right, bottom);
        can.setColor(clr);
    }

    static public void DrawRect(Graphics can, PointRect rect, Color paint) {
        Color clr = can.getColor();
        can.setColor(paint);
        can.fillRect(rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
        can.setColor(clr);
    }

    /**
     * (x, y) is the centre: radius 10 at (50, 50) fills the 20 by 20 box that starts at (40, 40).
     */
    static public void DrawCircle(Graphics can, int x, int y, int radius, Color paint) {
        Color clr = can.getColor();
        can.setColor(paint);
        can.fillArc(x - radius, y - radius, 2 * radius, 2 * radius, 0, 360);
        can.setColor(clr);
    }

    /**
     * Floods the current clip area with the colour.
     */
    static public void DrawColor(Graphics can, Color color) {
        Color clr = can.getColor();
        can.setColor(color);
        Rectangle rc = can.getClipBounds();
        can.fillRect(rc.x, rc.y, rc.width, rc.height);
        can.setColor(clr);
    }

    /**
     * bev_x and bev_y are the arc width and height of the rounded corners.
     */
    static public void DrawRoundRect(Graphics can, PointRect rect, int bev_x, int bev_y, Color paint) {
        Color clr = can.getColor();
        can.setColor(paint);
        can.fillRoundRect(rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top, bev_x, bev_y);
        can.setColor(clr);
    }

    static public void DrawText(Graphics can, String sText, int x, int y, Color paint) {
        Color clr = can.getColor();
        can.setColor(paint);
        can.drawString(sText, x, y);
        can.setColor(clr);
    }

}
