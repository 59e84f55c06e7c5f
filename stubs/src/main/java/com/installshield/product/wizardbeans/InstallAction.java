package com.installshield.product.wizardbeans;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductException;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.CancelableWizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

import java.io.File;

/**
 * Stand-in for the wizard installer runtime: installs the product tree. It creates the install
 * location, runs install of each product action in tree order (skipping those whose condition is
 * false; replace instead of install when the product is already registered, i.e. an upgrade), then
 * registers each bean that has a key in the installed-software registry. A failed
 * action stops the install; the wizard records the failure in variable "standin.installFailed".
 */
public class InstallAction extends CancelableWizardAction {

    public void execute(WizardBeanEvent event) {
        ProductBean root = getWizard().getProductRoot();
        if (root == null) return;
        String loc = root.getAbsoluteInstallLocation();
        if (loc != null) new File(loc).mkdirs();
        ProductActionSupport support = new ProductActionSupport(getWizard());
        try {
            RegistryService reg = (RegistryService) getService(RegistryService.NAME);
            boolean upgrade = root.getKey() != null && reg.getSoftwareObjects(root.getKey().getUID()).length > 0;
            for (ProductBean b : getWizard().getProductBeans()) {
                if (!(b instanceof ProductAction) || !b.isConditionTrue()) continue;
                ProductAction a = (ProductAction) b;
                support.getOperationState().setStatusDescription(a.getInstallStatusMessage());
                logEvent(this, "msg", (upgrade ? "replace " : "install ") + a);
                if (upgrade) a.replace(a, support);
                else a.install(support);
            }
            reg.initializeRegistry();
            for (ProductBean b : getWizard().getProductBeans())
                if (b.getKey() != null) reg.setSoftwareObject(b.getKey(), b.getAbsoluteInstallLocation(), b.getDisplayName());
            reg.finalizeRegistry();
            getWizard().setProductInstalled(true);
        } catch (ProductException e) {
            getServices().setValue("standin.installFailed", e.getMessage());
            logEvent(this, "err", "install failed: " + e.getMessage());
        } catch (ServiceException e) {
            getServices().setValue("standin.installFailed", e.getMessage());
            logEvent(this, "err", "registry: " + e.getMessage());
        }
    }
}
