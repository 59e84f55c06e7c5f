/*
 * Wraps another flash copy service and forwards each call to it unchanged, adding logging around
 * the call. Every method follows the same sequence: it builds a label of the form
 * "NIFlashCopyService.<signature>", logs before the call, delegates to the wrapped service, logs
 * after the call with the returned result, and then passes that result to
 * NIServiceUtil.checkForNull before returning it. The only state is the wrapped service, which is
 * set once in the constructor. The declared server exceptions come from the delegate and pass
 * straight through without being caught here.
 */
package com.ibm.storage.console.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;
import com.ibm.storage.ess.ni.application.results.NITargetIndicatorSetResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

public class NIFlashCopyServiceGui implements NIFlashCopyService {

	/**
	 * Prefix for the log labels. For example, isTargetIndicatorSet joins it with its signature to
	 * give "NIFlashCopyService.isTargetIndicatorSet(NIVolumeID)". It is static, so all instances
	 * share it.
	 */
	private static String essniClassName = "NIFlashCopyService";

	/**
	 * The service that does the real work. Within this class it is assigned only through
	 * setFcService from the constructor.
	 */
	private NIFlashCopyService fcService;

	/**
	 * A null service is accepted here. The first delegated call would then fail with a
	 * NullPointerException when getFcService() is dereferenced.
	 */
	public NIFlashCopyServiceGui(final NIFlashCopyService fcService) {
		setFcService(fcService);
	}

