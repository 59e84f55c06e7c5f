/*
 * Holds the description of one storage resource type and uses reflection to read its properties as
 * CLI text and to write parameters back. setResourceInfo must run before the method rows are
 * loaded, because rows that give a method name are resolved against the stored resource class.
 * Reading walks the rows through one shared iterator and formats each value with createString.
 * Writing converts a string with getParameter and passes it to setParameter, which records that a
 * modify happened. Enumeration lookups and option objects live in separate maps keyed by property
 * name.
 */
package com.ibm.storage.ess.cli.utils;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.ess.cli.EssCliLogger;
import com.ibm.storage.ess.ni.application.resource.NIPortInetAddress;
import com.ibm.storage.ess.ni.application.resource.NIProblemFRU;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.resource.NIVolumeMap;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIOption;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * CliClassInfo - store class information and resource control method information
 */
public class CliClassInfo {

  // ======== fully/short ID specification ========
  private boolean modeFullID;

  // ======== NI-resource-method information ========
  private class ResourceClassMethodInfo {
    /**
     * Property name used as the map key, the reflected method that reads or writes it, and the
     * declared return type that createStringA uses to pick a format.
     */
    private String propertyName;
    private Method methodObject;
    private Class returnType;

    public ResourceClassMethodInfo(String propertyName, Method methodObject,
        Class returnType) {
      this.propertyName = propertyName;
      this.methodObject = methodObject;
      this.returnType = returnType;
    }

    /**
     * Builds an entry from one row {property name, Method or method name, parameter types, return
     * type}. A method name is resolved with getMethod on the outer resourceClass, so
     * setResourceInfo must already have run. A failed lookup becomes CliException 1001, and any
     * other kind of second element becomes 3101.
     */
    public ResourceClassMethodInfo(Object methodInfo[]) throws CliException {

      String propertyName = (String) methodInfo[0];
      Object obj = methodInfo[1];
      Class[] parameterClasses = (Class[]) methodInfo[2];
      Class returnType = (Class) methodInfo[3];

      Method methodObject;
      if (obj.getClass() == Method.class) {
        methodObject = (Method) obj;
      } else if (obj.getClass() == String.class) {
        try {
          methodObject = resourceClass.getMethod((String) obj,
              parameterClasses);
        } catch (Exception e) {
          throw new CliException(e, 1001,
              new Object[] {resourceClass, obj, parameterClasses});
        }
      } else {
        throw new CliException(3101,
            obj.getClass());
      }

      this.propertyName = propertyName;
      this.methodObject = methodObject;
      this.returnType = returnType;
    }

    /**
     * Any failure of a void method is treated as a failed modify and rethrown as CliException
     * 1002. For a method that returns a value, the failure is only logged at debug level and null
     * is returned. A property that cannot be read on this resource therefore shows as empty
     * instead of stopping the command.
     */
    public Object invokeResourceMethod(Object targetObject, Object[] args)
        throws CliException {
      try {
        return methodObject.invoke(targetObject, args);
      } catch (Exception e) {
        if (methodObject.getReturnType() == void.class) // Exception during modify action
          throw new CliException(e, 1002,
              new Object[] {methodObject, targetObject, args});
        else { // Judge as non-existent resource property
          String errorMessage = e.getMessage();
          if (errorMessage == null)
            errorMessage = "";
          CliClassInfo.m_logger.debug("Exception : Method="
              + methodObject.toString() + " Parameters=" + String.valueOf(args)
              + ", Messsage=" + errorMessage);
        }
      }
      return null;
    }

    public Class getReturnType() {
      return returnType;
    }

    public Class[] getParameterTypes() {
      return methodObject.getParameterTypes();
    }

    public String getPropertyName() {
      return propertyName;
    }

    public Class getDeclaringClass() {
      return methodObject.getDeclaringClass();
    }

