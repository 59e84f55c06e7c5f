package com.ibm.storage.mdm.dm.dirbase;

import com.syrerio.twg.log.TWGRas;

import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class intercepts parsing errors and warnings, logs them and rethrows them.
 * The class can be changed to tune the capabilities of the parser.  The 
 * methods include:
 *
 * fatalError():
 *	Indicates that the document is invalid.
 *
 * error():
 *	Indicates that the document does not conform to some constraint.
 *
 * warning():
 * 	Indicates that the document has some oddity, such as semantic values
 *	that have overflowed.
 */
public class DMErrorChecker extends DefaultHandler {

	/**
	 * Received notification of a parsing error.
	 *
	 * @param exception The error information encapsulated in a SAX parse exception.
	 * @exception SAXParseException Any SAX exception, possibly wrapping another exception.
	 */
	public void error (SAXParseException exception)
	throws SAXParseException {	
    		// Rethrowing makes a recoverable validation error end the parse. DefaultHandler's own
    		// error() ignores it.
    		TWGRas.error (DMConstants.getRasComponent(), "Parsing error:  " + exception.getMessage());
			throw exception;
	}

	/**
	 * Receive notification of a parser warning.
	 *
	 * @param exception The warning information encapsulated in a SAX parse exception.
	 * @exception SAXParseException Any SAX exception, possibly wrapping another exception.
	 */
	public void warning (SAXParseException exception)
	throws SAXParseException {
   		// Warnings are logged at error level and rethrown, so any parser warning also aborts the
   		// parse, where DefaultHandler would let it pass.
   		TWGRas.error (DMConstants.getRasComponent(), "Parsing problem:  " + exception.getMessage());
		throw exception;
	}

	/**
	 * Receive notification of a non-recoverable fatal error.
	 *
	 * @param exception The fatal error information encapsulated in a SAX parse exception.
	 * @exception SAXParseException Any SAX exception, possibly wrapping another error.
	 */
	public void fatalError (SAXParseException exception)
	throws SAXParseException {
    		// Logged with the same text as error(), so the log does not show whether a failure was
    		// fatal.
    		TWGRas.error (DMConstants.getRasComponent(), "Parsing error:  " + exception.getMessage());
			throw exception;
	}
}
