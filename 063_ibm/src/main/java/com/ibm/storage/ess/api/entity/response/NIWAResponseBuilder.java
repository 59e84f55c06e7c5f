/*
 * Builds a JAX-RS Response whose body is a JSON object streamed through one Gson JsonWriter into
 * an in-memory byte buffer. The constructor taking NIWABasicResponseInfo opens the root object and
 * writes the "server" block. The link, count, data and entity methods then append keys in the
 * order they are called, and build closes the root, flushes the buffer, fills in placeholders and
 * attaches the headers. Each appending method does nothing when no writer exists or the status is
 * in 400–599, so an error response carries only the server block.
 */
package com.ibm.storage.ess.api.entity.response;

import com.google.gson.stream.JsonWriter;
import com.ibm.storage.ess.api.entity.NIWAJsonEntity;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.helper.message.NIWAMessage;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.api.resources.NIWAR8FlashCopyResource;
import com.ibm.storage.ess.api.resources.NIWAResource;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.Path;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.Logger;

public class NIWAResponseBuilder {

    public static Logger logger = NIWALoggerFactory.getLogger(NIWAResponseBuilder.class);

    public static final String SERVER = "server";
    public static final String SERVER_STATUS = "status";
    public static final String SERVER_CODE = "code";
    public static final String SERVER_MESSAGE = "message";
    public static final String SERVER_CODE_OK = "ok";
    public static final String SERVER_CODE_FAILED = "failed";

    public static final String DATA = "data";

    public static final String LINK = "link";

    public static final String COUNT = "counts";
    public static final String COUNT_DATA_COUNT = "data_counts";
    public static final String COUNT_TOTAL_COUNT = "total_counts";


    public static final String LINK_REL = "rel";

    public static final String LINK_REL_SELF = "self";

    public static final String LINK_HREF = "href";

    public static final String ID = "id";
    public static final String NAME = "name";

    public static final String MULTI_RESP ="responses";

    /**
     * These tokens are written as JSON string values so the writer's syntax stays valid; build
     * swaps each quoted token, quotes included, for a number or for raw JSON text.
     */
    private static final String COUNT_DATA_COUNT_PENDING = "KEY_WORD_COUNT_DATA_COUNT_PENDING";
    private static final String COUNT_TOTAL_COUNT_PENDING = "KEY_WORD_COUNT_TOTAL_COUNT_PENDING";
    private static final String DATA_ENTITY_PENDING = "KEY_WORD_DATA_ENTITY_PENDING";

    /**
     * Sets the response status and also gates every appending method; the first constructor
     * changes it to 500 when writing the server block fails.
     */
    private Response.Status httpStatus;

    private ByteArrayOutputStream bos;
    /**
     * The buffer and writer stay null with the status-only constructor, and build then returns a
     * response with no entity.
     */
    private JsonWriter writer;

    /**
     * Applied in build; as a HashMap, a repeated key keeps only the last value given.
     */
    private Map<String, String> headerMap;

    /**
     * Summed over dataEntity calls that take a NIWAResponseDataEntity; replaces the data_counts
     * placeholder in build and limits when the body is logged.
     */
    private int returnDataCount = 0;

    /**
     * Summed the same way; replaces the total_counts placeholder.
     */
    private int totalCount = 0;

    /**
     * Pre-serialized data strings, kept in the same order as the placeholders written for them, so
     * build can match them one to one.
     */
    private List<String> dataEntityList = new ArrayList<String>();
    
    public NIWAResponseBuilder(NIWABasicResponseInfo info) {
        httpStatus = info.getHttpStatus();
        bos = new ByteArrayOutputStream();
        writer = new JsonWriter(new OutputStreamWriter(bos));
        String code = "";
        String message = "";
        try {
            writer.beginObject();
            writer.name(SERVER).beginObject();
            message = NIWAMessage.getMessage(info.getKey(), info.getValues());
            // Any status from 400 to 599 counts as failed and gets a backend code derived from the
            // message key; all other statuses report "ok" with an empty code.
            if (httpStatus.getStatusCode() >= 400 && httpStatus.getStatusCode() <= 599) {
                writer.name(SERVER_STATUS).value(SERVER_CODE_FAILED);
                code = NIWAException.convertToBECode(info.getKey());
                writer.name(SERVER_CODE).value(code);
            } else {
                writer.name(SERVER_STATUS).value(SERVER_CODE_OK);
                writer.name(SERVER_CODE).value("");
            }
            writer.name(SERVER_MESSAGE).value(message);
            writer.endObject();
        } catch (IOException e) {
            logger.error("An error occurred in method, " + "basicEntity(): " + e.getMessage());
            httpStatus = Response.Status.INTERNAL_SERVER_ERROR;
        }
        headerMap = new HashMap<String, String>();
        StringBuffer buffer = new StringBuffer();
        buffer.append("status: ").append(httpStatus.getStatusCode()).append(", ").append("code: ").append(code)
                .append(", ").append("message: ").append(message);
        logger.debug(buffer.toString());
    }

