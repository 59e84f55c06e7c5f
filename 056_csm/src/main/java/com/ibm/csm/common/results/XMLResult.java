/*
 * A CmdResult subtype with no state, built only through its default constructor.
 */
package com.ibm.csm.common.results;

public class XMLResult extends CmdResult {

    private static final long serialVersionUID = 1L;


}
