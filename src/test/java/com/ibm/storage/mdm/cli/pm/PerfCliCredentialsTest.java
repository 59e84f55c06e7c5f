package com.ibm.storage.mdm.cli.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.server.NIServerProcess;
import com.ibm.storage.mdm.dm.coserver.proxy.DMDiscovery;
import com.ibm.storage.mdm.pm.client.DevCredProxy;
import com.ibm.storage.mdm.pm.data.DevCredData;

import standin.pmgr.PmgrServerHost;
import standin.torrivo.InfoServer;
import torrivo.info.rsTorrivoFile;

/**
 * D3 through D1: perfcli against one application server that hosts the co-server's beans, the
 * PM's credential and workload-profile beans with their SOAP facades, and the director's MDM
 * server extensions in its process (started from the director's bin folder, which holds the PM's
 * SOAP access point in the MDM properties). Workload profiles are created and listed; the
 * credential commands find the PM's access point through the device manager's DMConfig and the
 * director, and look the device up in the device manager. A unit becomes known through the
 * director's discovery (activated on the server's input, agent and units from the sample instances
 * file); its credential is checked over ESSNI at the unit's address, here an NI server on loopback.
 * The LUN advisor's commands list, recommend and measure the agent's ESS unit, whose information
 * server is the info-server stand-in and whose statistics are in the performance manager's tables.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PerfCliCredentialsTest {
    private static Path work;
    private static Process server;
    private static String trust;
    private static Path log;
    private static NIServerProcess unit;
    private static String pmgr;
    private static int port;

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/keytool").getPath()));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
    }

    @BeforeClass
    public static void start() throws Exception {
        work = Files.createTempDirectory("perfcli-d3");
        String keys = work.resolve("server.p12").toString();
        trust = work.resolve("trust.p12").toString();
        keytool("-genkeypair", "-alias", "pm", "-keyalg", "RSA", "-keystore", keys, "-storepass", "secret",
                "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1");
        keytool("-exportcert", "-alias", "pm", "-keystore", keys, "-storepass", "secret", "-file", work.resolve("pm.cer").toString());
        keytool("-importcert", "-noprompt", "-alias", "pm", "-file", work.resolve("pm.cer").toString(), "-keystore", trust,
                "-storepass", "secret");
        System.setProperty("javax.net.ssl.trustStore", trust);
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.keyStore", keys);
        System.setProperty("javax.net.ssl.keyStorePassword", "secret");
        // The performance manager's tables with the ESS unit's serial, its array R0 and two intervals of volume 1000 (LSS 16,
        // volume 0), made before the server takes the database.
        System.setProperty("derby.system.home", work.toString());
        pmgr = Paths.get(PerfCliCredentialsTest.class.getResource("/com/ibm/storage/storwatch/webapp").toURI()).toString();
        PmgrServerHost.createSchema(pmgr);
        try (Connection c = DriverManager.getConnection("jdbc:derby:PMDB;user=PMGR")) {
            c.createStatement().executeUpdate("INSERT INTO VPVPD (P_TASK, M_MACH_SN, M_MACH_TY, M_MODEL_N) VALUES (1, '2105.12345', '2105', '800')");
            c.createStatement().executeUpdate("INSERT INTO VPCFG (P_TASK, M_MACH_SN, M_CLUSTER_N, M_CARD_NUM, M_ARRAY_ID, M_LOOP_ID, M_GRP_NUM, M_DISK_NUM)"
                    + " VALUES (1, '2105.12345', 1, 1, 'R0', 'A', 1, 0)");
            c.createStatement().executeUpdate("INSERT INTO VPCCH (M_MACH_SN, M_ARRAY_ID, M_LSS_LA, M_VOL_NUM, PC_DATE_B, PC_TIME_B, PC_DATE_E, PC_TIME_E,"
                    + " PC_N_IO_R, PC_N_CH_R) VALUES ('2105.12345', 'R0', 16, 0, '2026-01-01', '09:45:00', '2026-01-01', '10:00:00', 900, 450),"
                    + " ('2105.12345', 'R0', 16, 0, '2026-01-01', '10:00:00', '2026-01-01', '10:15:00', 1800, 1620)");
        }
        try {
            DriverManager.getConnection("jdbc:derby:;shutdown=true");
        } catch (SQLException e) {
            // the shutdown's answer
        }

        // a port below the ephemeral ones, which no other socket takes before the server opens it
        port = 20000 + new java.util.Random().nextInt(12000);
        new ServerSocket(port).close();
        Path bin = Files.createDirectories(work.resolve("X/bin"));
        Path config = Files.createDirectories(work.resolve("X/classes/mdm/dm/config"));
        Path was = Files.createDirectories(work.resolve("X/was/bin"));
        for (String f : new String[] { "startServer.sh", "stopServer.sh" }) {
            Files.write(was.resolve(f), "#!/bin/sh\nexit 0\n".getBytes(StandardCharsets.ISO_8859_1));
            was.resolve(f).toFile().setExecutable(true);
        }
        for (String f : new String[] { "DMDescriptor.xml", "DMDescriptor.dtd" }) {
            Files.copy(PerfCliCredentialsTest.class.getResourceAsStream("/mdm/dm/config/" + f), config.resolve(f));
        }
        Files.write(config.resolve("MDM.properties"), ("MDM.SuperUserID=mdmuser\nMDM.SuperUserPassword=secret-clr\n"
                + "MDM.DBUserPassword=none-clr\nMDM.TSANMPassword=none-clr\nMDM.WASInstallDir=" + was.getParent() + "\n"
                + "MDM.DM.SOAPAccessPoint=https://127.0.0.1:" + port
                + "/DMCoserverSoap/servlet/rpcrouter\nMDM.PM.SOAPAccessPoint=https://127.0.0.1:" + port
                + "/LunAdvisorWebProject/servlet/rpcrouter\n").getBytes(StandardCharsets.ISO_8859_1));
        Files.write(config.resolve("DMEvents.properties"), new byte[0]);
        Files.write(work.resolve("perfcli.properties"),
                ("server=127.0.0.1\nport=" + port + "\nusername=admin\npassword=\n").getBytes(StandardCharsets.ISO_8859_1));

        log = work.resolve("server.log");
        String data = new File(PerfCliCredentialsTest.class.getResource("/standin/cim/devices.instances").toURI()).getPath();
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Dstandin.cim.data=" + data,
                "-Dderby.system.home=" + work,
                "-Djavax.net.ssl.keyStore=" + keys, "-Djavax.net.ssl.keyStorePassword=secret",
                "-Djavax.net.ssl.trustStore=" + trust, "-Djavax.net.ssl.trustStorePassword=secret",
                "-cp", System.getProperty("java.class.path"), "com.ibm.ejs.server.ApplicationServer", "-port", String.valueOf(port),
                "-ejb", "com.ibm.storage.mdm.dm.coserver", "-ejb", "com.ibm.totalstorage.vlm.coserver", "-ejb", "com.ibm.storage.mdm.pm.advisor",
                "-ejb", "com.ibm.storage.mdm.pm.workload", "-extension", "com.ibm.storage.mdm.dm.MDMDiscoveryExtension",
                "-extension", "com.ibm.storage.mdm.dm.dirbase.MDMServerExtension",
                "-extension", "com.ibm.storage.mdm.dm.inventory.DMInventoryExtension", "-pmgr", pmgr)
                .directory(bin.toFile()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        awaitLog("web container on");
        // The co-server's settings row, as the device manager's setup stores it.
        DMDiscovery discovery = new DMDiscovery("admin", "");
        discovery.setEndPoint(new URL("https://127.0.0.1:" + port + "/DMCoserverSoap/servlet/rpcrouter"));
        assertEquals(0, discovery.setServerInfo("127.0.0.1", "mdmuser", "secret").getResultType());
    }

    private static void awaitLog(String text) throws Exception {
        long end = System.currentTimeMillis() + 180000;
        while (!new String(Files.readAllBytes(log), StandardCharsets.UTF_8).contains(text)) {
            assertTrue("server ended", server.isAlive());
            assertTrue("no " + text, System.currentTimeMillis() < end);
            Thread.sleep(500);
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        if (unit != null) {
            unit.stop();
        }
        if (server != null) {
            server.destroy();
            server.waitFor(60, TimeUnit.SECONDS);
        }
    }

    private static String perfcli(String input, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.library.path=" + new File("target/native").getAbsolutePath(),
                "-Djavax.net.ssl.trustStore=" + trust, "-Djavax.net.ssl.trustStorePassword=secret",
                "-cp", System.getProperty("java.class.path") + File.pathSeparator + work, PMProviderClient.class.getName()));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getOutputStream().write(input.getBytes(StandardCharsets.ISO_8859_1));
        p.getOutputStream().close();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue("ended", p.waitFor(120, TimeUnit.SECONDS));
        return out;
    }

    @Test(timeout = 600000)
    public void profilesAreCreatedAndListedAndCredentialsOfADiscoveredUnitAreStoredAndShown() throws Exception {
        perfcli("", "mkprofile", "-desc", "nightly batch", "-io", "2.5", "-trans", "16", "-readcache", "40", "-writedestage", "30",
                "-read", "20", "-write", "10", "-seqread", "50", "-seqwrite", "20", "batch1");
        String listed = perfcli("", "lsprofile");
        assertTrue(listed, listed.matches("(?s).*\nbatch1 +nightly batch.*"));
        String shown = perfcli("", "showprofile", "batch1");
        assertTrue(shown, shown.matches("(?s).*\nbatch1 +nightly batch +2\\.5 +16 +40 +30 +20 +50 +10 +20 .*"));

        // The PM's access point comes from the director through DMConfig; no device is known yet.
        assertEquals("CMMCI9001I lscredentials: no PM_Credentials objects were found.", perfcli("", "lscredentials").trim());
        String made = perfcli("secret\nsecret\n", "mkcredentials", "-devtype", "ESS", "-username", "admin", "12345");
        assertTrue(made, made.contains("HWN021504E: 2105-12345-IBM"));

        // Discovery makes the agent's units known; a credential is stored after its ESSNI check and read back.
        server.getOutputStream().write("activate MDM|Discovery\n".getBytes(StandardCharsets.ISO_8859_1));
        server.getOutputStream().flush();
        awaitLog("activation complete");
        unit = new NIServerProcess(NIServices.PORT_1751);
        made = perfcli("admin\nadmin\n", "mkcredentials", "-devtype", "DS8000", "-username", "admin", "2107.1300861");
        assertTrue(made, !made.contains("CMMPM"));
        String stored = perfcli("", "showcredentials", "2107.1300861");
        assertTrue(stored, stored.matches("(?s).*\n2107\\.1300861 +127\\.0\\.0\\.1 +DS8000 +admin +true.*"));
    }

    @Test(timeout = 600000)
    public void theAdvisorListsRecommendsAndMeasuresTheEssUnit() throws Exception {
        // The shipped unit with a second host, an HP-UX one (type code 4), whose type the unit's agent does not offer.
        String unitText = new String(PerfCliCredentialsTest.class.getResourceAsStream("/standin/torrivo/2105-800-12345.unit").readAllBytes(),
                StandardCharsets.UTF_8) + "host hphost 4 10000000C9AA0020 1001\n";
        int unitPort = new InfoServer("admin", "secret", rsTorrivoFile.read(new StringReader(unitText))).start(0).getAddress().getPort();
        // The unit's credentials for its information server (HTTPS here, on a free port), as mkcredentials stores them.
        String[] soap = new String(Files.readAllBytes(work.resolve("perfcli.properties")), StandardCharsets.ISO_8859_1).split("port=|\n");
        DevCredProxy.setProperty("com.ibm.storage.mdm.pm.AppServerAddr", "127.0.0.1");
        DevCredProxy.setProperty("com.ibm.storage.mdm.pm.AppServerSoapPort", String.valueOf(port));
        DevCredProxy.setProperty("com.ibm.storage.mdm.pm.AppServerSoapProto", "https");
        DevCredProxy.getInstance(null, null).createCredentials(new DevCredData("2105-800-12345", (short) 1, "127.0.0.1", null, unitPort, unitPort, "admin", "secret"));
        // The director's collection of the ESS unit (managed object 8) gives the device manager its volumes.
        server.getOutputStream().write("collect 8\n".getBytes(StandardCharsets.ISO_8859_1));
        server.getOutputStream().flush();
        awaitLog("inventory 8 reason 0");

        String hosts = perfcli("", "lshost");
        assertTrue(hosts, hosts.matches("(?s).*\n10000000C9AA0010 +2105-2105\\.12345-IBM.*"));
        String luns = perfcli("", "lslun");
        assertTrue(luns, luns.contains("ESS:2105.12345:VOL:1000\nESS:2105.12345:VOL:1100"));
        String advice = perfcli("n\n", "mkrecom", "-total_space", "2", "-seed", "5", "batch1");
        assertTrue(advice, advice.matches("(?s).*\n0 +2105-800-12345 +R1 +- +2\\.0 +RAID_5.*CMMPM0114E.*"));
        // Applied: the volume is made in R1's volume space and assigned to the host whose type the unit supports.
        String applied = perfcli("y\n", "mkrecom", "-total_space", "3", "-seed", "7", "-hosts", "10000000C9AA0010,10000000C9AA0020", "batch1");
        assertTrue(applied, applied.matches("(?s).*Volume 2105\\.12345-1101 created\\..*Host type:4 not supported.*"
                + "\nAssigning volume 2105\\.12345-1101 to host 10000000C9AA0010 \\.\\.\\.\nDone\\.\n"));
        assertTrue(perfcli("", "lslun").contains("ESS:2105.12345:VOL:1101"));
        String measured = perfcli("", "tracklun", "-starttime", "09:00", "-endtime", "11:00", "-startdate", "20260101", "-enddate", "20260102",
                "-timemode", "server", "-save_profile_name", "measured1", "-luns", "ESS:2105.12345:VOL:1000");
        assertTrue(measured, measured.matches("(?s).*Number of samples: 2.*\nmeasured1 .*"));
        String unknown = perfcli("", "tracklun", "-starttime", "09:00", "-endtime", "11:00", "-startdate", "20260101", "-enddate", "20260102",
                "-timemode", "server", "-luns", "ESS:2105.12345:VOL:1500");
        assertTrue(unknown, unknown.contains("CMMPM0099E"));
    }
}
