package com.belrador.html;

/** Injects content around tag pairs found at a given nesting level,
 *  as directed by an iHtmlLevelInjector.
 */
public class HtmlLevelCatcher {
  public static final String CODE_ON = "\u00fd";
  public static final byte BYTE_ON = (byte)-3;
  public static final String CODE_OFF = "\u00fe";
  public static final byte BYTE_OFF = (byte)-2;

  /** Tag Injector Implementation.
   *
   * @param sBuffer A text HTML stream - normally the content of a file, handily des2unix'ed into a String.
   * @param info iHtmlLevelInjector Implementation.
   * @return A new HTML string. Will be salvageable, but will not be 100% identical.
   */
  public static String Parse(String sBuffer, iHtmlLevelInjector info) {
    // Replaces each target tag with a one-character marker, then rebuilds the text char by char,
    // tracking nesting depth. At the requested depth the opening tag is wrapped with doBefore and
    // doAfter.
    char zbyte;
    StringBuilder sb = new StringBuilder(sBuffer.length() * 2);
    String sDum = TextHelper.LowerHtmlTags(sBuffer);
    // Whitespace them, so our magic can filter properly:
    sDum = sDum.replace(CODE_ON, " ");
    sDum = sDum.replace(CODE_OFF, " ");
    // Popsicle Stick so we can avoid a proper parser les hack:
    sDum = sDum.replaceAll(info.queryTargetOn().toLowerCase(), CODE_ON);
    sDum = sDum.replaceAll(info.queryTargetOff().toLowerCase(), CODE_OFF);
    char[] array = sDum.toCharArray();
    int iLevel = 0;
    for(int ss = 0; ss < array.length; ss++) {
      zbyte = array[ss];
      if(zbyte != 0) {
        if(zbyte == CODE_OFF.charAt(0)) {
          --iLevel;
          sb.append(info.queryTargetOff());
        } else if(zbyte == CODE_ON.charAt(0)) {
          ++iLevel;
          if(info.queryTargetLevel() == iLevel) {
              info.doBefore(sb);
              sb.append(info.queryTargetOn());
              info.doAfter(sb);
              continue;
          }
          sb.append(info.queryTargetOn());
        } else {
          sb.append(zbyte);
        }
      }
    }
    return sb.toString();
  }
}
