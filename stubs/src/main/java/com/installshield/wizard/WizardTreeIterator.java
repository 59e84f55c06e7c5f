package com.installshield.wizard;

import java.util.List;

/**
 * Stand-in for the wizard installer runtime: walks the beans of a wizard tree. end() stands for
 * the place after the last bean.
 */
public class WizardTreeIterator {

    private static final WizardBean END = new WizardBean();
    private final WizardTree tree;

    public WizardTreeIterator(WizardTree tree) { this.tree = tree; }

    public WizardBean begin() { return tree.getRoot() == null ? END : tree.getRoot(); }
    public WizardBean end() { return END; }

    public WizardBean getNext(WizardBean b) {
        List<WizardBean> l = tree.getBeans();
        int i = l.indexOf(b);
        return i < 0 || i + 1 >= l.size() ? END : l.get(i + 1);
    }

    public WizardBean getPrevious(WizardBean b) {
        List<WizardBean> l = tree.getBeans();
        int i = l.indexOf(b);
        return i <= 0 ? null : l.get(i - 1);
    }
}
