/*
 * Detects Windows by finding "windows" in os.name, lower-cased under Locale.US so the default
 * locale cannot alter the letters.
 */
package com.belrador.system;

import java.util.Locale;

public class MsWindows extends DOS32
    {
    public static boolean IsWindows()
    {
    String OS = System.getProperty("os.name").toLowerCase(Locale.US);
    int iWin = OS.indexOf("windows");
    if (-1 != iWin)
	return true;
    return false;
    }
    }
