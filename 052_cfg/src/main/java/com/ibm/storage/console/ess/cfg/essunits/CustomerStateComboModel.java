/*
 * Fills a combo box with the states or provinces of one country, taken from a resource bundle of
 * state names for the console's locale. populate keeps the bundle keys whose first two characters
 * equal the country key and maps each display name to its key. It then adds a dash entry followed
 * by the names in sorted order, each using its key as the selection id. Finally it selects the
 * entry whose id matches the given state, or the dash entry when no match is found. The chosen
 * index is kept in a field that survives between populate calls.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

public class CustomerStateComboModel extends EssListModel
{
   public CustomerStateComboModel(final EssDomainManager aEssDomainManager) throws ConsoleException
   {
      super(aEssDomainManager);
   }

   public void setSelectedIndex(int index)
   {
      this.index = index;
   }

   public int getSelectedIndex()
   {
      return this.index;
   }

   public void populate(final String  aState,
                        final String  aCountryKey,
                        final ConsoleResource aConsoleResource)
   {
      LogUtilities.logEntry(this, "populate", "keyState= " + aState);

      removeAllElements();

      HashMap pairsMap = new HashMap();
      
      ResourceBundle resB = getResourceBundle(aConsoleResource);
      
      Vector keysV = getKeysForSpecificCountry(aCountryKey, getResourceBundle(aConsoleResource));
      Comparable key;
      String value;

      // The dash row takes index 0 with an empty id, so index 0 is the fallback whenever no state
      // matches.
      addElement(new String("--------------"), "");
            
      if (keysV.size() != 0)
      {
         // put all items in vector into hashmap
         key = (String)keysV.firstElement();
         value = resB.getString((String)key);
        
         // The map is keyed by display name, so two keys with the same text collapse into one
         // entry and the key read last wins.
         pairsMap.put(value, key);
         
         for (int count = 1; count < keysV.size(); count++)
         {
            key = (String)keysV.elementAt(count);
            value = resB.getString((String)key);
            
            pairsMap.put(value, key);
         }
         
         
         // next, sort the keys.	Then, iterate over them adding an entry for
         // each entry which has the display string first and the hash
         // map object last.	Note: the combo box model uses the selection id
         // as the hashmap object
         
         Object[] keys = pairsMap.keySet().toArray();
      
         // Sorting the display names in String order fixes the combo order; e.g. names B, A, C end
         // up as dash, A, B, C at indices 0 to 3.
         Arrays.sort(keys);

         setHashMap(pairsMap);
      
         for (int count = 0; count < keys.length; count++)
         {
            value = (String)keys[count]; // value is a String
            key = (Comparable)pairsMap.get(value);
            
            addElement(value, key);
         }
      }
      
      // With a null state, the index from an earlier call (or the initial 0) is kept.
      if (null != aState)
      {
         // find the appropriate index for this id
         setSelectedIndex(getIdIndex(aState));
      }

      // set the selection index in the combo box
      if (getSelectedIndex() == -1)
      {
         // A -1 from getIdIndex means the state is not among the listed ids, so the dash entry is
         // selected instead.
         setSelectionInterval(0, 0, null);
      }
      else
      {
         setSelectionInterval(getSelectedIndex(), getSelectedIndex(), null);
      }

      LogUtilities.logExit(this, "populate", "");
   }

   private void setHashMap(HashMap hashMap)
   {
      this.hashMap = hashMap;
   }

   private HashMap getHashMap()
   {
      return hashMap;
   }
   
   /**
    * Matches each bundle key by its first two characters against countryKey; e.g. with country key
    * XY, a key XY01 is kept and ZZ01 is dropped. When no key matches the vector is empty and only
    * the dash entry is listed.
    */
   private Vector getKeysForSpecificCountry(String countryKey, ResourceBundle resB)
   {
      Vector statesKeysV = new Vector();
      String stateKey = null;
      
      Enumeration statesKeys = resB.getKeys();
      String prefix = null;
      
      while (statesKeys.hasMoreElements())
      {
         stateKey = (String)statesKeys.nextElement();

         prefix = stateKey.substring(0,2);

         if (prefix.equals(countryKey))
         {
            statesKeysV.add(stateKey);
         }
      }
      
      return statesKeysV;
   }


   private ResourceBundle getResourceBundle(ConsoleResource consRes)
   {
      // The bundle is looked up for the console's locale, so display names follow that locale
      // while the keys stay the same.
      ResourceBundle rb = ResourceBundle.getBundle("com.ibm.storage.console.ess.cfg.nls.StateProvinceResources",
                                                   consRes.getLocale());
   
      return rb;
   }

   /**
    * Starts at 0, the dash entry, until populate sets it.
    */
   private int index = 0;

   private HashMap hashMap;

   private String state = null;

}
