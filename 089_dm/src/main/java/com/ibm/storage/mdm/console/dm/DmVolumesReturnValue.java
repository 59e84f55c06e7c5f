package com.ibm.storage.mdm.console.dm;

/**
 * A return code with optional data and message arguments.
 */
public class DmVolumesReturnValue {
	
	public DmVolumesReturnValue(int aInt, Object[] aObjectArray) {
		super();
		m_code = aInt;
		m_data = aObjectArray;
	}
	
	/**
	 * Data and args stay null here until set, and the getters replace null with empty arrays.
	 */
	public DmVolumesReturnValue(int aInt) {
		super();
		m_code = aInt;
		m_data = null;
	}
	
	public DmVolumesReturnValue(int aInt, Object[] aObjectArray, String[] aStringArray) {
		super();
		m_code = aInt;
		m_data = aObjectArray;
		m_args = aStringArray;
	}
	
	/**
	 * @param aInt
	 */
	public void setCode(int aInt) {
		m_code = aInt;
	}

	/**
	 * @return the return code
	 */
	public int getCode() {
		return m_code;
	}

	/**
	 * @param aObjectArray
	 */
	public void setData(Object[] aObjectArray) {
		m_data = aObjectArray;
	}

	/**
	 * @return the data, or an empty array if none was set
	 */
	public Object[] getData() {
		if (m_data == null) {
			DMDefaultLogger.logDebug(this, "getData()", "warning: getArgs was called with data == null.  An empty [] was returned instead.");
			// The empty array is stored, so later calls return the same instance.
			m_data = new String[0];
		}
		return m_data;
	}

	/**
	 * @return the arguments, or an empty array if none were set
	 */
	public String[] getArgs() {
		if (m_args == null) {
			DMDefaultLogger.logDebug(this, "getArgs()", "warning: getArgs was called with args == null.  An empty [] was returned instead.");
			m_args = new String[0];
		}
		return m_args;
	}

	/**
	 * @param aStringArray
	 */
	public void setArgs(String[] aStringArray) {
		m_args = aStringArray;
	}
	
	private Object[] m_data;
	private String[] m_args;
	private int m_code;
	
}
