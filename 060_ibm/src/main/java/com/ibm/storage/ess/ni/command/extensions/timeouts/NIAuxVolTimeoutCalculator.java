/*
 * Supplies the timeout that NICommandTimeoutOracle uses for createAuxVolumes calls. The
 * method-and-parameters form returns 0, which equals NO_TIMEOUT, and the no-argument form returns
 * the repository creation minimum.
 */
package com.ibm.storage.ess.ni.command.extensions.timeouts;

import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;

import java.lang.reflect.Method;

public class NIAuxVolTimeoutCalculator implements NITimeoutCalculator, NITimeoutConstants
{
   private static final double TIMEOUT_PER_TB = 78000;
   /**
    * A rate of 78000 per TB is divided over BYTES_IN_ONE_TB_BIN bytes, and the per-cylinder and
    * per-block rates below scale it by 860160 and 512 bytes.
    */
   private static final double TIMEOUT_PER_BYTE = TIMEOUT_PER_TB / NIConfigurationConstants.BYTES_IN_ONE_TB_BIN;
   
   private static final double BYTES_PER_CYL = 860160;
   private static final double BYTES_PER_BLOCK = 512;
   
   private static final double REPOSITORY_CREATION_TIMEOUT_PER_CYL = TIMEOUT_PER_BYTE * BYTES_PER_CYL;
   private static final double REPOSITORY_CREATION_TIMEOUT_PER_BLOCK = TIMEOUT_PER_BYTE * BYTES_PER_BLOCK;
   
   /**
    * The 15-minute minimum is 900000 ms; the maximum of 130 minutes is 7800000 ms, the same value
    * as MAX_COMMAND_TIMEOUT.
    */
   public static final long MIN_REPOSITORY_CREATION_TIMEOUT = NITimeoutConstants.ONE_MINUTE * 15;
   public static final long MAX_REPOSITORY_CREATION_TIMEOUT = NITimeoutConstants.ONE_MINUTE * 13 * 10;
   
   public long calculateTimeout(Method method, Object[] params)
   {
      return 0;
   }
   
   public long calculateTimeout()
   {
      return MIN_REPOSITORY_CREATION_TIMEOUT;
   }
}
