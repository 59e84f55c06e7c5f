/*
 * Loads a fixed settings file into typed options once, at construction, and exposes them through
 * getters. The constructor reads keys in a fixed order inside one try block whose catch ignores
 * everything. The first missing or malformed entry therefore stops parsing: options read before it
 * keep their parsed values, and the rest keep their field defaults. isMGM derives a mode from the
 * three intermediate-site options. Each of the three vectors holds at most one string, taken
 * verbatim from the file.
 */
package com.ibm.hsg.sra.config;

import com.ibm.hsg.sra.common.Constant;
import com.ibm.hsg.sra.util.StringUtil;

import java.io.FileReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

/**
 * read sra.settings file and keep the parameters found there
 */
public class ParamQuery {

	//Parameters correspond to the parameters in sra.settings file
	private static final String SRA_isPreConfig_QUERY="Preconfigured";
	private static final String SRA_isSEMode_QUERY="SEVMode";
	private static final String SRA_isBackupTargetVolume_QUERY="BackupTargetVolume";
	private static final String SRA_testRecoveryPoolId_QUERY="TestExtPoolId";
	private static final String SRA_recoveryPoolId_QUERY="BackupExtPoolId";
	private static final String SRA_supportType_QUERY="SupportType";
	private static final String SRA_volumeType_QUERY="VolumeType";
	private static final String SRA_isRemoveGMFlashCopy_QUERY="RemoveGMFlashCopy";
	private static final String SRA_isTPCR_QUERY="TPCR";
	private static final String SRA_storageCommandTimeOutSecs_QUERY="StorageCommandTimeOutSecs";
	private static final String SRA_intermediateSiteIp_QUERY="intermediateSiteIp";
	private static final String SRA_interUserName_QUERY="intermediateSiteUserName";
	private static final String SRA_interPassword_QUERY="intermediateSitePassword";
	/**
	 * The three list keys each yield at most one element; the whole value, commas included,
	 * becomes that element.
	 */
	private static final String SRA_PEER_ARRAY_QUERY="PeerArrays";
	private static final String SRA_SUBS_QUERY="Subs";
	private static final String SRA_PEER_SUBS_QUERY="PeerSubs";
	
	// The default value
	private boolean isPreConfig = false;
	/**
	 * The constructor sets neither this nor isPreConfigSEMode, so both getters return true.
	 */
	private boolean isSEMode = true;
	private boolean isBackupTargetVolume = false;
	private boolean isPreConfigSEMode=true;
	
	/**
	 * Once the file loads, a missing key replaces these "" defaults with null, e.g. with
	 * TestExtPoolId absent but later keys present, getTestRecoveryPoolId returns null.
	 */
	private String testRecoveryPoolId ="";
	private String recoveryPoolId ="";
	private int supportType = Constant.SRA_SUPPORT_ALL;  //default all
	private int volumeType = Constant.SRA_VOLUME_STD;		//default STD
	private boolean isRemoveGMFlashCopy = true;	//default true
	private boolean isTPCR = false;	//default false
	private int storageCommandTimeOutSecs = 0;
	private String intermediateSiteIp = "";
	/**
	 * With these null, isMGM returns false until all three site options are read.
	 */
	private String interUserName = null;
	private String interPassword = null;
	
	private Vector<String> localSubStorages = new Vector<String>();
	private Vector<String> peerSubStorages = new Vector<String>();
	private Vector<String> peerArrays = new Vector<String>();
	
