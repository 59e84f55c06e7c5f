package com.ibm.itcins.ssggui.panels;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ISMPProductsChecks;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ssggui.SSGGUIIConst;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.swing.SwingWizardUI;
import com.installshield.wizardx.panels.TextDisplayPanel;

import java.awt.Button;
import java.util.StringTokenizer;

import javax.swing.JButton;

/**
 * Panel that checks whether a product is already installed and displays
 * the result of the check.
 */
public class SSGInstallCheckPanel extends TextDisplayPanel {


    /**
     * Constant for a disabled button state.
     */
    public static final int DISABLED = 1;
    /**
     * Constant for an enabled button state.
     */
    public static final int ENABLED = 2;
   /**
     * Constant for a wait cursor state.
     */
    public static final int WAIT_CURSOR = 1;
    /**
     * Constant for a default cursor state.
     */
    public static final int DEFAULT_CURSOR = 2;

    private int nextButtonState = ENABLED;
    private int waitCursorState = DEFAULT_CURSOR;


    /**
     * Value returned by removeProdKeysFromRegistry when the registry service fails.
     */
    public static final int ERROR = -1;
    private String productID = "";
    private String productKey = "";
    private String productVers = "";
    private boolean disableNext = false;
    private SSGGUIIConst bundle = null;

    private String busyMessage;
    public String message; // will be displayed on panel, when props don't match requirements
    public static boolean debug = false;


    // cached class of the resource bundle
    static Class ssggUIIConstClass;

