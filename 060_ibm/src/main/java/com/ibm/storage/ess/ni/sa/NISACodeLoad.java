/*
 * Runs a storage code load from a jar package in three stages that share the fields of one
 * instance. setCodePackage stores the jar and unpacks a descriptor class and bundle properties
 * into a temp directory. copyCode then takes the bundle tar out of that stored jar and pushes it
 * with external copy commands to both konas, after checking copy permission, free space and
 * passwords, and verifies it by md5. activate starts the load through the code load service and
 * polls the kona 0 status line until the load finishes, fails or times out, keeping progress in
 * volatile fields that the status getters read. The version methods read version keys from
 * properties taken from the package or fetched from kona 0.
 */
package com.ibm.storage.ess.ni.sa;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NICodeLoadResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.NICodeLoadConcurrent;
import com.ibm.storage.ess.ni.option.NICodeLoadNonConcurrent;
import com.ibm.storage.ess.ni.option.NICodeLoadOption;
import com.ibm.storage.ess.ni.option.NIKonaOption;
import com.ibm.storage.ess.ni.services.NICodeLoadService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Calls on one instance share its state: the package jar, the tar checksum from the latest
 * copyCode, both property sets and the activation progress.
 */
public class NISACodeLoad {

   /*
    *  ESSNI cl command types
    */
   public static final int NISA_CCL = 0;
   /**
    * These values also act as the clType and mode selectors: copyCodeToReef uses the CCL prefix
    * only for NISA_CCL (0), and getStatReport maps 0 and 1 to allow-copy queries and 3 to the
    * status report, returning null for NISA_ForceNCCL (2).
    */
   public static final int NISA_NCCL = 1;
   public static final int NISA_ForceNCCL = 2;
   public static final int NISA_CLSTAT = 3;

   /**
    * Supplies the code load service, kona IPs and passwords; the protected no-argument constructor
    * leaves it null.
    */
   private NIServices services;

   private NISAReefCodeBundleDescriptor codePackage = null;
   /**
    * Assigned by setCodePackage once the jar is non-null, before the descriptor checks run.
    */
   private JarFile codePackageFile = null;
   /**
    * Each of these configuration values is read once from NISAUtilities properties when the object
    * is built.
    */
   private final String bundleClassName = NISAUtilities.getProperty("REEF_BUNDLE_DESCRIPTOR");
   private final String bundleTarName = NISAUtilities.getProperty("BUNDLE_TAR_NAME");
   private final String reefDesDir = NISAUtilities.getProperty("REEF_DEST_DIR");
   /**
    * Per-cycle copy timeout in milliseconds, which copyCodeToReef splits into 10-second waits;
    * Long.valueOf throws NumberFormatException during construction if the property is absent or
    * not numeric.
    */
   private final long copyTimeOut = Long.valueOf(NISAUtilities.getProperty("COPY_CODE_TIMEOUT")).longValue();
   private final String reefTempDirEnvName = NISAUtilities.getProperty("REEF_TEMP_DIR_ENV_NAME");
   /**
    * Each prefix is placed before bundleTarName to form the remote target name for a concurrent or
    * a non-concurrent load.
    */
   private final String cclPrefix = NISAUtilities.getProperty("CCL_PREFIX");
   private final String ncclPrefix = NISAUtilities.getProperty("NCCL_PREFIX");
   /**
    * Returned by getStatReport when no output line holds the header; it has no whitespace, so
    * isCopyAllowed splits it into one field and reads it as allowed.
    */
   private final String headerNotfound = "header_not_found";
   // activation status vars
   private volatile int clProgress = 0;
   /**
    * clProgress follows the progress field of the status line: activate sets 1 while running, 0
    * means finished and any negative value means failed, which isCodeLoadFailed reports. activate
    * only ever raises clPercent. Both are volatile so another thread polling the getters sees the
    * updates.
    */
   private volatile int clPercent = 0;
   /**
    * Last status line read from kona 0; when a poll throws, the previous line stays here and that
    * poll counts as no change.
    */
   private volatile String clStatLine = null;
   // properties of bundles for the bundle version queries
   private Properties bundleProp = null;
   /**
    * bundleProp comes from the package in setCodePackage and loadedProp from the copy fetched from
    * kona 0; each is set to null when loading fails, and getBundleVersions then records an error
    * code.
    */
   private Properties loadedProp = null;

   /**
    * Taken by copyCode from NISAUtilities.md5JarEntry right after the tar is extracted;
    * copyCodeToReef compares it with the md5sum of the remote file.
    */
   private String bundleTarMd5Sum = null;
   // Monitor command wrapper
   private NISAMonitor monitor = new NISAMonitor();

   public NISACodeLoad(NIServices essniConnection) {
      this.services = essniConnection;
   }

   protected NISACodeLoad() {
   }

   /**
    * Sets the code package and extracts the bundle descriptor class and bundle properties from it.
    * 
    * @param codePackageFile the code package.
    * @return The result.
    */
   public NISAResult setCodePackage(JarFile codePackageFile) {
      // Each public entry point returns the utilities' initial error at once when it is nonzero,
      // before logging or touching any state.
      if (0 != NISAUtilities.getInitialError())
         return new NISAResult(false, NISAUtilities.getInitialError());
      NISAUtilities.getLog().info("NISACodeLoad.setCodePackage() start "
            + " - the input jarfile is " + (null == codePackageFile ? null : codePackageFile.getName()) + "\n");
      NISAResult result = new NISAResult();
      if (null == codePackageFile) {
         NISAUtilities.getLog()
               .warning("NISACodeLoad.setCodePackage() finish " + " - the input jar file is " + codePackageFile);
         // A null jar fails the call without changing the stored package file.
         result.setCode(-1098383356);
         return result;
      }

      // The jar is stored before the descriptor checks, so even if a later step fails this is the
      // jar that copyCode will take the tar from.
      this.codePackageFile = codePackageFile;
      // The descriptor entry is named by the configured class name plus .class, e.g. a name a/B is
      // looked up as entry a/B.class; a missing entry fails the call.
      JarEntry jarE = this.codePackageFile.getJarEntry(bundleClassName + ".class");
      if (null == jarE) {
         NISAUtilities.getLog()
               .warning("NISACodeLoad.setCodePackage() - Fail to find the class " + bundleClassName + " in the bundle");
         result.setCode(-1098383356);
         return result;
      }
      NISAUtilities.getLog().info("NISACodeLoad.setCodePackage() - Success get the jarEntry " + jarE.getName());
      String tmpDir = null;
      try {
         // The temp directory comes from the environment variable whose name is configured; any
         // exception while reading it returns an error code.
         tmpDir = NISAUtilities.getEnvVariable(reefTempDirEnvName);
      } catch (Exception e) {
         NISAUtilities.getLog()
               .warning("NISACodeLoad.setCodePackage() - Fail " + "The Exception is: \n"
                     + NISAUtilities.getExceptionStackTrace(e));
         result.setCode(-1098383330);
         return result;
      }
      if (!NISAUtilities.isValidDir(tmpDir)) {
         NISAUtilities.getLog()
               .warning("NISACodeLoad.setCodePackage() finish " + "- Fail - " + tmpDir + " not valid directory");
         result.setCode(-1098383358);
         return result;
      }
      // The entry is written under the temp directory with its own entry name, so a nested entry
      // keeps its subdirectory path below tmpDir.
      if (!NISAUtilities.extractJarEntry(jarE, this.codePackageFile, tmpDir + File.separator + jarE.getName())) {
         NISAUtilities.getLog().warning("NISACodeLoad.setCodePackage() - Fail " + "Extract  " + jarE.getName());
         result.setCode(-1098383357);
         return result;
      }
      NISAUtilities.getLog().info("NISACodeLoad.setCodePackage() - " + "Finish extractJarEntry() OK");

      // extract the bundle properties file
      String bundlePropName = NISAUtilities.getProperty("BUNDLE_PROPERTIES_NAME");
      // The properties file is optional: a missing entry, a failed extraction or a load error is
      // only logged, and the call still reports success.
      JarEntry bundlePropEntry = this.codePackageFile.getJarEntry(bundlePropName);
      if (null != bundlePropEntry) {
         if (NISAUtilities.extractJarEntry(bundlePropEntry, this.codePackageFile,
               tmpDir + File.separator + bundlePropName)) {
            // A fresh Properties object replaces the earlier one, and a load error sets it back to
            // null so getLocalBundleVersions reports failure instead of using partly loaded data.
            bundleProp = new Properties();
            InputStream is = null;
            try {
               is = new FileInputStream(new File(tmpDir + File.separator + bundlePropName));
               // load a properties file
               bundleProp.load(is);

            } catch (Exception e1) {
               NISAUtilities.getLog().warning("setCodePackage() - Failed to load " + bundlePropName);
               bundleProp = null;
            } finally {
               if (is != null) {
                  try {
                     is.close();
                  } catch (IOException e) {
                     NISAUtilities.getLog().throwing(NISACodeLoad.class.getName(), "setCodePackage", e);
                  }
               }
            }
         } else {
            NISAUtilities.getLog().warning("setCodePackage() - fail to extract " + bundlePropName);
         }
      } else {
         NISAUtilities.getLog().warning("setCodePackage() - can't find " + bundlePropName);
      }

      NISAUtilities.getLog().info("NISACodeLoad.setCodePackage() finish " + " - OK ");
      result.setSuccessful(true);
      return result;
   }

