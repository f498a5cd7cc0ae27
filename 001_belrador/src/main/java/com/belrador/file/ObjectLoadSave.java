package com.belrador.file;

import java.io.File;
import java.io.Serializable;

/**
 * Save and load one serialized object in a file.
 */
public class ObjectLoadSave {

    /**
     * Write the object to the file, replacing it.
     */
    public static boolean Save(File file, Serializable obj) {
        SerializedObjectWriter writer = new SerializedObjectWriter();
        if (!writer.open(file)) {
            return false;
        }
        boolean bResult = writer.write(obj);
        // The writer is closed even when write fails. The write result is returned after closing.
        writer.close();
        return bResult;
    }

    /**
     * Read the object back; null on failure.
     */
    public static Object Load(File file) {
        SerializedObjectReader reader = new SerializedObjectReader();
        if (!reader.open(file)) {
            return null;
        }
        Object result = reader.read();
        // Closed after every read, whether or not read() returned null.
        reader.close();
        return result;
    }
}
