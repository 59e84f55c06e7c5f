package com.ibm.storage.console.xmlBeans.application;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Wrapper for PackagesBean Complex Type
 * 
 * This class exposes the java class binding 
 * for an xml element conforming to the xSDschema 
 * complexType shown below:
 * 
**
<complexType name="PackagesBean">
	<sequence>
		<element name="Package" type="PackageBean" minOccurs="1" maxOccurs="unbounded" />
	</sequence>
</complexType>
**
 */
public class PackagesBean extends ComplexType {

	/**
	 * PackagesBean constructor comment.
	 */
	public PackagesBean() {
		super();
	}

	/**
	 * Java bound method for setting the 
	 * Package element.
	 */
	public void setPackage(int index, PackageBean Package) {
		// The element name is "Package", not the class name PackageBean.
		setElementValue(index, "Package", Package);
	}

	/**
	 * Java bound method for getting the 
	 * Package element.
	 */
	public PackageBean getPackage(int index) {
		// Indexes count from 0 to getPackageCount()-1. ApplicationBean.getPackageBean walks them
		// in that order.
		return (PackageBean)getElementValue("Package", "PackageBean", index);
	}

	/**
	 * Java bound method for getting the number of
	 * Package elements.
	 */
	public int getPackageCount() {
		// Counts Package children only.
		return sizeOfElement("Package");
	}


	/**
	 * Java bound method remove a Package
	 * element  at 
	 * a specific index from this complex type.
	 *
	 * @return true if the removal is successful (ie, the attribute existed previously),
	 * 		   and false if the attribute could not be found.
	 */
	public boolean removePackage(int index) {
		// The schema needs at least one Package, so removing the last leaves a nonconforming
		// document.
		return removeElement(index, "Package");
	}
}
