/*
 * Turns lists of query results into the JSON objects of a response's "data" content, one object
 * per item. The public add methods sort each list and read limit and offset from the request query
 * on first use. They then page the list and write each chosen item by walking the property results
 * that the resource's class info yields for it. Nested entities, reference links and self links
 * are written into the same JSON object. Paging state persists between add calls, so several lists
 * are paged as one sequence. Output goes either to an internal buffer joined in dataString or to a
 * writer handed in by the caller.
 */
package com.ibm.storage.ess.api.entity.response;

import com.google.gson.stream.JsonWriter;
import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.NIWAJsonEntity;
import com.ibm.storage.ess.api.entity.NIWAJsonObjectEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl.NIWAPrimaryLink;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl.NIWAResponseLink;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAClassInfo;
import com.ibm.storage.ess.api.helper.NIWAClassInfo.ResourceClassResultInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.api.resources.NIWAResource;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.results.NISampleDataImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.Path;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.Logger;

/**
 * This class is used to build the data entity in NIWA Response body.
 *
 */
public class NIWAResponseDataEntity {

	public static Logger logger = NIWALoggerFactory
			.getLogger(NIWAResponseDataEntity.class);

	/**
	 * Both stay -1 until the first non-empty list reaches preProcess, which fills them from the
	 * query; after that limit stays fixed while offset counts down as lists are consumed.
	 */
	private int offset = -1;
	private int limit = -1;

	/**
	 * dataCount counts objects actually written, capped by limit; totalCount counts every item
	 * received across all lists before paging, so it can exceed dataCount.
	 */
	private int dataCount = 0;
	private int totalCount = 0;

	// A JSON string contains the "data" content.
	private StringBuffer dataString = new StringBuffer();

	private ByteArrayOutputStream bos;

	private JsonWriter writer;
	/**
	 * When true each item is serialized into its own buffer and appended to dataString; when a
	 * writer is supplied, objects go straight to it and dataString stays empty.
	 */
	private boolean isInternalWriter = true;

	public NIWAResponseDataEntity() {
	}
	
	NIWAResponseDataEntity (JsonWriter writer){
		this.writer=writer;
		isInternalWriter=false;
	}

	/**
	 * Items are only joined with commas; no enclosing brackets are added here.
	 */
	public String getData() {
		return dataString.toString();
	}

