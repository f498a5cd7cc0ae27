/*
 * Builds outline shapes fitted to a Rectangle. Each *Points method returns the corner points, and
 * the matching method turns them into an AWT Polygon through ToPolygon. Most outlines repeat their
 * first point to close explicitly, but ErrorPoints relies on the Polygon's implicit closing edge.
 * Rotate turns any Shape about a centre with an AffineTransform, and ToGeneralPath copies a
 * Polygon into a GeneralPath.
 */
package com.belrador.graphics;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

/**
 * <p>
 * Title: Graphics Library.
 * </p>
 * <p>
 * Description: Button outlines (square, diamond, octagon, triangle, hex, error)
 * fitted to a rectangle, plus polygon conversion and rotation helpers.</p>
 */
public class ButtonShapes extends Shapes {

    public static Polygon Square(Rectangle rc) {
        return ToPolygon(SquarePoints(rc));
    }

    public static Polygon Diamond(Rectangle rc) {
        return ToPolygon(DiamondPoints(rc));
    }

    public static Polygon Octagon(Rectangle rc) {
        return ToPolygon(OctagonPoints(rc));
    }

    public static Polygon Triangle(Rectangle rc) {
        return ToPolygon(TrianglePoints(rc));
    }

    public static Polygon Hex(Rectangle rc) {
        return ToPolygon(HexPoints(rc));
    }

    public static Polygon Error(Rectangle rc) {
        return ToPolygon(ErrorPoints(rc));
    }

    /**
     * Traced counter-clockwise on screen: top-left, bottom-left, bottom-right, top-right, then
     * top-left again to close.
     */
    public static Point[] SquarePoints(Rectangle rc) {
        final Point pt[] = {
            new Point(rc.x, rc.y),
            new Point(rc.x, rc.y + rc.height),
            new Point(rc.x + rc.width, rc.y + rc.height),
            new Point(rc.x + rc.width, rc.y),
            new Point(rc.x, rc.y)};
        return pt;
    }

    public static Point[] DiamondPoints(Rectangle rc) {
        // Integer halves put the middle vertices one pixel left of or above the true centre for
        // odd sizes, e.g. a width of 11 gives half_wide 5.
        final int half_wide = rc.width / 2;
        final int half_high = rc.height / 2;
        final Point pt[] = {
            new Point(rc.x, rc.y + half_high),
            new Point(rc.x + half_wide, rc.y),
            new Point(rc.x + rc.width, rc.y + half_high),
            new Point(rc.x + half_wide, rc.y + rc.height),
            new Point(rc.x, rc.y + half_high)};
        return pt;
    }

    /**
     * Flat base along the bottom edge, with the apex at the top centre.
     */
    public static Point[] TrianglePoints(Rectangle rc) {
        final int half_wide = rc.width / 2;
        final Point pt[] = {
            new Point(rc.x, rc.y + rc.height),
            new Point(rc.x + half_wide, rc.y),
            new Point(rc.x + rc.width, rc.y + rc.height),
            new Point(rc.x, rc.y + rc.height)};
        return pt;
    }

    public static Point[] HexPoints(Rectangle rc) {
        // For rc (0,0,90,40), third_wide 30 and half_high 20 give
        // (0,20),(30,0),(60,0),(90,20),(60,40),(30,40),(0,20). Thirds are floored, so a width of
        // 100 makes the top edge span 33 to 66 and the right slope 34 wide.
        final int third_wide = rc.width / 3;
        final int half_high = rc.height / 2;
        final Point pt[] = {
            new Point(rc.x, rc.y + half_high), // Start here..
            new Point(rc.x + third_wide, rc.y), // Top L
            new Point(rc.x + third_wide * 2, rc.y), // Top R
            new Point(rc.x + rc.width, rc.y + half_high), // right middle
            new Point(rc.x + third_wide * 2, rc.y + rc.height), // bottom R
            new Point(rc.x + third_wide, rc.y + rc.height), // bottom L
            new Point(rc.x, rc.y + half_high)};
        return pt;
    }

    public static Point[] OctagonPoints(Rectangle rc) {
        // Corners are cut at a third of each side, and the remainder of the integer division goes
        // to the last third; e.g. a height of 10 puts the side vertices at 3 and 6.
        final int third_wide = rc.width / 3;
        final int third_high = rc.height / 3;
        final Point pt[] = {
            new Point(rc.x, rc.y + third_high), // Start here..
            new Point(rc.x + third_wide, rc.y), // Top L
            new Point(rc.x + third_wide * 2, rc.y), // Top R
            new Point(rc.x + rc.width, rc.y + third_high), // right upper
            new Point(rc.x + rc.width, rc.y + third_high * 2), // right lower
            new Point(rc.x + third_wide * 2, rc.y + rc.height), // bottom R
            new Point(rc.x + third_wide, rc.y + rc.height), // bottom L
            new Point(rc.x, rc.y + third_high * 2), // left lower
            new Point(rc.x, rc.y + third_high), // Close polygon.
        };
        return pt;
    }

    /**
     * Copies the coordinates out of the Points, so later changes to those Point objects do not
     * move the polygon.
     */
    public static Polygon ToPolygon(Point[] pt) {
        int[] xx = new int[pt.length];
        int[] yy = new int[pt.length];
        for (int ss = 0; ss < pt.length; ss++) {
            xx[ss] = pt[ss].x;
            yy[ss] = pt[ss].y;
        }
        return new Polygon(xx, yy, pt.length);
    }

    /**
     * Xfrm the given shape to a GENERAL shape. Freeze, for example after
     * rotation is applied.
     */
    public static GeneralPath ToGeneralPath(Polygon shape) {
        // Even-odd winding with room for npoints; appending with connect true would join the
        // outline to an earlier segment, but the path is still empty here.
        GeneralPath result = new GeneralPath(GeneralPath.WIND_EVEN_ODD, shape.npoints);
        result.append(shape, true);
        return result;
    }

    // Given POINT is the center point ...
    public static java.awt.Shape Rotate(Point ptCenter, java.awt.Shape shape, double angdeg) {
        // Normalises the angle to [0, 360): -90 becomes 270 and 725 becomes 5. Positive angles
        // turn from the +x axis toward +y, which is clockwise on screen.
        while (angdeg >= 360) {
            angdeg -= 360;
        }
        while (angdeg < 0) {
            angdeg += 360;
        }
        AffineTransform at = AffineTransform.getRotateInstance(Math.toRadians(angdeg), ptCenter.x, ptCenter.y);
        return at.createTransformedShape(shape);
    }

    public static java.awt.Shape Rotate(Polygon pg, double degRotate) {

        // The centre of rotation is whatever PolyFun.GetMedianPoint returns for the polygon.
        return Rotate(PolyFun.GetMedianPoint(pg), pg, degRotate);
    }

    // A box crossed by both diagonals.
    public static Point[] ErrorPoints(Rectangle rc) {
        // Draws the box, retraces the left edge to bottom-left, runs the bottom-left to top-right
        // diagonal, then goes down the right edge; the polygon's closing edge from bottom-right to
        // top-left supplies the second diagonal.
        final Point pt[] = {
            new Point(rc.x, rc.y),
            new Point(rc.x, rc.y + rc.height),
            new Point(rc.x + rc.width, rc.y + rc.height),
            new Point(rc.x + rc.width, rc.y),
            new Point(rc.x, rc.y),
            new Point(rc.x, rc.y + rc.height),
            new Point(rc.x + rc.width, rc.y),
            new Point(rc.x + rc.width, rc.y + rc.height)
        };
        return pt;
    }
}
