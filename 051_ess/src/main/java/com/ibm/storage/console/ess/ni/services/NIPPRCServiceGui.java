/*
 * Decorates an NIPPRCService so that every call is logged around its delegation. Each method
 * builds a methodName string listing its parameter types and prefixes it with essniClassName to
 * form essniCall. It then logs through NIServiceUtil before and after the call, passes the result
 * to NIServiceUtil.checkForNull and returns it as received. The wrapped service is fixed at
 * construction, and there is no caching or locking, so each call reaches the wrapped service once.
 * Overloads such as queryPPRCPath, queryRelationship and syncQueryRelationship are told apart in
 * the log only by the parameter types in methodName.
 */
package com.ibm.storage.console.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NICandidateConnectionResult;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NILogicalPathQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.option.NIPPRCUpdate;

/**
 * Adds behaviour only around each call: arguments go to the wrapped service as received, and its
 * results come back unchanged.
 */
public class NIPPRCServiceGui implements NIPPRCService {
	/**
	 * Prefix for essniCall in every method that builds it. For establish, it gives
	 * "NIPPRCService.establish(NIResourceIDPair[], NIPPRCEstablish[])". Being static, it is shared
	 * by all instances.
	 */
	private static String essniClassName = "NIPPRCService";

	/**
	 * The delegate that all calls go to. Only the constructor sets it, through the private setter,
	 * so it must be non-null before any call.
	 */
	private NIPPRCService pprcService;

	/**
	 * Wrap the given PPRC service
	 * @param pprcService
	 */
	public NIPPRCServiceGui( NIPPRCService pprcService ) {
		// Stored as given; a null service is only noticed when the first call dereferences it.
		this.setPprcService(pprcService);
	}

	/**
	 * Call the underlying object passing parameters.
	 */
	public NICopyResult[] establish(NIResourceIDPair[] volumes,
				 NIPPRCEstablish[] options)
			throws	NIUnavailableServerException,
					NIServerException,
					NIUnsupportedException,
					NIUnauthorizedServerException{

		// Split into two literals only for line length; essniCall then becomes essniClassName, a
		// dot and this text.
		String methodName = "establish(NIResourceIDPair[], " +
				"NIPPRCEstablish[])";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		// The volumes and options arrays are forwarded as the same references. Any pairing between
		// their entries is for the wrapped service to check.
		NICopyResult[] result =
				this.getPprcService().establish(volumes, options);

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);

