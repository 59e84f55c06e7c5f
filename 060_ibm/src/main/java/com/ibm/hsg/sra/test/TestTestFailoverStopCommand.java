/*
 * Exercises TestFailoverStopCommand against in-memory stubs instead of a live storage system. Each
 * test builds two StubEssniService instances as the local and remote arrays, puts its own
 * ParamQuery into the command through a getParamQuery override, and calls execute. A test fails
 * only if construction or execute throws. The stubs form a chain: StubEssniService hands out
 * StubNIServices, which hands out StubNIPPRCService. Every copy-pair query yields the same single
 * pair, volume 8000 on 75FX101 to volume 8000 on 75FX102, and all source and target LUNs share the
 * one fakeVolume field.
 */
package com.ibm.hsg.sra.test;

import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.config.ParamQuery;
import com.ibm.hsg.sra.ds.CopyPairChain;
import com.ibm.hsg.sra.ds.EssniService;
import com.ibm.hsg.sra.ds.FlashCopy;
import com.ibm.hsg.sra.ds.LogicalSubsystem;
import com.ibm.hsg.sra.ds.RemoteCopy;
import com.ibm.hsg.sra.ds.TestFailoverStopCommand;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.client.services.NIPPRCServiceImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.results.NIAsyncPPRCStatusImpl;
import com.ibm.storage.ess.ni.results.NICopyServicesQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPPRCAttributeImpl;
import com.ibm.storage.ess.ni.results.NIPPRCStateImpl;
import com.ibm.storage.ess.ni.results.NIRelationshipImpl;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.junit.Test;
import org.xml.sax.SAXException;

public class TestTestFailoverStopCommand {

	/**
	 * Built by the field initializer before any test method runs. The inner stub classes are
	 * non-static, so they read it through the enclosing instance and attach it to both sides of
	 * every pair.
	 */
	private NIVolume fakeVolume = createFakeVolume();

	@Test
	public void testContructor() throws ParserConfigurationException {
		// Passes as long as the constructor accepts two null services without throwing; the
		// resulting object is discarded.
		new TestFailoverStopCommand(null, null);
	}


	/**
	 * Builds a volume whose ID is 8000 on IBM.2107-75FX101. The other arguments are nulls, zeros
	 * and false, plus the NIDataTypeBlock512 option.
	 */
	private NIVolume createFakeVolume() {
		NIESSID essid = new NIESSID("IBM.2107-75FX101");
		NIVolumeID id = new NIVolumeID(essid, "8000");
		return new NIVolumeImpl(id, null, id, null, null, null, false, null,
				NIDataTypeBlock512.Option, 0, 0L, 0, 0, 0, 0, 0);
	}

	@Test
	public void testMM() throws ParserConfigurationException, NIUnsupportedException, NIServerException, SRAException, SAXException, IOException {
		EssniService localArray = new StubEssniService();
		EssniService remoteArray = new StubEssniService();

		// Empty anonymous subclass, so every query keeps ParamQuery's own behaviour. Only the
		// getParamQuery override below makes the command use this instance.
		final ParamQuery paramQueryWithFakeData = new ParamQuery() {
		};

		TestFailoverStopCommand command = new TestFailoverStopCommand(localArray, remoteArray) {
			protected ParamQuery getParamQuery() {
				return paramQueryWithFakeData;
			}
		};

		// Passes a device ID naming the stub volume and an empty third argument. testGM and
		// testMGM instead pass an empty device ID and "2".
		command.execute("IBM.2107-75FX101", "IBM.2107-75FX101/8000", "", new Vector<String>());
	}

	@Test
	public void testGM() throws UnknownHostException, NIUnsupportedException, NIServerException, ParserConfigurationException, SRAException {
		EssniService localArray = new StubEssniService();
		EssniService remoteArray = new StubEssniService();

		// isMGM returns false here and true in testMGM; that is the only difference between the
		// two tests.
		final ParamQuery paramQueryWithFakeData = new ParamQuery() {
			@Override
			public boolean isMGM() {
				return false;
			}
		};

		TestFailoverStopCommand command = new TestFailoverStopCommand(localArray, remoteArray) {
			protected ParamQuery getParamQuery() {
				return paramQueryWithFakeData;
			}
		};

		// The returned string is only printed; nothing checks its content.
		String str = command.execute("IBM.2107-75FX101", "", "2", new Vector<String>());
		System.out.println(str);

	}

	@Test
	public void testMGM() throws UnknownHostException, NIUnsupportedException, NIServerException, ParserConfigurationException, SRAException {
		EssniService localArray = new StubEssniService();
		EssniService remoteArray = new StubEssniService();

		final ParamQuery paramQueryWithFakeData = new ParamQuery() {
			@Override
			public boolean isMGM() {
				return true;
			}
		};

		TestFailoverStopCommand command = new TestFailoverStopCommand(localArray, remoteArray) {
			protected ParamQuery getParamQuery() {
				return paramQueryWithFakeData;
			}
		};

		String str = command.execute("IBM.2107-75FX101", "", "2", new Vector<String>());
		System.out.println(str);

	}

	/**
	 * Replaces connect and the queries with fixed answers. connect does nothing, and each query
	 * builds fresh data on every call.
	 */
	private class StubEssniService  extends EssniService {


		public StubEssniService() throws UnknownHostException,NIUnsupportedException, NIServerException {
			super("", "", "");
		}

		@Override
		public void connect() {
		}


		@Override
		public NIESSID getESSID() {
			// The local and the remote stub both report this same ESSID, so any ID derived from
			// getESSID lands on 75FX101.
			return new NIESSID("IBM.2107-75FX101");
		}

