package com.ibm.storage.ia.rules;

import com.ibm.storage.ia.helper.OSHelper;
import com.ibm.storage.ia.helper.ProcessReader;
import com.ibm.storage.ia.helper.ProcessReaderCallback;

/**
 * Check if the username has been defined or whether the user exists in the
 * system (if the installation OS is not Windows).
 * 
 * 
 */
public class ValidateDBUsername extends LogCustomCodeRule {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ia.rules.LogCustomCodeRule#doEvaluateRule()
     */
    @Override
    public boolean doEvaluateRule() {
        // substitute resolves the variable directly, without getVariable's logging.
        String userName = substitute("$DB_USERNAME$");
        String MSG_emptyUsername = getLocale("EmptyUsername");
        String MSG_nonExistingUsername = getLocale("UserNotExits");
        String returnMessage = "";
        // With "cloudscape" (Derby), a user missing from /etc/passwd is accepted. An empty name is
        // still rejected.
        boolean derby = substitute("$DB_TYPE$").equalsIgnoreCase("cloudscape");

        boolean notValid = false;

        // We check for non-existing users only if OS is not windows
        boolean userExists = false;
        // Only user names listed in the local /etc/passwd are seen.
        if (!OSHelper.osWin) {
            final String command = "cut -d: -f1 /etc/passwd";
            userExists = checkExistence(command, userName);
            // If OS is Windows, it will be true
        } else {
            userExists = true;
        }

        // Both failures can apply at once, and each message ends with a newline.
        if (userName.length() == 0) {
            returnMessage += MSG_emptyUsername + "\n";
            notValid = true;
        }
        if (!userExists && !derby) {
            returnMessage += MSG_nonExistingUsername + "\n";
            notValid = true;
        }

        // Written even when valid, so an earlier error message is reset to "".
        ruleProxy.setVariable("$DB_WRONG_USERNAME_MSG$", returnMessage);
        return notValid;
    }

    /**
     * Checks for the existence of the given user by scanning the output of
     * the given command.
     * 
     * @param command
     *            command to execute on the system
     * @param toCheckFor
     *            String that must match the output line to return true
     * @return true if the desired String was found within the command output
     */
    private boolean checkExistence(final String command, final String toCheckFor) {
        final Boolean[] retVal = new Boolean[] { false };

        ProcessReader.readProcessOutput(command, new ProcessReaderCallback() {
            public boolean onLineRead(String line) {
                // The whole trimmed line must equal the name, case-insensitively.
                if (line.trim().equalsIgnoreCase(toCheckFor)) {
                    retVal[0] = true;
                    getLogger().add("Found DB user name: " + toCheckFor);
                    return false;
                } else {
                    return true;
                }
            }
        }, getLogger());

        return retVal[0];
    }
}
