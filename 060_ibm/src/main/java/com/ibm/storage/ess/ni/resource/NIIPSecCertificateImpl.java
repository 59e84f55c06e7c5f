/*
 * Represents an IPSec certificate by name, a has-key flag and an HMC number, with name and HMC
 * changes reported by name to the inherited addChangedMethod. Equality and ordering both go
 * through compareTo, which orders by certificate name and then by HMC number.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIIPSecCertificate;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NIIPSecCertificateImpl extends NIResourceImpl implements NIIPSecCertificate {
  
  private static final long serialVersionUID = 1L;
  private String  certificateName;
  private boolean hasKey;
  private int     hmc;

  public NIIPSecCertificateImpl(String certificateName, boolean hasKey, int hmc){
    this.certificateName = certificateName;
    this.hasKey = hasKey;
    this.hmc = hmc;
  }

  // set methods
  public void setCertificateName(String certificateName){
    addChangedMethod("setCertificateName");
    this.certificateName = certificateName;
  }

  // get methods
  public String getCertificateName(){
    return certificateName;
  }
  
  public boolean hasKey(){
    return hasKey;
  }
  
  public void setHMC(int hmc){
    addChangedMethod("setHMC");
    this.hmc = hmc;
  }
  
  public int getHMC(){
    return hmc;
  }
  
  public NIResourceID getID() {
    // No resource ID is kept for a certificate; callers get null.
    return null;
  }

  // diagnostics methods
  public String toString(){
    StringBuffer buffer = new StringBuffer("NIIPSecCertificateImpl[ ");
    buffer.append("certificateName = " + certificateName + ", ");
    buffer.append("hasKey = " + hasKey + ", ");
    buffer.append("hmc = " + hmc + " ]");
    return buffer.toString();
  }
  
  public boolean equals(Object obj){
    return (compareTo(obj) == 0);
  }
  
  public int compareTo(Object o){
    int result = -1;
    // A null or non-matching object gives -1, so equals is false for it; when names tie, the HMC
    // difference decides, e.g. 2 against 5 gives -3.
    if ((o != null) && (getClass().isInstance(o))){
      result = getCertificateName().compareTo(((NIIPSecCertificate)o).getCertificateName());
      if (result == 0){
        result = getHMC() - ((NIIPSecCertificate)o).getHMC();
      }
    }
    return result;
  }
  
  public int hashCode(){
    // Hashing only the name stays consistent with equals, since equal certificates have equal
    // names.
    return certificateName.hashCode();
  }

}
