/*
 * Wizard panel that collects keystore and truststore file names and passwords, verifies existing
 * stores with keytool, and records in installer globals whether each file is kept or generated.
 * When the user leaves the panel, queryExit checks the chosen certificate option, asks whether to
 * keep files that already exist, verifies the kept ones and stores the decisions. execute repeats
 * the same checks without prompting, taking the replace choice from the deleteCertificates global.
 * Both share the ICAInstGlobals keys CreateKeystoreStatus, CreateTruststoreStatus and
 * deleteCertificates and the four GV_ entries. queryEnter fills default file names, and entered
 * and exited manage the wizard title and the Next label.
 */
package com.ibm.itcins.ssgcs.panels;

import com.ibm.itcins.ica1.utils.CmdException;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.KeyToolUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.util.FileUtils;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanelImpl;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

import java.awt.Button;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JButton;

/**
 * Holds per-instance UI state (the Next label, the key directory, the default names and the
 * initialized flag), while Class references are cached in static fields shared by all instances.
 * queryExit refuses to let the user leave unless entered has recorded success through setEntered,
 * and queryEnter clears that record first.
 */
public class SSGSslConfigurationPanel extends UserInputPanel
{

    /**
     * Text put on the Next control while this panel is shown; entered refreshes it from the wizard
     * services each time the panel is entered.
     */
    private String initialNextButtonLabel = "";
    /**
     * Directory that assignDefaultValues joins with the default key and trust file names; it stays
     * empty until setKeysLocation supplies a directory.
     */
    private String keysLocation = "";
    /**
     * Set only after queryExit succeeds; while false, each queryEnter recomputes the default file
     * names and writes them into the two file fields.
     */
    private boolean initialized = false;
    /**
     * Results of assignDefaultValues, which queryEnter copies into the keystoreFileName and
     * truststoreFileName fields.
     */
    private String defaultKeyFileName = "";
    private String defaultTrustFileName = "";
     

    // Certificates option choices
    public static final String CERTIFICATE_OPTION_USE_EXISTING = "use";
    /**
     * Values of the certificateOption field; both are matched with equalsIgnoreCase, so "USE"
     * selects the same branch as "use", and execute treats an empty option as generate.
     */
    public static final String CERTIFICATE_OPTION_GENERATE = "generate";

    
    // global variables
    public static final String GV_KEYSTORE_FILENAME = "SslConfiguration_KeyFileName";
    /**
     * ICAInstGlobals keys for the four field values; queryExit writes them before any check, and
     * execute writes the trimmed values after its checks pass.
     */
    public static final String GV_KEYSTORE_PASSWORD = "SslConfiguration_KeyFilePassword";
    public static final String GV_TRUSTSTORE_FILENAME = "SslConfiguration_TrustFileName";
    public static final String GV_TRUSTSTORE_PASSWORD = "SslConfiguration_TrustFilePassword";

    // JRE Path
    private String jrePath = "<JRE path to be resolved>";

    // Debug on off
    public static final boolean DEBUG = false;

    // return code definitions 
    public static final int CODE_ERROR_SUCCESS = 0;
    /**
     * Codes passed to ShowMessage fatalError: a missing keytool, bad keytool arguments, IO and
     * security failures, and stores that fail verification in the use-existing path of execute.
     */
    public static final int CODE_ERROR_FILE_NOT_FOUND = 1010;
    public static final int CODE_ERROR_COMMAND_ERROR = 1011;
    public static final int CODE_ERROR_ILLEGAL_COMMAND_ARGUMENT = 1012;
    public static final int CODE_ERROR_IO_ERROR = 1013;
    public static final int CODE_ERROR_SECURITY_VIOLATION = 1014;
    public static final int CODE_ERROR_INVALID_CERTIFICATE = 1015;

    // classes required to use
    static Class classICAW32ServiceUtils;
    /**
     * Static caches shared by every instance; build fills most of them once, while selectField and
     * getOptionsTemplateEntries fill classUserInputField and classSSGCSInstallResources on first
     * use.
     */
    static Class classKeyToolUtils;
    static Class classUserAccountConst;
    static Class classNameValidator;
    static Class classPasswordKeyValidator;
    static Class classPasswordTrustValidator; 
    static Class classExistingFileOrAbsPathValidator;
    static Class classCheckPasswordValidator;
    static Class classShowMessage;
    static Class classICAInstGlobals;
    static Class classUserInputField;
    static Class classSSGCSInstallResources;
    
	/**
	 * Registers each helper class this panel relies on with the builder support, by its fully
	 * qualified name. Each Class is resolved at most once through loadClass, which turns a missing
	 * class into NoClassDefFoundError; that error is not caught here. An IOException from
	 * super.build or putClass is logged as an err event and skips the registrations after it.
	 */
	public void build(WizardBuilderSupport support) {
		try {
			super.build(support);
			
            // The null check stops a repeated build from looking the class up again; the cached
            // Class is then registered by name. The same pattern repeats for each helper below.
            if (classICAW32ServiceUtils == null) {
                classICAW32ServiceUtils = loadClass("com.ibm.itcins.ica1.utils.ICAW32ServiceUtils");
            }
            support.putClass(classICAW32ServiceUtils.getName());

            if (classKeyToolUtils == null) {
                classKeyToolUtils = loadClass(
                    "com.ibm.itcins.ica1.utils.KeyToolUtils");
            }
            support.putClass(classKeyToolUtils.getName());
            
			if (classUserAccountConst == null) {
				classUserAccountConst = loadClass(
					"com.ibm.itcins.mdm.UserAccountConst");
			}
			support.putClass(classUserAccountConst.getName());
			
			if (classNameValidator == null) {
				classNameValidator = loadClass(
					"com.ibm.itcins.mdm.panels.NameValidator");
			}
			support.putClass(classNameValidator.getName());
            
            if (classPasswordKeyValidator == null) {
                classPasswordKeyValidator = loadClass(
                    "com.ibm.itcins.ssgcs.panels.PasswordKeyValidator");
            }
            support.putClass(classPasswordKeyValidator.getName());

            if (classPasswordTrustValidator == null) {
                classPasswordTrustValidator = loadClass(
                    "com.ibm.itcins.ssgcs.panels.PasswordTrustValidator");
            }
            support.putClass(classPasswordTrustValidator.getName());
        
            if (classExistingFileOrAbsPathValidator == null) {
                classExistingFileOrAbsPathValidator = loadClass(
                    "com.ibm.itcins.ssgcs.panels.ExistingFileOrAbsPathValidator");
            }
            support.putClass(classExistingFileOrAbsPathValidator.getName());
                                                  
            if (classCheckPasswordValidator == null) {
                classCheckPasswordValidator = loadClass(
                    "com.ibm.itcins.ica1.utils.panels.CheckPasswordValidator");
            }
            support.putClass(classCheckPasswordValidator.getName());
            
            // ShowMessage and ICAInstGlobals are used by every method that reports errors or
            // records decisions, so they are registered alongside the validator classes.
            if (classShowMessage == null) {
                classShowMessage = loadClass(
                    "com.ibm.itcins.ica1.utils.ShowMessage");
            }
            support.putClass(classShowMessage.getName());
            
            if (classICAInstGlobals == null) {
                classICAInstGlobals = loadClass(
                    "com.ibm.itcins.ica1.utils.ICAInstGlobals");
            }
            support.putClass(classICAInstGlobals.getName());

		} catch (IOException e) {
			// Only the exception text is logged; build returns normally, so the wizard build is
			// not stopped here.
			support.logEvent(this, "err", e.toString());
        }
	}


