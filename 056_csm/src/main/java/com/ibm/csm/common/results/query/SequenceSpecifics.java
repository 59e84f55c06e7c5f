/*
 * Base type for per-sequence details; it adds nothing to CmdResult.
 */
package com.ibm.csm.common.results.query;

public class SequenceSpecifics extends com.ibm.csm.common.results.CmdResult {

    private static final long serialVersionUID = 1L;


}