  public ParamQuery()
  {
	  try{
		Properties prop = new Properties();
		Reader r = new FileReader("/srm/sra/conf/IBMDS8KSRA/sra.settings");
		
		prop.load(r);		
	    r.close();
    
	   	// Boolean.valueOf yields false for null or any text other than "true" in any case, so a
	   	// missing boolean key never stops parsing.
	   	isPreConfig = Boolean.valueOf(prop.getProperty(SRA_isPreConfig_QUERY));
	   	
	   // Integer.parseInt throws on a missing or non-numeric value, which skips every later key,
	   // e.g. a bad SupportType leaves VolumeType through PeerSubs at their defaults. Values are
	   // not checked against the Constant codes.
	   supportType = Integer.parseInt(prop.getProperty(SRA_supportType_QUERY));
	   volumeType = Integer.parseInt(prop.getProperty(SRA_volumeType_QUERY));
	   isBackupTargetVolume= Boolean.valueOf(prop.getProperty(SRA_isBackupTargetVolume_QUERY));
	   testRecoveryPoolId =prop.getProperty(SRA_testRecoveryPoolId_QUERY);
	   recoveryPoolId =prop.getProperty(SRA_recoveryPoolId_QUERY);
	   isRemoveGMFlashCopy=Boolean.valueOf(prop.getProperty(SRA_isRemoveGMFlashCopy_QUERY));
	   isTPCR=Boolean.valueOf(prop.getProperty(SRA_isTPCR_QUERY));
	   // Failing here leaves the intermediate-site options and all three vectors at their
	   // defaults.
	   storageCommandTimeOutSecs = Integer.parseInt(prop.getProperty(SRA_storageCommandTimeOutSecs_QUERY));
	   intermediateSiteIp = prop.getProperty(SRA_intermediateSiteIp_QUERY);
	   interUserName = prop.getProperty(SRA_interUserName_QUERY);
	   interPassword = prop.getProperty(SRA_interPassword_QUERY);
	   
	   String peerArraysStr = prop.getProperty(SRA_PEER_ARRAY_QUERY);
	   // A missing PeerArrays key throws here, so all three vectors stay empty, as they also do
	   // whenever loading failed earlier.
	   if (peerArraysStr.length() == 0) {
		   peerArrays = new Vector<String>();
	   }
	   else {   
		   // Makes a single element, e.g. "A,B" becomes ["A,B"].
		   peerArrays = new Vector<String>(Arrays.asList(peerArraysStr));
	   }
	   
	   String localSubStoragesStr = prop.getProperty(SRA_SUBS_QUERY);
	   // A missing Subs throws here, so peerArrays keeps its parsed value while both sub-storage
	   // vectors stay empty.
	   if (localSubStoragesStr.length() == 0) {
	     localSubStorages = new Vector<String>();
	   }
	   else {
	     localSubStorages = new Vector<String>(Arrays.asList(localSubStoragesStr));
	   }
	   
	   String peerSubStoragesStr = prop.getProperty(SRA_PEER_SUBS_QUERY);
	   if (peerSubStoragesStr.length() == 0) {
	     peerSubStorages = new Vector<String>();
	   }
	   else {
	     peerSubStorages = new Vector<String>(Arrays.asList(peerSubStoragesStr));
	   }
	  }
	  catch(Exception e)
	  {
	  }
  }
  
  public boolean isPreConfig()
  {
    return isPreConfig;
  }
  
  public boolean isPreConfigSEMode()
  {
    return isPreConfigSEMode;
  }
  
  public boolean isSEMode()
  {
    return isSEMode;
  }  
  
  public int getSupportType()
  {
    return supportType;
  } 

  public int getVolumeType()
  {
    return volumeType;
  } 
  
  public boolean isBackupTargetVolume() {
	    return isBackupTargetVolume;
	  }
  public String getTestRecoveryPoolId()
  {
    return testRecoveryPoolId;
  } 
  public String getRecoveryPoolId()
  {
    return recoveryPoolId;
  } 
  
  public boolean isRemoveGMFlashCopy()
  {
    return isRemoveGMFlashCopy;
  }
  
  public boolean isTPCR() 
  {
	  return isTPCR;
  }
  
  public int getStorageCommandTimeOutSecs()
  {
	  return storageCommandTimeOutSecs;
  }
  
  public String getIntermediateSiteIp() {
	  return intermediateSiteIp;
  }
  
  public String getInterUserName() {
	  return interUserName;
  }

  public String getInterPassword() {
	  return interPassword;
  }
  
  /**
   * True only when StringUtil.isEmpty reports none of the site address, user name or password as
   * empty.
   */
  public boolean isMGM() {
	  boolean isMGM = true;
	  if (StringUtil.isEmpty(intermediateSiteIp) || StringUtil.isEmpty(interUserName) || StringUtil.isEmpty(interPassword)) {
		  isMGM = false;
	  }
	  
	  return isMGM;
  }
  /**
   * Returns the field itself, so a caller's changes to the vector change this object's state; the
   * same holds for the two getters below.
   */
  public Vector<String> getLocalSubStorages() {
      return localSubStorages;
    }
  
  public Vector<String> getPeerSubStorages() {
      return peerSubStorages;
    }
  
  public Vector<String> getPeerArrays() {
      return peerArrays;
    }
}