	/**
	 * Repeats the panel's decisions without prompting: the replace choice comes from the
	 * deleteCertificates global, which getOptionsTemplateEntries offers as a -G option in options
	 * templates. The field values are trimmed and run through four validators, then through the
	 * same use and generate branches as queryExit, which set CreateKeystoreStatus and
	 * CreateTruststoreStatus. Validator and keytool failures return early, before the four GV_
	 * globals are written at the end.
	 */
	public void execute(WizardBeanEvent event) {

		boolean isConsole = (event.getUserInterface() == null);
		boolean deleteCertificates = false;
		String myBeanId = getBeanId();
		String msg;
        String sDeleteCert = "";
	
        sDeleteCert = resolveString("$GLOBAL(deleteCertificates)");
        // A missing or blank global counts as no, and only a case-insensitive yes turns on
        // replacement, so values such as true or y keep existing files in place.
        if ((null == sDeleteCert) || (sDeleteCert.trim().length() <= 0)) {
            sDeleteCert = "no";
        }
        deleteCertificates = (sDeleteCert.equalsIgnoreCase("yes"));
        
        String strCertificateOption = "";
        String strKeystoreFileName = "";
        String strKeystorePassword = "";
        String strTruststoreFileName = "";
        String strTruststorePassword = "";
        
        strCertificateOption = resolveString("$W(" + myBeanId 
            + ".certificateOption)");
        // An empty option falls back to generate, so a run that never set certificateOption
        // follows the generate branch.
        if ((null == strCertificateOption) || 
            (strCertificateOption.length() <= 0)) {
            strCertificateOption = CERTIFICATE_OPTION_GENERATE;
        }
        
        // Each value is trimmed before use, so " /keys/a.jks " is checked and stored as
        // "/keys/a.jks".
        strKeystoreFileName = resolveString("$W(" + myBeanId 
            + ".keystoreFileName)").trim();
        strKeystorePassword = resolveString("$W(" + myBeanId 
            + ".keystorePassword)").trim();
        strTruststoreFileName = resolveString("$W(" + myBeanId 
            + ".truststoreFileName)").trim();
        strTruststorePassword = resolveString("$W(" + myBeanId 
            + ".truststorePassword)").trim();
            
        // The option is passed along with the name. A false result ends execute at once, leaving
        // both status globals and the GV_ globals untouched.
        ExistingFileOrAbsPathValidator kVal = new ExistingFileOrAbsPathValidator( 
            strKeystoreFileName, strCertificateOption);
        if (!kVal.validate()){
            return;
        }
        
        ExistingFileOrAbsPathValidator tVal = new ExistingFileOrAbsPathValidator( 
            strTruststoreFileName, strCertificateOption);
        if (!tVal.validate()){
            return;
        }
                
        // The password checks run only after both file checks pass, keystore first; once one
        // validator fails, the later ones are skipped.
        PasswordKeyValidator pkVal = new PasswordKeyValidator( 
            strKeystorePassword);
        if (!pkVal.validate()){
            return;
        }
                             
        PasswordTrustValidator ptVal = new PasswordTrustValidator( 
            strTruststorePassword);
        if (!ptVal.validate()){
            return;
        }

		// [1] use keytool a.k.a use existing key files
        //---------------------------------------------------------------------
		if (strCertificateOption.equalsIgnoreCase(CERTIFICATE_OPTION_USE_EXISTING)) {

            // Use-existing path: both stores are verified with keytool before anything is logged
            // as accepted.
            boolean bKeyValid = false;
            boolean bTrustValid = false;
            
            // Set the status variable with the default return code.
            ICAInstGlobals.setInt("CreateKeystoreStatus", 3); 
            // Both statuses are set to 3, the value this class records wherever an existing file
            // is kept. This happens before verification, so the value is already in place if a
            // fatal error follows.
            ICAInstGlobals.setInt("CreateTruststoreStatus", 3); 
            
            // validateKeystore returns false for a failed verification and throws for IO, argument
            // and security problems, which the catches below turn into fatal errors.
            try{
                
                //check the keystore file
                bKeyValid = validateKeystore(
                    strKeystoreFileName, strKeystorePassword);


                //check the truststore file
                bTrustValid = validateKeystore(
                    strTruststoreFileName, strTruststorePassword);
                    
                // The combined case is tested first so that two bad stores give one message naming
                // both, rather than only the keystore message.
                if (!bKeyValid && !bTrustValid) {
                    // Both passwords are invalid
    
                    msg = ShowMessage.gi(
                               ShowMessage.INS).resolve(
                                   "MDMISslConfigurationPanel.error.BothPasswordsAreInvalid", 
                                   null, 
                                   null);
                                   
                    ShowMessage.gi(ShowMessage.INS).fatalError(
                        this, 
                        "", 
                        CODE_ERROR_INVALID_CERTIFICATE, 
                        msg, 
                        null, 
                        null);
                    return;
                }
                if (!bKeyValid) {
                    // Key file password is invalid
    
                    msg = ShowMessage.gi(
                              ShowMessage.INS).resolve( 
                                  "MDMISslConfigurationPanel.error.InvalidKeystorePassword", 
                                  null, 
                                  null);
                    ShowMessage.gi(ShowMessage.INS).fatalError(
                        this, 
                        "", 
                        CODE_ERROR_INVALID_CERTIFICATE, 
                        msg, 
                        null, 
                        null);
                    return;
                }
                
                if (!bTrustValid){
                    // trust file password is invalid

                    msg = ShowMessage.gi(
                              ShowMessage.INS).resolve( 
                                  "MDMISslConfigurationPanel.error.InvalidTruststorePassword", 
                                  null, 
                                  null);
                    ShowMessage.gi(ShowMessage.INS).fatalError(
                        this, 
                        "", 
                        CODE_ERROR_INVALID_CERTIFICATE, 
                        msg, 
                        null, 
                        null);
                    return;
                }

                // Reached only when both stores verify; acceptance is only logged, and the globals
                // are written after the branch.
                msg = ShowMessage.gi(
                    ShowMessage.INS).resolve("MDMISslConfigurationPanel.msg.UseExistingKeyFiles",
                    null, 
                    null);
                ShowMessage.writeLogOutput(msg);
                   
            }
            catch (IOException e) {
                // The stack is written to the log before the message is built.
                ShowMessage.printStack(e);
                String errorMsg = e.getMessage();
                // An IOException whose message equals one of the two paths is reported as read
                // access denied for that path. If both names are equal, the keystore wording wins
                // because it is compared first.
                if (errorMsg.equalsIgnoreCase(strKeystoreFileName)) {
                    errorMsg = ShowMessage.gi(
                                   ShowMessage.INS).resolve( 
                                       "ICAInstall.err.FileReadAccessDenied",
                                       new String[] {strKeystoreFileName},
                                       null);
                }
                else if (errorMsg.equalsIgnoreCase(strTruststoreFileName)) {
                    errorMsg = ShowMessage.gi(
                                   ShowMessage.INS).resolve( 
                                       "ICAInstall.err.FileReadAccessDenied",
                                       new String[] {strTruststoreFileName},
                                       null);
                }
                else {    
                    // Any other IOException is shown as a generic IO error that carries the
                    // exception text.
                    errorMsg = ShowMessage.gi(
                                   ShowMessage.INS).resolve(
                                       "ICAInstall.IOExceptionOccured",
                                       new String[] {e.toString()},
                                       null);                    
                }
                ShowMessage.gi(ShowMessage.INS).fatalError(
                    this, 
                    "", 
                    CODE_ERROR_IO_ERROR, 
                    errorMsg, 
                    null, 
                    null);
                return;
            }
            catch (IllegalArgumentException e) {
                // The argument error is attributed to the keytool -list command, together with the
                // exception message.
                String sMsg = "";
                sMsg = ShowMessage.gi(
                           ShowMessage.INS).resolve(
                           "ICAInstall.error.invalidArgument",
                           new String[] {"keytool -list" ,e.getMessage()},
                           null);
                ShowMessage.gi(ShowMessage.INS).fatalError(
                    this, 
                    "", 
                    CODE_ERROR_ILLEGAL_COMMAND_ARGUMENT, 
                    sMsg, 
                    null, 
                    null);
                return;
            }
            catch (SecurityException e) {
                // Security failures get a fixed message and their own error code.
                ShowMessage.printStack(e);
                String errorMsg = ShowMessage.gi(
                                      ShowMessage.INS).resolve("ICAInstall.error.securityViolation", null, null);
                ShowMessage.gi(ShowMessage.INS).fatalError(
                    this, 
                    "", 
                    CODE_ERROR_SECURITY_VIOLATION, 
                    errorMsg, 
                    null, 
                    null);
                return;
            }
		}
		// [2] generate certificates using keytool
        //---------------------------------------------------------------------
		else if (strCertificateOption.equalsIgnoreCase(CERTIFICATE_OPTION_GENERATE)) {
			
            // Generate path: existence is tested with File.isFile, so a directory or a missing
            // path counts as absent and leads to generation.
            try {
                
                boolean bKeyFileExist = (new File(strKeystoreFileName)).isFile();
                boolean bTrustFileExist = (new File(strTruststoreFileName)).isFile();
                // Four cases follow: both files present, only the keystore, only the truststore,
                // or neither. A present file is kept and verified unless deleteCertificates is
                // yes, and an absent file always gets status 5.
                if (bKeyFileExist && bTrustFileExist) {
                    msg = ShowMessage.gi(
                               ShowMessage.INS).resolve(
                                   "MDMISslConfigurationPanel.msg.KeystoreFileAlreadyExist",
                                   new String[] {strKeystoreFileName},
                                   null);
                    // Both warnings are logged whatever the delete choice is.
                    ShowMessage.writeLogOutput(ShowMessage.WARNING, msg);
                    
                    msg = ShowMessage.gi(
                               ShowMessage.INS).resolve(
                                   "MDMISslConfigurationPanel.msg.TruststoreFileAlreadyExist",
                                   new String[] {strTruststoreFileName},
                                   null);
                    ShowMessage.writeLogOutput(ShowMessage.WARNING, msg);
                    
                    // Replacing: both statuses become 5, the value used wherever a file is to be
                    // generated, and the decision is logged.
                    if (deleteCertificates) {
                        ICAInstGlobals.setInt(
                            "CreateKeystoreStatus",
                            5);
                        ICAInstGlobals.setInt(
                            "CreateTruststoreStatus",
                            5);
                        msg = ShowMessage.gi(ShowMessage.INS).resolve(
                            "MDMISslConfigurationPanel.log.GenerateCertificates",
                                       null,
                                       null);
                        
                        ShowMessage.writeLogOutput(msg);
                    }
                    else {
                        // Keeping: the statuses are set to 3 before verification, then both stores
                        // are checked in the same order as in the use-existing path.
                        boolean bKeyValid = false;
                        boolean bTrustValid = false;
                         
                        // Set the status variable with the default return code.
                        ICAInstGlobals.setInt("CreateKeystoreStatus", 3); 
                        ICAInstGlobals.setInt("CreateTruststoreStatus", 3); 
                        
                        bKeyValid = validateKeystore(
                            strKeystoreFileName, strKeystorePassword);
                        bTrustValid = validateKeystore(
                            strTruststoreFileName, strTruststorePassword);
                            
                        // As in the use-existing path, the combined failure is checked before the
                        // single ones.
                        if (!bKeyValid && !bTrustValid) {
                            // Both passwords are invalid
            
                            msg = ShowMessage.gi(ShowMessage.INS).resolve(
                                "MDMISslConfigurationPanel.error.BothPasswordsAreInvalid", 
                                          null, 
                                          null);
                            ShowMessage.gi(ShowMessage.INS).fatalError(
                                this, 
                                "", 
                                3, 
                                msg, 
                                null, 
                                null);
                            return;
                        }
                        if (!bKeyValid) {
                            // Key file password is invalid
            
                            msg = ShowMessage.gi(
                                ShowMessage.INS).resolve( 
                                    "MDMISslConfigurationPanel.error.InvalidKeystorePassword", 
                                    null, 
                                    null);
                            ShowMessage.gi(ShowMessage.INS).fatalError(
                                this, 
                                "", 
                                3, 
                                msg, 
                                null, 
                                null);
                            return;
                        }
                        
                        if (!bTrustValid){
                            // trust file password is invalid
        
                            msg = ShowMessage.gi(
                                      ShowMessage.INS).resolve( 
                                          "MDMISslConfigurationPanel.error.InvalidTruststorePassword", 
                                          null, 
                                          null);
                            ShowMessage.gi(ShowMessage.INS).fatalError(
                                this, 
                                "", 
                                3, 
                                msg, 
                                null, 
                                null);
                            return;
                        }
                    }
                }
                else if (bKeyFileExist) {
                    msg = ShowMessage.gi(
                               ShowMessage.INS).resolve(
                                   "MDMISslConfigurationPanel.msg.KeystoreFileAlreadyExist",
                                   new String[] {strKeystoreFileName},
                                   null);
                    ShowMessage.writeLogOutput(ShowMessage.WARNING, msg);
                    
                    // The truststore is absent, so its status is 5 whatever the delete choice;
                    // only the keystore's fate depends on deleteCertificates.
                    ICAInstGlobals.setInt(
                        "CreateTruststoreStatus",
                        5);
                         
                    if (!deleteCertificates) {
                        ICAInstGlobals.setInt(
                            "CreateKeystoreStatus",
                            3);
                            
                        // Only the keystore is verified here, because the truststore will be
                        // generated.
                        boolean bKeyValid = validateKeystore(
                            strKeystoreFileName, strKeystorePassword);
                        if (!bKeyValid) {
                            // Key file password is invalid
            
                            msg = ShowMessage.gi(
                                      ShowMessage.INS).resolve( 
                                          "MDMISslConfigurationPanel.error.InvalidKeystorePassword", 
                                          null, 
                                          null);
                            ShowMessage.gi(ShowMessage.INS).fatalError(
                                this, 
                                "", 
                                3, 
                                msg, 
                                null, 
                                null);
                            return;
                        }
                    }
                    else {
                        ICAInstGlobals.setInt(
                            "CreateKeystoreStatus",
                            5);    
                    }    
                }
                else if (bTrustFileExist) {
                    msg = ShowMessage.gi(
                               ShowMessage.INS).resolve(
                                   "MDMISslConfigurationPanel.msg.TruststoreFileAlreadyExist",
                                   new String[] {strTruststoreFileName},
                                   null);
                    ShowMessage.writeLogOutput(ShowMessage.WARNING, msg);    
                    
                    // Mirror of the keystore-only case: the absent keystore is fixed at 5, and the
                    // delete choice decides the truststore.
                    ICAInstGlobals.setInt(
                        "CreateKeystoreStatus",
                        5);
                         
                    if (!deleteCertificates) {
                        ICAInstGlobals.setInt(
                            "CreateTruststoreStatus",
                            3);

                        // Only the truststore is verified here, because the keystore will be
                        // generated.
                        boolean bTrustValid = validateKeystore(
                            strTruststoreFileName, strTruststorePassword);
                        if (!bTrustValid) {
                            // trust file password is invalid
        
                            msg = ShowMessage.gi(
                                      ShowMessage.INS).resolve( 
                                          "MDMISslConfigurationPanel.error.InvalidTruststorePassword", 
                                          null, 
                                          null);
                            ShowMessage.gi(ShowMessage.INS).fatalError(
                                this, 
                                "", 
                                3, 
                                msg, 
                                null, 
                                null);
                            return;
                        }
                    }
                    else {
                        ICAInstGlobals.setInt(
                            "CreateTruststoreStatus",
                            5);
                    }
                }
                else {
                    // Neither file exists, so both are marked for generation and the decision is
                    // logged.
                    ICAInstGlobals.setInt(
                        "CreateKeystoreStatus",
                         5);
                    ICAInstGlobals.setInt(
                        "CreateTruststoreStatus",
                        5);
                         
                    msg = ShowMessage.gi(ShowMessage.INS).resolve(
                        "MDMISslConfigurationPanel.log.GenerateCertificates",
                                   null,
                                   null);
                
                    ShowMessage.writeLogOutput(msg);
                }     
			}
			catch (IOException e) {
                // Same mapping as the use-existing catch: a message equal to a path becomes a
                // read-access error, and anything else becomes a generic IO error.
                ShowMessage.printStack(e);
                String errorMsg = e.getMessage();
                if (errorMsg.equalsIgnoreCase(strKeystoreFileName)) {
                    errorMsg = ShowMessage.gi(
                                   ShowMessage.INS).resolve( 
                                       "ICAInstall.err.FileReadAccessDenied",
                                       new String[] {strKeystoreFileName},
                                       null);
                }
                else if (errorMsg.equalsIgnoreCase(strTruststoreFileName)) {
                    errorMsg = ShowMessage.gi(
                                   ShowMessage.INS).resolve( 
                                       "ICAInstall.err.FileReadAccessDenied",
                                       new String[] {strTruststoreFileName},
                                       null);
                }
                else {    
                    errorMsg = ShowMessage.gi(
                                   ShowMessage.INS).resolve(
                                       "ICAInstall.IOExceptionOccured",
                                       new String[] {e.toString()},
                                       null);                    
                }
                ShowMessage.gi(ShowMessage.INS).fatalError(
                    this, 
                    "", 
                    CODE_ERROR_IO_ERROR, 
                    errorMsg, 
                    null, 
                    null);
                return;
            }
            catch (IllegalArgumentException e) {
                // Reported as in the use-existing catch, naming keytool -list.
                String sMsg = "";
                sMsg = ShowMessage.gi(
                           ShowMessage.INS).resolve(
                           "ICAInstall.error.invalidArgument",
                           new String[] {"keytool -list" ,e.getMessage()},
                           null);
                ShowMessage.gi(ShowMessage.INS).fatalError(
                    this, 
                    "", 
                    CODE_ERROR_ILLEGAL_COMMAND_ARGUMENT, 
                    sMsg, 
                    null, 
                    null);
                return;
            }
            catch (SecurityException e) {
                ShowMessage.printStack(e);
                String errorMsg = ShowMessage.gi(
                                      ShowMessage.INS).resolve("ICAInstall.error.securityViolation", null, null);
                ShowMessage.gi(ShowMessage.INS).fatalError(
                    this, 
                    "", 
                    CODE_ERROR_SECURITY_VIOLATION, 
                    errorMsg, 
                    null, 
                    null);
                return;
            }			
		}
		else {    // invalid option
		
			// An option that is neither use nor generate is reported as fatal, with the option
			// text as the message argument.
			ShowMessage.gi(ShowMessage.INS).fatalError(
				this, 
				"", 
				3, 
				"MDMISslConfigurationPanel.error.InvalidCertificateOption", 
				new String[] {strCertificateOption}, 
				null);
		}

        // Set global variables
        //---------------------
        ICAInstGlobals.setString(GV_KEYSTORE_FILENAME, strKeystoreFileName);
        // Stores the trimmed values under the GV_ keys, replacing the untrimmed values that
        // queryExit stored.
        ICAInstGlobals.setString(GV_KEYSTORE_PASSWORD, strKeystorePassword);
        ICAInstGlobals.setString(GV_TRUSTSTORE_FILENAME, strTruststoreFileName);
        ICAInstGlobals.setString(GV_TRUSTSTORE_PASSWORD, strTruststorePassword);        
	}


