package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIRemoteCodeLoadServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIRCLProgressEntryImpl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class parses the given xml input, and returns the RCL progress entry.
 * The xml input example:
 * <?xml version="1.0" encoding="utf-8"?>
 *         <Message>
 *               <Code>2066</Code>
 *               <Desc>pre-check: pre-checking on CEC 0 in cage 1</Desc>
 *               <Percentage>9</Percentage>
 *         </Message>
 *         <Result>
 *               <Code>3000</Code>
 *               <Desc>prcc.success</Desc>
 *               <Info>Script prcc was completed successfully with return code 0.</Info>
 *         </Result>
 */
public class NIRCLXMLFormatter {

	/**
	 * Logs under the agent's logger, so these messages appear with NIRemoteCodeLoadServiceAgent
	 * output.
	 */
	private static final Logger logger = NILoggerFactory.getLogger(NIRemoteCodeLoadServiceAgent.class);

	// xml file tag
	private static final String TAG_MESSAGE = "Message";
	private static final String TAG_CODE = "Code";
	private static final String TAG_DESC = "Desc";
	private static final String TAG_PERCENTAGE = "Percentage";
	private static final String TAG_RESULT = "Result";
	private static final String TAG_INFO = "Info";
	private static final int CODE_SUCCESS = 3000;
	private static final int CODE_ERRORS = 2000;

	// progress entry list
	private List<NIRCLProgressEntry> listProgressEntry = new ArrayList();

	public NIRCLXMLFormatter() {

	}

	/**
	 * parses the given xml file, and returns a list of the progress entry.
	 * 
	 * @return a list of the progress entry.
	 * 
	 */
	public List<NIRCLProgressEntry> readXML(File fileXML) {
		// A new list on each call, so a list returned earlier is not changed by a later call. A
		// null or missing file gives this empty list without logging.
		listProgressEntry = new ArrayList();
		if (fileXML == null || !fileXML.exists()) {
			return listProgressEntry;
		}

		DocumentBuilderFactory dbFactory;
		DocumentBuilder dBuilder;
		Document doc;
		try {
			// setFeature throws ParserConfigurationException if the parser lacks a feature; that
			// is caught below and the empty list is returned.
			dbFactory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setExpandEntityReferences(false);
			dBuilder = dbFactory.newDocumentBuilder();
			doc = dBuilder.parse(fileXML);
			// Merges adjacent text nodes so that getFirstChild() below returns a tag's whole text.
			doc.getDocumentElement().normalize();
			doc.getDocumentElement();
	
			/**
			 * Same as in the xml example above, the validation
			 * result entries (Message) come before the final validation result (Result).
			 * Therefore, using the method Document.getElementsByTagName(TAG_MESSAGE),
			 * use EXPLICITLY the TAG_MESSAGE to find those entries:
			 */
			NodeList nList = doc.getElementsByTagName(TAG_MESSAGE);
			if (nList != null && nList.getLength() > 0) {
				// Message elements are found at any depth in document order, so entries keep file
				// order.
				for (int temp = 0; temp < nList.getLength(); temp++) {
					Node node = nList.item(temp);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
	
						Element eElement = (Element) node;
						// Code, Desc and Percentage must each be present with text. A missing tag,
						// an empty tag or a non-integer value throws an unchecked exception that
						// none of the catches handle, so it leaves readXML.
						int codeValue = Integer.parseInt(((CharacterData) eElement
								.getElementsByTagName(TAG_CODE).item(0)
								.getFirstChild()).getData());
	
						String desc = ((CharacterData) eElement
								.getElementsByTagName(TAG_DESC).item(0)
								.getFirstChild()).getData();
	
						Integer percentage = Integer.parseInt(((CharacterData) eElement
								.getElementsByTagName(TAG_PERCENTAGE).item(0)
								.getFirstChild()).getData());
	
						// construct the progress entry
						NIRCLProgressEntry progressEntry = new NIRCLProgressEntryImpl(
								codeValue, desc, percentage, false, null, false);
						logger.debug_general("RCL progress entry:"
								+ progressEntry);
						
						listProgressEntry.add(progressEntry);
					}
				}
			}
	
			/**
			 * Same as in the xml example above, there is only one final validation result for each
			 * RCL validation request (Result).
			 * Therefore, using the method Document.getElementsByTagName(TAG_RESULT),
			 * use EXPLICITLY the TAG_RESULT to find that entry:
			 */
			nList = doc.getElementsByTagName(TAG_RESULT);
			if (nList.getLength() > 0) {
				// Only the first Result is read; any later one is ignored.
				Node node = nList.item(0);
	
				if (node.getNodeType() == Node.ELEMENT_NODE) {
	
					Element eElement = (Element) node;
					int codeValue = Integer.parseInt(((CharacterData) eElement
							.getElementsByTagName(TAG_CODE).item(0)
							.getFirstChild()).getData());
	
					String desc = ((CharacterData) eElement
							.getElementsByTagName(TAG_DESC).item(0)
							.getFirstChild()).getData();
	
					// Empty when the tag is absent, so info is never null.
					String info = "";
					// look for the "Info" state, the RCL file may not return this tag
					if (eElement.getElementsByTagName(TAG_INFO).getLength() > 0) {
						info = ((CharacterData) eElement
								.getElementsByTagName(TAG_INFO).item(0)
								.getFirstChild()).getData();
					}
					
					// 2000 to 2999 means failure and 3000 or more means success, e.g. 3000 gives
					// true. A code below 2000 is logged as an error, but the entry is still added
					// with success false.
					boolean success=false;
					if (codeValue>=CODE_ERRORS && codeValue<CODE_SUCCESS) {
						// all 2000 values means that RCL validation failed
						success=false;
					} else if (codeValue>=CODE_SUCCESS) {
						// all 3000 or higher values means that RCL validation succeeded
						success=true;
					} else {
						logger.error("Invalid code for the result: " + codeValue);
					}
					
					// construct the progress entry
					NIRCLProgressEntry progressEntry = new NIRCLProgressEntryImpl(
							codeValue, desc, -1, true, info, success);
					// -1 stands for the percentage because Result has no Percentage tag. This
					// entry is always added after all Message entries, so it comes last.
					listProgressEntry.add(progressEntry);
					logger.debug_general("RCL last progress entry:" + progressEntry);
				}
			}
	
		} catch (ParserConfigurationException e) {
			// Parsing and configuration failures are only logged. No entry is added before parsing
			// ends, so the list returned after one of these is empty.
			logger.error("RCL failed in parsing the message xml "
					+ e.getMessage());
			logger.throwable(e);
	
		} catch (SAXException e) {
			logger.error("RCL failed in parsing the message xml: "
					 + e.getMessage());
			logger.throwable(e);
	
		} catch (IOException e) {
			logger.error("RCL failed to read the message xml "
					 + e.getMessage());
			logger.throwable(e);
		}
		
		return listProgressEntry;
	}

}
