/*
 * Result that carries a storage plex user name, stored as given, next to the success flag and
 * error code; toString appends the name to the parent's text.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIStoragePlexUserNameResult;

public class
NIStoragePlexUserNameResultImpl
    extends NIResultImpl 
    implements NIStoragePlexUserNameResult
{
	private static final long    serialVersionUID = 2036318828608756601L;

	protected String             storagePlexUserName;
	
	public
	NIStoragePlexUserNameResultImpl(
	    boolean success, long errorcode, String stroagePlexUserName
	)
	{
		super(success, errorcode);
		this.storagePlexUserName= stroagePlexUserName;
	}
	
	public String
	getStoragePlexUserName()
	{
		return this.storagePlexUserName;
	}

	public String 
	toString()
	{
		// A null name prints as the text null.
		return super.toString() + " ; StoragePlexUserName: " + this.storagePlexUserName;
	}
}
