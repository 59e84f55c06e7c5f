package com.ibm.storage.ess.api.entity.request;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.ibm.storage.ess.api.annotation.NOBODYLOG;
import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.NIWAJsonEntity;
import com.ibm.storage.ess.api.entity.NIWAJsonObjectEntity;
import com.ibm.storage.ess.api.entity.request.schema.NIWARequestElementArraySchema;
import com.ibm.storage.ess.api.entity.request.schema.NIWARequestElementSchema;
import com.ibm.storage.ess.api.entity.request.schema.NIWARequestSchema;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.exception.NIWAExceptionMessage;
import com.ibm.storage.ess.api.helper.NIWAClassInfo;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWARequestSchemaLoader;
import com.ibm.storage.ess.api.helper.NIWAResourceID;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolumeMap;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIOption;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.core.Response;

import org.apache.logging.log4j.Logger;

/**
 * Converts the "params" section of a REST request body into NIWA JSON entities. It validates each
 * value against the schema registered for the handling resource method.
 */
public class NIWARequestInfoParser {
    
    private final Logger logger = NIWALoggerFactory.getLogger(NIWARequestInfoParser.class);
    private NIWARequestSchema requestSchema; // The schema of the "params" section of the request.
    private NIWAClassInfo classInfo; // The class information of the resource.
    private NIWAResourceID resourceID; // The resource ID parsed from resource ID in the request.
    private Method resourceMethod; // The method to handle the request.
    
    /**
     * classInfo and resourceID are only read by the inner class's parameter conversion. With the
     * one-argument constructor both stay null, and enum conversion then fails with a server error.
     */
    public NIWARequestInfoParser(Method m, NIWAClassInfo classInfo, NIWAResourceID resourceID) {
        this(m);
        this.classInfo = classInfo;
        this.resourceID = resourceID;
    }
    
    public NIWARequestInfoParser(Method m) {
        resourceMethod = m;
        // The schema is resolved once, at construction, and reused for every request parsed by
        // this instance.
        loadRequestSchema(m.getDeclaringClass().getName(), m.getName());
    }
    
    /**
     * Load the request schema for the request. If no schema is found for the class, it will search
     * its super class till its super class is java.lang.Object. So this method is recursive. 
     * 
     * @param className
     */
    private void loadRequestSchema(String className, String methodName) {
        // Lookup order is the fully qualified name, then the simple name, then the same two for
        // each superclass, stopping before Object. Example: for com.x.A extending com.x.B it tries
        // "com.x.A", "A", "com.x.B", "B".
        requestSchema = NIWARequestSchemaLoader.getRequestSchema(className, methodName);
        if (requestSchema == null) {
            // fall back to the simple class name
            requestSchema = NIWARequestSchemaLoader.getRequestSchema(className.substring(className.lastIndexOf(".") + 1), methodName);
        }
        if(requestSchema == null) {
            Class superClass = null;
            try {
                superClass = Class.forName(className).getSuperclass();
            }catch(ClassNotFoundException cnfe) {
                // An unloadable class ends the search with no schema, and parseRequest then
                // answers with a server error.
                return;
            }
            
            if(superClass != null && superClass != Object.class) {
                this.loadRequestSchema(superClass.getName(), methodName);
            }
        }
    }
    
