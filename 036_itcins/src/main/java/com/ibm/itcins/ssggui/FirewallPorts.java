/*
 * Opens or closes firewall ports by running AppServer/bin/firewall_ports.sh under the SSGCS
 * install path with --operation on or off, chosen by the close property. The opening pass is
 * skipped when WizardActionInstallationStatus is nonzero or
 * ICASoftwareObjectUtils.successInstall() is false, while the closing pass ignores both checks.
 * The exit code and error text become log messages, and every failure is logged, never thrown, so
 * the wizard continues.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.UNIXUtl;
import com.ibm.itcins.ica1.utils.Utilities;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.util.StringTokenizer;

/**
 * Configure the firewall for SSG
 */
public class FirewallPorts extends WizardAction
{
    /**
     * True selects the "off" operation and bypasses the install-status checks; false selects "on".
     */
    protected boolean close;

    public boolean getClose()
    {
        return close;
    }
    public void setClose( boolean close )
    {
        this.close = close;
    }
    /*
     * Run the configuration script
     */
    public void execute(WizardBeanEvent event)
    {
        // Do not execute if there is a dependencyFailure
        if (!getClose() &&
            (ICAInstGlobals.getInt( "WizardActionInstallationStatus", 0) != 0))
            return;
        // A failed product install also stops only the opening pass.
        if (!getClose() && !ICASoftwareObjectUtils.successInstall())
            return;
        String SSGCSInstallPath = SSGCSActions.instantiate().getSSGCSInstallPath();
        // if SSGCSInstallPath is empty we can't run this action
        if ((SSGCSInstallPath == null)||(SSGCSInstallPath.length() == 0))
            return;
        // Builds the script path by joining it under the install directory.
        String firewall = Utilities.concatenateDirFile(
            SSGCSInstallPath,"/AppServer/bin/firewall_ports.sh");
        String operation, title;
        if (getClose())
        {
            operation = "off";
            title = ShowMessage.gi( "ICAIns" ).resolve(
                "FirewallPorts.title_off",null,null);
        }
        else
        {
            operation = "on";
            title = ShowMessage.gi( "ICAIns" ).resolve(
                "FirewallPorts.title_on",null,null);
        }
        ShowMessage.gi( "ICAIns" ).setWizardTitle(title);
        // The operation string picks the message key, for example FirewallPorts.BusyMessage_on.
        String s = ShowMessage.gi( "ICAIns" ).resolve(
                "FirewallPorts.BusyMessage_"+operation,null,null);
        // The busy indicator is shown only when installationType is not 2, and an unset global
        // counts as 2; the message is logged either way.
        if (ICAInstGlobals.getInt("installationType", 2) != 2)
            event.getUserInterface().setBusy(s);
        ShowMessage.writeLogOutput(s);
        // Run the command
        ProcUtl procUtl = new ProcUtl();
        StringBuffer errorOutput =new StringBuffer();
        int ec = -1;
        try
        {
            UNIXUtl pu = new UNIXUtl();
            // Execute permission is set before the run so the script can be started directly.
            pu.setExecutePermisions(firewall);
            String cmdArr[] = {firewall,"--operation",operation};
            ICAInstGlobals.getWizard().getWizardLog().logEvent(this,"dbg","Firewall ports command:"+ICAStringUtils.arrayToString(cmdArr));
            // errorOutput collects the script's error text, which is logged below and parsed when
            // the exit code is 20.
            ec = procUtl.execcmd(cmdArr,true, null, null, errorOutput);
            ICAInstGlobals.getWizard().getWizardLog().logEvent(this,"dbg","Firewall ports command error:"+errorOutput.toString());
            if (ec != 0)
            {
                String key = "";
                String value="";
                // Exit code 10 logs a usage warning; nonzero codes other than 10 and 20 log
                // nothing.
                if (ec == 10)
                    ShowMessage.writeLogOutput("wrn",
                            ShowMessage.gi("ICAIns").resolve("FirewallPorts.DisplayUsage",null,null));
                else if (ec == 20)
                {
                    // Example: error text "could not be enabled\nport A\nport B" gives key
                    // FirewallPorts.ErrorOpening and value " port A port B", which is passed as
                    // the message argument; a first line with neither word is used as the message
                    // key itself.
                    StringTokenizer st = new StringTokenizer(
                        errorOutput.toString(),"\n");
                    if (st.hasMoreTokens())
                    {
                        key = st.nextToken();
                        if (key.indexOf("enabled") >= 0)
                            key="FirewallPorts.ErrorOpening";
                        else if (key.indexOf("disabled") >= 0)
                            key="FirewallPorts.ErrorClosing";
                    }
                    while (st.hasMoreTokens())
                    {
                        value+=" "+st.nextToken();
                    }
                    // With empty error text the key stays "", and no warning is written.
                    if (key.length() > 0)
                    {
                        if (value.length() > 0 )
                            ShowMessage.writeLogOutput("wrn",
                                ShowMessage.gi("ICAIns").resolve(key,new String[] {value},null));
                        else
                            ShowMessage.writeLogOutput("wrn",
                                ShowMessage.gi("ICAIns").resolve(key,null,null));
                    }
                }
            }
            else
                ShowMessage.writeLogOutput(
                    ShowMessage.gi( "ICAIns" ).resolve( "FirewallPorts.Ports_"+operation,null, null )
                );
        }
        catch (Exception e)
        {
            // Exceptions from the permission change or the run become a warning keyed by the
            // operation, e.g. FirewallPorts.Exception_off.
            ShowMessage.writeLogOutput("wrn",
                ShowMessage.gi("ICAIns").resolve("FirewallPorts.Exception_"+operation,new String[] {e.toString()},null));
        }
        ShowMessage.gi( "ICA2" ).setWizardTitle(null);
        return;
    }
}
