/*
 * Line-record contract: toString gives the stored line, and fromString builds a new record.
 */
package com.belrador.newline;

public abstract class iLinearRecord
{
    @Override
    abstract public String toString();
    abstract public iLinearRecord fromString(String s);
}
