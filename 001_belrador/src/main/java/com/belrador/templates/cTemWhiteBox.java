/*
 * Produces a full HTML page with the background token on a grey body, a white centred title token,
 * and the payload token inside a single-cell bordered white table at 70 percent width.
 */
package com.belrador.templates;

public class cTemWhiteBox implements iTemplate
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
        // The empty heading keeps the gap where cTemMyspace places its subtitle.
        sTemplate += "</font></h2><h3>&nbsp;</h3>";
        sTemplate += "<table border=3 bgcolor=white cellspacing=3 bordercolor=blue width=70%><tr><td>";
        sTemplate += TOKEN_PAYLOAD;
        sTemplate += "</tr></td></table></center></body></html>";
        return sTemplate;
      }        
}
