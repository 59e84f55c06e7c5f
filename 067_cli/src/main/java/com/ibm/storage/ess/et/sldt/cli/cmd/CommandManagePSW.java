/*
 * Saves or removes a password held by PasswordManager for a given sfi and user under the working
 * directory, chosen by the "action" option.
 */
package com.ibm.storage.ess.et.sldt.cli.cmd;

import com.ibm.storage.ess.et.sldt.cli.CommandLine;
import com.ibm.storage.ess.et.sldt.cli.CommandParseException;
import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.util.PasswordManager;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import java.io.File;

public class CommandManagePSW extends CommandLine {
    /**
     * Rejects an sfi that fails Utils.checkSFIFormat with error 38 carrying the value; it runs
     * before the action check, so even a command without an action needs a well-formed sfi.
     */
    private void validateSFI() throws CommandParseException, ExcutionFailedException {
        String sfi = getOptionValue("sfi");
        if (!Utils.checkSFIFormat(sfi)) {
            throw new ExcutionFailedException(38, sfi);
        }
    }

    @Override
    public void excute() throws ExcutionFailedException, CommandParseException {
        String action = "";
        validateSFI();
        if (isOptionExist("action")) {
            action = getOptionValue("action");
            String sfi = getOptionValue("sfi");
            String user = getOptionValue("user");
            String pwd = getOptionValue("passwd");
            PasswordManager pwdMgr = new PasswordManager();
            pwdMgr.setSfi(sfi);
            pwdMgr.setUserName(user);
            File workdir = getWorkingDirectery();
            // With no working directory, the manager receives an empty path string.
            pwdMgr.setWorkDir(workdir == null ? "" : workdir.getAbsolutePath());

            // Add and change both save and need a non-empty passwd, otherwise parse error 13 names
            // the missing option; remove needs no password.
            if (action.equalsIgnoreCase("add") || action.equalsIgnoreCase("change")) {
                if (pwd == null || pwd.equals("")) {
                    throw new CommandParseException(13, "passwd", this);
                }
                pwdMgr.setPassword(pwd);
                pwdMgr.save();
            } else if (action.equalsIgnoreCase("remove")) {
                pwdMgr.removePwdFile();
            }

            Utils.printSucOnConsole(Utils.getMessage("CommandManagePSW.execute", action));
        }
    }
}