	/**
	 * Decides whether the panel may be shown. setEntered(false) comes first, so queryExit rejects
	 * leaving until entered has run and recorded its own status. While initialized is false,
	 * default file names are computed and written into the two file fields; after a successful
	 * exit, the fields keep whatever the user set.
	 */
	public boolean queryEnter( 
		WizardBeanEvent event) {
// return value - returns true if advance to the panel is allowed and false if not
		setEntered(false);

		if (!super.queryEnter(event)) {
			return false;
		}

        if (initialized == false) {
            assignDefaultValues();
            getField("keystoreFileName").setValue(defaultKeyFileName);
            getField("truststoreFileName").setValue(defaultTrustFileName);
        }
		return true;
	}


	/**
	 * Validates the panel when the user tries to leave it and returns false to keep the user on
	 * the panel. Where key files already exist it asks yes/no questions, then records 3 for each
	 * kept file and 5 for each generated one, along with the deleteCertificates choice, in
	 * ICAInstGlobals. Correctable problems select a field and show a non-fatal error; keytool
	 * argument, security and generic IO failures go through fatalError. initialized is set only
	 * when it returns true.
	 */
	public boolean queryExit(WizardBeanEvent event) {
		
        // Refuses while entered has not recorded success, for example when queryEnter cleared the
        // flag and entered has not run since.
        if (!isEntered()) {
			return false;
		}

		if (!super.queryExit(event)) {
			return false; 
		}

		String strCertificateOption ="";
		String strKeystoreFileName = "";
        String strKeystorePassword = "";
        String strTruststoreFileName = "";
        String strTruststorePassword = "";
		String myBeanId = getBeanId();
		String msg;

        // Values are used exactly as resolved, without the trim that execute applies.
        strCertificateOption = resolveString("$W(" + myBeanId + ".certificateOption)");
		strKeystoreFileName = resolveString("$W(" + myBeanId + ".keystoreFileName)");
        strKeystorePassword = resolveString("$W(" + myBeanId + ".keystorePassword)");
        strTruststoreFileName = resolveString("$W(" + myBeanId + ".truststoreFileName)");
        strTruststorePassword = resolveString("$W(" + myBeanId + ".truststorePassword)");

		// Set global variables
		//---------------------
		ICAInstGlobals.setString(GV_KEYSTORE_FILENAME, strKeystoreFileName);
		// The field values are stored before any check, so a rejected exit still leaves the latest
		// entries in the globals.
		ICAInstGlobals.setString(GV_KEYSTORE_PASSWORD, strKeystorePassword);
		ICAInstGlobals.setString(GV_TRUSTSTORE_FILENAME, strTruststoreFileName);
		ICAInstGlobals.setString(GV_TRUSTSTORE_PASSWORD, strTruststorePassword);

		// initialize global variable
		//---------------------
		ICAInstGlobals.setString("deleteCertificates", "no");
        
		// deleteCertificates has just been reset to no, so a yes from an earlier visit survives
		// only if the user chooses replacement again below.
		try {

			// [1] use keytool a.k.a use existing key and trust files
			//---------------------------------------------------------------------
			if (strCertificateOption.equalsIgnoreCase(CERTIFICATE_OPTION_USE_EXISTING)) {
				
                // Use-existing: both stores must verify. Each failure selects the relevant
                // password field, shows a non-fatal error and keeps the user on the panel.
                boolean bKeyValid = false;
                boolean bTrustValid = false;
                
                //check the keystore file
                bKeyValid = validateKeystore(strKeystoreFileName, strKeystorePassword);
                
                //check the truststore file
                bTrustValid = validateKeystore(strTruststoreFileName, strTruststorePassword);
                
                // When both fail, focus goes to the keystore password field, and the message names
                // both.
                if (!bKeyValid && !bTrustValid) {
                    // Both passwords are invalid
                    
                    selectField(getField("keystorePassword"));
                    
                    msg = ShowMessage.gi(
                               ShowMessage.INS).resolve(
                                   "MDMISslConfigurationPanel.error.BothPasswordsAreInvalid", 
                                   null, 
                                   null);
                    ShowMessage.gi(ShowMessage.INS).dispError0(this, "", msg);
                    return false;
                }
                if (!bKeyValid) {
                    // Key file password is invalid
                    
                    selectField(getField("keystorePassword"));
                    
                    msg = ShowMessage.gi(
                               ShowMessage.INS).resolve( 
                                   "MDMISslConfigurationPanel.error.InvalidKeystorePassword", 
                                   null, 
                                   null);
                    ShowMessage.gi(ShowMessage.INS).dispError0(this, "", msg);
                    return false;
                }
                if (!bTrustValid) {
                    // trust file password is invalid
                    
                    selectField(getField("truststorePassword"));
                    
                    msg = ShowMessage.gi(
                               ShowMessage.INS).resolve( 
                                   "MDMISslConfigurationPanel.error.InvalidTruststorePassword", 
                                   null, 
                                   null);
                    ShowMessage.gi(ShowMessage.INS).dispError0(this, "", msg);
                    return false;
                }
                
                // Statuses are set only after both stores verify, whereas execute sets them before
                // verifying.
                ICAInstGlobals.setInt("CreateKeystoreStatus", 3);
                ICAInstGlobals.setInt("CreateTruststoreStatus", 3);
                
                msg = ShowMessage.gi(
                    ShowMessage.INS).resolve("MDMISslConfigurationPanel.msg.UseExistingKeyFiles",
                    null, 
                    null);
                ShowMessage.writeLogOutput(msg);
			}

			// [2] generate certificates using keytool
			//---------------------------------------------------------------------
			else if (strCertificateOption.equalsIgnoreCase(CERTIFICATE_OPTION_GENERATE)) {	
				
                // isFile treats directories and missing paths alike as absent.
                boolean bKeyFileExist = (new File(strKeystoreFileName)).isFile();
                boolean bTrustFileExist = (new File(strTruststoreFileName)).isFile();
                
                // Both files exist, so one question decides for both.
                if (bKeyFileExist && bTrustFileExist) {
                    int ret;
                    
                    msg = ShowMessage.gi(
                              ShowMessage.INS).resolve( 
                                  "MDMISslConfigurationPanel.AskToDeleteFiles", 
                                  null, 
                                  null);
                                  
                    ret = ShowMessage.gi(ShowMessage.INS).getUserInputYesNo(null, msg, 0);
                    
                    // A return of 0 keeps the existing files, and any other value replaces them.
                    if (ret == 0) {
                        // use the existing files
                        boolean bKeyValid = false;
                        boolean bTrustValid = false;
                        
                        //check the keystore file
                        bKeyValid = validateKeystore(strKeystoreFileName, strKeystorePassword);
                        
                        //check the truststore file
                        bTrustValid = validateKeystore(strTruststoreFileName, strTruststorePassword);
                        
                        // Kept files are verified with the same three-way password checks as the
                        // use-existing branch.
                        if (!bKeyValid && !bTrustValid) {
                            // Both passwords are invalid
                            
                            selectField(getField("keystorePassword"));
                            
                            msg = ShowMessage.gi(
                                       ShowMessage.INS).resolve(
                                           "MDMISslConfigurationPanel.error.BothPasswordsAreInvalid", 
                                           null, 
                                           null);
                            ShowMessage.gi(ShowMessage.INS).dispError0(this, "", msg);
                            return false;
                        }
                        if (!bKeyValid) {
                            // Key file password is invalid
                            
                            selectField(getField("keystorePassword"));
                            
                            msg = ShowMessage.gi(
                                       ShowMessage.INS).resolve( 
                                           "MDMISslConfigurationPanel.error.InvalidKeystorePassword", 
                                           null, 
                                           null);
                            ShowMessage.gi(ShowMessage.INS).dispError0(this, "", msg);
                            return false;
                        }
                        if (!bTrustValid) {
                            // trust file password is invalid
                            
                            selectField(getField("truststorePassword"));
                            
                            msg = ShowMessage.gi(
                                       ShowMessage.INS).resolve( 
                                           "MDMISslConfigurationPanel.error.InvalidTruststorePassword", 
                                           null, 
                                           null);
                            ShowMessage.gi(ShowMessage.INS).dispError0(this, "", msg);
                            return false;
                        }
                        
                        // Records the keep choice and status 3 for both files, only after both
                        // have verified.
                        ICAInstGlobals.setString("deleteCertificates", "no");  
                        ICAInstGlobals.setInt("CreateKeystoreStatus", 3);
                        ICAInstGlobals.setInt("CreateTruststoreStatus", 3);    
                    }
                    else {
                        // the existing files are replaced by generated ones
                        ICAInstGlobals.setString("deleteCertificates", "yes");
                        // Replacement needs no verification; only the choice and status 5 for both
                        // files are recorded.
                        ICAInstGlobals.setInt("CreateKeystoreStatus", 5);
                        ICAInstGlobals.setInt("CreateTruststoreStatus", 5);
                    }
                }
                else if (bKeyFileExist) {
                    // Only the keystore exists: the truststore status is fixed at 5 before asking,
                    // and the question concerns the keystore alone.
                    int ret;
                    msg = ShowMessage.gi(
                              ShowMessage.INS).resolve( 
                                  "MDMISslConfigurationPanel.msg.KeystoreFileAlreadyExist", 
                                  new String[] {strKeystoreFileName}, 
                                  null);
                    String question = ShowMessage.gi(
                                          ShowMessage.INS).resolve( 
                                              "MDMISslConfigurationPanel.msg.AskToUseOrGenerateCertificate", 
                                              null, 
                                              null);

                    ICAInstGlobals.setInt("CreateTruststoreStatus", 5);
                    // The file-exists notice and the question are joined with a newline into one
                    // prompt; an answer of 0 keeps the keystore.
                    ret = ShowMessage.gi(ShowMessage.INS).getUserInputYesNo(null, msg+"\n"+question, 0);
                   
                    if (ret == 0) {
                        // use the existing key file
                        ICAInstGlobals.setInt("CreateKeystoreStatus", 3);
                        // Status 3 is set before verification, so a failed check leaves it at 3
                        // while the user corrects the password.
                        boolean bKeyValid = validateKeystore(strKeystoreFileName, strKeystorePassword);
                        if (!bKeyValid) {
                            // Key file password is invalid
                            
                            selectField(getField("keystorePassword"));
                            
                            msg = ShowMessage.gi(
                                       ShowMessage.INS).resolve( 
                                           "MDMISslConfigurationPanel.error.InvalidKeystorePassword", 
                                           null, 
                                           null);
                            ShowMessage.gi(ShowMessage.INS).dispError0(this, "", msg);
                            return false;
                        }
                    }
                    else {
                        // the existing key file is replaced by a generated one
                        ICAInstGlobals.setString("deleteCertificates", "yes"); 
                        // The yes recorded just before also covers the absent truststore, whose
                        // status is already 5.
                        ICAInstGlobals.setInt("CreateKeystoreStatus", 5);    
                    } 
                }
                else if (bTrustFileExist) {
                    int ret;
                    // Mirror of the keystore-only case: the keystore is fixed at 5 before asking,
                    // and the answer decides the truststore.
                    ICAInstGlobals.setInt("CreateKeystoreStatus", 5);
                    
                    msg = ShowMessage.gi(
                               ShowMessage.INS).resolve(
                                   "MDMISslConfigurationPanel.msg.TruststoreFileAlreadyExist",
                                   new String[] {strTruststoreFileName},
                                   null);
                    String question = ShowMessage.gi(
                                          ShowMessage.INS).resolve( 
                                              "MDMISslConfigurationPanel.msg.AskToUseOrGenerateCertificate", 
                                              null, 
                                              null);
                    ret = ShowMessage.gi(ShowMessage.INS).getUserInputYesNo(null, msg+"\n"+question, 0);
                    
                    // Here the test is inverted: a non-zero answer replaces the truststore, and 0
                    // keeps and verifies it.
                    if (ret != 0) {
                        // the existing trust file is replaced by a generated one
                        ICAInstGlobals.setString("deleteCertificates", "yes");
                        ICAInstGlobals.setInt("CreateTruststoreStatus", 5);
                    }
                    else {
                        // use the existing trust file
                        ICAInstGlobals.setInt("CreateTruststoreStatus", 3);
                        // As for the keystore, status 3 is already set when verification runs.
                        boolean bTrustValid = validateKeystore(strTruststoreFileName, strTruststorePassword);
                        if (!bTrustValid) {
                            // trust file password is invalid
                            
                            selectField(getField("truststorePassword"));
                            
                            msg = ShowMessage.gi(
                                       ShowMessage.INS).resolve( 
                                           "MDMISslConfigurationPanel.error.InvalidTruststorePassword", 
                                           null, 
                                           null);
                            ShowMessage.gi(ShowMessage.INS).dispError0(this, "", msg);
                            return false;
                        }
                    }
                }
				else {
                    // Neither file exists, so both are marked for generation without asking.
                    ICAInstGlobals.setInt("CreateKeystoreStatus", 5);
                    ICAInstGlobals.setInt("CreateTruststoreStatus", 5);
                    
                    msg = ShowMessage.gi(ShowMessage.INS).resolve(
                        "MDMISslConfigurationPanel.log.GenerateCertificates",
                                   null,
                                   null);
				
                    ShowMessage.writeLogOutput(msg);
                }
			}
		}
		catch (IOException e) {
            // The stack goes to the log before the message is chosen.
            ShowMessage.printStack(e);
            String errorMsg = e.getMessage();
            // A message equal to one of the paths selects that file field and shows a read-access
            // error the user can correct. Anything else is fatal and points to the wizard log.
            if (errorMsg.equalsIgnoreCase(strKeystoreFileName)) {
				selectField(getField("keystoreFileName"));
                errorMsg = ShowMessage.gi(
                               ShowMessage.INS).resolve( 
                                   "ICAInstall.err.FileReadAccessDenied",
                                   new String[] {strKeystoreFileName},
                                   null);
                ShowMessage.gi(ShowMessage.INS).dispError0(this, "", errorMsg);
            }
            else if (errorMsg.equalsIgnoreCase(strTruststoreFileName)) {
				selectField(getField("truststoreFileName"));
                errorMsg = ShowMessage.gi(
                               ShowMessage.INS).resolve( 
                                   "ICAInstall.err.FileReadAccessDenied",
                                   new String[] {strTruststoreFileName},
                                   null);
                ShowMessage.gi(ShowMessage.INS).dispError0(this, "", errorMsg);
            }
            else {    
                errorMsg = ShowMessage.gi(
                               ShowMessage.INS).resolve(
                                   "ICAInstall.IOExceptionOccured",
                                   new String[] {e.toString()},
                                   null);                    

                // The log file name comes from the wizard log output and is appended as a see-log
                // hint.
                String sLogFile = ShowMessage.getLogNameForDisplay(getWizard().getWizardLog().getLogOutput());
                errorMsg = errorMsg + "\n" + ShowMessage.gi(
                                   ShowMessage.INS).resolve("ICAInstall.SeeLog",
                                                            new String[] {sLogFile},
                                                            null);
                ShowMessage.gi(ShowMessage.INS).fatalError(
                    this, 
                    "", 
                    CODE_ERROR_IO_ERROR, 
                    errorMsg, 
                    null, 
                    null);
            }

			// Every IO case returns false, including the non-fatal read-access ones, so the user
			// stays on the panel.
			return false;
		}
        catch (IllegalArgumentException e) {
            String sMsg = "";
            sMsg = ShowMessage.gi(
                       ShowMessage.INS).resolve(
                       "ICAInstall.error.invalidArgument",
                       new String[] {"keytool -list" ,e.getMessage()},
                       null);
            String sLogFile = ShowMessage.getLogNameForDisplay(getWizard().getWizardLog().getLogOutput());
            sMsg = sMsg + "\n" + ShowMessage.gi(
                       ShowMessage.INS).resolve("ICAInstall.SeeLog",
                                                            new String[] {sLogFile},
                                                            null);
            // Argument errors from keytool are fatal here and also carry the see-log hint.
            ShowMessage.gi(ShowMessage.INS).fatalError(
                this, 
                "", 
                CODE_ERROR_ILLEGAL_COMMAND_ARGUMENT, 
                sMsg, 
                null, 
                null);
            return false;
        }
        catch (SecurityException e) {
            ShowMessage.printStack(e);
            String errorMsg = ShowMessage.gi(
                                  ShowMessage.INS).resolve(
                                      "ICAInstall.error.securityViolation", null, null);
            String sLogFile = ShowMessage.getLogNameForDisplay(getWizard().getWizardLog().getLogOutput());
            errorMsg = errorMsg + "\n" + ShowMessage.gi(
                                  ShowMessage.INS).resolve("ICAInstall.SeeLog",
                                                            new String[] {sLogFile},
                                                            null);                                
            // Security failures are fatal with the same see-log hint.
            ShowMessage.gi(ShowMessage.INS).fatalError(
                this, 
                "", 
                CODE_ERROR_SECURITY_VIOLATION,
                errorMsg, 
                null, 
                null);
            return false;
        }

        // Only a fully successful exit marks the panel initialized, which stops later queryEnter
        // calls from reapplying the default file names.
        initialized = true;
        return true;
	}


