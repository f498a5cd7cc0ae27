package com.belrador.picketL;

import java.io.File;

/**
 * Cached record file whose records are delimited by new-lines.
 */
public class NLCached extends RCached {

    public NLCached() {
        super();
        // The delimiter is set after super(), so it replaces whatever delimiter the parent
        // constructor chose.
        sDelimiter = "\n";
    }

    public NLCached(File fp) {
        super();
        file = fp;
        sDelimiter = "\n";
    }
}
