/*
 * Looks up $GETUSERHOMEDIR_USERNAME$ in the passwd-format file named by $GETUSERHOMEDIR_PWFILE$
 * and sets $GETUSERHOMEDIR_USERHOMEDIR$ to that user's home field, but only when that path is an
 * existing directory. An unknown user, a missing directory or any exception is logged and leaves
 * the variable untouched.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Reads a passwd-file to check if the given user exists and outputs the relevant user directory.
 * 
 */
public class GetUserHomeDir extends LogCustomCodeAction {
    
    @Override
    protected void doInstall(InstallerProxy ip) throws InstallException {
        String pwfile = getVariable("$GETUSERHOMEDIR_PWFILE$");
        getLogger().add("Password file = " + pwfile, Logger.MsgType.DBG);
        String username  = getVariable("$GETUSERHOMEDIR_USERNAME$");
        getLogger().add("User name to search for = " + username, Logger.MsgType.DBG);
        
        try {
            BufferedReader br = new BufferedReader(new FileReader(new File(pwfile)));
            String line = "";
            while((line = br.readLine()) != null) {
                // Matching the name plus a colon keeps "bob" from matching a "bobby" entry; the
                // first matching line is used.
                if(line.startsWith(username + ":")) {
                    // found user name
                    getLogger().add("User name found.", Logger.MsgType.DBG);
                    break;
                }
            }
            br.close();
            // line is null only when the loop reached the end of the file without a break.
            if(line == null) {
                getLogger().add("User name not found!", Logger.MsgType.ERROR);
                return;
            }
            String[] elements = line.split(":"); 
            // Index 5 is the sixth field, the home directory: "bob:x:1000:1000::/home/bob:/bin/sh"
            // gives /home/bob; a line with fewer fields throws and is only logged.
            String userhome = elements[5];
            getLogger().add("User home directory = " + userhome, Logger.MsgType.DBG);

            if(!new File(userhome).isDirectory()) {
                getLogger().add("User home directory doesn't exist!", Logger.MsgType.ERROR);
                return; // stop here!
            }
            
            setVariable("$GETUSERHOMEDIR_USERHOMEDIR$", userhome);
        } catch (Exception e) {
            getLogger().add(e);
        }
    }
}
