package com.belrador.ntr;

import com.belrador.Text;
import com.belrador.pascal.PasString;
import com.belrador.pascal.PascalString;

import java.util.ArrayList;

/**
 * Support structured-string parsing using separate strings as data fields. Note
 * that this is string only by design, as the class-factory will be needed to
 * "re-constitute" data.
 */
public class HeapStringReader
{
    public String sRemainder = "";

    public HeapStringReader()
    {

    }

    public HeapStringReader(String sNtrPairPascalHeapString)
    {
        sRemainder = sNtrPairPascalHeapString;
    }

    public TagValuePair parse(String sNtrPairPascalHeapString)
    {
        sRemainder = sNtrPairPascalHeapString;
        return parse();
    }

    /**
     * Consumes one tag and one value from sRemainder. An empty or null tag returns an empty pair
     * and leaves sRemainder unchanged.
     */
    public TagValuePair parse()
    {
        TagValuePair rec = new TagValuePair();
        rec.sTag = PasString.Read(sRemainder);
        if(rec.sTag == null || Text.IsEmpty(rec.sTag))
        {
            return new TagValuePair();
        }
        // Moves past the length prefix and the tag, then past those of the value.
        int iA = PascalString.CalcPrefixSize(rec.sTag);
        iA += rec.sTag.length();
        sRemainder = sRemainder.substring(iA);

        rec.sValue = PasString.Read(sRemainder);
        iA = PascalString.CalcPrefixSize(rec.sValue);
        iA += rec.sValue.length();
        sRemainder = sRemainder.substring(iA);
        
        return rec;
    }

    public static TagValuePair[] ParseAll(String sBuffer)
    {
        ArrayList<TagValuePair> list = new ArrayList<>(10);
        HeapStringReader reader = new HeapStringReader(sBuffer);
        TagValuePair tvp = null;
        // Stops at the first pair with an empty tag. Pairs after it are never read.
        do {
            tvp = reader.parse();
            if(!tvp.isNull())
            list.add(tvp);
        } while (tvp != null && !tvp.isNull());
        TagValuePair[] array = new TagValuePair[list.size()];
        list.toArray(array);
        return array;
    }

}
