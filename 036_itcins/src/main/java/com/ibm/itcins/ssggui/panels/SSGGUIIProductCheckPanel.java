package com.ibm.itcins.ssggui.panels;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.SoftwareVersionUtils;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.util.OperationRejectedException;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.swing.SwingWizardUI;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

import java.awt.Button;
import java.util.Hashtable;

import javax.swing.JButton;

/**
 * <b>SSGGUIIProductCheckPanel</b> is a user input panel that compares the
 * product version being installed with the one already installed, if any,
 * and reports the result. A downgrade is only permitted when allowed.
 */ 
public class SSGGUIIProductCheckPanel extends UserInputPanel
{
	//-------------------------------------------------------------------
	// Member variable(s)
	//-------------------------------------------------------------------
	ICAInstConst bundle = null;
	
	/**
	 * Flag used throughout this bean's processing to 
	 * indicate a VRS is to be downgraded.
	 */
	boolean downgradeCase = false;
	
	/**
	 * Initial label of the 'next' button, as stored in the
	 * wizard services under "InitialNextLabel".
	 */
	private String initialNextButtonLabel = "";
	
	String getInitialNextButtonLabel() {
		return initialNextButtonLabel;
	}
	
	/**
	 * Stores the initial 'next' button label; the value is always read
	 * from the wizard services.
	 * @param newValue String containing the new value to assign
	 */
	void setInitialNextButtonLabel(String newValue) {
		this.initialNextButtonLabel = ((String) getWizard().getServices().getValue("InitialNextLabel"));
	}

	/**
	 * Default constructor
	 */
	public SSGGUIIProductCheckPanel()
	{
		super();
	}

	/**
	 * Called when the wizard enters this panel through a Next operation
	 * through the user interface.<br>
	 * <br>
	 * Builds the message fields describing the installation state.
	 *
	 * @return true if there is a state message to show; otherwise, false
	 */
	public boolean queryEnter(WizardBeanEvent evt) {
	    setEntered(false);
		if ( !super.queryEnter(evt) )
			return false;
			
		// Both the field and the global flag are reset on every entry, so a downgrade found on an
		// earlier pass does not linger. Only case 3 in getProductInstallationState sets the field
		// again.
		downgradeCase = false;
		
		// Reset the global downgrade flag
		ICAInstGlobals.setBoolean("DowngradeCase", false);
		
		bundle = (ICAInstConst) Utilities.instantiate(ICAInstConst.class.getName());
		String Blurb = null;
		
		UserInputField fld = new UserInputField();
		fld.setType(1);
		fld.setName("productFinalInstallationStateLabel");  //$NON-NLS-1$
		// This call sets downgradeCase, so it must run before the downgradeCase tests below.
		Blurb = getProductInstallationState();
		if ((Blurb != null) &&(!Blurb.equals("")))
		{
		    fld.setValue(Blurb);
			// The key is built from the bean id, so the message is logged once even when the panel
			// is entered again.
			ShowMessage.writeLogOutputOnce(getBeanId()+"reportedMsg", Blurb);

			UserInputField fldMsg = new UserInputField();
			fldMsg.setType(1);
			fldMsg.setName("clickNextLabel");  //$NON-NLS-1$
			// Distinct msg if trying downgrade & prevented
			fldMsg.setValue(ShowMessage.gi("Ins").resolve((downgradeCase && !downgradeAllowed() ? "Install.ClickCancel" : "Install.ClickNextOrCancel"), null, null));  //$NON-NLS-1$ //$NON-NLS-2$
			fldMsg.setInsets("150,0,0,0");	//$NON-NLS-1$
			
			super.setFields(new UserInputField[] {fld , fldMsg });
			
			// An empty state text gives false and the panel is not entered. That happens when
			// nothing is installed or the installed version could not be read.
			return true;
		}	// end-if('setup message has possibly changed')
		else
		    return false;
	}
	
	
	/*
     * This method is invoked when this bean is entered by the wizard UI.
     * 
     * @param evt an event containing information related to 
     * the operation of this bean.
     *
     * @return true if this bean is successfully entered; otherwise, false.
     */
	 public boolean entered(WizardBeanEvent evt) {
		boolean retVal = super.entered(evt);
		
		ShowMessage.gi("Ins").setWizardTitle(this);
   
   		 // The stored "InitialNextLabel" text replaces any relabelling, such as the "Install"
   		 // label set by the preview panel.
   		 setInitialNextButtonLabel((String) getWizard().getServices().getValue("InitialNextLabel"));
   
   		WizardUI ui = evt.getUserInterface();
   
   		if(ui != null) {
   			if (ui instanceof SwingWizardUI) {
	   			SwingWizardUI swingUI = (SwingWizardUI) ui;
	   			if (swingUI != null) {
	   				if (swingUI.getNavigationController().next() instanceof JButton) {
	   					((JButton)swingUI.getNavigationController().next()).setText(getInitialNextButtonLabel());
	   				}
	   			}
   			} else if (ui instanceof AWTWizardUI){
	   			AWTWizardUI awtUI = (AWTWizardUI) ui;
	   			if (awtUI != null) {
	   				if (awtUI.getNavigationController().next() instanceof Button) {
	   					((Button)awtUI.getNavigationController().next()).setLabel(getInitialNextButtonLabel());
	   				}
	   			}
   			}
  		}	// end: Modify next-button label
   
		// disableNextButton acts only on Swing UIs. Under AWT the button stays active, and
		// queryExit still refuses a downgrade that is not allowed.
		if (downgradeCase && !downgradeAllowed())
			// Disable the navigation 'next' button
		 	disableNextButton();	
		setEntered(retVal);
	   return retVal;
	}
 
