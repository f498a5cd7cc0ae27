package com.belrador.file;

import java.io.File;

/**
 * Copies a file aside (to file.sav) before it is rewritten, so that it can be restored when the
 * rewrite fails.
 */
public class FileSaver {

    private final File fileOriginal;
    private final File fileSaved;

    public FileSaver(File fileOriginal) {
        this.fileOriginal = fileOriginal;
        // The backup sits beside the original with .sav appended. For example, data.txt becomes
        // data.txt.sav.
        this.fileSaved = new File(fileOriginal.getPath() + ".sav");
    }

    /**
     * Copy the original to the backup; a missing original is saved as an empty file.
     *
     * @return False when the copy fails
     */
    public boolean saveFile() {
        if (!fileOriginal.exists()) {
            // An empty backup stands in for a missing original, so a restore yields an empty file.
            return BinWriter.Write(fileSaved, new byte[0]);
        }
        return FileX.Copy(fileOriginal, fileSaved);
    }

    /**
     * @return The path of the backup
     */
    public String getPath() {
        return fileSaved.getPath();
    }

    /**
     * Copy the backup back over the original; the backup is kept.
     */
    public boolean restoreFile() {
        // Without a backup nothing is copied and the result is false.
        return fileSaved.exists() && FileX.Copy(fileSaved, fileOriginal);
    }

    /**
     * Delete the backup.
     */
    public boolean removeSavedFile() {
        return fileSaved.delete();
    }
}
