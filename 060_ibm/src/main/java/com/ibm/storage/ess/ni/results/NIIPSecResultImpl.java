package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIIPSecResult;

/**
 * <p>
 * This object returns the results of IPSec related operations
 */

public class NIIPSecResultImpl extends NIResultImpl implements NIIPSecResult {

	private static final long serialVersionUID = 1;

    private String resourceName;

    private int hmc;

    /**
     * Constructor
     * 
     * @param success
     * @param errorcode
     */
    public NIIPSecResultImpl(boolean success, long errorcode) {
        // resourceName stays null and hmc stays 0.
        super(success, errorcode);
    }

    /**
     * Constructor
     * 
     * @param success
     * @param errorcode
     * @param hmc
     */
    public NIIPSecResultImpl(boolean success, long errorcode, int hmc) {
        // resourceName stays null here.
        super(success, errorcode);
        this.hmc = hmc;
    }

    /**
     * Constructor
     * 
     * @param success
     * @param errorcode
     * @param resourceName
     * @param hmc
     */
    public NIIPSecResultImpl(boolean success, long errorcode, String resourceName, int hmc) {
        super(success, errorcode);
        this.resourceName = resourceName;
        this.hmc = hmc;
    }

     
    /**
     * @return connection name
     */
    public String getResourceName() {
        return resourceName;
    }

    /**
     * @return HMC
     */                                         
    public int getHMC() {
        return hmc;
    }

    /**
     * 
     * @return the string representation of the IPSec results.
     */                                         
    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append(": NIIPSecResultImpl[ ");
        // The resource name is labelled connectionName in this output. A null name prints as
        // "null".
        buffer.append("connectionName = " + resourceName + ", ");
        buffer.append("HMC = " + hmc + " ] ");
        return buffer.toString();
    }
}
