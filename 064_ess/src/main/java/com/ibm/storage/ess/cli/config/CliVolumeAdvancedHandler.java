/*
 * Implements two volume commands. restorevolaccess runs the base delete flow, which calls
 * unfenceVolume on the volume taken from idInfo. clearvol first queries the volume's PPRC and
 * FlashCopy relationships, optionally keeping only pairs where the volume is source or target
 * according to flags. It then terminates the remaining PPRC pairs and withdraws the FlashCopy
 * pairs, printing each success and passing all failures on together. The flag fields and the two
 * pair vectors are state shared between these steps, so the flags must be set before the queries,
 * and the queries must run before termination.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueSource;

import java.util.Iterator;
import java.util.Vector;

public class CliVolumeAdvancedHandler extends CliHandler {
	private boolean commandRmpindata;
	private int trackDisplayLength;
	
	private Vector fcPairs, pprcPairs;
	
	private boolean pprcSource = false, pprcTarget = false, 
			fcSource = false, fcTarget = false,
			bRemoteDevFlag = false;

	/**
	 * SINGLE_RESOURCE and PPRC share the value 1, but one is a resource count and the other a
	 * relationship type passed in different parameters, so the overlap causes no clash.
	 */
	private static final int SINGLE_RESOURCE = 1, PPRC = 1, FC = 2;
	public CliVolumeAdvancedHandler() {
		super("CliVolumeAdvancedHandler");
	}
	public void restorevolaccess(MetaMethod mm, MetaClass mc) throws CliException {
		commandRmpindata = false;
		executeDelete(mm, mc);		
	}
	public void clearvol(MetaMethod mm, MetaClass mc) throws MetaProcessException, CliException {
		NIVolumeID vol_id = null;
		this.mm = mm;
		// doCSsetup must run first, because the volume id read on the next line, and by
		// createMethodInfo, comes from idInfo.
		doCSsetup(mm, mc, bRemoteDevFlag, SINGLE_RESOURCE);
		vol_id = (NIVolumeID)idInfo.getResourceID()[0];
		// The flags are set before querying because filterRelevantPairs reads them while each
		// query runs.
		setClearVolFlags();
		pprcPairs = queryCSPairs(vol_id, PPRC);
		fcPairs = queryCSPairs(vol_id, FC);
		// queryCSPairs never returns null, so the sum is always defined. When both vectors are
		// empty, nothing is terminated and success is shown.
		if ((pprcPairs.size() + fcPairs.size()) == 0) {
			setShowSuccess(true);
			return;
		}
		setShowSuccess(false);
		// PPRC pairs are ended before FlashCopy pairs, and each call returns at once if its vector
		// is empty.
		terminateCSRelation(PPRC);
		terminateCSRelation(FC);
	}
	protected ServiceClassMethodInfo createMethodInfo(Object service, String methodName) {
		// Always uses the first resource id in idInfo, so idInfo must already be filled.
		NIVolumeID rids = (NIVolumeID)idInfo.getResourceID()[0];
		return new ServiceClassMethodInfo(rids, service, methodName);
	}
	
	protected Object[] getResourceInfo() {
		return new Object[] { null, NIVolumeID.class, "volume_id" };
	}
	
	protected ServiceClassMethodInfo createMethodInfoDelete() throws CliException {
		return createMethodInfo(m_niSvc.getConfigurationRecoveryService(), "unfenceVolume");
	}
	private void setClearVolFlags() {
		pprcSource = pprcTarget = fcSource = fcTarget = false;
		if (getMMFlag("pprcsource"))
			pprcSource = true;
		if (getMMFlag("pprctarget"))
			pprcTarget = true;
		if (getMMFlag("fcsource"))
			fcSource = true;
		if (getMMFlag("fctarget"))
			fcTarget = true;
	}
	private Vector queryCSPairs(NIVolumeID vol_id, int type) throws CliException {
		ServiceClassMethodInfo cmdInfo = null;
		NICopyServicesQueryResult queryResult = null;
		Vector pairs = new Vector();
		Vector rpairs = null;
		switch (type) {
			case PPRC:
				// For PPRC the volume is passed as both ends of the query; FlashCopy takes it
				// once. Any other type raises CliException 1021.
				cmdInfo = new ServiceClassMethodInfo(
						new Class[] { NIVolumeID.class, NIVolumeID.class },
						new Object[] { vol_id, vol_id },
						m_niSvc.getPPRCService(), 
						"queryRelationship");
				break;
			case FC:
				cmdInfo = new ServiceClassMethodInfo(
						new Class[] { NIVolumeID.class },
						new Object[] { vol_id },
						m_niSvc.getFlashCopyService(), 
						"queryRelationship");
				break;
			default:
				throw new CliException(1021, new Object[] { ""});
		}
		queryResult = (NICopyServicesQueryResult)cmdInfo.executeMethod();
		// A null result or a null relationship list both yield an empty vector rather than null.
		if (queryResult == null)
			return pairs;
		rpairs = queryResult.getRelationshipList();
		if (rpairs == null)
			return pairs;
		Iterator iter = rpairs.iterator();
		while (iter.hasNext()) {
			NIRelationship rel = (NIRelationship)iter.next();
			pairs.add(rel.getResourcePair());
		}
		pairs= filterRelevantPairs(pairs, vol_id, type);
		return pairs;
	}

	private void terminateCSRelation(int type) throws CliException {
		NICopyResult[] result = null;
		ServiceClassMethodInfo cmdInfo = null;
		NIResourceIDPair[] rpair = null;
		CliHandlerCommon chc = new CliHandlerCommon();
		String key = "";
		switch (type) {
			case PPRC:
				if (pprcPairs.size() == 0)
					return;
				key = "CliPPRCHandler.rmpprc.0";
				rpair = (NIResourceIDPair[])pprcPairs.toArray(new NIResourceIDPair[pprcPairs.size()]);
				// PPRC pairs are ended with terminate using the issue-source option, while
				// FlashCopy pairs use withdraw with an empty options array. key selects the
				// message used for each successful pair.
				NIPPRCTerminate[] terminateOption = new NIPPRCTerminate[] { NIPPRCTerminateIssueSource.Option };
				cmdInfo = new ServiceClassMethodInfo(
						new Class[] { NIResourceIDPair[].class, NIPPRCTerminate[].class },
						new Object[] { rpair, terminateOption },
						m_niSvc.getPPRCService(), 
						"terminate");
				break;
			case FC:
				if (fcPairs.size() == 0)
					return;
				key = "CliFlashCopyHandler.rmflash.0";
				rpair = (NIResourceIDPair[])fcPairs.toArray(new NIResourceIDPair[fcPairs.size()]);
				NIFlashCopyWithdraw[] withdrawOptions = new NIFlashCopyWithdraw[0];	
				cmdInfo = new ServiceClassMethodInfo(
						new Class[] { NIResourceIDPair[].class, NIFlashCopyWithdraw[].class },
						new Object[] { rpair, withdrawOptions }, 
						m_niSvc.getFlashCopyService(), 
						"withdraw");
				break;
			default:
				throw new CliException(1021, new Object[] { ""});
		}
		result = (NICopyResult[])cmdInfo.executeMethod();
		checkClearVolResults(result, key);
	}

	private Vector filterRelevantPairs(Vector pairs, NIVolumeID vol_id, int type) {
		boolean bSource = false;
		boolean bTarget = false;
		Vector rPairs = new Vector();
		switch (type) {
			case PPRC:
				bSource = pprcSource;
				bTarget = pprcTarget;
				break;
			case FC:
				bSource = fcSource;
				bTarget = fcTarget;
				break;
		}
		// With neither flag set for this type, every pair is kept unchanged. For example, with
		// only fcSource set, the pairs (V,W) and (X,V) for volume V reduce to (V,W).
		if (!(bSource || bTarget))
			return pairs;
		Iterator iter = pairs.iterator();
		while (iter.hasNext()) {
			NIResourceIDPair rid = (NIResourceIDPair)iter.next();
			// The two checks are independent, so with both flags set, a pair whose source and
			// target are both the volume is added twice.
			if (bSource && vol_id.equals(rid.getSource()))
				rPairs.add(rid);
			if (bTarget && vol_id.equals(rid.getTarget()))
				rPairs.add(rid);
		}
		return rPairs;
	}
	private void checkClearVolResults(NICopyResult[] results, String key) {
		int length = 0, rlength = 0;
		Vector failedCopySvcs = new Vector();
		CliHandlerCommon chc = new CliHandlerCommon();
		// results must be non-null; a null array throws NullPointerException here.
		length = results.length;
		for (int i = 0; i < length; i++) {
			if (results[i].isSuccessful()) {
				outputResult(key, results[i].getResourcePair());
			}
			else {
				failedCopySvcs.add(results[i]);
			}
		}				
		// Failures are passed to checkCommandResult in a single call, and only when at least one
		// pair failed.
		if ((rlength = failedCopySvcs.size()) > 0) {
			checkCommandResult(failedCopySvcs.toArray(new NICopyResult[rlength]));
		}		
	}
}
