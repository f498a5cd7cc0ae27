package com.belrador.newline;

import com.belrador.file.ObjectDatabase;
import com.belrador.file.TextReader;

import java.io.File;
import java.util.ArrayList;

/**
 * Read in a database "record by record" - using an iLinearRecord and a File.
 */
public class ArrayReader<T>
{

  
    /**
     *
     * @param pwFile - file to read
     * @param factory - record factory
     * @return the records read
     */
    public ArrayList<T> read(File pwFile, iLinearRecord factory)
    {
        // Each line is parsed into a record. convert then rebuilds it through toString and
        // fromString, so the factory's two methods must round-trip.
        String[] sLines = TextReader.ReadLines(pwFile);
        iLinearRecord[] payload = new iLinearRecord[sLines.length];
        for(int ss = 0;ss < payload.length;ss++)
        {
            payload[ss] = factory.fromString(Util.Decode(sLines[ss]));
            // Lines are released as they are consumed.
            sLines[ss] = null;
        }
        sLines = null;
        ArrayCaster<T> ctor = new ArrayCaster<T>();
        ArrayList<T> result = ctor.convert(payload, factory);
        ObjectDatabase.Clear(payload);
        payload = null;
        ctor = null;
        return result;
    }
  
}
