package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.event.Action;
import com.ibm.storage.pmutil.event.EventSender;

/**
 * This class implements the com.ibm.storage.pmutil.event.Action interface to enable it to
 * publish its event types to IBM Director and subscribe to notification of Director startup.
 */
public class PMRegisterEventTypes implements Action {
  /**
   * Used only as the prefix of console lines and as the class argument of the RAS error message.
   */
  private static final String THISCLASSNAME =
      "com.ibm.storage.storwatch.Pmgr.PMRegisterEventTypes";
  /** Instance of PMGRMessagesUtil */
  private static PMGRMessagesUtil PMGRMsg = new PMGRMessagesUtil( /*Lang */"");
  private EventSender pmEventSender = null;
  /**
   * Set on the first successful publish and never reset, so later startup notifications take no
   * action.
   */
  private boolean published = false;

  /*
   * Constructor -- uses the specified event sender.
   */
  public PMRegisterEventTypes(EventSender e) {
    pmEventSender = e;
  }

  /*
   * Accessor methods.
   */
  public EventSender getEventSender() {
    return pmEventSender;
  }
  public boolean getPublished() {
    return published;
  }

  /*
   * Initialize() method.
   */
  public void initialize() {
    // Publish event types. If it's successful, set the flag published to true.
    if (pmEventSender.publish()) {
      // A failed first publish only leaves the flag false. Publishing is tried again when a
      // Director start-up notification arrives.
      published = true;
      System.out.println(
          THISCLASSNAME +
          ".initialize: PM's event-types-to-IBM-Director publishing was successful.");
    }

  } /* end initialize() method */

  /*
   * notifReceived() method, called when a Director-startup notification is received.
   */
  public void notifReceived(Object o) {
    // If we haven't already published our event types, try again 10 times.
    if (!published) {
      System.out.println(THISCLASSNAME +
                         ".notifReceived: Notification of Director start-up received from DM");

      // Up to 10 attempts. Each one is preceded by a 2-minute sleep, so the first try comes 2
      // minutes after the notification, and the calling thread can be held about 20 minutes. An
      // interrupt ends the retries and keeps the thread's interrupt status set.
      for (int i = 0; i < 10; i++) {
        // Sleep 2 minutes before trying again
        try {
          Thread.sleep(2 * 60 * 1000);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          return;
        }
        // If we succed, set the flag && exit the loop
        if (pmEventSender.publish()) {
          published = true;
          System.out.println(
              THISCLASSNAME +
              ".notifReceived: PM's event-types-to-IBM-Director publishing was successful.");
          return;
        }
        // ...otherwise, log an error after each unsuccessful attempt.
        else {
          System.err.println(
              THISCLASSNAME +
              ".notifReceived: Failed to publish PM's event-types-to-IBM-Director ");
          // Written after every failed attempt, so ten failures produce ten GPC003971E messages.
          Object inserts[] = {
            "Failed to publish PM's event types to IBM Director"};
          // Issue RAS error message
          PMGRMsg.writeLog('E',
                          "ServiceNode",
                          THISCLASSNAME,
                          "GPC003971E",
                          inserts);
        } // end else
      } // end for()
    } // end if(!published)
    else {
      System.out.println(THISCLASSNAME +
                         ".notifReceived: Notification of Director start-up received from DM -- no action taken because publication already completed");
    }
  } /* end notifReceived() method */

} /* end class PMRegisterEventTypes */
