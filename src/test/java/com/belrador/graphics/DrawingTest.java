/*
 * Exercises the painting helpers by drawing into off-screen images and counting pixels of a known
 * colour. The bar chart draws into a buffered image through a panel whose getGraphics is
 * overridden, so its output can be inspected. The other helpers get a Graphics2D directly, and the
 * checks cover both the pixels touched and whether the caller's colour is left as it was. Image
 * buttons are laid out, pressed and released with a click handler that records each call, and font
 * specs and word wrapping are checked against real font metrics.
 */
package com.belrador.graphics;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import org.junit.Test;

public class DrawingTest {

    /**
     * Counts the pixels in area whose packed ARGB equals rgb. An opaque image reports full alpha,
     * so it matches Color.getRGB; the area must lie inside the image or getRGB throws.
     */
    private static int count(BufferedImage img, Rectangle area, int rgb) {
        int tally = 0;
        for (int y = area.y; y < area.y + area.height; y++) {
            for (int x = area.x; x < area.x + area.width; x++) {
                if (img.getRGB(x, y) == rgb) {
                    tally++;
                }
            }
        }
        return tally;
    }

    @Test
    public void barChartPaintsOnlyRealValues() {
        BufferedImage img = new BufferedImage(99, 100, BufferedImage.TYPE_INT_RGB);
        // Any drawing the chart does through getGraphics goes into img, where its pixels can be
        // counted.
        JPanel pan = new JPanel() {
            @Override
            public Graphics getGraphics() {
                return img.createGraphics();
            }
        };
        pan.setSize(99, 100);
        // Three values on a 99-pixel-wide panel give each one a 33-pixel column. The middle value
        // holds the null marker and must stay unpainted, and 4 must paint more red than 2.
        BarChart.DataPoint[] values = {new BarChart.DataPoint(2), new BarChart.DataPoint(BarChart.NULL_VALUE),
            new BarChart.DataPoint(4)};
        assertTrue(BarChart.PaintActiveBars(pan, values));
        int red = Color.RED.getRGB();
        assertTrue(count(img, new Rectangle(0, 0, 33, 100), red) > 0);
        assertEquals(0, count(img, new Rectangle(33, 0, 33, 100), red));
        assertTrue(count(img, new Rectangle(66, 0, 33, 100), red) > count(img, new Rectangle(0, 0, 33, 100), red));
        // With both real values marked as errors, nothing is left to paint and the call returns
        // false.
        values[0].asError();
        values[2].asError();
        assertFalse(BarChart.PaintActiveBars(pan, values));
    }

    @Test
    public void drawHelpersFillEdgesAndRestoreColour() {
        BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.BLUE);
        // Corners 10,10 and 60,30 make a 50 by 20 box. Exactly 1000 red pixels means the box is
        // filled, with the right and bottom edges exclusive.
        PointRect rect = new PointRect();
        rect.left = 10;
        rect.top = 10;
        rect.right = 60;
        rect.bottom = 30;
        DrawX.DrawRect(g, rect, Color.RED);
        assertEquals(1000, count(img, new Rectangle(0, 0, 100, 100), Color.RED.getRGB()));
        // The helper must restore the colour the caller had set.
        assertEquals(Color.BLUE, g.getColor());

        // The text area starts at the given corner 5,7 and extends by the measured size, so right
        // is 5 plus the width and bottom is 7 plus the height.
        Point size = DrawX.getTextExtents(g, "abc", new Point());
        PointRect area = new DrawX().getTextArea(g, 5, 7, "abc", new PointRect());
        assertEquals(5 + size.x, area.right);
        assertEquals(7 + size.y, area.bottom);

