/*
 * Common base of SledRunner reports: timestamp, duration and resource ID, plus isRelated to test
 * another report and coalesce to combine one into a result.
 */
package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import java.util.Calendar;

public interface NISledRunnerResult extends NIResult
{
    public Calendar getTimestamp();

    public int getDuartion();

    public NIResourceID getResourceId();

    public boolean isRelated(NISledRunnerResult report);

    public NISledRunnerResult coalesce(NISledRunnerResult report);
}
