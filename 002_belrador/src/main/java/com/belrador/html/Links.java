/*
 * Builds an HTML anchor string, inserting caption and URL verbatim.
 */
package com.belrador.html;

public class Links {
  public static String MkAnchor(String sCaption, String hRef) {
    String sAnchor = "";
    /*
     <a href="url">link text</a>
     */
    sAnchor += "<a href=\"";
    sAnchor += hRef;
    sAnchor += "\">";
    sAnchor += sCaption;
    sAnchor += "</a>";
    return sAnchor;
  }
}
