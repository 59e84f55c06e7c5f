package com.ibm.storage.ess.cli.utils;

import java.util.Locale;

/**
 * JNI interface to the clinat native library
 */
public class CliNative {

   static {
      // the native library has a different name on OpenVMS
      if (System.getProperty("os.name").toLowerCase(Locale.US).indexOf("openvms") >= 0) {
         // loadLibrary maps the bare name to a platform file, e.g. libclinat.so or clinat.dll. If
         // loading fails, the first use of this class throws UnsatisfiedLinkError.
         System.loadLibrary("ibmdscli_clinat");
      } else {
         System.loadLibrary("clinat");
      }
   }

   public static native String getPassword(byte[] prompt);

   public static String getPassword(String prompt) {
      // getBytes uses the platform default charset.
      return getPassword(prompt.getBytes());
   }

   /**
    * Set process exit status to be the given value
    * @param status The return value for the shell to receive
    * @return The actual assigned value of the status
    */
   public static native String setConditionCode(int status);

   // manual test of the password prompt
   public static void main(String[] args) {
      String password = CliNative.getPassword("Enter password: ");
      System.out.println("Password is " + password
                         + " (length=" + password.length() + ")");
   }
}
