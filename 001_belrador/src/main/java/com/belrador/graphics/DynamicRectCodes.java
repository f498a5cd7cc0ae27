/*
 * Encodes layout commands inside Rectangle values, marking a line break with x set to -1. Any
 * rectangle with that x decodes as NextLine, and Actual counts the rest, which DynamicLayout uses
 * to size its output.
 */
package com.belrador.graphics;

import java.awt.Rectangle;

public class DynamicRectCodes {

    public static enum RectCode {

        NextLine,
        None
    };

    static public Rectangle Encode(RectCode code) {
        switch (code) {
            case NextLine:
                return new Rectangle(-1, 0, 0, 0);
        }
        return new Rectangle();
    }

    static public RectCode Decode(Rectangle rect) {
        if (rect.x == -1) {
            return RectCode.NextLine;
        }
        return RectCode.None;
    }

    static public int Actual(Rectangle[] rects) {
        int iTally = 0;
        for (Rectangle rect : rects) {
            if (DynamicRectCodes.Decode(rect) == DynamicRectCodes.RectCode.None) {
                iTally++;
            }
        }
        return iTally;
    }
}
