package com.belrador.RecordRegistry;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;

import java.io.File;

/**
 * This API is used to allocate 'unique identiers' in their sequential order
 * for a given data-type within a given, single, local, single-system file.
 * (Persistent storage is presumptively associated with the registry file 
 * for the purposes of assigning such identifiers.) Each data-type keeps one
 * line in the file, holding the last identifier handed out.
 * 
 * A record registry is not a tamper-proof record file. But it can help.
 * 
 * REFACTOR - TODO:
 * 1) We need tighter controls on the named symbols.
 * 2) We need to exclude disallowed symbols (EG, the '.').
 * 3) We need to eliminate low-ascii.  
 *  
 */
public class RecordServer {
    public static final String DELIM = ".";
    // -----------------------------------
    File fileLocal = null;
    
    public RecordServer(File localFile) {
      this.fileLocal = localFile;
}
    
    /**
     * Get the record types known to the server. If an invalid ID might be
     * known to the server? - Then it is not decoded. Let's hope that that is
     * never the case ...
     * @return 
     */
    public String[] getTypes(){
        // Lines that hold no delimiter decode to null and leave a null entry in the result, so the
        // array always has one slot per file line.
        String[] aLines =  TextReader.ReadLines(this.fileLocal);
        String[] aResult = new String[aLines.length];
        for (int ss = 0;  ss < aLines.length;ss++){
            RecordID rec = RecordServer.DecodeID(aLines[ss]);
            if(rec != null)
                aResult[ss] = rec.sFactoryType;
        }
        return aResult;
    }
    
    /**
     * Returns the last identifier handed out for sKey, or 0 when the key has no line yet, so the
     * first identifier created is 1.
     */
    public int getNelem(String sKey){
        String[] aLines =  TextReader.ReadLines(this.fileLocal);
        for (int ss = 0;  ss < aLines.length;ss++){
            RecordID rec = RecordServer.DecodeID(aLines[ss]);
            if(rec == null)
                continue;
            if(rec.sFactoryType.equals(sKey))
                return Integer.parseInt(rec.sWhich);
        }
        return 0;
    }
    
    /**
     * Set the tracking value for a given key. If it already exists,
     * it's value is updated. If not, it is added to the end of the 
     * file.
     * @param sKey
     * @param iWhich
     * @return 
     */
    public boolean setNelem(String sKey, int iWhich){
        // The whole file is read and rewritten on each update, so concurrent callers can overwrite
        // each other's increments.
        String[] aLines =  TextReader.ReadLines(this.fileLocal);
        for (int ss = 0;  ss < aLines.length;ss++){
            RecordID rec = RecordServer.DecodeID(aLines[ss]);
            if(rec == null)
                continue;
            if(rec.sFactoryType.equals(sKey)){
                aLines[ss] = RecordServer.EncodeID(sKey, iWhich);
                return TextReaderWriter.Replace(this.fileLocal, aLines );
            }
        }
        String sLine = RecordServer.EncodeID(sKey, iWhich);
        return TextReaderWriter.Append(fileLocal, sLine);
    }
    
    /**
     * Read, increment and write are separate steps; for example a stored "Order.7" yields
     * "Order.8" and writes 8 back.
     */
    public String createUniqueID(String sKey){
        int iID = getNelem(sKey);
        // --------------------------------------------------------
        iID++;
        String sValue = RecordServer.EncodeID(sKey, iID);
        if(false == setNelem(sKey, iID))
            return null;
        return sValue;
    }
    
    public static String EncodeID(String sKey, int lValue){
        return sKey + DELIM + Integer.toString(lValue); 
    }
    
    /**
     * Splits at the last delimiter so keys may themselves contain dots: "a.b.12" decodes to type
     * "a.b" and value "12".
     */
    public static RecordID DecodeID(String sID){
        int iPos = sID.lastIndexOf(DELIM);
        if(iPos == -1)
            return null;
        return new RecordID(sID.substring(0, iPos), sID.substring(iPos + 1));
    }
    
}
