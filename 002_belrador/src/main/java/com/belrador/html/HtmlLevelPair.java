/*
 * Supplies HtmlLevelCatcher.Parse with one plain tag pair and appends sSuffix right after that
 * pair's opening tag at the set nesting level. BetweenBinaryTag separately cuts text down to what
 * lies between a tag's first opening and closing.
 */
package com.belrador.html;

/** THe recording config of a <TAG> ... </TAG> pair at a given level.
 */
public class HtmlLevelPair implements iHtmlLevelInjector {

  public String sTagOn = null;
  public String sTagOff = null;

  public String sSuffix = "";
  public int iLevel = 0;

    public HtmlLevelPair(String sReflectiveTag, int iLevel, String sSuffix) {
        this.sTagOn = "<" + sReflectiveTag + ">";
        this.sTagOff = "</" + sReflectiveTag + ">";
        this.iLevel = iLevel;
        this.sSuffix = sSuffix;
    }

    @Override
    public String queryTargetOn() {
        return sTagOn;
    }

    @Override
    public String queryTargetOff() {
        return sTagOff;
    }

    @Override
    public int queryTargetLevel() {
        return iLevel;
    }

    @Override
    public void doBefore(StringBuilder sb) {
    }

    @Override
    public void doAfter(StringBuilder sb) {
        // Runs just after the opening tag is written, so sSuffix lands inside the element.
        sb.append(sSuffix);
    }

    // Very expensive HACK:
    public static String BetweenBinaryTag(String sText, String sTag) {
        // Find its start:
        int iPos = sText.indexOf("<" + sTag);
        if(iPos != -1) {
            // And strip it out:
            sText = sText.substring(iPos + 1, sText.length());
            // Searches the already cut text, so for "x<b id=1>hi</b>" and "b" it finds the end of
            // the opening tag, giving "hi</b>", then "hi".
            iPos = sText.indexOf(">");
            if(iPos != -1) {
                // And Clip:
                sText = sText.substring(iPos + 1, sText.length());
            }
        }
        // Find its end:
        iPos = sText.indexOf("</" + sTag);
        if(iPos != -1) {
            // And Clip:
            sText = sText.substring(0, iPos);
        }
        return sText;
    }
}
