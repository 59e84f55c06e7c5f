package com.ibm.itcins.dsnis;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.VersionConvertor;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

/**
 * Updates each component's software object key and description in the retained product bean, then
 * forces the bean to register a change.
 */
public class DSNIUpdateSOKs extends WizardAction {

/**
 * Product bean tree that all properties below are read from and written to.
 */
public static final String PRODUCT_URL = "/product.xml";

private ICAInstConst bundle = null;

private static final boolean DEBUG = false;

/*****************************************************************************
 * This routine updates the software object keys and descriptions of the
 * product's components, then forces a modification of the product bean.
 */
public void execute(WizardBeanEvent event) {

    ShowMessage.gi("Ins").setWizardTitle(this);

    ProductService productService = null;
    SoftwareObjectKey objectKey = null;
    String comment = null;

    // Here we create the 'bundle' to be able to work with the resource 
    // bundle which contains all the external properties for the product.
    bundle = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());

    // Here we will get the list of the components with their
    // descriptions and unique ids from the bundle.
    String[] ids = bundle.getStringArray("componentsIDs");
    String[] descs = bundle.getStringArray("commentsForFeaturesComponents");
    // ids, descs and keys are parallel by index; descs and keys must have at least as many entries
    // as ids.
    String[] keys = bundle.getStringArray("componentsUIDs");
    // And now we define additional version data to be substituted against.
    String[] curVersion = (String[]) getServices().getValue("productVRMF");
    String[] curDSNIVersion = (String[]) getServices().getValue("dsniVRMF");
    // Also indexed by component position: component 0 gets productVRMF and component 1 gets
    // dsniVRMF, so componentsIDs must not list more than two entries.
    String[] version[] = { curVersion, curDSNIVersion };

    // Creating the convertor for the further version strings formatting.
    VersionConvertor cvConv = new VersionConvertor(new String[] { "V.R", "M", "F" });
    String product_name = resolveString("$GLOBAL(Product_DisplayName)");
    try {
        productService = (ProductService) getService("productService");

        for (int i = 0; i < ids.length; ++i) {
            // Components without a UID or version are left untouched, description included.
            if (keys[i] != null && version[i] != null) {
                objectKey = Utilities.createSoftwareObjectKey(keys[i], cvConv.formatVRMF(version[i]), null, 1);
                // If no key can be created, only the description is updated.
                if (objectKey != null) {
                    productService.setRetainedProductBeanProperty(PRODUCT_URL, ids[i], "key", objectKey);
                }

                comment = ShowMessage.gi("Ins").resolve(descs[i], null, null);
                productService.setRetainedProductBeanProperty(PRODUCT_URL, ids[i], "description", comment);
            }
        } // for

        // Forced product bean's modification.
        String temp = (String) productService.getProductBeanProperty(PRODUCT_URL, null, "absoluteInstallLocation");
        // installLocation is set to a different value and then back, so the bean sees a
        // modification but ends with its original location.
        productService.setProductBeanProperty(PRODUCT_URL, null, "installLocation", temp + "1");
        productService.setProductBeanProperty(PRODUCT_URL, null, "installLocation", temp);
    } // try get productService
    catch (ServiceException e) {
        // Any ServiceException stops the remaining components, reports a fatal error and returns
        // before the title reset.
        String des = ShowMessage.gi("Ins").resolve("ICAInstall.ServiceExceptionOccured", new String[] { e.getMessage() }, null);
        ShowMessage.writeLogOutput("err", des);

        // If the update failed, we inform the user about this
        // with a popup window and the log file.
        ShowMessage.gi("Ins").fatalError1(this, "", "UpdateKey.UpdateSOKFailed", product_name, null);
        return;
    }

    // Clears the wizard title set at the start.
    ShowMessage.gi("Ins").setWizardTitle(null);

} // execute

} // DSNIUpdateSOKs
