/*
 * Runs stat through the shell to get the name of the user owning the path in $FILE_NAME$ and
 * stores it in $FILEOWNER$; failures are only logged.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GetOwnerOfFile extends LogCustomCodeAction {

    @Override
    protected void doInstall(InstallerProxy ip) throws InstallException {
        String pathToFile = getVariable("$FILE_NAME$");
        // the path is handed to the shell as a positional parameter
        String preCommand = "stat -c %U \"$1\"";
        
        String[] command = new String[] {
            "/bin/" + OSHelper.getScriptExtension(),
            "-c", preCommand, "stat", pathToFile
        };
        
        try {
            Process task = Runtime.getRuntime().exec(command);
            InputStream stdinDir = task.getInputStream();
            InputStreamReader isrDir = new InputStreamReader(stdinDir);
            BufferedReader brDir = new BufferedReader(isrDir);
            // Only the first output line is used; if stat prints nothing on stdout, as for a
            // missing path, owner is null.
            String owner = brDir.readLine();
            getLogger().add("owner of " + pathToFile + ":" + owner);
            
            setVariable("$FILEOWNER$", owner);
        } catch (Exception e) {
            getLogger().add(e);
        }

    }
}