   /**
    * Returns the loaded code package.
    * 
    * @return code package.
    */
   public NISAReefCodeBundleDescriptor getCodePackage() {
      return codePackage;
   }

   /**
    * Returns the loaded code package file.
    * 
    * @return code package file.
    */
   public JarFile getCodePackageFile() {
      return codePackageFile;
   }

   /**
    * Returns the version of the code package (file version).
    * 
    * @return The result (version included).
    */
   public NISAResult getBundleVersion() {
      if (0 != NISAUtilities.getInitialError())
         return new NISAResult(false, NISAUtilities.getInitialError());
      NISAUtilities.getLog().info("NISACodeLoad.getPackageVersion() - start");
      NISAResult result = new NISAResult();

      // Reads the version from the descriptor object; a null descriptor and a null version each
      // give an error result whose successful flag stays false.
      if (null == codePackage) {
         NISAUtilities.getLog()
               .warning("NISACodeLoad.getPackageVersion() finish " + " - the codePackage class is null");
         result.setCode(-1098383355);
         return result;
      }
      result.setBundleVersion(codePackage.getVersion());
      if (null == result.getBundleVersion()) {
         NISAUtilities.getLog()
               .warning("NISACodeLoad.getPackageVersion() finish " + "- the version on the package is invalid");
         result.setCode(-1098383356);
         return result;
      }
      NISAUtilities.getLog().info("NISACodeLoad.getPackageVersion() sfinish " + " - OK");
      result.setSuccessful(true);
      return result;
   }

   /**
    * Takes no notice of essId or type; copyCode calls it as its first gate, so that gate fails
    * only when the initial error is nonzero.
    */
   public NISAResult isCompatible(NIESSID essId, int type) {
      if (0 != NISAUtilities.getInitialError())
         return new NISAResult(false, NISAUtilities.getInitialError());
      NISAResult result = new NISAResult();
      NISAUtilities.getLog().info("NISACodeLoad.isCompatible() start");
      // the compatibility test is skipped; always reports success
      NISAUtilities.getLog().info("NISACodeLoad.isCompatible() - Finish - "
            + "Skip the compatibility check and return Success ");
      NISAUtilities.getLog().info("NISACodeLoad.isCompatible() - OK");
      result.setSuccessful(true);
      return result;
   }

   /**
    * Steps run in a fixed order, and the first failure returns its own code: service,
    * compatibility, kona IPs, copy permission, temp directory, tar extraction, both passwords,
    * free space. Only then does it overwrite old bundles, send the properties file and copy the
    * tar, and it deletes the local tar whether or not the copy worked.
    */
   public NISAResult copyCode(NIESSID essId, int clType) {
      if (0 != NISAUtilities.getInitialError())
         return new NISAResult(false, NISAUtilities.getInitialError());
      NISAUtilities.getLog().info("NISACodeLoad.copyCode() - start \n");
      NISAResult result = new NISAResult();
      // The index of each password matches the index of the kona in konasIP and in the copy
      // threads.
      String[] password = new String[2]; // one password per kona

      /*
       * Get the relevent service.
       */
      NICodeLoadService codeLoadService = services.getCodeLoadService();
      // The service is only checked for presence here; copyCode never calls it again.
      if (null == codeLoadService) {
         result.setCode(-1098383359);
         NISAUtilities.getLog().warning("finish copyCode() " + "- Fail - codeLoadService = " + null);
         return result;
      }
      /*
       * Check compatibility
       */
      result = isCompatible(essId, clType);
      if (!result.isSuccessful()) {
         NISAUtilities.getLog().warning("NISACodeLoad.copyCode() - Failed - the package is incompatible to Reef");
         return result;
      }

      /*
       * Get the konas IP
       */
      String[] konasIP = NISAUtilities.getKonasIP(essId, services);
      // A null IP array stops the copy; an array whose length is not 2 is caught next, when
      // isCopyAllowed returns -1.
      if (null == konasIP) {
         NISAUtilities.getLog()
               .warning("NISACopyCode.copyCode() " + "Fail to get konasIP in method NISAUtilities.getKonasIP(): "
                     + "in ESSNI command getNetworkPorts ");
         result.setCode(-1098383340);
         return result;
      }

      // get reef time for logging
      try {
         // Reading the date on the kona only adds a log entry, and an unresolvable IP is only
         // logged.
         NISAMonitor monitor = new NISAMonitor();
         monitor.pDate(InetAddress.getByName(konasIP[0]));
      } catch (UnknownHostException e2) {
         NISAUtilities.getLog().warning("copyCode() - can't get the reef date."
               + "\n the Exception is: \n" + NISAUtilities.getExceptionStackTrace(e2));
      }

      /*
       * Test if copy allowed
       */
      int copyAllowed = isCopyAllowed(konasIP, clType);
      // Results 0 and 1 go on; -1 (wrong IP count), -2 (a kona refused) and -3 (activation in
      // progress) each map to their own code, and any other value returns code 1.
      switch (copyAllowed) {
         case -1: // fail to run isCopyAllowed()
            NISAUtilities.getLog().warning("NISACodeLoad.copyCode() - fail isCopyAllowed() miss IP of reef. RC = "
                  + copyAllowed + "\n");
            result.setCode(-1098383340);
            return (result);
         case -2: // not allowed to copy
            NISAUtilities.getLog().warning("NISACodeLoad.copyCode() "
                  + "- fail Not allowed to copy - copy in progress. isCopyAllowed() RC = " + copyAllowed + "\n");
            result.setCode(-1098383318);
            return (result);
         case -3: // the reef is in activation
            NISAUtilities.getLog().warning("NISACodeLoad.copyCode() "
                  + "- fail Not allowed to copy - cl in progress. isCopyAllowed() RC = " + copyAllowed);
            result.setCode(-1098383317);
            return result;
         case 0: // allowed to copy - continue
            NISAUtilities.getLog().info("NISACodeLoad.copyCode() - got the copy permission \n");
            break;
         case 1: // header not found - act as if allowed - continue
            NISAUtilities.getLog()
                  .warning("NISACodeLoad.copyCode() -  header not found - act like allowed copy \n");
            break;
         default: // unknown error.
            NISAUtilities.getLog()
                  .warning("NISACodeLoad.copyCode() - fail to run isCopyAllowed() unknowen error. RC = " + copyAllowed);
            result.setCode(1);
            return result;
      }

      // get tmp directory from env property
      String tmpDir = null;
      try {
         tmpDir = NISAUtilities.getEnvVariable(reefTempDirEnvName);
      } catch (Exception e) {
         NISAUtilities.getLog().warning("NISACodeLoad.copyCode() - Fail " + "The Exception is: \n"
               + NISAUtilities.getExceptionStackTrace(e));
         result.setCode(-1098383330);
         return result;
      }
      // check if directory valid
      if (!NISAUtilities.isValidDir(tmpDir)) {
         NISAUtilities.getLog().warning("NISACodeLoad.copyCode() finish " + " - " + tmpDir + "not valid directory");
         result.setCode(-1098383358);
         return result;
      }
      // A millisecond timestamp in front keeps each extraction apart, giving
      // <tmp>/<millis><bundleTarName>; the name still ends with bundleTarName, which
      // copyCodeToReef relies on to run the md5 check.
      String tarName = (tmpDir + File.separator + Long.toString(Calendar.getInstance().getTimeInMillis())
            + bundleTarName);

      /*
       * Get the code tar file
       */
      File tarF = NISAUtilities.getBundleTar(codePackageFile, bundleTarName, tarName);
      // The tar is taken from the jar that setCodePackage stored; a null file means it was not
      // found or could not be extracted.
      if (null == tarF) {
         NISAUtilities.getLog().warning("NISACodeLoad.copyCode() " + "- Failed - the tar file = " + bundleTarName
               + "not found");
         result.setCode(-1098383339);
         return result;
      }
      // save bundleTar md5sum for testing following copy.
      bundleTarMd5Sum = NISAUtilities.md5JarEntry;

      /*
       * Get the password
       */
      password[0] = NISAUtilities.getPassword(essId, services, 0);
      password[1] = NISAUtilities.getPassword(essId, services, 1);

      // Each kona needs its own password, and a missing one stops the copy before anything is
      // sent; the log shows only null or OK, so the passwords themselves are not written to it.
      if (null == password[0] || null == password[1]) {
         NISAUtilities.getLog()
               .warning("NISACodeLoad.copyCode() finish " + " - Failed in NISAUtilities.getPassword() " + "pswd 0 = "
                     + (password[0] == null ? "null " : "OK ") + " pswd 1 = " + (password[1] == null ? "null " : "OK "));
         result.setCode(-1098383343);
         return result;
      }
      // Next the old bundles are overwritten with a one-character file under both target names, so
      // the free space measured below no longer counts an earlier bundle with the same name.
      NISAUtilities.getLog().info("NISACodeLoad.copyCode() - finish to get the " + "password - OK");

      /*
       * Clean the tarfiles which found in the scratch
       */
      clearOldBundles(tarName, password, essId, konasIP);

      /*
       * check if enough space to copy bundle to reef
       */
      boolean enoughSpace = true;
      // Integer division gives whole KB, e.g. a 5,000,000-byte tar gives 4882 KB, which is
      // compared with the KB figure from dfPersist.
      long bundleSize = tarF.length() / 1024; // size in KB
      NISAUtilities.getLog().info("copyCode(): tar bundle size = " + bundleSize);
      long persistFS[] = {0, 0}; // in KB
      for (int i = 0; i < persistFS.length; i++) {
         try {
            persistFS[i] = monitor.dfPersist(InetAddress.getByName(konasIP[i]));
            // A reading of zero or less counts as unknown and does not block, and an unresolvable
            // IP is only logged; one kona that is short of space is enough to fail the whole copy.
            if (persistFS[i] > 0 && bundleSize > persistFS[i]) { // test only if can read value
               NISAUtilities.getLog().warning(
                     "copyCode(): no free space. IP=" + konasIP[i] + " free_space=" + persistFS[i]);
               enoughSpace = false;
            }
         } catch (UnknownHostException e) {
            NISAUtilities.getLog().warning("copyCode(): can't check free space. " + "Exception:\n"
                  + NISAUtilities.getExceptionStackTrace(e));
         }
      }
      if (!enoughSpace) {
         NISAUtilities.getLog().warning("copyCode(): no free space for bundle. RC=-1098383292");
         result.setCode(-1098383292);
         return result;
      }

      /*
       * Copy bundle properties
       */
      File bunPropFile = new File(tmpDir + File.separator + NISAUtilities.getProperty("BUNDLE_PROPERTIES_NAME"));
      // The properties file goes first and its failure is only logged, so the tar copy runs either
      // way.
      copyBundleProp(bunPropFile, password, essId, konasIP);
      
      /*
       * Copy tar to the relevant konas
       */
      result = copyCodeToReef(essId, konasIP, password, tarF.getAbsolutePath(), clType);

      /*
       * Clean
       */
      if (tarF.delete()) {
         NISAUtilities.getLog().info("NISACodeLoad.copyCode() - deleted the copied " + "tar file "
               + tarF.getAbsolutePath());
      } else {
         NISAUtilities.getLog().warning("NISACodeLoad.copyCode() - " + "fail to delete the copied tar file "
               + tarF.getAbsolutePath());
      }

      // Any copy failure becomes one generic copy code here, replacing a timeout or OS code that
      // copyCodeToReef may have set.
      if (!result.isSuccessful()) {
         result.setCode(-1098383352);
         NISAUtilities.getLog().warning("NISACodeLoad.copyCode() - Failed - copyCodeToReef");
      } else {
         NISAUtilities.getLog().info("NISACodeLoad.copyCode() - finish - OK");
         result.setSuccessful(true);
      }
      return result;

   }

