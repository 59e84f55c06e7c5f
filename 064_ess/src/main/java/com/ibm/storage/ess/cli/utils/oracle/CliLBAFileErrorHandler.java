/*
 * Turns each SAX callback, warnings included, into a thrown SAXException, so parsing stops at the
 * first reported problem; the message gives severity, line, system ID and parser text.
 */
package com.ibm.storage.ess.cli.utils.oracle;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Helper class implementing ErrorHandler for reading metadata
 */
class CliLBAFileErrorHandler implements ErrorHandler
{
	/**
	 * Warnings are escalated rather than logged, so even a non-fatal issue aborts the parse.
	 */
	public void warning(SAXParseException ex) throws SAXException
	{
		throw new SAXException(getMsg(ex, "Warning"));
	}
	
	public void error(SAXParseException ex) throws SAXException
	{
		throw new SAXException(getMsg(ex, "Error"));
	}
	
	public void fatalError(SAXParseException ex) throws SAXException
	{
		throw new SAXException(getMsg(ex, "Fatal Error"));
	}
	
	private String getMsg(SAXParseException ex, String type)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("**Parsing " + type + " **\n");
		sb.append(" Line:    " + ex.getLineNumber() + "\n");
		sb.append(" URI:     " + ex.getSystemId() + "\n");
		sb.append(" Message: " + ex.getMessage());
		return sb.toString();
	}
}
