/*
 * Builds a storage facility list document from this package's XML bean classes, saves it, then
 * loads it back and prints its leaf values. createNewInstance configures a factory, creates the
 * root and builds the tree top-down through paired create and init helpers. The result is one
 * storage facility at index 0, holding one image (with one feature key and an image number) and an
 * mtms value. loadExistingInstance reads the file with a new factory and walks the same fixed
 * index-0 path with the print helpers. The create helpers use the factory field, so they work only
 * after createNewInstance has set it.
 */
package com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean;

public class Sample
{
 
	storageFacilityList iStorageFacilityList;
	storageFacilityListFactory iStorageFacilityListFactory;
	/**
	 * Writes a file and then reads the same file, so the load sees the document the save has just
	 * written.
	 */
	public static void main (String[] args)
	{
		Sample sample = new Sample ();
		sample.createNewInstance("C:/MEGAMOUTH/wsappdev511/worspace/xmlBeans/LICKEYS/lmcSample.xml");
	    sample.loadExistingInstance("C:/MEGAMOUTH/wsappdev511/worspace/xmlBeans/LICKEYS/lmcSample.xml");
	}
	/**
	 * The factory settings are applied before createRoot, and the whole tree is built before save
	 * is called.
	 */
	void createNewInstance(String filename){
	    iStorageFacilityListFactory = new storageFacilityListFactory();
	    iStorageFacilityListFactory.setPackageName("lmc");
	    iStorageFacilityListFactory.setXSDFileName("lmc.xsd");
	    iStorageFacilityListFactory.setNamespaceURI("http://www.ibm.com");
	    iStorageFacilityListFactory.setEncoding("UTF8");
	    iStorageFacilityListFactory.setEncodingTag("UTF-8");
	    iStorageFacilityList = iStorageFacilityListFactory.createRoot("lmc:storage-facility-list");
	    createstorageFacilityList();
	    iStorageFacilityListFactory.save(filename);
	}
	/**
	 * Each create helper gets an element of the given name from the factory, then fills its
	 * children through the matching init helper, so one call builds the whole subtree.
	 */
	StorageFacility createStorageFacility(String name) {
	    StorageFacility iStorageFacility = iStorageFacilityListFactory.createStorageFacility(name);
	    return initStorageFacility(iStorageFacility);
	}
	StorageFacility_Image createStorageFacility_Image(String name) {
	    StorageFacility_Image iStorageFacility_Image = iStorageFacilityListFactory.createStorageFacility_Image(name);
	    return initStorageFacility_Image(iStorageFacility_Image);
	}
	featureKeyComplex createfeatureKeyComplex(String name) {
	    featureKeyComplex iFeatureKeyComplex = iStorageFacilityListFactory.createfeatureKeyComplex(name);
	    return initfeatureKeyComplex(iFeatureKeyComplex);
	}
	/**
	 * Leaf helpers set fixed literal text; only the feature type gets the value 10.
	 */
	featureKeySimple createfeatureKeySimple(String name){
	    featureKeySimple iFeatureKeySimple = iStorageFacilityListFactory.createfeatureKeySimple(name);
	    iFeatureKeySimple.updateElementValue("featureKeySimple");
	    return iFeatureKeySimple;
	}
	featureType createfeatureType(String name){
	    featureType iFeatureType = iStorageFacilityListFactory.createfeatureType(name);
	    iFeatureType.updateElementValue("10");
	    return iFeatureType;
	}
	imageNumber createimageNumber(String name){
	    imageNumber iImageNumber = iStorageFacilityListFactory.createimageNumber(name);
	    iImageNumber.updateElementValue("imageNumber");
	    return iImageNumber;
	}
	mtms createmtms(String name){
	    mtms iMtms = iStorageFacilityListFactory.createmtms(name);
	    iMtms.updateElementValue("mtms");
	    return iMtms;
	}
	void createstorageFacilityList(){
	   // Only index 0 is filled, and the print path also reads only index 0.
	   iStorageFacilityList.setStorageFacility(0, createStorageFacility("storage-facility"));
	}
	StorageFacility initStorageFacility(StorageFacility iStorageFacility){
	   iStorageFacility.setStorageFacilityImage(0, createStorageFacility_Image("storage-facility-image"));
	   iStorageFacility.setMtms(createmtms("mtms"));
	   return iStorageFacility;
	}
	StorageFacility_Image initStorageFacility_Image(StorageFacility_Image iStorageFacility_Image){
	   iStorageFacility_Image.setFeatureKey(0, createfeatureKeyComplex("feature-key"));
	   iStorageFacility_Image.setImageNumber(createimageNumber("imageNumber"));
	   return iStorageFacility_Image;
	}
	featureKeyComplex initfeatureKeyComplex(featureKeyComplex iFeatureKeyComplex){
	   iFeatureKeyComplex.setType(createfeatureType("type"));
	   iFeatureKeyComplex.setKey(createfeatureKeySimple("key"));
	   return iFeatureKeyComplex;
	}
	/**
	 * Only the package name is set on this new factory before loading. The XSD, namespace and
	 * encoding settings used for writing are not applied here.
	 */
	void loadExistingInstance(String filename){
	    iStorageFacilityListFactory = new storageFacilityListFactory();
	    iStorageFacilityListFactory.setPackageName("lmc");
	    iStorageFacilityList = iStorageFacilityListFactory.loadDocument(filename);
	    printstorageFacilityList();
	}
	/**
	 * Prints the image values before mtms. For the document that createNewInstance writes, the
	 * output lines are 10, featureKeySimple, imageNumber and mtms, in that order.
	 */
	void printStorageFacility(StorageFacility iStorageFacility){
		printStorageFacility_Image(iStorageFacility.getStorageFacilityImage(0));
		printmtms(iStorageFacility.getMtms());
	}
	void printStorageFacility_Image(StorageFacility_Image iStorageFacility_Image){
		printfeatureKeyComplex(iStorageFacility_Image.getFeatureKey(0));
		printimageNumber(iStorageFacility_Image.getImageNumber());
	}
	void printfeatureKeyComplex(featureKeyComplex iFeatureKeyComplex){
		printfeatureType(iFeatureKeyComplex.getType());
		printfeatureKeySimple(iFeatureKeyComplex.getKey());
	}
	void printfeatureKeySimple(featureKeySimple iFeatureKeySimple){
		System.out.println(iFeatureKeySimple.getElementValue());
	}
	void printfeatureType(featureType iFeatureType){
		System.out.println(iFeatureType.getElementValue());
	}
	void printimageNumber(imageNumber iImageNumber){
		System.out.println(iImageNumber.getElementValue());
	}
	void printmtms(mtms iMtms){
		System.out.println(iMtms.getElementValue());
	}
	void printstorageFacilityList(){
		printStorageFacility(iStorageFacilityList.getStorageFacility(0));
	}
}
