/*
 * Holds a CA certificate, a machine certificate and a private key, each kept as the raw bytes of a
 * file plus that file's name, together with an HMC number fixed at construction. Each setter
 * either reads the whole named file or, for a null or blank location, clears its pair. In both
 * cases it passes its own constant to addChangedMethod. getID always returns null.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NICertificatePackage;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class NICertificatePackageImpl extends NIResourceImpl implements NICertificatePackage
{
  private static final long	serialVersionUID	   = 0x01;
  
  private byte[ ]			CACert;
  private String            CACertName;
  private byte[ ] 			machineCert;
  private String            machineCertName;
  private byte[ ]			privateKey;
  private String            privateKeyFileName;
  private int				HMC;

  public static final String NO_CERTIFICATE              = "";
  
  /**
   * The names the three setters pass to addChangedMethod, one per certificate or key slot.
   */
  public static final String SET_CA_CERTIFICATE			= "setCACertificate";
  public static final String SET_MACHINE_CERTIFICATE	= "setMachineCertificate";
  public static final String SET_PRIVATE_KEY			= "setPrivateKey";
  
  public NICertificatePackageImpl( int HMC )
  {
	  this.HMC = HMC;	
  }
    
  public NIResourceID getID()
  {
    // No identifier is kept for this resource; callers always receive null.
    return null;
  }
  
  public String getCACertName( )
  {
    return CACertName;  
  }
  
  public void setCACert( String certLocation ) throws IOException
  {
	// NO_CERTIFICATE is empty and the location is trimmed first, so null, "" and whitespace-only
	// paths all take the clearing branch.
	if( certLocation!=null && !( certLocation.trim().equalsIgnoreCase( NO_CERTIFICATE ) ) )
	{
		byte[] inBytes = null;
		FileInputStream fis = null;
		try
		{
		 File cert = new File( certLocation );
		 long size = cert.length();
		 fis = new FileInputStream( cert );
		 // The buffer is sized from File.length() cast to int, and readFully throws EOFException
		 // if the file yields fewer bytes; any exception from opening or reading leaves name and
		 // bytes untouched and skips addChangedMethod.
		 inBytes = new byte[(int)size];
		 new DataInputStream( fis ).readFully( inBytes );
		 // Spaces become underscores after trimming, so a file named "ca cert.pem" is stored as
		 // "ca_cert.pem".
		 CACertName = cert.getName().trim().replaceAll(" ", "_");
		 CACert = inBytes;
		 addChangedMethod( SET_CA_CERTIFICATE );
		}
		finally	
		{
			try
			{
				if( fis != null)
					fis.close();
			}
			catch (Exception e)
			{
				// close failures are ignored
			}
		}
	 }
	 else
	 {
		 CACert = null;
		 CACertName = null;
		 addChangedMethod( SET_CA_CERTIFICATE );
	 }
  }
  
  public byte[ ] getCACert()
  {
    return CACert;  
  }

  public String getMachineCertName( )
  {
    return machineCertName;  
  }
  
  public void setMachineCert( String certLocation ) throws IOException
  {
	// Same steps as setCACert, filling machineCert and machineCertName.
	if( certLocation!=null && !( certLocation.trim().equalsIgnoreCase( NO_CERTIFICATE ) ) )
	{
		byte[] inBytes = null;
		FileInputStream fis = null;
		try
		{
		  File cert = new File( certLocation );
		  long size = cert.length();
		  fis = new FileInputStream( cert );
		  inBytes = new byte[(int)size];
		  new DataInputStream( fis ).readFully( inBytes );
		  machineCertName = cert.getName().trim().replaceAll(" ", "_");
		  machineCert = inBytes;
		  addChangedMethod( SET_MACHINE_CERTIFICATE );
		}
		finally
		{
			try
			{
				if( fis != null)
					fis.close();
			}
			catch (Exception e)
			{
				// close failures are ignored
			}
		}
	 }
	 else
	 {
		 machineCert = null;
		 machineCertName = null;
		 addChangedMethod( SET_MACHINE_CERTIFICATE );
	 }		 
  }
  
  public byte[ ] getMachineCert()
  {
    return machineCert;  
  }
  
  public String getPrivateKeyFileName( )
  {
    return privateKeyFileName;  
  }
  
  public void setPrivateKey( String keyLocation ) throws IOException
  {
	// Same steps as setCACert, filling privateKey and privateKeyFileName; NO_CERTIFICATE is reused
	// as the blank marker.
	if( keyLocation!=null && !( keyLocation.trim().equalsIgnoreCase( NO_CERTIFICATE ) ) )
	{
		byte[] inBytes = null;
		FileInputStream fis = null;
		try
		{
		  File cert = new File( keyLocation );
		  long size = cert.length();
		  fis = new FileInputStream( cert );
		  inBytes = new byte[(int)size];
		  new DataInputStream( fis ).readFully( inBytes );
		  privateKeyFileName = cert.getName().trim().replaceAll(" ", "_");
		  privateKey = inBytes;
		  addChangedMethod( SET_PRIVATE_KEY );
		}
		finally
		{
			try
			{
				if( fis != null)
					fis.close();
			}
			catch (Exception e)
			{
				// close failures are ignored
			}
		}
	 }
	 else
	 {
		 privateKey = null;
		 privateKeyFileName = null;
		 addChangedMethod( SET_PRIVATE_KEY );
	 }
  }
  
  public byte[ ] getPrivateKey()
  {
    return privateKey;
  }
  
  public int getHMCID( )
  {
    return HMC;
  }
  
  /**
   * Lists only the three names and the HMC number; the certificate and key bytes are left out.
   */
  public String toString()
  {
	StringBuffer	buffer = new StringBuffer( "NICertificatePackageImpl[ " );
	
	buffer.append( "CACertificateName = " + CACertName + ", " );
    buffer.append( "machineCertificateName = " + machineCertName + ", " );
    buffer.append( "privateKeyFileName = " + privateKeyFileName + ", " );
    buffer.append( "hmc = " + HMC + " ]" );

    return buffer.toString();
  }
}
