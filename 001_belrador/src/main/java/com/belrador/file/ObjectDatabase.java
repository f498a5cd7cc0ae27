package com.belrador.file;

import java.util.Arrays;

/**
 * Helpers for arrays of records.
 */
public class ObjectDatabase {

    /**
     * Set every element to null.
     */
    public static void Clear(Object[] array) {
        // A null array is ignored rather than causing a throw.
        if (array != null) {
            Arrays.fill(array, null);
        }
    }
}
