package com.ibm.storage.ia.rules;

import com.ibm.storage.ia.helper.OSHelper;
import com.ibm.storage.ia.helper.ProcessReader;
import com.ibm.storage.ia.helper.ProcessReaderCallback;
import com.installshield.wizard.service.security.SecurityService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Returns true if the installer is run as Admin/Root.<br>
 * Uses the {@link SecurityService} to check if the current user has Admin/Root privileges. If the
 * {@link SecurityService} check fails, then on non-Windows systems the output of <i>/usr/bin/id</i> is checked.
 * 
 * 
 */
public class IsRoot extends LogCustomCodeRule
{
    /*
     * (non-Javadoc)
     * @see com.ibm.storage.ia.rules.LogCustomCodeRule#doEvaluateRule()
     */
    @Override
    public boolean doEvaluateRule()
    {
        // A one-element array, so the anonymous callback below can set the result despite
        // capturing only final locals.
        final Boolean[] retVal = new Boolean[]
        { false };

        boolean checkViaId = false;

        // try-catch block to make it run on environments without the
        // SecurityService available.
        try
        {
            // Any exception here, including an unavailable service, switches to the id fallback. A
            // plain false answer does not.
            SecurityService ss = (SecurityService) ruleProxy.getService(SecurityService.class);
            retVal[0] = ss.isCurrentUserAdmin();
        }
        catch (Exception e)
        {
            checkViaId = true;
            getLogger().debug("Something went wrong in the IA Admin Privileges Check. ", e);
        }

        // On Windows a failed service check leaves the result false.
        if (checkViaId && !OSHelper.osWin) // fall back to id on non-Windows systems
        {
            getLogger().debug("Tying via /usr/bin/id.");
            ProcessReader.readProcessOutput("/usr/bin/id", new ProcessReaderCallback()
            {
                public boolean onLineRead(String line)
                {
                    getLogger().debug("ReadLine: " + line);
                    // Takes the first "uid=<digits>" in the line. For example, "uid=0(root)
                    // gid=0(root)" gives 0. Only uid 0 counts as root.
                    Pattern p = Pattern.compile("uid\\s*=\\s*(\\d+).*");
                    Matcher m = p.matcher(line);
                    if (m.find())
                    {
                        getLogger().debug("Found uid: " + m.group(1));
                        int uid = new Integer(m.group(1)).intValue();
                        if (uid == 0)
                        {
                            getLogger().debug("uid == 0 -> true");
                            retVal[0] = true;
                        }
                        else
                        {
                            getLogger().debug("uid != 0 -> false");
                        }
                        // The first line carrying a uid ends the scan, whatever its value.
                        return false;
                    }
                    return true;
                }
            }, getLogger());
        }

        // Existing abort text gets a newline before the localized Reason is appended.
        if (!retVal[0])
        {
            String reason = getVariable("$ABORT_INSTALL_REASON$");
            reason = (reason == null) ? "" : reason;
            reason += (reason.length() > 0) ? "\n" : "";
            setVariable("$ABORT_INSTALL_REASON$", reason + getLocale("Reason"));
        }

        getLogger().debug("Returning: " + retVal[0]);
        return retVal[0];
    }
}
