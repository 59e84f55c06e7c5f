/*
 * Runs SvcAdapter as a separate process for each function, feeding it profile and phase text and
 * checking its exit code and its output lines. An exit code of 0 means success and 2 means
 * failure. Separate processes see the system only through the files Install writes into the device
 * folder, so each step in the second test depends on the state left by the steps before it.
 */
package com.ibm.storage.svc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.fcm.AdapterProcess;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs SvcAdapter with the sample profile against the ssh stand-in (standin.storage.SvcSsh). */
public class SvcAdapterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test(timeout = 180000)
	public void getcapsCheckpwAndMissingEntry() throws Exception {
		File dir = tmp.newFolder("svcdev");
		// Prepares the device folder that later steps read and change: its id_standin key file and
		// its 127.0.0.1.state file.
		standin.storage.Install.main(new String[] { "svc", dir.getPath() });

		AdapterProcess caps = AdapterProcess.run(SvcAdapter.class.getName(),
				AdapterProcess.profile("svc", dir, null) + "#PHASE GET_CAPABILITIES\n#END\n", "-f", "getcaps");
		// The adapter output is the failure message, so a failed assertion shows what the process
		// printed.
		assertEquals(caps.out, 0, caps.exitCode);
		assertTrue(caps.out, caps.out.contains("#ADD STORAGE_FIRMWARE_VERSION=8.4.0.0\n"));
		assertTrue(caps.out, caps.out.contains("#ADD CONSISTENCY_GROUP_SUPPORT=YES\n"));

		String checkpw = AdapterProcess.profile("svc", dir, null) + "#PHASE CHECK_PASSWORD\n#END\n";
		AdapterProcess ok = AdapterProcess.run(SvcAdapter.class.getName(), checkpw, "-f", "checkpw");
		assertEquals(ok.out, 0, ok.exitCode);
		// A successful check prints nothing but the two #END lines.
		assertEquals("#END\n#END\n", ok.out);

		// a key file the system does not know is refused by the device
		Files.write(new File(dir, "id_standin").toPath(), "unknown\n".getBytes());
		// Runs after the key file was overwritten, so the same input that passed above now exits
		// with 2.
		AdapterProcess denied = AdapterProcess.run(SvcAdapter.class.getName(), checkpw, "-f", "checkpw");
		assertEquals(2, denied.exitCode);
		assertTrue(denied.out, denied.out.contains("#ERROR Vendor code: '255'"));

		// The third argument of profile names an entry left out of the profile; null keeps them
		// all.
		AdapterProcess missing = AdapterProcess.run(SvcAdapter.class.getName(),
				AdapterProcess.profile("svc", dir, "SSH_DIR") + "#PHASE GET_CAPABILITIES\n#END\n", "-f", "getcaps");
		assertEquals(2, missing.exitCode);
		assertTrue(missing.out, missing.out.contains("#ERROR The profile entry SSH_DIR is missing."));

		// a function the adapter does not know is a failure
		assertEquals(2, AdapterProcess.run(SvcAdapter.class.getName(), "", "-f", "nosuch").exitCode);
	}

	/**
	 * Builds the full input from the sample profile and the phases stored under the given input
	 * name, then runs one function.
	 */
	private static AdapterProcess function(File dir, String function, String input) throws Exception {
		return AdapterProcess.run(SvcAdapter.class.getName(), AdapterProcess.profile("svc", dir, null)
				+ AdapterProcess.phases("svc", input), "-f", function);
	}

	/** The sample profile's backup of two volumes, watched, restored, mounted, unmounted and deleted. */
	@Test(timeout = 300000)
	public void backupRestoreMountDeleteReconcileMonitor() throws Exception {
		File dir = tmp.newFolder("svcdev");
		standin.storage.Install.main(new String[] { "svc", dir.getPath() });
		File state = new File(dir, "127.0.0.1.state");

		// The backup creates the containers and targets that every later step finds through the
		// state file.
		AdapterProcess backup = function(dir, "backup", "backup");
		assertEquals(backup.out, 0, backup.exitCode);
		assertTrue(backup.out, backup.out.contains("#CREATECONT db_data_A0KHR6JX5I_A0KHR6JY\n"));
		assertTrue(backup.out, backup.out.contains("#ADD targetSerial=db_log_A0KHR6JX5I_A0KHR6JY_1\n"));

		// the full copies run in the background (copy rate 50: 2 s) until the monitor sees them all end
		long end = System.currentTimeMillis() + 120000;
		AdapterProcess monitor;
		do {
			Thread.sleep(500);
			monitor = function(dir, "monitor", "monitor");
			assertEquals(monitor.out, 0, monitor.exitCode);
		} while ((!monitor.out.contains("#UPDATE FCstate=none") || monitor.out.contains("#UPDATE FCstate=active"))
				&& System.currentTimeMillis() < end);
		assertTrue(monitor.out, monitor.out.contains("#UPDATE bytesProcessed=10737418240"));

		AdapterProcess restore = function(dir, "restore", "restore");
		assertEquals(restore.out, 0, restore.exitCode);
		assertTrue(restore.out, restore.out.contains("#ADD FCtype=11"));

		AdapterProcess mount = function(dir, "mount", "mount");
		assertEquals(mount.out, 0, mount.exitCode);
		assertTrue(mount.out, mount.out.contains("#ADD duplicate_list=db_log_A0KHR6JX5I_A0KHR6JY_1_dup"));
		// Mounting records the mount host in the state file.
		assertTrue(new String(Files.readAllBytes(state.toPath())).contains("host=backuphost"));
		assertEquals(0, function(dir, "unmount", "unmount").exitCode);
		// a second unmount finds no duplicates: the system answers that they do not exist
		AdapterProcess again = function(dir, "unmount", "unmount");
		assertTrue(again.out, again.out.contains("#WARNING") && again.out.contains("db_data_A0KHR6JX5I_A0KHR6JY_1_dup"));

		// With every backup present, reconcile prints only the two #END lines.
		assertEquals("#END\n#END\n", function(dir, "reconcile", "reconcile").out);
		AdapterProcess delete = function(dir, "delete", "delete");
		// After delete, the next reconcile reports the data container, and the state file keeps no
		// trace of the backup id.
		assertTrue(delete.out, delete.out.contains("#EXPIRE db_log_A0KHR6JX5I_A0KHR6JY="));
		assertTrue(function(dir, "reconcile", "reconcile").out.contains("#CONTAINER db_data_A0KHR6JX5I_A0KHR6JY\n"));
		assertTrue(!new String(Files.readAllBytes(state.toPath())).contains("A0KHR6JY"));
	}
}
