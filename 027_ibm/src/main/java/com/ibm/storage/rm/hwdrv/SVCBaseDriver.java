/*
 * Base driver for SVC copy services that turns copy and query requests into calls on one SOAP
 * hardware proxy. The constructor splits the driver name into source and target system names. Each
 * hw* method first gets the proxy through hwGetProxy, which builds it from the driver's source
 * hardware service and decrypted password, then keeps it for later calls on the same instance.
 * Each proxy call is traced before and after, and hwProxyException turns any exception it raises
 * into an HWException carrying a message ID, so callers handle only HWException.
 */
package com.ibm.storage.rm.hwdrv;

import com.ibm.schryption.Schryption;
import com.ibm.schryption.SchryptionException;
import com.ibm.storage.hw.common.CopyTypeFlags;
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
import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.rm.ejb.DriverLocal;
import com.ibm.storage.rm.ejbras.Trace;
import com.ibm.storage.rm.hwdrv.internal.HWException;
import com.ibm.storage.rm.hwdrv.internal.ResultPackage;

import java.util.Collection;

import org.apache.soap.SOAPException;

import proxy.soap.com.ibm.storage.hw.interfaces.svc.SVCHardwareProxy;
import proxy.soap.ibm.mdm.ProxyException;

abstract public class SVCBaseDriver extends DriverControl {

	private static final long serialVersionUID = 1L;

	/**
	 * Set from the driver name by the constructor; subclasses read them directly.
	 */
	protected String sourceSystemName;
	protected String targetSystemName;

	/**
	 * Created on first use and then shared by all hw* calls on this driver instance; it stays null
	 * after a failed construction, so the next call tries again.
	 */
	private SVCHardwareProxy hwProxy = null;

	SVCBaseDriver( String driverName ) {
		Trace.getTraceLog().entry(32L, this, "<init>", driverName);

		// parseName expects exactly four colon-separated tokens. For example, "T:a::T:b" splits
		// into T, a, T, b, because the double colon yields no empty token, giving source "a" and
		// target "b". Any other shape returns null instead of an array.
		Object[] result = SVCHelper.parseName(driverName);

		this.sourceSystemName = (String) result[SVCHelper.SOURCE_SYSTEM_NAME];
		this.targetSystemName = (String) result[SVCHelper.TARGET_SYSTEM_NAME];

		Trace.getTraceLog().exit(
				4096L, this, "<init>");
	}

	/**
	 * Hook for subclasses; the base version returns the ID unchanged.
	 */
	String parseVolumeID( String volID ) {
		return volID;
	}
	/**
	 * Get a SVC Proxy that we can use to interact with the svc
	 * 
	 * @param driver
	 * @throws HWException
	 */

	SVCHardwareProxy hwGetProxy( DriverLocal driver )
			throws HWException {
		SVCHardwareProxy h = null;
		// Build the Hardware Configuration object
		if (hwProxy == null) {
			// Only the source system's hardware service supplies the host, port and credentials;
			// the target system name plays no part in choosing the connection.
			Service hwService = driver.getSourceHWService();

			String hostName = hwService.getHostName();
			int port = hwService.getPortNumber();
			String user = hwService.getUserName();
			String encryptedPass = hwService.getPassword();

			// Credentials are checked before decryption, so a missing user or password gets its
			// own message ID rather than a connection failure.
			if (user == null)
				throw new HWException("IWNR2106E");
			if (encryptedPass == null)
				throw new HWException("IWNR2105E");

			// If decryption fails, decryptString returns the stored string unchanged, and the
			// proxy is then built with that value.
			String pass = decryptString(hwService.getPassword());

			try {
				h = new SVCHardwareProxy(hostName, port,
						user, pass);

				if (h != null) {
					// Assign proxy only if we have a valid one.
					hwProxy = h;
				} else {
					throw new HWException("IWNR2107E");
				}
			} catch (ProxyException pe) {
				// A failure to construct the proxy is reported under the same message ID as the
				// null-proxy case, with the cause attached; hwProxy stays unset.
				throw new HWException("IWNR2107E", pe);
			}
		}
		return hwProxy;
	}

