package com.installshield.product.service.product;

import com.installshield.product.InstalledSoftwareObject;
import com.installshield.product.ProductBean;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectTree;
import com.installshield.util.BeanProperties;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.ServiceException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the wizard installer runtime: the product service over the wizard's product tree.
 * Product URLs name the tree the wizard was given (any URL names the one tree); a null bean id
 * names the root. Tree properties (e.g. logFile, the install log relative to the install location)
 * are kept in a map; the wizard description sets them.
 */
public class StandInProductService implements ProductService {

    private final Wizard wizard;
    private final Map<String, Object> treeProperties = new LinkedHashMap<String, Object>();
    private final Map<String, String> overriddenChecks = new LinkedHashMap<String, String>();

    public StandInProductService(Wizard wizard) { this.wizard = wizard; }

    private ProductBean bean(String beanId) throws ServiceException {
        ProductBean b = beanId == null || "product".equals(beanId) && wizard.findProductBean(beanId) == null
                ? wizard.getProductRoot() : wizard.findProductBean(beanId);
        if (b == null) throw new ServiceException(ServiceException.OPERATION_FAILED, "no product bean " + beanId);
        return b;
    }

    public Object getProductBeanProperty(String productURL, String beanId, String property) throws ServiceException {
        ProductBean b = bean(beanId);
        return BeanProperties.get(b, property, b.getProperties());
    }

    public void setProductBeanProperty(String productURL, String beanId, String property, Object value) throws ServiceException {
        ProductBean b = bean(beanId);
        BeanProperties.set(b, property, value, b.getProperties());
    }

    public void setRetainedProductBeanProperty(String productURL, String beanId, String property, Object value) throws ServiceException {
        setProductBeanProperty(productURL, beanId, property, value);
    }

    public Object getProductTreeProperty(String productURL, String property) {
        return treeProperties.get(property);
    }

    public void setProductTreeProperty(String property, Object value) { treeProperties.put(property, value); }

    public Properties getProductSummary(String productURL, int level, String format) throws ServiceException {
        ProductBean root = bean(null);
        StringBuilder sb = new StringBuilder();
        sb.append(root.getDisplayName()).append(format.equals("html") ? "<br>" : "\n");
        sb.append(root.getAbsoluteInstallLocation());
        Properties p = new Properties();
        p.setProperty("summary.msg", sb.toString());
        return p;
    }

    public SoftwareObjectTree getSoftwareObjectTree(String productURL) throws ServiceException {
        ProductBean root = bean(null);
        int status = wizard.isProductInstalled() ? SoftwareObject.INSTALLED : SoftwareObject.NOT_INSTALLED;
        return new SoftwareObjectTree(new InstalledSoftwareObject(root.getKey(), root.getAbsoluteInstallLocation(), root.getDisplayName(), status));
    }

    public void overrideChecks(String productURL, String[] checks) {
        for (String c : checks) overriddenChecks.put(c, productURL);
    }
}
