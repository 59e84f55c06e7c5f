/*
 * Checked exception that keeps, in whichParam, the name passed to its constructor.
 */
package com.ibm.storage.storwatch.pmgr;

public class PMInvalidParamException extends Exception {

  String whichParam;

  public PMInvalidParamException(String param) {
    whichParam = param;
  }

}
