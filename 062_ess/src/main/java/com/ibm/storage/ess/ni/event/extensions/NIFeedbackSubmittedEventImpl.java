package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIFeedbackSubmittedEvent;

/**
 * Implementation of feedback submitted event.
 *
 */
public class NIFeedbackSubmittedEventImpl extends NITaskEventImpl implements
		NIFeedbackSubmittedEvent {
	/** The user name who submitted the feedback. */
	private String username;

	/**
	 * Default constructor for this class.
	 * 
	 * @param username
	 *            The NS log in user name who submitted the feedback.
	 */
	public NIFeedbackSubmittedEventImpl(String username) {
		// The name is stored as given; null is not rejected, so getUserName can return null.
		this.username = username;
	}

	/**
	 * Returns the name passed to the constructor, unchanged.
	 */
	public String getUserName() {
		return username;
	}
}
