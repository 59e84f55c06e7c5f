/*
 * Rewrites the Eclipse help start and stop scripts during install or replace. install stores the
 * wizard's helpPort value in the global EclipsePort before the scripts are handled; replace goes
 * straight to setEclipsePort without storing it. setEclipsePort reads the script names from the
 * batArrayEclipsePort constant, joins each to the help's install location, and hands it to
 * UtilitiesProdBean.replaceBatFiles, logging each one that returns true. Any failure there becomes
 * ProductException 601.
 */
package com.ibm.itcins.ssgcs;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.UtilitiesProdBean;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.service.ServiceException;

import java.io.IOException;

/**
 * This action updates the Eclipse help port in the help start/stop scripts.
 */
public class UpdateEclipsePort extends ProductAction {

    public UpdateEclipsePort() {
    }

    public void build (final ProductBuilderSupport support) {
        try {
            support.putClass(ShowMessage.class.getName());
            support.putClass(Utilities.class.getName());
            support.putClass(ServiceException.class.getName());
            support.putRequiredService("fileService");
            support.putRequiredService("logService");
            support.putRequiredService("productService");
        } catch (IOException e) {
            support.logEvent(this, "err", e);
        }
    }

    /** Process install event.
     * @param supp ProductActionSupport
     * @exception ProductException
     */
    public void install(final ProductActionSupport supp) throws ProductException {

      // The global must be set before setEclipsePort, since the script rewrite runs right after
      // it.
      ICAInstGlobals.setValue("EclipsePort", resolveString("$W(wasExpressConfig.helpPort)"));
      setEclipsePort();
    }

    private void setEclipsePort() throws ProductException {
      SSGCSIConst ssgcsIConst = (SSGCSIConst) Utilities.instantiate(SSGCSIConst.class.getName());
      // On Unix the list holds StartEclipse.sh and StopEclipse.sh.
      String[] batFiles = (String[]) ssgcsIConst.getObject("batArrayEclipsePort");
      String batFile = null;
      String targetDir = null;
      String absoluteTargetDir = null;
      String absoluteDirLocation = null;
      String fileSeparator = System.getProperty("file.separator");
      try {
          ProductService prodServ = (ProductService)getService("productService");
          targetDir = "$P(absoluteInstallLocation)";
          absoluteDirLocation = resolveString(targetDir);
          targetDir = "$P(wshelp.absoluteInstallLocation)";

          absoluteTargetDir = resolveString(targetDir);
          for(String file : batFiles) {
           // A separator is added only when missing: /opt/help and /opt/help/ both give
           // /opt/help/StartEclipse.sh.
           if (absoluteTargetDir.endsWith(fileSeparator))
            batFile = absoluteTargetDir + file;
           else
            batFile = absoluteTargetDir + fileSeparator + file;

            if(UtilitiesProdBean.replaceBatFiles(batFile, this))
            {
             ShowMessage.writeLogOutput(ShowMessage.gi("SSGCSIns").resolve("BatReplace.EndReplace", new String[]{file}, null));
            }
          }


      } catch (Exception eMain) {
        throw new ProductException(601, eMain.toString());
      }
    }

    /**
     * Process replace event.
     * @param supp ProductActionSupport
     * @exception ProductException
     */
    public void replace (final ProductAction oldProductAction, final ProductActionSupport supp) throws ProductException {
        // replace does not refresh EclipsePort, so it uses whatever value the global already
        // holds.
        setEclipsePort();
    }
}
