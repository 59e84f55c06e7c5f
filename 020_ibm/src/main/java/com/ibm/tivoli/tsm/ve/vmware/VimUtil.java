package com.ibm.tivoli.tsm.ve.vmware;

import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

/**
 * Reads the service content and single properties of inventory objects through a vCenter web
 * services port.
 */
public class VimUtil {

    private static final String SERVICE_INSTANCE = "ServiceInstance";

    /**
     * The service content of the vCenter behind the port.
     */
    public static ServiceContent getServiceContent(VimPortType vimPort) throws RuntimeFaultFaultMsg {
        ManagedObjectReference serviceInstance = new ManagedObjectReference();
        serviceInstance.setType(SERVICE_INSTANCE);
        serviceInstance.setValue(SERVICE_INSTANCE);
        return vimPort.retrieveServiceContent(serviceInstance);
    }

    /**
     * The root folder of the vCenter's inventory.
     */
    public static ManagedObjectReference getRootFolder(VimPortType vimPort) throws RuntimeFaultFaultMsg {
        return getServiceContent(vimPort).getRootFolder();
    }

    /**
     * The value of one property (a dotted path such as summary.storage) of an object, or null when
     * the object has no value for it.
     */
    public static Object getDynamicProperty(VimPortType vimPort, ManagedObjectReference mor, String propertyName)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException,
            RuntimeFaultFaultMsg, InvalidPropertyFaultMsg {
        return getDynamicProperty(vimPort, getServiceContent(vimPort), mor, propertyName);
    }

    static Object getDynamicProperty(VimPortType vimPort, ServiceContent serviceContent, ManagedObjectReference mor,
            String propertyName) throws RuntimeFaultFaultMsg, InvalidPropertyFaultMsg {
        PropertySpec propertySpec = new PropertySpec();
        propertySpec.setType(mor.getType());
        propertySpec.getPathSet().add(propertyName);
        ObjectSpec objectSpec = new ObjectSpec();
        objectSpec.setObj(mor);
        PropertyFilterSpec filterSpec = new PropertyFilterSpec();
        filterSpec.getPropSet().add(propertySpec);
        filterSpec.getObjectSet().add(objectSpec);

        List<ObjectContent> contents = vimPort.retrieveProperties(serviceContent.getPropertyCollector(),
                Collections.singletonList(filterSpec));
        if (contents != null) {
            for (ObjectContent content : contents) {
                for (DynamicProperty property : content.getPropSet()) {
                    if (propertyName.equals(property.getName())) {
                        return property.getVal();
                    }
                }
            }
        }
        return null;
    }
}
