package com.belrador.xml.parser2;

/**
 * Receives character data the parser reports; implementations must copy the range, as the buffer
 * may be reused.
 */
public interface DocText {
	/**
	 * Intercept SAX reader data
	 * 
	 * @param buffer
	 *            data (from characters()) as read by a SAX reader
	 * @param start
	 *            payload internal starting offset
	 * @param length
	 *            valid array lenghth
	 */
	void append(char[] buffer, int start, int length);

}
