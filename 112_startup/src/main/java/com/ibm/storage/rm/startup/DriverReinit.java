package com.ibm.storage.rm.startup;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.rm.base.RMException;
import com.ibm.storage.rm.base.RMUtil;
import com.ibm.storage.rm.ejb.DriverLocal;
import com.ibm.storage.rm.ejbras.Trace;

/**
 * Runnable that waits, then calls checkState once on one driver; the servlet starts one per driver
 * on its own thread.
 */
public class DriverReinit implements Runnable
{
    /* *************************************************************************
     * VARIABLES
     **************************************************************************/
    
    // Logger for the application
    private RASTraceLogger tLog;
    
    /**
     * The actual driver will be stored here
     */
    DriverLocal driver = null;

    /* *************************************************************************
     * CONSTRUCTORS
     **************************************************************************/

    /**
     * Standard constructor, taking the driver to reinitialize.
     */
    public DriverReinit(DriverLocal driver)
    {
        setDriver(driver);
        tLog = Trace.getTraceLog();
    }
   
    /* *************************************************************************
     * PUBLIC METHODS
     **************************************************************************/
    
    /**
     * The actual run method which does the work for the reinitiation of the
     * specific driver.
     */
    public void run()
    {
        // The driver must be non-null: its name is read here, before the wait, and again at exit.
        tLog.trace(8192L, this, "DriverReinit", 
                "Starting DriverReinit for driver " + driver.getDriverName());

        tLog.trace(8192L, this, "DriverReinit","Wait 30 secs before initialization...");
        // Delays the state check by 30 * 1000 = 30000 ms. An interrupt ends the wait early and is
        // swallowed, so checkState still runs.
        try { int secs = 30; Thread.sleep(secs*1000); } catch(InterruptedException ie) { }

        // Call the checkState method on the Driver EJB.
        tLog.trace(8192L, this, "DriverReinit","Calling checkstate for driver...");
        try
        {
            // Every exception from checkState is logged and not rethrown, so the thread always
            // reaches the exit trace and ends normally.
            driver.checkState();
        }
        catch (RMException e)
        {
            tLog.exception(8L, this,
                           "DriverReinit: failed state update in driver", e);
            // Only RMExceptions that carry a message ID produce a logged message; the rest are
            // only traced.
            if (e.getMessageID() != null) {
                RMUtil.logMessage(e.getMessageID(),
                		RMUtil.insertDate(e.getInserts(),null));
                }
        }
        catch (Exception e)
        {
            tLog.exception(8L, this,
                           "DriverReinit: failed state update in driver - unknown exception", e);
        }
        
        tLog.trace(8192L, this, "DriverReinit", 
                "Exiting DriverReinit for driver " + driver.getDriverName());
    }

    /*
     * GETTERS AND SETTERS
     ***************************************************************************
     */

    /**
     * @return Returns the driver.
     */
    public DriverLocal getDriver()
    {
        return driver;
    }

    /**
     * @param driver
     *            The driver to set.
     */
    public void setDriver(DriverLocal driver)
    {
        this.driver = driver;
    }
}
