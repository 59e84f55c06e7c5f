package com.ibm.storage.mdm.torrivo;

import torrivo.info.rsLogicalVolume;

/** Class used for filtering out logical volume objects when
  * retrieving a list from the server.  This type provides
  * filtering by a table of volume_identifier values.
  *
  *  @see  TorrivoComm
  *  @see  torrivo.info.rsLogicalVolume
  */
public class TorrivoVolumeFilterList
      implements TorrivoVolumeFilter {

   // Private field stores list array.
   private String[] astrVolIds;


   /** Constructor requiring list array.
     *
     *  @param astrList An array of Strings containing individual
     *                  volume_identifiers for filtering.  Each
     *                  volume_identifier should be formatted
     *                  INCLUDING CONTROLLER AND ADDRESS; it is
     *                  assumed case-insensitive.
     */
   public TorrivoVolumeFilterList(String[] astrList) {
      // The caller's array is stored by reference, so later changes to its elements change what
      // this filter accepts.
      astrVolIds = astrList;
   }  // end 1-parameter constructor.


   /** Interface method for determining whether the supplied argument
     * is accepted or not.
     *
     *  @param lv  The object being inspected
     *  @return true if accepted, false otherwise
     */
   public boolean accept(rsLogicalVolume lv) {
      // A null or empty list rejects every volume.
      boolean bRet = false;

      // This filter accepts only volumes that are in the list.
      if (astrVolIds != null && astrVolIds.length > 0) {
         // Build the id from the controller address and volume number.
         String strId = convert(lv.owner().owner().logicalAddress()) +
                        convert(lv.volumeNumber());

         // Check if that volume id exists in the list with a simple
         // linear search.
         for (int i = astrVolIds.length - 1; i >= 0 && !bRet; i--) {
            // The id is two hex digits of controller address followed by two of volume number,
            // compared ignoring case. Example: address 26 and volume 5 give "1a05", which matches
            // "1A05".
            if (strId.equalsIgnoreCase(astrVolIds[i]))
               bRet = true;
         }
      }

      return bRet;
   }  // end accept().


   /** Helper method; converts a number to a two-digit
     * base-16 string representation.
     *
     *  @param iVal  Decimal value
     *  @return String representation of number in base 16, with a
     *  leading 0 if only one hex digit, last 2 hex digits if more
     *  than two.
     */
   private String convert(int iVal) {
      // Integer.toString with radix 16 yields lowercase digits, hence the case-insensitive
      // comparison in accept().
      String strId = Integer.toString(iVal, 16);
      if (strId.length() == 1) {
         strId = "0" + strId;
      }
      else if (strId.length() > 2) {
         // Keeps only the low two digits. Example: 0x123 gives "23", so values differing only
         // above the low byte produce the same id.
         strId = strId.substring(strId.length() - 2);
      }
      return strId;
   }  // end convert().

}  // end class TorrivoVolumeFilterList.
