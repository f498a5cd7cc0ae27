package com.belrador.file;

/**
 * A thread whose interruption asks a long file operation to stop.
 */
public class OpStop extends Thread {

    /**
     * True once the thread has been interrupted.
     */
    public boolean shouldAbort() {
        return isInterrupted();
    }
}
