package com.ibm.storage.console.cim;

import com.ibm.cim.CIMInstance;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.TreeSet;

/**
 * A text cell of a CimTable: the value of one property (its name and meta type) of an instance
 * of a CIM class, with an optional icon. The cell of the table's key column also carries the
 * row's CIM keys, the values of its public properties and the instance itself, so that a
 * selected row can be found again from the keys a link or form sends back.
 */
public class CimTableCellInfo
{
  private String m_className;
  private String m_name;
  private String m_value;
  private int m_metaType = CimElementMeta.METATYPE_LABEL;
  private Properties m_keys = new Properties();
  private Hashtable m_properties = new Hashtable();
  private CIMInstance m_cimInstance = null;
  private String m_imagePath = null;
  private String m_imageAltText = null;

  public CimTableCellInfo(String className, String name, String value)
  {
    m_className = className;
    m_name = name;
    m_value = value;
  }

  public CimTableCellInfo(String className, String name, String value, int metaType)
  {
    this(className, name, value);
    m_metaType = metaType;
  }

  public String getClassName()
  {
    return m_className;
  }

  public String getName()
  {
    return m_name;
  }

  public String getValue()
  {
    return m_value;
  }

  public int getMetaType()
  {
    return m_metaType;
  }

  public void addKey(String name, String value)
  {
    m_keys.setProperty(name, value);
  }

  public void addKeys(Properties keys)
  {
    m_keys.putAll(keys);
  }

  public Properties getKeys()
  {
    return m_keys;
  }

  public void addProperty(String name, Object value)
  {
    m_properties.put(name, value);
  }

  public void addProperties(Hashtable properties)
  {
    m_properties.putAll(properties);
  }

  public Hashtable getProperties()
  {
    return m_properties;
  }

  public void setCimInstance(CIMInstance instance)
  {
    m_cimInstance = instance;
  }

  public CIMInstance getCimInstance()
  {
    return m_cimInstance;
  }

  public void setImagePath(String imagePath, String altText)
  {
    m_imagePath = imagePath;
    m_imageAltText = altText;
  }

  public String getImagePath()
  {
    return m_imagePath;
  }

  public String getImageAltText()
  {
    return m_imageAltText;
  }

  /**
   * Two cells name the same row when class, user key name and value, and CIM keys are equal.
   */
  public boolean equals(Object obj)
  {
    if (!(obj instanceof CimTableCellInfo))
      return false;
    return toString().equals(obj.toString());
  }

  public int hashCode()
  {
    return toString().hashCode();
  }

  /**
   * The class, the user key and the CIM keys in name order, e.g. "Cls.Name=d1[Id=7]".
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append(m_className).append('.').append(m_name).append('=').append(m_value).append('[');
    TreeSet names = new TreeSet();
    for (Enumeration e = m_keys.propertyNames(); e.hasMoreElements(); )
      names.add(e.nextElement());
    boolean first = true;
    for (Object n : names)
    {
      if (!first)
        sb.append(',');
      sb.append(n).append('=').append(m_keys.getProperty((String) n));
      first = false;
    }
    return sb.append(']').toString();
  }
}
