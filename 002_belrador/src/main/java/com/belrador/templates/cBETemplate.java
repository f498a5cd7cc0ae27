package com.belrador.templates;

/**
 * Specialized "bulletin" format primitives ...
 */
public class cBETemplate implements iTem
    {

    // beginTemplate ...
    protected String beginTemplate()
        {
        String strRet = "<html><body  bgcolor=" + "\"#C0C0C0\" " + "text=" + "\"#000000\" "
        + "background=" + "\"";
        strRet += iTem.TOKEN_BACKGROUND;
        strRet += "\" bgproperties=" + "\"fixed\"" + ">";
        return strRet;
        }

    // endTemplate ..
    protected String endTemplate()
        {
        return "</body></html>";
        }

    public String getTemplate()
        {
        String strRet = beginTemplate();
        strRet += "<br><center><h2><font color=ffffff>";
        strRet += iTem.TOKEN_TITLE;
        strRet += "</font></h2>"
        + "<table border=3 bgcolor=white cellspacing=3 bordercolor=blue width=70%>"
        + "<tr><td>";
        strRet += iTem.TOKEN_PAYLOAD;
        strRet += "</tr></td></table></center>";
        strRet += endTemplate();
        return strRet;
        }

    }
