/*
 * Decides, for each tag span the HtmlCleanup scanners pass it, whether the tag is dropped, copied
 * or rebuilt, and wraps the output in one html/body pair. Both callbacks share one path, tested in
 * order: comments dropped, font tags kept only when bRemoveAllFonts is false, html and body
 * dropped, aPassThru tags copied, aSimplify tags rebuilt bare through TextHelper, any other tag
 * dropped.
 */
package com.belrador.html;

import com.belrador.logger.StatusLog;

public class HtmlTagNormalizer implements iHtmlTagEvent, iHtmlTagManager {
    
    public HtmlTagNormalizer(boolean bRemoveAllFonts)
    {
        this.bRemoveAllFonts = bRemoveAllFonts;
    }
    boolean bRemoveAllFonts = false;
    
    String  aSimplify[] = new String[]{"p","b","br","hr","h1","h2","h3","li", "ol"};
    String  aPassThru[] = new String[]{"a","table","td","tr","applet","div","php"};
    String  aBigReject[] = new String[]{"body","html"};

    @Override
    public void tagEvent(String sExpression,
        StringBuilder sb, StatusLog log) {
        
        String  str = sExpression.replace("< ","<").toLowerCase();
        
        // A comment gives no tag, whatever it holds.
        if (str.startsWith("<!--")) {
            return;
        }

        // The lowered copy is tested but the original is appended, so a kept font tag keeps its
        // case and attributes; with bRemoveAllFonts set, font tags match no list below and vanish.
        if ((!bRemoveAllFonts) && (str.contains("<font") || str.contains("</font"))) {
            //<font color="#000000">
            sb.append(sExpression);
            return;            
        }
        
        if (TextHelper.HasTags(sExpression,aBigReject) != TextHelper.TagType.tt_None) {
            return;
        }
        
        if (TextHelper.HasTags(sExpression,aPassThru) != TextHelper.TagType.tt_None) {
            sb.append(sExpression);
            return;            
        }
        
        // Example: <P class="x"> matches "<p ", giving tt_PrefixOnly and the rebuilt tag <p>.
        TextHelper.TagType  tt = TextHelper.HasTags(sExpression,aSimplify);
        if (tt != TextHelper.TagType.tt_None) {
            String  sTag = TextHelper.WhichTag(sExpression, aSimplify);
            sb.append(TextHelper.MkTag(sTag, tt));
        }
    }

    @Override
    public void manageHtmlExpression(String sExpression, StringBuilder sb, StatusLog log) {
        tagEvent(sExpression, sb, log);
    }

    @Override
    public void startDoc(StringBuilder stream, StatusLog log) {
        stream.append("<html><body>");
    }

    @Override
    public void endDoc(StringBuilder stream, StatusLog log) {
        stream.append("</body></html>");
    }
    
}
