package com.ibm.storage.mdm.console.pm.advisor;

import com.ibm.storage.mdm.console.pm.Device;
import com.ibm.storage.mdm.console.pm.PMConsoleException;
import com.ibm.storage.mdm.console.pm.PMConstants;
import com.ibm.storage.mdm.console.pm.PMPkg;

import java.util.ArrayList;
import java.util.Locale;

/**
 * AdvisorComponent i aplaceholder for the data which is returned by the
 * advisor via the service on advise. The fields and methods available will be a
 * snapshot of the data available.
 * 
 */
public class AdvisorComponent implements PMConstants
{

    /**
     * Device id associated with the component.
     */
    public String m_id;

    /**
     * Storage type for the advisor.
     */
    public String m_storageType;

    /**
     * Type of the component.
     */
    public String m_type;

    /**
     * Utilization string.
     */
    public String m_util;

    /**
     * Capacity of the componet.
     */
    public double m_capacity;

    private Device m_device;

    private PMPkg m_pkg = AdvisorConfiguration.getPackage();

    private String m_name;

    /**
     * Contstruct a dummy component.
     * 
     * @param device
     *            Device object this component is attached to.
     * @param type
     *            AdvisorComponent type to represent this component.
     */
    public AdvisorComponent(Device device, String type)
    {
        // device must not be null. The id kept is the display name, not the device id.
        m_device = device;
        m_id = m_device.getDeviceDisplayName();
        // The name depends on the clock, so components built at different times for the same
        // device get different names and keys.
        m_name = m_id + ":" + System.currentTimeMillis();
        m_type = type;
        m_util = "Normal";
        m_storageType = "foo";
    }

    /**
     * Get a capactiy value. Units will not be set in this value.
     * 
     * @return the capacity.
     */
    public double getCapacity()
    {
        return m_capacity;
    }

    /**
     * Create component objects from Device/Type pair. (NI) irl these will be
     * created from device/type but by advisor call. All real data is returned
     * by the advisor.
     * 
     * @param device
     *            Device to test for components..
     * @param type
     *            Type of components to test for.
     * @return dummy components for the device.
     */
    public static AdvisorComponent[] getComponents(Device device, String type)
            throws PMConsoleException
    {
        return getDummyComponents(device, type);
    }

    /**
     * Get the device the component is associated with.
     * 
     * @return the device display name.
     */
    public String getDeviceID()
    {
        return m_id;
    }

    /**
     * Get the key for the component.
     */
    public String getKey()
    {
        // The key has the form id:type:name. For example, display name "D1" and type "VOL" give
        // "D1:VOL:D1:<millis>".
        return getDeviceID() + ":" + getType() + ":" + getName();
    }

    /**
     * Get the name for the component.
     * 
     * @return the component name.
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * 
     * @return String representation of storage type.
     */
    public String getStorageType()
    {
        return m_storageType;
    }

    /**
     * Get the type of the component.
     * 
     * @return the type string the instance was constructed with.
     */
    public String getType()
    {
        return m_type;
    }

    /**
     * (NI) Set the utilization of the component.
     * 
     * @param util
     */
    public void setUtilization(String util)
    {
        m_util = util;
    }

    /**
     * Get the Utilization string.
     * 
     * @return the utilization.
     */
    public String getUtilization()
    {
        return m_util;
    }

    public String getUtilizationIcon()
    {
        // Matching is exact and case sensitive, so "normal" or a null-free value other than the
        // three listed shows the unknown icon.
        String s = "com/ibm/storage/mdm/console/cmn/images/unknown.gif";
        if (m_util.equals("Normal"))
        {
            s = "com/ibm/storage/mdm/console/cmn/images/normal.gif";
        }
        else if (m_util.equals("Warning"))
        {
            s = "com/ibm/storage/mdm/console/cmn/images/warning.gif";
        }
        else if (m_util.equals("Error"))
        {
            s = "com/ibm/storage/mdm/console/cmn/images/error.gif";
        }
        else
        {
            s = "com/ibm/storage/mdm/console/cmn/images/unknown.gif";
        }
        return s;
    }

    public String getUtilizationString()
    {
        // Builds the resource key by upper-casing the utilization. For example, "Warning" becomes
        // UTILIZATION_WARNING. The utilization must not be null.
        return m_pkg.getString("UTILIZATION_" + getUtilization().toUpperCase(Locale.ENGLISH));
    }

    /**
     * (NI) Not actual data.
     * 
     * Utility method to return some fake data as AdvisorComponents.
     * 
     * @param device
     *            Device to build Components for represent the device.
     * @param type
     *            Type of components to build.
     * @return Array o fdummy components.
     */
    private static AdvisorComponent[] getDummyComponents(Device device, String type)
    {
        // Always returns two components for the device and type, whatever the device holds.
        ArrayList list = new ArrayList();
        AdvisorComponent comp = new AdvisorComponent(device, type);
        list.add(comp);
        comp = new AdvisorComponent(device, type);
        comp.m_name = comp.m_name + ":" + list.size();
        list.add(comp);
        return (AdvisorComponent[]) list.toArray(new AdvisorComponent[0]);
    }
}
