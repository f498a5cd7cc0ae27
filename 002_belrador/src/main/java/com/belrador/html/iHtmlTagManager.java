/*
 * Declares callbacks that write HTML into a shared StringBuilder and report to a StatusLog.
 */
package com.belrador.html;

import com.belrador.logger.StatusLog;

public interface iHtmlTagManager {
  public void startDoc(StringBuilder stream, StatusLog log);
  public void manageHtmlExpression(String sExpression, StringBuilder stream, StatusLog log);
  public void endDoc(StringBuilder stream, StatusLog log);
}
