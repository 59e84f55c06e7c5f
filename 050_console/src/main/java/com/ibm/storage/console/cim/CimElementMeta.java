package com.ibm.storage.console.cim;

import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMElement;
import com.ibm.cim.CIMQualifier;
import com.ibm.storage.common.meta.client.MetaElement;
import com.ibm.storage.common.meta.client.ValueArrayItem;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.Locale;
import java.util.Vector;

/**
 * Base class for providing transparent access to a element meta data
 * elements.  Both CIM elements and Meta elements contain data which can
 * be used for building the view or for making decisions automatically.
 * This class provides a common API that can be used to access the same
 * information regardless of whether the meta data comes from an initialized
 * CIM provider or the Element meta data provider.
 */
public abstract class CimElementMeta
{
  //////////////////////////////////////////////////////////////////
  //  Constants
  //////////////////////////////////////////////////////////////////

  //  Meta types
  //  Number type can be integer or real number
  public static final int METATYPE_NUMBER = 0;

  //  Boolean type customarily implemented using Checkboxes
  public static final int METATYPE_SWITCH = 1;

  //  Label type used as a label or general string which cannot be numeric
  public static final int METATYPE_LABEL = 2;

  //  Value map type can be populated in a combo box
  public static final int METATYPE_SELECTION = 3;

  //  Date time type should be displayed in locale aware date time format
  public static final int METATYPE_DATETIME = 4;


  //////////////////////////////////////////////////////////////////
  //  Member variables
  //////////////////////////////////////////////////////////////////

  //  The cimElement to which this meta data corresponds
  protected CIMElement m_cimElement = null;

  //  The current locale for meta data/message resource
  protected Locale m_locale = Locale.getDefault();

  // The meta element, if there is one
  protected MetaElement m_metaElement = null;

  //////////////////////////////////////////////////////////////////
  //  Constructor & destructor
  //////////////////////////////////////////////////////////////////

  /**
   * Default constructor - only stores cim element
   */
  public CimElementMeta( CIMElement cimelem )
  {
    SsgLogUtilities.logEntry(this,"CimElementMeta",null);
    m_cimElement = cimelem;
    SsgLogUtilities.logExit(this,"CimElementMeta",null);
  }

  /**
   * Constructor that takes in a CIM Element and Meta Element
   */
  public CimElementMeta(CIMElement cimelem, MetaElement metaelem)
  {
    // The delegated constructor stores the CIM element and logs its own entry and exit before this
    // one starts.
    this(cimelem);

    SsgLogUtilities.logEntry(this,"CimElementMeta",null);

    if (metaelem == null) {
      // A null meta element is reported here. Use the one-argument constructor when only CIM data
      // exists.
      SsgLogUtilities.throwUnexpectedError(this, "CimElementMeta",
                                           "The meta element is null.", null);
    }

    m_metaElement = metaelem;

    SsgLogUtilities.logExit(this,"CimElementMeta",null);
  }

  //////////////////////////////////////////////////////////////////
  //  Getter methods - subclasses should also implement these methods
  //////////////////////////////////////////////////////////////////

  /**
   * Get the meta data value for CIM data type
   *
   * Note: This method is not used when a meta provider is found and
   * it is not implemented.
   *
   * @return data type
   */
  public CIMDataType getCimDataType() {
    return null;
  }

  /**
   * Get the cim element
   *
   * @return cim element
   */
  public CIMElement getCimElement()
  {
    return m_cimElement;
  }

  /**
   * Get the unadorned CIM name (programmatic name)
   *
   * @return cim name
   */
  public String getCimName()
  {
    // When a meta element is set, it takes precedence over the CIM element in every getter of this
    // class.
    if (m_metaElement!=null)
      return m_metaElement.getName();
    return m_cimElement.getName();
  }

