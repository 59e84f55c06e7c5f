/*
 * Maps an Apache SOAP SOAPException to an RM message ID. The constructor picks one of three prefix
 * tables by the exception's fault code and takes the first key that the message starts with. It
 * falls back to IWNR2311E when the fault code is unknown or no key matches. The tables are built
 * once in a static block and only read afterwards, and getMsgID returns the stored result.
 */
package com.ibm.storage.rm.hwdrv;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.soap.SOAPException;

/**
 * This class is a helper class to convert a SOAPException into an RM message ID
 *
 */
public class SOAPExceptionDecoder
{
	private String rmMessageID;
	
	private static final int FAULTCODE_UNKNOWN = -1;
	private static final int FAULTCODE_CLIENT = 0;
	private static final int FAULTCODE_PROTOCOL = 1;
	private static final int FAULTCODE_SERVER = 2;
	
	/**
	 * This array is indexed by the FAULTCODE values. FAULTCODE_UNKNOWN (-1) is never used as an
	 * index, because the constructor checks for it first.
	 */
	private static Hashtable[] lookupTable = null;
	private static Hashtable clientTable = null;
	private static Hashtable protocolTable = null;
	private static Hashtable serverTable = null;
	
	static
	{
		clientTable = new Hashtable();
		clientTable.put("Error opening socket: javax.net.ssl.SSLHandshakeException: unknown certificate", "IWNR2312E");
		clientTable.put("Error opening socket: java.net.ConnectException: Connection refused: connect", "IWNR2312E");
		clientTable.put("Error opening socket: java.net.ConnectException: Operation timed out: connect", "IWNR2312E");
		clientTable.put("No Deserializer found to deserialize a &apos;urn:", "IWNR2314E");
		
		protocolTable = new Hashtable();
		protocolTable.put("Error 404: No target servlet configured for uri", "IWNR2313E");
		
		// Server faults have no entries, so they always end with the default ID.
		serverTable = new Hashtable();
		
		lookupTable = new Hashtable[3];
		lookupTable[FAULTCODE_CLIENT] = clientTable;
		lookupTable[FAULTCODE_PROTOCOL] = protocolTable;
		lookupTable[FAULTCODE_SERVER] = serverTable;
	}
	
	public SOAPExceptionDecoder(SOAPException soapException)
	{
		String faultCode = soapException.getFaultCode();
		String message = soapException.getMessage();
		
		int type = this.calcType(faultCode);
		if(type != -1)
		{
			//look for a key the message starts with
			for(Enumeration e = lookupTable[type].keys() ; e.hasMoreElements() ;) 
			{
				String key = (String)e.nextElement();
				// This tests whether the message's first key.length() characters equal the key,
				// case-sensitive. A message shorter than the key does not match.
				if(message.regionMatches(0, key, 0, key.length()))
				{
					this.rmMessageID = (String)lookupTable[type].get(key);
					break;
				}
			}
		}
		
		if(this.rmMessageID == null)
		{
			this.rmMessageID = "IWNR2311E";
		}
	}
	
	public String getMsgID()
	{
		return this.rmMessageID;
	}
	
	/**
	 * Calculates the type of SOAPException based on its fault code 
	 */
	private int calcType(String faultCode)
	{
		// Fault codes must match exactly, prefix and case included. Any other value yields
		// FAULTCODE_UNKNOWN.
		if(faultCode.compareTo("SOAP-ENV:Client") == 0)
			return FAULTCODE_CLIENT;
		if(faultCode.compareTo("SOAP-ENV:Protocol") == 0)
			return FAULTCODE_PROTOCOL;
		if(faultCode.compareTo("SOAP-ENV:Server") == 0)
			return FAULTCODE_SERVER;
		return FAULTCODE_UNKNOWN;
	}
}