   /**
    * Sends the local properties file with clType -1, so copyCodeToReef targets the destination
    * directory itself and the file keeps its own name. The local file is deleted only after both
    * konas took it, and each failure is only logged.
    */
   private void copyBundleProp(File bunPropFile, String[] password, NIESSID essId, String[] konasIP) {
      NISAResult result;
      if (bunPropFile.isFile()) {
         NISAUtilities.getLog().info("bundleProp exist, send it to reef");
         result = copyCodeToReef(essId, konasIP, password, bunPropFile.getAbsolutePath(), -1);
         if (result.isSuccessful()) {
            NISAUtilities.getLog().info("bundle properties has copied");
            if (!bunPropFile.delete()) {
               NISAUtilities.getLog().warning("failed to del bundlePropFile");
            }
         }
         else {
            NISAUtilities.getLog().warning("failed copy bundle properties. conmtinue.");
         }
      } else {
         NISAUtilities.getLog().warning("bundle properties not exist. continue.");
      }
   }

   /**
    * Writes a file holding the single character 0 next to the tar path and copies it under the CCL
    * and the NCCL target names to both konas, overwriting any bundle left there. The copy results
    * are ignored, and the .empty name skips the md5 check. finally removes the local file even
    * after an IOException returns early.
    */
   private void clearOldBundles(String tarName, String[] password, NIESSID essId, String[] konasIP) {
      File emptyFile = new File(tarName + ".empty");
      try {
         NISAUtilities.getLog().warning("NISACodeLoad.copyCode() - Copying over empty files");
         emptyFile.createNewFile();
         PrintWriter pr = new PrintWriter(new FileOutputStream(emptyFile));
         pr.print(0);
         pr.flush();
         pr.close();

         copyCodeToReef(essId, konasIP, password, emptyFile.getAbsolutePath(), NISACodeLoad.NISA_CCL);
         copyCodeToReef(essId, konasIP, password, emptyFile.getAbsolutePath(), NISACodeLoad.NISA_NCCL);
      } catch (IOException ioe) {
         NISAUtilities.getLog().warning("NISACodeLoad.copyCode() - Empty file creation failed, " + "continue on");
         return;
      } // try to get empty files transfered over
      finally {
         if (!emptyFile.delete()) {
            NISAUtilities.getLog().warning("NISACodeLoad.copyCode() - " + "fail to delete the empty file "
                  + emptyFile.getAbsolutePath());
         }
      }
   }

   /**
    * Asks each kona through getStatReport whether a bundle of this type may be copied, and returns
    * 0 only when both allow it; an IP array whose length is not 2 gives -1, and a refusal from
    * either kona gives -2.
    */
   protected int isCopyAllowed(String[] reefIP, int clType) {
      if (2 != reefIP.length) {
         NISAUtilities.getLog().warning("isCopyAllowed() - " + "fail doesn't have 2 IPs. IP length = " + reefIP.length
               + "\n");
         return -1;
      }
      NISAUtilities.getLog().info(
            "isCopyAllowed() - start for IP " + reefIP[0] + " " + reefIP[1] + " type " + clType + "\n");
      String[] allowLine = new String[2];
      boolean[] allowed = new boolean[2];
      allowLine[0] = getStatReport(reefIP[0], clType);
      allowLine[1] = getStatReport(reefIP[1], clType);
      NISAUtilities.getLog().info("isCopyAllowed() - got the reports: kona0 " + allowLine[0] + " kona1 "
            + allowLine[1]);
      // Scan the report lines for the allow_copy value.
      for (int i = 0; i < allowLine.length; i++) {
         // A kona whose report could not be fetched counts as allowing the copy, so only an
         // explicit nonzero value blocks.
         if (null == allowLine[i]) {
            allowed[i] = true;
            NISAUtilities.getLog().warning("isCopyAllowed() - " + "fail to get the report for kona " + i);
         } else {
            // format of return line: ALLOW_COPY <value> ...
            String[] allowSplit = allowLine[i].split("\\s");
            // The second whitespace field is the value: 'ALLOW_COPY 0' gives 0 and allows,
            // 'ALLOW_COPY 1' blocks, and a line with one field, such as header_not_found, is taken
            // as 0.
            int res = (2 > allowSplit.length ? 0 : Integer.valueOf(allowSplit[1]).intValue());
            allowed[i] = (0 == res) ? true : false; // 0=>ok to copy, otherwise NOT-ok to copy
            NISAUtilities.getLog().info("isCopyAllowed() - report for kona " + i + " = " + allowed[i]);
         }
      }
      if (allowed[0] && allowed[1]) {
         NISAUtilities.getLog().info(
               "isCopyAllowed() - OK. Allowed cl_0=" + allowed[0] + " cl_1=" + allowed[1]);
         return (0);
      } else {
         NISAUtilities.getLog().warning("isCopyAllowed() - fail. NOT ALLOWED at "
               + "least in one kona. \n cl0 " + allowed[0] + " cl1 " + allowed[1]);
         return (-2);
      }
   }