    /**
     * Text shown when a getter yields null: "0" for int, long, Integer and Long return types, and
     * an empty string for every other type.
     */
    public String getNoValueData() {
      if (returnType == int.class || returnType == long.class
          || returnType == Integer.class || returnType == Long.class)
        return "0";
      return "";
    }

  }

  // ======== Members =======
  private Class resourceClass = null; // Resource class
  private Class resourceIDClass; // Resource ID class
  private String resourceProperty = null; // Resource property name
  private String resultIDProperty = null; // Result ID property name

  /**
   * Keyed by CliEnumInfo.getName() but looked up by property name in getEnumInfo and getParameter,
   * so the two names have to match.
   */
  private HashMap enumInfoMap; // CliEnumInfo - Map

  /**
   * Maps each property name to its ResourceClassMethodInfo. Each setResourceClassMethodInfo call
   * replaces the map, and as a HashMap it iterates in no particular order, not the order of the
   * input rows.
   */
  private HashMap rcMethodInfoMap; // Resource-class-method information
                                   // Map(ResourceClassMethodInfo)
  private String excludeNameList[]; // Exclude name list
  /**
   * Every NIResourceID value read through getNextResult is appended here; the list is created on
   * the first one.
   */
  private ArrayList resourceIDList; // NIResourceID array list

  /**
   * Becomes true once setParameter invokes a method with a value, or through setFlagExecuteModify.
   * Nothing after the constructor sets it back to false.
   */
  private boolean flagExecuteModify; // Condition executed modify action

  private Object niOptionInfo[][]; // Option information
// niOptionInfo: { Property name, Class, NIOption } array
  private HashMap niOptionMap; // Map: Key-Property name, Value:niOptionInfo index

  /**
   * Options the caller supplied, held in a HashSet, so an option equal to one already added is
   * stored once.
   */
  private HashSet inputNIOption;

  /**
   * Shared by all instances; the first constructor call creates it, and the inner class uses it
   * too.
   */
  private static EssCliLogger m_logger;

  /**
   * 
   * @param isFullID
   *          True: List all IDs, False: List only last part of the ID
   */
  public CliClassInfo(boolean isFullID) {
    this.modeFullID = isFullID;

    enumInfoMap = new HashMap();
    rcMethodInfoMap = new HashMap();

    flagExecuteModify = false;
    
    if (m_logger == null) {
        m_logger = EssCliLogger.getLogger(getClass().getName());
    }
  }

  /**
   * Set resource information 
   * @param info Resource information (resource class-ID class-resource property-result ID property)
   */

  public void setResourceInfo(Object info[]) {
    resourceClass = (Class) info[0];
    resourceIDClass = (Class) info[1];
    resourceProperty = (String) info[2];
    // Elements 0 to 2 are required. When only three are given, resultIDProperty keeps whatever it
    // held before, which is null on a new instance.
    if (info.length > 3)
      resultIDProperty = (String) info[3];
  }

  /**
   * Set class-method information
   * @param methodInfoArray Resource-method information array
   * @throws CliException
   */
  public void setResourceClassMethodInfo(Object methodInfoArray[][])
      throws CliException {
    // Each call discards earlier rows, and a repeated property name keeps the later row. If a row
    // fails to build, the loop stops and leaves the new map partly filled.
    rcMethodInfoMap = new HashMap();
    for (int i = 0; i < methodInfoArray.length; i++) {
      rcMethodInfoMap.put(methodInfoArray[i][0], new ResourceClassMethodInfo(
          methodInfoArray[i]));
    }
  }

  /*
   * Save required resource-class-method information by filtering with MetaData
   *  MetaData RemoveOption Parameter
   */

  public void setResourceClassMethodInfo(MetaMethod metaMethod, MetaClass metaClass, Object methodInfoArray[][], int mode) throws CliException {
    // Works like the table-only form, but keeps only the rows isRequiredProperty accepts for the
    // given mode, so getRCMethodInfoSize counts only those.
    rcMethodInfoMap = new HashMap();

    for (int i = 0; i < methodInfoArray.length; i++) {
      // Filtering - target propery
      String propertyName = (String) methodInfoArray[i][0];
      if (isRequiredProperty(metaMethod, metaClass, propertyName, mode)) {
        rcMethodInfoMap.put(propertyName, new ResourceClassMethodInfo(
            methodInfoArray[i]));
      }
    }

  }