	public int getDataCount() {
		return dataCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	/**
	 * Returns false and writes nothing when the result is null, unsuccessful or holds no
	 * resources; otherwise the list form does the work.
	 */
	public synchronized boolean add(NIWAResource resource,
			NIConfigQueryResult resArray) throws NIWAException {
		if (resArray != null) {
			if (resArray.isSuccessful() && resArray.getResourceList() != null
					&& resArray.getResourceList().size() > 0) {
				return add(resource, resArray.getResourceList());
        
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public synchronized boolean add(NIWAResource resource,
			List<Object> resourceList) throws NIWAException {

		if (resourceList != null && resourceList.size() > 0) {
			this.totalCount += resourceList.size();

			preProcess(resource, resourceList);

			// remain is a long so that i + remain cannot overflow when limit defaults to
			// Integer.MAX_VALUE. With limit 10 and offset 3, a first list of 5 gives remain 10, i
			// 3 and end 13, so items 3 and 4 are written. A second list of 20 then gets remain 8
			// and i 0, so items 0 to 7 are written and dataCount reaches 10.
			long remain = limit - dataCount;

			// the offset only applies while nothing has been added yet
			int i = (remain == limit ? offset : 0);
			long end = i + remain;

			for (; i < end && i < resourceList.size(); i++) {

				// A null item ends the whole call with false; items already written stay, and
				// offset is not reduced for this list.
				if (!add(resource, resourceList.get(i)))
					return false;
				this.dataCount++;

			}

			// Offset is consumed by each list's full size, so an offset larger than one list
			// carries into the next: offset 7 with a list of 5 writes nothing and leaves offset 2
			// for the following list.
			this.offset -= resourceList.size();
			this.offset = (this.offset < 0 ? 0 : this.offset);
			return true;

		} else {
			return false;
		}
	}

	private boolean add(NIWAResource resource, Object item)
			throws NIWAException {

		if (item == null) {
			return false;
		}

		try {

			if (isInternalWriter) {
				bos = new ByteArrayOutputStream();
				writer = new JsonWriter(new OutputStreamWriter(bos));
			}

			writer.beginObject();

			ResourceClassResultInfo propertyInfo;

			NIWAClassInfo classRef = resource.getClassInfo();

			// The class info belongs to the resource and is shared by all items, so its result
			// cursor is reset here so that each item is walked from its first property.
			classRef.resetGetRCMethodInfo();
			while (classRef.hasNextRCMethodInfo()) {

				propertyInfo = classRef.getNextResult(resource, item);

				// A null primary link drops the property entirely. Otherwise its value goes under
				// the property name when non-null, followed by a "link" object, which is empty
				// when the link path is null.
				if (NIWAPrimaryLink.class == propertyInfo.getPropertyType()) {
					NIWAPrimaryLink primaryLink = (NIWAPrimaryLink) propertyInfo
							.getPropertyValue();
					if (primaryLink != null) {
						if (primaryLink.getValue() != null) {
							writer.name(propertyInfo.getPropertyName());
							writer.value(primaryLink.getValue());
						}

						if (primaryLink.getLink() != null) {
							linkEntity(resource.getUriInfo().getBaseUri()
									.toString(), primaryLink.getLink());
						} else {
							writer.name("link");
							writer.beginObject();
							writer.endObject();
						}
					}

				} else {

					writer.name(propertyInfo.getPropertyName());

					// A resource-ID property is written as text. For NIResource and NISystemEvent
					// items only, it is followed by a self link built from the item's own ID
					// through the resource's path template.
					if (propertyInfo.getPropertyType() == classRef
							.getResrouceIDClass()) {
						writer.value(propertyInfo.getPropertyValueStr().toString());
						if (item instanceof NIResource) {
							linkEntity(resource,
									((NIResource) item).getID());
						} else if (item instanceof NISystemEvent) {
							linkEntity(resource,
									((NISystemEvent) item).getID());
						}
					} else if (NIWAResponseLink.class == propertyInfo
							.getPropertyType()) {
						generateJsonForResponseLink(resource,
								(NIWAResponseLink)propertyInfo.getPropertyValue());
					} else if (NIWAJsonArrayEntity.class == propertyInfo
							.getPropertyType()) {

						// A null value still yields an empty array or object, so the property name
						// already written always gets a value.
						generateJsonForResponseEntity(
								resource,
								(propertyInfo.getPropertyValue() == null) ? new NIWAJsonArrayEntity(0)
										: (NIWAJsonArrayEntity) propertyInfo.getPropertyValueStr());

					} else if (NIWAJsonObjectEntity.class == propertyInfo
							.getPropertyType()) {

						generateJsonForResponseEntity(
								resource,
								(propertyInfo.getPropertyValue() == null) ? new NIWAJsonObjectEntity()
										: (NIWAJsonObjectEntity) propertyInfo.getPropertyValueStr());

					} else {
						writer.value(propertyInfo.getPropertyValueStr().toString());
					}

				}
			}

			writer.endObject();

			if (isInternalWriter) {
				writer.close();
				if (this.dataString.length() > 0) {
					this.dataString.append(",");
				}

				this.dataString.append(bos.toString());
			}

			return true;
		} catch (Exception e) {
			logger.error("An error occurred on method: dataEntity()", e);
			throw new NIWAException(
					NIWAResponse.serverError(-1099300864,
							null).build(), e);
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
					logger.error(e.getMessage(), e);
					bos = null;
				}
			}
		}
	}

	/**
	 * Orders a resource list by a key chosen per item type, compared through the key's compareTo
	 * method found by reflection.
	 */
	public class DataComparator implements Comparator {

		/**
		 * getKey sets this to false on sample data and nothing resets it, so from then on this
		 * comparator orders descending: sample times 5 and 9 put 9 first.
		 */
		private boolean increased = true;

		private Object getKey(Object obj) {
			if (obj instanceof NISCSIHostPort) {
				return new Long(((NISCSIHostPort) obj).getWWPN());
			} else if (obj instanceof NISCSIHost) {
				return ((NISCSIHost) obj).getName();
			} else if (obj instanceof NISystemEvent) {
				return ((NISystemEvent) obj).getID();
			} else if (obj instanceof NISampleDataImpl) {
				// sample data is sorted newest first
				increased = false;
				return new Long(((NISampleDataImpl) obj).getTime());
			} else if (obj instanceof NIResource) {
				return ((NIResource) obj).getID();
			} else
				return obj;
		}

		@Override
		public int compare(Object o1, Object o2) {

			// Items of different classes compare as equal.
			if (o1.getClass() != o2.getClass())
				return 0;

			Object key1, key2;
			key1 = getKey(o1);
			key2 = getKey(o2);

			try {
				Object result;
				if (increased)
					result = key1.getClass()
							.getMethod("compareTo", Object.class)
							.invoke(key1, key2);
				else
					result = key2.getClass()
							.getMethod("compareTo", Object.class)
							.invoke(key2, key1);

				// A non-Integer result, or any failure to find or call compareTo, also yields 0.
				if (result.getClass() == Integer.class) {
					return (Integer) result;
				} else {
					return 0;
				}

			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				return 0;
			}

		}
	}

	private void preProcess(NIWAResource resource, List<Object> resourceList) {

		if (resourceList != null && resourceList.size() > 0) {

			// Sorts the caller's list in place before any paging.
			Collections.sort(resourceList, new DataComparator());
			
		}

		// Query values are read only once. A missing limit means no cap and a missing offset means
		// 0; a non-numeric value makes parseInt throw NumberFormatException out of add.
		if (this.offset == -1 || this.limit == -1) {

			List<String> limitList = resource.getUriInfo()
					.getQueryParameters().get("limit");
			List<String> offsetList = resource.getUriInfo()
					.getQueryParameters().get("offset");

			this.limit = (limitList != null && limitList.size() > 0 ? Integer
					.parseInt(limitList.get(0)) : Integer.MAX_VALUE);
			this.offset = (offsetList != null && offsetList.size() > 0 ? Integer
					.parseInt(offsetList.get(0)) : 0);

		}

	}

	/**
	 * Writes a nested entity recursively: object keys in keySet order, array elements by index.
	 * Nested entities recurse, links go through generateJsonForResponseLink, and anything else is
	 * written via toString; an entity of neither type writes nothing.
	 */
	private void generateJsonForResponseEntity(NIWAResource resource,
			NIWAJsonEntity entity) throws NIWAException {

		try {

			if (entity instanceof NIWAJsonObjectEntity) {
				writer.beginObject();
				NIWAJsonObjectEntity objEntity = (NIWAJsonObjectEntity) entity;

				Object value;
				for (String key : objEntity.keySet()) {
					writer.name(key);
					value = objEntity.get(key);

					if (value instanceof NIWAJsonObjectEntity
							|| value instanceof NIWAJsonArrayEntity) {

						generateJsonForResponseEntity(resource,
								(NIWAJsonEntity) value);

					} else if (value instanceof NIWAResponseLink) {
						generateJsonForResponseLink(resource, (NIWAResponseLink)value);
					} else {
						writer.value(value.toString());
					}

				}

				writer.endObject();

			} else if (entity instanceof NIWAJsonArrayEntity) {

				writer.beginArray();
				NIWAJsonArrayEntity arrayEntity = (NIWAJsonArrayEntity) entity;

				Object value;
				int size = arrayEntity.getSize();
				for (int i = 0; i < size; i++) {
					value = arrayEntity.get(i);

					// Null array elements are skipped, so the written array can be shorter than
					// getSize.
					if (value != null) {
						if (value instanceof NIWAJsonObjectEntity
								|| value instanceof NIWAJsonArrayEntity) {

							generateJsonForResponseEntity(resource,
									(NIWAJsonEntity) value);

						}else if(value instanceof NIWAResponseLink) {
							generateJsonForResponseLink(resource, (NIWAResponseLink)value);
						} 
						else {
							writer.value(value.toString());
						}
					}
				}

				writer.endArray();

			} 
				

		} catch (Exception e) {
			logger.error("An error occurred on method: entity()", e);
			throw new NIWAException(
					NIWAResponse.serverError(-1099300864,
							null).build(), e);
		}

	}

	private void generateJsonForResponseLink(NIWAResource resource, NIWAResponseLink respLink) throws NIWAException {
		try {
			writer.beginObject();
			
			// A null link still yields an empty object.
			if (respLink != null) {
				// The name is "id" when a resource ID is set, else the key if non-empty, else
				// "name".
				if (respLink.getValue() != null) {
					if (respLink.getResId() != null) {
						writer.name("id");
					} else if (respLink.getKey() != null && !("".equals(respLink.getKey()))) {
						writer.name(respLink.getKey());
					} else {
						writer.name("name");
					}
					writer.value(respLink.getValue());
				}
	
				if (respLink.getLink() != null) {
					linkEntity(resource.getUriInfo().getBaseUri()
							.toString(), respLink.getLink());
				} else {
					writer.name("link");
					writer.beginObject();
					writer.endObject();
				} 
			}
			
			writer.endObject();
		}catch (Exception e) {
			logger.error("An error occurred on method: entity()", e);
			throw new NIWAException(
					NIWAResponse.serverError(-1099300864,
							null).build(), e);
		}
	}
	
	/**
	 * put link in writer
	 * 
	 * @param resource
	 * @param ids
	 * @throws NIWAException
	 */
	public void linkEntity(NIWAResource resource, NIResourceID... ids)
			throws NIWAException {
		// Writes nothing when there is no writer.
		if (writer != null) {
			UriInfo uriinfo = resource.getUriInfo();
			if (uriinfo == null) {
				logger.error("UriInfo can not be retrieved from current resource. Maybe no register action before.");
				throw new NIWAException(NIWAResponse.serverError(
						-1099300864, null).build());
			}

			// The template is the class-level @Path value followed by the running method's path.
			String pathString = getPathForNIWAResource(resource.getClass())
					+ resource.getPathForRunningMethod();

			// replace each path template variable with the next id (a variable's regular
			// expression may hold braces of its own, as in {lssId: [0-9A-F]{2}})
			Pattern p = Pattern.compile("\\{[^{}]*(\\{[^{}]*\\}[^{}]*)*\\}");
			Matcher m;
			if (ids != null && ids.length > 0) {
				int i = 0;
				// Each replaceFirst fills the leftmost remaining variable, so matching the new
				// string finds the next one. Template a/{x}/b/{y} with ids P and Q becomes
				// a/P/b/Q; with only P it stops at a/P/b/{y}.
				while ((m = p.matcher(pathString)).find()) {

					if (i < ids.length) {
						pathString = m.replaceFirst(NIWAUtility
								.getResourceIDText(ids[i], false));
						i++;
					} else
						break;
				}

				// If ids outnumber the variables, only the next unused id is appended: template
				// hosts with id X gives hosts/X.
				if (i < ids.length) {
					pathString += "/"
							+ NIWAUtility.getResourceIDText(ids[i], false);
				}

			}

			linkEntity(uriinfo.getBaseUri().toString(), pathString);
		}
	}

	/**
	 * put link in writer
	 * 
	 * @param rootPath
	 * @param path current path
	 * @throws NIWAException 
	 */
	private void linkEntity(String rootPath, String path)
			throws NIWAException {

		if (this.writer != null) {
			try {
				writer.name("link");
				writer.beginObject();
				writer.name("rel").value("self");
				writer.name("href");
				// One trailing slash is stripped from the base URI before "/api/" and the path are
				// added, so a base ending in a slash and path hosts/X give base/api/hosts/X.
				writer.value(rootPath.replaceAll("/$", "") + "/api/" + path);
				writer.endObject();
			} catch (Exception e) {
				logger.error("An error occurred on method: linkEntity()", e);
				throw new NIWAException(
						NIWAResponse.serverError(-1099300864,
								null).build(), e);
			}
		}
	}

	/**
	 * extract defined paths for a resource class
	 * 
	 * @param target
	 *            resource class
	 * @return path or empty string if not found
	 */
	private <T> String getPathForNIWAResource(Class<T> target) {

		// Only the class and its direct superclass are searched. The superclass is visited only
		// when it carries @Path itself, so an annotation further up is not found and "" is
		// returned.
		if (target.isAnnotationPresent(Path.class)) {
			return target.getAnnotation(Path.class).value();
		} else {

			Class<T> superClazz = (Class<T>) target.getSuperclass();
			if (superClazz != null && superClazz.isAnnotationPresent(Path.class)) {
				return getPathForNIWAResource(superClazz);
			}else{
				return "";
			}
		}

	}

}
