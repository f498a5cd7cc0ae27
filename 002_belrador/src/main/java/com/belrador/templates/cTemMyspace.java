package com.belrador.templates;

/**
 * A modified "greet" format - provides center window browser-friendly table.
 */
public class cTemMyspace implements iTem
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
        + "<h3><font color=ffffff><i>"
        + "~ for the hour ~"
        + "</i></font></h3>"
        + "<table border=3 bgcolor=white cellspacing=3 bordercolor=blue width=70%>"
        + "<tr><td>";
        strRet += iTem.TOKEN_PAYLOAD;
        strRet += "</tr></td></table></center>"
        + "<br><font color=FFFFFF>"
        + "&nbsp;&nbsp;&nbsp;" + "<b>For your site:</b> <i>" + "http://www.site.example/MaxApp.aspx" + "</i>"
        + "<br>"
        + "&nbsp;&nbsp;&nbsp;" + "<b>SOAP Service:</b> <i>" + "http://www.site.example/MightyMaxims/MightyMaxims.asmx" + "</i>"
        + "</font></body></html>";
        return strRet;
        }

    }
