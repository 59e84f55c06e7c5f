/*
 * Stand-in for the XML schema bean runtime: a simple-typed bean holds the text of its element.
 */
package com.ibm.etools.xmlschema.beans;

public class SimpleType extends XSDType
{
	public SimpleType()
	{
	}

	public void updateElementValue(String value)
	{
		element.setTextContent(value);
	}

	public String getElementValue()
	{
		return element.getTextContent();
	}
}
