/*
 * Saves one object to a named file with java.beans XMLEncoder and loads it back with XMLDecoder.
 * Neither method throws: write reports a failure by returning false and read by returning null,
 * and both leave the exception's message in sLastError.
 */
package com.belrador.file;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Writes and reads an object as XML (java.beans encoding).
 *
 */
public class XmlClassIO<T> {

    public String sLastError = "";

    public boolean write(String fileName, T reader) {
        try {
            XMLEncoder out = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(fileName)));
            out.writeObject(reader);
            out.close();
        } catch (Exception ex) {
            sLastError = ex.getMessage();
            return false;
        }
        return true;
    }

    public T read(String fileName) {
        try {
            XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(fileName)));
            // The generic cast is unchecked, so a file holding another type fails only where the
            // caller uses the result.
            T reader = (T) decoder.readObject(); // cast
            decoder.close();
            return reader;
        } catch (Exception ex) {
            sLastError = ex.getMessage();
        }
        return null;
    }
}
