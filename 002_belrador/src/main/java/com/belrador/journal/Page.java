package com.belrador.journal;

import java.io.File;

/**
 * One page of a Book: the file of one day.
 */
public class Page {

    protected File pwFile = null;

    public Page() {
    }

    /**
     * The page of day jDay of the book.
     */
    public Page(Book book, int jDay) {
        // The file is named by the day number alone, without padding. For example, day 45 is
        // home/45.
        pwFile = new File(book.pwHomeFolder.getPath() + File.separatorChar + jDay);
    }

    /**
     * The page stored in the file.
     */
    public static Page Open(File file) {
        Page page = new Page();
        page.pwFile = file;
        return page;
    }
}
