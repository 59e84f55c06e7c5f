package com.ibm.storage.console.util;

import com.ibm.storage.console.FileResource;
import com.ibm.storage.console.LocalUrlResource;
import com.ibm.storage.console.RemoteUrlResource;
import com.ibm.storage.console.Resource;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.SsgConsoleResource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Static XML helpers that share one DocumentBuilder created when the class loads.
 */
public class XmlUtilities
{
	/**
	 * Shared XML parser used for all xml parsing.
	 */
	private static DocumentBuilder m_xmlParser = null;
	static {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Documents are not validated, and namespace prefixes such as itpc: are resolved.
		factory.setValidating(false);
		factory.setNamespaceAware(true);
		
		//Do not resolve external entities
		try{
			// Where the parser supports these features, external entities are not loaded;
			// otherwise the parser's default stays in effect.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException pce){
			//Feature not supported by this parser
		}
		
		try{                
			// If creation fails, the error is only logged and m_xmlParser stays null. Every later
			// parse or createXml call then throws NullPointerException.
			m_xmlParser = factory.newDocumentBuilder();
		} catch (ParserConfigurationException pce){
			SsgLogUtilities.logError(XmlUtilities.class.getSimpleName(),"(static block)",new SsgConsoleException("CANT_CREATE_XML_PARSER"));
		}
    }
	
	
	
	/**
	 * Constructor.
	 */
	protected XmlUtilities(){}
	/**
	 * This functions creates an xml document.
	 * @param name The name of the xml document.
	 * @return The newly created xml document.
	 * @exception SsgConsoleException Thrown when an xml document could not be created.
	 */
	public static final Document createXml(String name) throws SsgConsoleException{
		// Only names with the itpc: prefix are accepted; throwError always throws. A null name
		// throws NullPointerException.
		if(name.startsWith("itpc:") == false)
			SsgLogUtilities.throwError(XmlUtilities.class.getSimpleName(),"createXml(String)",new SsgConsoleException("INVALID_XML_REQUESTED"));
		
		Document doc = null;
		DOMImplementation domImplementation =  m_xmlParser.getDOMImplementation();
		try{
			// For "itpc:config" the root element is <itpc:config> in the itpc namespace.
			doc = domImplementation.createDocument("http://www.ibm.com/storage/itpc", name, null);
			//Add a namespace definition to the xml
			if(!doc.getDocumentElement().hasAttribute("xmlns:itpc")){
				// The explicit attribute makes serialization write the namespace declaration on
				// the root.
				doc.getDocumentElement().setAttribute("xmlns:itpc", "http://www.ibm.com/storage/itpc");	
			}
		} catch (DOMException de) {
			SsgLogUtilities.throwError(XmlUtilities.class.getSimpleName(),"createXml(String)",new SsgConsoleException(
				"INVALID_XML_REQUESTED",de));
		}
		return doc;	
	}
	
	/**
	 * This functions parses a resource for an xml document.
	 * @param resource The resource to be parsed.
	 * @return The parsed xml document.
	 */
	public static final Document parseXml(Resource resource){
		Document doc = null;
		if(resource instanceof FileResource){
			doc = parseXmlFile(((FileResource)resource).getFile());
		} else if(resource instanceof LocalUrlResource){
			doc = parseXmlUri(((LocalUrlResource)resource).getFilePart(1));
		} else if(resource instanceof RemoteUrlResource){
			doc = parseXmlUri(((RemoteUrlResource)resource).getUrl().toString());
		} else {
			// throwUnexpectedError always throws, so this method never returns null for an unknown
			// resource type.
			SsgLogUtilities.throwUnexpectedError(XmlUtilities.class.getSimpleName(),"parseXml(Resource)","Unknown resource type!",null);			
		}
		return doc;
	}
	