  /**
   * Get the Qualifier with named by name string.
   *
   * Note: This method is not used when a meta provider is found and
   * it is not implemented.
   *
   * @return CIMQualifier
   */
  public CIMQualifier  getCimQualifier( String qualifiername ) {
    return null;
  }

  /**
   * Get the pretty name for display
   *
   * @return localized display name
   */
  public String getDisplayName()
  {
    //  Call into meta to get localized display name
    if (m_metaElement!=null)
      return m_metaElement.getDisplayName();
    // In this class getCimQualifier always returns null. Without a meta element, this falls
    // through to the raw CIM name unless a subclass supplies qualifiers.
    CIMQualifier displayQualifier = getCimQualifier("displayname");
    if (displayQualifier != null)
    {
      return displayQualifier.getValue().toString();
    }

    return m_cimElement.getName();
  }

  /**
   * Sets the locale to use for language specifics
   *
   * @param locale    the current locale
   */
  public void setLocale( Locale locale )
  {
    m_locale = locale;
  }

  /**
   * Gets the currently specified locale
   *
   * @return the current locale
   */
  public Locale getLocale( )
  {
    return m_locale;
  }

  /**
   * Look up mapped value for the map at specified index
   *
   * @param index      Index in the ValueMap to retrieve
   * @return           Value corresponding to the map
   */
  public String getMapByIndex( int index )
  {
    // This is an index into the value map; getValues holds the paired entry at the same index.
    return (String)getValueMap().elementAt( index );
  }

  /**
   * Lookup map value corresponding to the given internal value
   *
   * @param value    value in the 'Values' list
   * @return         Map string matching the specifed value
   */
  public String getMapByValue( String value )
  {
    Vector valvec = getValues();
    if (valvec!=null) {
      // Values and value map are parallel vectors, so the position found in one selects the entry
      // in the other. An unknown value yields null.
      int valindex = valvec.indexOf( value );
      if (valindex != -1 )
        return (String)getValueMap().elementAt( valindex );
    }

    return null;
  }

  /**
   * Gets the max length of characters allowed in a text entry field
   *
   * @return maximum length
   */
  public int getMaxLen()
  {
    //  Call into meta to get max length
    if (m_metaElement!=null)
      return m_metaElement.getMaxLen();
    // The meta path may return -1, its marker for no limit, while the qualifier path falls back to
    // Integer.MAX_VALUE. A non-numeric qualifier makes Integer.parseInt throw
    // NumberFormatException.
    CIMQualifier maxlenQualifier = getCimQualifier("maxlen");
    if (maxlenQualifier != null)
    {
      return Integer.parseInt( maxlenQualifier.getValue().toString() );
    }

    return Integer.MAX_VALUE;
  }

  /**
   * Determines whether the max length qualifer is defined for the input field
   *
   * @return true if Maxlen is specified; false otherwise
   */
  public boolean isMaxLenDefined()
  {
    //  Call into meta to get max length
    if (m_metaElement!=null)
      return m_metaElement.getMaxLen()!=-1;

    // Only the qualifier's presence is checked here. The meta element signals absence with -1.
    CIMQualifier maxlenQualifier = getCimQualifier("maxlen");
    if (maxlenQualifier != null)
    {
      return true;
    }

    return false;
  }

  /**
   * Get the maximum value of a field
   *
   * @return maximum value
   */
  public int getMaxValue()
  {
    //  Call into meta to get max value
    if (m_metaElement!=null)
      return m_metaElement.getMaxValue();

    //  Note that the Interop CIM framework specifies string values,
    //  so parse the output to get the appropriate int.
    CIMQualifier maxvalQualifier = getCimQualifier("maxvalue");
    if (maxvalQualifier != null)
    {
      // The inner object of the qualifier's value is parsed here, not the value wrapper as in
      // getMaxLen.
      return Integer.parseInt(maxvalQualifier.getValue().getValue().toString());
    }

    return Integer.MAX_VALUE;
  }

