/*
 * A checked exception for navigation tree operations that carries only an optional detail message.
 */
package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      NavTreeException.java                                         */
/*                                                                    */
/**********************************************************************/
public class NavTreeException extends Exception {

  //*** generic constructors ***
  public NavTreeException() {
    // Without a message, getMessage returns null.
    super();
  }

  /**
   * The text becomes the detail message.
   */
  public NavTreeException(String s) {
    super(s);
  }
}
