/*
 * Holds the values for one apply-storage-image operation: source image, target images, storage
 * facility unit, services handle, services info and target authentication. Each value has a plain
 * setter and getter that do no checking. Null is accepted and returned as given.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

public class ApplyStorageImageBean {
	private NIESSID srcImage;
	private Comparable[] tgtImage;
	private NIStorageFacilityID essUnit;
	private NIServices services;
	private NIServicesInfo info;
	private NIAuthenticationInfo tgtAuth;
	private EssDomainID domain; 
	
	public void setEssUnit(NIStorageFacilityID unit){
		this.essUnit = unit;
	}
	
	public NIStorageFacilityID getEssUnit(){
		return this.essUnit;
	}
	
	public void setNIServices(NIServices niServices){
		this.services = niServices;
	}
	
	public NIServices getNIServices(){
		return this.services;
	}
	
	public void setServicesInfo(NIServicesInfo niInfo){
		this.info = niInfo;
	}
	
	public NIServicesInfo getServicesInfo(){
		return this.info;
	}
	
	public void setSrcImage(NIESSID image){
		this.srcImage = image;
	}
	
	public NIESSID getSrcImage(){
		return this.srcImage;
	}
	
	public void setTgtAuth(NIAuthenticationInfo authenticationInfo){
		this.tgtAuth = authenticationInfo;
	}

	public NIAuthenticationInfo getTgtAuth(){
		return this.tgtAuth;
	}
	
	/**
	 * Keeps the caller's array reference rather than a copy, so later changes to that array show
	 * through getTgtImages.
	 */
	public void setTgtImages(Comparable[] images){
		this.tgtImage = images;
	}
	
	public Comparable[] getTgtImages(){
		return this.tgtImage;
	}
	
}
