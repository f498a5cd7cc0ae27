/*
 * Static helpers that treat a file as a run of length-prefixed strings, read and written through
 * PasString. Each record is addressed by its byte offset, wrapped in an IndexPhysical. The Find
 * methods scan from the start, or from past a given record, comparing each string with the target.
 * GetRecord reads one record at an offset, and PutRecord appends a record or writes one at an
 * offset. Each call opens and closes its own RandomAccessFile, so no state is shared between
 * calls. Failures come back as id -1, a default IndexPhysical, null, or an empty array.
 */
package com.belrador.indexer;

import com.belrador.pascal.PasString;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class PhysicalIndexer {
	
	public static IndexPhysical FindFirst( File file, String sTarget )
	{
		IndexPhysical result = new IndexPhysical();
		if ( file == null || ( file.exists() == false || file.length() == 0 ) )
			return result;
		String sResult = null;
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile ( file, "r" );
			while ( true ) {
				result.id = raf.getFilePointer();
				// Reaching the end without a match throws into the catch, so "not found" and a
				// read error both give id -1.
				if ( result.id >= raf.length() )
					throw new Exception("catch me!");
				sResult = PasString.Read ( raf );
				if ( sResult.equals( sTarget ) )
					break;
			}
		} catch ( Exception ex ) {
			result.id = -1;
		} finally {
			if ( raf != null )
				try { raf.close(); } catch (IOException ex) { }
		}
		return result;
	}
	
	public static IndexPhysical FindNext( File file, String sTarget, IndexPhysical physical )
	{
		IndexPhysical result = new IndexPhysical();
		if ( physical.isNull() )
			return result;
		if ( file == null || ( file.exists() == false || file.length() == 0 ) )
			return result;
		String sResult = null;
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile ( file, "r" );
				// An offset past the end returns the untouched default IndexPhysical rather than
				// -1.
				if ( physical.id > raf.length() )
					return result;
				raf.seek(  physical.id );
				// skip past the current record
				if ( PasString.Read ( raf ) == null )
					throw new Exception("catch me!");
			// The search starts at the record after the one given, so feeding each result back in
			// walks through every match in order.
			while ( true ) {
				result.id = raf.getFilePointer();
				if ( result.id >= raf.length() )
					throw new Exception("catch me!");
				sResult = PasString.Read ( raf );
				if ( sResult.equals( sTarget ) )
					break;
			}		
		} catch ( Exception ex ) {  
			result.id = -1;
		} finally {
			if ( raf != null )
				try { raf.close(); } catch (IOException ex) { }
		}
		return result;
	}

	/**
	 * Collects the offset of every matching record. An exception before the final copy leaves the
	 * empty array, discarding matches already found.
	 */
	public static IndexPhysical[] FindAll( File file, String sTarget )
	{
		IndexPhysical[] result = new IndexPhysical[0];
		if ( file == null || ( file.exists() == false || file.length() == 0 ) )
			return result;
		String sResult = null;
		RandomAccessFile raf = null;
		try {
			ArrayList list = new ArrayList();
			raf = new RandomAccessFile ( file, "r" );
			while ( true ) {
				IndexPhysical rec = new IndexPhysical();
				rec.id = raf.getFilePointer();
				if ( rec.id >= raf.length() )
					break;
				sResult = PasString.Read ( raf );
				if ( sResult.equals( sTarget ) )
					list.add( rec );
			}
			result = (IndexPhysical[]) list.toArray( result );
		} catch ( Exception ex ) {  
		} finally {
			if ( raf != null )
				try { raf.close(); } catch (IOException ex) { }
		}
		return result;
	}

	public static String GetRecord( File file, IndexPhysical physical )
	{
		if ( file == null || ( file.exists() == false || file.length() == 0 ) )
			return null;
		// -1 is the not-found value the Find methods produce.
		if ( physical.id == -1L )
			return null;
		String sResult = null;
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile ( file, "r" );
				if ( physical.id >= raf.length() )
					throw new Exception("catch me!");
				raf.seek(  physical.id );
				sResult = PasString.Read ( raf );
		} catch ( Exception ex ) {  
			sResult = null;
		} finally {
			if ( raf != null )
				try { raf.close(); } catch (IOException ex) { }
		}
		return sResult;
	}

	public static IndexPhysical PutRecord ( File file, String sRecord )
	{
		long lpos = -1L;
		if ( sRecord == null || file == null )
			return new IndexPhysical();
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile( file, "rwd" );
			// Seeking to the length makes this an append, and the offset recorded is the new
			// record's start.
			raf.seek( raf.length() );
			lpos = raf.getFilePointer();
			if ( PasString.Write( raf, sRecord ) == false ) {
				lpos = -1L;
			}
		} catch ( Exception ex ) {  
			lpos = -1L;
		} finally {
			if ( raf != null )
				try { raf.close(); } catch (IOException ex) { }
		}
		return new IndexPhysical ( lpos );
	}
	/**
	 * Writes the string at ref.id over whatever bytes are already there. The record is replaced
	 * cleanly only when the new encoding has the same length as the old one.
	 */
	public static boolean PutRecord ( File file, IndexPhysical ref, String sRecord )
	{
		if ( sRecord == null || file == null || ref.id == -1 )
			return false;
		long lpos = -1L;
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile( file, "rwd" );
			raf.seek( ref.id );
			lpos = raf.getFilePointer();
			if ( PasString.Write( raf, sRecord ) == false ) {
				lpos = -1L;
			}
		} catch ( Exception ex ) {  
			lpos = -1L;
		} finally {
			if ( raf != null )
				try { raf.close(); } catch (IOException ex) { }
		}
		if ( lpos == -1L )
			return false;
		return true;
	}
}
