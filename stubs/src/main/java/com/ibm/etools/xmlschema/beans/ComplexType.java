/*
 * Stand-in for the XML schema bean runtime: a complex-typed bean reads and writes the child
 * elements and attributes of its element; a simple-typed attribute is stored as its text.
 */
package com.ibm.etools.xmlschema.beans;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ComplexType extends XSDType
{
	public ComplexType()
	{
	}

	private List children(String name)
	{
		List list = new ArrayList();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && localName(n.getNodeName()).equals(localName(name))) {
				list.add(n);
			}
		}
		return list;
	}

	private static String localName(String name)
	{
		return name.substring(name.indexOf(':') + 1);
	}

	/** Puts value at index among the children called name; an index past the end appends. */
	protected void setElementValue(int index, String name, ComplexType value)
	{
		List list = children(name);
		Element e = value.element;
		if (e.getOwnerDocument() != element.getOwnerDocument()) {
			e = (Element) element.getOwnerDocument().importNode(e, true);
			value.bind(e, factory);
		}
		if (index < list.size()) {
			element.replaceChild(e, (Node) list.get(index));
		} else {
			element.appendChild(e);
		}
	}

	protected Object getElementValue(String name, String typeName, int index)
	{
		List list = children(name);
		if (index < 0 || index >= list.size()) {
			return null;
		}
		return factory.wrap(typeName, (Element) list.get(index));
	}

	protected int sizeOfElement(String name)
	{
		return children(name).size();
	}

	protected boolean removeElement(int index, String name)
	{
		List list = children(name);
		if (index < 0 || index >= list.size()) {
			return false;
		}
		element.removeChild((Node) list.get(index));
		return true;
	}

	/** Text of the single child element called name, or null. */
	protected String getElementValue(String name)
	{
		List list = children(name);
		return list.isEmpty() ? null : ((Element) list.get(0)).getTextContent();
	}

	/** Sets the text of the single child element called name, adding it if absent. */
	protected void setElementValue(String name, String value)
	{
		List list = children(name);
		Element e;
		if (list.isEmpty()) {
			e = element.getOwnerDocument().createElement(name);
			element.appendChild(e);
		} else {
			e = (Element) list.get(0);
		}
		e.setTextContent(value);
	}

	protected void setElementValue(String name, ComplexType value)
	{
		setElementValue(0, name, value);
	}

	protected Object getElementValue(String name, String typeName)
	{
		return getElementValue(name, typeName, 0);
	}

	protected boolean removeElement(String name)
	{
		return removeElement(0, name);
	}

	protected void setAttributeValue(String name, String value)
	{
		element.setAttribute(name, value);
	}

	/** Value of the attribute called name, or null. */
	protected String getAttributeValue(String name)
	{
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	protected void setAttributeValue(String name, SimpleType value)
	{
		element.setAttribute(name, value.getElementValue());
	}

	protected Object getAttributeValue(String name, String typeName)
	{
		if (!element.hasAttribute(name)) {
			return null;
		}
		Element holder = element.getOwnerDocument().createElement(name);
		holder.setTextContent(element.getAttribute(name));
		return factory.wrap(typeName, holder);
	}

	protected boolean removeAttribute(String name)
	{
		if (!element.hasAttribute(name)) {
			return false;
		}
		element.removeAttribute(name);
		return true;
	}
}
