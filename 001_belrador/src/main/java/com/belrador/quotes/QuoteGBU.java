package com.belrador.quotes;

import com.belrador.data.XmlPayload;
import com.belrador.pascal.PasString;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A quote of the legacy quote archive: the quote text and its source, stored as two Pascal
 * strings.
 */
public class QuoteGBU {

    private String sQuote = "";
    private String sSource = "";

    public QuoteGBU() {
    }

    /**
     * The quote at the file pointer, which is left after it.
     *
     * @throws EOFException at the end of the file
     */
    public static QuoteGBU ImportGbuLegacy(RandomAccessFile raf) throws IOException {
        // Only an empty remainder counts as the end. Otherwise a quote is always returned and the
        // pointer moves.
        if (raf.getFilePointer() >= raf.length()) {
            throw new EOFException();
        }
        QuoteGBU result = new QuoteGBU();
        String sQuote = PasString.Read(raf);
        String sSource = PasString.Read(raf);
        // If either string fails, both fields stay "" and isNull() is true, yet the pointer has
        // still moved past what was read.
        if (sQuote != null && sSource != null) {
            result.sQuote = sQuote;
            result.sSource = sSource;
        }
        return result;
    }

    /**
     * True when no quote was read.
     */
    public boolean isNull() {
        // Only the quote is checked, so a quote with a source but no text also counts as null.
        return sQuote.isEmpty();
    }

    /**
     * The quote, then its source on a line of its own, as an XmlPayload.
     */
    public XmlPayload getBean() {
        XmlPayload bean = new XmlPayload();
        bean.setPayload(sQuote + "\n" + sSource);
        return bean;
    }
}
