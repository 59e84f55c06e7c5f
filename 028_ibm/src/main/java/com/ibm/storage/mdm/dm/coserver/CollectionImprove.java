/*
 * Finds storage systems by VPD (vital product data) string and derives a grouping key from CIM
 * instances of the ESS, SSI and SVC class families listed below. getSCforVPD walks a collection
 * whose elements are bare CIMInstances or HashMaps keyed by class name, builds an identifier for
 * each system with getVPDIdentifier, and returns the first one whose identifier occurs inside the
 * requested VPD. getIdentifier reads one property per class, sometimes trimmed at ":" or "_".
 * checkCIMInstance compares that key to a reference and shares a caller-owned Vector across calls,
 * so processor systems must be checked before the FC ports that depend on them.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMInstance;

import java.util.HashMap;
import java.util.Vector;

public class CollectionImprove {

	final public static String IBMTSESS_STORAGESYSTEM = "IBMTSESS_StorageSystem";
	final public static String IBMTSESS_PRODUCT = "IBMTSESS_Product";
    final public static String IBMTSESS_VOLUMESPACE  = "IBMTSESS_VolumeSpace";
	final public static String IBMTSESS_VOLUME = "IBMTSESS_Volume";
	final public static String IBMTSESS_PRIMORDIALSTORAGEPOOL = "IBMTSESS_PrimordialStoragePool";
	final public static String IBMTSESS_FCPORT = "IBMTSESS_FCPort";
	final public static String IBMTSESS_PHYSICALPACKAGE = "IBMTSESS_PhysicalPackage";

	final public static String LSISSI_STORAGESYSTEM  = "LSISSI_StorageSystem";
	final public static String LSISSI_STORAGEPRODUCT  = "LSISSI_StorageProduct";
	final public static String LSISSI_CONTROLLERPRODUCT = "LSISSI_ControllerProduct";

	final public static String LSISSI_STORAGEPOOL  = "LSISSI_StoragePool";
	final public static String LSISSI_STORAGEVOLUME  = "LSISSI_StorageVolume";
	final public static String LSISSI_STORAGEPROCESSORSYSTEM   = "LSISSI_StorageProcessorSystem";
	final public static String LSISSI_FCPORT  = "LSISSI_FCPort";
	final public static String LSISSI_PARENTSTORAGEPOOL  = "LSISSI_ParentStoragePool";


	final public static String IBMTSSVC_CLUSTER = "IBMTSSVC_Cluster";
	final public static String IBMTSSVC_STORAGEPOOL = "IBMTSSVC_StoragePool";
	final public static String IBMTSSVC_STORAGEVOLUME = "IBMTSSVC_StorageVolume";
	final public static String IBMTSSVC_BACKENDVOLUME = "IBMTSSVC_BackendVolume";
	final public static String IBMTSSVC_BACKENDCONTROLLER = "IBMTSSVC_BackendController";
	final public static String IBMTSSVC_FCPORT = "IBMTSSVC_FCPort";

	final public static String STC_CLUSTER ="STC_Cluster";
	final public static String STC_AVAILABLELUNS = "STC_AvailableLUNs";
	final public static String STC_VOLUME = "STC_Volume";

	/**
	 * Joins the three parts of the identifier built by getVPDIdentifier.
	 */
	final public static String VPD_DELIMITER = "-";

    //Check the VPD

	public static final CIMInstance getSCforVPD(String requestedVPD, String dmType, Vector storageCollection) {
		CIMInstance result  = null;
		Object obj = null;
		Object obj1 = null;

		// Stops at the first match and returns null when the collection is empty or nothing
		// matches; a bare CIMInstance element gets a null correlated instance, and only the SVC
		// branch of getVPDIdentifier does not read it.
		for(int i=0;i<storageCollection.size();i++)
		{
			obj = storageCollection.elementAt(i);
			CIMInstance providerSystem = extractInstance(obj, dmType);
			CIMInstance  correlInstance = extractCorrelInstance(obj, dmType);
			// Matching is by substring, so an identifier such as "A-B-C" matches the VPD
			// "X;A-B-C;Y".
			if (checkVPD(providerSystem, requestedVPD, correlInstance))
			{
				result = providerSystem;
				break;
			}
		}
		return result;
	}

	/**
	 * Any class without a branch in getVPDIdentifier, including STC_Cluster returned for "DMSFS",
	 * throws UnsupportedOperationException here instead of returning false.
	 */
	private static boolean checkVPD(CIMInstance providerSystem,String requestedVPD, CIMInstance correlInstance){
		if (requestedVPD.indexOf(getVPDIdentifier(providerSystem ,correlInstance)) > -1)
			return true;
		else
			return false;
	}
	/**
	 * Builds "prefix-systemName-vendor" for ESS, "productName-systemName-vendor" for SSI, and a
	 * fixed-prefix form for SVC clusters.
	 */
	private static String getVPDIdentifier(CIMInstance providerSystem, CIMInstance correlInstance){
		String typeOfInstance= providerSystem.getClassName();
		if (typeOfInstance.equals(IBMTSESS_STORAGESYSTEM)){
			String providerSystemKeyModel = (String) providerSystem.getProperty("Name").getValue().getValue();
			String serialNumber = (String) correlInstance.getProperty("Vendor").getValue().getValue();
			String productKeyModel = (String) correlInstance.getProperty("IdentifyingNumber").getValue().getValue();
			String productKeyNumber = null;
			// Prefix is the text before the first "." of the product IdentifyingNumber; e.g.
			// "2105.800" with Name "2105.123" and Vendor "IBM" gives "2105-2105.123-IBM".
			if (productKeyModel.indexOf(".")>-1){
				productKeyNumber = productKeyModel.substring(0,productKeyModel.indexOf("."));
			}
			else
				productKeyNumber = providerSystemKeyModel.substring(0,providerSystemKeyModel.indexOf("."));
			StringBuffer buf = new StringBuffer();
			buf.append(productKeyNumber).append(VPD_DELIMITER).append(providerSystemKeyModel).append(VPD_DELIMITER).append(serialNumber);
			return buf.toString();

		}else if (typeOfInstance.equals(LSISSI_STORAGESYSTEM)){
			// Here the first part comes from the correlated product's Name, not the system's.
			String providerSystemKeyModel = (String) correlInstance.getProperty("Name").getValue().getValue();
			String providerSystemName = (String) providerSystem.getProperty("Name").getValue().getValue();
			String serialNumber =  (String) correlInstance.getProperty("Vendor").getValue().getValue();
			StringBuffer buf = new StringBuffer();
			buf.append(providerSystemKeyModel).append(VPD_DELIMITER).append(providerSystemName).append(VPD_DELIMITER).append(serialNumber);
			return buf.toString();
	    }else if (typeOfInstance.equals(IBMTSSVC_CLUSTER)){
			String cluserName = (String) providerSystem.getProperty("Name").getValue().getValue();
			// With no ":" ind is -1, so the whole name is kept; "h:ABC" gives "2145-ABC-IBM".
			int ind = cluserName.indexOf(":");

			StringBuffer buf = new StringBuffer();
			buf.append("2145").append(VPD_DELIMITER).append(cluserName.substring(ind+1,cluserName.length())).append(VPD_DELIMITER).append("IBM");
			return buf.toString();

		/*IBMSVC*/
		}else{
			throw new UnsupportedOperationException();
		}
	}
	/**
	 * Returns "" for null and throws UnsupportedOperationException for classes not listed, so
	 * callers must only pass supported classes.
	 */
	public final static String getIdentifier(CIMInstance instance)
	{
		if (instance == null )
			return "";

		String classname = instance.getClassName();
		/*ESS Specific*/
		if (classname.equals(IBMTSESS_STORAGESYSTEM))
		{

			return   (String) instance.getProperty("Name").getValue().getValue();
		}
		else if (classname.equals(IBMTSESS_VOLUMESPACE) || classname.equals(IBMTSESS_VOLUME)
				|| classname.equals(IBMTSESS_FCPORT))
		{
			return  (String) instance.getProperty("SystemName").getValue().getValue();
		}
		else if (classname.equals(IBMTSESS_PHYSICALPACKAGE))
		{
			return   (String) instance.getProperty("Name").getValue().getValue();
		}
		else if (classname.equals(IBMTSESS_PRIMORDIALSTORAGEPOOL))
		{
			return  (String) instance.getProperty("InstanceID").getValue().getValue();
		}

		/*SSI Specific */
		else if (classname.equals(LSISSI_STORAGESYSTEM))
		{

			return   (String) instance.getProperty("Name").getValue().getValue();
		}
		else if (classname.equals(LSISSI_STORAGEPOOL) || classname.equals(LSISSI_PARENTSTORAGEPOOL))
		{

			// The pool key is the InstanceID text before its first "_".
			String result = extractSSISerial((String)instance.getProperty("InstanceID").getValue().getValue());
			return result;
		}
		else if (classname.equals(LSISSI_STORAGEVOLUME) ||classname.equals(LSISSI_STORAGEPROCESSORSYSTEM)||
				classname.equals(LSISSI_FCPORT))
		{
			return  (String) instance.getProperty("SystemName").getValue().getValue();
		}


		/* SVC */
		else if (classname.equals(IBMTSSVC_CLUSTER))
		{
			// Uses the first entry of the OtherIdentifyingInfo array; an empty array makes
			// elementAt throw.
			Vector data = (Vector) instance.getProperty("OtherIdentifyingInfo").getValue().getValue();
			String clusterKeyModel = (String) data.elementAt(0);
			return clusterKeyModel;
		}
		else if (classname.equals(IBMTSSVC_STORAGEPOOL))
		{
			String poolKeyModel = (String)instance.getProperty("InstanceID").getValue().getValue();
			// Pools and FC ports are keyed by the InstanceID or SystemName text before ":", so
			// they line up with their cluster.
			String clusterKeyModel   = extractSVCIP(poolKeyModel);
			return(clusterKeyModel);
		}
		else if (classname.equals(IBMTSSVC_STORAGEVOLUME) ||classname.equals(IBMTSSVC_BACKENDVOLUME)||
				classname.equals(IBMTSSVC_BACKENDCONTROLLER))
		{
			return  (String) instance.getProperty("SystemName").getValue().getValue();
		}
		else if (classname.equals(IBMTSSVC_FCPORT))
		{
			String clusterKeyModel = extractSVCIP((String) instance.getProperty("SystemName").getValue().getValue());
			return(clusterKeyModel);
		}

		throw new UnsupportedOperationException();
	}
	/**
	 * Returns the text before the first ":", e.g. "ABC:pool0" gives "ABC"; input without ":"
	 * throws StringIndexOutOfBoundsException.
	 */
	private static String extractSVCIP(String input)
	{
		String clusterName = input;
		int index= clusterName.indexOf(":");
		String clusterID = clusterName.substring(0,index);
		return clusterID;
	}
	/**
	 * Returns the text before the first "_"; input without "_" throws
	 * StringIndexOutOfBoundsException.
	 */
	private static String extractSSISerial(String input)
	{
		int i = input.indexOf("_");
		String serial = input.substring(0,i);
		return serial;
	}

    /**
     * dmType is compared case-insensitively; a map with an unknown dmType throws, and a map
     * missing the key returns null.
     */
    private static CIMInstance extractInstance(Object obj, String dmType)
    {
        if(obj instanceof HashMap)
        {
            HashMap map = (HashMap)obj;
            if(dmType.equalsIgnoreCase("DMESS"))
            {
                return (CIMInstance)map.get("IBMTSESS_StorageSystem");
            }
            if(dmType.equalsIgnoreCase("DMSVC"))
            {
                return (CIMInstance)map.get("IBMTSSVC_Cluster");
            }
            if(dmType.equalsIgnoreCase("DMSFS"))
            {
                return (CIMInstance)map.get("STC_Cluster");
            }
            if(dmType.equalsIgnoreCase("DMSSI"))
            {
                return (CIMInstance)map.get("LSISSI_StorageSystem");
            }
            throw new UnsupportedOperationException();
        }
        return (CIMInstance)obj;
    }

    /**
     * For SSI it tries the storage, controller and chassis product keys in that order and returns
     * the first present; other dm types and bare instances yield null.
     */
    private static CIMInstance extractCorrelInstance(Object obj, String dmType)
    {
        if(obj instanceof HashMap)
        {
            HashMap map = (HashMap)obj;
            if(dmType.equalsIgnoreCase("DMESS"))
            {
                return (CIMInstance)map.get("IBMTSESS_Product");
            }
            if(dmType.equalsIgnoreCase("DMSSI"))
            {
            	CIMInstance instance = (CIMInstance)map.get("LSISSI_StorageProduct");
            	if(instance==null){
            		instance = (CIMInstance)map.get("LSISSI_ControllerProduct");
            	}
            	if(instance==null){
            		instance = (CIMInstance)map.get("LSISSI_ChassisProduct");
            	}
            	return instance;
            }
            return null;
        }
        return null;
    }

    public static boolean isSSI_StorageProcessorSystem(CIMInstance instance){
    	String classname = instance.getClassName();
    	if (classname.equals(LSISSI_STORAGEPROCESSORSYSTEM)){
    		return true;
    	}
    	return false;
    }
    public static boolean isSSI_FCPort(CIMInstance instance){
    	String classname = instance.getClassName();
    	if (classname.equals(LSISSI_FCPORT)){
    		return true;
    	}
    	return false;
    }

    /**
     * When the key equals ref, a processor system's Name is appended to v as a side effect; a null
     * ref never matches.
     */
    public static boolean checkCIMInstance(CIMInstance instance, String ref, Vector v){
    	String id = getIdentifier(instance);
    	if (id.equals(ref))
    	{
    		if (isSSI_StorageProcessorSystem(instance))
    		{
    			v.add(getSSISubKey(instance));
    		}
    		return true;
    	}
    	else if (isSSI_FCPort(instance))
    	{
    		String sub;
    		for (int i = 0 ;i<v.size();i++)
    		{
    			sub = (String)v.elementAt(i);
    			if (sub.indexOf(id) > -1)
    			{
    				return true;
    			}
    		}
    		return false;
    	}
    	else
    	{
    		return false;
    	}
    }
    /**
     * Returns null for other classes, but checkCIMInstance only calls it for processor systems, so
     * no null is added to v.
     */
    private static String getSSISubKey(CIMInstance instance)
    {
    	String classname = instance.getClassName();

    	if (classname.equals(LSISSI_STORAGEPROCESSORSYSTEM)) {
			return (String) instance.getProperty("Name").getValue().getValue();
		} else {
			return null;
		}

    }
}
