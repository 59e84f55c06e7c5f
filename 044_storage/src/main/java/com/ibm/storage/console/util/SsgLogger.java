/*
 * Extends BaseLogger by forwarding each logging call to the static methods of SsgLogUtilities, so
 * calls made on a logger instance reach the same logging. Both throwError overloads log the given
 * message first. One then delegates to SsgLogUtilities.throwError, and the other logs the
 * exception's error key and throws the exception itself.
 */
package com.ibm.storage.console.util;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.SsgConsoleException;

public class SsgLogger extends BaseLogger {

	public void log(String originObject, String originMethod, String text){
		SsgLogUtilities.log(originObject, originMethod, text);
	}

	public  void logEntry(String originObject, String originMethod, String input){
		SsgLogUtilities.logEntry(originObject, originMethod, input);
	}

	public  void logError(String originObject, String originMethod, ConsoleException ex){
		// The exception's error key is passed as the message text for the unexpected-error log.
		SsgLogUtilities.logUnexpectedError(originObject, originMethod, ex.getErrorKey(), ex);
	}

	public  void logExit(String originObject, String originMethod, String output){
		SsgLogUtilities.logExit(originObject, originMethod, output);
	}

	public  void logUnexpectedError(String originObject, String originMethod, String errorMessage, Throwable ex){
		SsgLogUtilities.logUnexpectedError(originObject, originMethod, errorMessage, ex);
	}

	public  void throwError(Object originObject, String originMethod, String errorMessage, SsgConsoleException ex) throws SsgConsoleException{
		log(originObject, originMethod, errorMessage);
		SsgLogUtilities.throwError(originObject, originMethod, ex);
	}

	 public void throwError(
				Object originObject,
				String originMethod,
				String errorMessage,
				ConsoleException ex) throws ConsoleException{
		 log(originObject, originMethod, errorMessage);
		 logError(originObject, originMethod, ex);
		 // The same exception object is thrown after both log entries are written.
		 throw(ex);
	 }
	 
}
