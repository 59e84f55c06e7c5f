package com.ibm.gem.logic.setting.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.storage.ess.ni.application.resource.NIEGCertDetails;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class CertificateBean extends JSONAble
{
  private static final long serialVersionUID = 1L;
  
  @JSONSerializable
  private int version;
  @JSONSerializable
  private String serialNumber;
  @JSONSerializable
  private String issuer;
  @JSONSerializable
  private String notValidAfter;
  @JSONSerializable
  private String notValidBefore;
  @JSONSerializable
  private String subjectName;
  @JSONSerializable
  private String subjectAltNames;
  @JSONSerializable
  private EncryptionGroup.EncryptionGroupCertType certType;
  @JSONSerializable
  private String pemFormat;
  /**
   * Starts as an empty list so addRetrievedFrom works without setup; setRetrievedFrom can replace
   * it with another list or with null.
   */
  @JSONSerializable
  private List<String> retrievedFrom = new ArrayList<>();

  /**
   * Copies only version, serial, issuer, subject and the two validity dates, so subjectAltNames,
   * pemFormat and certType stay null. The serial is the decimal form of the certificate's
   * BigInteger.
   */
  public CertificateBean(X509Certificate x509Certificate)
  {
    version = x509Certificate.getVersion();
    serialNumber = String.valueOf(x509Certificate.getSerialNumber());
    issuer = x509Certificate.getIssuerDN().toString();
    notValidAfter = SystemEvent.toDojoDate(x509Certificate.getNotAfter().getTime(), "full");
    notValidBefore = SystemEvent.toDojoDate(x509Certificate.getNotBefore().getTime(), "full");
    subjectName = x509Certificate.getSubjectDN().toString();
  }
  
  /**
   * Copies the same fields as the X509 constructor, plus the subject alternative names as one
   * string and the PEM text from getCertKey. certType still stays null until setCertType is
   * called.
   */
  public CertificateBean(NIEGCertDetails niEGCertDetails)
  {
    version = niEGCertDetails.getVersionNumber();
    serialNumber = niEGCertDetails.getSerialNumber();
    issuer = niEGCertDetails.getIssuer();
    notValidAfter = SystemEvent.toDojoDate(niEGCertDetails.getCertNotValidAfter().getTimeInMillis(), "full");
    notValidBefore = SystemEvent.toDojoDate(niEGCertDetails.getCertNotValidBefore().getTimeInMillis(), "full");
    subjectName = niEGCertDetails.getSubject();
    subjectAltNames = niEGCertDetails.getSubjectAlternativeNamesStr();
    pemFormat = niEGCertDetails.getCertKey();
  }

  public int getVersion()
  {
    return version;
  }

  public void setVersion(int version)
  {
    this.version = version;
  }

  public String getSerialNumber()
  {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber)
  {
    this.serialNumber = serialNumber;
  }

  public String getIssuer()
  {
    return issuer;
  }

  public void setIssuer(String issuer)
  {
    this.issuer = issuer;
  }

  public String getNotValidAfter()
  {
    return notValidAfter;
  }

  public void setNotValidAfter(String notValidAfter)
  {
    this.notValidAfter = notValidAfter;
  }

  public String getNotValidBefore()
  {
    return notValidBefore;
  }

  public void setNotValidBefore(String notValidBefore)
  {
    this.notValidBefore = notValidBefore;
  }

  public String getSubjectName()
  {
    return subjectName;
  }

  public void setSubjectName(String subjectName)
  {
    this.subjectName = subjectName;
  }

  public String getSubjectAltNames()
  {
    return subjectAltNames;
  }

  public void setSubjectAltNames(String subjectAltNames)
  {
    this.subjectAltNames = subjectAltNames;
  }

  public EncryptionGroup.EncryptionGroupCertType getCertType()
  {
    return certType;
  }

  /**
   * Takes the NI type string rather than the enum and converts it through
   * getEncryptionGroupCertTypeEnum, so the stored value is whatever that lookup returns for the
   * string.
   */
  public void setCertType(String niCertType)
  {
    this.certType = EncryptionGroup.EncryptionGroupCertType.getEncryptionGroupCertTypeEnum(niCertType);
  }

  public String getPemFormat()
  {
    return pemFormat;
  }

  public void setPemFormat(String pemFormat)
  {
    this.pemFormat = pemFormat;
  }

  /**
   * Returns the bean's own list, so changes made through the returned reference change this bean.
   */
  public List<String> getRetrievedFrom()
  {
    return retrievedFrom;
  }

  public void addRetrievedFrom(String retrievedFrom)
  {
    this.retrievedFrom.add(retrievedFrom);
  }

  public void setRetrievedFrom(List<String> retrievedFrom)
  {
    this.retrievedFrom = retrievedFrom;
  }

  @Override
  public String toString()
  {
    String retrieved = null;
    // retrievedFrom is printed only when it has at least two entries. ["a"] prints nothing for it,
    // while ["a", "b"] appends ", retrievedFrom=a, b". A null list is also skipped.
    if(retrievedFrom != null && retrievedFrom.size() > 1)
    {
      retrieved = String.join(", ", retrievedFrom);
    }
    
    return "CertificateBean [version=" + version + ", serialNumber=" + serialNumber + ", issuer=" + issuer + ", notValidAfter=" + notValidAfter + 
        ", notValidBefore=" + notValidBefore + ", subjectName=" + subjectName + ", subjectAltNames="+ subjectAltNames + ", certType=" + certType + 
        ", pemFormat=" + pemFormat + (retrieved != null ? ", retrievedFrom=" + retrieved : "") + "]";
  }
}
