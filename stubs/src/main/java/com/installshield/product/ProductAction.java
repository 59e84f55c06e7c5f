package com.installshield.product;

/**
 * Stand-in for the wizard installer runtime: an action of the product tree; install runs when the
 * wizard's install action walks the tree, uninstall when the product is removed.
 */
public class ProductAction extends ProductBean {

    public void install(ProductActionSupport support) throws ProductException { }
    public void uninstall(ProductActionSupport support) throws ProductException { }
    public void replace(ProductAction oldAction, ProductActionSupport support) throws ProductException { install(support); }

    public void build(ProductBuilderSupport support) { }

    public RequiredBytesTable getRequiredBytes() throws ProductException { return new RequiredBytesTable(); }
    public RequiredBytesTable getRequiredBytesForReplace() throws ProductException { return getRequiredBytes(); }
    public int getEstimatedTimeToInstall() { return 0; }
    public int getEstimatedTimeToReplace() { return getEstimatedTimeToInstall(); }

    public String getInstallStatusMessage() { return getClass().getName(); }
    public String getUninstallStatusMessage() { return getClass().getName(); }
}