    /**
     * No writer is created, so every appending method is skipped and build sends only the status
     * and headers.
     */
    public NIWAResponseBuilder(Response.Status httpStatus) {
        this.httpStatus = httpStatus;
        headerMap = new HashMap<String, String>();
    }

    /**
     * Returns this so calls can be chained; a repeated key replaces the earlier value.
     */
    public NIWAResponseBuilder header(String key, String value) {
        headerMap.put(key, value);
        return this;
    }

    /**
     * Writes a self link for a source/target pair, e.g. a resource path plus "/S:T" where S and T
     * are the ID texts of the two IDs.
     */
    public NIWAResponseBuilder linkEntity(NIWAResource currentResource, NIResourceIDPair idPair) throws NIWAException {

        if (writer != null && (httpStatus.getStatusCode() < 400 || httpStatus.getStatusCode() > 599)) {
            UriInfo uriInfo = currentResource.getUriInfo();
            // Without UriInfo no base URI exists, so the call fails with a server-error
            // NIWAException.
            if (uriInfo == null) {
                logger.error("UriInfo can not be retrieved from current resource. Maybe no register action before.");
                throw new NIWAException(
                        NIWAResponse.serverError(-1099300864, null).build());
            }
            String restPathForInst = getPathForNIWAResource(currentResource.getClass());
            // The pair suffix is added only when the pair and both of its IDs are non-null;
            // otherwise the link points at the bare resource path.
            if (idPair != null && idPair.getSource() != null && idPair.getTarget() != null) {
                boolean addKPrefix = false;
                // FlashCopy resources get ID text without the prefix; every other resource gets
                // it.
                if (currentResource instanceof NIWAR8FlashCopyResource) {
                    addKPrefix= false;
                } else {
                    addKPrefix = true;
                }
                String sIDText = NIWAUtility.getResourceIDText(idPair.getSource(), addKPrefix);
                String tIDText = NIWAUtility.getResourceIDText(idPair.getTarget(), addKPrefix);
                restPathForInst += "/" + sIDText + ":" + tIDText;
            }
            linkEntity(uriInfo.getBaseUri().toString(), restPathForInst);
        }
        return this;

    }
    
    private <T> String getPathForNIWAResource(Class<T> clazz) {
        if (clazz.isAnnotationPresent(Path.class)) {
            Annotation annotation = clazz.getAnnotation(Path.class);
            Path path = (Path) annotation;
            return path.value();
        } else {
            Class<?> superClass = clazz.getSuperclass();
            // Only the direct superclass is checked; when it has no annotation, higher ancestors
            // are not searched.
            if (superClass != null
                    && superClass.isAnnotationPresent(Path.class)) {
                return getPathForNIWAResource(superClass);
            }
        }
        return "";
    }


    /**
     * Fills the {…} placeholders of the class path plus running-method path with the given IDs in
     * order, then adds a query string.
     */
    public NIWAResponseBuilder linkEntity(NIWAResource currentResource, Map<String, String> queryParameters,
            NIResourceID... resourceIDs) throws NIWAException {
        if (writer != null && (httpStatus.getStatusCode() < 400 || httpStatus.getStatusCode() > 599)) {
            String restPath = "";
            UriInfo uriInfo = currentResource.getUriInfo();
            if (uriInfo == null) {
                logger.error("UriInfo can not be retrieved from current resource. Maybe no register action before.");
                throw new NIWAException(
                        NIWAResponse.serverError(-1099300864, null).build());
            }
            restPath = getPathForNIWAResource(currentResource.getClass())
                    + currentResource.getPathForRunningMethod();
            // Non-greedy, so each match covers a single {…} segment.
            Pattern pattern = Pattern.compile("\\{.+?\\}");
            if (resourceIDs != null && resourceIDs.length > 0) {
                int count = 0;
                // Each pass matches again from the start, because the previous placeholder is
                // already gone; e.g. "/a/{x}/b/{y}" with IDs P, Q gives "/a/P/b/Q", and with only
                // P gives "/a/P/b/{y}".
                while (true) {
                    Matcher matcher = pattern.matcher(restPath);
                    if (matcher.find() && count < resourceIDs.length) {
                        restPath = matcher.replaceFirst(NIWAUtility.getResourceIDText(resourceIDs[count], false));
                        count++;
                    } else {
                        break;
                    }
                }
                // Append the last rest resource ID if the number of rest
                // resource in super path is one less than the number of
                // resource IDs
                if(count < resourceIDs.length) {
                    // Only one extra ID is appended; e.g. "/a/{x}" with P, Q, R gives "/a/P/Q" and
                    // R is dropped.
                    restPath = restPath + "/"
                            + NIWAUtility.getResourceIDText(resourceIDs[count], false);
                }
            }
            // Keys and values are appended without URL encoding, "&" goes only between entries,
            // and their order follows the map's iteration; e.g. a single limit=5 gives "?limit=5".
            if (queryParameters != null && queryParameters.size() > 0) {
                restPath += "?";
                int counter = 0;
                for (Entry<String, String> item : queryParameters.entrySet()) {
                    restPath += item.getKey() + "=" + item.getValue();
                    if (counter < queryParameters.size() - 1) {
                        restPath += "&";
                    }
                    counter++;
                }
            }
            linkEntity(uriInfo.getBaseUri().toString(), restPath);
        }
        return this;
    }
    
