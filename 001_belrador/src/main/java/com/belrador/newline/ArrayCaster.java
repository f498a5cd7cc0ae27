package com.belrador.newline;

import java.util.ArrayList;

public class ArrayCaster<T>
{

    /**
     * Rebuild each element as a T, using the factory on its string form.
     *
     * @param payload - elements to convert
     * @param factory - record factory
     * @return the converted elements
     */
    public ArrayList<T> convert(Object[] payload, iLinearRecord factory)
    {
        ArrayList<T> result = new ArrayList<T>(payload.length);
        for(int ss = 0;ss < payload.length;ss++)
        {
            // The cast to T is unchecked. A wrong T fails later, where the element is used.
            T obj =  (T) factory.fromString(payload[ss].toString());
            result.add(obj);
        }
            
        return result;
    }
  
}
