/*
 * Checks a text value against a length range and optional allowed or forbidden character sets, and
 * reports failures through the MDMIns message helper. validate decides between interactive and
 * silent mode, pulls the value and description from the bound field when interactive, and calls
 * isValueValid. It then either shows the error or writes the value back. isValueValid leaves its
 * localized error in message, which subclasses that override it must also set before returning
 * false.
 */
package com.ibm.itcins.mdm.panels;

import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.wizardx.panels.UserInputFieldValidator;

public class NameValidator extends UserInputFieldValidator {
    private String itemDescription = "";
    private String itemValue = "";
    private int userType = 0;
    /**
     * Both bounds start at 0, so with the defaults only an empty value passes: length 0 reaches
     * the empty case, and length 1 exceeds a max of 0.
     */
    private int minimumLength = 0;
    private int maximumLength = 0;
    private String validChars = "";
    private String validSpecialChars = "";
    private String invalidChars = "";

    // This variable is used to store the error message after validation failure.
    protected String message = "";

    public NameValidator() {
    }

    public boolean validate() {
        boolean silent = isSilent();

        // Interactive mode refreshes itemValue from the field on every call, replacing anything
        // set through setItemValue; the description is filled from validator data only when none
        // was given.
        if (!silent) {
            itemValue = getField().getValue();

            if ((itemDescription == null) || (itemDescription.trim().length() <= 0)) {
                itemDescription = resolveString(getField().getValidatorData());
            }
        }

        boolean valid = isValueValid();

        if (!valid) {
            if (!silent) {
                selectField();

                ShowMessage.gi("MDMIns").dispError0(this, null, message);
            } else {
                // In silent mode there is no field to select, so the failure goes to fatalError
                // with level 3 instead of a dialog.
                ShowMessage.gi("MDMIns").fatalError(this, "", 3, message, null, null);
            }
        } else if (!silent) {
            getField().setValue(itemValue);
        }

        return valid;
    }

    public boolean isValueValid() {
        int min = getMinimumLength();
        int max = getMaximumLength();
        int itemValueLength = itemValue.length();

        //
        // Perform length validation
        //
        if (itemValueLength < min) {
            // This runs before the empty check, so a minimum of 1 or more rejects an empty value;
            // min 1 picks the not-specified text, and min 2 or more picks the too-short text with
            // the minimum filled in.
            message = ShowMessage.gi("MDMIns").resolve((min > 1) ? "UserAccount.NameTooShort"
                    : "UserAccount.NameNotSpecified",
                    new String[]{itemDescription, String.valueOf(min)},
                    null);

            return false;
        } else if (itemValueLength == 0) {
            // Empty item is always OK
            return true;
        } else if (itemValueLength > max) {
            message = ShowMessage.gi("MDMIns").resolve("UserAccount.NameTooLong",
                    new String[]{itemDescription, String.valueOf(max)},
                    null);

            return false;
        }

        //
        // Check for valid characters
        //
        if ((validChars != null) && (validChars.length() > 0)) {
            if (validSpecialChars == null) {
                validSpecialChars = "";
            }

            // Each character must appear in validChars or validSpecialChars, but the error lists
            // only the special characters, space separated, so "-_" is shown as "- _".
            String validCharsWithSpecialChars = validChars + validSpecialChars;
            int ind;

            for (ind = 0; ind < itemValueLength; ind++) {
                if (validCharsWithSpecialChars.indexOf(itemValue.charAt(ind)) < 0) {
                    String svalidSpecialChars = "";
                    int lenSpcl = validSpecialChars.length();
                    int xind;

                    for (xind = 0; xind < lenSpcl; xind++) {
                        svalidSpecialChars = svalidSpecialChars + (((xind > 0) ? " " : "") + validSpecialChars.charAt(xind));
                    }

                    message = ShowMessage.gi("MDMIns").resolve("UserAccount.HasInvalidChars",
                            new String[]{itemDescription, svalidSpecialChars},
                            null);

                    return false;
                }
            }
        }

        //
        // Check for invalid characters
        //
        if ((invalidChars != null) && (invalidChars.length() > 0)) {
            int ind;

            // This is checked after the allowed set, so a character in both lists still fails
            // here; the message lists every forbidden character, space separated.
            for (ind = 0; ind < itemValueLength; ind++) {
                if (invalidChars.indexOf(itemValue.charAt(ind)) >= 0) {
                    String sinvalidChars = "";
                    int lenInv = invalidChars.length();
                    int xind;

                    for (xind = 0; xind < lenInv; xind++) {
                        sinvalidChars = sinvalidChars + (((xind > 0) ? " " : "") + invalidChars.charAt(xind));
                    }

                    message = ShowMessage.gi("MDMIns").resolve("UserAccount.HasInvalidChars2", new String[]{itemDescription, sinvalidChars},
                            null);

                    return false;
                }
            }
        }

        return true;
    }

    //
    // Accessors to fields
    //
    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String desc) {
        itemDescription = desc;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String value) {
        itemValue = value;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int iUserType) {
        userType = iUserType;
    }

    public int getMinimumLength() {
        return minimumLength;
    }

    public void setMinimumLength(int minLength) {
        minimumLength = minLength;
    }

    public int getMaximumLength() {
        return maximumLength;
    }

    public void setMaximumLength(int maxLength) {
        maximumLength = maxLength;
    }

    public String getValidChars() {
        return validChars;
    }

    public void setValidChars(String chars) {
        validChars = chars;
    }

    public String getValidSpecialChars() {
        return validSpecialChars;
    }

    public void setValidSpecialChars(String chars) {
        validSpecialChars = chars;
    }

    public String getInvalidChars() {
        return invalidChars;
    }

    public void setInvalidChars(String chars) {
        invalidChars = chars;
    }

    /**
     * Silent means no user interface is attached, and validate then uses the stored value instead
     * of a field.
     */
    public boolean isSilent() {
        return getUserInterface() == null;
    }
}
