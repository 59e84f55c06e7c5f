package com.ibm.lex.lap.isje;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the licence-agreement panel of the wizard installer runtime. It shows the licence
 * text (file named by property licenseFile, else property text) and lets the wizard go on only when
 * the licence is accepted: by option -W panelId.accepted=true, or by answering 1 on the console.
 * Anything else declines, and the wizard ends; a silent run needs the option.
 */
public class LAPanel extends WizardPanel {

    private String licenseFile = "";
    private String text = "";
    private boolean accepted;

    public String getLicenseFile() { return licenseFile; }
    public void setLicenseFile(String s) { licenseFile = s; }
    public String getText() { return text; }
    public void setText(String s) { text = s; }
    public boolean isAccepted() { return accepted; }
    public void setAccepted(boolean b) { accepted = b; }

    public String getDisplayText() {
        String f = resolveString(licenseFile);
        if (f != null && f.length() > 0 && new File(f).isFile()) {
            try {
                return new String(Files.readAllBytes(new File(f).toPath()));
            } catch (IOException e) {
                return "(cannot read licence " + f + ")";
            }
        }
        return resolveString(text);
    }

    /** Silent run: the licence must have been accepted by option, else the wizard ends. */
    public void execute(WizardBeanEvent event) {
        if (!accepted) {
            logEvent(this, "wrn", "licence agreement not accepted (silent run: -W " + getBeanId() + ".accepted=true)");
            getWizard().exit(1, "licence agreement not accepted");
        }
    }

    public boolean queryExit(WizardBeanEvent event) {
        if (!accepted && event.getUserInterface() instanceof ConsoleWizardUI) {
            String a = ((ConsoleWizardUI) event.getUserInterface()).readLine("Press 1 to accept the licence agreement, 2 to decline: ");
            accepted = a != null && a.trim().equals("1");
        }
        if (!accepted) {
            logEvent(this, "wrn", "licence agreement not accepted");
            getWizard().exit(1, "licence agreement not accepted");
        }
        return accepted;
    }
}
