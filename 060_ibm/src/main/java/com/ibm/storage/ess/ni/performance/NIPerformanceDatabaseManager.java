/*
 * Process-wide gateway to the performance-sample database. It is created on the first getInstance
 * call, and only when monitoring is enabled at that moment does it create and open a Derby-backed
 * store. Every insert, query, table-preparation and expiry call is a plain pass-through to that
 * store.
 */
package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.agent.NIPerformanceResultMonitor;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.util.Calendar;

public class NIPerformanceDatabaseManager
{
    private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);

    private boolean dualConfigured;

    private static NIPerformanceDatabaseManager dbManager;

    private final static long ONE_DAY = 1000 * 60 * 60 * 24;

    /**
     * Stays null when monitoring was disabled at construction. Every delegating method below
     * dereferences it, so they are only usable when the store was created.
     */
    private NIPerformanceDerbyObjectDatabase dataBase;

    private NIPerformanceDatabaseManager()
    {
        // The touch file is checked once, on first getInstance. Creating or removing it later does
        // not change this instance.
        if (NIPerformanceResultMonitor.isPerformanceMonitoringEnabled())
        {
            logger.debug_general("Starting performance database");
            dualConfigured = NISecurityUtil.dualHMCsConfigured();
            this.dataBase = new NIPerformanceDerbyObjectDatabase();
            openDatabase();
        }
        else
        {
            logger.debug_general("Performance monitoring disabled, performance database not started");
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The monitoring check
     * happens inside that single construction.
     */
    public synchronized static NIPerformanceDatabaseManager getInstance()
    {
        if (dbManager == null)
        {
            dbManager = new NIPerformanceDatabaseManager();
        }
        return dbManager;
    }

    private boolean openDatabase()
    {
        logger.debug_general("Opening performance samples database");
        // The open result is only logged and returned. The constructor ignores it and keeps the
        // store even when opening failed.
        boolean success = dataBase.open();
        logger.debug_general("Performance samples database opened: " + success);
        return success;
    }

    public void closeDatabase()
    {
        logger.debug_general("Closing performance samples database");
        // Closes the store but leaves the singleton and its reference in place.
        dataBase.close();

    }

    public boolean prepareTables(NIESSID essID)
    {
        return dataBase.prepareTables(essID);
    }

    public int addPoolSamples(NIESSID essID, NIPoolSampleData[] poolSamples)
    {
        // The insert's outcome is not inspected. This method returns 0 in every case, and the two
        // sibling add methods do the same.
        dataBase.insertPoolSamples(essID, poolSamples);
        return 0;
    }

    public int addPortSamples(NIESSID essID, NIPortSampleData[] portSamples)
    {
        dataBase.insertPortSamples(essID, portSamples);
        return 0;
    }

    public int addSystemSamples(NIESSID essID, NISystemSampleData[] systemSamples)
    {
        dataBase.insertSystemSamples(essID, systemSamples);
        return 0;
    }

    public NISystemSamplesResult querySystemPerformanceSamples(NIESSID id, Calendar from, Calendar to)
    {
        // The from and to calendars are passed unchanged. Range semantics are whatever the store
        // applies.
        return dataBase.querySystemPerformanceSamples(id, from, to);
    }

    public NIPoolSamplesResult[] queryPoolPerformanceSamples(NIExtentPoolID[] ids, Calendar from, Calendar to)
    {
        return dataBase.queryPoolPerformanceSamples(ids, from, to);
    }

    public NIPortSamplesResult[] queryPortPerformanceSamples(NIIOPortID[] ids, Calendar from, Calendar to)
    {
        return dataBase.queryPortPerformanceSamples(ids, from, to);
    }

    public void removeExpiredSamples(NIESSID essID)
    {
        // Expiry is decided entirely by the store for the given ESS.
        dataBase.removeExpiredSamples(essID);
    }
}