    public NIWAResponseBuilder linkEntity(NIWAResource currentResource, NIResourceID... resourceIDs)
            throws NIWAException {
        return linkEntity(currentResource, null, resourceIDs);
    }
    
    /**
     * Writes "link": {"rel": "self", "href": …} at the writer's current position, so it belongs to
     * whatever object is open.
     */
    private NIWAResponseBuilder linkEntity(String baseURI, String restPath) throws NIWAException {
        if (writer != null && (httpStatus.getStatusCode() < 400 || httpStatus.getStatusCode() > 599)) {
            try {
                writer.name(LINK);
                writer.beginObject();
                writer.name(LINK_REL).value(LINK_REL_SELF);
                writer.name(LINK_HREF);
                // One trailing slash is trimmed from the base URI before "/api/" and the path are
                // appended.
                writer.value(baseURI.replaceAll("/$", "") + "/api/" + restPath);
                writer.endObject();
            } catch (Exception e) {
                logger.error("An error occurred on method: " + "linkEntity()", e);
                throw new NIWAException(
                        NIWAResponse.serverError(-1099300864, null).build(), e);
            }
        }
        return this;
    }


    /**
     * Accepts only NIConfigQueryResult; any other result type fails with a server-error
     * NIWAException.
     */
    public NIWAResponseBuilder countEntity(NIWAResource currentResource, NIResult result) throws NIWAException {

        if (writer != null && (httpStatus.getStatusCode() < 400 || httpStatus.getStatusCode() > 599)) {
            if (!(result instanceof NIConfigQueryResult)) {
                logger.error("Invald NIResult");
                throw new NIWAException(
                        NIWAResponse.serverError(-1099300864, null).build());
            }
            // An unsuccessful result writes no counts key at all.
            if (result.isSuccessful()) {
                countEntity(currentResource, ((NIConfigQueryResult) result).getResourceList());
            }
        }
        return this;
    }

