/*
 * Maps JSON property names to reflective getters and turns each getter's result into JSON-ready
 * values. A caller sets the resource class and ID class with setResourceInfo, then registers
 * definition rows with setResourceClassMethodInfo, which keeps every row or only those named in
 * the data_fields query parameter. Iteration runs through resetGetRCMethodInfo,
 * hasNextRCMethodInfo and getNextResult, which invokes one getter and wraps the result in a
 * ResourceClassResultInfo. That wrapper converts the value through createString, which copies JSON
 * objects and arrays and renders each leaf with createStringA, using type rules and the enum
 * tables added by addEnumInfo.
 */
package com.ibm.storage.ess.api.helper;

import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.NIWAJsonObjectEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.ni.application.resource.NIPortInetAddress;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.NIOption;

import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.Logger;

/**
 * The class<br>
 * <ul>
 * <li>A mapping definition between a JSON property name and a getter method of the EssNI class, which is specified by argument of the setResourceClassMethodInfo.
 * <li>Some helper functions for generating JSON property value.
 * </ul>
 * <br>
 * The selected method should result in following steps<br>
 * <br>
 * <li>To check if an elements value is null or not: null: return "" (or "0" for integer and long return types) other cases: do next step
 * <li>To check if the element is instanceof NIResourceID or not: true: give String value of NIResourceID false: do next step
 * <li>To check if the element is instanceof java.util.Date or not: true: give date and time text false: do next step
 * <li>To give return value as a string
 **/
public class NIWAClassInfo {
    public final Logger logger = NIWALoggerFactory.getLogger(NIWAClassInfo.class);
	private Class resourceClass = null;
	private Class resourceIDClass = null;
	private String resourceProperty = null;
	
	/**
	 * Insertion-ordered, so properties come out in definition order, or in data_fields order when
	 * that parameter is given.
	 */
	private LinkedHashMap rcMethodInfoMap;
	/**
	 * Keyed by table name; createStringA looks up the table whose name equals the property name.
	 */
	private HashMap enumInfoMap;
	private Iterator rcMethodInfoIterator;
	
	private UriInfo uriInfo;

	public NIWAClassInfo(UriInfo uriInfo){
		this.uriInfo = uriInfo;
		rcMethodInfoMap = new LinkedHashMap();
		enumInfoMap = new HashMap();
	}

	public void addEnumInfo(NIWAEnumInfo[] info){
		for (int i=0; i<info.length; i++)
			enumInfoMap.put(info[i].getName(), info[i]);
	}
	public NIWAEnumInfo getEnumInfo(String key){
		if(!enumInfoMap.containsKey(key)){
			logger.warn("NIWAClassInfo.getEnumInfo - NO KEY ERROR KEY="+key);
			return null;
		}else{
			return (NIWAEnumInfo)enumInfoMap.get(key);
		}
	}

