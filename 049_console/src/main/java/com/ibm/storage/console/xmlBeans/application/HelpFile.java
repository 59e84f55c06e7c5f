package com.ibm.storage.console.xmlBeans.application;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Wrapper for the help_file element of HelpFiles: a help file (its name) and the id it is looked
 * up by.
 *
 * <complexType name="HelpFile">
 *   <attribute name="id" type="string" use="required" />
 *   <attribute name="name" type="string" use="required" />
 * </complexType>
 */
public class HelpFile extends ComplexType {

	public HelpFile() {
		super();
	}

	public String getID() {
		return (String) getAttributeValue("id");
	}

	public String getName() {
		return (String) getAttributeValue("name");
	}
}
