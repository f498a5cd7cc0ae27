package com.belrador.indexer;

import java.io.File;

/**
 * A position inside a file; -1 marks no position.
 */
public class IndexFilePos {

    protected File file = null;
    /**
     * -1 marks no position, and isNull treats any negative position the same way.
     */
    protected long lPos = -1;

    public IndexFilePos() {
    }

    public IndexFilePos(File file, long lPos) {
        this.file = file;
        this.lPos = lPos;
    }

    public IndexFilePos(IndexFilePos ref) {
        // Both copies share the same File object; File is immutable.
        this.file = ref.file;
        this.lPos = ref.lPos;
    }

    public File getFile() {
        return file;
    }

    public long getPos() {
        return lPos;
    }

    public void setPos(long lPos) {
        this.lPos = lPos;
    }

    /**
     * True without a file or a position.
     */
    public boolean isNull() {
        return file == null || lPos < 0;
    }
}