  /*
   * Determine if the target is a property for display  MetaProperty::getDisplayScope
   */ 
  private boolean isRequiredProperty(MetaMethod metaMethod, MetaClass metaClass, String propertyName, int mode) {
    // A property unknown to the metadata class is reported on standard output and dropped.
    MetaProperty metaProperty = metaClass.getPropertyByName(propertyName);
    if (metaProperty == null) {
      System.out.println("No property - " + propertyName);
      return false;
    }

    // specified parameters.
    if (isParameterSpecified(metaMethod, propertyName)) {
      return true;
    }

    // If parameter (with * mark) is specified
    if (isParameterSpecified(metaMethod, propertyName + "*")) {
      return true;
    }

    // An explicit parameter, with or without a trailing *, overrides the mode. Otherwise mode 0
    // keeps every property whose display scope is not 1, mode 1 keeps only scope 8, mode 2 keeps
    // all, and any other mode keeps none. For example, scope 8 passes modes 0, 1 and 2, while
    // scope 1 passes only mode 2.
    int displayScope = metaProperty.getDisplayScope();
    switch (mode) {
    case 0:
      // property that is not ALL
      return displayScope != 1;
    case 1:
      // displayed property
      return displayScope == 8;
    case 2:
      return true;
    default:
      break;
    }
    return false;
  }
  private boolean isParameterSpecified(MetaMethod metaMethod, String paramName) {
    MetaParameter metaParameter = metaMethod.getParamByName(paramName);
    // A parameter not given, or given with an empty value, counts as not specified.
    if ((metaParameter != null) && (metaParameter.getValue() != null) && (metaParameter.getValue().length() > 0)) {
      return true;
    }
    return false;
  }

  /**
   * Set exclusion name list
   * @param exclusionArray Target property name array
   */
  public void setExcludeNameList(String exclusionArray[]) {
    this.excludeNameList = exclusionArray;
  }

  /**
   * Add CliEnumInfo array
   * @param enumInfoArray
   */
  public void addEnumInfo(CliEnumInfo[] enumInfoArray) {
    for (int i = 0; i < enumInfoArray.length; i++) {
      enumInfoMap.put(enumInfoArray[i].getName(), enumInfoArray[i]);
    }
  }

  /**
   * Get CliEnumInfo corresponding to key
   * @param key Property key
   * @return Corresponding CliEnumInfo; if no confirmation, null
   */
  public CliEnumInfo getEnumInfo(String key) {
    // Logs a warning and returns null for an unknown key, so callers that chain a call on the
    // result need the key to have been added through addEnumInfo.
    if (!enumInfoMap.containsKey(key)) {
      m_logger.warn("CliClassInfo.getEnumInfo - NO KEY ERROR KEY=" + key);

      return null;
    }
    return (CliEnumInfo) enumInfoMap.get(key);
  }

  public boolean getFlagExecuteModify() {
    return flagExecuteModify;
  }

  public void setFlagExecuteModify() {
    flagExecuteModify = true;
  }

  public Class getResrouceIDClass() {
    return resourceIDClass;
  }

  public Class getResourceClass() {
    return resourceClass;
  }

  public String getResourceProperty() {
    return resourceProperty;
  }

  public String getResultIDProperty() {
    return resultIDProperty;
  }

  /**
   * Resource-Method information count
   * @return The number of acquired element
   */
  public int getRCMethodInfoSize() {
    return rcMethodInfoMap.size();
  }

