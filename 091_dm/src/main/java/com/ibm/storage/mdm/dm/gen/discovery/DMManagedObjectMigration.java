/*
 * Rewrites old vendor-specific CIM class names and OtherIdentifyingInfo keys in a TWGStringArray
 * to their generic replacements, using one static lookup table filled when the class loads.
 * migrateClassnameMO rewrites only when the first element carries one of three vendor prefixes,
 * while migrateValuesMO always rewrites. Both hand off to doMigration, which writes replacements
 * back through setValueAt and returns the very array it was given.
 */
package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.syrerio.twg.libs.TWGStringArray;
import com.syrerio.twg.libs.container.Hashtable;

public class DMManagedObjectMigration {

    /**
     * Keys are old names and values are their replacements. The table is public and mutable, so
     * entries added elsewhere also take part in every later migration.
     */
    public static Hashtable cMigration = new Hashtable();

    static {
       
        //Migration of ESS classnames
        cMigration.put("IBMTSESS_StorageSystem", "CIM_ComputerSystem");
        cMigration.put("IBMTSESS_Product", "CIM_Product");
        cMigration.put("IBMTSESS_RemoteServiceAccessPoint", "CIM_RemoteServiceAccessPoint");
        // Keys of the form OtherIdentifyingInfo:<entry> let the same table rename entries inside
        // that property as well as class names.
        cMigration.put("OtherIdentifyingInfo:IP", "OtherIdentifyingInfo:IPAddressV4");
        
        // Migration of SVC classnames
        cMigration.put("IBMTSSVC_RemoteServiceAccessPoint",
                "CIM_RemoteServiceAccessPoint");
        cMigration.put("IBMTSSVC_Cluster", "CIM_Cluster");
        cMigration.put("IBMTSSVC_RemoteCluster", "CIM_LogicalElement");
        cMigration.put("OtherIdentifyingInfo:SubnetMask", "OtherIdentifyingInfo:Subnet Mask");
        cMigration.put("OtherIdentifyingInfo:DefaultGateway", "OtherIdentifyingInfo:Default Gateway");
        cMigration.put("OtherIdentifyingInfo:ServiceIP", "OtherIdentifyingInfo:Service IP Address");
        
        // Migration of LSI classnames
        cMigration.put("LSISSI_StorageSystem", "CIM_ComputerSystem");
        // Replaced by the literal NA rather than by a CIM class name.
        cMigration.put("LSISSI_RemoteServiceAccessPoint", "NA");
        
    }

    /*
	 * This method will migrate the ESS, SVC and LSI classnames used by the MO objects 
	 * to the CIM_ classnames, for example
	 * 
	 *           IBMTSESS_StorageSystem => CIM_ComputerSystem
	 *           IBMTSESS_Product => CIM_Product
	 *           IBMTSESS_RemoteServiceAccessPoint => CIM_RemoteServiceAccessPoint 
     *           OtherIdentifyingInfo:IP => OtherIdentifyingInfo:IPAddressV4
     *
     * @param values - the list of classnames that need to change
     * @return the new list of classnames
     */
    public static final TWGStringArray migrateClassnameMO(TWGStringArray values) {
    	
    	// An empty array comes back unchanged, and only the first element decides for the whole
    	// array: {IBMTSESS_Product, X} is migrated entirely, whereas {X, IBMTSESS_Product} is
    	// returned untouched.
    	if ( values.getLength() > 0){
	    	String objects[] = values.getValue();
	    	if ( objects[0].startsWith("IBMTSESS_")){
	    		TWGStringArray migratedIds = null;
	    		migratedIds = doMigration(values);
	        	return migratedIds;
	        } else if (objects[0].startsWith("IBMTSSVC_")) {
	        	TWGStringArray migratedIds = null;
	        	migratedIds = doMigration(values);
	        	return migratedIds;
	        }
	    	else if (objects[0].startsWith("LSISSI_")) {
	        	TWGStringArray migratedIds = null;
	        	migratedIds = doMigration(values);
	        	return migratedIds;
	        } else {
	    		DMRASLogger.debug("No migration needed.");
	        	return values;
	    	}
    	}
    	
    	return values;
    }
    
    /**
     * Applies the table with no prefix check, e.g. OtherIdentifyingInfo:ServiceIP becomes
     * OtherIdentifyingInfo:Service IP Address.
     */
    public static final TWGStringArray migrateValuesMO(TWGStringArray values) {

    	TWGStringArray migratedIds = null;
        migratedIds = doMigration(values);
    	
        return migratedIds;
    }

    private static final TWGStringArray doMigration(TWGStringArray values) {

    	int length = values.getLength();
		String objectName[] = values.getValue();

		TWGStringArray migratedValues = null;
		    	
	    DMRASLogger.debug("Migrate the old values start....");
	    	    
	    for (int i=0; i < length; i++) {
	    	String migratedName = null;
	    	migratedName = (String)cMigration.get(objectName[i]);
	    	
	    	// Names without a table entry keep their value.
	    	if (cMigration.get(objectName[i]) != null){
		    	values.setValueAt(i, migratedName);
		    	DMRASLogger.debug(
		    			new StringBuffer()
		    			.append("Migrate the value:").append(objectName[i])
		    			.append(" to ").append(migratedName)
		    			.toString());
	    	}
	    }
	    
	    DMRASLogger.debug("Migrate the old values end....");
	    
	    // Returns the argument itself, so the caller's array and the result are the same object.
	    migratedValues = values;
		return migratedValues;
    }
}
