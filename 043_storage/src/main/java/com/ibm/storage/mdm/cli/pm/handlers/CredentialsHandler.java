/*
 * Lists, creates, changes and removes stored login credentials for storage devices, using a
 * DevCredService obtained through the inherited pmGlobal. Each method reads its parameters from
 * the MetaMethod and turns the user-facing device id into a DM id and then a VPA id, which is the
 * key the credential service uses. mkcredentials and chcredentials prompt for a password, write
 * the record, then validate it and delete it again if validation fails. Failures are logged and
 * rethrown as MetaProcessException carrying a formatted error id.
 */
package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.common.DeviceManager;
import com.ibm.storage.mdm.cli.common.MetaInstanceFactory;
import com.ibm.storage.mdm.cli.pm.ErrorException;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.storage.perfcollect.handlers.ConfigHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class CredentialsHandler extends PMHandler {
	
	private static final Logger logger = 
		Logger.getLogger("com.ibm.storage.mdm.cli");
	
	/**
	 * Handler name passed to the superclass constructor.
	 */
	public static final String PM_CREDENTIALS = "PM_Credentials";

	//Constructor.
	public CredentialsHandler(){
		super(PM_CREDENTIALS);
	}
   
    /*
     * This method handles the case of getting credentials status.
     * All given status will be returned if no input passed. 
     */
    public MetaInstance[] lscredentials(MetaMethod mmd, MetaClass mc, Hashtable filters, String []filterIds) throws MetaProcessException {
    	// A null or blank Devtype means no type restriction, both when expanding to all devices
    	// and when checking given ids.
    	String devtype = mmd.getParamByName("Devtype").getValue();
    	
    	List finalDevIds = new ArrayList();
    	
    	DeviceManager dm = new DeviceManager(mmd);
    	
    	// With no ids, the device list comes from the DeviceManager, either for the given type or
    	// for all three listed types concatenated in order.
    	if(filterIds == null || filterIds.length == 0){
    		//when no filterIds, if devtype passed, get all the devIds for that devtype.
    		//if devtype not passed, expand to all possible device types.
    		if(devtype == null || devtype.trim().equals("")){
    			String devtypes[] = {"ESS","DS6000","DS8000"};
    			for(int index = 0; index < devtypes.length; index++){
    				String sinDevType = devtypes[index];
    				
    				String []tempDevIds = dm.getDevicePKs(sinDevType);
    				//transfer devIds from array to a List.
    				finalDevIds.addAll(Arrays.asList(tempDevIds));
    			}
    		}
    		else {
    			String tempDevIds [] = dm.getDevicePKs(devtype);
    			finalDevIds = new ArrayList(Arrays.asList(tempDevIds));
    		}
    	} else {
    		//Now we have devIds for input.
    		//need to check devIds statisfies devType given.
    		for(int index=0; index<filterIds.length; index++){
    			// Ids are converted to DM form first, so the type check and the later VPA
    			// conversion both work on DM ids.
    			String tempId = pmGlobal.convertDevUserIdToDevDMId(filterIds[index]);
    			if(devtype != null && !devtype.trim().equals("")){
    				String myDevType = pmGlobal.getDeviceType(tempId);
    				// The first id whose type differs aborts the whole listing; no instances are
    				// returned for the ids already checked.
    				if(!myDevType.equals(devtype)){
    					throw new MetaProcessException(mmd, pmGlobal.formatErrorID(mmd, new ErrorException("deviceNotOfType")), new String[]{filterIds[index],devtype});
    				}
    			}
    			finalDevIds.add(tempId);
    		}
    	}
    	
    	// dMtoVPA lets the result loop recover the DM id behind each VPA id; if two DM ids convert
    	// to the same VPA id, the later one overwrites the entry and both list positions report
    	// it.
    	HashMap dMtoVPA = new HashMap();
    	ArrayList vpaDevIds = new ArrayList(finalDevIds.size());
    	//Create vpaDevIds array list.
    	for(int i=0; i<finalDevIds.size(); i++){
    		String tempVPADevId = pmGlobal.convertDevIdToVPADevId((String)finalDevIds.get(i), mmd);
    		vpaDevIds.add(tempVPADevId);
    		
    		dMtoVPA.put(tempVPADevId, (String)finalDevIds.get(i));
    		//dMtoVPA key is vpa devid.
    		//val is dm devId.
    	}
    	
    	List newrMi = new ArrayList();
    	
    	// One service connection is reused for every device in the loop.
    	DevCredService dCS = pmGlobal.connectToDevCredService(mmd);
    	
    	for(int k=0; k< vpaDevIds.size(); k++){
    		try{
				DevCredData rdcd = null;
				
				// A FinderException means no stored record; rdcd stays null and the device is
				// still listed, with CredentialsSet "false".
				try {
					rdcd = dCS.getCredentials((String)vpaDevIds.get(k));
				} catch (FinderException e) 
				{
		    		logger.log(Level.WARNING, new StringBuffer("No credentials for ").append((String)vpaDevIds.get(k)).append(".").toString());
		    	}

	    		MetaInstance mi = MetaInstanceFactory.createMetaInstance(mc, pmGlobal.getPmProviderClient().getListener());
	    		
	    		//Add necessary properties...etc to the instance.
	    		//Devid, devtype, port, ip, status
	    		//set Devid.
	    		String dmDevId = (String)dMtoVPA.get((String)vpaDevIds.get(k));
	    		// Devid is reported in user form, converted back from the DM id.
	    		String userDevId = pmGlobal.convertDmIDToUserId(dmDevId);
	    		mi.addProperty(mc.getPropertyByName("Devid"), userDevId);
	    		//set Devtype.
	    		String myDevtype = "ESS";
	    		
				// The type shown is derived from the DM id prefix, not from the service; an id
				// matching none of the prefixes keeps the "ESS" default.
				if(dmDevId.startsWith("2105"))myDevtype = "ESS";
				else if (dmDevId.startsWith("2107"))myDevtype = "DS8000";
				else if (dmDevId.startsWith("1750"))myDevtype = "DS6000";

				mi.addProperty(mc.getPropertyByName("Devtype"), myDevtype);
	    		String credSet = "false";
	    		
	    		// A record counts as set only when it has a username; Ip and Port are added only
	    		// in that case.
	    		if(rdcd != null && rdcd.getUsername() != null){
	    			credSet = "true";
	    			//set Ip.
	    			String tempip = rdcd.getPrimaryAddr();
	    			mi.addProperty(mc.getPropertyByName("Ip"), tempip);
	    			
	    			//set port
	    			int tmpPort = rdcd.getPrimaryPort();
	    			// A port of 0 is treated as unset and the Port property is left out.
	    			if(tmpPort !=0){
	    				String strPort = String.valueOf(tmpPort);
	    				mi.addProperty(mc.getPropertyByName("Port"), strPort);
	    		    }
	    		}
	    		//set if creds set.
	    		mi.addProperty(mc.getPropertyByName("CredentialsSet"), credSet);
	    		
	    		newrMi.add(mi);
    		} catch (MetaProcessException mpe){
	    		logger.log(Level.INFO, mpe.getMessage(), mpe);
	    		throw mpe;
	    	} catch (Exception ex){
	    		// Any other error
	    		logger.log(Level.SEVERE, ex.getMessage(), ex);
	    		throw new MetaProcessException(mmd, pmGlobal.formatErrorID(mmd, "common.serverError"), null);
	    	} 
    	}
    	
    	// Result order follows finalDevIds: input order when ids are given, otherwise
    	// DeviceManager order per type.
    	return (MetaInstance[])newrMi.toArray(new MetaInstance[newrMi.size()]);
    }
    
	public void mkcredentials(MetaMethod mmd, MetaClass mc) throws MetaProcessException{
        //PASSWORD
    	String pass = null;
        // The prompt repeats until promptPassword returns non-null; an empty string ends the loop.
        for(;pass == null;){
        	pass = new ConfigHandler().promptPassword();
        }    		
        
        DeviceManager dm = new DeviceManager(mmd);
    	String username = mmd.getParamByName("Username").getValue();
    	String devtype = mmd.getParamByName("Devtype").getValue();
    	String inputPort = mmd.getParamByName("Port").getValue();
    	//at this point can be null.
    	
    	String fdevId = mmd.getParamByName("Devid").getValue();
    	    	
    	// A missing port defaults to "443" for ESS and "0" otherwise; "0" later yields portData 0.
    	if(inputPort == null || inputPort.trim().equals("")){
    		if(devtype.equals("ESS")){
    			inputPort = "443";
    		} else {
    			inputPort = "0";
    		}
    	}    	
    	
    	int deviceTypeData = 0;
    	
    	// Devtype picks both the type code sent to the service and the id prefix; for example
    	// DS8000 with Devid X gives code 5 and "2107-X", then "2107-X-IBM" below. An unmatched
    	// type adds no prefix and keeps code 0.
    	if(devtype.equals("ESS")){
    		deviceTypeData=0;
        	//devIds must be "2105-<deviceid>"
    		fdevId = new StringBuffer("2105-").append(fdevId).toString();
    	}else if(devtype.equals("DS6000")){
    		deviceTypeData=6;
    		//devIds must be "1750-<deviceid>"
    		fdevId = new StringBuffer("1750-").append(fdevId).toString();
    	}else if(devtype.equals("DS8000")){
    		deviceTypeData=5;
    		//devIds must be "2107-<deviceid>"
    		fdevId = new StringBuffer("2107-").append(fdevId).toString();    		
    	}
    	
    	fdevId = new StringBuffer(fdevId).append("-IBM").toString();
    	
    	logger.log(Level.FINER, new StringBuffer("Full DevId is: ").append(fdevId).toString());
    	String tempIp = dm.getDeviceProperty(fdevId,"IpAddress");

    	// The device property may hold more than one address; only the first is stored.
    	String ipdata = pmGlobal.extractFirstIp(tempIp);

    	String tempVPADevId = pmGlobal.convertDevIdToVPADevId(fdevId, mmd);
    	
		logger.log(Level.FINER,new StringBuffer("Final VPA is: ").append(tempVPADevId).toString());
		
		int portData = 0;
		if(inputPort != null && !inputPort.trim().equals("")){
			// An unparsable port is stored as 0 instead of being rejected.
			try{
				portData = Integer.parseInt(inputPort);
			}catch(NumberFormatException nfe) {
				logger.log(Level.FINER,"Bypassing port processing. Maybe we don't need it (if not ESS). Setting to 0.");
			}
		}
	    
	    try{
	    	DevCredService dCS = pmGlobal.connectToDevCredService(mmd);
	    	
	    	logger.log(Level.FINER,"About to make a call to create credentials:");
			// A mask of the same length lets the log show the password length but not its value.
			char[] tempPass = new char[pass.length()];
			Arrays.fill(tempPass, '*');
			String maskedPass = new String(tempPass);
			
			logger.log(Level.FINER,new StringBuffer("new DevCredData(devId=").append(tempVPADevId).append(", devTypeData=").append(deviceTypeData).append(", ip=").append(ipdata).append(", null, portData=").append(portData)
					.append(", 0, username=").append(username).append(", pass=").append(maskedPass).append(");").toString());
			
			// Arguments mirror the log line above: VPA id, type code, ip, null, port, 0, username
			// and the prompted password.
			dCS.createCredentials(new DevCredData(tempVPADevId, (short) deviceTypeData, ipdata, null, portData, 0, username, pass));
			logger.log(Level.FINER,"Call was successful.");
    		
    		logger.log(Level.FINER,"Now validating the credentials...");
    		
    		// Validation takes an array of VPA ids; only this one is sent and only the first
    		// result is read.
    		String credsToValidate[] = new String[1];
    		credsToValidate[0] = new String (tempVPADevId);
    		
    		DevCredData vdcd[] = dCS.validateCredentials(credsToValidate);
    		
    		boolean isValid = true;
    		// The loop body runs once; each break is an early exit. Credentials are valid only
    		// when a result exists and its primary status is 1.
    		for(;;){
    			DevCredData tvdcd = vdcd[0];
    			if(tvdcd == null) {
    				isValid = false;
    				break;
    			}
    			if(tvdcd.getPrimaryStatus() != 1) {
    				isValid = false;
    				break;
    			}
    			break;
    		}
    		
    		// Invalid credentials are deleted so a failed create leaves no stored record, then
    		// notValid is raised with the VPA id.
    		if(!isValid){
    			logger.log(Level.FINER,"Credentials are invalid. Removing them...");
    			dCS.deleteCredentials(tempVPADevId);	    			
    			logger.log(Level.FINER,"Credentials removed.");
    			throw new MetaProcessException(mmd,pmGlobal.formatErrorID(mmd, "notValid"), new Object[] {tempVPADevId});
    		}    			
    	} 
	    catch (MetaProcessException mpe){
	    	throw mpe;
	    }
    	catch(CreateException ce){
    		logger.log(Level.SEVERE, ce.getMessage(), ce);
    		// A failed create is reported as createFailed.
    		throw new MetaProcessException(mmd, pmGlobal.formatErrorID(mmd, new ErrorException("createFailed")), null);
    	}
    	catch (Exception ex){
    		// Any other error
    		logger.log(Level.SEVERE, ex.getMessage(), ex);
    		throw new MetaProcessException(mmd, pmGlobal.formatErrorID(mmd, "common.serverError"), null);
    	}    	
	 }
	 
	 public void chcredentials(MetaMethod mmd, MetaClass mc) throws MetaProcessException{
	        //PASSWORD
	    	String pass = null;
	        for(;pass == null;){
	        	pass = new ConfigHandler().promptPassword();
	        }    		
	        String password = pass;
	        
	    	String username = mmd.getParamByName("Username").getValue();
	    	//devtype is not given.
	    	String inputPort = mmd.getParamByName("Port").getValue();
	    	//at this point can be null.
	    	
	    	String tempdevid = mmd.getParamByName("Devid").getValue();
	    	// The id as typed is kept for the notSet message, because tempdevid is prefixed below.
	    	String origtempdevid = tempdevid;
	    	
	    	// A null or empty username stays null, meaning the stored username is kept; the port
	    	// is handled the same way.
	    	String modUsername = null;
	    	if(username != null){
	    		if(!username.equals("")){
	    			modUsername = username;
	    		}
	    	}
	    	
	    	String modPort = null;
	    	if(inputPort != null){
	    		if(!inputPort.equals("")){
	    			modPort = inputPort;
	    		}
	    	}

	    	//need to derive devtype from devid..
	    	String devtype = pmGlobal.getDeviceType(pmGlobal.convertDevUserIdToDevDMId(tempdevid));
			
	    	logger.log(Level.FINE, new StringBuffer("Device Type is: ").append(devtype).toString());
	    	
	    	// SVC devices are rejected with deviceBad before any service call.
	    	if (devtype.equalsIgnoreCase("SVC")) {
	    		throw new MetaProcessException(mmd, pmGlobal.formatErrorID(mmd, "deviceBad"), new Object[] {tempdevid});
	    	}
	    	
	    	int deviceTypeData = 0;
	    	
	    	// Same prefix and type-code mapping as mkcredentials.
	    	if(devtype.equals("ESS")){
	    		deviceTypeData=0;
	        	//devIds must be "2105-<deviceid>"
	    		tempdevid = new StringBuffer("2105-").append(tempdevid).toString();
	    	}else if(devtype.equals("DS6000")){
	    		deviceTypeData=6;
	    		//devIds must be "1750-<deviceid>"
	    		tempdevid = new StringBuffer("1750-").append(tempdevid).toString();
	    	}else if(devtype.equals("DS8000")){
	    		deviceTypeData=5;
	    		//devIds must be "2107-<deviceid>"
	    		tempdevid = new StringBuffer("2107-").append(tempdevid).toString();    		
	    	}
	    	
	    	tempdevid = new StringBuffer(tempdevid).append("-IBM").toString();
	    	
	    	logger.log(Level.FINER, new StringBuffer("Full DevId is: ").append(tempdevid).toString());
			
	    	String tempVPADevId = pmGlobal.convertDevIdToVPADevId(tempdevid, mmd);
	    	
			logger.log(Level.FINER,new StringBuffer("Final VPA is: ").append(tempVPADevId).toString());
			
			// -1 marks "keep the stored port"; an unparsable port also stays -1 and so keeps the
			// stored value.
			int portData = -1;
			if(modPort != null && !modPort.trim().equals("")){
				try{
					portData = Integer.parseInt(modPort);
				}catch(NumberFormatException nfe) {
					logger.log(Level.FINER,"Bypassing port processing.");
				}
			}

			try{
				DevCredService dCS = pmGlobal.connectToDevCredService(mmd);
				
				logger.log(Level.FINER,"About to make a call to modify credentials:");
				char[] tempPass = new char[password.length()];
				Arrays.fill(tempPass, '*');
				String maskedPass = new String(tempPass);
				
				logger.log(Level.FINER,new StringBuffer("new DevCredData(devId=").append(tempVPADevId).append(", devTypeData=").append(deviceTypeData).append(", ip=").append((String)null).append(", null, portData=").append(portData)
						.append(", 0, username=").append(modUsername).append(", pass=").append(maskedPass).append(");").toString());
				
				//get the current props from the service; unset ones are kept.
				DevCredData tdevCredData = dCS.getCredentials(tempVPADevId);
								
				// The address always comes from the stored record, so this command never changes
				// it.
				String retrip = tdevCredData.getPrimaryAddr();
				if(portData == -1) {
					portData = tdevCredData.getPrimaryPort();
				}
				if(modUsername == null) {
					modUsername = tdevCredData.getUsername();
				}
				// The password is always replaced with the newly prompted one.
				DevCredData dcd = new DevCredData(tempVPADevId, (short) deviceTypeData, retrip, null, portData, 0, modUsername, password);
				
				dCS.getCredentials(tempVPADevId);
				
				dCS.modifyCredentials(dcd);
				logger.log(Level.FINER,"Call was successful.");
				logger.log(Level.FINER,"Now validating the credentials...");
				
				String credsToValidate[] = new String[1];
				credsToValidate[0] = new String (tempVPADevId);
				
	    		// Same single-result check as mkcredentials; on failure the whole record is
	    		// deleted, not restored to its previous values.
	    		DevCredData vdcd[] = dCS.validateCredentials(credsToValidate);
	    		
	    		boolean isValid = true;
	    		for(;;){
	    			DevCredData tvdcd = vdcd[0];
	    			if(tvdcd == null) {
	    				isValid = false;
	    				break;
	    			}
	    			if(tvdcd.getPrimaryStatus() != 1) {
	    				isValid = false;
	    				break;
	    			}
	    			break;
	    		}
	    		
	    		if(!isValid){
	    			logger.log(Level.FINER,"Credentials are invalid. Removing them...");
	    			dCS.deleteCredentials(tempVPADevId);	    			
	    			logger.log(Level.FINER,"Credentials removed.");
	    			throw new MetaProcessException(mmd,pmGlobal.formatErrorID(mmd,"notValid"), new Object[] {tempVPADevId});
	    		}
			} catch (MetaProcessException mpe){
				throw mpe;
			}
			catch (FinderException fe){
				// A FinderException here means no record existed to modify; the user is told with
				// the id they typed.
				logger.log(Level.SEVERE, new StringBuffer("Credentials for device ").append(tempVPADevId).append(" are not set.").toString(), fe);
				throw new MetaProcessException(mmd, pmGlobal.formatErrorID(mmd, "notSet"), new Object[] {origtempdevid});
			} 
	    	catch (Exception ex){
	    		// Any other error
	    		logger.log(Level.SEVERE, ex.getMessage(), ex);
	    		throw new MetaProcessException(mmd, pmGlobal.formatErrorID(mmd, "common.serverError"), null);
	    	}    	
		 }
    
    /**
     * Converts the user id to a DM id and then to a VPA id, and deletes the record stored under
     * that key.
     */
    public void rmcredentials(MetaMethod mmd, MetaClass mc) throws MetaProcessException{
    	String devId = mmd.getParamByName("Devid").getValue();
    	
    	logger.log(Level.FINER, new StringBuffer("Attempting to remove credentials on device ").append(devId).append("...").toString());
    	
    	try{
    		DevCredService dCS = pmGlobal.connectToDevCredService(mmd);
    		
    		//we will delete the saved credential from here.
    		String dmID = pmGlobal.convertDevUserIdToDevDMId(devId);
    		logger.log(Level.FINER, new StringBuffer("Device transformed to ").append(dmID).append(".").toString());
    		String vpaDevId = pmGlobal.convertDevIdToVPADevId(dmID, mmd);
    		logger.log(Level.FINER, new StringBuffer("Device transformed to ").append(vpaDevId).append(".").toString());
    		dCS.deleteCredentials(vpaDevId);
    		
    	} catch (MetaProcessException mpe){
    		logger.log(Level.SEVERE, mpe.getMessage(), mpe);
    		throw mpe;
    	} catch (FinderException fe){
    		logger.log(Level.SEVERE, fe.getMessage(), fe);
    		// A missing record maps to deviceNotFound and a failed delete to credNotRemoved; other
    		// errors become a server error.
    		throw new MetaProcessException(mmd, pmGlobal.formatErrorID(mmd, new ErrorException("deviceNotFound")), null);
    	} catch (RemoveException re){
    		logger.log(Level.SEVERE, re.getMessage(), re);
    		throw new MetaProcessException(mmd, pmGlobal.formatErrorID(mmd, new ErrorException("credNotRemoved")), null);
    	} catch (Exception ex){
    		logger.log(Level.SEVERE, ex.getMessage(), ex);
    		throw new MetaProcessException(mmd, pmGlobal.formatErrorID(mmd, "common.serverError"), null);
    	}
    }
}
