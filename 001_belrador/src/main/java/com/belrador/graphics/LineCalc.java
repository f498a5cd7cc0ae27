package com.belrador.graphics;

import java.awt.Point;

/**
 * Line calculations.
 */
public class LineCalc {

    /** 
     * @param nX0 Start X coordinate 
     * @param nY0 Start Y coordinate 
     * @param nX1 End X coordinate 
     * @param nY1 End Y coordinate 
    */
    static public Point lineDDA(int nX0, int nY0, int nX1, int nY1) {

        int nY = nY1 - nY0;
        int nX = nX1 - nX0;

        float t = .5f;
        float fX, fY;

        // find largest delta    
        if (Math.abs(nX) > Math.abs(nY)) {
            // Steps along the longer axis. The other axis advances by the slope each step,
            // starting with a half-unit offset for rounding.
            fX = (float) nY / (float) nX;
            fY = (float) nY0 + t;

            nX = (nX < 0) ? -1 : 1;
            fX *= (float) nX;

            while (nX0 != nX1) {
                nX0 += nX;
                fY += fX;
                return new Point(nX0, (int) fY);
            }
        } else {
            fX = (float) nX0 + t;
            fY = (float) nX / (float) nY;

            nY = (nY < 0) ? -1 : 1;
            fY *= (float) nY;

            while (nY0 != nY1) {
                nY0 += nY;
                fX += fY;
                return new Point((int) fX, nY0);
            }
        }
        return new Point(0,0);
    }
    
    static public Point lineDDA(Point P0, Point P1) {
        return lineDDA(P0.x, P0.y, P1.x, P1.y);
    }
    
    /**
     * Calculates the Y value on the line through two points for a new X.
     */
    static public Point calcY(int newX, Point pwPoint, Point pointEnd) {
        // X is passed through as given. A vertical line has its divisor replaced with 1 to avoid
        // division by zero.
        Point result = new Point(newX, 0);
        int nz = (pointEnd.x - pwPoint.x);
        if (nz == 0) {
            nz = 1;
        }
        // Multiplying before dividing keeps the fraction of the slope.
        result.y
                = pwPoint.y
                + (pointEnd.y - pwPoint.y)
                        * (result.x - pwPoint.x)
                        / nz;
        return result;
    }

}
