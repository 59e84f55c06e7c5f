/*
 * Unit tests that run TestFailoverStartCommand.execute against stub array services which never
 * connect. Every queried volume list or session maps to the single fixed pair of volume 8000 on
 * IBM.2107-75FX101 and volume 8000 on IBM.2107-75FX102. NI service lookups go from
 * getESSNIServices through StubNIServices to StubNIPPRCService. That service answers both the
 * pair-array query and the volume-range query with one relationship in a fixed state. No test
 * asserts a result, so each test fails only when construction or execute throws.
 */
package com.ibm.hsg.sra.test;

import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.ds.CopyPairChain;
import com.ibm.hsg.sra.ds.EssniService;
import com.ibm.hsg.sra.ds.LogicalSubsystem;
import com.ibm.hsg.sra.ds.RemoteCopy;
import com.ibm.hsg.sra.ds.TestFailoverStartCommand;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.client.services.NIPPRCServiceImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.results.NIAsyncPPRCStatusImpl;
import com.ibm.storage.ess.ni.results.NICopyServicesQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPPRCAttributeImpl;
import com.ibm.storage.ess.ni.results.NIPPRCStateImpl;
import com.ibm.storage.ess.ni.results.NIRelationshipImpl;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.junit.Test;
import org.xml.sax.SAXException;

@SuppressWarnings("unused")
public class TestTestFailoverStartCommand {

	@Test
	public void testContructor() throws ParserConfigurationException, UnknownHostException, NIUnsupportedException, NIServerException {
		// This test passes if building the command from two stubs does not throw.
		new TestFailoverStartCommand(new StubEssniService(), new StubEssniService());
	}
	
	@Test
	public void testMM() throws ParserConfigurationException, NIUnsupportedException, NIServerException, SRAException, SAXException, IOException {
		EssniService localArray = new StubEssniService();
		EssniService remoteArray = new StubEssniService();
		TestFailoverStartCommand command = new TestFailoverStartCommand(localArray, remoteArray);
		// The volume ID is written with a slash, while the stub LUN IDs use a dash; the return
		// value is discarded.
		command.execute("IBM.2107-75FX101", "IBM.2107-75FX101/8000", "", new Vector<String>());
	}
	
	@Test
	public void testGM() throws UnknownHostException, NIUnsupportedException, NIServerException, ParserConfigurationException, SRAException {
		EssniService localArray = new StubEssniService();
		EssniService remoteArray = new StubEssniService();
		// The trailing braces create an anonymous subclass with no overrides, so it behaves as
		// TestFailoverStartCommand itself.
		TestFailoverStartCommand command = new TestFailoverStartCommand(localArray, remoteArray) {};
		String str = command.execute("IBM.2107-75FX101", "", "2", new Vector<String>());
		System.out.println(str);
	}
	
	@Test
	public void testMGM() throws UnknownHostException, NIUnsupportedException, NIServerException, ParserConfigurationException, SRAException {
		EssniService localArray = new StubEssniService();
		EssniService remoteArray = new StubEssniService();
		EssniService thirdArray = new StubEssniService();
		TestFailoverStartCommand command = new TestFailoverStartCommand(localArray, remoteArray) {};
		// The arguments are the same as in testGM, with only the first two arrays passed to the
		// command.
		String str = command.execute("IBM.2107-75FX101", "", "2", new Vector<String>());
		System.out.println(str);
	}
	
	/*
	 *  STUBS
	 */
	
	private class StubEssniService extends EssniService {
		
		/**
		 * Runs the real constructor with three empty strings, and relies on the overrides below
		 * for connection and queries.
		 */
		public StubEssniService() throws UnknownHostException, NIUnsupportedException, NIServerException {
			super("","","");
		}
		
		@Override
		public void connect() {
			// do nothing
		}
		
		@Override
		public NIESSID getESSID() {
			// Both the local and the remote stub report this one image ID.
			return new NIESSID("IBM.2107-75FX101");
		}
		
