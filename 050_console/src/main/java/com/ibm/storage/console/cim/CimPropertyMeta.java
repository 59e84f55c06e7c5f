package com.ibm.storage.console.cim;

import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMDateTime;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMQualifier;
import com.ibm.cim.CIMValue;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.util.Date;

public class CimPropertyMeta  extends CimElementMeta
{
	public CimPropertyMeta(CIMProperty cimprop)
	{
		super(cimprop);
	}

	public CimPropertyMeta(CIMProperty cimprop, MetaProperty metaprop)
	{
		super(cimprop, metaprop);
	}

	public CIMDataType getCimDataType()
	{
		return ((CIMProperty)m_cimElement).getType();
	}

	public boolean isCimKey()
	{
		// Meta information, when present, overrides the CIM key flag.
		if(m_metaElement!=null)
			return ((MetaProperty)m_metaElement).isCIMKey();
		else
			return ((CIMProperty)m_cimElement).isKey();
	}

	public CIMProperty getCimProperty()
	{
		return (CIMProperty)m_cimElement;
	}

	public CIMQualifier getCimQualifier(String qualifiername)
	{
		return ((CIMProperty)m_cimElement).getQualifier(qualifiername);
	}

	//return true if this property is derived.
	//for derived property, the name is start from prefix '.', such as .ip, .dns
	public boolean isDerived()
	{
		return getCimName().startsWith(".");
	}

	//return name-portion of derived property, excludes prefix, ie ip, dns
	public String getDerivedPropertyName()
	{
		if(isDerived()==false)
			return null;
		return getCimName().substring(1);
	}

	//get object value in displayable string representation
	public String getDisplayableValue(CIMValue propValue)
	{
		// The ternary keeps entry logging from failing on a null value, so logging can come before
		// the null check.
		SsgLogUtilities.logEntry(this, "getDisplayableValue", propValue==null?"NULL":String.valueOf(propValue.getValue()));

		//quit if value is null
		if(propValue==null)
		{
			SsgLogUtilities.logExit(this, "getDisplayableValue", "");
			return "";
		}

		SsgConsoleResource msgutil = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources", getLocale());
		// Meta types other than 0, 1, 3 and 4 fall through to the raw string after the switch.
		switch(getMetaType())
		{
			case METATYPE_NUMBER:	//numeric
				try
				{
					// Parsing the string form lets any numeric value type get locale formatting;
					// text that is not a number is shown as is.
					double num = Double.parseDouble(propValue.getValue().toString());
					return SsgPsUtilities.getNumberString(num, getLocale());
				}
				catch(NumberFormatException ex)
				{
					return String.valueOf(propValue.getValue());
				}

			case METATYPE_SWITCH:	//boolean
				Boolean bval = (Boolean)(propValue.getValue());
				if(bval)
					return msgutil.getMessage("COMMON_TRUE");
				return msgutil.getMessage("COMMON_FALSE");

			case METATYPE_DATETIME:	//date/time
				CIMDateTime cdt = (CIMDateTime)(propValue.getValue());
				Date date = cdt.getCalendar().getTime();
				return SsgPsUtilities.getTimeString(date, getLocale());

			case METATYPE_SELECTION:	//value map
				String mapname = propValue.getValue().toString();
				String mapvalue = getValueByMap(mapname);
				if(mapvalue!=null)
				{
					SsgLogUtilities.logExit(this, "getDisplayableValue", mapvalue);
					return mapvalue;
				}

				// A value with no map entry shows as an empty string, not as its raw value.
				SsgLogUtilities.logExit(this, "getDisplayableValue", "");
				return "";
		}

		SsgLogUtilities.logExit(this, "getDisplayableValue", String.valueOf(propValue.getValue()));
		return String.valueOf(propValue.getValue());
	}

	public boolean isForeign()
	{
		//derived property is always non-foreign property
		if(isDerived()==true)
			return false;
		// A dot anywhere after the first character marks a foreign property, e.g. "Host.Name".
		return getCimName().indexOf(".")!=-1;
	}

	/**
	 * @return null or the name of the class to which this property belongs
	 */
	public String getForeignClassName()
	{
		// Splits at the first dot: "A.B.C" gives class "A". A derived name like ".ip" gives "".
		int index = getCimName().indexOf(".");
		if(index==-1)
			return null;
		return getCimName().substring(0, index);
	}

	/**
	 * @return null or the name of the property within the foreign class
	 */
	public String getForeignPropertyName()
	{
		int index = getCimName().indexOf(".");
		if(index==-1)
			return null;
		// "A.B.C" gives "B.C"; ".ip" gives "ip".
		return getCimName().substring(index+1);
	}

	public boolean isPublic()
	{
		if(m_metaElement!=null)
		{
			//foreign userkey property is considered hidden in grid and form
			if(isForeign() && isUserKey())
				return false;

			//other properties follow nth normal rule
			return ((MetaProperty)m_metaElement).getDisplayScope()==0
				|| ((MetaProperty)m_metaElement).getDisplayScope()==8
				|| ((MetaProperty)m_metaElement).getDisplayScope()==1;
		}
		else
			return true;
	}

	public boolean isRequired()
	{
		CIMQualifier	reqQualifier;
		reqQualifier = getCimQualifier("required");
		// A missing qualifier means not required.
		if(reqQualifier!=null)
		{
			Boolean	bReq = (Boolean)reqQualifier.getValue().getValue();
			if(Boolean.TRUE.equals(bReq))
				return true;
		}
		return false;
	}

	public boolean isUserKey()
	{
		if(m_metaElement!=null)
			return ((MetaProperty)m_metaElement).getDisplayScope()==8;
		else
			return ((CIMProperty)m_cimElement).isKey();
	}

	public boolean isVital()
	{
		if(m_metaElement!=null)
		{
			//foreign userkey property is considered hidden in grid and form
			if(isForeign() && isUserKey())
				return false;

			//other properties follow nth normal rule
			return ((MetaProperty)m_metaElement).getDisplayScope()==0
				|| ((MetaProperty)m_metaElement).getDisplayScope()==8;
		}
		else
			return true;
	}

	public boolean isWriteable()
	{
		// Meta information, when present, overrides the "write" qualifier.
		if(m_metaElement!=null)
			return ((MetaProperty)m_metaElement).isWriteable();

		CIMQualifier	writeQualifier;
		writeQualifier = getCimQualifier("write");
		if(writeQualifier!=null)
		{
			Boolean	bReq = (Boolean)writeQualifier.getValue().getValue();
			if(Boolean.TRUE.equals(bReq))
				return true;
		}
		return false;
	}
}
