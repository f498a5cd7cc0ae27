package com.belrador.interfaces;

/**
 * A record master combines the read, write and update
 * interface specifications.
 */
public interface iRecordMaster  extends iRecordReader, iRecordWriter, iRecordUpdate {

}
