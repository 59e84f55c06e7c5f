/*
 * Unit tests run QuerySyncStatusCommand.execute against in-process stubs in place of a live
 * storage array. Each test builds two StubEssniService objects as the local and remote arrays. It
 * subclasses the command inline so that getParamQuery returns a test-made ParamQuery, and testMGM
 * also replaces findMasterLSS. The stubs chain together: StubEssniService.getESSNIServices returns
 * StubNIServices, whose getPPRCService returns StubNIPPRCService, so each relationship query the
 * command issues gets back one relationship with a fixed state. Every stubbed copy-pair lookup
 * returns the same single source-to-target pair.
 */
package com.ibm.hsg.sra.test;

import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.config.ParamQuery;
import com.ibm.hsg.sra.ds.CopyPairChain;
import com.ibm.hsg.sra.ds.EssniService;
import com.ibm.hsg.sra.ds.LogicalSubsystem;
import com.ibm.hsg.sra.ds.QuerySyncStatusCommand;
import com.ibm.hsg.sra.ds.RemoteCopy;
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
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.junit.Assert;
import org.junit.Test;
import org.xml.sax.SAXException;

public class TestQuerySyncStatusCommand {
	/**
	 * Built once per test-class instance, before any stub exists. The inner stub classes read it
	 * from the enclosing instance, so every source and target lun they create shares this one
	 * volume object.
	 */
	private NIVolume fakeVolume = createFakeVolume();

	/**
	 * Test method for
	 * {@link com.ibm.hsg.sra.ds.QuerySyncStatusCommand#QuerySyncStatusCommand(com.ibm.hsg.sra.ds.EssniService, com.ibm.hsg.sra.ds.EssniService)}
	 * .
	 * 
	 * @throws ParserConfigurationException
	 */
	@Test
	public void testContructor() throws ParserConfigurationException {
		// Passes with no assertion as long as the constructor accepts two null services without
		// throwing.
		new QuerySyncStatusCommand(null, null);
	}

	/**
	 * Gives the volume an id on the same array identifier that StubEssniService.getESSID reports.
	 * Every other attribute is null, false or zero, and the id object fills two constructor slots.
	 */
	private NIVolume createFakeVolume() {
		NIESSID essid = new NIESSID("IBM.2107-75FX101");
		NIVolumeID id = new NIVolumeID(essid, "8000");
		return new NIVolumeImpl(id, null, id, null, null, null, false, null,
				NIDataTypeBlock512.Option, 0, 0l, 0, 0, 0, 0, 0);
	}

	/**
	 * Test method for
	 * {@link com.ibm.hsg.sra.ds.QuerySyncStatusCommand#execute(java.lang.String, java.lang.String, java.lang.String, java.util.Vector)}
	 * .
	 * 
	 * @throws ParserConfigurationException
	 * @throws NIUnsupportedException
	 * @throws NIServerException
	 * @throws SRAException
	 * @throws SAXException
	 * @throws IOException
	 */
	@Test
	public void testMM() throws ParserConfigurationException,
			NIUnsupportedException, NIServerException, SRAException,
			SAXException, IOException {
		EssniService localArray = new StubEssniService();
		EssniService remoteArray = new StubEssniService();
		// The empty anonymous body leaves every ParamQuery method as inherited, so this test runs
		// with default parameters.
		final ParamQuery paramQueryWithFakeData = new ParamQuery() {

		};
		// The command reads its parameters through getParamQuery, and this override is what feeds
		// it the fake object instead.
		QuerySyncStatusCommand command = new QuerySyncStatusCommand(localArray,
				remoteArray) {
			protected ParamQuery getParamQuery() {
				return paramQueryWithFakeData;
			}
		};
		// Passes an array id, a device id and an empty third argument; testGM and testMGM instead
		// pass an empty second argument and "2". The result must contain "complete", checked
		// against stubs that always report the same relationship state.
		String str = command.execute("IBM.2107-75FX101",
				"IBM.2107-75FX101/8000", "", new Vector<String>());
		Assert.assertTrue(str.contains("complete"));
	}

