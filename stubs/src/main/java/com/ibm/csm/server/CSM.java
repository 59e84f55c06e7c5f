/*
 * Stand-in for the copy-services manager server (it commands storage systems, so it is not
 * rebuilt): getCSM() starts a plain server that answers CSMClient's calls on loopback from the
 * in-memory managers of standin.csm (sessions, copy sets, storage systems, paths, users, high
 * availability). Settings (system properties): csm.server.port (default 5110, as the GUI's
 * connection settings default), standin.csm.users (users file), standin.csm.storage (storage
 * systems file), standin.csm.dir (folder for log packages and backups; default java.io.tmpdir).
 */
package com.ibm.csm.server;

import java.io.File;
import java.io.IOException;

import standin.csm.ReplicationServer;
import standin.csm.ServerSetup;

public class CSM {

    private static CSM csm;

    private final ReplicationServer server;

    private CSM() throws IOException {
        server = ServerSetup.start(Integer.getInteger("csm.server.port", 5110).intValue(),
            System.getProperty("standin.csm.users"), System.getProperty("standin.csm.storage"),
            new File(System.getProperty("standin.csm.dir", System.getProperty("java.io.tmpdir"))));
        System.out.println("CSM stand-in: listening on 127.0.0.1:" + server.getPort());
    }

    /** The server of this process, started on the first call. */
    public static synchronized CSM getCSM() {
        if (csm == null) {
            try {
                csm = new CSM();
            } catch (IOException e) {
                throw new IllegalStateException("The copy-services manager stand-in cannot start: " + e.getMessage(), e);
            }
        }
        return csm;
    }

    public int getPort() {
        return server.getPort();
    }

    public void shutdown() {
        synchronized (CSM.class) {
            server.stop();
            csm = null;
        }
    }

    /** Installs or removes the high-availability licence; only a test calls this. */
    public static void setHALicenseInstalled(boolean installed) {
        ServerSetup.setHALicenseInstalled(installed);
    }
}
