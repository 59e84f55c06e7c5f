/*
 * Gathers the replies to a FlashCopy relationship query, one reply per queried volume or volume
 * pair, and combines them into a single result object. A constructor fixes the query type and how
 * many replies to expect. Each buildResults call then checks one reply's return codes and, if it
 * succeeded, hands it to convertRawData. That method walks the 40-byte relationship entries, using
 * getResourcePair to match each partner volume and getInt32 to read big-endian integers. Once the
 * expected count is reached, buildResults creates the result object for the query type, and
 * getResults hands it back. After the first failure, later replies are counted but no longer
 * parsed.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.cs;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NICopyServicesQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIFlashCopyAttributeImpl;
import com.ibm.storage.ess.ni.results.NIQueryOutOfSyncResultImpl;
import com.ibm.storage.ess.ni.results.NIRelationshipImpl;
import com.ibm.storage.ess.ni.results.NITargetIndicatorSetResultImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Date;
import java.util.Vector;

/**
 * Builds the result of a FlashCopy relationship query from the raw response data.
 *
 */
public class NIQueryRelationshipResultsBuilder  implements NIResultsBuilder
{

    /**
     * Size of one relationship entry. convertRawData compares it with byte 4 of the output header,
     * but the entry loop steps by a literal 40.
     */
    protected static final int RELATIONSHIP_ENTRY_SIZE = 40;
    /**
     * Query type codes supplied by callers. Only OUT_OF_SYNC and TARGET_BIT_SET pick a different
     * result class. VOLUME_PAIR and VOLUME_RANGE change only logging and, for range, how an
     * undefined device is handled.
     */
    private static final int QUERY_TYPE_UNKNOWN      = -1;
    private static final int QUERY_TYPE_OUT_OF_SYNC  = 1000;
    private static final int QUERY_TYPE_VOLUME_PAIR  = 1001;
    private static final int QUERY_TYPE_VOLUME_ID    = 1002; 
    private static final int QUERY_TYPE_VOLUME_RANGE = 1003; 
    private static final int QUERY_TYPE_TARGET_BIT_SET = 1004;
    /**
     * Number of sense bytes included in the failure log message.
     */
    private static final int SIZE_OF_SENSE = 32;
   
    
    /**
     * Sticky flag: once a reply fails it stays false, and later replies are no longer parsed.
     */
    boolean isSuccessful = true;
    /**
     * Error code taken from the failing reply. It stays 0 while every reply succeeds.
     */
    int errorCode = 0; 
    private int queryType = QUERY_TYPE_UNKNOWN;
    private int expectedResponses = 0;
    /**
     * Raised on every buildResults call, including replies that were ignored or failed.
     */
    public int receivedResponses = 0;
    /**
     * One slot per volume pair, indexed by the request index carried in each reply. A value of -1
     * means no full-volume entry was seen for that pair.
     */
    private long[]  outOfSnycResults;
    private NIQueryOutOfSyncResultImpl outOfSyncImpl;
    /**
     * Holds NIRelationshipImpl objects from all replies, in arrival order. It is shared with the
     * general query result.
     */
    private Vector results=new Vector();
    private NICopyServicesQueryResultImpl queryResultImpl = null;
    private NIResourceIDPair[] volumePairs = null;
    private NIVolumeID[] volume = null;
    /**
     * A single flag that each target-bit reply overwrites, so the last parsed reply decides the
     * value.
     */
    private boolean isTargetIndicatorBitSet = true;
    private NITargetIndicatorSetResultImpl targetIndicatorBitSet = null;
	private static final Logger logger = NILoggerFactory.getLogger( NIQueryRelationshipResultsBuilder.class );
    
  
  /**
    * @param volumePairs
    * @param queryType
    */
   public NIQueryRelationshipResultsBuilder( NIResourceIDPair[] volumePairs, int queryType )
   {
      super();
      this.volumePairs = volumePairs;
      // One reply is expected per pair, so the request index from each reply must lie within this
      // array.
      this.expectedResponses = volumePairs.length;
      this.queryType = queryType;
      
      logger.trace( "CS >>> NIQueryRelationship Number of Responses: " + this.expectedResponses + " Query Type: " + this.queryType );
      
      // Only out-of-sync queries need the per-pair array, and every slot starts at -1 so missing
      // answers can be told apart.
      if( QUERY_TYPE_OUT_OF_SYNC == this.queryType )
      {
         this.outOfSnycResults = new long[this.expectedResponses];
         for( int i = 0; i < this.expectedResponses; i++ )
         {
            this.outOfSnycResults[i] = -1;
         }
      }
      
   }
   
   
    /**
    * @param volume
    * @param queryType
    */
   public NIQueryRelationshipResultsBuilder( NIVolumeID[] volume, int queryType )
   {
      super();
      this.volume = volume;
      this.expectedResponses = volume.length;
      this.queryType = queryType;
      
      logger.debug_general( "CS >>> NIQueryRelationship Number of Responses: " + this.expectedResponses + " Query Type: " + this.queryType );
 
   }  

