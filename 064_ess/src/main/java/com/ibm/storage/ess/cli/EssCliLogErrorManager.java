package com.ibm.storage.ess.cli;

import java.text.MessageFormat;
import java.util.Properties;
import java.util.logging.ErrorManager;

/***
 * A simple error manager wrapper to work around the limitation of the java logger by hiding those errors
 * after one is reported. (Not exactly hide but rather it reports them once...)
 */
public class EssCliLogErrorManager extends ErrorManager {
	
	boolean m_reported = false;
	Properties m_msgProperties;
	private static final String DEFAULT_ERROR_MESSAGE = "Failed to handle log file: {0}";

	public EssCliLogErrorManager(Properties errorMsgs) {
		m_msgProperties = errorMsgs;
	}

	/***
	 * Provide a new set of error messages to use
	 * @param errorMsgs New set of error messages
	 */
	public synchronized void setErrorMessages(Properties errorMsgs) {
		m_msgProperties = errorMsgs;
	}
	
	/* (non-Javadoc)
	 * @see java.util.logging.ErrorManager#error(java.lang.String, java.lang.Exception, int)
	 */
	public synchronized void error(String msg, Exception ex, int code) {
		// If we have already reported the error once before don't print this out again
		if(m_reported) {
			return;
		}

		// Get the message id for the appropriate error code
		String msgIdKey;
		switch(code) {
			// Write and flush failures share one message.
			case WRITE_FAILURE:
			case FLUSH_FAILURE:
				msgIdKey = "app.log.writeFailure";
				break;
				
			case OPEN_FAILURE:
				msgIdKey = "app.log.openFailure";
				break;
				
			default:
				msgIdKey = "app.log.genericFailure";
				break;
		}
 
		// Get the error message associated with the error key - unless we have never set them
		String errorMsg = ((m_msgProperties != null) ? m_msgProperties.getProperty(msgIdKey) : null);

		// Get the localized text of the exception if we were able to reach it
		String errorExceptionStr = "";
		if(ex != null) {
			// The exception's localized text fills {0}; with no exception it is empty.
			errorExceptionStr = ex.getLocalizedMessage();
		}		
		
		// If we don't have a localized message use our default string
		if(errorMsg == null) {
			errorMsg = DEFAULT_ERROR_MESSAGE;
		}

		// print it out
		System.err.println(java.text.MessageFormat.format(errorMsg, errorExceptionStr));
		
		// and now turn off reporting for future requests
		m_reported = true;
	}

}
