package com.installshield.product.wizardbeans;

import com.installshield.product.ProductBean;
import com.installshield.wizard.WizardPanel;

/**
 * Stand-in for the wizard installer runtime: panel that asks for the install directory of the
 * product (root of the product tree). Option -W panelId.destination=DIR sets it.
 */
public class DestinationPanel extends WizardPanel {

    private String destination;

    public String getDestination() {
        if (destination != null) return destination;
        ProductBean root = getWizard() == null ? null : getWizard().getProductRoot();
        return root == null ? null : root.getAbsoluteInstallLocation();
    }

    public void setDestination(String d) {
        destination = d;
        ProductBean root = getWizard() == null ? null : getWizard().getProductRoot();
        if (root != null) root.setInstallLocation(d);
    }

    public String getDisplayText() { return "  Directory: " + getDestination() + "\n"; }
}
