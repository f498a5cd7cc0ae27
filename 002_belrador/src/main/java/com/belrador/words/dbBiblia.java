package com.belrador.words;

import com.belrador.archive.Files;

import java.io.File;

public class dbBiblia {
    
   private static File fileRaw = Files.fileBiblia;
    
   private static File fileCooked = new File(Files.fileBiblia.getPath()+WordCounter.SUFFIX);
     
   /** Loads the word counts from the saved dictionary, or counts the raw
    * file and saves the dictionary.
    */
    public static WordCounter Load() 
    {
       WordCounter wc = new WordCounter();

       // A saved dictionary is preferred because reading it avoids recounting the raw text.
       if (dbBiblia.fileCooked.exists())    // have already read
       {
           if (wc.loadDictionary(fileCooked)) { // builds in ordered state
               return wc;
           }
       }   

       // If the raw file cannot be read, an empty counter is returned and nothing is saved.
       if (!wc.add(fileRaw)) {
           return new WordCounter();
       }
       wc.saveDictionary(fileCooked);
       return wc;
    }
   
    /**
     * Deleting the saved dictionary makes the next Load count the raw file again.
     */
    public static void Reset() {
        dbBiblia.fileCooked.delete();
    }
}
