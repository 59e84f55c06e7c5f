/*
 * Keeps the activation-key state of one storage image: its ESS ID, nickname, machine signature and
 * a dictionary of ActivationKeyBean entries. populate reads the ESS ID from the parameters, looks
 * up the nickname, and then queries the signature and the keys through ApplyActivationKeysUtils.
 * setNewKeyValue records user edits as beans marked modified, and applyKeys hands the whole
 * dictionary to ApplyActivationKeysUtils for installation. populate has to run first, because both
 * of the later steps work on the dictionary it fills.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Dictionary;
import java.util.Hashtable;

/**
 * This class is a subcomponent model for the Activation Keys component
 */
public class ActivationKeysComponentModel
{
  
  /**
   * Only stores its collaborators; nothing is queried until populate.
   */
  public ActivationKeysComponentModel(EssDomainManager manager, ConsoleResource consoleResource)
  {
    String method_name = "ActivationKeysComponentModel";
    LogUtilities.logEntry(this, method_name, null);
    
    setManager(manager);
    setConsoleResource(consoleResource);
  }

  public void setConsoleResource(ConsoleResource resource)
  {
    consoleResource = resource;    
  }

  public ConsoleResource getConsoleResource()
  {
    return consoleResource;
  }

  public void setCurrentEssID(NIESSID essID)
  {
    currentEssID = essID;
  }

  public NIESSID getCurrentEssID()
  {
    return currentEssID;
  }

  public void setCurrentEssIDNickname(String nickname)
  {
    currentEssIDNickname = nickname;
  }

  public String getCurrentEssIDNickname()
  {
    return currentEssIDNickname;
  }

  public void setLICkeys(Dictionary keys)
  {
    LICkeys = keys;
  }

  public Dictionary getLICkeys()
  {
    return LICkeys;
  }
  
  public void setManager(EssDomainManager manager)
  {
    this.manager = manager;
  }
  
  public EssDomainManager getManager() 
  {
    return manager;
  }
  
  /**
   * Stores a new modified bean when the entry is missing, its stored text differs from newValue,
   * or it was already modified. Returns true in those cases, or whenever applyKey is true.
   * Example: with an unmodified stored "ABCD-EFGH", the input "ABCD-EFGH" changes nothing, but
   * "ABCDEFGH" compares unequal and is stored, and the new bean regroups it.
   */
  public boolean setNewKeyValue(String key, String newValue, boolean applyKey)
  {
    boolean ret = false;
    
    // Until populate has set the dictionary this is null, and the get below throws
    // NullPointerException.
    Dictionary licKeys = getLICkeys();
    
    ActivationKeyBean activationKeyBean = (ActivationKeyBean)licKeys.get(key);
    if (activationKeyBean != null)
    {
      String oldValue = activationKeyBean.getFeatureKey();
      boolean isAlreadyModified = activationKeyBean.isModified();
      if (oldValue.compareTo(newValue) != 0 || isAlreadyModified)
      {
        ret = true; // drop in value
      } 
    }
    else
    {
      ret = true;
    }
    
    if(ret) // add new value into dict
    {
      // The old bean is replaced rather than updated, so the new text goes through
      // ActivationKeyBean's key normalization.
      activationKeyBean = new ActivationKeyBean(newValue,true);
      licKeys.put(key,activationKeyBean);
    }
    
    return ret || applyKey;
  }
    
  public void setParams(Hashtable newParams)
  {
    String method_name = "setParams";
    LogUtilities.logEntry(this, method_name, null);

    params = newParams;
    
    LogUtilities.logExit(this, method_name, null);    
  }
  
  public Hashtable getParams()
  {
    return params;    
  }

  /**
   * Passes every entry, including keys that were never modified.
   */
  public void applyKeys() throws ConsoleException, MultipleConsoleExceptions 
  {
    Dictionary keys = getLICkeys();
    
    ApplyActivationKeysUtils.installActivationKeys(getManager(), getCurrentEssID(), getCurrentEssIDNickname(), keys);
  }  
  
  
  public void populate(Hashtable params) throws ConsoleException, MultipleConsoleExceptions 
  {
    String method_name = "populate";
    LogUtilities.logEntry(this, method_name, null);      
    
    setParams(params);
    Dictionary keys = null;
    
    // When the ESS ID parameter is absent, only the parameters are stored and the previous ID,
    // nickname, signature and keys stay as they were.
    if (null != params.get("PARAMETER_ESS_ID"))
    {
      NIESSID essID = (NIESSID)params.get("PARAMETER_ESS_ID");
      setCurrentEssID(essID);
      
      // The nickname is fetched first because both queries below take it as an argument.
      String essNickName = ApplyActivationKeysUtils.getEssNickName(essID, getManager());
      setCurrentEssIDNickname(essNickName);
      
      // query machine signature
      queryMachineSignature();
      // query storage facility image for license
      queryStorageFacilityImageForLICKey();
      LogUtilities.logExit(this, method_name, null);      
      return;
    }     
  }

  public String queryMachineSignature() throws ConsoleException, MultipleConsoleExceptions 
  {
    String method_name = "queryMachineSignature";
    LogUtilities.logEntry(this, method_name, null);
    String signature = ApplyActivationKeysUtils.queryMachineSignature(getManager(), getCurrentEssID(), getCurrentEssIDNickname());
    setMachineSignature(signature);
    LogUtilities.logExit(this, method_name, "Machine Signature="+signature);    
    return signature;
  }

  protected void queryStorageFacilityImageForLICKey() throws ConsoleException, MultipleConsoleExceptions 
  {
    String method_name = "queryStorageFacilityImageForLICKey";
    LogUtilities.logEntry(this, method_name, null);
    
    Dictionary keys = null;

    // Replaces the whole dictionary, so any edits recorded by setNewKeyValue are discarded.
    keys = ApplyActivationKeysUtils.queryActivationKeys(getManager(), getCurrentEssID(), getCurrentEssIDNickname());
    setLICkeys(keys);

    LogUtilities.logExit(this, method_name, null);     
  }  

  public String getMachineSignature()
  {
    return machineSignature;
  }
  
  public void setMachineSignature(String signature)
  {
    machineSignature = signature;
  }
  
  // Fields:
  private String machineSignature = null;
  private ConsoleResource consoleResource = null;
  private Dictionary LICkeys = null;
  private EssDomainManager manager;
  private Hashtable params;
  private NIESSID currentEssID = null;
  private String currentEssIDNickname = null;
}
