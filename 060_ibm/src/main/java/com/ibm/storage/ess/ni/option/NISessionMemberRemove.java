package com.ibm.storage.ess.ni.option;

/**
 * Session option flag sessionMemberRemove.
 */
public class NISessionMemberRemove extends NISession
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NISessionMemberRemove Option = new NISessionMemberRemove();

	private NISessionMemberRemove()
	{
	}

	int getValue()
	{
		return sessionMemberRemove;
	}
}
