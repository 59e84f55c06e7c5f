package com.ibm.storage.ess.ni.exception;

import java.io.Serializable;

/**
 * This exception indicates that the command queue of the CopyServicesInterface is full
 *
 */
public class NICommandQueueFullException 
extends NIServerException 
implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs an instance encapsulating the status and informative description.
	 * @param completed the status of the copy services server.
	 * @param strErrMsg the informative description.
	 */
	public NICommandQueueFullException(int completed, String strErrMsg)
	{
		// There is no getMessage override, so the message format is the one NIServerException
		// gives.
		super(completed, strErrMsg);
	}
}
