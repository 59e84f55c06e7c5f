package com.ibm.storage.ess.ni.option;

/**
 * PPRC establish path option flag doNotCreateIfPathExists.
 */
public class NIPPRCEstablishPathDoNotCreateIfPathExists extends NIPPRCEstablishPath
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCEstablishPathDoNotCreateIfPathExists Option = new NIPPRCEstablishPathDoNotCreateIfPathExists();

	private NIPPRCEstablishPathDoNotCreateIfPathExists()
	{
	}

	public int getValue()
	{
		return doNotCreateIfPathExists;
	}
}
