/*
 * Collects a vCenter server hostname, username and password at the installer console and saves
 * them as installer variables. doSetup reads the prompt texts, the description and an optional
 * hostname default. doExecuteConsoleAction prints the description, asks for the three values in
 * order through getInput, then writes them out. doSetup must run first, because getInput calls
 * isEmpty on hostnameDefault.
 */
package com.ibm.storage.ia.consoleactions;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.PreviousRequestException;

public class ConsoleInputRegisterPlugin extends LogCustomCodeConsoleAction {

    private String description;

    private String promptHostname;

    private String promptUsername;

    private String promptPassword;

    private String vCenterHostname = "";

    private String vCenterUsername = "";

    private String vCenterPassword = "";
    
    private String hostnameDefault;

    public boolean doSetup() {

        promptHostname = this.getVariable("$VCENTER_HOSTNAME_PROMPT$", "Enter the vCenter Server Hostname");
        promptUsername = this.getVariable("$VCENTER_USERNAME_PROMPT$", "Enter the vCenter Server Username");
        promptPassword = this.getVariable("$VCENTER_PASSWORD_PROMPT$", "Enter the vCenter Server Password");
        description = this.getVariable("$VCENTER_REGISTRATION_DESCRIPTION$", "");
        hostnameDefault = this.getVariable("VCENTER_HOSTNAME", "");
        return true;
    }

    public void doExecuteConsoleAction() throws PreviousRequestException {

        ConsoleUtils cu = (ConsoleUtils) cccp.getService(ConsoleUtils.class);

        cu.wprintln(description);
        cu.wprintln("\n");

        // If any prompt throws PreviousRequestException, it propagates before the setVariable
        // calls, so the three $VCENTER_*$ variables are left unchanged.
        getInput(cu);

        this.setVariable("$VCENTER_HOSTNAME$", vCenterHostname);
        this.setVariable("$VCENTER_USERNAME$", vCenterUsername);
        this.setVariable("$VCENTER_PASSWORD$", vCenterPassword);

    }

    private void getInput(ConsoleUtils cu) throws PreviousRequestException {

        // An empty default, which is the fallback when VCENTER_HOSTNAME is unset, gives a required
        // prompt with no preset value.
        if (hostnameDefault.isEmpty()) {
            vCenterHostname = cu.promptAndGetValue(promptHostname, true);
            cu.wprint("\n");
        } else {
            vCenterHostname = cu.promptAndGetValueWithDefaultValue(promptHostname, hostnameDefault);
            cu.wprint("\n");
        }
        
        vCenterUsername = cu.promptAndGetValue(promptUsername, true);
        cu.wprint("\n");

        // The password is read through the sensitive-information prompt rather than
        // promptAndGetValue.
        vCenterPassword = cu.promptAndGetSensitiveInformation(promptPassword);
        cu.wprint("\n");

    }

}
