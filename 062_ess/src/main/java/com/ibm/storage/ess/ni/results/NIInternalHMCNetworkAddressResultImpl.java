/*
 * Reports one HMC's internal network addresses: its number, a primary and a secondary InetAddress,
 * and an online flag for each address. The two-argument constructor sets only the success flag and
 * error code, so hmc stays 0, both addresses stay null and both flags stay false. The getters
 * return the stored values as they are, and toString prints all five fields.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIInternalHMCNetworkAddressResult;

import java.io.Serializable;
import java.net.InetAddress;

public class NIInternalHMCNetworkAddressResultImpl extends NIResultImpl implements NIInternalHMCNetworkAddressResult, Serializable {

    private static final long serialVersionUID = 1L;

    private int hmc;
    private InetAddress primaryIp;
    private InetAddress secondaryIp;
    private boolean primaryState;
    private boolean secondaryState;

    public NIInternalHMCNetworkAddressResultImpl(boolean success, long errorcode) {

        super(success, errorcode);
    }

    public NIInternalHMCNetworkAddressResultImpl(boolean success, long errorcode, int hmc, InetAddress primaryIp,
            InetAddress secondaryIp, boolean primaryState, boolean secondaryState) {

        super(success, errorcode);
        this.hmc = hmc;
        this.primaryIp = primaryIp;
        this.secondaryIp = secondaryIp;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public int getHMCNum() {

        return this.hmc;
    }

    @Override
    public InetAddress getPrimaryIP() {

        return this.primaryIp;
    }

    @Override
    public InetAddress getSecondaryIP() {

        return this.secondaryIp;
    }

    /**
     * Returns the flag paired with the primary address; isSecondaryEssOnline returns the one
     * paired with the secondary address.
     */
    @Override
    public boolean isEssOnline() {

        return this.primaryState;
    }

    @Override
    public boolean isSecondaryEssOnline() {

        return this.secondaryState;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        // No separator follows "HMC", so HMC 1 prints as "HMC1". Addresses use
        // InetAddress.toString, which gives the "hostname/literal" form, or "null" when an address
        // was never set.
        return "NIInternalHMCNetworkAddressResult: [" + "HMC" + this.hmc + ", " + "primaryIp: " + this.primaryIp
                + ", " + "secondaryIp: " + this.secondaryIp + ", " + "isPrimaryIpOnline: " + this.primaryState + ", "
                + "isSecondaryIpOnline: " + this.secondaryState + "]";
    }

}
