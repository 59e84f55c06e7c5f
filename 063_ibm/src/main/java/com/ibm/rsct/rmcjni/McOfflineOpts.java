package com.ibm.rsct.rmcjni;

/**
 * Type of offline operation to perform.
 */
public class McOfflineOpts extends McOption {

    static final String sccs_id = "sccs @(#)43        1.1  src/rsct/java/com/ibm/rsct/rmcjni/McOfflineOpts.java, rsct.java.rmcjni, rsct_rveg 10/25/01 16:36:21";
    static final String copyright = "(C) Copyright Example Vendor 2001";

    /**
     * There are no options to the offline operation.
     */
    public static final int MC_OFFLINE_OPTS_NONE   = 0x00000000;

    /**
     * Indicates that the offline operation is specifically
     * removing a resource from the "failed" state.
     * When this option is set on the offline operation,
     * the passed in resource must be in the "failed" state.
     * The resource's state will be changed to "pending offline".
     * Note that the resource will remain in this state until
     * the next time the resource is activated, meaning that the
     * Active or Managed asychronous methods must be 
     * called to complete the removal.
     */
    public static final int MC_OFFLINE_OPTS_FAILED = 0x00000001;


	/**
     * This constructor is used to create a McOfflineOpts
     * object using a single int option.
	 *
     * @param option One of the MC_OFFLINE_OPTS option values
	 */
    public McOfflineOpts( int option ) {

		super( option );
    }
}