    /**
     * Writes placeholders rather than numbers, because the totals are known only after every
     * dataEntity call that takes a NIWAResponseDataEntity; build fills them in.
     */
    public NIWAResponseBuilder countEntity() throws NIWAException {

        if (writer != null && (httpStatus.getStatusCode() < 400 || httpStatus.getStatusCode() > 599)) {
            try {
                writer.name(COUNT);
                writer.beginObject();
                writer.name(COUNT_DATA_COUNT).value(COUNT_DATA_COUNT_PENDING);
                writer.name(COUNT_TOTAL_COUNT).value(COUNT_TOTAL_COUNT_PENDING);
                writer.endObject();
                logger.debug("data_counts: " + COUNT_DATA_COUNT_PENDING + ", total_counts: "
                        + COUNT_TOTAL_COUNT_PENDING);
            } catch (Exception e) {
                logger.error("An error occurred on method: " + "countEntity()", e);
                throw new NIWAException(
                        NIWAResponse.serverError(-1099300864, null).build(), e);
            }
        }
        return this;
    }
    /**
     * data_counts is the size of the requested page and total_counts is the full list size; a null
     * list gives 0 for both.
     */
    public NIWAResponseBuilder countEntity(NIWAResource currentResource, List resourceList)
            throws NIWAException {

        if (writer != null && (httpStatus.getStatusCode() < 400 || httpStatus.getStatusCode() > 599)) {
            try {
                writer.name(COUNT);
                writer.beginObject();
                int dataCount = getDataCount(currentResource, resourceList);
                writer.name(COUNT_DATA_COUNT).value(dataCount);
                // This local variable shadows the field of the same name; the field is not changed
                // here.
                int totalCount = (resourceList == null ? 0 : resourceList.size());
                writer.name(COUNT_TOTAL_COUNT).value(totalCount);
                writer.endObject();
                logger.debug("data_counts: " + dataCount + ", total_counts: " + totalCount);
            } catch (Exception e) {
                logger.error("An error occurred on method: " + "countEntity()", e);
                throw new NIWAException(
                        NIWAResponse.serverError(-1099300864, null).build(), e);
            }
        }
        return this;
    }

    
    /**
     * Computes the size of the page selected by the limit and offset query parameters; limit
     * defaults to the list size and offset to 0.
     */
    private int getDataCount(NIWAResource currentResource, List resultList) {
        if (resultList == null) return 0;
        List<String> limitList = currentResource.getUriInfo().getQueryParameters().get("limit");
        List<String> offsetList = currentResource.getUriInfo().getQueryParameters().get("offset");
        // A non-numeric limit or offset throws NumberFormatException, which countEntity wraps in a
        // NIWAException.
        int limit = limitList != null && limitList.size() > 0 ? Integer.parseInt(limitList.get(0)) : resultList.size();
        int offset = offsetList != null && offsetList.size() > 0 ? Integer.parseInt(offsetList.get(0)) : 0;
        // For a list of 25: limit 10, offset 0 gives 10; limit 10, offset 20 gives 5; offset 30
        // gives 0.
        if (resultList.size() >= limit + offset) {
            return limit;
        } else if (resultList.size() <= offset) {
            return 0;
        } else {
            return resultList.size() - offset;
        }
    }
    
    /**
     * Writes "data": {type: [...]}, where the type name comes from the resource and the elements
     * are streamed into the open array.
     */
    public NIWAResponseBuilder dataEntity(NIWAResource currentResource, List resultList)
            throws NIWAException {
        if (writer != null && (httpStatus.getStatusCode() < 400 || httpStatus.getStatusCode() > 599)) {
            try {
                writer.name(DATA);
                writer.beginObject();
                writer.name(currentResource.getResourceTypeInfoString());
                writer.beginArray();
                NIWAResponseDataEntity niwaResponseDataEntity;
                // The data entity writes each element through the shared writer, between the
                // beginArray and endArray here.
                niwaResponseDataEntity = new NIWAResponseDataEntity(writer);
                niwaResponseDataEntity.add(currentResource, resultList);
                writer.endArray();
                writer.endObject();
            } catch (Exception e) {
                logger.error("An error occurred on method: " + "dataEntity()", e);
                throw new NIWAException(
                        NIWAResponse.serverError(-1099300864, null).build(), e);
            }
        }
        return this;
    }
    
    /**
     * Accepts only NIConfigQueryResult and delegates to the list overload.
     */
    public NIWAResponseBuilder dataEntity(NIWAResource currentResource, NIResult result)
            throws NIWAException {
        if (writer != null && (httpStatus.getStatusCode() < 400 || httpStatus.getStatusCode() > 599)) {
            try {
                if (!(result instanceof NIConfigQueryResult)) {
                    logger.error("Invald NIResult");
                    // Thrown inside the try, so the catch below logs it and throws a new
                    // NIWAException wrapping it.
                    throw new NIWAException(
                            NIWAResponse.serverError(-1099300864, null).build());
                }
                NIConfigQueryResult configResult = (NIConfigQueryResult) result;
                // An unsuccessful result or a null list writes no data key at all.
                if (configResult.isSuccessful() && configResult.getResourceList() != null) {
                    List resultList = configResult.getResourceList();
                    dataEntity(currentResource, resultList);
                }
            } catch (Exception e) {
                logger.error("An error occurred on method: " + "dataEntity()", e);
                throw new NIWAException(
                        NIWAResponse.serverError(-1099300864, null).build(), e);
            }
        }
        return this;
    }

