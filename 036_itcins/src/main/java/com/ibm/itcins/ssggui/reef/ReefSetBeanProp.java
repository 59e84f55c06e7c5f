/*
 * Runs the parent's bean property settings, then sets the retained SM bean of /product.xml active
 * only in full mode. When an SM install location resolves to non-blank text, it also stores that
 * location as the installLocation of the smExternalFiles bean.
 */
package com.ibm.itcins.ssggui.reef;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ssggui.SSGGUISetBeanProp;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

public class ReefSetBeanProp extends SSGGUISetBeanProp {
    public void execute(WizardBeanEvent event) {

        // The parent runs first, so the SM settings below override any values it set for the same
        // beans.
        super.execute(event);

        //  Set the SM visibility
        boolean isFullMode = ICAInstGlobals.getString("DS6000_MODE", "full").equals("full");
        try {
            ProductService ps2 = (ProductService) getService("productService");
            // DS6000_MODE defaults to "full" when unset and the compare is case-sensitive, so
            // "offline" and "Full" both make SM inactive; a ServiceException here is ignored.
            ps2.setRetainedProductBeanProperty("/product.xml", "SM", "active", new Boolean(isFullMode));
        } catch (ServiceException e) {
        }

        // set the SM's installLocation when it is known
        String smInstallLocation = resolveString("$P(SM.absoluteInstallLocation)");
        // Because of trim(), a location of only spaces counts as unknown and is skipped.
        if (smInstallLocation.trim().length() > 0) {
            try {
                ProductService ps = (ProductService) getService("productService");
                ps.setRetainedProductBeanProperty("/product.xml", "smExternalFiles", "installLocation", smInstallLocation);
            } catch (ServiceException e) {
                // Unlike the SM activation above, a failure here is reported as a fatal error and
                // ends execute.
                ShowMessage.gi("Ins").fatalError1(this, "", "Install.ServiceExceptionOccured", e.toString(), null);
                return;
            }
        }

    }
}
