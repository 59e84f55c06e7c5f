package com.installshield.wizard;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.net.URL;

/**
 * Stand-in for the wizard installer runtime: base of every wizard bean (panel, action). A bean
 * belongs to one wizard, has an id within its tree, and reaches the wizard's services, string
 * resolution and log through it.
 */
public class WizardBean {

    private String beanId;
    private Wizard wizard;
    private WizardBeanCondition condition;
    private boolean active = true;
    private final java.util.Hashtable<Object, Object> extendedProperties = new java.util.Hashtable<Object, Object>();

    public String getBeanId() { return beanId; }
    public void setBeanId(String id) { beanId = id; }

    public Wizard getWizard() { return wizard; }
    public void setWizard(Wizard w) { wizard = w; }

    public WizardBeanCondition getCondition() { return condition; }
    public void setCondition(WizardBeanCondition c) {
        condition = c;
        if (c != null) c.setWizardBean(this);
    }

    /** Properties of the bean that have no accessor of their own. */
    public java.util.Dictionary<Object, Object> getExtendedProperties() { return extendedProperties; }

    public boolean isActive() { return active; }
    public void setActive(boolean a) { active = a; }

    /** A bean runs only when it is active and its condition (if any) holds. */
    public boolean isConditionTrue() {
        return active && (condition == null || condition.evaluateTrueCondition());
    }

    public WizardServices getServices() { return wizard == null ? null : wizard.getServices(); }

    public Object getService(String name) throws ServiceException {
        return getServices().getService(name);
    }

    public String resolveString(String s) { return wizard == null ? s : wizard.getServices().resolveString(s); }

    public URL getResource(String name) { return wizard == null ? getClass().getResource(name) : wizard.getResource(name); }

    public WizardTree getWizardTree() { return wizard == null ? null : wizard.getWizardTree(); }

    public void logEvent(Object source, String type, Object message) {
        if (wizard != null) wizard.getWizardLog().logEvent(source, type, message);
    }

    /** Called at build time; beans declare the classes, resources and services they need. */
    public void build(WizardBuilderSupport support) {
    }


    /** The entries this bean adds to an options (response file) template; mode: the template kind. */
    public OptionsTemplateEntry[] getOptionsTemplateEntries(int mode) { return new OptionsTemplateEntry[0]; }

    public String toString() { return getClass().getName() + (beanId == null ? "" : "[" + beanId + "]"); }
}