  /**
   * Character string of NIResourceID corresponds to 
   * 
   * @param resourceID
   *          Converted NIResourceID
   * @param fullID
   *          fullID specification
   * @return The character string corresponds to
   * @throws CliException
   */
  public String getIDText(NIResourceID resourceID, boolean fullID)
      throws CliException {
    return CliHandlerCommon.getResourceIDText(resourceID, fullID);
  }

  // ======== RC-method-information iterator ========
  private Iterator rcMethodInfoIterator;

  public void resetGetRCMethodInfo() {
    // Must be called before the other iterator methods, and again after any
    // setResourceClassMethodInfo call, because the iterator stays tied to the map that was current
    // when it was created.
    rcMethodInfoIterator = rcMethodInfoMap.entrySet().iterator();
  }

  public boolean hasNextRCMethodInfo() {
    return rcMethodInfoIterator.hasNext();
  }

  /**
   * Advances the same iterator as getNextResult, so calling both for one entry consumes two
   * entries.
   */
  public String getNextProperty() {
    Map.Entry entry = (Map.Entry) rcMethodInfoIterator.next();
    return (String) entry.getKey();
  }

  public String[] getNextResult(Object parentResource, Object resource)
      throws CliException {

    // Returns {property name, text}. If the method's declaring class is resourceClass or a
    // supertype of it, the method is called on resource with no arguments. Otherwise it is called
    // on the parent with the resource as its only argument.
    Map.Entry entry = (Map.Entry) rcMethodInfoIterator.next();
    ResourceClassMethodInfo methodInfo = (ResourceClassMethodInfo) entry
        .getValue();

    Object resultObject;
    if (methodInfo.getDeclaringClass().isAssignableFrom(resourceClass)) {
      resultObject = methodInfo.invokeResourceMethod(resource, null);
    } else {
      // ======== Invoke Method ========
      resultObject = methodInfo.invokeResourceMethod(parentResource,
          new Object[] {resource});
    }

    String resultText[] = new String[2];

    resultText[0] = methodInfo.getPropertyName();

    // Text conversion
    if (resultObject == null) {
      // A null result gives an empty string here, even for numeric types that createString would
      // render as "0".
      resultText[1] = "";
      return resultText;
    }

    // for ID
    if (NIResourceID.class.isAssignableFrom(resultObject.getClass())) {
      if (resourceIDList == null)
        resourceIDList = new ArrayList();
      resourceIDList.add(resultObject);
    }

    resultText[1] = createString(resultObject, methodInfo);

    return resultText;
  }

  // ======== Getting Any Method information ========

  public Class[] getMethodInfoParameterClass(String property) {
    ResourceClassMethodInfo methodInfo = getRCMethodInfo(property);
    return methodInfo.getParameterTypes();
  }

  private ResourceClassMethodInfo getRCMethodInfo(String property) {
    return (ResourceClassMethodInfo) rcMethodInfoMap.get(property);
  }
  
  public String getString(String property, Object parentResource,
      Object resource) throws CliException {
    return getString(getRCMethodInfo(property), parentResource, resource);
  }
  
  public String getString(ResourceClassMethodInfo methodInfo, Object parentResource,
      Object resource) throws CliException {
    Object resultObject;
    // Unlike getNextResult, this path makes the no-argument call only when the declaring class is
    // exactly resourceClass; a method inherited from a superclass is called on the parent. A null
    // result goes through createString and so yields getNoValueData.
    if (methodInfo.getDeclaringClass() == resourceClass) {
      resultObject = methodInfo.invokeResourceMethod(resource, null);
    } else {
      // ======== Invoke Method ========
      resultObject = methodInfo.invokeResourceMethod(parentResource,
          new Object[] {resource});
    }

    return createString(resultObject, methodInfo);
  }

  /* 
  *  The string is generated from the property conforms to the CLI specification.   
  */

