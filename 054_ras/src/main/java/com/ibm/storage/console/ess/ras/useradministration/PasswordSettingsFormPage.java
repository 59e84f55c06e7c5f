package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.ras.constants.RasLabelConstants;
import com.ibm.storage.console.gui.WLongTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

/**
 * This the form page for "Set Password Controls".
 */
public class PasswordSettingsFormPage extends EssFormPage {

    /**
     * Get contexts for Favorites Panel
     */
    public Hashtable getContextForFavorites() {
        return null;
    }

    /**
     * @return The WLongTextEntry shown on this page.
     */
    public WLongTextEntry getFailedLoginsTextEntry() throws ConsoleException,
            MultipleConsoleExceptions {

        LogUtilities.logEntry(this, "getFailedLoginsTextEntry", null);

        // The entry is created once and reused. The model value is read only at creation, so later
        // calls return the same entry holding whatever the user typed. It accepts 0 to 9, and the
        // 1 passed here matches the single digit of that maximum.
        if (null == failedLoginsTextEntry) {
            failedLoginsTextEntry = PsUtilities.createLongTextEntry("FailedLogins", getString(RasLabelConstants.LABEL_FAILED_LOGINS), 1, true);
            failedLoginsTextEntry.setMinVal(0L);
            failedLoginsTextEntry.setMaxVal(9L);
            failedLoginsTextEntry.setText( String.valueOf(getModel().getFailedLoginsAllowed()) );
            failedLoginsTextEntry.addConsumer(this);
        }
        LogUtilities.logExit(this, "getFailedLoginsTextEntry", null);
        return failedLoginsTextEntry;
    }

    /**
     * Returns the Cast Model.
     * 
     */
    public PasswordSettingsModel getModel() {
        return (PasswordSettingsModel) m_model;
    }

    /**
     * @return The WLongTextEntry shown on this page.
     */
    public WLongTextEntry getPasswordExpiresTextEntry() throws ConsoleException,
            MultipleConsoleExceptions {

        LogUtilities.logEntry(this, "getPasswordExpiresTextEntry", null);

        // This uses the same one-time creation as the failed-logins entry, with a range of 0 to
        // 9999 and a 4 matching the digit count of that maximum.
        if (null == passwordExpiresTextEntry) {
            passwordExpiresTextEntry = PsUtilities.createLongTextEntry("PasswordExpires", getString(RasLabelConstants.LABEL_PASSWORD_EXPIRES), 4, true);
            passwordExpiresTextEntry.setMinVal(0L);
            passwordExpiresTextEntry.setMaxVal(9999L);
            passwordExpiresTextEntry.setText( String.valueOf(getModel().getDaysPasswordWillExpire()) );
            passwordExpiresTextEntry.addConsumer(this);
        }
        LogUtilities.logExit(this, "getPasswordExpiresTextEntry", null);
        return passwordExpiresTextEntry;
    }

    /**
     * This is the callback method the framework uses to obtain the initial
     * container for the form page.
     * 
     * @return The initial container for the form page.
     */
    public WContainer createContainer() throws ConsoleException {
        setUserAssistanceText(RasLabelConstants.USERADMIN_PASSWORD_SETTINGS_UA);

        WBoxLayout layout = new WBoxLayout("vertical");
        layout.setGap(10);

        // If reading a current value fails, the error is shown as a page message. The layout is
        // still returned, possibly without one or both entries.
        try {
            layout.add(getPasswordExpiresTextEntry());
            layout.add(getFailedLoginsTextEntry());
        } catch (MultipleConsoleExceptions mexep) {
            removeAllMessages();
            addMessage(mexep);

        }

        setButtonsType(2);
        return layout;

    }

    /**
     * Invoked when the Apply button is pushed on this form page.
     * 
     * Override when needed.
     * 
     * @return True if processing completed successfully, false if processing was
     *         canceled.
     * 
     * @param cEvent
     *            the event object the framework sends along with the click
     *            event received on this command.
     * @throws ConsoleException
     */
    public boolean onApply(CommandEvent cEvent) throws ConsoleException {
        // Returning false reports Apply as canceled, so this page saves its values only through
        // OK.
        return false;
    }

    /**
     * Invoked when the Cancel button is pushed on this form page.
     * 
     * Override when needed.
     * 
     * @return True if processing completed successfully, false if processing was
     *         canceled.
     * 
     * @param cEvent
     *            the event object the framework sends along with the click
     *            event received on this command.
     * @throws ConsoleException
     */
    public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
        return true;
    }

    /**
     * Invoked when the OK button is pushed on this form page.
     * 
     * Override when needed.
     * 
     * @return True if processing completed successfully, false if processing was
     *         canceled.
     * 
     * @param cEvent
     *            the event object the framework sends along with the click
     *            event received on this command.
     * @throws ConsoleException
     */
    public boolean onOk(CommandEvent cEvent) throws ConsoleException {

        try {
        	// Expiry is saved before failed logins, so if the first save throws, the second is not
        	// attempted. Only MultipleConsoleExceptions become page messages, and a
        	// ConsoleException propagates to the caller.
        	String val = getPasswordExpiresTextEntry().getText();
        	getModel().setDaysPasswordWillExpire(val);
        	val = getFailedLoginsTextEntry().getText();
        	getModel().setFailedLoginsAllowed(val);   	
        } catch (MultipleConsoleExceptions mexep) {
            removeAllMessages();
            addMessage(mexep);
            return false;
        }
        // After a save error the page messages report it and false is returned.
        return true;

    }

    private WLongTextEntry failedLoginsTextEntry = null;
    private WLongTextEntry passwordExpiresTextEntry = null;
    
}
