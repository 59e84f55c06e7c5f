/*
 * Builds empty jars whose manifests carry Main-Class and Storage-Model, plus Storage-Vendor for
 * two of the three, in subfolders of a temporary root. It then runs GenericDeviceAdapter in a
 * separate JVM through AdapterProcess and compares the standard output and exit code.
 */
package com.ibm.storage.fcm;

import static org.junit.Assert.assertEquals;

import com.ibm.storage.fcm.gendev.api.GenericDeviceAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the adapter search of GenericDeviceAdapter over a folder of adapter jars. */
public class GenericDeviceAdapterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private void jar(File file, String mainClass, String vendor, String model) throws Exception {
		file.getParentFile().mkdirs();
		Manifest mf = new Manifest();
		mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		mf.getMainAttributes().put(Attributes.Name.MAIN_CLASS, mainClass);
		if (vendor != null) {
			mf.getMainAttributes().putValue("Storage-Vendor", vendor);
		}
		mf.getMainAttributes().putValue("Storage-Model", model);
		// The jar holds the manifest and no other entries.
		new JarOutputStream(new FileOutputStream(file), mf).close();
	}

	@Test(timeout = 120000)
	public void listsAdapterJarsButNotXivOrIncompleteOnes() throws Exception {
		File root = tmp.getRoot();
		jar(new File(root, "svc/svcadapter.jar"), "com.ibm.storage.svc.SvcAdapter", "IBM", "SVCDTA");
		jar(new File(root, "xiv/xivadapter.jar"), "com.ibm.storage.xiv.XivAdapter", "IBM", "xiv");
		jar(new File(root, "other/novendor.jar"), "x.Y", null, "OTHER");

		AdapterProcess found = AdapterProcess.run(GenericDeviceAdapter.class.getName(), "", root.getPath());
		assertEquals(0, found.exitCode);
		// Exactly one line is expected: the model, then ">", then the jar's path relative to root.
		// The xiv jar and the jar without Storage-Vendor do not appear.
		assertEquals("SVCDTA>svc" + File.separator + "svcadapter.jar\n", found.out);

		AdapterProcess noArg = AdapterProcess.run(GenericDeviceAdapter.class.getName(), "");
		// With no folder argument the process exits with 1 and writes nothing to standard output;
		// AdapterProcess discards standard error.
		assertEquals(1, noArg.exitCode);
		assertEquals("", noArg.out);
	}
}
