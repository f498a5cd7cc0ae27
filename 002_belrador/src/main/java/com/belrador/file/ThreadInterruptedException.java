package com.belrador.file;

/**
 * Thrown when a file-based process finds that its thread has been
 * interrupted.
 */
public class ThreadInterruptedException extends Exception {

    public ThreadInterruptedException() {
        // The message is shown to whoever catches this.
        super("Success: Thread Interrupted.");
    }
}