	@Test
	public void testGM() throws UnknownHostException, NIUnsupportedException,
			NIServerException, ParserConfigurationException, SRAException {
		EssniService localArray = new StubEssniService();
		EssniService remoteArray = new StubEssniService();
		final ParamQuery paramQueryWithFakeData = new ParamQuery() {
			// Returning false from isMGM is the only parameter difference from testMGM, which
			// returns true.
			public boolean isMGM() {
				return false;
			}
		};
		QuerySyncStatusCommand command = new QuerySyncStatusCommand(localArray,
				remoteArray) {
			protected ParamQuery getParamQuery() {
				return paramQueryWithFakeData;
			}
		};
		// The result is only printed, so this test fails only if execute throws.
		String str = command.execute("IBM.2107-75FX101", "", "2",
				new Vector<String>());
		System.out.println(str);
	}

	@Test
	public void testMGM() throws UnknownHostException, NIUnsupportedException,
			NIServerException, ParserConfigurationException, SRAException {
		EssniService localArray = new StubEssniService();
		EssniService remoteArray = new StubEssniService();
		final ParamQuery paramQueryWithFakeData = new ParamQuery() {
			public boolean isMGM() {
				return true;
			}
		};
		QuerySyncStatusCommand command = new QuerySyncStatusCommand(localArray,
				remoteArray) {
			protected ParamQuery getParamQuery() {
				return paramQueryWithFakeData;
			}

			// Returning null means no master subsystem is looked up; the stub queryGMMaster
			// ignores its masterLss argument anyway.
			public LogicalSubsystem findMasterLSS(int sessionID,
					final EssniService array) {
				return null;
			}
		};
		String str = command.execute("IBM.2107-75FX101", "", "2",
				new Vector<String>());
		System.out.println(str);
		// Requires "complete" even though the master subsystem handed to the command is null.
		Assert.assertTrue(str.contains("complete"));

	}

	/**
	 * Replaces the array service. connect does nothing, and each override returns canned data
	 * built fresh on every call. The constructor's declared exceptions propagate to the test that
	 * creates it.
	 */
	private class StubEssniService extends EssniService {
		@Override
		public void connect() {
		}

		/**
		 * @throws UnknownHostException
		 * @throws NIUnsupportedException
		 * @throws NIServerException
		 * 
		 */
		public StubEssniService() throws UnknownHostException,
				NIUnsupportedException, NIServerException {
			super("", "", "");
		}

		/**
		 * Matches the array identifier used for fakeVolume and passed as the first argument to
		 * execute.
		 */
		public NIESSID getESSID() {
			return new NIESSID("IBM.2107-75FX101");
		}

		/**
		 * @see com.ibm.hsg.sra.ds.EssniService#getPPRCs(java.util.Collection,
		 *      boolean)
		 */
		public Vector<CopyPairChain> getPPRCs(Collection<String> lunDevIds,
				boolean target) {
			// Ignores both lunDevIds and target and always returns a one-element vector.
			Vector<CopyPairChain> copyPairChains = new Vector<CopyPairChain>();
			RemoteCopy remoteCopy = new RemoteCopy();
			remoteCopy.setSourceLun(new Lun("IBM.2107-75FX101-8000"));
			remoteCopy.getSourceLun().setNiVolumeID(
					new NIVolumeID(new NIESSID("IBM.2107-75FX101"), "8000"));
			remoteCopy.getSourceLun().setNIVolume(fakeVolume);
			remoteCopy.setTargetLun(new Lun("IBM.2107-75FX102-8000"));
			remoteCopy.getTargetLun().setNiVolumeID(
					new NIVolumeID(new NIESSID("IBM.2107-75FX102"), "8000"));
			remoteCopy.getTargetLun().setNIVolume(fakeVolume);
			copyPairChains.add(new CopyPairChain(remoteCopy));
			return copyPairChains;
		}

		/**
		 * @see com.ibm.hsg.sra.ds.EssniService#getESSNIServices()
		 */
		protected NIServices getESSNIServices() {
			return new StubNIServices();
		}

		/**
		 * @see com.ibm.hsg.sra.ds.EssniService#queryGMMaster(com.ibm.hsg.sra.ds.EssniService,
		 *      com.ibm.hsg.sra.ds.LogicalSubsystem, int)
		 */
		public NIAsyncPPRCStatus queryGMMaster(
				final EssniService essniService,
				final LogicalSubsystem masterLss, int sessionID) {
			// Builds a status from an empty byte array and echoes the requested session id,
			// whatever the service and subsystem arguments.
			return new NIAsyncPPRCStatusImpl(new byte[0], sessionID);
		}

