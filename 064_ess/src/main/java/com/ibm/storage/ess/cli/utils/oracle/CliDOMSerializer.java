package com.ibm.storage.ess.cli.utils.oracle;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Convenience class used to serialize DOM trees
 */
class CliDOMSerializer extends XMLSerializer 
{

	/**
	 * Create a DOMSerializer
	 */
	public CliDOMSerializer () {
	    // This form leaves the writer null. Callers must pass their own writer to serializeNode,
	    // because serialize(Document) writes to m_writer.
	    init();
	}

	/**
	 * Create a DOMSerializer which will use the OutputStream as the
	 * target for its serialization.
	 * @param output Output stream to be used
	 * @exception IOException Error creating Writer from Stream
	 */
	public CliDOMSerializer (OutputStream output) throws IOException {
	    init();
	    m_writer = new OutputStreamWriter (output);
	}


	/**
	 * Create a DOMSerializer which will use the file as the
	 * target for its serialization.
	 * @param file File to which to write serialized XML.
	 * @exception IOException Error creating FileWriter
	 */
	public CliDOMSerializer (File file) throws IOException {
	    init();
	    m_writer = new FileWriter (file);
	    m_closeWriter = true;
	}


	/**
	 * Create a DOMSerializer which will use the Writer as the
	 * target for its serialization.
	 * @param writer Character output stream to be used
	 */
	public CliDOMSerializer (Writer writer) {
	    init();
	    m_writer = writer;
	}

	/**
	 * Initialize the DOMSerializer.
	 */
	protected void init () {
	    // Each nesting level adds one tab to the indent prefix, so an element at depth 2 starts
	    // with two tabs.
	    m_indent = "\t";
	    m_lineSeparator = System.getProperties().getProperty ("line.separator");
	    m_writer        = null;
	    m_closeWriter   = false;
	}

	/**
	 * Set the line separator string.  The default is the platform specific
	 * line separator.
	 * @param lineSeparator Line separator
	 */
	public void setLineSeparator (String lineSeparator) {
	    m_lineSeparator = lineSeparator;
	}

	/**
	 * Main entry point.  Serialize the DOM tree.
	 * @param document Document object acting as root of the DOM tree
	 * @exception IOException Thrown while serializing DOM tree
	 */
	public void serialize (Document document) throws IOException {
		// Top-level children start with an empty indent.
		try {
			serializeNode (document, m_writer, "");
			m_writer.flush ();
		} finally {
			if (m_closeWriter) {
				m_writer.close ();
			}
		}
	}

	/**
	 * Escape characters that may not appear literally in a quoted attribute value.
	 */
	private static String escapeAttr (String value) {
	    StringBuffer sb = new StringBuffer ();
	    for (int i = 0; i < value.length (); i++) {
		char c = value.charAt (i);
		switch (c) {
		case '&': sb.append ("&amp;"); break;
		case '<': sb.append ("&lt;"); break;
		case '"': sb.append ("&quot;"); break;
		default: sb.append (c);
		}
	    }
	    return sb.toString ();
	}

