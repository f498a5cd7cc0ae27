/*
 * Renders a tab-separated line from the parent reader as HTML, with the middle fields in italics
 * and the last field as a paragraph.
 */
package com.belrador.interfaces;

import java.io.File;

public class cRecordReaderBible4 extends cRecordReaderTabbedLine {

	public cRecordReaderBible4( File file ) {
		super( file );
	}

	@Override
        public String get(int iPos) {
        String sLine = super.get( iPos );
        if ( sLine == null )
            return null;
        String[] array = sLine.split( "\t" );
        StringBuilder sb = new StringBuilder();
        sb.append("<i>");
        // Field 0 is skipped, so "a\tb\tc\td" becomes "<i>b c </i>:<p>d</p>". A line with no tab
        // gives "<i></i>:<p>line</p>".
        for ( int ss = 1; ss < array.length - 1; ss++ ) {
            sb.append( array[ ss ] );
            sb.append(" ");
        }
        sb.append( "</i>:<p>" );
        sb.append( array[ array.length - 1 ]);
        sb.append( "</p>" );
        return sb.toString();
    } 
}