    /**
     *
     * Called after the panel is instantiated, and ready to be entered, but
     * before it is actually made visible to the user. Once this method
     * completes, AWT components may be modified, navigation buttons may be
     * disabled, etc. <p> The manner in which an exception is handled dictates
     * whether or not the panel is allowed to proceed (see the <b>General
     * Panels</b> chapter of the product <u>Guide to the InstallShield Wizard
     * Toolkit</u>).
     * @param evt The event used to signal entry into the panel.
     * @return <code>true</code> if the panel should be entered.
     */
    public boolean queryEnter(WizardBeanEvent evt) {
        // Cleared before anything else so that queryExit refuses to leave the panel until
        // entered() has run and set the flag again.
        this.setEntered(false);

        if (!super.queryEnter(evt))
            return false;

        // The class object is looked up once and kept in the static field; later calls reuse it.
        // If the class cannot be found, classForName throws NoClassDefFoundError instead of
        // returning null.
        bundle = (SSGGUIIConst) BldUtil.instantiate(((ssggUIIConstClass == null) ? (ssggUIIConstClass = classForName("com.ibm.itcins.ssggui.SSGGUIIConst")) : ssggUIIConstClass).getName());

        // whether the panel should be shown with the result of the check
        boolean cont = false;
        String prodName = bundle.getString(this.getProductID() + ".Name");

        // display the busy message
        this.busyMessage = ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.checkInstallation", new String[]{prodName}, null);

        // The busy indicator is shown only when the resolved text is not empty.
        String busyMsg = resolveString(busyMessage);
        if (busyMsg != null && busyMsg.length() > 0) {
            com.installshield.wizard.WizardUI ui = evt.getUserInterface();
            ui.setBusy(busyMsg);
        }

        // clear description tag
        setDescription("");
        // clear the message variable
        message = "";

        String productKey = this.getProductKey();
        String prodVersStr = this.getProductVers();
        // Versions are compared as four parts. Parts not given stay "0", so "3.1" becomes {"3",
        // "1", "0", "0"} and an empty version becomes all zeros. The version must have at most
        // four dot-separated parts, because the loop writes each token into this four-slot array.
        String[] prodVers = {"0", "0", "0", "0"};
        int i = 0;
        String prodValID = this.getProductID() + "InstallationStatus";

        // fill in generic version number, if we will let through any version of the product
        StringTokenizer st = new StringTokenizer(prodVersStr, ".");
        int sright = st.countTokens();
        for (i = 0; i < sright; i++) {
            prodVers[i] = st.nextToken();
        }

        try {

            // Each result code maps to a value under "<productID>InstallationStatus": 0 and 6 give
            // 4, 1 through 4 give 5, and 5 gives 7. Every code except 1 sets cont to true, so the
            // panel is skipped only when the product is not installed or the check throws.
            switch (ISMPProductsChecks.checkProductInstallation(productKey, prodVers)) {

                case 0:
                    // product is installed with the required version or higher
                    // so we can continue
                    cont = true;
                    // set the productID installation state to 4
                    // (ProductIsInstalledAndOK) in the global class
                    // installationStatus.
                    ICAInstGlobals.setInt(prodValID, 4);
                    message = ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.productInstalled", new String[]{prodName, prodVersStr}, null);
                    ShowMessage.writeLogOutputOnce("SSGInstallCheckPanel.productInstalled" + prodName + prodVersStr, message);
                    break;
                case 1:
                    // product is not installed

                    cont = false;
                    ICAInstGlobals.setInt(prodValID, 5);
                    ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.productNotInstalled", new String[]{prodName, prodVersStr}, null));
                    break;
                case 2:
                    // product path is not specified in VPD

                    cont = true;
                    ICAInstGlobals.setInt(prodValID, 5);
                    // Codes 2, 3 and 4 set this flag, which makes queryExit try to remove the
                    // product's registry entries. Nothing here sets it back to false, so it stays
                    // set for later calls on the same panel.
                    disableNext = true;
                    message = ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.pathNotSpecifiedInVPD", new String[]{prodName}, null);
                    break;
                case 3:
                    // product path recorded in VPD was not found

                    cont = true;
                    disableNext = true;
                    ICAInstGlobals.setInt(prodValID, 5);
                    message = ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.pathNotFound", new String[]{prodName, productKey}, null);
                    break;
                case 4:
                    // product is not properly installed
                    cont = true;
                    disableNext = true;
                    ICAInstGlobals.setInt(prodValID, 5);
                    message = ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.productNotPropInstalled", new String[]{prodName, prodVersStr}, null);
                    break;
                case 5:
                    /*
                     * product is installed with an older level,
                     * the installation process should continue but should
                     * install the latest version of the product
                     */
                    cont = true;
                    ICAInstGlobals.setInt(prodValID, 7);
                    message = ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.lowerVersFound", new String[]{prodName, prodVersStr}, null);
                    break;
                case 6:
                    /*
                     * the product is installed with a higher level than that is
                     * supplied with the current installation package
                     */
                    cont = true;
                    ICAInstGlobals.setInt(prodValID, 4);
                    message = ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.higherVersion", new String[]{prodName, prodVersStr}, null);
                    ShowMessage.writeLogOutputOnce("SSGInstallCheckPanel.higherVersion" + prodName + prodVersStr, message);
                    break;
            }
        } catch (Exception e) {
            // On an exception no installation status is written and cont stays false, so the panel
            // is skipped. message also stays empty, so no text is set.
            ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ISMPProduct.excCheck", new String[]{prodName, e.toString()}, null));
        }
        // print the message on the panel, if needed
        String allFromVPDMsg = "";
        // message is empty only for code 1 or after an exception. In those cases the panel text is
        // left as it was.
        if (!message.equals("")) {
            String clickNext = ShowMessage.gi("Ins").resolve("Install.ClickNextOrCancelHTML", null, null);
            // setText stores the text, including the HTML breaks and the click-Next hint, back
            // into message. After this, message holds display text, not the bare result.
            setText(message + "<BR> <BR> <BR> <BR> <P>" + clickNext);
        }
        return cont; // true - the panel is shown with the check result
    }


