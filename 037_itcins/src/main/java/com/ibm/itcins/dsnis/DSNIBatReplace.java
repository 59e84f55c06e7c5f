package com.ibm.itcins.dsnis;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.UtilitiesProdBean;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.ServiceException;

/**
 * This action deals with *.bat replacing. It searches into *.bat for a
 * properties and replaces it value in equivalent variable.
 */
public class DSNIBatReplace extends ProductAction {

/**
 * Path appended after javaDir when building JAVA_HOME.
 */
protected String JAVA = "jre/bin";

/**
 * Static, so a value set through setJavaDir on any instance is seen by all instances.
 */
public static String javaDir;

public void build(ProductBuilderSupport bs) {
    try {
        bs.putClass(ShowMessage.class.getName());
        bs.putClass(Utilities.class.getName());
        bs.putClass(ServiceException.class.getName());
        bs.putRequiredService("fileService");
        bs.putRequiredService("logService");
        bs.putRequiredService("productService");
    } catch (java.io.IOException e) {
        bs.logEvent(this, "err", e);
    }
}

public void install(ProductActionSupport pas) throws ProductException {
    // Let's replace *.bat inside DS&NI directory
    Object bundle = Utilities.instantiate(ICAInstConst.class.getName());
    String lBatDsni[] = (String[]) ((ICAInstConst) bundle).getObject("batArrayDSNI");
    String pname = null;
    String slash = System.getProperty("file.separator");
    // Get DS&NI directory name.
    String dsniDirR = ICAInstGlobals.getString("DSNIDIR");
    // Without a DSNIDIR global nothing is done and JAVA_HOME is not set.
    if (dsniDirR == null || dsniDirR.length() <= 0)
        return;

    // E.g. DSNIDIR "/opt/dsni", javaDir "java", separator "/" gives "/opt/dsni/java/jre/bin"
    // before goodSlashes is applied.
    ICAInstGlobals.setValue("JAVA_HOME", ICAStringUtils.goodSlashes(dsniDirR + slash + getJavaDir() + slash + JAVA));

    for (int i = 0; i < lBatDsni.length; i++) {
        pname = lBatDsni[i];

        // A separator is added only when DSNIDIR lacks a trailing one; e.g. "/opt/dsni" and
        // "run.bat" give "/opt/dsni/run.bat".
        pname = dsniDirR.endsWith(slash) ? dsniDirR + pname : dsniDirR + slash + pname; // Add slash to match proper file separator

        // Now lets make replacing of old bat file with new content.
        if (UtilitiesProdBean.replaceBatFiles(pname, this)) {
            // Log the successful replacement.
            String newsMess = ShowMessage.gi("ICA1").resolve("BatReplace.EndReplace", new String[] { lBatDsni[i] }, null);
            // Only successful replacements are logged, under the name from batArrayDSNI rather
            // than the full path.
            ShowMessage.writeLogOutput(newsMess);
        }
    }
}

/**
 * Replacing behaves exactly like a fresh install.
 */
public void replace(ProductAction oldAction, ProductActionSupport pas) throws ProductException {
    install(pas);
}

public String getJavaDir() {
    return javaDir;
}

public void setJavaDir(String javaDir) {
    DSNIBatReplace.javaDir = javaDir;
}

}
