/*
 * On Windows, extracts the bundled WinDllVersion.dll helper next to the user directory and passes
 * its path to GetWinDllVersion.getVersion together with the fixed path of tsmapi64.dll; the
 * version found goes to $GET_TSMAPI_VERSION$.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.GetWinDllVersion;
import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.customcode.util.fileutils.ExtractToFile;

import java.io.IOException;
import java.net.URL;

/**
 * Reads the version of the installed 64-bit TSM API DLL on Windows.
 */
public class GetTSMAPIVersion extends LogCustomCodeAction {
    
    @Override
    protected void doInstall(InstallerProxy ip) throws InstallException {
        // This default stays on other platforms and when extraction or loading the native helper
        // fails with one of the caught errors.
        String tsmApiVersion = "0.0.0.0";
        
        if (OSHelper.osWin) {
            try {
                final String SOURCE_VAR_NAME = "WinDllVersion.dll";
                // substitute resolves the destination from the user.dir property plus the helper's
                // file name.
                final String DEST_VAR_NAME = ip.substitute("$prop.user.dir$$/$WinDllVersion.dll");

                URL sourceURL = ip.getResource("WinDllVersion.dll");

                // The helper must be on disk before getVersion, which receives its path as the
                // first argument.
                ExtractToFile.extractResource(sourceURL, DEST_VAR_NAME, getLogger());
                
                tsmApiVersion = GetWinDllVersion.getVersion(DEST_VAR_NAME, "C:\\Tivoli\\TSM\\api64\\DLL\\tsmapi64.dll");
                
            } catch (IOException ioe) {
                getLogger().add(ioe);
            } catch (UnsatisfiedLinkError e) {
                getLogger().add(e);
            }
        }
        
        setVariable("$GET_TSMAPI_VERSION$", tsmApiVersion);
    }
}
