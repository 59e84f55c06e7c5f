package com.ibm.storage.ia.rules;

import com.ibm.storage.ia.helper.OSHelper;
import com.ibm.storage.ia.helper.ProcessReader;
import com.ibm.storage.ia.helper.ProcessReaderCallback;

/**
 * This class validates whether the output of db2ilist contains the DB2
 * instance name by processing the output line-wise. It will return true as
 * soon as the name is found and cancel all further checking. If the name
 * cannot be found false is returned.
 * 
 * 
 */
public class ValidateDB2Username extends LogCustomCodeRule {
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ia.rules.LogCustomCodeRule#doEvaluateRule()
     */
    @Override
    public boolean doEvaluateRule() {
        String command;
        String userName;

        // Windows runs db2ilist inside db2cmd and looks for the instance name. Elsewhere db2ilist
        // runs from the selected DB2 installation and the database user name is looked for.
        if (OSHelper.osWin) {
            // Get database instance name
            command = "db2cmd /c /w /i db2ilist";
            userName = getVariable("$DB2_INSTANCE_NAME$");
        } else {
            String db2Installation = getVariable("$DB2_INST_SELECTED$");
            command = db2Installation + "/instance/db2ilist";
            userName = getVariable("$DB_USERNAME$");
        }

        return checkExistence(command, userName);
    }

    /**
     * 
     * @param command
     *            command to execute
     * @param toCheckFor
     *            String that must match the output line to return true
     * @return true if the desired String was found within the command output
     */
    private boolean checkExistence(String command, final String toCheckFor) {

        // A one-element array lets the anonymous callback report the result through a final local.
        final Boolean[] retVal = new Boolean[] { false };

        ProcessReader.readProcessOutput(command, new ProcessReaderCallback() {
            public boolean onLineRead(String line) {
                // The whole trimmed line must equal the name, case-insensitively; a partial match
                // does not count. Returning false after the first match ends further checking.
                if (line.trim().equalsIgnoreCase(toCheckFor)) {
                    retVal[0] = true;
                    getLogger().add("Found DB2 instance: " + toCheckFor);
                    return false;
                } else {
                    return true;
                }
            }
        }, getLogger());

        // Stays false when no output line matches.
        return retVal[0];

    }

}