  private String createString(Object resultObject, 
                              ResourceClassMethodInfo methodInfo) throws CliException {

    // No value
    if (resultObject == null)
    {
      return methodInfo.getNoValueData();
    }
    
    // Arrays become comma-separated lists. Each int is written as 0x followed by
    // CliHandlerCommon.toHexText with width 4, each long in decimal, and other elements through
    // createStringA.
    if (resultObject.getClass().isArray()) {
      String returnString = "";

      if (resultObject.getClass() == int[].class) {
        int[] array = (int[]) resultObject;

        for (int i = 0; i < array.length; i++) {
          if (i != 0) {
            returnString += ",";
          }
          returnString += "0x" + CliHandlerCommon.toHexText(array[i], 4);
        }
      } else if (resultObject.getClass() == long[].class) {
        long[] array = (long[]) resultObject;

        for (int i = 0; i < array.length; i++) {
          if (i != 0) {
            returnString += ",";
          }
          returnString += array[i];
        }
      } else {
        Object[] array = (Object[]) resultObject;

        // After the first element, empty texts are dropped, but the first element is kept as is.
        // Elements rendering as "A", "" and "B" give "A,B", while "" and "A" give ",A".
        for (int i = 0; i < array.length; i++) {
          String tempString = createStringA(array[i], methodInfo);

          if (i != 0) {
            if (tempString.length() != 0) {
              returnString += ("," + tempString);
            }
          } else {
            returnString = tempString;
          }
        }
      }

      return returnString;
    } else {
      return createStringA(resultObject, methodInfo);
    }
  }

  private String createStringA(Object resultObject,
                               ResourceClassMethodInfo methodInfo) throws CliException {

    // The format is chosen first by runtime class for resource IDs and options, then by the
    // declared return type of the method.
    Class returnType = methodInfo.getReturnType();

    // No value : only happens when invoked from array
    if (resultObject == null)
      return "";

    // Other than scalar type
    if (NIResourceID.class.isInstance(resultObject)) {
      // Whether the full or the short ID is shown follows the constructor's isFullID.
      return CliHandlerCommon.getResourceIDText((NIResourceID) resultObject,
          modeFullID);

    } else if (NIOption.class.isInstance(resultObject)) {
      // The option's runtime class is looked up in the enum info registered under the property
      // name.
      return getEnumInfo(methodInfo.getPropertyName()).getString(
          resultObject.getClass());

      // ======== Other than scalar type ========
    } else if (returnType == CliEnumInfo.class) {
      return getEnumInfo(
          methodInfo.getPropertyName()).getString(resultObject);
    } else if (returnType == CliDAPairID.class) {
      return CliHandlerCommon.getCliDAPairIDText((CliDAPairID) resultObject,
          modeFullID);
    } else if (returnType == NIVolumeMap.class) {
      return CliHandlerCommon.getVolumeMapText((NIVolumeMap) resultObject);
    } else if (returnType == NIVolumeGroupVolumeList.class) {
      return CliHandlerCommon
          .getVolumeListText((NIVolumeGroupVolumeList) resultObject);
    } else if (returnType == NIVersion.class) {
      return CliHandlerCommon.getVersionText((NIVersion) resultObject);
    } else if (returnType == Date.class) {
      return CliHandlerCommon.getDateAndTimeText((Date) resultObject);
    } else if (returnType == Calendar.class) {
      return CliHandlerCommon.getDateAndTimeText((Calendar) resultObject);
    } else if (returnType == Integer.class || returnType == int.class) {
      // Negative numbers are rendered as empty text, while non-negative ones fall through to
      // toString, so -1 gives "" and 5 gives "5".
      if ((Integer) resultObject < 0)
        return "";
    } else if (returnType == Long.class || returnType == long.class) {
      if ((Long) resultObject < 0L)
        return "";
    } else if (returnType == Double.class || returnType == double.class) {
      if ((Double) resultObject < 0)
        return "";
    } else if (returnType == NIPortInetAddress.class) {
      NIPortInetAddress rio = (NIPortInetAddress) resultObject;
      // The IP address and the port, joined by a colon.
      return rio.getIP().toString() + ":"
          + Integer.toString(rio.getPort());
    } else if (returnType == NIProblemFRU.class) {
      NIProblemFRU rio = (NIProblemFRU) resultObject;
      // Five fields joined by hyphens; the last is "0" when getReplaced is true and "1" otherwise.
      return rio.getFRU().getSerialNumber()
          + "-"
          + rio.getFRU().getSequenceNum()
          + "-"
          + CliHandlerCommon.getResourceIDText(rio.getFRU(), false)
          + "-"
          + rio.getPartNumber()
          + "-"
          + ((rio.getReplaced()) ? "0" : "1");
    }

    // Also reached by non-negative numbers and by any type not listed above.
    return resultObject.toString();
  }

