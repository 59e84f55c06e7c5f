package com.ibm.storage.mdm.console.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.twg.console.TWGTaskFrame;
import com.syrerio.twg.engine.TWGDefaultTask;
import com.syrerio.twg.engine.TWGExtension;
import com.syrerio.twg.engine.TWGTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console extension starts on the director framework after the inventory extension: it
 * creates its ten tasks from their definitions, each console task naming its window class.
 */
public class DmConsoleExtensionTest {

    @BeforeClass
    public static void startExtensions() throws Exception {
        TWGTask.deleteAll();
        TWGExtension.start("com.ibm.storage.mdm.dm.inventory.DMInventoryExtension");
        TWGExtension.start(DmConsoleExtension.class.getName());
    }

    @AfterClass
    public static void stop() {
        TWGTask.deleteAll();
    }

    @Test(timeout = 20000)
    public void startCreatesTasksWithTheirWindows() throws Exception {
        assertTrue(TWGTask.isTaskID("Mdm|Main"));
        assertTrue(TWGTask.isTaskID("DmUi|DmStorageUnits"));
        String[][] windows = {
            { "DmUi|DmConfigTaskId", "DmConfigTask" },
            { "DmUi|ManageCIMOM", "DmCIMOMTask" },
            { "DmUi|DmLaunchTaskId", "DmLaunchTask" },
            { "DmUi|DmLaunchTSANMTaskId", "DmLaunchTSANMTask" },
            { "DmUi|DmStorageUnits|DmVolumes", "DmVolumesTask" },
            { "DmUi|DmStorageUnits|DmVirtualDisks", "DmVirtualDisksTask" },
            { "DmUi|DmStorageUnits|ManagedDisks", "MDisksTask" },
            { "DmUi|DmStorageUnits|ICStatusTask", "ICStatusTaskFrame" } };
        for (String[] w : windows) {
            String frame = ((TWGDefaultTask) TWGTask.getTask(w[0])).getTaskFrameClass();
            assertEquals(w[0], "com.ibm.storage.mdm.console.dm." + w[1], frame);
            assertTrue(frame, TWGTaskFrame.class.isAssignableFrom(Class.forName(frame)));
        }
    }

    @Test
    public void theBundleHoldsTheTextsTheExtensionReads() {
        java.util.ResourceBundle rb = new DmPkg().getBundle(java.util.Locale.getDefault());
        for (String key : new String[] { "DISCOVERY_TITLE", "filter.factory", "dm.group.ess.name", "dm.group.fastt.name",
                "dm.group.svc.name", "dm.group.DS6000.name", "dm.group.DS8000.name", "dm.group.other.name",
                "Query.DM_TABLE_BASE", "dm.association.label", "dm.nodata" }) {
            assertTrue(key, rb.getString(key).length() > 0);
        }
    }

