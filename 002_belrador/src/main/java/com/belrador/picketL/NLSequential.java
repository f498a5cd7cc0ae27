package com.belrador.picketL;

import java.io.File;

/**
 * Sequential record file whose records are delimited by new-lines.
 */
public class NLSequential extends RSequential {

    public NLSequential() {
        super();
        sDelimiter = "\n";
    }

    public NLSequential(File fp) {
        super();
        file = fp;
        // The delimiter is set after super(), so it replaces whatever delimiter the parent
        // constructor chose.
        sDelimiter = "\n";
    }
}
