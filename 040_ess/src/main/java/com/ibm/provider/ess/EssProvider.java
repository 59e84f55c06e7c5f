/*
 * The provider of the storage devices: it registers each device (by id, and its address with the
 * connection manager), fills its dictionary from the handlers, owns the handler of the NNN
 * classes and one event handler per device address, and writes device attribute texts into CIM
 * properties of the type the dictionary gives them.
 */
package com.ibm.provider.ess;

import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt32;
import com.ibm.cim.UnsignedInt64;
import com.ibm.cimom.CIMOMHandle;
import com.ibm.provider.common.DeviceConfiguration;
import com.ibm.provider.common.GenericProvider;
import com.ibm.provider.ess.connection.NIConnectionManager;

import java.util.Hashtable;
import java.util.Vector;

public class EssProvider extends GenericProvider {

    /** The configurations of the devices by id. */
    public static Hashtable id2DevConf = new Hashtable();

    private EssNNNHandler nnnHandler;
    private final Hashtable eventHandlers = new Hashtable();

    public void initialize(CIMOMHandle handle) throws CIMException {
        super.initialize(handle);
        EssCLICmdHandler.populateDictionary(dictionary);
        EssNNNHandler.populateDictionary(dictionary);
        EssNIHandler.populateDictionary(dictionary);
        nnnHandler = new EssNNNHandler(handle, this, this);
    }

    public void addDeviceConfiguration(DeviceConfiguration config) {
        super.addDeviceConfiguration(config);
        id2DevConf.put(config.id, config);
        if (config.apiIpAddress != null) {
            NIConnectionManager.getInstance().addDevice(config.apiIpAddress, config.apiIPAddressA, config.userName,
                    config.password);
        }
    }

    public EssNNNHandler getNNNHandler() {
        return nnnHandler;
    }

    /** The event handler of the device address, made at the first call. */
    public synchronized EssNIEventHandler getEventHandler(String ipAddress) {
        EssNIEventHandler h = (EssNIEventHandler) eventHandlers.get(ipAddress);
        if (h == null) {
            DeviceConfiguration[] configs = getBranch(null);
            for (int i = 0; i < configs.length && h == null; i++) {
                if (ipAddress.equals(configs[i].apiIpAddress)) {
                    h = new EssNIEventHandler(this, configs[i]);
                }
            }
            if (h != null) {
                eventHandlers.put(ipAddress, h);
            }
        }
        return h;
    }

    /**
     * Sets each CIM property the dictionary maps the device attribute of the class to, from the
     * attribute's text, in the property's type.
     */
    public void mapDeviceAttrToCim(String className, String attribName, String attribValue, CIMInstance instance) {
        CIMProperty[] props = dictionary.getCimProperty(className, attribName);
        if (props == null) {
            return;
        }
        for (int i = 0; i < props.length; i++) {
            CIMDataType type = props[i].getType();
            instance.setProperty(props[i].getName(), new CIMValue(convert(attribValue, type), type));
        }
    }

    private static Object convert(String text, CIMDataType type) {
        switch (type == null ? 9 : type.getType()) {
        case 3:
            return new UnsignedInt16(text);
        case 5:
            return new UnsignedInt32(text);
        case 7:
            return new UnsignedInt64(text);
        case 10:
            return Boolean.valueOf(text);
        case 11:
        case 12:
            return Double.valueOf(text);
        case 29:
            Vector v = new Vector();
            v.addElement(text);
            return v;
        default:
            return text;
        }
    }

    /** Associations of the LUN masking privileges: not served by this provider. */
    public Vector processACIAssoc(long id, CIMObjectPath cop, String className, String assocClassName,
            DeviceConfiguration config, String nameSpace, boolean pathOnly) throws CIMException {
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, assocClassName + " from " + className);
    }

    /** Associations of the storage hardware IDs: not served by this provider. */
    public Vector processStorageHardwareAssoc(long id, CIMObjectPath cop, String className, DeviceConfiguration config,
            String nameSpace, boolean pathOnly) throws CIMException {
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, className);
    }
}