  /**
   * Determines whether the max value qualifer is defined for the input field
   *
   * @return true if MaxValueis specified; false otherwise
   */
  public boolean isMaxValueDefined()
  {
    //  Call into meta to get max value
    if (m_metaElement!=null)
      return m_metaElement.getMaxValue()!=-1;

    CIMQualifier maxvalQualifier = getCimQualifier("maxvalue");
    if (maxvalQualifier != null)
    {
      return true;
    }

    return false;
  }

  /**
   * Get the meta data that describes the meta type
   *
   * @return meta type
   */
  public int getMetaType()
  {
    //  Determine the meta type based on data type value
    Vector vmap = getValueMap();
    // Any non-empty value map wins over the data type, so an enumerated number is still shown as a
    // selection.
    if ( vmap != null && vmap.size() > 0 )
      return METATYPE_SELECTION;

    //  If Meta Element data type is available, use it instead
    //  Only numbers and strings are supported in interop framework
    if ( m_metaElement!= null)
    {
      // Codes are grouped as listed. Any code not listed, including 14, falls to METATYPE_LABEL.
      switch( m_metaElement.getDataType() )
      {
      //  Numeric types
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 11:
      case 12:
        return METATYPE_NUMBER;

      //  String types
      case 9:
      case 15:
        return METATYPE_LABEL;

      //  Boolean type
      case 10:
        return METATYPE_SWITCH;

      case 13:
        return METATYPE_DATETIME;

      default:
        return METATYPE_LABEL;
      }
    }

    //  If no meta element, use cim data type to determine type
    //  Only numbers and strings are supported in interop framework
    switch( getCimDataType().getType() )
    {
      //  Numeric types
    case 1:
    // This is reached only without a meta element and with no value map. getCimDataType must be
    // overridden for this path, as the base version returns null. Here 14 is listed as a string
    // code, while the meta switch above lists 15.
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
    case 11:
    case 12:
      return METATYPE_NUMBER;

      //  String types
    case 9:
    case 14:
      return METATYPE_LABEL;

      //  Boolean type
    case 10:
      return METATYPE_SWITCH;

    case 13:
      return METATYPE_DATETIME;

    default:
      break;
    }

    return METATYPE_LABEL;

  }

  /**
   * Get the minimum value of a field
   *
   * @return minimum value
   */
  public int getMinValue()
  {
    //  Call into meta Element to get min value
    if (m_metaElement!=null)
      return m_metaElement.getMinValue();

    //  Note that the Interop CIM framework specifies string values,
    //  so parse the output to get the appropriate int.
    CIMQualifier minvalQualifier = getCimQualifier("minvalue");
    if (minvalQualifier != null)
    {
      return Integer.parseInt(minvalQualifier.getValue().getValue().toString());
    }

    // Without a qualifier the minimum defaults to 0, while the maximum defaults to
    // Integer.MAX_VALUE.
    return 0;
  }

  /**
   * Determines whether the min value qualifer is defined for the input field
   *
   * @return true if MinValue is specified; false otherwise
   */
  public boolean isMinValueDefined()
  {
    //  Call into meta Element to get min value
    if (m_metaElement!=null)
      return m_metaElement.getMinValue()!=-1;

    // From the meta element, -1 means no minimum, so a minimum of exactly -1 cannot be told apart
    // from undefined.
    CIMQualifier minvalQualifier = getCimQualifier("minvalue");
    if (minvalQualifier != null)
    {
      return true;
    }

    return false;
  }

  /**
   * Get the units of a field
   *
   * @return label where units can be displayed
   */
  public String getUnit()
  {
    //  Call into Meta to get unit
    if (m_metaElement!=null)
      return m_metaElement.getUnits();

    CIMQualifier unitQualifier = getCimQualifier("units");
    if (unitQualifier != null)
    {
      return unitQualifier.getValue().toString();
    }

    // Returns an empty string, not null, when no units are known.
    return "";
  }

