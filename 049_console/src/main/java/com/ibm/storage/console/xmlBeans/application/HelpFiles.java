package com.ibm.storage.console.xmlBeans.application;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Wrapper for HelpFiles Complex Type
 * 
 * This class exposes the java class binding 
 * for an xml element conforming to the xSDschema 
 * complexType shown below:
 * 
**
<complexType name="HelpFiles">
	<sequence>
		<element name="help_file" type="normalizedString" minOccurs="1" maxOccurs="unbounded" />
	</sequence>
</complexType>
**
 */
public class HelpFiles extends ComplexType {

	/**
	 * HelpFiles constructor comment.
	 */
	public HelpFiles() {
		super();
	}

	/**
	 * Java bound method for setting the 
	 * help_file element (normalizedString).
	 */
	public void setHelp_file(int index, HelpFile help_file) {
		// Indexes count from 0 to getHelp_fileCount()-1, as the PackagesBean loop in
		// ApplicationBean does.
		setElementValue(index, "help_file", help_file);
	}

	/**
	 * Java bound method for getting the 
	 * help_file element (normalizedString).
	 */
	public HelpFile getHelp_file(int index) {
		// Wraps the indexed help_file element as HelpFile.
		return (HelpFile)getElementValue("help_file", "HelpFile", index);
	}

	/**
	 * Java bound method for getting the number of
	 * help_file element (normalizedString) 
	 * elements.
	 */
	public int getHelp_fileCount() {
		return sizeOfElement("help_file");
	}


	/**
	 * Java bound method remove a help_file
	 * element (normalizedString) at 
	 * a specific index from this complex type.
	 *
	 * @return true if the removal is successful (ie, the attribute existed previously),
	 * 		   and false if the attribute could not be found.
	 */
	public boolean removeHelp_file(int index) {
		// The schema needs at least one help_file, so removing the last leaves a nonconforming
		// document.
		return removeElement(index, "help_file");
	}
}
