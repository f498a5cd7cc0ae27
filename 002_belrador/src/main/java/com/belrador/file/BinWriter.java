package com.belrador.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Write binary data to a file.
 */
public class BinWriter {

    /**
     * Create or replace the file with the bytes.
     *
     * @return False on an I/O error
     */
    public static boolean Write(File file, byte[] bytes) {
        try {
            // Files.write creates the file or truncates it first. A missing parent folder gives
            // false.
            Files.write(file.toPath(), bytes);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }
}
