package com.ibm.storage.console.cim;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMValue;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.storage.common.meta.client.CIMMetaProvider;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Dialog that edits the writeable properties of one CIM instance, found by a single key property
 * and value.
 */
public class CimModifyDialog extends CimDialog
{
  //////////////////////////////////////////////////////////////////
  //  Member variables
  //////////////////////////////////////////////////////////////////
  private String m_cimClassName = null;
  private String m_cimUserKeyName = null;
  private String m_cimUserKeyValue = null;
  private Hashtable m_originalValues = new Hashtable();

  ////////////////////////////////////////////////////////////////////
  //  Constructor & destructor
  ////////////////////////////////////////////////////////////////////

  /**
   * Create a new CimModifyDialog.
   *
   * @param classname      CIM class name
   * @param userkeyname    CIM property name
   * @param userkeyvalue   CIM property value
   * @param commandlistener The parent form
   */
  public CimModifyDialog( CIMClient cimClient,
                          String classname,
                          String userkeyname,
                          String userkeyvalue,
                          ICommandListener commandlistener,
                          CIMMetaProvider metaprovider,
                          Locale locale )
    throws SsgConsoleException
  {
    super(cimClient, commandlistener, metaprovider, locale);

    SsgLogUtilities.logEntry(this,"CimModifyDialog",
                             new StringBuffer().append(classname).append(":").append(userkeyvalue).toString());

    m_cimClassName = classname;
    m_cimUserKeyName = userkeyname;
    m_cimUserKeyValue = userkeyvalue;
    m_metaProvider = metaprovider;
    m_locale = locale;

    createForm();

    SsgLogUtilities.logExit(this,"CimModifyDialog",null);
  }

  /**
   * This methods is called to determine whether the field specifed by the name is modifed
   *
   * @param fieldname      Field name
   *
   * @return               True if the current field value differs from the original value
   *                       False otherwise
   */
  public boolean isFieldModified(String fieldname)
  {
    SsgLogUtilities.logEntry(this,"isFieldModified",fieldname);

    // A null current value means no such field. It raises a RuntimeException rather than returning
    // false.
    Object currentValue = getFieldValue(fieldname);
    if ( currentValue == null )
      throw new RuntimeException(
                                 new StringBuffer().append("The specified field ").append(fieldname).append(" is not found!").toString());

    String originalValue = (String)m_originalValues.get(fieldname);
    // The current value is compared as a string against the value saved by resetFieldValue. A
    // field with no saved original compares against null, so it always reads as modified.
    boolean ret = !currentValue.toString().equals(originalValue);

    SsgLogUtilities.logExit(this,"isFieldModified", String.valueOf(ret));

    return ret;
  }

  /**
   *  Gets the CIM class key name
   *
   *  @return  key name
   */
  public String getKeyName()
  {
    return m_cimUserKeyName;
  }

  /**
   *  Gets the CIM class key value
   *
   *  @return  key value
   */
  public String getKeyValue()
  {
    return m_cimUserKeyValue;
  }

  /**
   *  Cleanup internal structures and dependency hierarchy
   */
  public void destroy()
  {
    SsgLogUtilities.logEntry(this,"destroy",null);

    // Saved originals are dropped before the parent tears down the fields.
    m_originalValues.clear();
    super.destroy();

    SsgLogUtilities.logExit(this,"destroy",null);
  }

  //////////////////////////////////////////////////////////////////
  //  Protected methods
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the prefix of the form name.
   *
   * Subclasses can override this if they have a prefix other than 'xxxDialog_'
   *
   * @return  the classes' form prefix
   */
  protected String getPrefixName()
  {
    // Unlike the method dialog, the prefix carries only the class name, e.g.
    // "cimmodifydialog_Cls".
    return new StringBuffer().append("cimmodifydialog_").append(m_cimClassName).toString();
  }


  /**
   * Create indiviual property field components from the CIM property meta
   * data. Only fields that have Write qualifier are created.
   */
  protected void createFields() throws SsgConsoleException
  {
    SsgLogUtilities.logEntry(this,"createFields",null);

    //  Get the class property meta data from the server
    try
    {
      CIMObjectPath clsPath = new CIMObjectPath(m_cimClassName, Console.getCimomManager().getNameSpace());
      CIMClass cls = m_cimClient.getClass(clsPath, false);
      CimClassMeta clsMeta = new CimClassMeta(cls, m_metaProvider.getClassByName(m_cimClassName));
      clsMeta.setLocale(m_locale);

      //  Get the class properties
      Vector classProperties = clsMeta.getCimProperties();

      // The key makes the class path address one instance. The same path object is used for the
      // lookup below.
      clsPath.addKey(m_cimUserKeyName, new CIMValue(m_cimUserKeyValue));

      // The result is not used. The call makes a failed instance read surface as the read error
      // before any field is built.
      m_cimClient.getInstance(clsPath, false);

      //  Create field component for each property meta
      for (int i=0; i<classProperties.size(); i++)
      {
        CimPropertyMeta propMeta = (CimPropertyMeta)classProperties.get(i);
        if (! propMeta.isWriteable() )
          continue;
        // Only writeable properties become fields.
        WComponent propField = createFieldComponent(propMeta);

        //  Save the field reference to be used later
        cacheField(propField, propMeta);
        // This runs after cacheField, since resetFieldValue reads the meta object back by field
        // name.
        resetFieldValue( propField );

      }
    }
    catch(CIMException ce)
    {
      SsgLogUtilities.throwError(this, "createFields",
                                 new SsgConsoleException(
                                  "CIMWIDGET_MODIFYDIALOG_READERROR",
                                  ce));
    }

    SsgLogUtilities.logExit(this, "createFields", null);
  }

