/*
 * Wraps a list of samples with their success flag and code via the superclass, and adds the ESS
 * identifier that the samples belong to.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIVolumeAverageSampleResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.List;

public class NIVolumeAverageSampleResultImpl extends NISamplesResultImpl
        implements NIVolumeAverageSampleResult {

    private static final long serialVersionUID = 1L;

    /**
     * Set only by the constructor; it may be null if the caller passes null.
     */
    private NIESSID essID;

    public NIVolumeAverageSampleResultImpl(NIESSID id, List samples,
            boolean success, long code) {
        super(samples, success, code);

        this.essID = id;
    }

    /**
     * {@inheritDoc}
     */
    public NIESSID getESSID() {
        return this.essID;
    }
}
