/*
 * Base page that holds an optional EssPageModel together with user, application and mode values
 * for the pages built on it. Each refresh path updates the model first, then runs the page's own
 * hooks, then stamps the refresh component's time, and all skip the model when none is set. Shared
 * data goes through the data repository, while closing, navigation, long running tasks and page
 * swaps go through the console cast to IEssConsole. releaseAllocatedResources ends the page's life
 * by running release hooks and dropping the model.
 */
package com.ibm.storage.console.ess.adaptor;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.PsPage;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskRunnable;
import com.ibm.storage.console.util.LogUtilities;

import java.util.HashMap;
import java.util.Hashtable;

public abstract class EssPage extends PsPage {

    public String getHelp ()
    {
        String method_name = "getHelp" ;
        // The help key is the runtime class name, so each subclass looks up its own entry without
        // overriding this method.
        String helpId = this.getClass ().getName ();
        LogUtilities.logEntry (this, method_name, helpId);
        return getConsoleResource ().getHelp (helpId);
    }

    /**
     * The model reference changes only here, by direct writes to the protected field, or when
     * releaseAllocatedResources clears it.
     */
    public final void setModel (EssPageModel model)
    {
        m_model = model;
    }

    final public EssPageModel getBaseModel()
    {
        return m_model;
    } 

    /**
     * The model is refreshed before refresh() so the page reads current model data, and the time
     * stamp is updated last, only after both succeed.
     */
    final public synchronized void refreshPage () 
            throws ConsoleException, MultipleConsoleExceptions
    {
        String method_name = "refreshPage" ;
        LogUtilities.logEntry (this, method_name, null);
        if (m_model != null)
        {
            m_model.refresh () ;
        }
        
        refresh(); // should be overriden 
        
        if (getRefreshComponent() !=null )
            getRefreshComponent().updateTimeStamp();
    }
    
    /**
     * The cached model data is invalidated here, but the reload itself is left to the console
     * through refreshCurrentPage rather than calling refreshPage.
     */
    public void refreshPageFromButton (TriggerContext trigger) throws ConsoleException, MultipleConsoleExceptions 
    {
        String method_name = "refreshPageFromButton" ;
        LogUtilities.logEntry (this, method_name, null);
        
        //invalidate model cache
        if (m_model != null) {
            m_model.invalidateCache (); 
        }
        refreshCurrentPage (trigger);
    }
    
    /**
     * Both refresh hooks run, refresh(initParams) and then refresh(), after the model is populated
     * from the same parameters.
     */
    final public synchronized void refreshPage (Hashtable initParams) 
            throws ConsoleException, MultipleConsoleExceptions
    {
        String method_name = "refreshPage" ;
        LogUtilities.logEntry (this, method_name, null);
        
        if (m_model != null)
        {
            m_model.populate (initParams) ;
        }
        
        refresh (initParams); // should be overriden 
        
        refresh (); // should be overriden 
        
        if (getRefreshComponent() !=null )
            getRefreshComponent().updateTimeStamp();
    }

    /**
     * The mode starts at 1 and is passed as text with every long running task launched from this
     * page.
     */
    public void setMode (int application_mode) 
    {
        m_application_mode = application_mode;
    }    
    
    public int getMode ()
    {
        return m_application_mode;
    }
    
    final public void setSharedData (String sparam, Object svalue)
    {
        String method_name = "setSharedData" ;
        LogUtilities.logEntry (this,method_name , null) ;
        getDataRepository ().setSharedData (sparam, svalue);
        LogUtilities.logExit (this,method_name , null);
    }
    
    final public void unsetSharedData (String sparam)
    {
        String method_name = "setSharedData" ;
        LogUtilities.logEntry (this, method_name, null);
        getDataRepository ().unsetSharedData (sparam);
        LogUtilities.logExit (this, method_name, null);
    }  
    
    final public Object getSharedData (String sparam)
    {
        return getDataRepository ().getSharedData (sparam);
    }
    
    public void setApplicationName (String applicationName) 
    {
        m_applicationName = applicationName;
    }   
    
    public String getApplicationName () 
    {
        return m_applicationName;
    }
    
    public void setUserId (String userId) 
    {
        m_userId = userId;
    }   
    
    public String getUserId () 
    {
        return m_userId;
    }
    
    
    public void setUserName (String userName) 
    {
        m_userName = userName;
    }   
    
    public String getUserName () 
    {
        return m_userName;
    }
    
    /**
     * getConsole must return an IEssConsole, here and in every other console call of this class,
     * or the cast throws.
     */
    public void closeAllTasksByMode (TriggerContext tc, int tasksMode, boolean closeCurrentTask, String[] tasks) throws ConsoleException {
        IEssConsole console = (IEssConsole) getConsole();
        console.closeAllTasksByMode (tc, tasksMode, closeCurrentTask, tasks);        
    }
    
    final public void switchToParentPage (String pageID, TriggerContext tc, Hashtable params) throws ConsoleException {
        String method_name = "switchToParentPage" ;
        LogUtilities.logEntry (this, method_name, null);        
        
        IEssConsole console = (IEssConsole) getConsole();
        console.switchToParentPage (pageID, tc, params);
    }
    
