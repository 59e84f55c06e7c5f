package com.ibm.itcins.ssgcs.panels;

import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.mdm.panels.NameValidator;

import java.io.File;

/**
 * Checks a path in one of two ways, chosen by validateType: as an existing regular file ("use") or
 * as an absolute path ("generate"). Both comparisons ignore case.
 */
public class ExistingFileOrAbsPathValidator extends NameValidator {

    public String VALIDATE_AS_EXISTING = "use";
    public String VALIDATE_AS_ABS_PATH = "generate";

    private String validateType;



    public ExistingFileOrAbsPathValidator() {
        super();
    }



    public ExistingFileOrAbsPathValidator(String name, String validateType) {
        this();
        setItemValue(name);
        this.validateType = validateType;
    }



    /**
     * A type matching neither constant applies no check, so the value passes. On failure the
     * reason is left in message.
     */
    public boolean isValueValid() {
        String value;
        File file;

        // Assume the value is valid until a check fails.
        boolean returnValue = true;

        try {
            value = getItemValue();
            if (value == null) {
                value = "";
            }
            value = value.trim();

            // Determine what check the user wants done.  Is this file supposed to exist, or does it need an absolute path?
            if (!isSilent()) {
                // With a user interface, the field's validator data replaces any type given to the
                // constructor. In silent mode the constructor value is kept.
                validateType = resolveString(getField().getValidatorData());
            }

            // Create a file object for what the user specified.
            file = new File(value);

            // What checks do we need to have applied to this field?
            if (validateType.equalsIgnoreCase(VALIDATE_AS_EXISTING)) {
                // isFile is false for a directory as well as for a missing path.
                if (!file.isFile()) {
                    message = ShowMessage.gi("MDMIns")
                                         .resolve("ExistingFileValidator.NotExistingFile", new String[] { value }, null);
                    returnValue = false;
                }
            } else if (validateType.equalsIgnoreCase(VALIDATE_AS_ABS_PATH)) {
                if (!file.isAbsolute()) {
                    message =
                            ShowMessage.gi("MDMIns").resolve("AbsolutePathValidator.InvalidAbsoluteFilePath", new String[] { value }, null);
                    returnValue = false;
                }
            }
        } catch (SecurityException e) {
            ShowMessage.printStack(e);
            message = ShowMessage.gi("MDMIns").resolve("ICAInstall.error.securityViolation", null, null);
            // A security exception is reported as fatal, not as an ordinary invalid entry.
            ShowMessage.gi("MDMIns").fatalError(this, "", CODE_ERROR_SECURITY_VIOLATION, message, null, null);
            returnValue = false;
        }

        // Report whether the value is valid; the error message is kept in the message field.
        return returnValue;
    }

    public static final int CODE_ERROR_SECURITY_VIOLATION = 1014;
}
