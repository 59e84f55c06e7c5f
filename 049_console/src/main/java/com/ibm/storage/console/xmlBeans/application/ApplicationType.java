package com.ibm.storage.console.xmlBeans.application;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Wrapper for ApplicationType Complex Type
 * 
 * This class exposes the java class binding 
 * for an xml element conforming to the xSDschema 
 * complexType shown below:
 * 
**
<complexType name="ApplicationType">
	<sequence>
		<element name="console_type" type="string"/>
		<element name="packages">
			<complexType content="unspecified">
				<sequence>
					<element name="Package">
						<complexType content="unspecified">
							<sequence>
								<element name="help_bundle_name" type="string" minOccurs="1" />
								<element name="label_bundles">
									<complexType content="unspecified">
										<sequence>
											<element name="label_bundle">
												<complexType content="unspecified">
													<attribute name="name" type="string" use="required" />
													<attribute name="prefix" type="string" use="required" />
												</complexType>
											</element>
										</sequence>
									</complexType>
								</element>
								<element name="message_bundles">
									<complexType content="unspecified">
										<sequence>
											<element name="message_bundle">
												<complexType content="unspecified">
													<attribute name="name" type="string" use="required" />
													<attribute name="prefix" type="string" use="required" />
												</complexType>
											</element>
										</sequence>
									</complexType>
								</element>
							</sequence>
							<attribute name="name" type="string" use="required" />
						</complexType>
					</element>
				</sequence>
			</complexType>
		</element>
		<element name="pages">
			<complexType content="unspecified">
				<sequence>
					<element name="page" type="normalizedString" />
				</sequence>
			</complexType>
		</element>
	</sequence>
	<attribute name="name" type="string" use="required" />
</complexType>
**
 */
public class ApplicationType extends ComplexType {

	/**
	 * ApplicationType constructor comment.
	 */
	public ApplicationType() {
		super();
	}

	/**
	 * Java bound method for setting the 
	 * console_type element (string).
	 */
	public void setConsole_type(String console_type) {
		// Read back through ApplicationBean.getConsoleType.
		setElementValue("console_type", console_type);
	}

	/**
	 * Java bound method for getting the 
	 * console_type element (string).
	 */
	public String getConsole_type() {
		// The single-argument lookup returns simple content, cast to String.
		return (String)getElementValue("console_type");
	}

	/**
	 * Java bound method for setting the 
	 * name attribute for this complex type.
	 */
	public void setName(String name) {
		// name is an attribute, not a child element like console_type.
		// ApplicationBean.getApplicationName reads it.
		setAttributeValue("name", name);
	}

	/**
	 * Java bound method for getting the 
	 * name attribute for this complex type.
	 */
	public String getName() {
		return (String) getAttributeValue("name");
	}

	/**
	 * Java bound method for setting the 
	 * packages element (A complex type).
	 */
	public void setPackages(PackagesBean packages) {
		setElementValue("packages", packages);
	}

	/**
	 * Java bound method for getting the 
	 * packages element (A complex type).
	 */
	public PackagesBean getPackages() {
		// The second argument names the binding class used to wrap the "packages" child.
		// ApplicationBean.getPackageBean reads it without a null check.
		return (PackagesBean)getElementValue("packages", "PackagesBean");
	}

	/**
	 * Java bound method for setting the 
	 * pages element (A complex type).
	 */
	public void setPages(PagesBean pages) {
		setElementValue("pages", pages);
	}

	/**
	 * Java bound method for getting the 
	 * pages element (A complex type).
	 */
	public PagesBean getPages() {
		// Wraps the "pages" child as PagesBean. ApplicationBean.getPageBean reads it without a
		// null check.
		return (PagesBean)getElementValue("pages", "PagesBean");
	}

	/**
	 * Java bound method remove the
	 * console_type element from this complex type.
	 *
	 * @return true if the removal is successful (ie, the attribute existed previously),
	 * 		   and false if the attribute could not be found.
	 */
	public boolean removeConsole_type() {
		// console_type, name, packages and pages are all required by the schema above, so removing
		// any one leaves a document that schema rejects.
		return removeElement("console_type");
	}

	/**
	 * Java bound method remove the
	 * name attribute from this complex type.
	 *
	 * @return true if the removal is successful (ie, the attribute existed previously),
	 * 		   and false if the attribute could not be found.
	 */
	public boolean removeName() {
		return removeAttribute("name");
	}

	/**
	 * Java bound method remove the
	 * packages element from this complex type.
	 *
	 * @return true if the removal is successful (ie, the attribute existed previously),
	 * 		   and false if the attribute could not be found.
	 */
	public boolean removePackages() {
		return removeElement("packages");
	}

	/**
	 * Java bound method remove the
	 * pages element from this complex type.
	 *
	 * @return true if the removal is successful (ie, the attribute existed previously),
	 * 		   and false if the attribute could not be found.
	 */
	public boolean removePages() {
		return removeElement("pages");
	}
}
