/*
 * Picks a timeout in milliseconds for a service method call or for a command. For a method call,
 * the method's declaring class selects an ordered table of name patterns and calculators, with a
 * generic table as the fallback. For a command, its exact runtime class selects a calculator in a
 * separate map. All tables and calculators are static, are filled once in the static initializer
 * and are shared by every caller.
 */
package com.ibm.storage.ess.ni.command.extensions.timeouts;

import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NIGetPeerHMCAddressCommand;
import com.ibm.storage.ess.ni.command.extensions.NIGetStoragePlexIDCommand;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIMArrayConfigService;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.util.NIClassToObjectTreeMap;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Determines the timeout of service method calls and commands.
 *  
 */
public class NICommandTimeoutOracle implements NITimeoutConstants
{   
   /**
    * Each simple calculator holds one fixed value set at construction, so one instance can be
    * shared by several tables.
    */
   private static NITimeoutCalculator setSubscriberCalculator = 
      new NISimpleTimeoutCalculator(SET_SUBSCRIBER_TIMEOUT);
   private static NITimeoutCalculator initConfigCalculator = 
      new NISimpleTimeoutCalculator(INITIAL_CONFIG_SERVICE_TIMEOUT);
   private static NITimeoutCalculator securityCalculator = 
      new NISimpleTimeoutCalculator(SECURITY_SERVICE_TIMEOUT);
   private static NITimeoutCalculator essniCalculator = 
      new NISimpleTimeoutCalculator(ESSNI_SERVICE_TIMEOUT);
   private static NITimeoutCalculator domainGetsCalculator = 
      new NISimpleTimeoutCalculator(DOMAIN_SERVICE_GETS_TIMEOUT);
   private static NITimeoutCalculator defaultCalculator = 
      new NISimpleTimeoutCalculator(DEFAULT_COMMAND_TIMEOUT);
   private static NITimeoutCalculator getPeerHMCCalculator = 
      new NISimpleTimeoutCalculator(GET_PEER_HMC_TIMEOUT);
   private static NITimeoutCalculator getStoragePlexCalculator = 
      new NISimpleTimeoutCalculator(GET_STORAGE_PLEX_TIMEOUT);
   
   /**
    * Unlike the others, this calculator returns 0 for method calls, so getTimeout gives 0 for
    * createAuxVolumes.
    */
   private static NITimeoutCalculator createAuxVolCalculator = new NIAuxVolTimeoutCalculator();
   
   private static NITimeoutCalculator fastCCWCalculator = new NISimpleTimeoutCalculator(FASTCCW_TIMEOUT);   
   /**
    * Read, send and ack calls get a third of FASTCCW_TIMEOUT: 30000 / 3 = 10000 ms.
    */
   private static NITimeoutCalculator fastRWCCWCalculator = new NISimpleTimeoutCalculator(FASTCCW_TIMEOUT / 3);  
   
   private static NITimeoutCalculator marrayPredictCalculator = 
      new NISimpleTimeoutCalculator(PREDICT_ASSIGNMENT_TIMEOUT);   
   
   /**
    * Map between Command Class and Command timeout Calculator
    */
   private static Hashtable tableCmd = new Hashtable();
   
   /**
    * Method name patterns and their timeout calculators, used for classes without their own table.
    */
   private static Object[][] defaultTimeoutTable =
   {
      { Pattern.compile("setSubscriber"), setSubscriberCalculator },
      { Pattern.compile(".*"),            defaultCalculator }
   };
      
   private static Object[][] initConfigTimeoutTable =
   {
      { Pattern.compile(".*"), initConfigCalculator }
   };
   
   private static Object[][] securityTimeoutTable = 
   {      
      { Pattern.compile(".*"), securityCalculator }
   };
   
   private static Object[][] essniTimeoutTable = 
   {      
      { Pattern.compile(".*"), essniCalculator }
   };
   
   /**
    * A name starting with get, such as getStatus, matches the first row and gets 5 minutes; every
    * other name falls through to the 15-minute default.
    */
   private static Object[][] domainServiceTimeoutTable = 
   {      
      { Pattern.compile("get.*"),      domainGetsCalculator },
      { Pattern.compile(".*"),         defaultCalculator }
   };
   
   /**
    * Only the exact name createAuxVolumes reaches the auxiliary volume calculator, because
    * matches() requires the whole name to match.
    */
   private static Object[][] logicalConfigServiceTimeoutTable =
   {
      { Pattern.compile("createAuxVolumes"),  createAuxVolCalculator },
      { Pattern.compile(".*"),                defaultCalculator }
   };
   
