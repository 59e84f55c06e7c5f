/*
 * Decodes a fixed-layout storage-plex record from an event byte buffer into an NIStoragePlex, and
 * supplies the listener types that such events go to. extractNIStoragePlex is protected and takes
 * the buffer, a start offset and a flag, so a subclass that parses a payload passes in where each
 * record begins. It walks a running offset field by field, and only when the flag is set does it
 * resolve the SMTP and SNMP addresses and build the settings, contact details and plex.
 * getListenerTypes builds one shared static array on its first call, with this event's listener
 * ahead of the parent's list.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexEventListener;
import com.ibm.storage.ess.ni.application.resource.NISMTPSettings;
import com.ibm.storage.ess.ni.application.resource.NISNMPSettings;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.resource.NIContactInformationImpl;
import com.ibm.storage.ess.ni.resource.NIPortInetAddressImpl;
import com.ibm.storage.ess.ni.resource.NISIMSettingsImpl;
import com.ibm.storage.ess.ni.resource.NISMTPSettingsImpl;
import com.ibm.storage.ess.ni.resource.NISNMPSettingsImpl;
import com.ibm.storage.ess.ni.resource.NIStoragePlexImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NIStoragePlexEventImpl extends NIEventImpl implements NIStoragePlexEvent, NIEventExtractionConstants 
{
  private   static final long serialVersionUID = 1;

  /**
   * Shared by every instance; it stays null until the first getListenerTypes call fills it, and
   * after that all callers get the same array.
   */
  private   static volatile Class[] listenerTypes = null;
  
  public Class[] getListenerTypes()
  {
    if(listenerTypes == null)
    {
      // If listenerTypes is null, need to generate new array that
      // incorporates this event's listener types and the superclass's
      // listener types
      buildListenerTypes();
    }
    return listenerTypes;
  }
  
  /**
   * Example: if the parent returns [A, B], the result is [NIStoragePlexEventListener, A, B] with
   * length 3. The array is filled in a local and only then assigned to the static field.
   */
  private void buildListenerTypes()
  {
    Class[] parentListeners = super.getListenerTypes();
  
    Class[] types = new Class[parentListeners.length+1];
    types[0] = NIStoragePlexEventListener.class;
    System.arraycopy(parentListeners, 0, types, 1, parentListeners.length);
    listenerTypes = types;
  }
  
  /**
   * Each field is read at base plus a running offset, and each width must match the producer's
   * layout: one wrong width shifts every later field. Every field is read whatever the flag, but
   * the method returns null when reef is false.
   */
  protected NIStoragePlex extractNIStoragePlex(NIByteArray byteArray, int base, boolean reef)
  {
    NIStoragePlex resource = null;
    
	int offset = 0;

    String userName = byteArray.extractString(base + offset, 33);
	offset += 33;

    String userDescription = byteArray.extractString(base + offset, 257);
	offset += 257;

    String account = byteArray.extractString(base + offset, 33);
	offset += 33;

	boolean snmpEnabled = byteArray.extractBooleanZeroFalse(base + offset);
	offset += 4;
	   
	// skip fields not used here
	offset += 32;
	// With the 32 skipped just above, these skips move the offset by 93 in all, from 327 to 420,
	// where the dial-home number starts.
	offset += 4;
	offset += 4;
	offset += 4;
	offset += 4;
	offset += 33;
	offset += 4;
	offset += 4;
	offset += 4;

	String dialHomeNumbers = byteArray.extractString(base + offset, 21);
	offset += 21; 
    // Skips eight more bytes so the SNMP address is read at offset 449.
    offset += 4;
    offset += 4;

	String snmpIpAddress = byteArray.extractString(base + offset, 256);
	offset += 256;

    // The SNMP port occupies offsets 705 to 709, and the contact block that follows starts at 709.
    int snmpPort = byteArray.extractInt(base + offset);
	offset += 4;

    /*begin contact info template*/
    
	String companyName = byteArray.extractString(base + offset, 65);
    offset += 65;

    String country = byteArray.extractString(base + offset, 65);
    offset += 65;

    String countryCode = byteArray.extractString(base + offset, 4);
    offset += 4;
    
    String areaCode = byteArray.extractString(base + offset, 7);
    offset += 7;
    
    String telephoneNumber = byteArray.extractString(base + offset, 11);
    offset += 11;
    
    String extension = byteArray.extractString(base + offset, 7);
    offset += 7;
    
    String mailingAddress = byteArray.extractString(base + offset, 129);
    offset += 129;
    
    String city = byteArray.extractString(base + offset, 33);
    offset += 33;
    
    String stateProvince = byteArray.extractString(base + offset, 33);
    offset += 33;
    
    String postalCode = byteArray.extractString(base + offset, 11);
    offset += 11;
    
    String buildingLocation = byteArray.extractString(base + offset, 129);
    offset += 129;

    String contactName = byteArray.extractString(base + offset, 65);
    offset += 65;

    //next primary phone num
    String priCountryCode = byteArray.extractString(base + offset, 4);
    offset += 4;
    
    String priAreaCode = byteArray.extractString(base + offset, 7);
    offset += 7;

    String priTelephoneNumber = byteArray.extractString(base + offset, 11);    
    offset += 11;

    String priExtension = byteArray.extractString(base + offset, 7);
    offset += 7;

    //next alternate phone num
    String altCountryCode = byteArray.extractString(base + offset, 4);
    offset += 4;
    
    String altAreaCode = byteArray.extractString(base + offset, 7);
    offset += 7;

    String altTelephoneNumber = byteArray.extractString(base + offset, 11);    
    offset += 11;

    String altExtension = byteArray.extractString(base + offset, 7);
    offset += 7;

    String contactEmailAddr = byteArray.extractString(base + offset, 129);    
    offset += 129;

	// The contact block ends at 1455. Two four-byte flags follow, read as booleans where zero
	// means false.
	boolean callHomeEnabled = byteArray.extractBooleanZeroFalse(base + offset);
	offset += 4;

	boolean rmtSupportEnabled = byteArray.extractBooleanZeroFalse(base + offset);
	offset += 4;

	String smtpAddress = byteArray.extractString(base + offset, 256);
	offset += 256;

	int smtpPort = byteArray.extractInt(base + offset);
	// The last field ends at offset 1723, which is the full span this method reads from base.
	offset += 4;

	if(reef)
    {
      //SMTP part
      InetAddress smtpInetAddress = null;
	    
	  try
      {
        // getByName may query the name service for a host name. If it fails, the catch leaves the
        // address null, and a settings object is still built from that null address and the parsed
        // port.
        smtpInetAddress = InetAddress.getByName(smtpAddress);
      }
      catch(UnknownHostException uhe)
      {
        // unresolvable address leaves the SMTP address null
      }

      NISMTPSettings smtpSettings = new NISMTPSettingsImpl(new NIPortInetAddressImpl(smtpInetAddress, smtpPort));

      //SNMP part
      InetAddress snmpInetAddress = null;
	    
	  try
      {
        snmpInetAddress = InetAddress.getByName(snmpIpAddress);
      }
      catch(UnknownHostException uhe)
      {
        // unresolvable address leaves the SNMP address null
      }

      // The single SNMP destination is wrapped in a one-element array.
      NISNMPSettings snmpSettings = new NISNMPSettingsImpl(new NIPortInetAddressImpl[]{new NIPortInetAddressImpl(snmpInetAddress, snmpPort)}, 0, null, null);

      NIContactInformationImpl contactInfo = new NIContactInformationImpl(companyName, country, countryCode, areaCode, 
        telephoneNumber, extension, mailingAddress, city, stateProvince, postalCode, 
		buildingLocation, contactName, contactEmailAddr, priCountryCode, priAreaCode, 
		priTelephoneNumber, priExtension, altCountryCode, altAreaCode, altTelephoneNumber, altExtension, null, null, null);
          
      // The one dial-home string read above becomes a one-element array. The SIM settings are a
      // fresh default instance, not anything read from the buffer.
      resource = new NIStoragePlexImpl(userName, userDescription, account, snmpEnabled, 
        callHomeEnabled, new String[]{dialHomeNumbers},
	    contactInfo, rmtSupportEnabled, 
	    smtpSettings, new NISIMSettingsImpl(), snmpSettings);
    }

    return resource;
  }
}
