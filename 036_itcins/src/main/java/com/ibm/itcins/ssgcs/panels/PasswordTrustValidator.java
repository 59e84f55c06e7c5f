package com.ibm.itcins.ssgcs.panels;

import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.mdm.panels.NameValidator;

/**
 * Trust file password validator.
 * 
 */
public class PasswordTrustValidator extends NameValidator {

    /**
     * Creates a new instance of the {@code PasswordTrustValidator} class.
     * 
     * @param itemValue
     *            The password value to validate.
     */
    public PasswordTrustValidator(String itemValue) {
        this();
        setItemValue(itemValue);
    }



    /**
     * Creates a new instance of the {@code PasswordTrustValidator} class.
     */
    public PasswordTrustValidator() {
        // These rules are checked by NameValidator: at least 6 characters, only ASCII letters,
        // digits, hyphen and underscore, and no spaces.
        setItemDescription(ShowMessage.gi("Ins").resolve("TrustFilePasswordValidator.TrustFilePasswordDescription", null, null));

        // set the min and max number of chars allowed
        setMinimumLength(6);
        // Integer.MAX_VALUE leaves the length with no practical upper bound.
        setMaximumLength(Integer.MAX_VALUE);

        // set the list of valid chars
        setValidChars("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");

        // set the list of valid special chars
        setValidSpecialChars("-_");

        // set the list of chars not allowed
        setInvalidChars(" ");
    }
}
