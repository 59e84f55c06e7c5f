package com.ibm.storage.console.cim;

import com.ibm.cim.CIMMethod;
import com.ibm.cim.CIMParameter;
import com.ibm.cim.CIMQualifier;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.Vector;

/**
 * Method meta data whose parameter meta objects are built on first request and then reused.
 */
public class CimMethodMeta extends CimElementMeta
{
  //////////////////////////////////////////////////////////////////
  //  Member variables
  //////////////////////////////////////////////////////////////////

  //  The array of CimParameterMeta objects corresponding to the CIMParameter
  //  objects of this CIM Method
  private Vector m_cimParameters = null;


  //////////////////////////////////////////////////////////////////
  //  Methods
  //////////////////////////////////////////////////////////////////

  /*
   * Constructor
   */
  public CimMethodMeta( CIMMethod cimmethod, MetaMethod metamethod ) {
    super( cimmethod, metamethod );
  }

  /**
   * Return the parameter metadata objects in this method
   * @return The parameter meta data objects
   */
  public Vector getCimParameters()
  {
    //  Construct Vector of CimParameterMeta objects from CIMParameters
    //  if they have not yet been obtained. This caching avoids having to
    //  recreate the meta objects on every call.
    if ( m_cimParameters == null )
    {
      m_cimParameters  = new Vector();

      if(m_metaElement!=null) {
        // With a meta element, parameter order and membership follow the meta method. CIM
        // parameters it does not list are left out.
        Vector methodParams = ((MetaMethod)m_metaElement).enumParameters();

        for(int i=0; i<methodParams.size(); i++) {
          MetaParameter metaparam = (MetaParameter)methodParams.get(i);
          CIMParameter cimparam = null;
          Vector cimparams = ((CIMMethod)m_cimElement).getParameters();
          for(int k=0; k<cimparams.size(); k++) {
            CIMParameter param = (CIMParameter)cimparams.get(k);
            if ( param.getName().equals(metaparam.getName()) ) {
              cimparam = param;
              break;
            }
          }

          // Every meta parameter needs a CIM parameter of the same name. A missing one is reported
          // as unexpected.
          if ( cimparam == null )
            SsgLogUtilities.throwUnexpectedError(this, "getCimParameters",
                      new StringBuffer().append(
                                                "Could not find CIM parameter : ").append(getDisplayName()).append(":").append(metaparam.getName()).toString(),
                      null);

          CimParameterMeta parammeta = new CimParameterMeta( cimparam, metaparam );
          // The locale is copied when the cache is built, so later setLocale calls on this method
          // do not reach parameters already cached.
          parammeta.setLocale( getLocale() );
          m_cimParameters.add( parammeta );
        }
      }
      else {
        Vector params = ((CIMMethod)m_cimElement).getParameters();

        //  Construct a parameter meta object for each parameter
        for (int i=0; i<params.size(); i++) {
          CIMParameter param = (CIMParameter )params.get(i);
          CimParameterMeta parammeta = new CimParameterMeta( param );
          parammeta.setLocale( getLocale() );
          m_cimParameters.add( parammeta );
        }
      }
    }

    return m_cimParameters;
  }

  /**
   * Get the Qualifier with named by name string.
   * @return CIMQualifier
   */
  public CIMQualifier  getCimQualifier( String qualifiername )
  {
    // This supplies the qualifier lookup that the base class fallbacks rely on.
    return ((CIMMethod)m_cimElement).getQualifier( qualifiername );
  }
}
