package com.ibm.storage.ess.ni.option;

/**
 * PPRC terminate option flag issueSource.
 */
public class NIPPRCTerminateIssueSource extends NIPPRCTerminate
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCTerminateIssueSource Option = new NIPPRCTerminateIssueSource();

	private NIPPRCTerminateIssueSource()
	{
	}

	public int getValue()
	{
		return issueSource;
	}
}
