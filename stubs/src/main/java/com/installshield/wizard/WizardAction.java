package com.installshield.wizard;

/**
 * Stand-in for the wizard installer runtime: a non-visual wizard step whose execute runs when the
 * wizard reaches it. The runnable state carries cancel and status text while it runs.
 */
public class WizardAction extends WizardBean {

    private RunnableWizardBeanState state = new RunnableWizardBeanState();
    private com.installshield.wizardx.progress.StandardProgressRenderer progressRenderer;

    public void execute(WizardBeanEvent event) {
    }

    public RunnableWizardBeanState getState() { return state; }

    public void setProgressRenderer(com.installshield.wizardx.progress.StandardProgressRenderer r) { progressRenderer = r; }
    public com.installshield.wizardx.progress.StandardProgressRenderer getProgressRenderer() { return progressRenderer; }
}
