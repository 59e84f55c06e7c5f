package com.ibm.storage.ia.rules;

import com.ibm.storage.ia.helper.OSHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Check if the entered database path is a valid db2 path. Returns true and
 * sets $DB_WRONG_DB2PATH_MSG$ if it is not.
 * 
 */
public class ValidateDB2StoragePath extends LogCustomCodeRule {
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ia.rules.LogCustomCodeRule#doEvaluateRule()
     */
    @Override
    public boolean doEvaluateRule() {
        Matcher m;
        Pattern p;
        // The Windows message is the default and is replaced for other platforms below.
        String errorMsg = getLocale("ErrorWindows");

        // Get database storage path
        String databasePath = getVariable("$DB2_STORAGE_PATH$");
        // An unset path passes this rule (false) without setting a message.
        if (databasePath == null) {
            getLogger().add("Storage disk/path invalid!");
            return false;
        } else {
            getLogger().add("Entered storage disk/path: " + databasePath);
            // Windows accepts drive letters each followed by a comma. "C:,D:" becomes "C:,D:," and
            // matches, while "C:\db" does not.
            String pattern = "^([a-zA-Z]:,)+";
            if (!OSHelper.osWin) {
                // Other platforms accept one absolute path of word characters, backslashes or
                // dots, e.g. "/db2/data,". A second comma-separated path does not match.
                pattern = "^(/[\\w_\\\\.]+)+,";
                errorMsg = getLocale("ErrorLinux");
            }
            p = Pattern.compile(pattern); // compile a regular expression
            // The appended comma gives the last entry the terminator the patterns require.
            databasePath = databasePath.concat(","); // add comma as the
            // terminator the
            // patterns expect
            m = p.matcher(databasePath); // match the pattern against the
            // storage path
            getLogger().add("Regex matcher for entered storage disk/path:: ");
            getLogger().add(m.toString());
            if (!m.matches()) {
                ruleProxy.setVariable("$DB_WRONG_DB2PATH_MSG$", errorMsg);
            }
        }
        return !m.matches();
    }
}
