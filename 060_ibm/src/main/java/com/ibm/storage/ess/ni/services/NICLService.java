/*
 * The transfer actions each return an NICLResult, while clearTransfers takes and returns arrays.
 * The listing queries are scoped by a user account and return transfer arrays.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.NICLResult;
import com.ibm.storage.ess.ni.cl.api.NICLTransfer;

/**
 * Code-load transfers: starting, pausing, resuming, cancelling and querying them.
 */
public interface NICLService
{
	public NICLResult clearAllCompletedTransfers(NIUserAccount account);

	public NICLResult[] clearTransfers(NICLTransfer[] transfers);

	public NICLResult pauseTransfer(NICLTransfer transfer);

	public NICLResult resumeTransfer(NICLTransfer transfer);

	public NICLResult startTransfer(NICLTransfer transfer);

	public NICLTransfer[] getActiveTransfers(NIUserAccount account);

	public NICLTransfer[] getAllTransfers(NIUserAccount account);

	public NICLTransfer[] getCompletedTransfers(NIUserAccount account);

	public NICLTransfer[] getPausedTransfers(NIUserAccount account);

	/**
	 * Returns a plain int rather than a result object, so it carries no success flag or error
	 * code.
	 */
	public int getProgress(NICLTransfer transfer);
}
