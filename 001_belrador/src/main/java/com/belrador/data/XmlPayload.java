/*
 * Holds one string payload and converts it to and from a small XML form: an element named by
 * getClassName with a Payload child. toXml writes one element with its text escaped, and ToXml
 * puts several inside a root element named by getPackageName. fromXml parses a string and FromXML
 * a file, each with external entities and external DTD loading turned off. Both select the
 * matching elements by XPath and copy each child's text into the field through set and setField.
 * fromXml keeps only the first match and reports failure as false, while FromXML returns one
 * object per match and throws on bad input.
 */
package com.belrador.data;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlPayload {

  public XmlPayload() {
  }

  /**
   * Copy constructor; a null source gives an empty payload.
   */
  public XmlPayload(XmlPayload ref) {
    if (ref == null) {
        ref = new XmlPayload();
    }
    this.Payload = ref.Payload;
  }

  private String Payload = "";

  public String getPayload() {
    return Payload;
  }

  /**
   * Null becomes "", so this setter never stores null.
   */
  public void setPayload(String ref) {
    if (ref == null) {
        ref = "";
    }
    Payload = ref;
  }

  /**
   * Only the exact empty string counts as empty; a payload of spaces alone is not.
   */
  public boolean isNull() {
    if (Payload == null) {
        return true;
    }
    if (!this.Payload.equals( "" ) ) {
        return false;
    }
    return true;
  }

  /**
   * The parameter type is XmlPayload, so this overloads Object.equals rather than overriding it; a
   * null argument counts as equal to an empty payload.
   */
  public boolean equals(XmlPayload ref) {
    if (this == ref) {
        return true;
    }
    if (ref == null) {
        ref = new XmlPayload();
    }
    if (!this.Payload.equals(ref.Payload)) {
        return false;
    }
    return true;
  }

  /**
   * Template property to return the XML tag name used in the XPath query.
   *
   * @return String of the class name
   */
  public String getClassName() {
    // Both the XPath query and the tags written by toXml use this name, which keeps reading and
    // writing in step.
    return "XmlPayload";
  }

  /**
   * Template property to properly describe an XML root entity
   *
   * @return string for xml tag entity
   */
  public String getPackageName() {
    // Used as the root element name in ToXml; dots are allowed in XML names.
    return "com.belrador.data";
  }

  public void assign(XmlPayload ref) {
    if (ref == null) {
        ref = new XmlPayload();
    }
    this.Payload = ref.Payload;
  }

  /**
   * Visits every child node of the matched element, including whitespace text nodes named "#text",
   * and stops at the first child whose name or text is null.
   */
  private boolean set(Node val) {
    if (val == null) {
      return false;
    }
    NodeList nodes = val.getChildNodes();
    int nelem = nodes.getLength();
    for (int index = 0; index < nelem; index++) {
      Node node = nodes.item(index);
      if (!setField(node.getNodeName(), node.getTextContent())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Any tag other than "Payload" is accepted and ignored, so surrounding text nodes and extra
   * elements do not fail a load; only a null name or value returns false.
   */
  private boolean setField(String sTag, String sValue) {
    if ((sTag == null) || (sValue == null)) {
        return false;
    }
    if (sTag.equals("Payload")) {
      this.setPayload(sValue);
    }
    return true;
  }

  public boolean fromXml(String sXmlLine) {
    try {
      StringReader reader = new StringReader(sXmlLine);
      InputSource inputSource = new InputSource(reader);
      DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
      domFactory.setNamespaceAware(false); // never forget this!      
      // setFeature throws when the parser does not support a feature; in fromXml that exception
      // turns into a false result.
      domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      domFactory.setExpandEntityReferences(false);
      DocumentBuilder builder = domFactory.newDocumentBuilder();
      Document doc = builder.parse(inputSource);

      XPathFactory xpf = XPathFactory.newInstance();
      XPath xpath = xpf.newXPath();
      XPathExpression expr;
      // "//" matches at any depth, so a bare <XmlPayload> and one nested in the package root
      // written by ToXml are both found.
      expr = xpath.compile("//" + this.getClassName() + "");
      Object result = expr.evaluate(doc, XPathConstants.NODESET);
      NodeList nodes = (NodeList) result;

      // @NOTE: We are expecting a single class. Data class correctness is our criteria
      for (int i = 0; i < nodes.getLength(); i++) {
        Node val = nodes.item(i);

        // Loads into a fresh object first, so a failing set leaves this one's payload unchanged.
        XmlPayload ref = new XmlPayload();
        if (ref.set(val) != true) {
          return false;
        }
        assign(ref);
        // Returns true when a payload was loaded. Parse errors and a missing element both return
        // false.
        return !this.isNull();

      }
    } catch (Exception ex) {
    }
    // Reached when no element matches or when any step throws.
    return false;
  }

  /**
   * Unlike fromXml, parse and XPath errors reach the caller, and a matched element whose children
   * fail setField throws.
   */
  public static XmlPayload[] FromXML(File file) throws Exception {
    ArrayList list = new ArrayList();
    DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
    domFactory.setNamespaceAware(false); // never forget this!      
    domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    domFactory.setExpandEntityReferences(false);
    DocumentBuilder builder = domFactory.newDocumentBuilder();
    Document doc = builder.parse(file);

    XPathFactory xpf = XPathFactory.newInstance();
    XPath xpath = xpf.newXPath();
    XPathExpression expr;
    // A throwaway instance supplies the element name because this method is static.
    expr = xpath.compile("//" + new XmlPayload().getClassName() + "");
    Object result = expr.evaluate(doc, XPathConstants.NODESET);
    NodeList nodes = (NodeList) result;

    for (int i = 0; i < nodes.getLength(); i++) {
      Node val = nodes.item(i);
      XmlPayload ref = new XmlPayload();
      if (ref.set(val) != true) {
        throw new Exception("Error: Invalid xml data.");
      }
      list.add(ref);
    }
    XmlPayload[] dresult = new XmlPayload[list.size()];
    list.toArray(dresult);
    return dresult;
  }

  /**
   * A payload of "a<b" gives "<XmlPayload>\n<Payload>a&lt;b</Payload>\n</XmlPayload>\n".
   */
  public String toXml() {
    StringBuilder sb = new StringBuilder();
    sb.append("<" + this.getClassName() + ">" + "\n");

    // The payload is escaped, so text containing '<' or '&' reads back through fromXml.
    sb.append( "<Payload>" );
    sb.append( Payload.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") );
    sb.append( "</Payload>\n" );

    sb.append("</" + this.getClassName() + ">" + "\n");
    return sb.toString();
  }

  /**
   * An empty array gives just the opening and closing root tags, "<com.belrador.data>" and
   * "</com.belrador.data>", each on its own line.
   */
  public static String ToXml(XmlPayload[] array) {
    StringBuilder sb = new StringBuilder();
    sb.append("<" + new XmlPayload().getPackageName() + ">" + "\n");
    for (int index = 0; index < array.length; index++) {
      sb.append(array[index].toXml());
    }
    sb.append("</" + new XmlPayload().getPackageName() + ">" + "\n");
    return sb.toString();
  }

  @Override
  public String toString() {
    // Returns the XML form, so logging an instance or joining it into a string shows that XML.
    return this.toXml();
  }

}
