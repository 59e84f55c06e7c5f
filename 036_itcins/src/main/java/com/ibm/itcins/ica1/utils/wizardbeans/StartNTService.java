/*
 * Starts a named Windows service during installation on a background thread, can advance a
 * time-based progress estimate while it waits, and applies a configurable failure policy. execute
 * returns at once when not on Windows, when the service is not installed, or when it is already
 * running. Otherwise it launches LaunchStart, which calls startService and stores the result in
 * the shared started field. execute polls the thread until it ends, treats any result other than 0
 * as failure, and hands the message to takeErrorAction. The wizard title is set at the start and
 * is reset only when execute reaches its end.
 */
package com.ibm.itcins.ica1.utils.wizardbeans;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcessesUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.WizardActionTimeBasedPercentEstimator;
import com.installshield.wizard.CancelableWizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizardx.progress.StandardProgressRenderer;

import java.util.Vector;

public class StartNTService extends CancelableWizardAction {

  /**
   * LaunchStart overwrites this with its trimmed, quoted or unquoted form, so every read after the
   * start thread has run sees that form.
   */
  private String                  serviceName                 = null;
  private boolean                 useActionTimeBaseEstimator  = false;
  /**
   * Passed to the estimator as the expected duration, through getEstimtedTimeToStop and
   * setEstimtedTimeToStop.
   */
  private int                     estimtedTimeToStart         = 0;
  /**
   * Shared with LaunchStart, which hands it to startService; it stays null unless
   * useActionTimeBaseEstimator is set.
   */
  private WizardActionTimeBasedPercentEstimator
                                  estimator                   = null;

  /**
   * Values for onFailure. takeErrorAction handles 1, 2, 3 and 5, and treats any other value,
   * including 4, as a fatal error.
   */
  private static final int        SET_WIZ_INSTALLATION_FAILED  = 1; // fatal
  private static final int        CONTINUE                     = 2; // /ASWA
  private static final int        CONTINUE_WITH_WARNING        = 3; // /ASWA/IWNA
  private static final int        FATAL_ERROR                  = 4;
  private static final int        CONTINUE_WITH_FATAL_ERROR    = 5;
  
  /**
   * An action with no configured policy therefore stops the install on failure, through the
   * default branch of takeErrorAction.
   */
  private int                     onFailure                    = FATAL_ERROR;
  
  private static final int        WizActInstStat_FAILED        = 2;

  private boolean                 DEBUG                        = false;
  
  /**
   * Written by the LaunchStart thread with the result of startService. It keeps -1 if that call
   * throws, and execute counts -1 as a failed start.
   */
  private int                     started;

  
  public StartNTService()
  {
    this.started = -1;

    this.setProgressRenderer(new StandardProgressRenderer());
    this.setCancelable(false);
  }
  
  public void build(WizardBuilderSupport wbs)
  {
    try
    {
      BldUtil.putClass(wbs, ProcessesUtl.class.getName());
      // Loads WASUtl by name once and caches it in wasUtlClass; a missing class surfaces as
      // NoClassDefFoundError from loadClass.
      BldUtil.putClass(wbs, (wasUtlClass==null ? (wasUtlClass=loadClass("com.ibm.itcins.ica1.utils.WASUtl")) : wasUtlClass).getName());
      wbs.putClass(WizardActionTimeBasedPercentEstimator.class.getName());
      // The nested thread class is registered under its binary name so that it can be loaded when
      // execute runs.
      wbs.putClass(StartNTService.class.getName() + "$LaunchStart");
      super.build(wbs);
    }
    catch(Exception ex)
    {
      wbs.logEvent(this, "err", ex.toString());
    }
  }
  
  
  
  
  public void execute(WizardBeanEvent wizardBeanEvent) 
  {
    String             startingMessage;
    boolean            serviceExist;
    String             serviceDescription;
    ProcessesUtl       procUtl;
    WizardActionTimeBasedPercentEstimator
                       estimator;
    
    
    if(!ICAStringUtils.isWindows())
    {
      return;
    }
    
    ShowMessage.gi(null).setWizardTitle(this);
    
    procUtl  = ProcessesUtl.instantiate(this);
    serviceExist = false;
    try
    {
      // A ServiceException leaves serviceExist false, so the action then does nothing. The
      // resolved message is logged as an error.
      serviceExist = procUtl.isServiceInstalled(this.serviceName);
    }
    catch(ServiceException se)
    {
      ShowMessage.writeLogOutput("err", ShowMessage.gi(null).resolve("Install.ServiceExceptionOccured", new String[]{se.toString()}, null));
    }

    
    
    if(!serviceExist)
    {
      return;
    }

    
    
    estimator = null;
    if(this.useActionTimeBaseEstimator)
    {
      // Takes its expected duration from estimtedTimeToStart. Storing the estimator in the field
      // as well makes the same object visible to LaunchStart.
      estimator = new WizardActionTimeBasedPercentEstimator(this.getState(), this.getEstimtedTimeToStop());
      this.estimator = estimator;
    }
    
    
    
    try
    {
      serviceDescription = procUtl.getServiceDescription(serviceName);
    
      // A service that is already running is left alone, and no start is logged for it.
      if(!procUtl.isServiceRunning(serviceName))
      {
        startingMessage = ShowMessage.gi(null).resolve("Install.StartingService", new String[]{serviceDescription}, null);
        ShowMessage.writeLogOutput(startingMessage);

        this.getState().setStatusDetail(startingMessage);

        LaunchStart theService = new LaunchStart(this, this.getServices());
        theService.start();

        // Waits for the start thread. With an estimator, each pass updates the progress and
        // sleeps; without one, the loop spins until the thread ends.
        while(theService.isAlive())
        {
          if(estimator != null)
          {
            estimator.updateOperationState();
            estimator.sleep();
          }
        }
        
        
        if(estimator != null)
        {
          estimator.completeOperationState();
        }
      
        if(this.started != 0)
        {
          startingMessage = ShowMessage.gi(null).resolve("Install.StartingServiceFailed", new String[]{serviceDescription}, null);
          
          int result;
          // takeErrorAction returns -1 in every branch, so after any failure execute returns here
          // without logging ServiceStarted and without resetting the wizard title.
          result = this.takeErrorAction(this.getOnFailure(), startingMessage);
          if(result != 0)
          {
            return;
          }
        }

        ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.ServiceStarted", new String[]{serviceDescription}, null));
        

        
        if(estimator != null)
        {
          estimator.completeOperationState();
        }
      }
    }
    catch(Exception e)
    {
      String startingMessageError;
      startingMessageError  = ShowMessage.gi(null).resolve("Install.ServiceExceptionOccured",  new String[]{e.toString()}, null);

      int result;
      result = this.takeErrorAction(this.getOnFailure(), startingMessageError);
      if(result != 0)
      {
        return;
      }
    }

    ShowMessage.gi(null).setWizardTitle(null);
    
    return;
  }
  