    /**
     * Called immediately after the panel is made visible. The following actions
     * are typically taken in response:
     * <ul>
     * <li>Components are enabled</li>
     * <li>Keyboard focus is set</li>
     * <li>Panels are started</li>
     * <li>Buttons are enabled</li>
     * <ul>
     * The manner in which an exception is handled dictates whether or not the
     * panel should be exited (see the <b>General Panels</b> chapter of the
     * product <u>Guide to the InstallShield Wizard Toolkit</u>).
     * @param evt The event used to signal entry
     * @return <code>true</code> if the panel should be entered.
     */
    public boolean entered(WizardBeanEvent evt) {
        boolean result = super.entered(evt);

        // Set Wizard Title to correspond with presented panel content
        ShowMessage.gi("Ins").setWizardTitle(this);

        com.installshield.wizard.WizardUI ui = evt.getUserInterface();

        // The Next label is replaced with the "InitialNextLabel" service value. Swing and AWT
        // expose the button as different component types, so each is cast separately. Any other UI
        // keeps its label.
        String nextText = (String) getWizard().getServices().getValue("InitialNextLabel");
        if (ui != null) {
            if (ui instanceof SwingWizardUI) {
                SwingWizardUI swingUI = (SwingWizardUI) ui;

                if (swingUI != null && swingUI.getNavigationController().next() instanceof JButton) {
                    ((JButton) swingUI.getNavigationController().next()).setText(nextText);
                }
            } else if (ui instanceof AWTWizardUI) {
                AWTWizardUI awtUI = (AWTWizardUI) ui;
                if (awtUI != null && awtUI.getNavigationController().next() instanceof Button) {
                    ((Button) awtUI.getNavigationController().next()).setLabel(nextText);
                }
            }
        }

        // This stops the wizard UI only when the next-button state is DISABLED. With the default
        // ENABLED state it always resumes the UI.
        refreshNavStates();

        // Set last, so queryExit accepts an exit only after this method has finished.
        setEntered(result);

        return result;
    }


    /**
     * Called immediately prior to the panel being exited. The panel may reject
     * the exit request in order to remain within the page. This is typically
     * accomplished by returning <code>false</code>. <p> Care must be taken to
     * orchestrate the exit of a panel. For example, if more than one input
     * component on a panel needs to be validated, do not perform `on-the-fly'
     * validation after each component is modified. Instead, validation should
     * be performed from this method, which is invoked in response to the user
     * pressing the 'Next' navigation button. Error conditions may be reported
     * using the user interface; exiting the panel is simply used as an
     * indication that the user input is acceptable. <p> The manner in which an
     * exception is handled dictates whether or not the panel should be exited
     * (see {@link #queryEnter queryEnter} and the <b>General Panels</b> chapter
     * of the product <u>Guide to the InstallShield Wizard Toolkit</u>).
     * @param evt The event used to signal leaving the page.
     * @return <code>true</code> if the page is allowed to be exited.
     */
    public boolean queryExit(WizardBeanEvent evt) {
        // Verify that the panel was entered before fielding some other JVM
        // event
        if (!this.isEntered())
            return false;

        // rc 1 means there was nothing to remove, so the user may move on without a log entry. rc
        // 0 means the entries were removed, which is logged before exiting. Any other value keeps
        // the user on this panel.
        if (disableNext) {
            String prodName = bundle.getString(this.getProductID() + ".Name");
            // let's clean registry?
            String productKey;
            productKey = this.getProductKey();
            int rc = removeProdKeysFromRegistry(productKey);
            //prodkeys doesn't exist in Registry, we don't need to clean anything
            if (rc != 1) {
                // registry isn't cleaned
                if (rc != 0) {
                    writeDebug(prodName + " entries were not removed from VPD.");
                    ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.CannotCleanProdFromVPD", new String[]{prodName}, null));
                    return false;
                }
                ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.CleanProdFromVPD", new String[]{prodName}, null));
            }
        }
        // if everything ok, let us go further
        return true;
    }


