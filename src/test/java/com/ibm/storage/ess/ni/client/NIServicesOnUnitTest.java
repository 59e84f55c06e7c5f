package com.ibm.storage.ess.ni.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableFile;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.results.NIAsyncPPRCStatusImpl;
import com.ibm.storage.ess.ni.results.NIPortPerformanceResultImpl;
import com.ibm.storage.ess.ni.results.NIXDCOutOfSyncStatusImpl;
import com.ibm.storage.ess.ni.results.NIXDCSessionStatusImpl;
import com.ibm.storage.ess.ni.server.NIUnitServers;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client API against an NI server on a management console and the node agent of its storage
 * unit (the RMC stand-in's sample unit): the domain query is answered by the console, the
 * configuration queries and changes by the node.
 */
public class NIServicesOnUnitTest {
	private static NIUnitServers servers;

	@BeforeClass
	public static void startServers() throws Exception {
		servers = new NIUnitServers();
	}

	@AfterClass
	public static void stopServers() throws Exception {
		servers.stop();
	}

	@Test(timeout = 300000)
	public void queriesTheUnitAndCreatesAndDeletesAVolume() throws Exception {
		NIServices services = NIUnitServers.services("admin", NIUnitServers.PASSWORD);
		assertEquals(NIServices.CONNECTION_SUCCESSFUL,
				services.connect(NIServices.CLIENT_DSCLI, "test", NIServices.PORT_1752));
		try {
			List images = services.getDomainService().getESSs().getResourceList();
			NIESSID ess = (NIESSID) ((NIESS) images.get(0)).getID();
			assertEquals("IBM.2107-75ZA571", ess.toString());
			// the unit's facility carries the manufacturer its data names
			assertEquals("IBM", ((NIStorageFacility) services.getDomainService().getStorageFacilities()
					.getResourceList().get(0)).getManufacturer());

			NILogicalConfigurationService config = services.getLogicalConfigurationService();
			assertEquals("[IBM.2107-75ZA571/P0, IBM.2107-75ZA571/P1]", ids(config.getExtentPools(ess).getResourceList()));
			assertEquals("[IBM.2107-75ZA571/1000, IBM.2107-75ZA571/1001, IBM.2107-75ZA571/1100]",
					ids(config.getVolumes(ess).getResourceList()));

			NIVolume volume = NIResourceFactory.newVolume(new NILSSID(ess, 0x10), 2, "test_volume",
					new NIExtentPoolID(ess, 0), NIDataTypeBlock512.Option, NIVolumeTypeFixedBlockBase.Option, 2097152L);
			NIConfigCreatedResult[] created = config.createVolumes(new NIVolume[] { volume });
			assertTrue(created[0].toString(), created[0].isSuccessful());
			assertTrue(ids(config.getVolumes(ess).getResourceList()).contains("IBM.2107-75ZA571/1002"));

			NIConfigResult[] deleted = config.deleteVolumes(new NIVolumeID[] { new NIVolumeID(new NILSSID(ess, 0x10), 2) });
			assertTrue(deleted[0].toString(), deleted[0].isSuccessful());
			assertEquals("[IBM.2107-75ZA571/1000, IBM.2107-75ZA571/1001, IBM.2107-75ZA571/1100]",
					ids(config.getVolumes(ess).getResourceList()));
		} finally {
			services.disconnect();
		}
		// the server logs its errors (the unit has no second node to send the node commands to)
		assertTrue(servers.consoleLog().contains("[ERROR]"));
	}

	/**
	 * The unit refuses a volume that exists, one in a pool or an LSS it does not have, makes two
	 * like volumes of one LSS in one batch, and answers its ranks' extent usage.
	 */
	@Test(timeout = 300000)
	public void refusesWhatTheUnitLacksAndMakesVolumesInABatch() throws Exception {
		NIServices services = NIUnitServers.services("admin", NIUnitServers.PASSWORD);
		services.connect(NIServices.CLIENT_DSCLI, "test", NIServices.PORT_1752);
		try {
			NIESSID ess = (NIESSID) ((NIESS) services.getDomainService().getESSs().getResourceList().get(0)).getID();
			NILogicalConfigurationService config = services.getLogicalConfigurationService();
			NIConfigCreatedResult[] refused = config.createVolumes(new NIVolume[] { volume(ess, 0x10, 0, 0),
					volume(ess, 0x10, 5, 7), volume(ess, 0x20, 0, 0) });
			String codes = "";
			for (NIConfigCreatedResult r : refused) {
				assertFalse(r.toString(), r.isSuccessful());
				codes += r.getResourceID() + "=" + r.getCode() + " ";
			}
			assertTrue(codes, codes.contains("IBM.2107-75ZA571/1000=" + NIConfigResult.CANNOT_RECREATE_VOLUME_NUMBER)
					&& codes.contains("IBM.2107-75ZA571/1005=" + NIConfigResult.NONEXISTENT_VOLUME_EXTENTPOOL_RESOURCE)
					&& codes.contains("IBM.2107-75ZA571/2000=" + NIConfigResult.NONEXISTENT_ASSOCIATED_LSS));

			NIConfigCreatedResult[] made = config.createVolumes(new NIVolume[] { volume(ess, 0x10, 0x10, 0),
					volume(ess, 0x10, 0x11, 0) });
			assertTrue(made[0].toString(), made.length == 2 && made[0].isSuccessful() && made[1].isSuccessful());
			String ids = ids(config.getVolumes(ess).getResourceList());
			assertTrue(ids, ids.contains("IBM.2107-75ZA571/1010, IBM.2107-75ZA571/1011"));

			// pool P0's extents (two volumes of 10 GiB, two of 1 GiB) fill its first rank, P1's (20 GiB) its only one
			NIExtentUsageResult[] usage = config.queryExtentUsage(new NIRankID[] { new NIRankID(ess, 0),
					new NIRankID(ess, 1), new NIRankID(ess, 2) });
			assertEquals(3226, usage[0].getNumExtents());
			assertEquals(22, usage[0].getNumExtentsUsed());
			assertEquals(20, usage[1].getNumExtentsUsed());
			assertEquals(0, usage[2].getNumExtentsUsed());
			for (int v : new int[] { 0x10, 0x11 }) {
				config.deleteVolumes(new NIVolumeID[] { new NIVolumeID(new NILSSID(ess, 0x10), v) });
			}
		} finally {
			services.disconnect();
		}
	}

	/**
	 * The node's routing table file with a blank line and a record with a mistyped port ahead of the
	 * node's own record: both are passed over, so the node keeps its record and the console's, and
	 * the file is not rebuilt as that of a new console.
	 */
	@Test(timeout = 60000)
	public void readsARoutingTableWithABlankLineAndABadRecord() throws Exception {
		File file = new File(servers.dir, "routing.txt");
		Files.write(file.toPath(), Arrays.asList("# Server Name, Primary IP, Secondary IP, Domain Group ID, Port", "",
				"HMC2 127.0.0.4 127.0.0.4 HMC 17x0", "IBM.2107-75ZA5710 127.0.0.3 127.0.0.3 IBM.2107-75ZA571 2720 1860",
				"HMC1 127.0.0.2 127.0.0.2 HMC 1720"));
		new NIRoutingTableFile(file.getPath()).readRoutingTableFile();
		assertNotNull(NIRoutingTable.getRoutingTable().get("IBM.2107-75ZA5710"));
		assertNotNull(NIRoutingTable.getRoutingTable().get("HMC1"));
		assertTrue(new String(Files.readAllBytes(file.toPath()), "US-ASCII").contains("IBM.2107-75ZA5710"));
	}

	/** The console takes hardware events (port 3901) from its own host's loopback only. */
	@Test(timeout = 60000)
	public void takesHardwareEventsOnLoopbackOnly() throws Exception {
		new Socket(InetAddress.getLoopbackAddress(), 3901).close();
		try {
			new Socket("127.0.0.2", 3901).close();
			fail("an event connection to 127.0.0.2 was accepted");
		} catch (ConnectException refused) {
		}
	}

	/** The console's event agent takes its event agent interfaces (port 1722) on loopback only. */
	@Test(timeout = 60000)
	public void takesEventAgentInterfacesOnLoopbackOnly() throws Exception {
		new Socket(InetAddress.getLoopbackAddress(), 1722).close();
		try {
			new Socket("127.0.0.2", 1722).close();
			fail("an event agent interface connection to 127.0.0.2 was accepted");
		} catch (ConnectException refused) {
		}
	}

	/** Results of failed copy-services queries, whose data is not read, answer empty. */
	@Test
	public void failedCopyServicesResultsAnswerEmpty() throws Exception {
		byte[] data = { 0, 0, 0, 10, 1, 0 };
		NIAsyncPPRCStatusImpl status = new NIAsyncPPRCStatusImpl(data, 5L);
		assertEquals(0, status.getNumberOfMasters());
		assertEquals(0, status.getNumberMasterSubordinateAssociations());
		assertFalse(new NIXDCSessionStatusImpl(data, 5L, null).getSessionIDs().hasMoreElements());
		assertEquals(0, new NIXDCSessionStatusImpl(data, 5L, null).getNumSessions());
		NIXDCOutOfSyncStatusImpl outOfSync = new NIXDCOutOfSyncStatusImpl(data, 5L);
		assertEquals(null, outOfSync.getSessionID());
		assertEquals(0, outOfSync.getNumVolumesWithoutZeroedBitmapForOOS());
	}

	/** A port's measured readings of 0 (RDP unsupported, connector type unknown) stay 0 over the wire. */
	@Test
	public void portPerformanceKeepsZeroReadingsOverTheWire() throws Exception {
		NIPortPerformanceResultImpl sent = new NIPortPerformanceResultImpl((byte) 0, Calendar.getInstance(), null,
				(byte) 0, (byte) 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0, true, (byte) 0, (byte) 0, 0, 0,
				false, 0, 0, 0, (byte) 0, true, 0);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(sent);
		NIPortPerformanceResultImpl read = (NIPortPerformanceResultImpl) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(0, read.getRDPTxPower());
		assertEquals(0, read.getRDPInterTransceiverTemperature());
		assertEquals(0, read.getRDPFlagsConnectorType());
	}

	private static NIVolume volume(NIESSID ess, int lss, int number, int pool) throws Exception {
		return NIResourceFactory.newVolume(new NILSSID(ess, lss), number, "t_" + number, new NIExtentPoolID(ess, pool),
				NIDataTypeBlock512.Option, NIVolumeTypeFixedBlockBase.Option, 2097152L);
	}

	private static String ids(List resources) {
		StringBuilder b = new StringBuilder("[");
		for (Object r : resources) {
			b.append(b.length() > 1 ? ", " : "").append(((com.ibm.storage.ess.ni.application.resource.NIResource) r).getID());
		}
		return b.append("]").toString();
	}
}
