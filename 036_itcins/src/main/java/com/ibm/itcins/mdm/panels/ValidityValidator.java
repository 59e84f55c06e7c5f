/*
 * Checks that a field holds a positive whole number. It shows a dialog when interactive or a
 * level-3 fatal error when silent, and writes the trimmed value back on success.
 */
package com.ibm.itcins.mdm.panels;

import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.wizardx.panels.UserInputFieldValidator;

public class ValidityValidator extends UserInputFieldValidator {
    private String itemValue = "";
    private String itemDescription = "";

    public ValidityValidator() {
        super();
    }

    /**
     * Sets the value and description for silent use; interactive validate replaces both from the
     * field.
     */
    public ValidityValidator(String itemValue, String desc) {
        this();
        this.itemValue = itemValue;
        itemDescription = desc;
    }

    public boolean validate() {
        boolean silent = (getUserInterface() == null);
        String message = "";

        if (!silent) {
            itemValue = getField().getValue().trim();
            itemDescription = resolveString(getField().getValidatorData());
        }

        boolean valid = isValueValid(itemValue);

        if (!valid) {
            if (!silent) {
                ShowMessage.gi("MDMIns").dispError( this, "", "MDMIWasCertificatePanel.error.validityNotInteger", new String[] {itemValue},null);

                selectField();
            } else {
                ShowMessage.gi("MDMIns").fatalError( this, "", 3, "MDMIWasCertificatePanel.error.validityNotInteger", new String[] {itemValue},null);
            }
        } else if (!silent) {
            getField().setValue(itemValue);
        }

        return valid;
    }

    /**
     * Integer.parseInt needs the whole string to be an int, so "0", "-5", "1.5" and "2147483648"
     * all fail; bad formats and overflow arrive as NumberFormatException.
     */
    public boolean isValueValid(String value) {
        try {
            if (Integer.parseInt(value) > 0) {
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException nfe) {
            return false;
        }
    }
}
