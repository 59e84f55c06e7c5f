/*
 * Holds an NIICS array and records the HMC number from NISecurityUtil.getHMC at construction time.
 * hmcName is always the empty string, because nothing here assigns it any other value.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIICS;
import com.ibm.storage.ess.ni.application.results.NIICSHMCResult;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

public class NIICSHMCResultImpl extends NIResultImpl implements NIICSHMCResult {

    private static final long serialVersionUID = 1L;

    private NIICS[] ics;
    private int hmc;
    private String hmcName;

    public NIICSHMCResultImpl(boolean success, long errorcode, NIICS[] ics) {

        super(success, errorcode);
        this.ics = ics;
        // Read once here, so the stored number reflects the moment of creation, not later calls to
        // getHMC.
        this.hmc = NISecurityUtil.getHMC();
        this.hmcName = "";
    }

    @Override
    public NIICS[] getICS() {

        return this.ics;
    }

    @Override
    public int getHMC() {

        return this.hmc;
    }

    @Override
    public String getHMCName() {

        return this.hmcName;
    }

}
