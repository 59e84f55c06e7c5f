/*
 * Installs a set of Eclipse files through the inherited external-file install, showing and logging
 * a status message first when there are files. A replace first reads the Eclipse port from the
 * existing start script into the EclipsePort global, then runs the same install.
 */
package com.ibm.itcins.ssgcs;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica2.ICA2ExternalFiles;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.RequiredBytesTable;
import com.installshield.util.FileUtils;

import java.io.IOException;

public class SSGCSIEclipseExternalFiles extends ICA2ExternalFiles {
    
    public void build(ProductBuilderSupport support) {
      super.build(support);
      try {
        // ExtractEclipsePort is packaged with the installer because replace calls it at install
        // time.
        support.putClass(ExtractEclipsePort.class.getName());
      } catch (IOException e) {
        support.logEvent(this, "err", e.toString());
      }
    }

    public void install(ProductActionSupport support) throws ProductException
    {
         String installEclipseFilesMsg = ShowMessage.gi("ICAIns").resolve("ICAInstall.EclipseFiles", null, null);
         // The message appears only when the file count is nonzero; the inherited install runs
         // either way.
         if (getFilesCount() != 0) {
        	support.getOperationState().setStatusDetail(installEclipseFilesMsg);
	    	ShowMessage.writeLogOutput(installEclipseFilesMsg);
         }
         super.install(support);
    }
    
    /**
     * The script is StartEclipse.bat on Windows and StartEclipse.sh elsewhere, under the resolved
     * wshelp install location.
     */
    public void replace(ProductAction productAction, ProductActionSupport support)
            throws ProductException {
        // Store the Eclipse port read from the Eclipse start script before installing
        ICAInstGlobals.setString("EclipsePort",
                ExtractEclipsePort.extractPort(FileUtils.createFileName(resolveString("$P(wshelp.absoluteInstallLocation)"), ICAStringUtils.isWindows() ? "StartEclipse.bat" : "StartEclipse.sh")));
        install(support);
    }

    /**
     * Replace runs the full install, so it reports install's space and time figures.
     */
    public RequiredBytesTable getRequiredBytesForReplace() throws ProductException
    {
        return getRequiredBytes();
    }

    public int getEstimatedTimeToReplace()
    {
        return getEstimatedTimeToInstall();
    }

}
