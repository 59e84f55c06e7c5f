package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus;
import com.ibm.storage.mdm.dm.coserver.common.JMSHelper;
import com.ibm.storage.mdm.dm.coserver.common.LongResult;
import com.ibm.storage.mdm.dm.coserver.task.DMTaskManagerImpl;
import com.ibm.storage.mdm.dm.server.communication.DMServerComm;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DMDiscoveryBean extends BaseSessionBean implements DMSSIConstants{

	public static final int DB_COLUMN_LENGTH = 100;
	public static final int DB2_MAX_COLNAME_LENGTH = 30;
	
	public static final String CIM_OBJ_PATH_COL_NAME = "CIMOBJPATH_DB_COLNAME";
	
	public static final String NAMESPACE = "\\root\\cimv2";
	public static final String IBM_NAMESPACE = "\\root\\ibm";
	public static final String IBM_NAMESPACE_FS = "/root/ibm";
	public static final String LSI_NAMESPACE_FS = "/root/lsissi";
	public static final String LSI_NAMESPACE = "\\root\\lsissi";
	
	public static final String DELETION_QUEUE_FACTORY = "java:comp/env/jms/dmDeletionQueueFactory";
	public static final String DELETION_QUEUE = "java:comp/env/jms/dmDeletionQueue";
	
	// Maps "<source class>-<result class>" to the chain of associations leading there
	private static HashMap MAP_OF_ASSOCS = new HashMap();
	
	static {
		// The map is filled once during class initialisation and only read afterwards, so all bean
		// instances share it.
		Vector lsiPath = new Vector();
		lsiPath.add(new CIMAssociationPath("LSISSI_ComputerSystemPackage", "LSISSI_Chassis"));
		lsiPath.add(new CIMAssociationPath("LSISSI_ProductPhysicalComponent", "LSISSI_StorageProduct"));
		MAP_OF_ASSOCS.put("LSISSI_StorageSystem-LSISSI_StorageProduct", lsiPath);
		
		Vector essPath = new Vector();
		essPath.add(new CIMAssociationPath("IBMTSESS_ComputerSystemPackage", "IBMTSESS_Chassis"));
		essPath.add(new CIMAssociationPath("IBMTSESS_ProductPhysicalComponent", "IBMTSESS_Product"));
		MAP_OF_ASSOCS.put("IBMTSESS_StorageSystem-IBMTSESS_Product", essPath);
	}
	
	/**
	 * This method is called by the container when it creates the session bean.
	 *
	 * @exception javax.ejb.CreateException The method throws CreateException
	 */
	public void ejbCreate() throws CreateException {
	}

	/**
	 * This method implements the corresponding method of the Discovery
	 * interface.
	 * 
	 * @param params
	 *            An array of String containing the following information:
	 *            <p>
	 *            <ol>
	 *            <li>VPD (DM internal unique identifier)</li>
	 *            <li>URL</li>
	 *            <li>Type</li>
	 *            <li>IPAddress</li>
	 *            <li>Profile</li>
	 *            <li>SubProfile</li>
	 *            <li>SMIS Version</li>
	 *            <li>Code Level</li>
	 *            <li>Manufacturer</li>
	 *            <li>Model</li>
	 *            <li>Storage system CIM instance</li>
	 *            <li>Product CIM instance</li>
	 *            <li>Namespace</li>
	 *            </ol>
	 */
	public CmdResult registerMO(String params[]) {

		String method = "registerMO";
		CmdResult result = new CmdResult();

		if(params.length >= 13) {
			BeanBase.getLogHelper().logTrace(
								4L, 1,
								new Object[] { this, method, 
										"VPD: " + params[0],
										"URL: " + params[1],
										"Type: " + params[2],
										"IPAddress: " + params[3],
										"Profile: " + params[4],
										"SubProfile: " + params[5],
										"SMIS Version: " + params[6],
										"Code Level: " + params[7],
										"Manufacturer: " + params[8],
										"Model: " + params[9],
										"Namespace: " + params[12]
										}
												);
		
			prepareEntryMessage(result, method,	
									new String[] { "VPD: " + params[0],
												"URL: " + params[1],
												"Type: " + params[2],
												"IPAddress: " + params[3],
												"Profile: " + params[4],
												"SubProfile: " + params[5],
												"SMIS Version: " + params[6],
												"Code Level: " + params[7],
												"Manufacturer: " + params[8],
												"Model: " + params[9],
												"Namespace: " + params[12]
												});
		}
		else {
			prepareEntryMessage(result, method,	params);
		}

		BeanBase.getLogHelper().logMessage(1L,
				5, result.getMsgKey(), result.getInserts());
		prepareExitWithSuccessMessage(result, method);
		
		try {
			// The pending deletion is cleared first. collect returns at once for a device with a
			// deletion request, and buildObjects stops mid-target on one, so a re-registered
			// device would otherwise not be collected.
			DeletionManager.getDeletionManager().resetDeletionRequest(params[0]);
			
			BeanBase.getLogHelper().logTrace(
					4L,
					8,
					new Object[] { this, method,
								"Deletion request removed for " + params[0]});
			
    		// params needs at least 13 entries, because both the update and the create path read
    		// params[12]. Only a newly created reference
    		// triggers data collection; an existing one just gets its fields updated.
    		DMReferenceLocalHome rhome = (DMReferenceLocalHome)BeanBase.getHome("DMReference");
    		// Find existing device and create it if necessary
    		try {
				DMReferenceLocal ref = rhome.findByPrimaryKey(params[0]);
				ref.update(params[0], params[1], params[2], 
						   params[3], params[4], params[5], 
						   params[6], params[7], params[8],
						   params[9], params[12]);
			}
			catch (ObjectNotFoundException onfe) {
				rhome.create(params[0], params[1], params[2], 
								 params[3], params[4], params[5], 
								 params[6], params[7], params[8],
								 params[9], params[12]);

				// The true flag makes collect build only the storage controller targets, and it
				// builds them from these instances instead of querying the CIMOM. It also adds no
				// task status entry, leaves the completion flags alone and queues no extended
				// collections.
				Vector list = createCIMInstanceVector(params[10], params[11]);
				
				// Now collect (and create) all data for the new device.
				collect(params[0], true, list);
			}
			
			BeanBase.getLogHelper().logMessage(1L,
												5, "HWN021011I", new Object[] {params[0]});
				
			BeanBase.getLogHelper().logMessage(1L,
											5, result.getMsgKey(), result.getInserts());
					
			BeanBase.getLogHelper().logTrace(
										4L, 
										2,
										new Object[] { this, method,
														result.getMsgKey()}
												);
		} catch (Exception se) {
			result.setMsgKey("HWN021503E");
			result.setInserts(new String[] { se.getMessage()});
			
			BeanBase.getLogHelper().logTrace(8L, 
					3,
					new Object[] { se});
			
			BeanBase.getLogHelper().logMessage(4L,
					5, result.getMsgKey(), result.getInserts());
			
			BeanBase.getLogHelper().logTrace(
					4L, 
					2,
					new Object[] { this, method,
									result.getMsgKey()});
		}
		return result;
	}

	/**
	 * This method creates the list of CIMInstances necessary to initiate the
	 * data collection for Providers running in an "CIMOM" environment
	 * 
	 * @param name
	 *            String containing the Name of the CIMInstance
	 * @param id
	 *            String containing the IdentifyingNumber of the CIMInstance
	 * @return Vector[HashMap] Vector containing a HashMap which maps a CIMInstance to
	 *         its className
	 */
	private Vector createCIMInstanceVector(String name, String id) {
		// Both instances go into one map keyed by class name, so buildObjects takes its map branch
		// and finds the key class there. Two instances with the same class name would leave only
		// the second.
		Vector objectInstances = new Vector();

		CIMInstance storageSystem = createCIMInstance(name);

		HashMap sssMap = new HashMap();
		sssMap.put(storageSystem.getClassName(), storageSystem);

		CIMInstance productObjectName = createCIMInstance(id);
		sssMap.put(productObjectName.getClassName(), productObjectName);

		objectInstances.add(sssMap);

		return objectInstances;
	}

	/**
	 * Helper method to create a CIMInstance object with a certain key property
	 * value
	 * 
	 * @param propertyValue
	 *            String containing the keyproperty value
	 * @return Instance CIMInstance
	 */
	private CIMInstance createCIMInstance(String propertyValue) {
		CIMInstance instance = new CIMInstance(propertyValue, true);

		return instance;
	}

	/**
	 * This method implements the corresponding method of the Discovery
	 * interface.
	 * 
	 * 
	 * @param vpd
	 *            A String containing the VPD of the Device.
	 * @return CmdResult An object which stores the return value and the
	 *         message.
	 */
	public CmdResult deregisterMO(String vpd) {

		String method = "deregisterMO";

		CmdResult result = new CmdResult();

		BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] { this, method, "VPD: " + vpd});
		prepareEntryMessage(result, method,	new String[] { "VPD: " + vpd});

		BeanBase.getLogHelper().logMessage(1L,
				5, result.getMsgKey(), result.getInserts());
		prepareExitWithSuccessMessage(result, method);
		
		try {
			// This is set before anything is removed. A collect running for the same device then
			// stops at its next per-instance deletion check instead of recreating objects that are
			// being deleted.
			DeletionManager.getDeletionManager().setDeletionRequest(vpd);
			
			BeanBase.getLogHelper().logTrace(
					4L,
					8,
					new Object[] { this, method,
								"Deletion request set for " + vpd});
			DMReferenceLocalHome rhome = (DMReferenceLocalHome)BeanBase.getHome("DMReference");

			DMReferenceLocal ref = rhome.findByPrimaryKey(vpd);

			ref.getType();
			
			DMCIMOMLocal cimom = ref.getDmcimom();

			// This shouldn't happen
			if (cimom == null) {
				// The error key stays in the result while the deletion continues.
				result.setMsgKey("HWN021505E");
				result.setInserts(new String[] { "VPD: " + vpd});
				BeanBase.getLogHelper().logMessage(4L,
						5, result.getMsgKey(), result.getInserts());
			} 

			deleteStorageController(vpd);
			
			rhome.remove(vpd);
			
			// Remove entry from status table
			DMTaskManagerImpl.removeStatus(vpd);
			
			BeanBase.getLogHelper().logMessage(1L,
					5, "HWN021013I", new Object[] { vpd});

			// The reference has already been removed, so a CIMOM whose only reference was this
			// device now counts zero and is removed together with it.
			if (cimom != null && 
				(cimom.getDmreference() == null || cimom.getDmreference().size() == 0)) {
				BeanBase.getLogHelper().logMessage(1L,
						5, "HWN021012I", new Object[] {cimom.getIpAddress(), cimom.getPort()});
				cimom.remove();
			}
			
			BeanBase.getLogHelper().logMessage(1L,
					5, result.getMsgKey(), result.getInserts());
		} catch (javax.ejb.FinderException e) {
			// ObjectNotFoundException is a FinderException, so a VPD that is not registered is
			// reported here as HWN021504E.
			result.setMsgKey("HWN021504E");
			result.setInserts(new String[] { vpd});
			BeanBase.getLogHelper().logMessage(4L,
					5, result.getMsgKey(), result.getInserts());
			
			BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { e});
		} catch (Exception ce) {
			result.setMsgKey("HWN021503E");
			result.setInserts(new String[] { ""});
			
			BeanBase.getLogHelper().logMessage(4L,
					5, result.getMsgKey(), result.getInserts());
			
			BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { ce});
		}
		BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] { this, method, "Result: " + result.getMsgKey()});

		return result;
	}

	/**
	 * This method implements the corresponding method of the Discovery
	 * interface.
	 * 
	 * @return LongResult
	 */
	public LongResult calculateTotalCapacity() {
		String method = "calculateTotalCapacity";

		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] { this, method});
		}

		LongResult result = new LongResult();
		
		result.setMsgKey("HWN020000I");
        result.setInserts(new String[] {"UnknownIP", "DMDiscoveryBean.calculateTotalCapacity", "None"});

        BeanBase.getLogHelper().logMessage(1L,
                	5, result.getMsgKey(), result.getInserts());

		try {
			long capacity = 0;
			
			capacity += calculateEssVolCapacity();
			capacity += calculateSvcCapacity();
			capacity += calculateSsiVolCapacity();

			result.setValue(new Long(capacity));
			
			result.setMsgKey("HWN020001I");
	        result.setInserts(new String[] {"DMDiscoveryBean.calculateTotalCapacity"});

	        BeanBase.getLogHelper().logMessage(1L,
	                		5, result.getMsgKey(), result.getInserts());
		} catch (Exception ce) {
			result.setMsgKey("HWN021503E");
			result.setInserts(new String[] { ""});
			
			BeanBase.getLogHelper().logMessage(4L,
					5, result.getMsgKey(), result.getInserts());
			
			if(BeanBase.getLogMachine().getDMTraceLogger().
					isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { ce});
			}
		}
		
		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] { this, method, "Result: " + result.getMsgKey()});
		}
		
		return result;
	}

	/**
	 * This method implements the corresponding method of the Discovery
	 * interface.
	 * 
	 * 
	 * @param vpd
	 *            A String containing either a server type (e.g. "DMSVC") or
	 *            the VPD of the Storage Controller for which a capacity
	 *            calculation should be performed.
	 * @return LongResult
	 */

	public LongResult calculateAllocatedCapacity(String vpd) 
	{

		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] { this, "calculateTotalCapacity"});
		}

		LongResult result = new LongResult();

        result.setMsgKey("HWN020000I");
        result.setInserts(new String[] {"UnknownIP", "DMDiscoveryBean." + "calculateDeviceCapacity", vpd});

        BeanBase.getLogHelper().logMessage(1L,
                	5, result.getMsgKey(), result.getInserts());

		try {
			// Check parameters
			if ((vpd == null) || (vpd.trim().length() == 0))
			{
				// A null or blank argument is reported as HWN021503E through the general catch.
				throw new IllegalArgumentException();
			}

			long capacity = 0;

			// These three values are read as server types; any other value is taken as a device
			// VPD. A VPD spelled exactly like one of these would be summed as a type.
			if (vpd.equals("DMESS"))
			{
				capacity += calculateEssVolCapacity();
			}
			else if (vpd.equals("DMSVC"))
			{
				capacity += calculateSvcCapacity();
			}
			else if (vpd.equals("DMSSI"))
			{
				capacity += calculateSsiVolCapacity();
			}
			else
			{
				// find
				DMReferenceLocalHome rhome = (DMReferenceLocalHome) BeanBase
				.getHome("DMReference");
				DMReferenceLocal server = null;
				server = rhome.findByPrimaryKey(vpd);

				capacity += calculateAllocatedCapacity(server);
			}
			result.setValue(new Long(capacity));
			
			result.setMsgKey("HWN020001I");
	        result.setInserts(new String[] {"DMDiscoveryBean." + "calculateDeviceCapacity", vpd});

	        BeanBase.getLogHelper().logMessage(1L,
	                		5, result.getMsgKey(), result.getInserts());
		} catch (ObjectNotFoundException onfe)
		{
			onfe.printStackTrace();
			
			result.setMsgKey("HWN021504E");
			result.setInserts(new String[] { ""});

			BeanBase.getLogHelper().logMessage(4L,
					5, result.getMsgKey(), result.getInserts());

			if(BeanBase.getLogMachine().getDMTraceLogger().
					isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { onfe});
			}			
		} catch (Exception ce)
		{
			ce.printStackTrace();
			
			result.setMsgKey("HWN021503E");
			result.setInserts(new String[] { ""});
			
			BeanBase.getLogHelper().logMessage(4L,
					5, result.getMsgKey(), result.getInserts());
			
			if(BeanBase.getLogMachine().getDMTraceLogger().
					isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { ce});
			}
		}

		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] { this, "calculateDeviceCapacity", "Result: " + result.getMsgKey()});
		}

		return result;
	}

	private long calculateAllocatedCapacity(DMReferenceLocal server)
	throws ClassNotFoundException, NamingException,
	javax.ejb.FinderException {

		long allocatedCapacity = 0;
		String type = server.getType();
		// If it's a server type return the capacity of entire storage control
		if (type.equals("DMESS") || type.equals("DMDS8000") || type.equals("DMDS6000")) {
				allocatedCapacity += calculateEssVolCapacity((String)server.getPrimaryKey());
		} else if (type.equals("DMSVC")) {
			allocatedCapacity += calculateSvcCapacity((String)server.getPrimaryKey());

		} else if (type.equals("DMSSI")) {
			allocatedCapacity += calculateSsiVolCapacity((String)server.getPrimaryKey());
		} else {
			throw new IllegalArgumentException();
		}

		return allocatedCapacity;
	}

	private long calculateEssVolCapacity() 
	throws ClassNotFoundException, NamingException,
	javax.ejb.FinderException 
	{

		long allocatedCapacity = 0;

		DMESSVOLLocalHome vhome = (DMESSVOLLocalHome) BeanBase
		.getHome("DMESSVOL");

		Collection volumes = vhome.findAll();
		DMESSVOLLocal curVolume = null;

		Iterator vit = volumes.iterator();
		while (vit.hasNext()) {
			curVolume = (DMESSVOLLocal) vit.next();

			// The compound assignment casts each double result to long, so any fraction of a byte
			// is dropped per volume.
			allocatedCapacity += calcCapacity(curVolume.getCapacity(), curVolume.getUnits(), curVolume.getName());
		}

		return allocatedCapacity;

	}

	private long calculateEssVolCapacity(String pServerPk) 
	throws ClassNotFoundException, NamingException,
	javax.ejb.FinderException 
	{

		long allocatedCapacity = 0;

		DMESSLocalHome ehome = (DMESSLocalHome) BeanBase.getHome("DMESS");

		DMESSLocal als = ehome.findByPrimaryKey(pServerPk);
		// Only volumes reached through a storage pool of this device are counted.
		Collection volPools = als.getDmstoragepool();
		
		DMStoragePoolLocal curDMStoragePool = null;
		Iterator poolsit = volPools.iterator();
		
		while (poolsit.hasNext()) {
			curDMStoragePool = (DMStoragePoolLocal) poolsit.next();
			
			Collection volumes = curDMStoragePool.getDmvolume();
			DMESSVOLLocal curVolume = null;
			Iterator vit = volumes.iterator();
			
			while (vit.hasNext()) {
				curVolume = (DMESSVOLLocal) vit.next();
				allocatedCapacity += calcCapacity(curVolume.getCapacity(), curVolume.getUnits(), curVolume.getName());
				}
			}
		return allocatedCapacity;
		}

	/**
	 * Capacities are converted to bytes with decimal multiples: 2.5 GB gives 2.5 * 1E09, which is
	 * 2,500,000,000 bytes. The product is computed in float and then widened to double. volUnits
	 * must not be null. Units that are not recognised leave the value unscaled.
	 */
	private double calcCapacity(float fCapacity, String volUnits, 
			String sWWN) {
	    	
		double dCapacity = 0;

		if(volUnits.trim().equalsIgnoreCase("Bytes")) {
			dCapacity = fCapacity;
		} else if(volUnits.trim().equalsIgnoreCase("kB")) {
			// 1000 Byte * fCapacity
			dCapacity = fCapacity * 1000.0F;
		} else if(volUnits.trim().equalsIgnoreCase("MB")) {
			// 1 Mega Byte = 1,000,000 Byte
			dCapacity = fCapacity * 1E06F;
		} else if(volUnits.trim().equalsIgnoreCase("GB")) {
			// 1 GB = 1,000,000,000 Byte
			dCapacity = fCapacity * 1E09F;
		} else if(volUnits.trim().equalsIgnoreCase("TB")) {
			// 1 TB = 1,000,000,000,000 Byte
			dCapacity = fCapacity * 1E12F;
		} else if(volUnits.indexOf("Cyls") != -1) {
			//volume is defined as IBM 3390 or 3380 volume, capacity given in cylinders
			if (volUnits.indexOf("3390") != -1) {
			    if (sWWN.startsWith("2105")) {
			    	// # of cylinders * bytes per cylinder
			        dCapacity = fCapacity * 860160.0F;
			    } else {
			        dCapacity = fCapacity * 849960.0F;
			    }
			}
			else {
			    if (sWWN.startsWith("2105")) {
			        dCapacity = fCapacity * 798720.0F; 
			    } else {
			        dCapacity = fCapacity * 711960.0F;
			    }
			}
		}
		else {
			dCapacity = fCapacity;
		}
		return dCapacity;
	}

	private long calculateSsiVolCapacity() 
	throws ClassNotFoundException, NamingException,
	javax.ejb.FinderException 
	{

		long allocatedCapacity = 0;

		DMSSIVOLLocalHome vhome = (DMSSIVOLLocalHome) BeanBase
		.getHome("DMSSIVOL");

		Collection volumes = vhome.findAll();
		DMSSIVOLLocal curVolume = null;

		Iterator vit = volumes.iterator();
		while (vit.hasNext()) {
			curVolume = (DMSSIVOLLocal) vit.next();

			allocatedCapacity += calcCapacity(curVolume.getCapacity(), curVolume.getUnits(), null);
		}

		return allocatedCapacity;

	}

	private long calculateSsiVolCapacity(String pServerPk) 
	throws ClassNotFoundException, NamingException,
	javax.ejb.FinderException 
	{

		long allocatedCapacity = 0;

		DMSSILocalHome ehome = (DMSSILocalHome) BeanBase.getHome("DMSSI");

		Collection volumes = ehome.findByPrimaryKey(pServerPk)
		.getDmssivol();

		DMSSIVOLLocal curVolume = null;

		Iterator vit = volumes.iterator();
		while (vit.hasNext()) {
			curVolume = (DMSSIVOLLocal) vit.next();

			allocatedCapacity += calcCapacity(curVolume.getCapacity(), curVolume.getUnits(), null);
		}

		return allocatedCapacity;

	}


	private long calculateSvcCapacity() 
	throws ClassNotFoundException, NamingException,
	javax.ejb.FinderException 
	{

		long allocatedCapacity = 0;

		DMSVCLocalHome vhome = (DMSVCLocalHome) BeanBase.getHome("DMSVC");

		Collection volumes = vhome.findAll();

		DMSVCLocal curVolume = null;

		Iterator vit = volumes.iterator();
		while (vit.hasNext()) {
			curVolume = (DMSVCLocal) vit.next();

			// SVC entities already hold an allocated capacity, which is added without unit
			// conversion.
			allocatedCapacity += curVolume.getAllocatedCapacity();
		}

		return allocatedCapacity;

	}

	private long calculateSvcCapacity(String pServerPk) 
	throws ClassNotFoundException, NamingException,
	javax.ejb.FinderException 
	{
		
		long allocatedCapacity = 0;

		DMSVCLocalHome vhome = (DMSVCLocalHome) BeanBase.getHome("DMSVC");

		DMSVCLocal curServer = vhome.findByPrimaryKey(pServerPk);			

		allocatedCapacity = curServer.getAllocatedCapacity();

		return allocatedCapacity;

	}

	
	/**
	 * This method implements the corresponding method of the Discovery
	 * interface.
	 * 
	 * 
	 * @param pVpd
	 *            String containing the VPD of the Storage Controller
	 * @param collectionType
	 *            Integer containing the type of the information collection
	 *            (bit 1: host information, bit 2: RAID information)
	 * @return CmdResult An object which stores the return value and the
	 *         message.
	 */
	public CmdResult collectExtendedInformation(String pVpd, int collectionType) {

		String method = "collectExtendedInformation";
		
		BeanBase.getLogHelper().logTrace(4L, 1,
				new Object[] { this, method, "VPD: " + pVpd,
							"CollectionType: " + collectionType});

		// The caller name is used only in the entry log message.
		String callerId = this.getSessionContext().getCallerPrincipal().getName();

		BeanBase.getLogHelper().logMessage(1L,
				5, "HWN020000I", new Object[] { callerId, "DMDiscovery.collectExtendedInformation", "VPD: " + pVpd + ", CollectionType: " + collectionType});
		
		
		CmdResult result = new CmdResult();
		result.setMsgKey("HWN020001I");
        result.setInserts(new String[] {"DMDiscovery.collectExtendedInformation"});

		try {
			// Only bits 1 (host) and 2 (RAID) may be set, and at least one must be set. 3 runs
			// RAID and then host collection, while 0 and 4 are rejected.
			if (collectionType == 0 || (collectionType & ~3) != 0 )
			{
				// unknown or invalid extend information collection
				result.setMsgKey("HWN020003E");
				result.setInserts(new String[]{"collectionType" });
				
		        return result;
			}

			if(pVpd == null)
			{
				result.setMsgKey("HWN020002E");
				result.setInserts(new String[]{"pVpd" });
				
		        return result;
			}
			
			DMHostInfoLocalHome hhome = (DMHostInfoLocalHome) BeanBase.getHome("DMHostInfo");
			BaseEntityLocalHome bhome = (BaseEntityLocalHome) BeanBase
					.getHome("BaseEntity");
			DMReferenceLocalHome rhome = (DMReferenceLocalHome) BeanBase
					.getHome("DMReference");
			DMStorageControllerLocalHome scontrollerHome = (DMStorageControllerLocalHome) BeanBase
				.getHome("DMStorageController");
			DMStoragePoolLocalHome spoolHome = (DMStoragePoolLocalHome) BeanBase.getHome("DMStoragePool");
			
			DMReferenceLocal ref = rhome.findByPrimaryKey(pVpd);
			// The running flag is stored before the collector starts, so a concurrent call for the
			// same device sees it and gets HWN021539W instead of starting a second run. The flag
			// is cleared again only on failure.
			if ((collectionType & 2) != 0 &&
					!ref.isRAIDInfoCollectionRunning())
			{
				// stored persistent value, that we are running now
				ref.setRAIDInfoCollectionRunning(true);
				DMStoragePoolLocalHome sph = (DMStoragePoolLocalHome)BeanBase.getHome("DMStoragePool");
				
				RAIDInfoCollector raidInfoCollector = new RAIDInfoCollector(scontrollerHome, sph, rhome);
				CmdResult colResult = raidInfoCollector.collectRAIDInformation(pVpd);

				BeanBase.getLogHelper().logTrace(8L,
						4,
						new Object[] { "RAIDInfoCollector.collectRAIDInformation()", colResult.getMsgKey(), "Inserts: " + Utilities.stringArrayToString(colResult.getInserts())});				

				if(colResult.getMsgKey() != "HWN020001I") {
					result.setMsgKey(colResult.getMsgKey());
					result.setInserts(colResult.getInserts());
					
					// an error occoured, so we clear the run flag again
					ref.setRAIDInfoCollectionRunning(false);
				}
				else
				{
					// store really finished
					ref.setRAIDInfoCollectionComplete(true);
				}
			}
			else if ((collectionType & 2) != 0 && 
					ref.isRAIDInfoCollectionRunning())
			{
				result.setMsgKey("HWN021539W");
				result.setInserts(new String[]{"VPD:" + pVpd, "collectiontype:" + collectionType});
			}
			
			if ((collectionType & 1) != 0 &&
					!ref.isHostInfoCollectionRunning())
			{
				// stored persistent value, that we are running now
				ref.setHostInfoCollectionRunning(true);
				HostInfoCollector infoCollector = new HostInfoCollector(hhome, bhome, rhome);
				
				CmdResult colResult = infoCollector.collectHostInformation(pVpd);
				BeanBase.getLogHelper().logTrace(8L,
						4,
						new Object[] { "HostInfoCollector.collectHostInformation()", colResult.getMsgKey(), "Inserts: " + 
									    Utilities.stringArrayToString(colResult.getInserts())});
				
				if(colResult.getMsgKey() != "HWN020001I") {
					result.setMsgKey(colResult.getMsgKey());
					result.setInserts(colResult.getInserts());
					
					// an error occoured, so we clear the run flag again
					ref.setHostInfoCollectionRunning(false);
				}
				else
				{
					// store really finished
					ref.setHostInfoCollectionComplete(true);
				}
			}
			else if ((collectionType & 1) != 0  &&
					ref.isHostInfoCollectionRunning())
			{
				result.setMsgKey("HWN021539W");
				result.setInserts(new String[]{"VPD:" + pVpd, "collectiontype:" + collectionType});
			}
		}
		catch (ObjectNotFoundException onfe)
		{
			result.setMsgKey("HWN021504E");
			result.setInserts(new String[] {pVpd});
		}
		catch (Exception e) 
		{
			BeanBase.getLogHelper().logTrace(8L, 
					3, new Object[] {e } );

			result.setMsgKey("HWN021503E");
			result.setInserts(null);
		}
		finally {
			BeanBase.getLogHelper().logMessage(1L,
					5, result.getMsgKey(), result.getInserts());			
			BeanBase.getLogHelper().logTrace(4L, 2,
					    new Object[]  { this, "collectExtendedInformation", "Result: " + result.getMsgKey(), 
							  		"Inserts: " + Utilities.stringArrayToString(result.getInserts())});
		}


		return result;
	}
	
	/**
	 * This method implements the corresponding method of the Discovery
	 * interface.
	 * 
	 * 
	 * @param pVpd
	 *            String containing the VPD of the Storage Controller
	 * @return CmdResult An object which stores the return value and the
	 *         message.
	 */
	public CmdResult collect(String pVpd) {
		return collect(pVpd,false,null);
	}
	
	

	/**
	 * @param pVpd
	 *            String containing the VPD of the Storage Controller
	 * @param collectedStorageController
	 *            true if only the storage controller data given in
	 *            collectedInstances is stored, without querying the CIMOM
	 * @param collectedInstances
	 *            instances used instead of a CIMOM query
	 */
	private CmdResult collect(String pVpd, 
							  boolean collectedStorageController, 
							  Vector collectedInstances) {

		// The cache is reset before anything is built, because the controller list read after the
		// loop is taken from it.
		DMPkCache.getInstance().resetCache();
		
		CmdResult result = new CmdResult();
		result.setMsgKey("HWN020001I");

		// Retrieve the XML configuration file for the device type and parse it using DOM.
		// For each construction target, query the CIMOM and create or update the
		// corresponding EJBs with the attributes returned from the CIMOM.

		prepareEntryMessage(result, 
				"collect", 
				new String[] {"VPD: " + pVpd, " StorageController only:" +  new Boolean(collectedStorageController).toString()});

		BeanBase.getLogHelper().logMessage(1L,
				5, result.getMsgKey(), result.getInserts());

		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] { this, "collect", "VPD: " + pVpd});
		}

		DMTaskStatus collectStatus = new DMTaskStatus();
		collectStatus.setTaskID(pVpd);
		collectStatus.setTaskType("TASK_COLLECT");
		collectStatus.setTaskStatus("TASK_COLLECT_PROGRESS_INIT");
		collectStatus.setInserts(new String[] {});
		
		// Only store the status in the table if this may be called via the discovery API
		if (!collectedStorageController)
		{
			// Only calls that come through the discovery API get a status table entry; the
			// registration path with handed-in instances does not.
			DMTaskManagerImpl.addStatus(collectStatus);
		}
		
		// Set percentages: 50% query CIMOM + 50% EJB processing = 100%
		int iteration_factor = 1000; // 1000 iterations overall
		// The 1000 progress units are split 500 for CIMOM queries and 500 for EJB storage. Each
		// target gets an equal integer slice of each half: with 8 targets that is 62 + 62 per
		// target, 992 in total. The completion step then sets the full 1000.
		int cimom_query_factor = (int)(iteration_factor*0.50);
		int ejb_storage_factor = iteration_factor - cimom_query_factor; 
		collectStatus.setFinishedProgressCount(iteration_factor);
		collectStatus.setStartTime(new Date());
		
		// Get user+password 
		Credentials credentials = new Credentials();
		Vector cimoms = new Vector();
		
		// getCredentialsResult is the very object passed in as result, because
		// getUserPasswordforICAT returns its own argument. Every key set on either name therefore
		// ends up in the value this method returns, including the HWN020001I set after the loop.
		CmdResult getCredentialsResult = getUserPasswordforICAT(result, credentials, collectStatus);
		if (!getCredentialsResult.getMsgKey().equalsIgnoreCase("HWN020000I")) {
			return getCredentialsResult;
		}

		String sUserId = credentials.getUserId();
		String sPassword = credentials.getPassword();
		

		DMReferenceLocalHome rhome = null;
		DMReferenceLocal server = null;
		String type = null;
		String repUrl = null;
		String repNameSpace = null;
		
		try {
			rhome = (DMReferenceLocalHome) BeanBase
					.getHome("DMReference");

			server = rhome.findByPrimaryKey(pVpd);
			type = server.getType();
			repUrl = server.getUrl();
			repNameSpace = server.getNamespace();
		}
		catch (ObjectNotFoundException es) 
		{
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { es});
			}
			es.printStackTrace(System.err);
			getCredentialsResult.setMsgKey("HWN021503E");

			collectStatus.setTaskStatus("TASK_COLLECT_PROGRESS_FAILED_NOT_FOUND");
			collectStatus.setInserts(new String[] { });
			collectStatus.setEndTime(new Date());
			
			BeanBase.getLogHelper().logMessage(1L,
					5, getCredentialsResult.getMsgKey(), getCredentialsResult.getInserts());
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[]  { this , "collect", "Exception Thrown"});
			return getCredentialsResult;
		} 
		catch (Exception e) 
		{
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { e});
			}
			e.printStackTrace(System.err);
			getCredentialsResult.setMsgKey("HWN021503E");

			collectStatus.setTaskStatus("HWN021503E");
			collectStatus.setInserts(new String[] { });
			collectStatus.setEndTime(new Date());
			
			BeanBase.getLogHelper().logMessage(1L,
					5, getCredentialsResult.getMsgKey(), getCredentialsResult.getInserts());
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[]  { this , "collect", "Exception thrown"});
			return getCredentialsResult;
		}

		// A device of type OTHER is reported as collected without any CIMOM work.
		if ((type != null) && (type.equals("OTHER"))) {
			getCredentialsResult.setMsgKey("HWN020001I");
			getCredentialsResult
				.setInserts(new String[] { "DMDiscovery.collect" });
			BeanBase.getLogHelper().logTrace(4L,
					2, 
					new Object[] { this , "collect", "OTHER device"});
			return getCredentialsResult;
		}
		else if ((type != null && type.equals("DMDS6000")) 
		||       (type != null && type.equals("DMDS8000")))
		{
			// DS6000 and DS8000 devices use the DMESS configuration file and the ESS discovery
			// path.
			type = "DMESS";
		}

		// If any of these values is missing, the device is reported as not found and nothing is
		// collected.
		if ((server != null) && (type != null) && (repUrl != null) && (repNameSpace != null)) {

			// Request an SVC discovery if needed
			prepareDiscovery(pVpd, getCredentialsResult, collectStatus, credentials, type);
			
			// This is checked after the discovery request but before the completion flag is reset
			// or a CIM client is opened. A device being deregistered is left untouched.
			if (DeletionManager.getDeletionManager().hasDeletionRequestFor(pVpd))
	    	{
	    		getCredentialsResult.setMsgKey("HWN021503E");
	    		BeanBase.getLogHelper().logTrace(8L,
	    								3,
	    								new Object[] { "Deletion Request pending for VPD:" + pVpd});
	    		
	    		collectStatus.setTaskStatus("TASK_COLLECT_PROGRESS_NOT_COLLECTED");
	    		collectStatus.setInserts(new String[] { });
				collectStatus.setEndTime(new Date());
				
				BeanBase.getLogHelper().logTrace(4L,
												2,
												new Object[]  { this, "collect","Deletion Request pending for VPD:" + pVpd});
	    		return getCredentialsResult;
	    	}
			
			// The flag stays false until the end of a full run sets it to true for every collected
			// controller. An early return leaves it false.
			server.setCollectionComplete(false);
			
			// load the construction targets
			Vector targets = null;
			targets = getXMLFile(getCredentialsResult, collectStatus, type, targets,
					server.getDmcimom().getSoftwareLevel());
			// Two earlier failures reach this check. A failed parse in getXMLFile replaces the
			// key, and so does a failed SVC discovery request in prepareDiscovery. Either one ends
			// the collection here, before a CIM client is opened.
			if (!getCredentialsResult.getMsgKey().equalsIgnoreCase("HWN020000I")) {
				BeanBase.getLogHelper().logTrace(4L, 2,
						new Object[]  { this , "collect"});
				return getCredentialsResult;
			}

			CIMClient client = null;
			
			if (!collectedStorageController)
			{
				client = createCimClient(sUserId, sPassword, server, repNameSpace);
			}
			
			if (client == null && !collectedStorageController) {
				getCredentialsResult.setMsgKey("HWN021517E");
				getCredentialsResult.setInserts(new String[] { pVpd });
				collectStatus.setTaskStatus("HWN021517E");
				collectStatus.setInserts(new String[] { pVpd });
				collectStatus.setEndTime(new Date());
				
				BeanBase.getLogHelper().logMessage(1L,
						5, getCredentialsResult.getMsgKey(), getCredentialsResult.getInserts());
				BeanBase.getLogHelper().logTrace(4L, 2,
						new Object[]  { this , "collect"});
				return getCredentialsResult;
			}

			// retrieve data
			LinkedList listObjectsToDelete = new LinkedList();
			String scsn = null;
			Vector cachedScs = null;
			for (int i = 0; i < targets.size(); i++) {
				ConstructionTarget target = (ConstructionTarget) targets.elementAt(i);
				
				// With handed-in instances, only the storage controller targets DMSFS, DMSSI,
				// DMSVC and DMESS are built. All other targets are skipped without progress.
				if (collectedStorageController) {
					// only storage controller targets are built from the given instances
					if (!(target.getName().equalsIgnoreCase("DMSFS") ||
							 target.getName().equalsIgnoreCase("DMSSI") ||
							 target.getName().equalsIgnoreCase("DMSVC") ||
							 target.getName().equalsIgnoreCase("DMESS")))
					continue;
				}
				
				collectStatus.setTaskStatus("TASK_COLLECT_PROGRESS_COLLECTING");
				collectStatus.setInserts(new String[] { target.getName(), String.valueOf(i+1), String.valueOf(targets.size())});
				
				DMTaskStatus eachCIMQueryStatus = new DMTaskStatus();
				eachCIMQueryStatus.setTaskType("TASK_QUERY_CIM");
				eachCIMQueryStatus.setStartTime(new Date());
				eachCIMQueryStatus.setIndeterminate(true);
				// The division happens only inside the loop, where targets.size() is at least 1.
				eachCIMQueryStatus.setFinishedProgressCount(cimom_query_factor/targets.size());
				collectStatus.setSubTask(eachCIMQueryStatus);
				
				Vector instances = null;
						
				try {					
					// query the CIMOM only if no instances were handed in
					if (!collectedStorageController)
					{
						instances = queryCIMOM(target, client, repNameSpace, collectStatus);
					}
					else
					{
						instances = collectedInstances;
					}
				} catch (Exception ex) {
					if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
						BeanBase.getLogHelper().logTrace(8L,
							3, new Object[] { ex});
					}
					ex.printStackTrace(System.err);
					collectStatus.setTaskStatus("TASK_COLLECT_FAILURE");
					collectStatus.setInserts(new String[] { ex.toString()});
					collectStatus.setEndTime(new Date());
					collectStatus.setCurrentProgressCount(collectStatus.getFinishedProgressCount());
					collectStatus.setSubTask(null);
					
					getCredentialsResult.setMsgKey("HWN021503E");
					getCredentialsResult.setInserts(new String[] { "DMDiscovery.collect"});
						
					BeanBase.getLogHelper().logMessage(1L,
							5, getCredentialsResult.getMsgKey(), getCredentialsResult.getInserts());
					
					BeanBase.getLogHelper().logTrace(4L, 2,
							new Object[]  { this , "collect", "Exception thrown"});
		
					// The client is closed on every exit taken after it was opened. It stays null
					// when instances were handed in.
					if (client != null) {
						client.close();//close client if it was opened
						client = null;
					}
					return getCredentialsResult;
											
				}

				if (instances != null)
				{
					// create backend data
					DMTaskStatus eachEJBStoreStatus = new DMTaskStatus();
					eachEJBStoreStatus.setTaskType("TASK_EJB_STORE");
					eachEJBStoreStatus.setStartTime(new Date());
					eachEJBStoreStatus.setFinishedProgressCount(ejb_storage_factor/targets.size());
					collectStatus.setSubTask(eachEJBStoreStatus);
					
					// The storage controller identifier is resolved only once, from the first
					// target that yields instances. An empty result ends the whole collection with
					// HWN021531E before anything is stored.
					if (scsn == null)
					{
						scsn = CollectionImprove.getIdentifier(CollectionImprove.getSCforVPD(pVpd, type, instances));
						
						if (scsn == null || scsn.length() == 0)
						{
							collectStatus.setTaskStatus("TASK_COLLECT_FAILURE");
							collectStatus.setEndTime(new Date());
							collectStatus.setCurrentProgressCount(collectStatus.getFinishedProgressCount());
							collectStatus.setInserts(new String[] { "CIMOM does not return data for device"});
							collectStatus.setSubTask(null);

							getCredentialsResult.setMsgKey("HWN021531E");
							getCredentialsResult.setInserts(new String[] { repUrl, pVpd});
								
							BeanBase.getLogHelper().logMessage(4L,
									5, getCredentialsResult.getMsgKey(), getCredentialsResult.getInserts());
							
							BeanBase.getLogHelper().logTrace(4L, 2,
									new Object[]  { this , "DMDiscovery.collect", getCredentialsResult.getMsgKey()});
							
							if (client != null) {
								client.close();//close client if it was opened
								client = null;
							}
							return getCredentialsResult;

						}
						// passed on to buildObjects for the storage controller checks of this run
						cachedScs = new Vector(targets.size());
					}

					// A failing target is only traced. The remaining targets are still built, and
					// the collection still reports success.
					try {
						buildObjects(pVpd, target, server.getUrl(), 
									     instances, repNameSpace, 
									     collectStatus, listObjectsToDelete, scsn, cachedScs);
					} catch (Exception e) {
						if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
							BeanBase.getLogHelper().logTrace(8L,
								3, new Object[] { e});
						}
						e.printStackTrace(System.err);
					}
				}
			}
			
			// Collecting is completed
			collectStatus.setTaskStatus("TASK_COLLECT_PROGRESS_COMPLETE");
			collectStatus.setInserts(new String[] { });
			collectStatus.setEndTime(new Date());
			collectStatus.setCurrentProgressCount(collectStatus.getFinishedProgressCount());
			collectStatus.setSubTask(null);
			
			result.setMsgKey("HWN020001I");
			result.setInserts(new String[] { "DMDiscovery.collect" });
			
			String collectedSC = null;
			// This list is read from the cache that was reset at the start, so it holds the
			// controllers met during this run. For each one, in this order, the completion flag is
			// set (full collections only) and the deletion of objects absent from
			// listObjectsToDelete is queued. Then, for full collections only, RAID and host
			// extended requests are queued.
			Iterator it = DMPkCache.getSCList().iterator();
			while (it.hasNext())
			{
				collectedSC = (String)it.next();
				try {
					// mark the collection compleded for this device
					DMReferenceLocal nextServer = rhome.findByPrimaryKey(collectedSC);
					if (!collectedStorageController)
						nextServer.setCollectionComplete(true);
					
				} catch (FinderException ex) {
					// a storage controller in the cache may not be registered
				}
			
				// The deletion of objects no longer collected is started asynchronously
				deleteNotLongerCollectedObj(new ObjectDeleteData(collectedSC, listObjectsToDelete));
				
				if (!collectedStorageController)
				{
					// 2 selects RAID and 1 host information, the same bits
					// collectExtendedInformation accepts; RAID is requested first.
					sendCollectionExtendRequest(new CollectionExtendData(collectedSC, 2));
					sendCollectionExtendRequest(new CollectionExtendData(collectedSC, 1));
				}
			}
			
			if (client != null) {
				client.close();//close client if it was opened
				client = null;
				
			}
		} else { // SC not found
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { 
							new javax.ejb.ObjectNotFoundException()});
			}
			getCredentialsResult.setMsgKey("HWN021503E");
							
			collectStatus.setTaskStatus("TASK_COLLECT_PROGRESS_FAILED_NOT_FOUND");
			collectStatus.setInserts(new String[] { });
			collectStatus.setEndTime(new Date());
		}
		
		BeanBase.getLogHelper().logTrace(4L, 2,
										new Object[] {this, "collect"});
		BeanBase.getLogHelper().logMessage(1L,
				5, getCredentialsResult.getMsgKey(), getCredentialsResult.getInserts());
		
		return getCredentialsResult;
	}

	/**
	 * @param result
	 * @param credentials
	 * @param collectStatus
	 * @return result
	 */
	private CmdResult getUserPasswordforICAT(CmdResult result,
			Credentials credentials, DMTaskStatus collectStatus) {
		try {
			if (!BeanBase.getCredentials(credentials)) {
				result.setMsgKey("HWN021508E");

				collectStatus.setTaskStatus("HWN021508E");
				collectStatus.setInserts(new String[] { });
				collectStatus.setEndTime(new Date());
				
				BeanBase.getLogHelper().logMessage(4L,
						5, "HWN021508E", null);

				if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) 
				{
					BeanBase.getLogHelper().logTrace(4L,
							2,
							new Object[]{this, "collect", "Database row not found in DMSERVERINFO table." });
				}
											
				BeanBase.getLogHelper().logMessage(1L,
						5, result.getMsgKey(), result.getInserts());
				
				return result;
			}
			
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(16L) ) 
			{
				BeanBase.getLogHelper().logTrace(16L,
						8, new Object[] { this, "collect", "UserID: " + credentials.getUserId() });
			}
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(16L) ) 
			{
				BeanBase.getLogHelper().logTrace(16L,
						8, new Object[] { this, "collect", "Password: ******" });
			}
		} catch (SQLException se) {
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { se});
			}
			result.setMsgKey("HWN021503E");

			collectStatus.setTaskStatus("HWN021503E");
			collectStatus.setInserts(new String[] { });
			collectStatus.setEndTime(new Date());
			
			BeanBase.getLogHelper().logMessage(1L,
					5, result.getMsgKey(), result.getInserts());
		} catch (Exception ce) {
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { ce});
			}
			result.setMsgKey("HWN021503E");

			collectStatus.setTaskStatus("HWN021503E");
			collectStatus.setEndTime(new Date());
			collectStatus.setInserts(new String[] { });
			
			BeanBase.getLogHelper().logMessage(1L,
					5, result.getMsgKey(), result.getInserts());
		}
		return result;
	}


	/**
	 * @param pVpd
	 * @param getCredentialsResult
	 * @param collectStatus
	 * @param credentials
	 * @param type
	 */
	private void prepareDiscovery(String pVpd,
			CmdResult getCredentialsResult, DMTaskStatus collectStatus,
			Credentials credentials, String type) {

		// Initialize
		if( ( type.equalsIgnoreCase("DMSVC") )&&
				( validateStorageControllerEJBExistance(pVpd) ))	{
			// An SVC discovery is requested only when a storage controller entity already exists
			// for this VPD. New SVC devices are collected without it.
			collectStatus.setTaskStatus("TASK_COLLECT_SVC_DISCOVERY");
			collectStatus.setInserts(new String[] { pVpd });
			
			StorageConfigurationService scs = new StorageConfigurationService(pVpd, credentials, getSessionContext());
			CmdResultExt initResult = scs.requestDiscovery();
			if ( ! initResult.getMsgKey().equals("HWN020001I") ) {
				collectStatus.setTaskStatus("TASK_COLLECT_SVC_DISCOVERY_FAILED");
				collectStatus.setInserts(new String[] { pVpd, initResult.getMsgKey() });
				getCredentialsResult.setMsgKey(initResult.getMsgKey());
				getCredentialsResult.setInserts(initResult.getInserts());
				BeanBase.getLogHelper().logMessage(4L,
						5, getCredentialsResult.getMsgKey(), initResult.getAdditionalInfo());
				BeanBase.getLogHelper().logMessage(4L,
						5, getCredentialsResult.getMsgKey(), getCredentialsResult.getInserts());
			}
		} 
	}

	/**
	 * @param getCredentialsResult
	 * @param collectStatus
	 * @param type
	 * @param targets
	 * @param softwareLevel
	 *            software level of the CIMOM, selects the DMSSI file variant
	 */
	private Vector getXMLFile(CmdResult getCredentialsResult,
			DMTaskStatus collectStatus, String type, Vector targets, String softwareLevel) {
		try {
			// construct file name
			String fileName = "/com/ibm/storage/mdm/dm/coserver/"
					+ type
					+ ".xml";
			
			if( type.equalsIgnoreCase("DMSSI") )
			{
				// If both version strings occur, the 1.1.0 file wins because it is checked last.
				// Other levels keep DMSSI.xml, and a null level fails into the catch below.
				if (softwareLevel.indexOf("1.0.2.610") > -1)
				{
					fileName = "/com/ibm/storage/mdm/dm/coserver/DMSSI102.xml";
				}
				if (softwareLevel.indexOf("1.1.0.") > -1) 
				{
					fileName = "/com/ibm/storage/mdm/dm/coserver/DMSSI110.xml";
				}
			}
			
			
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(16L) ) {
				BeanBase.getLogHelper().logTrace(16L,
						8, new Object[] { this, "collect", "Filename: " + fileName});
			}

			// collect
			targets = parseDOMDocument(this.getClass().getResource(fileName));
		} catch (Exception ce) {
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { ce});
			}
			getCredentialsResult.setMsgKey("HWN021503E");

			collectStatus.setTaskStatus("HWN021503E");
			collectStatus.setInserts(new String[] { });
			collectStatus.setEndTime(new Date());
			
			BeanBase.getLogHelper().logMessage(1L,
					5, getCredentialsResult.getMsgKey(), getCredentialsResult.getInserts());
		}
		
		return targets;
	}


	/**
	 * @param sUserId
	 * @param sPassword
	 * @param server
	 * @param repNameSpace
	 * @return the CIM client
	 */
	private CIMClient createCimClient(String sUserId, String sPassword, DMReferenceLocal server, String repNameSpace) {
		CIMClient client = null;
		
		try {

			DMCIMOMLocalHome chome = ((DMCIMOMLocalHome) BeanBase.getHome("DMCIMOM"));
			DMCIMOMLocal pDmCimom = chome.findByPrimaryKey(server
					.getUrl().substring(server.getUrl().indexOf('/') + 2));

			// A CIMOM with its own non-blank user name uses its own credentials; otherwise the
			// server-wide ones apply.
			if (pDmCimom.getUsername() == null || pDmCimom.getUsername().trim().length() == 0)
			{
				client = BeanBase.createCimClient(server.getUrl(),
						repNameSpace, sUserId, sPassword, false, -1);
			}
			else
			{
				client = BeanBase.createCimClient(server.getUrl(),
						repNameSpace, pDmCimom.getUsername(), pDmCimom.getPasswordClearCase(), false, -1);
			}
		} catch (Exception e) {
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { e});
			}
			e.printStackTrace(System.err);
			// Any failure in the lookup above falls back to the server-wide credentials instead of
			// giving up.
			client = BeanBase.createCimClient(server.getUrl(),
					repNameSpace, sUserId, sPassword, false, -1);
		}
		
		return client;
	}

	/**
	 * This method implements the corresponding method of the Discovery
	 * interface.
	 * 
	 * 
	 * @param hostname
	 *            String containing the IP address or DNS resolveable name of
	 *            the DM ServiceNode
	 * @param id
	 *            String containing the user ID used to contact the DM
	 *            ServiceNode
	 * @param password
	 *            String containing the password used to contact the DM
	 *            ServiceNode
	 * @return CmdResult An object which stores the return value and the
	 *         message.
	 */
	public CmdResult setServerInfo(String hostname, String id, String password) {

		String method = "setServerInfo";
		CmdResult result = new CmdResult();

		BeanBase.getLogHelper().logTrace(4L, 1,
				new Object[] { this, method, "Hostname: " + hostname, "UserID: " + id, "Password: ********" });
		
		prepareEntryMessage(result, method,	new String[] { "Hostname: " + hostname + " UserID: " + id + " Password: ********" });
		BeanBase.getLogHelper().logMessage(1L,
					5, result.getMsgKey(), result.getInserts());
		
		prepareExitWithSuccessMessage(result, method);
		Statement stmt = null;		
		Connection dbc = null;
		try {
			InitialContext ictx = new InitialContext();
			DataSource dbSource;
			try {
				dbSource = (DataSource) ictx
						.lookup("java:comp/env/jdbc/DMInventory");
			} finally {
				ictx.close();
			}
			dbc = dbSource.getConnection();
			stmt = dbc.createStatement();		
		}
		catch (java.sql.SQLException se)
		{
			result.setMsgKey("HWN021503E");
			result.setInserts(new String[] { ""});
						
			BeanBase.getLogHelper().logMessage(4L,
					5, result.getMsgKey(), result.getInserts());
			BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { se});
			closeDb(stmt, dbc);
			return result;
		}
		catch (Exception ce)
		{
			closeDb(stmt, dbc);
			result.setMsgKey("HWN021503E");
			result.setInserts(new String[] { ""});
						
			BeanBase.getLogHelper().logMessage(4L,
					5, result.getMsgKey(), result.getInserts());
			BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { ce});
			return result;
		}
		
		// Every row is deleted before the insert, so the table holds at most the one entry written
		// here.
		try 
		{			
			// Delete current entry in the table... if exists
			stmt.executeUpdate("delete from DMEJB.DMSERVERINFO");
			
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) 
			{
				BeanBase.getLogHelper().logTrace(4L, 4,
						new Object[] { this, method, "DMDiscovery interface", "SQL statement: delete from DMEJB.DMSERVERINFO" });
			}
		}
		catch (java.sql.SQLException se)
		{
			closeDb(stmt, dbc);
			result.setMsgKey("HWN021503E");
			result.setInserts(new String[] { ""});
						
			BeanBase.getLogHelper().logMessage(4L,
					5, result.getMsgKey(), result.getInserts());
			BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { se});
			return result;
		}
		
		// Insert new entry
		try 
		{																													  
			// Each value has its single quotes doubled before it is placed in the statement. The
			// password is stored through the database encrypt function, and the trace below masks
			// it.
			stmt.executeUpdate("insert into DMEJB.DMSERVERINFO ( hostname, userid, password ) values ( '" + escapeSqlLiteral(hostname) +
					"', '" + escapeSqlLiteral(id) + "', encrypt('" + escapeSqlLiteral(password) + "','ENCRYPTION_PASSWORD','')" + " )");	

			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) 
			{
				BeanBase.getLogHelper().logTrace(4L, 4,
						new Object[] { this, method, "DMDiscovery interface", "SQL statement: insert into DMEJB.DMSERVERINFO ( hostname, userid, password ) values ( '" 
								+ hostname + "', '" + id  + "', '" + "******" + "' )" });
			}
		}
		catch (java.sql.SQLException se)
		{
			result.setMsgKey("HWN021503E");
			result.setInserts(new String[] { ""});
						
			BeanBase.getLogHelper().logMessage(4L,
					5, result.getMsgKey(), result.getInserts());
			BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { se});
			return result;
		}
		
		finally
		{
			closeDb(stmt, dbc);
		}
		
		// The ServiceNode could have never run before, so we have to
		// determine whether the ServiceNode was established using the identity
		// provided by the user
		int   i = 0;
		// The Service Node is polled once per second. i is logged and then incremented, and the
		// loop stops once it exceeds 15, which means 16 attempts with 15 sleeps, about 15 seconds.
		boolean established = false;
		try {
			while(true) {
				try {
					// An exception here counts as not yet established, so the loop simply retries.
					established = DMServerComm.establishServiceNode(hostname, id, password);
					if(established) {
						BeanBase.getLogHelper().logTrace(4L,	
										 4,	
										 new Object[] { this, method, "Service Node established"});
						break;
					}			
				} catch (Exception e) {
	                // ServiceNode not yet established
				}		
				BeanBase.getLogHelper().logTrace(4L,
                						4,
                						new Object[] { this, "setServerInfo: Service Node not yet established after " +
                										i++ + " seconds"});
				if(i > 15) {
					break;
				}
				Thread.currentThread().sleep(1000);
			}
		} catch(Exception se) {
			// This is reached only by a failure outside a single attempt, such as an interrupted
			// sleep. A Service Node that is still not established after all attempts leaves the
			// success key in place.
			result.setMsgKey("HWN021503E");
			result.setInserts(new String[] { ""});
                        
			BeanBase.getLogHelper().logMessage(4L,
						5, result.getMsgKey(), result.getInserts());
			BeanBase.getLogHelper().logTrace(8L,
							3, new Object[] { se});
			BeanBase.getLogHelper().logTrace(4L, 4,
							new Object[] { this, method, 
                                   "Exception thrown while DMServerComm.establishServiceNode was being invoked with params: Hostname: " + 
								   hostname + " UserID: " + id + " Password: ******."});
		}
		
		// Inform all DM Server
		try 
		{
			// The start message is published whether or not the Service Node was established. JMS
			// failures are only traced and do not change the result.
			JMSHelper.createMessageInternal("jms/dmMDMDirectorServerStartTopic",
											              null,
											             id,
									           password);

		} catch (NameNotFoundException nnfe)
		{
			BeanBase.getLogHelper().logTrace(4L, 4,
					new Object[] { this, method, "JMS name not found" });
			BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { nnfe });
			
		} catch (NamingException ne)
		{
			BeanBase.getLogHelper().logTrace(4L, 4,
				new Object[] { this, method, "JMS naming error" });
			BeanBase.getLogHelper().logTrace(8L, 3,	new Object[] { ne,
				"createMessageInternal" });
			
		} catch (JMSException je)
		{
			BeanBase.getLogHelper().logTrace(4L, 4,
				new Object[] { this, method, "JMS exception" });
			BeanBase.getLogHelper().logTrace(8L, 3,	new Object[] { je,
				"createMessageInternal" });
		}

		BeanBase.getLogHelper().logTrace(4L, 2,
						new Object[] { this, method, "Result: " + result.getMsgKey()});
		return result;
	}

	/**
	 * Doubles single quotes so that the value can be placed in an SQL string literal.
	 */
	private static String escapeSqlLiteral(String value) {
		// For example, O'Neil becomes O''Neil. A null value stays null, and the concatenation in
		// setServerInfo then writes the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Closes the statement and the connection, ignoring failures on close.
	 */
	private static void closeDb(Statement stmt, Connection dbc) {
		try { if (stmt != null) stmt.close(); } catch (SQLException e) { }
		try { if (dbc != null) dbc.close(); } catch (SQLException e) { }
	}

	/**
	 * This helper method builds an object (EJB) with the specified ejbName and
	 * fields. The EJB is constructed by interrogating the corresponding targets
	 * listed in the XML file.
	 * 
	 * @param pVpd
	 *            String containing the VPD of DevicePK
	 * @param target
	 *            ConstructionTarget retrieved from the configuration file
	 * @param i_ipAddress
	 *            String containing the URL of the CIMOM
	 * @param instances
	 *            Vector[CIMInstance] objects to be considered
	 * @param repNameSpace
	 *            String containing the target namespace
	 * @param collectStatus
	 * @param listObjectsToDelete
	 *            receives the primary keys of all objects created or updated
	 * @param scsn
	 *            identifier of the storage controller being collected
	 * @param cachedScs
	 */
	private void buildObjects(String pVpd, ConstructionTarget target, 
							 String i_ipAddress, Vector instances, 
							 String repNameSpace, DMTaskStatus collectStatus, List listObjectsToDelete, String scsn, Vector cachedScs) 
		 											throws Exception {

		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] { this,	"buildObjects",
											"VPD: " + pVpd,
											"Targets: " + target,
											"CIMOM: " + i_ipAddress});
		}
		InitialContext ic = new InitialContext();
		DMTaskStatus eachEJBStoreStatus = collectStatus.getSubTask();
		int eachEJBStoreStatusBaseCount = collectStatus.getCurrentProgressCount();
		int eachObjectCount = 0;
		
		Vector fields = target.getFields();
		String ejbName = target.getName();
		
		// determine index of master class
		String keyClass = getMainClass(target);
		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L,
					4, new Object[] { this, "buildObjects", "Now creating EJBs for: " + ejbName});
		}
		Object objref = null;
		Object home = null;
		Class cls = null;
		BaseEntityLocalHome baseLocalHome = ((BaseEntityLocalHome)BeanBase.getHome("BaseEntity"));
		
		try {
			// Names follow a fixed convention: target "DMESS" needs JNDI name
			// java:comp/env/ejb/DMESS and class com.ibm.storage.mdm.dm.coserver.DMESSLocalHome. If
			// either is missing, the target is skipped with only a trace entry.
			objref = ic.lookup("java:comp/env/ejb/" + ejbName);
			cls = Class.forName("com.ibm.storage.mdm.dm.coserver."  
											   + ejbName + "LocalHome");
			home = PortableRemoteObject.narrow(objref, cls);
		}
		catch (ClassNotFoundException cns) 
		{
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { cns});
			}
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L, 8,
					new Object[] { this, "buildObjects",
								   "The EJB " + ejbName + " could not be found! It is declared in the " +
								   "corresponding xml file but there is no matching java implementation."});
			}
			return;
		}
		catch (NamingException nex) 
		{
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { nex});
			}
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L, 8,
					new Object[] { this, "buildObjects",
					"The JNDI name for the EJB " + ejbName + " could not be found! It is declared in the " +
					"corresponding xml file but there is no EJB defined for this name."});
			}
			return;
		}
		finally
		{
			ic.close();
		}
		
		// build array with proper available update and create methods
		Method[] method = getCreateUpdateMethods(cls, ic);
		
		// check if create method available
		if ( (method == null) ||
		     ((method[0] == null) && (method[1]) == null) ) {
			return;
		}
		
		// create(Vector) is used whenever the home declares it. create(Vector, String) is used
		// only otherwise, and it also receives the CIMOM URL as its second argument.
		Method create = method[0];
		Method update = method[1];
		
		// values is filled in the order of the XML fields, so that order must match the parameter
		// order the bean's create or update expects. Quoted fields contribute their literal text,
		// and a missing property contributes an empty string.
		Vector classesFields = getFieldsByClass(fields);
		try {

			String[] eachEJBStoreStatusInserts = new String[] { target.getName(), String.valueOf(eachObjectCount), String.valueOf(instances.size())};
			eachEJBStoreStatus.setInserts(eachEJBStoreStatusInserts);

			for (int i = 0; i < instances.size(); i++) {
				eachEJBStoreStatus.setTaskStatus("TASK_EJB_STORE_PROGRESS_STORING");
				eachEJBStoreStatusInserts[1] = String.valueOf(eachObjectCount);
				// Progress within the sub-task is proportional to the instance index. For example,
				// with a share of 62 and 10 instances, i = 3 gives 62 * 3 / 10 = 18.
				int currentEachEJBStoreCount =
						eachEJBStoreStatus.getFinishedProgressCount()*i/instances.size();
				eachEJBStoreStatus.setCurrentProgressCount(currentEachEJBStoreCount);
				collectStatus.setCurrentProgressCount(eachEJBStoreStatusBaseCount + currentEachEJBStoreCount);
	
				Vector values = new Vector();
	            Object objInstance = instances.elementAt(i);
	            Object singleInstance = null;
				
	            CIMInstance keyInstance = null;
				if (objInstance instanceof HashMap)
				{
					HashMap instance = (HashMap)objInstance;
					keyInstance = (CIMInstance)instance.get(keyClass);
					
					// Instances that do not belong to the storage controller scsn are skipped and
					// are not counted in eachObjectCount. cachedScs is the same Vector for every
					// target of one collect run.
					if (!CollectionImprove.checkCIMInstance(keyInstance, scsn, cachedScs))
						continue;
					
					eachObjectCount++;
					for (int j = 0; j < classesFields.size(); j++) {
						String[] cl = (String[]) classesFields.elementAt(j);
						if (cl[1] == null)
							values.add(cl[0]);
						else {
							// Every class named in a dynamic field must be present in the map. A
							// missing one makes inst null, and the resulting exception goes to the
							// outer catch, which abandons the rest of this target's instances.
							CIMInstance inst = (CIMInstance) instance.get(cl[0]);
							CIMProperty prop = inst.getProperty(cl[1]);
							if ((prop == null) || (prop.getValue() == null)) {
								values.add("");
							} else {
								values.add(prop.getValue().toString());
							}
						}
					}
				}
				else
				{
					singleInstance = (CIMInstance)objInstance;
					
					keyInstance = (CIMInstance)singleInstance;
					if (!CollectionImprove.checkCIMInstance(keyInstance, scsn, cachedScs))
						continue;
					
					eachObjectCount++;
					for (int j = 0; j < classesFields.size(); j++) {
						String[] cl = (String[]) classesFields.elementAt(j);
						if (cl[1] == null)
							values.add(cl[0]);
						else {
							CIMProperty prop = ((CIMInstance)singleInstance).getProperty(cl[1]);
							
							if ((prop == null) || (prop.getValue() == null)) {
								values.add("");
							} else {
								values.add(prop.getValue().toString());
							}
						}
					}
				}	
				
				// Entities are matched by the string form of the key instance's object path in
				// repNameSpace. The same CIM instance therefore always updates the same bean, and
				// a changed key creates a new one.
				CIMObjectPath cop = new CIMObjectPath(keyInstance, repNameSpace);
				String cimObjPath = cop.toString();
				
				BaseEntityLocal bean = null;
				boolean create_object = false; 
				try {
					bean = baseLocalHome.findByCIMObjectPath(cimObjPath);
				} catch (javax.ejb.ObjectNotFoundException onfe)
				{
					create_object = true;
				}
				
				// before we create or update, check the deletion
				if (DeletionManager.getDeletionManager().hasDeletionRequestFor(pVpd))
				{
					// cancel  now
					return;
				}
				
				// This is reached only when no deletion is pending. The return above leaves the
				// target without its final progress update and end time.
				try {
					if (create_object)
					{
						if (create != null) {
							bean = createObject(create, values, null, ic,home, cimObjPath);
						} else {
							bean = createObject(update, values, i_ipAddress, ic, home, cimObjPath);
						}
					} 
					else 
					{
						if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
							BeanBase.getLogHelper().logTrace(8L,
											4, new Object[] { this, "buildObjects", 
												"DMDiscovery interface", "Update object for " + ejbName +
												", with parameters: " + values });
						}
						bean.update(values, i_ipAddress);
					}
				} catch (Exception se) {
					if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
						BeanBase.getLogHelper().logTrace(8L, 4,
								new Object[] { this, "buildObjects",
											   "DMDiscovery interface",
											   "Failed to create object for " + ejbName + ", with parameters: " + values,
											   "Exception: " + se.getMessage()});
					}
					
					if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
						BeanBase.getLogHelper().logTrace(8L,
							3, new Object[] { se});
						}
					se.printStackTrace(System.err);
				} finally {					
					// The primary key is recorded even when the update above failed. An existing
					// object then stays in the kept list and is not removed by the later deletion
					// pass. A failed create leaves bean null and records nothing.
					Object pk = null;
					
					if (bean != null)
						pk = bean.getPrimaryKey();
					
					if (pk != null)
					listObjectsToDelete.add(pk);
					
				}
			}
		} catch (Exception e) {
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { e});
			}
			e.printStackTrace(System.err);
		}
		
		// The sub-task is marked full even if instances were skipped or failed, so the overall
		// count still advances by the whole share.
		int currentEachEJBStoreCount = eachEJBStoreStatus.getFinishedProgressCount();
		eachEJBStoreStatus.setCurrentProgressCount(currentEachEJBStoreCount);
		collectStatus.setCurrentProgressCount(eachEJBStoreStatusBaseCount + currentEachEJBStoreCount);
		
		eachEJBStoreStatus.setEndTime(new Date());
		
		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] { this,	"buildObjects"});
		}
	}

	/**
	 * This helper method queries the CIMOM and returns the data found
	 * 
	 * @param target
	 *            ConstructionTarget object containing the targets for which
	 *            data is queried from the CIMOM
	 * @param client
	 *            CIMClient object which has an initialized CIM connection to
	 *            the CIMOM
	 * @param repNameSpace
	 *            String value containing the target namespace
	 * @param collectStatus 
	 * @return Vector[CIMInstance] List of objects with data retrieved from
	 *         CIMOM
	 * @throws Exception
	 *             Exception covering another underlying exception
	 */
	private Vector queryCIMOM(ConstructionTarget target, CIMClient client,
							 String repNameSpace, DMTaskStatus collectStatus
							 						) throws Exception {
		Vector v = null;
		
		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] { this,	"queryCIMOM",
											"Target: " + target,
											"NameSpace: " + repNameSpace});
		}
		
		Enumeration enumeration = null;
		Vector instances = null;
		
		HashMap hmObjectInstances = new HashMap();
		
		// get master classname
		String keyClass = getMainClass(target);
		CIMObjectPath path = new CIMObjectPath(keyClass, repNameSpace);
		
		// Enumerate instances
		int eachCIMQueryStatusBaseCount = 0;
		
		DMTaskStatus eachCIMQueryStatus = collectStatus.getSubTask();				
				
		eachCIMQueryStatus.setTaskStatus("TASK_QUERY_CIM_PROGRESS_ENUM_INST");
		eachCIMQueryStatus.setInserts(new String[] { target.getName(), keyClass });
		eachCIMQueryStatusBaseCount = collectStatus.getCurrentProgressCount();
		
		int eachCIMQueryStatusCurrentCount = 0;
		
		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
			BeanBase.getLogHelper().logTrace(4L,
						4,
						new Object[] { this, "queryCIMOM", 
										"DMDiscovery interface",
										"Currently enumerating instances for " + path.toString()});
		}
		enumeration = client.enumInstances(path, true, false);

		// enumInstances
		eachCIMQueryStatusCurrentCount = eachCIMQueryStatus.getFinishedProgressCount()*2/3;
		eachCIMQueryStatus.setCurrentProgressCount(eachCIMQueryStatusCurrentCount);
		collectStatus.setCurrentProgressCount(eachCIMQueryStatusBaseCount + eachCIMQueryStatusCurrentCount);
		
		Vector correlations = target.getCorrelations();
		Vector keyInstances = new Vector();
		
		if (enumeration != null) 
		{
			while (enumeration.hasMoreElements()) 
			{
				// collect instances.
				CIMInstance instance = (CIMInstance) enumeration.nextElement();

				if ((keyClass.equals("IBMTSSVC_Cluster") &&
						!((String)instance.getProperty("Status").getValue().getValue()).equalsIgnoreCase("OK"))
					)
				{
					// skip clusters whose status is not OK
					continue;
				}
				
				// no associations configured: store the plain instance
				if (correlations == null || correlations.size() == 0) 
				{
					keyInstances.addElement(instance);
				}
				else
				{
					// Each row maps a CIM class name to one instance: the key class plus one entry
					// per correlation. buildObjects reads its fields through these names.
					HashMap currentLUNInstances = new HashMap();
					currentLUNInstances.put(keyClass, instance);
					CIMObjectPath luncop = new CIMObjectPath(instance, repNameSpace);
					
					// Loop all classes of associated data
					for (int j = 0; j < correlations.size(); j++) 
					{
						String assocObjectName = (String) correlations.elementAt(j);
						
						eachCIMQueryStatus.setTaskStatus("TASK_QUERY_CIM_PROGRESS_ENUM_ASSOC");
						eachCIMQueryStatus.setInserts(new String[] { target.getName(), assocObjectName });
						
						if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) 
						{
							BeanBase.getLogHelper().logTrace(4L,
														4,
														new Object[] { this, "queryCIMOM", 
																	   "DMDiscovery interface",
									                                   "Currently enumerating associated classes for " + luncop.toString() + ", associated classname:" + assocObjectName});
						}
	
						Enumeration assocEnumeration = null;
						assocEnumeration = traverseCIMAssociation(
																  client, 
																  luncop, assocObjectName, repNameSpace);
						
						if (assocEnumeration != null)
						{
							// For ordinary associations, only the first associated instance is
							// kept. A correlation with no result simply leaves its class out of
							// the map.
							if (!luncop.getObjectName().equals("LSISSI_StorageSystem")
									|| (!(assocObjectName.equals("LSISSI_StorageProduct")
											|| assocObjectName.equals("LSISSI_ControllerProduct")
											|| assocObjectName.equals("LSISSI_ChassisProduct"))) )
											
							{
								// The first element of the Enumeration is intended for further processing
								if (assocEnumeration.hasMoreElements()) {
									currentLUNInstances.put(
											assocObjectName,
											(CIMInstance) assocEnumeration.nextElement());
								}
							}
							else // Exception: LSI storage product association
							{
								// The LSI product classes are enumerated in full, so the matching
								// product is chosen by an IdentifyingNumber that contains the
								// controller's Name. If none matches, the exception ends the whole
								// query and fails the collection.
								boolean found = false;
								
								String controllerName = (String)instance.getProperty("Name").getValue().getValue();
								
								while (assocEnumeration.hasMoreElements()) 
								{
									CIMInstance storageProduct = (CIMInstance) assocEnumeration.nextElement();
									CIMProperty idNumber = storageProduct.getProperty("IdentifyingNumber");
									String identifyingNumber = (String)idNumber.getValue().getValue();
						
									if (identifyingNumber != null)
									{
										if (identifyingNumber.indexOf(controllerName) > -1)
										{
											// we have the good storage product
											currentLUNInstances.put(assocObjectName, storageProduct);
											found = true;
											break;
										}
									}
									
								} // For all products
								
								if (!found)
									throw new IllegalArgumentException();
							}
						}
								
					} // For all Associated classes
					
					keyInstances.addElement(currentLUNInstances);
				}
				
			} // For all instances
		}

		eachCIMQueryStatusCurrentCount = eachCIMQueryStatus.getFinishedProgressCount();
		eachCIMQueryStatus.setCurrentProgressCount(eachCIMQueryStatusCurrentCount);
		collectStatus.setCurrentProgressCount(eachCIMQueryStatusBaseCount + eachCIMQueryStatusCurrentCount);
		
		eachCIMQueryStatus.setEndTime(new Date());
		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L,
					 2, 
					 new Object[] { this, "queryCIMOM"});
		}
		return keyInstances;
	}

	/**
	 * This helper method parses the XML description file describes CIM
	 * associations and associator targets and returns a vector containing the
	 * appropriate Construction Targets
	 * 
	 * @param in
	 *            URL of the XML file to be parsed
	 * @return Vector[ConstructionTarget] Vector containing the ConstructionTarget
	 *         elements
	 * @throws Exception
	 *             Exception covering an underlying exception
	 */

	private Vector parseDOMDocument(URL in) throws Exception {
		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] { this, "parseDOMDocument", "URL: " + in});
		}

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = factory.newDocumentBuilder();
		// Each constructiontarget element needs a name element and may have field and correlation
		// elements, each with non-empty text. An empty element makes item(0) null and fails the
		// parse.
		Document doc = docBuilder.parse(in.openStream());

		// On normalisation, everything is local to the root node
		doc.getDocumentElement().normalize();

		Vector v = new Vector();
		NodeList targetElements = doc
				.getElementsByTagName("constructiontarget");
		for (int k = 0; k < targetElements.getLength(); k++) {

			// get Target elements
			Element current = (Element) targetElements.item(k);

			/* get Name */
			String name = ((Element) getElementsByName(current,
					"name").elementAt(0))
					.getChildNodes().item(0).getNodeValue().trim();

			/* get Fields */
			Vector fieldNodes = getElementsByName(current,
					"field");
			Vector fields = new Vector();
			for (int l = 0; l < fieldNodes.size(); l++) {
				fields.add(((Node) fieldNodes.elementAt(l)).getChildNodes()
						.item(0).getNodeValue().trim());
			}

			/* get Correlation */
			Vector correlationsNodes = getElementsByName(current,
					"correlation");
			Vector correlations = new Vector();
			for (int l = 0; l < correlationsNodes.size(); l++) {
				correlations.add(((Node) correlationsNodes.elementAt(l))
						.getChildNodes().item(0).getNodeValue().trim());
			}

			v.add(new ConstructionTarget(name, fields, correlations));
		}
		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] { this, "parseDOMDocument"});
		}

		return v;

	}

	/**
	 * This helper method calls the bean create() method and sets the CIM
	 * ObjectPath
	 * 
	 * @param create
	 *            create method of the bean home
	 * @param values
	 *            Vector[Strings] values {must be part of the create signature}
	 * @param cimom
	 * @param ic
	 *            Context
	 * @param home
	 *            Object Corresponding bean Home
	 * @param cimObjPath
	 *            CIM ObjectPath
	 * @return BaseEntityLocal
	 * @throws DuplicateKeyException
	 */
	private BaseEntityLocal createObject(Method create, Vector values, String cimom,
			Context ic, Object home, String cimObjPath) throws DuplicateKeyException {

		BaseEntityLocal localServer = null;

		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] {this, "createObject", "Method: " + create.getName(), 
										"Parameters: " + values, "CIMOM: " + cimom, 
										"context: " + ic } );
		}

		try {

			Object obref = null;

			if (cimom == null) {
				localServer = (BaseEntityLocal) create.invoke(home, new Object[] { values });
			} else {
				localServer = (BaseEntityLocal) create.invoke(home, new Object[] {
																			  values,
																			  cimom });
			}
			
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(16L) ) {
				BeanBase.getLogHelper().logTrace(16L,
                        8, new Object[] {this, "createObject",
                        				 "Invoke method called with the following parameters: " + 
                        				 home.toString() + " and " + values});
			}

			// The object path is set only after a successful create. Any failure except a
			// duplicate key is traced, and null is returned.
			localServer.setCimObjectPath(cimObjPath);
		} catch (InvocationTargetException ite) {
			// A duplicate key is unwrapped and rethrown so the caller sees the original exception
			// type.
			if (ite.getTargetException() instanceof DuplicateKeyException)
			{
				throw (DuplicateKeyException) ite.getTargetException();
			}
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { ite});
			}
		} catch (Exception e) {
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { e});
			}
		}
		
		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] { this, "createObject"});
		}		
		
		return localServer;
	}

	/**
	 * This helper method returns the CIM main class of a target
	 * 
	 * @param target
	 *            ConstructionTarget where the main CIM class should be
	 *            extracted
	 * @return String which embodies the name of the mainclass
	 */

	private String getMainClass(ConstructionTarget target) {
		Vector fields = target.getFields();
		String keyClass = null;
		
		for (int i = 0; i < fields.size(); i++) {
			String current = (String) fields.elementAt(i);
			// The main class is the part before the first '.' of the first unquoted field. For
			// "'DMESS'" followed by "IBMTSESS_StorageSystem.Name" it is IBMTSESS_StorageSystem. If
			// every field is quoted, the result is null.
			if (current.indexOf("'") == -1) {
				StringTokenizer st = new StringTokenizer(current, ".\n\r\t\f");
				keyClass = st.nextToken();

				if ((keyClass != null) || (keyClass != ""))
					break;
			}
		}
		return keyClass;
	}

	/**
	 * This helper method returns a vector containing all CIM fields which are
	 * mapped to the BaseEntity EJB for a target which is represented by a
	 * vector of ConstructionTargets
	 * 
	 * @param v
	 *            Vector[ConstructionTarget] List of Construction Targets for
	 *            which the list of fields is determined
	 * @param ejbName
	 *            String which represents the (CIM target) class for which
	 *            corresponding fields are determined
	 * @return Vector[Strings] List of properties of a class which need to be mapped to
	 *         the EJB
	 */
	private Vector getFields(Vector v, String ejbName) {
		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] { this, "getFields", 
										"Targets: " + v,
										"Classname: " + ejbName});
		}

		Vector out = new Vector();
		for (int i = 0; i < v.size(); i++) {
			ConstructionTarget ct = (ConstructionTarget) v.elementAt(i);
			Vector fields = ct.getFields();
			for (int j = 0; j < fields.size(); j++) {
				String current = (String) fields.elementAt(j);
				if (current.indexOf("'") != -1) {
					continue;
				} else {
					StringTokenizer st = new StringTokenizer(current, ".\n\r\t\f");
					String clazz = st.nextToken();
					// Each unquoted field must contain a class and a property separated by '.'.
					// Properties are listed once each, in first-seen order.
					String prop = st.nextToken();
					if (ejbName.equals(clazz)) {
						if (!out.contains(prop)) {
							out.add(prop);
						}
					}
				}
			}
		}
		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] { this, "getFields"});
		}

		return out;
	}

	/**
	 * This helper method transforms a Vector of Strings representing CIM
	 * classes and fields into a Vector of ClassField entities.
	 * 
	 * @param v
	 *            Vector[String] fields which are of the form CLASSNAME.PROPERTY
	 * @return Vector[String[]] List with classes and fields as separate entities
	 */
	private Vector getFieldsByClass(Vector v) {
		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] { this, "getFieldsByClass", "Fields: " + v});
		}

		Vector out = new Vector();

		for (int i = 0; i < v.size(); i++) {
			String current = (String) v.elementAt(i);

			String[] classField = new String[2];

			// differentiate between static and dynamic fields
			// static fields have no . inside but are surrounded by ''
			if (current.indexOf("'") != -1) {
				// The first and last characters are stripped, so "'DMESS'" becomes {"DMESS",
				// null}. "CIM_X.Name" becomes {"CIM_X", "Name"}, and a dynamic field without a '.'
				// throws.
				classField[0] = current.substring(1, current.length() - 1);
			} else {
				StringTokenizer st = new StringTokenizer(current, ".\n\r\t\f");
				classField[0] = st.nextToken();
				classField[1] = st.nextToken();
			}
			out.add(classField);

		}
		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] { this, "getFieldsByClass"});
		}

		return out;
	}

	/**
	 * This helper method returns the elements of an Element which match a given
	 * name
	 * 
	 * @param e
	 *            Element where the elements should be extracted
	 * @param match
	 *            String representing tagname of elements to be returned
	 * @return Vector[Element] List of Elements which match the tagname
	 */
	private Vector getElementsByName(Element e, String match) {
		Vector out = new Vector();
		NodeList nl = e.getElementsByTagName(match);
		for (int j = 0; j < nl.getLength(); j++) {
			// skip non-element nodes
			if (nl.item(j).getNodeType() == Node.ELEMENT_NODE) {
				Element current = (Element) nl.item(j);
				if (current == null) {
					continue;
				} else {
					out.add(current);
				}
			}
		}
		return out;
	}

	/**
	 * This helper method returns the corresponding create or update method for
	 * the EJB extracted from the home class.
	 * 
	 * @param home
	 *            Class which is to be analyzed
	 * @param ic
	 *            Context to be used
	 * @return Method[] containing the create( Vector ) method at index 0 or
	 *         the create( Vector, String ) method at index 1, or null
	 */

	private Method[] getCreateUpdateMethods(Class home, Context ic) {
		
		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] {this, "getCreateUpdateMethods", "Name: " + home.getName(),  "Context: " + ic } );
		}

		Method[] out = new Method[2];
		
		try {
			// create(Vector) is looked up first, and create(Vector, String) only when it is
			// absent, so at most one slot is filled. null means neither exists.
			out[0] = home.getMethod("create", Vector.class);
		} catch (Exception ne) {
			try {
				out[1] = home.getMethod("create", Vector.class, String.class);
			} catch (Exception ne2) 
			{
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
					BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { ne2});
				}
				
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
					BeanBase.getLogHelper().logTrace(8L,
							8, new Object[] { this, "getCreateUpdateMethods", 
							"The EJB " + home.getName() + " does not implement any of the required ejbCreate methods: " +  
							"Either create( Vector params ) or create( Vector params, " + 
							"String cimom ) must be implemented!"});
				}
				
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
					BeanBase.getLogHelper().logTrace(4L, 
													2, 
													new Object[] { this, "getCreateUpdateMethods", "Returned: Null."});
				}
				return null;
			}	
		}

		if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L) ) {
			BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] { this, "getCreateUpdateMethods"});
		}		
		return out;
	}

	/**
	 * This function is invoked during core initialization over the DM Service Node command interface.
	 * It restarts the extended information collections that were still marked as running.
	 * 
	 */
	public CmdResult initializeCleanup()
	{
		
		CmdResult result = new CmdResult();
		CmdResult outResult = new CmdResult();
		
		
		prepareEntryMessage(outResult, "initializeCleanup",	new String[] {});

		BeanBase.getLogHelper().logMessage(
							1L,
									5, 
								outResult.getMsgKey(),
								outResult.getInserts());

		
		Class class_deb = DMDiscoveryBean.class;

		BeanBase.getLogHelper().logTrace(
				4L,
				1,
				new Object[] { class_deb.getName(),"initializeCleanup" } );
		
		// Restart extended information collections that were interrupted
		checkExtendedInformation(result);
		
		// Only the key is copied; the inserts remain those of the entry message.
		outResult.setMsgKey(result.getMsgKey());
		BeanBase.getLogHelper().logMessage(
				1L,
						5, 
						outResult.getMsgKey(),
						outResult.getInserts());
		
		BeanBase.getLogHelper().logTrace(
				4L,
				2,
				new Object[] { this, "initializeCleanup",
						outResult.getMsgKey() } );

		return outResult;
		
	}
	
	/**
	 * This method registers the CIM indication listener for every known
	 * CIMOM with a configured indication port.
	 * 
	 * @return CmdResult
	 */
	public CmdResult initializeDM() {
		boolean       sucessfulIndicationRegistered = false;
		
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
			BeanBase.getLogHelper().logTrace(
					4L,
					1,
					new Object[] { DMDiscoveryBean.class.getName(), "initializeDM" } );

		try {
			Credentials credentials = new Credentials();
			if(!BeanBase.getCredentials(credentials)) {
				return new CmdResult("HWN021508E", null);
			}

			Iterator it = ((DMCIMOMLocalHome) BeanBase.getHome("DMCIMOM")).findAll().iterator();
			
			while (it.hasNext()) 
			{
				// Failures are caught per CIMOM, so one failing CIMOM does not stop registration
				// for the rest. The method reports success unless the credentials are missing.
				try {
					sucessfulIndicationRegistered = false;
					
					DMCIMOMLocal currCIMOM = (DMCIMOMLocal) it.next();
					Collection coll = currCIMOM.getDmreference();
					
					if (coll != null && !coll.isEmpty())
					{
						Iterator it2 = coll.iterator();
						DMReferenceLocal firstRef = null;
						if (it2.hasNext())
							firstRef = (DMReferenceLocal)it2.next();
						// A listener is registered only for a CIMOM that has at least one device
						// reference and an indication port of at least BeanBase.INDI_START_PORT.
						// The namespace is taken from its first reference.
						if (currCIMOM.getIndicationPort() != null && currCIMOM.getIndicationPort().intValue() >= BeanBase.INDI_START_PORT
								&& registerIndicationListener(currCIMOM, credentials, firstRef.getNamespace()))
						{
							sucessfulIndicationRegistered = true;
							
			                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
							{
								BeanBase.getLogHelper().logTrace(
													8L,
													8,
													new Object[] { this, "initializeDM", "registerIndicationListener succeeded for " + currCIMOM.getDmPrimaryKey() +
																		" on port " + currCIMOM.getIndicationPort().toString() });
							}
						}
					}
					
					if (!sucessfulIndicationRegistered) {
		                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
						{
							BeanBase.getLogHelper().logTrace(
										8L,
										8,
										new Object[] { this, "initializeDM", "registerIndicationListener skipped or failed for " + currCIMOM.getDmPrimaryKey() });
						
						}
					}

				} catch (Exception e) {
					if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
						BeanBase.getLogHelper().logTrace(8L, 
							8, new Object[] { this, "initializeDM", 
									"Error in creating CIMClient."});
					}
					if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
						BeanBase.getLogHelper().logTrace(8L,
								3, new Object[] { e});
					}
				}
			}
			} catch(Exception e) {
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] { e});
			}
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
			BeanBase.getLogHelper().logTrace(
					4L,
					2,
					new Object[] { this, "initializeDM", "HWN020001I" });

	return new CmdResult("HWN020001I", null);

}
	
	
	private void checkExtendedInformation(CmdResult result)
	{
		DMReferenceLocal local = null;
		
		result.setMsgKey("HWN020001I");
		result.setInserts(new String[] { "DMDiscovery.checkExtendedInformation" });
		
		try {
			DMReferenceLocalHome rh = (DMReferenceLocalHome)BeanBase.getHome("DMReference");
			Iterator iter = rh.findAll().iterator();
			while (iter.hasNext())
			{
				// Flags left set by an interrupted run are cleared before the request is resent.
				// collectExtendedInformation refuses any collection type whose flag is still set.
				local = (DMReferenceLocal) iter.next();
				
				// restart an interrupted host information collection
				if (local.isHostInfoCollectionRunning())
				{
					// reset processing, and start again
					local.setHostInfoCollectionRunning(false);
					sendCollectionExtendRequest(new CollectionExtendData(local.getVpd(), 1));
					
					BeanBase.getLogHelper().logMessage(
							1L,
							5, 
							"HWN021543I",
							new Object[] { local.getVpd(), new Integer(1).toString() });
				}
				
				if (local.isRAIDInfoCollectionRunning())
				{
					// reset processing, and start again
					local.setRAIDInfoCollectionRunning(false);
					sendCollectionExtendRequest(new CollectionExtendData(local.getVpd(), 2));
					
					BeanBase.getLogHelper().logMessage(
							1L,
							5, 
							"HWN021543I",
							new Object[] { local.getVpd(), new Integer(2).toString() });
				}
			} // For all known devices
		} 
		catch (Exception ex) 
		{
			BeanBase.getLogHelper().logTrace(8L, 
					8, new Object[] { this, "checkExtendedInformation", 
					"Error in starting long running collection"});

			BeanBase.getLogHelper().logTrace(
					8L,
					3,
					new Object[] { ex});

			result.setMsgKey("HWN021503E");
			result.setInserts(new String[] { "DMDiscovery.checkExtendedInformation" });

		} // end of catch
	}
	
	/**
	 * This method traverses CIM associations.
	 * 
	 * @param client
	 * @param resPath
	 * @param resultObject
	 * @param namespace
	 * @return List of CIM Objects
	 * @throws Exception
	 */

	private Enumeration traverseCIMAssociation(CIMClient client,
								CIMObjectPath resPath, 
								String resultObject, 
								String namespace) throws Exception 
	{
		/* Exception: LSISSI product classes are enumerated directly */
		if (resPath.getObjectName().equals("LSISSI_StorageSystem") 
				&& (resultObject.equals("LSISSI_StorageProduct") 
				   || resultObject.equals("LSISSI_ControllerProduct")
				   || resultObject.equals("LSISSI_ChassisProduct")))
		{
			// These LSI product classes are enumerated as a whole instead of through associations;
			// queryCIMOM picks the matching instance.
			return client.enumInstances(new CIMObjectPath(resultObject, namespace), true, false);
		}

		// Multi-hop paths are looked up by "<source class>-<result class>". For example,
		// "IBMTSESS_StorageSystem-IBMTSESS_Product" runs through IBMTSESS_Chassis via
		// IBMTSESS_ComputerSystemPackage, and then through IBMTSESS_ProductPhysicalComponent.
		Vector avec = (Vector)MAP_OF_ASSOCS.get(resPath.getObjectName() + "-" + resultObject);
		
		if (avec != null)
		{
			return traverseMultipleCIMAssociation(client, resPath, avec, 0);
		}

		// Single association: return the associated instances directly
		return client.associators(resPath, null, resultObject, null, null, true, true, null);
	}

	private Enumeration traverseMultipleCIMAssociation(CIMClient client,
			CIMObjectPath resPath, Vector avec, int index) throws Exception
	{
		CIMObjectPath currentPath = null;
		Enumeration enumeration = null;
		
		int size = avec.size();
		CIMAssociationPath assocPath = (CIMAssociationPath)avec.get(index);
		
		String assocName = assocPath.getAssocName();
		String resultObject = assocPath.getResultClassName();
		
		if ((index + 1) < size)
		{
			// Only the first associated object is followed to the next hop. An empty result makes
			// nextElement throw, and that ends the query.
			enumeration = client.associatorNames(resPath, assocName, resultObject, null, null);
			currentPath = (CIMObjectPath)enumeration.nextElement();
			enumeration = traverseMultipleCIMAssociation(client, currentPath, avec, index + 1);
		}
		else
		{
			enumeration = client.associators(resPath, assocName, resultObject, null, null, true, true, null);
		}
		
		return enumeration;
	}

	private boolean updateBean(String pVpd, 
							     String className,
							     CIMInstance instance,
							     BaseEntityLocal bean)
	{
		boolean OK = false;
		Vector targets = null;
		
		try {
			// construct file name
			String fileName = "/com/ibm/storage/mdm/dm/coserver/"
					+ pVpd
					+ ".xml";
			
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(16L) ) {
				BeanBase.getLogHelper().logTrace(16L,
						8, new Object[] { this, "updateBean", "Filename: " + fileName});
			}

			// collect
			targets = parseDOMDocument(this.getClass().getResource(fileName));
		} catch (Exception ce) {
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L) ) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { ce});
			}
			
		}
		
		ConstructionTarget ct=null;
		boolean found = false;
		for (int i=0;i<targets.size();i++)
		{
			ct = (ConstructionTarget)targets.elementAt(i);
			if (ct.getName().equals(className))
			{
				found = true;
				break;
			}
		}
		
		if (!found)
			return false;
		
		// add fields for create
		Vector fields = getFieldsByClass( ct.getFields());
		// Values are built by the same rules as in buildObjects, and the update receives no CIMOM
		// URL.
		Vector params = new Vector();
		
		// loop fields
		for (int j = 0; j < fields.size(); j++) {
			String[] cl = (String[]) fields.elementAt(j);
			if (cl[1] == null)
				params.add(cl[0]);
			else {
				CIMInstance inst = instance;
				CIMProperty prop = inst.getProperty(cl[1]);

				if ((prop == null) || (prop.getValue() == null)) {
					params.add("");
				} else {
					params.add(prop.getValue().toString());
				}
			}
		}		
		
		OK = bean.update(params, null);
		return OK;
	}		
			
	private void deleteStorageController(String pVpd) throws Exception
	{
		// Now delete not longer collected references
		deleteNotLongerCollectedObj(new ObjectDeleteData(pVpd, null));
	}


	private void deleteNotLongerCollectedObj(ObjectDeleteData deleteData) 
	{
		try
		{
			BeanBase.getLogHelper().logMessage(1L,
					 					 5, "HWN021016I", 
					 					new Object[] { deleteData.getStorageCtrlPK()});
			
			if( BeanBase.getLogMachine().getDMTraceLogger().isLoggable(16L) ) 
			{
				BeanBase.getLogHelper().logTrace(16L,
						8, 
						new Object[] { this, "deleteNotLongerCollectedObj", "DeleteData PK : " + deleteData.getCollectedObjectPks()});
			}
			
			// Deletion data and extended collection requests share this queue; the message object
			// type tells them apart. A failed send is only traced and does not affect the caller.
			Context ic = new InitialContext();
			QueueConnectionFactory connFactory;
			Queue queue;
			try {
				// connect to the connection factory 
				connFactory = (QueueConnectionFactory) ic.lookup(DELETION_QUEUE_FACTORY); 
				
				// connect to the queue 
				queue = (Queue)ic.lookup(DELETION_QUEUE);
			} finally {
				ic.close();
			}
			
			// create a connection 
			QueueConnection con = connFactory.createQueueConnection(); 
			
			// create a session 
			QueueSession queueSession = con.createQueueSession(false, QueueSession.CLIENT_ACKNOWLEDGE);
			
			// get a sender 
			QueueSender queueSender = queueSession.createSender(queue); 
			
			// create the message 
			ObjectMessage objectMessage = queueSession.createObjectMessage(); 
			objectMessage.setObject(deleteData);
			
			// send the message 
			queueSender.send(objectMessage); 
			
			// All set and done, now let's close this connection. 
			con.close();
		} catch (Exception ex)
		{
			BeanBase.getLogHelper().logTrace(8L,
				3, new Object[] { ex});
		}
	}	
	
	private void sendCollectionExtendRequest(CollectionExtendData extendData) 
	{
		try
		{
			BeanBase.getLogHelper().logMessage(1L,
					 					 5, "HWN021016I", 
					 					new Object[] { extendData.getStorageCtrlPK()});
			
			if( BeanBase.getLogMachine().getDMTraceLogger().isLoggable(16L) ) 
			{
				BeanBase.getLogHelper().logTrace(16L,
						8, 
						new Object[] { this, "sendCollectionExtendRequest", "PK : " + extendData.getStorageCtrlPK()});
			}
			
			Context ic = new InitialContext();
			QueueConnectionFactory connFactory;
			Queue queue;
			try {
				// connect to the connection factory 
				connFactory = (QueueConnectionFactory) ic.lookup(DELETION_QUEUE_FACTORY); 
				
				// connect to the queue 
				queue = (Queue)ic.lookup(DELETION_QUEUE);
			} finally {
				ic.close();
			}
			
			// create a connection 
			QueueConnection con = connFactory.createQueueConnection(); 
			
			// create a session 
			QueueSession queueSession = con.createQueueSession(false, QueueSession.CLIENT_ACKNOWLEDGE);
			
			// get a sender 
			QueueSender queueSender = queueSession.createSender(queue); 
			
			// create the message 
			ObjectMessage objectMessage = queueSession.createObjectMessage(); 
			// A failed send is only printed, so a lost extended request is retried only at the
			// next collect or initialisation.
			objectMessage.setObject(extendData);
			
			// send the message 
			queueSender.send(objectMessage); 
			
			// All set and done, now let's close this connection. 
			con.close();
		} catch (Exception ex)
		{
				ex.printStackTrace(System.err);
		}
	}	
	
	protected boolean validateStorageControllerEJBExistance(String pStorageControllerPK)
	{
		// Check whether a storage controller EJB exists for the given primary key;
		// a null key is treated as existing
		
		DMStorageControllerLocalHome bhome = null;
		DMStorageControllerLocal currStorageCtrl = null;
		
		// A null key counts as existing. A key that is not found makes the finder throw, which
		// returns false.
		if (pStorageControllerPK != null)
		{
			try
			{
				bhome = (DMStorageControllerLocalHome) BeanBase.getHome("DMStorageController");
				if(bhome == null) 
				{
					return false;
				}
				currStorageCtrl = bhome.findByPrimaryKey(pStorageControllerPK);
				
				if(currStorageCtrl != null)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			catch( Exception e )
			{
				return false;
			}
		}
		
		return true;
		
	}
}
