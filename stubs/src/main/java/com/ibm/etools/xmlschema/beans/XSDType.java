/*
 * Stand-in for the XML schema bean runtime that generated schema beans extend: a bean is a view
 * over one DOM element, and the factory that made or loaded it names the package of the bean
 * classes.
 */
package com.ibm.etools.xmlschema.beans;

import org.w3c.dom.Element;

abstract class XSDType
{
	Element element;
	Factory factory;

	void bind(Element element, Factory factory)
	{
		this.element = element;
		this.factory = factory;
	}
}
