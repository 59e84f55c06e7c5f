/*
 * A CmdResult subtype for authenticateUser's reply. It adds no state of its own.
 */
package com.ibm.csm.common.results;

public class AuthenticationResult extends CmdResult {

    private static final long serialVersionUID = 1L;


}
