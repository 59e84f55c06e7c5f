package com.installshield.wizard.awt;

import com.installshield.wizard.NavigationController;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardUI;

import java.awt.Button;

/**
 * Stand-in for the wizard installer runtime: AWT user interface; it holds the navigation buttons
 * that beans relabel. The console stand-in does not open it.
 */
public class AWTWizardUI implements WizardUI {

    private final Wizard wizard;
    private final NavigationController nav = new NavigationController(new Button("Next >"), new Button("< Back"), new Button("Cancel"));

    public AWTWizardUI(Wizard wizard) { this.wizard = wizard; }

    public NavigationController getNavigationController() { return nav; }
    public Wizard getWizard() { return wizard; }
    public void setBusy(String message) { System.out.println("[busy] " + message); }
    public void displayUserMessage(String title, String message, int type) { System.out.println(title + ": " + message); }

    private boolean stopped;

    public void setStopped(boolean stopped) { this.stopped = stopped; }
    public boolean isStopped() { return stopped; }
}
