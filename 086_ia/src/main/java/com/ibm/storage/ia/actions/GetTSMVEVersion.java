/*
 * Runs vmcli -version as the $USERNAME$ user through sudo and stores in $TSMVERSION$ the last
 * four-part dotted number found on its TivoliDataProtectionForVMware line. A non-zero exit stores
 * an empty string, while an exception is logged and leaves the variable unset.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetTSMVEVersion extends LogCustomCodeAction {

    @Override
    protected void doInstall(InstallerProxy ip) throws InstallException {

        String tsmVersion = "";
        String username = getVariable("$USERNAME$");
        // the user name is handed to the shell as a positional parameter
        String[] command = new String[] { "/bin/sh", "-c",
                "sudo -u \"$1\" /opt/tivoli/tsm/tdpvmware/common/scripts/vmcli -version", "sh", username };
        try {
            Process task = Runtime.getRuntime().exec(command);
            // The exit code is awaited before stdout is read; only a zero exit lets the output be
            // scanned.
            int exitVal = task.waitFor();
            InputStream stdinDir = task.getInputStream();
            InputStreamReader isrDir = new InputStreamReader(stdinDir);
            BufferedReader brDir = new BufferedReader(isrDir);
            String line;
            if ( exitVal == 0 ) {
                while ((line = brDir.readLine()) != null) {
                // When several lines carry the marker, the last one wins.
                if (line.contains("TivoliDataProtectionForVMware")) {
                    tsmVersion = line;
                }
                }
            } else {
                getLogger().add("Could not get the version information of Tivoli Storge Manager for Virtual Environments");
            } 

        Pattern p = Pattern.compile("\\d+\\.\\d+\\.\\d+\\.\\d+");
        Matcher m = p.matcher(tsmVersion);
        String version = "";
        while ( m.find() ) {
            version = m.group();
        }

        setVariable("$TSMVERSION$", version);

        } catch (Exception e) {
            getLogger().add(e);
            getLogger().add("Could not get the version information of Tivoli Storge Manager for Virtual Environments");
        }     

        }
}