   /*
    * Copies srcFileName to both konas, up to two copy cycles.
    * clType specifies the target name: 0=CCL, otherwise NCCL, -1=Misc (like properties file)
    */
   private NISAResult copyCodeToReef(NIESSID essId, String[] konasIP, String[] password, String srcFileName,
         int clType) {
      // Runs at most two copy cycles. Each cycle starts a thread for every kona not yet
      // successful, waits in 10-second steps with stall checks, then collects the return codes. A
      // cycle in which both codes are 0 ends with success; a failed cycle keeps any code already
      // set or else sets the generic copy failure code.
      NISAUtilities.getLog().info("copyCodeToReef() - start ESSID=" + essId + " bundleTarName=" + bundleTarName + "\n");
      NISAResult result = new NISAResult();
      String userName = NISAUtilities.getProperty("MN_USER_NAME");
      NISACopyCodeThread[] ccThread = new NISACopyCodeThread[2]; // copy thread. handle long execution script

      // determine target file name
      String targetName;
      // clType -1 leaves the target empty, so the remote path is the destination directory; 0 uses
      // the CCL prefix and any other value the NCCL prefix, so NISA_ForceNCCL also gets the NCCL
      // name.
      if (-1 == clType) {
         targetName = ""; // misc file - keep its name
      } else {
         String prefix = clType == NISA_CCL ? cclPrefix : ncclPrefix;
         targetName = prefix + bundleTarName;
      }

      // set copy thread parameters
      int[] konaNum = {0, 1};
      String[] copyParm = new String[2];
      String copyExe = null;
      // On Linux the arguments read '<password> <source> <user>@<ip>:/<dir><target>'. On Windows
      // -pw comes first and the source is quoted so paths with spaces survive. Any other OS
      // returns an error before a thread starts.
      if (NISAUtilities.linuxOs()) {
         copyParm[0] = password[0] + " " + srcFileName + " " + userName + "@" + konasIP[0] + ":/" + reefDesDir
               + targetName;

         copyParm[1] = password[1] + " " + srcFileName + " " + userName + "@" + konasIP[1] + ":/" + reefDesDir
               + targetName;

         copyExe = NISAUtilities.getProperty("COPY_TO_REEF_LNX_CMD");
      } else if (NISAUtilities.winOs()) {
         copyParm[0] = "-pw " + password[0] + " \"" + srcFileName + "\" " + userName + "@" + konasIP[0] + ":"
               + reefDesDir + targetName;

         copyParm[1] = "-pw " + password[1] + " \"" + srcFileName + "\" " + userName + "@" + konasIP[1] + ":"
               + reefDesDir + targetName;

         copyExe = NISAUtilities.getProperty("COPY_TO_REEF_WIN_CMD");
      } else {
         System.err.println("can not recognized the Operation System type");
         NISAUtilities.getLog().warning("copyCodeToReef() - finish, can not recognized " + "the Operation System");
         result.setCode(-1098383350);
         return result;
      }

      // set copy outcomes
      int[] copyRC = {1, 1}; // return code 0-SUCCESS, 1-FAILED

      // copyRC starts at 1 so the first cycle starts both threads; curFileSize holds the last
      // remote size seen for each kona and is reset to 0 whenever that kona's copy starts again.
      long curFileSize[] = {0, 0};

      // iterate on file copy to reef
      for (int i = 0; i < 2; i++) {
         NISAUtilities.getLog().info("copyCodeToReef() - Start copy cycle # " + i + "\n");

         // run the copy only on the konas that have not succeeded yet
         for (int j = 0; j < 2; j++) {
            // A kona that succeeded in cycle 0 is not started again in cycle 1; its finished
            // thread stays in the array, and its return code is read and checked once more below.
            if (0 != copyRC[j]) {
               curFileSize[j] = 0;
               ccThread[j] = new NISACopyCodeThread(copyExe, copyParm[j], konaNum[j]);
               ccThread[j].start();
               // The log hides the password by printing only the part of the argument string that
               // follows its first occurrence.
               NISAUtilities.getLog().info(
                     "copyCodeToReef() - start thread " + j + " parms= -pw *** "
                           + copyParm[j].substring(copyParm[j].indexOf(password[j]) + password[j].length()));
            }
         }

         long intervalTime = 10000; // in msec
         // With 10,000 ms steps, copyProgInterval is 12, so every twelfth step (two minutes)
         // checks progress. maxIntervals is copyTimeOut / 10,000, e.g. a 600,000 ms timeout gives
         // 60 steps, and a timeout under 10,000 ms gives no steps at all.
         final int copyProgInterval = (int) (120000 / intervalTime); // every 2 minutes
         int maxIntervals = (int) (copyTimeOut / intervalTime);
         joinLoop: for (int interval = 1; interval <= maxIntervals; interval++) {
            try {
               Thread.sleep(intervalTime);
               // The wait ends early once neither thread is alive.
               if (!ccThread[0].isAlive() && !ccThread[1].isAlive()) { // both dead
                  NISAUtilities.getLog().info("copyCodeToReef(): no thread alive. break");
                  break joinLoop; // no need to wait until maxIntervals
               } else {
                  // check progress every 2 minutes
                  if (0 == interval % copyProgInterval) {
                     for (int t = 0; t < ccThread.length; t++) { // check both konas
                        // testCopyProgress returns the current remote size, the old size when it
                        // cannot tell, or -1 after it interrupts a stalled copy; that value is the
                        // baseline for the next two-minute check.
                        curFileSize[t] = testCopyProgress(ccThread[t], konasIP[t], reefDesDir + targetName,
                              curFileSize[t]);
                     } // for t ...
                  } // if interval % ...
               }
            } catch (Exception e) { // to protect against null pointer in testCopyProgress()
               // The catch covers the sleep and the progress checks, so any exception only skips
               // to the next step.
               NISAUtilities.getLog().warning("copyCodeToReef(): Exception in monitor copy process -> continue \n"
                     + NISAUtilities.getExceptionStackTrace(e));
            }
         } // for interval ...

         // get result from threads
         int totalRC = 0;
         for (int j = 0; j < ccThread.length; j++) {
            // A thread still alive after all steps is interrupted and the result gets the timeout
            // code; its return code is still read at once, whatever it holds at that moment.
            if (ccThread[j].isAlive()) { // process timed out
               NISAUtilities.getLog().warning("copyCodeToReef(): timeout on thread=" + j);
               ccThread[j].interrupt();
               result.setCode(-1098383351);
            }
            copyRC[j] = ccThread[j].getReturnCode();
            // Only files whose names end with the configured tar name get the checksum check: a
            // copy that reported 0 but whose remote md5 differs becomes 1, while the .empty file
            // and the properties file skip the check.
            if (srcFileName.endsWith(NISAUtilities.getProperty("BUNDLE_TAR_NAME"))) { // copyCode()
               copyRC[j] = ((0 == copyRC[j] && !testMd5Sum(bundleTarMd5Sum, konasIP[j], reefDesDir + targetName))
                     ? 1
                     : copyRC[j]);
            }
            NISAUtilities.getLog().info("copyCodeToReef(): finish kona" + j + " RC=" + copyRC[j]);
            // The codes are summed, and a sum of 0 is taken to mean that both konas succeeded.
            totalRC += copyRC[j]; // total all ccThread[].returnCode
         } // for ccThread...
         if (0 == totalRC) { // both konas copied ok -> break, else try again
            result.setSuccessful(true);
            break; // total success
         } else {
            // A code already set, such as the timeout code, is kept, and the generic copy code is
            // used only when none is set.
            result.setCode(0 == result.getCode() ? -1098383352 : result.getCode()); // keep code if any others
            NISAUtilities.getLog().info(
                  "copyCodeToReef(): finish copy cycle #" + i + " RC=" + Integer.toHexString(result.getCode()));
         }
      }

      NISAUtilities.getLog().info("copyCodeToReef(): finish. RC=" + Integer.toHexString(result.getCode()));
      return result;
   }

   /*
    * check if file size is changing. if not assume hung copy and kill ccThread
    * input: thread object, konas IP, file name, file last size return -1 if thread hung. else return file current
    * size.
    */
   private long testCopyProgress(NISACopyCodeThread thread, String Ip, String fileName, long fileLastSize) {
      NISAUtilities.getLog().info(
            "testCopyProgress(): start Ip=" + Ip + " fileName=" + fileName + " lastSize=" + fileLastSize);
      long curSize;
      // A finished thread needs no stall check, so the last size comes back unchanged.
      if (!thread.isAlive()) { // check if thread dead
         NISAUtilities.getLog().warning("testCopyProgress(): thread dead. IP=" + Ip + " RC=" + fileLastSize);
         return (fileLastSize);
      } else {
         try {
            String fstatRes = monitor.fileStat(fileName, InetAddress.getByName(Ip));
            // The size is the text between the first colon and the next space of the fileStat
            // reply, e.g. 'size:2048 x' gives 2048; a reply without a colon throws and is handled
            // below as unknown.
            curSize = Long.parseLong(fstatRes.split(":")[1].split(" ")[0]);

            // if current size <= last kill process RC=-1, else RC=current size
            if (curSize <= fileLastSize) {
               NISAUtilities.getLog().warning(
                     "testCopyProgress(): finish IP=" + Ip + " copy stuck, kill " + "process RC=-1. IP=" + Ip);
               thread.interrupt();
               return (-1);
            }
         } catch (Exception e) { // continue on any exception; if copy stuck next iteration will catch it
            NISAUtilities.getLog().warning(
                  "testCopyProgress(): finish IP=" + Ip + " Exception, RC=" + fileLastSize + "\n"
                        + NISAUtilities.getExceptionStackTrace(e));
            // Returning the old size keeps the baseline, so a real stall is caught at the next
            // check.
            return (fileLastSize);
         }
      }
      NISAUtilities.getLog().info(
            "testCopyProgress(): IP=" + Ip + " finish. lastSize=" + fileLastSize + " RC=currentSize=" + curSize);
      return (curSize);
   }

