package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: base of a custom panel (a Swing panel of the installer window).
 */
public abstract class CustomCodePanel extends javax.swing.JPanel {

    private static final long serialVersionUID = 1L;

    /** The proxy of the panel being shown; the installer sets it before setupUI. */
    public static CustomCodePanelProxy customCodePanelProxy;

    private boolean nextButtonEnabled = true;

    public void setNextButtonEnabled(boolean b) { nextButtonEnabled = b; }
    public boolean isNextButtonEnabled() { return nextButtonEnabled; }

    public abstract boolean setupUI(CustomCodePanelProxy proxy);
    public boolean okToContinue() { return true; }
    public boolean okToGoPrevious() { return true; }
    public void panelIsDisplayed() { }
    public String getTitle() { return getClass().getSimpleName(); }
}