	/**
	 * Runs when the panel is shown: it sets the wizard title through ShowMessage, refreshes the
	 * stored Next label from the wizard services and writes it onto the Next control of a Swing or
	 * AWT interface. The status from super.entered is recorded with setEntered, which queryExit
	 * checks, and is also returned.
	 */
	public boolean entered(WizardBeanEvent e) {
	
		boolean status = super.entered(e);

		ShowMessage.gi(ShowMessage.INS).setWizardTitle(this);
		
		// change next button's text to the one this panel expects
		//---------------------------------------------------------------------
		setInitialNextButtonLabel((String)getWizard().getServices().getValue("InitialNextLabel"));
		// With a null interface, only the stored label is updated.
		WizardUI ui = e.getUserInterface();
		
        // NOTE: WizardUI can be null when run construct only.
        if (ui != null) {
            if (ui instanceof SwingWizardUI) {
                SwingWizardUI swingUI = (SwingWizardUI) ui;
                
                // The Next control changes only when it is a JButton under Swing or a Button under
                // AWT; other control types keep their text.
                if (swingUI != null && swingUI.getNavigationController().next() instanceof JButton){
                    ((JButton)(swingUI.getNavigationController().next())).setText(getInitialNextButtonLabel());
                }
            }
            else if (ui instanceof AWTWizardUI) {
                AWTWizardUI awtUI = (AWTWizardUI) ui;
            
                if (awtUI !=null) {
                    if (awtUI.getNavigationController().next() instanceof Button) {
                        ((Button)awtUI.getNavigationController().next()).setLabel(getInitialNextButtonLabel());
                    }
                }
            }
        }

		setEntered(status);
		return status;
	}