	/**
	 * Called when the wizard leaves this panel through a Next or Back
	 * operation through the user interface.<br>
	 * <br>
	 * In the downgrade case the exit is refused if downgrading is not
	 * allowed; otherwise the user is asked to confirm the downgrade.
	 *
	 * @return true if the panel may be left; otherwise, false
	 */
	public boolean queryExit(WizardBeanEvent evt) {
	 	if ( !isEntered() )
	    	return false;
	    
	    // When a downgrade is not allowed, both Next and Back are refused, so the user can only
	    // cancel. This matches the "Install.ClickCancel" text.
	    if ( downgradeCase )
	    {
	        // If this is not permitted, prevent exit now
	        if ( !downgradeAllowed() )
	            return false;
	       
	        // else verify we want to continue with downgrade
	        int choice = ShowMessage.gi("Ins").getUserInputWarningYesNo("", "ProductCheckPanel.ConfirmDowngrade", 0);  //$NON-NLS-1$ //$NON-NLS-2$
	        // A result of 1 is treated as declining the downgrade, and the user stays on the
	        // panel.
	        if ( choice==1 )
	            return false;

	        // Make all further operations aware of this
	        ICAInstGlobals.setBoolean("DowngradeCase", true);
	    }
	        
		// The global flag is already set by this point, so it stays true even if the base class
		// refuses the exit.
		if ( !super.queryExit(evt) )
	    	return false;
		
		return true;
	}
	
	public void exited(WizardBeanEvent evt)
	{
      super.exited(evt);
      
      ShowMessage.gi("Ins").setWizardTitle(null);
	}
	
	/**
	 * Performs the operation associated with this bean instance.
	 *
	 * @param evt an event containing relevant information related to 
	 * the execution of this bean.
	 */
	public void execute(WizardBeanEvent evt) {
	    
	    // Recomputing the state also sets downgradeCase again, because queryEnter may have
	    // returned false without the panel ever being shown.
	    bundle = (ICAInstConst) Utilities.instantiate(ICAInstConst.class.getName());
		String Blurb = null;
	    
		// Rather than depend on the text panel field, generate this again
		Blurb = getProductInstallationState();
		if ((Blurb != null) &&(!Blurb.equals("")))
		{
		    if ( downgradeCase && !downgradeAllowed() )
		    {
		        // Can't downgrade, so stop execution here
		        ShowMessage.gi("Ins").fatalError0(this, "", Blurb); //$NON-NLS-1$
		    }
		    else
		    {
		        // Simply output the messages
				ShowMessage.writeLogOutput(Blurb);
		    }
		}	// end-if('setup message has possibly changed')
		
		// Make all further operations aware of the downgrade
		if ( downgradeCase )
		    ICAInstGlobals.setBoolean("DowngradeCase", true);
	}

