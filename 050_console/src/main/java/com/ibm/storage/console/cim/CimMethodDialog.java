package com.ibm.storage.console.cim;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMObjectPath;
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

import java.util.Locale;
import java.util.Vector;

/**
 * Dialog whose fields are the input parameters of one CIM method, read from the class definition
 * and the meta provider.
 */
public class CimMethodDialog extends CimDialog
{
  //////////////////////////////////////////////////////////////////
  //  Member variables
  //////////////////////////////////////////////////////////////////
  private String m_cimClassName = null;
  private String m_cimMethodName = null;

  //////////////////////////////////////////////////////////////////
  //  Constructor & destructor
  //////////////////////////////////////////////////////////////////

  /**
   * Create the method dialog without a parent form.
   */
  public CimMethodDialog( CIMClient cimClient,
                          String classname,
                          String methodname,
                          CIMMetaProvider metaprovider,
                          Locale locale )
    throws SsgConsoleException
  {
    this( cimClient, classname, methodname, null, metaprovider, locale );
  }

  /**
   * Create the method dialog having a parent form.
   *
   * @param commandlistener        The parent form
   */
  public CimMethodDialog( CIMClient cimClient,
                          String classname,
                          String methodname,
                          ICommandListener commandlistener,
                          CIMMetaProvider metaprovider,
                          Locale locale )
    throws SsgConsoleException
  {
    super(cimClient, commandlistener, metaprovider, locale);

    SsgLogUtilities.logEntry(this, "CimMethodDialog",
                             new StringBuffer().append(classname).append(":").append(methodname).toString());

    m_cimClassName = classname;
    m_cimMethodName = methodname;

    createForm();

    SsgLogUtilities.logExit(this, "CimMethodDialog", null);
  }

  //////////////////////////////////////////////////////////////////
  //  Protected methods
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the prefix of the form name.
   *
   * Subclasses can override this if they have a prefix other than 'xxxDialog_'
   *
   * @return  the method dialog prefix
   */
  protected String getPrefixName()
  {
    // Example: class Cls and method Run give "cimmethoddialog_Cls_Run". resetFieldValue strips
    // this prefix plus one character to get the field name.
    return
      new StringBuffer().append("cimmethoddialog_").append(m_cimClassName).append("_").append(m_cimMethodName).toString();
  }

  /**
   * Create indiviual field components from CIM parameter meta data.
   *
   * Only fields that have in direction parameter qualifier are created
   */
  protected void createFields()
    throws SsgConsoleException
  {
    SsgLogUtilities.logEntry(this, "createFields", null);

    //  Get the class property meta data from the server
    try {
      CIMObjectPath clsPath = new CIMObjectPath(m_cimClassName, Console.getCimomManager().getNameSpace());
      CIMClass cls = m_cimClient.getClass(clsPath, false);
      // The meta class of the same name is paired with the CIM class, so parameter order and names
      // follow the meta provider when it knows the class.
      CimClassMeta clsMeta = new CimClassMeta(cls, m_metaProvider.getClassByName(m_cimClassName));
      clsMeta.setLocale(m_locale);

      //  Get the method meta data
      CimMethodMeta methodMeta = clsMeta.getCimMethod( m_cimMethodName );
      Vector params = methodMeta.getCimParameters();

      //  Create the component for each parameter
      for (int i=0; i<params.size(); i++)
      {
        CimParameterMeta paramMeta = (CimParameterMeta)params.get(i);

        //  Only include input parameters into the dialog
        if ( ! paramMeta.isIn() )
          continue;

        // Parameters that are not input are skipped before any component is created.
        WComponent paramField = createFieldComponent(paramMeta);

        //  Save the field reference to be used later
        cacheField(paramField, paramMeta);
        // resetFieldValue looks the meta object up in m_metaElements by field name, so it runs
        // after cacheField. The cast assumes createFieldComponent returned an input component.
        resetFieldValue( (AWInputComponent)paramField );
      }
    }
    catch(CIMException ce)
    {
      SsgLogUtilities.throwError(this, "createFields",
                                 new SsgConsoleException(
                                  "CIMWIDGET_METHODDIALOG_READERROR",
                                  ce));
    }

    SsgLogUtilities.logExit(this, "createFields", null);
  }

  /**
   * Reset the field value to clear all user input.
   */
  protected void resetFieldValue( WComponent field )
    throws SsgConsoleException
  {
    SsgLogUtilities.logEntry(this, "resetFieldValue", field.getID());

    AWInputComponent paramField = (AWInputComponent)field;
    // This assumes the component name is the prefix, one separator character, then the key under
    // which the meta object was cached. Example: "cimmethoddialog_Cls_Run_Size" yields "Size".
    String fieldname = paramField.getName().substring(getPrefixName().length() + 1);
    CimParameterMeta paramMeta =
      (CimParameterMeta)m_metaElements.get(fieldname);

    //  Set the field values to initial values
    int metatype = paramMeta.getMetaType();
    String defaultval = paramMeta.getDefaultValue();
    switch( metatype )
    {
      case CimParameterMeta.METATYPE_SELECTION:
        // A default that matches no map entry falls back to the first item, as does a missing
        // default.
        if (defaultval!=null) {
          String value = paramMeta.getValueByMap( defaultval );
          if ( value != null )
            ((WComboBox)paramField).setSelectedObject( value );
          else
            ((WComboBox)paramField).setSelectedIndex( 0 );
        }
        else
          ((WComboBox)paramField).setSelectedIndex( 0 );
        break;

      case CimParameterMeta.METATYPE_SWITCH:
        // Only the exact string "true" checks the box. Any other default, including "TRUE", leaves
        // it clear.
        if ( defaultval != null && defaultval.equals("true") )
          ((WCheckBox)paramField).setChecked( true );
        else
          ((WCheckBox)paramField).setChecked( false );
        break;

      default:
        if ( defaultval != null )
          ((WTextEntry)paramField).setText( defaultval );
        else
          ((WTextEntry)paramField).setText( "" );
        break;
    }

    //  Set required property (1 = required, 0 = normal)
    if ( ! paramMeta.isOptional() )
      paramField.setStatus( 1 );
    else
      paramField.setStatus( 0 );

    SsgLogUtilities.logExit(this, "resetFieldValue", null);
  }

  /**
   * Determine whether the field value is valid.
   * Check the minLen, maxLen, minValue, maxValue, and
   * required qualifier qualifiers if defined in the schema.
   *
   * @param fieldVal        The field value (string) to be validated
   * @param elemMeta        The parameter meta object
   */
  protected void validateField(String fieldVal, CimElementMeta elemMeta)
    throws SsgConsoleException
  {
    SsgLogUtilities.logEntry(this, "validateField",
                   new StringBuffer().append(elemMeta.getDisplayName()).append(":").append(fieldVal).toString());
    super.validateField(fieldVal, elemMeta);

    CimParameterMeta paramMeta = (CimParameterMeta)elemMeta;

    //  Check Required qualifier if this is required field
    int metaType = paramMeta.getMetaType();
    // Switch and selection fields are exempt, since resetFieldValue always gives them a state.
    // Whitespace-only input counts as empty.
    if ( ! paramMeta.isOptional() &&  metaType != CimParameterMeta.METATYPE_SWITCH &&
         metaType != CimParameterMeta.METATYPE_SELECTION )
    {
      if ( fieldVal == null || fieldVal.trim().length() == 0 )
      {
        throw new SsgConsoleException("CIMWIDGET_DIALOG_REQUIREDFIELD",
                                      paramMeta.getDisplayName());
      }
    }

    SsgLogUtilities.logExit(this, "validateField", null);
  }
}
