/*
 * Builds an opening table tag from the given attributes, each written unquoted; widthPCT 80 gives
 * width=80%.
 */
package com.belrador.html;

public class TableTagset {

  public static String Define(int border, String bgcolor, int cellspacing, String bordercolor, int widthPCT) {
    StringBuilder buf = new StringBuilder();
    buf.append("<table");
    buf.append(" border=" + border);
    buf.append(" bgcolor="  + bgcolor);
    buf.append(" cellspacing="  + cellspacing);
    buf.append(" bordercolor="  + bordercolor);
    buf.append(" width="  + widthPCT + "%");
    buf.append(">");
    return buf.toString();
  }

}
