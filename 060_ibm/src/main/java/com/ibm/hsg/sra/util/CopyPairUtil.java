/*
 * Static helpers that turn SRA copy-pair objects into ESSNI identifiers and option arrays. ID
 * pairs are always source then target: the source is resolved against the local service and the
 * target against the remote one, each through LunUtil. getReversedRemoteCopy flips a remote copy's
 * direction. The flash-copy helpers map FlashCopy flags to establish options, and the
 * space-efficient variant extends the standard list.
 */
package com.ibm.hsg.sra.util;

import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.ds.CopyPair;
import com.ibm.hsg.sra.ds.EssniService;
import com.ibm.hsg.sra.ds.FlashCopy;
import com.ibm.hsg.sra.ds.RemoteCopy;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFailSETgtOutOfSpace;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishNoBackgroundCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPermitSETarget;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPersistent;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRecordChanges;

import java.util.List;
import java.util.Vector;

public class CopyPairUtil {

	public static NIResourceIDPair getNIVolumeIDPair(EssniService essniService,
			                                         EssniService remoteEssniService,
			                                         CopyPair copyPair)
	{
		NIResourceID   sourceVolumeID = null;
		NIResourceID   targetVolumeID = null;

		// A preset volume ID wins; otherwise LunUtil derives one. For example, target device ID
		// IBM.2107-75FX102-8000 with no preset ID becomes volume 8000 under the remote service's
		// ESSID.
		if(copyPair.getSourceLun().getNiVolumeID() == null) {
			Lun sourceLun = copyPair.getSourceLun();
			sourceVolumeID = LunUtil.getNIVolumeID(essniService, sourceLun);
		} else {
			sourceVolumeID = copyPair.getSourceLun().getNiVolumeID();
		}
		
		if(copyPair.getTargetLun().getNiVolumeID() == null) {
			Lun targetLun = copyPair.getTargetLun();
			targetVolumeID = LunUtil.getNIVolumeID(remoteEssniService, targetLun);
		} else {
			targetVolumeID = copyPair.getTargetLun().getNiVolumeID();
		}

		NIResourceIDPair  idPair = new NIResourceIDPair(sourceVolumeID, targetVolumeID);
		return idPair;
	}

	public static NIResourceIDPair getNILSSIDPair(EssniService essniService,
			                                      EssniService remoteEssniService,
			                                      CopyPair copyPair)
	{
		// There is no null check here. LunUtil.getNILSSID itself prefers the LSS inside a preset
		// volume ID, and otherwise uses the LUN's LSS with the service's ESSID.
		NIResourceID sourceLSSID = 
             LunUtil.getNILSSID(essniService, copyPair.getSourceLun());

		NIResourceID targetLSSID = 
             LunUtil.getNILSSID(remoteEssniService, copyPair.getTargetLun());

		NIResourceIDPair lssPair = new NIResourceIDPair(sourceLSSID, targetLSSID);

		return lssPair;
	}

	public static RemoteCopy getReversedRemoteCopy(RemoteCopy rcOriginal) {
		
		// Source and target swap, and so do session and peer session, so reversing twice restores
		// the original endpoints and sessions. Only these five fields are set on the new copy.
		RemoteCopy rcReversed = new RemoteCopy();
		rcReversed.setSourceLun(rcOriginal.getTargetLun());
		rcReversed.setTargetLun(rcOriginal.getSourceLun());
		rcReversed.setSession(rcOriginal.getPeerSession());
		rcReversed.setPeerSession(rcOriginal.getSession());
		rcReversed.setCopyType(rcOriginal.getCopyType());
		
		return rcReversed;	
	}

	public static NIFlashCopyEstablish[] getStandFlashCopyOpts(FlashCopy fc) {
		NIFlashCopyEstablishPersistent NE = 
			NIFlashCopyEstablishPersistent.Option;
		NIFlashCopyEstablishNoBackgroundCopy CP = 
			NIFlashCopyEstablishNoBackgroundCopy.Option;
		NIFlashCopyEstablishRecordChanges REC =
			NIFlashCopyEstablishRecordChanges.Option;		

		// setup establish flash options in an array
		List<NIFlashCopyEstablish> listOpts = new Vector<NIFlashCopyEstablish>();

		// Options are appended in the fixed order no-background-copy, record-changes, persistent,
		// and with none of the three flags set the array is empty. Example: background copy used,
		// change recording on and persistent gives [REC, NE].
		if(!fc.wasEstablishedWithBackGroundCopy())
			listOpts.add(CP);
		
		if(fc.isChangeRecordingEnabled()) 
			listOpts.add(REC);
		
		if(fc.isPersistent()) 
			listOpts.add(NE);

		NIFlashCopyEstablish[] aryOpts = new NIFlashCopyEstablish[listOpts.size()];
		listOpts.toArray(aryOpts);		

		return aryOpts;
	}
	
	public static NIFlashCopyEstablish[] getSEFlashCopyOpts(FlashCopy fc) {
		NIFlashCopyEstablishPermitSETarget SE = 
			NIFlashCopyEstablishPermitSETarget.Option;
		 NIFlashCopyEstablishFailSETgtOutOfSpace SEF = 
			 NIFlashCopyEstablishFailSETgtOutOfSpace.Option;
	
		 NIFlashCopyEstablish[] aryOpts = getStandFlashCopyOpts(fc);
		 // The result is always two slots longer than the standard array, with the space-efficient
		 // options last. For example, [REC, NE] becomes [REC, NE, SE, SEF].
		 NIFlashCopyEstablish[] arySEOpts = new NIFlashCopyEstablish[aryOpts.length + 2];
		 
		 for(int i=0; i<aryOpts.length; i++) 
			 arySEOpts[i] = aryOpts[i];
		 
		 arySEOpts[aryOpts.length]     = SE;
		 arySEOpts[aryOpts.length + 1] = SEF;

		 return arySEOpts;
	 }		                                             
}
