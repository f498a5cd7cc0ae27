package com.belrador.html;

import com.belrador.Text;

public class TextHelper {
  /** HTML might come from anywhere - a Browser, FTP, E-Mail, etc. Make it fine. */
  public static String Normalize(String sText) {
    return Text.Dos2Unix(sText);
  }

  public static String ToHtmlLines(String sText) {
    // The pattern is a regex, but "\n" has no special meaning there.
    return Normalize(sText).replaceAll("\n", "<br>");
  }

  public static String ToHtmlPara(String sText) {
    return Normalize(sText).replaceAll("\n\n", "<br><br>");
  }

  public static String Html2Text(String sText) {
    return Text.RemoveHtmlTags(sText);
  }

  public static String ToHtml(String sText) {
    // Paragraph breaks are converted before single lines. "a\n\nb" becomes "a<br><br>b".
    String sResult = TextHelper.ToHtmlPara(sText);
    sResult = TextHelper.ToHtmlLines(sResult);
    return sResult;
  }

  // Needed for IndexOf, Substring, etc. - which are case sensitive
  public static String LowerHtmlTags(String sBuffer) {
    // Characters are read from lcString by index, which assumes lowercasing keeps the length the
    // same.
    String lcString = sBuffer.toLowerCase();
    StringBuilder sb = new StringBuilder(sBuffer.length());
    boolean bLowerCaseOn = false;
    for(int ss = 0; ss < sBuffer.length(); ss++) {
      char ch = sBuffer.charAt(ss);
      if(ch == '<') {
        bLowerCaseOn = true;
        sb.append(ch);
      } else if(ch == '>') {
        bLowerCaseOn = false;
        sb.append(ch);
      } else {
        if(bLowerCaseOn) {
          if(ch == ' ')
            bLowerCaseOn = false;
        }
        if(bLowerCaseOn)
          ch = lcString.charAt(ss);
        sb.append(ch);
      }
    }
    return sb.toString();
  }

  public enum TagType {
    tt_None, tt_First, tt_Last, tt_FirstLast,
    tt_PrefixOnly,  tt_SuffixOnly
  }
  /**
   * tt_None gives "". tt_PrefixOnly and tt_SuffixOnly both give "</tag ".
   */
  public static String MkTag(String sBareTag, TagType tt) {
    String sResult = "";
    switch(tt) {
      case tt_First:
        sResult = "<" + sBareTag + ">";
        break;
      case tt_Last:
        sResult = "</" + sBareTag + ">";
        break;
      case tt_FirstLast:
        sResult = "<" + sBareTag + "/>";
        break;
      case tt_PrefixOnly:
        sResult = "</" + sBareTag + " ";
        break;
      case tt_SuffixOnly:
        sResult = "</" + sBareTag + " ";
        break;
    }
    return sResult;
  }

  /**
   * Returns the first entry in array order that matches any of the forms, or "" if none does.
   */
  static String WhichTag(String sExpression, String[] aSimplify) {
    String sLower = sExpression.toLowerCase();
    for (int ss = 0; ss < aSimplify.length; ss++) {
      String sx = aSimplify[ss].toLowerCase();
      if (sLower.contains("<" + sx + ">")) {
        return sx;
      }
      if (sLower.contains("</" + sx + ">")) {
        return sx;
      }
      if (sLower.contains("<" + sx + "/>")) {
        return sx;
      }
      if (sLower.contains("<" + sx + " ")) {
        return sx;
      }
      if (sLower.contains("</" + sx + " ")) {
        return sx;
      }
    }
    return "";
  }

  /**
   * Returns the first form matched for the first listed tag that matches. The tt_SuffixOnly test
   * repeats the tt_Last test, so tt_SuffixOnly is never returned.
   */
  static TagType HasTags(String sExpression, String[] aBigReject) {
    String sLower = sExpression.toLowerCase();
      for(int ss = 0; ss < aBigReject.length; ss++) {
        String sx = aBigReject[ss].toLowerCase();
        if(sLower.contains("<" + sx + ">")) {
            return TagType.tt_First;
        }
        if(sLower.contains("</" + sx + ">")) {
            return TagType.tt_Last;
        }
        if(sLower.contains("<" + sx + "/>")) {
            return TagType.tt_FirstLast;
        }
        if(sLower.contains("<" + sx + " ")) {
            return TagType.tt_PrefixOnly;
        }
        if(sLower.contains("</" + sx + ">")) {
            return TagType.tt_SuffixOnly;
        }

      }
    return TagType.tt_None;
  }
}
