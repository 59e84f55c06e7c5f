package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      DBException.java                                              */
/*                                                                    */
/**********************************************************************/
public class DBException extends Exception {

  //*** class information ***
  public static final String copyright = "(c) Copyright Example Vendor 1999, 2000";

  //*** generic constructors ***
  public DBException() {
    super();
  }
  public DBException(String s) {
    super(s);
  }

  //*** new subclass functions ***
  /*
   * setErrorType
   * getErrorType
   */

  public void setErrorType(short errType) { errorType = errType; }
  /**
   * Defaults to ERROR_UNDEFINED. The setter accepts any short, not only the two constants below.
   */
  public short getErrorType() { return errorType; }

  //*** values for setErrorType ***
  /*
   * ERROR_UNDEFINED (undefined database exception)
   * ERROR_GET_CONNECTION (could not get connection)
   */
  public final static short ERROR_UNDEFINED      = 0;
  /**
   * APIFactory.getDatabase sets this only when the getDatabase method cannot be found.
   */
  public final static short ERROR_GET_CONNECTION = 1;

  //*** private values for attributes ***
  private short errorType = ERROR_UNDEFINED;

}
