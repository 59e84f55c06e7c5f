/*
 * Creates a system event database in a temporary folder using the server's database class in this
 * JVM, then shuts Derby down. It then starts the server process on that folder, waiting for port
 * 1752 and the utility's port. The test runs DerbyUtilityClient in child JVMs for one backup and
 * two restores.
 */
package com.ibm.storage.ess.ni.systemevent.hmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.security.NIDerbyUtilityConnectionManager;
import com.ibm.storage.ess.ni.server.NIServerProcess;
import com.ibm.storage.ess.ni.systemevent.NISystemEventDerbyObjectDatabase;

import java.io.File;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The repository utility, run from its main against an NI server started on loopback, on a
 * system event database the server's own database class made.
 */
public class DerbyUtilityClientTest {
	private static NIServerProcess server;

	@BeforeClass
	public static void startServer() throws Exception {
		File dir = Files.createTempDirectory("niserver").toFile();
		// Both home properties point at the folder later passed to the server, so the database
		// lands where the child JVM looks for it.
		System.setProperty("db2j.system.home", dir + File.separator);
		System.setProperty("derby.system.home", dir.getPath());
		NISystemEventDerbyObjectDatabase db = new NISystemEventDerbyObjectDatabase();
		assertTrue(db.open());
		db.close();
		try {
			// Shutting down all of Derby always ends in an SQLException. The shutdown releases the
			// database in this JVM before the server boots it.
			DriverManager.getConnection("jdbc:derby:;shutdown=true");
		} catch (SQLException shutDown) {
		}
		server = new NIServerProcess(dir, NIServices.PORT_1752, NIDerbyUtilityConnectionManager.PORT_NUMBER);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	/**
	 * The server backs the database up into a directory, and restores it from that file, also when
	 * the list names another file first.
	 */
	@Test(timeout = 180000)
	public void backsUpAndRestoresThroughTheServer() throws Exception {
		File backups = new File(server.dir, "backups");
		backups.mkdir();
		String client = "com.ibm.storage.ess.ni.systemevent.hmc.DerbyUtilityClient";
		NIServerProcess.Run run = server.run(client, "-backup", "-path", backups.getPath());
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("Re-using ESSNI embedded derby."));
		File[] files = backups.listFiles();
		// The folder holds only the backup just made, so files[0] is that backup.
		assertEquals(1, files.length);

		run = server.run(client, "-restore", "-files", files[0].getPath());
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("Database restore succeeded"));

		File notes = new File(backups, "notes.txt");
		assertTrue(notes.createNewFile());
		// notes.txt is empty and listed first, yet the restore is expected to succeed from the
		// second file.
		run = server.run(client, "-restore", "-files", notes.getPath() + "," + files[0].getPath());
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("Database restore succeeded"));
	}
}
