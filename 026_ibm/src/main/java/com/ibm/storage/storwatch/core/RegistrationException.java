/*
 * Checked exception thrown by RegistrationAPI's add and get methods. It carries a message and an
 * integer code from the constants below. Each code is a distinct negative number from -1 to -16,
 * so a caller can branch on getErrorCode() instead of parsing the message.
 */
package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      RegistrationException.java                                    */
/*                                                                    */
/**********************************************************************/
public class RegistrationException extends Exception {

  //*** class information ***
  final static String copyright =
    "Copyright 1999, Example Vendor, All rights reserved.";

  //*** error codes (specified as negative constants) ***
  public final static int DUPLICATE_AUTHORITY     = -1;
  /**
   * The DUPLICATE codes run from -1 to -4 and cover names registered twice.
   */
  public final static int DUPLICATE_FUNC_PREFIX   = -2;
  public final static int DUPLICATE_SCHED_TYPE    = -3;
  public final static int DUPLICATE_SERVICE_CODE  = -4;
  /**
   * The INVALID and mismatch codes run from -5 to -10 and cover values that were supplied but not
   * accepted.
   */
  public final static int INVALID_AUTHORITY       = -5;
  public final static int MISMATCHED_AUTHORITY    = -6;
  public final static int INVALID_FUNC_PREFIX     = -7;
  public final static int INVALID_PORT_NUMBER     = -8;
  public final static int INVALID_SCHED_TYPE      = -9;
  public final static int INVALID_SERV_TYPE       = -10;
  /**
   * The MISSING codes run from -11 to -13 and cover required values that were absent.
   */
  public final static int MISSING_FUNC_PREFIX     = -11;
  public final static int MISSING_SCHED_TYPE      = -12;
  public final static int MISSING_SERVICE_TYPE    = -13;
  /**
   * Codes -14 and -16 concern the Class arguments that addScheduledTask takes for a task and for
   * its summary helper.
   */
  public final static int NOT_A_SCHEDULED_TASK_CLASS = -14;
  public final static int UNKNOWN_SERVICE         = -15;
  public final static int NOT_A_TASK_SUMMARY_HELPER_CLASS = -16;

  //*** values for attributes ***
  protected int errorCode;

  //*** public constructor ***
  public RegistrationException(int errorCode,String msg) {
    // The message goes to Exception, so getMessage returns it unchanged.
    super(msg);
    // This class sets the code only here and has no setter; the field is protected, so subclasses
    // can read it directly.
    this.errorCode = errorCode;
  } // RegistrationException()

  //*** public get functions ***
  public int getErrorCode() { return errorCode; }

} // RegistrationException
