package com.ibm.itcins.ica2;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.installshield.product.ProductBean;

import java.io.File;

/**
 * What an upgrade of the CIM agent keeps: its settings files are saved before the new files are
 * installed, and brought back after, when an earlier install left them in the install location.
 */
public class CimomActions {

    private ProductBean bean;

    /** The platform variant, for the given product bean. */
    public static CimomActions instantiate(ProductBean bean) {
        CimomActions a = (CimomActions) BldUtil.instantiate(CimomActions.class.getName());
        a.bean = bean;
        return a;
    }

    /** Whether the settings must be saved: the install location holds cimom.properties. */
    public boolean mustSave() {
        String loc = bean == null ? null : bean.getInstallLocation();
        return loc != null && new File(bean.resolveString(loc), "cimom.properties").isFile();
    }
}
