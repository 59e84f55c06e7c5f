/*
 * Changes the startup type of a named Windows service to the one chosen by the startupType
 * property, then logs whether the change took effect. execute reads the current type, maps
 * startupType to a target type or to the -123456 no-change marker, applies the change, and reads
 * the type again to check it. Both the old and the new types are turned into message keys and
 * resolved for the log text. A ServiceException from any service call is logged as an error, and
 * the action ends without failing the wizard.
 */
package com.ibm.itcins.ica1.utils.wizardbeans;

import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcessesUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.W32ProcessesUtl;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

public class SetNTServiceStartupType extends WizardAction {

  private String          serviceName;
  /**
   * Holds one of the codes 0 to 4 listed at getStartupType; any other value reaches the default
   * case and leaves the service unchanged.
   */
  private int             startupType;

  public void execute(WizardBeanEvent wbe)
  {
    W32ProcessesUtl  w32ProcUtl;
    
    // The cast expects instantiate to return the Windows implementation; any other result throws
    // ClassCastException before the try block.
    w32ProcUtl = (W32ProcessesUtl)ProcessesUtl.instantiate(this);

    try
    {
      int newServiceStartType, oldServiceStartType;
      oldServiceStartType = w32ProcUtl.getNTSrvStartType(this.getServiceName());
      // -123456 marks a non-existing service / no change
      if(oldServiceStartType == -123456)
      {
        return;
      }
    
      newServiceStartType = -123456;
      // Codes 0 to 2 set a fixed target and fall back to the marker when the service already has
      // it; for example, code 1 on a service already at 2 changes nothing. Codes 3 and 4 act only
      // on a service at 4 or at 2 respectively, and both move it to 3.
      switch(this.getStartupType())
      {
        case 0: // Manual Start
          newServiceStartType = 3;
          if(oldServiceStartType == newServiceStartType)
          {
            newServiceStartType = -123456;
          }
          break;
          
        case 1: // Automatic Start
          newServiceStartType = 2;
          if(oldServiceStartType == newServiceStartType)
          {
            newServiceStartType = -123456;
          }
          break;
          
        case 2: // Disabled
          newServiceStartType = 4;
          if(oldServiceStartType == newServiceStartType)
          {
            newServiceStartType = -123456;
          }
          break;
          
        case 3: // Resume installed & stopped
          if(oldServiceStartType==4)
          {
            newServiceStartType = 3;
          }
          break;
          
        case 4: // Resume installed & started
          if(oldServiceStartType==2)
          {
            newServiceStartType = 3;
          }
          break;
          
        default:
          break;
      }
      
      // The marker also covers codes 3 and 4 when the current type does not match, and any
      // out-of-range code.
      if(newServiceStartType == -123456)
      {
        return;
      }
      else
      {
        w32ProcUtl.changeNTSrvStartType(this.getServiceName(), newServiceStartType);
        
        String serviceDescription;
        // The description is fetched after the change and quoted or unquoted for use in the log
        // message.
        serviceDescription = ICAStringUtils.quoteOrUnquote(w32ProcUtl.getServiceDescription(this.getServiceName()));
        
        String prevServiceStartType;
        prevServiceStartType = "";
        // Maps the old type to a message key. A type other than 2, 3 or 4 keeps the empty key,
        // which is passed to resolve as it is.
        switch(oldServiceStartType)
        {
          case 2:
            prevServiceStartType = "NTServiceConfig.SERVICE_AUTO_START";
            break;
            
          case 3:
            prevServiceStartType = "NTServiceConfig.SERVICE_DEMAND_START";
            break;
            
          case 4:
            prevServiceStartType = "NTServiceConfig.SERVICE_DISABLED";
            break;
          
          default:
            break;
        }
        prevServiceStartType =ShowMessage.gi("Ins").resolve(prevServiceStartType, null, null);
        
        
        String newServiceStartTypeStr;
        newServiceStartTypeStr = "";
        switch(newServiceStartType)
        {
          case 2:
            newServiceStartTypeStr = "NTServiceConfig.SERVICE_AUTO_START";
            break;
            
          case 3:
            newServiceStartTypeStr = "NTServiceConfig.SERVICE_DEMAND_START";
            break;
            
          case 4:
            newServiceStartTypeStr = "NTServiceConfig.SERVICE_DISABLED";
            break;
          
          default:
            break;
        }
        newServiceStartTypeStr =  ShowMessage.gi("Ins").resolve(newServiceStartTypeStr, null, null);

        
        
        // Reads the type back instead of relying on changeNTSrvStartType. The success entry is
        // written only when the service reports the new type; otherwise the failure text goes to
        // the log as an error.
        if(w32ProcUtl.getNTSrvStartType(this.getServiceName())==newServiceStartType)
        {
          ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("SetNTServiceStartupType.SuccessfullyChangedServiceStartupType", new String[]{serviceDescription, prevServiceStartType, newServiceStartTypeStr}, null));
        }
        else
        {
          ShowMessage.writeLogOutput("err", ShowMessage.gi("Ins").resolve("SetNTServiceStartupType.FailedToChangeServiceStartupType", new String[]{serviceDescription, prevServiceStartType, newServiceStartTypeStr}, null));
        }
      }
    }
    catch(ServiceException se)
    {
      ShowMessage.writeLogOutput("err", 
                                 ShowMessage.gi("Ins").resolve( "Install.ServiceExceptionOccured",
                                                                              new String[]{se.toString()},
                                                                              null)
                                );
    }
  }

  
  public String getServiceName()
  {
    return(this.serviceName);
  }
  public void setServiceName(String serviceName)
  {
    this.serviceName = serviceName;
  }
  
  
  //
  //  0 - demand start
  //  1 - auto start
  //  2 - disabled
  //  3 - Resume installed & stopped
  //  4 - Resume installed & started
  //
  public int getStartupType()
  {
    return this.startupType;
  }
  
  public void setStartupType(int val)
  {
    this.startupType = val;
  }



}
