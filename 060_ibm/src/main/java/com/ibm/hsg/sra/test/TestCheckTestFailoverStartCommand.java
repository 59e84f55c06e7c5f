/*
 * Runs CheckTestFailoverStart against stub arrays, so every query it makes through the overridden
 * methods gets fixed answers. The stub EssniService reports one ESSID and returns one copy pair
 * chain for any lookup. Its NI services supply a PPRC service that answers each relationship query
 * with one relationship in state (1, 0). testMM checks the returned text. testGM and testMGM make
 * the same call and only print the result.
 */
package com.ibm.hsg.sra.test;

import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.ds.CheckTestFailoverStart;
import com.ibm.hsg.sra.ds.CopyPairChain;
import com.ibm.hsg.sra.ds.EssniService;
import com.ibm.hsg.sra.ds.LogicalSubsystem;
import com.ibm.hsg.sra.ds.RemoteCopy;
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

import org.junit.Assert;
import org.junit.Test;
import org.xml.sax.SAXException;

public class TestCheckTestFailoverStartCommand {

	@Test
	public void testContructor() throws ParserConfigurationException {
		// Only checks that the constructor accepts null for both arrays without throwing.
		new CheckTestFailoverStart(null, null);
	}
	
	@Test
	public void testMM() throws ParserConfigurationException,
			NIUnsupportedException, NIServerException, SRAException,
			SAXException, IOException {
		EssniService localArray = new StubEssniService();
		EssniService remoteArray = new StubEssniService();
		// The anonymous subclass body is empty, so the command's own behaviour runs with the two
		// stubs.
		CheckTestFailoverStart command = new CheckTestFailoverStart(localArray,
				remoteArray) {
		};

		// A device id goes in the second argument, with an empty third argument and an empty
		// collection.
		String str = command.execute("IBM.2107-75FX101",
				"IBM.2107-75FX101/8000", "", new Vector<String>());

		// Passes only if the returned text contains the queried volume id.
		Assert.assertTrue(str.contains("IBM.2107-75FX101/8000"));
	}

	@Test
	public void testGM() throws UnknownHostException, NIUnsupportedException,
			NIServerException, ParserConfigurationException, SRAException {
		EssniService localArray = new StubEssniService();
		EssniService remoteArray = new StubEssniService();
		CheckTestFailoverStart command = new CheckTestFailoverStart(localArray,
				remoteArray) {
		};

		// The second argument is empty and the third is "2". The stub's session lookup ignores the
		// session number and returns the same single chain.
		String str = command.execute("IBM.2107-75FX101", "", "2",
				new Vector<String>());
		System.out.println(str);
	}

	@Test
	public void testMGM() throws UnknownHostException, NIUnsupportedException,
			NIServerException, ParserConfigurationException, SRAException {
		EssniService localArray = new StubEssniService();
		EssniService remoteArray = new StubEssniService();

		CheckTestFailoverStart command = new CheckTestFailoverStart(localArray,
				remoteArray) {
		};

		// Identical to the call in testGM, so both tests take the same path with the same stubs.
		String str = command.execute("IBM.2107-75FX101", "", "2",
				new Vector<String>());
		System.out.println(str);
	}

	/**
	 * Inner (non-static) stub. Connecting does nothing, the ESSID is always IBM.2107-75FX101, and
	 * every pair lookup and GM master query returns fixed data.
	 */
	private class StubEssniService extends EssniService {

		public StubEssniService() throws UnknownHostException,
				NIUnsupportedException, NIServerException {
			super("", "", "");
		}

		@Override
		public void connect() {
		}

		@Override
		public NIESSID getESSID() {
			return new NIESSID("IBM.2107-75FX101");
		}

