package com.belrador.journal;

import java.io.File;
import java.time.Year;

/**
 * Where books are kept by default.
 */
public class LibraryDefault {

    /**
     * The book of the current year: journal/YYYY under the user's home folder.
     */
    public static final File ROOT_DEFAULT = new File(new File(System.getProperty("user.home"), "journal"), Year.now().toString());
}
