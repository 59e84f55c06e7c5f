/*
 * Stand-in for a CIM server (CIM object manager) that the SAN manager's SMI-S client
 * (ITSANMClient) connects to: the service manager (TSNMServiceManager in Jetty on loopback)
 * serving the in-memory CIMOMService at http://127.0.0.1:<port>/ITSRM/ServiceManager.
 *
 * Start: java -cp ... standin.cim.CIMServer <port> <instance file> [work dir [password]]
 * The password is the host authentication password clients must prove (kept as installationPass
 * in the work dir's conf/setup.properties); without one it is empty.
 *
 * Instance file: blocks of
 *   instance <class name>
 *   key <name> = <value>      (key property)
 *   prop <name> = <value>     (other property)
 *   end
 * Values are text, or typed: "uint16 5", "uint32 7", "uint64 9", "boolean true",
 * "uint16[] 5,3", "string[] a,b", "ref <class>.<key>=<value>,<key>=<value>" (a reference, for
 * the two ends of an association instance). Lines starting with # are comments.
 */
package standin.cim;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;

public class CIMServer {

    /** Starts the server; the instance file is read when the service starts. */
    public static Server start(int port, String instanceFile, File workDir) throws Exception {
        return start(port, instanceFile, workDir, null);
    }

    /** @param password the host authentication password, null for none */
    public static Server start(int port, String instanceFile, File workDir, String password) throws Exception {
        File conf = new File(workDir, "conf");
        conf.mkdirs();
        write(new File(conf, "services.properties"), "ServiceManager=com.syrerio.sanmgmt.middleware.TSNMServiceManager, 2, false, false, 0\n"
                + "CIMOMService=standin.cim.CIMOMService, 2, true, false, 1\n");
        write(new File(conf, "setup.properties"), "tsnm.type=cimom\n"
                + (password == null ? "" : "installationPass=" + com.syrerio.srm.util.SRMCrypto.encrypt(password) + "\n"));
        System.setProperty("standin.cim.data", new File(instanceFile).getAbsolutePath());
        return standin.sanmgmt.ServiceManagerHost.start(port, workDir.getAbsolutePath());
    }

    private static void write(File f, String text) throws IOException {
        try (Writer w = new FileWriter(f)) {
            w.write(text);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2 || args.length > 4) {
            System.err.println("usage: CIMServer <port> <instance file> [work dir [password]]");
            System.exit(1);
        }
        File work = (args.length >= 3) ? new File(args[2]) : Files.createTempDirectory("cimserver").toFile();
        Server server = start(Integer.parseInt(args[0]), args[1], work, (args.length == 4) ? args[3] : null);
        System.out.println("CIM server at 127.0.0.1:" + server.getURI().getPort() + " (work dir " + work + ")");
        server.join();
    }
}
