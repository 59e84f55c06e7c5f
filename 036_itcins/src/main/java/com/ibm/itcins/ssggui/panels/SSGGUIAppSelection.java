/*
 * Wizard panel that fills its first input field with the application choice realtime, simulated or
 * both. queryEnter and execute each call setAppOption, which keeps a supplied
 * $W(appSelection.type) value, otherwise reads the choice back from the earlier deployment's
 * application.xml when the product is already installed, or falls back to both. queryEnter clears
 * the entered flag and entered sets it from the superclass result, so queryExit lets the user
 * leave only after a successful entry. entered and exited also set and clear the wizard title and
 * relabel the Next button.
 */
package com.ibm.itcins.ssggui.panels;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.swing.SwingWizardUI;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

import java.awt.Button;
import java.io.File;

import javax.swing.JButton;

public class SSGGUIAppSelection extends UserInputPanel
{

    public ICAInstConst bundle = null;
    /**
     * Last chosen selection; it survives between setAppOption calls, so a path that picks no new
     * value writes the previous one, initially empty.
     */
    private String selFields = "";
    private boolean initialize = false;

    private WizardUI ui = null;
    private AWTWizardUI awtUI = null;
    private SwingWizardUI swingUI = null;

    String initialNextButtonLabel = null;

    /**
     * This method gets called automatically when the
     * Wizard Framework asks you whether it is OK to
     * enter this panel.
     */

    public boolean queryEnter(WizardBeanEvent event)
    {
        // Cleared first, so queryExit refuses to leave until entered has run and succeeded.
        setEntered(false);
        if(!super.queryEnter(event))
        {
            return false;
        }
        setAppOption();
        return true;
    }
    private void setAppOption()
    {
        UserInputField[] fields = getFields();
        String appSelectionType = resolveString("$W(appSelection.type)").trim();
        // For installation type 2 a value other than realtime, simulated or both is discarded and
        // logged, letting the code below pick one; for other types an unknown value is kept and
        // the field is left as it is.
        if(ICAInstGlobals.getInt("installationType") == 2)
		{		
           if(!(appSelectionType.equals("realtime") || appSelectionType.equals("simulated") || appSelectionType.equals("both")))
		   {		
              appSelectionType = null;
              ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("SSGGUIAppSelection.invalidApplOption",null,null));
           }
        }
		
		bundle = (ICAInstConst)Utilities.instantiate(ICAInstConst.class.getName());

        String ssgcsRootPath = "";
        String ssgcsAppServerPath = "";
        String ssgcsTAIDirectory = "";
        String ssgcsAppServerLibExtDirectory = "";
		String warFile = null;

