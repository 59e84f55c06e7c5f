/*
 * Adds a backup system through one RemoteSystemHandler on a temporary directory and reads it back
 * through new handlers on that directory, so what is checked is the repository on disk rather than
 * one instance's memory. A second system with the same host name and one with an empty host name
 * are refused with exact messages, and neither changes the stored count.
 */
package com.ibm.storage.snapshot.configuration.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.storage.snapshot.configuration.restserver.exceptions.SystemAlreadyExistsException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.SystemSpecNotCompleteException;

import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The repository of remote (backup and clone) systems that the flow logic records systems in.
 */
public class RemoteSystemHandlerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds a backup system with the given host name and a fixed user ID.
	 */
	private static BackupSystem backupSystem(String host) {
		BackupSystem system = new BackupSystem();
		system.setHostName(host);
		system.setUserID("oracle");
		return system;
	}

	@Test
	public void systemsAreKeptOnceAndNeedAHostName() throws Exception {
		Path repo = tmp.getRoot().toPath();
		new RemoteSystemHandler(repo).addSystem(backupSystem("bs1"));

		// A new handler on the same path loads what the first one stored.
		RemoteSystemHandler reread = new RemoteSystemHandler(repo);
		assertEquals(1, reread.getBackupSystems().size());
		assertEquals("bs1", reread.getRemoteSystems().get(0).getHostName());
		try {
			reread.addSystem(backupSystem("bs1"));
			fail("duplicate accepted");
		} catch (SystemAlreadyExistsException e) {
			assertEquals("The system bs1 already exists", e.getMessage());
		}
		try {
			reread.addSystem(backupSystem(""));
			fail("system without host name accepted");
		} catch (SystemSpecNotCompleteException e) {
			assertEquals("Hostname of system not specified", e.getMessage());
		}
		// A third handler still finds one system, so the refused adds wrote nothing.
		assertEquals(1, new RemoteSystemHandler(repo).getRemoteSystems().size());
	}
}
