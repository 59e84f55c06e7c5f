/*
 * Wraps one log entry type code and answers which kind it is: each predicate compares the
 * inherited _iOption with one constant, so exactly one is true for codes 0 through 8 and none for
 * any other value.
 */
package com.ibm.rsct.rmcjni;

public class RmcLogEntryType extends McOption
{
  static final String sccs_id = "sccs @(#)67        1.4  src/rsct/java/com/ibm/rsct/rmcjni/RmcLogEntryType.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:49:22";

  static final String copyright = "(C) Copyright Example Vendor 2000";

  /**
   * Codes 0 to 2 name requests; codes 3 to 8 below name state transitions, including the two
   * failure outcomes.
   */
  public static final int RMC_CTRL_LOG_ONLINE_REQUEST = 0;
  public static final int RMC_CTRL_LOG_OFFLINE_REQUEST = 1;
  public static final int RMC_CTRL_LOG_CONSTRAINT_ADV_REQUEST = 2;

  public static final int RMC_CTRL_LOG_TRANSITION_ONLINE = 3;
  public static final int RMC_CTRL_LOG_TRANSITION_ONLINEPENDING = 4;
  public static final int RMC_CTRL_LOG_TRANSITION_OFFLINEPENDING = 5;
  public static final int RMC_CTRL_LOG_TRANSITION_OFFLINE = 6;
  public static final int RMC_CTRL_LOG_TRANSITION_FAILED_OFFLINE = 7;
  public static final int RMC_CTRL_LOG_TRANSITION_FAILED_ONLINE = 8;

  /**
   * Public, unlike RmcVariableType's constructor, so any caller can build an entry type from a raw
   * code; for example, 5 makes only isTransitionOfflinePending true.
   */
  public RmcLogEntryType(int option) {super(option);}

  public boolean isOnlineRequest()
  {
    return _iOption == RMC_CTRL_LOG_ONLINE_REQUEST;
  }

  public boolean isOfflineRequest()
  {
    return _iOption == RMC_CTRL_LOG_OFFLINE_REQUEST;
  }

  public boolean isConstraintAdvRequest()
  {
    return _iOption == RMC_CTRL_LOG_CONSTRAINT_ADV_REQUEST;
  }

  public boolean isTransitionOnline()
  {
    return _iOption == RMC_CTRL_LOG_TRANSITION_ONLINE;
  }

  public boolean isTransitionOnlinePending()
  {
    return _iOption == RMC_CTRL_LOG_TRANSITION_ONLINEPENDING;
  }

  public boolean isTransitionOfflinePending()
  {
    return _iOption == RMC_CTRL_LOG_TRANSITION_OFFLINEPENDING;
  }

  public boolean isTransitionOffline()
  {
    return _iOption == RMC_CTRL_LOG_TRANSITION_OFFLINE;
  }

  public boolean isFailedOffline()
  {
    return _iOption == RMC_CTRL_LOG_TRANSITION_FAILED_OFFLINE;
  }

  public boolean isFailedOnline()
  {
    return _iOption == RMC_CTRL_LOG_TRANSITION_FAILED_ONLINE;
  }
}
