package com.belrador.templates;

import com.belrador.html.TableTagset;

/**
 * Uses Tables.
 */
public class cTable implements iTable
    {

    public String beginDoc()
        {
        return "<html><body>";
        }

    public String endDoc()
        {
        return "</body></html>";
        }

    public String beginTable()
        {
        return TableTagset.Define(1, "white", 7, "green", 90);
        }

    public String endTable()
        {
        return "</table>";
        }

    public String beginItem()
        {
        return "<tr><td><h3>";
        }

    public String endItem()
        {
        return "</h3></td></tr>";
        }


    }
