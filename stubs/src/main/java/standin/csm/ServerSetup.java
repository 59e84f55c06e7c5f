/*
 * Part of the copy-services manager server stand-in: builds its managers and starts it
 * (com.ibm.csm.server.CSM calls this), and sets the licence a test asks for.
 */
package standin.csm;

import java.io.File;
import java.io.IOException;

public final class ServerSetup {

    private ServerSetup() {
    }

    public static ReplicationServer start(int port, String usersFile, String storageFile, File dir) throws IOException {
        Users users = new Users(usersFile);
        Hardware hardware = new Hardware(new StorageInventory(storageFile));
        Sessions sessions = new Sessions(hardware, dir);
        hardware.setSessions(sessions);
        return new ReplicationServer(port, users, users, hardware, new SvcHardware(hardware), sessions,
            new HighAvailability());
    }

    public static void setHALicenseInstalled(boolean installed) {
        HighAvailability.setLicensed(installed);
    }
}
