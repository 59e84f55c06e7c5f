package com.ibm.storage.console.cim;

import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMParameter;
import com.ibm.cim.CIMQualifier;
import com.ibm.storage.common.meta.client.MetaParameter;

/**
 * Meta data of a CIM method parameter for the method dialog: whether it is an input, whether it
 * may be left empty and its default value. Meta information, when present, overrides the CIM
 * qualifiers.
 */
public class CimParameterMeta extends CimElementMeta
{
  public CimParameterMeta(CIMParameter cimparam)
  {
    super(cimparam);
  }

  public CimParameterMeta(CIMParameter cimparam, MetaParameter metaparam)
  {
    super(cimparam, metaparam);
  }

  public CIMDataType getCimDataType()
  {
    return ((CIMParameter)m_cimElement).getType();
  }

  public CIMParameter getCimParameter()
  {
    return (CIMParameter)m_cimElement;
  }

  public CIMQualifier getCimQualifier(String qualifiername)
  {
    return ((CIMParameter)m_cimElement).getQualifier(qualifiername);
  }

  /**
   * A parameter is an input unless its "In" qualifier is false.
   */
  public boolean isIn()
  {
    CIMQualifier inQualifier = getCimQualifier("in");
    if (inQualifier != null)
      return !Boolean.FALSE.equals(inQualifier.getValue().getValue());
    return true;
  }

  /**
   * A parameter may be left empty unless its meta parameter says otherwise or its "Required"
   * qualifier is true.
   */
  public boolean isOptional()
  {
    if (m_metaElement != null)
      return ((MetaParameter)m_metaElement).isOptional();
    CIMQualifier reqQualifier = getCimQualifier("required");
    if (reqQualifier != null)
      return !Boolean.TRUE.equals(reqQualifier.getValue().getValue());
    return true;
  }

  /**
   * The meta parameter's default, or null when there is none.
   */
  public String getDefaultValue()
  {
    if (m_metaElement != null)
      return ((MetaParameter)m_metaElement).getDefault();
    return null;
  }
}
