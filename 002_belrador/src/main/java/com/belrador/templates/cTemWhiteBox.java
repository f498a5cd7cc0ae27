package com.belrador.templates;

/**
 * A modified version of BETemplate - provides a center white window for your browser-friendly use.
 */
public class cTemWhiteBox implements iTem
    {

    public String getTemplate()
        {
        String strRet = "";

        strRet = "<html><body  bgcolor=" + "\"#C0C0C0\" " + "text=" + "\"#000000\" "
        + "background=" + "\"";
        strRet += iTem.TOKEN_BACKGROUND;
        strRet += "\" bgproperties=" + "\"fixed\"" + ">";
        strRet += "<br><center><h2><font color=ffffff>";
        strRet += iTem.TOKEN_TITLE + "</font></h2>"
        + "<h3>&nbsp;</h3>"
        + "<table border=3 bgcolor=white cellspacing=3 bordercolor=blue width=70%>"
        + "<tr><td>";
        strRet += iTem.TOKEN_PAYLOAD;
        strRet += "</tr></td></table></center></body></html>";

        return strRet;
        }

    }