	public NITargetIndicatorSetResult isTargetIndicatorSet(final NIVolumeID volume) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// The method label and the full essniCall label both go to the before and after log calls.
		// This lets log lines be matched to the exact overload.
		String methodName = "isTargetIndicatorSet(NIVolumeID)";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		// If the delegate throws, the exception leaves the method here. The after-call log and the
		// null check are then skipped, so only the before-call log entry exists for a failed call.
		NITargetIndicatorSetResult result = getFcService().isTargetIndicatorSet(volume);
		// Logging runs before the null check, so the after-call entry records whatever the
		// delegate returned, including null.
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		// Whatever checkForNull lets through is the delegate's own object, returned without
		// copying or wrapping.
		return result;
	}

	/**
	 * The volume pairs and establish options arrays reach the delegate as the same references. Any
	 * matching of their lengths or contents is left to the delegate.
	 */
	public NICopyResult[] establish(final NIResourceIDPair[] volumes, final NIFlashCopyEstablish[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String methodName = "establish(NIResourceIDPair[], NIFlashCopyEstablish[])";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyResult[] result = getFcService().establish(volumes, options);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * The long sequence number is forwarded unchanged as the third argument. The log label names
	 * this overload, so its entries can be told apart from the two-argument establish.
	 */
	public NICopyResult[] establish(final NIResourceIDPair[] volumes, final NIFlashCopyEstablish[] options, final long sequenceNum)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String methodName = "establish(NIResourceIDPair[], NIFlashCopyEstablish[], int)";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyResult[] result = getFcService().establish(volumes, options, sequenceNum);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * The conduit LSS is passed first, ahead of the volume pairs and options, in the same order it
	 * was received.
	 */
	@Override
	public NICopyResult[] establishOverPPRCLink(final NILSSID conduitLSS, final NIResourceIDPair[] volumes, final NIFlashCopyEstablish[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "establishOverPPRCLink(NILSSID, NIResourceIDPair[], NIFlashCopyEstablish[])";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyResult[] result = getFcService().establishOverPPRCLink(conduitLSS, volumes, options);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * This is the sequenced variant of the call above, adding the long sequence number as the last
	 * argument. The logging and checking steps are the same.
	 */
	@Override
	public NICopyResult[] establishOverPPRCLink(
		final NILSSID conduitLSS,
		final NIResourceIDPair[] volumes,
		final NIFlashCopyEstablish[] options,
		final long sequenceNum)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String methodName = "establishOverPPRCLink(NILSSID, NIResourceIDPair[], NIFlashCopyEstablish[], int)";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyResult[] result = getFcService().establishOverPPRCLink(conduitLSS, volumes, options, sequenceNum);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Takes the whole array of volume pairs in one call and returns a single query result, not one
	 * result per pair.
	 */
	@Override
	public NIQueryOutOfSyncResult queryOutOfSync(final NIResourceIDPair[] volumes)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String methodName = "queryOutOfSync(NIResourceIDPair[])";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryOutOfSyncResult result = getFcService().queryOutOfSync(volumes);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * This is one of three queryRelationship overloads, taking an array of volume pairs. Each
	 * overload builds a label from its own signature, so log entries for the three are distinct.
	 */
	@Override
	public NICopyServicesQueryResult queryRelationship(final NIResourceIDPair[] volumes)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String methodName = "queryRelationship(NIResourceIDPair[])";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyServicesQueryResult result = getFcService().queryRelationship(volumes);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * This overload takes a single volume and forwards it unchanged.
	 */
	@Override
	public NICopyServicesQueryResult queryRelationship(final NIVolumeID volume)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String methodName = "queryRelationship(NIVolumeID)";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyServicesQueryResult result = getFcService().queryRelationship(volume);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * This overload takes a start and an end volume and passes both through in that order. It does
	 * not check how the two relate to each other.
	 */
	@Override
	public NICopyServicesQueryResult queryRelationship(final NIVolumeID startVolume, final NIVolumeID endVolume)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String methodName = "queryRelationship(NIVolumeID, NIVolumeID)";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyServicesQueryResult result = getFcService().queryRelationship(startVolume, endVolume);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * This over-link query takes a conduit LSS and a single volume pair. Overloads taking a single
	 * volume, a pair array or a volume array follow later in the class.
	 */
	@Override
	public NICopyServicesQueryResult queryRelationshipOverLink(final NILSSID conduitLss, final NIResourceIDPair volPair)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String methodName = "queryRelationshipOverLink(NILSSID, NIResourceIDPair)";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyServicesQueryResult result = getFcService().queryRelationshipOverLink(conduitLss, volPair);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	@Override
	public NICopyServicesQueryResult queryRelationshipOverLink(final NILSSID conduitLss, final NIVolumeID vol)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String methodName = "queryRelationshipOverLink(NILSSID, NIVolumeID)";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyServicesQueryResult result = getFcService().queryRelationshipOverLink(conduitLss, vol);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Takes an array of source LSS identifiers and returns the delegate's copy results array
	 * unchanged.
	 */
	@Override
	public NICopyResult[] resetConsistencyGroupLongBusy(final NILSSID[] sourceLSS)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String methodName = "resetConsistencyGroupLongBusy(NILSSID[])";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyResult[] result = getFcService().resetConsistencyGroupLongBusy(sourceLSS);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * This variant takes volume IDs. A second syncQueryRelationship taking volume pairs sits near
	 * the end of the class and follows the same steps.
	 */
	@Override
	public NICopyServicesQueryResult syncQueryRelationship(final NIVolumeID[] volumes)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String methodName = "syncQueryRelationship(NIVolumeID[])";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyServicesQueryResult result = getFcService().syncQueryRelationship(volumes);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Withdraw mirrors establish. The volume pairs and withdraw options go straight through, and
	 * the delegate's result array is checked before it is returned.
	 */
	@Override
	public NICopyResult[] withdraw(final NIResourceIDPair[] volumes, final NIFlashCopyWithdraw[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String methodName = "withdraw(NIResourceIDPair[], NIFlashCopyWithdraw[])";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyResult[] result = getFcService().withdraw(volumes, options);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * This is the sequenced withdraw. The long sequence number is forwarded unchanged after the
	 * options.
	 */
	@Override
	public NICopyResult[] withdraw(final NIResourceIDPair[] volumes, final NIFlashCopyWithdraw[] options, final long sequenceNum)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String methodName = "withdraw(NIResourceIDPair[], NIFlashCopyWithdraw[], int)";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyResult[] result = getFcService().withdraw(volumes, options, sequenceNum);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * The conduit LSS is passed first, followed by the pairs and the withdraw options, in the
	 * order received.
	 */
	@Override
	public NICopyResult[] withdrawOverPPRCLink(final NILSSID conduitLSS, final NIResourceIDPair[] volumes, final NIFlashCopyWithdraw[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String methodName = "withdrawOverPPRCLink(NILSSID, NIResourceIDPair[], NIFlashCopyWithdraw[])";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyResult[] result = getFcService().withdrawOverPPRCLink(conduitLSS, volumes, options);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * This is the sequenced form of the over-link withdraw. It differs from the call above only by
	 * the trailing sequence number.
	 */
	@Override
	public NICopyResult[] withdrawOverPPRCLink(
		final NILSSID conduitLSS,
		final NIResourceIDPair[] volumes,
		final NIFlashCopyWithdraw[] options,
		final long sequenceNum)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		String methodName = "withdrawOverPPRCLink(NILSSID, NIResourceIDPair[], NIFlashCopyWithdraw[], int)";
		String essniCall = essniClassName + "." + methodName;
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyResult[] result = getFcService().withdrawOverPPRCLink(conduitLSS, volumes, options, sequenceNum);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		// check result for null
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * This setter is private and called only from the constructor, so the wrapped service cannot
	 * be swapped from outside.
	 */
	private void setFcService(final NIFlashCopyService fcService) {
		this.fcService = fcService;
	}

	/**
	 * Every delegating method reaches the wrapped service through this getter instead of reading
	 * the field directly.
	 */
	private NIFlashCopyService getFcService() {
		return fcService;
	}

	public NICopyServicesQueryResult syncQueryRelationship(NIResourceIDPair[] ids) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "syncQueryRelationship(NIResourceIDPair[])";
		// The label is written out in full here instead of being joined from essniClassName. It
		// gives the same text that concatenation would produce.
		String essniCall = "NIFlashCopyService.syncQueryRelationship(NIResourceIDPair[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyServicesQueryResult result = getFcService().syncQueryRelationship(ids);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * The source and target volumes are passed to the delegate in that order. The call follows the
	 * same log, delegate, log and check sequence as the rest of the class.
	 */
	public NICopyServicesQueryResult queryDataSetRelationship(NIVolumeID source, NIVolumeID target) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryDataSetRelationship(NIVolumeID, NIVolumeID)";
		String essniCall = "NIFlashCopyService.queryDataSetRelationship(NIVolumeID, NIVolumeID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyServicesQueryResult result = getFcService().queryDataSetRelationship(source, target);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * This over-link query takes an array of volume pairs. Its label differs from the single-pair
	 * overload only in the trailing "[]".
	 */
	public NICopyServicesQueryResult queryRelationshipOverLink(NILSSID id, NIResourceIDPair[] pairs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryRelationshipOverLink(NILSSID, NIResourceIDPair[])";
		String essniCall = "NIFlashCopyService.queryRelationshipOverLink(NILSSID, NIResourceIDPair[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyServicesQueryResult result = getFcService().queryRelationshipOverLink(id, pairs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * This over-link query takes an array of volume IDs. It completes the set of over-link query
	 * overloads, and its steps match the others.
	 */
	public NICopyServicesQueryResult queryRelationshipOverLink(NILSSID id, NIVolumeID[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryRelationshipOverLink(NILSSID, NIVolumeID[])";
		String essniCall = "NIFlashCopyService.queryRelationshipOverLink(NILSSID, NIVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyServicesQueryResult result = getFcService().queryRelationshipOverLink(id, volumes);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}
}
