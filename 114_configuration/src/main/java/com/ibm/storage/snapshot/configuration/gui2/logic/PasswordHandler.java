/*
 * Works out which password a configuration section needs and checks whether the REST backend
 * already holds a valid one. If not, it prompts the user until the password validates or the user
 * gives up. The section-table entry point maps a section to a Password, skips Oracle sections
 * without catalog settings, builds the prompt text, and then runs the generic handlePassword flow.
 * Each validation runs on a PasswordHandlingThread while the calling thread keeps redrawing the
 * screen. The ACSD password has its own paths: an interactive prompt and a silent set-if-empty.
 */
package com.ibm.storage.snapshot.configuration.gui2.logic;

import com.googlecode.lanterna.gui2.dialogs.MessageDialogButton;
import com.googlecode.lanterna.gui2.dialogs.WaitingDialog;
import com.ibm.storage.snapshot.configuration.gui2.windows.ConfigWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.SectionTableWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.DialogTextStrings;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.MessageHandler;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIconfigWizardInterface;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;

import java.io.IOException;

public abstract class PasswordHandler {
    private static final ExtLogger logger = ExtLogger.create(PasswordHandler.class);

    /**
     * sectionID is upper-cased both for the Password key and for the device class name, so input
     * such as "ds8k" reaches the backend as "DS8K".
     */
    public static void handlePassword (ProfileValues.SECTION section, String sectionID, SectionTableWindow window) {
        Password password = getPassword(section, sectionID.toUpperCase(), window);
        password.setDeviceClassName(sectionID.toUpperCase());
        // An Oracle section with neither a catalog connect string nor a catalog user is treated as
        // a cloning section and gets no prompt.
        if (isOracleSectionForCloning (password, window)) {
            return;
        }

        String passwordPrompt = getPasswordTextForSectionTableWindow(password, window);
        handlePassword(password, window, passwordPrompt);
    }

    /**
     * Returns true only for the Oracle RMAN type when both catalog parameters are missing, null or
     * empty lists. One filled catalog value is enough to require a password, and every other type
     * returns false.
     */
    public static boolean isOracleSectionForCloning (Password password, SectionTableWindow window) {
        logger.entry();
        boolean isForCloning = false;

        if (password.getType() == RestAPIconfigWizardInterface.PasswordType.ORACALERMAN) {
            ProfileParameter catStringParam = window.getParamterByName("CATALOG_DATABASE_CONNECT_STRING");
            ProfileParameter catUserParam = window.getParamterByName("CATALOG_DATABASE_USERNAME");

            if ((catStringParam == null || catStringParam.getValue() == null || catStringParam.getValue().isEmpty())
            &&
                (catUserParam == null || catUserParam.getValue() == null || catUserParam.getValue().isEmpty())) {
                isForCloning = true;
            }
        }

        logger.trace(isForCloning);
        return isForCloning;
    }
    /**
     * Prompts for the ACSD password without first checking whether one is stored. The section ID
     * is the text "null", not a null reference.
     */
    public static void handleAcsdPassword(ConfigWindow window) {
        ProfileValues.SECTION section = ProfileValues.SECTION.ACSD;
        String sectionID = "null";
        Password password = getPassword(section, sectionID);
        try {
            askForPassword(window, password, getPasswordText(password));
        } catch (IllegalAccessException e) {
            // getPasswordText throws only for a non-ACSD type, which the fixed ACSD section rules
            // out here. If it does throw, the process exits with status 2.
            e.printStackTrace();
            System.exit(2);
        }
    }

    /**
     * Calls setPassword only when the backend reports that no ACSD password is set, and assigns no
     * value to the Password here. Unlike the interactive paths, REST errors propagate to the
     * caller.
     */
    public static void setAcsdPasswordAutoIfEmpty () throws RestClientException {
        logger.entry();
        ProfileValues.SECTION section = ProfileValues.SECTION.ACSD;
        String sectionID = "null";
        Password password = getPassword(section, sectionID);
        if (!RestClient.getInstance().isPasswordSet(password)) {
            logger.trace("Set an auto-generated acsd password");
            RestClient.getInstance().setPassword(password);
        }
        logger.exit();
    }