    /**
     * Performs the setup work required of the panel.
     * @param evt The event used to signal an execute request.
     */
    public void execute(WizardBeanEvent evt) {
        message = "";
        bundle = (SSGGUIIConst) BldUtil.instantiate(((ssggUIIConstClass == null) ? (ssggUIIConstClass = classForName("com.ibm.itcins.ssggui.SSGGUIIConst")) : ssggUIIConstClass).getName());

        String prodName = bundle.getString(this.getProductID() + ".Name");
        String productKey = this.getProductKey();
        String prodVersStr = this.getProductVers();
        String[] prodVers = {"0", "0", "0", "0"};
        int i = 0;
        String prodValID = this.getProductID() + "InstallationStatus";

        // fill in generic version number, if we will let through any version of the product
        StringTokenizer st = new StringTokenizer(prodVersStr, ".");
        int sright = st.countTokens();
        for (i = 0; i < sright; i++) {
            prodVers[i] = st.nextToken();
        }

        try {

            // This repeats the check from queryEnter for runs where no panel is shown. It writes
            // the same status values but logs results instead of showing them. For codes 2, 3 and
            // 4 it uses the "...Silent" message keys.
            switch (ISMPProductsChecks.checkProductInstallation(productKey, prodVers)) {

                case 0:
                    // product is installed with the required version or higher
                    // set the productID installation state to 4
                    // (ProductIsInstalledAndOK) in the global class
                    // installationStatus.
                    ICAInstGlobals.setInt(prodValID, 4);
                    ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.productInstalled", new String[]{prodName, prodVersStr}, null));
                    break;
                case 1:
                    // product is not installed
                    ICAInstGlobals.setInt(prodValID, 5);
                    ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.productNotInstalled", new String[]{prodName, prodVersStr}, null));
                    break;
                case 2:
                    // product path is not specified in VPD
                    ICAInstGlobals.setInt(prodValID, 5);
                    disableNext = true;
                    message = ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.pathNotSpecifiedInVPDSilent", new String[]{prodName}, null);
                    break;
                case 3:
                    // product path recorded in VPD was not found

                    boolean cont = true;
                    ICAInstGlobals.setInt(prodValID, 5);
                    disableNext = true;
                    message = ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.pathNotFoundSilent", new String[]{prodName, productKey}, null);
                    break;
                case 4:
                    // product is not properly installed
                    ICAInstGlobals.setInt(prodValID, 5);
                    disableNext = true;
                    message = ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.productNotPropInstalledSilent", new String[]{prodName, prodVersStr}, null);
                    break;
                case 5:
                    /*
                     * product is installed with an older level,
                     * the installation process should continue but should
                     * install the latest version of the product
                     */
                    ICAInstGlobals.setInt(prodValID, 7);
                    ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.lowerVersFound", new String[]{prodName, prodVersStr}, null));
                    break;
                case 6:
                    /*
                     * the product is installed with a higher level than that is
                     * supplied with the current installation package
                     */
                    ICAInstGlobals.setInt(prodValID, 4);
                    ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.higherVersion", new String[]{prodName, prodVersStr}, null));
                    break;
            }
        } catch (Exception e) {
            ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("ISMPProduct.excCheck", new String[]{prodName, e.toString()}, null));
        }
        // If cleanup fails here there is no panel to hold the user on, so a fatal error is raised
        // instead of returning false. The check message is logged only in that failure case.
        if (disableNext) {
            // let's clean registry?
            int rc = removeProdKeysFromRegistry(productKey);
            //prodkeys doesn't exist in Registry, we don't need to clean anything
            if (rc != 1) {
                // registry isn't cleaned
                if (rc != 0) {
                    writeDebug(prodName + " entries were not removed from VPD.");
                    ShowMessage.writeLogOutput(message);
                    ShowMessage.gi("Ins").fatalError0(this,"",ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.CannotCleanProdFromVPD", new String[]{prodName}, null));
                } else {
                    ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("SSGInstallCheckPanel.CleanProdFromVPD", new String[]{prodName}, null));
                }
            }
        }
    }

    // Removes the given product key with all its children from the Registry.
    // Returns 0 if registry successfully cleaned,
    // 1 if the product key doesn't exist in Registry and doesn't need to be cleaned
    // -1 if the registry service failed
    public int removeProdKeysFromRegistry(String prodKey) {
        String prodName = bundle.getString(this.getProductID() + ".Name");
        RegistryService reg = null;

        try {
            // The registry service is fetched before the installed check. A ServiceException there
            // gives ERROR even when the product is absent.
            reg = (RegistryService) ICAInstGlobals.getServices().getService("registryService");

            // Returning 1 here lets callers go on without touching the registry.
            if (ICASoftwareObjectUtils.isProductInstalled(prodKey) == false) {
                return 1; // prodkeys don't exist in Registry
            }

            writeDebug("DEBUG.The registry will be cleaned from " + prodName + " keys." + prodKey);
            // finalizeRegistry is called only after removal succeeds. Only ServiceException is
            // caught; any other exception reaches the caller.
            ICASoftwareObjectUtils.removeProductWithAllChildren(prodKey, reg);
            reg.finalizeRegistry();
            return 0;
        } catch (ServiceException e) {
            ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("ICAInstall.ServiceExceptionOccured", new String[]{e.toString()}, null));
            return ERROR; // something went wrong with the registryService
        }
    }


    /**
     * Called when the panel is exited. The work performed in response to being
     * exited may include:
     * <ul>
     * <li>Unregistering listeners</li>
     * <li>Establishing the movement direction</li>
     * <li>Refreshing the user interface</li>
     * <ul>
     * <p> The manner in which an exception is handled doesn't typically have a
     * large impact since the panel has already been validated and exited.
     * @param evt The event used to signal leaving the panel.
     */
    public void exited(WizardBeanEvent evt)
    {
        super.exited(evt);

        // Set Wizard Title to description null
        ShowMessage.gi("Ins").setWizardTitle(null);
    }


    /**
     * Sets text to be displayed by the panel.
     * @param text The text to be displayed.
     */
    public void setText(String text) {
        // The public message field is both the text shown on the panel and the result text built
        // in queryEnter. propertyChanged notifies listeners of the "message" property.
        this.message = text;
        propertyChanged("message");
    }


    /**
     * Returns the text displayed by this panel.
     */
    public String getText() {
        return this.message;
    }

    // write debug message

    public static void writeDebug(String str) {
        // debug is static, so switching it affects every instance.
        if (debug) {
            ShowMessage.writeLogOutput(str);
        }
    }


