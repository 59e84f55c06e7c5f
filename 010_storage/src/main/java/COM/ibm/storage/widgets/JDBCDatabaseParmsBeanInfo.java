/*
 * Describes the JDBCDatabaseParms bean to the java.beans Introspector: seven bound properties, six
 * of them String-valued plus one boolean, and no events or extra methods. getPropertyDescriptors
 * builds each property through its own descriptor method. Each descriptor method first looks up
 * the getter and setter by exact signature, then falls back to a search by name and argument
 * count, and finally to the JDK's name-based PropertyDescriptor constructor. The bean class and
 * String class are loaded lazily into two static caches shared by every descriptor method. All
 * failures go to the empty handleException, so a property that cannot be described comes back as
 * null instead of throwing.
 */
package COM.ibm.storage.widgets;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Overrides only the event, method and property descriptor queries; the other BeanInfo queries
 * keep SimpleBeanInfo's null answers, which tell the Introspector to use plain reflection for
 * them.
 */
public class JDBCDatabaseParmsBeanInfo extends SimpleBeanInfo {
    /**
     * Filled on first use by any of the six String property descriptor methods and reused
     * afterwards; static, so shared across instances.
     */
    static Class stringClassCache;
    /**
     * Written only by getBeanClass, which loads the class on the first call and returns this
     * cached value on later calls.
     */
    static Class beanClassCache;

    /**
     * Builds the descriptor in up to three tiers. The exact getMethod lookups run first; if one
     * fails, findMethod is tried for that accessor; if the descriptor constructor itself throws,
     * the name-only constructor is used. Returns null only when even that fallback, or setBound,
     * throws.
     */
    public PropertyDescriptor databaseAccessClasspathPropertyDescriptor() {
        PropertyDescriptor pd = null;
        try {
            try {
                Method readMethod=null;
                try {
                    // An empty parameter array matches a no-argument getter.
                    Class args[] = new Class[] {};
                    readMethod = getBeanClass().getMethod("getDatabaseAccessClasspath", args);
                } catch (Throwable t) {
                    handleException(t);
                    // getMethod threw, typically NoSuchMethodException. findMethod returns the
                    // first public method with this name and no parameters, or null, and a null
                    // getter leaves the property write-only.
                    readMethod = findMethod(getBeanClass(), "getDatabaseAccessClasspath", 0);
                }
                Method writeMethod=null;
                try {
                    Class args[] = new Class[] {String.class};
                    // The String class is looked up once and cached, so later descriptor methods
                    // skip Class.forName.
                    Class cl = stringClassCache;
                    if (cl == null) {
                        try {
                            cl = Class.forName("java.lang.String");
                        } catch (ClassNotFoundException cf) {
                            throw new NoClassDefFoundError(cf.getMessage());
                        }
                        stringClassCache = cl;
                    }
                    // Replaces the String.class already placed in slot 0 with the same class taken
                    // from the cache.
                    args[0] = cl;
                    writeMethod = getBeanClass().getMethod("setDatabaseAccessClasspath", args);
                } catch (Throwable t) {
                    handleException(t);
                    writeMethod = findMethod(getBeanClass(), "setDatabaseAccessClasspath", 1);
                }
                // Either accessor may be null here. The constructor rejects pairs whose types do
                // not agree, which sends control to the name-based fallback below.
                pd = new PropertyDescriptor("databaseAccessClasspath", readMethod, writeMethod);
            } catch (Throwable t) {
                handleException(t);
                // Lets the JDK find the accessors by naming convention, here
                // isDatabaseAccessClasspath or getDatabaseAccessClasspath, and
                // setDatabaseAccessClasspath. It throws if they are missing, and the outer catch
                // then leaves pd null.
                pd = new PropertyDescriptor("databaseAccessClasspath", getBeanClass());
            }
            // Marks the property as firing PropertyChangeEvents when set, so builder tools can
            // listen for its changes.
            pd.setBound(true);
        } catch (Throwable t) {
            // Also catches a setBound call on a null pd, which happens only when the fallback
            // constructor threw; the method then returns null.
            handleException(t);
        }
        return pd;
    }

