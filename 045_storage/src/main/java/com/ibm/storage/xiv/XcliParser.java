/*
 * Turns the XML text read from an XCLI reply into a list of maps, one map per record, all of it
 * inside the constructor. The constructor calls collectData again and again, each time with a
 * fresh map, until it returns null at the end of input. It then drops that null and closes the
 * event reader. A record holds, for each start element that has attributes, the element name
 * mapped to its first attribute value. A record ends when an end element named like the delimiter
 * closes. An XCLIRETURN element whose STATUS is not SUCCESS throws from the constructor, so no
 * parser object is produced.
 */
package com.ibm.storage.xiv;

import java.io.BufferedReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XcliParser {
	    
    private static Logger logger = Logger.getLogger(XcliParser.class.getName());
    
    private XMLEventReader mXmlEventReader = null;
    private final String   mXcliReturn = "XCLIRETURN";
    private final String   mXcliReturnStatus = "SUCCESS";
    private String mDelimiter;
    private boolean mXcliStatus = true;
    
    private BufferedReader mBuffRead = null;
    
    /**
     * Records are kept in document order. The list is filled only in the constructor, and getList
     * returns this same list.
     */
    private LinkedList<HashMap<String, String>> mDataContainer;
    
    public XcliParser(BufferedReader reader, String delimiter) throws Exception{
    	
    	logger.fine("Start XcliParser...");
    	mBuffRead  = reader;
    	mDelimiter = delimiter;
    	
    	mDataContainer = new LinkedList<HashMap<String,String>>();
    	XMLInputFactory factory = XMLInputFactory.newInstance();
    	// do not resolve external entities from the parsed output
    	factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
    	mXmlEventReader = factory.createXMLEventReader(mBuffRead);

    	try {
    	// Each pass consumes events up to the next delimiter end tag. The null returned once
    	// events run out stops the loop and is left as the last entry.
    	do{
    	   logger.fine("Add a new set of infos to DataContainer");
    	   mDataContainer.add(collectData(new HashMap<String, String>()));
    	}while(mDataContainer.getLast() != null);

    	//get rid of the last NULL-Entry or else you will get Null-Pointer exception later on
    	mDataContainer.removeLast();
    	} finally {
    	// Closing in finally also covers the Exception thrown for a non-SUCCESS status.
    	mXmlEventReader.close();
    	}
    	logger.fine("Finished parsing of xiv information");
    }
    
    public boolean getStatus(){
    	return mXcliStatus;
    }
    
    public LinkedList<HashMap<String, String>> getList(){
    	
    	return mDataContainer;
    }

    /**
     * Fills and returns the given map once an end element named like mDelimiter appears. Returns
     * null when the events run out or a read fails first, so data after the last delimiter is not
     * kept.
     */
    private HashMap<String, String> collectData(HashMap<String, String> dataList) throws Exception{
    	
    	logger.fine("Start collectData...");
        XMLEvent xmlEvent = null;
        
        while (mXmlEventReader.hasNext()) {
            
            try {
                xmlEvent = mXmlEventReader.nextEvent();
            } catch(Exception e) {
                // A read error is treated like the end of input: the constructor stops collecting
                // and keeps the records gathered so far.
                return null;
            }

            if (xmlEvent.isStartElement()) {
                StartElement stEl = xmlEvent.asStartElement();
                
                if (xmlEvent.asStartElement().getName().toString().equals(mXcliReturn)) {
                	
                	Attribute singleAttr = stEl.getAttributeByName(new QName("STATUS"));
                	
                	// Example: STATUS="SUCCESS" stores XCLIRETURN -> SUCCESS in the current
                	// record. Any other value becomes the message of the thrown Exception, which
                	// ends parsing.
                	if(singleAttr.getValue().equals(mXcliReturnStatus)){
	                	logger.fine("Set status to true");
	                	mXcliStatus = true;
	                	dataList.put(xmlEvent.asStartElement().getName().toString(), singleAttr.getValue().toString());
            		}else throw (new Exception(singleAttr.getValue()));
                	
                } else {
                	logger.fine("Get attributes...");
                	Iterator<Attribute> attrib = stEl.getAttributes();
                	
                	// Only the first attribute the iterator returns is stored, and an element with
                	// no attributes adds nothing. Example: <name value="vol1"/> yields name ->
                	// vol1.
                	if(attrib.hasNext()){
                    	String attValue  = attrib.next().getValue().toString();
                    	String startName = xmlEvent.asStartElement().getName().toString();
                    	
                    	logger.finest("Put into datalist: " + startName + " -- " + attValue);
                    	
                    	// A repeated element name within one record overwrites the earlier value.
                    	dataList.put(startName, attValue);

                	}
                }
            }
            
            if (xmlEvent.isEndElement()) {
                // The match is on QName.toString(), which carries a {namespace} prefix when the
                // element has a namespace.
                if (xmlEvent.asEndElement().getName().toString().equals(mDelimiter)){
                    return dataList;
                }
            }
        }
        
        return null;
    }
}