        // The map starts at origin 10,20 and is 50 by 50, with 25 by 25 cells. Drawing the whole
        // map returns its bounds, and drawing for point 30,30 returns the 25 by 25 rectangle at
        // 25,25.
        CellMapButtons buttons = new CellMapButtons(new Point(10, 20), 50, 50, 25, 25);
        g.setColor(Color.GRAY);
        assertEquals(new Rectangle(10, 20, 50, 50), buttons.draw(g));
        assertEquals(new Rectangle(25, 25, 25, 25), buttons.draw(g, new Point(30, 30), false));
        CellEffects.Draw(g, Color.GREEN, new Rectangle(70, 70, 20, 20), true);
        assertEquals(Color.GRAY, g.getColor());
        // Masking off alpha leaves zero only for black, the new image's colour, so a nonzero value
        // shows that something was drawn at the map origin and at the effect's corner.
        assertNotEquals(0, img.getRGB(10, 20) & 0xffffff);
        assertNotEquals(0, img.getRGB(70, 70) & 0xffffff);
    }

    @Test
    public void imageButtonsLayOutAndFireOnPress() {
        BufferedImage img = new BufferedImage(50, 20, BufferedImage.TYPE_INT_RGB);
        ArrayList<ImageButton> buttons = new ArrayList<>();
        // Four 50 by 20 buttons in a 200 by 200 area fit three to a row, stepping 60 pixels from a
        // margin of 11. The fourth wraps to the second row at y 41, which is 11 plus 20 plus 10.
        ImageButton.Create(new String[]{"A", "B", "C", "D"}, buttons, img, 200, 200);
        assertEquals(4, buttons.size());
        assertEquals(new Rectangle(11, 41, 50, 20), buttons.get(3).getRect());

        ArrayList<ImageButton> infoButtons = new ArrayList<>();
        // Each info entry gives a label and two images, and the second image may be null. The
        // rectangles follow the same 60-pixel column step.
        ImageButton.Create(new ImageButtonInfo[]{new ImageButtonInfo("one", img, null),
            new ImageButtonInfo("two", new BufferedImage(50, 20, BufferedImage.TYPE_INT_RGB), img)}, infoButtons, 200, 200);
        assertEquals(new Rectangle(11, 11, 50, 20), infoButtons.get(0).getRect());
        assertEquals(new Rectangle(71, 11, 50, 20), infoButtons.get(1).getRect());

        List<Integer> fired = new ArrayList<>();
        for (ImageButton btn : infoButtons) {
            // Each handler records the id of the button that fired, so the list keeps the order of
            // the calls.
            btn.setClick(obj -> fired.add(((ImageButton) obj).getBtnId()));
        }
        // Point 80,20 lies inside the second button, which spans 71 to 121 across and 11 to 31
        // down. Pressing it marks the button down and shifts its rectangle 5 pixels right and 5
        // down.
        assertTrue(ImageButton.DoPressed(infoButtons, new Point(80, 20), true));
        assertTrue(infoButtons.get(1).getDown());
        assertEquals(new Rectangle(76, 16, 50, 20), infoButtons.get(1).getRect());
        // A point outside every button makes DoPressed return false.
        assertFalse(ImageButton.DoPressed(infoButtons, new Point(5, 5), true));
        ImageButton.ReleaseAllButtons(infoButtons);
        // Across the press at 80,20, the miss at 5,5 and the release, the handlers fire for ids 1,
        // 0 and 1 in that order.
        assertEquals(java.util.Arrays.asList(1, 0, 1), fired);
        assertFalse(infoButtons.get(1).getDown());
    }

    @Test
    public void fontSpecAndWrapping() {
        FontInfo info = new FontInfo();
        info.setName("Serif");
        info.setSize(12);
        info.setBold();
        // Bold is stored as style 1, the value of Font.BOLD. Each of name, size and style ends
        // with a semicolon.
        assertEquals("Name=Serif;Size=12;Style=1;", info.toString());
        FontInfo back = FontInfo.FromString(info.toString());
        assertEquals(info.toString(), back.toString());
        // A spec that gives only a name does not keep it: the result falls back to plain
        // Monospaced at size 24.
        assertEquals("Name=Monospaced;Size=24;Style=0;", FontInfo.FromString("Name=Serif").toString());

        Font font = new Font("Monospaced", Font.PLAIN, 12);
        FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(font);
        // The width is one pixel more than the first three words need, so they fit on one line and
        // the fourth word does not.
        int width = fm.stringWidth("one two three") + 1;
        List lines = FontWrap.WrapLines("one two three four five\n  six  seven", fm, width);
        // The newline forces a break, and the runs of spaces around six and seven are collapsed.
        assertEquals(java.util.Arrays.asList("one two three", "four five", "six seven"), lines);

        JPanel pan = new JPanel();
        pan.setFont(font);
        pan.setSize(200, 100);
        // In a panel 200 wide, the centred x is half the width minus half the text width, within
        // one pixel. A null panel gives the origin.
        Point pt = FontWrap.Center(pan, "Hi");
        assertEquals(100 - fm.stringWidth("Hi") / 2, pt.x, 1);
        assertEquals(new Point(), FontWrap.Center(null, "Hi"));
    }
}