   /**
    * Returns false only when both checksums are known and differ; a null on either side or an
    * exception while asking the kona is logged and counts as a match, so the copy's own return
    * code stands.
    */
   private boolean testMd5Sum(String localMd5Sum, String remoteIp, String remoteFileName) {
      NISAUtilities.getLog().info(
            "testMd5Sum(): start localMd5=" + localMd5Sum + " IP=" + remoteIp + " file=" + remoteFileName);
      String remoteMd5;
      try {
         remoteMd5 = monitor.md5sum(remoteFileName, InetAddress.getByName(remoteIp));
         NISAUtilities.getLog().info(
               "testMd5Sum(): md5sum result: \nlocal =" + localMd5Sum + "\nremote=" + remoteMd5 + " IP=" + remoteIp);
         // try to compare md5 sum
         if (null == localMd5Sum || null == remoteMd5) {
            NISAUtilities.getLog().warning(
                  "testMd5Sum(): can't check md5sum, at least one null IP=" + remoteIp);
         } else if (0 != localMd5Sum.compareTo(remoteMd5)) {
            NISAUtilities.getLog().warning(
                  "testMd5Sum(): Ip=" + remoteIp + " md5sum not correct RC=false");
            return false;
         }
      } catch (Exception e) {
         NISAUtilities.getLog().warning(
               "testMd5Sum(): Exception:" + NISAUtilities.getExceptionStackTrace(e));
      }

      NISAUtilities.getLog().info("testMd5Sum(): finish RC=true IP=" + remoteIp);
      return (true);
   }

   /**
    * Activate the code package on the device.
    * 
    * @return The result.
    * @param essId the ESS id
    * @param type the code load type (concurrent / non concurrent)
    * @param konaOption the kona option
    */

