/*
 * Builds an HTML page holding the background, title and payload tokens, for TemplateMacro.Expand
 * to fill in. The page opening and closing are separate protected methods, so a subclass can wrap
 * them around a different middle.
 */
package com.belrador.templates;

public class cBETemplate implements iTemplate
{
    protected String beginTemplate() {
        String sTemplate = "<html><body  bgcolor=\"#C0C0C0\" text=\"#000000\" background=\"";       
        // The token sits inside the quoted background attribute, so its replacement becomes the
        // image path.
        sTemplate += TOKEN_BACKGROUND;
        sTemplate += "\" bgproperties=\"fixed\">"; 
        return sTemplate;
    }
    protected String endTemplate() {
        return "</body></html>";
    }
  
    @Override
    public String getTemplate()
    {
        String sTemplate = beginTemplate();
        sTemplate += "<br><center><h2><font color=ffffff>";
        sTemplate += TOKEN_TITLE;
        sTemplate += "</font></h2><table border=3 bgcolor=white cellspacing=3 bordercolor=blue width=70%><tr><td>";
        sTemplate += TOKEN_PAYLOAD;
        sTemplate += "</tr></td></table></center>";
        sTemplate += endTemplate();
        return sTemplate;
      }  
}