	/**
	 * Process hardware proxy exceptions
	 * 
	 * @param e
	 * @return HWException
	 */
	HWException hwProxyException( Exception e ) {
		String msgID;
		SOAPExceptionDecoder decoder;
		Trace.getTraceLog().entry(4L, this,
				"hwProxyException");
		Trace.getTraceLog()
				.exception(8L, this, "hwProxyException", e);

		// The original exception is only traced here and is not chained into the returned
		// HWException, so only the chosen message ID reaches the caller. NullPointerException and
		// any exception other than a SOAP fault each map to a fixed message ID.
		if (e instanceof NullPointerException) {
			msgID = "IWNR2310E";
		} else if (e instanceof SOAPException) {
			SOAPException soapException = (SOAPException) e;

			Trace.getTraceLog().trace(
					2048L,
					this,
					"hwProxyException",
					"SOAP fault code = ",
					soapException.getFaultCode());
			Trace.getTraceLog().trace(
					2048L,
					this,
					"hwProxyException",
					"SOAP message = ",
					soapException.getMessage());

			// For SOAP faults the decoder supplies the message ID, so different faults can surface
			// as different errors.
			decoder = new SOAPExceptionDecoder(soapException);

			msgID = decoder.getMsgID();
		} else {
			msgID = "IWNR2311E";
		}

		HWException hwEx = new HWException(msgID);
		Trace.getTraceLog().exit(
				4096L, this,
				"hwProxyException");
		return hwEx;
	}

	ResultPackage copyCmd( ResultPackage resultPackage,
			Collection pairs, String pendState, CopyTypeFlags flags,
			DriverLocal driver, String successMsgID, String cmdTimestamp ) {
		return null;
	}

	protected CommandResult hwFCGroupCmd( DriverLocal driver,
			FCCGFlags flags, SVCFCConsistencyGroup cGroup, SVCPITRelationship relationship, String commandType ) throws HWException {
		// Called outside the try block, so an HWException from creating the proxy propagates as is
		// and does not pass through hwProxyException.
		SVCHardwareProxy proxy = hwGetProxy(driver);
		CommandResult hwResult = null;

		try {
			Trace.getTraceLog().trace(
					2048L, this,
					"fcGroupCommand",
					"Issuing command with the following parameters:", // $NON-NLS-1$
					new Object[] { "command     " + // $NON-NLS-1$
								commandType,
							"flags:        " + // $NON-NLS-1$
								flags,
							"Consistency Group:       " + // $NON-NLS-1$
									cGroup,
								"SVCPITRelationship:             " + // $NON-NLS-1$
												relationship });

			// Any exception thrown here, or while tracing the result's message key, is converted
			// by hwProxyException; this includes a NullPointerException.
			hwResult = proxy.fcCGroupCommand(flags, cGroup, relationship);

			Trace.getTraceLog().trace(2048L, this,
					"fcGroupCommand", "Command result: ", // $NON-NLS-1$
					hwResult.getMsgKey());
			return hwResult;

		} catch (Exception e) {
			throw hwProxyException(e);
		}
	}
	
	protected CommandResult hwFCCmd( DriverLocal driver,
			FCFlags flags, SVCVolumeIdentification[] sourceVolume, SVCVolumeIdentification[] targetVolume, String commandType ) throws HWException {
		SVCHardwareProxy proxy = hwGetProxy(driver);
		CommandResult hwResult = null;

		try {
			Trace.getTraceLog().trace(
					2048L, this,
					"fcGroupCommand",
					"Issuing command with the following parameters:", // $NON-NLS-1$
					new Object[] { "command     " + // $NON-NLS-1$
								commandType,
							"flags:        " + // $NON-NLS-1$
								flags,
							"sourceVolume:       " + // $NON-NLS-1$
									sourceVolume,
								"sourceVolume:             " + // $NON-NLS-1$
												targetVolume });

			// Same pattern as hwFCGroupCmd, but addresses volumes through source and target
			// identification arrays instead of a consistency group.
			hwResult = proxy.fcCommand(flags, sourceVolume, targetVolume);

			Trace.getTraceLog().trace(2048L, this,
					"fcGroupCommand", "Command result: ", // $NON-NLS-1$
					hwResult.getMsgKey());
			return hwResult;
		} catch (Exception e) {
			throw hwProxyException(e);
		}
	}
	
	protected CommandResult hwSyncGroupCmd(DriverLocal driver,
			SyncCGFlags flags, SVCSyncConsistencyGroup sGroup, SVCContinuousRelationship relationship,
			String commandType) throws HWException {
		SVCHardwareProxy proxy = hwGetProxy(driver);
		CommandResult hwResult = null;

		try {
			Trace.getTraceLog().trace(
					2048L, this,
					"syncGroupCommand",
					"Issuing command with the following parameters:", // $NON-NLS-1$
					new Object[] { "command     " + // $NON-NLS-1$
								commandType,
							"flags:        " + // $NON-NLS-1$
								flags,
							"Consistency Group:       " + // $NON-NLS-1$
								sGroup,
								"SVCContinuousRelationship:             " + // $NON-NLS-1$
									relationship });

			// Synchronous copy counterpart of the consistency group command. The result is
			// returned after the try block, which behaves the same as returning from inside it.
			hwResult = proxy.syncCopyCGroupCommand(flags, sGroup, relationship);

			Trace.getTraceLog().trace(2048L, this,
					"syncGroupCommand", "Command result: ", // $NON-NLS-1$
					hwResult.getMsgKey());
		} catch (Exception e) {
			throw hwProxyException(e);
		}

		return hwResult;
	}

