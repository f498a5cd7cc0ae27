/*
 * Checks the geometry helpers against known numbers: button outlines and their rotation, the step
 * rule of a bouncing bubble, line stepping, a cell grid mapped to pixel rectangles, and a layout
 * that flows rectangles into rows. Most checks compare exact rectangles, so a change to an offset
 * or a rounding rule shows up.
 */
package com.belrador.graphics;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import org.junit.Test;

public class GeometryTest {

    @Test
    public void buttonOutlinesFillTheirRectangleAndRotateAboutTheCentre() {
        Rectangle rc = new Rectangle(10, 10, 90, 40);
        // Whatever the shape, each outline must touch all four sides of its 90 by 40 rectangle.
        for (Polygon pg : new Polygon[]{ButtonShapes.Square(rc), ButtonShapes.Diamond(rc),
            ButtonShapes.Octagon(rc), ButtonShapes.Triangle(rc), ButtonShapes.Hex(rc)}) {
            assertEquals(rc, pg.getBounds());
        }
        Polygon tri = ButtonShapes.Triangle(rc);
        // The path must replay the polygon's vertices in order, as one move followed by lines, and
        // then close.
        PathIterator it = ButtonShapes.ToGeneralPath(tri).getPathIterator(null);
        float[] pt = new float[6];
        for (int ss = 0; ss < tri.npoints; ss++, it.next()) {
            assertEquals(ss == 0 ? PathIterator.SEG_MOVETO : PathIterator.SEG_LINETO, it.currentSegment(pt));
            assertEquals(tri.xpoints[ss], pt[0], 0);
            assertEquals(tri.ypoints[ss], pt[1], 0);
        }
        assertEquals(PathIterator.SEG_CLOSE, it.currentSegment(pt));
        // A quarter turn about the centre 55,30 swaps width and height, so the 90 by 40 box
        // becomes 40 by 90 at 35,-15. A turn of -270 lands on the same bounds.
        Rectangle2D turned = ButtonShapes.Rotate(ButtonShapes.Hex(rc), 90).getBounds2D();
        assertEquals(35, turned.getX(), 1e-6);
        assertEquals(-15, turned.getY(), 1e-6);
        assertEquals(40, turned.getWidth(), 1e-6);
        assertEquals(90, turned.getHeight(), 1e-6);
        assertEquals(turned, ButtonShapes.Rotate(ButtonShapes.Hex(rc), -270).getBounds2D());
    }

    @Test
    public void bubbleBouncesOffTheEdges() {
        BubbleMotion motion = new BubbleMotion();
        Point pt = new Point(50, 50);
        // The first step from 50,50 moves one pixel up and one left and touches no edge, so Next
        // returns false.
        assertFalse(motion.Next(pt, 10, 10, 100, 100));
        assertEquals(new Point(49, 49), pt);

        pt.x = 95;
        // At x 95, a bubble 10 wide crosses the right edge at 100, so Next reports a bounce and
        // turns away from north-west.
        assertTrue(motion.Next(pt, 10, 10, 100, 100));
        assertNotEquals(BubbleMotion.movement.NorthWest, motion.trend);
        // Each of the four edge checks may turn and step twice before the last step.
        int reach = 6 * motion.MaxRate();
        // Over many steps, the bubble must never go further than reach past any edge.
        for (int ss = 0; ss < 2000; ss++) {
            motion.Next(pt, 10, 10, 100, 100);
            assertTrue(pt.toString(), pt.x > -reach && pt.x + 10 <= 100 + reach);
            assertTrue(pt.toString(), pt.y > -reach && pt.y + 10 <= 100 + reach);
        }
    }

    @Test
    public void lineStepsAndSlope() {
        // From 0,0 to 10,5 each step is one in x and one in y; from 0,0 to the steep 2,10 it is 0
        // in x and 1 in y. At x 4 on the line to 10,5, calcY gives y 2.
        assertEquals(new Point(1, 1), LineCalc.lineDDA(0, 0, 10, 5));
        assertEquals(new Point(0, 1), LineCalc.lineDDA(new Point(0, 0), new Point(2, 10)));
        assertEquals(new Point(4, 2), LineCalc.calcY(4, new Point(0, 0), new Point(10, 5)));
    }

    @Test
    public void cellGridCoversTheMap() {
        // A 100 by 100 map cut into 25 by 25 cells holds four rows of four, so 16 cells.
        CellMapPixel map = new CellMapPixel(100, 100, 25, 25);
        assertEquals(16, map.getCellCount());
        Rectangle all = new Rectangle();
        java.util.HashSet<Rectangle> seen = new java.util.HashSet<>();
        // Every cell lies inside the map, all 16 rectangles are distinct, and their union is the
        // whole map.
        for (int ss = 0; ss < 16; ss++) {
            Rectangle cell = map.getDrawable(ss);
            assertTrue(new Rectangle(0, 0, 100, 100).contains(cell));
            seen.add(cell);
            all = ss == 0 ? cell : all.union(cell);
        }
        assertEquals(16, seen.size());
        assertEquals(new Rectangle(0, 0, 100, 100), all);

        CellMapPixel row = new CellMapPixel(100, 25, 25, 25);
        // In a single-row map, cell 3 is the fourth column, starting at x 75.
        assertEquals(new Rectangle(75, 0, 25, 25), row.getDrawable(3));

        CellMapPoint placed = new CellMapPoint(new Point(10, 20), 100, 100, 25, 25);
        // With origin 10,20, cell 5 is row 1, column 1, so it starts at 10 plus 25 and 20 plus 25.
        assertEquals(new Rectangle(35, 45, 25, 25), placed.getCellRect(5));
        assertEquals(new Rectangle(25, 50, 25, 25), placed.getCellRect(new Point(47, 60)));
    }

    @Test
    public void layoutWrapsRowsAndBreaksOnNextLine() {
        Rectangle r = new Rectangle(0, 0, 50, 20);
        // Three 50-wide rectangles fit across 200 from a margin of 11, stepping 60; the fourth
        // wraps down by its height plus 10.
        Rectangle[] out = DynamicLayout.Layout(new Rectangle[]{r, r, r, r}, 200, 200, null);
        assertArrayEquals(new Rectangle[]{new Rectangle(11, 11, 50, 20), new Rectangle(71, 11, 50, 20),
            new Rectangle(131, 11, 50, 20), new Rectangle(11, 41, 50, 20)}, out);
        // The encoded NextLine marker breaks the row and yields no rectangle of its own, so three
        // inputs give two outputs.
        out = DynamicLayout.Layout(new Rectangle[]{r, DynamicRectCodes.Encode(DynamicRectCodes.RectCode.NextLine), r}, 200, 200, null);
        assertArrayEquals(new Rectangle[]{new Rectangle(11, 11, 50, 20), new Rectangle(11, 41, 50, 20)}, out);
    }
}
