package com.ibm.storage.ess.ni.application.resource;

public interface NIIPRestrictionSuspend extends NIResource
{
	//allow suspend
	public static final int ALLOW_SUSPEND_NO = 0; 	 	//not allowed this interface to suspend restrictions
	/**
	 * Allow-suspend is an int 0/1 flag. isSuspended reports the current state separately.
	 */
	public static final int ALLOW_SUSPEND_YES = 1;		//allowed this interface to suspend restriction form the other

	public int getHMCNum();
	public int getSuspendHours();
	public int getAllowSuspend();
	public void setAllowSuspend(int value);
	public void setSuspendHours(int value);
	public boolean isSuspended();
}