   public NISAResult activate(NIESSID essId, NICodeLoadOption type, NIKonaOption konaOption) {
      if (0 != NISAUtilities.getInitialError())
         return new NISAResult(false, NISAUtilities.getInitialError());
      NISAUtilities.getLog().info(
            "activate() - Start for essId= " + essId + " Type= " + type + " kona=" + konaOption + "\n");
      // Progress and percent are set to 1 before any check, so a status reader sees the load as
      // running; each early failure below sets clProgress to -1.
      NISAResult result = new NISAResult();
      clProgress = 1; // define as in_progress
      clPercent = 1;

      // check that the konas are present and get the IPs
      String[] reefIPs = NISAUtilities.getKonasIP(essId, services);
      String message = (null == reefIPs ? "activate() essid=" + essId + " - Fail to get reefIPs = null"
            : (2 > reefIPs.length ? "activate() essid=" + essId + " - Fail to get reefIPs - get only " + reefIPs.length
                  + "IPs from the 2 konas"
                  : "activate() essid=" + essId + " - finish OK to get reef IPs cl_0 = " + reefIPs[0] + " cl_1 = "
                        + reefIPs[1]));
      // Fewer than two IPs fails here, although only reefIPs[0] is queried later.
      if (null != reefIPs && 2 <= reefIPs.length) {
         NISAUtilities.getLog().info(message);
      } else {
         NISAUtilities.getLog().warning(message);
         clProgress = -1;
         result.setCode(-1098383340);
         return result;
      }

      // get cl status prior to starting.
      String s = null, preCl = "noPreCl";
      // The status line read before the start is the baseline: up to three tries with 30-second
      // pauses, and if none answers preCl stays noPreCl. Later lines equal to it are treated as
      // left over from an earlier load, not as this load's outcome.
      for (int i = 0; i < 3; i++) {
         try {
            s = monitor.clState(InetAddress.getByName(reefIPs[0]));
         } catch (UnknownHostException e) {
            NISAUtilities.getLog().warning(
                  "activate(): wrong reef IP. Exception:" + NISAUtilities.getExceptionStackTrace(e));
         }
         NISAUtilities.getLog().info("activate() essid=" + essId + " : in try #" + i + ": preCl=" + s);
         if (null != s) {
            preCl = s.trim();
            break;
         } else {
            try {
               Thread.sleep(30000);
            } catch (InterruptedException e1) {
               NISAUtilities.getLog().warning("activate() essid=" + essId + " - failed sleep...");
            }
            continue;
         }
      }
      NISAUtilities.getLog().info("activate(): essid=" + essId + " preCl line= " + preCl);

      // clStatSleep is in milliseconds because it feeds Thread.sleep. maxAsk4Stat counts polls and
      // has a different value for non-concurrent and concurrent loads. maxNoRespond and
      // maxNoChange count consecutive null and unchanged polls.
      int clStatSleep = NISAUtilities.getIntProperty("ACTIVATE_STATUS_SLEEP_TIME");
      int maxAsk4Stat = (type instanceof NICodeLoadNonConcurrent) ? NISAUtilities
            .getIntProperty("NCCL_ACTIVATE_TIME_OUT") : NISAUtilities
            .getIntProperty("CCL_ACTIVATE_TIME_OUT");
      int maxNoRespond = NISAUtilities.getIntProperty("CL_NORESPONSE_TIME_OUT");
      int maxNoChange = NISAUtilities.getIntProperty("CL_NOCHANGE_TIME_OUT");
      int noRespCount = 0;
      int noChangeCount = 0;
      int cyclesCount = 0; // for codeloads that can take long time
      int numOfFieldsInStatLine = 3; // type, percent, progress
      String clLastUpdateLine = preCl;

      // run CL
      NICodeLoadService codeLoadService = services.getCodeLoadService();

      try { // run the cl script
         NISAUtilities.getLog().info("activate(): essid=" + essId + " send activat cmd to reef ");
         // When the activation request fails, its code goes through convert2saresult with a
         // coming_from marker, so the table of command return codes applies.
         NICodeLoadResult clRes = codeLoadService.activateCodeLoad(essId, type, konaOption);
         if (!clRes.isSuccessful()) {
            int clRc = clRes.getCode();
            NISAUtilities.getLog().warning(
                  "activate(): essid=" + essId + " - Fail" + " to execute cl script. RC= " + clRc);
            result = convert2saresult("coming_from rc=" + clRc, clRc, reefIPs[0], type);
            clProgress = -1;
            return result;
         }
      } catch (Exception e) {
         NISAUtilities.getLog().warning(
               "activate(): essid=" + essId + " - Fail" + " to execute the cl script \n"
                     + " the Exception is: " + NISAUtilities.getExceptionStackTrace(e));
         // An exception from the service gets its own code, apart from a reported failure.
         result.setCode(-1098383328);
         clProgress = -1;
         return result;
      }
      NISAUtilities.getLog().info("\nactivate(): essid=" + essId + " - code load script started \n");
      // get reef time for logging
      try {
         NISAMonitor monitor = new NISAMonitor();
         monitor.pDate(InetAddress.getByName(reefIPs[0]));
      } catch (UnknownHostException e2) {
         NISAUtilities.getLog().warning("activate(): essid=" + essId + " - can't get the reef date."
               + "\n the Exception is: \n" + NISAUtilities.getExceptionStackTrace(e2));
      }

      // check cl status until its end
      String clActive = null;
      NISAMonitor monitor = new NISAMonitor();
      // Polling stops when the total polls reach maxAsk4Stat or consecutive null replies reach
      // maxNoRespond; the body also breaks on success, on failure, or on an idle load after too
      // many unchanged lines.
      while (cyclesCount < maxAsk4Stat && noRespCount < maxNoRespond) {
         cyclesCount++;
         try {
            Thread.sleep(clStatSleep);
            clStatLine = monitor.clState(InetAddress.getByName(reefIPs[0]));
         } catch (Exception e) {
            NISAUtilities.getLog().warning(
                  "activate(): essid=" + essId + " cycle - " + cyclesCount + " Exception while sleep & getCl report: \n"
                        + NISAUtilities.getExceptionStackTrace(e));
         }

         // too many possible errors here - catch any exception and go to the next check
         if (null == clStatLine) {
            // A null reply counts both as no response and as no change, so long silences also move
            // the no-change count forward.
            noRespCount++;
            noChangeCount++;
            NISAUtilities.getLog().warning(
                  "activaate(): essid=" + essId + "clStat - no response \n" + " noRespCount=" + noRespCount
                        + " noChangeCount=" + noChangeCount + " totCycle=" + cyclesCount + " maxAsk4Stat="
                        + maxAsk4Stat);
         } else {
            try {
               noRespCount = 0; // we got a response
               // An unchanged line is counted. When the count reaches maxNoChange the kona is
               // asked whether a load is still active: only 'yes', in any case, keeps polling, and
               // anything else stops the loop with no code set.
               if (0 == clStatLine.compareTo(clLastUpdateLine)) { // no change
                  noChangeCount++;
                  NISAUtilities.getLog().warning(
                        "activate(): essid=" + essId + "clStat - no change noChangeReport=" + noChangeCount
                              + " maxNoChange=" + maxNoChange + " totCycle=" + cyclesCount + " maxAsk4Stat="
                              + maxAsk4Stat);
                  if (noChangeCount >= maxNoChange) { // time out no change
                     NISAUtilities.getLog().info(
                           "activate(): essid=" + essId + " reached maxNoChange -> check if cl active");
                     // test if cl is running
                     clActive = monitor.isCodeLoadActive(InetAddress.getByName(reefIPs[0]));
                     if (null != clActive && 0 == clActive.compareToIgnoreCase("yes")) {
                        NISAUtilities.getLog().info(
                              "activate(): essid=" + essId + " clActive=" + clActive + " -> continue monitor");
                        // noChangeCount is not reset, so each later unchanged poll asks the kona
                        // again.
                        continue;
                     } else {
                        NISAUtilities.getLog().info(
                              "activate(): essid=" + essId + " clActive=" + clActive + " --> exit");
                        break;
                     }
                  }
                  continue; // try on another cycle
               } else { // we have a change -> reset noChangeCounter
                  noChangeCount = 0;
                  clLastUpdateLine = clStatLine;
               }

               // fields of the status line: [1]=percent, [2]=progress
               String[] clSplitedLine = clStatLine.split("\\s");
               // Fields are split on single whitespace characters, so a line like '<type> 45 1
               // ...' gives percent 45 and progress 1. Fewer than three fields skips this cycle,
               // and a non-numeric field throws and is caught below.
               if (numOfFieldsInStatLine > clSplitedLine.length) { // to short - try again later
                  NISAUtilities.getLog().warning(
                        "activate(): essid=" + essId + " - missing required values clStatLine=" + clStatLine);
                  continue;
               }
               // A lower reading never replaces a higher one: 40 after 45 keeps 45.
               if (clPercent < Integer.valueOf(clSplitedLine[1])) {
                  clPercent = Integer.valueOf(clSplitedLine[1]);
               }
               clProgress = Integer.valueOf(clSplitedLine[2]);
               String timeOut = "statetimeout=";
               int indx;
               if ((indx = clStatLine.indexOf(timeOut)) >= 0) {
                  // the state time out (in seconds) defines the number of unchanged cycles allowed
                  String sTimeout = ((clStatLine.substring(indx + timeOut.length())).split("\\s"))[0];
                  // The status line may carry statetimeout=<seconds>. Dividing it by the poll
                  // interval in seconds gives the allowed unchanged polls, e.g. statetimeout=300
                  // with clStatSleep 10000 gives 300 / 10 = 30. Without the field the configured
                  // default comes back.
                  maxNoChange = Integer.valueOf(sTimeout).intValue() / (clStatSleep / 1000);
                  NISAUtilities.getLog().info(
                        "activate(): essid=" + essId + " - maxNoChange = " + maxNoChange);
               } else {
                  maxNoChange = NISAUtilities.getIntProperty("CL_NOCHANGE_TIME_OUT"); // reset to default
                  NISAUtilities.getLog().warning(
                        "activate(): essid=" + essId + " - state time out field is missing");
               }
               NISAUtilities.getLog().info(
                     "activate(): essid=" + essId + " - finish get the State for cycle " + cyclesCount + " percent="
                           + clPercent + " progress=" + clProgress + "\n");
            } catch (Exception e) {
               NISAUtilities.getLog().warning(
                     "activate(): essid=" + essId + " - Exception in cycle " + cyclesCount + " from " + maxAsk4Stat
                           + "\n the Exception is \n " + NISAUtilities.getExceptionStackTrace(e));
               continue; // don't screw up for any error here
            }

            // continue only if cl not finish
            if (0 > clProgress) { // failed
               // Negative progress ends the load as failed unless the line equals the pre-start
               // baseline; convert2saresult reads the failure code from the line.
               if (null == preCl || 0 != clStatLine.compareTo(preCl)) {
                  NISAUtilities.getLog().warning(
                        "activate(): essid=" + essId + " finish Fail the clProgress=" + clProgress + "\n");
                  result = convert2saresult(clStatLine, clProgress, reefIPs[0], type);
                  break;
               } else { // line same as before starting current cl - keep monitoring
                  NISAUtilities.getLog().warning(
                        "activate(): essid=" + essId + " the clStatLine is " + "the same as the one before start cl - continue");
               }
            } else if (0 == clProgress) { // finished
               // Progress 0 counts as success under the same baseline rule.
               if (null == preCl || 0 != clStatLine.compareTo(preCl)) {
                  NISAUtilities.getLog().info(
                        "activate(): essid=" + essId + " - finish Success \n");
                  result.setSuccessful(true);
                  break;
               } else {
                  NISAUtilities.getLog().warning(
                        "activate(): essid=" + essId + " the clStatLine is " + "the same as the one before start cl - continue");
               }
            }
         } // else block
      } // while

      NISAUtilities.getLog().info(
            "activate(): essid=" + essId + " - finish :\n" + " maxNoRespond=" + maxNoRespond + ", noRespCount= "
                  + noRespCount + "\n " + "maxNoChange=" + maxNoChange + ", noChangeCount=" + noChangeCount + "\n "
                  + "maxAsk4Stat=" + maxAsk4Stat + ", cyclesCount=" + cyclesCount);
      // When no code is set yet, the reason is chosen in this order: no-response timeout,
      // no-change timeout, then the overall poll limit. A loop that stopped because the load went
      // inactive takes the no-change branch, since noChangeCount had reached maxNoChange.
      if (!result.isSuccessful()) {
         if (0 == result.getCode()) {
            if (noRespCount >= maxNoRespond) {
               result.setCode(NISAResult.REASON_FAILURE_CL_NORESPONSE_TIMEOUT);
            } else if (noChangeCount >= maxNoChange) {
               result.setCode(NISAResult.REASON_FAILURE_CL_NOCHANGE_TIMEOUT);
            } else if (cyclesCount >= maxAsk4Stat) {
               result.setCode(-1098383351);
            }
         }
         // Every failure leaves clProgress negative so isCodeLoadFailed reports it, and a negative
         // value already read from the status line is kept.
         if (0 <= clProgress) {
            clProgress = -1;
         }
         NISAUtilities
               .getLog().warning("activate(): essid=" + essId + " - Failure. RC=" + Integer.toHexString(result.getCode()));
      } else {
         NISAUtilities.getLog().info("activate(): essid=" + essId + " - finish Successful ");
      }
      return result;
   }

