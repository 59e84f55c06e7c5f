package com.installshield.wizard;

/**
 * Stand-in for the wizard installer runtime: a visual wizard step. The stand-in has no window: it
 * calls entered, prints the panel (title, description, text), lets the panel check its input with
 * queryExit, then calls exited.
 */
public class WizardPanel extends WizardBean {

    public static final int NONE = 0;
    public static final int SHOW_NEXT = 1;
    public static final int SHOW_BACK = 2;
    public static final int SHOW_CANCEL = 4;

    private String title = "";
    private String description = "";
    private boolean entered;
    private int navigationOptions = SHOW_NEXT | SHOW_BACK | SHOW_CANCEL;
    private WizardPanelImpl impl = new WizardPanelImpl(this);

    public String getTitle() { return title; }
    public void setTitle(String t) { title = t; }
    public String getDescription() { return description; }
    public void setDescription(String d) { description = d; }

    public boolean isEntered() { return entered; }
    public void setEntered(boolean e) { entered = e; }

    public int getNavigationOptions() { return navigationOptions; }
    public void setNavigationOptions(int n) { navigationOptions = n; }

    public WizardPanelImpl getWizardPanelImpl() { return impl; }

    /** Whether the wizard shows this panel at all. */
    public boolean queryEnter(WizardBeanEvent event) { return true; }
    public boolean entered(WizardBeanEvent event) { return true; }
    /** The panel may refuse to let the wizard go on (input not valid). */
    public boolean queryExit(WizardBeanEvent event) { return true; }
    public void exited(WizardBeanEvent event) { }

    public void propertyChanged(String property) { }

    /** Runs instead of showing the panel when the wizard has no user interface (silent run). */
    public void execute(WizardBeanEvent event) { }

    /** The lines the console shows for this panel. */
    public String getDisplayText() {
        return "";
    }
}
