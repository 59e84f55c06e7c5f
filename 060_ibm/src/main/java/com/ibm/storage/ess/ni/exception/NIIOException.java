package com.ibm.storage.ess.ni.exception;

import java.io.IOException;

/**
 * An I/O failure of an NI stream (such as a fast CCW stream) that carries a reason code, which
 * the client side keeps as the reason it was disconnected.
 */
public class NIIOException extends IOException
{
	private static final long serialVersionUID = 1L;

	private int reasonCode;

	public NIIOException(int reasonCode)
	{
		super("reason code " + reasonCode);
		this.reasonCode = reasonCode;
	}

	public int getReasonCode()
	{
		return reasonCode;
	}
}
