package com.installshield.wizard;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the wizard installer runtime: the beans of a wizard, in the order they run. The
 * root is the first bean.
 */
public class WizardTree {

    private final List<WizardBean> beans = new ArrayList<WizardBean>();

    public void add(WizardBean b) { beans.add(b); }

    public List<WizardBean> getBeans() { return beans; }

    public WizardBean getRoot() { return beans.isEmpty() ? null : beans.get(0); }

    public WizardBean findWizardBean(String id) {
        for (WizardBean b : beans)
            if (id != null && id.equals(b.getBeanId())) return b;
        return null;
    }

    /** The bean of that id at or after the given one (the whole tree when from is the root or null). */
    public WizardBean findWizardBean(WizardBean from, String id) {
        int start = from == null ? 0 : Math.max(0, beans.indexOf(from));
        for (int i = start; i < beans.size(); i++)
            if (id != null && id.equals(beans.get(i).getBeanId())) return beans.get(i);
        return null;
    }

    public WizardBean getBean(String id) { return findWizardBean(id); }
}
