/*
 * The performance data collection of one device, run as a thread by the subclass: the frequency
 * (minutes between two collections), the number of reports after which it ends, the error of
 * the last cycle (with its messages), and the instance of the performance statistics service that reports its state.
 */
package com.ibm.provider.ess;

import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.http.TransactionThread;
import com.ibm.provider.common.DeviceConfiguration;

import java.util.Vector;

public abstract class PerformanceStatistics extends Thread {

    protected EssProvider provider;
    protected DeviceConfiguration ess;
    protected String indId;
    protected boolean error = false;
    protected Vector error_msg = new Vector();

    private int frequency;
    private final long maxReports;
    private final long started = System.currentTimeMillis();
    private volatile boolean finished = false;

    /**
     * @param maxReports number of collections after which the collection ends (null or not
     *            positive: it runs until stopped)
     */
    public PerformanceStatistics(EssProvider provider, DeviceConfiguration ess, String indId, Integer frequency,
            Long maxReports) {
        this.provider = provider;
        this.ess = ess;
        this.indId = indId;
        this.frequency = frequency == null ? 5 : frequency.intValue();
        this.maxReports = maxReports == null ? 0 : maxReports.longValue();
        setDaemon(true);
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
        adjustPerformanceCollection();
    }

    public boolean isFinished() {
        return finished;
    }

    /** Ends the collection; the thread leaves its loop at the next check. */
    public void stopCollection() {
        finished = true;
        interrupt();
    }

    /** Ends the collection once the time for maxReports collections at the frequency has passed. */
    protected void adjustPerformanceCollection() {
        if (maxReports > 0 && System.currentTimeMillis() - started >= maxReports * frequency * 60000L) {
            TransactionThread.log.debug("Performance collection for " + ess.id + " has made its " + maxReports + " reports");
            finished = true;
        }
    }

    /** The CIM interval text of the minutes (ddddddddhhmmss.mmmmmm:000). */
    protected String getCIMTimeString(int minutes) {
        return String.format("%08d%02d%02d00.000000:000", minutes / 1440, minutes / 60 % 24, minutes % 60);
    }

    /**
     * Adds the instance (or its path) of the performance statistics service of the device; its
     * operational status is OK (2) or, after an error, Error (6) with the error text.
     */
    protected void addServiceInstance(boolean asPath, Vector instances) {
        try {
            CIMObjectPath path = new CIMObjectPath("IBMTSESS_PerformanceStatisticsService", "\\root\\ibm");
            CIMInstance instance = provider.getCIMOMHandle().getClass(path, false).newInstance();
            instance.setProperty("SystemName", new CIMValue(ess.id, EssProviderConstants.DT_STRING));
            instance.setProperty("Name", new CIMValue("PerformanceStatisticsService", EssProviderConstants.DT_STRING));
            instance.setProperty("CreationClassName",
                    new CIMValue("IBMTSESS_PerformanceStatisticsService", EssProviderConstants.DT_STRING));
            instance.setProperty("OperationalStatus", new CIMValue(new UnsignedInt16[] {new UnsignedInt16(error ? 6 : 2)},
                    CIMDataType.getPredefinedType(23)));
            instance.setProperty("StatusDescriptions", new CIMValue(error ? error_msg.toArray(new String[error_msg.size()]) : new String[] {"OK"},
                    EssProviderConstants.DT_STRING_ARRAY));
            instances.addElement(asPath ? new CIMObjectPath(instance) : instance);
        } catch (Exception e) {
            TransactionThread.log.debugMessage("Cannot build the performance statistics service instance", e);
        }
    }
}