  /**
   * Applies the onFailure policy and always returns -1. It switches on the field, not on
   * onFailureAction; both calls pass the field's value, so they are equal.
   */
  private int takeErrorAction(int onFailureAction, String message)
  {
    int result = -1;
    
    
    
    switch(this.onFailure)
    {
      case SET_WIZ_INSTALLATION_FAILED:
        ShowMessage.writeLogOutput("err", message);
        // Records the installation as failed in the wizard services under
        // WizardActionInstallationStatus, without stopping the install.
        this.getServices().setValue("WizardActionInstallationStatus", new Integer(WizActInstStat_FAILED));
        break;
      
      
      case CONTINUE:
        ShowMessage.writeLogOutput(message);
        break;
      
      
      case CONTINUE_WITH_WARNING:
        {       
          ShowMessage.writeLogOutput("wrn", message);
          break;
        }
      
      
      case CONTINUE_WITH_FATAL_ERROR:
        {
          // Without a UI this policy becomes a fatal error. With a UI it logs the error and
          // records the service description in the shared ServicesListCannotBeStarted list.
          if(this.getWizard().getUI() == null)
          {
            ShowMessage.gi(null).fatalError0(this, "", message);
            break;
          }
          else
          {
            ShowMessage.writeLogOutput("err", message);
          }
          
          
          ProcessesUtl procUtl;

          
          
          procUtl = ProcessesUtl.instantiate(this.getServices());
          
          String serviceDescription;
          serviceDescription = "";
          
          try
          {
            serviceDescription = procUtl.getServiceDescription(this.getServiceName());
          }
          catch(ServiceException se)
          {
          }
          
          
          
          Vector servicesListCannotBeStarted;
          // Creates the list on first use, skips duplicate descriptions and stores the list back,
          // so failures of several services build one shared list. If the description lookup
          // throws, the empty description is added.
          servicesListCannotBeStarted = (Vector)ICAInstGlobals.getValue("ServicesListCannotBeStarted", null);
            
          if(servicesListCannotBeStarted == null)
          {                            
            servicesListCannotBeStarted = new Vector();
          }
          if(!servicesListCannotBeStarted.contains(serviceDescription))
          {
            servicesListCannotBeStarted.add(serviceDescription);
          }
          ICAInstGlobals.setValue("ServicesListCannotBeStarted", servicesListCannotBeStarted);
          
          
          break;
        }
      
    
      
      default:
        ShowMessage.gi(null).fatalError0(this, "", message);
        break;
    }
    
    return(result);
  }

  public int getEstimtedTimeToStop() {
    return estimtedTimeToStart;
  }

  public int getOnFailure() {
    return onFailure;
  }

  public String getServiceName() {
    return serviceName;
  }

  public boolean isUseActionTimeBaseEstimator() {
    return useActionTimeBaseEstimator;
  }

  public void setEstimtedTimeToStop(int i) {
    estimtedTimeToStart = i;
  }

  public void setOnFailure(int i) {
    onFailure = i;
  }

  public void setServiceName(String string) {
    serviceName = string;
  }

  public void setUseActionTimeBaseEstimator(boolean b) {
    useActionTimeBaseEstimator = b;
  }
  
  
  
  
  
  /**
   * Wraps Class.forName and turns a ClassNotFoundException into a NoClassDefFoundError that
   * carries the same message.
   */
  static Class loadClass(String className)
    {
      try
      {
        return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  static Class wasUtlClass;
  /**
   * Runs the blocking start call off the calling thread so that execute can keep updating
   * progress; it reports back by writing the owner's fields.
   */
  static class LaunchStart extends Thread
  {
    private WizardServices       wizardServices   = null;
    
    private final StartNTService owner;
    LaunchStart(StartNTService owner, WizardServices wizardServices)
    {
      this.owner           = owner;
      this.wizardServices  = null;
      this.wizardServices  =  wizardServices;
    }

    public void run()
    {
      ProcessesUtl      procUtl;
      
      procUtl = ProcessesUtl.instantiate(this.wizardServices);
      
      // Normalizes the owner's serviceName in place before the start, so takeErrorAction later
      // reads the normalized name.
      owner.serviceName = ICAStringUtils.quoteOrUnquote(this.owner.serviceName.trim());
      
      try
      {
        // Passes 1 and the owner's estimator to startService. Any exception is caught here and
        // leaves started at -1.
        this.owner.started = procUtl.startService(owner.serviceName, 1, this.owner.estimator);
      }
      catch(Exception e)
      {
      }
    }
  }
    
    
}