	/**
	 * Serialize an XML node.
	 * @param node Node to be serialized
	 * @param writer Output device to which node will be streamed
	 * @param indent Indentation prefix written before this node.
	 * @exception IOException Thrown while writing to OutputStream
	 */
	public void serializeNode (Node node, Writer writer, String indent) throws IOException {

	    // Serialized XML:  <nodeName attrs>children</nodeName>
	    String nodeName = null;
	    // Node types not listed here, including plain text nodes, write nothing.
	    switch (node.getNodeType  ()) {

		case Node.DOCUMENT_NODE:
			writer.write ( "<?xml version=\"1.0\" encoding=\"ascii\" standalone=\"yes\"?>");
			writer.write (m_lineSeparator);
			NodeList children = node.getChildNodes ();
			if (children != null) {
			    for (int i=0; i<children.getLength (); i++)  {
				serializeNode (children.item (i), writer, "");
			    }
			}
			break;

		case Node.ELEMENT_NODE:
			nodeName = node.getNodeName ();
			writer.write (indent + "<" + nodeName);
			
			// if <extent> element, then the values of the "start", "length", "flag", and "param" attributes are 
			// converted to uppercase and written in this fixed order.
			if (nodeName.equals("extent")){
				// An extent element is always written self-closing with exactly these four
				// attributes, and any other attributes and all children are dropped. DOM
				// getAttribute returns an empty string for a missing attribute, so that attribute
				// is written as name="".
				Element extentEle = (Element) node;
		    	String  name = "start";
		    	String  value = extentEle.getAttribute(name).toUpperCase();
		    	writer.write (" " + name + "=\"" + value + "\"");
		    	
		    	name = "length";
		    	value = extentEle.getAttribute(name).toUpperCase();
		    	writer.write (" " + name + "=\"" + value + "\"");
		    	
		    	name = "flag";
		    	value = extentEle.getAttribute(name).toUpperCase();
		    	writer.write (" " + name + "=\"" + value + "\"");

		    	name = "param";
		    	value = extentEle.getAttribute(name).toUpperCase();
		    	writer.write (" " + name + "=\"" + value + "\"");
		    	
			    writer.write (" />");
			    writer.write (m_lineSeparator);
			    break;
			}
			
			// Attribute values are written escaped, in the map's order.
			NamedNodeMap attributes = node.getAttributes ();
			for (int i = 0; i < attributes.getLength (); i++) {
			    Node current = attributes.item (i);
			    writer.write (" " + current.getNodeName ()
					  + "=\"" + escapeAttr (current.getNodeValue ()) + "\""             );
			}
			writer.write (">");

			// Start and end tags each end a line, so an element with no children still takes two
			// lines.
			writer.write (m_lineSeparator);
			NodeList children_2 = node.getChildNodes ();
			if (children_2 != null) {
			    if ((children_2.item (0) != null) &&
				(children_2.item (0).getNodeType () == Node.ELEMENT_NODE)) {
			    }
			    for (int i=0; i<children_2.getLength (); i++)  {
				serializeNode (children_2.item (i), writer, indent+m_indent);
			    }
			    if ((children_2.item (0) != null) &&
				(children_2.item (children_2.getLength ()-1).getNodeType () == Node.ELEMENT_NODE)) {
			    }
			}
			writer.write (indent + "</" + nodeName + ">");
			writer.write (m_lineSeparator);
			break;

		case Node.CDATA_SECTION_NODE:
			writer.write ("<![CDATA[" + node.getNodeValue () + "]]>");
			break;

		case Node.ENTITY_REFERENCE_NODE:
			writer.write ("&" + node.getNodeName () + ";");
			break;

		case Node.PROCESSING_INSTRUCTION_NODE:
			writer.write ("<?" + node.getNodeName () + " " + node.getNodeValue () + "?>");
			writer.write (m_lineSeparator);
			break;

		case Node.COMMENT_NODE:
			writer.write (indent  + "<!-- " + node.getNodeValue () + " -->");
			writer.write (m_lineSeparator);
			break;

		case Node.DOCUMENT_TYPE_NODE:
			DocumentType documentType = (DocumentType) node;

			// With a public ID the output is PUBLIC "pub" "sys", and without one it is SYSTEM
			// "sys".
			writer.write ("<!DOCTYPE " + documentType.getName ());

			if (documentType.getPublicId () != null) {
			    writer.write (" PUBLIC \"" + documentType.getPublicId () + "\" ");
			}
			else {
			    writer.write (" SYSTEM ");
			}
			writer.write ("\"" + documentType.getSystemId () + "\">");

			writer.write (m_lineSeparator);
			break;
	    }
	}

	/**
	 * Indent string.  A tab by default.
	 */
	private String m_indent;

	/**
	 * Line separator string.  Defaults to the platform specific line
	 * separator.
	 */
	private String m_lineSeparator;

	/**
	 * Writer to which data will be written.
	 */
	private Writer m_writer;

	/**
	 * True when the writer was created here and is closed after serialize.
	 */
	private boolean m_closeWriter;

}
