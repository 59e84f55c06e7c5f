package com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean;

import com.ibm.etools.xmlschema.beans.Factory;

/**
 * Each type name passed to the base factory must equal the class its result is cast to, or the
 * cast fails.
 */
public class storageFacilityListFactory extends Factory {
  /**
   * This method should be used when creating a factory for a new XML document.
   * 
   * @param rootElementname
   *            is the name of the root element in the new document.
   */
  public storageFacilityList createRoot(String rootElementname) {
    // Creates the document root; the other create methods only make elements for it.
    return (storageFacilityList) createRootDOMFromComplexType(
        "storageFacilityList", rootElementname);
  }

  public StorageFacility createStorageFacility(String elementName) {
    return (StorageFacility) createDOMElementFromComplexType(
        "StorageFacility", elementName);
  }

  public StorageFacility_Image createStorageFacility_Image(String elementName) {
    return (StorageFacility_Image) createDOMElementFromComplexType(
        "StorageFacility_Image", elementName);
  }

  public featureKeyComplex createfeatureKeyComplex(String elementName) {
    return (featureKeyComplex) createDOMElementFromComplexType(
        "featureKeyComplex", elementName);
  }

  public featureKeySimple createfeatureKeySimple(String elementName) {
    return (featureKeySimple) createDOMElementFromSimpleType("featureKeySimple",
        elementName);
  }

  public featureType createfeatureType(String elementName) {
    return (featureType) createDOMElementFromSimpleType("featureType",
        elementName);
  }

  public imageNumber createimageNumber(String elementName) {
    return (imageNumber) createDOMElementFromSimpleType("imageNumber",
        elementName);
  }

  public mtms createmtms(String elementName) {
    return (mtms) createDOMElementFromSimpleType("mtms", elementName);
  }

  /**
   * Makes a list element, not the document root.
   */
  public storageFacilityList createstorageFacilityList(String elementName) {
    return (storageFacilityList) createDOMElementFromComplexType(
        "storageFacilityList", elementName);
  }

  /**
   * This method should be used when opening an existing XML document to use as
   * the temporary instance.
   * 
   * @param filename
   *            is the name of the existing document to open.
   */
  public storageFacilityList loadDocument(String filename) {
    // Passes the root type name so the loaded root can be cast to storageFacilityList.
    return (storageFacilityList) loadDocument("storageFacilityList", filename);
  }

}
