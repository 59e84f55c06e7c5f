/*
 * Signals that an LSS cannot take another volume; it has a fixed message and no reason code.
 */
package com.ibm.hsg.sra.error;

public class LSSFullException extends Exception {
  private static final long serialVersionUID = 1L;

  public LSSFullException() {
    super("LSS already has the maximum number of volumes.");
  }
  
}
