/*
 * Builds and loads the schema-bound wrapper objects of this package through the inherited Factory
 * helpers. Each create method passes a simple type name to createDOMElementFromComplexType and
 * casts the result, so that string must match the class it is cast to. loadDocument parses a file
 * with Application as its root type, and ApplicationBean uses it to get the parsed descriptor.
 */
package com.ibm.storage.console.xmlBeans.application;

import com.ibm.etools.xmlschema.beans.Factory;

/**
 *  ApplicationFactory creates and load XML files conforming to the ApplicationType xSDschema type
 */
public class ApplicationFactory extends Factory {

/**
 * ApplicationFactory constructor comment.
 */
public ApplicationFactory() {
	super();
}



/**
 * Makes an element with the given name, typed as Application, the root wrapper that
 * ApplicationBean caches.
 */
public Application createApplication(String elementName) {
	return (Application)createDOMElementFromComplexType("Application", elementName);
}



public ApplicationType createApplicationType(String elementName) {
	return (ApplicationType)createDOMElementFromComplexType("ApplicationType", elementName);
}



public HelpFile createHelpFile(String elementName) {
	return (HelpFile)createDOMElementFromComplexType("HelpFile", elementName);
}



public HelpFiles createHelpFiles(String elementName) {
	return (HelpFiles)createDOMElementFromComplexType("HelpFiles", elementName);
}



public LabelBundle createLabelBundle(String elementName) {
	return (LabelBundle)createDOMElementFromComplexType("LabelBundle", elementName);
}



public LabelBundles createLabelBundles(String elementName) {
	return (LabelBundles)createDOMElementFromComplexType("LabelBundles", elementName);
}



public MessageBundle createMessageBundle(String elementName) {
	return (MessageBundle)createDOMElementFromComplexType("MessageBundle", elementName);
}



public MessageBundles createMessageBundles(String elementName) {
	return (MessageBundles)createDOMElementFromComplexType("MessageBundles", elementName);
}



public PackageBean createPackageBean(String elementName) {
	return (PackageBean)createDOMElementFromComplexType("PackageBean", elementName);
}



public PackagesBean createPackagesBean(String elementName) {
	return (PackagesBean)createDOMElementFromComplexType("PackagesBean", elementName);
}



public PageBean createPageBean(String elementName) {
	return (PageBean)createDOMElementFromComplexType("PageBean", elementName);
}



public PagesBean createPagesBean(String elementName) {
	return (PagesBean)createDOMElementFromComplexType("PagesBean", elementName);
}



/**
 * Unlike the element create methods, this starts a new document whose root element is an
 * Application with the given name.
 */
public Application createRoot(String rootElementname) {
	return (Application)createRootDOMFromComplexType("Application", rootElementname);
}



/**
 * Overloads the inherited two-argument loadDocument and fixes the root type to Application;
 * ApplicationBean passes it the real path of application.xml.
 */
public Application loadDocument(String filename) {
	return (Application)loadDocument("Application", filename);
}
}
