/*
 * Parses an encryption-group record from an event payload into NIEncryptionGroup resources, and
 * supplies this event's listener types. extractNIEncryptionGroup reads packed fields in a fixed
 * order from a base position. Each private helper returns exactly one row, so the per-index loop
 * at the end handles a single group. Integer timestamps become Calendars from epoch seconds, and
 * text timestamps are parsed with a yyyyMMddHHmmss pattern. Key-server results arrive as
 * comma-separated text and are placed by the group and server numbers they carry. The returned
 * array holds one resource, or none when the group number is zero or below.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupEvent;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupReplicationMethod;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIEncryptionGroupImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class NIEncryptionGroupEventImpl extends NIEventImpl
implements NIEncryptionGroupEvent, NIEventExtractionConstants
{
   private static final long serialVersionUID = 1L;
   private static final Logger logger = NILoggerFactory
            .getLogger(NIEncryptionGroupEventImpl.class);

   /**
    * Shared across all instances and filled on the first request.
    */
   private static Class[] listenerTypes = null;

   @SuppressWarnings("unchecked")
   @Override
   public Class[] getListenerTypes()
   {
      if (listenerTypes == null) {
         buildListenerTypes();
      }
      return listenerTypes;
   }

   /**
    * Puts the runtime class of this event first, followed by the parent's listener types in their
    * order.
    */
   private void buildListenerTypes()
   {
      Class[] parentListeners = super.getListenerTypes();
      listenerTypes = new Class[parentListeners.length + 1];
      listenerTypes[0] = getClass();
      System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
   }

   /**
    * Positions are base plus a running offset over fields packed without padding; for example, the
    * primary key label is at base+22 and the secondary at base+87. The reef flag is not consulted.
    * The unchecked warnings come from the raw List used to gather results.
    */
   @SuppressWarnings("unchecked")
   protected NIEncryptionGroup[] extractNIEncryptionGroup(NIByteArray byteArray, int base,
            boolean reef)
   {
      NIEncryptionGroup[] resource = null;
      int offset = 0;

      // monitor ID (MTMS) entries, 18 bytes each
      String[] storageFacilityImageMTMSs = extractStringArray(byteArray, base
               + offset, 18);
      offset += 18;

      // Each identifier is built from its MTMS string alone, with no WWNN.
      NIESSID essIDs[] = new NIESSID[storageFacilityImageMTMSs.length];
      NIEncryptionGroupID egIDs[] = new NIEncryptionGroupID[essIDs.length];
      for (int i = 0; i < storageFacilityImageMTMSs.length; i++) {
         essIDs[i] = new NIESSID(storageFacilityImageMTMSs[i]);
      }

      for (int i = 0; i < storageFacilityImageMTMSs.length; i++) {
         // encryption group number per monitor ID
         egIDs[i] = new NIEncryptionGroupID(essIDs[i], extractIntArray(byteArray, base
                  + offset)[i]);
      }

      offset += 4;

      // primary key label
      String[] keyLabels = extractStringArray(byteArray, base + offset,
               65, "utf-8");
      offset += 65;

      // secondary key label
      String[] secKeyLabels = extractStringArray(byteArray, base + offset,
               65, "utf-8");
      // a secondary label equal to the primary one is dropped
      for (int i = 0; i < secKeyLabels.length; i++) {
         // A null primary label leaves the secondary label as read.
         if ((keyLabels[i] != null) && keyLabels[i].equals(secKeyLabels[i])) {
            secKeyLabels[i] = null;
         }
      }
      offset += 65;

      // unsigned int monid_state[]; /* monid_state_t */
      int[] states = extractIntArray(byteArray, base + offset);
      offset += 4;
      // unsigned int gk_create_timestamp[]; /* creation timestamp */
      int[] gkTimestamps = extractIntArray(byteArray, base + offset);
      // Seconds are multiplied as a long because a value such as 1,000,000,000 times 1000
      // overflows int. A stored 0, or an unsigned value with its top bit set that reads as
      // negative, leaves the entry null. The same rule applies to the two timestamp arrays below.
      Calendar[] gkCalendars = new Calendar[gkTimestamps.length];
      for (int i = 0; i < gkTimestamps.length; i++) {
         if (gkTimestamps[i] > 0) {
            gkCalendars[i] = Calendar.getInstance();
            gkCalendars[i].setTime(new Date(gkTimestamps[i] * 1000L));
         }
      }
      offset += 4;
      // unsigned int gk_dk1_create_timestamp[];
      int[] dkTimestamps = extractIntArray(byteArray, base + offset);
      Calendar[] dkCalendars = new Calendar[dkTimestamps.length];
      for (int i = 0; i < dkTimestamps.length; i++) {
         if (dkTimestamps[i] > 0) {
            dkCalendars[i] = Calendar.getInstance();
            dkCalendars[i].setTime(new Date(dkTimestamps[i] * 1000L));
         }
      }
      offset += 4;
      // unsigned int gk_dk2_create_timestamp[];
      int[] drkTimestamps = extractIntArray(byteArray, base + offset);
      Calendar[] drkCalendars = new Calendar[drkTimestamps.length];
      for (int i = 0; i < drkTimestamps.length; i++) {
         if (drkTimestamps[i] > 0) {
            drkCalendars[i] = Calendar.getInstance();
            drkCalendars[i].setTime(new Date(drkTimestamps[i] * 1000L));
         }
      }
      offset += 4;
      // unsigned int gk_rservice_state[]; /* gk_service_state_t */
      int[] drkStates = extractIntArray(byteArray, base + offset);
      offset += 4;
      // error code
      int[] errorCodes = extractIntArray(byteArray, base + offset);
      offset += 4;
      // certificate type
      String[] certTypes = extractStringArray(byteArray, base + offset, 9);
      offset += 9;
      
      int[] protocolTypes = extractIntArray(byteArray, base + offset);
      offset += 4;

      // Reads 64 consecutive ints (256 bytes) from base+189, so the next field starts at base+445.
      int[][] kRStatus = extract2dIntArray(byteArray, base + offset);
      offset += 1 * 64 * 4;

      // Each block holds 64 entries of 15 bytes, 960 bytes in all. The successful results run from
      // base+445 and the failed results from base+1405 to base+2365.
      String[][] encryptionGroupsLastSuccessfulPKRs = extract2dStringArray(byteArray, base
               + offset, 15);
      Calendar[][] kRSuccessfulCalendars = stringArrayToCalendar(
               encryptionGroupsLastSuccessfulPKRs);
      offset += 1 * (64 * 15);

      String[][] encryptionGroupsLastFailedPKRs = extract2dStringArray(byteArray, base
               + offset, 15);
      Calendar[][] kRFailedCalendars = stringArrayToCalendar(
               encryptionGroupsLastFailedPKRs);
      offset += 1 * (64 * 15);

      // A blank or unparsable text timestamp gives a null Calendar for that entry instead of
      // stopping the parse.
      String[] certExpirationTimestamps = extractStringArray(byteArray, base + offset,
               15);
      Calendar[] certExpiration = timestampStringToCalendar(certExpirationTimestamps);
      offset += 15;

      String[] uuid = extractStringArray(byteArray, base + offset, (65));
      offset += (65);

      String[] certNotValidBeforeTimestamps = extractStringArray(byteArray, base + offset, 15);
      Calendar[] certNotValidBeforeCal = timestampStringToCalendar(certNotValidBeforeTimestamps);
      offset += 15;  

      int[] cgcInstallState = extractIntArray(byteArray, base + offset);
      offset += 4;

      // certInfo is 513 UTF-8 bytes at base+2464; the imported-certificate fields follow the same
      // pattern from base+2977.
      String[] certInfo = extractStringArray(byteArray, base + offset, (513), "utf-8");
      offset += (513);

      String[] importedCertNotValidBeforeTimestamps = extractStringArray(byteArray, base + offset, 15);
      Calendar[] importedCertNotValidBeforeCal = timestampStringToCalendar(importedCertNotValidBeforeTimestamps);
      offset += 15;  

      String[] importedCertNotValidAfterTimestamps = extractStringArray(byteArray, base + offset, 15);
      Calendar[] importedCertNotValidAfterCal = timestampStringToCalendar(importedCertNotValidAfterTimestamps);
      offset += 15;  

      String[] importedCertInfo = extractStringArray(byteArray, base + offset, (513), "utf-8");
      offset += (513);

      String[] encryptionGroupsType = extractStringArray(byteArray, base + offset, 17, "utf-8");
      offset += 17;
      
      String[] encryptionGroupsName = extractStringArray(byteArray, base + offset, 65, "utf-8");
      offset += 65;
      
      int [] certEndpointSupported = extractIntArray(byteArray, base + offset);
      offset += 4;
      
      int [] pendingCertEndpointSupported = extractIntArray(byteArray, base + offset);
      offset += 4;
      
      // Declared outside the loop, so a null method string leaves the value from the previous
      // pass, which is null on the first pass.
      NIEncryptionGroupReplicationMethod replicationMethod = null;
      String[] encgrpReplicationMethod = extractStringArray(byteArray, base + offset, 65, "utf-8");
      offset += 65;
      
      int [] replicationInterval = extractIntArray(byteArray, base + offset);
      offset += 4;
      
      int [] masterKeyServerId = extractIntArray(byteArray, base + offset);
      offset += 4;

      List resourcesList = new ArrayList();
        // Runs once, because every helper returned a one-element array.
        for (int i = 0; i < storageFacilityImageMTMSs.length; i++) {
          
            if (encgrpReplicationMethod[i] != null) {
	            // Four known names are matched ignoring case; any other non-null text maps to
	            // UNKNOWN_REPLICATION.
	            if (encgrpReplicationMethod[i].equalsIgnoreCase("Stand Alone")) {
	                  replicationMethod = NIEncryptionGroupReplicationMethod.STANDALONE_REPLICATION;
	            
	            } else if (encgrpReplicationMethod[i].equalsIgnoreCase("Master-Clone")) { 
	                  replicationMethod = NIEncryptionGroupReplicationMethod.MASTERCLONE_REPLICATION;
	            
	            } else if (encgrpReplicationMethod[i]
	                  .equalsIgnoreCase("Master-Clone with Incremental Replication")) {
	                  replicationMethod = NIEncryptionGroupReplicationMethod.MASTERCLONE_INCREMENTAL_REPLICATION;
	            
	            } else if (encgrpReplicationMethod[i].equalsIgnoreCase("Multi-Master")) { 
	                  replicationMethod = NIEncryptionGroupReplicationMethod.MULTIMASTER_REPLICATION;
	            
	            }else {
	                  replicationMethod = NIEncryptionGroupReplicationMethod.UNKNOWN_REPLICATION;
	            }
            }

         // A group number of 0 or below yields no resource, so the returned array is then empty
         // rather than null.
         if (egIDs[i].getID() > 0) {
            resourcesList.add(new NIEncryptionGroupImpl(egIDs[i], keyLabels[i],
                     secKeyLabels[i], states[i], errorCodes[i], 
                     null,
                     0, 0, gkCalendars[i], dkCalendars[i], drkCalendars[i],
                     drkStates[i], certTypes[i], protocolTypes[i], kRStatus[i],
                     kRSuccessfulCalendars[i], kRFailedCalendars[i],
                     certExpiration[i], uuid[i], certNotValidBeforeCal[i],
                     certInfo[i], cgcInstallState[i], importedCertNotValidBeforeCal[i],
                     importedCertNotValidAfterCal[i], importedCertInfo[i],
                     encryptionGroupsType[i], encryptionGroupsName[i], certEndpointSupported[i], pendingCertEndpointSupported[i], replicationMethod, replicationInterval[i], 
                     masterKeyServerId[i]));
         }
      }
      NIEncryptionGroup[] resources = new NIEncryptionGroup[resourcesList.size()];
      // toArray fills the array of matching length, which gives the NIEncryptionGroup[] type the
      // cast expects.
      resources = (NIEncryptionGroup[])resourcesList.toArray(resources);

      return resources;
   }

   /**
    * Parses in the default time zone with a new formatter for each entry, so no formatter state is
    * shared. A null or blank entry gives null. A ParseException is logged and leaves that entry
    * null, while later entries are still converted.
    */
   private Calendar[] timestampStringToCalendar(String[] timestampString)
   {
      Calendar[] cals = new Calendar[timestampString.length];
      for (int i = 0; i < timestampString.length; i++) {
         SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
         if (timestampString[i] == null || (timestampString[i].trim().length() == 0)) {
            cals[i] = null;
         } else {
            try {
               Date date = sdf.parse(timestampString[i]);
               cals[i] = Calendar.getInstance();
               cals[i].setTime(date);
            } catch (ParseException e) {
               logger.throwable(e);
            }
         }
      }
      return cals;
   }

   private String[] extractStringArray(NIByteArray byteArray, int offset, int strlen,
            String encoding)
   {

      // Always returns one element read at offset with the given encoding; the loop runs once, so
      // i * strlen is 0.
      String returnArry[] = new String[1];
      for (int i = 0; i < 1; i++) {
         returnArry[i] = byteArray.extractString(offset + i * strlen, strlen, encoding);
      }
      return returnArry;
   }

   private String[] extractStringArray(NIByteArray byteArray, int offset, int strlen)
   {

      // Same single-element read as above, using extractString's two-argument form.
      String returnArry[] = new String[1];
      for (int i = 0; i < 1; i++) {
         returnArry[i] = byteArray.extractString(offset + i * strlen, strlen);
      }
      return returnArry;
   }

   private int[] extractIntArray(NIByteArray byteArray, int offset)
   {
      // Returns the one int stored at offset.
      int returnArry[] = new int[1];
      for (int i = 0; i < 1; i++) {
         returnArry[i] = byteArray.extractInt(offset + i * 4);

      }
      return returnArry;

   }

   private int[][] extract2dIntArray(NIByteArray byteArray, int offset)
   {
      // One row of 64. With i fixed at 0 it reads offset, offset+4, up to offset+252, matching the
      // 256 bytes the caller skips.
      int returnArry[][] = new int[1][64];
      for (int i = 0; i < 1; i++) {
         for (int j = 0; j < 64; j++) {
            returnArry[i][j] = byteArray.extractInt(offset + i * 4 * 4 + j
                     * 4);
         }
      }
      return returnArry;
   }

   private String[][] extract2dStringArray(NIByteArray byteArray, int offset, int strlen)
   {
      String returnArry[][] = new String[1][64];

      for (int i = 0; i < 1; i++) {
         // With 15-byte entries, entry j starts at offset + j * 15, so the last begins at
         // offset+945.
         for (int j = 0; j < 64; j++) {
            // entries are stored one after another, 64 per row
            returnArry[i][j] = byteArray.extractString(offset + (i * 64 + j) * strlen, strlen);
         }

      }

      return returnArry;

   }

   /**
    * The result is always 1×64, whatever the input size. Entries are placed by the ids inside each
    * string, not by position j, and slots no string names stay null.
    */
   private Calendar[][] stringArrayToCalendar(String[][] stringArray)
   {

      Calendar[][] calendars = new Calendar[1][64];

      for (int i = 0; i < stringArray.length; i++) {
         for (int j = 0; j < stringArray[0].length; j++) {
            if (stringArray[i][j] != null) {

               // each entry reads "<group id>,<key server id>,<time in ms>"
               String element[] = stringArray[i][j].split(",");
               // Strings that don't split into exactly three parts, including empty ones, are
               // ignored. Non-numeric parts raise NumberFormatException out of this method.
               if (element != null && element.length == 3) {
                  int egID = Integer.parseInt(element[0]);
                  int ekmID = Integer.parseInt(element[1]);
                  long timeInMillis = Long.parseLong(element[2]);
               
                  // Only group id 1 and server ids 1 to 64 are stored. For example, "1,3,5000"
                  // puts a Calendar 5000 ms after the epoch at [0][2], while "2,3,5000" is
                  // dropped.
                  if (egID > 0 && egID <= 1 && ekmID > 0 && ekmID <= 64) {
                     Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                     cal.setTimeInMillis(timeInMillis);
                     calendars[egID - 1][ekmID - 1] = cal;
                  }
               }

            }
         }
      }
      return calendars;
   }
}
