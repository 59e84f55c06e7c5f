package com.ibm.storage.ess.ni.option.beacon;

/**
 * How learning resumes; the code is sent in byte 5 of the resume-learning command.
 */
public abstract class NIBeaconLearningResumeControl extends NIBeaconOption
{
	private static final long serialVersionUID = 1L;

	public abstract int getResumeControl();
}
