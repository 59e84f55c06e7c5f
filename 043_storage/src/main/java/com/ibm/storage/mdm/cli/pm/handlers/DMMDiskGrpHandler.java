package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.common.DMMessageHandler;
import com.ibm.storage.mdm.cli.common.MetaInstanceComparator;
import com.ibm.storage.mdm.cli.common.MetaInstanceFactory;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Handles DM_MDiskGrp: lists the managed disk groups (storage pools) of an SVC device.
 */
public class DMMDiskGrpHandler extends PMHandler {
	private static final Logger logger = 
		Logger.getLogger("com.ibm.storage.mdm.cli");
	
	//Constructor.
	public DMMDiskGrpHandler(){
		super(DM_MDISKGRP_NAME);
	}

	/**
     * This method returns the managed disk groups of a device.
     * @param mmd
     * @param mc
     * @param filter
     * @param filterIds group names to include; all groups if empty
     * @return instances
     * @throws MetaProcessException
     */
	public MetaInstance[] lsmdiskgrp(MetaMethod mmd, MetaClass mc, Hashtable filter, Object []filterIds)
    throws MetaProcessException {
		// filterIds are matched against ElementName, not PoolID. The result is sorted by MDGName.
		List<MetaInstance> instances = new ArrayList<MetaInstance>();
		try {			
			String deviceName = mmd.getParamByName(DEVICE_ID).getValue();
			
			// Validate device name 
			pmGlobal.validateSvcName(mmd, deviceName);
			
			// convert to DM ID
			String svcID = pmGlobal.convertUserToDevSVCId(mmd, deviceName);
			
			// 1. Get Storage Pool names
			logger.log(Level.FINER, "Loding VolumeSpaces...");
			        	
        	StringArrayResult saResult = pmGlobal.getDmStorageController().getAllStoragePools(svcID);        	
        	DMMessageHandler.interpretCmdResultMessageErr(mmd, saResult);
        	String[] storagepoolNames = saResult.getValue();
        	HashtableResult vsHT = pmGlobal.getDmStorageCatalogProxy().getAttributesFor(storagepoolNames, new String[]{
        			"PoolID", "ElementName", "TotalAvailableSpace"});        	
        	DMMessageHandler.interpretCmdResultMessageErr(mmd, vsHT);
        	Hashtable valueTable = vsHT.getValue();
			
			// 2. Generate mdisk group instances
			for(Iterator keys=valueTable.keySet().iterator(); keys.hasNext(); ) {
				Hashtable attrValues= (Hashtable)valueTable.get(keys.next());
				
				// attrPoolId is MDGID
				String attrPoolId=(String)attrValues.get("PoolID");
				// ElementName is compared with filterIds using case-sensitive equals, so
				// non-String filter ids never match. A null name with filters given fails as
				// common.serverError.
				String elementName=(String)attrValues.get("ElementName");

				// Free space is converted to gigabytes
				long attrCapacity=((Long)attrValues.get("TotalAvailableSpace")).longValue() / 1000 /1000 / 1000;
				
				// attrCapacity is TotalAvailableSpace divided by 1,000,000,000 with integer
				// truncation. 2,500,000,000 gives 2, and anything below 1,000,000,000 shows as 0.
				MetaInstance mi = MetaInstanceFactory.createMetaInstance(mc, pmGlobal.getPmObserver());
				mi.addProperty(mc.getPropertyByName(MDISKGRP_ID), attrPoolId);
				mi.addProperty(mc.getPropertyByName(MDISKGRP_NAME), elementName);
				mi.addProperty(mc.getPropertyByName(MDISKGRP_FREESPACE), String.valueOf(attrCapacity));
				
				// if the client specified a list of MDGs then check if this
				// particular one is in the list.
				if (filterIds == null || filterIds.length == 0) {
					instances.add(mi);
				} else {
					for(int i=0;i<filterIds.length;i++){
						if(elementName.equals(filterIds[i])){
							instances.add(mi);	
							break;
						}
					}
				}
				
			}	
		} catch(MetaProcessException mpe) {
	    	throw mpe;
	    } catch(Exception ex){
			// Any other error
			logger.log(Level.SEVERE, ex.getMessage(), ex);
			throw new MetaProcessException(mmd, "common.serverError", null);		  
		} 

		// Sort instances based on name
		Collections.sort(instances, new MetaInstanceComparator(MDISKGRP_NAME));
		return instances.toArray(new MetaInstance[instances.size()]);
    }
	
    public static final String DM_MDISKGRP_NAME = "DM_MDiskGrp";
    
    private static final String DEVICE_ID = "DeviceId";
    private static final String MDISKGRP_ID = "MDGId";
    private static final String MDISKGRP_NAME = "MDGName";
    private static final String MDISKGRP_FREESPACE = "MDGFreeSpace";
}
