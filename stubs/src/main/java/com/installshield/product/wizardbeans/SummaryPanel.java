package com.installshield.product.wizardbeans;

import com.installshield.wizardx.panels.TextDisplayPanel;

/**
 * Stand-in for the wizard installer runtime: panel that shows a summary (of an install or of an
 * uninstall, by its type).
 */
public class SummaryPanel extends TextDisplayPanel {

    public static final int INSTALL = 0;
    public static final int UNINSTALL = 1;

    private int type = INSTALL;

    public int getType() { return type; }
    public void setType(int t) { type = t; }
}
