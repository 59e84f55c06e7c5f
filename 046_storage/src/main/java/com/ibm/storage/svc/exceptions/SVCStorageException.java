/*
 * Wraps SVC errors as FcmStorageDeviceException, built from a category and message key or
 * converted from an SVCSvccliException or FcmProfileException, with keys resolved to text by
 * SVCNlsTexts.
 */
package com.ibm.storage.svc.exceptions;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.svc.SVCNlsTexts;

import java.util.Locale;

public class SVCStorageException extends FcmStorageDeviceException{
	
	private static final long serialVersionUID = 4576852795103522913L;
	
	public SVCStorageException(Category category, String messageKey, Object[] messageArguments, Throwable cause)
	{
		super(category, messageKey, messageArguments, cause);
	}
	
	public SVCStorageException(Category category, String messageKey, Object[] messageArguments)
	{
		super(category, messageKey, messageArguments);
	}
	
	public SVCStorageException(Category category, String messageKey)
	{
		super(category, messageKey);
	}
	
	public SVCStorageException(Category category, SVCSvccliException svccliEx)
	{
		super(category, svccliEx.getMessageKey(), svccliEx.getMessageArguments());
		// The command is set only by the SvcCommand constructor of SVCSvccliException, so the
		// vendor code is copied only then.
		if (svccliEx.getSvcCmd() != null)
		{
			super.setVendorCode(svccliEx.getSvcCmd().getRc());
		}
		// Set even when the description is null, as it is after the one- and two-argument
		// SVCSvccliException constructors.
		super.setVendorMessage(svccliEx.getDescription());

	}
	
	public SVCStorageException(Category category, FcmProfileException profEx)
	{
		super(category, profEx.getMessageKey(), profEx.getMessageArguments());
	}
	
	protected String translateKeyToMessage(String messageKey, Object[] messageArguments, Locale locale)
	{
		return SVCNlsTexts.getString(messageKey, messageArguments, locale);
	}
}