   /**
    * @param volume
    * @param responseCount
    * @param queryType
    */
   public NIQueryRelationshipResultsBuilder( NIVolumeID[] volume, int responseCount, int queryType )
   {
      // The expected count is set apart from volume.length. Request indexes from replies still
      // index the volume array.
      super();
      this.volume = volume;
      this.expectedResponses = responseCount;
      this.queryType = queryType;
      
      logger.debug_general( "CS >>> NIQueryRelationship Number of Responses: " + this.expectedResponses + " Query Type: " + this.queryType );
 
   }  
   

   /**
    * convertRawData
    * @param data
    * @param indexToOutputData
    */
   private void convertRawData( NIResponseData data, int indexToOutputData )
   {
      // The first int of the ESSNI data is the request index that ties this reply to an entry of
      // volume or volumePairs.
      byte[] rawData = data.getRawData();
      int indexToEssniData = data.getIndexToEssniData();
      NIByteArray bArray = new NIByteArray( rawData );
      int requestIndex = bArray.extractInt( indexToEssniData );
      // The first four bytes of the output area give the entry count.
      int length = getInt32( rawData, indexToOutputData );
      
      // A size mismatch is only logged. Parsing goes on with the 40-byte layout anyway.
      if( RELATIONSHIP_ENTRY_SIZE != rawData[ indexToOutputData + 4 ] )
      {
         // detected an response entry size mismatch 
         logger.error(  " CS >>> bad entry type: " + rawData[ indexToOutputData + 4 ],
                        getClass().getName(), "convertRawData", null );
      }
      
      // A target-bit query reads bit 0x08 of header byte 5 and returns without parsing entries.
      if( QUERY_TYPE_TARGET_BIT_SET == this.queryType )
      {
         if( ( rawData[ indexToOutputData + 5 ] & 0x08 ) != 0 )
         {
            isTargetIndicatorBitSet = true;
         }
         else
         {
            isTargetIndicatorBitSet = false;
         }

         logger.debug_general( "CS >>>  Is Target Indicator Set for LSS.Volume? " + Integer.toHexString( 0xFF & this.volume[requestIndex].getLSS().getLSSNumber() ) + "." + Integer.toHexString( 0xFF & this.volume[requestIndex].getVolNumber() )+ " " + isTargetIndicatorBitSet );

         return;
      }
     
      // Skips the 16-byte output header, so the entries start at this offset.
      indexToOutputData += 16;
      
      // With no entries, nothing is recorded and only trace output is written. For out-of-sync
      // queries the slot keeps -1.
      if( length == 0 )
      {
         if( QUERY_TYPE_VOLUME_PAIR == this.queryType )
         {
            int srcLss = 0xFF & ((NIVolumeID)volumePairs[requestIndex].getSource()).getLSS().getLSSNumber();
            int srcDev = 0xFF & ((NIVolumeID)volumePairs[requestIndex].getSource()).getVolNumber();
            int tgtLss = 0xFF & ((NIVolumeID)volumePairs[requestIndex].getTarget()).getLSS().getLSSNumber();
            int tgtDev = 0xFF & ((NIVolumeID)volumePairs[requestIndex].getTarget()).getVolNumber();
            logger.trace( "CS >>> No Relationship Found For Source LSS.Dev Target LSS.Dev " +
                     srcLss + "." + srcDev + " "+ tgtLss + "." + tgtDev );
         }
         else if( QUERY_TYPE_VOLUME_RANGE == this.queryType )
         {
            logger.trace( "CS >>> No Relationship Found For The Volume " + Integer.toHexString( 0xFF & this.volume[requestIndex].getLSS().getLSSNumber() ) + "." + Integer.toHexString( 0xFF & this.volume[requestIndex].getVolNumber()) + " in Range Group" );
         }
         else if( QUERY_TYPE_OUT_OF_SYNC != this.queryType )
         {
            logger.trace( "CS >>>  No Relationship Found For LSS.Dev " + Integer.toHexString( 0xFF & this.volume[requestIndex].getLSS().getLSSNumber() ) + "."  + Integer.toHexString( 0xFF & this.volume[requestIndex].getVolNumber() ) );
         }
      }
      else 
      {
         byte[] idBuffer = new byte[2];
      
         // Entry i starts 40*i bytes past the header. For example, i = 2 starts 80 bytes after it,
         // which is 96 bytes past the output start.
         for( int i = 0; i < length; i++ )
         {
            // loop through entries
            int entryIndex = indexToOutputData + ( i * 40 );
            
            // Bytes 0 and 1 hold the partner LSS and device. Bit 7 of byte 2 says whether the
            // addressed volume is the target.
            int lssNumberAsUnsignedInt = 0xFF & rawData[ entryIndex + 0 ];
            int deviceIdAsUnsignedInt = 0xFF & rawData[ entryIndex + 01 ];
            boolean isTargetSetInReturnedEntry = ( rawData[entryIndex + 2 ] & 0x80 ) != 0;
            
            NIResourceIDPair nextResourcePair = getResourcePair( lssNumberAsUnsignedInt,
                                                                 deviceIdAsUnsignedInt,
                                                                 isTargetSetInReturnedEntry,
                                                                 requestIndex );

            // A null pair means getResourcePair rejected the entry, so the entry is skipped.
            if( null != nextResourcePair )
            {
               //valid relationship, create an NIRelationshipImpl
               String srcLSS = Integer.toHexString( ((NIVolumeID)nextResourcePair.getSource()).getLSS().getLSSNumber() );
                String srcDev = Integer.toHexString( ((NIVolumeID)nextResourcePair.getSource()).getVolNumber() );
                String tgtLSS = Integer.toHexString( ((NIVolumeID)nextResourcePair.getTarget()).getLSS().getLSSNumber() );
                String tgtDev = Integer.toHexString( ((NIVolumeID)nextResourcePair.getTarget()).getVolNumber() );           
                boolean isSource = false;

                // The two flag bytes at entry offsets 2 and 3 are copied for the bit tests below.
                idBuffer[ 0 ] = (byte)(0xFF & rawData[ entryIndex + 2 ]);
                idBuffer[ 1 ] = (byte)(0xFF & rawData[ entryIndex + 3 ]);
               
               
               
               // Tests the same bit as isTargetSetInReturnedEntry, so isSource is simply its
               // inverse.
               if( ( idBuffer[0] & ( 1 << 7 ) ) == 0 ) // Is the addressed volume the source
               {
                  isSource = true;
               }
               
               // Bit 6 marks a full-volume relationship. Only such entries add to the results.
               boolean isFullVolume = ( ( idBuffer[0] & ( 01 << 6 ) ) != 0 ); // is this a fullVolume relationship
               
               if( isFullVolume)
               {
                  
                  // The out-of-sync count sits at entry offset 24.
                  int outOfSync = getInt32( rawData, entryIndex + 24 );

                  if( QUERY_TYPE_OUT_OF_SYNC == this.queryType )
                  {
                     // Overwrites the slot, so if several entries match one request, the last one
                     // wins.
                     this.outOfSnycResults[ requestIndex ] = outOfSync;
                  }
                  else
                  {
                    
                     
                     // The value at offset 20 is logged as the sequence number and passed as the
                     // last attribute argument.
                     int lenExtent = getInt32( rawData, entryIndex + 20 );
                     // Four-byte values in seconds are multiplied by 1000 for Date milliseconds.
                     // For example, a raw 5 becomes 5000 ms.
                     long timeCreation = NIByteArrayServices.getLongValueFromByteArray( rawData, entryIndex+28, 4) * 1000;
                     long timeLastChg = NIByteArrayServices.getLongValueFromByteArray( rawData, entryIndex+32, 4) * 1000;
                     
                                         
                     // This flag is inverted: it is true when bit 5 is clear.
                     boolean wasEstWBGC = ( idBuffer[0] & ( 01 << 5 ) ) == 0;
                     boolean bgc        = ( idBuffer[0] & ( 01 << 4 ) ) != 0;
                     boolean persistent = ( idBuffer[0] & ( 01 << 3 ) ) != 0;
                     boolean tgtInhibit = ( idBuffer[0] & ( 01 << 2 ) ) != 0;
                     boolean valSet = ( idBuffer[0] & ( 01 << 1 ) ) != 0;
                     boolean chgRec = ( idBuffer[0] & ( 01 << 0 ) ) != 0;
                     // The revertible and source-write-inhibit flags come from bits 7 and 6 of
                     // entry byte 3.
                     boolean revertible = ( idBuffer[1] & ( 01 << 7 ) ) != 0;
                     boolean sourceWriteInhibit = ( idBuffer[1] & ( 01 << 6 ) ) != 0;
                     
                     logger.debug_general( "CS >>>  Relationship: " + srcLSS + "."+ srcDev + " -> " + tgtLSS + "." + tgtDev +"\n\t\t\t" + 
                                           "Is Src: " + isSource + "  IsTgt: " + isTargetSetInReturnedEntry +
                                           "  IsFullVlm: " + isFullVolume  +
                                           "  IsPers: " + persistent + "  ChangeRcrd: " + chgRec +
                                           "  WasEstWBGC: " + wasEstWBGC +
                                           "  BGC: " + bgc + " " + "\n\t\t\t" +
                                           "TgtWrtInhib: " + tgtInhibit + "  ValidateSet: " + valSet +
                                           "  Revertible: " + revertible + "  SrcWrtInhib: " + sourceWriteInhibit +
                                           " OutOfSync: " + outOfSync + " Sequence Num:" + lenExtent + " "+ "\n\t\t\t" +
                                           "Creation Time: " + new Date( timeCreation ) + "  Last Sync Time: " + new Date( timeLastChg ) );
                     
                     NIFlashCopyAttributeImpl attribute = new NIFlashCopyAttributeImpl(isSource, isTargetSetInReturnedEntry, isFullVolume,
                                                                                          persistent, chgRec, wasEstWBGC, bgc, tgtInhibit,
                                                                                          new Date(timeCreation),new Date(timeLastChg), valSet,
                                                                                          revertible, sourceWriteInhibit, outOfSync, lenExtent );
                     
                     // The relationship is added to the shared results vector, in entry order.
                     NIRelationshipImpl relationShip = new NIRelationshipImpl( nextResourcePair, attribute );
                     results.addElement( relationShip );
                  }
               }
               else
               {
                  logger.debug_general( "CS >>> Not in a Full Volume Relationship for Source LSS.DEV -> Target LSS.DEV " +
                                        srcLSS + "." + srcDev + " -> " + tgtLSS + "." + tgtDev );
               }
            }  
         }
      }
   }
   
   
  /**
    * getResourcePair
    *  
    * @param lss
    * @param device
    * @param isTarget
    * @param index
    * @return
    */
   private NIResourceIDPair getResourcePair(int lss, int device, boolean isTarget, int index) 
   {
      // Stays null, and null is returned, when both the volume array and the pair array are null.
      NIResourceIDPair resourcePair = null;

      if ( this.volumePairs == null ) {
         // by volume call
         if (this.volume != null) {
            NIResourceIDPair returnCopyServicesPair = null;
            // The partner LSS is built on the same ESS as the addressed volume.
            NILSSID lssid = new NILSSID( this.volume[index].getESS(), lss );

            // In volume mode, the addressed volume is placed as source or as target depending on
            // the entry's target bit.
            if (!isTarget) {
               resourcePair = new NIResourceIDPair( this.volume[index], new NIVolumeID( lssid, device ) );
            }
            else {
               resourcePair = new NIResourceIDPair( new NIVolumeID( lssid, device ), this.volume[index] );
            }

            int targetLss = this.volume[index].getLSS().getLSSNumber();
            int targetId  = this.volume[index].getVolNumber();
            
            logger.trace( " CS >>> Addressed Client LSS.Vol: " + Integer.toHexString( targetLss ) + "." + Integer.toHexString( targetId ) + " Partner LSS.Vol: " + Integer.toHexString( lss )+ "."+Integer.toHexString(device) + " " + "\n>>>/ \t\t\tIs Addressed volume a target? : " +isTarget); 
         }
      }
      else  {
         // by volume pair
         NIVolumeID sourceVolume = (NIVolumeID)this.volumePairs[ index ].getSource();
            NIVolumeID targetVolume = (NIVolumeID)this.volumePairs[ index ].getTarget();
            int targetLss = targetVolume.getLSS().getLSSNumber();
            int targetId  = targetVolume.getVolNumber();

            logger.trace( " CS >>> Addressed Client LSS.Vol: " + Integer.toHexString( targetLss ) + "." + Integer.toHexString( targetId ) + " Query LSS.Vol: " + Integer.toHexString( lss )+ "."+Integer.toHexString(device) );
            
            // In pair mode, an entry is kept only if its partner equals the requested target
            // volume.
            if( targetLss == lss && targetId == device )
            {                  
               if( isTarget )
               {
                 // When the addressed volume is itself the target, the entry does not describe the
                 // requested source-to-target pair, so it is rejected.
                 return null;
               }
               else
               {
                  // The caller's own pair object is returned, not a new one.
                  resourcePair = this.volumePairs[ index ];    
               }
            }
      }    
      
      return resourcePair;
   }   


