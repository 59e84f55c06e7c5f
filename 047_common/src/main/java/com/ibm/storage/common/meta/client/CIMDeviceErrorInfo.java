package com.ibm.storage.common.meta.client;

/**
 * The return code of a method of a CIM class, which names an error message of the device:
 * "&lt;class&gt;.&lt;method&gt;.&lt;code&gt;", or the code alone where class and method are empty.
 */
public class CIMDeviceErrorInfo {

    private final String m_className;
    private final String m_methodName;
    private final int m_returnCode;

    public CIMDeviceErrorInfo(String className, String methodName, int returnCode) {
        m_className = className == null ? "" : className;
        m_methodName = methodName == null ? "" : methodName;
        m_returnCode = returnCode;
    }

    public String getClassName() {
        return m_className;
    }

    public String getMethodName() {
        return m_methodName;
    }

    public int getReturnCode() {
        return m_returnCode;
    }

    /**
     * @return the key of the message in the error messages
     */
    public String getKey() {
        if (m_className.length() == 0 && m_methodName.length() == 0) {
            return String.valueOf(m_returnCode);
        }
        return m_className + "." + m_methodName + "." + m_returnCode;
    }
}
