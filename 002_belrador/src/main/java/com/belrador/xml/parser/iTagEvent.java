package com.belrador.xml.parser;

/** Callbacks raised by the parser for the start and end of a job, for tags,
 * for payload text and for protocol errors. Returning false stops the parse. */
public interface iTagEvent 
{
 /**
  * Returning false aborts the parse before any tag is read.
  */
 public boolean OnStartJob();
 public boolean OnStartTag(String sTag);
 public boolean OnEndTag(String sTag);
 public boolean OnPlayload(String sTag);
 /**
  * Raised once the buffer has been scanned.
  */
 public void OnStopJob();
 public boolean OnProtocolError( String sError );
 
}
