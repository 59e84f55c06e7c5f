package COM.ibm.storage.storwatch.core.unittest;

/**
 * Describes TestData to the Introspector as a property "name" and an indexed int property
 * "numbers", with no events and no extra methods.
 */
public class TestDataBeanInfo extends java.beans.SimpleBeanInfo {
    /**
     * Constructor.
     */
    public TestDataBeanInfo () {
    }

    /**
     * This method will try to find a method in a given class by
     * iterating through the set of methods in the class to find it (ignoring arg types).
     * @return the method if it is found, else null
     * @param aClass the <code>Class</code> to search
     * @param methodName the <code>String</code> name of the method to find
     * @param numParms the number of arguments values in the method we're looking for
     */
    public static java.lang.reflect.Method findMethod (Class aClass, String methodName, int numParms) {


        // Returns the first public method, inherited ones included, with this name and argument
        // count; overloads such as getNumbers() and getNumbers(int) are told apart only by count.
        // Any throwable yields null.
        try {


            java.lang.reflect.Method[] methods = aClass.getMethods();
            for (int i = 0; i < methods.length; i++) {


                java.lang.reflect.Method method = methods[i];
                // getMethods has no defined order, so if two overloads had the same count, which
                // one is returned would not be fixed.
                if (method.getParameterTypes().length == numParms && method.getName().equals(methodName))
                    return method;
            }
        } catch(Throwable t) {
            // we're not supposed to catch errors :-(
        }
        return null;
    }

    public
    java.beans.BeanInfo[] getAdditionalBeanInfo() {
        java.beans.BeanInfo superBeanInfo = null;

        Class superBeanClass;
        try {
            // If getBeanDescriptor returned null, the exception lands here and no additional info
            // is reported.
            superBeanClass   =  getBeanDescriptor().getBeanClass().getSuperclass();
        } catch(Throwable t)
        {
            return null;
        }

        try {
            // The superclass of TestData is Object, so this introspects Object.
            superBeanInfo = java.beans.Introspector.getBeanInfo(superBeanClass);
        } catch(java.beans.IntrospectionException ie) {
            return null;
        }

        if (superBeanInfo != null) {
            // A one-element array tells the Introspector to merge in the superclass info.
            java.beans.BeanInfo[] additionalBeanInfo = new java.beans.BeanInfo[1];
            additionalBeanInfo[0] = superBeanInfo;
            return additionalBeanInfo;
        }
        else
        return null;
    }

    /**
     * @return the bean class <code>COM.ibm.storage.storwatch.core.unittest.TestData</code>
     */
    public static java.lang.Class getBeanClass() {
        return COM.ibm.storage.storwatch.core.unittest.TestData.class;
    }
    /**
     * @return the bean class name <code>COM.ibm.storage.storwatch.core.unittest.TestData</code>
     */
    public static java.lang.String getBeanClassName() {
        return "COM.ibm.storage.storwatch.core.unittest.TestData";
    }

