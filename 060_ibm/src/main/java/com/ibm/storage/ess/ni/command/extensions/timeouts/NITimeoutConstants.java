/*
 * Shared timeout values in milliseconds, built from ONE_SECOND (1000) and ONE_MINUTE (60000);
 * classes that implement the interface use them without qualification.
 */
package com.ibm.storage.ess.ni.command.extensions.timeouts;

public interface NITimeoutConstants
{  
   long NO_TIMEOUT = 0;
   
   long ONE_MINUTE = 60000;

   long ONE_SECOND = 1000;

   /**
    * 24 * 3600 * 1000 = 86400000 ms.
    */
   long ONE_DAY    = 24 * 3600 * ONE_SECOND;

   long SET_SUBSCRIBER_TIMEOUT     = ONE_MINUTE * 5;

   long SECURITY_SERVICE_TIMEOUT   = ONE_MINUTE * 5;

   long INITIAL_CONFIG_SERVICE_TIMEOUT  = ONE_MINUTE * 5;

   long ESSNI_SERVICE_TIMEOUT  = ONE_MINUTE * 5;

   long DOMAIN_SERVICE_GETS_TIMEOUT = ONE_MINUTE * 5;

   long DEFAULT_COMMAND_TIMEOUT = ONE_MINUTE * 15;

   long GET_PEER_HMC_TIMEOUT = ONE_SECOND * 20;
   long GET_STORAGE_PLEX_TIMEOUT = ONE_SECOND * 20;
   
   long FASTCCW_TIMEOUT = ONE_SECOND * 30;;

   /**
    * 130 minutes, which is 7800000 ms.
    */
   long MAX_COMMAND_TIMEOUT = ONE_MINUTE * 130;

   long NULL_METHOD_COMMAND_TIMEOUT = ONE_MINUTE * 5;
   
   long PREDICT_ASSIGNMENT_TIMEOUT = ONE_MINUTE * 60;
}
