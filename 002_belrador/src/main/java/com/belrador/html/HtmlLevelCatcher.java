package com.belrador.html;

/** Injects content around tag pairs found at a given nesting level,
 *  as directed by an iHtmlLevelInjector.
 */
public class HtmlLevelCatcher {
  public static final String CODE_ON = "\fd00";
  public static final byte BYTE_ON = (byte)-3;
  public static final String CODE_OFF = "\fe00";
  public static final byte BYTE_OFF = (byte)-2;

  /** Tag Injector Implementation.
   *
   * @param sBuffer A text HTML stream - normally the content of a file, handily des2unix'ed into a String.
   * @param info iHtmlLevelInjector Implementation.
   * @return A new HTML string. Will be salvageable, but will not be 100% identical.
   */
  public static String Parse(String sBuffer, iHtmlLevelInjector info) {
    // Replaces each target tag with a marker, then rebuilds the text byte by byte, tracking
    // nesting depth. At the requested depth the opening tag is wrapped with doBefore and doAfter.
    byte zbyte;
    StringBuilder sb = new StringBuilder(sBuffer.length() * 2);
    String sDum = TextHelper.LowerHtmlTags(sBuffer);
    // Whitespace them, so our magic can filter properly:
    sDum = sDum.replace(CODE_ON, " ");
    sDum = sDum.replace(CODE_OFF, " ");
    // Popsicle Stick so we can avoid a proper parser les hack:
    sDum = sDum.replaceAll(info.queryTargetOn().toLowerCase(), CODE_ON);
    sDum = sDum.replaceAll(info.queryTargetOff().toLowerCase(), CODE_OFF);
    // The bytes come from the platform charset. Multi-byte characters are split into single bytes.
    byte[] array = sDum.getBytes();
    int iLevel = 0;
    for(int ss = 0; ss < array.length; ss++) {
      zbyte = array[ss];
      if(zbyte != 0) {
        if(zbyte == BYTE_OFF) {
          --iLevel;
          sb.append(info.queryTargetOff());
        } else if(zbyte == BYTE_ON) {
          ++iLevel;
          if(info.queryTargetLevel() == iLevel) {
              info.doBefore(sb);
              sb.append(info.queryTargetOn());
              info.doAfter(sb);
              continue;
          }
          // StringBuilder.append(byte) appends the number, so the output gets decimal values such
          // as "60" instead of characters.
          sb.append(zbyte);
        } else {
          sb.append(zbyte);
        }
      }
    }
    return sb.toString();
  }
}
