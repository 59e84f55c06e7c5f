/*
 * Holds a gauge's heading keys and data Vector for callers to pass around; both fields stay null
 * until their setters run.
 */
package com.ibm.storage.storwatch.pmgr;

import java.util.Vector;

public class PMGaugeDataBean
{
    private String[] headingKeys;
    private Vector GaugeData;

    public PMGaugeDataBean()
    {
    }

    public Vector getGaugeData()
    {
        return GaugeData;
    }

    public String[] getHeadingKeys()
    {
        return headingKeys;
    }

    public void setGaugeData(Vector gaugeData)
    {
        // Keeps the caller's Vector itself, so changes made through either reference show up in
        // both.
        GaugeData = gaugeData;
    }

    public void setHeadingKeys(String[] headingKeys)
    {
        this.headingKeys = headingKeys;
    }

}
