package com.ibm.storage.xiv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.fcm.AdapterProcess;

import java.io.File;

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
		standin.storage.Install.main(new String[] { "xiv", dir.getPath() });

		AdapterProcess caps = AdapterProcess.run(XivAdapter.class.getName(),
				AdapterProcess.profile("xiv", dir, null) + "#PHASE GET_CAPABILITIES\n#END\n", "-f", "getcaps");
		assertEquals(caps.out, 0, caps.exitCode);
		assertTrue(caps.out, caps.out.contains("#ADD STORAGE_INTERFACE_VERSION=4.0.0\n"));
		assertTrue(caps.out, caps.out.contains("#ADD STORAGE_FIRMWARE_VERSION=11.0.0.a\n"));

		String checkpw = AdapterProcess.profile("xiv", dir, null) + "#PHASE CHECK_PASSWORD\n#END\n";
		AdapterProcess ok = AdapterProcess.run(XivAdapter.class.getName(), checkpw, "-f", "checkpw");
		assertEquals(ok.out, 0, ok.exitCode);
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
}
