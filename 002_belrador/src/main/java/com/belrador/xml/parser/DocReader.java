package com.belrador.xml.parser;

import com.belrador.xml.TagXml;
import com.belrador.xml.TagXmlReader;

/**
 * Single-pass, character-driven scanner that splits the buffer into tags and the text between
 * them.
 */
public class DocReader 
{
 enum iState {in_tag, in_payload};
 
 /** Parses the buffer and reports payloads, start tags, end tags and protocol
  * errors to the event handler. A handler returning false stops the parse.
  * Returns false when the buffer is null, the job could not be started, or
  * data is left over at the end of the buffer.
 */
 static public boolean Parse(String sBuffer, iTagEvent pwEvent)
 {
  if (sBuffer == null)
      return(false);

  // Normalization happens only after the null check, so null never reaches it.
  sBuffer = TagXmlReader.NormalizeXml(sBuffer);
  boolean br = true;
  // A refused start returns before OnStopJob, so the handler gets no stop call.
  if (!pwEvent.OnStartJob()) return(false);
  iState pwState = iState.in_payload;
  StringBuilder sb = new StringBuilder();
  for ( ; br ; ) { // while br flag is true!
   for (int ss = 0; ss < sBuffer.length() && br; ss++)
   { // for ss
    char ch = sBuffer.charAt( ss );
    String sss;
    switch (ch)
    {
     case '<':
      switch (pwState)
      {
       case in_payload:
        // Text is reported at every '<', even when empty: "<a><b>" reports "" twice.
        br = pwEvent.OnPlayload(sb.toString());
        break;
       case in_tag:
        { 
         sb.append(ch);
         br = pwEvent.OnProtocolError("Error: Two START tags [" + sb.toString() + "]");
         break;
        } // error
      }
      // After a double-start error, the partial tag is dropped and collection restarts at this
      // '<'.
      pwState = iState.in_tag;
      sb = new StringBuilder();
      sb.append(ch);
      break;
     case '>':
      switch (pwState)
      {
       case in_payload:
        sb.append(ch);
        br =pwEvent.OnProtocolError("Error: Two STOP tags [" + sb.toString() + "]");
        // Skips the reset below, so the stray '>' stays in the text and the state stays in
        // payload.
        continue;
       case in_tag:
        sb.append(ch);
        sss = sb.toString();
        if (TagXml.IsClosingTag(sss))
          br = pwEvent.OnEndTag(sss);
        else
          br = pwEvent.OnStartTag(sss);
        break;
      }
      pwState = iState.in_payload;
      sb = new StringBuilder();
      break;
     default:
      sb.append(ch);
      break;
    } // switch ch
   } // for ss
   // The outer loop never repeats.
   break; // a single pass over the buffer
  }
  // Text after the last '>' is dangling: "<a>x" fails. OnStopJob still runs, and the error
  // handler's return is ignored.
  if (sb.length() != 0)
  {
   pwEvent.OnProtocolError("Error: Dangling buffer data [" + sb.toString() + "]");
   br = false;
  }
  else
   br = true;
  pwEvent.OnStopJob();
  return (br);
 }
}
