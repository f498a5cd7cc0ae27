/*
 * Holds a foreground and a background colour, defaulting to black on light grey.
 */
package com.belrador.graphics;

import java.awt.Color;

public class ColorPair {

    public Color Fore = Color.BLACK;
    public Color Back = Color.LIGHT_GRAY;

    public ColorPair() {
    }
}
