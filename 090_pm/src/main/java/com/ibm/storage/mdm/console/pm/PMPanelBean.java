package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.MdmPanelBean;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.UserTaskManager;

/**
 * A specialization of MdmPanelBean for use with items in the PM Package.
 *
 * @see MdmPanelBean
 * @see PMTaskFrame
 */
public abstract class PMPanelBean extends MdmPanelBean
{

    // -------------------------------------------------------------------------

    public MdmPkg getPackage()
    {
      // The package is created on first use and cached in m_pkg.
      if (  null == m_pkg)
      {
        m_pkg =  new PMPkg();
      }
      return m_pkg;
    }

    // -----------------------------------------------------------------------------

    public void setUtm(  UserTaskManager value  )
    {
        // The UserTaskManager is held as given, and is null until setUtm is called.
        m_utm = value;
    }

    /**
     * Getter for utm object
     */
    public UserTaskManager getUtm()
    {
        return m_utm;
    }

    // -------------------------------------------------------------------------
    /**
     * Issue a debug trace for this bean.
     *
     * @param methodName method in which debug trace occurred.
     * @param message    message describing problem.
     */
    protected void D(  String methodName, String  message){
      ConsoleLog.logDebug(  PMPkg.LOG_ID, this, methodName, message);
    }

    // -------------------------------------------------------------------------
    /**
     * Issue a debug trace for this bean.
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
     * Issue an entry or exit trace for this bean.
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

    // --------------------------------------------------------------------

    private       PMPkg             m_pkg;	//cached by getPackage().
    private       UserTaskManager   m_utm;
 }
