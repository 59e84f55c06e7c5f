/*
 * Builds an in-memory map of request schemas from an XML definition file. The file is first
 * checked against an XSD, then parsed into DOM. Each non-hidden RESOURCE becomes a resource schema
 * keyed by its CLASS attribute. Each resource holds per-METHOD request schemas made of ELEMENT and
 * ELEMENTARRAY entries with type, radix, optional and hidden flags, and either an enumeration or
 * integer bounds. Loading happens once; getRequestSchema only reads the shared map, and both
 * methods lock on the class.
 */
package com.ibm.storage.ess.api.helper;

import com.ibm.storage.ess.api.entity.request.schema.NIWARequestElementArraySchema;
import com.ibm.storage.ess.api.entity.request.schema.NIWARequestElementSchema;
import com.ibm.storage.ess.api.entity.request.schema.NIWARequestSchema;
import com.ibm.storage.ess.api.entity.request.schema.NIWAResourceSchema;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class NIWARequestSchemaLoader {
	private static final Logger logger = NIWALoggerFactory
			.getLogger(NIWARequestSchemaLoader.class);
	/**
	 * Maps a resource CLASS to its schema. It stays null until a load succeeds and is reset to
	 * null if a load fails.
	 */
	private static Map<String, NIWAResourceSchema> requestSchemaMap;

	/**
	 * Returns null when nothing is loaded, when the resource tag is unknown, or when the resource
	 * has no schema for the method.
	 */
	public synchronized static NIWARequestSchema getRequestSchema(String resourceTag,
			String method) {
		NIWARequestSchema requestSchema = null;
		if (requestSchemaMap != null) {
			NIWAResourceSchema resourceSchema = requestSchemaMap
					.get(resourceTag);
			if (resourceSchema != null) {
				requestSchema = resourceSchema.getRequestSchema(method);
			}
		}
		return requestSchema;
	}

	/**
	 * Does nothing after the first successful load, so a different file cannot replace an existing
	 * map without resetting it.
	 */
	public synchronized static void loadRequestSchema(String xmlPath,
			String schemaPath) throws Exception {
		if (requestSchemaMap == null) {
			requestSchemaMap = new HashMap<String, NIWAResourceSchema>();
			// The XML is validated against the schema here; if the check fails, an exception is
			// thrown.
			try {

				// If the xml file does not pass the validation check, an
				// exception will be thrown here.
				validateXML(xmlPath, schemaPath);

				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();

				factory.setNamespaceAware(true);
				factory.setValidating(true);

				// Do not resolve external entities
				factory.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				// Disabling external parameter entities, together with general entities, keeps the
				// parser from fetching outside content.
				factory.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);

				// These two attributes make the parser validate against the XSD at schemaPath
				// during parsing, on top of the earlier validator pass.
				factory.setAttribute(
						"http://java.sun.com/xml/jaxp/properties/schemaLanguage",
						"http://www.w3.org/2001/XMLSchema");

				factory.setAttribute(
						"http://java.sun.com/xml/jaxp/properties/schemaSource",
						new File(schemaPath));

				DocumentBuilder builder = factory.newDocumentBuilder();
				Document document = builder.parse(new File(xmlPath));
				Element rootElement = document.getDocumentElement();

				// getElementsByTagName matches RESOURCE elements at any depth below the root, not
				// only direct children.
				NodeList resourceNodeList = rootElement
						.getElementsByTagName("RESOURCE");
				for (int i = 0; i < resourceNodeList.getLength(); i++) {
					Element resourceElement = (Element) resourceNodeList
							.item(i);
					// No need to consider it if this resource is hidden
					if (isHidden(resourceElement)) {
						continue;
					}

					// If two resources share a CLASS, the later one replaces the earlier one in
					// the map.
					String tag = resourceElement.getAttribute("CLASS");

					// Process the request section
					NodeList requestNodeList = resourceElement
							.getElementsByTagName("REQUEST");

					// This is null when the resource has no REQUEST element.
					List<NIWARequestSchema> requestSchemaList = parseRequestSchema(requestNodeList);

					NIWAResourceSchema resourceSchema = new NIWAResourceSchema(
							tag, requestSchemaList);
					requestSchemaMap.put(tag, resourceSchema);

				}

			} catch (Exception e) {
				// Clearing the map lets a later call retry the whole load instead of keeping a
				// half-filled map.
				requestSchemaMap = null;
				logger.error(e.getMessage(), e);
				throw e;
			}
		}
	}

	/**
	 * Validates the whole file against the XSD and throws SAXException on the first violation. An
	 * empty ACCESS_EXTERNAL_DTD blocks loading of external DTDs.
	 */
	private static void validateXML(String xmlPath, String schemaPath)
			throws SAXException, IOException {
		SchemaFactory factory = SchemaFactory
				.newInstance("http://www.w3.org/2001/XMLSchema");

		Schema schema = factory.newSchema(new File(schemaPath));

		Validator validator = schema.newValidator();
		// Do not load external DTDs
		validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
		StreamSource source = new StreamSource(xmlPath);
		validator.validate(source);
	}

	/**
	 * DOM getAttribute returns an empty string for a missing attribute, so an absent HIDDEN means
	 * not hidden. parseBoolean accepts "true" in any case and treats any other value as false.
	 */
	private static boolean isHidden(Element element) {
		String hidden = element.getAttribute("HIDDEN");
		if (hidden == null || hidden.length() == 0) {
			hidden = "false";
		}

		return Boolean.parseBoolean(hidden);
	}

	/**
	 * Skips hidden requests. Returns null, not an empty list, when no REQUEST nodes are given.
	 */
	private static List<NIWARequestSchema> parseRequestSchema(
			NodeList requestNodeList) throws NIWAException {

		List<NIWARequestSchema> requestSchemaList = null;
		if (requestNodeList != null && requestNodeList.getLength() > 0) {
			requestSchemaList = new ArrayList<>();
			for (int i = 0; i < requestNodeList.getLength(); i++) {
				Element requestElement = (Element) requestNodeList.item(i);

				if (isHidden(requestElement)) {
					continue;
				}

				String method = requestElement.getAttribute("METHOD");

				// getChildNodes gives only direct children, so ELEMENT entries nested inside an
				// ELEMENTARRAY are not collected again at request level.
				NodeList elements = requestElement.getChildNodes();

				List<NIWARequestElementSchema> elementsList = parseRequestElementSchema(elements);

				List<NIWARequestElementArraySchema> elementarrayList = parseRequestElementArraySchema(elements);

				NIWARequestSchema requestSchema = new NIWARequestSchema(method,
						elementsList, elementarrayList);

				requestSchemaList.add(requestSchema);
			}

		}

		return requestSchemaList;
	}

	private static List<NIWARequestElementArraySchema> parseRequestElementArraySchema(
			NodeList elements) throws NIWAException {
		List<NIWARequestElementArraySchema> elementsList = new ArrayList<>();
		if (elements != null && elements.getLength() > 0) {
			for (int i = 0; i < elements.getLength(); i++) {
				String tagName = elements.item(i).getNodeName();
				if ("ELEMENTARRAY".equals(tagName)) {
					// The cast holds because parseElementSchema builds an array schema whenever
					// isArray is true.
					NIWARequestElementArraySchema elementSchema = (NIWARequestElementArraySchema) parseElementSchema(
							(Element) elements.item(i), true);
					if (!elementSchema.isHidden()) {
						// Eliminate restriction before being returned
						elementSchema.remoldRestriction();
						// Hidden arrays are dropped. Kept arrays have their restriction removed
						// through remoldRestriction before they are returned.
						elementsList.add(elementSchema);
					}
				}

			}
		}
		return elementsList;
	}

	/**
	 * Collects the non-hidden direct ELEMENT children. Text and comment nodes are skipped by the
	 * name check.
	 */
	private static List<NIWARequestElementSchema> parseRequestElementSchema(
			NodeList elements) throws NIWAException {
		List<NIWARequestElementSchema> elementsList = new ArrayList<>();
		if (elements != null && elements.getLength() > 0) {
			for (int i = 0; i < elements.getLength(); i++) {
				String tagName = elements.item(i).getNodeName();
				if ("ELEMENT".equals(tagName)) {
					NIWARequestElementSchema elementSchema = parseElementSchema(
							(Element) elements.item(i), false);
					if (!elementSchema.isHidden()) {
						elementsList.add(elementSchema);
					}
				}

			}
		}
		return elementsList;
	}

	/**
	 * Reads the element's attributes and turns them into a schema. Missing OPTIONAL defaults to
	 * true, missing HIDDEN and PLAINTEXTALLOWED default to false, and the name is lower-cased. A
	 * RESTRICTION child becomes either an enumeration list or integer bounds.
	 */
	private static NIWARequestElementSchema parseElementSchema(
			Element element, boolean isArray) throws NIWAException {

		String name = element.getAttribute("NAME");
		String optional = element.getAttribute("OPTIONAL");
		String plainTextContent = element.getAttribute("PLAINTEXTALLOWED");
		String hidden = element.getAttribute("HIDDEN");
		String typePlain = element.getAttribute("TYPE");
		int type = convertType(typePlain);

		// Integer.parseInt throws NumberFormatException when RADIX is empty, and that exception
		// ends the whole load.
		int radix = Integer.parseInt(element.getAttribute("RADIX"));

		// Only direct RESTRICTION children are considered, and only the first one is read.
		NodeList restrictionNodes = getChildElementsByTagName(element,
				"RESTRICTION");

		NIWARequestElementSchema returnSchema = null;

		if (restrictionNodes != null && restrictionNodes.getLength() > 0) {

			// 2: boolean type
			if (type == 2) {
				throw new NIWAException(
						"RESTRICTION can not be used under any boolean type element.");
			}
			// ENUMERATION entries take precedence; min and max bounds are read only when there are
			// none.
			NodeList enumerationNodes = ((Element) restrictionNodes.item(0))
					.getElementsByTagName("ENUMERATION");
			if (enumerationNodes != null && enumerationNodes.getLength() > 0) {
				List<Object> enumerationList = new ArrayList<Object>();
				for (int i = 0; i < enumerationNodes.getLength(); i++) {
					String val = ((Element) enumerationNodes.item(i))
							.getAttribute("VALUE");
					// Pre-convert the enumeration values to the element type.
					switch (type) {
					case 1: // int
						enumerationList.add(new BigInteger(val));
						break;
					case 0: // string
						enumerationList.add(val);
						break;
					case 3: // decimal
						enumerationList.add(new BigDecimal(val));
						break;
					default:
						break;
					}

				}

				// An array's member schema comes from its own direct ELEMENT children.
				if (isArray) {
					List<NIWARequestElementSchema> children = parseRequestElementSchema(element
							.getChildNodes());
					returnSchema = new NIWARequestElementArraySchema(
							name.toLowerCase(), type, radix,
							optional != null && optional.length() != 0 ? Boolean
									.parseBoolean(optional) : true,
							hidden != null && hidden.length() != 0 ? Boolean
									.parseBoolean(hidden) : false,
							enumerationList,
							plainTextContent != null
									&& plainTextContent.length() != 0 ? Boolean
									.parseBoolean(plainTextContent) : false,
							children);
				} else {
					returnSchema = new NIWARequestElementSchema(
							name.toLowerCase(), type, radix,
							optional != null && optional.length() != 0 ? Boolean
									.parseBoolean(optional) : true,
							hidden != null && hidden.length() != 0 ? Boolean
									.parseBoolean(hidden) : false,
							enumerationList);
				}
			} else {

				// 1: int type
				if (type != 1) {
					throw new NIWAException(
							"The type of the element, '"
									+ name
									+ "' must be int if you specify the RESTRICTION with MIN/MAX INCLUSIVE/EXCLUSIVE");
				}

				// Bound codes are 1 for inclusive minimum, 2 for exclusive minimum, 3 for
				// inclusive maximum and 4 for exclusive maximum. For example, MININCLUSIVE 1 with
				// MAXEXCLUSIVE 10 gives minType 1, minValue 1, maxType 4, maxValue 10.
				BigInteger minValue = null;
				int minType = 0; // 0: no lower bound

				NodeList minInclusiveNodes = ((Element) restrictionNodes
						.item(0)).getElementsByTagName("MININCLUSIVE");
				if (minInclusiveNodes != null
						&& minInclusiveNodes.getLength() > 0) {
					// When both inclusive and exclusive minimums are present, the inclusive one
					// wins; the maximum works the same way.
					Element minInclusive = (Element) minInclusiveNodes.item(0);
					minValue = new BigInteger(minInclusive
							.getAttribute("VALUE"));

					minType = 1;
				} else {
					NodeList minExclusiveNodes = ((Element) restrictionNodes
							.item(0)).getElementsByTagName("MINEXCLUSIVE");
					if (minExclusiveNodes != null
							&& minExclusiveNodes.getLength() > 0) {
						Element minExclusive = (Element) minExclusiveNodes
								.item(0);
						minValue = new BigInteger(minExclusive
								.getAttribute("VALUE"));

						minType = 2;
					}
				}

				BigInteger maxValue = null;
				int maxType = 0; // 0: no upper bound

				NodeList maxInclusiveNodes = ((Element) restrictionNodes
						.item(0)).getElementsByTagName("MAXINCLUSIVE");
				if (maxInclusiveNodes != null
						&& maxInclusiveNodes.getLength() > 0) {
					Element maxInclusive = (Element) maxInclusiveNodes.item(0);
					maxValue = new BigInteger(maxInclusive
							.getAttribute("VALUE"));

					maxType = 3;
				} else {
					NodeList maxExclusiveNodes = ((Element) restrictionNodes
							.item(0)).getElementsByTagName("MAXEXCLUSIVE");
					if (maxExclusiveNodes != null
							&& maxExclusiveNodes.getLength() > 0) {
						Element maxExclusive = (Element) maxExclusiveNodes
								.item(0);
						maxValue = new BigInteger(maxExclusive
								.getAttribute("VALUE"));

						maxType = 4;
					}
				}

				// A RESTRICTION with neither enumeration nor any bound is rejected.
				if (minValue == null && maxValue == null) {
					throw new NIWAException(
							"You must specify at least one MIN/MAX INCLUSIVE/EXCLUSIVE under RESTRICTION");
				}

				if (isArray) {
					List<NIWARequestElementSchema> children = parseRequestElementSchema(element
							.getChildNodes());
					returnSchema = new NIWARequestElementArraySchema(
							name.toLowerCase(), type, radix,
							optional != null && optional.length() != 0 ? Boolean
									.parseBoolean(optional) : true,
							hidden != null && hidden.length() != 0 ? Boolean
									.parseBoolean(hidden) : false,
							minValue, minType, maxValue, maxType,
							plainTextContent != null
									&& plainTextContent.length() != 0 ? Boolean
									.parseBoolean(plainTextContent) : false,
							children);
				} else {
					returnSchema = new NIWARequestElementSchema(
							name.toLowerCase(), type, radix,
							optional != null && optional.length() != 0 ? Boolean
									.parseBoolean(optional) : true,
							hidden != null && hidden.length() != 0 ? Boolean
									.parseBoolean(hidden) : false,
							minValue, minType, maxValue, maxType);
				}
			}
		} else {
			// With no restriction, the schema carries only the basic attributes.
			if (isArray) {
				List<NIWARequestElementSchema> children = parseRequestElementSchema(element
						.getChildNodes());
				returnSchema = new NIWARequestElementArraySchema(
						name.toLowerCase(), type, radix,
						optional != null && optional.length() != 0 ? Boolean
								.parseBoolean(optional) : true, hidden != null
								&& hidden.length() != 0 ? Boolean
								.parseBoolean(hidden) : false,
						plainTextContent != null && plainTextContent.length() != 0 ? Boolean
								.parseBoolean(plainTextContent) : false,
						children);
			} else {
				returnSchema = new NIWARequestElementSchema(
						name.toLowerCase(), type, radix,
						optional != null && optional.length() != 0 ? Boolean
								.parseBoolean(optional) : true, hidden != null
								&& hidden.length() != 0 ? Boolean
								.parseBoolean(hidden) : false);
			}
		}
		return returnSchema;
	}

	/**
	 * Unlike Element.getElementsByTagName, this matches direct children only. The returned list
	 * answers null for any index outside its range.
	 */
	private static NodeList getChildElementsByTagName(Element parent,
			String tagName) {
		final List<Node> found = new ArrayList<>();
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (tagName.equals(children.item(i).getNodeName())) {
				found.add(children.item(i));
			}
		}
		return new NodeList() {
			@Override
			public Node item(int index) {
				return index >= 0 && index < found.size() ? found.get(index)
						: null;
			}

			@Override
			public int getLength() {
				return found.size();
			}
		};
	}

	// Type codes: 0 string, 1 int, 2 boolean, 3 decimal
	private static int convertType(String type) throws NIWAException {
		// Matching ignores case; any other value, including an empty TYPE, maps to 0, the string
		// type.
		int newType;
		if ("int".equalsIgnoreCase(type)) {
			newType = 1;
		} else if ("boolean".equalsIgnoreCase(type)) {
			newType = 2;
		} else if ("decimal".equalsIgnoreCase(type)) {
			newType = 3;
		} else {
			newType = 0;
		}
		return newType;
	}
}
