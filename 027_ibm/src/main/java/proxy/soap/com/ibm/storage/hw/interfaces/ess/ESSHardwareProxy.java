/*
 * Turns each local call into a SOAP invocation of the matching remote ESSHardware operation. It
 * passes the operation name, the expected result class, the parameter types and the argument
 * values to the inherited invoke, then casts what comes back. The parameter-type array defines the
 * remote signature, so it must list types in exactly the order of the values array. No state is
 * kept beyond the base proxy's, and no call here needs another to have run first.
 */
package proxy.soap.com.ibm.storage.hw.interfaces.ess;

import com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.common.ess.FCFlags;
import com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags;
import com.ibm.storage.hw.common.ess.PPRCFlags;
import com.ibm.storage.hw.common.ess.PathFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ess.ESSDetailsResult;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.hw.results.ess.QueryCandidatePathsResult;

import java.net.MalformedURLException;

import org.apache.soap.SOAPException;

import proxy.soap.ibm.mdm.BaseSoapProxy;
import proxy.soap.ibm.mdm.ProxyException;

/** SOAP client of the ESS hardware service (the calls of its ESSHardware interface). */
public class ESSHardwareProxy extends BaseSoapProxy {
	/**
	 * Short aliases for the types used in the signature arrays. int.class, not Integer.class, is
	 * used so that the entries describe primitive int parameters.
	 */
	private static final Class I = int.class;
	private static final Class S = String.class;
	private static final Class IA = int[].class;

	public ESSHardwareProxy(String hostName, int port, String userName, String password) throws ProxyException {
		super("ESSHardware", "http://www.ibm.com/mdm/com.ibm.storage.hw.interfaces.ess.ESSHardware",
				hostName, port, userName, password);
	}

	/**
	 * Boxes an int for the Object argument array while the matching type entry stays I. For
	 * example, a source LSS of 5 is sent as Integer 5 declared as int.class.
	 */
	private static Object i(int v) { return Integer.valueOf(v); }

	public CommandResult fcCommand(FCFlags flags, String boxName, int sourceLSS, int[] sourceVolumeID,
			int targetLSS, int[] targetVolumeID) throws SOAPException, MalformedURLException {
		return (CommandResult) invoke("fcCommand", CommandResult.class,
				new Class[] { FCFlags.class, S, I, IA, I, IA },
				new Object[] { flags, boxName, i(sourceLSS), sourceVolumeID, i(targetLSS), targetVolumeID });
	}

	public CommandResult manageAsyncPPRC(ManageAsyncPPRCFlags flags, int sessionNumber, String masterESS,
			int masterLSS, int masterSSID, AsyncPPRCControlPaths controlPath, int consistencyGroupInterval,
			int maxXDCCoordinationTime, int maxConsistencyGroupDrain) throws SOAPException, MalformedURLException {
		// Nine arguments. The last three ints are the consistency-group interval and the two
		// timing limits in that order, so reordering either array swaps the timers on the remote
		// side.
		return (CommandResult) invoke("manageAsyncPPRC", CommandResult.class,
				new Class[] { ManageAsyncPPRCFlags.class, I, S, I, I, AsyncPPRCControlPaths.class, I, I, I },
				new Object[] { flags, i(sessionNumber), masterESS, i(masterLSS), i(masterSSID), controlPath,
						i(consistencyGroupInterval), i(maxXDCCoordinationTime), i(maxConsistencyGroupDrain) });
	}

	public CommandResult pathCommand(PathFlags flags, ESSPathIdentification thePath) throws SOAPException, MalformedURLException {
		return (CommandResult) invoke("pathCommand", CommandResult.class,
				new Class[] { PathFlags.class, ESSPathIdentification.class }, new Object[] { flags, thePath });
	}

	public CommandResult pprcCommand(PPRCFlags flags, String sourceBoxName, int sourceLSS, int sourceSSID,
			int[] sourceVolumeID, String targetBoxName, int targetLSS, int targetSSID, int[] targetVolumeID)
			throws SOAPException, MalformedURLException {
		// Source and target each send box name, LSS, SSID and volume array in the same order, so
		// after the flags the types read S, I, I, IA twice.
		return (CommandResult) invoke("pprcCommand", CommandResult.class,
				new Class[] { PPRCFlags.class, S, I, I, IA, S, I, I, IA },
				new Object[] { flags, sourceBoxName, i(sourceLSS), i(sourceSSID), sourceVolumeID, targetBoxName,
						i(targetLSS), i(targetSSID), targetVolumeID });
	}

	public ESSPathStateResult queryAllPaths(String sourceBoxName) throws SOAPException, MalformedURLException {
		return (ESSPathStateResult) invoke("queryAllPaths", ESSPathStateResult.class, new Class[] { S },
				new Object[] { sourceBoxName });
	}

	public QueryCandidatePathsResult queryCandidatePaths(int pathType, String sourceBoxName, int sourceLSS,
			int sourceSSID, String sourceWWNN, String targetBoxName, int targetLSS, int targetSSID, String targetWWNN)
			throws SOAPException, MalformedURLException {
		// The path type goes first as an int. Then source and target each send box name, LSS, SSID
		// and WWNN, so the types read S, I, I, S twice.
		return (QueryCandidatePathsResult) invoke("queryCandidatePaths", QueryCandidatePathsResult.class,
				new Class[] { I, S, I, I, S, S, I, I, S },
				new Object[] { i(pathType), sourceBoxName, i(sourceLSS), i(sourceSSID), sourceWWNN, targetBoxName,
						i(targetLSS), i(targetSSID), targetWWNN });
	}

	public ESSDetailsResult queryEssDetails(String essName) throws SOAPException, MalformedURLException {
		return (ESSDetailsResult) invoke("queryEssDetails", ESSDetailsResult.class, new Class[] { S },
				new Object[] { essName });
	}

	public ESSPathStateResult queryPathState(ESSPathIdentification thePath) throws SOAPException, MalformedURLException {
		return (ESSPathStateResult) invoke("queryPathState", ESSPathStateResult.class,
				new Class[] { ESSPathIdentification.class }, new Object[] { thePath });
	}

	public RelationshipResult queryRelationships(String sourceBoxName, ESSVolumeIdentification[] sourceVolumes,
			String targetBoxName, ESSVolumeIdentification[] targetVolumes) throws SOAPException, MalformedURLException {
		// The volume lists are sent as ESSVolumeIdentification arrays, so the signature holds the
		// array class, not the element class.
		return (RelationshipResult) invoke("queryRelationships", RelationshipResult.class,
				new Class[] { S, ESSVolumeIdentification[].class, S, ESSVolumeIdentification[].class },
				new Object[] { sourceBoxName, sourceVolumes, targetBoxName, targetVolumes });
	}

	public RelationshipResult syncFCQueryRelationship(String boxName, ESSVolumeIdentification[] theVolumes)
			throws SOAPException, MalformedURLException {
		// The Java name differs from the remote one: this method invokes the service operation
		// named syncQueryRelationship.
		return (RelationshipResult) invoke("syncQueryRelationship", RelationshipResult.class,
				new Class[] { S, ESSVolumeIdentification[].class }, new Object[] { boxName, theVolumes });
	}
}
