/*
 * Drives the database import/export command processor through execCmd and checks its status codes
 * and the messages it writes to standard error. Each test gets a fresh temporary folder and error
 * buffer. Standard error and input are swapped before each test and restored after it, so
 * interactive runs can be fed from a byte stream.
 */
package com.ibm.storage.mdm.dm.dbbackup.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/** M10: the DB import/export command line, run through the processor its main starts. */
public class DBImportExportCLITest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Rule
    public Timeout timeout = Timeout.seconds(30);

    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    private PrintStream oldErr;
    /**
     * System.in is saved too because the interactive tests replace it, and restore must put it
     * back.
     */
    private InputStream oldIn;

    @Before
    public void captureErr() {
        oldErr = System.err;
        oldIn = System.in;
        // Autoflush makes each printed line readable from the buffer at once.
        System.setErr(new PrintStream(err, true));
    }

    @After
    public void restore() {
        System.setErr(oldErr);
        System.setIn(oldIn);
    }

    /**
     * Each call builds a new processor, so no state carries over between commands of one test.
     */
    private int run(String... args) {
        return new DBImportExportCLIProcessor().execCmd(args);
    }

    @Test
    public void importWritesTheScriptForTheProductsTablesFoundInTheDirectory() throws Exception {
        File dir = tmp.newFolder("imp");
        // Empty files suffice: the script is checked only for lines built from the file names
        // found in the directory.
        new File(dir, "DB2ADMIN.BASEENTITY.ixf").createNewFile();
        new File(dir, "DB2ADMIN.DMCIMOM.ixf").createNewFile();
        new File(dir, "DB2ADMIN.POOLS.ixf").createNewFile();

        assertEquals(0, run("import", "DM", "db2admin", "pw", dir.getPath()));

        String script = new String(Files.readAllBytes(new File(dir, "mdmScript.txt").toPath()));
        assertTrue(script, script.contains("import from " + dir.getPath() + File.separator
                + "DB2ADMIN.BASEENTITY.ixf of ixf messages " + dir.getPath() + File.separator
                + "logfile_import.msg insert into DB2ADMIN.BASEENTITY;"));
        assertTrue(script, script.contains("insert into DB2ADMIN.DMCIMOM;"));
        assertFalse("an RM table is no DM table", script.contains("POOLS"));
        assertTrue(script, script.trim().endsWith("terminate;"));
    }

    @Test
    public void exportWithoutTheDatabaseReportsTheConnectionError() {
        assertEquals(2, run("export", "DM", "db2admin", "pw", "default"));
        assertTrue(err.toString(), err.toString().contains("Connection to database could not be established."));
    }

    @Test
    public void badCommandsFlagsAndArgumentCountsFailWithStatusTwo() {
        assertEquals(2, run("bogus"));
        assertTrue(err.toString(), err.toString().contains("The command bogus is not valid"));
        // An unknown flag is rejected even before the command name, -nohdr is refused for export,
        // and import with three of its four arguments fails on the count.
        assertEquals(2, run("-zz", "import"));
        assertTrue(err.toString(), err.toString().contains("Option -zz is invalid."));
        assertEquals(2, run("export", "-nohdr", "DM", "u", "p", "d"));
        assertTrue(err.toString(), err.toString().contains("Option -nohdr is invalid for command export."));
        assertEquals(2, run("import", "DM", "u", "p"));
        assertTrue(err.toString(), err.toString().contains("Invalid number of parameters for the command."));
    }

    @Test
    public void interactiveModeRunsCommandsUntilExit() {
        // With no arguments the processor reads commands from standard input until exit, and the
        // run still returns 2 after the bogus line.
        System.setIn(new ByteArrayInputStream("bogus\nexit\n".getBytes()));
        assertEquals(2, run());
        assertTrue(err.toString(), err.toString().contains("started in interactive mode"));
        assertTrue(err.toString(), err.toString().contains("The command bogus is not valid"));
    }

    @Test
    public void interactiveLineOfMoreThanTwentyWordsIsAnsweredAndTheSessionGoesOn() {
        // Twenty-two words on one line: it is still answered as an invalid command, and the exit
        // after it is still read.
        System.setIn(new ByteArrayInputStream(
                "bogus 1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21\nexit\n".getBytes()));
        assertEquals(2, run());
        assertTrue(err.toString(), err.toString().contains("The command bogus is not valid"));
    }
}
