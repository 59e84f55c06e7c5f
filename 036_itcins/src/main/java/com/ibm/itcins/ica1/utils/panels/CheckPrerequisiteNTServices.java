/*
 * Checks Windows service prerequisites for the installer: checkServices compares comma-separated
 * lists of required and conflicting services with the installed ones and returns two message
 * bodies. queryEnter turns them into the panel text and shows the panel only when a check failed.
 * entered then disables Next so the user cannot go forward. execute repeats the check and raises a
 * fatal error with the same text if anything still fails.
 */
package com.ibm.itcins.ica1.utils.panels;

import com.ibm.itcins.ica1.utils.ProcessesUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.service.ServiceException;

/**
* Panel that lists the required NT services that are not installed and
* the conflicting NT services that are installed. If any are found,
* the panel is shown with the Next button disabled.
*/
public class CheckPrerequisiteNTServices extends com.installshield.wizardx.panels.TextDisplayPanel
{
  /**
   * Shows the panel only if some service check failed.
   */
  public boolean queryEnter(WizardBeanEvent evt)
  {
    this.setEntered(false);
    ShowMessage.gi("Ins").setWizardTitle(this);
    if( !super.queryEnter(evt) )
      return(false);
    this.setDescription("");
	this.setContentType(1);
    
    String checkStatus[] = checkServices();
    
    // prepare error messages
    String checkMsg = "";
    // Each section is its resolved heading followed by the trimmed service lines. A blank line
    // separates the two sections when both are present.
    if( ! checkStatus[0].equals("") )
    {
      String initMsg = ShowMessage.gi("Ins").resolve("CheckPrerequisiteNTServices.InitMsg1",null,null);
      checkMsg = initMsg + checkStatus[0].trim();
      // log
      ShowMessage.writeLogOutput(initMsg + checkStatus[0].trim());
    }

    if( ! checkStatus[1].equals("") )
    {
      String initMsg = ShowMessage.gi("Ins").resolve("CheckPrerequisiteNTServices.InitMsg2",null,null);
      if( ! checkStatus[0].equals("") ) 
        checkMsg = checkMsg + "\n\n";
      checkMsg = checkMsg + initMsg + checkStatus[1].trim();
      // log
      ShowMessage.writeLogOutput(initMsg + checkStatus[1].trim());
    }
    
    // Returning false skips the panel when both checks found nothing.
    if( ! checkMsg.trim().equals("") )
    {
      setText(checkMsg.trim());
      return(true);
    }
    return(false);
  }
  
  /**
   * Disables the Next button once the panel is shown.
   * 
   * @param event WizardBeanEvent
   * @return boolean
   */
  public boolean entered(WizardBeanEvent event)
  {
    // Next is disabled after the superclass handles entry, so the user cannot move forward from
    // this panel.
    boolean stat = super.entered(event);
    setNextButtonState(false, event);
    return(stat);
  }

  /**
   * Stops the installation with a fatal error if some service check failed.
   * @param event WizardBeanEvent
   */
  public void execute(WizardBeanEvent event)
  {
    // The services are checked again here and the message is built the same way, but without the
    // logging queryEnter does.
    String checkStatus[] = checkServices();
    
    String checkMsg = "";
    String separator = "\n\n";
    String initMsg = "";
    
    if( ! checkStatus[0].equals("") )
    {
      initMsg = ShowMessage.gi("Ins").resolve("CheckPrerequisiteNTServices.InitMsg1",null,null);
      checkMsg = checkMsg + initMsg + checkStatus[0].trim();
    }

    if( ! checkStatus[1].equals("") )
    {
      initMsg = ShowMessage.gi("Ins").resolve("CheckPrerequisiteNTServices.InitMsg2",null,null);
      if( ! checkStatus[0].equals("") ) 
        checkMsg = checkMsg+separator;
      checkMsg = checkMsg + initMsg + checkStatus[1].trim();
    }
    
    if( ! checkMsg.trim().equals("") )
    {
      // A non-empty message ends the install through fatalError0; when every check passes nothing
      // happens.
      ShowMessage.gi("Ins").fatalError0(this,"",checkMsg);
    }
    
  }

