package com.ibm.storage.ess.cli.utils;

import com.ibm.storage.ess.cli.EssCliLogger;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that scans the message catalog for one Message element by ID. Per-lookup state lives
 * in fields, so one instance handles one getMessageText call at a time.
 */
public class EssCliMessageHelper extends DefaultHandler 
{	StringBuffer accumulator = new StringBuffer  ();
	private boolean elementMatches;
	private String  messageText = null;
	private String  messageID;

    /**
     * Static and reassigned by every constructor, so all instances share the logger of the latest
     * one built.
     */
    protected static EssCliLogger m_logger;

	public EssCliMessageHelper()
	{
        m_logger = EssCliLogger.getLogger  ( this.getClass()); // Get a logger instance.
	}

	/**
	 * Get the message text from the message catalog. 	 
	 * @param messageID the ID of the message in the message catalog
	 * @return the message text from the message catalog
	 * @throws CliException
	 */
	public String getMessageText(String messageID) throws CliException
	{
		InputStream in = null;
		// Reset before each parse. The catalog is read from the classpath again on every call.
		elementMatches = false;
		messageText = null;
		
		this.messageID = messageID;
		
		// Use an instance of ourselves as the SAX event handler
		DefaultHandler handler = this;
		// Use the default (non-validating) parser
		SAXParserFactory factory = SAXParserFactory.newInstance();

		try
		{
		    // Parse the input
		    SAXParser saxParser = factory.newSAXParser();
		    in = ClassLoader.getSystemResourceAsStream(XMLFILEFULLNAME);
		    
		    // A missing resource and an I/O failure both map to code 1019. Parser and SAX failures
		    // map to 1018.
		    if (in == null) {
            	m_logger.debug("Failed in loading the message xml! ");
		    	throw new CliException(1019,new Object[]{""});
		    }
		    
		    saxParser.parse( in, handler );
		    in.close();
		    in = null;
		    
		}
		catch (ParserConfigurationException e ) 
		{
        	m_logger.debug("Failed in parsing the message xml! ");
        	m_logger.debug(e.getMessage());
        	throw new CliException(1018,new Object[]{""});
		}
		catch (SAXException e ) 
		{
        	m_logger.debug("Failed in parsing the message xml! ");
        	m_logger.debug(e.getMessage());
        	throw new CliException(1018,new Object[]{""});
		}
		catch (IOException e ) 
		{
        	m_logger.debug("Failed in loading the message xml! ");
        	m_logger.debug(e.getMessage());
        	throw new CliException(1019,new Object[]{""});
		}
		finally
		{
			factory = null;
			in = null;
			
		}
		// If no ID matches, messageText stays null and code 908 carries the requested ID.
		if  ( messageText  == null){
        	m_logger.debug("Didn't find the message in the message xml.");
        	throw new CliException(908,new Object[]{messageID});
           }
		return messageText;
	}

    
	public void startElement(String uri, String localName, String qName, Attributes attributes)  throws SAXException 
	{
		if (qName.equalsIgnoreCase("Message") )       //* check whether it is a Message element
		{
			// Both the element name and the ID match case-insensitively.
			if (attributes.getValue("ID").compareToIgnoreCase(messageID)==0) //* check whether its ID is the requested one
			{
				elementMatches = true;                 //* requested message found.
		     	accumulator.setLength(0);              //* initializes the accumulator
			} 
		}
	}
	
	public void characters(char[] ch, int start, int length) throws SAXException 
	{
		if (elementMatches)
			accumulator.append(ch, start, length);
		
	}
	
	/**
	 * Capture stops at the first end tag of any element, so text after a nested child is dropped.
	 * If an ID occurs more than once, the last match wins.
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException 
	{
		if (elementMatches ) 
		{
			messageText = accumulator.toString();
			elementMatches = false;              //* reset  in order to find the next element 
		}
	}
	private final static String XMLFILEFULLNAME = "com/ibm/storage/ess/cli/meta/messages.xml";
}
