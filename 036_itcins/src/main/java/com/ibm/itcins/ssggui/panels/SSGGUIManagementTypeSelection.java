package com.ibm.itcins.ssggui.panels;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.W32GetSysLang;
import com.ibm.itcins.ica2.ICAInstConst;
import com.ibm.itcins.ssggui.SSGGUIUtils;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

import java.awt.Button;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.swing.JButton;

/**
 * Panel that lets the user select which management type ("full" or "offline")
 * to install.
 */
public class SSGGUIManagementTypeSelection extends UserInputPanel
{
    static Class w32GetSysLangClass;
    static Class icaInstConstClass;
    static Class stringBufferClass;
    private String selectedType;

    /**
     * Adds the native W32GetSysLang class to the build.
     */
    public void build(WizardBuilderSupport builder)
    {
        try
        {
            // Resolving the class object once and caching it in the static field lets
            // BldUtil.putClass package W32GetSysLang with the installer. An IOException is only
            // logged, so the build continues without it.
            String className = (w32GetSysLangClass == null ? (w32GetSysLangClass = W32GetSysLangClass()) : w32GetSysLangClass).getName();
            BldUtil.putClass(builder, className);
        }
        catch (IOException e)
        {
            builder.logEvent(this, "err", e.toString());
        }
    }

    /**
     * This method is called when the panel is being entered.
     */
    public boolean queryEnter(WizardBeanEvent event)
    {
        // The flag stays false until entered() stores its result, so queryExit refuses to leave a
        // panel that was never fully entered.
        setEntered(false);
        if (!super.queryEnter(event))
            return false;

        // Initialize the selection to the desired preset option
        initializeManagementTypeOption();

        return true;
    }

    /**
     * Initialize the user selection based on the settings
     */
    protected void initializeManagementTypeOption()
    {
        ICAInstGlobals.setString("SSGGUIManagementType.fullDispName",
            ShowMessage.gi("Ins").resolve("SSGGUIManagementType.fullDispName", null, null));
        ICAInstGlobals.setString("SSGGUIManagementType.offlineDispName",
            ShowMessage.gi("Ins").resolve("SSGGUIManagementType.offlineDispName", null, null));

        // First, check whether an option ("full" or "offline") has been specified
        // for the type property
        String type = null;

        // Look for an option provided explicitly through the user interface
        UserInputField[] fields = getFields();
        // A value already in the field wins. The wizard state property $W(<beanId>.type) is
        // consulted only when the field is missing or blank.
        if (fields != null && fields.length > 0)
            type = getFields()[0].getValue();

        // Check whether there is an option in the wizard state
        if (type == null || type.trim().length() == 0)
            type = resolveString("$W(" + getBeanId() + ".type)");

        // Any value will need to be lowercase
        if (type != null && type.trim().length() == 0)
            type = null;
        else if (type != null)
            type = type.toLowerCase();

        // If there is any unsupported option specified, log a warning and ignore it
        if (type != null && !type.equals("full") && !type.equals("offline"))
        {
            // Log a warning
            ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("SSGGUIManagementType.invalidOption", null, null));
            // The unsupported value is dropped so that the default selection below applies
            // instead.
            type = null;
        }

        // Set a default option ("full" will be the default)
        if (type == null)
        {
            // The defaults here match what verifySelection accepts. A DS6000 value of 2 or 3
            // forces "full", because offline is rejected for those values. A value of 1 gives
            // "offline".
            int ds6000Installed = SSGGUIUtils.howIsDS6000Installed();
            if (ds6000Installed > 0)
            {
                if (ds6000Installed > 1)
                    type = "full";
                else
                    type = "offline";
            }
            else
            {
                // With no DS6000, Windows 2000 defaults to "offline" whenever "full" would be
                // refused, so the preset value never fails its own check.
                if (ICAStringUtils.isWindows2000() && checkIfMayInstallFullOnWindows2000() != null)
                    type = "offline";
                else
                {
                    // If there is an existing DS8000 installation, prefer "offline" as the default
                    if (SSGGUIUtils.howIsDS8000Installed() > 0)
                        type = "offline";
                    else
                        type = "full";
                }
            }
        }

