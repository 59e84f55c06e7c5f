package com.ibm.rsct.rmcjni;

/**
 * Type of resource to list usage on.
 */
public class McListUsage extends McOption {

    static final String sccs_id = "sccs @(#)61        1.1  src/rsct/java/com/ibm/rsct/rmcjni/McListUsage.java, rsct.java.rmcjni, rsct_rveg 8/7/03 10:52:34";
    static final String copyright = "(C) Copyright Example Vendor 2003";

    /**
     * Indicates to show node usage for a given class.
     */
    public static final int MC_LIST_USAGE_NODES = 0;

    /**
     * Indicates to show peer domain usage for a given class.
     */
    public static final int MC_LIST_USAGE_PEER_DOMAINS = 1;


	/**
     * This constructor is used to create a McListUsage
     * object using a single int option.
	 *
     * @param option One of MC_LIST_USAGE_NODES, MC_LIST_USAGE_PEER_DOMAINS
	 */
    public McListUsage( int option ) {

		super( option );
    }
}
