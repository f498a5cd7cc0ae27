package com.belrador.xml.parser2;

import org.xml.sax.Attributes;

public class XmlNode {
	public String qName = "";
	public String payload = "";
	/**
	 * All nodes share one empty array as the default, so no node's attributes start out null.
	 */
	public String[] attributes = dum;
	
	public final static String[] dum = new String[0];

	
	/**
	 * <code>startElement</code> - xml tag attributes are also present
	 * 
	 * @param uri
	 *            - if namespace-aware parser, may be ignored
	 * @param localName
	 *            - if namespace-aware may be ignored
	 * @param qName
	 *            - tag name
	 * @param attributes
	 */

	public XmlNode(String uri, String localName, String qName, Attributes attributes) {
		// The qualified name, or the local name when the parser gives no qualified name.
		this.qName = (qName == null || qName.isEmpty()) ? localName : qName;
		this.attributes = new String[attributes.getLength()];
		for (int ss = 0; ss < this.attributes.length; ss++) {
			this.attributes[ss] = attributes.getQName(ss) + "=" + attributes.getValue(ss);
		}
	}
}
