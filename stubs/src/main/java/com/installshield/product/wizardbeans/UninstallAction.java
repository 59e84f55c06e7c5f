package com.installshield.product.wizardbeans;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductException;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.CancelableWizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

import java.util.List;

/**
 * Stand-in for the wizard installer runtime: uninstalls the product tree, running uninstall of
 * each product action in reverse order, then removes the keys from the installed-software registry.
 */
public class UninstallAction extends CancelableWizardAction {

    public void execute(WizardBeanEvent event) {
        List<ProductBean> beans = getWizard().getProductBeans();
        ProductActionSupport support = new ProductActionSupport(getWizard());
        try {
            for (int i = beans.size() - 1; i >= 0; i--) {
                ProductBean b = beans.get(i);
                if (b instanceof ProductAction && b.isConditionTrue()) ((ProductAction) b).uninstall(support);
            }
            RegistryService reg = (RegistryService) getService(RegistryService.NAME);
            for (ProductBean b : beans) if (b.getKey() != null) reg.removeSoftwareObject(b.getKey());
            getWizard().setProductInstalled(false);
        } catch (ProductException e) {
            logEvent(this, "err", "uninstall failed: " + e.getMessage());
        } catch (ServiceException e) {
            logEvent(this, "err", "registry: " + e.getMessage());
        }
    }
}
