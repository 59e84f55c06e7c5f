package com.ibm.storage.ia.actions;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

public class WritePasswordFile
    extends LogCustomCodeAction
{
    protected void doInstall(InstallerProxy ip)
        throws InstallException
    {
        String file = getVariable("$WPF_PASSWORD_FILE$");
        String user = getVariable("$WPF_USER$");
        String pass = getVariable("$WPF_PASSWORD$");

        /*
        *
        *       Generally, before writing a new password-file the old one is required to be saved as *.bak and deleted.
        *
        */

        try
        {
            FileService fs = (FileService) ip.getService(FileService.class);

            if ( fs.canRead(file) )
            {
                fs.copyFile(file, file + ".bak",true);
                fs.deleteFile(file);
            }
        }   catch ( ServiceException se )
            {
                // A failed backup or delete is only logged; the new file is still written
                // afterwards.
                getLogger().add(se);
            }

        DeEncryptPassword.writeFile(user,pass,file);
        getLogger().add("Successfully created " + file);
    }
}
