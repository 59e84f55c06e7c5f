/*
 * Hands out event numbers from one process-wide counter so that each stored system event gets an
 * ID. init picks a base from the server name (0 on HMC1, 0x40000000 otherwise) and loads the last
 * used number from the event database. getNextNumber and getNextNumberAndSkip return base plus the
 * incremented counter, and the second one also reserves numbers for sub events. A failed database
 * read leaves the counter at INVALID_SEQ_NUM, and the next request retries the read. init must run
 * first so that base and the counter match the database.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;

public class NISystemEventIDSequence
{
   private static final Logger logger = NILoggerFactory.getLogger(NISystemEventIDSequence.class);
   // offset of this HMC's event numbers: 0 on HMC1, 0x40000000 otherwise
   private int base;
   /**
    * With each base this keeps the counter in a range 0x40000000 numbers wide, so HMC1 numbers
    * stay below 0x40000000 and the others start there.
    */
   public static final int MAX_SEQ_NUM= 0x3FFFFFFF; // = 0x40000000 - 1;
   public static final int INVALID_SEQ_NUM = -1;
   private NISystemEventDatabase dataBase;
   private int seqNum;
   
   /* loaded on demand */
   private static class NISystemEventIDSequenceHolder {
      /**
       * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
       * class initialisation makes that happen only once.
       */
      public static final NISystemEventIDSequence instance = new NISystemEventIDSequence();
   }
   
   public static NISystemEventIDSequence getInstance() {
      return NISystemEventIDSequenceHolder.instance;
   }
   
   private NISystemEventIDSequence() {
   }

   public synchronized void init(
                     NISystemEventDatabaseManager dataBaseMgr ){
      String essServerName = NIMessageRouterMetaData.getEssServerName();
      // Polls once a second until the server name is no longer empty. An interrupt ends the wait
      // by assuming HMC1, which gives base 0.
      while("".equals(essServerName)){
         try{
            Thread.sleep(1000);
            essServerName = NIMessageRouterMetaData.getEssServerName();
         }catch(InterruptedException e){
            logger.error("Interrupted while waiting for getting the server name. Server name default to HMC1");
            essServerName = "HMC1";
         }
      }
      base= essServerName.equals("HMC1") ? 0 : 0x40000000;
      logger.debug_general("On "+essServerName
                           + ". The base is set to " + Integer.toHexString(base));
      dataBase= dataBaseMgr.getDataBase();
      // Must follow the base assignment, because setSeqNum subtracts base from the stored event
      // number on non-HMC1 servers.
      setSeqNum();
   }
   
   /**
    *  get the latest seq# from the DB.
    *  if the DB has no event, set the seqNum to 0.
    *  if exception happens, set the seqNum to INVALID_SEQ_NUM.
    */
   private void setSeqNum()
   {
      try{
         NISystemEvent se = dataBase.getSystemEventWithMaxEventId();
         if(se==null)// db is empty
            seqNum=0;
         else
         {
            // Stored IDs include the base, so it is taken off to get the counter; e.g. a max ID of
            // 0x40000005 on a non-HMC1 server gives seqNum 5.
            if( NIMessageRouterMetaData.getEssServerName().equals("HMC1") )
                seqNum = se.getID().getEventNumber();
            else
                seqNum = se.getID().getEventNumber() - base;
            // Example: a grouped event with ID 10 and 3 sub events gives seqNum 13, so the next
            // number handed out is 14.
            if(se instanceof NIGroupedSystemEvent) {
               // skip the numbers reserved for the sub events
               seqNum += ((NIGroupedSystemEvent) se).getSubEvtNum();
            }
         }
      }catch(Exception e) {
         // Any failure leaves the counter invalid, and checkseqNum retries the load on the next
         // request.
         seqNum = INVALID_SEQ_NUM;
      }
      logger.debug_general("On "+NIMessageRouterMetaData.getEssServerName()
                           + ". The seqNum is set to " + Integer.toHexString(seqNum));
   }
   
   public synchronized int getNextNumber(){
      boolean valid = checkseqNum();
      if(!valid)
        return INVALID_SEQ_NUM;

      seqNum++;
      return base+seqNum;
   }
   
   /**
    * Returns the next number, then advances the counter by interval more, so later calls skip that
    * many numbers; e.g. seqNum 4, base 0 and interval 3 returns 5 and sets seqNum to 8, so the
    * next call yields 9.
    */
   public synchronized int getNextNumberAndSkip(int interval){
       boolean valid = checkseqNum();
       if(!valid)
           return INVALID_SEQ_NUM;
       
       seqNum++;
       int result = (base+seqNum);
       seqNum += interval;
       return result;
   }
   
   /**
    * Reloads from the database only when the counter is invalid. The limit is checked before the
    * increment, so the last counter value getNextNumber hands out is MAX_SEQ_NUM.
    */
   private boolean checkseqNum(){
       if( seqNum == INVALID_SEQ_NUM ){
          setSeqNum();
          if( seqNum == INVALID_SEQ_NUM ) {
             logger.error("seqNum was failed to be initialized.");
             return false;
          }
       }
       else if( seqNum >= MAX_SEQ_NUM ){
          logger.error("seqNum has reached the max number.");
          return false;
       }
       
       return true;
   }
}