   /**
    * Reads a big-endian unsigned-byte int. For example, the bytes 00 00 01 02 give 258.
    */
   private int getInt32( byte[] bytes, int offset )
   {
      return ( ( bytes[offset + 3] & 0xff ) << 0 ) + 
             ( ( bytes[offset + 2] & 0xff ) << 8 ) + 
             ( ( bytes[offset + 1] & 0xff ) << 16 ) + 
             ( ( bytes[offset + 0] & 0xff ) << 24 );
   }
    
   /**
    * buildResults
    * @param data
    */
   public void buildResults( NIResponseData data )
   {

      int responseCodeIndex = 0;
      int indexToOutputData = 0;
      
      // Decodes the pathing ioctl return code once, for the success and error checks below.
      NIPathingReturnCodes pathingReturnCodes = new NIPathingReturnCodes( data.getPaIoctlReturnCode() );         

      // Once a reply has failed, later replies skip all processing but are still counted below.
      if( isSuccessful )
      {         
         // Replies beyond the expected count are logged and not parsed.
         if( receivedResponses < expectedResponses )
         {
            if( data.wasCommandSuccessful() )
            {
               if( !pathingReturnCodes.isResponseSuccessful() )
               {
                  // The response was not successful, determine the error code

                  int errorCodeFromResponse;
                  // When sense data exists, the error code comes from the reply data; otherwise it
                  // comes from the pathing return code.
                  if( pathingReturnCodes.doesErrorHaveSenseData() )
                  {
                     errorCodeFromResponse = data.getErrorCode();
                  }
                  else
                  {
                     errorCodeFromResponse = pathingReturnCodes.getErrorCode();
                  }

                  // For a range query, an undefined device does not mark the whole query as
                  // failed.
                  if( !( ( data.getPaIoctlReturnCode() == pathingReturnCodes.getDeviceNotDefinedCode() ) &&
                         ( QUERY_TYPE_VOLUME_RANGE == this.queryType ) ) )
                  {
                     // An undefined device is not treated as a failure for a range query
                   logger.error( "CS >>> Failed on Query.  Query Type: " + this.queryType + " Lss: 0x" + Integer.toHexString( 0xFF & data.getLss() ) + "Dev: 0x" + Integer.toHexString( 0xFF & data.getDevice() )+ " Sense Data: " + data.getSenseData( SIZE_OF_SENSE  ) );
                     isSuccessful = false;
                     errorCode = errorCodeFromResponse;
                  }
               }

               if( isSuccessful )
               {
                  // Replies with the device-not-defined code carry no entries to parse, including
                  // the tolerated range case above.
                  if( data.getPaIoctlReturnCode() != pathingReturnCodes.getDeviceNotDefinedCode() )
                  {
                     convertRawData( data, data.getIndexToOutputData() );
                  }
               }
            }
            else
            {
               // the command was not successful, save the error code
               this.errorCode = data.getErrorCode();
               // A failure at command level records the reply's error code and stops all further
               // parsing.
               this.isSuccessful = false;
            }
         }
         else
         {
            logger.error( "CS >>> received response data when already " + this.receivedResponses + " responses received" );
         }
      }
      
      // Counted whatever the outcome, so completion depends only on how many calls were made.
      this.receivedResponses++ ;
      
      logger.trace( "CS >>> Number of querries processed " + this.receivedResponses + " of " + this.expectedResponses + " expected." );
      
      // Because resultsComplete uses >=, any later call rebuilds the result from the same gathered
      // state.
      if( this.resultsComplete() )
      {
         if( QUERY_TYPE_OUT_OF_SYNC == this.queryType )
          {
             // The per-pair counts go into the result, with -1 where no full-volume entry arrived.
             this.outOfSyncImpl = new NIQueryOutOfSyncResultImpl( this.outOfSnycResults, this.isSuccessful, this.errorCode );
          }
         else if( QUERY_TYPE_TARGET_BIT_SET == this.queryType )
         {
            this.targetIndicatorBitSet = new NITargetIndicatorSetResultImpl( this.isTargetIndicatorBitSet, this.isSuccessful, this.errorCode );
         }
          else
          {
              // All other query types share one result class built from the gathered relationship
              // vector.
              queryResultImpl =  new NICopyServicesQueryResultImpl( this.results, this.isSuccessful, this.errorCode );
          }
      }
   }

