package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.TriggerContext;

import java.util.Enumeration;
import java.util.Properties;

/**
 * This class holds all cell information.
 */
public class STableCellInfo {

  /**
   * Values are 0 left, 1 center, 2 right; the constructor stores any int without checking it.
   */
  public static final int ALIGN_LEFT = 0;
  public static final int ALIGN_RIGHT = 2;
  public static final int ALIGN_CENTER = 1;
  
  private String m_value = null;
  private String m_link = null;
  private String m_iconPath = null;
  private String m_iconAltText = null;
  private int m_alignment = 0;
  /**
   * Created on the first addLinkParameter call.
   */
  private Properties m_linkParams = null;
  
  /**
   * Cell Info with value and no alignment constraints (left aligned).
   * <p>
   *
   * @param value  Cell display value for toString().
   */
  public STableCellInfo(String value) {
    this(value, ALIGN_LEFT);
  }

  /**
   * Cell Info with value and alignment.
   * <p>
   *
   * @param value      Cell display value for toString().
   * @param alignment  Cell alignment (ALIGN_LEFT, ALIGN_RIGHT, ALIGN_CENTER).
   */
  public STableCellInfo(String value, int alignment) {
    m_value = value;
    m_alignment = alignment;
  }
  
  /**
   * Get the desired alignment for the cell.
   * <p>
   *
   * @return int   The alignment for the cell (ALIGN_LEFT, ALIGN_RIGHT, ALIGN_CENTER).  
   */
  public int getAlignment() {
    return m_alignment;
  }

  /**
   * Add an icon to this cell.
   * <p>
   *
   * @param iconpath     Path to the icon.
   * @param iconalttext  Icon's alt text.
   */
  public void setIcon(String iconpath, String iconalttext) {
    m_iconPath = iconpath;
    m_iconAltText = iconalttext;
  }

  /**
   * Get the icon alt text for this cell.
   * <p>
   *
   * @return String  Icon alt text.
   */
  public String getIconAltText() {
    return m_iconAltText;
  }

  /**
   * Get the icon for this cell.
   * <p>
   *
   * @return String  Icon path.
   */
  public String getIconPath() {
    return m_iconPath;
  }

  /**
   * Get the value of a specific link parameter.
   * <p>
   *
   * @param tc         Trigger context holding the parameters.
   * @param paramName  Name of the specific link parameter value to retrieve.
   *
   * @return String  Value of the link parameter based on the name.
   */
  public static String getLinkParameterValue(TriggerContext tc, String paramName) {
    // Linear scan of the parameter names; returns the value for the first exact, case-sensitive
    // match, or null when the name is absent.
    Enumeration pnames = tc.getParameterNames();
    while (pnames.hasMoreElements()) {
      String pname = (String) pnames.nextElement();
      if (pname.equals(paramName))
        return tc.getParameter(pname);
    }
    return null;
  }

  /**
   * Set the URL for a cell.
   * <p>
   *
   * @param   url   URL to be tied to this cell.
   */
  public void setLink(String url) {
    m_link = url;
  }

  /**
   * Get the URL for a cell.
   * <p>
   *
   * @return String  URL to used by this cell.
   */
  public String getLink() {
    return m_link;
  }

  /**
   * Get the link parameters for the cell.
   * <p>
   *
   * @return Properties  Link parameters of this cell.
   */
  public Properties getLinkParameters() {
    // Null until addLinkParameter has been called at least once.
    return m_linkParams;
  }

  /**
   * Get the value of the cell.
   * <p>
   *
   * @return String  Cell display value for toString().
   */
  public String getValue() {
    return m_value;
  }

  /**
   * Add a link parameter to the data cell.
   * <p>
   *
   * @param name   Name of the link parameter to add.
   * @param value  Value of the link parameter to add.
   */
  public void addLinkParameter(String name, String value) {
    if (m_linkParams == null)
      m_linkParams = new Properties();

    // Properties is a Hashtable, so a null name or value throws NullPointerException; adding a
    // name again replaces its earlier value.
    m_linkParams.put(name, value);
  }

  /**
   * Get this cell as a String.  Used by the table filters.
   * <p>
   *
   * @return String  Cell display value for toString().
   */
  public String toString() {
    // Filters match on this displayed value, not on link or icon data; it is null when the cell
    // was created with a null value.
    return getValue();
  }
}