	/**
	 * Each row is {property name, Method or method name, argument types, return type}. Names are
	 * looked up on resourceClass, so setResourceInfo must run first. The map is rebuilt on every
	 * call.
	 */
	public void setResourceClassMethodInfo(Object[][] defs) throws NIWAException {
		rcMethodInfoMap = new LinkedHashMap();

		boolean linkEntityFound = false;
		String[] expand_on = null;
		if(uriInfo!= null){
			List<String> queryParams = uriInfo.getQueryParameters().get("data_fields");
			// Only the first data_fields value is used; for example "Name,id" gives ["Name",
			// "id"], and spaces are not trimmed.
			if(queryParams!= null && queryParams.get(0) != null && !queryParams.get(0).isEmpty())
				expand_on = queryParams.get(0).split(",");
		}

		if(expand_on ==null || expand_on.length == 0){
			for(int i = 0; i < defs.length; i++){
				String propertyName = (String)defs[i][0];
				ResourceClassMethodInfo info = new ResourceClassMethodInfo(defs[i]);
				// At most one property may return NIWAPrimaryLink; a second one fails with a
				// server error.
				if(info.getReturnType() == NIWAResponseImpl.NIWAPrimaryLink.class){
					if(linkEntityFound){
						logger.error("More than one NIWAJsonLinkEntity are specified as the return types in getResourceClassMethodInfoList Method.");
						throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
					}else{
						linkEntityFound = true;
					}
				}
				rcMethodInfoMap.put(propertyName, info);
			}
		}else{
			// Each requested field is matched case-insensitively and stored under the defined
			// spelling, so "NAME" matches row "name". A field that matches no row throws 400 Bad
			// Request once the last row has been checked.
			for(int i = 0; i< expand_on.length; i++){
				String expand_on_prop = expand_on[i];
				boolean exist = false;
				for(int k = 0; k< defs.length; k++){
					String propertyName = (String) defs[k][0];
					if(propertyName.equalsIgnoreCase(expand_on_prop)){
						exist =true;
						ResourceClassMethodInfo info = new ResourceClassMethodInfo(defs[k]);
						// A field requested twice keeps its first position in the map, and the
						// containsKey check stops it counting as a second link.
						if(info.getReturnType() == NIWAResponseImpl.NIWAPrimaryLink.class && !rcMethodInfoMap.containsKey(propertyName)){
							if(linkEntityFound){
								logger.error("More than one NIWAJsonLinkEntity are specified as the return types in getResourceClassMethodInfoList Method.");
								throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
							}else{
								linkEntityFound = true;
							}
						}
						rcMethodInfoMap.put(propertyName, info);
						break;
					}else if(k==defs.length-1){
						logger.error("The field: "+expand_on_prop+" is not defined.");
						throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300807, new Object[]{expand_on_prop}).build());
					}
				}
			}
		}
	}

	public void setResourceInfo(Object[] params){
		resourceClass = (Class)params[0];
		resourceIDClass = (Class)params[1];
	}


	/**
	 * Must run before hasNextRCMethodInfo and getNextResult, and again after each
	 * setResourceClassMethodInfo, because that call replaces the map the old iterator walks.
	 */
	public void resetGetRCMethodInfo(){
		rcMethodInfoIterator = rcMethodInfoMap.entrySet().iterator();
	}

	public boolean hasNextRCMethodInfo(){
		return rcMethodInfoIterator.hasNext();
	}

	public boolean constantsRCMethodInfo(String key){
		return rcMethodInfoMap.containsKey(key);
	}

	public ResourceClassResultInfo getNextResult(Object objectOfResourceMethod, Object objectOfCIMMethod) throws NIWAException{
		Map.Entry entry = (Map.Entry)rcMethodInfoIterator.next();
			Object rc = null;

			ResourceClassMethodInfo rcMethodInfo = (ResourceClassMethodInfo)entry.getValue();
			// A getter declared on resourceClass or one of its supertypes is called on the CIM
			// object with no arguments. Otherwise it is called on objectOfResourceMethod, with the
			// CIM object as its only argument.
			if(rcMethodInfo.getDeclaringClass().isAssignableFrom(resourceClass)){
				rc = rcMethodInfo.invokeResourceMethod(objectOfCIMMethod, null);
			}else{
				rc = rcMethodInfo.invokeResourceMethod(objectOfResourceMethod, new Object[]{objectOfCIMMethod});
			}
			return new ResourceClassResultInfo((String)entry.getKey(), rc, rcMethodInfo);
	}


	/**
	 * A null value gives the no-value text. Classes are compared exactly, so subclasses of the
	 * JSON entity types are rendered as leaves by createStringA.
	 */
	private Object createString(Object value, ResourceClassMethodInfo rcm){
		Object ret;
		if(value==null){
			return rcm.getNoValueData();
		}
		if(value.getClass()==NIWAJsonObjectEntity.class){
			NIWAJsonObjectEntity je = (NIWAJsonObjectEntity)value;

			NIWAJsonObjectEntity entity = new NIWAJsonObjectEntity();
			for(String key: ((NIWAJsonObjectEntity)value).keySet()){
				Object object = je.get(key);
				
				if(object instanceof NIWAJsonObjectEntity || object instanceof NIWAJsonArrayEntity){
					
					// Nested objects and arrays are copied recursively; links are kept as the same
					// object.
					entity.put(key, createString(object, rcm));
				}else if(object instanceof NIWAResponseImpl.NIWAResponseLink){
					entity.put(key, object);
				}else{
					entity.put(key, createStringA(object, rcm));
				}
			}
			ret = entity;
		}else if(value.getClass()==NIWAJsonArrayEntity.class){
			NIWAJsonArrayEntity ae = (NIWAJsonArrayEntity)value;
			int size = ae.getSize();
			NIWAJsonArrayEntity entity = new NIWAJsonArrayEntity(size);
			// Null elements are skipped, but the others keep their index through addOrUpdate. Only
			// object elements recurse, so an array nested inside an array is rendered as a leaf.
			for(int j=0; j<size; j++){
				if(ae.get(j)!=null){
					if(NIWAJsonObjectEntity.class==ae.get(j).getClass()){
						entity.addOrUpdate(createString(ae.get(j), rcm), j);
					}else if(NIWAResponseImpl.NIWAResponseLink.class==ae.get(j).getClass()){
						entity.addOrUpdate(ae.get(j), j);
					}else{
						entity.addOrUpdate(createStringA(ae.get(j), rcm), j);
					}
				}
			}
			ret = entity;
		}else{
			ret = createStringA(value, rcm);
		}
		return ret;
	}


	public class ResourceClassResultInfo{

		private String propertyName;
		private Object propertyValueStr;
		private Object propertyValue;
		private Object propertyType;
		private ResourceClassResultInfo(String propertyName, Object propertyValue, ResourceClassMethodInfo rcMethodInfo){
			this.propertyName = propertyName;
			this.propertyValue = propertyValue;
			// For a null value, the return type from the definition row takes the place of the
			// runtime class.
			this.propertyType = propertyValue==null? rcMethodInfo.getReturnType():propertyValue.getClass();
			// A null value gives "" here without reaching createString, so the "0" no-value text
			// does not apply at this point.
			this.propertyValueStr = (propertyValue == null? "": createString(propertyValue, rcMethodInfo));
		}

		public String getPropertyName() {
			return propertyName;
		}
		public Object getPropertyValueStr() {
			return propertyValueStr;
		}
		public Object getPropertyValue() {
			return propertyValue;
		}
		public Object getPropertyType() {
			return propertyType;
		}

	}

	private class ResourceClassMethodInfo{
		private String propertyName;
		private Method methodObject;
		private Class returnType;

		/**
		 * entry[1] may be a Method used as it is, or a name resolved on resourceClass with
		 * entry[2] as the parameter types; any other type is a server error.
		 */
		public ResourceClassMethodInfo(Object[] entry) throws NIWAException {
			String propertyName = (String)entry[0];
			Object ts = entry[1];
			Class[] thisClassArgs = (Class[])entry[2];
			//if returnType is present, then it is used instead that returnType in CIM object
			Class returnType = (Class)entry[3];

			if(ts.getClass()==Method.class){
				methodObject = (Method) ts;
			}else if(ts.getClass()==String.class){
				try{
					methodObject = resourceClass.getMethod((String)ts, thisClassArgs);
				}catch(Exception e){
					logger.error("Method not found: " + resourceClass + "." + ts + "." + NIWAUtility.getArgString(thisClassArgs));
					throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), e);
				}
				
			} else{
				logger.error("Unexpected class: " + ts.getClass());
				throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
			}
			this.propertyName = propertyName;
			this.returnType = returnType;
		}
		/**
		 * When the call fails, a void method raises a server error; any other method returns null,
		 * which is then handled as a missing value.
		 */
		public Object invokeResourceMethod(Object cimMethodObject, Object[] args) throws NIWAException{
			try {
				return methodObject.invoke(cimMethodObject, args);
			} catch (Exception e) {
				if(methodObject.getReturnType() == void.class){
					logger.error("The return for method: "+methodObject.getName());
					throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), e);
				}
				String msg;
				if(e.getMessage()== null){
					msg="";
				}
				return null;
			}
		}
		public Class getReturnType(){
			return returnType;
		}
		public Class[] getParameterTypes(){
			return methodObject.getParameterTypes();
		}
		public String getPropertyName(){
			return propertyName;
		}
		public Class getDeclaringClass(){
			return methodObject.getDeclaringClass();
		}
		/**
		 * For example, a Long.class return type gives "0" and a String.class return type gives "".
		 */
		public String getNoValueData(){
			if(returnType  == int.class || returnType  == long.class || returnType == Integer.class || returnType == Long.class){
				return "0";
			}else{
				return "";
			}
		}
	}

	/**
	 * Order matters: resource IDs and NIOption values are checked before the NIWAEnumInfo
	 * return-type rule and the plain types. An NIOption is looked up by its class in the table
	 * named after the property.
	 */
	private String createStringA(Object object, ResourceClassMethodInfo rcm) {
		Class rcReturnType = rcm.getReturnType();
		if(object==null){
			return "";
		}

		if(NIResourceID.class.isInstance(object) ){
			return NIWAUtility.getResourceIDText(((NIResourceID)object), false);
		}else if(NIOption.class.isInstance(object) ){
			return getEnumInfo(rcm.getPropertyName()).getString(object.getClass());
		}else if(rcReturnType==NIWAEnumInfo.class){
			return getEnumInfo(rcm.getPropertyName()).getString(object);
		}else if(Date.class.isInstance(object) ){
			return NIWAUtility.getDateAndTimeText((Date)object);
		}else if(Calendar.class.isInstance(object) ){
			Calendar calendar =(Calendar)object;
			return NIWAUtility.getISO8601DateAndTimeText(calendar.getTime(), calendar.getTimeZone());
		}else if(object.getClass()==Integer.class || object.getClass()==Integer.TYPE){	//Integer
			if((Integer)object<0){
				return "";
			}
			return String.valueOf(((Integer)object).intValue());
		}else if(object.getClass()==Long.class || object.getClass()==Long.TYPE){	//Long
			if((Long)object<0){
				return "";
			}
			// With grouping off, 1234567L prints as "1234567"; digits and separators follow the
			// default locale.
			NumberFormat nf = NumberFormat.getInstance();
			nf.setGroupingUsed(false);
			return nf.format(((Long)object).longValue());
		}else if(object.getClass()==Double.class || object.getClass()==Double.TYPE){	//Double
			if((Double)object<0){
				return "";
			}
			// The default instance keeps at most three fraction digits, so 1.23456 prints as
			// "1.235".
			NumberFormat nf = NumberFormat.getInstance();
			nf.setGroupingUsed(false);
			return nf.format(((Double)object).doubleValue());
		}else if(NIPortInetAddress.class.isInstance(object)){
			NIPortInetAddress iaddr = (NIPortInetAddress) object;
			String p1 = iaddr.getIP().toString();
			String p2 = Integer.toString(iaddr.getPort());
			return p1+":"+p2;
		}else{
			return object.toString();
		}
	}

	public Class getResrouceIDClass() {
		return resourceIDClass;
	}
	
	public Class getResourceClass(){
		return resourceClass;
	}

	public String getResourceProperty(){
		return resourceProperty;
	}

}