        // Set it as the default value
        if (fields != null && fields.length > 0)
            fields[0].setValue(type);
        selectedType = type;
    }

    /**
     * This method is called when the panel is being exited.
     */
    public boolean queryExit(WizardBeanEvent event)
    {
        // Only a successful entered() sets this flag.
        if (!isEntered())
            return false;

        // If no selection has been made, display an error
        String type = getFields()[0].getValue();
        // A blank selection keeps the user on the panel and shows a non-fatal message.
        if (type == null || type.trim().length() == 0)
        {
            ShowMessage.gi("Ins").dispMessage0(this, null, ShowMessage.gi("Ins").resolve("SSGGUIManagementType.noSelection", null, null));
            return false;
        }

        // Verify the selection
        return verifySelection(type, false);
    }

    /**
     * Check whether the initial selection is feasible
     */
    public void execute(WizardBeanEvent event)
    {
        // Initialize the selection once more
        initializeManagementTypeOption();

        // Before executing, just check the validity of the selection
        UserInputField[] fields = getFields();
        // Uses the field value when the panel has fields, otherwise the normalized type chosen above.
        // Passing true makes any rejection fatal, because there is no panel to return to.
        String type = fields != null && fields.length > 0 ? getFields()[0].getValue() : selectedType;

        // Show fatal errors since there is no recovery possible
        verifySelection(type, true);
    }

    public void exited(WizardBeanEvent event)
    {
        super.exited(event);

        // Clear the wizard title
        ShowMessage.gi("ICAIns").setWizardTitle(null);
    }

    public boolean entered(WizardBeanEvent event)
    {
        boolean result = super.entered(event);

        // Set the wizard title
        ShowMessage.gi("ICAIns").setWizardTitle(this);

        // Restore the "next" button text to its initial label
        String nextLabel = (String) getWizard().getServices().getValue("InitialNextLabel");

        // The label is restored only when the "InitialNextLabel" service value exists and the UI
        // is Swing or AWT.
        WizardUI ui = event.getUserInterface();
        if (ui != null && nextLabel != null)
        {
            if (ui instanceof SwingWizardUI)
            {
                SwingWizardUI swingUI = (SwingWizardUI) ui;
                if (swingUI != null && swingUI.getNavigationController().next() instanceof JButton)
                    ((JButton) swingUI.getNavigationController().next()).setText(nextLabel);
            }
            else if (ui instanceof AWTWizardUI)
            {
                AWTWizardUI awtUI = (AWTWizardUI) ui;
                if (awtUI != null && awtUI.getNavigationController().next() instanceof Button)
                    ((Button) awtUI.getNavigationController().next()).setLabel(nextLabel);
            }
        }

        // The entered flag mirrors the superclass result, so a failed entry still blocks
        // queryExit.
        setEntered(result);
        return result;
    }

    protected boolean verifySelection(String type, boolean fatalFailAllowed)
    {
        ICAInstConst icaInstConst = (ICAInstConst) BldUtil.instantiate((icaInstConstClass == null ? (icaInstConstClass = ICAInstConstClass()) : icaInstConstClass).getName());
        // Any value other than exactly "full", including null, is checked as offline.
        boolean requestedFull = "full".equals(type);

        // Full may be disallowed on Windows 2000
        if (requestedFull && ICAStringUtils.isWindows2000())
        {
            // A non-null return is the message explaining why "full" is refused.
            String message = checkIfMayInstallFullOnWindows2000();
            if (message != null)
            {
                dispError(fatalFailAllowed, message);
                return false;
            }
        }

        // Offline installation is not allowed if a previous DS6000 installation is full or has the Storage Manager
        if (!requestedFull && SSGGUIUtils.howIsDS6000Installed() == 2)
        {
            // Show an error and cancel the installation
            dispError(fatalFailAllowed, ShowMessage.gi("Ins").resolve("SSGGUIManagementType.offlineNotAllowedIfCurrentIsFull", null, null));
            // A DS6000 value of 2 rejects offline here, and a value of 3 is rejected in the branch
            // below with its own message.
            return false;
        }
        else if (!requestedFull && SSGGUIUtils.howIsDS6000Installed() == 3)
        {
            // Show an error and cancel the installation
            dispError(fatalFailAllowed, ShowMessage.gi("Ins").resolve("SSGGUIManagementType.offlineNotAllowedIfCurrentHasSM", null, null));
            return false;
        }

        // Full management mode is not allowed if a DS8000 is already installed
        if (requestedFull && SSGGUIUtils.howIsDS8000Installed() > 0)
        {
            // Show an error and cancel the installation
            String productDispName = icaInstConst.getString("partnerProductDisplayName", "IBM System Storage DS8000 Storage Manager");
            // The DS8000 product name comes from ICAInstConst, falling back to the literal default
            // when "partnerProductDisplayName" is unset.
            dispError(fatalFailAllowed, ShowMessage.gi("Ins").resolve("SSGGUIManagementType.fullNotAllowedIfDS8000", new String[] { productDispName }, null));
            return false;
        }

        // If OK, store the result as a JAWs global option
        ICAInstGlobals.setString("DS6000_MODE", type);

        // On Windows, temporarily set the product display name global, so the system
        // requirements check posts its messages for the selected management type
        StringBuffer errorBuffer = new StringBuffer();
        // DS6000_MODE has already been stored at this point, because every rule check above has
        // passed. The system check below can still reject the selection.
        if (ICAStringUtils.isWindows())
        {
            // Find the system prerequisite check bean
            WizardBean checkSystemBean = getWizard().getWizardTree().findWizardBean("checkSystemPrereq");
            if (checkSystemBean != null)
            {
                // The current display name is saved so the finally block can put it back after the
                // check runs under the selected type's name.
                String currProductDispName = ICAInstGlobals.getString("Product_DisplayName", null);
                ICAInstGlobals.setString("Product_DisplayName",
                    (requestedFull ? ICAInstGlobals.getString("SSGGUIManagementType.fullDispName") : ICAInstGlobals.getString("SSGGUIManagementType.offlineDispName")));

                try
                {
                    // Call the performSystemCheck method through reflection
                    Method performSystemCheck = checkSystemBean.getClass().getMethod("performSystemCheck", stringBufferClass == null ? (stringBufferClass = StringBufferClass()) : stringBufferClass);
                    // Result 1 shows a warning but accepts the selection. Result 2 rejects it. Any
                    // other value accepts it. Calling through reflection means any exception, such
                    // as a missing method or a null or non-Integer result, also accepts it.
                    Integer systemCheckResult = (Integer) performSystemCheck.invoke(checkSystemBean, new Object[] { errorBuffer });
                    switch (systemCheckResult.intValue())
                    {
                        case 1: // warning
                            ShowMessage.gi("Ins").dispWarning0(this, null, errorBuffer.toString());
                            break;
                        case 2: // error
                            dispError(fatalFailAllowed, errorBuffer.toString());
                            return false;
                    }
                }
                catch (Exception e)
                {
                    // If the check cannot be performed, the selection is accepted
                }
                finally
                {
                    // This runs on every path, including the return false for result 2, so
                    // Product_DisplayName is always restored.
                    ICAInstGlobals.setString("Product_DisplayName", currProductDispName);
                }
            }
        }

        return true;
    }

    /**
     * A fatal error is used during execute(). Otherwise a plain error dialog leaves the user on
     * the panel.
     */
    protected void dispError(boolean fatalFailAllowed, String message)
    {
        if (fatalFailAllowed)
            ShowMessage.gi("Ins").fatalError0(this, null, message);
        else
            ShowMessage.gi("Ins").dispError0(this, null, message);
    }

    /**
     * On Windows 2000, unless prerequisite checking is disabled or the allowFullMgmtOnW2K setting
     * allows it, a full installation is refused when the user or system UI language is not English.
     * Returns the error message, or null if a full installation is allowed.
     */
    protected String checkIfMayInstallFullOnWindows2000()
    {
        // Don't perform this check on non-2000
        if (!ICAStringUtils.isWindows2000())
            return null;

        // Check the checkPrerequisite and allowFullMgmtOnW2K settings
        boolean checkPrereq = ICAInstGlobals.getBoolean("checkPrerequisite", true);
        // By default the check runs: checkPrerequisite defaults to true and allowFullMgmtOnW2K to
        // false. Either setting can switch it off.
        boolean allowFullMgmt = ICAInstGlobals.getBoolean("allowFullMgmtOnW2K", false);
        if (checkPrereq && !allowFullMgmt && ICAStringUtils.isWindows2000())
        {
            W32GetSysLang locNative = new W32GetSysLang();

            // Get the user default UI language
            int GetUserDefaultUILanguage = locNative.getUserDefaultUILanguage();

            // Get the system default UI language
            int GetSysDefaultUILanguage = locNative.getSystemDefaultUILanguage();
            // Keeps the low byte of the language id. For example, 0x0409 and 0x0809 both become 9.
            GetUserDefaultUILanguage &= 0xff;
            GetSysDefaultUILanguage &= 0xff;

            // Primary language id 9 is English
            if ((GetUserDefaultUILanguage != 9) || (GetSysDefaultUILanguage != 9))
                return ShowMessage.gi("Ins").resolve("SSGGUIManagementType.fullNotAllowedOnNonEnglishWindows2000", null, null);
        }

        // Null means a full installation is allowed.
        return null;
    }

    /* Load the ICAInstConst class. */
    static Class ICAInstConstClass()
    {
        try
        {
            return Class.forName("com.ibm.itcins.ica2.ICAInstConst");
        }
        catch (ClassNotFoundException e)
        {
            // The checked exception is rethrown as an unchecked error, so callers need no try
            // block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /* Load the StringBuffer class. */
    static Class StringBufferClass()
    {
        try
        {
            return Class.forName("java.lang.StringBuffer");
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /* Load the W32GetSysLang class. */
    static Class W32GetSysLangClass()
    {
        try
        {
            return Class.forName("com.ibm.itcins.ica1.utils.W32GetSysLang");
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
