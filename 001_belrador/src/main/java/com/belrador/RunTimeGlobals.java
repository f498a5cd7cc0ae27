package com.belrador;

import java.io.File;

/**
 * Settings and facts of the running program.
 */
public class RunTimeGlobals {

    /**
     * Report progress in detail.
     */
    public static boolean bVerbose = false;

    /**
     * True on Windows (DOS paths).
     */
    public static boolean IsDOS() {
        // Decided by the path separator alone: a backslash means DOS paths.
        return File.separatorChar == '\\';
    }
}
