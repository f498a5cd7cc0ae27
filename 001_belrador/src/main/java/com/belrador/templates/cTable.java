/*
 * Returns the HTML fragments that open and close a document, a table and each row. Callers nest
 * them as document, table, then one beginItem and endItem pair around each item's text.
 */
package com.belrador.templates;

import com.belrador.html.TableTagset;

public class cTable implements iTable
{

    @Override
    public String beginDoc()
    {
        return "<html><body>";
    }

    @Override
    public String endDoc()
    {
        return "</body></html>";
    }

    @Override
    public String beginTable()
    {
        return TableTagset.Define(1,"white",7,"green",90);
    }

    @Override
    public String endTable()
    {
        return "</table>";
    }

    @Override
    public String beginItem()
    {
        return "<tr><td><h3>";
    }

    @Override
    public String endItem()
    {
        return "</h3></td></tr>";
    }

}
