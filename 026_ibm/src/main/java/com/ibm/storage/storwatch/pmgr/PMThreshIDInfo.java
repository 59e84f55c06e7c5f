package com.ibm.storage.storwatch.pmgr;

/**
 * Maps a threshold ID to its name and associate.   
 */
public class PMThreshIDInfo
{
	/**
	 * The three values are set only in the constructor and are never changed afterwards.
	 */
	private String ID;
	private String name;
	private String associate;


	/**
	 * create the threshold ID info
	 */
	public PMThreshIDInfo(String id, String n, String as)
	{
		name = n;
		ID = id;
		associate = as;
	}

	public String getID()
	{
		return ID;
	}
	
	public String getName()
	{
		return name;
	}

	public String getAssociate()
	{
		return associate;
	}
}
