package com.ibm.storage.ess.ni.util;

/**
 * Thrown by NIQueue when an element is enqueued while the queue is full.
 */
public class NIQueueFullException extends Exception
{
	private static final long serialVersionUID = 1L;

	public NIQueueFullException()
	{
		super();
	}
}