	/**
	 * Clears the wizard title that entered set, after the superclass has handled the exit.
	 */
	public void exited(WizardBeanEvent e) {
	
		super.exited(e);

		ShowMessage.gi(ShowMessage.INS).setWizardTitle(null);
	}


	/**
	 * Package-private accessor that entered uses when relabelling the Next control.
	 */
	String getInitialNextButtonLabel() {
		return initialNextButtonLabel;
	}


	void setInitialNextButtonLabel(String initialNextButtonLabel) {
		// The stored label is read from the InitialNextLabel wizard service value, and a property
		// change is announced for initialNextButtonLabel.
		this.initialNextButtonLabel = (String)getWizard().getServices().getValue("InitialNextLabel");
		propertyChanged("initialNextButtonLabel");
	}


	/**
	 * Finds a field by exact, case-sensitive name with a linear scan of getFields and returns the
	 * first match. The name must belong to one of the panel's fields.
	 */
	public UserInputField getField( 
		String fieldName) {
		UserInputField fields[] = getFields();
		int num = fields.length;
		int i = 0;
		while ((i < num) && (! (fields[i].getName().equals(fieldName)))) {
			i = (i + 1);
		}
		return fields[i];
	}


	/**
	 * Gives focus to a field through the panel implementation's selectField(UserInputField)
	 * method, which is looked up and invoked by reflection. The UserInputField Class is cached in
	 * a static field on first use. With no panel implementation nothing happens, and any Throwable
	 * from the lookup or the call is swallowed; a stack trace is printed only when the is.debug
	 * system property is set.
	 */
	public void selectField( 
		UserInputField uiField) {
		
		WizardPanelImpl impl = getWizardPanelImpl();
		if (impl != null) {
			
			try {
			impl.getClass().getMethod(
				"selectField"
				,new Class[] {  
					(SSGSslConfigurationPanel.classUserInputField == null) 
						? SSGSslConfigurationPanel.classUserInputField = 
							loadClass("com.installshield.wizardx.panels.UserInputField")
						: SSGSslConfigurationPanel.classUserInputField  
				})
			.invoke(impl
				,new Object[] {uiField});	
			} catch (Throwable e) {
				if (System.getProperties().get("is.debug") != null) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Copies the inherited entries into an array one element longer and fills the last slot, so
	 * three inherited entries give four, with the new entry at index 3. Title and documentation
	 * text come from $L lookups against the SSGCSInstallResources class, and the value is a -G
	 * option line for the deleteCertificates global.
	 */
	public OptionsTemplateEntry[] getOptionsTemplateEntries( 
		int mode) {
// Returns the inherited options plus an entry for the "deleteCertificates" global variable.
		OptionsTemplateEntry entries[] = super.getOptionsTemplateEntries(mode);
		
		// need to extend the size of the array by 1
		//---------------------------------------------------------------------
		int len = entries.length;
		OptionsTemplateEntry newEntries[] = new OptionsTemplateEntry[len + 1];

		int i, k;
        String title = "";
        String doc = "";
		
		getBeanId();

        // The resource class is loaded once and cached, and only its name is needed for the $L
        // strings.
        String resourceClassName = (SSGSslConfigurationPanel.classSSGCSInstallResources == null) ? 
            (SSGSslConfigurationPanel.classSSGCSInstallResources = loadClass(
                "com.ibm.itcins.ssgcs.SSGCSInstallResources")).getName() 
            : SSGSslConfigurationPanel.classSSGCSInstallResources.getName();

		// Copy existing options to new array.
		//---------------------------------------------------------------------
        for (i = 0; i < len; i++){
           newEntries[i] = entries[i];
        }

        // Get the last index for adding new entry and set the parameters if needed.
        //-------------------------------------------------------------------------
        k = i;
                
		// Process for "deleteCertificates" parameter
		// -------------------------------------------------------------------------
        title = resolveString("$L(" + resourceClassName + ", " 
            + "MDMISslConfigurationPanel.deleteCertificates.titledoc)");
        doc = resolveString("$L(" + resourceClassName + ", " 
            + "MDMISslConfigurationPanel.deleteCertificates.optdoc)");
        String defValue = "";
        // mode 1 always records the default value
        if (mode == 1) {
            defValue = "-G deleteCertificates=no";
        }
        else {
            // Other modes record the current global and default to no when it is unset, for
            // example -G deleteCertificates=yes after the user chose replacement.
            defValue = "-G deleteCertificates=" 
                + ICAInstGlobals.getString("deleteCertificates", "no");
        }
        // k equals len after the copy loop, so this fills the one extra slot.
        newEntries[k] = new OptionsTemplateEntry(title, doc, defValue);

		return newEntries;
    }



    /**
     * Computes the default file names. A current field value wins when it is non-empty after
     * trimming; otherwise SMServerKeyFile.jks or SMServerTrustFile.jks is joined to keysLocation
     * with FileUtils.createFileName. For example, a blank keystore field with keysLocation set to
     * a keys directory gives that directory joined with SMServerKeyFile.jks. A result is stored
     * only when non-empty, so an earlier default stays if both sources are empty.
     */
    private void assignDefaultValues() {

		String beanId = getBeanId();
        String defaultValue = null;
        
        // Assign value for keystore file name.
        //-------------------------------------
        defaultValue = resolveString("$W("+beanId+".keystoreFileName)").trim();
        if (   (defaultValue == null)
            || (defaultValue.length() == 0) 
            ){
        	defaultValue = FileUtils.createFileName(keysLocation, "SMServerKeyFile.jks");
        }
        
        if (   (defaultValue != null)
            && (defaultValue.length() > 0) 
            ){
            defaultKeyFileName = defaultValue;
        }
        
        // Assign value for truststore file name.
        //-------------------------------------
        defaultValue = resolveString("$W("+beanId+".truststoreFileName)").trim();
        if (   (defaultValue == null)
            || (defaultValue.length() == 0) 
            ){
        	defaultValue = FileUtils.createFileName(keysLocation, "SMServerTrustFile.jks");
        }
        
        if (   (defaultValue != null)
            && (defaultValue.length() > 0) 
            ){
            defaultTrustFileName = defaultValue;
        }
    }

    /**
     * @return Returns the the location of the key files.
     */
    public String getKeysLocation() {
        return keysLocation;
    }

    /**
     * @param keysLocation The directory in which the key files will be saved
     */
    public void setKeysLocation(String keysLocation) {
        // Affects only the defaults computed by later queryEnter calls while initialized is false.
        this.keysLocation = keysLocation;
    }
    
    /**
     * Verifies one store by running keytool through KeyToolUtils from the bin directory under the
     * resolved jrePath, and returns true only when verifyKeystore returns 0. A missing keytool,
     * signalled by a FileNotFoundException whose message is keytool, is reported through
     * fatalError with CODE_ERROR_FILE_NOT_FOUND. Other FileNotFoundExceptions, and CmdExceptions
     * (which are logged), leave the result at -1, so the method returns false. Other IOExceptions
     * and the runtime exceptions named in the throws clause reach the caller.
     */
    private boolean validateKeystore(
        String strFileName, 
        String strPassword) throws IOException, IllegalArgumentException, SecurityException {
        
        int result = -1; // At the beginning the result is invalid
        String errorMsg = ""; 
        String keytoolPath = "";
        
        // jrePath is passed through resolveString on each call, so a wizard variable reference in
        // it is resolved at verification time.
        try{               
            //create the path for keytool from the resolved JRE path
            keytoolPath = FileUtils.createFileName(resolveString(jrePath), "bin");
            
            
            //verify the keystore
            result = (new KeyToolUtils(keytoolPath)).verifyKeystore(
                strFileName, null, strPassword, "v", null, false);
        }
        catch (FileNotFoundException e) {                
            // keytool itself was not found
            if (e.getMessage().equalsIgnoreCase("keytool")) {
                // The path in the message is the bin directory that was searched for keytool.
                errorMsg = ShowMessage.gi(
                               ShowMessage.INS).resolve(
                                   "MDMISslConfigurationPanel.error.cannotFindKeytoolUtility", 
                                   new String[] {keytoolPath}, 
                                   null);
                
                ShowMessage.gi(ShowMessage.INS).fatalError(
                    this, 
                    "", 
                    CODE_ERROR_FILE_NOT_FOUND, 
                    errorMsg, 
                    null, 
                    null);
            }
        }
        catch (CmdException e) {
            // write the info level:
            //-----------------------
            ShowMessage.writeLogOutput(
                ShowMessage.gi(ShowMessage.INS).resolve(
                "ICAInstall.ErrExecutingCmd",
                new String[] { e.getCommand(), e.getMessage() },
                null ));
        }

        // Any non-zero result, including the initial -1 kept after a caught exception, counts as
        // invalid.
        return (result == 0);
    }

    /**
     * @return The path to the JRE folder.
     */
    public String getJrePath() {
        return jrePath;
    }

    /**
     * @param jrePath The path to the JRE
     */
    public void setJrePath(String jrePath) {
        // Stored as given; validateKeystore resolves it before building the keytool directory.
        this.jrePath = jrePath;
    }


    // Loads a class by name, turning a missing class into NoClassDefFoundError.
    static Class loadClass(String className) {
        // Class.forName uses the loader that defined this panel and initializes the class, so each
        // named class must be visible to that loader.
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
