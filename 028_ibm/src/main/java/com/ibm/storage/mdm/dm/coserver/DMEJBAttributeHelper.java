/*
 * Builds the list of attribute names for a bean class by reflecting over its getters, and caches
 * each list by class name. A getter qualifies if it is public, non-static and takes no arguments.
 * It must also return String, a Number subtype or a non-void primitive. Lookup by name tries the
 * coserver package's Local interface before treating the name as a full class name. Each public
 * method writes an entry and exit trace when trace level 4 is enabled.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.logging.RasLogHelper;
import com.ibm.storage.logging.RasLogMachine;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Hashtable;
import java.util.Vector;

/**
 * AttributeHelper
 * Introspect an Attribute object.
 */
public class DMEJBAttributeHelper
{
	/**
	 * The lists stored here are the ones handed back to callers, so a caller that changes a
	 * returned Vector changes the cached entry.
	 */
	public static Hashtable cache = new Hashtable();

	static RasLogHelper logHelper = BeanBase.getLogHelper();
	static RasLogMachine logMachine = BeanBase.getLogMachine();
	
	/**
	 * Each is filled by loadClass on first use and reused after that.
	 */
	static Class stringClass, numberClass, dmEJBAttributeHelperClass;
	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException ex)
		{
			// Turns the checked exception into an Error, so callers need not declare it.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
    /**
     * validReturnType
     * Check if the method return type is acceptable.
     */
    private static boolean validReturnType(Class cls)
    {
        // For example, String and Integer are accepted, BigDecimal is accepted through Number, and
        // int and boolean are accepted as primitives. Void, Object, Date and the Boolean wrapper
        // are rejected.
        return (cls == (stringClass == null ?  stringClass = loadClass("java.lang.String"): stringClass)) ||
                ((numberClass == null ? numberClass = loadClass("java.lang.Number") : numberClass).isAssignableFrom(cls)) ||
               (cls.isPrimitive() && cls != Void.TYPE);
    }

    /**
     * makeAttributeFields
     * Get the field names ("Foo" corresponding to getFoo attributes in the bean).
     * Only return field names whose getter has an acceptable return type.
     */
    public static Vector makeAttributeFields(Class cls)
    {
		// The trace argument array is built only when level 4 is enabled. Code 1 marks entry.
		if (logMachine.getDMTraceLogger().isLoggable(4L))
		{
			logHelper.logTrace(4L, 1, new Object[] { (dmEJBAttributeHelperClass == null ?  dmEJBAttributeHelperClass = loadClass("com.ibm.storage.mdm.dm.coserver.DMEJBAttributeHelper") : dmEJBAttributeHelperClass).getName(), 
				"makeAttributeFields", "Class: " + cls });
		}
        // getMethods includes inherited public methods, so getters from supertypes count too.
        // getClass is dropped because Class fails validReturnType.
        Method[] methodList = cls.getMethods();
        Vector fields = new Vector();

        for (int i = 0; i < methodList.length; i++)
        {
            if (Modifier.isPublic(methodList[i].getModifiers()) &&
                !Modifier.isStatic(methodList[i].getModifiers()) &&
                validReturnType(methodList[i].getReturnType()) &&
                methodList[i].getParameterTypes().length == 0 &&
                methodList[i].getName().startsWith("get"))
            {
                // getFoo gives "Foo", with case unchanged. A method named just "get" gives an
                // empty name.
                String fieldName = methodList[i].getName().substring(3);
                // Removing before adding keeps a repeated name once, at its later position.
                fields.remove(fieldName);
                fields.add(fieldName);
            }
        }
		// Code 2 marks exit.
		if (logMachine.getDMTraceLogger().isLoggable(4L))
		{
			logHelper.logTrace(4L, 2, new Object[] { (dmEJBAttributeHelperClass == null ? dmEJBAttributeHelperClass = loadClass("com.ibm.storage.mdm.dm.coserver.DMEJBAttributeHelper") : dmEJBAttributeHelperClass).getName(), 
				"makeAttributeFields" });
		}
        return fields;
    }

    /**
     * getAttributeIDs
     * Return the fields in a bean by class name.
     */
    public static Vector getAttributeIDs(String beanName)
                                                        throws ClassNotFoundException
    {
		if (logMachine.getDMTraceLogger().isLoggable(4L))
		{
			logHelper.logTrace(4L, 1, new Object[] { (dmEJBAttributeHelperClass == null ? dmEJBAttributeHelperClass = loadClass("com.ibm.storage.mdm.dm.coserver.DMEJBAttributeHelper") : dmEJBAttributeHelperClass).getName(), 
				"getAttributeIDs", "BeanName: " + beanName });
		}
        Class cls = null;

        // A null name fails the same way as an unknown class, with no message.
        if (beanName == null)
            throw new ClassNotFoundException();
        try
        {
            // For example, "DMDiscovery" resolves to
            // com.ibm.storage.mdm.dm.coserver.DMDiscoveryLocal.
            cls = Class.forName("com.ibm.storage.mdm.dm.coserver." + beanName + "Local");
        }
        catch (ClassNotFoundException ex)
        {
            try
            {
                cls = Class.forName(beanName);
            }
            catch (ClassNotFoundException ex1)
            {
                // If both lookups fail, the second exception is the one that reaches the caller.
                throw ex1;
            }
        }
		if (logMachine.getDMTraceLogger().isLoggable(4L))
		{
			logHelper.logTrace(4L, 2, new Object[] { (dmEJBAttributeHelperClass == null ? dmEJBAttributeHelperClass = loadClass("com.ibm.storage.mdm.dm.coserver.DMEJBAttributeHelper") : dmEJBAttributeHelperClass).getName(), 
				"getAttributeIDs" });
		}
        // Exit is traced before delegating, so the class-based call writes its own entry and exit
        // trace.
        return getAttributeIDs(cls);
    }

    /**
     * getAttributeIDs
     * Return the fields in a bean by class.
     */
    public static Vector getAttributeIDs(Class cls)
    {
		if (logMachine.getDMTraceLogger().isLoggable(4L))
		{
			logHelper.logTrace(4L, 1, new Object[] { (dmEJBAttributeHelperClass == null ? dmEJBAttributeHelperClass = loadClass("com.ibm.storage.mdm.dm.coserver.DMEJBAttributeHelper") : dmEJBAttributeHelperClass).getName(), 
				"getAttributeIDs", "Class: " + cls });
		}
        // Keyed by class name, so a null class fails here with NullPointerException.
        Vector v = (Vector) cache.get(cls.getName());
        Vector result;

        if (v != null)
            result = v;
        else
        {
            result = DMEJBAttributeHelper.makeAttributeFields(cls);
            // Added only when the list is first built, so every cached list ends with
            // "ObjectType".
            result.add("ObjectType");
            cache.put(cls.getName(), result);
        }
		if (logMachine.getDMTraceLogger().isLoggable(4L))
		{
			logHelper.logTrace(4L, 2, new Object[] { (dmEJBAttributeHelperClass == null ? dmEJBAttributeHelperClass = loadClass("com.ibm.storage.mdm.dm.coserver.DMEJBAttributeHelper") : dmEJBAttributeHelperClass).getName(), 
				"getAttributeIDs" });
		}
        return result;
    }
}