//=========================================================  nav button states

    /**
     * Stops or resumes the wizard UI according to the next button state.
     */
    private void refreshNavStates() {
        // Only DISABLED stops the UI; any other value, including unknown ones, resumes it.
        if (getNextButtonState() == this.DISABLED) {
            getWizard().getUI().setStopped(true);
        } else {
            getWizard().getUI().setStopped(false);
        }
    }

    /**
     * Sets the cursor state.
     * @param state <code>WAIT_CURSOR</code>, or <code>DEFAULT_CURSOR</code>
     */
    void setWaitCursorState(int state) {
        waitCursorState = state;
        propertyChanged("waitCursorState");
    }

    /**
     * Returns the cursor state, either <code>WAIT_CURSOR</code> or
     * <code>DEFAULT_CURSOR</code>.
     * @return This panel's cursor state
     */
    int getWaitCursorState() {
        return waitCursorState;
    }

    /**
     * Disables the nav "Next" button.
     */
    void disableNextButton() {
        // Only fires the property change. No field is changed here.
        propertyChanged("disableNextButton");
    }


    /**
     * Sets the localized "busy" message for this panel.
     * @param message
     */
    public void setBusyMessage(String message) {
        busyMessage = message;
    }

    /**
     * Gets the localized "busy" message for this panel.
     * @return Busy message for panel
     */
    public String getBusyMessage() {
        return busyMessage;
    }


    /**
     * Sets the existing productID.
     * @param productID The existing productID
     */
    public void setProductID(String productID) {
        this.productID = productID;
        propertyChanged("productID");
    }

    /**
     * Returns the productID.
     */
    public String getProductID() {
        return this.productID;
    }

    /**
     * Sets the existing product key symbol.
     * @param productKey The key to product
     */
    public void setProductKey(String productKey) {
        this.productKey = productKey;
        propertyChanged("productKey");
    }

    /**
     * Returns the product key symbol.
     */
    public String getProductKey() {
        return this.productKey;
    }


    /**
     * Sets the existing product version.
     * @param productVers The version string for existing product
     */
    public void setProductVers(String productVers) {
        this.productVers = productVers;
        propertyChanged("productVers");
    }

    /**
     * Returns the product version string.
     */
    public String getProductVers() {
        return this.productVers;
    }


    /**
     * Sets the next button state.
     */
    void setNextButtonState(int state) {
        nextButtonState = state;
    }

    /**
     * Returns the next button state.
     */
    int getNextButtonState() {
        return nextButtonState;
    }


    /**
     * Loads the class with the given name.
     * @param className the fully qualified class name
     * @return java.lang.Class
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            // Rethrown as an error so the lookup can be used inline in an expression without a try
            // block.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }


}
