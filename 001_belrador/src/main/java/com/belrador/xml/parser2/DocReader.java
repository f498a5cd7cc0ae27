package com.belrador.xml.parser2;

import java.io.File;
import java.io.FileInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Forwards SAX callbacks to a DocEvent and raw character data to a DocText; one instance serves
 * one Parse call.
 */
public class DocReader extends DefaultHandler {

	/**
	 * These fields are not read or written in this class.
	 */
	StringBuffer accumulator = new StringBuffer();

	String servletName;
	String servletClass;
	String servletId;

	private DocEvent event = null;
	private DocText text = null;

	private DocReader(DocEvent event, DocText text) {
		this.event = event;
		this.text = text;
	}

	/**
	 * SAX parser (to avoid loading the whole document into memory)
	 * 
	 * @param ff
	 *            is an XML document to read
	 * @param event
	 *            subsciber
	 * @param text
	 *            data from the doc, or use null
	 * @return true if parsing occurred. Handle false exceptions via the event
	 *         interface.
	 */
	public static boolean Parse(File ff, DocEvent event, DocText text) {
		// A null file or subscriber returns false with no callback, since there is nobody to
		// report to.
		if (ff == null || event == null) {
			return false;
		}
		if (text == null) {
			// A null text sink becomes a no-op sink so characters() never needs a null check.
			text = new DocTextNone();
		}
		try {
			SAXParserFactory fact = SAXParserFactory.newInstance();
			fact.setValidating(false);
			// Do not resolve external entities or external DTDs
			fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
			fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			fact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser parser = fact.newSAXParser();
			// The parser reads the bytes, so the document's own encoding declaration is honoured.
			InputSource is = new InputSource(new FileInputStream(ff));
			// The system id lets the parser resolve relative references and report locations
			// against the file path.
			is.setSystemId("file://" + ff.getAbsolutePath());
			DocReader dr = new DocReader(event, text);
			parser.parse(is, dr);
		} catch (Exception ex) {
			// Any failure, including a handler's stop request rethrown by the parser, reaches the
			// subscriber as fatal, and Parse returns false.
			event.onException(DocEvent.ErrorType.fatal, ex);
			return false;
		}
		return true;
	}

	@Override
	public void characters(char[] buffer, int start, int length) {
		// SAX may split one text run across several calls, so the sink must concatenate the pieces
		// itself.
		text.append(buffer, start, length);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {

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
		XmlNode node = new XmlNode(uri, localName, qName, attributes);
		// The node is sent before its text arrives; payload text reaches only the DocText sink.
		event.onElement(node);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		/**
		 * <code>endElement</code> tag
		 * 
		 * @param uri
		 *            if namespace-aware may be ignored
		 * @param localName
		 *            if namespace-aware may be ignored
		 * @param qName
		 *            - tag name
		 */

	}

	@Override
	public void warning(SAXParseException exception) throws org.xml.sax.SAXParseException {
		/**
		 * warning(org.xml.sax.SAXParseException) - for parse warnings (non
		 * terminating errors)
		 * 
		 * @param exception
		 *            error
		 */

		// -----------------------------
		// If we are to stop, then stop!
		// -----------------------------
		if (event.onException(DocEvent.ErrorType.waring, exception) == false) {
			// The throwaway exception's top frame gives this handler's file and line as the
			// location of the stop.
			Exception exx = new Exception("");
			StackTraceElement stack = exx.getStackTrace()[0];
			// Throwing here makes the parser stop; Parse then catches it and reports it again as
			// fatal.
			throw new org.xml.sax.SAXParseException("Exception: Waring Terminates Processing via User / Event Response.",
					event.getClass().getSimpleName(), stack.getFileName(), stack.getLineNumber(), -1);
		}

	}

	@Override
	public void error(SAXParseException exception) throws org.xml.sax.SAXParseException {
		/**
		 * error(org.xml.sax.SAXParseException) - for recoverable errors
		 * 
		 * @param exception
		 *            error
		 */

		// -----------------------------
		// If we are to stop, then stop!
		// -----------------------------
		if (event.onException(DocEvent.ErrorType.error, exception) == false) {
			Exception exx = new Exception("");
			StackTraceElement stack = exx.getStackTrace()[0];
			throw new org.xml.sax.SAXParseException("Exception: Error Terminates Processing via User / Event Response.",
					event.getClass().getSimpleName(), stack.getFileName(), stack.getLineNumber(), -1);
		}
	}

	/**
	 * fatalError(org.xml.sax.SAXParseException) - for non recoverable errors (I
	 * *must* abort)
	 * 
	 * @param exception
	 *            error
	 */
	@Override
	public void fatalError(SAXParseException exception) throws org.xml.sax.SAXParseException {
		// ---------------------------------------
		// As it will be thown, it can be ignored:
		// ---------------------------------------
		/* return value ignored */event.onException(DocEvent.ErrorType.fatal, exception);
		Exception exx = new Exception("");
		StackTraceElement stack = exx.getStackTrace()[0];
		throw new org.xml.sax.SAXParseException("Exception: Fatal Error Terminates Processing. User / Event Response Ignored.",
				event.getClass().getSimpleName(), stack.getFileName(), stack.getLineNumber(), -1);
	}

}
