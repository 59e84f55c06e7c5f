/*
 * An extrinsic CIM method as a provider serves it: the Java method that implements it on a
 * target object, the template of its return value and its parameters (name, whether required).
 */
package com.ibm.provider.common;

import com.ibm.cim.CIMValue;

import java.util.Vector;

public class MethodInfo {

    public String methodName;
    public Class[] parameterTypes;
    public CIMValue returnValue;
    public Object target;
    public Vector parameterNames = new Vector();
    public Vector parameterRequired = new Vector();

    public MethodInfo(String methodName, Class[] parameterTypes, CIMValue returnValue, Object target) {
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        this.returnValue = returnValue;
        this.target = target;
    }

    public void addParameter(String name, boolean required) {
        parameterNames.addElement(name);
        parameterRequired.addElement(Boolean.valueOf(required));
    }
}