    /**
     * A NOPASSWORD type does nothing. Otherwise the stored password is fetched and revalidated.
     * The user is prompted when no password is stored, when the lookup fails, or when revalidation
     * fails, in which case an error dialog is shown first.
     */
    public static void handlePassword(Password password, ConfigWindow window, String passwordPrompt) {
        if (password.getType() != RestAPIconfigWizardInterface.PasswordType.NOPASSWORD) {
            RestClient restClient = RestClient.getInstance();
            boolean isPasswordSet = false;
            try {
                isPasswordSet = restClient.isPasswordSet(password);
                logger.trace(isPasswordSet);
            } catch (RestClientException e) {
                logger.trace(e.getMessage());
            }
            if (isPasswordSet) {
                try {
                    // The stored value is copied into password so that validation checks exactly
                    // what the backend holds.
                    String setPassword = restClient.getPassword(password);
                    password.setPassword(setPassword);
                    String validateError = validatePassword(password, window);
                    if (validateError != null) {
                        WindowManager.getInstance().getDialogBuilder().showErrorDialog(validateError);
                        isPasswordSet = false;
                    }
                } catch (RestClientException e) {
                    logger.trace(e.getMessage());
                    isPasswordSet = false;
                }
            }
            if (!isPasswordSet) {
                askForPassword(window, password, passwordPrompt);
            }
        }
    }

    /**
     * Repeats until a password is both saved and validated, until the user cancels the input, or
     * until the user picks any button other than Retry. ACSD failures offer only a Retry choice,
     * while other types also offer Ignore, which leaves whatever setPassword stored in place.
     */
    private static void askForPassword(ConfigWindow window, Password password, String passwordPrompt) {
            MessageDialogButton responseButton = null;

            do {
                String passwordToSet = WindowManager.getInstance().getDialogBuilder().showPasswordInput("", passwordPrompt);
                if (passwordToSet == null) {
                    // user clicked exit or cancel
                    return;
                }

                password.setPassword(passwordToSet);
                String errorText = null;
                try {
                    // The password is saved before it is validated. If saving fails, validation is
                    // skipped and the error goes through the same retry dialog.
                    RestClient.getInstance().setPassword(password);
                    errorText = validatePassword(password, window);
                    responseButton = null;
                } catch (RestClientException e) {
                    logger.trace(e.getMessage());
                    errorText = e.getMessage();
                }

                if (errorText != null) {
                    // The verify-failed heading is followed by the error text after
                    // MessageHandler.formatMessage has formatted it with 60.
                    String failedValidationText = DialogTextStrings.getPasswordVerifyFailedText()+"\n"+MessageHandler.formatMessage(errorText, 60);
                    if (password.getType() == RestAPIconfigWizardInterface.PasswordType.ACSD) {
                        responseButton = WindowManager.getInstance().getDialogBuilder().showRetryChoice(failedValidationText);
                    }
                    else {
                        responseButton = WindowManager.getInstance().getDialogBuilder().showRetryIgnoreChoice("", failedValidationText);
                    }
                } else {
                    responseButton = null;
                }
            } while (responseButton == MessageDialogButton.Retry);
    }

    /**
     * Returns null when the backend accepts the password, otherwise the error message. The check
     * runs on its own thread while this thread repeatedly calls updateScreen so the non-blocking
     * waiting dialog stays drawn. The dialog is closed only after the thread ends.
     */
    public static String validatePassword (Password password, ConfigWindow window) {
        String returnString = null;

        WaitingDialog w = WindowManager.getInstance().getDialogBuilder().showNonBlockingWaitingDialogWithoutTitle(DialogTextStrings.getPasswordVerifyText());
        PasswordHandlingThread actionThread = new PasswordHandlingThread(password);
        actionThread.start();

        while (actionThread.isAlive()) {
            try {
                // An IOException from a redraw is ignored, and the loop keeps redrawing until the
                // thread ends.
                window.getTextGUI().updateScreen();
            } catch (IOException e) { /* do nothing */ }
        }

        w.close();

        if (actionThread.getExceptionMessage() != null) {
            returnString = actionThread.getExceptionMessage();
        }

        return returnString;
    }