    /**
     * With the co-server (at the local address, port 9080, the address the director's MDM server
     * answers) and the director's extensions in one server, after discovery the console opens the
     * collection-status panel and the CIM agents' list under their titles; Launch signs on to the
     * unit's console at its access point (README W1's console, port 18900) and opens it in the browser;
     * once the director has sent the co-server its access information, the director's inventory
     * collection of unit 19 ends with reason 0 (the co-server's collection of the unit succeeded), and
     * once the RAID and host-information collections it asks for on the co-server's queue are done, the
     * unit's Volumes panel opens; with its agent's user entered, a second discovery finds the
     * virtualising unit (24), whose collection succeeds and whose managed and virtual disks' panels open.
     */
    @Test(timeout = 300000)
    public void consoleOpensTheCollectionStatusPanel() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        java.io.File x = java.nio.file.Files.createTempDirectory("director").toFile();
        java.io.File config = new java.io.File(x, "classes/mdm/dm/config"), bin = new java.io.File(x, "bin");
        java.io.File was = new java.io.File(x, "was/bin");
        config.mkdirs();
        bin.mkdirs();
        was.mkdirs();
        for (String f : new String[] { "DMDescriptor.xml", "DMDescriptor.dtd" })
            java.nio.file.Files.copy(getClass().getResourceAsStream("/mdm/dm/config/" + f), new java.io.File(config, f).toPath());
        java.nio.file.Files.write(new java.io.File(config, "DMEvents.properties").toPath(), new byte[0]);
        java.nio.file.Files.write(new java.io.File(config, "MDM.properties").toPath(), ("MDM.SuperUserID=mdmuser\n"
                + "MDM.SuperUserPassword=secret-clr\nMDM.DBUserPassword=none-clr\nMDM.TSANMPassword=none-clr\n"
                + "MDM.WASInstallDir=" + new java.io.File(x, "was") + "\nMDM.DM.SOAPAccessPoint=http://"
                + java.net.InetAddress.getLocalHost().getHostAddress() + ":9080/DMCoserverSoap/servlet/rpcrouter\n").getBytes("ISO-8859-1"));
        for (String f : new String[] { "startServer.sh", "stopServer.sh" }) {
            java.nio.file.Files.write(new java.io.File(was, f).toPath(), "#!/bin/sh\nexit 0\n".getBytes("ISO-8859-1"));
            new java.io.File(was, f).setExecutable(true);
        }
        String data = new java.io.File(getClass().getResource("/standin/cim/devices.instances").toURI()).getPath();
        String webapp = new java.io.File(getClass().getResource("/com/ibm/storage/console/webapp/WEB-INF/web.xml").toURI())
                .getParentFile().getParent();
        org.eclipse.jetty.server.Server unitConsole = standin.console.ConsoleServerHost.start(18900, webapp);
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dstandin.cim.data=" + data, "-cp",
                System.getProperty("java.class.path"), "com.ibm.ejs.server.ApplicationServer", "-port", "9080",
                "-ejb", "com.ibm.storage.mdm.dm.coserver", "-ejb", "com.ibm.totalstorage.vlm.coserver",
                "-mdb", "com.ibm.storage.mdm.dm.coserver.DMDeletionBean=jms/dmDeletionQueue",
                "-extension", "com.ibm.storage.mdm.dm.MDMDiscoveryExtension",
                "-extension", "com.ibm.storage.mdm.dm.dirbase.MDMServerExtension",
                "-extension", "com.ibm.storage.mdm.dm.inventory.DMInventoryExtension",
                "-extension", DmConsoleExtension.class.getName()).directory(bin).redirectErrorStream(true).start();
        java.io.OutputStream in = p.getOutputStream();
        in.write("activate MDM|Discovery\nopen DmUi|DmStorageUnits|ICStatusTask\nopen DmUi|ManageCIMOM\nopen DmUi|DmLaunchTaskId 19\n".getBytes("UTF-8"));
        in.flush();
        // the server keeps serving after its input ends: read its answers up to the last one
        StringBuilder out = new StringBuilder();
        java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream(), "UTF-8"));
        int extended = 0;
        for (String line; (line = r.readLine()) != null && !line.endsWith("opened Main");) {
            out.append(line).append('\n');
            if (line.equals("HWN050001I SYSTEM:INIT setServerInfo HWN020001I")) {
                in.write("collect 19\n".getBytes("UTF-8"));
                in.flush();
            }
            // the RAID and host-information collections a collection asks for (on the co-server's queue) done
            if (line.equals("HWN020001I DMDiscovery.collectExtendedInformation") && ++extended == 2) {
                in.write("open DmUi|DmStorageUnits|DmVolumes 19\n".getBytes("UTF-8"));
                in.flush();
                new Thread(() -> { // the virtualising unit's agent, once its own user is entered, is discovered next: unit 24
                    try {
                        com.ibm.storage.mdm.dm.coserver.proxy.CIMOM cimoms = new com.ibm.storage.mdm.dm.coserver.proxy.CIMOM("mdmuser", "secret", "test");
                        cimoms.setEndPoint(new java.net.URL("http://127.0.0.1:9080/DMCoserverSoap/servlet/rpcrouter"));
                        for (com.ibm.storage.mdm.dm.coserver.common.DMCIMOM c : cimoms.getAllCIMOMs().getValue())
                            if (c.getPort().intValue() == 15988) {
                                c.setUsername("svcadmin");
                                c.setPassword("svcsecret");
                                cimoms.modifyCIMOMs(new com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[] { c });
                            }
                        in.write("activate MDM|Discovery\ncollect 24\n".getBytes("UTF-8"));
                        in.flush();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }).start();
            }
            if (line.equals("HWN020001I DMDiscovery.collectExtendedInformation") && extended == 4) {
                in.write("open DmUi|DmStorageUnits|ManagedDisks 24\nopen DmUi|DmStorageUnits|DmVirtualDisks 24\nopen Mdm|Main\n".getBytes("UTF-8"));
                in.close();
            }
        }
        p.destroy();
        unitConsole.stop();
        assertTrue(out.toString(), out.toString().contains("\ninventory 19 reason 0\n"));
        assertTrue(out.toString(), out.toString().contains("\ninventory 24 reason 0\n"));
        // the deletion pass after the virtualising unit's collection walks its dependent objects
        assertFalse(out.toString(), out.toString().contains("EJBException"));
        assertTrue(out.toString(), out.toString().contains("\nopened Managed disks\n"));
        assertTrue(out.toString(), out.toString().contains("\nopened Virtual disks\n"));
        assertTrue(out.toString(), out.toString().contains("\nopened Collection status\n"));
        assertTrue(out.toString(), out.toString().contains("\nopened Volumes\n"));
        assertTrue(out.toString(), out.toString().contains("\nopened Manage CIMOM\n"));
        // the panel, written as text by the UI toolkit stand-in, shows the agent's row (the two agents
        // in either order)
        assertTrue(out.toString(), out.toString().matches(
                "(?s).*\npanel DmCIMOMList\n  CIMOMTable:\n(    [^\n]*\n)?    127\\.0\\.0\\.1 \\| 5988 \\| http \\| mdmuser \\| .*"));
        assertTrue(out.toString(), out.toString().matches(
                "(?s).*\nbrowser http://127.0.0.1:18900/console/Console\\?Console.loginToken=[-0-9a-f]+: 200 Storage Console\n.*"));
    }
}
