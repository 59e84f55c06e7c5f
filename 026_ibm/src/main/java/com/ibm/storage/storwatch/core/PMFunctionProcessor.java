/*
 * Handler registered under a function name through RegistrationAPI.addFunctionProc and found again
 * with getFunctionProcessor.
 */
package com.ibm.storage.storwatch.core;

import java.util.Hashtable;

/**********************************************************************/
/*                                                                    */
/*      PMFunctionProcessor.java                                      */
/*                                                                    */
/**********************************************************************/
public interface PMFunctionProcessor {

	//*** class information ***
	static final String copyright =
		"(c) Copyright Example Vendor 2002";

  /**
   * Takes and returns Hashtables, so parameters and results are untyped name/value pairs that
   * caller and processor must agree on.
   */
  public Hashtable execute(Hashtable parms);
} // PMFunctionProcessor