  // ======== Set parameter ========

  /**
   * Set parameter according to name
   * @param property
   *          Property name
   * @param parentResource
   *          Parent resource
   * @param resource
   *          Target resource
   * @param parameter
   *          Parameter workArea
   * @throws CliException
   */
  public void setParameter(String property, Object parentResource,
      Object resource, Object parameter) throws CliException {

    ResourceClassMethodInfo methodInfo = getRCMethodInfo(property);
    setParameter(methodInfo, parentResource, resource, parameter);
  }

  public void setParameter(ResourceClassMethodInfo methodInfo,
      Object parentResource, Object resource, Object parameter)
      throws CliException {
   
    // A method of the resource class itself is a setter, called on resource with the value.
    // Otherwise it is called on the parent, with no arguments when the value is null or with
    // (value, resource) when it is not. Only calls that pass a value set flagExecuteModify.
    if (methodInfo.getDeclaringClass() == resourceClass) {
      flagExecuteModify = true; 

      methodInfo.invokeResourceMethod(resource, new Object[] {parameter});

    } else {
      if (parameter == null) {
        methodInfo.invokeResourceMethod(parentResource, null);
      } else {
        flagExecuteModify = true; 

        methodInfo.invokeResourceMethod(parentResource, new Object[] {
            parameter, resource});
      }
    }
  }

  public Object getParameterInstance(String property, String parameterValue, CliResourceID resourceID,
      MetaMethod metaMethod) throws CliException {
    Class[] parameterClass = getMethodInfoParameterClass(property);

    // The value is converted to the first parameter type of the property's method; a method with
    // no parameters yields null.
    if ((parameterClass != null) && (parameterClass.length > 0)) {
      return getParameter(property, parameterValue, parameterClass[0], resourceID, metaMethod);
    } else {
      return null;
    }
  }

