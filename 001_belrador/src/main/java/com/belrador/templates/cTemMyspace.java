/*
 * Produces the same grey page layout as cTemWhiteBox, with the background, title and payload
 * tokens for TemplateMacro to replace. It adds an italic subtitle under the title and two labelled
 * address lines in white text below the table.
 */
package com.belrador.templates;

public class cTemMyspace implements iTemplate
{

    @Override
    public String getTemplate()
    {
        String sTemplate = "";
        sTemplate = "<html><body  bgcolor=\"#C0C0C0\" text=\"#000000\" background=\"";       
        sTemplate += TOKEN_BACKGROUND;
        sTemplate += "\" bgproperties=\"fixed\">"; 
        sTemplate += "<br><center><h2><font color=ffffff>";
        sTemplate += TOKEN_TITLE;
        sTemplate += "</font></h2><h3><font color=ffffff><i>~ for the hour ~</i></font></h3>";
        sTemplate += "<table border=3 bgcolor=white cellspacing=3 bordercolor=blue width=70%><tr><td>";
        // The payload token is the only content of the single table cell. TemplateMacro replaces
        // just its first occurrence.
        sTemplate += TOKEN_PAYLOAD;
        sTemplate += "</tr></td></table></center><br><font color=FFFFFF>";
        sTemplate += "&nbsp;&nbsp;&nbsp;<b>For your site:</b> <i>http://site.example/MaxApp.aspx</i><br>";
        sTemplate += "&nbsp;&nbsp;&nbsp;<b>SOAP Service:</b> <i>http://site.example/MightyMaxims/MightyMaxims.asmx</i>";
        sTemplate += "</font></body></html>";
        return sTemplate;
      } 
}
