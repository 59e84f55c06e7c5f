/*
 * Describes the FileNameEntryPanel bean to JavaBeans introspection, exposing only the two bound
 * properties entryFieldLabel and selectedFileName, with empty event set and method descriptor
 * arrays. Each property descriptor first looks up its accessors by exact signature, then falls
 * back to a search by name and parameter count in findMethod, and finally to the name-only
 * PropertyDescriptor constructor. The bean class and the String class are loaded by name once and
 * cached in static fields shared by all instances.
 */
package COM.ibm.storage.widgets;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class FileNameEntryPanelBeanInfo extends SimpleBeanInfo {
	static Class classString = null;
	static Class classFileNameEntryPanel = null;
/**
 * Return the entryFieldLabel property descriptor.
 * @return java.beans.PropertyDescriptor
 */
public PropertyDescriptor entryFieldLabelPropertyDescriptor() {
	PropertyDescriptor aDesc = null;
	try {
		try {
			Method getter = null;
			try {
				Class[] argClasses = new Class[0];
				// An empty argument array matches only a public no-argument getter; on failure
				// findMethod searches public methods by name and a parameter count of zero.
				getter = getBeanClass().getMethod("getEntryFieldLabel", argClasses);
			} catch (Throwable exc) {
				handleException(exc);
				getter = findMethod(getBeanClass(), "getEntryFieldLabel", 0);
			}
			Method setter = null;
			try {
				Class[] argClasses = new Class[1];
				Class classTemp1;
				// classString is loaded on first use and reused; a missing class becomes
				// NoClassDefFoundError, which the enclosing catch turns into the findMethod
				// fallback.
				if (classString!=null) {
					classTemp1 = classString;
				} else {
					try {
						classString = Class.forName("java.lang.String");
						classTemp1 = classString;
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				argClasses[0] = classTemp1;
				setter = getBeanClass().getMethod("setEntryFieldLabel", argClasses);
			} catch (Throwable exc) {
				handleException(exc);
				setter = findMethod(getBeanClass(), "setEntryFieldLabel", 1);
			}
			aDesc = new PropertyDescriptor("entryFieldLabel", getter, setter);
		} catch (Throwable exc) {
			// Any failure building the descriptor from the found methods falls back to the
			// constructor that derives accessor names from the property name and the bean class.
			handleException(exc);
			aDesc = new PropertyDescriptor("entryFieldLabel", getBeanClass());
		}
		// If every construction failed, aDesc is still null here, so setBound throws
		// NullPointerException, the outer catch swallows it and the method returns null.
		aDesc.setBound(true);
	} catch (Throwable exc) {
		handleException(exc);
	}
	return aDesc;
}
/**
 * Find a method based on name and number of params.
 * @return java.lang.reflect.Method
 */
public static Method findMethod(Class targetClass, String name, int numberParams) {
	try {
		Method methods[] = targetClass.getMethods();
		// Returns the first public method, inherited ones included, whose name and parameter count
		// match; parameter types are not compared, so overloads of equal arity resolve by
		// getMethods order. Any failure, such as a null targetClass, yields null.
		for (int i=0; i<methods.length; i++) {
			Method current=methods[i];
			Class[] currentParams = current.getParameterTypes();
			if (currentParams.length==numberParams && current.getName().equals(name))
		 		return current;
		}
		return null;
	} catch (Throwable e) {
		return null;
	}
}
/**
 * This method returns the bean class FileNameEntryPanel
 * @return java.lang.Class
 */
public static Class getBeanClass() {
	Class theClass;
	// The cache is not synchronized; concurrent first calls may each load the class, but both
	// store the same Class object.
	if (classFileNameEntryPanel!=null) {
		theClass=classFileNameEntryPanel;
	} else {
		try {
			theClass=Class.forName(FileNameEntryPanelBeanInfo.getBeanClassName());
			classFileNameEntryPanel=theClass;
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	return theClass;
}
/**
 * This method returns the name of the class
 * @return java.lang.String
 */
public static String getBeanClassName() {
	return "COM.ibm.storage.widgets.FileNameEntryPanel";
}
/**
 * Return the event set descriptors.
 * @return java.beans.EventSetDescriptor[]
 */
public EventSetDescriptor[] getEventSetDescriptors() {
	try {
		// An empty array tells introspection the bean exposes no event sets, whereas null would
		// ask the Introspector to discover them by reflection.
		return new EventSetDescriptor[0];
	} catch (Throwable exc) {
		handleException(exc);
		return null;
	}
}
/**
 * Return the method descriptors.
 * @return java.beans.MethodDescriptor[]
 */
public MethodDescriptor[] getMethodDescriptors() {
	try {
		return new MethodDescriptor[0];
	} catch (Throwable exc) {
		handleException(exc);
		return null;
	}
}
/**
 * Return the property descriptors.
 * @return java.beans.PropertyDescriptor[]
 */
public PropertyDescriptor[] getPropertyDescriptors() {
	try {
		// If either descriptor method returned null, the array holds a null entry rather than
		// omitting it.
		return new PropertyDescriptor[] {
			entryFieldLabelPropertyDescriptor(), 
			selectedFileNamePropertyDescriptor()};
	} catch (Throwable exc) {
		handleException(exc);
		return null;
	}
}
/**
 * Exceptions are silently ignored.
 */
private void handleException(Throwable exception) {
}
/**
 * Return the selectedFileName property descriptor.
 * @return java.beans.PropertyDescriptor
 */
public PropertyDescriptor selectedFileNamePropertyDescriptor() {
	PropertyDescriptor aDesc = null;
	try {
		try {
			Method getter = null;
			try {
				Class[] argClasses = new Class[0];
				getter = getBeanClass().getMethod("getSelectedFileName", argClasses);
			} catch (Throwable exc) {
				handleException(exc);
				getter = findMethod(getBeanClass(), "getSelectedFileName", 0);
			}
			Method setter = null;
			try {
				Class[] argClasses = new Class[1];
				Class classTemp1;
				if (classString!=null) {
					classTemp1 = classString;
				} else {
					try {
						classString = Class.forName("java.lang.String");
						classTemp1 = classString;
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				argClasses[0] = classTemp1;
				setter = getBeanClass().getMethod("setSelectedFileName", argClasses);
			} catch (Throwable exc) {
				handleException(exc);
				setter = findMethod(getBeanClass(), "setSelectedFileName", 1);
			}
			aDesc = new PropertyDescriptor("selectedFileName", getter, setter);
		} catch (Throwable exc) {
			handleException(exc);
			aDesc = new PropertyDescriptor("selectedFileName", getBeanClass());
		}
		// Bound matches setSelectedFileName, which fires a selectedFileName property change on
		// every call.
		aDesc.setBound(true);
	} catch (Throwable exc) {
		handleException(exc);
	}
	return aDesc;
}
}
