/*
 * Carries the serializable fields of one reference record: type, url, vpd, ipaddress, collection
 * progress, profile data, code level and a namespace, each with a getter and setter. Unlike most
 * sibling entries it exposes no dmPrimaryKey accessor; its only key field is the Dmcimom foreign
 * key.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMReferenceBeanCacheEntry_b1af4a76
	extends java.io.Serializable {

  public String getType();

  public void setType(java.lang.String value);

  public String getUrl();

  public void setUrl(java.lang.String value);

  public String getVpd();

  public void setVpd(java.lang.String value);

  public String getIpaddress();

  public void setIpaddress(java.lang.String value);

  public boolean getCollectionComplete();

  public void setCollectionComplete(boolean value);

  /**
   * Kept as a short, so its values must fit between -32768 and 32767.
   */
  public short getExtCollectionStatus();

  public void setExtCollectionStatus(short value);

  public String getProfile();

  public void setProfile(java.lang.String value);

  public String getSubprofile();

  public void setSubprofile(java.lang.String value);

  public String getSmisVersion();

  public void setSmisVersion(java.lang.String value);

  public String getCodeLevel();

  public void setCodeLevel(java.lang.String value);

  public String getManufacturer();

  public void setManufacturer(java.lang.String value);

  public String getModel();

  public void setModel(java.lang.String value);

  public String getNamespace();

  public void setNamespace(java.lang.String value);

  /**
   * Links the reference to its Dmcimom; the setter-less getDmcimomKey follows.
   */
  public String getDmcimom_dmPrimaryKey();

  public void setDmcimom_dmPrimaryKey(java.lang.String newDmcimom_dmPrimaryKey);

  java.lang.String getDmcimomKey();

}
