package com.ibm.hsg.sra.util;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.config.ParamQuery;
import com.ibm.hsg.sra.ds.CopyPairChain;
import com.ibm.hsg.sra.ds.EssniService;
import com.ibm.hsg.sra.ds.FlashCopy;
import com.ibm.hsg.sra.ds.PPRCType;
import com.ibm.hsg.sra.ds.RemoteCopy;
import com.ibm.hsg.sra.ds.SRACommand;
import com.ibm.hsg.sra.error.SRAStorageOperationFail;
import com.ibm.hsg.sra.persistence.RemoteCopyPersistentInfo;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishExtendedDistance;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailback;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

/**
 * This class is responsible for handling with the PPRC relationship for one 
 * specific volume where error occurs.  
 * 
 * For example, when one volume failed over successful, the relationship is as
 * follow:
 *  _________ 	_________ 	_________ 	_________
 * 	|		|	|		|	|		|	|		|
 *	| 	PV 	|->	| 	RV  |	| 	RV 	|->	|	PV	|
 *	|		|	|		|	|		|	|		|
 *	|		|	|		|	|		|	|		|
 * 	---------	---------	---------	---------
 * 
 * But if there is any error or remote info is lost on recovery side, Reverse 
 * or Test Failover will fail where it will be in the "Reverse Failure" 
 * mode, which means PPRC relationship is 
 *  _________ 	_________ 	_________ 	_________
 * 	|		|	|		|	|		|	|		|
 *	| 	PV 	|->	| 	RV  |	| 	PV 	|<-	|	RV	|
 *	|		|	|		|	|		|	|		|
 *	|		|	|		|	|		|	|		|
 * 	---------	---------	---------	---------
 * 
 * So if Reverse or Test Failover fails, it is necessary to call this 
 * class to restore the original PPRC relationship. There are 2 scenario in 
 * its handling, check the comments in the functions. 
 * 
 */
public class PPRCRelationshipUtil {

	private final static Logger log = new Logger(PPRCRelationshipUtil.class.getSimpleName());
	private SRACommand sraCommand;

	public PPRCRelationshipUtil(SRACommand sraCommand) throws ParserConfigurationException {
		this.sraCommand = sraCommand;
	}
	
	public String execute(String arrayId, String deviceId, String groupId, 
			Vector<String> vecOptions) throws SRAException {
		log.printVerbose("execute nothing");
		return null;
	}

	public void restoreSession(int intSession, EssniService protectionSite,
			EssniService recoverySite) {

	}

	/**
	 * To restore the PPRC relationship from one source volume where problem occurs.
	 * use (Source)DeviceID as a parameter.
	 * 
	 * @param targetDeviceId
	 * @param recoverySite
	 * @throws SRAStorageOperationFail
	 * @throws InterruptedException 
	 */
	public int restorePPRCRelationship(String targetDeviceId,
			EssniService recoverySite) throws SRAStorageOperationFail, InterruptedException {
		// Get the PPRC relationship
		Vector<CopyPairChain> listRemoteCopies = recoverySite.getPPRCs(new Lun(targetDeviceId), false);
		// Only the first chain returned for the target device is used to rebuild the relationship.
		// Any further chains are ignored.
		if (!listRemoteCopies.isEmpty()) {
			RemoteCopy remoteCopy = listRemoteCopies.get(0).getRemoteCopy();
			// Reversing the copy makes its source LUN the one whose array becomes the protection
			// site passed to the four-argument overload.
			RemoteCopy rcReversed = CopyPairUtil.getReversedRemoteCopy(remoteCopy);
			EssniService es = sraCommand.getDSArray(rcReversed.getSourceLun());
			// If that array is unknown or disconnected, nothing is changed and 0 is returned, the
			// same value as a successful restore.
			if (es != null && es.isConnected()) {
				return restorePPRCRelationship(rcReversed, es, recoverySite);
			} else {
				return 0;
			}
		} else {
			/*
			 * The requirement is if there is no pre-config relation, the 
			 * test failover volume should be deleted.
			 */
			log.printInfo("Start to cleanup volume created for test");
			// With no PPRC relationship on the recovery site, only the test volume cleanup runs,
			// and -1 tells the caller no relationship was restored.
			CleanupNonPreconfiguredVolume(recoverySite, new Lun(targetDeviceId));
			return -1;
		}
	}

