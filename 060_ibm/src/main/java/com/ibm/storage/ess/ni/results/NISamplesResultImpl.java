/*
 * Bundles a list of performance samples with the success flag and code of NIResultImpl, and
 * reports the list's size through getSize and a summary line in toString.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NISamplesResult;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class NISamplesResultImpl extends NIResultImpl implements NISamplesResult, Serializable {

    private static final long serialVersionUID = 1L;
    
    private Calendar firstAvailableSampleTime;
    private Calendar lastAvailableSampleTime;

    private List samples = null;

    public NISamplesResultImpl(List samples, boolean success, long code) {
        super(success, code);
        this.samples = samples;
    }

    public Calendar getFirstAvailableSampleTime() {
        return firstAvailableSampleTime;
    }

    public Calendar getLastAvailableSampleTime() {
        return lastAvailableSampleTime;
    }

    public List getSampleList() {
        return samples;
    }

    public String toString() {
        if (samples != null) {
            if (samples.size() > 0) {
                // Only the first element's class is named; for example, a list of 3 samples prints
                // "; Samples: 3 instances of " followed by that class name.
                Class c = samples.get(0).getClass();
                return super.toString() + "; Samples: " + samples.size()
                        + " instances of " + c.getName();
            } else {
                return super.toString() + "; no samples returned";
            }
        } else {
            return super.toString() + "; Samples: null";
        }
    }

    /**
     * Replaces the parent's fixed 0 with the sample count, treating a null list as empty.
     */
    public int getSize()
    {
        return samples == null ? 0 : samples.size();
    }
}