    /**
    *
    * launch a long running task with parent page (the parent page is defined by 'baseParentPageID')
    */
    public void launchLongRunningTask(TriggerContext tc, String methodName, Hashtable longRunningTaskParams, boolean enableTerminateButton, boolean enableReturnToParentTaskButton, String baseParentPageID, Hashtable parentPageParams) throws ConsoleException {
        // The task description carries the model method name, the model itself, the user name and
        // id, and the caller's parameters.
        Hashtable params = new  Hashtable();
        params.put("LONG_RUNNING_TASK_MODEL_METHOD",methodName);
        params.put("LONG_RUNNING_TASK_MODEL", m_model);
        params.put("LUNG_RUNNING_TASK_USER_NAME", getUserName());
        params.put("LUNG_RUNNING_TASK_USER_OBJECT_ID", getUserId());
        params.put("LONG_RUNNING_TASK_PARAMS", longRunningTaskParams);
        
        LongRunningTaskRunnable longRunningTaskRunnable = new LongRunningTaskRunnable(params);
        longRunningTaskRunnable.setEnableTerminateButton(enableTerminateButton);
        longRunningTaskRunnable.setEnableReturnToParentTaskButton(enableReturnToParentTaskButton);
        longRunningTaskRunnable.setParentTaskId(baseParentPageID);
        longRunningTaskRunnable.setParentTaskParameters(parentPageParams);
       
        
        IEssConsole console = (IEssConsole) getConsole();        
        HashMap params1 = new HashMap();
        params1.put("LONG_RUNNING_TASK", longRunningTaskRunnable);
        // The mode is sent as a string, so mode 1 becomes "1".
        params1.put("LONG_RUNNING_TASK_MODE", "" + getMode());
        
        // set the running indicator mode (Progress bar / Page replace)
        params1.put("LONG_RUNNING_TASK_INDICATOR_MODE", "LONG_RUNNING_TASK_INDICATOR_PAGE_REPLACE");
        
        EssPageModel pageModel = getBaseModel();
        // A model must be set at this point, since its task status is reset before the console
        // starts the task.
        pageModel.resetLRTStatus();

        console.launchLongRunningTask(tc, params1);        
    }
    
    /**
     * Uses the defaults: terminate button on, return-to-parent button off, and no parent page or
     * parent parameters.
     */
    public void launchLongRunningTask(TriggerContext tc, String methodName, Hashtable longRunningTaskParams) throws ConsoleException {
        launchLongRunningTask(tc, methodName, longRunningTaskParams, true, false, null, null);
    }
    
    public void postInit() throws ConsoleException {
        LogUtilities.logEntry(this, "postInit()", null);        
    }
    
    /**
     * Synchronized like the refreshPage method that calls it; the default does nothing.
     */
    public synchronized void refresh (Hashtable initParams)
    {
        //empty default implementation
    }
    
    public void refreshCurrentPage(TriggerContext tc) {
        IEssConsole console = (IEssConsole) getConsole();
        // The console refreshes the current page first and then runs swapPleaseWait, in that
        // order.
        console.refreshCurrentPage(tc);        
        console.swapPleaseWait(tc);
    }
    
    public void swapByEvents(TriggerContext tc) {
        IEssConsole console = (IEssConsole) getConsole();
        console.swapByEvents(tc);
    }
    
    public boolean checkUpdatesByEvents() throws ConsoleException, MultipleConsoleExceptions
    {
        String method_name = "checkUpdatesByEvents" ;
        LogUtilities.logEntry (this, method_name, null); 
        
        if (m_model != null)
        {
            // Returns whatever the model reports; the page adds no check of its own.
            return m_model.checkUpdatesByEvents () ;
        }   
        
        return false; //this page/tab is not registered on updates
    }
    
    //perform page model refresh of entities indicated by events
    final public synchronized void refreshPageByEvents () 
            throws ConsoleException, MultipleConsoleExceptions
    {       
        String method_name = "refreshPageByEvents" ;
        LogUtilities.logEntry (this, method_name, null); 
        
        // Order is fixed: pre hook, model update from events, post hook, then time stamp; an
        // exception from the pre hook stops the rest.
        preRefreshByEvents(); //hook for extended pages
        
        if (m_model != null)
        {
            m_model.populateByEvents ();
        }
        
        postRefreshByEvents();
        
        if (getRefreshComponent() !=null )
            getRefreshComponent().updateTimeStamp();
    }
    
    public void preRefreshByEvents() throws ConsoleException, MultipleConsoleExceptions {
    }
    
    public void postRefreshByEvents() throws ConsoleException, MultipleConsoleExceptions {
    }
    
    /**
	*
	* Releases the page's resources and informs the page model to clean its resources.
	* The call is forwarded to the releaseResources method.
	*
	*/  
	public void releaseAllocatedResources() 
	{
            String method_name = "releaseAlocatedResources" ;
            LogUtilities.logEntry (this, method_name, null);
            // The overridable releaseResources runs first, then the PsPage version, so subclass
            // cleanup runs before the inherited one; the model is released after both.
            releaseResources ();
            super.releaseResources ();
            
            if (m_model != null)
            {
                m_model.releaseResourcesByEssPage ();
                // With the model null, later refresh calls skip the model step.
                m_model = null;
                LogUtilities.log (this, method_name, "Page model was set to null");
            }    
            LogUtilities.logExit (this, method_name, null);
	}
        
        public void releaseResources() {
        }

	protected EssPageModel m_model = null; //pointer to EssPageModel object
    protected String m_applicationName ;
    protected String m_userId;
    protected String m_userName;
    protected int    m_application_mode = 1; 
}
