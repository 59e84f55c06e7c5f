package com.installshield.product;

import com.installshield.wizard.WizardBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the wizard installer runtime: a bean of the product tree (the product, its features
 * and components, and their actions). Named properties without a bean setter are kept in a map;
 * the install location of a bean without its own is its parent's.
 */
public class ProductBean extends WizardBean implements Locatable {

    private ProductBean parent;
    private final List<ProductBean> children = new ArrayList<ProductBean>();
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();
    private String installLocation;
    private SoftwareObjectKey key;
    private String displayName = "";
    private String description = "";

    public ProductBean getParentBean() { return parent; }
    public void setParentBean(ProductBean p) {
        parent = p;
        if (p != null && !p.children.contains(this)) p.children.add(this);
    }
    public List<ProductBean> getChildren() { return children; }

    /** The nearest enclosing product bean (feature, component or product). */
    public ProductBean getParentComponent() { return parent == null ? this : parent; }

    public String getInstallLocation() {
        return installLocation != null ? installLocation : (parent == null ? null : parent.getInstallLocation());
    }
    public void setInstallLocation(String s) { installLocation = s; }

    public String getAbsoluteInstallLocation() {
        String l = getInstallLocation();
        if (l == null) return null;
        return new File(resolveString(l)).getAbsolutePath();
    }

    public SoftwareObjectKey getKey() { return key; }
    public void setKey(SoftwareObjectKey k) { key = k; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String s) { displayName = s; }
    /** The display name with its $X(...) references resolved. */
    public String getLocalizedDisplayName() { return resolveString(displayName); }
    public String getDescription() { return description; }
    public void setDescription(String s) { description = s; }

    public Map<String, Object> getProperties() { return properties; }
}
