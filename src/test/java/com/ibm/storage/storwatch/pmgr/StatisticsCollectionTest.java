/*
 * Starts a device manager application server and a web host for a copy of the web application, in
 * a temporary directory that is also the Derby home. It then runs one statistics collection on its
 * own thread. The test thread watches the task's shared server list, ends the collection once four
 * samples are counted and interrupts the collector's timed waits. Afterwards it checks the
 * serialized baseline file and the VPCRK rows. A second test parses one statistics line with
 * LStatFiles.
 */
package com.ibm.storage.storwatch.pmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.io.ObjectInputStream;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

import com.ibm.ejs.server.ApplicationServer;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.proxy.CIMOM;
import com.ibm.storage.storwatch.core.APIFactory;

import torrivo.info.rsPerfStats;
import torrivo.info.rsRankStats;

/**
 * P3: with the sample agent registered at the device manager, the device's configuration is read
 * into VPVPD, VPCFG and VPVOL; the ESS collector starts the statistics collection of the device and
 * reads its statistics files sample by sample until the task is cancelled; each sample's rank and
 * volume records reach the calculator, which stores the interval rows and keeps the last sample as
 * the baseline of the next interval. The collector's minute-long waits are cut short.
 */
public class StatisticsCollectionTest {

    @Test(timeout = 300000)
    public void startedCollectionStoresTheDevicesStatistics() throws Exception {
        // The path comes from a resource URL's getPath, so the resource has to be a plain file on
        // disk, not an entry inside a jar.
        System.setProperty("standin.cim.data",
                StatisticsCollectionTest.class.getResource("/standin/cim/devices.instances").getPath());
        Path work = Files.createTempDirectory("pmgr");
        // web.xml sits in WEB-INF, so two getParent calls give the web application root; the whole
        // tree is copied so the files written below never change classpath resources.
        Path template = Paths.get(getClass().getResource("/com/ibm/storage/storwatch/webapp/WEB-INF/web.xml").toURI())
                .getParent().getParent();
        try (Stream<Path> files = Files.walk(template)) {
            // Files.walk visits a directory before its contents, so createDirectories always runs
            // before any copy into it; the root itself relativizes to an empty path and maps to
            // work/webapp.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = work.resolve("webapp").resolve(template.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Sets the Derby home before any Derby connection, so the relative database name PMDB used
        // by the query at the end resolves under the temporary directory.
        System.setProperty("derby.system.home", work.toString());
        // Started on port 0, so the router URL uses getPort instead of a fixed number.
        ApplicationServer dm = new ApplicationServer(0, Arrays.asList("com.ibm.storage.mdm.dm.coserver"), new ArrayList<String>());
        dm.start();
        URL router = new URL("http://127.0.0.1:" + dm.getPort() + "/DMCoserverSoap/servlet/rpcrouter");
        CIMOM cimom = new CIMOM("mdmuser", "secret");
        cimom.setEndPoint(router);
        cimom.addCIMOMs(new DMCIMOM[] { new DMCIMOM("127.0.0.1", "\\root\\ibm", Integer.valueOf(5988), "", "mdmuser", "secret", "http", "") });
        // APPEND without CREATE fails with NoSuchFileException unless the copied template already
        // contains storwatch.properties.
        Files.write(work.resolve("webapp/StorWatch/storwatch.properties"), ("MDM.DM.SOAPAccessPoint=" + router
                + "\nMDM.SuperUserID=mdmuser\nMDM.SuperUserPassword=secret\n").getBytes(StandardCharsets.ISO_8859_1),
                StandardOpenOption.APPEND);
        Server server = standin.pmgr.PmgrServerHost.start(0, work.resolve("webapp").toString());
        try {
            PMScheduleBean schedule = new PMScheduleBean();
            schedule.setId("P3");
            // The duration 60 appears again as "3600" in startPerfCollect: 60 × 60 = 3600.
            schedule.setInterval("5");
            schedule.setDuration("60");
            PMPerfCollectorBean collector = new PMPerfCollectorBean();
            collector.setTaskName("P3");
            collector.setStatus(1);
            // esstasks is static, so this entry under the task name P3 stays for later tests in
            // the same JVM; the status set here is changed to 6 in the loop below.
            PmgrApplication.esstasks.put("P3", collector);
            // run is emptied so that startPerfCollect drives the collection; the server list
            // methods are synchronized because the collector thread writes the row while the test
            // thread reads it.
            CIMPMESSPerformanceTask task = new CIMPMESSPerformanceTask(schedule, new PMDeviceAccessBean[0]) {
                public void run() {
                }

                // One row of nine columns; column 5 starts as "" and is read below as the count of
                // processed samples.
                private final String[][] devices = { { "127.0.0.1", "Y", "N", "Y", "", "", "", "", "" } };

                public synchronized String[][] getServerList() {
                    return devices;
                }

                public synchronized void setServerListStatus(int y, int x, String status) {
                    devices[y][x] = status;
                }
            };
            CIMPMESSCIMMethodsCall call = new CIMPMESSCIMMethodsCall("127.0.0.1", "mdmuser", "secret", "\\root\\ibm",
                    5988, false, 7, new PMGRMessagesUtil("P3"), 0);
            // Must return 0; the configuration is extracted before connecting and collecting.
            assertEquals(0, new CIMPMESPManagerS("P3", 7, new PMGRMessagesUtil("P3"), "2105.12345", "127.0.0.1", 0)
                    .extractConfigData(APIFactory.getDatabase(false), "127.0.0.1", "mdmuser", "secret", "\\root\\ibm",
                            "5988", false, "1.2.0.24"));
            assertTrue(call.connectToIcat());

            // A lambda can only capture effectively final locals, so the result goes into a
            // one-element array that stays -1 until the thread returns.
            int[] rc = { -1 };
            Thread collect = new Thread(() -> rc[0] = call.startPerfCollect("2105.12345", "5", "3600", "127.0.0.1", task));
            collect.start();
            while (collect.isAlive()) {
                String processed = task.getServerList()[0][5];
                // The regex guard keeps the initial "" from reaching parseInt; when column 5 reads
                // "4", status 6 is set.
                if (processed.matches("\\d+") && Integer.parseInt(processed) >= 4) {
                    collector.setStatus(6);
                }
                // A collector in TIMED_WAITING is sleeping, so interrupting it cuts the wait
                // short; join(20) limits each pass to 20 ms.
                if (collect.getState() == Thread.State.TIMED_WAITING) {
                    collect.interrupt();
                }
                collect.join(20);
            }
            assertEquals(2, rc[0]);

            // the last sample of cluster 1, kept as the baseline of the next interval
            Path stats;
            try (Stream<Path> files = Files.walk(work)) {
                // get throws NoSuchElementException, failing the test, when no stats file was
                // written.
                stats = files.filter(p -> p.getFileName().toString().equals("2105.12345c0.stats")).findFirst().get();
            }
            rsPerfStats last;
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(stats))) {
                last = (rsPerfStats) in.readObject();
            }
            rsRankStats rank = (rsRankStats) last.getRankStats().elementAt(0);
            assertEquals("R0", rank.rankName());
            // Each sample adds 30000 reads and 12000 writes to R0, so a counter of 90000 gives 3
            // samples, and writes must then equal 36000.
            long samples = rank.ioRequests().read() / 30000;
            assertTrue(samples >= 2);
            assertEquals(samples * 30000, rank.ioRequests().read());
            assertEquals(samples * 12000, rank.ioRequests().write());
            assertEquals(1, last.getVolStats().size());

            // the interval rows of rank R0 (cluster 1) stored, each one interval's growth
            try (Connection c = DriverManager.getConnection("jdbc:derby:PMDB", "PMGR", "");
                    PreparedStatement q = c.prepareStatement(
                            "select PC_IO_READ, M_CLUSTER_N from VPCRK where P_TASK = ? and M_ARRAY_ID = ?")) {
                // Task 7 is the number passed to the call and the configuration manager above.
                q.setInt(1, 7);
                q.setString(2, "R0");
                ResultSet rs = q.executeQuery();
                assertTrue(rs.next());
                // 30000 is a single sample's growth, so the row holds the difference between two
                // consecutive cumulative samples, not a running total.
                assertEquals(30000, rs.getInt(1));
                assertEquals(1, rs.getInt(2));
            }
        } finally {
            server.stop();
            dm.stop();
        }
    }

    @Test
    public void statisticsLineWithATimeKeepsItsIdAndCounters() throws Exception {
        Path file = Files.createTempDirectory("lstat").resolve("m_stats_000023_030313_080105");
        // A header line, then one data line whose last field is a time.
        Files.write(file, Arrays.asList("id re we rq wq time", "5 700 400 30 20 08:01:05"));
        LStatFiles stats = new LStatFiles(file.toString(), null);
        String[] values = stats.getSValue((String) stats.getLinesValue().elementAt(0));
        // Only the first five values are compared: the id and the four counters in header order.
        assertEquals(Arrays.asList("5", "700", "400", "30", "20"), Arrays.asList(values).subList(0, 5));
    }
}