    /**
     * Same three-tier lookup as the classpath descriptor, for the String property databaseDriver.
     */
    public PropertyDescriptor databaseDriverPropertyDescriptor() {
        PropertyDescriptor pd = null;
        try {
            try {
                Method readMethod=null;
                try {
                    Class args[] = new Class[] {};
                    readMethod = getBeanClass().getMethod("getDatabaseDriver", args);
                } catch (Throwable t) {
                    handleException(t);
                    readMethod = findMethod(getBeanClass(), "getDatabaseDriver", 0);
                }
                Method writeMethod=null;
                try {
                    Class args[] = new Class[] {String.class};
                    Class cl = stringClassCache;
                    if (cl == null) {
                        try {
                            cl = Class.forName("java.lang.String");
                        } catch (ClassNotFoundException cf) {
                            throw new NoClassDefFoundError(cf.getMessage());
                        }
                        stringClassCache = cl;
                    }
                    args[0] = cl;
                    writeMethod = getBeanClass().getMethod("setDatabaseDriver", args);
                } catch (Throwable t) {
                    handleException(t);
                    writeMethod = findMethod(getBeanClass(), "setDatabaseDriver", 1);
                }
                pd = new PropertyDescriptor("databaseDriver", readMethod, writeMethod);
            } catch (Throwable t) {
                handleException(t);
                pd = new PropertyDescriptor("databaseDriver", getBeanClass());
            }
            pd.setBound(true);
        } catch (Throwable t) {
            handleException(t);
        }
        return pd;
    }

    /**
     * Same pattern for databasePassword. The descriptor only names accessors, so no password value
     * passes through this class.
     */
    public PropertyDescriptor databasePasswordPropertyDescriptor() {
        PropertyDescriptor pd = null;
        try {
            try {
                Method readMethod=null;
                try {
                    Class args[] = new Class[] {};
                    readMethod = getBeanClass().getMethod("getDatabasePassword", args);
                } catch (Throwable t) {
                    handleException(t);
                    readMethod = findMethod(getBeanClass(), "getDatabasePassword", 0);
                }
                Method writeMethod=null;
                try {
                    Class args[] = new Class[] {String.class};
                    Class cl = stringClassCache;
                    if (cl == null) {
                        try {
                            cl = Class.forName("java.lang.String");
                        } catch (ClassNotFoundException cf) {
                            throw new NoClassDefFoundError(cf.getMessage());
                        }
                        stringClassCache = cl;
                    }
                    args[0] = cl;
                    writeMethod = getBeanClass().getMethod("setDatabasePassword", args);
                } catch (Throwable t) {
                    handleException(t);
                    writeMethod = findMethod(getBeanClass(), "setDatabasePassword", 1);
                }
                pd = new PropertyDescriptor("databasePassword", readMethod, writeMethod);
            } catch (Throwable t) {
                handleException(t);
                pd = new PropertyDescriptor("databasePassword", getBeanClass());
            }
            pd.setBound(true);
        } catch (Throwable t) {
            handleException(t);
        }
        return pd;
    }

    /**
     * Same pattern for the String property databaseSchema.
     */
    public PropertyDescriptor databaseSchemaPropertyDescriptor() {
        PropertyDescriptor pd = null;
        try {
            try {
                Method readMethod=null;
                try {
                    Class args[] = new Class[] {};
                    readMethod = getBeanClass().getMethod("getDatabaseSchema", args);
                } catch (Throwable t) {
                    handleException(t);
                    readMethod = findMethod(getBeanClass(), "getDatabaseSchema", 0);
                }
                Method writeMethod=null;
                try {
                    Class args[] = new Class[] {String.class};
                    Class cl = stringClassCache;
                    if (cl == null) {
                        try {
                            cl = Class.forName("java.lang.String");
                        } catch (ClassNotFoundException cf) {
                            throw new NoClassDefFoundError(cf.getMessage());
                        }
                        stringClassCache = cl;
                    }
                    args[0] = cl;
                    writeMethod = getBeanClass().getMethod("setDatabaseSchema", args);
                } catch (Throwable t) {
                    handleException(t);
                    writeMethod = findMethod(getBeanClass(), "setDatabaseSchema", 1);
                }
                pd = new PropertyDescriptor("databaseSchema", readMethod, writeMethod);
            } catch (Throwable t) {
                handleException(t);
                pd = new PropertyDescriptor("databaseSchema", getBeanClass());
            }
            pd.setBound(true);
        } catch (Throwable t) {
            handleException(t);
        }
        return pd;
    }

