package com.belrador.archive;

/**
 * A destination that database records can be exported to.
 */
public interface iExternalWriter {
}
