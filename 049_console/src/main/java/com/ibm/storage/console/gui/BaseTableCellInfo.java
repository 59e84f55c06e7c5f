package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Base class of table cell information.
 *
 * @see com.ibm.storage.console.gui.BaseAWCell
 */
public abstract class BaseTableCellInfo
{
  /**
   * ALIGN_LEFT: align left
   */
  static final public int ALIGN_LEFT = 0;


  /**
   * ALIGN_CENTER: align center
   */
  static final public int ALIGN_CENTER = 1;


  /**
   * ALIGN_RIGHT: align right
   */
  static final public int ALIGN_RIGHT = 2;


  /**
   * Creates a BaseTableCellInfo object.
   */
  public BaseTableCellInfo ()
  {
  }


  /**
   * Creates a BaseTableCellInfo object with alignment.
   *
   * @param alignment one of <CODE>ALIGN_LEFT</CODE>,
   * <CODE>ALIGN_RIGHT</CODE> and <CODE>ALIGN_CENTER</CODE>
   *
   * @see #setAlignment
   */
  public BaseTableCellInfo (int alignment)
  {
    // Any int is stored without a range check. Only ALIGN_LEFT, ALIGN_CENTER and ALIGN_RIGHT are
    // defined.
    this.alignment = alignment;
  }


  /**
   * Sets the alignment for the cell value.
   *
   * @param align one of <CODE>ALIGN_LEFT</CODE>,
   * <CODE>ALIGN_RIGHT</CODE> and <CODE>ALIGN_CENTER</CODE>
   */
  public void setAlignment (int align)
  {
    alignment = align;
  }


  /**
   * Returns the alignment for the cell value.
   *
   * @return the cell value alignment
   */
  public int getAlignment ()
  {
    return alignment;
  }


  /**
   * Sets an icon.
   *
   * @param iconpath the path of an image
   * @param iconalttext image alternate text
   */
  public void setIcon (String iconpath, String iconalttext)
  {
    this.iconPath = iconpath;
    this.iconAltText = iconalttext;
  }


  /**
   * Sets the alternate text.
   *
   * @param iconAltText the alternate text
   */
  public void setIconAltText (String iconAltText)
  {
    this.iconAltText = iconAltText;
  }


  /**
   * Returns the image alternative text.
   *
   * @return the alternative text for image
   */
  public String getIconAltText ()
  {
    return iconAltText;
  }


  /**
   * Sets path to an image.
   *
   * @param iconPath path to an image
   */
  public void setIconPath (String iconPath)
  {
    this.iconPath = iconPath;
  }


  /**
   * Returns path to an image.
   *
   * @return path to an image
   */
  public String getIconPath ()
  {
    return iconPath;
  }


  /**
   * Returns the value of trigger parameter controlled by
   * the request.
   *
   * @param tc the trigger context
   * @param paramName unique name of the parameter
   *
   * @return the parameter value
   */
  static public String getLinkParameterValue (TriggerContext tc,
                                              String paramName)
  {
    // Returns null when no parameter has the requested name.
    String param = null;
    for ( Enumeration pnames = tc.getParameterNames(); pnames.hasMoreElements() ; )
    {
      String pname = (String)pnames.nextElement();
      // Names are compared case-sensitively. A null paramName never matches, so the result is then
      // null.
      if ( pname.equals(paramName) )
      {
        // The loop does not stop at the first hit. If the enumeration repeats a name, the last
        // match wins.
        param = tc.getParameter(pname);
      }
    }
    return param;
  }


  /**
   * Sets an external link.
   *
   * @param url an external URL
   */
  public void setLink (String url)
  {
    // Leaves openInNewBrowserWindow unchanged, so a flag set by an earlier call still applies to
    // this URL.
    link = url;
  }


  /**
   * Sets a link.
   *
   * @param url an URL
   * @param isNewBrowserWindowNeeded determines whether to open
   * in new browser window
   */
  public void setLink (String url,
                       boolean isNewBrowserWindowNeeded)
  {
    // Unlike the one-argument form, this form always overwrites the new-window flag.
    setOpenInNewBrowserWindow(isNewBrowserWindowNeeded);
    link = url;
  }


  /**
   * Returns the link.
   *
   * @return the link
   */
  public String getLink ()
  {
    return link;
  }


  /**
   * Sets the properties containing the specified link parameter
   * name/value pairs.
   *
   * @param lProperties link parameters
   */
  public void setLinkParams (Properties lProperties)
  {
    // Keeps the caller's Properties object itself. Later addLinkParameter or replaceLinkParameter
    // calls modify that same object.
    linkParams = lProperties;
  }


  /**
   * Returns the properties containing the parameters associated
   * with this link.
   *
   * @return Properties object containing link parameters
   */
  public Properties getLinkParams ()
  {
    return linkParams;
  }


  /**
   * Determines whether a new browser window is open.
   *
   * @param b true to open a new browser window, false otherwise
   */
  public void setOpenInNewBrowserWindow (boolean b)
  {
    openInNewBrowserWindow = b;
  }


  /**
   * Returns the openInNewBrowserWindow flag.
   *
   * @return a boolean flag
   */
  public boolean isOpenInNewBrowserWindow ()
  {
    return openInNewBrowserWindow;
  }

  /**
   * Adds a link parameter to the link properties.
   *
   * @param parm String containing link parameter name
   *
   * @param value String containing link parameter value
   */
  public void addLinkParameter ( String parm, String value )
  {
    // The map is created on first use, so a cell that never gets parameters keeps a null map. That
    // null is what the renderer treats as "no parameters".
    if ( linkParams == null )
    {
      linkParams = new Properties();
    }
    // Properties is a Hashtable, so a null name or value throws NullPointerException, and an
    // existing name has its value replaced.
    linkParams.put( parm, value );
  }

  /**
   * Adds/replaces a link parameter to the link properties.
   *
   * @param parm String containing link parameter name
   *
   * @param value String containing link parameter value
   */
  public void replaceLinkParameter ( String parm, String value )
  {
    LogUtilities.logEntry( this, "replaceLinkParameter( String name, String value )","");
    if ( linkParams == null )
      linkParams = new Properties();
    linkParams.put( parm, value );
    LogUtilities.logExit( this, "replaceLinkParameter( String name, String value )","" );
  }

  private Properties linkParams = null;
  private String iconAltText = null;
  private String iconPath = null;
  private String link = null;
  private boolean openInNewBrowserWindow = false;
  private int alignment = ALIGN_LEFT;
}