	/**
	 * This functions serializes an xml document into a file resource.
	 * @param doc The xml document to serialize.
	 * @param resource The file resource to serialize the xml document into.
	 * @exception SsgConsoleException Thrown when the xml document could not be 
	 * serialized into the file resource.
	 */
	public static final void serializeXml(Document doc, FileResource resource) throws SsgConsoleException
	{
		XMLSerializer serializer = null;
		FileOutputStream out = null;
		try {
			// UTF-8 output with indentation turned on.
			OutputFormat format = new OutputFormat(doc, "UTF-8", true);
			out = new FileOutputStream(resource.getFile());
			serializer = new XMLSerializer(out, format);
		} catch(FileNotFoundException fnfe){
			  SsgLogUtilities.throwError(XmlUtilities.class.getSimpleName(),"serializeXml(Document,FileResource)",
												new SsgConsoleException("FILE_NOT_WRITABLE",fnfe));
		}


		try {
				// The serializer is non-null here because throwError above always throws.
				serializer.serialize(doc);
				out.close();
			} catch(IOException ioe){
			  SsgLogUtilities.throwError(XmlUtilities.class.getSimpleName(),"serializeXml(Document,FileResource)",
										new SsgConsoleException("FILE_WRITE_IO_ERROR",ioe));
			} finally {
				if(out != null){
					try { out.close(); } catch(IOException e){ }
				}
			}
	}
	/**
	 * Given a document and a resource bundle,
	 * translate the document to the correct message
	 * language
	 * @param document
	 * @param resbundle
	 */
	public static void translateDocument(Document document, SsgConsoleResource resbundle){
		Element docElement = document.getDocumentElement();
		translateChildren(docElement,resbundle);
	}
	
	
	private static final Document parseXmlFile(File f){
		Document doc = null;		
		try{
			doc = m_xmlParser.parse(f);
		} catch (SAXException se) {
			// Parse and read failures surface as RuntimeException, not as a checked exception.
			SsgLogUtilities.throwUnexpectedError(XmlUtilities.class.getSimpleName(),"parseXmlFile(File)","Invalid XML file!",se);
		} catch (IOException ioe) {
			SsgLogUtilities.throwUnexpectedError(XmlUtilities.class.getSimpleName(),"parseXmlFile(File)","Could not read the file!",ioe);
		}		
		return doc;
	}
	
	private static final Document parseXmlUri(String uri){
		Document doc = null;
		try{
			doc = m_xmlParser.parse(uri);
		} catch (SAXException se) {
			SsgLogUtilities.throwUnexpectedError(XmlUtilities.class.getSimpleName(),"parseXmlUri(String)","Invalid XML file!",se);	
		} catch (IOException ioe) {
			SsgLogUtilities.throwUnexpectedError(XmlUtilities.class.getSimpleName(),"parseXmlUri(String)","Could access the uri!",ioe);	
		}		
		return doc;
	}
	/**
	 * Recursive traversal of document to update localizable elements
	 * @param element
	 * @param resbundle
	 */
	private static void translateChildren(Element element, SsgConsoleResource resbundle){

		// The element's first child must be a text node. setNodeValue has no effect on an Element
		// child. An element with msg_id and no children throws NullPointerException.
		if(element.hasAttribute("msg_id")){
			String strMsgID = element.getAttribute("msg_id");
			if(strMsgID != null){
				String strRes = resbundle.getMessage(strMsgID);
				// A missing or blank translation stops the whole traversal with RuntimeException.
				if((strRes == null) || (strRes.trim().length() == 0)){
					SsgLogUtilities.throwUnexpectedError(XmlUtilities.class.getSimpleName(),"translateChildren", "Invalid msg for msgid:"+strMsgID, null);
				}
				element.getFirstChild().setNodeValue(strRes);
			}
		}
		//Now check, if any children
		if(element.hasChildNodes()){
			// Pre-order, depth-first: a parent is translated before its child elements, and
			// non-element nodes are skipped.
			if(element.getFirstChild() instanceof Element){
				translateChildren((Element)element.getFirstChild(),resbundle);
			}
			Node nodeSibling = element.getFirstChild().getNextSibling();
			while(nodeSibling != null){
				if(nodeSibling instanceof Element){
					translateChildren((Element)nodeSibling,resbundle);
				}
				nodeSibling = nodeSibling.getNextSibling();
			}
		}		
	}
}