    /**
     * Maps the section to a password type: ACSD to ACSD, ORACLE to ORACALERMAN, DEVICE_CLASS to
     * STORAGE, and any other section to NOPASSWORD, which handlePassword skips.
     */
    public static Password getPassword(ProfileValues.SECTION section, String sectionID) {
        RestAPIconfigWizardInterface.PasswordType type;
        if (section == ProfileValues.SECTION.ACSD) {
            type = RestAPIconfigWizardInterface.PasswordType.ACSD;
        } else if (section == ProfileValues.SECTION.ORACLE) {
            type = RestAPIconfigWizardInterface.PasswordType.ORACALERMAN;
        } else if (section == ProfileValues.SECTION.DEVICE_CLASS) {
            type = RestAPIconfigWizardInterface.PasswordType.STORAGE;
        } else {
            type = RestAPIconfigWizardInterface.PasswordType.NOPASSWORD;
        }
        return new Password(sectionID, type);
    }

    /**
     * If the first value of the window's COPYSERVICES_HARDWARE_TYPE equals the SVCDTA storage
     * type, no password is needed whatever the section is. Otherwise the plain section mapping
     * applies.
     */
    public static Password getPassword (ProfileValues.SECTION section, String sectionID, SectionTableWindow window) {
        ProfileParameter devTypeStringParam = window.getParamterByName("COPYSERVICES_HARDWARE_TYPE");
        if (devTypeStringParam != null &&
            devTypeStringParam.getValue() != null &&
            devTypeStringParam.getValue().get(0) != null &&
            devTypeStringParam.getValue().get(0).equals(ProfileValues.STORAGE_TYPES.SVCDTA.toString())) {
            return new Password(sectionID, RestAPIconfigWizardInterface.PasswordType.NOPASSWORD);
        }

        return getPassword(section, sectionID);
    }

    /**
     * For Oracle RMAN, the prompt uses the first value of the catalog connect string and of the
     * catalog user, with empty text for either one that is missing. Storage passwords get a prompt
     * with only the section name, and any other type gets an empty string.
     */
    public static String getPasswordTextForSectionTableWindow (Password password, SectionTableWindow window) {
        if (password.getType() == RestAPIconfigWizardInterface.PasswordType.ORACALERMAN) {
            ProfileParameter catStringParam = window.getParamterByName("CATALOG_DATABASE_CONNECT_STRING");
            String catConnectString = "";
            if (catStringParam != null && catStringParam.getValue() != null && !catStringParam.getValue().isEmpty()) {
                catConnectString = catStringParam.getValue().get(0);
            }

            ProfileParameter catUserParam = window.getParamterByName("CATALOG_DATABASE_USERNAME");
            String catUserString = "";
            if (catUserParam != null && catUserParam.getValue() != null && !catUserParam.getValue().isEmpty()) {
                catUserString = catUserParam.getValue().get(0);
            }

            return DialogTextStrings.getOraclePasswordText(password.getSectionName(), catConnectString, catUserString);
        } else if (password.getType() == RestAPIconfigWizardInterface.PasswordType.STORAGE) {
            return DialogTextStrings.getStoragePasswordText(password.getSectionName());
        }

        return "";
    }

    /**
     * Only the ACSD type has a prompt that needs no window. Any other type throws the checked
     * IllegalAccessException, which handleAcsdPassword turns into a process exit.
     */
    public static String getPasswordText(Password password) throws IllegalAccessException {
        if (password.getType() == RestAPIconfigWizardInterface.PasswordType.ACSD) {
            return DialogTextStrings.getAcsdPasswordText();
        } else {
            throw new IllegalAccessException("Password type must be ACSD");
        }
    }

}
