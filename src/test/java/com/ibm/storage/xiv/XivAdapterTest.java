/*
 * Runs XivAdapter as a separate process for each function, with the sample profile and phase text,
 * checking exit codes (0 success, 2 failure) and output lines. The folder prepared by Install
 * holds the system state in 127.0.0.1.state. The tests read that file directly, or edit it before
 * a run to change what the system reports.
 */
package com.ibm.storage.xiv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.fcm.AdapterProcess;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs XivAdapter with the sample profile against the xcli stand-in (com.xiv.windows.xcli.xcliSingle). */
public class XivAdapterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test(timeout = 180000)
	public void getcapsCheckpwAndMissingEntry() throws Exception {
		File dir = tmp.newFolder("xivdev");
		// Writes the sample profile and the state file that later runs and assertions read.
		standin.storage.Install.main(new String[] { "xiv", dir.getPath() });

		AdapterProcess caps = AdapterProcess.run(XivAdapter.class.getName(),
				AdapterProcess.profile("xiv", dir, null) + "#PHASE GET_CAPABILITIES\n#END\n", "-f", "getcaps");
		assertEquals(caps.out, 0, caps.exitCode);
		assertTrue(caps.out, caps.out.contains("#ADD STORAGE_INTERFACE_VERSION=4.0.0\n"));
		assertTrue(caps.out, caps.out.contains("#ADD STORAGE_FIRMWARE_VERSION=11.0.0.a\n"));

		String checkpw = AdapterProcess.profile("xiv", dir, null) + "#PHASE CHECK_PASSWORD\n#END\n";
		AdapterProcess ok = AdapterProcess.run(XivAdapter.class.getName(), checkpw, "-f", "checkpw");
		assertEquals(ok.out, 0, ok.exitCode);
		// A successful password check prints only the two #END lines.
		assertEquals("#END\n#END\n", ok.out);

		// first password character changed: the device answers INCORRECT_PASSWORD
		AdapterProcess denied = AdapterProcess.run(XivAdapter.class.getName(),
				checkpw.replace("#PROFVALUE 40 57", "#PROFVALUE 41 57"), "-f", "checkpw");
		assertEquals(2, denied.exitCode);
		assertTrue(denied.out, denied.out.contains("INCORRECT_PASSWORD"));

		AdapterProcess missing = AdapterProcess.run(XivAdapter.class.getName(),
				AdapterProcess.profile("xiv", dir, "COPYSERVICES_SERVERNAME") + "#PHASE CHECK_PASSWORD\n#END\n", "-f", "checkpw");
		assertEquals(2, missing.exitCode);
		assertTrue(missing.out, missing.out.contains("#ERROR The profile entry COPYSERVICES_SERVERNAME is missing."));
	}

	/** A system older than the minimum 10.0.0.b is refused: parts compare as numbers, 9 below 10. */
	@Test(timeout = 180000)
	public void backupRefusesOlderSystem() throws Exception {
		File dir = tmp.newFolder("xivdev");
		standin.storage.Install.main(new String[] { "xiv", dir.getPath() });
		File state = new File(dir, "127.0.0.1.state");
		// Lowers the version recorded in the state file before the backup reads it; every other
		// line of the file stays the same.
		Files.write(state.toPath(), new String(Files.readAllBytes(state.toPath()))
				.replace("system_version=11.0.0.a", "system_version=9.2.0.a").getBytes());
		AdapterProcess old = function(dir, "backup", "backup");
		// Exit code 2 means the version check refused the backup; the output is shown if the check
		// fails.
		assertEquals(old.out, 2, old.exitCode);
		assertTrue(old.out, old.out.contains("System version 9.2.0.a is not supported"));
	}

	/**
	 * Builds the input from the profile and the stored phases named by input, and runs one
	 * function.
	 */
	private static AdapterProcess function(File dir, String function, String input) throws Exception {
		return AdapterProcess.run(XivAdapter.class.getName(), AdapterProcess.profile("xiv", dir, null)
				+ AdapterProcess.phases("xiv", input), "-f", function);
	}

	/** The sample profile's backup of two volumes, restored, mounted, unmounted, monitored and deleted. */
	@Test(timeout = 300000)
	public void backupRestoreMountDeleteReconcileMonitor() throws Exception {
		File dir = tmp.newFolder("xivdev");
		standin.storage.Install.main(new String[] { "xiv", dir.getPath() });
		File state = new File(dir, "127.0.0.1.state");
		// The backup's volumes appear as this name plus "_1", and the mount duplicates add "_d".
		String container = "standin_1_A0KHR6JX5I_A0KHR6JY_C9035E800000000000003E8";

		AdapterProcess backup = function(dir, "backup", "backup");
		assertEquals(backup.out, 0, backup.exitCode);
		assertTrue(backup.out, backup.out.contains("#ADD container_list=" + container + "_1\n"));
		// The backup is written to the state file as well as reported in the output.
		assertTrue(new String(Files.readAllBytes(state.toPath())).contains("name=" + container + "_1\n"));

		AdapterProcess restore = function(dir, "restore", "restore");
		assertEquals(restore.out, 0, restore.exitCode);
		// The restore records its source container in the state file.
		assertTrue(new String(Files.readAllBytes(state.toPath())).contains("restored_from=" + container + "_1"));

		AdapterProcess mount = function(dir, "mount", "mount");
		assertEquals(mount.out, 0, mount.exitCode);
		assertTrue(mount.out, mount.out.contains("#ADD duplicate_list=" + container + "_1_d\n"));
		assertEquals(0, function(dir, "unmount", "unmount").exitCode);
		// a second unmount finds no duplicates: the system answers that they do not exist
		AdapterProcess again = function(dir, "unmount", "unmount");
		// The first unmount removed the duplicate, so the second one only warns.
		assertTrue(again.out, again.out.contains("#WARNING Volume " + container + "_1_d was not found."));

		// Monitor is only required to exit with 0 here; its output is not checked.
		assertEquals(0, function(dir, "monitor", "monitor").exitCode);
		assertEquals("#END\n#END\n", function(dir, "reconcile", "reconcile").out);
		AdapterProcess delete = function(dir, "delete", "delete");
		assertTrue(delete.out, delete.out.contains("#EXPIRE " + container + "="));
		// After delete, reconcile reports the container, which was expired in the step before.
		assertTrue(function(dir, "reconcile", "reconcile").out.contains("#CONTAINER " + container + "\n"));
	}
}
