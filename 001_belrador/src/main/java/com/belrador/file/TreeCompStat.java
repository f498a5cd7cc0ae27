package com.belrador.file;

import com.belrador.RunTimeGlobals;

import java.io.File;
import java.io.Serializable;

/**
 * TreeCompStat - a simple TEXT line parser for tree-match statistices. This class can process
 * the line output by comparing two 'trees' (folder (sub-folders included) structures).
 * 
 * Lines should follow the following format: 
 * 
 * [AbsolutePath<tab>Operation<tab>Alternate]
 * where: 
 * Operation is the name of a StatType (ty_Missing, ty_Replace, ty_Unknown)
 * AbsolutePath is the best file
 * Alternate is the worst file
 * 
 * An unknown Operation is read as ty_Unknown.
 * 
 */
public class TreeCompStat implements Serializable {
   
   public static enum StatType
    {
       ty_Missing,
       ty_Replace,
       ty_Unknown
    };

   private File fileBest = null;
   private File fileWorst = null;
   private StatType type = StatType.ty_Unknown;

    /**
     * True when any of the three parts is null or the type is ty_Unknown; toString and toCommand
     * then return "".
     */
    public boolean isNull () {
        if(getFileBest() == null || getFileWorst() == null || getType() == null)
            return true;
        return (getType() == StatType.ty_Unknown);
    }

    public TreeCompStat () {
        ;
    }

    /**
     * @return the fileBest
     */
    public File getFileBest() {
        return fileBest;
    }

    /**
     * @param fileBest the fileBest to set
     */
    public void setFileBest(File fileBest) {
        this.fileBest = fileBest;
    }

    /**
     * @return the fileWorst
     */
    public File getFileWorst() {
        return fileWorst;
    }

    /**
     * @param fileWorst the fileWorst to set
     */
    public void setFileWorst(File fileWorst) {
        this.fileWorst = fileWorst;
    }

    /**
     * @return the type
     */
    public StatType getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(StatType type) {
        this.type = type;
    }

    /**
     * Any null argument returns false and leaves the current values untouched; both files are
     * stored in absolute form.
     */
    public boolean assign (File fileBest, File fileWorst, StatType type) {
        if( (fileBest == null) || (fileWorst == null) || (type == null))
            return false;
        setFileBest(fileBest.getAbsoluteFile());
        setFileWorst(fileWorst.getAbsoluteFile());
        setType(type);
        return true;
    }

    /**
     * Parses "best<TAB>type<TAB>worst". A null or empty line, or one that does not split into
     * exactly three fields, clears all parts and returns false. String.split drops trailing empty
     * fields, so "a\tb\t" counts as two.
     */
    public boolean assign (String asString) {
        if( asString == null ||  asString.isEmpty() ){
            assign();
            return false;
        }
        String []array = asString.split("\t"); // split by <TAB>
        if(array.length != 3){
            assign();
            return false;
        }
        setFileBest(new File(array[0])); // our file
        setFileWorst(new File(array[2])); // alternate
        // An operation name that is not a StatType constant still returns true, with type
        // ty_Unknown, so isNull reports the entry.
        try{
            setType(StatType.valueOf(array[1])); // what is done?
        }catch(Exception ee){
            setType(StatType.ty_Unknown);
        }
        return true;
    }

     /**
      * After this isNull is true and getType returns null, not ty_Unknown.
      */
     public void assign () {
        fileWorst = null;
        setFileBest(null);
        setType(null);
    }

      /**
       * Same tab layout that assign(String) reads, so a line read back gives the same entry when
       * no path holds a tab.
       */
      @Override
      public String toString ( ) {
        if( isNull() )
            return "";
        StringBuilder sb = new StringBuilder();
        sb.append(getFileBest().getAbsolutePath());
        sb.append("\t");
        sb.append(getType().name());
        sb.append("\t");
        sb.append(getFileWorst().getAbsolutePath());
        return sb.toString();
    }

      /**
       * Copies best over worst. Quoting keeps paths with spaces as one argument; on the non-DOS
       * branch -P copies a symbolic link as a link and --preserve keeps mode, ownership and
       * timestamps.
       */
      public String toCommand () {
        if( isNull() )
            return "";
        StringBuilder sb = new StringBuilder();

        if( RunTimeGlobals.IsDOS() ){
            sb.append( "copy \"" );
        }else{
            sb.append( "cp --preserve -P \"" );
        }

        sb.append(fileBest.getAbsolutePath());
        sb.append( "\" \"" );
        sb.append(fileWorst.getAbsolutePath());
        sb.append( "\"" );
        return sb.toString();
    }
}
