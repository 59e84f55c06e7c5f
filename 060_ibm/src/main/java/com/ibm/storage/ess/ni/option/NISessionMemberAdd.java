package com.ibm.storage.ess.ni.option;

/**
 * Session option flag sessionMemberAdd.
 */
public class NISessionMemberAdd extends NISession
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NISessionMemberAdd Option = new NISessionMemberAdd();

	private NISessionMemberAdd()
	{
	}

	int getValue()
	{
		return sessionMemberAdd;
	}
}
