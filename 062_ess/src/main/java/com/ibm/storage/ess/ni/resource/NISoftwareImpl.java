/*
 * Holds one software bundle record for a storage unit, keyed by an ESS ID and an HMC number, with
 * optional version and status and an optional certificate. loadCertificate reads a certificate
 * file fully into memory and keeps its bytes and a cleaned file name, which getCertificate and
 * getCertificateName then return. Both stay null until a load with a non-blank path succeeds.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NISoftware;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * This class holds the image of software (bundle).
 *
 */
public class NISoftwareImpl extends NIResourceImpl implements NISoftware
{

  private NIESSID id;
  private String type;
  private String version;
  private int status;
  private int hmcNum;
  private byte[] cert;
  private String certName;
 
  private static final long serialVersionUID = 1L;

  /**
   * NISoftwareImpl constructor
   * @param id
   * @param type
   * @param version
   * @param status
   * @param hmcNum
   */
  public NISoftwareImpl(NIESSID id, String type, String version, int status, int hmcNum)
  {
    this.id = id;
    this.type = type;
    this.version = version;
    this.status = status;
    this.hmcNum = hmcNum;
  }
  
  /**
   * NISoftwareImpl constructor
   * @param id
   * @param type
   * @param hmcNum
   */
  public NISoftwareImpl(NIESSID id, String type, int hmcNum) 
  {
    this.id = id;
    // With this constructor version stays null and status stays 0.
    this.type = type;
    this.hmcNum = hmcNum;
  }
  
  /**
   * Get bundle ESS name
   */
  public NIESSID getID()
  {
    return this.id;
  }

  /**
   * Returns software (bundle) type
   */
  public String getType()
  {
    return this.type;
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.storage.ess.ni.application.resource.NISoftware#getVersion()
   */
  public String getVersion()
  {
    return this.version;
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.storage.ess.ni.application.resource.NISoftware#getStatus()
   */
  public int getStatus()
  {
    return this.status;
  }

/** 
 * Returns the HMC number to which this bundle resource is bound.
 */
  public int getHMCNumber()
  {
    return this.hmcNum;
  }
  
  public void loadCertificate(String file) throws IOException
  {
    byte[] inBytes = null;
    FileInputStream fis = null;
    // A null or blank path clears any earlier certificate and name instead of reading a file.
    if(file == null || file.trim().isEmpty()) {
      this.cert = null;
      this.certName = null;
    }
    else {
      try
      {
        File f = new File(file);
        // File.length returns 0 for a missing file; the FileInputStream constructor then throws
        // FileNotFoundException, which propagates to the caller.
        long fileLength = f.length();
        
        fis = new FileInputStream(f);
        // The length only sizes the initial buffer, which grows as needed; a length above
        // Integer.MAX_VALUE can wrap to a negative int, and a negative capacity makes this
        // constructor throw IllegalArgumentException.
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) fileLength);
        byte[] buf = new byte[8192];
        int n;
        while((n = fis.read(buf)) != -1) {
          bos.write(buf, 0, n);
        }
        inBytes = bos.toByteArray();
        // Both fields are set only after the whole file is read, so a read failure keeps the
        // earlier certificate; the name loses outer spaces and turns inner ones into underscores,
        // so " my cert.pem" becomes "my_cert.pem".
        this.certName = f.getName().trim().replaceAll(" ", "_");
        this.cert = inBytes;
      }
      finally
      {
        try
        {
          // Close errors are swallowed, so they cannot mask an IOException from the read or undo a
          // completed load.
          if(fis != null) fis.close();
        }
        catch(Exception e)
        {
          //ignore
        }
      }
    }
  }
  
  public byte[] getCertificate() {
    return this.cert;
  }
  
  public String getCertificateName() {
    return this.certName;
  }
  
  public String toString() {
    // Leaves out the ID and the certificate.
    StringBuffer sBuffer = new StringBuffer("NISoftwareImpl[ ");
    sBuffer.append("type: " + this.type).append(", ");
    sBuffer.append("version: " + this.version).append(", ");
    sBuffer.append("status: " + this.status).append(", ");
    sBuffer.append("hmcNum: " + this.hmcNum).append(", ");
    sBuffer.append(" ]");
    return sBuffer.toString();
  }

}
