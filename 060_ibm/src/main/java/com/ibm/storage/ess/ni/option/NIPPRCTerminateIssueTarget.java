package com.ibm.storage.ess.ni.option;

/**
 * PPRC terminate option flag issueTarget.
 */
public class NIPPRCTerminateIssueTarget extends NIPPRCTerminate
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCTerminateIssueTarget Option = new NIPPRCTerminateIssueTarget();

	private NIPPRCTerminateIssueTarget()
	{
	}

	public int getValue()
	{
		return issueTarget;
	}
}
