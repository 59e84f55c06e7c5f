/*
 * Session bean that carries out storage configuration requests: it creates and deletes volumes in
 * storage pools, grants and revokes host access to a volume, and answers queries on mapped WWPNs,
 * supported volume sizes, host information and host types. Each public method builds its own
 * result object holding a message key, inserts and a value, and logs an entry message. It then
 * validates the arguments and looks up the pool, volume or FC port entity through the `BeanBase`
 * homes. Next it builds `Credentials`, picks a `StorageConfigurationService` variant from the
 * controller's type, and copies the service's key, inserts and value back into its result. The
 * private helpers write their error key straight into the caller's result and report failure by
 * returning null or false, so callers only log a trace and return. Every method treats
 * `HWN020001I` as the success key, and the bean keeps no instance state between calls.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.cim.CIMObjectPath;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.BaseEntityLocalHome;
import com.ibm.storage.mdm.dm.coserver.BaseSessionBean;
import com.ibm.storage.mdm.dm.coserver.BeanBase;
import com.ibm.storage.mdm.dm.coserver.Credentials;
import com.ibm.storage.mdm.dm.coserver.DMDiscoveryLocalHome;
import com.ibm.storage.mdm.dm.coserver.DMFCPortLocal;
import com.ibm.storage.mdm.dm.coserver.DMFCPortLocalHome;
import com.ibm.storage.mdm.dm.coserver.DMHostInfoLocalHome;
import com.ibm.storage.mdm.dm.coserver.DMReferenceLocal;
import com.ibm.storage.mdm.dm.coserver.DMReferenceLocalHome;
import com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal;
import com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal;
import com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocalHome;
import com.ibm.storage.mdm.dm.coserver.DMVolumeLocal;
import com.ibm.storage.mdm.dm.coserver.DMVolumeLocalHome;
import com.ibm.storage.mdm.dm.coserver.ESSStorageConfigurationService;
import com.ibm.storage.mdm.dm.coserver.HostInfoCollector;
import com.ibm.storage.mdm.dm.coserver.SSIStorageConfigurationService;
import com.ibm.storage.mdm.dm.coserver.SVCStorageConfigurationService;
import com.ibm.storage.mdm.dm.coserver.StorageConfigurationService;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HostTypeArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.LongArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringResultExt;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.naming.NamingException;

/**
 * Has no fields, so each call works only on the result, credentials and service objects it creates
 * itself.
 */
public class DMStorageConfigurationBean extends BaseSessionBean {

	public DMStorageConfigurationBean() {
		super();
	}

	/**
	 * The lifecycle callbacks are empty because the bean holds nothing to save, restore or
	 * release.
	 */
	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/**
	 * Creates `pNrOfVolumes` volumes of `pSize` each in one pool. Checks run in a fixed order:
	 * size, pool key, pool entity, count against names, credentials, the pool's size range, then
	 * the total size. The first failing check decides the error key. The value is the array of
	 * created volume names, with null slots removed by `checkResult`.
	 */
	public StringArrayResultExt createVolumes(
			long pSize, 
			String pSourcePoolDMPK, 
			String[] pVolumeNames, 
			Map pGoal, 
			int pNrOfVolumes) {

		StringArrayResultExt r = new StringArrayResultExt();
		String[] results = null;
		// These values and the null `anchorESSPK` are passed unchanged to every service call
		// below; nothing in this method alters them.
		int esstype = 2;
		int alloctype = 3;
		String anchorESSPK = null;

		// The trace argument array and string joins are built only when level-4 tracing is
		// enabled.
		if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
			(BeanBase.getLogHelper()).logTrace(4L, 1, new Object[] { this, "createVolumes", new Long(pSize), pSourcePoolDMPK, Utilities.stringArrayToString(pVolumeNames), pGoal, new Integer(pNrOfVolumes) }); 
		}

		// The entry message is set and logged before any validation, so a rejected call still
		// leaves an entry record, and these inserts stay on `r` unless a later step replaces them.
		r.setMsgKey("HWN020000I");
		r.setInserts(new String[] { getCaller(), "createVolumes", "pSize: " + pSize + " pSourcePoolDMPK: " + pSourcePoolDMPK + " pVolumeNames: " + Utilities.stringArrayToString(pVolumeNames) + " pGoal: " + pGoal + " pNrOfVolumes: " + pNrOfVolumes });
		(BeanBase.getLogHelper()).logMessage(1L, 5, r.getMsgKey(), r.getInserts());
		
		try {

			// validate input parameter
			if (pSize <= 0){
				// A size of zero or less is rejected with `HWN020003E` naming `pSize`.
				r.setInserts(new String[] { "pSize" });
				r.setMsgKey("HWN020003E");
				(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
				if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, new Object[] { this, "createVolumes", "Result: " + r.getMsgKey() });
				}
				return this.checkResult(r);
			}
			
