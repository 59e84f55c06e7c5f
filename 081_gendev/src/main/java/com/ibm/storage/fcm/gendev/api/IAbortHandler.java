package com.ibm.storage.fcm.gendev.api;

import com.ibm.storage.fcm.gendev.exceptions.FcmException;

/**
 * Interface for requesting the callback for an abort request.
 *
 */
public interface IAbortHandler {
	/**
	 * Method is called by the handler upon receipt of an abort request.
	 * @throws FcmException when the abort handling fails
	 */
   public void onAbort() throws FcmException;
}
