/*
 * Unit tests that run SyncOnceCommand.execute against two stub array services which never connect
 * and answer every copy-pair query with one fixed pair: volume 8000 on IBM.2107-75FX101 copied to
 * volume 8000 on IBM.2107-75FX102. The command reaches the stubs through EssniService queries. Any
 * NI service lookup goes through getESSNIServices to StubNIServices and then to StubNIPPRCService,
 * whose relationship query reports one relationship with a fixed state. Every stub call builds
 * fresh objects, so no state is shared between calls or tests. testMM passes a volume ID, while
 * testGM and testMGM pass the session ID "2".
 */
package com.ibm.hsg.sra.test;

import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.ds.CopyPairChain;
import com.ibm.hsg.sra.ds.EssniService;
import com.ibm.hsg.sra.ds.LogicalSubsystem;
import com.ibm.hsg.sra.ds.RemoteCopy;
import com.ibm.hsg.sra.ds.SyncOnceCommand;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.junit.Assert;
import org.junit.Test;
import org.xml.sax.SAXException;

public class TestSyncOnceCommand {

	@Test
	public void testContructor() throws ParserConfigurationException {
		// This test passes only if the constructor accepts two null arrays without throwing.
		new SyncOnceCommand(null, null);
	}
	
	@Test
	public void testMM() throws ParserConfigurationException, NIUnsupportedException, NIServerException, SRAException, SAXException, IOException {
		EssniService localArray = new StubEssniService();
		EssniService remoteArray = new StubEssniService();
		SyncOnceCommand command = new SyncOnceCommand(localArray, remoteArray);
		// The second argument equals the source LUN ID that every stub query returns.
		String str = command.execute("IBM.2107-75FX101", "IBM.2107-75FX101-8000", "", new Vector<String>());
		// The only check in this file is that the returned text contains the word "complete".
		Assert.assertTrue(str.contains("complete"));
	}
	
	@Test
	public void testGM() throws UnknownHostException, NIUnsupportedException, NIServerException, ParserConfigurationException, SRAException {
		EssniService localArray = new StubEssniService();
		EssniService remoteArray = new StubEssniService();
		SyncOnceCommand command = new SyncOnceCommand(localArray, remoteArray);
		// Nothing is asserted on the printed result, so this test fails only if execute throws.
		String str = command.execute("IBM.2107-75FX101", "", "2", new Vector<String>());
		System.out.println(str);
	}
	
	@Test
	public void testMGM() throws UnknownHostException, NIUnsupportedException, NIServerException, ParserConfigurationException, SRAException {
		EssniService localArray = new StubEssniService();
		EssniService remoteArray = new StubEssniService();
		SyncOnceCommand command = new SyncOnceCommand(localArray, remoteArray);
		// The arguments are the same as in testGM.
		String str = command.execute("IBM.2107-75FX101", "", "2", new Vector<String>());
		System.out.println(str);
	}
	
	/*
	 *  STUBS
	 */
	
	private class StubEssniService extends EssniService {
		
		/**
		 * Runs the real EssniService constructor with three empty strings; the overrides below
		 * replace connection setup and every query the stub answers.
		 */
		public StubEssniService() throws UnknownHostException, NIUnsupportedException, NIServerException {
			super("","","");
		}
		
		/**
		 * A no-op, so no network connection is attempted.
		 */
		@Override
		public void connect() {
			// do nothing
		}
		
		@Override
		public NIESSID getESSID() {
			// Every stub instance reports this same image ID, so the local and remote stubs cannot
			// be told apart by ID.
			return new NIESSID("IBM.2107-75FX101");
		}
		
		@Override
		public Vector<CopyPairChain> getPPRCs(Collection<String> lunDevIds, boolean target) {
			// Ignores lunDevIds and target, and builds a new one-element chain on each call.
			Vector<CopyPairChain> copyPairChains = new Vector<CopyPairChain>();
			RemoteCopy remoteCopy = new RemoteCopy();
			remoteCopy.setSourceLun(new Lun("IBM.2107-75FX101-8000"));
			// Each LUN carries an NIVolumeID built from the same image ID and volume number that
			// appear in its string ID.
			remoteCopy.getSourceLun().setNiVolumeID(new NIVolumeID(new NIESSID("IBM.2107-75FX101"),"8000"));
			remoteCopy.setTargetLun(new Lun("IBM.2107-75FX102-8000"));
			remoteCopy.getTargetLun().setNiVolumeID(new NIVolumeID(new NIESSID("IBM.2107-75FX102"),"8000"));
			copyPairChains.add(new  CopyPairChain(remoteCopy));
			return copyPairChains;
		}

		@Override
		protected NIServices getESSNIServices() {
			// Returns a new stub on each call, which routes PPRC service lookups to
			// StubNIPPRCService.
			return new StubNIServices();
		}

		@Override
		public NIAsyncPPRCStatus queryGMMaster(EssniService essniService, LogicalSubsystem masterLss, int sessionID) {
			// Ignores essniService and masterLss; the status is built from an empty byte array and
			// echoes the requested session ID.
			return new NIAsyncPPRCStatusImpl(new byte[0], sessionID);
		}
		
		@Override
		public Vector<CopyPairChain> getPPRCs(int sessionID) {
			// The session ID is ignored, so any session returns the same single pair.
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
		public Vector<CopyPairChain> getPPRCs(Lun lun, boolean target) {
			// Ignores lun and target and returns the same fixed pair.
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
		public List<RemoteCopy> getPPRCs() {
			// This list form returns the RemoteCopy itself instead of wrapping it in a
			// CopyPairChain.
			List<RemoteCopy> remoteCopies = new ArrayList<RemoteCopy>();
			RemoteCopy remoteCopy = new RemoteCopy();
			remoteCopy.setSourceLun(new Lun("IBM.2107-75FX101-8000"));
			remoteCopy.getSourceLun().setNiVolumeID(new NIVolumeID(new NIESSID("IBM.2107-75FX101"),"8000"));
			remoteCopy.setTargetLun(new Lun("IBM.2107-75FX102-8000"));
			remoteCopy.getTargetLun().setNiVolumeID(new NIVolumeID(new NIESSID("IBM.2107-75FX102"),"8000"));
			remoteCopies.add(remoteCopy);
			return remoteCopies;
		}
	}
	
	private class StubNIServices extends NIServices {
		public StubNIServices() {
			// Only getPPRCService is overridden, so both constructor arguments are passed as null.
			super(null, null);
		}
		
		@Override
		public NIPPRCService getPPRCService() {
			return new StubNIPPRCService();
		}
	}
	
	private class StubNIPPRCService extends NIPPRCServiceImpl {

		public StubNIPPRCService() {
			// Only queryRelationship is overridden on top of the real implementation.
			super(null);
		}
		
		@Override
		public NICopyServicesQueryResult queryRelationship(
						NIResourceIDPair[] pairs) {
			
			Vector<NIRelationship> results = new Vector<NIRelationship>();
			
			// Only the first pair is read, so any further pairs are ignored and an empty array
			// throws ArrayIndexOutOfBoundsException.
			NIResourceIDPair pair = pairs[0];
			NIPPRCAttributeImpl attr = new NIPPRCAttributeImpl(0L);
			// The state numbers are fixed, so every queried pair reports the same state.
			attr.setPPRCState(new NIPPRCStateImpl(1, 0));
			NIRelationshipImpl rel = new NIRelationshipImpl(pair, attr);
			
			results.add(rel);
			
			// Wraps exactly one relationship, with a fixed flag and count.
			return new NICopyServicesQueryResultImpl(results, true, 0L);
		}
		
	}
	
}
