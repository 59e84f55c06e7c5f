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
		standin.storage.Install.main(new String[] { "svc", dir.getPath() });

		AdapterProcess caps = AdapterProcess.run(SvcAdapter.class.getName(),
				AdapterProcess.profile("svc", dir, null) + "#PHASE GET_CAPABILITIES\n#END\n", "-f", "getcaps");
		assertEquals(caps.out, 0, caps.exitCode);
		assertTrue(caps.out, caps.out.contains("#ADD STORAGE_FIRMWARE_VERSION=8.4.0.0\n"));
		assertTrue(caps.out, caps.out.contains("#ADD CONSISTENCY_GROUP_SUPPORT=YES\n"));

		String checkpw = AdapterProcess.profile("svc", dir, null) + "#PHASE CHECK_PASSWORD\n#END\n";
		AdapterProcess ok = AdapterProcess.run(SvcAdapter.class.getName(), checkpw, "-f", "checkpw");
		assertEquals(ok.out, 0, ok.exitCode);
		assertEquals("#END\n#END\n", ok.out);

		// a key file the system does not know is refused by the device
		Files.write(new File(dir, "id_standin").toPath(), "unknown\n".getBytes());
		AdapterProcess denied = AdapterProcess.run(SvcAdapter.class.getName(), checkpw, "-f", "checkpw");
		assertEquals(2, denied.exitCode);
		assertTrue(denied.out, denied.out.contains("#ERROR Vendor code: '255'"));

		AdapterProcess missing = AdapterProcess.run(SvcAdapter.class.getName(),
				AdapterProcess.profile("svc", dir, "SSH_DIR") + "#PHASE GET_CAPABILITIES\n#END\n", "-f", "getcaps");
		assertEquals(2, missing.exitCode);
		assertTrue(missing.out, missing.out.contains("#ERROR The profile entry SSH_DIR is missing."));
	}
}
