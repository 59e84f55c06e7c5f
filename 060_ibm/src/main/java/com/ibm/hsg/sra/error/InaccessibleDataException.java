/*
 * Signals a Global Mirror query that succeeded but whose data could not be read; it has a fixed
 * message and no reason code.
 */
package com.ibm.hsg.sra.error;

public class InaccessibleDataException extends Exception {
  private static final long serialVersionUID = 1L;

  public InaccessibleDataException() {
    super("Global Mirror Query was successful, but data was inaccessible");
  }
}