	/**
	 * Returns 0 once the relationship is consistent or restored and the test volume is cleaned up.
	 * Returns -1 when either site lacks a matching relationship or the direction pair is not
	 * handled.
	 */
	public int restorePPRCRelationship(RemoteCopy remoteCopy,
			EssniService protectionSite, EssniService recoverySite) throws SRAStorageOperationFail, InterruptedException {
		
		// The array id comparison ignores case. It decides which end of the copy lives on the
		// protection site, whichever way the copy currently points.
		boolean isSourceOnProtection = remoteCopy.getSourceLun().getArrayId().equalsIgnoreCase(protectionSite.getESSID().toString());
		Lun protectionLun;
		Lun recoveryLun;
		if (isSourceOnProtection) {
			protectionLun = remoteCopy.getSourceLun();
			recoveryLun = remoteCopy.getTargetLun();
		} else {
			protectionLun = remoteCopy.getTargetLun();
			recoveryLun = remoteCopy.getSourceLun();
		}
		log.printInfo(new StringBuilder().append("Restore Lun information:").append(
				protectionLun).append("---").append(recoveryLun).toString());
		
		// Both directions are measured for the protection-to-recovery pair. So 0 means
		// protection-to-recovery on that site, and 1 means the reverse.
		int intDirectionOnProtection = getPPRCDirection(protectionLun, recoveryLun, protectionSite);
		int intDirectionOnRecovery = getPPRCDirection(protectionLun, recoveryLun, recoverySite);
		
		log.printInfo(new StringBuilder().append("Restore direction information:").append(
				intDirectionOnProtection).append("---").append(intDirectionOnRecovery).toString());
		
		// No storage change is made when either site has no matching relationship.
		if (-1 == intDirectionOnProtection || -1 == intDirectionOnRecovery) {
			log.printInfo("Not able to find correct relationships on both sites.");
			return -1;
		} else if (intDirectionOnProtection == 0 && intDirectionOnRecovery == 0) {
			// Scenario 1: Relationship is from protection site to recovery site on both sites.
			// Solution:	All conditions are ok, just clean up the volume created for test.
			log.printInfo("Relationship is from protection site to recovery site on both sites.");
			CleanupNonPreconfiguredVolume(recoverySite, recoveryLun);
			return 0;
			
		} else if (intDirectionOnProtection == 0 && 1 == intDirectionOnRecovery) {
			// Scenario 2: Relationship is inconsistent.
			// Solution:	1. Suspend old relationship
			//				2. Failback the new volume
			//				3. Recreate the Global Mirror FlashCopy if needed
			//				4. Clean up the volume created for test
			sraCommand.suspendPPRCWithWarning(remoteCopy);
			NIResourceIDPair pprcVolumes = CopyPairUtil.getNIVolumeIDPair(protectionSite, recoverySite, remoteCopy);
			// The pair is rebuilt with the same source and target, and the failback is issued
			// against the protection site.
			NIResourceIDPair failbackVolumes = new NIResourceIDPair(pprcVolumes.getSource(), pprcVolumes.getTarget());
			log.printInfo(new StringBuilder().append("Try to failback ").append(failbackVolumes.toString()).toString());
			NIPPRCEstablish synchronousOpt = NIPPRCEstablishSynchronous.Option;
			NIPPRCEstablish extendedDistance = NIPPRCEstablishExtendedDistance.Option;
			NIPPRCEstablish failbackOpt = NIPPRCEstablishFailback.Option;
			// Copy type 0: Metro Mirror, 1: Global Copy
			if (remoteCopy.getCopyType() == 0) {
				sraCommand.failbackResourceIDPair(failbackVolumes, PPRCType.MMIR, new NIPPRCEstablish[]{synchronousOpt, failbackOpt}, protectionSite);
			} else if (remoteCopy.getCopyType() == 1) {
				sraCommand.failbackResourceIDPair(failbackVolumes, PPRCType.GCP, new NIPPRCEstablish[]{failbackOpt, extendedDistance}, protectionSite);
			}
			// The Global Mirror FlashCopy is recreated before the test volume cleanup runs.
			createGMFLCIfNeeded(recoverySite,recoveryLun);
			CleanupNonPreconfiguredVolume(recoverySite, recoveryLun);
			return 0;
		} else {
			// Covers every other combination, including 1 on the protection site.
			log.printInfo("Not handle yet.");
			return -1;
		}
	}

