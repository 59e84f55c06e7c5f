/*
 * Reads the wizard's installLocation property, keeps the text before its first colon, and stores
 * that plus a colon as a JVM system property named by resultName. srcString is only held for its
 * accessors; execute never reads it.
 */
package com.ibm.storage.ess.cli.megacd.ismp_custom_beans;

import com.installshield.wizard.WizardBeanEvent;

public class SetNovellDriveWizardAction extends com.installshield.wizard.WizardAction {

    private String resultName = "Enter property name here";
    private String srcString = "Put source string here";

    public void  execute( WizardBeanEvent evt ) {
	String novell_drive = resolveString("$P(installLocation)");
        // keep only the drive part of the install location, e.g. "SYS" from "SYS:path"
        novell_drive = novell_drive.substring(0,novell_drive.indexOf(":"));
	// A location without a colon makes indexOf return -1, so the substring above throws before
	// this runs.
	System.setProperty(resultName,novell_drive + ":");
    }

    public String  getResultName() {
	return resultName;
    }

    public void       setResultName(String s) {
	resultName = s;
    }

    public String getSrcString() {
	return srcString;
    }

    public void       setSrcString(String s) {
	srcString = s;
    }

}