		return result;
	}

	/**
	 * Call the underlying object passing parameters.
	 */
	public NICopyResult establishPath(NILSSID sourceLSS,
			   NILSSID targetLSS,
		 NIPPRCEstablishPath[] options,
		 NIPPRCCandidateConnection[] connections)
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{
		// All four parameter types are listed, in the same order as the forwarded call below:
		// source LSS, target LSS, options, connections.
		String methodName = "establishPath(NILSSID,NILSSID,NIPPRCEstablishPath[], NIPPRCCandidateConnection[])";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyResult result = this.getPprcService().
				establishPath(sourceLSS,targetLSS, options,connections);

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);

		return result;
	}

	/**
	 * Call the underlying object passing parameters.
	 */
	public NICopyResult[] freezeConsistencyGroup(
				   NIResourceIDPair[] lss)
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{

		// freezeConsistencyGroup and resetConsistencyGroupLongBusy take the same
		// NIResourceIDPair[] argument, named lss, and both return NICopyResult[]; only this
		// methodName text separates them in the log.
		String methodName = "freezeConsistencyGroup(NIResourceIDPair[])";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyResult[] result =
				this.getPprcService().freezeConsistencyGroup(lss);

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);

		return result;
	}

	/**
	 * Call the underlying object passing parameters.
	 */
	public NIQueryOutOfSyncResult queryCopyOutOfSync(
			NIResourceIDPair[] volumes)
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{

		String methodName = "queryCopyOutOfSync(NIResourceIDPair[])";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		// Returns its own result type, NIQueryOutOfSyncResult, which this method logs and
		// null-checks but does not examine.
		NIQueryOutOfSyncResult result = this.getPprcService().
				queryCopyOutOfSync(volumes);

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);

		return result;
	}

	/**
	 * Call the underlying object passing parameters.
	*/
	public NICandidateConnectionResult queryESCONAvailableForPPRC(
				   NILSSID sourceLSS,
				   NILSSID targetLSS)
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{

		// The ESCON query here and the FCP query below differ only in the delegated method and the
		// name in the log. Both take a source and a target LSS, in that order.
		String methodName = "queryESCONAvailableForPPRC(NILSSID, NILSSID)";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICandidateConnectionResult result =
				this.getPprcService().
					queryESCONAvailableForPPRC(sourceLSS, targetLSS);

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);

		return result;
	}


	/**
	 * Call the underlying object passing parameters.
	 */
	public NICandidateConnectionResult queryFCPAvailableForPPRC(
				   NILSSID sourceLSS,
				   NILSSID targetLSS)
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{

		String methodName = "queryFCPAvailableForPPRC(NILSSID, NILSSID)";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		// Source and target LSS are forwarded in the order they were received.
		NICandidateConnectionResult result =
				this.getPprcService().

					queryFCPAvailableForPPRC(sourceLSS, targetLSS);

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);


		return result;

	}

	/**
	 * Call the underlying object passing parameters.
	 */
	public NILogicalPathQueryResult queryPPRCPath(
			NIHostPortID[] localPort)
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{

		// First of two queryPPRCPath overloads. Its methodName ends in NIHostPortID[], which is
		// what tells its log lines apart from the NILSSID[] overload.
		String methodName = "queryPPRCPath(NIHostPortID[])";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NILogicalPathQueryResult result = this.getPprcService().
				queryPPRCPath(localPort);

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);


		return result;

	}


	/**
	 * Call the underlying object passing parameters.
	 */
	public NILogicalPathQueryResult queryPPRCPath(
			NILSSID[] sourceLSS)
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{

		// Overload taking an array of source LSS IDs; only the parameter type in methodName
		// separates its log lines from the port-based form.
		String methodName = "queryPPRCPath(NILSSID[])";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NILogicalPathQueryResult result =
				this.getPprcService().queryPPRCPath(sourceLSS);

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);


		return result;

	}

	/**
	 * Call the underlying object passing parameters.
	 */
	public NICopyServicesQueryResult queryRelationship(
					NIResourceIDPair[] volumes)
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{

		// queryRelationship comes in two forms, an array of volume pairs here and two single
		// volume IDs below; syncQueryRelationship repeats the same two forms further down.
		String methodName = "queryRelationship(NIResourceIDPair[])";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyServicesQueryResult result =
				this.getPprcService().queryRelationship(volumes);

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);


		return result;

	}

	/**
	 * Call the underlying object passing parameters.
	 */
	public NICopyServicesQueryResult queryRelationship(
		     NIVolumeID startVolume,
		     NIVolumeID endVolume)
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{

		String methodName = "queryRelationship(NIVolumeID, NIVolumeID)";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		// startVolume and endVolume are passed in the order given.
		NICopyServicesQueryResult result =
				this.getPprcService().queryRelationship(startVolume, endVolume);

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);

		return result;

	}

	/**
	 * Call the underlying object passing parameters.
	 */
	public NIResult refreshESCONConnectivity()
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{

		// Takes no arguments, so essniCall is always the fixed text
		// "NIPPRCService.refreshESCONConnectivity()". The generic NIResult is returned as
		// received.
		String methodName = "refreshESCONConnectivity()";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIResult result = this.getPprcService().refreshESCONConnectivity();

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);

		return result;

	}

	/**
	 * Call the underlying object passing parameters.
	 */
	public NICopyResult removePath(NILSSID sourceLSS,
			NILSSID targetLSS,
			NIPPRCRemovePath[] options)
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{

		// Takes the same source/target LSS pair as establishPath, but with NIPPRCRemovePath
		// options and no candidate connections.
		String methodName = "removePath(NILSSID, " +
				"NILSSID, NIPPRCRemovePath[])";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyResult result = this.getPprcService().
				removePath(sourceLSS, targetLSS, options);

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);

		return result;

	}


	/**
	 * Call the underlying object passing parameters.
	*/
	public NICopyResult[] resetConsistencyGroupLongBusy(
				   NIResourceIDPair[] lss)
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{

		String methodName = "resetConsistencyGroupLongBusy(NIResourceIDPair[])";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		// The lss array reaches the wrapped service as the same reference the caller passed.
		NICopyResult[] result =
			this.getPprcService().resetConsistencyGroupLongBusy(lss);

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);

		return result;

	}

	/**
	 * Call the underlying object passing parameters.
	 */
	public NICopyResult[] suspend(NIResourceIDPair[] volumes,
			NIPPRCSuspend[] options)
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{

		// suspend and terminate follow the shape of establish: a volume-pair array plus an option
		// array of their own type, returning NICopyResult[].
		String methodName = "suspend(NIResourceIDPair[], NIPPRCSuspend[])";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NICopyResult[] result = this.getPprcService().suspend(volumes, options);


		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);

		return result;
	}

	/**
	 * Call the underlying object passing parameters.
	 */
	public NICopyServicesQueryResult syncQueryRelationship(
			NIResourceIDPair[] volumes)
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{

		String methodName = "syncQueryRelationship(NIResourceIDPair[])";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		// Array form of the synchronous query; the log distinguishes it from queryRelationship
		// only by the method name.
		NICopyServicesQueryResult result =
				this.getPprcService().syncQueryRelationship(volumes);

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);

		return result;

	}

	/**
	 * Call the underlying object passing parameters.
	 */
	public NICopyServicesQueryResult syncQueryRelationship(
			NIVolumeID vol1,
		   NIVolumeID vol2)
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{

		String methodName = "syncQueryRelationship(NIVolumeID, NIVolumeID)";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		// vol1 and vol2 go through in the order given.
		NICopyServicesQueryResult result =
				this.getPprcService().syncQueryRelationship(vol1, vol2);

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);

		return result;

	}

	/**
	 * Call the underlying object passing parameters.
	 */
	public NICopyResult[] terminate(NIResourceIDPair[] volumes,
				NIPPRCTerminate[] options)
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{

		String methodName = "terminate(NIResourceIDPair[], " +
				"NIPPRCTerminate[])";
		String essniCall = essniClassName + "." + methodName;

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		// volumes and options are forwarded together, as in establish and suspend; the result
		// array is returned without looking at its entries.
		NICopyResult[] result =
				this.getPprcService().terminate(volumes, options);

		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		NIServiceUtil.checkForNull(result);

		return result;

	}

	/**
	 * @param pprcService The pprcService to set.
	 */
	private void setPprcService(NIPPRCService pprcService) {
		// Private, so only the constructor can set the delegate.
		this.pprcService = pprcService;
	}

	/**
	 * @return Returns the pprcService.
	 */
	private NIPPRCService getPprcService() {
		return this.pprcService;
	}

	/**
	 * Spells out "NIPPRCService" as a literal instead of using essniClassName, so its log lines
	 * look the same as the other methods' only while that field keeps the same text.
	 */
	public NICopyResult[] setPPRCCharacters(NIResourceIDPair[] pair, NIPPRCUpdate[] parms) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "setPPRCCharacters(NIResourceIDPair[], NIPPRCUpdate[])";
		String essniCall = "NIPPRCService.setPPRCCharacters(NIResourceIDPair[], NIPPRCUpdate[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		// Calls the delegate through getPprcService() without the "this." prefix used elsewhere;
		// it is the same call on the same field.
		NICopyResult[] result = getPprcService().setPPRCCharacters(pair, parms);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}
}
