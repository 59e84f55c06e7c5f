/*
 * Exercises EssniService against a live storage system as JUnit 4 tests, with each test issuing
 * real device operations and asserting on the results. Most tests first query copy pair chains or
 * FlashCopy relationships for a fixed list of LUN ids and then act on what comes back: terminate,
 * freeze, reset long busy or withdraw. They assert that every returned result reports success.
 * setUp builds two service instances before every test, and the second one is passed as the remote
 * side of the PPRC calls. The session tests (open, add, remove, close, terminate) all use the same
 * LUN and session type, and JUnit does not order test methods, so their outcome depends on device
 * state left by earlier runs. Where a query finds nothing, the loops run zero times and the test
 * passes without asserting anything.
 */
package com.ibm.hsg.sra.test;

import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.ds.CopyPairChain;
import com.ibm.hsg.sra.ds.EssniService;
import com.ibm.hsg.sra.ds.FlashCopy;
import com.ibm.hsg.sra.ds.LogicalSubsystem;
import com.ibm.hsg.sra.ds.RemoteCopy;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitTargetWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishNoBackgroundCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPersistent;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRecordChanges;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueSource;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateUnconditional;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.option.NISessionClose;
import com.ibm.storage.ess.ni.option.NISessionOpen;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestEssniService {

    /**
     * Replaced by setUp before each test, so no state carries from one test to the next through
     * this field.
     */
    private EssniService essniService = null;
    /**
     * Serves as the remote service argument of the PPRC calls and alone establishes the FlashCopy;
     * it is built with the same host and account as essniService.
     */
    private EssniService remoteEssniService = null;

	/**
	 * Only prints; nothing is built once per class, and all setup is per test in setUp.
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		System.out.println("setUpBeforeClass");
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		System.out.println("tearDownAfterClass");
	}

    @Before
    public void setUp() throws Exception
    {
    	// TestLock also calls setUp directly, outside JUnit, to get an instance with this field
    	// filled.
    	essniService = new EssniService("203.0.113.10", "admin", "<password>");
    	remoteEssniService = new EssniService("203.0.113.10", "admin","<password>");
    }

    @After
    public void tearDown() throws Exception
    {
        // Only confirms setUp ran; no connection is closed or released here.
        TestCase.assertNotNull(essniService);
    }

    @Test
    public void testPausePPRCs()
    {
    	// Prints each chain's remote copy and asserts nothing, so the test passes whatever state
    	// the pairs are in, as long as no exception is thrown.
    	Vector<CopyPairChain> listRemoteCopy = essniService.getPPRCs(new Lun("IBM.2107-7502301-8991"), true);

	    	for(CopyPairChain pairChain : listRemoteCopy){
	    		System.out.println(pairChain.getRemoteCopy());
	    	}
    }

    @Test
    public void testTerminatePPRCs(){
    	List<String> lunDevIds = new ArrayList<String>();
    	lunDevIds.add("IBM.2107-7502301-8880");
    	lunDevIds.add("IBM.2107-7502301-8881");
    	lunDevIds.add("IBM.2107-7502301-8882");
    	lunDevIds.add("IBM.2107-7502301-8883");
    	lunDevIds.add("IBM.2107-7502301-8990");
    	lunDevIds.add("IBM.2107-7502301-8991");
    	lunDevIds.add("IBM.2107-7502301-8992");
    	lunDevIds.add("IBM.2107-7502301-8993");

    	Vector<CopyPairChain> listRemoteCopy = essniService.getPPRCs(lunDevIds, false);

    	NICopyResult results[] = null;

    	// Both terminate options go together on every call.
    	NIPPRCTerminate[] options = new NIPPRCTerminate[]{
    			NIPPRCTerminateIssueSource.Option,
    			NIPPRCTerminateUnconditional.Option
    			};

    	// Each chain is terminated in its own call with a one-element array, so the first failed
    	// result stops the test through assertTrue and leaves later chains untouched.
    	for(CopyPairChain pairChain : listRemoteCopy){
    		if(pairChain.getRemoteCopy()!=null){
    			results = essniService.terminatePPRCs(new RemoteCopy[]{pairChain.getRemoteCopy()}, options, remoteEssniService);
    			for(NICopyResult result : results){
    				System.out.println(result.isSuccessful()+"--"+result.getResourcePair().toString());

    				// The code is printed before the assert so the device's reason shows in the
    				// output when the assertion fails.
    				if(!result.isSuccessful()){
    		            System.out.println("ERROR CODE:"+result.getCode());
    		        }
    				TestCase.assertTrue(result.isSuccessful());
    				}
    		}
    	}
    }

    @Test
    public void testFreezeConsistencyGroup(){

    	List<String> lunDevIds = new ArrayList<String>();
    	lunDevIds.add("IBM.2107-7502301-8880");
    	lunDevIds.add("IBM.2107-7502301-8881");
    	lunDevIds.add("IBM.2107-7502301-8882");
    	lunDevIds.add("IBM.2107-7502301-8883");
    	lunDevIds.add("IBM.2107-7502301-8990");
    	lunDevIds.add("IBM.2107-7502301-8991");
    	lunDevIds.add("IBM.2107-7502301-8992");
    	lunDevIds.add("IBM.2107-7502301-8993");

    	Vector<CopyPairChain> listRemoteCopy = essniService.getPPRCs(lunDevIds, false);

    	NICopyResult results[] = null;

    	for(CopyPairChain pairChain : listRemoteCopy){
    		if(pairChain.getRemoteCopy()!=null){
				// Same per-chain pattern as the terminate test: one call and one set of asserted
				// results per chain that has a remote copy.
				results = essniService.freezeConsistencyGroup(new RemoteCopy[]{pairChain.getRemoteCopy()},remoteEssniService);
				for(NICopyResult result : results){
					System.out.println(result.isSuccessful()+"--"+result.getResourcePair().toString());

					if(!result.isSuccessful()){
			            System.out.println("ERROR CODE:"+result.getCode());
			        }
					TestCase.assertTrue(result.isSuccessful());
					}
    		}
    	}
    }

    @Test
    public void testResetConsistencyGroupLongBusy(){

    	List<String> lunDevIds = new ArrayList<String>();
    	lunDevIds.add("IBM.2107-7502301-8880");
    	lunDevIds.add("IBM.2107-7502301-8881");
    	lunDevIds.add("IBM.2107-7502301-8882");
    	lunDevIds.add("IBM.2107-7502301-8883");
    	lunDevIds.add("IBM.2107-7502301-8990");
    	lunDevIds.add("IBM.2107-7502301-8991");
    	lunDevIds.add("IBM.2107-7502301-8992");
    	lunDevIds.add("IBM.2107-7502301-8993");

    	Vector<CopyPairChain> listRemoteCopy = essniService.getPPRCs(lunDevIds, false);

    	NICopyResult results[] = null;

    	// Unlike the freeze and terminate tests, all remote copies are gathered here and sent in a
    	// single call.
    	List<RemoteCopy> listRemoteCopies = new ArrayList<RemoteCopy>();

      	for(CopyPairChain pairChain : listRemoteCopy){
    		if(pairChain.getRemoteCopy()!=null){
    			listRemoteCopies.add(pairChain.getRemoteCopy());
    		}
    	}

      	// With no pairs found, resetConsistencyGroupLongBusy is never called and the test passes
      	// with no assertion.
      	if(listRemoteCopies.size()>0){
      		RemoteCopy[] aryRemoteCopies = new RemoteCopy[listRemoteCopies.size()];
      		listRemoteCopies.toArray(aryRemoteCopies);
      		results = essniService.resetConsistencyGroupLongBusy(aryRemoteCopies, remoteEssniService);
    		for(NICopyResult result : results){
    			System.out.println(result.isSuccessful()+"--"+result.getResourcePair().toString());

    			if(!result.isSuccessful()){
    	            System.out.println("ERROR CODE:"+result.getCode());
    	        }
    			TestCase.assertTrue(result.isSuccessful());
    			}
      	}
    }
    @Test
    public void testQueryFCRelationship()
    {
    	List<Lun> listLuns = new ArrayList<Lun>();
    	listLuns.add(new Lun("IBM.2107-7502301-8880"));
    	listLuns.add(new Lun("IBM.2107-7502301-8881"));
    	listLuns.add(new Lun("IBM.2107-7502301-8882"));
    	listLuns.add(new Lun("IBM.2107-7502301-8883"));
    	listLuns.add(new Lun("IBM.2107-7502301-8990"));
    	listLuns.add(new Lun("IBM.2107-7502301-8991"));
    	listLuns.add(new Lun("IBM.2107-7502301-8992"));
    	listLuns.add(new Lun("IBM.2107-7502301-8993"));

    	Vector<FlashCopy> vcFC = null;

    	for(Lun lun : listLuns){
    		// Asserts only that the vector is non-null, so a LUN with no relationships still
    		// passes and prints nothing.
    		vcFC = essniService.queryFCRelationship(lun);
    		TestCase.assertNotNull(vcFC);
    		for(FlashCopy flashCopy:vcFC){
    		System.out.println(flashCopy);
    		}
    	}

    	// The two-LUN form returns one relationship for a source and target pair; it is printed
    	// without an assert, so a null result also passes.
    	FlashCopy fc=essniService.queryFCRelationship(new Lun("IBM.2107-7502301-8880"),new Lun("IBM.2107-7502301-8881"));
    	System.out.println(fc);
    }

    @Test
    public void testEstablishFCRelationship()
    {
    	// These ids use a different device prefix from the other tests, so this test runs against
    	// other volumes.
    	Lun sourceLun = new Lun("IBM.2107-1303651-9990");
    	Lun targetLun = new Lun("IBM.2107-1303651-9992");

    	NIFlashCopyEstablishInhibitTargetWrites tgtInhibit = NIFlashCopyEstablishInhibitTargetWrites.Option;
    	NIFlashCopyEstablishNoBackgroundCopy noCopy = NIFlashCopyEstablishNoBackgroundCopy.Option;
    	NIFlashCopyEstablishPersistent prstntOption = NIFlashCopyEstablishPersistent.Option;
    	NIFlashCopyEstablishRecordChanges record = NIFlashCopyEstablishRecordChanges.Option;

    	// All four establish options are combined in one request.
    	NIFlashCopyEstablish[] options = new NIFlashCopyEstablish[] { tgtInhibit, noCopy, prstntOption, record };
    	// The three trailing arguments are passed as null.
    	FlashCopy fc = remoteEssniService.establishFCRelationship(sourceLun, targetLun, options, null, null, null);
      	System.out.println(fc);
      	TestCase.assertNotNull(fc);
    }

    @Test
    public void testWithdrawFCRelationship()
    {
    	List<Lun> listLuns = new ArrayList<Lun>();
    	listLuns.add(new Lun("IBM.2107-7502301-8880"));
    	listLuns.add(new Lun("IBM.2107-7502301-8881"));
    	listLuns.add(new Lun("IBM.2107-7502301-8882"));
    	listLuns.add(new Lun("IBM.2107-7502301-8883"));
    	listLuns.add(new Lun("IBM.2107-7502301-8990"));
    	listLuns.add(new Lun("IBM.2107-7502301-8991"));
    	listLuns.add(new Lun("IBM.2107-7502301-8992"));
    	listLuns.add(new Lun("IBM.2107-7502301-8993"));

    	Vector<FlashCopy> vcFC = new Vector<FlashCopy>();

    	for(Lun lun : listLuns){
    		// Each query result replaces the vector, so the empty vector created above is never
    		// read.
    		vcFC = essniService.queryFCRelationship(lun);
    		if(vcFC.size()>0){
    		FlashCopy[] flashCopies = new FlashCopy[vcFC.size()];
    		vcFC.toArray ( flashCopies );

    		// An empty array sends the withdraw with no option modifiers.
    		NIFlashCopyWithdraw[] options = new NIFlashCopyWithdraw[]{};
    	    // All relationships found for one LUN are withdrawn in a single call.
    	    NICopyResult results[] = essniService.withdrawFCRelationship(flashCopies, options );
    	    for(NICopyResult result : results){
    			System.out.println(result.isSuccessful()+"--"+result.getResourcePair().toString());
    			if(!result.isSuccessful()){
		            System.out.println("ERROR CODE:"+result.getCode());
		        }
    			TestCase.assertTrue(result.isSuccessful());
    		}
    		}
    	}
    }

    @Test
    public void testOpenManagerLSSSession()
    {
    	//Logical Source Device
    	Lun primaryLun = new Lun("IBM.2107-7502301-8882");

    	//Logical Subsystem
    	LogicalSubsystem lss = LogicalSubsystem.getLogicalSubsystem(essniService, primaryLun);

    	// The same session type value is used by the open, close, add, remove and terminate tests,
    	// so they all act on one session.
    	int nType = 17;
    	NISession open = NISessionOpen.Option;

    	// The session action is chosen only by the option in this array: open here, close in the
    	// next test.
    	NISessionResult sessionResult = essniService.managerLSSSession(lss, nType, new NISession[]{open});
    	if(!sessionResult.isSuccessful()){
            System.out.println("ERROR CODE:"+sessionResult.getCode());
        }
        TestCase.assertTrue(sessionResult.isSuccessful());
    }

    @Test
    public void testCloseManagerLSSSession()
    {
    	//Logical Source Device
    	Lun primaryLun = new Lun("IBM.2107-7502301-8882");

    	//Logical Subsystem
    	LogicalSubsystem lss = LogicalSubsystem.getLogicalSubsystem(essniService, primaryLun);

    	int nType = 17;
    	NISession close = NISessionClose.Option;

    	NISessionResult sessionResult = essniService.managerLSSSession(lss, nType, new NISession[]{close});
    	if(!sessionResult.isSuccessful()){
            System.out.println("ERROR CODE:"+sessionResult.getCode());
        }
        TestCase.assertTrue(sessionResult.isSuccessful());
    }

    @Test
    public void testAddVolumeToSession()
    {
        Lun primaryLun = new Lun("IBM.2107-7502301-8882");

    	int nType = 17;

    	// The volume-level call takes the LUN directly, with no LSS lookup.
    	NISessionResult sessionResult = essniService.addVolumeToSession(nType, primaryLun);
    	if(!sessionResult.isSuccessful()){
            System.out.println("ERROR CODE:"+sessionResult.getCode());
        }
        TestCase.assertTrue(sessionResult.isSuccessful());
    }

    @Test
    public void testRemoveVolumeFromSession()
    {
        Lun primaryLun = new Lun("IBM.2107-7502301-8882");

    	int nType = 17;

    	NISessionResult sessionResult = essniService.removeVolumeFromSession(nType, primaryLun);
    	if(!sessionResult.isSuccessful()){
            System.out.println("ERROR CODE:"+sessionResult.getCode());
        }
        TestCase.assertTrue(sessionResult.isSuccessful());
    }
    //wwpn:  8D00000000000001; 2100001B32056072,2101001B32256072,2000001B3288DEA4,
    //               2100001B3288DEA4,2001001B32A8DEA4, 2101001B32A8DEA4

    @Test
    public void testAttachAndDetachVolumes(){
    	// Call sequence: detach 7880 with a null WWPN array, detach 7881 with seven WWPNs, detach
    	// 7880 with null again, then attach 7880 and 7881 with the same seven. No result is
    	// checked.
    	String[] wwpns = null;
    	essniService.detachVolumeFromHost(new Lun("IBM.2107-1303651-7880"), wwpns, 0);
    	// Seven WWPNs, the same ones listed in the comment above the test.
    	wwpns = new String[]{"8D00000000000001", "2100001B32056072","2101001B32256072","2000001B3288DEA4","2100001B3288DEA4","2001001B32A8DEA4","2101001B32A8DEA4"};

    	essniService.detachVolumeFromHost(new Lun("IBM.2107-1303651-7881"), wwpns, 0);

    	essniService.detachVolumeFromHost(new Lun("IBM.2107-1303651-7880"), null, 0);

    	essniService.attachVolumesToHost(new Lun[]{new Lun("IBM.2107-1303651-7880")}, wwpns, 0);

    	essniService.attachVolumesToHost(new Lun[]{new Lun("IBM.2107-1303651-7881")}, wwpns, 0);
    }

    @Test
    public void testTerminateGMSession()
    {
    	//Logical Source Device
    	Lun primaryLun = new Lun("IBM.2107-7502301-8882");
    	NIAsyncPPRCResult asyncPPRCResult = null;


    	NIAsyncPPRC AsyncPPRCMaster = NIAsyncPPRCMaster.Option;

    	//Logical Subsystem
    	LogicalSubsystem lss = LogicalSubsystem.getLogicalSubsystem(essniService, primaryLun);
    	int nType = 17;

    	// Argument order differs from managerLSSSession: the type comes before the LSS here.
    	asyncPPRCResult = essniService.terminateGMSession(nType, lss, new NIAsyncPPRC[]{AsyncPPRCMaster});

    	if(!asyncPPRCResult.isSuccessful()){
            System.out.println("ERROR CODE:"+asyncPPRCResult.getCode());
        }

    	TestCase.assertTrue(asyncPPRCResult.isSuccessful());

    }


}