   /**
    * getResults
    * @return the result object for the query type
    */
   public Object getResults()
   {
      // Returns the object built by buildResults at completion. Before that point, the out-of-sync
      // and general fields are still null.
      if( QUERY_TYPE_OUT_OF_SYNC == this.queryType )
      {
         logger.debug_general ("CS >>> Result complete for Query type out of sync." );
         return this.outOfSyncImpl;
      }
      else if( QUERY_TYPE_TARGET_BIT_SET == this.queryType )
      {
         logger.debug_general ("CS >>> Result complete for Query type is target indicator set. Is the Target bit set? " + this.targetIndicatorBitSet.isTargetIndicsatorSet());
         
         System.out.println("is target set? " + this.targetIndicatorBitSet.isTargetIndicsatorSet());
         
         return this.targetIndicatorBitSet;
      }
      else
      {
        if( null == queryResultImpl )
        {
           System.out.println( "CS >>> The result is null" );
        }
        
          
        logger.debug_general ("CS >>> Result complete for Query FlashCopy Type: " + this.queryType);
        
        return queryResultImpl;
      }  
   }

   /**
    * resultsComplete
    * @return true if at least the expected number of responses has been received
    */
   public boolean resultsComplete()
   {
       // Uses >=, so replies beyond the expected count keep this true.
       return this.receivedResponses >= this.expectedResponses ;
   }

}
