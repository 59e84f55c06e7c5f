package com.ibm.storage.mdm.cli.pm.handlers;

/**
 * The DmVolumesReturnValue class holds a return code together
 * with optional output data.
 *
 */
public class DmVolumesReturnValue
{
	public Object[] m_data;
	public int m_code;


	public DmVolumesReturnValue(int a_code, Object[] a_data)
	{
		m_code = a_code;
		m_data = a_data;
	}


	/**
	 * Leaves the data null, so getData callers must check for null.
	 */
	public DmVolumesReturnValue(int a_code)
	{
		m_code = a_code;
		m_data = null;
	}


	public void setCode(int a_code)
	{
		m_code = a_code;
	}


	public int getCode()
	{
		return m_code;
	}


	public void setData(Object[] a_data)
	{
		m_data = a_data;
	}


	public Object[] getData()
	{
		return m_data;
	}

}
