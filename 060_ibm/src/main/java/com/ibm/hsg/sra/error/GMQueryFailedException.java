/*
 * Signals a failed Global Mirror query, putting the reason code into both the message and the code
 * field.
 */
package com.ibm.hsg.sra.error;

public class GMQueryFailedException extends QueryFailedException {
  private static final long serialVersionUID = 1L;

  public GMQueryFailedException(int code) {
    super("Global Mirror Query Failed with reason code: " + code, code);
  }
}
