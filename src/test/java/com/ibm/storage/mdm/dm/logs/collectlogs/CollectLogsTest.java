/*
 * Runs the log collector as a separate Java process inside a temporary install tree and checks the
 * archive it writes. Each test lays out log directories and a properties file naming them. It then
 * starts CollectLogs with the output directory as its one argument and bin as its working
 * directory. Once the process ends, the test opens collectedLogs.zip under that output directory
 * and inspects the entry names.
 */
package com.ibm.storage.mdm.dm.logs.collectlogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * M11: CollectLogs reads ../classes/mdm/dm/config/MDM.properties from its working directory, so
 * it runs in its own JVM started in a scratch install tree.
 */
public class CollectLogsTest {

    /**
     * Each test gets a fresh folder, so the two tests' trees and outputs never meet.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Missing parent directories are created first, so any nested path can be written in one call.
     */
    private static void write(File f, String text) throws IOException {
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
    }

    @Test(timeout = 60000)
    public void collectsTheConfiguredLogsIntoOneZip() throws Exception {
        File root = tmp.getRoot();
        write(new File(root, "dir/log/twg.log"), "director");
        write(new File(root, "dir/log/sub/deep.txt"), "nested");
        write(new File(root, "was/logs/server1/SystemOut.log"), "was");
        write(new File(root, "db2/db2diag.log"), "db2");
        // This file is not a log, and the exact entry count below fails if it is packed along with
        // db2diag.log.
        write(new File(root, "db2/notes.txt"), "not a log");
        // Forward slashes keep Windows paths intact, since Properties.load would read each
        // backslash as an escape.
        write(new File(root, "classes/mdm/dm/config/MDM.properties"),
                "MDM.DirectorInstallDir=" + new File(root, "dir").getPath().replace('\\', '/') + "\n"
                + "MDM.WASInstallDir=" + new File(root, "was").getPath().replace('\\', '/') + "\n"
                + "MDM.DB2LogsDir=" + new File(root, "db2").getPath().replace('\\', '/') + "\n");
        // The child starts in bin, so its relative ../classes path resolves to the classes
        // directory of this tree.
        File bin = new File(root, "bin");
        bin.mkdirs();
        File out = new File(root, "out");

        // The child reuses this JVM's java binary and class path. Its combined output goes to
        // run.txt, so a full pipe can never stall it.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), CollectLogs.class.getName(), out.getPath())
                .directory(bin).redirectErrorStream(true).redirectOutput(new File(root, "run.txt")).start();
        // The 50-second wait stays under the 60-second test timeout, so a hung collector fails
        // with this message. The exit code is not checked; only the zip below is.
        assertTrue("CollectLogs did not end", p.waitFor(50, TimeUnit.SECONDS));

        List<String> names = new ArrayList<>();
        // ZipFile throws if the archive was never written, which fails the test before any name
        // check.
        try (ZipFile zip = new ZipFile(new File(out, "collectedLogs.zip"))) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
                names.add(e.nextElement().getName());
            }
        }
        // Entries are renamed by source. The director log directory's contents go under director
        // and keep subdirectories such as sub. WAS logs go under WAS, and the database log goes
        // under DB2.
        assertTrue(names.toString(), names.contains("collectedLogs/director/twg.log"));
        assertTrue(names.toString(), names.contains("collectedLogs/director/sub/deep.txt"));
        assertTrue(names.toString(), names.contains("collectedLogs/WAS/server1/SystemOut.log"));
        assertTrue(names.toString(), names.contains("collectedLogs/DB2/db2diag.log"));
        assertTrue(names.toString(), names.contains("collectedLogs/META-INF/mdm.properties"));
        assertTrue(names.toString(), names.contains("collectedLogs/META-INF/db.html"));
        assertEquals("four logs and three META-INF entries", 7, names.size());
    }

    @Test(timeout = 60000)
    public void installDirWithTrailingSeparatorAndNewNestedOutputDir() throws Exception {
        File root = tmp.getRoot();
        write(new File(root, "dir/log/twg.log"), "director");
        write(new File(root, "was/logs/server1/SystemOut.log"), "was");
        write(new File(root, "db2/db2diag.log"), "db2");
        // The trailing slash after the director directory must not change the entry name checked
        // below.
        write(new File(root, "classes/mdm/dm/config/MDM.properties"),
                "MDM.DirectorInstallDir=" + new File(root, "dir").getPath().replace('\\', '/') + "/\n"
                + "MDM.WASInstallDir=" + new File(root, "was").getPath().replace('\\', '/') + "\n"
                + "MDM.DB2LogsDir=" + new File(root, "db2").getPath().replace('\\', '/') + "\n");
        File bin = new File(root, "bin");
        bin.mkdirs();
        // The out/nested directory does not exist beforehand, so the collector has to create both
        // levels before writing the zip.
        File out = new File(root, "out/nested");

        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), CollectLogs.class.getName(), out.getPath())
                .directory(bin).redirectErrorStream(true).redirectOutput(new File(root, "run.txt")).start();
        assertTrue("CollectLogs did not end", p.waitFor(50, TimeUnit.SECONDS));

        try (ZipFile zip = new ZipFile(new File(out, "collectedLogs.zip"))) {
            assertTrue(zip.getEntry("collectedLogs/director/twg.log") != null);
        }
    }
}
