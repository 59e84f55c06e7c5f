/*
 * Holds a message key and arguments for a failed SVCCLI call, and may keep the SvcCommand that
 * failed.
 */
package com.ibm.storage.svc.exceptions;

import com.ibm.storage.svc.SvcCommand;

public class SVCSvccliException extends SVCException
{
	private static final long serialVersionUID = 3037408917525343693L;

	private SvcCommand mSvccliCmd;
	
	public SVCSvccliException(String msgKey)
	{
		super(msgKey);
	}
	
	public SVCSvccliException(String msgKey, Object[] msgArgs)
	{
		super(msgKey, msgArgs);
	}
	
	public SVCSvccliException(String msgKey, Object[] msgArgs, SvcCommand cmd)
	{
		// cmd must not be null, since its status and description are read here; getSvcCmd returns
		// null after every other constructor.
		super(msgKey, msgArgs, cmd.getStatus(), cmd.getDescription());
		this.mSvccliCmd = cmd;
	}
	
	public SVCSvccliException(String msgKey, Object[] msgArgs, String status, String description)
	{
		super(msgKey, msgArgs, status, description);
	}
	
	public SvcCommand getSvcCmd()
	{
		return this.mSvccliCmd;
	}
}
