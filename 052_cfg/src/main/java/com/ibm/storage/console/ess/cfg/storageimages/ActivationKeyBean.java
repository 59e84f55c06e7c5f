/*
 * Holds one activation key as text, together with a modified flag, a capacity and two integer type
 * codes. The constructor passes the key through setFeatureKey, which trims it and regroups a key
 * that has no separator into dash-separated blocks of four. ActivationKeysComponentModel creates
 * these beans with the flag set to mark keys the user entered.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

public class ActivationKeyBean
{
  protected static String SEPARATOR = "-";

  protected String featureKey;
  protected boolean modified;
  protected long featureCapacity;
 

  int featureStorageType;
  int featureType;
  
  public ActivationKeyBean(String key, boolean modified)
  {
    setFeatureKey(key);
    setModified(modified);
  }
  
  public void setFeatureCapacity(long capacity)
  {
    featureCapacity = capacity;
  }

  public long getFeatureCapacity()
  {
    return featureCapacity;
  }
    
  public void setFeatureKey(String key)
  {
    // A null key throws NullPointerException here.
    key = key.trim();
    
    // keys without separators are split into groups of four characters
    if (key.indexOf(SEPARATOR) < 0)
    {
      String s = "";
      // Example: "ABCDEFGH" builds "ABCD-EFGH-" and the trailing separator is then cut, giving
      // "ABCD-EFGH". A key shorter than four characters skips the loop and is kept as trimmed.
      while (key.length() >= 4)
      {
        s += key.substring(0, 4) + SEPARATOR;
        if (key.length() > 4)
        {
          key = key.substring(4);
        }
        else
        {
          key = "";
        }
      }
      if (s.length() > 0)
      {
        key = s.substring(0, s.length() - 1);
      }
    }
    featureKey = key;
  }
  
  public String getFeatureKey()
  {
    return featureKey;
  }

  public void setFeatureStorageType(int storageType)
  {
    featureStorageType = storageType;
  }

  public int getFeatureStorageType()
  {
    return featureStorageType;
  }

  public void setFeatureType(int type)
  {
    featureType = type;
  }

  public int getFeatureType()
  {
    return featureType;
  }

  public void setModified(boolean modified)
  {
    this.modified = modified;
  }

  public boolean isModified()
  {
    return modified;
  }
}
