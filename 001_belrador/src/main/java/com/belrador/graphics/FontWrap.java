/*
 * Breaks text into lines that fit a pixel width, using a FontMetrics, and finds where to draw a
 * string so it is centred on a component. WrapLines splits on newlines and passes each trimmed
 * line to WrapWords, which appends the wrapped pieces to a shared list.
 */
package com.belrador.graphics;

import com.belrador.Text;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class FontWrap {

    /**********************************************************************************************
     String Wrapping
     *********************************************************************************************/
    static public List WrapLines(String str, FontMetrics fm, int maxWidth) {
        String[] lines = Text.Split(str, '\n');
        List strings = new ArrayList();
        if (lines.length != 0) {
            for (String line : lines) {
                WrapWords(line.trim(), strings, fm, maxWidth);
            }
        }
        return strings;
    }

    /**
     * Greedy fill: a word joins the current line only while line width + word width + one space
     * width stays under maxWidth. With maxWidth 100, a 5-pixel space and a 60-pixel line, a
     * 30-pixel word fits, since 95 < 100. The first word of each line is always placed, even when
     * it is wider than maxWidth. Runs of spaces produce empty words, which are skipped, and a line
     * with no words adds nothing.
     */
    static public void WrapWords(String line, List list, FontMetrics fm, int maxWidth) {
        String[] words = Text.Split(line, ' ');
        StringBuilder sb = new StringBuilder();

        int iSpace = fm.stringWidth(" ");
        for (String word : words) {
            word = word.trim();
            if (word.isEmpty()) {
                continue;
            }
            if (sb.length() == 0) {
                sb.append(word);
            } else if (fm.stringWidth(sb.toString()) + fm.stringWidth(word) + iSpace < maxWidth) {
                sb.append(" ");
                sb.append(word);
            } else {
                list.add(sb.toString());
                sb = new StringBuilder();
                sb.append(word);
            }
        }
        if (sb.length() != 0) {
            list.add(sb.toString());
        }
    }

    /**
     * Returns the top-left corner of the string's bounding box when that box is centred on the
     * component; a null component or title gives (0, 0).
     */
    static public Point Center(Component comp, String title) {
        if ((comp == null) || (title == null)) {
            return new Point();
        }
        FontMetrics fm = comp.getFontMetrics(comp.getFont());
        Graphics gr = comp.getGraphics();
        Rectangle2D rect = fm.getStringBounds(title, gr);
        int x = (int) (comp.getWidth() / 2 - rect.getWidth() / 2);
        int y = (int) (comp.getHeight() / 2 - rect.getHeight() / 2);
        return new Point(x, y);
    }
}
