/*
 * Extends the standard SOAP mapping registry with a fallback for serializable classes. The SOAP
 * library asks these four query methods for an element type, serializer, deserializer or Java
 * type. When writing, the two outbound queries ask the standard mappings first, so a type the
 * standard registry already maps keeps its usual encoding. When reading, any element type in the
 * NS_URI_JAVA namespace is claimed before the standard lookup, and its local part is loaded as a
 * class name. One shared JavaObjectSerializer, which has no fields, does both directions.
 */
package com.syrerio.sanmgmt.middleware.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.Writer;

import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.Base64;
import org.apache.soap.encoding.soapenc.SoapEncUtils;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.util.Bean;
import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.Deserializer;
import org.apache.soap.util.xml.NSStack;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.Serializer;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * SOAP type mappings of the middleware, used by the service proxies and by every deployed
 * service: besides the standard SOAP types, any serializable class (a Status, a CIMInstance ...)
 * travels as the base64 form of its Java serialization, typed by its class name.
 */
public class MiddlewareMappingRegistry extends SOAPMappingRegistry {

	/**
	 * Marks an element type as a Java class: the local part is the fully qualified class name, so
	 * a Status is typed as {urn:syrerio-sanmgmt-java}com.syrerio.sanmgmt.middleware.data.Status.
	 */
	public static final String NS_URI_JAVA = "urn:syrerio-sanmgmt-java";

	/**
	 * One instance serves every registry and call; it keeps no fields, so concurrent use needs no
	 * locking.
	 */
	private static final JavaObjectSerializer SERIALIZER = new JavaObjectSerializer();

	protected QName queryElementType_(Class javaType, String encodingStyleURI) {
		QName q = super.queryElementType_(javaType, encodingStyleURI);
		// The fallback applies only when the standard mappings found no type for this class.
		if (q == null && isJavaObject(javaType)) {
			q = new QName(NS_URI_JAVA, javaType.getName());
		}
		return q;
	}

	protected Serializer querySerializer_(Class javaType, String encodingStyleURI) {
		Serializer s = super.querySerializer_(javaType, encodingStyleURI);
		if (s == null && isJavaObject(javaType)) {
			s = SERIALIZER;
		}
		return s;
	}

	protected Deserializer queryDeserializer_(QName elementType, String encodingStyleURI) {
		// Checked before the standard lookup so the java namespace always reaches the base64
		// deserializer, whatever the local part is.
		if (elementType != null && NS_URI_JAVA.equals(elementType.getNamespaceURI())) {
			return SERIALIZER;
		}
		return super.queryDeserializer_(elementType, encodingStyleURI);
	}

	protected Class queryJavaType_(QName elementType, String encodingStyleURI) {
		if (elementType != null && NS_URI_JAVA.equals(elementType.getNamespaceURI())) {
			try {
				// A class this JVM cannot load yields null rather than an exception.
				return Class.forName(elementType.getLocalPart());
			} catch (ClassNotFoundException e) {
				return null;
			}
		}
		return super.queryJavaType_(elementType, encodingStyleURI);
	}

	private static boolean isJavaObject(Class c) {
		// Only assignability is tested, so interfaces that extend Serializable and any array type
		// also qualify.
		return c != null && !c.isPrimitive() && Serializable.class.isAssignableFrom(c);
	}

	static class JavaObjectSerializer implements Serializer, Deserializer {

		public void marshall(String inScopeEncStyle, Class javaType, Object src, Object context, Writer sink,
				NSStack nsStack, XMLJavaMappingRegistry xjmr, SOAPContext ctx) throws IllegalArgumentException, IOException {
			// The scope is pushed before the header is written so the namespace declarations it
			// adds are popped again at the end, for both the null and non-null branches.
			nsStack.pushScope();
			if (src == null) {
				SoapEncUtils.generateNullStructure(inScopeEncStyle, javaType, context, sink, nsStack, xjmr);
			} else {
				SoapEncUtils.generateStructureHeader(inScopeEncStyle, javaType, context, sink, nsStack, xjmr);
				// The whole object graph is serialized into memory, then written as one base64
				// text node; a member that is not serializable makes writeObject throw
				// NotSerializableException, an IOException passed to the caller.
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ObjectOutputStream out = new ObjectOutputStream(bytes);
				out.writeObject(src);
				out.close();
				sink.write(Base64.encode(bytes.toByteArray()));
				// Closes the element that generateStructureHeader opened, named by context.
				sink.write("</" + context + '>');
			}
			nsStack.popScope();
		}

		public Bean unmarshall(String inScopeEncStyle, QName elementType, Node src, XMLJavaMappingRegistry xjmr,
				SOAPContext ctx) throws IllegalArgumentException {
			Element el = (Element)src;
			Class type;
			try {
				// The class is resolved before the nil check, so even a nil element of an unknown
				// type fails with IllegalArgumentException.
				type = Class.forName(elementType.getLocalPart());
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException("Unknown type " + elementType.getLocalPart());
			}
			// A nil element gives a Bean of the declared type with a null value, instead of
			// reading an empty body.
			if (SoapEncUtils.isNull(el)) {
				return new Bean(type, null);
			}
			try {
				// Reverses marshall: the element's character data is the base64 text; any
				// decoding, stream or class failure surfaces as IllegalArgumentException naming
				// the type.
				byte[] data = Base64.decode(DOMUtils.getChildCharacterData(el));
				ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
				return new Bean(type, in.readObject());
			} catch (Exception e) {
				throw new IllegalArgumentException("Cannot read " + type.getName() + ": " + e);
			}
		}
	}
}
