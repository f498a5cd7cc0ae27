package com.belrador.dates;

import com.belrador.file.FileX;
import com.belrador.file.TextReaderWriter;

import java.io.File;
import java.net.URL;

public class HtmlCalendarStyle {

    public enum CalStyles {
        normal, today, page, event, month, body, head
    }

    /**
     * As English names : note how the strings match the Enum code name 1:1.
     */
    public static String GetStyleName(CalStyles calStyles) {
        // Renaming a constant renames the CSS class emitted in every page.
        return calStyles.name();
    }

    /**
     * Returns the bundled style sheet, or "Error: Unable to locate calendar.css!".
     */
    public static String GetDefaultStyleSheet() {
        HtmlCalendarStyle obj = new HtmlCalendarStyle();
        final String source = "/com/belrador/dates/calendar.css";
        // The leading slash makes the path absolute on the classpath.
        final URL res = obj.getClass().getResource(source);
        if (null != res) {
            // Both lines go to standard output on every successful lookup.
            System.out.println(source);
            System.out.println(res.toString());
            return FileX.Download(res);
        }
        // This text is returned as sheet content, so CreateStyleSheet writes it to the file.
        return "Error: Unable to locate calendar.css!";
    }

    /**
     * This will create using the DEFAULT style-sheet for this utility.
     * 
     * @param file The file to write.
     * 
     * @param bOverwrite True means the existing file can be destroyed.
     * @return whether the file exists when not overwriting, else whether the write succeeded.
     */
    public static boolean CreateStyleSheet(File file, boolean bOverwrite) {
        // Loaded before the existence check, so the resource is read even when nothing is written.
        String str = GetDefaultStyleSheet();
        // With an existing file and no overwrite, the result is always true.
        if (file.exists() && !bOverwrite)
            return file.exists();
        else
            return TextReaderWriter.Replace(file, str);
    }

}
