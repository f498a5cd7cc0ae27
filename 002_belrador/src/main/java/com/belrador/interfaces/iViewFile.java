package com.belrador.interfaces;

public interface iViewFile extends iGetFile {
    /**
     * The values are character codes, compared as ints.
     */
    public static final int TYPE_TEXT = 'b';
    public static final int TYPE_HTML = 'c';

    /**
     * Indicate the viewable output
     * @return one of TYPE_TEXT or TYPE_HTML
     */
    public int queryType();
}
