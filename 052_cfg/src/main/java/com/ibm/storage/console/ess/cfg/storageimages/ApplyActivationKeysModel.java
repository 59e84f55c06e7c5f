/*
 * Acts as the page model for applying activation keys. It creates one ActivationKeysComponentModel
 * on first access and hands population to it. releaseResources drops that component model, so the
 * next access builds a fresh, unpopulated one. It also answers connection questions through the
 * domain manager's local domain. A long-running-task method reports percentage progress over ten
 * timed steps.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class ApplyActivationKeysModel extends EssPageModel
{
  
  public ApplyActivationKeysModel(EssDomainManager domainManager)
  {
    super(domainManager);
  }
  
  public void setActivationKeysComponentModel(ActivationKeysComponentModel activationKeysComponentModel)
  {
    this.activationKeysComponentModel = activationKeysComponentModel;
  }
  
  public ActivationKeysComponentModel getActivationKeysComponentModel() 
  {
    LogUtilities.logEntry(this, "getActivationKeysComponentModel()", "MODE =>>"+getMode());
    
    // Built lazily from the domain manager and the console resource of this page model.
    if (null == activationKeysComponentModel)
    {
      setActivationKeysComponentModel(new ActivationKeysComponentModel(getEssDomainManager(), getConsoleResource()));
    }
    
    LogUtilities.logExit(this, "getArrayTableModel()", null);
    return activationKeysComponentModel;
  }  
    
  /**
   * Dereferences the local domain directly, so callers can use isLocalConnectioConfigured first to
   * see whether one exists.
   */
  public boolean isConnected()
  {
    return getEssDomainManager().getLocalDomain().checkConnection();
  }  
  
  /**
   * Returns a new empty table on every call.
   */
  public Hashtable getInitParams() throws ConsoleException
  {  
    LogUtilities.logEntry(this, "getInitParams()", null);
    
    Hashtable initParams = new Hashtable();

    return initParams;
  }     
  
  
  /**
   * This method determines if the Local host has been configured.
   */
  public boolean isLocalConnectioConfigured()
  {
    return null != getEssDomainManager().getLocalDomain();
  }  
  
  /**
   * Simulates a long running task, reporting progress in steps of 10%.
   */
  public void longRunningTaskMethod(Hashtable params) throws LongRunningTaskException,
      ConsoleException, MultipleConsoleExceptions
  {
    int i;
    
    setLongRunningTaskName("LongRunningTask");
    setLongRunningTaskResource("theESS"); // we know we have only one resource, the ess machine
    setLongRunningTaskStatus("0%");
    
    // Reports 0% through 90% in tens. Each step sleeps 9000 ms, about 90 seconds in all, before
    // the final 100%.
    for (i=0; i<10; i++) // we assume 10 steps for the time being    
    {
      setLongRunningTaskStatus((new StringBuffer()).append("").append(i * 10).append("%").toString());
      
      Thread currentThread = Thread.currentThread();
      String name = currentThread.getName();
      ThreadGroup threadGroup = currentThread.getThreadGroup();
      String groupName = threadGroup.getName();
      
      isTerminated();
      
      // simulate longer task
      try
      {
        Thread.sleep(9000);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }         
    }  
    
    setLongRunningTaskStatus("100%");
  }

  public void populate(Hashtable params) throws ConsoleException, MultipleConsoleExceptions
  {  
    LogUtilities.logEntry(this, "populate()", null);

    getActivationKeysComponentModel().populate(params);
    
    LogUtilities.logExit(this, "populate()", null); 
  }

  public void releaseResources()
  {
    LogUtilities.logEntry(this, "releaseResources()", null);
    
    // The next getActivationKeysComponentModel call creates a new instance.
    activationKeysComponentModel = null;
    
    LogUtilities.logExit(this, "releaseResources()", null);        
  }   
  
  private ActivationKeysComponentModel activationKeysComponentModel = null;
}