	protected CommandResult hwSyncCmd(DriverLocal driver,
			SyncFlags flags, SVCVolumeIdentification[] sourceVolume,SVCVolumeIdentification[] targetVolume,
			String commandType) throws HWException {
		SVCHardwareProxy proxy = hwGetProxy(driver);
		CommandResult hwResult = null;

		try {
			Trace.getTraceLog().trace(
					2048L, this,
					"syncCommand",
					"Issuing command with the following parameters:", // $NON-NLS-1$
					new Object[] { "command     " + // $NON-NLS-1$
								commandType,
							"flags:        " + // $NON-NLS-1$
								flags,
							"sourceVolume:       " + // $NON-NLS-1$
								sourceVolume,
								"sourceVolume:             " + // $NON-NLS-1$
									targetVolume });

			// Volume-level synchronous copy command; failures are mapped to HWException in the
			// same way as in the other hw* methods.
			hwResult = proxy.syncCopyCommand(flags, sourceVolume, targetVolume);

			Trace.getTraceLog().trace(2048L, this,
					"syncCommand", "Command result: ", // $NON-NLS-1$
					hwResult.getMsgKey());
		} catch (Exception e) {
			throw hwProxyException(e);
		}

		return hwResult;
	}
	
	protected QueryConsistencyGroupResult hwQueryGroup( DriverLocal driver, SVCSyncConsistencyGroup sGroup ) throws HWException {
		SVCHardwareProxy proxy = hwGetProxy(driver);
		QueryConsistencyGroupResult qResult = null;

		try {
			Trace.getTraceLog().trace(
					2048L, this,
					"queryConsistencyGroup",
					"Issuing command with the following parameters:", // $NON-NLS-1$
					new Object[] {
							"Consistency Group:       " + // $NON-NLS-1$
									sGroup });

			// Queries a synchronous consistency group, reusing the stored proxy and the same
			// exception mapping as the command methods.
			qResult = proxy.queryConsistencyGroup(sGroup);

			Trace.getTraceLog().trace(2048L, this,
					"queryConsistencyGroup", "Command result: ", // $NON-NLS-1$
					qResult.getMsgKey());
		} catch (Exception e) {
			throw hwProxyException(e);
		}

		return qResult;
	}

	protected RelationshipResult hwQueryPair( DriverLocal driver, SVCVolumeIdentification[] sourceVolume, SVCVolumeIdentification[] targetVolume ) throws HWException {
		SVCHardwareProxy proxy = hwGetProxy(driver);
		RelationshipResult qResult = null;

		try {
			Trace.getTraceLog().trace(
					2048L, this,
					"queryRelationships",
					"Issuing command with the following parameters:", // $NON-NLS-1$
					new Object[] {
							"sourceVolume:       " + // $NON-NLS-1$
									sourceVolume,
									"sourceVolume:       " + // $NON-NLS-1$
											targetVolume });

			// Queries the relationships between the given source and target volumes; a failure
			// surfaces as an HWException with either the decoded or a fixed message ID.
			qResult = proxy.queryRelationships(sourceVolume, targetVolume);

			Trace.getTraceLog().trace(2048L, this,
					"queryConsistencyGroup", "Command result: ", // $NON-NLS-1$
					qResult.getMsgKey());
		} catch (Exception e) {
			throw hwProxyException(e);
		}

		return qResult;
	}


	// Key used to decrypt the stored hardware service password
	private static final byte rbpk[] = "DECRYPTION_KEY_PLACEHOLDER".getBytes();

	/**
	 * Decrypts a stored password with a Schryption instance built from rbpk. On
	 * SchryptionException it traces the error and returns the input unchanged, so callers never
	 * see the failure.
	 */
	private String decryptString(String str)
    {
        try {
            // A new Schryption object is created on every call, and the key bytes are turned back
            // into a String using the platform default charset.
            Schryption s = new Schryption(new String(rbpk));
            str = s.deschrypt(str);
        } catch (SchryptionException ex) {
            Trace.getTraceLog().exception(8L, this, "decryptString", ex);
        }
        return str;
    }
}
