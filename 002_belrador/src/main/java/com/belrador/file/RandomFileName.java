package com.belrador.file;

import java.io.File;
import java.util.Random;

/**
 * Generates the name of a file that does not yet exist, built from a prefix,
 * a random number and a suffix.
 */
public class RandomFileName {

    /**
     * Retries until the name is not taken. A file may still appear between this check and its
     * creation, since nothing is created here.
     */
    public static File GetUnique(String sPrefix, String sSuffix) {
        Random r = new Random();
        File fileUnique = new File(sPrefix + r.nextInt() + sSuffix);
        while(fileUnique.exists()) {
            fileUnique = new File(sPrefix + r.nextInt() + sSuffix);
        }
        return fileUnique;
    }
}
