package com.belrador.html;

import com.belrador.logger.StatusLog;

public class HtmlTagNormalizer implements iHtmlTagManager {
  boolean bRemoveAllFonts = false;

  public HtmlTagNormalizer(boolean bRemoveAllFonts) {
    this.bRemoveAllFonts = bRemoveAllFonts;
  }

  String[] aSimplify = {"p", "b", "br", "hr", "h1", "h2", "h3", "li", "ol"};
  String[] aPassThru = {"a", "table", "td", "tr", "applet", "div", "php"};
  String[] aBigReject = {"body", "html"};

  /**
   * Order matters. Fonts are kept first, then body and html are dropped, then pass-through tags
   * are copied whole, then simplified tags lose their attributes. Any other tag is dropped.
   */
  public void manageHtmlExpression(String sExpression, StringBuilder sb, StatusLog log) {
    // Only one space after '<' is removed, so "<  font" is not seen as a font tag.
    String sLower = sExpression.replace("< ", "<");
    sLower = sLower.toLowerCase();

    // Avoid FONT tags when necessary:
    if(bRemoveAllFonts == false) {
      if(sLower.contains("<font")) {
        sb.append(sExpression);
        return;
      }
    }

    // Avoid troublesome tags
    if(TextHelper.HasTags(sExpression, aBigReject) != TextHelper.TagType.tt_None)
      return;

    // Pass through tagsets
    if(TextHelper.HasTags(sExpression, aPassThru) != TextHelper.TagType.tt_None) {
      sb.append(sExpression);
      return;
    }

    // Simplify the tagset:
    TextHelper.TagType tt = TextHelper.HasTags(sExpression, aSimplify);
    if(tt != TextHelper.TagType.tt_None) {
      String sTag = TextHelper.WhichTag(sExpression, aSimplify);
      sb.append(TextHelper.MkTag(sTag, tt));
    }
  }

  public void startDoc(StringBuilder stream, StatusLog log) {
    stream.append("<html><body>");
  }
  public void endDoc(StringBuilder stream, StatusLog log) {
    stream.append("</body></html>");
  }
}
