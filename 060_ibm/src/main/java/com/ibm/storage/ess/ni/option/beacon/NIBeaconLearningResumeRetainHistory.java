package com.ibm.storage.ess.ni.option.beacon;

/**
 * Resume learning and keep the history gathered so far; the default when no resume control is given.
 */
public class NIBeaconLearningResumeRetainHistory extends NIBeaconLearningResumeControl {

	private static final long serialVersionUID = 1;
	static final int value = 0;
	public static NIBeaconLearningResumeRetainHistory option = new NIBeaconLearningResumeRetainHistory();

	private NIBeaconLearningResumeRetainHistory () {
		// opaque to prevent instantiation
	}

	public int getResumeControl() {
		return value;
	}
}
