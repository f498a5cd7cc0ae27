package com.belrador.xml.parser2;

/**
 * You may subscribe to DocReader.Parse()
 */
public interface DocEvent {
	/**
	 * Data from the document
	 * 
	 * @param node
	 *            discovered
	 */
	void onElement(XmlNode node);
	
	/**
	 * 
	 * fatal exceptions will result in a fuller exception thrown by the parser.<br>
	 * Error exceptions will terminate parsing if false is returned. <br> 
	 * This method is also invoked for warning exceptions, which likewise terminate parsing if false is returned.
	 * 
	 * @param type
	 * @param x
	 * @return true to continue parsing.
	 */
	boolean onException(DocEvent.ErrorType type, Exception x);
	
	/**
	 * The constant is spelled "waring"; DocReader.warning passes it as written, so renaming must
	 * touch both files.
	 */
	enum ErrorType {
		fatal, waring, error
	};

}
