/*
 * Collects the names of /etc/passwd entries whose line contains /home and stores them, each
 * followed by a semicolon, in $LINUX_USERNAMES$; for example users a and b give "a;b;".
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GetLinuxUsers extends LogCustomCodeAction {

    @Override
    protected void doInstall(InstallerProxy ip) throws InstallException {
        
        // grep matches /home anywhere in the line, not only in the home field, and cut keeps the
        // first colon-separated field, the user name.
        String preCommand = "cat /etc/passwd | grep \"/home\" |cut -d: -f1";
        
        String[] command = new String[] {
            "/bin/" + OSHelper.getScriptExtension(),
            "-c", preCommand 
        };
        StringBuilder result = new StringBuilder();
        getLogger().add("Get a list of all current Linux usernames with home directory..");
        
        try {
            Process task = Runtime.getRuntime().exec(command);
            int exitVal = task.waitFor();
            InputStream stdinDir = task.getInputStream();
            InputStreamReader isrDir = new InputStreamReader(stdinDir);
            BufferedReader brDir = new BufferedReader(isrDir);
            String line;
            // On a non-zero exit nothing is read, and the variable is still set, to an empty
            // string.
            if (exitVal == 0) {
                while ((line = brDir.readLine()) != null) {
                   result.append(line + ";");
                }
            } else {
                getLogger().add("Could not get a list of all linux users, error executing command");
            }
            System.out.println(result);
            getLogger().add("Current Linux Users with home directory:" + result);
            setVariable("$LINUX_USERNAMES$", result.toString());

        } catch (Exception e) {
            getLogger().add(e);
        }
    }

    
}
