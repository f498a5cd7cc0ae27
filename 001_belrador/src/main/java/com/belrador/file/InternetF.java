package com.belrador.file;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Queries an internet resource of unfiltered/undecoded structural types.
 * <p>
 *     Let a "consumer" programmer execute SUBMIT/PUT/DELETE if this is what they must do.
 * </p>
 * 
 * @category Text
 */
public class InternetF
{
 /**
  * PS_GET falls to the default branch of the switch in Submit and is sent as GET.
  */
 public static enum HttpOps{PS_GET, PS_POST, PS_HEAD, PS_OPTIONS, PS_PUT, PS_DELETE, PS_TRACE};
 
 /**
  * bIn, bOut and bCache are passed to setDoInput, setDoOutput and setUseCaches on the connection.
  */
 public static class IoOps {
    public boolean bIn = false;
    public boolean bOut = false;
    public boolean bCache = false;

   public IoOps()
   {}
   public IoOps(boolean bIn, boolean bOut, boolean bCache)
   {this.bIn = bIn; this.bOut = bOut; this.bCache = bCache;}
 }

 /**
  * Carefully construct a full URL intact to post your query.
  * <p>
  *     Example:
  * </p>
  * <p>
  *     "http://www.site.example/sitemap.asp"
  * </p>
  * 
  * @param url A "public" url
  * @param sbResponse A valid string buffer to include the response
  * @return Response ("Code") 
  */
 public static int Get(URL url, StringBuilder sbResponse) {
    IoOps oper = new IoOps(true, false, false);
    return Submit(url, HttpOps.PS_GET, oper, null, sbResponse);
 }
 
 /**
  * Carefully construct a full URL intact to post your query.
  * <p>
  *     Example:
  * </p>
  * <p>
  *     "http://www.site.example/sitemap.asp"
  * </p>
  * 
  * @param url A "public" url
  * @param sData The URL DATA, if any.
  * @param sbResponse A valid string buffer to include the response
  * @return Response ("Code") 
  */
 public static int Post(URL url, String sData, StringBuilder sbResponse) {
    IoOps oper = new IoOps(true, true, false);
    return Post(url, oper, sData, sbResponse);  
 }

 /**
  * Carefully construct a full URL intact to post your query.
  * <p>
  *     Example:
  * </p>
  * <p>
  *     "http://www.site.example/sitemap.asp"
  * </p>
  * 
  * @param url A "public" url
  * @param sData The URL DATA, if any.
  * @param sbResponse A valid string buffer to include the response
  * @return Response ("Code") 
  */
 public static int Post(URL url, IoOps oper, String sData, StringBuilder sbResponse)
 {
  return Submit(url, HttpOps.PS_POST, oper, sData, sbResponse);
 }
 
 public static int Submit(URL url, HttpOps operation, String sData, StringBuilder sbResponse) {
    IoOps oper = new IoOps(true, true, false);
    return Submit(url, operation, oper, sData, sbResponse);  
 }
 
 public static int Submit(URL url, HttpOps operation, StringBuilder sbResponse){
    IoOps oper = new IoOps(true, false, false);
    return Submit(url, operation, oper, null, sbResponse);  
 }
 
 /**
  * Writes no body and keeps none; only the response code is of use. Input stays on, since the
  * code is read from the response.
  */
 public static int Submit(URL url, HttpOps operation){
    IoOps oper = new IoOps(true, false, false);
    return Submit(url, operation, oper, null, null);  
 }
    
 /**
  * Carefully construct a full URL intact to submit your query.
  * <p>
  *     Example:
  * </p>
  * <p>
  *     "http://www.site.example/sitemap.asp"
  * </p>
  * 
  * @param url A "public" url
  * @param sbResponse A valid string buffer to include the response
  * @return Response "Code" 
  */
 public static int Submit(URL url, HttpOps operation, IoOps oper, String sData, StringBuilder sbResponse) {


  HttpURLConnection con = null;
  DataOutputStream outToHost = null;
  BufferedReader inFromHost = null;

  int iCode = -1;
  try {

    // The cast needs an http or https URL. Other schemes throw ClassCastException, which is caught
    // below and returned as -1.
    con = (HttpURLConnection)url.openConnection();
    
    switch(operation) {
        case PS_POST:
            con.setRequestMethod("POST");
            break;     
         case PS_HEAD:
            con.setRequestMethod("HEAD");
            break;
            case PS_OPTIONS:
            con.setRequestMethod("OPTIONS");
            break;
            case PS_PUT:
            con.setRequestMethod("PUT");
            break;
            case PS_DELETE:
            con.setRequestMethod("DELETE");
            break;
            case PS_TRACE:
            con.setRequestMethod("TRACE");
            break;
            default:
            con.setRequestMethod("GET");
    }
    
    // These settings must be made before the request is sent, and both getOutputStream and
    // getResponseCode below send it.
    con.setDoOutput(oper.bOut);
    con.setUseCaches(oper.bCache);
    con.setDoInput(oper.bIn);

    if (oper.bOut && sData != null) {
      outToHost = new DataOutputStream(con.getOutputStream());
      // writeBytes keeps only the low eight bits of each char, so only Latin-1 text passes
      // unchanged.
      outToHost.writeBytes(sData);
    }

    iCode = con.getResponseCode();
    // Any code but 200 counts as an error, including other 2xx codes. The error body follows an
    // "RFCERROR:" line, and the code itself is still returned.
    if (iCode != 200) {
        if (sbResponse != null){
          sbResponse.append("RFCERROR: " + iCode + " " + con.getResponseMessage() + "\n");
          InputStream isrm = con.getErrorStream();
          if (isrm != null) {
            inFromHost = new BufferedReader(new InputStreamReader(isrm));
            String str = null;
            while ((str = inFromHost.readLine()) != null) {
                sbResponse.append(str + "\n");
            }
          }              
        }
    } else if (oper.bIn && sbResponse != null) { 
        // The success body is read only when bIn is set and a buffer was given.
        InputStream isrm = con.getInputStream();
          if (isrm != null) {
           inFromHost = new BufferedReader(new InputStreamReader(isrm));
                
          String str = null;
          // Each line is appended with LF, whatever line ending the server used.
          while ((str = inFromHost.readLine()) != null)
            sbResponse.append(str + "\n");
        }              
      } 
    
  } catch(Exception ex) {
  // Any exception, including a failure after a code was received, returns -1 and appends the
  // exception text.
  if (sbResponse != null)
    sbResponse.append(ex.toString());
  return -1;
  } finally {

    // Close failures are appended to sbResponse but do not change the returned code.
    if (outToHost != null)
      try{outToHost.close();}catch(IOException ex){if (sbResponse != null)sbResponse.append(ex.toString());}

    if (inFromHost != null)
      try{inFromHost.close();}catch(IOException ex){if (sbResponse != null)sbResponse.append(ex.toString());}

    if (con != null) {
      // This runs in finally, so the connection is released on success and on failure.
      con.disconnect();
      con = null;
    }        
  }

  return iCode;
 }
}
