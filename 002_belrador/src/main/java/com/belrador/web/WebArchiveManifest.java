package com.belrador.web;

import java.io.File;
import java.io.IOException;

/**
 * Manifest of a WebArchive, kept in a temporary file.
 */
public class WebArchiveManifest {
    public File pwFile = null;
    
    public boolean isNull() {
         if(pwFile==null) return true;
         return false;
    }
    
     public void open() throws IOException{
        // Each call makes a new, empty file in the system temp folder, named with prefix "dwn" and
        // suffix ".url"; the earlier file is not deleted.
        pwFile = File.createTempFile("dwn",".url");         
    }
}
