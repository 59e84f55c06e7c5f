/*
 * A serializable base with no state, extended by ESSFCOptions and RPOOption.
 */
package com.ibm.csm.common.options;

public class Options implements java.io.Serializable {

    private static final long serialVersionUID = 1L;


}
