package com.ibm.storage.mdm.console.pm;

import java.io.Serializable;

/**
 * Contains all data gather from different locations and is used to initialize the panels.
 */
public class CollectorTaskInfo implements Serializable, PMConstants
{
  /**
   * devices must be non-null and non-empty, because init reads element 0.
   */
  public CollectorTaskInfo(String taskName, String description, String sampleFrequency,
      double duration, Device[] devices)
  {
    m_taskName = taskName;
    m_description = description;
    m_sampleFrequency = sampleFrequency;
    m_duration = duration;
    m_devices = devices;
    
    init();
  }

  public void init()
  {
    // Only the first device sets the task's device type; the others are not checked.
    m_deviceType = m_devices[0].getDeviceType();
    // m_ids and m_ips line up with m_devices by index.
    m_ids = new String[m_devices.length];
    m_ips = new String[m_devices.length];
    for (int i = 0; i < m_devices.length; i++) {
      m_ids[i] = m_devices[i].getDeviceID();
      m_ips[i] = m_devices[i].getDeviceIP();
    }
  }
  
  public String getDescription()
  {
    return m_description;
  }
  public String getDeviceType()
  {
    return m_deviceType;
  }
  public Device[] getDevices()
  {
    return m_devices;
  }
  public double getDuration()
  {
    return m_duration;
  }
  public String[] getIDs()
  {
    return m_ids;
  }
  
  /**
   * The output starts with a newline and ends each value with one. For example, {"a","b"} gives
   * "\na\nb\n", and null gives "\n".
   */
  public String toStringForArray(String[] values)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("\n");
    if (values != null) {
      for (int i = 0; i < values.length; i++) {
        sb.append(values[i]);
        sb.append("\n");
      }
    }
    return sb.toString();
  }
  public String[] getIPs()
  {
    return m_ips;
  }
  public String getSampleFrequency()
  {
    return m_sampleFrequency;
  }
  public String getTaskName()
  {
    return m_taskName;
  }
  public String getsDuration()
  {
    // Double.toString always shows a decimal part, so 2.0 gives "2.0".
    return new Double(m_duration).toString();
  }
  
  /**
   * Return information about a data collection task in the following format:
   *  device-type;device;device;...
   *  
   * The first being device type and then a list of device expressions, which are
   * separated by a ';' in one string. This will be used to determine whether a 
   * device has already been assigned.
   */
  public String getDeviceData()
  {
    StringBuffer result = new StringBuffer();
    
    // This uses the type cached by init. For example, type T with devices d1 and d2 gives
    // "T;d1;d2".
    result.append(m_deviceType);
    result.append(";");
    result.append(m_devices[0].toString());
    
    for (int i = 1; i < m_devices.length; i++) {
      String info = m_devices[i].toString();
      result.append(";");
      result.append(info);
    }
    
    return result.toString();
  }
  
  public String getTaskID()
  {
    return m_taskID;
  }
  
  public void setTaskID(String taskID)
  {
    m_taskID = taskID;
  }

  /**
   * @param m_description The description to set.
   */
  public void setDescription(String m_description)
  {
    this.m_description = m_description;
  }

  /**
   * @param m_devices The devices to set.
   */
  public void setDevices(Device[] m_devices)
  {
    // init is not called here, so the type, IDs and IPs keep their old values until init runs
    // again.
    this.m_devices = m_devices;
  }

  /**
   * @param m_duration The duration to set.
   */
  public void setDuration(double m_duration)
  {
    this.m_duration = m_duration;
  }

  /**
   * @param m_sampleFrequency The sampleFrequency to set.
   */
  public void setSampleFrequency(String m_sampleFrequency)
  {
    this.m_sampleFrequency = m_sampleFrequency;
  }

  /**
   * @param m_taskName The taskName to set.
   */
  public void setTaskName(String m_taskName)
  {
    this.m_taskName = m_taskName;
  }

  private String m_description = null;
  private String m_deviceType = null;
  private String m_taskName = null;
  private Device[] m_devices = null;

  private String[] m_ids = null;
  private String[] m_ips = null;
  
  private double m_duration = 0.0;
  private String m_sampleFrequency = null;
  
  private String m_taskID = null;

  
}
