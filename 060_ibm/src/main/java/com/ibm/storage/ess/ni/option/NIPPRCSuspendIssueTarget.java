package com.ibm.storage.ess.ni.option;

/**
 * PPRC suspend option flag issueTarget.
 */
public class NIPPRCSuspendIssueTarget extends NIPPRCSuspend
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIPPRCSuspendIssueTarget Option = new NIPPRCSuspendIssueTarget();

	private NIPPRCSuspendIssueTarget()
	{
	}

	public int getValue()
	{
		return issueTarget;
	}
}