   /**
    * Maps a kona return code or a status line to a result code. Lines starting with coming_from
    * use the absolute value of clRc, and other lines use the number after error4sa=. Unmatched
    * values fall back to the concurrent or non-concurrent catch-all code, with the line kept as
    * reference text. Every path leaves rc4sa nonzero, so the returned result is never successful.
    */
   protected NISAResult convert2saresult(String clStatLine, int clRc, String konaIP, NICodeLoadOption type) {
      NISAUtilities.getLog().info(
            "convert2saresult() - start clRc=" + clRc + "\n" + "clStatLine=" + clStatLine);
      int rc4sa = (clRc < 0 ? -clRc : clRc); // converted RC
      String[] ref = null; // reference line for the result
      int[] smsanityErrros = null;
      boolean foundSArc = false; // set to true when a specific code is found

      // return code of the activation command itself
      if (clStatLine.matches("coming_from.*")) {
         NISAUtilities.getLog().info("convert2saresult() - coming_from err No." + clRc);
         switch (rc4sa) {
            case (2):
            case (28):
               rc4sa = -1098383299;
               foundSArc = true;
               break;
            case (42):
               rc4sa = -1098383298;
               foundSArc = true;
               break;
            case (82):
               rc4sa = -1098383297;
               foundSArc = true;
               break;
            default:
               break; // leave foundSArc false if not recognized
         }
      } else { // status line: take the number between "error4sa=" and the following '-'
         int indx;
         // indexOf gives -1 when the marker is missing, which makes indx 8, so 8 < indx means it
         // was found; the code is the text up to the next '-', e.g. 'error4sa=32-x' yields 32.
         if (8 < (indx = clStatLine.indexOf("error4sa=") + 9)) {
            String err4sa = clStatLine.substring(indx, clStatLine.indexOf('-', indx));
            try {
               // A non-numeric value leaves rc4sa at the absolute clRc, which is then matched
               // against this table.
               rc4sa = Integer.valueOf(err4sa);
            } catch (NumberFormatException e) {
               NISAUtilities.getLog().warning(
                     "convert2saresult() - can't convert intVal " + err4sa);
            }
            NISAUtilities.getLog().info("convert2saresult() - going_to error4sa No." + rc4sa);
            switch (rc4sa) {
               case (32):
                  rc4sa = -1098383299;
                  foundSArc = true;
                  break;
               case (2): // smsanity failure - collect the smsanity errors
                  rc4sa = -1098383291;
                  // The smsanity errors are fetched for ccl or nccl depending on the load type; a
                  // failure is logged and the error list stays null in the result.
                  String smsanityType = (type instanceof NICodeLoadConcurrent) ? "ccl" : "nccl";
                  try {
                     smsanityErrros = monitor.smsanityRes(smsanityType, InetAddress.getByName(konaIP));
                  } catch (Exception e) {
                     NISAUtilities.getLog().warning(
                           "convert2saresult(): can't get the smsanity errors:" + NISAUtilities.getExceptionStackTrace(e));
                  }
                  foundSArc = true;
                  break;
               case (11):
                  rc4sa = -1098383296;
                  foundSArc = true;
                  break;
               case (12):
                  rc4sa = -1098383302;
                  foundSArc = true;
                  break;
               case (13):
                  rc4sa = -1098383301;
                  foundSArc = true;
                  break;
               default: // leave foundSArc false if not recognized
                  break;
            }
         }
      }

      // set default CL_FAIL value unless one was found
      if (!foundSArc) {
         rc4sa = type instanceof NICodeLoadConcurrent ?
        		 -1098383305 : -1098383304; // catch all
         ref = new String[] {clStatLine}; // put string instead
      }

      NISAUtilities.getLog().info(
            "convert2saresult() - finish sa rc=" + Integer.toHexString(rc4sa));
      return (new NISAResult(0 == rc4sa, rc4sa, ref, smsanityErrros));
   }

   /*
    * Connects to the reef over ssh and runs the command for the given mode.
    * 
    * @param Ip String -- IP of the kona.
    * 
    * @param mode int -- NISA_CCL or NISA_NCCL (allow_copy query), NISA_CLSTAT (cl status).
    * 
    * @return String -- the line with 'CL_STAT_REPORT' for NISA_CLSTAT or 'ALLOW_COPY' for allow_copy,
    * "header_not_found" if no such line, null on failure.
    */

   protected String getStatReport(String Ip, int mode) {

      // Runs one remote command on a kona and returns the first output line that holds the header
      // for the mode. Modes 0 and 1 ask whether the CCL or NCCL tar may be copied and look for
      // ALLOW_COPY; mode 3 reads the status report and looks for CL_STAT_REPORT. Other modes, an
      // unknown OS, a timeout, a nonzero exit or a read error give null.
      NISAUtilities.getLog().info(
            "getStatReport(): ip= " + Ip + " - Start " + "for IP- " + Ip + " and mode " + mode + "\n");
      String command = null;
      String header = null;
      String clStatHeader = "CL_STAT_REPORT";
      String allowCopyHeader = "ALLOW_COPY";
      String commandArgs = null;
      String clStatArgs = null; // set diferent on win/lnx
      String allowNcclCopy = null;
      String allowCclCopy = null;

      // set command strings by OS
      if (NISAUtilities.winOs()) {
         // The two OS variants put the password and the target in different orders to match the
         // argument layouts of their ssh commands.
         command = NISAUtilities.getProperty("SSH_TO_REEF_WIN_CMD");
         clStatArgs = ("cl@" + Ip + " -pw PASSWORD_PLACEHOLDER");
         allowNcclCopy = ("cl@" + Ip + " -pw PASSWORD_PLACEHOLDER allow_copy /persist/scratch/Nccl.SEA.tar");
         allowCclCopy = ("cl@" + Ip + " -pw PASSWORD_PLACEHOLDER allow_copy /persist/scratch/Ccl.SEA.tar");
      } else if (NISAUtilities.linuxOs()) {
         command = NISAUtilities.getProperty("SSH_TO_REEF_LNX_CMD");
         clStatArgs = ("PASSWORD_PLACEHOLDER cl@" + Ip);
         allowNcclCopy = ("PASSWORD_PLACEHOLDER cl@" + Ip + " allow_copy /persist/scratch/Nccl.SEA.tar");
         allowCclCopy = ("PASSWORD_PLACEHOLDER cl@" + Ip + " allow_copy /persist/scratch/Ccl.SEA.tar");
      } else {
         NISAUtilities.getLog().warning(
               "getStatReport(): ip= " + Ip + " " + "fail - unknown Operation System");
         return (null);
      }

      // set arguments and header by mode
      switch (mode) {
         case (0):
            commandArgs = allowCclCopy;
            header = allowCopyHeader;
            break;
         case (1):
            commandArgs = allowNcclCopy;
            header = allowCopyHeader;
            break;
         case (NISA_CLSTAT):
            header = clStatHeader;
            commandArgs = clStatArgs;
            break;
         default:
            NISAUtilities.getLog().warning(
                  "getStatReport(): ip= " + Ip + " - fail not available " + "mode = " + mode);
            return (null);
      }

      // run script
      final int getReportTimeOut = 600000;
      String clReportFileName = null;
      try {
         // Output goes to clReport.<ip> under the temp directory, so each kona has its own report
         // file.
         clReportFileName = (NISAUtilities.getEnvVariable(reefTempDirEnvName) + File.separator + "clReport." + Ip);
      } catch (Exception e) {
         NISAUtilities.getLog().warning(
               "getStatReport(): ip= " + Ip + " - Fail " + "The Exception is: \n"
                     + NISAUtilities.getExceptionStackTrace(e));
         return (null);
      }
      // The thread gets kona id 0, so its exit code lands in the kona 0 slot that is read back
      // below, whichever kona was queried.
      RunScriptThread scriptThread = new RunScriptThread(command, commandArgs, 0, clReportFileName);
      scriptThread.start();
      try {
         // Waits up to 600,000 ms, ten minutes; a thread still alive after that is interrupted and
         // null is returned.
         scriptThread.join(getReportTimeOut);
      } catch (InterruptedException e1) {
         NISAUtilities.getLog().warning(
               "getStatReport(): ip= " + Ip + " - fail " + "- scriptThread " + "interupted. The Exception is \n"
                     + NISAUtilities.getExceptionStackTrace(e1));
         return (null);
      }
      if (scriptThread.isAlive()) { // process timed out
         NISAUtilities.getLog().warning(
               "getStatReport(): ip= " + Ip + "Failed to run the scriptThread - Time out ");
         scriptThread.interrupt();
         return null;
      }
      int res = NISAUtilities.getCopyToKona0RetCode();
      if (0 != res) {
         NISAUtilities.getLog().warning(
               "getStatReport(): ip= " + Ip + " - Fail " + "in excute the plink command. the return " + "value = " + res);
         return null;
      }
      NISAUtilities.getLog().info("getStatReport(): ip= " + Ip + " - finish get the clState file ");

      // look for correct line based on mode
      File clStatFile = new File(clReportFileName);
      BufferedReader fileRead;
      String line;
      // When no line holds the header, the sentinel is returned instead of null, so callers can
      // tell an answer without a report apart from a failed run.
      String retLine = headerNotfound;
      try {
         fileRead = new BufferedReader(new FileReader(clStatFile));
         while (null != (line = fileRead.readLine())) {
            // The header sits inside .* on both sides, so a line matches if it holds the header
            // anywhere, e.g. '> ALLOW_COPY 0'.
            if ((line.trim()).matches(".*" + header + ".*")) {
               NISAUtilities.getLog().info(
                     "getStatReport(): ip= " + Ip + " - find the report line = " + line);
               retLine = line;
               break;
            }
         }
         fileRead.close();
         // The report file is removed after reading, and a failed delete is only logged.
         if (clStatFile.delete()) {
            NISAUtilities.getLog().info(
                  "getStatReport(): ip= " + Ip + " - delete the report file " + clStatFile);
         } else {
            NISAUtilities.getLog().warning(
                  "getStatReport(): ip= " + Ip + " - fail to delete the report file " + clStatFile);
         }
      } catch (Exception e) {
         NISAUtilities.getLog().warning(
               "getStatReport(): ip= " + Ip + " - Fail to find the report" + " line in file " + clReportFileName
                     + "\nthe Exception is \n" + NISAUtilities.getExceptionStackTrace(e));
         return null;
      }

      // drop the first character if the line starts with the scp response
      String response = NISAUtilities.getProperty("SCP_RESPONSE");
      // A line starting with the SCP_RESPONSE text loses exactly one character, however long that
      // text is.
      retLine = retLine.startsWith(response) ? retLine.substring(1) : retLine;
      NISAUtilities.getLog().info(
            "getStatReport(): ip= " + Ip + " - finish the return line is " + retLine);
      return (retLine);
   }

