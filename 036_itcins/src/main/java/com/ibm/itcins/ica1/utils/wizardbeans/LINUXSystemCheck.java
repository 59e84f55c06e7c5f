/*
 * Checks in an install wizard that the machine runs a supported Linux distribution and can build
 * RPM packages. Comma-separated entries from setSupportedLinuxes are split into three-field rows
 * and matched by LINUXSystem.checkSystem, then checkRPMBuild is asked. Failures are reported
 * through ShowMessage as fatal errors, except a missing rpm-build, where the user may choose to
 * continue.
 */
package com.ibm.itcins.ica1.utils.wizardbeans;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.LINUXSystem;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.IOException;
import java.util.StringTokenizer;

public class LINUXSystemCheck extends WizardAction
{

  /**
   * Each entry reads distribution,version,edition, and the later fields are optional; the empty
   * default gives execute zero rows.
   */
  private String[] supportedLinuxes = new String[0];
  
  /**
   * Registers the run-time helper classes with the build. If the BldUtil constructor throws
   * IOException, both putClass calls are skipped and the error is logged as an event.
   */
  public void build(WizardBuilderSupport wbs)
  {
    try
    {
      new BldUtil();
      wbs.putClass(com.ibm.itcins.ica1.utils.RPMUtl.class.getName());
      wbs.putClass(LINUXSystem.class.getName());
    }
    catch(IOException ex)
    {
      wbs.logEvent(this, "err", ex.toString());
    }
  }
  
  public String[] getSupportedLinuxes()
  {
    return(this.supportedLinuxes);
  }

  /**
   * Copies the entries so later changes to the caller's array leave the stored list alone; a null
   * argument throws NullPointerException.
   */
  public void  setSupportedLinuxes(String[] setThis)
  { 
    this.supportedLinuxes = new String[setThis.length];

    for(int i=0; i<setThis.length; i++)
    {
      this.supportedLinuxes[i] = setThis[i];
    }
  }

  public void execute(WizardBeanEvent wbe)
  {
    StringBuffer message, messageLog;
    
    LINUXSystem linuxSystem;
    
    String[][] supportedDistros;
    StringTokenizer st;
    
    boolean canBuildRPMs;
    int okSystem;
    String systemParams;

    
    
    message    = new StringBuffer();
    messageLog = new StringBuffer();

    linuxSystem   = null;
    
    okSystem      = -1;
    canBuildRPMs  = true;
    systemParams  = null;
    

    
    // Any platform prefix other than LINUX ends the action with the WrongOS message before any
    // distribution is examined.
    if(!BldUtil.getPrefix().equals("LINUX"))
    {
      systemParams = System.getProperty("os.name").toUpperCase();
      message.append(ShowMessage.gi("ICAIns").resolve("ICAInstall.WrongOS", new String[]{"Linux"}, null));
      message.append("\n");
      ShowMessage.gi("ICAIns").fatalError0(this, "", message.toString());
      return;
    }
    

    
    // Gives each entry exactly three fields, so checkSystem and the message below can always index
    // 0 to 2; for example "A,B" becomes {"A", "B", ""}.
    supportedDistros = new String[this.supportedLinuxes.length][];
    
    for(int i=0; i<this.supportedLinuxes.length; i++)
    {
      st = new StringTokenizer(this.supportedLinuxes[i], ",");
      
      supportedDistros[i] = new String[3];
      
      int j = 0;
      for(; st.hasMoreTokens(); j++)
      {
        supportedDistros[i][j] = st.nextToken();
      }
      
      // fill the missing distribution/version/edition fields with empty strings
      for(; j<3; j++)
      {
        supportedDistros[i][j] = "";
      }
    }


 
    linuxSystem = new LINUXSystem();
    
    // A negative result means no row matched. It is acted on only after checkRPMBuild, so an
    // IOException there is reported first, even on an unsupported system.
    okSystem = linuxSystem.checkSystem(supportedDistros);
    
    try
    {
      canBuildRPMs = linuxSystem.checkRPMBuild();
    }
    catch(IOException ex)
    {
      ShowMessage.gi("ICAIns").fatalError0(this, "", ex.toString());
      return;
    }
    
    
    
    if(okSystem < 0)
    {
      String notSupportedOsFlavour;
      String supportedOSFlavours;
      
      
      // Lists each supported row on its own line; trim removes the last newline and any trailing
      // blanks left by empty fields.
      for(int i=0; i<supportedDistros.length; i++)
      {
        messageLog.append(supportedDistros[i][0] + " " + supportedDistros[i][1] + " " + supportedDistros[i][2] + "\n");
      }

      
      
      if(supportedDistros.length == 1)
      {
        supportedOSFlavours = ShowMessage.gi("ICAIns").resolve("LINUXSystemCheck.SupportedOSFlavour", new String[]{messageLog.toString().trim()}, null);
      }
      else
      {
        supportedOSFlavours = ShowMessage.gi("ICAIns").resolve("LINUXSystemCheck.SupportedOSFlavours", new String[]{messageLog.toString().trim()}, null);
      }
      
      
      notSupportedOsFlavour = ShowMessage.gi("ICAIns").resolve("LINUXSystemCheck.NotSupportedOSFlavour", new String[]{linuxSystem.getSystemDistribution()+" "+linuxSystem.getSystemVersion()+" "+linuxSystem.getSystemEdition()}, null);
      ShowMessage.gi("ICAIns").fatalError0(this, "", notSupportedOsFlavour+"\n"+supportedOSFlavours);
      return;
    }
    
    
    
    if(!canBuildRPMs)
    {
      String newMessage;
      
      
      
      // The missing-package text is logged before the continue question is appended, so the log
      // leaves out the prompt.
      newMessage  = ShowMessage.gi("ICAIns").resolve("LINUXSystemCheck.PckgNotInstalled", new String[]{"rpm-build"}, null)+"\n";
      newMessage += ShowMessage.gi("ICAIns").resolve("LINUXSystemCheck.WhatHappensWithoutRPM", null, null)+"\n";
      
      ShowMessage.writeLogOutput(newMessage);
      newMessage +=  "\n \n"+ShowMessage.gi("ICAIns").resolve("LINUXSystemCheck.ContinueWithoutRPM", null, null);
      
      
     // Any answer other than 0 stops the install; 0 lets the wizard go on without RPM building.
     if(ShowMessage.gi("ICAIns").getUserInputContinueExit(null, newMessage, 0) != 0)
     {
       ShowMessage.gi("ICAIns").fatalError0(this, "", "You choose to exit installation");
       return;
     }
    }
    
    return;
  }
  
  
  
  
  
  
  
  


}
