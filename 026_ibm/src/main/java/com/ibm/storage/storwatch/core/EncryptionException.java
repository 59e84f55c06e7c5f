/*
 * A checked exception that holds only an optional detail message and adds no state or behavior of
 * its own.
 */
package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      EncryptionException.java                                      */
/*                                                                    */
/**********************************************************************/
public class EncryptionException extends Exception {

  //*** public constructors ***
  public EncryptionException() {
    super();
  }

  /**
   * The message is what getMessage returns.
   */
  public EncryptionException(String msg) {
    super(msg);
  }
}