    /**
     * Same pattern. In the name-based fallback the JDK capitalizes only the first letter, so
     * databaseURL maps to getDatabaseURL and setDatabaseURL, matching the explicit names used
     * above.
     */
    public PropertyDescriptor databaseURLPropertyDescriptor() {
        PropertyDescriptor pd = null;
        try {
            try {
                Method readMethod=null;
                try {
                    Class args[] = new Class[] {};
                    readMethod = getBeanClass().getMethod("getDatabaseURL", args);
                } catch (Throwable t) {
                    handleException(t);
                    readMethod = findMethod(getBeanClass(), "getDatabaseURL", 0);
                }
                Method writeMethod=null;
                try {
                    Class args[] = new Class[] {String.class};
                    Class cl = stringClassCache;
                    if (cl == null) {
                        try {
                            cl = Class.forName("java.lang.String");
                        } catch (ClassNotFoundException cf) {
                            throw new NoClassDefFoundError(cf.getMessage());
                        }
                        stringClassCache = cl;
                    }
                    args[0] = cl;
                    writeMethod = getBeanClass().getMethod("setDatabaseURL", args);
                } catch (Throwable t) {
                    handleException(t);
                    writeMethod = findMethod(getBeanClass(), "setDatabaseURL", 1);
                }
                pd = new PropertyDescriptor("databaseURL", readMethod, writeMethod);
            } catch (Throwable t) {
                handleException(t);
                pd = new PropertyDescriptor("databaseURL", getBeanClass());
            }
            pd.setBound(true);
        } catch (Throwable t) {
            handleException(t);
        }
        return pd;
    }

    /**
     * Same pattern for the String property databaseUserid.
     */
    public PropertyDescriptor databaseUseridPropertyDescriptor() {
        PropertyDescriptor pd = null;
        try {
            try {
                Method readMethod=null;
                try {
                    Class args[] = new Class[] {};
                    readMethod = getBeanClass().getMethod("getDatabaseUserid", args);
                } catch (Throwable t) {
                    handleException(t);
                    readMethod = findMethod(getBeanClass(), "getDatabaseUserid", 0);
                }
                Method writeMethod=null;
                try {
                    Class args[] = new Class[] {String.class};
                    Class cl = stringClassCache;
                    if (cl == null) {
                        try {
                            cl = Class.forName("java.lang.String");
                        } catch (ClassNotFoundException cf) {
                            throw new NoClassDefFoundError(cf.getMessage());
                        }
                        stringClassCache = cl;
                    }
                    args[0] = cl;
                    writeMethod = getBeanClass().getMethod("setDatabaseUserid", args);
                } catch (Throwable t) {
                    handleException(t);
                    writeMethod = findMethod(getBeanClass(), "setDatabaseUserid", 1);
                }
                pd = new PropertyDescriptor("databaseUserid", readMethod, writeMethod);
            } catch (Throwable t) {
                handleException(t);
                pd = new PropertyDescriptor("databaseUserid", getBeanClass());
            }
            pd.setBound(true);
        } catch (Throwable t) {
            handleException(t);
        }
        return pd;
    }

