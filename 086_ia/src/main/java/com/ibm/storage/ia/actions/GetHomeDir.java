/*
 * Resolves the home directory of the $USERNAME$ user with a shell snippet and stores the first
 * line it prints in $USER_HOMEDIR$; errors are only logged.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GetHomeDir extends LogCustomCodeAction {

    @Override
    protected void doInstall(InstallerProxy ip) throws InstallException {

            String username = getVariable("$USERNAME$");

            // the user name is handed to the shell as a positional parameter
            String preCommand = "if [ -z \"$1\" ]; then echo ~; else "
                    + "h=$(getent passwd -- \"$1\" | cut -d: -f6); echo \"${h:-~$1}\"; fi";

            String[] command = new String[] { "/bin/sh", "-c", preCommand, "sh", username };
            try {
                Process task = Runtime.getRuntime().exec(command);
                InputStream stdinDir = task.getInputStream();
                InputStreamReader isrDir = new InputStreamReader(stdinDir);
                BufferedReader brDir = new BufferedReader(isrDir);
                // Only the first output line is read; if the snippet prints nothing, homedir is
                // null.
                String homedir = brDir.readLine();
                getLogger().add("home directory of " + username + ":" + homedir);

                setVariable("$USER_HOMEDIR$", homedir);
            } catch (Exception e) {
                getLogger().add(e);
            }

        }

}
