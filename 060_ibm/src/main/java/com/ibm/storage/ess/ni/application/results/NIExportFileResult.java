/*
 * Declares what a file export result exposes: the IO and security exceptions, source node,
 * relative file name, target directory, result type and timestamp. It also defines the node name
 * strings and the int codes that such a result may report.
 */
package com.ibm.storage.ess.ni.application.results;

import java.io.File;
import java.io.IOException;

public interface NIExportFileResult extends NIResult {
   // possible nodes
   public static final String NODE_HMC_1 = "HMC1";
   public static final String NODE_HMC_2 = "HMC2";
   public static final String NODE_LPAR_0 = "Lpar0";
   public static final String NODE_LPAR_1 = "Lpar1";

   // network codes to be returned for file not found
   public static final int UNKNOWN_FILE_LOCATION = 0xbe741603;
   public static final int INVALID_FILE_LOCATION = 0xbe741604;
   public static final int REASON_NODE_OFFLINE = 0xBE74000A;
   public static final int FILE_SAVE_IO_EXCEPTION = 0xbe741605;
   public static final int FILE_SAVE_SECURITY_EXCEPTION = 0xbe741606;
   public static final int FILE_ALREADY_EXISTS = 0xbe741607;

   public static final int LOCAL_HMC_NOT_PRIMARY = 0xbe741608;
   public static final int TOUCH_FILE_CREATE_IO_EXCEPTION = 0xbe741609;
   public static final int CLIENT_NOT_CONNECT_TO_BOTH_HMC = 0xbe74160a;
   public static final int FAILURE_TRANSFER_DATA_BETWEEN_HMC_LPAR = 0xbe74160b;
   public static final int FAILURE_TOUCH_FLAG_FILE_ON_LPAR = 0xbe74160c;
   public static final int TIMEOUT_DETECT_FLAG_FILE_ON_LPAR = 0xbe74160d;

   public static final int UNABLE_READ_CDAINSTALL_HISTORY = 0xbe74f038;
   public static final int UNABLE_WRITE_ICS_FILE = 0xbe74f039;

   public IOException getIOException();

   public SecurityException getSecurityException();

   /**
    * Node names are plain strings, so matching against NODE_HMC_1 and the other names needs equals
    * rather than ==, and the match is case-sensitive, as in "Lpar0".
    */
   public String getFileSourceNode();

   public String getRelativeFileName();

   /*
    * NOTE: for some code error (ie. LOCAL_HMC_NOT_PRIMARY), it may not be reliable to return with the file specified.
    *
    */
   public File getTargetDirectory();

   public String getResultType();

   public String getTimeStamp();

}