		@Override
		public Vector<CopyPairChain> getPPRCs(Collection<String> lunDevIds, boolean target) {
			// The arguments are ignored, and each call returns a new chain holding one pair.
			Vector<CopyPairChain> copyPairChains = new Vector<CopyPairChain>();
			RemoteCopy remoteCopy = new RemoteCopy();
			remoteCopy.setSourceLun(new Lun("IBM.2107-75FX101-8000"));
			remoteCopy.getSourceLun().setNiVolumeID(new NIVolumeID(new NIESSID("IBM.2107-75FX101"),"8000"));
			remoteCopy.setTargetLun(new Lun("IBM.2107-75FX102-8000"));
			remoteCopy.getTargetLun().setNiVolumeID(new NIVolumeID(new NIESSID("IBM.2107-75FX102"),"8000"));
			copyPairChains.add(new  CopyPairChain(remoteCopy));
			return copyPairChains;
		}

		@Override
		protected NIServices getESSNIServices() {
			// Routes PPRC service lookups to the stub chain below.
			return new StubNIServices();
		}

		@Override
		public NIAsyncPPRCStatus queryGMMaster(EssniService essniService, LogicalSubsystem masterLss, int sessionID) {
			// The status is built from an empty byte array and echoes sessionID; the other
			// arguments are ignored.
			return new NIAsyncPPRCStatusImpl(new byte[0], sessionID);
		}
		
		@Override
		public Vector<CopyPairChain> getPPRCs(int sessionID) {
			// Returns the same fixed pair for any session ID, including "2" from the tests.
			Vector<CopyPairChain> copyPairChains = new Vector<CopyPairChain>();
			RemoteCopy remoteCopy = new RemoteCopy();
			remoteCopy.setSourceLun(new Lun("IBM.2107-75FX101-8000"));
			remoteCopy.getSourceLun().setNiVolumeID(new NIVolumeID(new NIESSID("IBM.2107-75FX101"),"8000"));
			remoteCopy.setTargetLun(new Lun("IBM.2107-75FX102-8000"));
			remoteCopy.getTargetLun().setNiVolumeID(new NIVolumeID(new NIESSID("IBM.2107-75FX102"),"8000"));
			copyPairChains.add(new  CopyPairChain(remoteCopy));
			return copyPairChains;
		}
	}
	
	private class StubNIServices extends NIServices {
		public StubNIServices() {
			// Only getPPRCService is overridden, so both constructor arguments are null.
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
		public NICopyServicesQueryResult queryRelationship(NIResourceIDPair[] pairs) {
			
			Vector<NIRelationship> results = new Vector<NIRelationship>();
			
			// Only the first pair is used, so an empty array throws
			// ArrayIndexOutOfBoundsException.
			NIResourceIDPair pair = pairs[0];
			NIPPRCAttributeImpl attr = new NIPPRCAttributeImpl(0L);
			// The state values are fixed, so every relationship reports the same state.
			attr.setPPRCState(new NIPPRCStateImpl(1, 0));
			NIRelationshipImpl rel = new NIRelationshipImpl(pair, attr);
			
			results.add(rel);
			
			return new NICopyServicesQueryResultImpl(results, true, 0L);
		}

		@Override
		public NICopyServicesQueryResult queryRelationship(NIVolumeID start, NIVolumeID end) {
			Vector<NIRelationship> results = new Vector<NIRelationship>();
			
			// The pair is built from the requested start and end volumes, so the result echoes the
			// range that was asked for.
			NIResourceIDPair pair = new NIResourceIDPair(start, end);
			NIPPRCAttributeImpl attr = new NIPPRCAttributeImpl(0L);
			attr.setPPRCState(new NIPPRCStateImpl(1, 0));
			NIRelationshipImpl rel = new NIRelationshipImpl(pair, attr);
			
			results.add(rel);
			
			// Returns one relationship with the same fixed flag and count as the pair-array query.
			return new NICopyServicesQueryResultImpl(results, true, 0L);		}
	}
	
}
