/*
 * Supplies the shared XML helpers: a namespace-aware DOM builder and a SAX reader, both with
 * external general and parameter entities turned off, plus a serializer wrapper, a node-iterator
 * factory and a recursive debug printer. Each method returns a new object per call, and the
 * methods share no state. Only the SAX reader gets CliLBAFileErrorHandler; no error handler is set
 * on the DOM builder.
 */
package com.ibm.storage.ess.cli.utils.oracle;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

class CliXMLUtil {

	public static DocumentBuilder getParser() 
		throws ParserConfigurationException, SAXException {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			// do not resolve external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// With both features off, the parser does not load outside content named by a DTD; a
			// parser that lacks either feature makes setFeature throw
			// ParserConfigurationException.
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Keeps entity references as their own nodes instead of replacing them with their
			// text.
			dbf.setExpandEntityReferences(false);
			
			// A new factory and builder are made on every call, so callers never share a builder.
			return dbf.newDocumentBuilder();
	}
	
    /**
     * Create XMLReader with the LBA file error handler.
     *
     * @return  XMLReader
     */	
    public static XMLReader getXMLReader() throws ParserConfigurationException,SAXException
    { 
    	
        XMLReader parser = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        // do not resolve external entities
        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // Parse warnings and errors go to CliLBAFileErrorHandler, so whether a bad file stops
        // parsing depends on that handler.
        parser.setErrorHandler(new CliLBAFileErrorHandler());
        
        return parser;
    }
	
    /**
     * Create CliDOMSerializer for serializing XML 
     *
     * @return   XMLSerializer
     */	
    public static XMLSerializer getSerializer(OutputStream outport)
    	throws IOException
    { 
    	// The result is a CliDOMSerializer bound to the given stream.
    	return new CliDOMSerializer(outport);
    }
    
    /**
     * Create NodeIterator for traversing XML DOM tree. 
     *
     * @return  NodeIterator, or null if traversal is not supported
     */	
    public static NodeIterator getNodeIterator(Document p_document, Node p_rootNode,int whatToShow, NodeFilter filter,boolean entityReferenceExpansion)
    	throws DOMException
    {
        NodeIterator iterator = null;
        // The Traversal feature check comes before the DocumentTraversal cast, so callers must
        // handle a null return.
        if (p_document.getImplementation().hasFeature("Traversal", "2.0")) // Use a DocumentTraversal to create the iterator
        	iterator =((DocumentTraversal)p_document).createNodeIterator(p_rootNode,whatToShow,filter,entityReferenceExpansion);
        return iterator;
    }
    
    // Prints the element tree to standard output; used for debugging.
    public static void printDocument(Node p_nNode, int level )  
    {
    	NodeList children;
    	
    	if (p_nNode.getNodeType() == Node.ELEMENT_NODE)
    	{
                // Adds one '+' per level of depth, e.g. an extent element printed at level 4 shows
                // as "++++extent".
                for (int i = 0; i < level; i++)
			System.out.print("+");
		
		String nodeName = ((Element) p_nNode).getTagName();
	    	System.out.print(nodeName);
	    	if (p_nNode.hasAttributes())
		{
			NamedNodeMap attributes = p_nNode.getAttributes();
			System.out.print(" [");
			for (int i=0;i<attributes.getLength();i++)
			{
				Attr attr = (Attr)attributes.item(i);
				System.out.print( attr.getName() + "=" + attr.getValue() + "\201@");
			}
			System.out.print("]");
		}
		children = p_nNode.getChildNodes();
		if (children.getLength() != 0)
		{
			Node child = children.item(0);
			// Only the first child is checked, so text that follows a leading element child is not
			// printed.
			if (child.getNodeType() == Node.TEXT_NODE)
			{
				String text = child.getNodeValue();
				text = text.trim();
				// Whitespace-only text between tags trims to empty and is skipped.
				if (text != null && !text.equalsIgnoreCase("")) {
					System.out.print(" (" + text + ")");
				}
			}
		}
		System.out.println();
    	}
    	// Recursion visits children of every node type at level+1, but only element nodes print a
    	// line.
    	children = p_nNode.getChildNodes();
    	int pos = 0;
    	for (int len = children.getLength(); pos < len; pos++)
    	{
    		printDocument(children.item(pos),level+1);
    	}    	
	}
}