    private String getProductInstallationState()
    {
    	String ProductInstallationState =""; //$NON-NLS-1$
    	
        String invokedVersion = ICAStringUtils.arrayToString((String[]) ICAInstGlobals.getValue("productVRMF"), "."); //$NON-NLS-1$
        String installedVersion = null;
    	
        // Just get the version installed, if any
        try 
	    {
    	    String componentID = ICASoftwareObjectUtils.getInstallingProductUID(); 
    	    if ( componentID != null )
                installedVersion = SoftwareVersionUtils.getStringComponentVersionInstalled(componentID);
	    } 
        catch (ServiceException e) 
		{
            ShowMessage.gi("Ins").fatalError1(this, "", "Install.CannotDetermineVrsInstalled", null, null);  //$NON-NLS-1$  //$NON-NLS-2$
            return ProductInstallationState;
		}
        
        String[] args = {installedVersion, invokedVersion};
        // The version shown in the message comes from the globals. The check itself prefers
        // productVRMF from the versions file, so the two can differ.
        int[] state = checkProductUpgradability();
        // -1 covers three cases: no component ID, a lookup that threw, or an unmapped result code.
        if ( (state == null) || (state[0] == -1) )
    	{
    		ProductInstallationState = ShowMessage.gi("Ins").resolve("Install.CannotDetermineVrsInstalled", null, null).toString(); //$NON-NLS-1$
			return ProductInstallationState;
    	}
    	
        // Now process the return code for the correct message to report
	    switch ( state[0] )
	    {
	    case 0: // not installed
	    	ProductInstallationState = ""; //$NON-NLS-1$
	        break;
	    case 1: // same version
	    	ProductInstallationState = ShowMessage.gi("Ins").resolve("Install.SameVrsInstalled", args, null); //$NON-NLS-1$
	        break;
	    case 2: // older version installed
	    	ProductInstallationState = ShowMessage.gi("Ins").resolve("Install.OldVrsInstalled", args, null); //$NON-NLS-1$
	    	break;
	    case 3: // newer version installed
	        ProductInstallationState = ShowMessage.gi("Ins").resolve((downgradeAllowed() ? "Install.HigherVrsInstalled_DowngradeAllowed" : "Install.HigherVrsInstalled_DowngradeNotAllowed"), args, null); //$NON-NLS-1$ //$NON-NLS-2$
	        downgradeCase = true;
	        break;
	    } // end-switch(installedVersion)
        
		return ProductInstallationState;
    }
    
    /**
	 * Checks if user's selected product version is up-gradeable, i.e.
	 * the version selected is not lower than that already installed, if any. 
	 * 
	 * @return int[2]; element 0 holds -1 if undeterminable, 0 if not installed,
	 *         1 if the same version is installed, 2 if an older version is
	 *         installed, 3 if a newer version is installed; element 1 is -1
	 */
	public static int[] checkProductUpgradability()
	{
		// If the file has no "productVRMF" key, Hashtable.get returns null and the check runs with
		// a null version.
		Hashtable retHash  = SoftwareVersionUtils.readVersionsFromFile(1, false);
		String[]  invokedVersion =(String[]) ICAInstGlobals.getValue("productVRMF");

		// Marker value meaning no check was performed
		int iVrsInstalledCheck = -123456;
		int[] state ={-1, -1};

		// Prefer the product version recorded in the versions file
		if (retHash!=null)
		{
			invokedVersion = (String[])retHash.get("productVRMF");
		}
		try 
		{
			String componentID = ICASoftwareObjectUtils.getInstallingProductUID(); 
			if ( componentID != null )
			iVrsInstalledCheck = SoftwareVersionUtils.checkComponentVersionInstalled(componentID, invokedVersion);
		} 
		catch (ServiceException e) 
		{
			ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ICAInstall.ServiceExceptionOccured", new String[] {e.toString()}, null));  //$NON-NLS-1$
		} 
		catch (OperationRejectedException or)
		{
			ShowMessage.writeLogOutput(or.toString());
		}
		
		// Now process the install-check result-code
		switch ( iVrsInstalledCheck )
		{
			case -2:
				state[0] = 0;
			break;
			case -1:
				state[0] = 2;
			break;
			case 0:
				state[0] = 1;
			break;
			case 1:
				state[0] = 3;
			break;
		}
	
		return state;
	}
    
	/**
	 * Disables the navigation 'next' button
	 */
	private void disableNextButton() 
	{
	    WizardUI ui = getWizard().getUI();
	    
		if ( (ui != null) && (ui instanceof SwingWizardUI) )
	    {
			SwingWizardUI swingUI = (SwingWizardUI) ui;
	        // Only Swing UIs are affected. An AWT next button is left enabled.
	        swingUI.getNavigationController().next().setEnabled(false);
	    }
	}	// end-disableNextButton()
	
	/**
	 * Enables the navigation 'next' button
	 */
	private void enableNextButton() 
	{
	    WizardUI ui = getWizard().getUI();
	    
		if ( (ui != null) && (ui instanceof SwingWizardUI) )
	    {
			SwingWizardUI swingUI = (SwingWizardUI) ui;
	        swingUI.getNavigationController().next().setEnabled(true);
	    }
	}	// end-enableNextButton()
	
	/**
	 * Determines whether a downgrade is allowed: the 'allowDowngrade'
	 * value decides if it is set, otherwise a downgrade is only allowed
	 * when running on the HMC.
	 * 
	 * @return boolean true if downgrade is possible
	 */
	private boolean downgradeAllowed()	
	{
		// Explicit setting takes precedence
		if ( ICAInstGlobals.getValue("allowDowngrade", null) != null)
		    return ICAInstGlobals.getBoolean("allowDowngrade", false);
		
		// Otherwise allowed only when running on the HMC
		return (ICAInstGlobals.getBoolean("RunningOnHMC", false));
	}	// end-downgradeAllowed()
	
    
}    // end-SSGGUIIProductCheckPanel