			// A null pool key gets its own `HWN020002E` here; without this check the lookup helper
			// would report it as `HWN021504E` with a null insert.
			if (pSourcePoolDMPK == null){
				r.setInserts(new String[] { "pSourcePoolDMPK" });
				r.setMsgKey("HWN020002E");
				(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
				if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, new Object[] { this, "createVolumes", "Result: " + r.getMsgKey() });
				}
				return this.checkResult(r);
			}
			
			// validate pool ejb
			DMStoragePoolLocal poolEjb = this.validateStoragePoolEjbExistance(
					pSourcePoolDMPK, 
					r);

			if (poolEjb == null){
				if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, new Object[] { this, "createVolumes", "Result: " + r.getMsgKey() });
				}
				return this.checkResult(r);
			}			

			// validate/initialize parameter pNrOfVolumes 
			if (pNrOfVolumes < 1 || (pVolumeNames != null && pVolumeNames.length > pNrOfVolumes)){
				r.setInserts(new String[] { "pNrOfVolumes" });
				r.setMsgKey("HWN020003E");
				(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
				if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, new Object[] { this, "createVolumes", "Result: " + r.getMsgKey() });
				}
				return this.checkResult(r);
			}

			// Given names must cover every volume. With 3 volumes and 2 names the call stops with
			// `HWN020002E` naming `pVolumeNames`; a null array skips both name checks.
			if (pVolumeNames != null && pVolumeNames.length < pNrOfVolumes){
				r.setInserts(new String[] { "pVolumeNames" });
				r.setMsgKey("HWN020002E");
				(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
				if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, new Object[] { this, "createVolumes", "Result: " + r.getMsgKey() });
				}
				return this.checkResult(r);
			}

			// get the storage controller object
			DMStorageControllerLocal controllerEjb = poolEjb.getDmstoragecontroller();
			// The controller's primary key is what every service constructor below receives as its
			// provider key.
			String cimomProviderPK = controllerEjb.getDmPrimaryKey();

			// create credentials
			Credentials credentials = createCredentials(r);
			// When credentials cannot be built, `createCredentials` has already set `HWN021503E`
			// on `r`.
			if (credentials == null){
				if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, new Object[] { this, "createVolumes", "Result: " + r.getMsgKey() });
				}
				return this.checkResult(r);
			}

			// Sized to the count so each loop index has a slot; slots for volumes never created
			// stay null and `checkResult` drops them.
			results = new String[pNrOfVolumes];
			LongArrayResultExt volSize = new LongArrayResultExt();

			// initialize Storage Config service according to the pool type
			StorageConfigurationService scs = null;
			// checking volume sizes 
			volSize = this.getSupportedVolumeSizeRange(pSourcePoolDMPK, -1, -1, -1);
			
			// Any non-success key from the range query is passed through with its inserts and
			// extra info, before any volume is created.
			if (!volSize.getMsgKey().equalsIgnoreCase("HWN020001I")){
				r.setMsgKey(volSize.getMsgKey());
				r.setInserts(volSize.getInserts());
				r.setAdditionalInfo(volSize.getAdditionalInfo());
				r.setValue(results);
				(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
				if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, new Object[] { this, "createVolumes", "Result: " + r.getMsgKey() });
				}
				return this.checkResult(r);
			}
			
			// Checks the combined size, not each volume. With `pSize` 100 and 4 volumes the
			// product is 400; if element 1 of the range is 300 the call fails with `HWN021535E`.
			// The product is computed in long, since `pSize` is a long.
			if((pSize * pNrOfVolumes ) >  volSize.getValue()[1]){
					r.setMsgKey("HWN021535E");
					r.setInserts(new String[] { pSourcePoolDMPK , controllerEjb.getDmPrimaryKey(), String.valueOf(pSize) });
					r.setAdditionalInfo(new String[] { "createVolumes", controllerEjb.getDmPrimaryKey() });
					r.setValue(results);
					(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
					if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
						(BeanBase.getLogHelper()).logTrace(4L, 2, new Object[] { this, "createVolumes", "Result: " + r.getMsgKey() });
					}
					return this.checkResult(r);
				}
			
			// create Volume
			if (controllerEjb.isOfType2107() || controllerEjb.isOfType1750()){	// call the vector version
				// For controllers of type 2107 or 1750, one batch call creates all volumes and
				// returns their names, instead of one call per volume.
				scs = new ESSStorageConfigurationService(cimomProviderPK, credentials, getSessionContext());
				StringArrayResultExt volScsResult = ((ESSStorageConfigurationService)scs).createVolumes(
						pVolumeNames,
						esstype,
						pGoal,
						anchorESSPK,
						alloctype,
						new Long(pSize),
						pSourcePoolDMPK,
						false,
						pNrOfVolumes);

				// On success the service's key, inserts and names are copied; on failure the same
				// fields are copied and returned at once, so any names the service reports still
				// reach the caller.
				if (volScsResult.getMsgKey().equalsIgnoreCase("HWN020001I")){ 
					r.setMsgKey(volScsResult.getMsgKey());
					r.setInserts(volScsResult.getInserts());
					r.setValue(volScsResult.getValue());
				} else {
					// creation failed
					r.setMsgKey(volScsResult.getMsgKey());
					r.setInserts(volScsResult.getInserts());
					r.setValue(volScsResult.getValue());
					if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
						(BeanBase.getLogHelper()).logTrace(4L, 2, new Object[] { this, "createVolumes", "Result: " + r.getMsgKey() });
					}
					return this.checkResult(r);
				}

				String[] createdVolumes = volScsResult.getValue();

				// setting the operation result
				r.setMsgKey("HWN020001I");
				r.setValue(createdVolumes);
				r.setInserts(new String[] { "createVolumes" });

			} else {
				// depending on the controller type call to the correct CreateVolumes implementation
				if (pVolumeNames == null){
					// The per-volume path reads `pVolumeNames[i]`, so a missing names array
					// becomes an array of nulls, and each service call then gets a null name.
					pVolumeNames = new String[pNrOfVolumes];
				}
				
				StringResultExt volResult = null;
				// Each iteration builds a fresh service for the controller's type. If the
				// controller is none of 2105, FAStT or SVC, `volResult` stays null, the `getValue`
				// call below throws, and the catch sets `HWN021503E`.
				for (int i = 0; i < pNrOfVolumes; i++){

					if (controllerEjb.isOfType2105()){	// ESS controller
						scs = new ESSStorageConfigurationService(cimomProviderPK, credentials, getSessionContext());

						volResult = ((ESSStorageConfigurationService)scs).createVolume(
								pVolumeNames[i],
								esstype,
								new Long(pSize),
								pSourcePoolDMPK,
								anchorESSPK, // null
								false);
					}

					else if (controllerEjb.isOfTypeFAStT()){	// SSIC controller
						scs = new SSIStorageConfigurationService(cimomProviderPK, credentials, getSessionContext());

						volResult = ((SSIStorageConfigurationService)scs).createVolume(
								pVolumeNames[i],
								esstype,
								new Long(pSize),
								pSourcePoolDMPK,
								anchorESSPK, // null
								false);
					} else if (controllerEjb.isOfTypeSVC()){	// SVC controller
						scs = new SVCStorageConfigurationService(cimomProviderPK, credentials, getSessionContext());

						volResult = ((SVCStorageConfigurationService)scs).createVolume(
								pVolumeNames[i],
								esstype,
								new Long(pSize),
								pSourcePoolDMPK,
								anchorESSPK, // null
								false);
					}
					// The value is stored before the key is checked, so a failed call's own value
					// is kept in the partial result.
					results[i] = volResult.getValue();
					
					// The first failed volume stops the loop. Volumes created in earlier
					// iterations stay created and their names are returned with the failure key.
					if (!volResult.getMsgKey().equalsIgnoreCase("HWN020001I")){
						// creation failed
						r.setMsgKey(volResult.getMsgKey());
						r.setInserts(volResult.getInserts());
						r.setValue(results);
						if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
							(BeanBase.getLogHelper()).logTrace(4L, 2, new Object[] { this, "createVolumes", "Result: " + r.getMsgKey() });
						}
						return this.checkResult(r);
					}
				} // end for

				// setting the operation result
				r.setMsgKey("HWN020001I");
				r.setValue(results);
				r.setInserts(new String[] { "createVolumes" });
			}

			(BeanBase.getLogHelper()).logMessage(1L, 5, r.getMsgKey(), r.getInserts());

			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, new Object[] { this, "createVolumes", "Result: " + r.getMsgKey() });
			}
			
		} catch (Exception ex) { 

			// Any exception in the body gives `HWN021503E`; the inserts left on `r` are whatever
			// the last completed step set, usually the entry inserts.
			r.setMsgKey("HWN021503E");
			(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());

			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, new Object[] { this, "createVolumes", "Result: " + r.getMsgKey() });
			}
			
		}
		// Every exit from this method, apart from the raw trace calls, passes through
		// `checkResult`, so the returned array never contains nulls.
		return this.checkResult(r);
	}
	
	/**
	 * Creates one volume per index, pairing `pSizes[i]` with `pSourcePoolDMPKs[i]` and the
	 * optional `pVolumeNames[i]`, so the pools may differ and may sit on different controllers.
	 * Volumes are created in index order, and the first failure ends the run.
	 */
	public StringArrayResultExt createVolumes(long[] pSizes, 
											  String[] pSourcePoolDMPKs, 
											  String[] pVolumeNames, 
											  Map pGoal) {

		final String method = "createVolumes";
		StringArrayResultExt r = new StringArrayResultExt();
		String[] results = null;

		BeanBase.getLogHelper().logTrace(4L, 1, 
				new Object[]{this, method, 
				"sizes: " + Utilities.longArrayToString(pSizes), 
				"sourcePoolDMPKs: " + Utilities.stringArrayToString(pSourcePoolDMPKs), 
				"volumeNames: " + Utilities.stringArrayToString(pVolumeNames), 
				"goal: " + pGoal});
		
		this.prepareEntryMessage(r, method, 
				new String[]{"sizes: " + Utilities.longArrayToString(pSizes)
				+ "; sourcePoolDMPKs: " + Utilities.stringArrayToString(pSourcePoolDMPKs)
				+ "; volumeNames: " + Utilities.stringArrayToString(pVolumeNames)
				+ "; goal: " + pGoal});
		BeanBase.getLogHelper().logMessage(1L, 5, r.getMsgKey(), r.getInserts());
		
		try {
			/* validate input parameters *****************************/
			if ( pSizes == null || pSourcePoolDMPKs == null 
				|| pSizes.length == 0 || pSourcePoolDMPKs.length == 0 ){
				
				// assemble output message
				r.setMsgKey("HWN020002E");
				if ((pSizes == null || pSizes.length == 0) 
					&& (pSourcePoolDMPKs == null || pSourcePoolDMPKs.length == 0)){ 
					
					r.setInserts(new String[] { "sizes, sourcePoolDMPKs" });
					
				} else if (pSizes == null || pSizes.length == 0) {
					r.setInserts(new String[] { "sizes" });
					
				} else if (pSourcePoolDMPKs == null || pSourcePoolDMPKs.length == 0) {
					r.setInserts(new String[] { "sourcePoolDMPKs" });
					
				}
				
				(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
				if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, 
							new Object[] { this, method, "Result: " + r.getMsgKey() });
				}
				
				return checkResult(r);
			}
			
			this.prepareExitWithSuccessMessage(r, method);
			
			// Every size is checked before any volume is created, so one size of zero or less
			// rejects the whole request with nothing created.
			for (int i = 0; i < pSizes.length; i++){
				if (pSizes[i] <= 0){
					r.setMsgKey("HWN020003E");
					r.setInserts(new String[] { "sizes" });
					
					(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
					
					if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
						(BeanBase.getLogHelper()).logTrace(4L, 2, 
								new Object[] { this, method, "Result: " + r.getMsgKey() });
					}
					
					return checkResult(r);
				}
			}
			
			// Sizes and pools must be the same length; the insert mentions `volumeNames` only when
			// names were supplied.
			if (pSizes.length != pSourcePoolDMPKs.length){
				r.setMsgKey("HWN021524E");
				if (pVolumeNames == null || pVolumeNames.length == 0) {
					
					r.setInserts(new String[] { "sizes, sourcePoolDMPKs" });
				} else {
					r.setInserts(new String[] { "sizes, sourcePoolDMPKs, volumeNames" });
				}
				
				(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
				if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, 
							new Object[] { this, method, "Result: " + r.getMsgKey() });
				}
				
				return checkResult(r);
			}
			
			// Names are optional, but a non-empty names array must match the other arrays in
			// length.
			if ((pVolumeNames != null) && (pVolumeNames.length > 0) && (pVolumeNames.length != pSizes.length)){
				r.setMsgKey("HWN021524E");
				r.setInserts(new String[] { "sizes, sourcePoolDMPKs, volumeNames" });
				
				(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
				if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, 
							new Object[] { this, method, "Result: " + r.getMsgKey() });
				}
				
				return checkResult(r);
			}
			
			if (pVolumeNames == null || pVolumeNames.length == 0){
				// Builds an array of nulls matching the sizes, so indexing by `i` below stays
				// valid and each service call gets a null name.
				pVolumeNames = new String[pSizes.length];
				for (int i = 0; i < pVolumeNames.length; i++){
					pVolumeNames[i] = null;
				}
			}

			String anchorESSPK = null;
			// Results are indexed like the pools, one slot per requested volume.
			results = new String[pSourcePoolDMPKs.length];
			
			if (pSourcePoolDMPKs == null){
				r.setMsgKey("HWN020002E");
				r.setInserts(new String[] { "volumeDMPK" });
				(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
				if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, 
							new Object[] { this, method, "Result: " + r.getMsgKey() });
				}
				
				return checkResult(r);
			}
			
			// Validation and creation are interleaved per index. If the pool key at index 2 is
			// unknown, the volumes for indexes 0 and 1 have already been created when the error is
			// returned.
			for (int i = 0; i < pSourcePoolDMPKs.length; i++){
				StringResultExt volResult = null;
				
				DMStoragePoolLocal poolEjb = this.validateStoragePoolEjbExistance(
						pSourcePoolDMPKs[i], 
						r);

				if (poolEjb == null){
					if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
						(BeanBase.getLogHelper()).logTrace(4L, 2, 
								new Object[] { this, method, "Result: " + r.getMsgKey() });
					}
					
					return this.checkResult(r);
				}
				
				DMStorageControllerLocal controllerEjb = poolEjb.getDmstoragecontroller();
				String cimomProviderPK = controllerEjb.getDmPrimaryKey();

				// Credentials are rebuilt for every index; a failure returns with the names
				// created so far.
				Credentials credentials = createCredentials(r);
				if (credentials == null){
					if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
						(BeanBase.getLogHelper()).logTrace(4L, 2, 
								new Object[] { this, method, "Result: " + r.getMsgKey() });
					}
					
					return this.checkResult(r);
				}
				
				// checking volume size 
				LongArrayResultExt volSize = new LongArrayResultExt();
				// Each volume is checked against its own pool's range, with no multiplication by a
				// count. A 500 request against a pool whose element 1 is 400 fails with
				// `HWN021535E`.
				volSize = this.getSupportedVolumeSizeRange(pSourcePoolDMPKs[i], -1, -1, -1);
				if (!volSize.getMsgKey().equalsIgnoreCase("HWN020001I")){
					r.setMsgKey(volSize.getMsgKey());
					r.setInserts(volSize.getInserts());
					r.setAdditionalInfo(volSize.getAdditionalInfo());
					r.setValue(results);
					(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
					if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
						(BeanBase.getLogHelper()).logTrace(4L, 2, new Object[] { this, method, "Result: " + r.getMsgKey() });
					}
					return this.checkResult(r);
				}
				long[] volSizeValues = volSize.getValue(); 
				if(pSizes[i] >  volSizeValues[1]){
						r.setMsgKey("HWN021535E");
						r.setInserts(new String[] { pSourcePoolDMPKs[i] , controllerEjb.getDmPrimaryKey(), String.valueOf(pSizes[i]) });
						r.setAdditionalInfo(new String[] { method, controllerEjb.getDmPrimaryKey() });
						r.setValue(results);
						(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
						if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
							(BeanBase.getLogHelper()).logTrace(4L, 2, new Object[] { this, method, "Result: " + r.getMsgKey() });
						}
						return this.checkResult(r);
					}
				
				// The controller type picks the service in the order ESS, FAStT, SVC. The literal
				// 2 is the same value the other overload passes as `esstype`.
				if (controllerEjb.isOfTypeESS()){ // ESS controller
					StorageConfigurationService scs = new ESSStorageConfigurationService(cimomProviderPK, credentials, getSessionContext());

					volResult = ((ESSStorageConfigurationService)scs).createVolume(
							pVolumeNames[i],
							2,
							new Long(pSizes[i]),
							pSourcePoolDMPKs[i],
							anchorESSPK, // null
							false);
				}
				else if (controllerEjb.isOfTypeFAStT()){	// SSIC controller
					StorageConfigurationService scs = new SSIStorageConfigurationService(cimomProviderPK, credentials, getSessionContext());

					volResult = ((SSIStorageConfigurationService)scs).createVolume(
							pVolumeNames[i],
							2,
							new Long(pSizes[i]),
							pSourcePoolDMPKs[i],
							anchorESSPK, // null
							false);
				} else if (controllerEjb.isOfTypeSVC()){	// SVC controller
					StorageConfigurationService scs = new SVCStorageConfigurationService(cimomProviderPK, credentials, getSessionContext());
					volResult = ((SVCStorageConfigurationService)scs).createVolume(
							pVolumeNames[i],
							2,
							new Long(pSizes[i]),
							pSourcePoolDMPKs[i],
							anchorESSPK, // null
							false);
				}
				
				// The value is recorded before the key check, so a failing provider's own value is
				// kept alongside earlier successes.
				results[i] = volResult.getValue();
				
				// The first failed creation ends the loop; earlier volumes remain and their names
				// come back with the failure key.
				if (!volResult.getMsgKey().equalsIgnoreCase("HWN020001I")){
					// creation failed
					r.setMsgKey(volResult.getMsgKey());
					r.setInserts(volResult.getInserts());
					r.setValue(results);
					if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
						(BeanBase.getLogHelper()).logTrace(4L, 2, 
								new Object[] { this, method, "Result: " + r.getMsgKey() });
					}
					
					return checkResult(r);
				}
			
			}
			
			// Success is set only after every index has produced a volume; the inserts become the
			// method name.
			r.setMsgKey("HWN020001I");
			r.setValue(results);
			r.setInserts(new String[] { method });
			
			(BeanBase.getLogHelper()).logMessage(1L, 5, r.getMsgKey(), r.getInserts());

			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, method, "Result: " + r.getMsgKey() });
			}
			
		} catch (Exception ex) { 
			// Any exception becomes `HWN021503E`, and the results gathered so far are not copied
			// into `r` on this path.
			r.setMsgKey("HWN021503E");
			(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());

			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, method, "Result: " + r.getMsgKey() });
			}
			
		}
		
		return checkResult(r);
	}

	/**
	 * This method removes all null values from the passed in result.
	 * @param r the string array containing the values returned from the underlying provider.
	 * @return the result with all null values removed.
	 */	
	private StringArrayResultExt checkResult(StringArrayResultExt r) {
		// For example, a value of {"v1", null, "v3"} becomes {"v1", "v3"}, so positions no longer
		// line up with the request indexes. A null value is left as null.
		String[] rtnVal = r.getValue();
		Vector cleanedRtnVal = new Vector();
		if (rtnVal != null){
			for (int i = 0; i < rtnVal.length; i++){
				if (rtnVal[i] != null){
					cleanedRtnVal.add(rtnVal[i]);
				}
			}
			String[] rtnString = new String [cleanedRtnVal.size()];
			for (int i = 0; i < cleanedRtnVal.size(); i++){
				rtnString[i] = (String)cleanedRtnVal.elementAt(i);
			}
			
			r.setValue(rtnString);
			return r;
		}
		return r;
	}

	/**
	 * Deletes volumes in two phases: each volume is removed through the provider and its entity
	 * bean is removed, then each distinct pool that lost a volume is refreshed once. The value
	 * keeps one slot per requested key, holding the key if deleted or null otherwise. The array is
	 * not passed through `checkResult`, so the slots stay positional.
	 */
	public StringArrayResultExt deleteVolumes(
			String[] pVolumeDMPKs) {

		final String method = "deleteVolumes";
		StringArrayResultExt r = new StringArrayResultExt();

		BeanBase.getLogHelper().logTrace(4L, 1, 
				new Object[] { this, method, 
				"volumeDMPKs: " + Utilities.stringArrayToString(pVolumeDMPKs) });
		this.prepareEntryMessage(r, method, 
				new String[]{"VoumeDMPKs: " + Utilities.stringArrayToString(pVolumeDMPKs)});
		BeanBase.getLogHelper().logMessage(1L, 5, r.getMsgKey(), r.getInserts());		
		
		// A null or empty key array fails with `HWN020002E` before any credentials are built.
		if (!this.validateParameter(r, pVolumeDMPKs)){
			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, method });
			}
			
			return r;
		}
		
		// Credentials are built once and shared by every delete and pool refresh below.
		Credentials credentials = createCredentials(r);
		if (credentials == null){
			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, method });
			}
			
			return r;
		}
		
		try{
			this.prepareExitWithSuccessMessage(r, method);
			
			// Slots stay null for volumes not deleted, because the loop stops at the first
			// failure.
			String[] results = new String[pVolumeDMPKs.length];
			
			// one entry for each affected pool
			Vector pools = new Vector();
			
			// call delete for each volume
			for (int i = 0; i < pVolumeDMPKs.length; i++){
				// An unknown volume key returns at once with `HWN021504E`. Volumes deleted earlier
				// in the loop stay deleted, and their pools are not refreshed on this path.
				DMVolumeLocal volEjb = this.validateVolumeEjbExistance(
						pVolumeDMPKs[i], 
						r);

				if (volEjb == null){
					if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
						(BeanBase.getLogHelper()).logTrace(4L, 2, 
								new Object[] { this, method });
					}
					
					return r;
				}
				
				DMStoragePoolLocal poolEjb = volEjb.getDmstoragepool();
				
				String cimomPrimaryKey = poolEjb.getDmstoragecontroller().getDmPrimaryKey();
				
				// Deletion uses the base service class, whatever the controller type; only the
				// pool refresh below depends on the type.
				StorageConfigurationService scs = new StorageConfigurationService(
						cimomPrimaryKey, 
						credentials, 
						getSessionContext());

				CmdResultExt volResult = scs.deleteVolume(
						volEjb.getCIMObjectPath());

				// A provider failure copies its key, inserts and extra info and stops the loop.
				// The pools of volumes already deleted are still refreshed below.
				if (!volResult.getMsgKey().equalsIgnoreCase("HWN020001I")){
					// deletion failed
					r.setMsgKey(volResult.getMsgKey());
					r.setInserts(volResult.getInserts());
					r.setAdditionalInfo(volResult.getAdditionalInfo());
					break;
				} else {
					// The slot is filled only after the provider confirms the delete. A failure to
					// remove the local entity bean is only traced and does not change the result.
					results[i] = pVolumeDMPKs[i];
					try {
						volEjb.remove();
					} catch (Exception e){
						(BeanBase.getLogHelper()).logTrace(16L, 3, 
								new Object[] { e });
					}
					// Several volumes from one pool add that pool only once, so each pool is
					// refreshed a single time.
					if (!pools.contains(poolEjb)){
						pools.add(poolEjb);
					}
				}
			}
			
			// Each pool is refreshed through the service for its controller type, and that service
			// supplies the pool type it expects to `updateEJB`.
			for (int i = 0; i < pools.size(); i++){
				DMStoragePoolLocal poolEjb = (DMStoragePoolLocal)pools.get(i);
				DMStorageControllerLocal controllerEjb = poolEjb.getDmstoragecontroller();
				String cimomProviderPK = controllerEjb.getDmPrimaryKey();
				
				StorageConfigurationService scs = null;
				
				if (controllerEjb.isOfTypeFAStT()){
					scs = new SSIStorageConfigurationService(
							cimomProviderPK, 
							credentials, 
							getSessionContext());
				}else if (controllerEjb.isOfTypeSVC()){
					scs = new SVCStorageConfigurationService(cimomProviderPK, credentials, getSessionContext());
				}else if (controllerEjb.isOfTypeESS()){
					scs = new ESSStorageConfigurationService(
							cimomProviderPK, 
							credentials, 
							getSessionContext());
				}

				// also update pool EJB
				CmdResultExt poolResult = scs.updateEJB(
						poolEjb, 
						scs.poolType);

				// A refresh failure does not change the main key; it appends three entries to the
				// extra info: the key, the joined inserts and the joined extra info. Two existing
				// entries become five.
				if (!poolResult.getMsgKey().equalsIgnoreCase("HWN020001I")){
					String[] additionalInfoOld = r.getAdditionalInfo();
					int len = additionalInfoOld.length;
					
					String[] additionalInfoNew = new String[len + 3];
					
					for (int j = 0; j < len; j++){
						additionalInfoNew[j] = additionalInfoOld[j];
					}
					
					additionalInfoNew[len] = poolResult.getMsgKey();
					additionalInfoNew[len + 1] = Utilities.stringArrayToString(poolResult.getInserts());
					additionalInfoNew[len + 2] = Utilities.stringArrayToString(poolResult.getAdditionalInfo());
					
					r.setAdditionalInfo(additionalInfoNew);
				}
			}

			// The value is set only on the normal path; the catch below returns without it.
			r.setValue(results);
			
			// The message is logged at level 1 for the success key and level 4 for anything else,
			// such as a delete failure copied from the provider.
			if (r.getMsgKey().equalsIgnoreCase("HWN020001I")){
				(BeanBase.getLogHelper()).logMessage(1L, 5, r.getMsgKey(), r.getInserts());
			}else{
				(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
			}

			(BeanBase.getLogHelper()).logTrace(4L, 2, 
					new Object[] { this, method });

			return r;
		} catch (Exception ex) {
			// Any exception in either phase gives `HWN021503E` with the inserts already on `r`.
			r.setMsgKey("HWN021503E");	
			(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
	    	if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(8L)){
		    	(BeanBase.getLogHelper()).logTrace(8L, 3, new Object[] { ex });
	    	}
	    	if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, method });
	    	}
	    
	    	return r;
		}		
	}
	
	/**
	 * Maps one volume to one or more host WWPNs, index-aligned with `pHostName` and
	 * `pDeviceNumbers`. It maps the first WWPN, then each remaining WWPN not already in the
	 * running mapping table, refreshes host info for hosts created or updated, and refreshes the
	 * volume entity. The value is the service's table keyed by WWPN. The result reports any mapped
	 * WWPNs that were not in the request.
	 */
	public HashtableResultExt assignAccess(
						String pVolumeDMPK, 
						String[] pFibreChannelEJBPKs,  
						String[] pDeviceNumbers, 
						String[] pHostWWPNs, 
						int pHostType, 
						String pHostName[],
			            int pProtocol,
						int [] pActivities) {
						
		final String method = "assignAccess";
		HashtableResultExt r = new HashtableResultExt();

		BeanBase.getLogHelper().logTrace(4L, 1, 
				new Object[] { this, method, 
				"volumeDMPK: " + pVolumeDMPK, 
				"fcPortEJBPKs: " + Utilities.stringArrayToString(pFibreChannelEJBPKs), 
				"deviceNumber: " + Utilities.stringArrayToString(pDeviceNumbers),  
				"hostWWWPNs: " + Utilities.stringArrayToString(pHostWWPNs), 
				"hostType: " + pHostType, 
				"hostName: " + Utilities.stringArrayToString(pHostName),  
				"protocol: " + pProtocol, 
				"activities: " + Utilities.intArrayToString(pActivities)});
		
		this.prepareEntryMessage(r, method, new String[]{"volumeDMPK: " + pVolumeDMPK + "; fcPortEJBPKs: " 
				+ Utilities.stringArrayToString(pFibreChannelEJBPKs) + "; deviceNumber: " 
				+ Utilities.stringArrayToString(pDeviceNumbers) + "; hostWWWPNs: " 
				+ Utilities.stringArrayToString(pHostWWPNs) + "; hostType: " 
				+ pHostType + "; hostName: " 
				+ Utilities.stringArrayToString(pHostName)  
				+ "; protocol: " + pProtocol + "; activities: " 
				+ Utilities.intArrayToString(pActivities)});
		
		BeanBase.getLogHelper().logMessage(1L, 5, r.getMsgKey(), r.getInserts());		

		
		// Validation order is volume key, WWPNs, host names, device-number count, host type, and
		// host-name count; the first failure leaves its key on `r`.
		if (!this.validateParameter(r, pVolumeDMPK, pFibreChannelEJBPKs, pHostWWPNs, pDeviceNumbers, pActivities, pHostType, pHostName)){
			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, "assignAccess" });
			}
			
			return r;
		}
		
		DMVolumeLocal volEjb = this.validateVolumeEjbExistance(
				pVolumeDMPK, 
				r);

		if (volEjb == null){
			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, "assignAccess" });
			}
			
			return r;
		}
		// The controller key is kept for the host info collection that runs after the mappings.
		String cimomPK = volEjb.getDmstoragepool().getDmstoragecontroller().getDmPrimaryKey();
		
		// find FC ports given their PKs and convert to CIMObjectPaths
		String[] fcPorts = null;
		// Every FC port key must resolve, and the first unknown one returns with `HWN021504E`. The
		// port paths are collected in request order; a null key array passes through as null.
		if (pFibreChannelEJBPKs != null){
			fcPorts = new String[pFibreChannelEJBPKs.length];
			for (int i = 0; i < pFibreChannelEJBPKs.length; i++){
				DMFCPortLocal fcPortEjb = this.validateFCPortEjbExistance(
						pFibreChannelEJBPKs[i], 
						r);
	
				if (fcPortEjb != null){
					fcPorts[i] = fcPortEjb.getCimObjectPath();
				} else {
					if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
						(BeanBase.getLogHelper()).logTrace(4L, 2, 
								new Object[] { this, "assignAccess" });
					}
					
					return r;
				}
			}
		}

		Credentials credentials = createCredentials(r);
		if (credentials == null){
			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, "assignAccess" });
			}
			
			return r;
		}
		
		try{
			
			DMStorageControllerLocal controllerEjb = volEjb.getDmstoragepool().getDmstoragecontroller();
			String storageControllerPK = controllerEjb.getDmPrimaryKey();

			StorageConfigurationService scs = null;

			// The controller type picks the service; any other type throws here and ends in the
			// catch with `HWN021503E` and the exception text as extra info.
			if (controllerEjb.isOfTypeFAStT()){
				scs = new SSIStorageConfigurationService(storageControllerPK, credentials, getSessionContext());
			}else if (controllerEjb.isOfTypeSVC()){
				scs = new SVCStorageConfigurationService(storageControllerPK, credentials, getSessionContext());
			}else if (controllerEjb.isOfTypeESS()){
				scs = new ESSStorageConfigurationService(storageControllerPK, credentials, getSessionContext());
				// Only for ESS controllers, a host type of 2 is replaced by -1 before any mapping
				// call.
				if (pHostType == 2){
					pHostType = -1;
				}
			} else {
				throw new Exception("Could not retrieve StorageController type");
			}

			// An empty table serves as the prior results for the first mapping call; later calls
			// get the table returned by the previous one.
			Hashtable wwpnPortCmpn = new Hashtable();
			Object vecOfResults = null;
			CIMObjectPath cimVolume = volEjb.getCIMObjectPath();
			
			// Without device numbers, an array of nulls sized to the WWPNs keeps the `[i]`
			// indexing below valid.
			if (pDeviceNumbers == null || pDeviceNumbers.length == 0) {	
				pDeviceNumbers = new String[pHostWWPNs.length];
				for (int i = 0; i < pHostWWPNs.length; i++){
					pDeviceNumbers[i] = null;
				}
			}
			
			Set hostPKs = new HashSet();
			HashtableResultExt assignError = null;

			// Only the first WWPN is mapped here. A failure returns the service's result as is,
			// and the finally block then logs it.
			HashtableResultExt volResult = scs.mapVolumeToHost(
					cimVolume,
					pHostWWPNs[0],
					fcPorts,
					pDeviceNumbers[0],	// request device number
					pHostType,
					pHostName[0],
					pProtocol,
					pActivities,
					wwpnPortCmpn,			// old results
					hostPKs);				// for tracking host objects created or updated
			
			if (!volResult.getMsgKey().equals("HWN020001I")){
				if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, 
							new Object[] { this, "assignAccess" });
				}
				
				r = volResult;
				return r;
			}
			
			vecOfResults= volResult.getValue();

			// Each further WWPN is skipped if it already appears, ignoring case, as a key in the
			// current table. For example, with [A, B, C] where mapping A produced keys A and B, B
			// is skipped and only C is mapped.
			if (pHostWWPNs.length > 1){
				if (vecOfResults != null){
					for (int i = 1; i < pHostWWPNs.length; i++){
						// getting all values
						boolean rtn = false;
						Iterator it = (Iterator) ((Hashtable) vecOfResults).keys();

						while (it.hasNext()) {
							if (pHostWWPNs[i].equalsIgnoreCase(it.next().toString())) {
								rtn = true;
								break;
							}
						}
						
						
						// Only continue if the wwpn does not already exist
						if (rtn == false) {
							
							volResult = scs.mapVolumeToHost(
									cimVolume,
									pHostWWPNs[i],
									fcPorts,
									pDeviceNumbers[i],
									pHostType,
									pHostName[i],
									pProtocol,
									pActivities,
									((Hashtable) vecOfResults),
									hostPKs);
							
							// The first failing WWPN stops the loop. Its result is kept in
							// `assignError` and returned after the host info and volume refresh
							// below.
							if (!volResult.getMsgKey().equals("HWN020001I")){
								assignError = volResult;
								break;
							}
							
							// The table from each successful call becomes the prior results for
							// the next WWPN.
							vecOfResults = volResult.getValue();
						}
					}
				}
			}

			// Start host collector as part of the assign access command

			Vector hostPKsNew = new Vector(hostPKs);	
			//Collect host info data
			if (hostPKsNew.size() > 0){
				// load host package attributes
				DMHostInfoLocalHome dmHostInfoHome = (DMHostInfoLocalHome)BeanBase.getHome("DMHostInfo");
				BaseEntityLocalHome baseEntityHome = (BaseEntityLocalHome)BeanBase.getHome("BaseEntity");
				DMReferenceLocalHome referenceHome = (DMReferenceLocalHome)BeanBase.getHome("DMReference");

				HostInfoCollector hostInfoCollector = new HostInfoCollector(dmHostInfoHome, baseEntityHome, referenceHome);
				CmdResult localResult = hostInfoCollector.collectHostInformation(cimomPK, hostPKsNew);
				
				// A collection failure is only traced, except when the latest mapping result has
				// key `HWN021514E`. That key is then switched to `HWN021546I`, and the collector's
				// key becomes a fourth insert after the first three existing ones.
				if (localResult.getMsgKey().equals("HWN020001I")){;
				}else{
					(BeanBase.getLogHelper()).logTrace(8L, 4, 
							new Object[] { this, method, "Error in host info data update for device " + cimomPK});
					
					if (volResult.getMsgKey().equals("HWN021514E")){
						volResult.setMsgKey("HWN021546I");
						String[] arrayObj = volResult.getInserts();
						volResult.setInserts(new String[] { arrayObj[0], arrayObj[1], arrayObj[2], localResult.getMsgKey() });
					}
				}
			}
			
			// `r` becomes the latest mapping result, which is the failing one when `assignError`
			// is set.
			r = volResult;
			
			// also update the volume EJB
			CmdResultExt updateResult = scs.updateVolumeEJB(volEjb);

			if (assignError != null){
				r = assignError;
				if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, 
							new Object[] { this, "assignAccess" });
				}
				return r;
			}

			// A refresh failure replaces the key, inserts and extra info, but the mapping table
			// stays as the value.
			if (!updateResult.getMsgKey().equals("HWN020001I")){
				r.setMsgKey(updateResult.getMsgKey());
				r.setInserts(updateResult.getInserts());
				r.setAdditionalInfo(updateResult.getAdditionalInfo());
				if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, 
							new Object[] { this, "assignAccess" });
				}
				return r;
			}
			
			String rtnSuccessfulAssigned[] = null;
			// Sized to every WWPN now in the table, including ones mapped before this call.
			String rtnFullWWNList[] = new String[r.getValue().size()];
						
			int countAssigned = 0;
			int countFull = 0;
			
			// For example, 5 table keys and 3 requested WWPNs give 2. The loop below copies all 5
			// keys into the full list and the 2 not requested into `rtnSuccessfulAssigned`. A
			// count of 0 or less skips the loop entirely.
			int numAssigned = r.getValue().size() - pHostWWPNs.length;
			if (numAssigned > 0)
				rtnSuccessfulAssigned = new String[numAssigned];
			
			if (numAssigned > 0){
				// Get List of already assigned hosts and return them	
				Iterator it = (Iterator) r.getValue().keys();
				
	            while (it.hasNext()) {
	            	String strWWPN = it.next().toString();
					rtnFullWWNList[countFull] = strWWPN;
					countFull++;
	            	boolean found = false;
	            	for (int i = 0; i < pHostWWPNs.length; i++){
	            		if (strWWPN.equalsIgnoreCase(pHostWWPNs[i])){
	            			found = true;
	            			break;
	            		}
	            	}
	            	
	            	if (found == false){
	            		rtnSuccessfulAssigned[countAssigned] = strWWPN;
	            		countAssigned++;
	            	}
				}
			}
			
			// The inserts become the method name and keep the success key unless unrequested WWPNs
			// were found below.
			r.setInserts(new String[] { "assignAccess" });
			
			// report WWPNs that were assigned but not requested
			if (rtnSuccessfulAssigned != null && 
				rtnSuccessfulAssigned.length > 0){
				// `HWN021526I` reports the unrequested WWPNs and the full list as two joined
				// strings.
				r.setMsgKey("HWN021526I");
				r.setInserts(new String[] { Utilities.stringArrayToString(rtnSuccessfulAssigned), Utilities.stringArrayToString(rtnFullWWNList) });
			}

			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, "assignAccess" });
			}
			
			return r;		
		}catch (Exception ex) { 
	    	r.setMsgKey("HWN021503E");	
	    	// The exception text goes into the extra info, while the inserts stay as the last step
	    	// left them.
	    	r.setAdditionalInfo(new String[] { ex.toString() });

	    	if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(8L)){
		    	(BeanBase.getLogHelper()).logTrace(8L, 3, new Object[] { ex });
	    	}
	    	
	    	if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, "assignAccess" });
	    	}
	    	
	    	return r;
		} finally {
			// Picks the log level from the key's last letter: "E" gives 4, "W" gives 2, and
			// anything else gives 1. Because this block returns `r`, it replaces the return of
			// every path that entered the try, so each such path logs exactly once here.
			// Validation failures before the try are not logged here.
			long level = r.getMsgKey().endsWith("W") ? 2L : 1L;
			level = r.getMsgKey().endsWith("E") ? 4L : level;
			(BeanBase.getLogHelper()).logMessage(level, 5, r.getMsgKey(), r.getInserts());
			return r;
		}
	}
	
	/**
	 * Same as the full overload, with one generated name per WWPN. `pHostWWPNs` must be non-null
	 * here, because its length is read before any validation runs.
	 */
	public HashtableResultExt assignAccess(
			String pVolumeDMPK,
			String[] pFibreChannelEJBPKs, 
			String[] pDeviceNumbers, 
			String[] pHostWWPNs,
			int pHostType, 
            int pProtocol,
			int[] pActivities) {
		
		// generates a unique numeric host name for each WWPN
		return assignAccess(
				pVolumeDMPK, 
				pFibreChannelEJBPKs, 
				pDeviceNumbers, 
				pHostWWPNs, 
				pHostType, 
				Utilities.generateArrayOfUniqueNumericStrings(7, pHostWWPNs.length), 
				pProtocol, 
				pActivities);
	}
	
	/**
	 * Revokes access to one volume for the given WWPNs by delegating to the service for the
	 * volume's controller type. The result object comes from that service, so its value and extra
	 * info are whatever the service set.
	 */
	public StringArrayResultExt removeAccess(String pVolumeDMPK, String[] pWWPNs) {
		
		final String method = "removeAccess";
		StringArrayResultExt r = new StringArrayResultExt();
		
		BeanBase.getLogHelper().logTrace(4L, 1, 
				new Object[] { this, method, 
				"volumeDMPK: " + pVolumeDMPK, 
				"hostWWPNs: " + Utilities.stringArrayToString(pWWPNs) });
		
		this.prepareEntryMessage(r, method, 
				new String[]{"VolumeDMPK: " + pVolumeDMPK 
				+ "; HostWWPN: " + Utilities.stringArrayToString(pWWPNs)});
		BeanBase.getLogHelper().logMessage(1L, 5, r.getMsgKey(), r.getInserts());		
		
		// Requires a non-empty volume key and at least one WWPN, using the same check as
		// `assignAccess`.
		if (!this.validateParameter(r, pVolumeDMPK, pWWPNs)){
			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, method });
			}
			
			return r;
		}
		
		DMVolumeLocal volEjb = this.validateVolumeEjbExistance(
				pVolumeDMPK, 
				r);

		if (volEjb == null){
			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, method });
			}
			
			return r;
		}

		Credentials credentials = createCredentials(r);
		if (credentials == null){
			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, method });
			}
			
			return r;
		}

		try{
			DMStorageControllerLocal controllerEjb = volEjb.getDmstoragepool().getDmstoragecontroller();
			String storageControllerPK = controllerEjb.getDmPrimaryKey();

			StorageConfigurationService scs = null;

			if (controllerEjb.isOfTypeFAStT()){
				scs = new SSIStorageConfigurationService(storageControllerPK, credentials, getSessionContext());
			}else if (controllerEjb.isOfTypeSVC()){
				scs = new SVCStorageConfigurationService(storageControllerPK, credentials, getSessionContext());
			}else if (controllerEjb.isOfTypeESS()){
				scs = new ESSStorageConfigurationService(storageControllerPK, credentials, getSessionContext());
			} else {
				// An unrecognized controller type throws into the catch, which returns
				// `HWN021503E`.
				throw new Exception("Could not retrieve StorageController type");
			}

			// The service's result replaces `r`, and the bean passes itself to the service.
			r = scs.removeAccess(volEjb, pWWPNs, this);

			if (r.getMsgKey().equalsIgnoreCase("HWN020001I")){
				// Only on success are the inserts overwritten with the method name; a failure
				// keeps the service's inserts.
				r.setInserts(new String[] { "removeAccess" });
			}
			
			(BeanBase.getLogHelper()).logMessage(1L, 5, r.getMsgKey(), r.getInserts());

			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, "removeAccess" });
			}
			
			return r;		
		}catch (Exception ex) { 
	    	r.setMsgKey("HWN021503E");
	    	(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
	    	if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(8L)){
		    	(BeanBase.getLogHelper()).logTrace(8L, 3, new Object[] { ex });
	    	}
	    	if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, "removeAccess" });
	    	}
	    	
	    	return r;
		}
	}
		
	/**
	 * Returns a table keyed by volume key whose values are each volume's WWPN table from the
	 * provider. Volumes are queried in order, and the first failure clears the value and stops.
	 * `pFilters` is only logged here.
	 */
	public HashtableResultExt getAssignedWWPNs(String[] pVolumeDMPKs, Map pFilters) {
		
		Hashtable volWWPNs = new Hashtable();
		HashtableResultExt r = new HashtableResultExt();

		HashtableResultExt result = new HashtableResultExt();
		final String method = "getAssignedWWPNs";
	
		BeanBase.getLogHelper().logTrace(4L, 1, 
				new Object[] { this, method, 
				"volumeDMPKs: " + Utilities.stringArrayToString(pVolumeDMPKs), 
				"filters: " + pFilters});
		
		this.prepareEntryMessage(result, method, 
				new String[]{method, 
				"volumeDMPKs: " + Utilities.stringArrayToString(pVolumeDMPKs), 
				"filters: " + pFilters});
		
		(BeanBase.getLogHelper()).logMessage(1L, 5, result.getMsgKey(), result.getInserts());		

		if (!this.validateParameter(result, pVolumeDMPKs)){
			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, method, "Result: " + result.getMsgKey() });
			}
			
			return result;
		}
		
		// Credentials are built once and reused for every volume.
		Credentials credentials = createCredentials(result);
		if (credentials == null){
			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, method, "Result: " + result.getMsgKey() });
			}
			return result;
		}

		// The try sits inside the loop, so an exception for one volume sets `HWN021503E`, clears
		// the value and stops further volumes.
		for (int i = 0; i < pVolumeDMPKs.length; i++){
			try{
				DMVolumeLocal volEjb = this.validateVolumeEjbExistance(
						pVolumeDMPKs[i], 
						result);
	
				// An unknown volume key returns at once with `HWN021504E`, discarding tables
				// gathered for earlier volumes.
				if (volEjb == null){
					if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
						(BeanBase.getLogHelper()).logTrace(4L, 2, 
								new Object[] { this, method, "Result: " + result.getMsgKey() });
					}
					
					return result;
				}

				CIMObjectPath cimVolume = volEjb.getCIMObjectPath();

				String storageControllerPK = volEjb.getDmstoragepool().getDmstoragecontroller().getDmPrimaryKey();
	
				StorageConfigurationService scs = new StorageConfigurationService(
						storageControllerPK, 
						credentials, 
						getSessionContext());
	
				// Uses the base service class for every controller type.
				HashtableResultExt volResult = scs.getMappedWWPNs(cimVolume);
	
				if (volResult.getMsgKey().equalsIgnoreCase("HWN020001I")){
					volWWPNs.put(pVolumeDMPKs[i], volResult.getValue());
	
					// The success key and the full table are set only when the last volume
					// succeeds. A success on an earlier index only adds that volume's entry.
					if (i == pVolumeDMPKs.length - 1){
						result.setMsgKey("HWN020001I");
						result.setValue(volWWPNs);
						result.setInserts(new String[] { "getAssignedWWPNs" });
						(BeanBase.getLogHelper()).logMessage(1L, 5, result.getMsgKey(), result.getInserts());		
					}
				} else if (volResult.getMsgKey().equalsIgnoreCase("HWN020000I")){
					// A provider answer of `HWN020000I` counts as a volume with no mappings and
					// gets an empty table instead of an error.
					volWWPNs.put(pVolumeDMPKs[i], new Hashtable());
	
					if (i == pVolumeDMPKs.length - 1){
						result.setMsgKey("HWN020001I");
						result.setValue(volWWPNs);
						result.setInserts(new String[] { "getAssignedWWPNs" });
						(BeanBase.getLogHelper()).logMessage(1L, 5, result.getMsgKey(), result.getInserts());		
					}
				} else {
					// query failed
					result.setMsgKey(volResult.getMsgKey());
					result.setValue(null);
					result.setInserts(new String[] { "" });
					break;
				}
			}catch (Exception ex) { 
				result.setMsgKey("HWN021503E");
		    	result.setValue(null);
		    	result.setInserts(new String[] { "" });
		    	(BeanBase.getLogHelper()).logMessage(4L, 5, result.getMsgKey(), result.getInserts());
	    		if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(8L)){
		    		(BeanBase.getLogHelper()).logTrace(8L, 3, new Object[] { new EJBException(ex.getMessage()) });
	    		}
		    	ex.printStackTrace(System.err);
		    	break;
			}		
		}

		if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
			(BeanBase.getLogHelper()).logTrace(4L, 2, 
					new Object[] { this, method, "Result: " + result.getMsgKey() });
		}
		
		// If the loop finishes normally, `result` holds success and the full table, since success
		// is then set at the last index.
		return result;
	}


	/* Method: getSupportedVolumeSizeRange
	 * returns the range of supported volume sizes.
	 */
	 public LongArrayResultExt getSupportedVolumeSizeRange (
			String pDeviceDMPK,
			int pHostType, 
            int pProtocol,
			int activity) {
	 	// Queries the provider through the base service with the CIM paths of both the pool and
	 	// its controller. The service's own result object is returned, so on success the entry
	 	// inserts set here are replaced. `createVolumes` reads element 1 of this array as the size
	 	// limit.
	 	LongArrayResultExt r = new LongArrayResultExt();
	 	// The entry key stays on `r` only if no later step replaces it; the lookup and credential
	 	// helpers overwrite it on failure.
	 	r.setMsgKey("HWN020000I");
		r.setInserts(new String[] { getCaller()
		, "getSupportedVolumeSizeRange "
		, " PoolPK :"+ pDeviceDMPK} ); 
		
		if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
			(BeanBase.getLogHelper()).logTrace(4L, 1, 
					new Object[] { this, "getSupportedVolumeSizeRange",
							pDeviceDMPK,
							new Integer(pHostType),
							new Integer(pProtocol),
							new Integer(activity)});
		}
	    
	    (BeanBase.getLogHelper()).logMessage(1L, 5, r.getMsgKey(), r.getInserts());		

	    try {
	    		
	    	// validate pool ejb
	    	DMStoragePoolLocal poolEjb = this.validateStoragePoolEjbExistance(
	    			pDeviceDMPK, 
					r);
	    	// An unknown pool returns with `HWN021504E` and no value.
	    	if (poolEjb == null){
	    		if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, 
							new Object[] { this, "getSupportedVolumeSizeRange", "Result: " + r.getMsgKey() });
				}
				return r;
	    	}
	    		    	
	    	Credentials credentials = createCredentials(r);
			if (credentials == null){
				if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
					(BeanBase.getLogHelper()).logTrace(4L, 2, 
							new Object[] { this, "getSupportedVolumeSizeRange", "Result: " + r.getMsgKey() });
				}
				return r;
			}
	    	DMStorageControllerLocal controllerEjb = poolEjb.getDmstoragecontroller();
	    	String cimomProviderPK = controllerEjb.getDmPrimaryKey();
	    	
	    	StorageConfigurationService scs = new StorageConfigurationService(
					cimomProviderPK, 
					credentials, 
					getSessionContext());
	    	
	    	r = scs.getSupportedVolumeSizeRange(
	    			poolEjb.getCIMObjectPath(),
	    			controllerEjb.getCIMObjectPath(),
	    			pHostType,
					pProtocol,
					activity);
	    	
			 // Only on success are the inserts replaced by the method name and a second message
			 // logged.
			 if("HWN020001I".equals(r.getMsgKey())){
			 	r.setInserts(new String[]{"getSupportedVolumeSizeRange"});
			 	(BeanBase.getLogHelper()).logMessage(1L, 5, r.getMsgKey(), r.getInserts());
			 }
			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, 
						new Object[] { this, "getSupportedVolumeSizeRange", "Result: " + r.getMsgKey() });
			}		
	    } catch (Exception ex) { 
	    	// On an exception the value is null, so callers must check the key before reading the
	    	// range, as both `createVolumes` overloads do.
	    	r.setMsgKey("HWN021503E");
	    	r.setValue(null);
	    	r.setInserts(new String[] { "" });
	    	r.setAdditionalInfo(new String[] { ex.toString() });
	    	(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
    		if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(8L)){
	    		(BeanBase.getLogHelper()).logTrace(8L, 3, new Object[] { new EJBException(ex.getMessage()) });
	    	}
		}
		return r;
	 }
	  
	/**
	 * Retrieve the EJB for a given Volume Local PK
	 * 
	 * Log a message if EJB can't be retrieved and append error to result object
	 * 
	 * @param volumeDMPK	String representing pk of the volume
	 * @param r CmdResultExt object to append result/error
	 * @return VolumeLocal 
	 */
	private DMVolumeLocal validateVolumeEjbExistance(String volumeDMPK, CmdResultExt r) {

		// A null key skips the lookup and falls into the null check below, so it gets the same
		// `HWN021504E` as an unknown key, with a null insert.
		DMVolumeLocalHome volHome = null;
		DMVolumeLocal volEjb = null;
		
		if (volumeDMPK != null){
		    try{
		    	// get home for the volume EJB
				volHome = (DMVolumeLocalHome)BeanBase.getHome("DMVolume");
		
				// get the volume EJB
				volEjb = volHome.findByPrimaryKey(volumeDMPK);
		    }catch (Exception ex) { 
		    	// A lookup exception, including a finder that finds nothing, sets the error and
		    	// returns null before the check below.
		    	r.setMsgKey("HWN021504E");
		    	r.setInserts(new String[] { volumeDMPK });
		    
		    	r.setAdditionalInfo(new String[] { volumeDMPK });
		    	(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
	    		if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(8L)){
		    		(BeanBase.getLogHelper()).logTrace(8L, 3, new Object[] { ex });
	    		}
		    	return null;
			}
		}
		
		if (volEjb == null){
			r.setMsgKey("HWN021504E");
			r.setInserts(new String[] { volumeDMPK });
			r.setAdditionalInfo(new String[] { volumeDMPK });
			(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
		}
		
		return volEjb;
	}
	
	/**
	 * Retrieve the EJB for a given StoragePool Local PK
	 * 
	 * Log a message if EJB can't be retrieved and append error to result object
	 * 
	 * @param poolPK	String representing pk of the pool
	 * @param r CmdResultExt object to append result/error
	 * @return StoragePoolLocal 
	 */	
	private DMStoragePoolLocal validateStoragePoolEjbExistance(String poolPK, CmdResultExt r) {

		// Follows the same three outcomes as the volume lookup: null key, lookup exception and
		// found entity; only the entity home differs.
		DMStoragePoolLocalHome poolHome = null;
		DMStoragePoolLocal poolEjb = null;
		
		if (poolPK != null){
			try{
				// get home for the pool EJB
				poolHome = (DMStoragePoolLocalHome)BeanBase.getHome("DMStoragePool");
				
				// get the pool EJB
				poolEjb = poolHome.findByPrimaryKey(poolPK);
		    }catch (Exception ex) { 
		    	r.setMsgKey("HWN021504E");
		    	r.setInserts(new String[] { poolPK });
		    
		    	r.setAdditionalInfo(new String[] { poolPK });
		    	(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
	    		if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(8L)){
		    		(BeanBase.getLogHelper()).logTrace(8L, 3, new Object[] { ex });
	    		}
		    	return null;
		    }
		}
		
		if (poolEjb == null){
			r.setMsgKey("HWN021504E");
			r.setInserts(new String[] { poolPK });
			r.setAdditionalInfo(new String[] { poolPK });
			(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
		}
		
		return poolEjb;
	}
	
	/**
	 * Retrieve the EJB for a given FC Port Local PK
	 * 
	 * Log a message if EJB can't be retrieved and append error to result object
	 * 
	 * @param fcPortPK	String representing pk of the FC Port
	 * @param r CmdResultExt object to append result/error
	 * @return DMFCPortLocal 
	 */	
	private DMFCPortLocal validateFCPortEjbExistance(String fcPortPK, CmdResultExt r) {
		// Follows the same pattern for FC ports; on failure `assignAccess` returns at once, before
		// any mapping call.
		DMFCPortLocalHome fcPortHome = null;
		DMFCPortLocal fcPortEjb = null;
		
		if (fcPortPK != null){
			try{
				// get home for the FC port EJB
				fcPortHome = (DMFCPortLocalHome)BeanBase.getHome("DMFCPort");
				
				// get the FC port EJB
				fcPortEjb = fcPortHome.findByPrimaryKey(fcPortPK);
		    }catch (Exception ex) {
		    	r.setMsgKey("HWN021504E");
		    	r.setInserts(new String[] { fcPortPK });
		    
		    	r.setAdditionalInfo(new String[] { fcPortPK });
		    	(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
	    		if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(8L)){
		    		(BeanBase.getLogHelper()).logTrace(8L, 3, new Object[] { ex });
	    		}
		    	return null;
		    }
		}
		
		if (fcPortEjb == null){
			r.setMsgKey("HWN021504E");
			r.setInserts(new String[] { fcPortPK });
			r.setAdditionalInfo(new String[] { fcPortPK });
			(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
		}
		
		return fcPortEjb;
	}

	/**
	 * Fills a new `Credentials` object through `BeanBase.getCredentials`. Any exception sets
	 * `HWN021503E` on `r`, keeping its inserts, and returns null; every caller checks for null and
	 * returns `r` as it stands.
	 */
	private Credentials createCredentials(CmdResultExt r) {
		Credentials credentials = null;
		
		try{
			credentials = new Credentials();
			BeanBase.getCredentials(credentials);
	    } catch (Exception ex) { 
	    	r.setMsgKey("HWN021503E");
	    	(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());
    		if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(8L)){
	    		(BeanBase.getLogHelper()).logTrace(8L, 3, new Object[] { ex });
    		}
	    	return null;
		}

		return credentials;
	}
	
	/**
	 * Runs the base volume and WWPN checks, then checks host names, device-number count, host type
	 * range and host-name count. The first failing check sets its key and returns false.
	 * Reassigning a parameter inside this method has no effect on the caller's variables.
	 */
	private boolean validateParameter(CmdResult r, 
			String pVolumeDMPK,				// String representing pk of the volume
			String[] pFibreChannelEJBPKs,  
			String[] pHostWWPNs,
			String[] pDeviceNumbers,
			int [] pActivities,
			int pHostType,
			String pHostName[]) {
		
		if(!(this.validateParameter(r, pVolumeDMPK, pHostWWPNs))){
			return false;
		}
		
		// Host names are required: a null or empty array gives `HWN020002E` naming `hostNames`.
		if (pHostName == null || pHostName.length == 0){
			r.setMsgKey("HWN020002E");
			r.setInserts(new String[] { "hostNames" });
			(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());

			return false;
		}
		
		if (pDeviceNumbers != null){
			if (pDeviceNumbers.length == 0){
				pDeviceNumbers = null;
			}else if (pDeviceNumbers.length != pHostWWPNs.length){
				r.setMsgKey("HWN021524E");	
				r.setInserts(new String[] { "deviceNumbers" + ", " + "hostWWPNs" });
				(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());

				return false;
			}
		}		

		// The host type must lie in 0 to 18 inclusive, so 19 or -1 gives `HWN020003E`.
		if(pHostType < 0 || pHostType > 18){
			r.setMsgKey("HWN020003E");
			r.setInserts(new String[] { "hostType" });
			(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());

			return false;
		}
		
		if (pActivities == null || pActivities.length == 0){
			pActivities = new int[] { 4, 5 };
		}
		
		if (pFibreChannelEJBPKs != null){
			if (pFibreChannelEJBPKs.length == 0){
				pFibreChannelEJBPKs = null;
			}
		}
		
		// Each WWPN needs exactly one host name, because `assignAccess` reads `pHostName[i]` for
		// every WWPN index.
		if(pHostName.length != pHostWWPNs.length){
			r.setMsgKey("HWN021524E");	
			r.setInserts(new String[] { "hostNames" + ", " + "hostWWPNs" });
			(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());

			return false;
		}

		return true ;
	}
	
	/**
	 * Runs the same checks as the overload above, minus the host-name checks.
	 */
	private boolean validateParameter(CmdResult r, 
			String pVolumeDMPK,				// String representing pk of the volume
			String[] pFibreChannelEJBPKs,  
			String[] pHostWWPNs,
			String[] pDeviceNumbers,
			int [] pActivities,
			int pHostType) {
		
		if(!(this.validateParameter(r, pVolumeDMPK, pHostWWPNs))){
			return false;
		}
		
		if (pDeviceNumbers != null){
			if (pDeviceNumbers.length == 0){
				pDeviceNumbers = null;
			}else if (pDeviceNumbers.length != pHostWWPNs.length){
				r.setMsgKey("HWN021524E");	
				r.setInserts(new String[] { "deviceNumbers" + ", " + "hostWWPNs" });
				(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());

				return false;
			}
		}		

		if(pHostType < 0 || pHostType > 18){
			r.setMsgKey("HWN020003E");
			r.setInserts(new String[] { "hostType" });
			(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());

			return false;
		}
		
		if (pActivities == null || pActivities.length == 0){
			pActivities = new int[] { 4, 5 };
		}
		
		if (pFibreChannelEJBPKs != null){
			if (pFibreChannelEJBPKs.length == 0){
				pFibreChannelEJBPKs = null;
			}
		}
		
		return true ;
	}
	
	/**
	 * Validate input parameters 
	 * @param r CmdResultExt object to append result/error
	 * @param volumeDMPK			ID of the volumes 
	 * @param hostWWPNs	WWPN of hosts 
	 * 	  
	 */

	private boolean validateParameter(CmdResult r, String volumeDMPK, String[] hostWWPNs){

		// The volume key must be non-null and non-empty; both cases give `HWN020002E` naming
		// `volumeDMPK`.
		if(volumeDMPK == null || volumeDMPK.length() == 0){
			r.setMsgKey("HWN020002E");
			r.setInserts(new String[] { "volumeDMPK" });
			(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());

			return false;		
		}
		
		// At least one WWPN is required; a null or empty array gives `HWN020002E`.
		if (hostWWPNs == null || hostWWPNs.length == 0){
			r.setMsgKey("HWN020002E");
			r.setInserts(new String[] { "hostWWPNs" });
			(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());

			return false;		
		}
			
		return true ;						 
	}
	
	/**
	 * Validate input parameters 
	 * @param r CmdResultExt object to append result/error
	 * @param volumeDMPKs			ID of the volumes  
	 */
	private boolean validateParameter(CmdResult r, String[] volumeDMPKs){

		// The key array must be non-null with at least one element, or `HWN020002E` names
		// `volumeDMPKs`.
		if(volumeDMPKs == null || volumeDMPKs.length == 0){
			r.setMsgKey("HWN020002E");
			r.setInserts(new String[] { "volumeDMPKs" });
			(BeanBase.getLogHelper()).logMessage(4L, 5, r.getMsgKey(), r.getInserts());

			return false;		
		}
			
		return true ;						 
	}
	
	// host information for the given volumes
	public HashtableResultExt getAssignedHostInfo(String[] pVolumeDMPKs, Map pFilters) {
		// Returns host info for the given volumes, provided host collection is complete on every
		// controller involved and the filters pass the checks. The value is built by the host info
		// home from the keys and filters.
		final String method = "getAssignedHostInfo";
		
		(BeanBase.getLogHelper()).logTrace(4L, 1, new Object[] { this, method, "volumeDMPKs: " + Utilities.stringArrayToString(pVolumeDMPKs), "filters: " + Utilities.hashtableToString((Hashtable) pFilters) });
		
		// The caller principal's name goes into the entry message instead of `getCaller()`.
		String caller = getSessionContext().getCallerPrincipal().getName();
		(BeanBase.getLogHelper()).logMessage(1L, 5, "HWN020000I", new Object[] { caller, "DMStorageConfiguration.getAssignedHostInfo", "VolumeDMPKs: " + Utilities.stringArrayToString(pVolumeDMPKs) + ", Filters: "  + pFilters });
		
		HashtableResultExt r = new HashtableResultExt();
		// The success key is preset, so `checkFilters` only changes it on an error; the check
		// below then decides whether to fetch the value.
		r.setMsgKey("HWN020001I");
		r.setInserts(new String[] { "DMStorageConfiguration.getAssignedHostInfo" });
		
		try {

			// load host package attributes
			DMHostInfoLocalHome dmHostInfoHome = (DMHostInfoLocalHome)BeanBase.getHome("DMHostInfo");

			// An empty or null key array sets `HWN020002E` without any lookups.
			if (pVolumeDMPKs == null || pVolumeDMPKs.length == 0) {
				r.setMsgKey("HWN020002E");
				r.setInserts(new String[] { "pVolumeDMPKs" });
			} else {
				// On false, `r` already holds `HWN021532E`, `HWN020003E` or `HWN021504E` from the
				// completeness check, and no value is fetched.
				if (this.isHostInfoCollectionComplete(pVolumeDMPKs, r)) {
					this.checkFilters(pFilters, r);
					if (r.getMsgKey().equals("HWN020001I")) {
	
						r.setValue(dmHostInfoHome.getVolumeCentricHostInfo(pVolumeDMPKs, pFilters));
						r.setMsgKey("HWN020001I");
					}
				}
			}
		} catch (Exception ex) { 
			// Any exception gives `HWN021503E` with the exception text as the only insert.
			r.setMsgKey("HWN021503E");
			r.setInserts(new String[] { ex.toString() });
			(BeanBase.getLogHelper()).logTrace(8L, 3, new Object[] { ex });
		}

        (BeanBase.getLogHelper()).logMessage(1L, 5, r.getMsgKey(), r.getInserts());

		(BeanBase.getLogHelper()).logTrace(4L, 8, new Object[] { this, method, "volumeDMPKs: " + Utilities.stringArrayToString(pVolumeDMPKs), "filters: " + Utilities.hashtableToString((Hashtable) pFilters) });

		(BeanBase.getLogHelper()).logTrace(4L, 2, 
				new Object[] { this, method, "Result: " + r.getMsgKey() });

		return r;
	}

	// host information for the given storage controller
	public HashtableResultExt getHostInfo(String pStorageControllerPK, Map pFilters, boolean pIncludeVolumes, boolean pPerformExtCollection) {
		// Returns host info for one controller. If collection is incomplete it either runs
		// extended collection first or, when `pPerformExtCollection` is false, refuses with
		// `HWN021532E`. `pIncludeVolumes` is passed through to the host info query.
		final String method = "getHostInfo";
 
		(BeanBase.getLogHelper()).logTrace(4L, 1, new Object[] { this, method, "StorageControllerPK: " + pStorageControllerPK, "filters: " + pFilters, "includeVolumes: " + pIncludeVolumes, "performExtCollection: " + pPerformExtCollection });

	    (BeanBase.getLogHelper()).logMessage(1L, 5, "HWN020000I", new Object[] { getSessionContext().getCallerPrincipal().getName(), "DMStorageConfiguration.getHostInfo", "StorageControllerPK: " + pStorageControllerPK, "filters: " + pFilters, "performExtCollection: " + pPerformExtCollection });

		HashtableResultExt r = new HashtableResultExt();
		// No key is set here; it stays null until an error or `checkFilters` sets one.
		r.setInserts(new String[] { "DMStorageConfiguration.getHostInfo" });
		
		try {

			// load host package attributes
			DMHostInfoLocalHome dmHostInfoHome = (DMHostInfoLocalHome)BeanBase.getHome("DMHostInfo");

			if(pStorageControllerPK == null) {				
				r.setMsgKey("HWN020002E");
				r.setInserts(new String[] { "pStorageControllerPK" });
			} else {
				if (!this.isHostInfoCollectionComplete(pStorageControllerPK)) {
					if (pPerformExtCollection) { 

						// A discovery bean is created for this call to run extended collection for
						// the controller with mode 1. A failed collection sets `HWN021532E` but
						// does not return, so the key check below skips the value.
						DMDiscoveryLocalHome discoveryHome = (DMDiscoveryLocalHome)BeanBase.getHome("DMDiscovery");
		    			
		    			if(!discoveryHome.create().collectExtendedInformation(pStorageControllerPK, 1).getMsgKey().equals("HWN020001I")){
		    				r.setMsgKey("HWN021532E");
		    				r.setInserts(new String[] { pStorageControllerPK });
		    			}
					} else {
						r.setMsgKey("HWN021532E");
						r.setInserts(new String[] { pStorageControllerPK });
						// Leaving here still runs the finally block, which logs and returns the
						// same `r`.
						return r;
					}
				}
				// checkFilters keeps an extended-collection error already on r, even when the
				// filters are null.
				this.checkFilters(pFilters, r);
				if (r.getMsgKey().equals("HWN020001I")) {
					// The host info home fills the value only when no error key is set.
					r.setValue(dmHostInfoHome.getHostCentricHostInfo(pStorageControllerPK, pFilters, pIncludeVolumes));
					r.setMsgKey("HWN020001I");
				}
			}
		} catch (ClassCastException cce) { 
			r.setMsgKey("HWN020003E");
			r.appendInsert(cce.toString());
		} catch (ClassNotFoundException cnf) { 
			r.setMsgKey("HWN021503E");
			r.appendInsert(cnf.toString());
		} catch (NamingException ne) { 
			r.setMsgKey("HWN021503E");
			r.appendInsert(ne.toString());
		} catch (ObjectNotFoundException onf) { 
			r.setMsgKey("HWN021504E");
			r.setInserts(new String[] { pStorageControllerPK });
		} catch (FinderException fe) { 
			r.setMsgKey("HWN021503E");
			r.appendInsert(fe.toString());
		} catch (CreateException ce) { 
			r.setMsgKey("HWN021503E");
			r.appendInsert(ce.toString());
		} catch (RuntimeException re) { 
			r.setMsgKey("HWN021503E");
			r.appendInsert(re.toString());
		} finally {
			(BeanBase.getLogHelper()).logMessage(1L, 5, r.getMsgKey(), r.getInserts());
			(BeanBase.getLogHelper()).logTrace(4L, 2, 
					new Object[] { this, method, "Result: " + r.getMsgKey(), "MsgInserts: " + Utilities.stringArrayToString(r.getInserts()) });
			// Returning from finally discards errors not caught above, and the
			// caller gets r as it stands.
			return r;
        }
	}
	/**
	 * Checks that host information collection is complete for the storage controllers of the given volumes.
	 * @param pVolumeDMPKs the volume PKs
	 * @param r result object receiving the error
	 * @return true if collection is complete for all storage controllers
	 * @throws FinderException
	 * @throws ClassNotFoundException
	 * @throws NamingException
	 */
	private boolean isHostInfoCollectionComplete(String[] pVolumeDMPKs, HashtableResultExt r) 
	throws FinderException, ClassNotFoundException, NamingException {
		
		// Each controller behind the volumes must report both general and host collection
		// complete. A null key, an unknown key or the first incomplete controller sets an error on
		// `r` and returns false.
		DMReferenceLocalHome dmReferenceLocalHome = (DMReferenceLocalHome)BeanBase.getHome("DMReference");
		DMVolumeLocalHome dmVolumeLocalHome = (DMVolumeLocalHome)BeanBase.getHome("DMVolume");
		// Used as a set of controller keys already checked, so two volumes on one controller cause
		// a single reference lookup.
		Map cimomPK = new HashMap();

		for (int i = 0; i < pVolumeDMPKs.length; i++){
			try {
				// A null element is reported with its index, for example "pVolumeDMPKs[1]".
				if (pVolumeDMPKs[i] == null){
					r.setMsgKey("HWN020003E");
					r.setInserts(new String[] { "pVolumeDMPKs" + "[" + i + "]" });
					return false;
				}
				
				DMVolumeLocal dmVolumeLocal = dmVolumeLocalHome.findByPrimaryKey(pVolumeDMPKs[i]);
				DMStorageControllerLocal dmStorageControllerLocal = dmVolumeLocal.getDmstoragepool().getDmstoragecontroller();
				String tmpCimomPK = dmStorageControllerLocal.getDmPrimaryKey();
				
				if(cimomPK.get(tmpCimomPK) != null){
					// this storage controller was already checked
				}else{
					DMReferenceLocal dmReferenceLocal = dmReferenceLocalHome.findByPrimaryKey(tmpCimomPK);
					// Both flags must be true; either one false gives `HWN021532E` naming the
					// controller key.
					if (!dmReferenceLocal.getCollectionComplete() || !dmReferenceLocal.isHostInfoCollectionComplete()) {
						r.setMsgKey("HWN021532E");
						r.setInserts(new String[] { tmpCimomPK });
						return false;
					}
					cimomPK.put(tmpCimomPK, tmpCimomPK);
				}
			} catch (ObjectNotFoundException onfe) {
				// An unknown volume or a missing reference both end here, and the insert is the
				// volume key in either case.
				r.setMsgKey("HWN021504E");
				r.setInserts(new String[] { pVolumeDMPKs[i]});
				return false;
			}			
		}
		
		return true;
	}
	/**
	 * Checks that host information collection is complete for the given storage controller.
	 * @param pStorageControllerPK the storage controller PK
	 * @return true if collection is complete
	 * @throws FinderException
	 * @throws ClassNotFoundException
	 * @throws NamingException
	 */
	private boolean isHostInfoCollectionComplete(String pStorageControllerPK) 
	throws FinderException, ClassNotFoundException, NamingException {

		// A missing reference throws `ObjectNotFoundException` to the caller, which `getHostInfo`
		// maps to `HWN021504E`.
		DMReferenceLocalHome dmReferenceLocalHome = (DMReferenceLocalHome)BeanBase.getHome("DMReference");
		DMReferenceLocal dmReferenceLocal = dmReferenceLocalHome.findByPrimaryKey(pStorageControllerPK);

		return dmReferenceLocal.getCollectionComplete() && dmReferenceLocal.isHostInfoCollectionComplete(); 
	}
	
	/**
	 * Checks the filter names and the types of their values.
	 * @param filters the filters to check
	 * @param r result object receiving the error
	 */
	private void checkFilters(Map filters, HashtableResultExt r) {
		
		// A null map sets the success key only when r holds no key yet.
		if (filters == null) {
			// With no filters, an error already on `r` is kept; only an unset key becomes success.
			if (r.getMsgKey() == null) {
				r.setMsgKey("HWN020001I");
			}
			return;
		} 
		
		String[] filterNames = null;
		
		// Starts the inserts as an empty array when none are set, before any bad filter names are
		// appended.
		if (r.getInserts() == null) {
			r.setInserts(new String[0]);
		}
		
		// Works on a copy, so removing checked names from its key set leaves the caller's map
		// unchanged.
		Hashtable filters2 = new Hashtable(filters);
		
		// Supported names and required value types: WWPN, LUNID and Activities take `String[]`,
		// Granted and Assigned take `Boolean`, and CollectionID takes `String`. The switch index
		// follows this order.
		filterNames = new String[] {
			"WWPN",
			"LUNID",
			"Activities",
			"Granted",
			"CollectionID",
			"Assigned"};

		Object filterValue = null;
		Set set = filters2.keySet();
		
		// iterate through the list of filter names and check values
		for (int i = 0; i < filterNames.length; i++) {
			String s = filterNames[i]; 
			
			// Don't check on null values
			if (set.contains(s)) {
				filterValue = filters2.get(s);
				// Removing each recognized name leaves only unsupported names in the set for the
				// check after the loop.
				set.remove(s);
				
				switch (i) {
					case 0 :
						// A wrong type does not stop the loop, so every bad filter name is
						// appended. For example, WWPN given as a single String adds "WWPN" with
						// `HWN020003E`.
						if (!(filterValue instanceof String[])) {
							r.setMsgKey("HWN020003E");
							r.appendInsert(s);
						}
						break;
					case 1 :
						if (!(filterValue instanceof String[])) {
							r.setMsgKey("HWN020003E");
							r.appendInsert(s);
						}
						break;
					case 2 :
						if (!(filterValue instanceof String[])) {
							r.setMsgKey("HWN020003E");
							r.appendInsert(s);
						}
						break;
					case 3 :
						if (!(filterValue instanceof Boolean)) {
							r.setMsgKey("HWN020003E");
							r.appendInsert(s);
						}
						break;
					case 4 :
						if (!(filterValue instanceof String)) {
							r.setMsgKey("HWN020003E");
							r.appendInsert(s);
						}
						break;
					case 5 :
						if (!(filterValue instanceof Boolean)) {
							r.setMsgKey("HWN020003E");
							r.appendInsert(s);
						}
						break;
				}
			}
		}

		// check if any filter names left that are not supported
		if (!set.isEmpty()) {
			r.setMsgKey("HWN020003E");
			
			Object[] o = set.toArray();

			for (int i = 0; i < o.length; i++) {
				if (o[i] instanceof String) {
					r.appendInsert((String)o[i]);
				} else {
					r.appendInsert(o[i].toString());
				}
			}
		}
		
		// Success is set only when no error was recorded and the caller had not already set a key.
		if (r.getMsgKey() == null) {
			r.setMsgKey("HWN020001I");
		}
	}

	/**
	 * Asks the base service for the host types of a storage system; the service fills `r` in
	 * place. The key is used directly, with no entity lookup, and only a credentials failure
	 * returns early with its own exit trace.
	 */
	public HostTypeArrayResultExt getHostTypes(String pStorageSystemPK) {

		final String method = "getHostTypes";
		HostTypeArrayResultExt r = new HostTypeArrayResultExt();

		(BeanBase.getLogHelper()).logTrace(4L, 1, new Object [] {this , method, "StorageSystemPK: " + pStorageSystemPK });		
		this.prepareEntryMessage(r, method, new String[] { "StorageSystemPK: " + pStorageSystemPK });
		(BeanBase.getLogHelper()).logMessage(1L, 5, r.getMsgKey(), r.getInserts());

		Credentials credentials = createCredentials(r);
		
		if (credentials == null){
			if ((BeanBase.getLogMachine()).getDMTraceLogger().isLoggable(4L)){
				(BeanBase.getLogHelper()).logTrace(4L, 2, new Object [] { this, method });
			}
			return r;
		}

		StorageConfigurationService ss = new StorageConfigurationService(
				pStorageSystemPK, 
				credentials, 
				getSessionContext());
		
		ss.getHostTypes(r);
		return r;
	}
}