		try
        {
            String installingProductUID = ICASoftwareObjectUtils.getInstallingProductUID();
            // The choice is read back from the deployed application only when the product being
            // installed is already present and no selection was supplied.
            if (null != installingProductUID && ICASoftwareObjectUtils.isProductInstalled(installingProductUID))
            {
                if(appSelectionType == null || "".equals(appSelectionType))	
                {				
                    String installPathLastUsed = ICASoftwareObjectUtils.getLastInstallPath(bundle.getString("ssgcs.UID"));

                    String applName = resolveString("$P(installDSApp.applName)");
					String xmlFileName = FileUtils.createFileName(FileUtils.createFileName(installPathLastUsed,"AppServer/installedApps/DefaultNode"),	applName+".ear/META-INF/application.xml");		
                    FileService service = (FileService) getServices().getService("fileService");

                    File fs = new File(xmlFileName);
                    if(fs.exists())
                    {
                        String[] orig = service.readAsciiFile(xmlFileName);
                        // Only the first line containing <web-uri> is used.
                        int idx = ICAStringUtils.locateString("<web-uri>", orig, 0, -1, false, false, false, 0);
                        
                        // With no <web-uri> line selFields keeps its previous value, which is then
                        // written to the field.
                        if (idx >= 0)
                        {
                            int startIndex = orig[idx].indexOf("<web-uri>");
                            int endIndex = orig[idx].indexOf(".war");

                            // Adding 9, the length of <web-uri>, skips the tag:
                            // <web-uri>GuiRealtime.war</web-uri> gives GuiRealtime, which ends in
                            // realtime ignoring case and selects realtime; a name with neither
                            // suffix selects both.
                            warFile = orig[idx].substring(startIndex+9, endIndex);

							if(warFile.toLowerCase().endsWith("realtime"))
                                selFields = "realtime";
							else if(warFile.toLowerCase().endsWith("simulated"))
                                selFields = "simulated";
							else
								selFields = "both";
                        }
                    } 
					else
					{			
                        ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("SSGGUIAppSelection.invalidAppl",null,null));
						// A missing descriptor is logged and treated as both.
						selFields = "both";
					}
                    //Cases if warFile is picked after installing GUI with available selection 
                    fields[0].setValue(selFields);
                }
            }
            else if (appSelectionType == null || "".equals(appSelectionType))
            {		
				// On a fresh install with no supplied selection the choice defaults to both.
				selFields = "both";
				//Fresh Install All
				fields[0].setValue(selFields);
            }

        } catch (ServiceException se)
        {
            ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("ICAInstall.ServiceExceptionOccured", new String[] {se.toString()}, null));
            // A service failure while reading the earlier deployment also falls back to both.
            selFields = "both";
            fields[0].setValue(selFields);
        }
    }

    /**
     * This method gets called automatically when the
     * Wizard Framework asks you whether it is OK to
     * leave this panel.
     * 
     */
    public boolean queryExit(WizardBeanEvent event)
    {
        if (!isEntered())
        {
            return false;
        }
        return true;
    }

    /**
     * This method gets called automatically by the Wizard Framework
     * during the execution loop.
     */
    public void execute(WizardBeanEvent event)
    {
            setAppOption();
    }
    /**
     * This method gets called automatically when the
     * Wizard Framework exits this panel.
     * 
     */

    public void exited(WizardBeanEvent event)
    {
        super.exited(event);
        ShowMessage.gi("ICAIns").setWizardTitle(null);
    }

    /**
     * This method gets called automatically when the
     * Wizard Framework enters this panel.
     */

    public boolean entered(WizardBeanEvent event)
    {
        boolean superRet = super.entered(event);
        ShowMessage.gi("ICAIns").setWizardTitle(this);

        // The Next button text comes from the InitialNextLabel service value and is set on a Swing
        // JButton or an AWT Button, whichever interface is running.
        initialNextButtonLabel = (String)getWizard().getServices().getValue("InitialNextLabel");

        ui = event.getUserInterface();
        if (ui != null)
        {
            if (ui instanceof SwingWizardUI)
            {
                swingUI = (SwingWizardUI)ui;
                if(swingUI!= null)
                {
                    if (swingUI.getNavigationController().next() instanceof JButton)
                    {
                        ((JButton)swingUI.getNavigationController().next()).setText(initialNextButtonLabel);
                    }
                }
            }       
            else if (ui instanceof AWTWizardUI)
            {
                awtUI = (AWTWizardUI)ui;

                if (awtUI != null)
                {
                    if(awtUI.getNavigationController().next() instanceof Button)
                    {
                        ((Button)awtUI.getNavigationController().next()).setLabel(initialNextButtonLabel);
                    }
                }
            }            
        }

        // Records whether the superclass accepted entry, which queryExit checks before letting the
        // user leave.
        setEntered(superRet);
        return superRet;
    }

    /**
     * Returns an array of String holding the current
     * value of the first panel field.
     */
    public String[] takeCurrentVals()
    {
        // The single element stays null when the panel has no fields.
        String[] tmpfieldValues = new String[1];
        UserInputField[] fields = getFields();
        if (fields != null && fields.length > 0)
        {
            tmpfieldValues[0] = fields[0].getValue();
        }
        return tmpfieldValues;
    }
}
