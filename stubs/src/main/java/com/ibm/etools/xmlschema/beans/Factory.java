/*
 * Stand-in for the XML schema bean runtime's factory: it makes a new DOM document (or parses an
 * existing file), hands out beans of the generated classes in the package it is given, and
 * saves the document.
 */
package com.ibm.etools.xmlschema.beans;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Factory
{
	private String packageName;
	private String xsdFileName;
	private String namespaceURI;
	private String encoding = "UTF-8";
	private Document document;

	public Factory()
	{
	}

	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}

	public void setXSDFileName(String xsdFileName)
	{
		this.xsdFileName = xsdFileName;
	}

	public void setNamespaceURI(String namespaceURI)
	{
		this.namespaceURI = namespaceURI;
	}

	public void setEncoding(String encoding)
	{
	}

	public void setEncodingTag(String encodingTag)
	{
		this.encoding = encodingTag;
	}

	private static DocumentBuilder builder() throws Exception
	{
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder();
	}

	/**
	 * Bean of class packageName.typeName over element; a package name that holds no such class
	 * (a schema prefix) falls back to the package of the generated factory.
	 */
	Object wrap(String typeName, Element element)
	{
		String name = packageName == null || packageName.length() == 0 ? typeName : packageName + "." + typeName;
		Class type;
		try {
			type = Class.forName(name);
		} catch (ClassNotFoundException e) {
			type = null;
		}
		if (type == null) {
			// schema type names may start in lower case where the bean class does not
			String own = getClass().getPackage().getName() + ".";
			String upper = Character.toUpperCase(typeName.charAt(0)) + typeName.substring(1);
			String[] names = { own + typeName, own + upper };
			for (int i = 0; i < names.length && type == null; i++) {
				try {
					type = Class.forName(names[i]);
					name = names[i];
				} catch (ClassNotFoundException e) {
				}
			}
			if (type == null) {
				throw new IllegalStateException("no schema bean class " + name);
			}
		}
		try {
			XSDType bean = (XSDType) type.getDeclaredConstructor().newInstance();
			bean.bind(element, this);
			return bean;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot make schema bean " + name, e);
		}
	}

	private Document document()
	{
		if (document == null) {
			try {
				document = builder().newDocument();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return document;
	}

	protected Object createRootDOMFromComplexType(String typeName, String rootElementName)
	{
		Document doc = document();
		Element root = namespaceURI != null && rootElementName.indexOf(':') > 0
			? doc.createElementNS(namespaceURI, rootElementName)
			: doc.createElement(rootElementName);
		if (namespaceURI != null && xsdFileName != null) {
			root.setAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "xsi:schemaLocation",
				namespaceURI + " " + xsdFileName);
		}
		doc.appendChild(root);
		return wrap(typeName, root);
	}

	protected Object createDOMElementFromComplexType(String typeName, String elementName)
	{
		return wrap(typeName, document().createElement(elementName));
	}

	protected Object createDOMElementFromSimpleType(String typeName, String elementName)
	{
		return wrap(typeName, document().createElement(elementName));
	}

	/** Parses filename and returns its root element as a bean of typeName, or null if it cannot be read. */
	protected Object loadDocument(String typeName, String filename)
	{
		try {
			document = builder().parse(new File(filename));
		} catch (Exception e) {
			return null;
		}
		return wrap(typeName, document.getDocumentElement());
	}

	public void save(String filename)
	{
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, encoding);
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(document()), new StreamResult(new File(filename)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
