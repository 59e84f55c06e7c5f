/*
 * Runs the storage provider in-process against a CIM server started from a one-line class data
 * file. setUp wraps the server in a local handle, initializes EssProvider with it, and registers
 * one device with both cache flags set. It then loads two volume records into NCache under that
 * device's id. request builds a RequestContext for IBMTSESS_Volume in \root\ibm and hands it to
 * the provider's handler together with that device. A third test runs a shell script as the
 * device's command line.
 */
package com.ibm.cimom;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMValue;
import com.ibm.cimom.util.Log;
import com.ibm.http.TransactionThread;
import com.ibm.provider.common.DeviceConfiguration;
import com.ibm.provider.common.RequestContext;
import com.ibm.provider.ess.EssCLICmdHandler;
import com.ibm.provider.ess.EssProvider;
import com.ibm.provider.ess.cache.NCache;

/**
 * The storage provider, given the object manager's handle, answers an enumeration of a cached
 * class from the device's cache (each instance named by the device), and a request with a key
 * only with the matching instance.
 */
public class EssProviderEnumerationTest {
	private static final String NS = "\\root\\ibm";
	private static EssProvider provider;
	private static DeviceConfiguration device;
	private static CIMOMHandle handle;

	@BeforeClass
	public static void setUp() throws Exception {
		File dir = Files.createTempDirectory("essprovider").toFile();
		File data = new File(dir, "san.instances");
		// Declares IBMTSESS_Volume as a subclass of CIM_StorageVolume, so handle.getClass can find
		// it in request.
		Files.write(data.toPath(), "class IBMTSESS_Volume CIM_StorageVolume\n".getBytes(StandardCharsets.ISO_8859_1));
		// The data file path is passed through a system property set before the server is
		// initialized.
		System.setProperty("standin.cim.data", data.getPath());
		TransactionThread.log = new Log(dir.getPath(), "cimom.log", false);

		// setUp builds the server, handle, provider and device in this order, and the device is
		// registered before the cache is filled.
		handle = new CIMOMHandleLocal(CIMServer.initializeServer());
		provider = new EssProvider();
		provider.initialize(handle);
		device = new DeviceConfiguration();
		device.id = "IBM.2107-1300861";
		device.cacheLoaded = true;
		device.cacheAvailable = true;
		provider.addDeviceConfiguration(device);

		Hashtable volumes = new Hashtable();
		for (String id : new String[] {"1000", "1001"}) {
			// Each record is an array sized to the class's property count in NCache. Only DeviceID
			// and essid are filled, at the indexes NCache gives, and the rest stay null.
			Object[] record = new Object[NCache.getPropertyNames("IBMTSESS_Volume").length];
			record[NCache.getIndex("IBMTSESS_Volume", "DeviceID")] = id;
			record[NCache.getIndex("IBMTSESS_Volume", "essid")] = device.id;
			// Records are keyed by their DeviceID.
			volumes.put(id, record);
		}
		Hashtable tables = new Hashtable();
		tables.put("IBMTSESS_Volume", volumes);
		// The cache update maps class name to a table of records, stored under the device's id.
		NCache.updateCache(device.id, tables);
	}

	private static Vector request(CIMObjectPath source) throws Exception {
		RequestContext context = new RequestContext();
		context.cimClass = handle.getClass(new CIMObjectPath("IBMTSESS_Volume", NS), false);
		context.nameSpace = NS;
		// A null source path asks for every instance, while a path with keys narrows the answer.
		context.sourceCOP = source;
		return provider.getNNNHandler().processRequest(context, device);
	}

	@Test
	public void enumeratesTheCachedVolumesOfTheDevice() throws Exception {
		Vector answer = request(null);
		assertEquals(2, answer.size());
		for (Object o : answer) {
			// Every instance's SystemName must equal the device id, which the records carried only
			// in essid.
			assertEquals(device.id, ((CIMInstance) o).getProperty("SystemName").getValue().getValue());
		}
	}

	@Test
	public void aKeyedRequestGetsOnlyTheMatchingVolume() throws Exception {
		CIMObjectPath path = new CIMObjectPath("IBMTSESS_Volume", NS);
		// Keying on DeviceID 1001 must select one of the two cached volumes.
		path.addKey("DeviceID", new CIMValue("1001"));
		Vector answer = request(path);
		assertEquals(1, answer.size());
		assertEquals("1001", ((CIMInstance) answer.get(0)).getProperty("DeviceID").getValue().getValue());
	}

	/** A command that is not cached runs for a device with no cached output yet, and its output reaches the caller. */
	@Test(timeout = 30000)
	public void anUncachedCommandRunsForADeviceWithoutCachedOutput() throws Exception {
		File cli = File.createTempFile("esscli", ".sh");
		cli.deleteOnExit();
		// The script prints "server 1" whatever arguments it is given.
		Files.write(cli.toPath(), "#!/bin/sh\necho server 1\n".getBytes(StandardCharsets.ISO_8859_1));
		cli.setExecutable(true);
		DeviceConfiguration cliDevice = new DeviceConfiguration();
		cliDevice.id = "2105.12345";
		cliDevice.ipAddress = "127.0.0.2";
		cliDevice.userName = "admin";
		cliDevice.password = "secret";
		// The device's command path points at the script, so executeCmd runs it.
		cliDevice.path = cli.getPath();
		// The access file for the device is created before the command runs.
		EssCLICmdHandler.createAccessFile(new DeviceConfiguration[] {cliDevice});
		Vector out = new Vector();
		EssCLICmdHandler.executeCmd(new String[] {"show", "server"}, cliDevice, "IBMTSESS_StorageSystem", null, out, provider);
		// The script's single output line is the only element collected.
		assertEquals("[server 1]", out.toString());
	}
}
