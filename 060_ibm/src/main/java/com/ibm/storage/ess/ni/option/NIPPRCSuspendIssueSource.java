package com.ibm.storage.ess.ni.option;

/**
 * PPRC suspend option flag issueSource.
 */
public class NIPPRCSuspendIssueSource extends NIPPRCSuspend
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCSuspendIssueSource Option = new NIPPRCSuspendIssueSource();

	private NIPPRCSuspendIssueSource()
	{
	}

	public int getValue()
	{
		return issueSource;
	}
}