  /**
   * Determines whether the unit qualifer is defined for the input field
   *
   * @return true if Unit is specified; false otherwise
   */
  public boolean isUnitDefined()
  {
    //  Call into meta Element to get unit
    if (m_metaElement!=null)
      return m_metaElement.hasUnits();

    CIMQualifier unitQualifier = getCimQualifier("units");
    if (unitQualifier != null)
    {
      return true;
    }

    return false;
  }

  /**
   * Looks up the value field corresponding to the given map value
   *
   * @param mapname   Map value to obtain corresponding value
   * @return          Value corresponding to the given map
   */
  public String getValueByMap( String mapname )
  {
    Vector mapvec = getValueMap();
    if (mapvec!=null) {
      int mapindex = mapvec.indexOf( mapname );
      if (mapindex != -1 )
        return (String)getValues().elementAt( mapindex );
    }

    return null;
  }

  /**
   * Get the value map as a vector (if it exists)
   *
   * @return vector of strings for value map
   */
  public Vector getValueMap()
  {
    //  Use the meta data to return values
    if (m_metaElement!=null) {

      // A meta element without a value array yields null, and getMetaType then goes on to the data
      // type.
      if ( m_metaElement.getValueArray() == null )
        return null;

      Vector vaitems = m_metaElement.getValueArray().enumValueArray();
      Vector valuemap = new Vector();

      for (int i=0; i<vaitems.size(); i++) {
        ValueArrayItem vai = (ValueArrayItem)vaitems.get(i);
        // The map holds each item's name, while getValues holds its display name in the same
        // order.
        valuemap.add( vai.getName() );
      }

      return valuemap;
    }

    CIMQualifier valuesQualifier = null;
    if (getCimQualifier("values") != null)
    {
      CIMQualifier valuemapQualifier = getCimQualifier("valuemap");
      if (valuemapQualifier != null)
        {
          // When both qualifiers exist, the map comes straight from valuemap. With values alone,
          // the map is built from positions.
          return (Vector)valuemapQualifier.getValue().getValue();
        }
      int numofvalues = ((Vector)getCimQualifier("values").getValue().getValue()).size();
      Vector valuemap = new Vector();
      for (int i=0; i<numofvalues; i++) {
        valuemap.add( String.valueOf(i) );
      }
      return valuemap;
    }
    else
    {
      if (getCimQualifier("valuemap") != null)
      {
        CIMQualifier valuemapQualifier = getCimQualifier("valuemap");
        // Without a values qualifier, the map is built from positions. Example: a valuemap of
        // three entries gives "0","1","2", while getValues returns the valuemap entries
        // themselves.
        int numofvalues = ((Vector)valuemapQualifier.getValue().getValue()).size();
        Vector valuemap = new Vector();
        for (int i=0; i<numofvalues; i++) {
          valuemap.add( String.valueOf(i) );
        }
        return valuemap;
      }
    }

    return null;
  }

  /**
   * Get the actual values as a vector (if it exists)
   *
   * @return vector of possible field values
   */
  public Vector getValues()
  {
    if (m_metaElement!=null) {

      if ( m_metaElement.getValueArray() == null )
        return null;

      Vector vaitems = m_metaElement.getValueArray().enumValueArray();
      Vector values = new Vector();

      for (int i=0; i<vaitems.size(); i++) {
        ValueArrayItem vai = (ValueArrayItem)vaitems.get(i);
        values.add( vai.getDisplayName() );
      }

      return values;
    }

    CIMQualifier valuesQualifier = null;
    // The values qualifier takes precedence over valuemap as the source of entries.
    if (getCimQualifier("values") != null)
    {
      valuesQualifier = getCimQualifier("values");
    }
    else
    {
      valuesQualifier = getCimQualifier("valuemap");
    }

    if(valuesQualifier!=null) {
      return (Vector)valuesQualifier.getValue().getValue();
    }

    return null;
  }
}
