package com.ibm.storage.mdm.dm.dirbase;

import com.ibm.storage.mdm.dm.discovery.DMDirectoryAgent;
import com.syrerio.twg.engine.TWGPersistentObject;
import com.syrerio.twg.engine.TWGPersistentObjectDictionary;
import com.syrerio.twg.engine.TWGPersistentObjectRestoreException;
import com.syrerio.twg.engine.TWGPersistentObjectSaveException;
import com.syrerio.twg.libs.TWGInteger;
import com.syrerio.twg.libs.TWGString;
import com.syrerio.twg.libs.TWGStringArray;
import com.syrerio.twg.log.TWGRas;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class DMPersistentInfo extends TWGPersistentObject
{
   //the following variable will be used to encrypt & decrypt the SUP
   private TWGString encryption_key = null;
 
   private TWGInteger presenceCheck = null;

   //autoDiscover is boolean value
   private TWGInteger autoDiscover = null;

   //double arrays for Directory Agent information
   private TWGStringArray DAScopes = null;
   private TWGStringArray DAIPs = null;
   private TWGStringArray DAHosts = null;

   private String soapUrlKey = "MDM.DM.SOAPAccessPoint";

   private static final String[] ENCRYPTED_PROP_FIELDS = {
      "MDM.SuperUserPassword",
      "MDM.DBUserPassword",
      "MDM.TSANMPassword"
   };

   private Properties MDMProperties = null;

   //-------------------------------------------------------------------------
   //General Directory Manager Constants
   //-------------------------------------------------------------------------
   private static final String CLASSNAME =
      "com.ibm.storage.mdm.dm.dirbase.DMPersistentInfo";

   private static DMPersistentInfo thePersistentInfo = null;

   public DMPersistentInfo()
   {
      TWGRas.entry(DMConstants.getRasComponent(),
         "DMPersistentInfo constructor");

      this.thePersistentInfo = this;
      encryption_key = new TWGString(DMConstants.getKeyAsString());
	  
	  readInProperties();

      TWGRas.exit(DMConstants.getRasComponent(),
         "DMPersistentInfo constructor");
   }

   /**
    * Read in all properties from the MDM.properties file and encrypt any that
    * are not already encrypted.  The encryption uses the current encryption key.
    */
   private void readInProperties()
   {
      DMRASLogger.entry("Reading in properties file: ../classes/mdm/dm/config/MDM.properties");

      //read in the properties
      try
      {
         FileInputStream input_stream =
            new FileInputStream(new File("../classes/mdm/dm/config/MDM.properties"));
         try
         {
            MDMProperties = new Properties();
            MDMProperties.load(input_stream);
         }
         finally
         {
            input_stream.close();
         }
      }
      catch(Exception e)
      {
         DMRASLogger.error("Error reading in properties file");
         DMRASLogger.errorTrace(e);
		 return;
      }

      // encrypt the stored values
      DMEncryption encryption = new DMEncryption(encryption_key.toString());

      for(int i = 0; i < ENCRYPTED_PROP_FIELDS.length; ++i)
      {
         String prop_name = ENCRYPTED_PROP_FIELDS[i];
         
         Object property = MDMProperties.get( prop_name );

         if( property == null )
         {
            DMRASLogger.error("Could not retrieve value for key: " + prop_name);
            continue;
         }

         String str_property = (String)property;

         /* Values containing '-clr' are still in clear text; the part before
            the marker gets encrypted. */
         int index = str_property.indexOf("-clr");
         if( index != -1 )
         {
            String strippedPW = str_property.substring(0,index);
            String encryptedPW = encryption.encrypt(strippedPW);

            //put the encrypted password back in the hashtable
            MDMProperties.put(prop_name, encryptedPW);
         }
      }

      //write properties
      writeProperties();

      DMRASLogger.exit("Properties loaded");
   }

   /**
    * Replace the host part of the saved SOAP access point url with the
    * current ip address of this machine.
    */
   private void changeSoapUrl()
   {
      String oldSoapURL = (String)MDMProperties.get(soapUrlKey);

      //save the string before // for later
      String soapURL = oldSoapURL;
         int index = soapURL.indexOf("//");
         String front = soapURL.substring(0,index+2);
         String back = soapURL.substring(index+2);

      //save the string after the ':' for later
      index = back.indexOf(":");
      String goodBack = back.substring(index);

      /* try to get the current ip address of the machine.  If this fails, just
         leave the soap url alone. */
      InetAddress currentMachine = null;
      try
      {
         currentMachine = InetAddress.getLocalHost();
      }
      catch(UnknownHostException e)
      {
         DMRASLogger.errorTrace(e);
         return;
      }

      /* create the new soap url. this consist of the first part, the new ip
         and the last part(s).*/
      String ipAddress = currentMachine.getHostAddress();
      String newSoapURL = front.concat(ipAddress).concat(goodBack);

      //now save this new soap url
      MDMProperties.put(soapUrlKey, newSoapURL);
      DMRASLogger.debugH("Changed the SOAP URL from " + oldSoapURL +
         " to " + newSoapURL);
   }

   /**
    * Save this object.
    */
   protected void saveData(TWGPersistentObjectDictionary saveDictionary)
      throws TWGPersistentObjectSaveException
   {
      TWGRas.entry(DMConstants.getRasComponent(),
         "DMPersistentInfo saveData()");

      TWGInteger dataSizeInBuffer = new TWGInteger(0);
      int currentSizeInBuffer = 0;
      byte[] buffer = null;

      //if some values not set yet, set them to be empty
      if(encryption_key == null)
         encryption_key = new TWGString();

      if(presenceCheck == null)
         presenceCheck = new TWGInteger();

      if(autoDiscover == null)
         autoDiscover = new TWGInteger();

      //assume double arrays have all the info or all null
      if(DAScopes == null)
         DAScopes = new TWGStringArray();
      if(DAIPs == null)
         DAIPs = new TWGStringArray();
      if(DAHosts == null)
         DAHosts = new TWGStringArray();

      dataSizeInBuffer.setValue(dataSizeInBuffer.writeDataValueLength() +
         encryption_key.writeDataValueLength() +
        presenceCheck.writeDataValueLength() +
        DAScopes.writeDataValueLength() +
        DAIPs.writeDataValueLength() +
        DAHosts.writeDataValueLength() +
        autoDiscover.writeDataValueLength()
         );

      buffer = new byte[dataSizeInBuffer.getValue()];

      if(TWGRas.isDebugEnabled(DMConstants.getRasComponent()))
      {
         TWGRas.debug(DMConstants.getRasComponent(), "Created buffer of size " +
            dataSizeInBuffer.getValue());
      }     

      currentSizeInBuffer = dataSizeInBuffer.writeDataValue(buffer,
         currentSizeInBuffer);
      currentSizeInBuffer = encryption_key.writeDataValue(buffer,
         currentSizeInBuffer);
      currentSizeInBuffer = presenceCheck.writeDataValue(buffer,
         currentSizeInBuffer);
      currentSizeInBuffer = autoDiscover.writeDataValue(buffer,
         currentSizeInBuffer);
      currentSizeInBuffer = DAScopes.writeDataValue(buffer,
         currentSizeInBuffer);
      currentSizeInBuffer = DAIPs.writeDataValue(buffer,
         currentSizeInBuffer);
      currentSizeInBuffer = DAHosts.writeDataValue(buffer,
         currentSizeInBuffer);

      if(TWGRas.isDebugEnabled(DMConstants.getRasComponent()))
      {
         TWGRas.debug(DMConstants.getRasComponent(), "Wrote " +
            currentSizeInBuffer + " bytes to buffer");
      }

      //write the properties
      writeProperties();

      //add the buffer to the dictionary
      saveDictionary.put(CLASSNAME, buffer);

      //call super's save function
      super.saveData(saveDictionary);

      TWGRas.exit(DMConstants.getRasComponent(),
         "DMPersistentInfo saveData()");
   }

   /**
    * Write the mdm properties to disk.
    */
   private void writeProperties()
   {
      //write the properties back 
      try
      {
         FileOutputStream output_stream =
            new FileOutputStream(new File("../classes/mdm/dm/config/MDM.properties"));
         try
         {
            MDMProperties.store(output_stream, null);
         }
         finally
         {
            output_stream.close();
         }
      }
      catch(Exception e)
      {
         DMRASLogger.error("Error storing properties file");
         DMRASLogger.errorTrace(e);
      }
   }

   /**
    * Restore this object.
    */
   protected void restoreData(TWGPersistentObjectDictionary restoreDictionary,
      boolean isScheduledRestore)
      throws TWGPersistentObjectRestoreException
   {
      TWGRas.entry(DMConstants.getRasComponent(),
         "DMPersistentInfo restoreData()");

      TWGInteger dataSizeInBuffer = new TWGInteger(0);
      int currentSizeInBuffer = 0;
      byte[] buffer = null;

      //if some values not set yet, set them to be empty
      if(encryption_key == null)
         encryption_key = new TWGString();
      
      if(presenceCheck == null)
         presenceCheck = new TWGInteger();

      if(autoDiscover == null)
         autoDiscover = new TWGInteger();

      //assume double arrays have all the info or all null
      if(DAScopes == null)
         DAScopes = new TWGStringArray();
      if(DAIPs == null)
         DAIPs = new TWGStringArray();
      if(DAHosts == null)
         DAHosts = new TWGStringArray();

      //now call our parents restoreData
      super.restoreData(restoreDictionary, isScheduledRestore);

      if(!isScheduledRestore)
      {
         //get the data
         buffer = (byte [])restoreDictionary.get(CLASSNAME);
         if(buffer == null)
         {
            throw new TWGPersistentObjectRestoreException("no data");
         }

         currentSizeInBuffer = dataSizeInBuffer.readDataValue(
            buffer, currentSizeInBuffer);

         currentSizeInBuffer = encryption_key.readDataValue(
            buffer, currentSizeInBuffer);

         currentSizeInBuffer = presenceCheck.readDataValue(
            buffer, currentSizeInBuffer);

         currentSizeInBuffer = autoDiscover.readDataValue(
            buffer, currentSizeInBuffer);

         currentSizeInBuffer = DAScopes.readDataValue(
            buffer, currentSizeInBuffer);

         currentSizeInBuffer = DAIPs.readDataValue(
            buffer, currentSizeInBuffer);

         currentSizeInBuffer = DAHosts.readDataValue(
            buffer, currentSizeInBuffer);

         if(TWGRas.isDebugEnabled(DMConstants.getRasComponent()))
         {
            TWGRas.debug(DMConstants.getRasComponent(), "Read " +
               currentSizeInBuffer + " bytes into buffer");
         }

         if(TWGRas.isDebugEnabled(DMConstants.getRasComponent()))
         {
            TWGRas.debug(DMConstants.getRasComponent(),
               "DMPersistentInfo restored");
         }         
      }

      readInProperties();

      TWGRas.exit(DMConstants.getRasComponent(),
         "DMPersistentInfo restoreData()");      
   }

   /**
    * Change the string stored as the encryption key.
    */
   protected void setEncryption_key(String inName, String inPass, String newPass)
   {
      if(validateSUP(inName,inPass)) //validate the super user
      {
         DMEncryption encrytion =
            new DMEncryption(encryption_key.toString());

         //create new directory manager encryption with the new key
         DMEncryption newEncrytion = new DMEncryption(newPass);

         //encrypt every encrypted property with the new key
         for(int i = 0; i < ENCRYPTED_PROP_FIELDS.length; ++i)
         {
            String prop = (String)MDMProperties.get(ENCRYPTED_PROP_FIELDS[i]);
            if(prop == null)
               continue;

            String decryptDBPass = encrytion.decrypt(prop);
            String encryptDBPass = newEncrytion.encrypt(decryptDBPass);

            //save off the new value
            MDMProperties.put(ENCRYPTED_PROP_FIELDS[i], encryptDBPass);
         }

         //change the encryption key in the twgpersistentobject
         encryption_key = new TWGString(newPass);
      }
      else
      {
         TWGRas.error(DMConstants.getRasComponent(),
            "setEncryption_key: wrong password");
      }         
   }      

   /**
    * Change the user name for the super user.  You can only do this if you
    * verify that you are a super user.
    */
   protected void setMdmSuperName(String inName, String inPass, String newName)
   {
      if(validateSUP(inName,inPass)) //validate the super user
      {
         //change the user name in the Hashtable
         MDMProperties.put("MDM.SuperUserID",newName);

         //write properties
         writeProperties();
      }
      else
      {
         TWGRas.error(DMConstants.getRasComponent(),
            "setMdmSuperName: Incorrect password");
      }      
   }

   /**
    * Change the password for the super user.  You can only do this if you know
    * the super user password already and can verify the user name.
    */
   protected boolean setMdmSuperPW(String inName, String inPass, String newPass)
   {
      if(validateSUP(inName,inPass)) //validate the super user
      {
         MDMProperties.put("MDM.SuperUserPassword", encrypt(newPass));
         //write properties
         writeProperties();
         return true;
      }
      else
      {
         TWGRas.error(DMConstants.getRasComponent(),
            "Super User ID/Password do not match.");
      }
      return false;
   }

   protected void setAutoDiscover(TWGInteger newAutoDiscover)
   {
      autoDiscover = newAutoDiscover;
   }

   protected void setPresenceCheck(TWGInteger newPresenceCheck)
   {
      presenceCheck = newPresenceCheck;
   }

   protected void addDirectoryAgent(String DAScope, String DAIP, String DAHost)
      throws Exception
   {
      DMDirectoryAgent tempDA = new DMDirectoryAgent(DAScope, DAIP, DAHost);

      //test to see if should build new array or append new value
      if(DAScopes == null)
      {
         String[] valueArray = new String[1];
         valueArray[0] = DAScope;
         DAScopes = new TWGStringArray(valueArray);

         valueArray[0] = DAIP;
         DAIPs = new TWGStringArray(valueArray);

         valueArray[0] = DAHost;
         DAHosts = new TWGStringArray(valueArray);
      }
      else
      {
         DAScopes.appendValue(tempDA.getScope());
         DAIPs.appendValue(tempDA.getIp());
         DAHosts.appendValue(tempDA.getHost());
      }
   }

   //throws an exception if the directory agent is not in the list
   protected void deleteDirectoryAgent(String DAScope, String DAIP, String DAHost)
      throws Exception
   {
      //get current arrays
      String[] scopeArray = DAScopes.getValue();
      String[] IPArray = DAIPs.getValue();
      String[] hostArray = DAHosts.getValue();

      //get sizes
      int j = 0;
      int i = 0;

      int size = scopeArray.length;
      int smSize = scopeArray.length - 1;
      
      String[] newScopeArray = new String[scopeArray.length - 1];
      String[] newIPArray = new String[IPArray.length - 1];
      String[] newHostArray = new String[hostArray.length - 1];

      // loop and only add if doesnt have our da
      while(j < smSize && i < size)
      {
         if(DAScope.equals(scopeArray[i]) &&
            DAIP.equals(IPArray[i]) &&
            DAHost.equals(hostArray[i]) )
         {
            i++;
         }
         else
         {
            newScopeArray[j] = scopeArray[i];
            newIPArray[j] = IPArray[i];
            newHostArray[j]= hostArray[i];

            j++;
            i++;
         }
      }

      // nothing was skipped and the remaining entry is not our d.a.
      if(i==j && !(DAScope.equals(scopeArray[i]) &&
         DAIP.equals(IPArray[i]) &&
         DAHost.equals(hostArray[i])) )
      {
         TWGRas.error(DMConstants.getRasComponent(),
            "Directory agent not currently in list.  Cannot Delete");
         throw new Exception("Cannot delete: not in list");
      }
      else
      {
         //create new TWGStringArrays
         DAScopes = new TWGStringArray(newScopeArray);
         DAIPs = new TWGStringArray(newIPArray);
         DAHosts = new TWGStringArray(newHostArray);
      }   
   }

   /**
    * Get the encryption key for this object.
    */
   protected TWGString getEncryption_key()
   {
      return encryption_key;
   }

   /**
    * Get the mdm super name for this object.
    */
   protected TWGString getMdmSuperName()
   {
      TWGString retString = new TWGString(
         (String)MDMProperties.get("MDM.SuperUserID"));
      return retString;
   }

   /**
    * Get the mdm super password for this object.
    */
   protected TWGString getMdmSuperPW()
   {
      TWGString retString = new TWGString(
         (String)MDMProperties.get("MDM.SuperUserPassword"));
      return retString;
   }

   /**
    * Get the auto discover setting, yes or no.
    */
   protected TWGInteger getAutoDiscover()
   {
      return autoDiscover;
   }

   /**
    * Get the presence check setting.
    */
   protected TWGInteger getPresenceCheck()
   {
      return presenceCheck;
   }

   /**
    * Get an array of all the directory agents
    */
   protected DMDirectoryAgent[] getAllDirectoryAgents()
   {
      DMDirectoryAgent[] temp = new DMDirectoryAgent[DAScopes.getLength()];

      for(int i = 0; i < DAScopes.getLength(); i++)
      {
         try
         {
            temp[i] = DMDirectoryAgent.buildDMDA(DAScopes.getValueAt(i),
               DAIPs.getValueAt(i), DAHosts.getValueAt(i));
         }
         catch(Exception e)
         {
            TWGRas.error(DMConstants.getRasComponent(),"Could not build DA");
            return null;
         }
      }
      return temp;
   }

   /**
    * Set the entire list of directory agents.  This function will replace 
    * the current list of directory agents with the new list.
    */
   protected void setDirectoryAgentList(Vector directoryAgents)
   {
      DMDirectoryAgent tempDA;
      int size = directoryAgents.size();
      
      //create arrays
      String scopeArray[] = new String[size];
      String IPArray[] = new String[size];
      String hostArray[] = new String[size];
      
      //loop through list to obtain values and set arrays
      for(int i = 0; i < size; i++)
      {
         tempDA = (DMDirectoryAgent)directoryAgents.get(i);
         scopeArray[i] = tempDA.getScope();
         IPArray[i] = tempDA.getIp();
         hostArray[i] = tempDA.getHost();
      }
      
      //create next values from the arrays
      DAScopes = new TWGStringArray(scopeArray);
      DAIPs = new TWGStringArray(IPArray);
      DAHosts = new TWGStringArray(hostArray);
   }
   
   public static DMPersistentInfo getPersistentInfoObject(){
      return thePersistentInfo;
   }

   /**
    * Used to validate the super user information (names and password)
    *
    * @param name   Name of super user to check
    * @param pw     Password of super user to check
    */
   public boolean validateSUP(String name, String pw)
   {
      if((name.equals(getMdmSuperName().toString()) &&
         (pw.equals(getMdmSuperPW().toString()))))
      {
         return true;
      }
      return false;
   }

   /**
    * Returns the set of MDM properties to external agents.  All encrypted properties
    * are decrypted before they are sent out.
    */
   protected Hashtable getMdmProperties()
   {
      Hashtable properties = new Hashtable(MDMProperties);
      DMEncryption encrytion = new DMEncryption(encryption_key.toString());

      //decrypt the stored values
      for(int i = 0; i < ENCRYPTED_PROP_FIELDS.length; ++i)
      {
         String enc_prop = (String)properties.get(ENCRYPTED_PROP_FIELDS[i]);
         String dec_prop = encrytion.decrypt(enc_prop);

         properties.put(ENCRYPTED_PROP_FIELDS[i], dec_prop);
      }

      return properties;
   }

   /**
    * Update the current MDM properties with the values in the parameter Hashtable.
    * Every key must already exist.  All encrypted properties as determined by the
    * global ENCRYPTED_PROP_FIELDS variable are encrypted before they are saved into
    * the current MDMProperties Hashtable.
    *
    * @param properties  The set of properties to use for MDMProperties
    */
   protected boolean setMdmProperties(Hashtable properties)
   {
      DMEncryption encrytion = new DMEncryption(encryption_key.toString());

      //verify all keys in properties are already being used
      Enumeration keys = properties.keys();
      while(keys.hasMoreElements())
      {
         String key= (String)keys.nextElement();
         Object nullObject = MDMProperties.get(key);
         if(nullObject == null)
         {
            DMRASLogger.error("setMdmProperties: Invalid key.");
            return false;
         }
      }

      //encrypt properties and save them
      keys = properties.keys();
      while(keys.hasMoreElements())
      {
         String key= (String)keys.nextElement();
         String property = (String)properties.get(key);
         for(int i = 0; i < ENCRYPTED_PROP_FIELDS.length; ++i)
         {
            if( key.equals(ENCRYPTED_PROP_FIELDS[i]) )
            {
               property = encrytion.encrypt(property);
               break;
            }
         }

         //save off value
         MDMProperties.put(key, property);
      }

      writeProperties();
      return true;
   }

   /**
    * Returns the entire set of MDM properties without attempting to encrypt/
    * decrypt any of the old or new properties.
    */
   protected Hashtable getMdmPropertiesRaw()
   {
      return MDMProperties;
   }

   /**
    * Update the current MDM properties with the values in the parameter Hashtable.
    * Every key must already exist.
    *
    * @param properties  The set of properties to use for MDMProperties
    */
   protected boolean setMdmPropertiesRaw(Hashtable properties)
   {
      //verify all keys in properties are already being used
      Enumeration keys = properties.keys();
      while(keys.hasMoreElements())
      {
         String key= (String)keys.nextElement();
         Object nullObject = MDMProperties.get(key);
         if(nullObject == null)
         {
            DMRASLogger.error("setMdmPropertiesRaw: Invalid key.");
            return false;
         }
      }

      //set properties
      keys = properties.keys();
      while(keys.hasMoreElements())
      {
         String key= (String)keys.nextElement();
         String property = (String)properties.get(key);
        
         //save off value
         MDMProperties.put(key, property);
      }

      writeProperties();
      return true;
   }

   /**
    * Encrypt an arbitrary string according to the MDM encryption key.  The string passed in
    * will be returned encrypted.
    * @param unencrypted  A string to be persisted
    * @return String      An encrypted string
    */
   protected String encrypt(String unencrypted)
   {
      DMEncryption encrypt = new DMEncryption(encryption_key.toString());
      return encrypt.encrypt(unencrypted);
   }

   /**
    * Decrypt an arbitrary string according to the MDM encryption key.  The string passed in
    * will be returned decrypted.

    * @param encrypted  An encrypted MDM string.
    * @return String    A decrypted string.
    */
   protected String decrypt(String encrypted)
   {
      DMEncryption decrypt = new DMEncryption(encryption_key.toString());
      return decrypt.decrypt(encrypted);
   }
}