	/**
	 * FlashCopies and test volumes are removed only when the configuration is not preconfigured.
	 * The test-failover status of the LUN is removed in both cases.
	 */
	private void CleanupNonPreconfiguredVolume(EssniService recoverySite, Lun recoveryLun) throws SRAStorageOperationFail {
		if (!(new ParamQuery()).isPreConfig()) {
			Vector<FlashCopy> vcFlashCopies = recoverySite.queryFCRelationship(recoveryLun);
			Map<Lun,Lun> mapPair = new Hashtable<Lun, Lun>();
			for (FlashCopy fc : vcFlashCopies) {
				// Only FlashCopies sourced from the recovery LUN whose targets are not
				// write-inhibited are taken as test copies.
				if (!fc.isTargetWriteInhibited() && recoveryLun.equals(fc.getSourceLun())) {
					mapPair.put(fc.getSourceLun(), fc.getTargetLun());
				}
			}
			if (mapPair.isEmpty()) {
				// When the live query finds no test copy, the target recorded when the test
				// FlashCopy was created is used instead.
				String strTargetDeviceId = RemoteCopyPersistentInfo.getInstance().getTestFLCCreatedTargetDeviceId(recoveryLun.getDevId());
				if (!StringUtil.isEmpty(strTargetDeviceId)) {
					mapPair.put(recoveryLun, new Lun(strTargetDeviceId));
				}
			}
			// May receive an empty map when neither the query nor the status file names a target.
			sraCommand.cleanupR3FlashCopiesAndVolume(mapPair);
		}
		RemoteCopyPersistentInfo statusfile = RemoteCopyPersistentInfo.getInstance();
		statusfile.removeVolumeTestFailovered(recoveryLun.getDevId());
	}
	
	public void createGMFLCIfNeeded(EssniService recoverySite, Lun recoveryLun) throws SRAStorageOperationFail {
		FlashCopy gmFlashCopy = sraCommand.getGMFlashCopy(recoveryLun);

		// A new Global Mirror FlashCopy is requested only when none exists and a target device was
		// persisted for this LUN.
		if (gmFlashCopy == null) {
			RemoteCopyPersistentInfo remoteCopyPersistentInfo = RemoteCopyPersistentInfo.getInstance();
			String strGMFLCTargetDeviceId = remoteCopyPersistentInfo.getGMFLCTargetDeviceId(recoveryLun.getDevId());
			if (!StringUtil.isEmpty(strGMFLCTargetDeviceId)) {
				sraCommand.createGMFlashCopyIfNeeded(recoveryLun, new Lun(strGMFLCTargetDeviceId));
			}
		}
	}
	
	// Returns 0 for source->target, 1 for target->source, -1 if no matching relationship
	private int getPPRCDirection(Lun sourceLun, Lun targetLun, EssniService site) {
		// The reverse lookup runs only when sourceLun has no forward relationship at all. If
		// forward relationships exist but none targets targetLun, the result is -1 without
		// checking the reverse.
		int intDirection = -1;
		Vector<CopyPairChain> listRemoteCopies = site.getPPRCs(sourceLun, false);
		if (!listRemoteCopies.isEmpty()) {
			for (CopyPairChain cpc : listRemoteCopies) {
				if (cpc.getRemoteCopy().getTargetLun().equals(targetLun)) {
					intDirection = 0;
					break;
				}
			}
		} else {
			listRemoteCopies = site.getPPRCs(sourceLun, true);
			for (CopyPairChain cpc : listRemoteCopies) {
				if (cpc.getRemoteCopy().getSourceLun().equals(targetLun)) {
					intDirection = 1;
					break;
				}
			}
		}
		return intDirection;
	}
}
