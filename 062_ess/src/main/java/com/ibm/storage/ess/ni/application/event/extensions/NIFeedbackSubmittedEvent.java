package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * The NIFeedbackSubmittedEvent interface is a task extension used to receive
 * notifications for when Feedback was submitted.
 */
public interface NIFeedbackSubmittedEvent extends NITaskEvent
{
  /**
   * returns the user who submitted the feedback.  
   * @return the user name
   */
  public String getUserName();
}
