/*
 * Supplies fixed HTML for the top and left pages of a frameset, each a minimal document with a
 * single small heading.
 */
package com.belrador.templates;

import java.io.File;

public class cFrame implements iFrame
{

    @Override
    public String getTopPage()
    {
        return "<html><body><h5>TOP PAGE</h5></body></html>";
    }

    @Override
    public String getLeftPage()
    {
        return "<html><body><h5>LEFT PAGE</h5></body></html>";
    }
    
    static public boolean createFrameset(File dirDest,iFrame frame,File centerPageAE)
    {
        return false;
    }
    
}
