package com.ibm.storage.ess.ni.application.results;

/**
* The interface used to return the result of a query LicenseFeatureKeys operation.
* @ibm-api
*/
public interface NIQueryLICFeatureKeysResult extends NIResult
{
	/**
	* Returns the machine signature. 
	* 
	* @ibm-api
	*/
	public String getMachineSignature();
	
	/**
	* Returns a list of feature key descriptors.
	* A NIQueryLICFeatureKeysResult.NONE_AVAILABLE status will be indicated when 
	* the util returns an emtpy list. 
	* 
	* @ibm-api
	*/
	public NILICFeatureKeyDescriptor[] getLICFeatureKeyDescriptors();
	
	/**
	* Indicates that no license file is installed, which is a normal case.
	* 
	* @ibm-api
	*/
	public boolean noLICFileExists();
}
