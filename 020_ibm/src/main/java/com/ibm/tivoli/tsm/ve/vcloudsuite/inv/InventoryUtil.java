/*
 * Looks up vSphere inventory objects and their properties through a connection interface,
 * reporting expected failures as ReturnValue codes rather than exceptions. Each public lookup
 * first validates the connection with checkVCloudConnectionSuiteObject. It then queries the search
 * index or VimUtil.getDynamicProperty and writes the result into a caller-supplied object
 * (DynamicID, InventoryProperty or ServiceContentProperty). getServiceContentProperty chains a
 * property read on the settings object with a key scan of the returned option list. Other helpers
 * convert between vAPI DynamicID and vim25 ManagedObjectReference, and build DNS-derived host name
 * variants; the only shared state is the logger.
 */
package com.ibm.tivoli.tsm.ve.vcloudsuite.inv;

import com.ibm.tivoli.tsm.ve.vcloudsuite.ReturnValue;
import com.ibm.tivoli.tsm.ve.vcloudsuite.SOAPFaultType;
import com.ibm.tivoli.tsm.ve.vcloudsuite.WCConnectionInterface;
import com.ibm.tivoli.tsm.ve.vcloudsuite.cats.AssociableType;
import com.ibm.tivoli.tsm.ve.vmware.VimUtil;
import com.vmware.vapi.std.DynamicID;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.RuntimeFaultFaultMsg;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.ws.soap.SOAPFaultException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InventoryUtil {
    public static Logger logger = LoggerFactory.getLogger(InventoryUtil.class);

    /**
     * Fills the caller's DynamicID in place with the type and id of the VM whose instance UUID
     * matches, so vm is only changed when a VM is found; every failure leaves it untouched and is
     * reported through the returned code.
     */
    public static ReturnValue getVMByInstanceUUID(WCConnectionInterface wcci, DynamicID vm, String uuid) {
        ManagedObjectReference mor = null;
        ReturnValue rc = checkVCloudConnectionSuiteObject(wcci);
        if (rc.isOK()) {
            if (vm != null && uuid != null) {
                try {
                    // A null datacenter searches the whole inventory, and the two true flags ask
                    // for a virtual machine matched by instance UUID rather than BIOS UUID.
                    mor = wcci.getVimPortType().findByUuid(wcci.getServiceContent().getSearchIndex(), null, uuid, true, true);
                    if (mor != null) {
                        // The search can still return a reference of another type, so the type is
                        // checked before the reference is copied into vm.
                        if (isVirtualMachine(mor)) {
                            vm.setType(mor.getType());
                            vm.setId(mor.getValue());
                            logger.debug("getVMByInstanceUUID(): The following VM reference was found: " +
                                    mor.getValue() + " = " + uuid);
                        }
                        else {
                            rc = new ReturnValue(6500,
                                    "getVMByInstanceUUID(): A non-VM object was found for the Instance UUID: " + uuid);
                        }
                    }
                    else {
                        rc = new ReturnValue(6500,
                                "getVMByInstanceUUID(): No VM was found for the Instance UUID: " + uuid);
                    }
                }
                catch (Exception e) {
                    rc = new ReturnValue(6500,
                            "getVMByInstanceUUID(): " + e.getMessage() + ": This exception occured retrieving a VM for the following Instance UUID: " + uuid);
                }
            }
            else {
                rc = new ReturnValue(109,
                        "getVMByInstanceUUID(): Invalid parameter passed to function.");
            }
        }
        return rc;
    }

    /**
     * Converts the DynamicID into a ManagedObjectReference and delegates; a null item yields code
     * 109 from the helper and no remote call is made.
     */
    public static ReturnValue getPropertyForInventoryItem(WCConnectionInterface wcci, InventoryProperty<?> property, DynamicID item) 
                throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, RuntimeFaultFaultMsg {
        // Created empty here because createMoRefForMethods returns a status and fills this object
        // in place.
        ManagedObjectReference mor = new ManagedObjectReference();
        ReturnValue rc = createMoRefForMethods(mor, item);
        if (rc.isOK()) {
            rc = getPropertyForInventoryItem(wcci, property, mor);
        }
        return rc;
    }
    
    /**
     * Reads one named property of the given object into the caller's InventoryProperty. Missing
     * values, invalid property names and ManagedObjectNotFound faults become codes; other SOAP
     * faults and the declared reflection and runtime faults propagate to the caller.
     */
    public static ReturnValue getPropertyForInventoryItem(WCConnectionInterface wcci, InventoryProperty<?> property, ManagedObjectReference inventoryItem) 
                throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, RuntimeFaultFaultMsg {
        
        ReturnValue rc = checkVCloudConnectionSuiteObject(wcci);
        if (rc.isOK()) {
            if (inventoryItem != null && property != null) {
                try {
                    Object rawValue = VimUtil.getDynamicProperty(wcci.getVimPortType(), inventoryItem, property.getName());
                    try {
                        if (rawValue != null) {
                            // setValue can reject the raw type with ClassCastException, which the
                            // inner catch turns into code 7218.
                            property.setValue(rawValue);
                            if (logger.isDebugEnabled()) {
                                String debugValue = rawValue.toString();
                                // Collections are logged only as an entry count, so a large list
                                // such as an option array does not flood the debug log.
                                if (rawValue instanceof Collection<?>) {
                                    debugValue = "[" + ((Collection<?>) rawValue).size() + " entries]";
                                }
                                logger.debug("getPropertyForInventoryItem(): Found the following property-value pair for inventory item: " +
                                        property.getName() + " = " + debugValue + ", " + inventoryItem.getValue());
                            }
                        }
                        else {
                            // A property that exists but holds null is treated as a failure, so
                            // callers can rely on getValue being set whenever the result is OK.
                            rc = new ReturnValue(7218,
                                    "getPropertyForInventoryItem(): : No value was found for the following property in inventory item: " +
                                    property.getName() + ", " + inventoryItem.getValue());
                        }
                    }
                    catch (ClassCastException ce) {
                        rc = new ReturnValue(7218,
                                "getPropertyForInventoryItem(): " +
                                ce.getMessage() + ": An unexpected type was returned for the following property in inventory item" +
                                property.getName() + ", " + inventoryItem.getValue());
                    }
                }
                catch (SOAPFaultException sfe) {
                    // Check for ManagedObjectNotFoundFault
                    if (SOAPFaultType.isFaultType(sfe.getFault(),
                            SOAPFaultType.ManagedObjectNotFoundFault)) {
                        rc = new ReturnValue(7212,
                                "getPropertyForInventoryItem(): " +
                                sfe.getMessage() + ". This error occurred looking for inventory ID: " + inventoryItem.getValue(), false);
                    }
                    else {
                        throw sfe;
                    }
                }
                catch (InvalidPropertyFaultMsg ipe) {
                    rc = new ReturnValue(7212,
                            "getPropertyForInventoryItem(): " + ipe.getMessage() +
                            ": The following property is not a valid property for the inventory item: " +
                            property.getName() + ", " + inventoryItem.getValue());
                }
            }
            else {
                rc = new ReturnValue(109,
                        "getPropertyForInventoryItem(): Invalid parameter passed to function.");
            }
        }
        return rc;
    }

    /**
     * Reads all settings of the service content's setting object, then picks the one whose key
     * equals serviceContentProp's name. The property read must succeed first, because the cast
     * below relies on prop having been filled.
     */
    public static ReturnValue getServiceContentProperty(WCConnectionInterface wcci, ServiceContentProperty<?> serviceContentProp) 
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, RuntimeFaultFaultMsg {
        ReturnValue rc = checkVCloudConnectionSuiteObject(wcci);
        if (rc.isOK()) {
            ManagedObjectReference settingMOR = wcci.getServiceContent().getSetting();
            
            // A connection without a setting object is reported with the same code 109 as a null
            // argument.
            if (serviceContentProp != null && settingMOR != null) {
                InventoryProperty<?> prop = InventoryProperty.getServiceContentSettings();
                rc = getPropertyForInventoryItem(wcci, prop, settingMOR);
                if (rc.isOK()) {
                    @SuppressWarnings("unchecked")
                    ArrayList<OptionValue> options = (ArrayList<OptionValue>) prop.getValue();
                    rc = getOptionValueSetting(options, serviceContentProp);
                }
            }  
            else {
                rc = new ReturnValue(109,
                        "getServiceContentProperty(): Invalid parameter passed to function.");
            }
        }
        return rc;
    }   
    
    /**
     * Scans options in order and stops at the first matching key whose value converts. For
     * example, with entries [null, key "a", key "b"] and name "b", one warning is logged for the
     * null, "a" is skipped and "b" is set.
     */
    private static ReturnValue getOptionValueSetting(ArrayList<OptionValue> options, ServiceContentProperty<?> serviceContentProp) {
        ReturnValue rc = new ReturnValue();
    
        if (options != null && serviceContentProp != null) {
            for (OptionValue option : options) {
                if (option != null && option.getKey()!= null) {
                    if (option.getKey().equals(serviceContentProp.getName())) {
                        try {
                            serviceContentProp.setValue(option.getValue());
                        }
                        catch (ClassCastException ce) {
                            rc = new ReturnValue(7218,
                                                 "getOptionValueSetting()" + ce.getMessage()
                                                 + ": An unexpected type was returned for the following option value: "
                                                 + serviceContentProp.getName());
                            // A value that cannot be converted does not end the scan, so a later
                            // entry with the same key can still supply a usable value.
                            continue;
                        }
                        break;
                    }
                }
                else {
                    logger.warn("getOptionValueSetting()Null option value encountered." );
                }
            }
            // Covers both an empty list and a key that never matched; this check also replaces the
            // 7218 status set by an earlier conversion failure whenever no value ended up stored.
            if (serviceContentProp.getValue() == null) {
                rc = new ReturnValue(7218,
                                     "getOptionValueSetting(): No value was found for the following option value: "
                                     + serviceContentProp.getName());
            }
        }
        else {
            rc = new ReturnValue(109,
                                 "getOptionValueSetting()Invalid parameter passed to function." );
        }
        return rc;
    }

    /**
     * Builds the host name forms that may identify the vCenter: the input in upper case, then the
     * canonical host name, IP address and short name, each added only if not already present. For
     * input "vc1.lab", the list could be "VC1.LAB", the IP address and "VC1".
     */
    public static List<String> getVMCHOSTValues(String vCenter){
        logger.debug("getVMCHOSTValues(): Creating list of values to try for VMCHOST. vCenterIPOrFQDN=" + vCenter);
        ArrayList<String> vmcHostValues = new ArrayList<String>();
        if (vCenter == null) {
            // A null input yields an empty list rather than null.
            return vmcHostValues;
        }
        // Add VCenter IP or FQDN to list
        vmcHostValues.add(vCenter.toUpperCase());
        try {
            // DNS lookup; if it fails, the catch below logs the error and the list keeps only the
            // upper-cased input.
            InetAddress ia = InetAddress.getByName(vCenter);
            // Add hostname to list
            String hostname = ia.getCanonicalHostName();
            if (hostname != null && !vmcHostValues.contains(hostname.toUpperCase())){
                vmcHostValues.add(hostname.toUpperCase());
            }
            // Add IP address to list
            String ip = ia.getHostAddress();
            // The IP address is compared and stored as returned, without upper-casing.
            if (ip != null &&  !vmcHostValues.contains(ip)){
                vmcHostValues.add(ip);
            }
            // Add shortname to list
            if (hostname != null && !hostname.equals(ip)) {
                String[] split = hostname.split("\\.");
                if (split != null && split.length > 0) {
                    String shortname = split[0];
                    if (shortname != null && !vmcHostValues.contains(shortname.toUpperCase())){
                        vmcHostValues.add(shortname.toUpperCase());
                    }
                }
            }
        } catch (UnknownHostException e) {
            logger.error("getVMCHOSTValues(): UnknownHostException getting values for VMCHOST: " + e.getLocalizedMessage());
        }
        logger.debug("getVMCHOSTValues(): List of values to try for VMCHOST. vmcHostValues=" + vmcHostValues);
        return vmcHostValues;
    }
    
    /**
     * A null id is treated as not a VM; otherwise only the type string is compared.
     */
    public static boolean isVirtualMachine(DynamicID dynamicID){
        if (dynamicID != null) {
            return AssociableType.VIRTUAL_MACHINE.isEqual(dynamicID.getType());
        }
        else {
            return false;
        }
    }

    public static boolean isVirtualMachine(ManagedObjectReference mor){
        if (mor != null) {
            return AssociableType.VIRTUAL_MACHINE.isEqual(mor.getType());
        }
        else {
            return false;
        }
    }

    /**
     * Copies id to value and type to type; null in gives null out. createDynamicID below performs
     * the reverse mapping.
     */
    public static ManagedObjectReference createMoRef(DynamicID vmInfo){
        if (vmInfo != null) {
            ManagedObjectReference returnVal = new ManagedObjectReference();
            returnVal.setValue(vmInfo.getId());
            returnVal.setType(vmInfo.getType());
            return returnVal;
        }
        else {
            return null;
        }
    }

    public static DynamicID createDynamicID(ManagedObjectReference mObj){
        if (mObj != null) {
            DynamicID returnVal = new DynamicID();
            returnVal.setId(mObj.getValue());
            returnVal.setType(mObj.getType());
            return returnVal;
        }
        else {
            return null;
        }
    }
    
    // HELPER METHODS
    private static ReturnValue createMoRefForMethods(ManagedObjectReference mor, DynamicID vmInfo){
        ReturnValue rc = new ReturnValue();
        ManagedObjectReference tempMor = createMoRef(vmInfo);
        if (tempMor != null) {
            mor.setValue(tempMor.getValue());
            mor.setType(tempMor.getType());
        }
        else {
            rc = new ReturnValue(109,
                    "createMoRefForMethod(): Invalid DynamicID parameter passed to function.");
        }
        return rc;
    }
    
    /*
     * checkVCloudConnectionSuiteObject() - Check validity of WCConnection Object
     */
    private static ReturnValue checkVCloudConnectionSuiteObject(WCConnectionInterface wcci){
        ReturnValue rc = new ReturnValue();
        if (wcci == null){
           rc = new ReturnValue(109,
                    "checkVCloudConnectionSuiteObject" + "Invalid VCloudSuiteConnection parameter passed to function.");
        }
        else if (wcci == null || 
                wcci.getVimPortType() == null ||
                wcci.getServiceContent() == null ){
            rc = new ReturnValue(7202,
                    "checkVCloudConnectionSuiteObject" + "vCloud Suite plug-in has not been loaded, is disconnected, or its variables not initialized.");
        }       
        return rc;
    }


}
