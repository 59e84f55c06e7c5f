/*
 * At servlet startup, logs a start message, builds a JNDI context, looks up the driver EJB home
 * and, if that works, starts one background DriverReinit thread per driver found. Each stage's
 * failure is traced or logged instead of thrown, and boolean flags (isJNDIContextSet, isHomesSet)
 * make later stages skip themselves. tLog is assigned only in init, so destroy relies on the
 * container calling init first.
 */
package com.ibm.storage.rm.startup;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.rm.base.RMUtil;
import com.ibm.storage.rm.ejb.DriverLocal;
import com.ibm.storage.rm.ejb.DriverLocalHome;
import com.ibm.storage.rm.ejb.SessionLocalHome;
import com.ibm.storage.rm.ejbras.Trace;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.ejb.FinderException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * RMServlet: on startup, starts a reinitialization thread for every
 * driver found.
 *  
 */
public final class RMServlet extends HttpServlet
{
    /* *************************************************************************
     * VARIABLES
     **************************************************************************/
    
    // Logger for the application
    private RASTraceLogger tLog;
    
    /** Version reported in the startup message */
    private static final String REPMGR_VER = "1.0";
    
    /* *************************************************************************
     * Constants & Variables for EJBs
     **************************************************************************/
    // Name of the DriverLocalHome
    private static final String DRIVER_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/DriverLocalHome";
    
    // Flag if the Home is set
    private boolean isDriverHomeSet = false;
    
    // Home for Driver
    private DriverLocalHome driverHome;    
    
    // Name of the SessionLocalHome
    private static final String SESSION_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/SessionLocalHome";
    
    // Flag if the Home is set
    private boolean isSessionHomeSet = false;
    
    // Home for Session
    private SessionLocalHome sessionHome;    
    
    /**
     * Created once in init and used by every home lookup; it stays null if creating it fails.
     */
    private Context jndiContext = null;
    private boolean isJNDIContextSet = false;    
    
    /**
     * Becomes true only after the driver home lookup succeeds, and gates the driver query in init.
     */
    private boolean isHomesSet = false;
    
    /**
     * Destroy method for servlet.
     */
    public void destroy()
    {
        // Runs before the trace calls, so tLog must already be set by an earlier init.
        super.destroy();
        tLog.entry(4096L, "RMServlet", "destroy()");
        
        Date date = null;
        RMUtil.logMessage("IWNR1901I",
                          RMUtil.insertDate(new String[]{}, date));
        tLog.exit(4096L, "RMServlet", "destroy()");
    }
    
    /**
     * @see HttpServlet#getServletInfo()
     */
    public String getServletInfo()
    {
        return super.getServletInfo();
    }
    
    /**
     * @see HttpServlet#init()
     */
    public void init() throws ServletException
    {
        super.init();
        
        tLog = Trace.getTraceLog();
        
        // Trace entry
        tLog.entry(4096L, "RMServlet", "init()");
        
        // insert version into message
        Date date = null;
        RMUtil.logMessage("IWNR1900I",
                RMUtil.insertDate(new String[]{REPMGR_VER}, date));
        
        try {
            // Built from the container's default naming environment; a NamingException here leaves
            // the flag false and skips all lookups.
            jndiContext = new InitialContext();
            isJNDIContextSet = true;
        }
        catch (NamingException ne)
        {
           tLog.exception(8L, this, "RMServlet: unable to get initial context", ne);
        }
        
        // Lookups would fail without a context, so they are attempted only once one exists.
        if (isJNDIContextSet)
        {
            setHomes();
        }
        
        if (isHomesSet)
        {
            // Get all Drivers
            try
            {
                // If no drivers are found, the loop below does nothing and no threads start.
                Collection driverCollection = driverHome.findAllDrivers();
                
                Iterator drivers = driverCollection.iterator();
                
                // For each driver perform reinitialization
                while (drivers.hasNext())
                {
                    DriverLocal driver = ((DriverLocal)drivers.next());
                    // Threads are started and not joined, so init returns at once while each
                    // thread waits 30 seconds and then calls checkState on its own driver.
                    new Thread(new DriverReinit(driver)).start();
                }
            }
            catch (FinderException fe)
            {
                // A failed query starts no thread for any driver; exceptions other than
                // FinderException are not caught here and leave init.
                tLog.exception(8L, this, "error doing Driver query",
                        fe);
                RMUtil.logMessage("IWNR1903E", 
                        RMUtil.insertDate(new String[] {}, null));
            }
        }        
        
        tLog.exit(4096L, "RMServlet", "init()");
    }
    
    /*
     * *************************************************************************
     * HOMES N STUFF
     *************************************************************************** 
     */       

    /**
     * Looks up the Driver home once.
     * @throws NamingException 
     */
    private void setDriverHome() throws NamingException
    {
        // The flag caches the home, so repeated calls do only one lookup.
        if (!isDriverHomeSet)
        {
            try
            {
                driverHome = (DriverLocalHome) jndiContext.lookup(DRIVER_HOME);
            }
            catch (NamingException ne)
            {
                tLog.exception(8L, this,
                        "setDriverHome: Naming Exception occured looking for " + DRIVER_HOME, ne);
                // Rethrown so that setHomes sees the failure and leaves isHomesSet false.
                throw ne;   
            }
            // Set only after a lookup that succeeds, so a failed lookup leaves the flag false and
            // a later call tries again.
            isDriverHomeSet = true;
        }
    }
    
    /**
     * Looks up the Session home once.
     * @throws NamingException 
     */
    private void setSessionHome() throws NamingException
    {
        // Uses the same once-only, retry-on-failure pattern as setDriverHome.
        if (!isSessionHomeSet)
        {
            try
            {
                sessionHome = (SessionLocalHome) jndiContext.lookup(SESSION_HOME);
            }
            catch (NamingException ne)
            {
                tLog.exception(8L, this,
                        "setSessionHome: Naming Exception occured looking for " + SESSION_HOME, ne);
                throw ne;
            }
            isSessionHomeSet = true;
        }
    }    
    
    /**
     * Set the EJB Homes
     */
    private void setHomes()
    {
        try
        {
            // Driver Home
            setDriverHome();    
            // Reached only when the driver lookup did not throw.
            isHomesSet = true;
        }
        catch (NamingException ne)
        {
            // The failure is logged, not thrown, so init carries on but starts no reinitialization
            // threads.
            RMUtil.logMessage("IWNR1902E",
                    RMUtil.insertDate(new String[]{}, null));
        }        
    }    
}
