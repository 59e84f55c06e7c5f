/*
 * Gives typed Java calls for six operations of the SVC hardware service. Each method lists its
 * parameters' declared classes in the order the service expects and hands them, with the result
 * class, to the inherited invoke. invoke maps those classes to SOAP beans, sends the values as
 * arg0, arg1 and so on, and casts the reply. Because invoke is synchronized over one shared Call,
 * calls on one proxy run one at a time.
 */
package proxy.soap.com.ibm.storage.hw.interfaces.svc;

import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.svc.FCCGFlags;
import com.ibm.storage.hw.common.svc.FCFlags;
import com.ibm.storage.hw.common.svc.SVCContinuousRelationship;
import com.ibm.storage.hw.common.svc.SVCFCConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCPITRelationship;
import com.ibm.storage.hw.common.svc.SVCSyncConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCVolumeIdentification;
import com.ibm.storage.hw.common.svc.SyncCGFlags;
import com.ibm.storage.hw.common.svc.SyncFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.QueryConsistencyGroupResult;
import com.ibm.storage.hw.results.RelationshipResult;

import java.net.MalformedURLException;

import org.apache.soap.SOAPException;

import proxy.soap.ibm.mdm.BaseSoapProxy;
import proxy.soap.ibm.mdm.ProxyException;

/** SOAP client of the SVC hardware service (the calls of its SVC hardware interfaces). */
public class SVCHardwareProxy extends BaseSoapProxy {
	/**
	 * The class of a volume-identification array, used as the declared type of every volume
	 * parameter; the mapping in invoke walks down to its element class, so SVCVolumeIdentification
	 * and its superclasses and property classes are what get registered.
	 */
	private static final Class VA = SVCVolumeIdentification[].class;

	public SVCHardwareProxy(String hostName, int port, String userName, String password) throws ProxyException {
		// The fixed service name and target object URI select the SVC interface; a null host or an
		// unusable URL fails here with ProxyException, before any call is made.
		super("SVCHardware", "http://www.ibm.com/mdm/com.ibm.storage.hw.interfaces.svc.SVCHardware",
				hostName, port, userName, password);
	}

	public CommandResult fcCGroupCommand(FCCGFlags flags, SVCFCConsistencyGroup cGroup,
			SVCPITRelationship relationship) throws SOAPException, MalformedURLException {
		// A SOAP fault comes back as SOAPException with the server's fault code and string; a
		// reply without a return value yields null.
		return (CommandResult) invoke("fcCGroupCommand", CommandResult.class,
				new Class[] { FCCGFlags.class, SVCFCConsistencyGroup.class, SVCPITRelationship.class },
				new Object[] { flags, cGroup, relationship });
	}

	public CommandResult fcCommand(FCFlags flags, SVCVolumeIdentification[] sourceVolume,
			SVCVolumeIdentification[] targetVolume) throws SOAPException, MalformedURLException {
		// Source and target volumes are sent as arg1 and arg2 under the declared array type VA, so
		// their order here is the order the service receives.
		return (CommandResult) invoke("fcCommand", CommandResult.class, new Class[] { FCFlags.class, VA, VA },
				new Object[] { flags, sourceVolume, targetVolume });
	}

	public QueryConsistencyGroupResult queryConsistencyGroup(ConsistencyGroup consistencyGroup)
			throws SOAPException, MalformedURLException {
		// returnType.cast raises ClassCastException if the service answers with a value of another
		// class.
		return (QueryConsistencyGroupResult) invoke("queryConsistencyGroup", QueryConsistencyGroupResult.class,
				new Class[] { ConsistencyGroup.class }, new Object[] { consistencyGroup });
	}

	public RelationshipResult queryRelationships(SVCVolumeIdentification[] sourceVolumes,
			SVCVolumeIdentification[] targetVolumes) throws SOAPException, MalformedURLException {
		// Takes no flags, only the two volume arrays, as arg0 and arg1.
		return (RelationshipResult) invoke("queryRelationships", RelationshipResult.class, new Class[] { VA, VA },
				new Object[] { sourceVolumes, targetVolumes });
	}

	public CommandResult syncCopyCGroupCommand(SyncCGFlags flags, SVCSyncConsistencyGroup cGroup,
			SVCContinuousRelationship relationship) throws SOAPException, MalformedURLException {
		// Same form as fcCGroupCommand, with the sync flag, group and relationship classes as the
		// declared types.
		return (CommandResult) invoke("syncCopyCGroupCommand", CommandResult.class,
				new Class[] { SyncCGFlags.class, SVCSyncConsistencyGroup.class, SVCContinuousRelationship.class },
				new Object[] { flags, cGroup, relationship });
	}

	public CommandResult syncCopyCommand(SyncFlags flags, SVCVolumeIdentification[] sourceVolume,
			SVCVolumeIdentification[] targetVolume) throws SOAPException, MalformedURLException {
		// Same form as fcCommand, with SyncFlags as the declared type of arg0.
		return (CommandResult) invoke("syncCopyCommand", CommandResult.class, new Class[] { SyncFlags.class, VA, VA },
				new Object[] { flags, sourceVolume, targetVolume });
	}
}