  /**
   * Returns the missing required services and the installed conflicting
   * services, one line per service.
   */
  private String[] checkServices()
  {
    // m1 collects missing required services and m2 installed conflicting ones, each as a
    // dash-prefixed line ending in a newline.
    StringBuffer m1 = new StringBuffer("");
    StringBuffer m2 = new StringBuffer("");

    String mustExist[] = splitList(getMustExistsServicesList());
    String mustNotExist[] = splitList(getMustNotExistsServicesList());
    String displayNames[] = splitList(getMustExistsServicesDisplayNames());
    
    // check
    ProcessesUtl p = ProcessesUtl.instantiate(this);
    try
    {	
	    // checks
	    for( int i = 0; i < mustExist.length; i++ )
	    {
	      if( ! p.isServiceInstalled(mustExist[i]) )
	      {
		      String ss = "";
		      // Display names pair with required services by position; past the end of the display
		      // list the service key itself is shown. For example, required "A,B" with display
		      // names "Alpha" shows a missing B as B.
		      if( i < displayNames.length )
		        ss = displayNames[i];
		      else
		        ss = mustExist[i];
		      m1.append("-           " + ss + " \n");
	      }
	    }
	    
	    for( int i = 0; i < mustNotExist.length; i++ )
	    {
	      if( p.isServiceInstalled(mustNotExist[i]) )
	      {
	    	  // Conflicting services are listed by their service description rather than their
	    	  // key.
	    	  String dsc = p.getServiceDescription(mustNotExist[i]);
	    	  m2.append("-           " + dsc + " \n");
	      }
	    }
    }
    catch(ServiceException e)
    {
      // A ServiceException ends the remaining checks; it is logged, and the lines gathered so far
      // are still returned.
      ShowMessage.writeLogOutput("err", ShowMessage.gi("Ins").resolve("Install.ServiceExceptionOccured",
																									new String[] { e.toString() },null) );
    }
    return(new String[]{m1.toString(), m2.toString()});
  }
  
  /**
   * Comma-separated lists: services that must be installed, services that must not be, and display
   * names for the first list in the same order.
   */
  private String mustExistsServicesList;
  private String mustNotExistsServicesList;
  private String mustExistsServicesDisplayNames;
  
  public String getMustExistsServicesList()
  {
    return mustExistsServicesList;
  }

  public String getMustNotExistsServicesList()
  {
    return mustNotExistsServicesList;
  }
  
  public void setMustExistsServicesList(String s)
  {
    mustExistsServicesList=s;
  }
  
  public void setMustNotExistsServicesList(String s)
  {
    mustNotExistsServicesList=s;
  }

  public String getMustExistsServicesDisplayNames()
  {
    return(mustExistsServicesDisplayNames);
  }
  
  public void setMustExistsServicesDisplayNames(String s)
  {
    mustExistsServicesDisplayNames=s;
  }
  
  
  /**
   * Splits on commas, trims each entry and drops repeats, keeping first-seen order. Null or blank
   * input gives an empty array, and " A, B,A " gives [A, B].
   */
  private String[] splitList(String listString)
  {
    if( listString == null || listString.trim().length() == 0 )
    	return(new String[] {});
    java.util.StringTokenizer st = new java.util.StringTokenizer(listString, ",");
    java.util.Vector v = new java.util.Vector();
    while( st.hasMoreElements() )
    {
      String ttoken = ((String)st.nextElement()).trim();
      if(!v.contains(ttoken)) // avoid duplicated entries
        v.add(ttoken);
    }
    return((String[])v.toArray(new String[v.size()]));
  }

  private void setNextButtonState(boolean state, WizardBeanEvent event)
  {
    // Only Swing and AWT interfaces are handled; any other interface, or none, leaves the button
    // as it is.
    WizardUI wizardUI = event.getUserInterface ();
    if(wizardUI!= null)
    {
      if(wizardUI instanceof com.installshield.wizard.swing.SwingWizardUI)
      {
        com.installshield.wizard.swing.SwingWizardUI swnav = (com.installshield.wizard.swing.SwingWizardUI)wizardUI;
        // The navigation controller's next control is changed only when it is that toolkit's
        // button class.
        if( swnav!=null && swnav.getNavigationController().next() instanceof javax.swing.JButton )
        {
          javax.swing.JButton nextButtonObj = (javax.swing.JButton)swnav.getNavigationController().next();
          nextButtonObj.setEnabled(state);
        }
      }
      else if(wizardUI instanceof com.installshield.wizard.awt.AWTWizardUI)
      {
        com.installshield.wizard.awt.AWTWizardUI awtnav = (com.installshield.wizard.awt.AWTWizardUI)wizardUI;
        if( awtnav!=null && awtnav.getNavigationController().next() instanceof java.awt.Button )
        {
          java.awt.Button nextButtonObj = (java.awt.Button)awtnav.getNavigationController().next();
          nextButtonObj.setEnabled(state);
        }
      }
    }
  }

} // end class