    /**
     * Writes a one-placeholder array and stores the entity's serialized data, which build
     * substitutes for the placeholder in the final text.
     */
    public NIWAResponseBuilder dataEntity(NIWAResource currentResource, NIWAResponseDataEntity niwaResponseDataEntity)
            throws NIWAException {
        if (writer != null && (httpStatus.getStatusCode() < 400 || httpStatus.getStatusCode() > 599)) {
            try {
                writer.name(DATA);
                writer.beginObject();
                writer.name(currentResource.getResourceTypeInfoString());
                writer.beginArray();
                // With a zero data count the array stays empty and no counts are added.
                if(niwaResponseDataEntity.getDataCount() > 0) {
                    writer.value(DATA_ENTITY_PENDING);
                    dataEntityList.add(niwaResponseDataEntity.getData());
                    returnDataCount += niwaResponseDataEntity.getDataCount();
                    totalCount += niwaResponseDataEntity.getTotalCount();
                }
                writer.endArray();
                writer.endObject();
            } catch (Exception e) {
                logger.error("An error occurred on method: " + "dataEntity()", e);
                throw new NIWAException(
                        NIWAResponse.serverError(-1099300864, null).build(), e);
            }
        }
        return this;
    }

    /**
     * Writes the entity as an object under the resource type name, reading each declared field
     * through its getter by reflection.
     */
    public NIWAResponseBuilder entity(NIWAResource currentResource, NIWAJsonEntity jsonEntity) throws NIWAException {
        if (writer != null && (httpStatus.getStatusCode() < 400 || httpStatus.getStatusCode() > 599)) {
            try {
                writer.name(currentResource.getResourceTypeInfoString());
                writer.beginObject();

                Field[] fields = jsonEntity.getClass().getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    String fieldName = field.getName();
                    String methodName;
                    // Only primitive boolean uses the "is" prefix; a Boolean wrapper field still
                    // needs a "get" getter.
                    if (field.getType() == boolean.class) {
                        methodName = "is" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
                    } else {
                        methodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
                    }
                    // Looks only at methods declared on the runtime class itself and needs a
                    // no-argument getter; a missing one throws NoSuchMethodException, which
                    // becomes a NIWAException.
                    Method method = jsonEntity.getClass().getDeclaredMethod(methodName);
                    Object attrValue = method.invoke(jsonEntity);
                    // String concatenation writes every value as a JSON string, so a null value
                    // appears as "null" and numbers appear quoted.
                    writer.name(fieldName).value(attrValue + "");
                }
                writer.endObject();
            } catch (Exception e) {
                logger.error("An error occurred on method: " + "entity()", e);
                throw new NIWAException(
                        NIWAResponse.serverError(-1099300864, null).build(), e);
            }
        }
        return this;
    }

    /**
     * Must be the last call, since it closes the root object and the writer.
     */
    public Response build() {
        ResponseBuilder responseBuilder;
        Response response;
        String responseString = null;
        if (writer != null) {
            try {
                // Closes the root object opened in the constructor; on failure a bare status
                // response is returned without headers.
                writer.endObject();
            } catch (IOException e) {
                logger.error("An error occurred in method, " + "build(): " + e.getMessage(), e);
                response = Response.status(httpStatus).build();
                return response;
            } finally {
                // Closing flushes the OutputStreamWriter's buffer into bos; read without this, the
                // buffer could lack the text still waiting to be flushed.
                try {
                    if (writer != null) {
                        writer.close();
                    }
                } catch (IOException e) {
                    logger.error("An error occurred in method, " + "build(): " + e.getMessage(), e);
                    // A return from finally also replaces any earlier outcome, so a failed close
                    // yields a bare status response without headers.
                    return Response.status(httpStatus).build();
                }
            }
            // replaceFirst swaps only the first occurrence of each placeholder; the quotes are
            // removed together with the token so the counts become JSON numbers.
            responseString = bos.toString()
                    .replaceFirst("\"" +COUNT_DATA_COUNT_PENDING + "\"", String.valueOf(returnDataCount))
                    .replaceFirst("\"" + COUNT_TOTAL_COUNT_PENDING + "\"", String.valueOf(totalCount));
            if(dataEntityList.size() > 0) {
                for(String dataEntity : dataEntityList) {
                    // quoteReplacement keeps any $ or \ in the data literal, and since
                    // placeholders and strings were added in the same order, the i-th placeholder
                    // gets the i-th string.
                    responseString = responseString.replaceFirst("\"" + DATA_ENTITY_PENDING + "\"", Matcher.quoteReplacement(dataEntity));
                }
            }
            responseBuilder = Response.status(httpStatus).entity(responseString);
        } else {
            responseBuilder = Response.status(httpStatus);
        }
        // Headers are added in both branches, including status-only responses.
        Iterator<String> iterator = headerMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = headerMap.get(key);
            responseBuilder.header(key, value);
        }
        response = responseBuilder.build();
        // The body is logged only when at most 16 data items were counted, which keeps large
        // responses out of the debug log.
        if(returnDataCount <=16 && response.getEntity() != null) {
            logger.debug(response.getEntity().toString());
        }
        return response;
    }
}
