/*
 * A CmdResult subtype with no state. Only the default constructor is available.
 */
package com.ibm.csm.common.results;

public class ECResult extends CmdResult {

    private static final long serialVersionUID = 1L;


}