		@Override
		public Vector<CopyPairChain> getPPRCs(Collection<String> lunDevIds,
				boolean target) {
			// Ignores lunDevIds and target. It returns one chain from volume 8000 on 75FX101 to
			// volume 8000 on 75FX102, and each Lun also carries an NIVolumeID built from the same
			// array and volume.
			Vector<CopyPairChain> copyPairChains = new Vector<CopyPairChain>();

			RemoteCopy remoteCopy = new RemoteCopy();
			remoteCopy.setSourceLun(new Lun("IBM.2107-75FX101-8000"));
			remoteCopy.getSourceLun().setNiVolumeID(
					new NIVolumeID(new NIESSID("IBM.2107-75FX101"), "8000"));
			remoteCopy.setTargetLun(new Lun("IBM.2107-75FX102-8000"));
			remoteCopy.getTargetLun().setNiVolumeID(
					new NIVolumeID(new NIESSID("IBM.2107-75FX102"), "8000"));
			copyPairChains.add(new CopyPairChain(remoteCopy));
			
			return copyPairChains;
		}

		@Override
		public Vector<CopyPairChain> getPPRCs(int sessionID) {
			Vector<CopyPairChain> copyPairChains = new Vector<CopyPairChain>();
			
			RemoteCopy remoteCopy = new RemoteCopy();
			remoteCopy.setSourceLun(new Lun("IBM.2107-75FX101-8000"));
			remoteCopy.getSourceLun().setNiVolumeID(
					new NIVolumeID(new NIESSID("IBM.2107-75FX101"), "8000"));
			remoteCopy.setTargetLun(new Lun("IBM.2107-75FX102-8000"));
			remoteCopy.getTargetLun().setNiVolumeID(
					new NIVolumeID(new NIESSID("IBM.2107-75FX102"), "8000"));
			copyPairChains.add(new CopyPairChain(remoteCopy));
			
			return copyPairChains;
		}

		@Override
		protected NIServices getESSNIServices() {
			// A fresh stub service tree is built on each call, so nothing is shared between
			// queries.
			return new StubNIServices();
		}

		@Override
		public NIAsyncPPRCStatus queryGMMaster(EssniService essniService,
				LogicalSubsystem masterLss, int sessionID) {
			// The status is built from an empty byte array paired with the requested sessionID.
			return new NIAsyncPPRCStatusImpl(new byte[0], sessionID);
		}
	}

	private class StubNIServices extends NIServices {

		public StubNIServices() {
			// The parent receives null for both arguments; the PPRC service comes from the
			// override below.
			super(null, null);
		}

		@Override
		public NIPPRCService getPPRCService() {
			return new StubNIPPRCService();
		}

	}

	private class StubNIPPRCService extends NIPPRCServiceImpl {

		public StubNIPPRCService() {
			// The parent receives null; both queryRelationship overloads are overridden.
			super(null);
		}

		@Override
		public NICopyServicesQueryResult queryRelationship(
				NIResourceIDPair[] pairs) {
			// Only pairs[0] is read, so an empty array throws ArrayIndexOutOfBoundsException. The
			// one relationship gets attribute value 0 and PPRC state (1, 0), wrapped with true and
			// 0.
			Vector<NIRelationship> results = new Vector<NIRelationship>();

			NIResourceIDPair pair = pairs[ 0 ];
			NIPPRCAttributeImpl attr = new NIPPRCAttributeImpl( 0L );
			attr.setPPRCState( new NIPPRCStateImpl( 1, 0 ) );
			NIRelationshipImpl rel = new NIRelationshipImpl( pair, attr );
			results.add( rel );
			
			return new NICopyServicesQueryResultImpl( results, true, 0L );
		}

		@Override
		public NICopyServicesQueryResult queryRelationship(NIVolumeID start,
				NIVolumeID end) {
			Vector<NIRelationship> results = new Vector<NIRelationship>();

			// Builds the pair from start and end directly; otherwise the result matches the array
			// overload.
			NIResourceIDPair pair = new NIResourceIDPair( start, end );
			NIPPRCAttributeImpl attr = new NIPPRCAttributeImpl( 0L );
			attr.setPPRCState( new NIPPRCStateImpl( 1, 0 ) );
			NIRelationshipImpl rel = new NIRelationshipImpl( pair, attr );
			results.add( rel );
			
			return new NICopyServicesQueryResultImpl( results, true, 0L );
		}
	}
}
