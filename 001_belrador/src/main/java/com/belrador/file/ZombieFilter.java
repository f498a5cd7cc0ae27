package com.belrador.file;

import java.io.File;
import java.io.FileFilter;

/**
 * Accept only files (not directories) with a length of 0
 *
 */
public class ZombieFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        // A path that does not exist is not a directory and File.length gives 0 for it, so it is
        // accepted too.
        boolean isDir = pathname.isDirectory();
        if( !isDir )
        {
            long fileLength = pathname.length();
            return (fileLength == 0);
        }
        return false;
    }
}