  /**
   * Resets the field to the current property value obtained from cimom.
   */
  protected void resetFieldValue(WComponent field) throws SsgConsoleException
  {
    SsgLogUtilities.logEntry(this, "resetFieldValue", field.getID());

    AWInputComponent propField = (AWInputComponent)field;
    // The name layout matches the method dialog: prefix, one separator character, then the cache
    // key.
    String fieldname = propField.getName().substring(getPrefixName().length() + 1);
    CimPropertyMeta propMeta = (CimPropertyMeta)m_metaElements.get(fieldname);
    CIMValue propValue = null;

    try
    {
      // The instance is fetched again for each field, so a reset shows the value currently held by
      // the CIM server, not the one read when the form was built.
      CIMObjectPath clsPath = new CIMObjectPath(m_cimClassName);
      clsPath.addKey(m_cimUserKeyName, new CIMValue(m_cimUserKeyValue));

      CIMInstance instance = m_cimClient.getInstance(clsPath, false);
      propValue = instance.getProperty(propMeta.getCimName()).getValue();
    }
    catch(CIMException ce)
    {
      SsgLogUtilities.throwError(this, "createFields",
                                 new SsgConsoleException(
                                  "CIMWIDGET_MODIFYDIALOG_READERROR",
                                  ce));
    }

    if(propValue != null)
    {
      // The original is saved as the string form of the value, and isFieldModified compares
      // against it. A property with a null value leaves its field untouched and records no
      // original.
      int metatype = propMeta.getMetaType();

      //  Save the original value to be used later
      m_originalValues.put(fieldname, propValue.getValue().toString());

      //  Set the field values to the current values
      switch ( metatype )
      {
      case CimPropertyMeta.METATYPE_SELECTION:
        // A stored value not found in the map selects the first item.
        String value = propMeta.getValueByMap( propValue.getValue().toString() );
        if ( value != null )
          ((WComboBox)propField).setSelectedObject( value );
        else
          ((WComboBox)propField).setSelectedIndex(0);
        break;

      case CimPropertyMeta.METATYPE_SWITCH:
        // This assumes a switch property carries a Boolean value; another type fails the cast.
        Boolean bval = (Boolean)propValue.getValue();
        if ( bval.booleanValue() )
          ((WCheckBox)propField).setChecked( true );
        else
          ((WCheckBox)propField).setChecked( false );
        break;

      default:
        ((WTextEntry)propField).setText( propValue.getValue().toString() );
      }
    }

    //  Set required property (1 = required, 0 = normal)
    if ( propMeta.isRequired() )
      propField.setStatus( 1 );
    else
      propField.setStatus( 0 );

    SsgLogUtilities.logExit(this, "resetFieldValue", null);
  }

  /**
   * Determine whether the field value is valid.
   * Check the minLen, maxLen, minValue, maxValue, and
   * required qualifier qualifiers if defined in the schema.
   *
   * @param fieldVal        The field value (string) to be validated
   * @param elemMeta        The corresponding meta data object
   */
  protected void validateField(String fieldVal, CimElementMeta elemMeta)
    throws SsgConsoleException
  {
    super.validateField(fieldVal, elemMeta);

    SsgLogUtilities.logEntry(this, "validateField",
                             new StringBuffer().append(elemMeta.getDisplayName()).append(":").append(fieldVal).toString());

    CimPropertyMeta propMeta = (CimPropertyMeta)elemMeta;

    //  Check Required qualifier if this is required field
    int metaType = propMeta.getMetaType();
    // Required status here comes from isRequired, and switch and selection fields are exempt.
    // Whitespace-only input counts as empty.
    if ( propMeta.isRequired() &&  metaType != CimPropertyMeta.METATYPE_SWITCH &&
         metaType != CimPropertyMeta.METATYPE_SELECTION )
    {
      if ( fieldVal == null || fieldVal.trim().length() == 0 )
      {
        throw new SsgConsoleException("CIMWIDGET_MODIFYDIALOG_REQUIREDFIELD",
                                      propMeta.getDisplayName());
      }
    }

    SsgLogUtilities.logExit(this, "validateField", null);
  }
}
