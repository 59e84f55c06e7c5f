package com.ibm.storage.ia.rules;

import com.ibm.storage.ia.helper.OSHelper;
import com.ibm.storage.ia.helper.ProcessReader;
import com.ibm.storage.ia.helper.ProcessReaderCallback;

/**
 * Rule that passes unless the installer runs on Solaris outside the global zone.
 */
public class IsGlobalZone extends LogCustomCodeRule
{
    /* (non-Javadoc)
     * @see com.ibm.storage.ia.rules.LogCustomCodeRule#doEvaluateRule()
     */
    @Override
    public boolean doEvaluateRule()
    {
        // Only Solaris is checked; every other platform passes without starting a process.
        if (OSHelper.osSolaris)
        {
            boolean isGlobZ = isGlobalZone();
            if (!isGlobZ)
            {
                // The localized reason is appended to any existing abort reason, one per line. For
                // example, "A" becomes "A\n" plus Reason.
                String reason = getVariable("$ABORT_INSTALL_REASON$");
                reason = (reason == null) ? "" : reason;
                reason += (reason.length() > 0) ? "\n" : "";
                setVariable("$ABORT_INSTALL_REASON$", reason + getLocale("Reason"));
            }
            return isGlobZ;
        }
        return true; 
    }

    /**
     * Checks if the current zone is the global zone; non-solaris systems will always return false!
     * @return true if the current zone is found to be the global zone
     */
    private boolean isGlobalZone()
    {
        // A one-element array lets the anonymous callback, which can only capture final locals,
        // report its result.
        final Boolean[] retVal = new Boolean[]
        { false };

        ProcessReader.readProcessOutput("zonename", new ProcessReaderCallback()
        {
            public boolean onLineRead(String line)
            {
                // zonename prints the current zone's name; the comparison is trimmed and
                // case-insensitive.
                if (line.trim().equalsIgnoreCase("global"))
                {
                    retVal[0] = true;
                    getLogger().add("got line: " + line.trim());
                    return false;
                }
                return true;
            }
        }, getLogger());

        return retVal[0];
    }
}
