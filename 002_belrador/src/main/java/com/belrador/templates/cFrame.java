package com.belrador.templates;

import java.io.File;

/**
 * A basic frame-set implementation.
 */
public class cFrame implements iFrame
    {

    public String getTopPage()
        {
        return "<html><body><h5>" + "TOP PAGE" + "</h5></body></html>";
        }

    public String getLeftPage()
        {
        return "<html><body><h5>" + "LEFT PAGE" + "</h5></body></html>";
        }

    // Not implemented; always returns false.
    public static boolean createFrameset(File dirDest, iFrame frame, File centerPageAE)
        {
        return false;
        }

    }
