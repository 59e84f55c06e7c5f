/*
 * Wizard condition that reads two status numbers from the installer globals, each defaulting to 3
 * when unset, and holds when either equals 5.
 */
package com.ibm.itcins.mdm;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.installshield.wizard.WizardBeanCondition;

public class MustCreateCertificate extends WizardBeanCondition {
   public MustCreateCertificate() {}

   public boolean evaluateTrueCondition() {
      int keystore = ICAInstGlobals.getInt("CreateKeystoreStatus", 3);
      int truststore = ICAInstGlobals.getInt("CreateTruststoreStatus", 3);

      // Example: keystore 3 and truststore 5 give true, while both unset give 3 and 3, so false.
      return keystore == 5 || truststore == 5;
   }

   public String defaultName() {
      return "Must create certificate.";
   }

   public String describe() {
      return "Evaluate condition <<Must Create Certificate>>.";
   }
}