		/**
		 * Ignores lunDevIds and target. Both LUNs get a preset NIVolumeID, so LunUtil and
		 * CopyPairUtil take their preset branch and never parse the device IDs.
		 */
		@Override
		public Vector<CopyPairChain> getPPRCs(Collection<String> lunDevIds, boolean target) {

			Vector<CopyPairChain> copyPairChains = new Vector<CopyPairChain>();

			RemoteCopy remoteCopy = new RemoteCopy();
			remoteCopy.setSourceLun(new Lun("IBM.2107-75FX101-8000"));
			remoteCopy.getSourceLun().setNiVolumeID(new NIVolumeID(new NIESSID("IBM.2107-75FX101"), "8000"));
			remoteCopy.getSourceLun().setNIVolume(fakeVolume);
			remoteCopy.setTargetLun(new Lun("IBM.2107-75FX102-8000"));
			remoteCopy.getTargetLun().setNiVolumeID(new NIVolumeID(new NIESSID("IBM.2107-75FX102"), "8000"));
			remoteCopy.getTargetLun().setNIVolume(fakeVolume);

			copyPairChains.add(new CopyPairChain(remoteCopy));
			return copyPairChains;
		}

		@Override
		protected NIServices getESSNIServices() {
			return new StubNIServices();
		}

		@Override
		public NIAsyncPPRCStatus queryGMMaster(EssniService essniService, LogicalSubsystem masterLss, int sessionID) {
			// Status built from an empty byte array with the requested session ID.
			// GMUtil.findMasterLSS reads its master count and master info.
			return new NIAsyncPPRCStatusImpl(new byte[0], sessionID);
		}

		/**
		 * Same single pair as the Vector overloads, but returned as a bare RemoteCopy rather than
		 * wrapped in a CopyPairChain.
		 */
		@Override
		public List<RemoteCopy> getPPRCs() {
			List<RemoteCopy> copyPairChains = new ArrayList<RemoteCopy>();
			RemoteCopy remoteCopy = new RemoteCopy();
			remoteCopy.setSourceLun(new Lun("IBM.2107-75FX101-8000"));
			remoteCopy.getSourceLun().setNiVolumeID(new NIVolumeID(new NIESSID("IBM.2107-75FX101"), "8000"));
			remoteCopy.getSourceLun().setNIVolume(fakeVolume);
			remoteCopy.setTargetLun(new Lun("IBM.2107-75FX102-8000"));
			remoteCopy.getTargetLun().setNiVolumeID(new NIVolumeID(new NIESSID("IBM.2107-75FX102"), "8000"));
			remoteCopy.getTargetLun().setNIVolume(fakeVolume);
			copyPairChains.add(remoteCopy);
			return copyPairChains;
		}

		@Override
		public Vector<CopyPairChain> getPPRCs(int sessionID) {
			Vector<CopyPairChain> copyPairChains = new Vector<CopyPairChain>();

			RemoteCopy remoteCopy = new RemoteCopy();
			remoteCopy.setSourceLun(new Lun("IBM.2107-75FX101-8000"));
			remoteCopy.getSourceLun().setNiVolumeID(new NIVolumeID(new NIESSID("IBM.2107-75FX101"), "8000"));
			remoteCopy.getSourceLun().setNIVolume(fakeVolume);
			remoteCopy.setTargetLun(new Lun("IBM.2107-75FX102-8000"));
			remoteCopy.getTargetLun().setNiVolumeID(new NIVolumeID(new NIESSID("IBM.2107-75FX102"), "8000"));
			remoteCopy.getTargetLun().setNIVolume(fakeVolume);

			copyPairChains.add(new CopyPairChain(remoteCopy));
			return copyPairChains;
		}

		@Override
		public Map<Lun, Vector<FlashCopy>> getFlashCopies() {
			// Empty map, so the stub array reports no flash copies.
			Map<Lun, Vector<FlashCopy>> map = new HashMap<Lun, Vector<FlashCopy>>();
			return map;
		}

	}

	/**
	 * Built with null arguments. Only getPPRCService is overridden, and it returns a fresh stub
	 * PPRC service on each call.
	 */
	private class StubNIServices extends NIServices {

		public StubNIServices() {
			super(null, null);
		}

		@Override
		public NIPPRCService getPPRCService() {
			return new StubNIPPRCService();
		}

	}

	private class StubNIPPRCService extends NIPPRCServiceImpl {

		public StubNIPPRCService() {
			super(null);
		}

		@Override
		public NICopyServicesQueryResult queryRelationship(
				NIResourceIDPair[] pairs) {
			Vector<NIRelationship> results = new Vector<NIRelationship>();
			// Only the first pair is answered. An empty array throws
			// ArrayIndexOutOfBoundsException, and any extra pairs are dropped.
			NIResourceIDPair pair = pairs[0];
			NIPPRCAttributeImpl attr = new NIPPRCAttributeImpl(0L);
			attr.setPPRCState(new NIPPRCStateImpl(1, 0));
			NIRelationshipImpl rel = new NIRelationshipImpl(pair, attr);
			results.add(rel);
			return new NICopyServicesQueryResultImpl(results, true, 0L);
		}

		@Override
		public NICopyServicesQueryResult queryRelationship(
				NIVolumeID start, NIVolumeID end) {

			Vector<NIRelationship> results = new Vector<NIRelationship>();
			// Builds the pair from the two volume IDs. It returns one relationship with the same
			// attribute and state values as the array overload.
			NIResourceIDPair pair = new NIResourceIDPair(start, end);
			NIPPRCAttributeImpl attr = new NIPPRCAttributeImpl(0L);
			attr.setPPRCState(new NIPPRCStateImpl(1, 0));
			NIRelationshipImpl rel = new NIRelationshipImpl(pair, attr);
			results.add(rel);
			return new NICopyServicesQueryResultImpl(results, true, 0L);


		}
	}
}
