/*
 * Returns true when the services file named by $SYSTEM_SERVICES$ already lists $DB_PORT$ on an
 * uncommented line and $DB_UPDATE_BOOLEAN_1$ is "1". The file is printed through cat, or through
 * cmd.exe more on Windows, and each trimmed line is matched until the first hit stops the read.
 */
package com.ibm.storage.ia.rules;

import com.ibm.storage.ia.helper.OSHelper;
import com.ibm.storage.ia.helper.ProcessReader;
import com.ibm.storage.ia.helper.ProcessReaderCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class validates whether the choosen DB port is already used or not.
 * 
 *
 */
public class ValidateDatabasePort extends LogCustomCodeRule
{
    /*
     * (non-Javadoc)
     * @see com.ibm.storage.ia.rules.LogCustomCodeRule#doEvaluateRule()
     */
    @Override
    public boolean doEvaluateRule()
    {
        String dbDriverPort = getVariable("$DB_PORT$");
        // An unset variable is null and throws NullPointerException, which the base evaluateRule
        // turns into false.
        boolean db2NewInstall = getVariable("$DB_UPDATE_BOOLEAN_1$").equals("1");
        // The digit lookarounds keep 5000 from matching inside 50000, and [^#]* requires the port
        // to come before any '#'. For port 5000, the line "db2c 50000/tcp # 5000" does not match.
        String pattern = "^[^#]*(?<!\\d)" + dbDriverPort + "(?!\\d).*"; // match lines containing the port before any comment

        final String servicesDir = getVariable("$SYSTEM_SERVICES$");
        final Pattern p = Pattern.compile(pattern);

        StringBuilder commandList = new StringBuilder();

        if (OSHelper.osWin)
        {
            commandList.append("cmd.exe ");
            commandList.append("/c ");
            commandList.append("more " + servicesDir);
        }
        else
        {
            commandList.append("cat ");
            commandList.append(servicesDir);
        }

        final Boolean[] dbDriverPortExists = new Boolean[]
        { false };

        ProcessReader.readProcessOutput(commandList.toString(), new ProcessReaderCallback()
        {
            public boolean onLineRead(String line)
            {
                Matcher m = p.matcher(line.trim());
                if (m.matches())
                {
                    getLogger().add("Port in " + servicesDir + " already in use: " + line.trim());

                    dbDriverPortExists[0] = true;
                    return false;
                }

                return true;
            }
        }, getLogger());

        // A port that is found without the update flag still gives false.
        return dbDriverPortExists[0] && db2NewInstall;
    }
}
