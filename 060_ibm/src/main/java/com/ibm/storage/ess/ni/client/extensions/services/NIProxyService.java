/*
 * Dispatches proxy calls either to a real object or to a fallback handler. The constructor
 * collects and sorts the real object's declared methods once. invoke binary-searches that array
 * for the called method by name and parameter types and runs a match on the real object. Unmatched
 * calls, or every call when no real object is given, go to the wrapped InvocationHandler.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

public class NIProxyService implements InvocationHandler {

  private InvocationHandler ih = null;
  private Object realObject = null;

  /**
   * Orders methods by name, then parameter count, then each parameter type's hashCode; sorting and
   * searching must share this comparator or the binary search misses.
   */
  private Comparator methodComparator = new Comparator() {

    public int compare(Object o1, Object o2) {
      int value = 0;
      Method m1 = (Method)o1;
      Method m2 = (Method)o2;
      value = m1.getName().compareTo(m2.getName());
      if (value == 0) {
        Class[] m1c = m1.getParameterTypes();
        Class[] m2c = m2.getParameterTypes();
        value = m1c.length - m2c.length;
        for (int i=0; value == 0 && i< m1c.length; i++) {
          value = m1c[i].hashCode() - m2c[i].hashCode();
        }
      }
      return value;
    }
  };
  
  private Method[] implementedMethods=null;

  public NIProxyService(InvocationHandler h, Object realObject) {
    this.realObject = realObject;
    this.ih = h;
    if (realObject!=null) {
      // getDeclaredMethods leaves out inherited methods, so only methods declared on the real
      // object's own class are called directly.
      implementedMethods=realObject.getClass().getDeclaredMethods();
      Arrays.sort(implementedMethods,methodComparator);
    }
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    Object returnVal = null;
    int index;
    if (implementedMethods != null
        && (index=Arrays.binarySearch(implementedMethods,method,methodComparator))>= 0) {
      try {
         returnVal=implementedMethods[index].invoke(realObject, args);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so callers see the exception the real method threw.
        throw e.getTargetException();
      }
    } else {
      returnVal = ih.invoke(proxy, method, args);
    }
    return returnVal;
  }
}