    /**
     * Gets the bean's explicit BeanDescriptor
     *
     * @return BeanDescriptor describing the editable
     * properties of this bean.  May return null if the
     * information should be obtained by automatic analysis.
     */
    public java.beans.BeanDescriptor getBeanDescriptor() {
        java.beans.BeanDescriptor aDescriptor = null;
        try {
            // On failure the descriptor stays null, which means the bean descriptor is left to
            // automatic analysis.
            aDescriptor = new java.beans.BeanDescriptor(getBeanClass());
        } catch(Throwable t) {
            // we're not supposed to catch errors :-(
        }
        return aDescriptor;
    }
    /**
     * Gets the bean EventSetDescriptor list.
     *
     * @return An array of EventSetDescriptors describing
     * the kinds of events fired by this bean.
     * May return null if the information should be obtained
     * by automatic analysis.
     */
    public java.beans.EventSetDescriptor[] getEventSetDescriptors() {
        try {
            // An empty array declares that the bean fires no events; null would instead ask for
            // automatic analysis.
            java.beans.EventSetDescriptor aDescriptorList[] = {
            };
            return aDescriptorList;
        } catch(Throwable t) {
            handleException(t);
            return null;
        }
    }
    /**
     * Gets the bean MethodDescriptors list.
     *
     * @return An array of MethodDescriptors describing
     * the externally visible methods supported by this bean.
     * May return null if the information should be obtained
     * by automatic analysis.
     */
    public java.beans.MethodDescriptor[] getMethodDescriptors() {
        try {
            // Empty array: no methods are exposed beyond those the properties imply.
            java.beans.MethodDescriptor aDescriptorList[] = {
            };
            return aDescriptorList;
        }
        catch (Throwable t) {
            handleException(t);
            return null;
        }
    }
    /**
     * Gets the bean's PropertyDescriptors list.
     *
     * @return An array of PropertyDescriptors describing the editable
     * properties supported by this bean.  These may be exclusively
     * the simple properties and/or indexed properties supported
     * by this bean, or they may be different property descriptors
     * with different (typically more user-friendly) display names.
     * May return null if the information should be obtained by
     * automatic analysis.
     */
    public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
        try {
            java.beans.PropertyDescriptor aDescriptorList[] = {
                namePropertyDescriptor(),
                numbersPropertyDescriptor(),
            };
            return aDescriptorList;
        } catch(Throwable t) {
            handleException(t);
            return null;
        }
    }
    /**
     * Handle the exception/error; it is ignored.
     *
     * @param t The exception/error to handle
     */
    private void handleException(Throwable t) {
        // Every throwable is discarded, so each fallback below runs silently.
        return;
    }
    /**
     * @return the PropertyDescriptor for the property <code>name</code>
     */
    public  java.beans.PropertyDescriptor namePropertyDescriptor() {
        java.beans.PropertyDescriptor aDescriptor = null;
        try {


            // First looks up the exact signatures, then falls back to findMethod by argument
            // count.
            try {
                java.lang.reflect.Method aGetMethod = null;
                try {
                    Class[] aGetMethodParameterTypes = new Class[0];
                    aGetMethod = getBeanClass().getMethod("getName", aGetMethodParameterTypes);
                } catch(Throwable t) {
                    handleException(t);
                    aGetMethod = findMethod(getBeanClass(), "getName", 0);
                }


                java.lang.reflect.Method aSetMethod = null;
                try {
                    Class[] aSetMethodParameterTypes = {java.lang.String.class};
                    aSetMethod = getBeanClass().getMethod("setName", aSetMethodParameterTypes);
                } catch(Throwable t) {
                    handleException(t);
                    aSetMethod = findMethod(getBeanClass(), "setName", 1);
                }
                // Throws IntrospectionException if the getter and setter types disagree; the
                // fallback then lets PropertyDescriptor find getName and setName by naming
                // convention.
                aDescriptor = new java.beans.PropertyDescriptor ("name", aGetMethod, aSetMethod);
            } catch(Throwable t) {
                handleException(t);
                aDescriptor = new java.beans.PropertyDescriptor ("name", getBeanClass());
            }
            // If both constructors failed, aDescriptor is null, the resulting exception is
            // swallowed, and null is returned.
            aDescriptor.setShortDescription("name passed in bean");
        } catch(Throwable t) {
            handleException(t);
        }
        return aDescriptor;
    }
    /**
     * @return the PropertyDescriptor for the property <code>numbers</code>
     */
    public  java.beans.IndexedPropertyDescriptor numbersPropertyDescriptor() {
        java.beans.IndexedPropertyDescriptor aDescriptor = null;
        try {


            try {
                java.lang.reflect.Method aGetMethod = null;
                try {
                    Class[] aGetMethodParameterTypes = new Class[0];
                    // The empty parameter list picks the whole-array getter rather than
                    // getNumbers(int).
                    aGetMethod = getBeanClass().getMethod("getNumbers", aGetMethodParameterTypes);
                } catch(Throwable t) {
                    handleException(t);
                    aGetMethod = findMethod(getBeanClass(), "getNumbers", 0);
                }


                java.lang.reflect.Method aSetMethod = null;
                try {
                    // The array setter takes int[]; the indexed setter below takes index then
                    // value.
                    Class[] aSetMethodParameterTypes = {int[].class};
                    aSetMethod = getBeanClass().getMethod("setNumbers", aSetMethodParameterTypes);
                } catch(Throwable t) {
                    handleException(t);
                    aSetMethod = findMethod(getBeanClass(), "setNumbers", 1);
                }


                java.lang.reflect.Method aGetIndexedMethod = null;
                try {
                    Class[] aGetIndexedMethodParameterTypes = {int.class};
                    aGetIndexedMethod = getBeanClass().getMethod("getNumbers", aGetIndexedMethodParameterTypes);
                } catch(Throwable t) {
                    handleException(t);
                    aGetIndexedMethod = findMethod(getBeanClass(), "getNumbers", 1);
                }


                java.lang.reflect.Method aSetIndexedMethod = null;
                try {
                    Class[] aSetIndexedMethodParameterTypes = {int.class, int.class};
                    aSetIndexedMethod = getBeanClass().getMethod("setNumbers", aSetIndexedMethodParameterTypes);
                } catch(Throwable t) {
                    handleException(t);
                    aSetIndexedMethod = findMethod(getBeanClass(), "setNumbers", 2);
                }
                // The indexed getter must take an int and return the array's component type, int
                // here, or construction throws.
                aDescriptor = new java.beans.IndexedPropertyDescriptor ("numbers", aGetMethod, aSetMethod, aGetIndexedMethod, aSetIndexedMethod);
            } catch(Throwable t) {
                handleException(t);
                // Falls back to the naming convention: getNumbers and setNumbers on TestData.
                aDescriptor = new java.beans.IndexedPropertyDescriptor ("numbers", getBeanClass());
            }
            aDescriptor.setShortDescription("an indexed property of type int");
        } catch(Throwable t) {
            handleException(t);
        }
        return aDescriptor;
    }
}
