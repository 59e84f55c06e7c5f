/*
 * Stores the local host's canonical name in $FULL_HOSTNAME$ and its host name in $SHORT_HOSTNAME$,
 * logging both. Any failure is logged and rethrown as a NonfatalInstallException carrying the
 * cause text.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;

import java.net.InetAddress;

public class GetHostname extends LogCustomCodeAction {

    @Override
    protected void doInstall(InstallerProxy ip) throws InstallException {
        try {
            InetAddress localIP = InetAddress.getLocalHost();
            // getCanonicalHostName may do a reverse lookup and returns the textual IP address when
            // it cannot resolve a name.
            setVariable("$FULL_HOSTNAME$", localIP.getCanonicalHostName());
            setVariable("$SHORT_HOSTNAME$", localIP.getHostName());
            getLogger().add("full hostname:" + localIP.getCanonicalHostName());
            getLogger().add("short honstame:" + localIP.getHostName());
        } catch (Exception e) {
            e.printStackTrace();
            getLogger().add("Hostname cannot be identified");
            getLogger().add(e.toString());
            throw new NonfatalInstallException("Hostname cannot be identified " + e.toString());
        }
    }

}
