/*
 * Accepts a logical volume only when its four-character id matches an entry in the given list. The
 * id is built from two hex digits of the owner's owner's logical address followed by two hex
 * digits of the volume number.
 */
package com.ibm.storage.mdm.torrivo;

import torrivo.info.rsLogicalVolume;

public class TorrivoVolumeFilterList implements TorrivoVolumeFilter
{
   private String[] astrVolIds;

   public TorrivoVolumeFilterList  (String[] astrList)
                                       
   {
      super ();
      astrVolIds = astrList;
   }

   public boolean accept (rsLogicalVolume lv)
   {
      boolean bRet = false;
      // A null or empty list accepts no volume.
      if (astrVolIds != null && astrVolIds.length > 0)
      {
         // For example, address 18 and volume 3 give "1203". Matching is case-sensitive against
         // lowercase hex.
         String strId = new StringBuffer (String.valueOf (convert (lv.owner ().
                        owner ().logicalAddress ()))).append (
                        convert (lv.volumeNumber ())).toString ();
         for (int i = astrVolIds.length - 1; i >= 0 && !bRet; i--)
            if (strId.equals (astrVolIds[i]))
               bRet = true;
      }
      return bRet;
   }

   private String convert (int iVal)
   {
      String strRet = null;
      // Pads one digit with a leading zero, so 5 becomes "05". Keeps only the last two digits, so
      // 0x1a3 becomes "a3".
      String strId = Integer.toString (iVal, 16);
      if (strId.length () == 1)
         strRet = new StringBuffer ("0").append (strId).toString ();
      else if (strId.length () > 2)
         strRet = strId.substring (strId.length () - 2);
      else
         strRet = strId;
      return strRet;
   }
}
