/*
 * Supplies JavaBeans introspection metadata for the RDNInfo bean: six bound String properties
 * (commonName, country, locality, org, orgUnit, state), two operations (a no-argument emit and a
 * parse that takes a byte array) and no event sets. Each descriptor builder first looks up its
 * accessor by exact public signature, falls back to findMethod's name-and-arity scan, and, for
 * properties, falls back again to the convention-based PropertyDescriptor constructor. The Class
 * objects for RDNInfo, String and byte[] are resolved on first use and cached in static fields
 * shared by every builder. Every failure is handed to handleException and dropped, so a builder
 * that fails completely returns null and leaves a null entry in the arrays handed to the
 * introspector.
 */
package COM.ibm.storage.widgets;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Extends SimpleBeanInfo, so any BeanInfo query not overridden here keeps that class's defaults
 * and the introspector falls back to reflection for it.
 */
public class RDNInfoBeanInfo
    extends SimpleBeanInfo
{
    // Lazily resolved class references
    static Class byteArrayClass;
    /**
     * Shared by all six property builders, which each fill it on first use before looking up a
     * setter that takes a String.
     */
    static Class stringClass;
    /**
     * Filled by getBeanClass on its first call and read by every builder through it.
     */
    static Class rdnInfoClass;

    /**
     * Builds the commonName descriptor through three levels of fallback: an exact getMethod
     * lookup, then findMethod, then the PropertyDescriptor(name, class) constructor. The other
     * five property builders repeat this chain with only the names changed.
     */
    public PropertyDescriptor commonNamePropertyDescriptor()
    {
        PropertyDescriptor descriptor = null;
        try
        {
            try
            {
                Method getter = null;
                try
                {
                    Class[] parameterTypes = new Class[0];
                    // getMethod succeeds only for a public method with exactly this name and an
                    // empty parameter list. If it fails, for example with NoSuchMethodException,
                    // control moves to the catch below.
                    getter = getBeanClass().getMethod("getCommonName", parameterTypes);
                }
                catch (Throwable e)
                {
                    handleException(e);
                    // findMethod matches on name and parameter count alone and may return null. A
                    // null getter still reaches the constructor below.
                    getter = findMethod(getBeanClass(), "getCommonName", 0);
                }
                Method setter = null;
                try
                {
                    Class[] parameterTypes = new Class[1];
                    Class stringType;
                    // Reads the shared cache into a local, so Class.forName runs only while the
                    // cache is still empty.
                    if ((stringType = stringClass) == null)
                    {
                        try
                        {
                            stringType = Class.forName("java.lang.String");
                        }
                        catch (ClassNotFoundException e)
                        {
                            // Turning the lookup failure into an Error does not end the method,
                            // because the catch (Throwable) below takes it and runs the findMethod
                            // fallback.
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        stringClass = stringType;
                    }
                    parameterTypes[0] = stringType;
                    setter = getBeanClass().getMethod("setCommonName", parameterTypes);
                }
                catch (Throwable e)
                {
                    handleException(e);
                    setter = findMethod(getBeanClass(), "setCommonName", 1);
                }
                // The JavaBeans constructor throws IntrospectionException when the getter and
                // setter do not fit together. That exception lands in the catch below, which tries
                // the convention-based lookup instead.
                descriptor = new PropertyDescriptor("commonName", getter, setter);
            }
            catch (Throwable e)
            {
                handleException(e);
                // This constructor finds the accessors itself from the property name and throws if
                // they are missing. The throw skips setBound and reaches the outer catch, so the
                // method returns null.
                descriptor = new PropertyDescriptor("commonName", getBeanClass());
            }
            // Runs only after one of the two constructors has succeeded, so descriptor is non-null
            // here. It marks the property as one whose changes are announced to listeners.
            descriptor.setBound(true);
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        // Is null only when both construction attempts failed.
        return descriptor;
    }

    /**
     * Same lookup chain as commonNamePropertyDescriptor, applied to getCountry and
     * setCountry(String) under the property name "country".
     */
    public PropertyDescriptor countryPropertyDescriptor()
    {
        PropertyDescriptor descriptor = null;
        try
        {
            try
            {
                Method getter = null;
                try
                {
                    Class[] parameterTypes = new Class[0];
                    getter = getBeanClass().getMethod("getCountry", parameterTypes);
                }
                catch (Throwable e)
                {
                    handleException(e);
                    getter = findMethod(getBeanClass(), "getCountry", 0);
                }
                Method setter = null;
                try
                {
                    Class[] parameterTypes = new Class[1];
                    Class stringType;
                    if ((stringType = stringClass) == null)
                    {
                        try
                        {
                            stringType = Class.forName("java.lang.String");
                        }
                        catch (ClassNotFoundException e)
                        {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        stringClass = stringType;
                    }
                    parameterTypes[0] = stringType;
                    setter = getBeanClass().getMethod("setCountry", parameterTypes);
                }
                catch (Throwable e)
                {
                    handleException(e);
                    setter = findMethod(getBeanClass(), "setCountry", 1);
                }
                descriptor = new PropertyDescriptor("country", getter, setter);
            }
            catch (Throwable e)
            {
                handleException(e);
                descriptor = new PropertyDescriptor("country", getBeanClass());
            }
            descriptor.setBound(true);
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return descriptor;
    }

    /**
     * Describes the public no-argument emit operation of RDNInfo for builder tools.
     */
    public MethodDescriptor emitMethodDescriptor()
    {
        MethodDescriptor descriptor = null;
        try
        {
            Method method = null;
            try
            {
                Class[] parameterTypes = new Class[0];
                method = getBeanClass().getMethod("emit", parameterTypes);
            }
            catch (Throwable e)
            {
                handleException(e);
                // Any public emit with zero parameters found on the bean class or its supertypes
                // is accepted here.
                method = findMethod(getBeanClass(), "emit", 0);
            }
            try
            {
                ParameterDescriptor[] parameterDescriptors = new ParameterDescriptor[0];
                // Passes an empty parameter array because emit takes no arguments, so there is
                // nothing to name or display.
                descriptor = new MethodDescriptor(method, parameterDescriptors);
            }
            catch (Throwable e)
            {
                handleException(e);
                // If building with parameter descriptors failed, the descriptor is built again
                // from the Method alone.
                descriptor = new MethodDescriptor(method);
            }
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        // Is null only when both MethodDescriptor constructions threw.
        return descriptor;
    }

    /**
     * Scans every public method of beanClass, inherited ones included, and returns the first whose
     * name and parameter count match, whatever its parameter types. For example, with overloads
     * parse(byte[]) and parse(String) both present, a search for "parse" with count 1 may return
     * either one, since getMethods returns methods in no fixed order.
     */
    public static Method findMethod(Class beanClass, String methodName, int parameterCount)
    {
        try
        {
            Method[] methods = beanClass.getMethods();
            for (int i = 0; i < methods.length; i++)
            {
                Method method = methods[i];
                if ((method.getParameterTypes().length == parameterCount) && (method.getName().equals(methodName)))
                    return method;
            }
            // Returns null when no public method matches both name and count.
            return null;
        }
        catch (Throwable e) {}
        return null;
    }

    /**
     * Loads RDNInfo by its fully qualified name on first call and caches it. Later calls return
     * the cached Class without loading again.
     */
    public static Class getBeanClass()
    {
        Class beanClass;
        if ((beanClass = rdnInfoClass) == null)
        {
            try
            {
                beanClass = Class.forName("COM.ibm.storage.widgets.RDNInfo");
            }
            catch (ClassNotFoundException e)
            {
                // A missing RDNInfo class surfaces as NoClassDefFoundError. The builders catch
                // this as Throwable and, inside their fallbacks, trigger it once more.
                throw new NoClassDefFoundError(e.getMessage());
            }
            rdnInfoClass = beanClass;
        }
        return beanClass;
    }

    /**
     * Must name the same class that getBeanClass loads. The two strings are kept separately.
     */
    public static String getBeanClassName()
    {
        return "COM.ibm.storage.widgets.RDNInfo";
    }

    /**
     * Answers with an empty array rather than null, which declares that the bean exposes no event
     * sets instead of letting them be found by reflection.
     */
    public EventSetDescriptor[] getEventSetDescriptors()
    {
        try
        {
            EventSetDescriptor[] descriptors = new EventSetDescriptor[0];
            return descriptors;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return null;
    }

    /**
     * Lists the two operations in a fixed order: emit first, then parse. Because each builder
     * swallows its own errors, an entry is null when its builder failed.
     */
    public MethodDescriptor[] getMethodDescriptors()
    {
        try
        {
            MethodDescriptor[] descriptors = { emitMethodDescriptor(), parse_byte__MethodDescriptor() };
            return descriptors;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return null;
    }

    /**
     * Lists the six properties in a fixed order. Each builder catches its own errors, so a failed
     * property appears as a null element rather than dropping the whole array.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            PropertyDescriptor[] descriptors = { commonNamePropertyDescriptor(), countryPropertyDescriptor(), localityPropertyDescriptor(), orgPropertyDescriptor(), orgUnitPropertyDescriptor(), statePropertyDescriptor() };
            return descriptors;
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return null;
    }

    // Exceptions during introspection are ignored
    private void handleException(Throwable e) {}

    /**
     * Same lookup chain as commonNamePropertyDescriptor, applied to getLocality and
     * setLocality(String) under the property name "locality".
     */
    public PropertyDescriptor localityPropertyDescriptor()
    {
        PropertyDescriptor descriptor = null;
        try
        {
            try
            {
                Method getter = null;
                try
                {
                    Class[] parameterTypes = new Class[0];
                    getter = getBeanClass().getMethod("getLocality", parameterTypes);
                }
                catch (Throwable e)
                {
                    handleException(e);
                    getter = findMethod(getBeanClass(), "getLocality", 0);
                }
                Method setter = null;
                try
                {
                    Class[] parameterTypes = new Class[1];
                    Class stringType;
                    if ((stringType = stringClass) == null)
                    {
                        try
                        {
                            stringType = Class.forName("java.lang.String");
                        }
                        catch (ClassNotFoundException e)
                        {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        stringClass = stringType;
                    }
                    parameterTypes[0] = stringType;
                    setter = getBeanClass().getMethod("setLocality", parameterTypes);
                }
                catch (Throwable e)
                {
                    handleException(e);
                    setter = findMethod(getBeanClass(), "setLocality", 1);
                }
                descriptor = new PropertyDescriptor("locality", getter, setter);
            }
            catch (Throwable e)
            {
                handleException(e);
                descriptor = new PropertyDescriptor("locality", getBeanClass());
            }
            descriptor.setBound(true);
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return descriptor;
    }

    /**
     * Same lookup chain as commonNamePropertyDescriptor, applied to getOrg and setOrg(String)
     * under the property name "org".
     */
    public PropertyDescriptor orgPropertyDescriptor()
    {
        PropertyDescriptor descriptor = null;
        try
        {
            try
            {
                Method getter = null;
                try
                {
                    Class[] parameterTypes = new Class[0];
                    getter = getBeanClass().getMethod("getOrg", parameterTypes);
                }
                catch (Throwable e)
                {
                    handleException(e);
                    getter = findMethod(getBeanClass(), "getOrg", 0);
                }
                Method setter = null;
                try
                {
                    Class[] parameterTypes = new Class[1];
                    Class stringType;
                    if ((stringType = stringClass) == null)
                    {
                        try
                        {
                            stringType = Class.forName("java.lang.String");
                        }
                        catch (ClassNotFoundException e)
                        {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        stringClass = stringType;
                    }
                    parameterTypes[0] = stringType;
                    setter = getBeanClass().getMethod("setOrg", parameterTypes);
                }
                catch (Throwable e)
                {
                    handleException(e);
                    setter = findMethod(getBeanClass(), "setOrg", 1);
                }
                descriptor = new PropertyDescriptor("org", getter, setter);
            }
            catch (Throwable e)
            {
                handleException(e);
                descriptor = new PropertyDescriptor("org", getBeanClass());
            }
            descriptor.setBound(true);
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return descriptor;
    }

    /**
     * Same lookup chain as commonNamePropertyDescriptor, applied to getOrgUnit and
     * setOrgUnit(String) under the property name "orgUnit".
     */
    public PropertyDescriptor orgUnitPropertyDescriptor()
    {
        PropertyDescriptor descriptor = null;
        try
        {
            try
            {
                Method getter = null;
                try
                {
                    Class[] parameterTypes = new Class[0];
                    getter = getBeanClass().getMethod("getOrgUnit", parameterTypes);
                }
                catch (Throwable e)
                {
                    handleException(e);
                    getter = findMethod(getBeanClass(), "getOrgUnit", 0);
                }
                Method setter = null;
                try
                {
                    Class[] parameterTypes = new Class[1];
                    Class stringType;
                    if ((stringType = stringClass) == null)
                    {
                        try
                        {
                            stringType = Class.forName("java.lang.String");
                        }
                        catch (ClassNotFoundException e)
                        {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        stringClass = stringType;
                    }
                    parameterTypes[0] = stringType;
                    setter = getBeanClass().getMethod("setOrgUnit", parameterTypes);
                }
                catch (Throwable e)
                {
                    handleException(e);
                    setter = findMethod(getBeanClass(), "setOrgUnit", 1);
                }
                descriptor = new PropertyDescriptor("orgUnit", getter, setter);
            }
            catch (Throwable e)
            {
                handleException(e);
                descriptor = new PropertyDescriptor("orgUnit", getBeanClass());
            }
            descriptor.setBound(true);
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return descriptor;
    }

    /**
     * Describes the parse operation that takes a byte array and gives its single parameter a name
     * for builder tools.
     */
    public MethodDescriptor parse_byte__MethodDescriptor()
    {
        MethodDescriptor descriptor = null;
        try
        {
            Method method = null;
            try
            {
                Class[] parameterTypes = new Class[1];
                Class byteArrayType;
                if ((byteArrayType = byteArrayClass) == null)
                {
                    try
                    {
                        // "[B" is the JVM name of the byte[] class, so Class.forName here yields
                        // byte[].class. The result is cached in byteArrayClass.
                        byteArrayType = Class.forName("[B");
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    byteArrayClass = byteArrayType;
                }
                parameterTypes[0] = byteArrayType;
                // The exact lookup for parse(byte[]), which fails if the only public parse takes
                // some other single argument.
                method = getBeanClass().getMethod("parse", parameterTypes);
            }
            catch (Throwable e)
            {
                handleException(e);
                // The fallback accepts any public one-argument parse, so with parse(byte[])
                // missing, a parse taking another type would be described instead.
                method = findMethod(getBeanClass(), "parse", 1);
            }
            try
            {
                // The parameter's programmatic name and display name are both set to "derbytes".
                // The array below holds one descriptor, matching parse's single parameter.
                ParameterDescriptor parameterDescriptor = new ParameterDescriptor();
                parameterDescriptor.setName("derbytes");
                parameterDescriptor.setDisplayName("derbytes");
                ParameterDescriptor[] parameterDescriptors = { parameterDescriptor };
                descriptor = new MethodDescriptor(method, parameterDescriptors);
            }
            catch (Throwable e)
            {
                handleException(e);
                // Drops the parameter naming and describes the bare Method if the constructor
                // above threw.
                descriptor = new MethodDescriptor(method);
            }
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return descriptor;
    }

    /**
     * Same lookup chain as commonNamePropertyDescriptor, applied to getState and setState(String)
     * under the property name "state".
     */
    public PropertyDescriptor statePropertyDescriptor()
    {
        PropertyDescriptor descriptor = null;
        try
        {
            try
            {
                Method getter = null;
                try
                {
                    Class[] parameterTypes = new Class[0];
                    getter = getBeanClass().getMethod("getState", parameterTypes);
                }
                catch (Throwable e)
                {
                    handleException(e);
                    getter = findMethod(getBeanClass(), "getState", 0);
                }
                Method setter = null;
                try
                {
                    Class[] parameterTypes = new Class[1];
                    Class stringType;
                    if ((stringType = stringClass) == null)
                    {
                        try
                        {
                            stringType = Class.forName("java.lang.String");
                        }
                        catch (ClassNotFoundException e)
                        {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        stringClass = stringType;
                    }
                    parameterTypes[0] = stringType;
                    setter = getBeanClass().getMethod("setState", parameterTypes);
                }
                catch (Throwable e)
                {
                    handleException(e);
                    setter = findMethod(getBeanClass(), "setState", 1);
                }
                descriptor = new PropertyDescriptor("state", getter, setter);
            }
            catch (Throwable e)
            {
                handleException(e);
                descriptor = new PropertyDescriptor("state", getBeanClass());
            }
            descriptor.setBound(true);
        }
        catch (Throwable e)
        {
            handleException(e);
        }
        return descriptor;
    }
}