    /**
     * Linear scan of the public methods, inherited ones included, returning the first whose
     * parameter count and name both match. When overloads share a count, getMethods order decides
     * which one wins, and that order is not specified. Any exception during the scan yields null,
     * like a miss.
     */
    public static Method findMethod(Class cl, String methodName, int argCount) {
        try {
            // getMethods lists only public members, so non-public accessors are never found here.
            Method methods[] = cl.getMethods();
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                // make sure method takes the right number of arguments.
                if (method.getParameterTypes().length != argCount) {
                    continue;
                }
                // make sure method name matches.
                if (method.getName().equals(methodName)) {
                    // We have a winner!
                    return method;
                }
            }
            // We don't have a matching method.
            return null;
        } catch (Throwable t) {
            // A null result is passed straight into the PropertyDescriptor constructor by the
            // callers, not treated as an error.
            return null;
        }
    }
    /**
     * Lazily loads the bean class by its fully qualified name and caches it in beanClassCache.
     */
    public static Class getBeanClass() {
        Class cl = beanClassCache;
        if (cl == null) {
            try {
                cl = Class.forName("COM.ibm.storage.widgets.JDBCDatabaseParms");
            } catch (ClassNotFoundException cf) {
                // Turned into an Error so the method needs no throws clause. Descriptor methods
                // catch it as a Throwable, but other callers see it propagate.
                throw new NoClassDefFoundError(cf.getMessage());
            }
            beanClassCache = cl;
        }
        return cl;
    }
    /**
     * Returns the same name that getBeanClass loads, without loading the class.
     */
    public static String getBeanClassName() {
        return "COM.ibm.storage.widgets.JDBCDatabaseParms";
    }

    /**
     * An empty array, unlike SimpleBeanInfo's null, tells the Introspector the bean exposes no
     * event sets, so reflection will not look for listener methods.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        try {
            // Nothing in this initializer can throw, so the catch below is never reached in
            // practice.
            EventSetDescriptor esds[] = {
            };
            return esds;
        } catch (Throwable t) {
            handleException(t);
            return null;
        }
    }

    /**
     * Likewise an empty array hides every bean method from builder tools instead of letting
     * reflection list them.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        try {
            MethodDescriptor mds[] = {
            };
            return mds;
        } catch (Throwable t) {
            handleException(t);
            return null;
        }
    }

    /**
     * Entries can be null when a descriptor method failed, because those methods return null
     * rather than throw. Callers iterating the array must allow for that.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Array order sets the order the properties are reported in.
            PropertyDescriptor pds[] = {
                databaseAccessClasspathPropertyDescriptor(),
                databaseDriverPropertyDescriptor(),
                databasePasswordPropertyDescriptor(),
                databaseSchemaPropertyDescriptor(),
                databaseURLPropertyDescriptor(),
                databaseUseridPropertyDescriptor(),
                passwordEncryptedPropertyDescriptor()
            };
            return pds;
        } catch (Throwable t) {
            handleException(t);
            return null;
        }
    }

    /**
     * Swallows every exception passed to it, so failures anywhere in this class leave no trace.
     */
    private void handleException(java.lang.Throwable t) {}
    /**
     * Same lookup scheme as the String properties, with a boolean setter and an added short
     * description.
     */
    public PropertyDescriptor passwordEncryptedPropertyDescriptor() {
        PropertyDescriptor pd = null;
        try {
            try {
                Method readMethod=null;
                try {
                    Class args[] = new Class[] {};
                    readMethod = getBeanClass().getMethod("getPasswordEncrypted", args);
                } catch (Throwable t) {
                    handleException(t);
                    readMethod = findMethod(getBeanClass(), "getPasswordEncrypted", 0);
                }
                Method writeMethod=null;
                try {
                    // boolean.class is the primitive type, so no cache or Class.forName lookup is
                    // needed, and a setter taking a Boolean object would not match here.
                    Class args[] = new Class[] {boolean.class};
                    writeMethod = getBeanClass().getMethod("setPasswordEncrypted", args);
                } catch (Throwable t) {
                    handleException(t);
                    writeMethod = findMethod(getBeanClass(), "setPasswordEncrypted", 1);
                }
                pd = new PropertyDescriptor("passwordEncrypted", readMethod, writeMethod);
            } catch (Throwable t) {
                handleException(t);
                // For a boolean property the name-based constructor also accepts
                // isPasswordEncrypted as the getter, not just getPasswordEncrypted.
                pd = new PropertyDescriptor("passwordEncrypted", getBeanClass());
            }
            pd.setBound(true);
            // The short description is the tooltip text builder tools show. It is set only after a
            // descriptor exists; if the fallback failed, setBound throws first and this line is
            // skipped.
            pd.setShortDescription("true -> password is encrypted, false -> password is clear");
        } catch (Throwable t) {
            handleException(t);
        }
        return pd;
    }
}