  public Object getParameter(String property, String parameterValue, Class returnType, CliResourceID resourceID, MetaMethod metaMethod) throws CliException {

    Object parameter = null;

    try {
      // Only primitive boolean, int and long are handled here. Integer and Long parsing take
      // decimal text, so "12" gives 12 and "0x1F" throws NumberFormatException. Boolean gives
      // false for anything other than "true" in any case.
      if (returnType == Boolean.TYPE) {
          return Boolean.valueOf(parameterValue);
  
      } else if (returnType == Integer.TYPE) {
          return Integer.valueOf(parameterValue);

      } else if (returnType == Long.TYPE) {
          return Long.valueOf(parameterValue);
  
      } else if (returnType == String.class) {
        return parameterValue;

      } else if (returnType == String[].class) {
        // List types split the value with CliHandlerCommon using the ", " delimiter argument.
        return CliHandlerCommon.parseString(parameterValue, ", ");
  
      } else if (returnType == int[].class) {
        return CliHandlerCommon.parseStringIntHex(parameterValue, ", ");
  
      } else if (returnType == NIVolumeID[].class) {
        // Volume and volume-group ID lists are built from the split names by the resourceID
        // helper.
        return resourceID.createVolumeIDs(CliHandlerCommon.parseString(parameterValue, ", "),
                                          true);
  
      } else if (returnType == NIVolumeGroupID[].class) {
        return resourceID.createGroupVolumeIDs(
            CliHandlerCommon.parseString(parameterValue, ", "), false);
  
      } else if (returnType == NIVolumeMap.class) {
        return resourceID.createVolumeMap(parameterValue);
  
      } else if (returnType == InetAddress[].class) {
        return CliHandlerCommon.parseInetAddress(parameterValue, ", ");
      } else if (returnType == Date.class) {
        return CliHandlerCommon.parseDate(parameterValue);
      } else if (returnType == CliEnumInfo.class || NIOption.class.isAssignableFrom(returnType)) {
      
        // Enumerated values and options are found by text in the CliEnumInfo registered under the
        // property name; text that matches nothing raises CliException 3107.
        Object cliEnumObject = ((CliEnumInfo) enumInfoMap.get(property)).getObject(parameterValue);

        if (cliEnumObject == null) // No value in CliEnumInfo
        {
          throw new CliException(3107, returnType);
        }
        return cliEnumObject;
      } else if (NIResourceID.class.isAssignableFrom(returnType)) {
      
        // The storage system ID comes from resourceID itself rather than from the value text.
        if (returnType == NIESSID.class) {
          return resourceID.getESSID();
        } else {
          return resourceID.createResourceID(parameterValue,
              returnType, false);
        }
      } else if (returnType == null) {
        return parameterValue;
      } else {
        // Any other declared type raises CliException 3101, the same code used for an unsupported
        // method entry.
        throw new CliException(3101, returnType);
      }

    } catch (NumberFormatException e) {
      // A number that fails to parse is reported as 906, with the value and the parameter's CLI
      // name, when metadata is present. Otherwise it is reported as 352 with only the value.
      if (metaMethod != null) {
        MetaParameter param = metaMethod.getParamByName(property);
        String param_str = param.getCLIName();
        throw new CliException(906, new Object[]{parameterValue, param_str});
      }
      throw new CliException(352, parameterValue);
    }
  }
  
  /**
   * Rows are {property name, option Class, NIOption instance}. The map records each name's row
   * index so lookups need not scan. The map is created once, and later calls add to it.
   */
  public void setNIOptionInfo(Object niOptionInfo[][]) {
    this.niOptionInfo = niOptionInfo;

    if (niOptionMap == null)
      niOptionMap = new HashMap();
    for (int i = 0; i < niOptionInfo.length; i++) {
      niOptionMap.put(this.niOptionInfo[i][0], new Integer(i)); // Property,
                                                                // index
    }

  }

  /**
   * Returns -1 for a property with no option row. setNIOptionInfo must have run first, since this
   * method reads the map with no null check, unlike niOptionInfoContains.
   */
  private int getNIOptionIndex(String property) {

    if (!niOptionMap.containsKey(property))
      return -1;

    return ((Integer) niOptionMap.get(property)).intValue();

  }

  public Class getNIOptionClass(String property) {
    int index = getNIOptionIndex(property);
    if (-1 == index)
      return null;

    return (Class) niOptionInfo[index][1];

  }

  public NIOption getNIOptionInstance(String property) {
    int index = getNIOptionIndex(property);
    if (-1 == index)
      return null;

    return (NIOption) niOptionInfo[index][2];
  }

  public boolean niOptionInfoContains(String property) {

    if (niOptionMap == null)
      return false;

    return niOptionMap.containsKey(property);
  }

  public void addNIOptionInput(NIOption option) {
    if (inputNIOption == null)
      inputNIOption = new HashSet();

    inputNIOption.add(option);
  }

  /**
   * Returns a new Vector, empty when nothing was added. Its order follows HashSet iteration, not
   * the order in which options were added.
   */
  public Vector getAllNIOptionInput() {
    if (inputNIOption == null)
      return new Vector();

    int i = 0;
    Vector optionVector = new Vector();
    for (Iterator it = inputNIOption.iterator(); it.hasNext(); ) {
      optionVector.add((NIOption) it.next());
      i++;
    }
    return optionVector;
  }
}
