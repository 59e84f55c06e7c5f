package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.UnsignedInt32;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.exception.StorageSystemNotAvailableException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * CIM service helper. Each method reports failures by setting a message key and inserts on the
 * CmdResultExt it is given, rather than by throwing.
 */
public class StorageConfigurationService extends BaseCimService{
	/**
	 * Validates that the StorageSystem still exists within the DM repository.
	 * 
	 * @param storageSystemEjbPK - key to make the lookup
	 * @param cr - CMD Result with return information
	 * @return reference to the storage EJB, or <code>null</code> if 
	 * the ejb does not exist.
	 */
    protected BaseEntityLocal validateEjbExistance( String storageSystemEjbPK, CmdResultExt cr ){
		if(logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace( 4L, 1, 
					new Object[]{this, "validateEjbExistance", storageSystemEjbPK, cr});
		
		BaseEntityLocal ejb = null;
		// A null key skips the lookup, so ejb stays null and the not-found message below is set
		// with a null insert.
		if( storageSystemEjbPK != null ){
			try{
				BaseEntityLocalHome beHome = (BaseEntityLocalHome)getHome("BaseEntity");
				ejb = beHome.findByPrimaryKey( storageSystemEjbPK );
			}
			catch( Exception e ){
				// A failed lookup gets the same message key as a missing entity. It returns here,
				// so the not-found block below does not log the message a second time.
				cr.setMsgKey("HWN021504E");
				cr.setInserts(new String[]{storageSystemEjbPK});
				logHelper.logMessage( 4L, 5, cr.getMsgKey(), cr.getInserts());
				if(logMachine.getDMTraceLogger().isLoggable(8L))
					logHelper.logTrace( 8L, 3, new Object[]{e});
				if(logMachine.getDMTraceLogger().isLoggable(4L))
					logHelper.logTrace( 4L, 2, 
							new Object[]{this, "validateEjbExistance", "Return: null"});
				// The caller must test for null; the message is already set on cr.
				return null;
			}
		}
		if( ejb == null ){
			cr.setMsgKey("HWN021504E");
			cr.setInserts(new String[]{storageSystemEjbPK});
			logHelper.logMessage( 4L, 5, cr.getMsgKey(), cr.getInserts());
		}
		if(logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace( 4L, 2, new Object[]{this,"validateEjbExistance", "Return: " + ejb});
		return ejb;
	}
    
    /**
     * Determines whether every StorageHardwareID associated with the
     * host port set is contained in the given array of object paths.
     */
    protected boolean hostPortsIncludedInArray(CIMObjectPath portSetCOP, Vector portSetArray, CmdResultExt cr) {
    	if(logMachine.getDMTraceLogger().isLoggable(4L))
    		logHelper.logTrace( 4L, 1,
    				new Object[]{this, "hostPortsIncludedInArray", portSetCOP, vectorToString(portSetArray), cr});
    	try {
    		Vector resultVect = new Vector();
    		Vector missingVect = new Vector();
    		logHelper.logTrace( 4L, 8,
    				new Object[]{this, "hostPortsIncludedInArray", "Calling associatorNames("+portSetCOP.toString()+
    				", CIM_MemberOfCollection, CIM_StorageHardwareID, Collection, Member) "});
    		// Walks from the port set (Collection role) to its StorageHardwareID members (Member
    		// role). Only object paths are returned, not instances.
    		Enumeration enu = cimClient.associatorNames(portSetCOP, "CIM_MemberOfCollection", "CIM_StorageHardwareID",
                                                        "Collection", "Member");
    		// hasMoreElements does not consume an element, so the loop below still sees every
    		// path.
    		if(enu.hasMoreElements()) {
    			logHelper.logTrace( 4L, 8,
        				new Object[]{this, "hostPortsIncludedInArray", "Call associatorNames("+portSetCOP.toString()+
        				", CIM_MemberOfCollection, CIM_StorageHardwareID, Collection, Member) returned at least one element"});
    		} else {
    			logHelper.logTrace( 4L, 8,
        				new Object[]{this, "hostPortsIncludedInArray", "Call associatorNames("+portSetCOP.toString()+
        				", CIM_MemberOfCollection, CIM_StorageHardwareID, Collection, Member) returned no elements"});
    		}

    		// An empty association leaves missingVect empty, so the method returns true.
    		while (enu.hasMoreElements() ) {
    			CIMObjectPath currentPortCOP = (CIMObjectPath) enu.nextElement();
    			boolean currentFound = false;
    			for(int i=0; i < portSetArray.size(); i++) {
    				// Matching compares the string form of each path, so both sides must render
    				// identically. The scan goes on after a match, and duplicates in portSetArray
    				// do no harm.
    				if( currentPortCOP.toString().equals( portSetArray.elementAt(i).toString() ) ) {
    					currentFound = true;
    				} 
    			}
    			if(!currentFound) {
    				missingVect.add(currentPortCOP);
    			}
    			// Every associated path is collected, found or not, so the message can list all
    			// IDs next to the missing ones.
    			resultVect.add(currentPortCOP);
    		}
    		if(missingVect.size() != 0) {
    			// Each path costs one getInstance call. A CIMException here falls into the catch
    			// below and returns false with HWN021503E.
    			String missingStorageID = getPortsFromCOP(missingVect);
    			String storageIDs = getPortsFromCOP(resultVect);
    			cr.setMsgKey("HWN021523E");
    			cr.setInserts(new String[]{storageIDs, missingStorageID});
    			logHelper.logMessage( 4L, 5, cr.getMsgKey(), cr.getInserts());
    			if(logMachine.getDMTraceLogger().isLoggable(4L))
    				logHelper.logTrace( 4L, 2,
    						new Object[]{this, "hostPortsIncludedInArray", "Return: false"});
    			return false;
    		} else {
    			if(logMachine.getDMTraceLogger().isLoggable(4L))
    				logHelper.logTrace( 4L, 2,
    						new Object[]{this, "hostPortsIncludedInArray", "Return: true"});
    			return true;
    		}
    	} catch (Exception e) {
    		// Any failure, including a null argument, also returns false. Callers can tell an
    		// error from a missing port only by the message key.
    		cr.setMsgKey("HWN021503E");
    		cr.setAdditionalInfo(new String[]{e.toString()});
    		logHelper.logMessage( 4L, 5, cr.getMsgKey(), cr.getInserts());
    		if(logMachine.getDMTraceLogger().isLoggable(8L))
    			logHelper.logTrace( 8L, 3, new Object[]{e});
    		if(logMachine.getDMTraceLogger().isLoggable(4L))
    			logHelper.logTrace( 4L, 2,
    					new Object[]{this, "hostPortsIncludedInArray", "Return: false"});
    		return false;
    	}
    }
    
    /**
     * Fetches each instance and joins the StorageID values with ", ". For example, IDs A and B
     * give "A, B". An empty vector gives an empty string.
     */
    protected String getPortsFromCOP(Vector pathsToGet) throws CIMException {
        if(logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace( 4L, 1,
                    new Object[]{this, "getPortsFromCOP", vectorToString(pathsToGet)});
        String portIDs="";
        
        for(int i = 0; i < pathsToGet.size(); i++ ) {
                CIMObjectPath cop = (CIMObjectPath)pathsToGet.elementAt(i);
                logHelper.logTrace( 4L, 8,
                        new Object[]{this, "getPortsFromCOP", "Calling getInstance("+cop.toString()+", false)"});

                /* First Make sure the host port still exists */
                CIMInstance inst = cimClient.getInstance(cop, false);
                logHelper.logTrace( 4L, 8,
                        new Object[]{this, "getPortsFromCOP", "Call getInstance("+cop.toString()+", false) " +
                        "returned: " + inst.toString()});
                
                CIMProperty prop = inst.getProperty("StorageID");
                // Every ID is prefixed with ", ", so the leading separator is removed below.
                portIDs = portIDs + ", " + (String)prop.getValue().getValue();
        }
        
        /* take off the first ", " string */
        if (portIDs != "") {
            // Drops the first two characters, so ", A, B" becomes "A, B".
            portIDs = portIDs.substring(2,portIDs.length());
        }
            
        if(logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace( 4L, 2,
                    new Object[]{this, "getPortsFromCOP", "Return: " + portIDs });
        return portIDs;
    }
    
    /**
	 * Description: Asks the CIMOM to perform storage discovery.
	 * 
	 * @return CmdResultExt
	 * @see CmdResultExt
	 */
	public CmdResultExt requestDiscovery(){
		if(logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace( 4L, 1, new Object[]{this,"requestDiscovery"});
		CmdResultExt cr = new CmdResultExt();
		
		cr.setMsgKey("HWN020000I");
		cr.setInserts(new String[]{ "UnknownIP", "StorageConfigurationService.requestDiscovery", "none"});
        logHelper.logMessage( 1L, 5, cr.getMsgKey(), cr.getInserts());

		// The finally block below does not cover this return, and no client needs closing here.
		if( !createCIMClient() ){
			cr.setMsgKey("HWN021517E");
			cr.setInserts(new String[]{mEJBPK});
	        logHelper.logMessage( 1L, 5, cr.getMsgKey(), cr.getInserts());
	        if(logMachine.getDMTraceLogger().isLoggable(4L))
	        	logHelper.logTrace( 4L, 2, new Object[]{ this, "requestDiscovery","Result: " + cr.getMsgKey()});
			return cr;
		}
		
		// Params for the CIM Method are all empty.
		Vector inParams = new Vector();
		Vector outParams = new Vector();
		inParams.removeAllElements();
		outParams.removeAllElements();
		
		CIMObjectPath storageConfigService;
		try{
			storageConfigService = getAssociatedStorageConfigService();
			if(logMachine.getDMTraceLogger().isLoggable(4L))
				logArray( BaseCimService.getAdditionalInfo(storageConfigService.toString()+"::"
							+"CreateOrModifyStoragePool", inParams, null));
			logHelper.logTrace( 4L, 8,
					new Object[]{this, "requestDiscovery", "Calling invokeMethod("+
							storageConfigService.toString()+", RequestDiscovery, " +
							"InParams: "+cimParamsToString(inParams)+"OutParams: )"});
			// invokeMethod fills outParams. A return value that is not a String raises
			// ClassCastException, which is reported as HWN021503E.
			String retValue = (String)cimClient.invokeMethod(storageConfigService, "RequestDiscovery", inParams, outParams).getValue();
			logHelper.logTrace( 4L, 8,
					new Object[]{this, "requestDiscovery", "Call invokeMethod("+
							storageConfigService.toString()+", RequestDiscovery, " +
							"InParams: "+cimParamsToString(inParams)+"OutParams: "+cimParamsToString(outParams)+") " +
							"returned CIMValue: " + retValue});
			System.out.println("CIM Method returned ="+retValue);
			// "0" is the only success code. Any other code is reported with HWN021514E and carries
			// the raw code.
			if(!retValue.equals("0")) {
				cr.setMsgKey("HWN021514E");
				cr.setInserts(new String[]{"requestDiscovery",mEJBPK,retValue});
				cr.setAdditionalInfo(BaseCimService.getAdditionalInfo(storageConfigService.toString()+"::"
						+"requestDiscovery", inParams, retValue));
		        logHelper.logMessage( 1L, 5, cr.getMsgKey(), cr.getInserts());
				if(logMachine.getDMTraceLogger().isLoggable(8L))
					logHelper.logTrace( 8L, 3, 
						     new Object[]{"StorageConfigurationService.requestDiscovery", "RequestDiscovery", 
							 "returned", retValue});               
				if(logMachine.getDMTraceLogger().isLoggable(4L))
					logHelper.logTrace( 4L, 2, 
						     new Object[]{this, "requestDiscovery","Result: " + cr.getMsgKey()}); 
				return cr;
			} else {
				/* succeeded, lets check the results */				
				for(int i = 0; i < outParams.size(); i++ ){
					CIMProperty outProp = (CIMProperty)outParams.get(i);
					if( outProp.getName().toString().equals("DiscoveredElementCount")){
						UnsignedInt32 discoveredElements = (UnsignedInt32)outProp.getValue().getValue();
						if( discoveredElements.intValue() > 0){
							for(int j = 0; j < outParams.size(); j++ ){
								CIMProperty prop = (CIMProperty)outParams.get(j);
								System.out.println("Checking " + prop.getName().toString());
								if( prop.getName().toString().equals("DiscoveredElementInstances") ){
									prop.getValue().getValue().toString();
									break;
								}
							}
						}							
					}
				}
			}
		} catch (CIMException e) {
			cr.setMsgKey("HWN021515E");
			cr.setInserts(new String[]{"requestDiscovery",mEJBPK, e.getMessage()});
			cr.setAdditionalInfo(new String[]{"requestDiscovery",mEJBPK, e.getMessage()});
	        logHelper.logMessage( 1L, 5, cr.getMsgKey(), cr.getInserts());
			if(logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace( 8L, 3, new Object[]{ e.getMessage()});
			if(logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace( 4L, 2, new Object[]{this, "requestDiscovery","Result: " + cr.getMsgKey()});
			return cr;
		} catch( StorageSystemNotAvailableException e){
			cr.setMsgKey("HWN021531E");
			cr.setInserts(new String[]{cCIMOMURL, mEJBPK});
	        logHelper.logMessage( 4L, 5, cr.getMsgKey(), cr.getInserts());
	        if(logMachine.getDMTraceLogger().isLoggable(8L))
	        	logHelper.logTrace( 8L, 3, new Object[]{e});
	        if(logMachine.getDMTraceLogger().isLoggable(4L))
	        	logHelper.logTrace( 4L, 2, new Object[]{ this, "requestDiscovery","Result: " + cr.getMsgKey()});
			return cr;
		} catch (Exception e) {
			cr.setMsgKey("HWN021503E");
			cr.setAdditionalInfo(new String[]{e.toString()});
	        logHelper.logMessage( 4L, 5, cr.getMsgKey(), cr.getInserts());
			if(logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace( 8L, 3, new Object[]{ e});
			if(logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace( 4L, 2, new Object[]{ this, "requestDiscovery","Result: " + cr.getMsgKey()});
			return cr;
		} finally {
			if(cimClient != null){
				cimClient.close();
				cimClient = null;
			}
		}		
		
		// Reached only when the return code was "0".
		cr.setMsgKey("HWN020001I");
		cr.setInserts(new String[]{ "StorageConfigurationService.requestDiscovery" });
        logHelper.logMessage( 1L, 5, cr.getMsgKey(), cr.getInserts());

		if(logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace( 4L, 2,
						new Object[]{this, "requestDiscovery","Result: " + cr.getMsgKey()});
		return cr;
	}
}
