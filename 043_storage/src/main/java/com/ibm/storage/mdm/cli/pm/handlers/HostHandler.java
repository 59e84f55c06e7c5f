package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.common.DeviceManager;
import com.ibm.storage.mdm.cli.pm.ErrorException;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.mdm.pm.client.AdvisorProxy;
import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.AdvisorHostPort;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.soap.SOAPException;

/**
 *
 * This class represents the handler class for PM_Host instance.
 *
 */
public class HostHandler extends PMHandler {

	public final static String HOST_NAME = "PM_Host";

	public HostHandler() {
		super(HOST_NAME);
	}

	/**
	 * The following method furnishes handling for "lshost".
	 *
	 * @param meth The incoming MetaMethod.
	 * @param mclass The MetaClass associated with the method.
	 * @param metaArgs Hash-table of "arg"="value" pairs.
	 * @param objectNames Optional string-array of object names providing additional filtering criteria.
	 */
	public MetaInstance[] lshost(MetaMethod meth, MetaClass mclass, Hashtable metaArgs, String[] objectNames) throws MetaProcessException {
		Vector tmpList = null;
		Vector hostData = null;
		MetaInstance[] mInsts = null;
		//    Note: Optional results if "id" is specified.
		Vector ids = null;
		List<String> x1 = null;
		DeviceManager devMgr = null;

		//
		//    CLI Filter Specialty

		//    Device ID is optional and may be specified as "-filter id=<device>".
		ids = null;
		// Null means no id filter, so every ESS device known to the device manager is queried.
		String[] idList = pmGlobal.getStringarrayParam(meth, "id");

		//
		//    Perform a three step opertion to convert user entered device IDs to LA (useful
		//    for conversions back to user IDs).

		//    1. Get current device info from TPCR (DM)
		//    2. If idList is defined, limit it to matching entries.
		//    3. Replace the contents of "idList" with what is in TPCR plus convert to LA.

		devMgr = new DeviceManager(meth);

		try {
			// Only "ESS" devices are considered.
			String[] pks = devMgr.getDevicePKs("ESS");
			x1 = Arrays.asList(pks);
			if(idList!=null) {
				tmpList = new Vector(); // Clear out TPCR-based list and just pass converted portion.
				// Each user-entered ID is compared with the user form of every DM key. Matching DM
				// keys are kept in the user's order, and unmatched IDs are dropped without error.
				// A repeated ID yields a repeated key.
				for(int i=0;i<idList.length;i++) {
					for(int j=0;j<x1.size();j++) {
						String userId = pmGlobal.convertDmIDToUserId(x1.get(j));
						if(idList[i].equals(userId)) {
							tmpList.add(x1.get(j));
							break;
						}//if
					}//for
				}//for
			} else {
				tmpList = new Vector(x1);
			}//if
		} catch(MetaProcessException e) {
			// Rethrown unchanged so its specific message is not replaced by the generic formatted
			// one.
			throw e;
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(meth, pmGlobal.formatErrorID(meth,e), null);
		}//try-catch

		// The advisor receives only LA-form IDs derived from device manager keys, never the raw
		// user input.
		ids=new Vector(); //Clear out user-entered ID list and just pass list retrieved from the device manager
		for(int i = 0; i < tmpList.size(); i++) {
			ids.addElement( pmGlobal.convertDevIDDMToLA(meth, (String)tmpList.get(i)) );
		}//for

		//
		//    Connect to the Advisor and Get Data.

		try {
			// The advisor service is rebuilt on every call with the current credentials.
			pmGlobal.setAdvisorService(
				AdvisorProxy.getInstance(pmGlobal.getUsername(), pmGlobal.getPassword()));
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(meth, pmGlobal.formatErrorID(meth, e), null);
		}//try-catch

		try {
			Collection retrieved = pmGlobal.getAdvisorService().retrieveHostData(ids);
			if (retrieved == null) {
				throw new MetaProcessException(meth, "PM_LunAdvisorList.mkrecom.3", null);
			}//if
			hostData = new Vector(retrieved);
		} catch (AccessDeniedException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(meth, "common.invalidCredentials", null );
		} catch (RemoteException e) {

			Throwable e1 = e.getCause();

			// A SOAP fault inside the RemoteException gets its own formatted message. Other remote
			// failures map to "common.communicationFailure".
			if (e1 instanceof SOAPException) {
				SOAPException se = (SOAPException)e1;
				pmGlobal.logException(e);
				throw new MetaProcessException(meth, pmGlobal.formatErrorID(meth, se), null);
			} else {
				pmGlobal.logException(e);
				throw new MetaProcessException(meth, "common.communicationFailure", null);
			}
		} catch (DeviceCfgDataException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(meth, "common.configDataFailure", null);
		} catch (InvalidParameterException e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(meth, "common.invalidESS", null);
		} catch(MetaProcessException e) {
			// Caught before the general handler so the specific keys set above survive.
			throw e;
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(meth, pmGlobal.formatErrorID(meth, e), null);
		}//try-catch

		//
		//    Client-Side Filtering.

		if (objectNames != null && objectNames.length != 0) {
			//    A. Keep only the ports matching the given object names.
			if (objectNames.length > 0) {
				tmpList = new Vector();
				for (int i = 0; i < objectNames.length; i++) {
					// For each object name, only the first port with that port ID is kept. The
					// output follows the order of objectNames.
					for (int j = 0; j < hostData.size(); j++) {
						if (objectNames[i].equals(((AdvisorHostPort)hostData.elementAt(j)).getPortId())) {
							tmpList.addElement(hostData.elementAt(j));
							break;
						}//if
					}//for
				}//for
				hostData = tmpList;
			}//if
		} else {
			tmpList = new Vector(hostData); // make an independant copy.
			hostData = tmpList;
		}//if

		//
		//    B. Create the HostHba Instances - Note, this only gives you one instance per port.

		mInsts = new MetaInstance[hostData.size()];

		try {
			for (int i = 0; i < mInsts.length; i++) {
				AdvisorHostPort hp = (AdvisorHostPort)hostData.elementAt(i);
				// The ESS ID is converted back from LA to DM form so the "id" property matches the
				// device manager keys.
				mInsts[i] = createMetaInstance(meth, mclass, new String[]{"wwpn", hp.getPortId(), "id", pmGlobal.convertDevIDLAToDM(hp.getEssId())});
			}//for
		} catch(MetaProcessException e) {
			throw e;
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(meth, pmGlobal.formatErrorID(meth,e), null);
		}//if

		//    No Results?
		if (mInsts.length == 0) {
			// An empty result is reported as error "1".
			throw new MetaProcessException(meth, pmGlobal.formatErrorID(meth, new ErrorException("1")), null);
		}//if

		return mInsts;
	}//meth

}
