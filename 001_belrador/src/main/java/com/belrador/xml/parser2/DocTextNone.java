/*
 * Discards character data; Parse uses it when given no DocText.
 */
package com.belrador.xml.parser2;

public class DocTextNone implements DocText {
	@Override
	public void append(char[] buffer, int start, int length) {
	}
}
