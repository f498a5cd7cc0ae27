package com.belrador.gui;

import java.awt.Window;

/**
 * Window helpers.
 */
public class Misc {

    /**
     * Centre the (packed) window on the screen.
     */
    public static void ScreenCenter(Window window) {
        // A null reference centres the window on the screen. The window's current size decides the
        // placement, so pack it first.
        window.setLocationRelativeTo(null);
    }
}
