package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.mdm.console.cmn.MdmPkg;

import proxy.soap.PSEJBProxy;

/**
 * A specialization of MdmPanel for use with items in the PM Package.
 *
 * @see MdmPanel
 * @see PMTaskFrame
 */
public abstract class PMPanel extends MdmPanel
{

    // -------------------------------------------------------------------------

    /**
     * Get this panel's MDM Package
     *
     * @return        return PMPkg object for this panel
     */
    public MdmPkg getPackage()
    {
        // The package is created on first use and cached for later calls.
        if (null == m_pkg)
        {
            m_pkg = new PMPkg();
        }

        return m_pkg;
    }

    /**
     * This method gets the PMProxy object, and stores it for the next time the 
     * method is called.
     */
    public static PSEJBProxy getProxy()
            throws PMConsoleException
    {
        // The proxy is one static instance shared by every PM panel. It is fetched on the first
        // call and reused; after a failed fetch it stays null, so the next call tries again.
        String methodName = "getProxy(  )";

        ConsoleLog.logEntry(PMPkg.LOG_ID, PMPanel.class, methodName);

        if (null == m_proxy)
        {
            try
            {
                m_proxy = PMUtilities.getPMProxy();
            }
            catch (ConsoleException e)
            {
                ConsoleLog.logDebug(PMPkg.LOG_ID, PMPanel.class, methodName, e);

                // The ConsoleException is wrapped so callers handle only PMConsoleException. On
                // this path the exit trace is not written.
                throw new PMConsoleException(e);
            }
        }

        ConsoleLog.logExit(PMPkg.LOG_ID, PMPanel.class, methodName);

        return m_proxy;
    }

    // -------------------------------------------------------------------------
    /**
     * Issue a debug trace for this panel.
     *
     * @param methodName method in which debug trace occurred.
     * @param message    message describing problem.
     */
    protected void D(  String methodName, String  message){
      ConsoleLog.logDebug(  PMPkg.LOG_ID, this, methodName, message);
    }

    // -------------------------------------------------------------------------
    /**
     * Issue a debug trace for this panel.
     *
     * @param methodName method in which debug trace occurred.
     * @param id	     exception to trace
     */
    protected void D(  String methodName, Exception id){
      // If logging the exception throws, the text goes to standard error instead, so the trace is
      // not lost.
      try
      {
        ConsoleLog.logDebug( PMPkg.LOG_ID, this, methodName, id);
      }
      catch ( Exception ex)
      {
        //  use our standard err to report this problem.
        System.err.println(  this.getClass().getName() + "." + methodName + ":" + id.toString());
      }
    }

    // -------------------------------------------------------------------------
    /**
     * Issue an entry or exit trace for this panel.
     *
     * @param methodName   method in which trace occurred.
     * @param entry        trace type (true-enter; false-exit)
     */
    protected void E( boolean entry, String methodName)
    {
       // true writes an entry trace, false an exit trace.
       if (  entry  )
           ConsoleLog.logEntry(      PMPkg.LOG_ID,  this, methodName);
       else
           ConsoleLog.logExit(       PMPkg.LOG_ID, this, methodName);
    }

    // -------------------------------------------------------------------------
    /**
     * Issue entryExit trace
     */
    protected void E( String methodName)
    {
      ConsoleLog.logEntryExit( PMPkg.LOG_ID,  this, methodName);
    }

    // -------------------------------------------------------------------------

    private   static  PSEJBProxy        m_proxy = null;

 }