   // ----------------------------------- helper class -------------------------------------------------- //

   /*
    * Thread that runs a command, redirects its output to a file and stores the exit value
    * in the common NISAUtilities return code of the given kona.
    */
   private class RunScriptThread extends Thread {
      private String scriptName;
      private String cmdParams;
      /**
       * konaId only picks which shared return-code slot in NISAUtilities gets the exit value: 0 or
       * 1, and any other value sets none.
       */
      private int konaId;
      private String reDirectFileName;
      volatile boolean stop = false;

      private RunScriptThread(String cmdName, String cmdParameters, int konaId, String reDirectFileName) {
         this.scriptName = cmdName;
         this.cmdParams = cmdParameters;
         this.konaId = konaId;
         this.reDirectFileName = reDirectFileName;
      }

      @Override
      public void run() {
         NISAUtilities.getLog().info(
               "RunScriptThread.run() - Start running " + scriptName + " to " + reDirectFileName);
         int retCod;
         String response = NISAUtilities.getProperty("SCP_RESPONSE");
         try {
            // ourExec runs the command with its parameters and the expected response, writing
            // output to the redirect file; a FileNotFoundException counts as exit code 1.
            retCod = NISAUtilities.ourExec(scriptName, cmdParams, response, reDirectFileName);
         } catch (FileNotFoundException e) {
            retCod = 1;
            NISAUtilities.getLog().warning(    
                  "NISACopyCodeThread.run() Fail - execption:" + NISAUtilities.getExceptionStackTrace(e) 
                  );
         }
         // The code is stored in shared NISAUtilities state, not in this object, so callers read
         // it after join from the same slot, and threads using one slot overwrite each other.
         if (konaId == 0) {
            NISAUtilities.setCopyToKona0RetCode(retCod);
         } else if (konaId == 1) {
            NISAUtilities.setCopyToKona1RetCode(retCod);
         } else {
            NISAUtilities.getLog().warning("RunScriptThread.run() - no common return value is set ");
         }
         NISAUtilities.getLog().info(
               "RunScriptThread.run() finish the return " + "code is " + retCod);
      }
   };

   protected int getPercentComplete() {
      // The highest percent seen by activate, which starts at 1.
      return clPercent;
   }

   /**
    * Determines if the code load has failed or not.
    * 
    * @return True if the code load has failed.
    */
   protected boolean isCodeLoadFailed() {
      // True once any failure path in activate has set clProgress negative.
      return clProgress < 0;
   }

   /**
    * Returns the status monitor that can be queried for a % complete (0 - 100).
    * 
    * @return The status monitor that can be queried for a % complete (0 - 100).
    */
   public NISACodeLoadStatus getCodeloadStatus() {
      return new NISACodeLoadStatus(this);
   }

   /**
    * Compute firmware versions based on the bundle properties file as loaded on the reef.
    * 
    * @return NISAResult -- result including reason codes
    * @param essId NIESSID -- ess id
    */
   public NISAResult getLoadedBundleVersions(NIESSID essId) {
      if (0 != NISAUtilities.getInitialError())
         return new NISAResult(false, NISAUtilities.getInitialError());
      NISAUtilities.getLog().info("getLoadedBundleVersions() - start");
      // local parameters
      String tmpDir = null, destPropName, sourcPropName, un, pswd;
      String[] Ips; // we retrieve the file from konaId 0

      // get tmp directory from env property
      try {
         tmpDir = NISAUtilities.getEnvVariable(reefTempDirEnvName);
      } catch (IOException e) {
         NISAUtilities.getLog().warning(
               "getLoadedBundleVersions() - failed get tmpDir" + "exception: " + NISAUtilities.getExceptionStackTrace(e));
         return new NISAResult(false, -1098383330);
      }
      // copy file to local - stored at tmpDir
      un = NISAUtilities.getProperty("MN_USER_NAME");
      // Only the password and IP of kona 0 are used. The properties file is copied from the
      // destination directory on that kona into the temp directory under the loaded-bundle name,
      // so it does not overwrite the package's own copy.
      pswd = NISAUtilities.getPassword(essId, services, 0);
      Ips = NISAUtilities.getKonasIP(essId, services);

      // A missing IP array or password returns an error before any copy.
      if (null == Ips || null == pswd) { // fail to get authentication related parms
         NISAUtilities.getLog().warning(
               "getLoadedBundleVersions() - fail Ips or pswd is null ");
         return (new NISAResult(false, -1098383328));
      } else {
         // get file from reef's konas
         destPropName = tmpDir + File.separator + NISAUtilities.getProperty("LOADED_BUNDLE_PROPERTIES_NAME");
         sourcPropName = NISAUtilities.getProperty("REEF_DEST_DIR")
               + NISAUtilities.getProperty("BUNDLE_PROPERTIES_NAME");
         // A nonzero code from scpFile becomes the result code as it is.
         int rc = NISAUtilities.scpFile(Ips[0], un, pswd, destPropName, sourcPropName);
         if (0 != rc) {
            NISAUtilities.getLog().warning("getLoadedBundleVersions() - " + "fail to copy the file");
            return new NISAResult(false, rc);
         }
         // open file and insert into loadProp
         loadedProp = new Properties();
         InputStream is = null;
         try {
            is = new FileInputStream(new File(destPropName));
            // load a properties file
            loadedProp.load(is);

         } catch (Exception e1) {
            // A load error sets loadedProp to null, so getBundleVersions records its error code.
            NISAUtilities.getLog().warning(
                  "getLoadedBundleVersions() - Failed to load " + destPropName);
            loadedProp = null;
         } finally {
            if (is != null) {
               try {
                  is.close();
               } catch (IOException e) {
                  NISAUtilities.getLog().throwing(NISACodeLoad.class.getName(), "getLoadedBundleVersions",
                        e);
               }
            }
         }
      }

      // populate result
      NISAUtilities.getLog().info("getLoadedBundleVersions() - put versions on result");
      return (getBundleVersions(loadedProp));
   }

   /**
    * Compute firmware versions based on the local bundle properties file.
    * 
    * @return The result.
    */
   public NISAResult getLocalBundleVersions() {
      if (0 != NISAUtilities.getInitialError())
         return new NISAResult(false, NISAUtilities.getInitialError());
      // Uses the properties that setCodePackage loaded, which are null if that load failed or
      // never ran.
      return (getBundleVersions(bundleProp));
   }

   /**
    * Compute firmware versions according to a prop file. based on property keys: BUNDLE_LIC_VERSION,
    * BUNDLE_MCP_VERSION, BUNDLE_IDENTIFICATION_NUMBER
    * 
    * @return The result.
    * @param prop Properties -- input as properties file
    */
   private NISAResult getBundleVersions(Properties prop) {
      NISAUtilities.getLog().info("getBundleVersions() - start");
      // Starts from a successful result and sets the lic, mcp and bundle versions in that order;
      // any exception, such as the NullPointerException from a null prop, records the error code
      // and keeps the versions already set.
      NISAResult result = new NISAResult(true, 0);
      String vers = null;
      try {
         vers = prop.getProperty("BUNDLE_LIC_VERSION");
         result.setLicVersion(new NISAVersion(vers));

         vers = prop.getProperty("BUNDLE_MCP_VERSION");
         result.setMcpVersion(new NISAVersion(vers));

         vers = prop.getProperty("BUNDLE_IDENTIFICATION_NUMBER");
         result.setBundleVersion(new NISAVersion(vers));
      } catch (Exception e) {
         result.setCode(-1098383356);
         NISAUtilities.getLog().warning(
               "getBundleVersions(): failed - bundleProperties not loaded or corrupted");
      }
      NISAUtilities.getLog().info(
            "getBundleVersions() - finish. rc=" + Integer.toHexString(result.getCode()));
      return (result);
   }

   // ------------------------------------- access methods -------------------------------------------------- //
   protected String getClStatLine() {
      // The latest raw status line from activate, null until activate first reads one.
      return (this.clStatLine);
   };

   protected int getClProgress() {
      return (this.clProgress);
   };
}
