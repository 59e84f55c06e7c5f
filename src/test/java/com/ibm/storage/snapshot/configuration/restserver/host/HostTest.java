/*
 * Checks that Host.getHost returns a LocalHost for "localhost" and a RemoteHost that keeps any
 * other name. Also checks that callCommand returns a command's output or throws
 * CommandFailedException carrying the return code and output, and that delete refuses /tmp but
 * removes an ordinary file.
 */
package com.ibm.storage.snapshot.configuration.restserver.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.snapshot.configuration.restserver.exceptions.BadPathException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The host that the instance, daemon and GSKit calls act on.
 */
public class HostTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void hostNameSelectsLocalOrRemoteHost() {
		assertTrue(Host.getHost("localhost") instanceof LocalHost);
		// A name under the reserved .invalid domain, so nothing about it depends on a real host.
		Host remote = Host.getHost("bs1.invalid");
		assertTrue(remote instanceof RemoteHost);
		assertEquals("bs1.invalid", ((RemoteHost) remote).getHostname());
	}

	@Test(timeout = 30000)
	public void commandsReturnTheirOutputOrFail() throws Exception {
		Host host = Host.getHost();
		// The trailing newline of echo is kept in the returned output.
		assertEquals("a b\n", host.callCommand("echo a b"));
		try {
			// Needs a shell for ";" and exit. The exception message joins the return code 3 with
			// the output written before the failure.
			host.callCommand("echo partial; exit 3");
			fail("failed command not reported");
		} catch (CommandFailedException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("return code 3: partial"));
		}
	}

	@Test
	public void systemFoldersAreNotRemoved() throws Exception {
		Host host = Host.getHost();
		try {
			// /tmp must be refused with BadPathException and still be a directory afterwards.
			host.delete(Paths.get("/tmp"));
			fail("/tmp removed");
		} catch (BadPathException e) {
			assertTrue(Files.isDirectory(Paths.get("/tmp")));
		}
		// An ordinary file in the rule's folder, which delete must remove.
		Path file = tmp.newFile("acsd").toPath();
		host.delete(file);
		assertTrue(Files.notExists(file));
	}
}