		/**
		 * Same pair as the other overloads, but returned bare in a list rather than wrapped in a
		 * CopyPairChain.
		 */
		public List<RemoteCopy> getPPRCs() {
			List<RemoteCopy> copyPairChains = new ArrayList<RemoteCopy>();
			RemoteCopy remoteCopy = new RemoteCopy();
			remoteCopy.setSourceLun(new Lun("IBM.2107-75FX101-8000"));
			remoteCopy.getSourceLun().setNiVolumeID(
					new NIVolumeID(new NIESSID("IBM.2107-75FX101"), "8000"));
			remoteCopy.getSourceLun().setNIVolume(fakeVolume);
			remoteCopy.setTargetLun(new Lun("IBM.2107-75FX102-8000"));
			remoteCopy.getTargetLun().setNiVolumeID(
					new NIVolumeID(new NIESSID("IBM.2107-75FX102"), "8000"));
			remoteCopy.getTargetLun().setNIVolume(fakeVolume);
			copyPairChains.add(remoteCopy);
			return copyPairChains;
		}

		/**
		 * @see com.ibm.hsg.sra.ds.EssniService#getPPRCs(int)
		 */
		public Vector<CopyPairChain> getPPRCs(int sessionID) {
			// Ignores sessionID, so every session resolves to the same single chain.
			Vector<CopyPairChain> copyPairChains = new Vector<CopyPairChain>();
			RemoteCopy remoteCopy = new RemoteCopy();
			remoteCopy.setSourceLun(new Lun("IBM.2107-75FX101-8000"));
			remoteCopy.getSourceLun().setNiVolumeID(
					new NIVolumeID(new NIESSID("IBM.2107-75FX101"), "8000"));
			remoteCopy.getSourceLun().setNIVolume(fakeVolume);
			remoteCopy.setTargetLun(new Lun("IBM.2107-75FX102-8000"));
			remoteCopy.getTargetLun().setNiVolumeID(
					new NIVolumeID(new NIESSID("IBM.2107-75FX102"), "8000"));
			remoteCopy.getTargetLun().setNIVolume(fakeVolume);
			copyPairChains.add(new CopyPairChain(remoteCopy));
			return copyPairChains;
		}

	}

	/**
	 * Only getPPRCService is overridden, and it returns a new StubNIPPRCService on each call.
	 */
	private class StubNIServices extends NIServices {

		public StubNIServices() {
			super(null, null);
		}

		/**
		 * @see com.ibm.storage.ess.ni.application.NIServices#getPPRCService()
		 */
		public NIPPRCService getPPRCService() {
			return new StubNIPPRCService();
		}
	}

	private class StubNIPPRCService extends NIPPRCServiceImpl {

		public StubNIPPRCService() {
			super(null);
		}

		/**
		 * @see com.ibm.storage.ess.ni.application.services.NIPPRCService#queryRelationship(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[])
		 */
		public NICopyServicesQueryResult queryRelationship(
				NIResourceIDPair[] pairs) {
			Vector<NIRelationship> results = new Vector<NIRelationship>();
			// Only the first pair is used. Any further pairs are dropped, and an empty array
			// throws ArrayIndexOutOfBoundsException.
			NIResourceIDPair pair = pairs[0];
			NIPPRCAttributeImpl attr = new NIPPRCAttributeImpl(0L);
			// Both queryRelationship overloads set the same state values, so every relationship
			// the command inspects reports an identical state.
			attr.setPPRCState(new NIPPRCStateImpl(1, 0));
			NIRelationshipImpl rel = new NIRelationshipImpl(pair, attr);
			results.add(rel);
			return new NICopyServicesQueryResultImpl(results, true, 0L);
		}

		/**
		 * @see com.ibm.storage.ess.ni.application.services.NIPPRCService#queryRelationship(com.ibm.storage.ess.ni.identifiers.NIVolumeID,
		 *      com.ibm.storage.ess.ni.identifiers.NIVolumeID)
		 */
		public NICopyServicesQueryResult queryRelationship(NIVolumeID start,
				NIVolumeID end) {
			Vector<NIRelationship> results = new Vector<NIRelationship>();
			// Wraps the start and end ids into one pair, so this overload yields one relationship
			// per call, as the array overload does.
			NIResourceIDPair pair = new NIResourceIDPair(start, end);
			NIPPRCAttributeImpl attr = new NIPPRCAttributeImpl(0L);
			attr.setPPRCState(new NIPPRCStateImpl(1, 0));
			NIRelationshipImpl rel = new NIRelationshipImpl(pair, attr);
			results.add(rel);
			return new NICopyServicesQueryResultImpl(results, true, 0L);
		}
	}
}
