/*
 * SAX handler that reads one disk-statistics XML file per call: startParseXml resets the per-file
 * state, registers this object as document handler and parses the file, while startElement
 * collects header attributes and one Hashtable per mdsk element. Callers read the results through
 * the getters after startParseXml returns. All state lives in instance fields, so one instance
 * must not parse two files at once.
 */
package com.ibm.storage.storwatch.pmgr;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

public class PMLSParser extends HandlerBase implements PMLSConfigConstants
{
	
	private Vector mDiskXmlData=null;
	private Hashtable recordXml= null;
	private String timeStamp=null;
	private String timeUnits=null;
	// default value
	private String timeZone = "NODATA" ;
	private String deviceIp = null ;
	
	
	private int numValMdisks = 0 ;
	
        
	
	/** 
  * Parser files.
  * @param : File Name
  * @return : Parser State (integer)
  */

	public int startParseXml(String fileName, String ip)
	{
		// 0 on success, 1 if creating or running the parser threw.
		int parserState=0;
		recordXml=null;
		// Only the per-disk state is reset here; timeStamp, timeUnits and timeZone keep values
		// from an earlier file unless the new file sets them.
		numValMdisks = 0 ;
		deviceIp = ip ;
		
				
		try {
			System.err.println(deviceIp +" ****** ENTRY PMLSParser is called for the file "+fileName);
			// A new vector for each call, created before parsing, so after a failure it still
			// holds the records read before the error.
			mDiskXmlData=new Vector();
			
			// Create SAXParser , parser
			SAXParser saxParser = new SAXParser();
			// do not resolve external entities
			saxParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Parser parser = saxParser;	
			parser.setDocumentHandler(this) ;	
		 	// Parse the file
			parser.parse(fileName) ;	
		} catch (Exception e ) 	{
			e.printStackTrace();
			parserState=1; // Failure
	
			System.out.println(deviceIp +" ERROR PMLSParser exception "+e);
		 	 
		}

		return parserState ;
	} // end startParseXml		

 
	
		                      
  public void startDocument() throws SAXException {  }

  public void endDocument() throws SAXException {  }


  public void startElement (String element, AttributeList attList) throws SAXException {  

  	boolean nodiskvalue=false;		
  	
	if (element.equals(ELE_diskStatsColl) ) 
	{
		for( int i=0; i < attList.getLength(); i++) 
		{
			String name = attList.getName(i) ;
			attList.getType(i) ;
			String value = attList.getValue(i) ;
			
			if (name.equals(ATT_timeUnits)) {
				timeUnits=new String(value);				
			}
			if (name.equals(ATT_timestamp)) {
				timeStamp=new String(value);				
			}
			if (name.equals(ATT_timezone)) {				
				timeZone=new String(value);				
			}
		}
	}

      	// Each mdsk element gets a new Hashtable keyed by attribute name holding only id, re, we,
      	// rq and wq; other attributes are ignored.
      	if (element.equals(ELE_MDSK)) 
      	{
      	recordXml=new Hashtable();
		for( int i=0; i < attList.getLength(); i++) { 
			String name = attList.getName(i) ;
			attList.getType(i) ;			
			String value = attList.getValue(i) ;
          
			if (name.equals(ATT_ID)) {
				if (value.equals("")) {
					nodiskvalue=false;
				} else { 
					nodiskvalue=true;
					recordXml.put(name, value );
				}
			}
			if (name.equals(ATT_RE)) {
				recordXml.put(name, value );
			}

			if (name.equals(ATT_WE)) {
				recordXml.put(name, value );
			}
			if (name.equals(ATT_RQ)) {
				recordXml.put(name, value );
			}
			if (name.equals(ATT_WQ)) {
				recordXml.put(name, value );
			}	
		} // end for
		
		// The record is kept and counted only when its id attribute is non-empty, so
		// getNumValMdisks equals the size of getMDiskXmlData for the last parse.
		if (nodiskvalue) {
			mDiskXmlData.addElement(recordXml);
			numValMdisks++ ;
		}
	} // end if
       			
  } // end startElement




  public void endElement(String tableName) throws SAXException {  }


  public void characters(char[] ch, int start, int length) throws SAXException  {   	
  	
  }



  /**
   * Null before the first call to startParseXml.
   */
  public Vector getMDiskXmlData(){
      return mDiskXmlData;
  }
  
   public String getTimeStamp()
  {
	return timeStamp;
  }
   public String getTimeUnits()
  {
      return timeUnits;
  }
 
   public int getNumValMdisks(){
     return numValMdisks ;
   }
   public String getTimeZone(){
  	return timeZone ;
   } 
   
   

} //End PMLSParser class
