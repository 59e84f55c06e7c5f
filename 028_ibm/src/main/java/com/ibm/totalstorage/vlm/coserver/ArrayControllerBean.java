/*
 * Answers which storage controller keys sit behind a given virtualizer, returning a
 * StringArrayResult that carries either those keys or a message key with inserts. Both public
 * entry points go to process_getAllUsedByVirtualizer: the one-argument form asks for every
 * supported type, while the two-argument form first rejects a null or empty type. The worker loads
 * the DMSVC entity by primary key and walks its backend controllers. It matches DMESS entities by
 * each backend's WWNN and DMSSI controllers through the DMFCPort entity of each WWPN, gathering
 * their primary keys in a set. Each path traces entry and exit through the shared log helper.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.storage.mdm.dm.coserver.BeanBase;
import com.ibm.storage.mdm.dm.coserver.DMESSLocal;
import com.ibm.storage.mdm.dm.coserver.DMESSLocalHome;
import com.ibm.storage.mdm.dm.coserver.DMFCPortLocalHome;
import com.ibm.storage.mdm.dm.coserver.DMSSILocal;
import com.ibm.storage.mdm.dm.coserver.DMSVCBackendControllerLocal;
import com.ibm.storage.mdm.dm.coserver.DMSVCLocalHome;
import com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal;
import com.ibm.storage.mdm.dm.coserver.StorageControllerBean;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.FinderException;

public class ArrayControllerBean extends StorageControllerBean {

	/**
	 *
	 * core method for EJBContainer callbacks
	 */

	public void ejbActivate() {

	}

	/**
	 *
	 * core method for EJBContainer callbacks
	 */

	public void ejbPassivate() {

	}

	/**
	 *
	 * core method for EJBContainer callbacks
	 */

	public void ejbRemove() {

	}

	/**
		<B>Description</B>:<BR>
			This method is use to prepare a list of DMStorageControllers used in
			the SVC Virtualizer.<BR>
		<B>Parameters</B>:<BR>
			See StorageController.getAllUsedByVirtualizer()<BR>
	*/
	public StringArrayResult getAllUsedByVirtualizer(
		String virtualizerPK)
	{
		// Passing null selects both the DMESS and DMSSI searches, because the worker turns a null
		// type into an empty string.
		return process_getAllUsedByVirtualizer(virtualizerPK, null);
	}

	/**
		<B>Description</B>:<BR>
			This method is use to prepare a list of DMStorageControllers used in
			the SVC Virtualizer.<BR>
		<B>Parameters</B>:<BR>
			See StorageController.getAllUsedByVirtualizer()<BR>
	*/
	public StringArrayResult getAllUsedByVirtualizer(
		String virtualizerPK,
		String storageDeviceType)
	{
		// Unlike the one-argument form, a null or empty type here is an error and not a request
		// for all types; for example "" returns HWN020002E without loading any entity.
		if ( (storageDeviceType != null)
		  && (storageDeviceType.length() > 0)
		   ) {
			return process_getAllUsedByVirtualizer(
				virtualizerPK, storageDeviceType);
		}
		else {
			String methodName = "getAllUsedByVirtualizer";
			StringArrayResult result = new StringArrayResult();

			BeanBase.getLogHelper().logTrace(
				4L,
				1,
				new Object[] { this, methodName, virtualizerPK });

			prepareEntryMessage(result, methodName
				, new String[] { virtualizerPK
				});

			BeanBase.getLogHelper().logMessage(
				1L,
				5,
				result.getMsgKey(), result.getInserts());

			// A null or blank storageDeviceType is rejected.
			//
			result.setMsgKey("HWN020002E");
			result.setInserts(new String[] { "Storage Controller device type" });
			BeanBase.getLogHelper().logMessage(
				4L,
				5,
				result.getMsgKey(), result.getInserts());

			BeanBase.getLogHelper().logTrace(
				4L,
				2,
				new Object[] { this, methodName, result.getMsgKey() });

			return result;
		}
	}

	/**
	 * Worked example: type "DMSSI" skips the WWNN lookup and checks only ports, "DMESS" does only
	 * the WWNN lookup, "" does both, and any other value such as "DMSVC" ends with HWN020003E.
	 */
	private StringArrayResult process_getAllUsedByVirtualizer(
		String virtualizerPK,
		String storageDeviceType)
	{
		String methodName = "getAllUsedByVirtualizer";
		StringArrayResult result = new StringArrayResult();

		BeanBase.getLogHelper().logTrace(
			4L,
			1,
			new Object[] { this, methodName, virtualizerPK });

		prepareEntryMessage(result, methodName
			, new String[] { "Virtualizer EJBPK: " + virtualizerPK
			+ ", storage Device Type: " + storageDeviceType });

		BeanBase.getLogHelper().logMessage(
			1L,
			5,
			result.getMsgKey(), result.getInserts());

		if ( (virtualizerPK == null)
		  || (virtualizerPK.length() == 0)
			) {
			result.setMsgKey("HWN020002E");
			result.setInserts(new String[] { "Storage Controller EJBPK" });
		}
		else {
			// Turning null into an empty string lets the checks below call length() and equals()
			// without a null test, and makes null mean all types.
			if (storageDeviceType == null) {
				storageDeviceType = "";
			}
			if ( (storageDeviceType.length() == 0)
				|| storageDeviceType.equals("DMESS")
				|| storageDeviceType.equals("DMSSI")
				 ) {
				Set empks;
				Object findKey;

				// The set keeps each controller key once even when several backends or ports lead
				// to the same controller; the array built from it has no set order.
				empks = new HashSet();
				findKey = null;
				prepareExitWithSuccessMessage(result, methodName);

				try {
					DMSVCLocalHome svcHome = (DMSVCLocalHome)
						BeanBase.getHome("DMSVC");

					for (DMSVCBackendControllerLocal backend
						: (Collection<DMSVCBackendControllerLocal>)
							svcHome.findByPrimaryKey(virtualizerPK).getDmsvcbackendcontroller()) {
						if ( (storageDeviceType.length() == 0)
						  || storageDeviceType.equals("DMESS")
						   ) {
							DMESSLocalHome essHome = (DMESSLocalHome)
								BeanBase.getHome("DMESS");
							String wwnn = backend.getWwnn();
							try {
								// Each backend's WWNN is looked up as an ESS; a FinderException
								// only skips that backend, so one unknown WWNN does not fail the
								// whole call.
								DMESSLocal ess = essHome.findByWWN(wwnn);
								if (!empks.contains(ess.getDmPrimaryKey())) {
									empks.add(ess.getDmPrimaryKey());
								}
							}
							catch (FinderException e) {
								BeanBase.getLogHelper().logTrace(
									16L,
									4,
									new Object[] { methodName, "Skipped WWN " + wwnn + ": not an ESS" });
							}
						}
						if ( (storageDeviceType.length() == 0)
						  || storageDeviceType.equals("DMSSI")
						   ) {
							// SSI controllers are reached through the ports of the backend controller.
							DMFCPortLocalHome portHome = (DMFCPortLocalHome)
								BeanBase.getHome("DMFCPort");
							// Every WWPN of the backend is resolved through its port to a storage
							// controller; only DMSSILocal controllers are kept, so ports leading
							// to other controller kinds are ignored.
							for (String wwpn : (HashSet<String>) backend.getWWPNSet()) {
								try {
									DMStorageControllerLocal controller =
										portHome.findByPermanentAddress(wwpn).getDmStorageController();
									if (controller instanceof DMSSILocal) {
										String controllerPK = controller.getDmPrimaryKey();
										if (!empks.contains(controllerPK)) {
											empks.add(controllerPK);
										}
									}
								}
								catch (FinderException e) {
									BeanBase.getLogHelper().logTrace(
										16L,
										4,
										new Object[] { methodName,
											"The port for wwpn " + wwpn + "is not in the DB so skip it." });
								}
							}
						}
					}

					// The keys are returned only while the message key equals this value;
					// otherwise they are dropped and the method falls through to the shared exit
					// logging with no value set.
					if (result.getMsgKey().equals("HWN020001I")) {
						String[] values = new String[empks.size()];
						Object[] objects = empks.toArray();
						for (int i = 0; i < objects.length; i++) {
							values[i] = (String) objects[i];
						}

						BeanBase.getLogHelper().logMessage(
							1L,
							5,
							result.getMsgKey(), result.getInserts());

						BeanBase.getLogHelper().logTrace(
							4L,
							2,
							new Object[] { this, methodName, result.getMsgKey() });

						result.setValue(values);
						return result;
					}
				}
				catch (FinderException e) {
					BeanBase.getLogHelper().logTrace(
						8L,
						3,
						new Object[] { e });

					// Reached when a finder call outside the per-WWN and per-WWPN try blocks
					// fails, such as the virtualizer lookup by primary key; the insert names that
					// key.
					result.setMsgKey("HWN021504E");
					result.setInserts(new String[] { virtualizerPK });
				}
				catch (Exception e) {
					BeanBase.getLogHelper().logTrace(
						8L,
						3,
						new Object[] { e });

					// Any other exception is reported with a general key and no inserts.
					result.setMsgKey("HWN021503E");
					result.setInserts(null);
				}
			}
			else {
				// A type other than empty, DMESS or DMSSI is rejected before any entity is loaded.
				result.setMsgKey("HWN020003E");
				result.setInserts(new String[] { "Storage Device Type" });
			}
		}
		// Every error path logs here; the success path has already logged and returned above.
		BeanBase.getLogHelper().logMessage(
			4L,
			5,
			result.getMsgKey(), result.getInserts());

		BeanBase.getLogHelper().logTrace(
			4L,
			2,
			new Object[] { this, methodName, result.getMsgKey() });

		return result;
	}
}