   /**
    * These literal patterns match only the exact names read, send and ack. A name such as readAll
    * matches only the last row and gets 30000 ms. The catch-all must stay last, or it would shadow
    * every row placed after it.
    */
   private static Object[][] fastCCWServiceTimeoutTable =
   {
      { Pattern.compile("read"),                fastRWCCWCalculator },
      { Pattern.compile("send"),                fastRWCCWCalculator },
      { Pattern.compile("ack"),                 fastRWCCWCalculator },
      { Pattern.compile(".*"),                  fastCCWCalculator }
   };
   
   /**
    * This table has no catch-all, so any method of this class other than predictAssignment keeps
    * DEFAULT_COMMAND_TIMEOUT, 15 minutes.
    */
   private static Object[][] marrayPredictAssignmentTable = 
   {
      { Pattern.compile("predictAssignment"), marrayPredictCalculator }
   };
   
   /**
    * Maps a service class to its pattern table; the static block fills it before getTimeout can
    * read it.
    */
   static private TreeMap tableMap = new NIClassToObjectTreeMap();
   
   /*
    * Static Init of the map
    */
   static 
   {
      tableMap.put(NIInitialConfigurationService.class, initConfigTimeoutTable);
      tableMap.put(NISecurityService.class, securityTimeoutTable);
      tableMap.put(NIESSNIService.class, essniTimeoutTable);
      tableMap.put(NIDomainService.class, domainServiceTimeoutTable);
      tableMap.put(NILogicalConfigurationService.class, logicalConfigServiceTimeoutTable);
      tableMap.put(NIInternalFCCWService.class, fastCCWServiceTimeoutTable);
      tableMap.put(NIMArrayConfigService.class, marrayPredictAssignmentTable);
      
      // Command timeouts are keyed by exact class; Class objects compare by identity, so a
      // subclass of these commands has no entry.
      tableCmd.put(NIGetPeerHMCAddressCommand.class, getPeerHMCCalculator);
      tableCmd.put(NIGetStoragePlexIDCommand.class, getStoragePlexCalculator);
      
   }
      
   
   
   /**
    * A null method gets NULL_METHOD_COMMAND_TIMEOUT, 300000 ms; otherwise the timeout comes from
    * the first matching table row.
    */
   public static long getTimeout(Method method, Object[] params)
   {
      long timeout = DEFAULT_COMMAND_TIMEOUT;
      /*
       * Use default timeout if we don't know the method :)
       */
      if (method == null) 
      { 
         timeout = NULL_METHOD_COMMAND_TIMEOUT;
      } 
      else 
      {
         // The table is chosen by the class that declares the method, not by the class of the
         // object the method will be called on.
         Class c = method.getDeclaringClass();
         Object[][] timeoutTable;
         if (tableMap.containsKey(c)) 
         {
            timeoutTable = (Object[][]) tableMap.get(c);
         } 
         else 
         {
            timeoutTable = defaultTimeoutTable;
         }
         /*
          * The first pattern matching the method name decides the timeout;
          * without a match the default command timeout is kept.
          */
         Pattern p;
         for (int i = 0; i < timeoutTable.length; i++) 
         {
            p = (Pattern) (timeoutTable[i][0]);
            if (p.matcher(method.getName()).matches()) 
            {
               // For example, getStatus declared by NIDomainService matches get.* and returns
               // 300000. A method of NIMArrayConfigService with any name other than
               // predictAssignment matches no row and keeps 900000.
               timeout =  ((NITimeoutCalculator)timeoutTable[i][1]).calculateTimeout(method, params);                 
               break;
            }
         }
      }
      return timeout;
   }
   
   /**
    * Takes only a cmd as a parameter and return the timeout depending on the cmd.
    * 
    * @param cmd
    * @return timeout value for this command, or the default time.
    * 
    */
   public static long getTimeout(NICommand cmd)
   {
      // An unregistered command class gets 5 minutes; cmd must not be null, because cmd.getClass()
      // would throw NullPointerException.
      long timeout = NULL_METHOD_COMMAND_TIMEOUT;
      NITimeoutCalculator calc;

      calc = (NITimeoutCalculator) tableCmd.get(cmd.getClass());
      if( calc != null)
      {
         // Commands use the no-argument form, so a registered peer HMC address command gets 20000
         // ms.
         timeout = calc.calculateTimeout();
      }

      return timeout;
   }

}