    public NIWAJsonEntity parseRequest(InputStream request, boolean needParams) throws NIWAException {
        NIWAJsonObjectEntity parameters = new NIWAJsonObjectEntity();
        
        // The schema is checked before the body stream is read.
        if(requestSchema == null) {
            NIWAExceptionMessage error = new NIWAExceptionMessage("NIWARequestInfoParser", "parseRequest", "Missing schema for the request");
            logger.error(error.toString());
            throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
        }
        JsonParser parser = new JsonParser();
        InputStreamReader reader = new InputStreamReader(request, StandardCharsets.UTF_8);
        JsonObject obj = null;
        try {
            // A RuntimeException covers malformed JSON and a top-level value that is not a JSON
            // object, such as an array or empty input. All of these become BAD_REQUEST.
            obj = parser.parse(reader).getAsJsonObject();
        }catch(RuntimeException jpe) {
            logger.error(jpe.getMessage(),jpe);
            throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300836, null).build(), jpe);
        }
        JsonObject requestJsonObject = obj.getAsJsonObject("request");
        if(requestJsonObject == null) {
            NIWAExceptionMessage error = new NIWAExceptionMessage(this.getClass().getSimpleName(), "parseRequest", "no 'request' element in http request.");
            logger.error(error.toString());
            throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300836, null).build());
        }
        JsonObject parameter = requestJsonObject.getAsJsonObject("params");
        // A missing "params" is allowed only when needParams is false. An empty entity is then
        // returned and mandatory params are not checked.
        if(parameter == null && needParams) {
            NIWAExceptionMessage error = new NIWAExceptionMessage(this.getClass().getSimpleName(), "parseRequest", "no 'params' element in http request.");
            logger.error(error.toString());
            throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300836, null).build());
        }
                
        // Methods annotated with NOBODYLOG never have their body written to the debug log.
        if(parameter != null && !resourceMethod.isAnnotationPresent(NOBODYLOG.class)) {
            logger.debug("Request body: " + parameter.toString());
        }
        
        // Exception statement to avoid the null pointer exception for the REST method which doesn't need the parameters
        if(parameter != null) {
            // Parsing runs before the requirement check, so a blank value dropped during parsing
            // is then reported as a missing mandatory param.
            parameters = parseJsonObject(parameter);
            checkRequirement(parameters);
        }
        
        return parameters;
    }
    
    /**
     * Parse Json object.
     * 
     * @param obj Json object.
     * @return Return Json object after parsing it to the NIWAJsonObjectEntity format.
     * @throws NIWAException If a param is unknown, has an illegal value or an unrecognized format.
     */
    private NIWAJsonObjectEntity parseJsonObject(JsonObject obj) throws NIWAException {
        NIWAJsonObjectEntity jsonObject = new NIWAJsonObjectEntity(true);
        
        Gson gson = new Gson();
        if(obj != null) {
            Type type = new TypeToken<Map<String, JsonElement>>(){}.getType();
            Map<String, JsonElement> map = gson.fromJson(obj, type);
            Set<String> set = map.keySet();
            
            for(String key : set) {
                JsonElement element = map.get(key);
                // Only arrays and primitives are accepted. A nested object or a JSON null goes to
                // the final branch and is rejected with BAD_REQUEST.
                if(element instanceof JsonArray) {                    
                    jsonObject.put(key, parseJsonArray((JsonArray)element, key));
                }else if(element instanceof JsonPrimitive) { 
                    // Compare the schema, the plain txt needs to get element schema
                    NIWARequestElementSchema rSchema = this.requestSchema.getRequestElementSchema(key);
                    // If one parameter cannot be found in the NIWARequestElementSchema, there are two possible situation.
                    // 1). The parameter is valid but JsonPrimitive, parameters will be found in NIWARequestElementArraySchema.
                    // 2). The parameter is invalid.
                    if(rSchema == null) {    
                        // A primitive sent for a param that the schema defines as an array is
                        // accepted only when that array schema allows plain text. It is then
                        // validated with the array schema, which is usable here because the array
                        // schema is a subtype of the element schema.
                        NIWARequestElementArraySchema rArraySchema = this.requestSchema.getRequestElementArraySchema(key);
                        if(rArraySchema == null || (rArraySchema != null && !rArraySchema.isPlainTextAllowed() )) {
                            throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300853, new Object[] { key }).build());
                        } else {
                            rSchema = rArraySchema;
                        }
                    }                    
                    // A value that trims to empty is dropped before validation. A blank optional
                    // param is therefore silently ignored instead of rejected.
                    if (element.getAsString() == null || "".equals(element.getAsString().trim())) {
                        // Discard the key/value pair if the value in the pair is null.
                        continue;
                    }
                    // Validation sees the untrimmed text, but the trimmed text is stored. Example:
                    // " 5 " is validated as " 5 " and stored as "5".
                    boolean valid = rSchema.isValidValue(element.getAsString());
                    if(!valid) {
                        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300856, 
                                                new Object[] { key, element.getAsString() }).build() );
                    }
                    jsonObject.put(key, element.getAsString().trim());
                }else {
                    NIWAExceptionMessage error = new NIWAExceptionMessage("NIWARequestInfoParser", "parseJsonObject", "The value in JsonElement is not recognized.");
                    logger.error(error.toString());
                    throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300836, null).build());
                }
            }
        }
        return jsonObject;
    }

    /**
     * Parse Json array.
     * 
     * @param obj Json array.
     * @param elementName Name of the array param.
     * @return Return Json array after parsing it to the NIWAJsonArrayEntity format.
     * @throws NIWAException If an element is unknown, has an illegal value or an unrecognized format.
     */
    NIWAJsonArrayEntity parseJsonArray(JsonArray obj, String elementName) throws NIWAException {      
        
        // The schema check is repeated here because this method is package-visible.
        if(requestSchema == null) {
            NIWAExceptionMessage error = new NIWAExceptionMessage("NIWARequestInfoParser","parseJsonArray", "Missing schema for the request");
            logger.error(error.toString());
            throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
        }
        
        // An array name with no array schema is an unknown param.
        NIWARequestElementArraySchema elementArraySchema = requestSchema.getRequestElementArraySchema(elementName);
        if(elementArraySchema == null) {
            throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300853, new Object[] { elementName }).build());
        }
        // With no element schemas, object members are copied as is: no name check, no validation,
        // no trimming and no blank filtering.
        boolean hasArrayElementSchemas = elementArraySchema.getRequestElementSchemaList().size() == 0 ? false : true;
        Gson gson = new Gson();
        // i counts every input element, including blank primitives that are not added. The index
        // passed to addOrUpdate is therefore the element's position in the request.
        NIWAJsonArrayEntity jsonArray = new NIWAJsonArrayEntity(obj.size());      
        int i = 0;
        for(JsonElement e : obj) {
            // One entity is built per array element and re-registered at index i after each kept
            // member. An object whose members are all blank is never added.
            NIWAJsonObjectEntity jsonObject = new NIWAJsonObjectEntity(true);
            if(e instanceof JsonObject) {
                Type type = new TypeToken<Map<String, JsonElement>>(){}.getType();
                Map<String, JsonElement> eMap = gson.fromJson((JsonObject)e, type);
                Set<String> eSet = eMap.keySet();
                for(String key : eSet) {
                    JsonElement element = eMap.get(key);
                    if(element instanceof JsonPrimitive) {   
                        boolean valid = true;
                        if (!hasArrayElementSchemas) {
                            jsonObject.put(key, element.getAsString());
                            jsonArray.addOrUpdate(jsonObject, i);
                            continue;
                        }
                        // Compare the array element schema to locate the element.
                        NIWARequestElementSchema elementSchema = elementArraySchema.getRequestElementSchema(key);
                        if(elementSchema == null) {
                            // An unknown member is reported under the array's name, not the
                            // member's key.
                            throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300853, new Object[] { elementName }).build());
                        }
                        // Blank members are dropped. Unlike top-level values, kept member values
                        // are stored untrimmed.
                        if (element.getAsString() == null || "".equals(element.getAsString().trim())) {
                            // Discard the key/value pair if the value in the pair is null.
                            continue;
                        }
                        valid = elementSchema.isValidValue(element.getAsString());
                        if(!valid) {
                            throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300856, 
                                                    new Object[] { key, element.getAsString() }).build() );
                        }
                        
                        if(valid) {
                            jsonObject.put(key, element.getAsString());
                            jsonArray.addOrUpdate(jsonObject, i);
                        }
                    }else {
                        NIWAExceptionMessage error = new NIWAExceptionMessage("NIWARequestInfoParser", "parseJsonArray", "The value in JsonElement is not recognized.");
                        logger.error(error.toString());
                        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300836, null).build());
                    }                    
                }                 
            }else if(e instanceof JsonPrimitive) {
                if(e.getAsString() != null) {
                    // Primitive array elements are trimmed before both validation and storage.
                    // Elements that trim to empty are skipped.
                    String valueObj = e.getAsString().trim();
                    if(valueObj.length() > 0) {
                        // Compare the array element schema
                        boolean valid = elementArraySchema.isValidValue(valueObj);
                        if(valid) {
                            jsonArray.addOrUpdate(valueObj, i);
                        }else {
                            // The error message carries the original, untrimmed value.
                            throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300856, new Object[]{elementName, e.getAsString()}).build());
                        }
                    }
                }
            }else {
                NIWAExceptionMessage error = new NIWAExceptionMessage("NIWARequestInfoParser", "parseJsonArray", "The JsonElement is not recognized.");
                logger.error(error.toString());
                throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300836, null).build()); 
            }
            i++;
        }
                
        return jsonArray;
    }
    
    /**
     * Check whether all mandatory params are included in the request.
     * 
     * @param parameters The parsed params from the request.
     * @throws NIWAException if the params are null or not include all mandatory params.
     */
    private void checkRequirement(NIWAJsonObjectEntity parameters) throws NIWAException {
        
        if(parameters.keySet() == null && parameters.keySet().size() == 0) {
        	throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300840, null).build());
        }
        
        // A mandatory simple param must be a non-empty String. An array sent under the same name
        // fails this check.
        for(NIWARequestElementSchema schema : requestSchema.getRequestElementSchemaList()) {
            if(!schema.isOptional()) {
                if(!(parameters.get(schema.getName()) instanceof String) || "".equals(parameters.get(schema.getName()))) {
                    throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300843, new Object[] {schema.getName()}).build());
                }
            }
        }
        
        // go through the json array element schema list to check if there are required element missing.
        for(NIWARequestElementArraySchema arraySchema : requestSchema.getRequestElementArraySchema()) {
            if(!arraySchema.isOptional()) {
                // A mandatory array is satisfied by any parsed array, even an empty one. When
                // plain text is allowed, any non-null value also satisfies it.
                if (!(parameters.get(arraySchema.getName()) instanceof NIWAJsonArrayEntity) && !(arraySchema.isPlainTextAllowed() && parameters.get(arraySchema.getName()) != null)) {
                    throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300843, new Object[] {arraySchema.getName()}).build());
                }
            }
            for(NIWARequestElementSchema elementSchema : arraySchema.getRequestElementSchemaList()) {
                Object subValue = parameters.get(arraySchema.getName());
                // an omitted optional array or a plain text value has no array elements to check
                if(!(subValue instanceof NIWAJsonArrayEntity)) {
                    break;
                }
                NIWAJsonArrayEntity subJsonArray = (NIWAJsonArrayEntity) subValue;
                for(int i=0;i<subJsonArray.getSize();i++) {
                    // Only object elements are checked for required members. Primitive elements
                    // are skipped.
                    if(subJsonArray.get(i) instanceof NIWAJsonObjectEntity) {
                        NIWAJsonObjectEntity subJsonObject = (NIWAJsonObjectEntity) subJsonArray.get(i);
                        if(!elementSchema.isOptional()) {
                            // A missing member is reported as array{member}. Example: array
                            // "ports" missing member "id" gives "ports{id}".
                            if(!subJsonObject.containsKey(elementSchema.getName()) || "".equals(subJsonObject.get(elementSchema.getName()))) {
                                throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300843, new Object[] {arraySchema.getName() + "{" + elementSchema.getName() + "}"}).build());
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Non-static inner class, so parameter conversion can read the outer parser's classInfo and
     * resourceID. Keys are lower-cased both when stored and when looked up, so param names match
     * regardless of case.
     */
    public class NIWARequestInfoBak {
        // each request is a map of elements, key is the element name, value is the element's string value
        // or a list of array elements
        private Map<String, Object> requestInfoMap; 

        NIWARequestInfoBak() {
            requestInfoMap = new HashMap<String, Object>();
        }
        
        boolean isEmpty() {
            return requestInfoMap.size() == 0;
        }
        
        // add an individual element
        void addElement(String key, String value) {
            requestInfoMap.put(key.toLowerCase(), value);
        }
        
        // add an element array
        void addElementArray(String arrayName, List<Object> array) {
            requestInfoMap.put(arrayName.toLowerCase(), array);
        }
        
        /**
         * Get the request param's value for a simple param without array as the value.
         * @param reqName The request param's name.
         * @return The value, or an empty string if it is missing or not a string.
         */
        public String getRequestElementValue(String reqName) {
            // A missing param and an array-valued param both read as an empty string.
            String value = "";
            Object obj = requestInfoMap.get(reqName.toLowerCase());
            if (obj == null) {
                value = "";
            } else if(obj instanceof String) {
                value = (String)obj;
            }
            return value;
        }
        
        /**
         * Get the request param's array value for a simple param with array values.
         * @param reqName The request param's name.
         * @return The values, or an empty list if it is missing or not a list.
         */
        public List getRequestArrayElementValue(String reqName) {
            Object obj = requestInfoMap.get(reqName.toLowerCase());
            if(obj == null) {
                return new ArrayList();
            }else if(obj instanceof List) {
                // Returns the stored list itself, so changes by the caller affect this request
                // info.
                return (List) obj;
            }
            
            return new ArrayList();
        }
        
        /**
         * Get an object from a parameter in the request.
         * @param reqElem
         * @param clazz Indicate the type of return object.
         * @return
         */
        public Object getRequestElementObject(String reqElem, Class clazz) {            
            // The value is read through getRequestElementValue, so an array-valued param is
            // converted from "". Example: for int.class, "" fails to parse and the method returns
            // null.
            String ele = getRequestElementValue(reqElem);
            try {
                Object obj = getParameter(reqElem, ele, clazz, resourceID);
                return obj;
            }catch(NIWAException e) {
                // Every conversion failure becomes null. A missing param requested as String.class
                // returns "" rather than null.
                return null;
            }
        }
        
        /**
         * Check if there is $param_name in the request.
         * 
         * @param reqElementName
         * @return
         */
        public boolean isRequestElementSpecified(String reqElementName) {
            return requestInfoMap.containsKey(reqElementName.toLowerCase());
        }
        
        public boolean isRequestArrayElement(String reqElementName) {
            if(requestInfoMap.containsKey(reqElementName.toLowerCase())) {
                // Any stored value that is not a String, including a list, counts as an array.
                if(requestInfoMap.get(reqElementName.toLowerCase()) instanceof String) {
                    return false;
                }else {
                    return true;
                }
            }
            
            return false;
        }
        
        /**
         * Get all parameters from the request.
         * @return
         */
        public Map<String, Object> getRequestElements() {
            // New map, same value objects. Lists inside it are shared with this request info.
            Map<String, Object> array = new HashMap<String, Object>();
            for(String key : requestInfoMap.keySet()) {
                array.put(key, requestInfoMap.get(key));
            }
            return array;
        }
        
        private Object getParameter(String parameterName, String parameter, Class parameterType, NIWAResourceID resourceID)
                throws NIWAException {
            Object obj = null;
            try {
                if (parameterType == boolean.class) {
                    // Boolean.valueOf gives true only for "true" in any case. Anything else,
                    // including "", gives false.
                    obj = Boolean.valueOf(parameter);
                } else if (parameterType == int.class) {
                    // Decimal only. "" or non-numeric text throws NumberFormatException, which is
                    // turned into a server error below.
                    obj = Integer.valueOf(parameter);
                } else if (parameterType == long.class) {
                    obj = Long.valueOf(parameter);
                } else if (parameterType == String.class) {
                    obj = parameter;
                } else if ( parameterType == String[].class) {
                    obj = NIWAUtility.parseString(parameter, ", ");
                } else if (parameterType == int[].class) {
                    obj = NIWAUtility.parseStringIntHex(parameter, ", ");
                } else if (parameterType == NIVolumeID[].class) {
                    obj = resourceID.createVolumeIDs(NIWAUtility.parseString(parameter, ", "), true);
                } else if (parameterType == NIVolumeGroupID[].class) {
                    obj = resourceID.createGroupVolumeIDs(NIWAUtility.parseString(parameter, ", "), false);
                } else if (parameterType == NIVolumeMap.class) {                    
                    obj = resourceID.createVolumeMap(parameter);
                } else if (parameterType == InetAddress[].class) {
                    obj = NIWAUtility.parseInetAddress(parameter, ", ");
                } else if(parameterType == Date.class) {
                    obj = NIWAUtility.parseDate(parameter);
                } else if (parameterType == NIWAEnumInfo.class || NIOption.class.isAssignableFrom(parameterType)) {                    
                    // Enum and option conversion needs the class info from the three-argument
                    // parser constructor. An unknown value also ends in a server error.
                    if (classInfo == null) {
                        throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
                    }
                    obj = classInfo.getEnumInfo(parameterName).getObject(parameter);
                    if (obj == null) {
                        throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
                    }
                } else if(NIResourceID.class.isAssignableFrom(parameterType)) {
                    if(parameterType == NIESSID.class) {
                        // The cluster ID comes from the request's resource ID, and the param's own
                        // text is ignored.
                        obj = resourceID.getESSID();
                    }else {
                        obj = resourceID.createResourceID(parameter, parameterType, false);
                    }
                } else if (parameterType != null) {   
                    // the parameter type is not supported
                    throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
                } else {
                    // With no type given, the raw string is returned unchanged.
                    obj = parameter;
                }
            } catch (NumberFormatException nfe) {
                // Only number parse failures are caught here. NIWAExceptions raised above
                // propagate unchanged.
                logger.error(nfe.getMessage(), nfe);
                throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), nfe);
            }
            return obj;
        }
    }
}
