package com.ibm.itcins.ssgcs;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.KeyToolUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.WizardActionTimeBasedPercentEstimator;
import com.ibm.itcins.ssggui.SSGCSActions;
import com.installshield.util.FileUtils;
import com.installshield.util.OperationRejectedException;
import com.installshield.wizard.CancelableWizardAction;
import com.installshield.wizard.RunnableWizardBeanState;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.progress.StandardProgressRenderer;

/**
 * This class is invoked only when keystore has to be created.
 * Purpose of this action is to generate key store that will be used by SSGCS.
 * The key store file and password are read from the installer globals, the certificate
 * information from the CertificateParams wizard bean.
 */
public class SSGCSGenerateKeyStore extends CancelableWizardAction {

    /* Estimated time to generate the key store file */
    private int estimatedTimeToGenerateKeyStoreFile = 500;

    /**
     * These fields are the arguments passed to KeyToolUtils.createKeyStore. execute overwrites
     * every one of them on each run, so values set earlier through the setters are ignored.
     */
    private String keyStoreFile;
    private String keyStorePasswd;
    private String alias;
    private String keySize;
    private String keyAlg;
    private String commonName;
    private String organization;
    private String organizationUnit;
    private String locality;
    private String dNameState;
    private String countryOrRegion;
    private String validityPeriod;

    /**
     * SSGCSGenerateKeyStore default constructor
     */
    public SSGCSGenerateKeyStore() {
        setCancelable(true);
        setProgressRenderer(new StandardProgressRenderer());
    }

    /**
     * Registers with the builder the helper classes this action needs when it runs, and lets the
     * progress renderer register its own. Any Exception is logged and the build goes on.
     */
    public void build(WizardBuilderSupport support) {
        super.build(support);
        try {
            // Each line loads its class only while the cached field is still null, then hands the
            // class name to putClass.
            support.putClass(KeyToolUtils.class.getName());
            support.putClass(WizardActionTimeBasedPercentEstimator.class.getName());
            support.putClass(com.ibm.itcins.ica1.utils.ActionTimeBasedPercentEstimator.class.getName());
            support.putClass(StandardProgressRenderer.class.getName());
            new StandardProgressRenderer().build(support);
        } catch (Exception ex) {
            support.logEvent(this, "err", ex);
        }
    }

    /**
     * Cancel method to be invoked, in case key store file genration is explicitly cancelled.
     * @throws OperationRejectedException
     */
    public void cancel() throws OperationRejectedException {
        // The base cancel runs first. The status text is then replaced with the message that the
        // installation will be aborted.
        super.cancel();

        RunnableWizardBeanState beanState = getState();
        beanState.setStatusDescription(ShowMessage.gi("MDMIns").resolve("MDMIGenerateKeyStoreFiles.InstallationWillBeAborted", null, null));
    }

    /**
     * <p>Execute method to generate key store file requested by user. </p>
     * <p>Execute method uses <i>KeyToolUtils</i> from <code>com.ibm.itcins.ica1.utils</code> to
     * generate the key store file.</p>
     * <p> The outcome of the key store file generation is logged and stored in the CreateKeystoreStatus global. </p>
     * <p> During the key store file generation process, percent that has been completed is displayed in the wizard progress bar,
     * based on the time estimated for execution of this action. </p>
     */
    public void execute(WizardBeanEvent event) {
        // A non-zero value means an earlier action stopped the installation. This action sets it
        // to 1 on cancel, and an unset global reads as 0.
        int wizardActionInstallationStatus = ICAInstGlobals.getInt("WizardActionInstallationStatus", 0);

        // if this value is non-zero, the if-statement below will evaluate as TRUE causing this execute() routine to return
        if (wizardActionInstallationStatus != 0) {
            return;
        }

        // Status values used here: 5 asks for creation, 2 records failure and 6 records success.
        // An unset global reads as 3. Any value other than 5, including 6 from an earlier run,
        // skips the work, so one request creates one keystore.
        int CreateKeystoreStatus = ICAInstGlobals.getInt("CreateKeystoreStatus", 3);
        // return unless the keystore status is 5
        if (CreateKeystoreStatus != 5) {
            return;
        }

        // set the wizard's titel
        ShowMessage.gi("MDMIns").setWizardTitle(this);

        RunnableWizardBeanState beanState = getState();
        //	Reseting the status description to empty string
        beanState.setStatusDescription(""); //$NON-NLS-1$

        // Either value is null when its global is unset. Both are passed to KeyToolUtils
        // unchanged.
        setKeyStoreFile(ICAInstGlobals.getString("SslConfiguration_KeyFileName", null));
        setKeyStorePasswd(ICAInstGlobals.getString("SslConfiguration_KeyFilePassword", null));

        String statusDescription = ShowMessage.gi("MDMIns").resolve("MDMIGenerateKeyStoreFiles.GenerateKeyStore", new String[] { this.keyStoreFile }, null);
        beanState.setStatusDetail(statusDescription);
        ShowMessage.writeLogOutput(statusDescription);
        // createKeyStore advances the progress bar through this estimator against
        // getEstimatedTimeToGenerateKeyStoreFile(), which is 500 unless the setter changed it.
        WizardActionTimeBasedPercentEstimator percentEstimator = new WizardActionTimeBasedPercentEstimator(beanState, getEstimatedTimeToGenerateKeyStoreFile());

        // The certificate fields are resolved from the CertificateParams wizard bean at run time.
        // The trust store action reads the same properties, including the alias.
        setAlias(resolveString("$W(CertificateParams.keystoreAlias)"));
        setKeySize(resolveString("$W(CertificateParams.keySize)"));
        // No algorithm is read from CertificateParams, so null is passed to KeyToolUtils as the
        // algorithm.
        setKeyAlg(null);
        setCommonName(resolveString("$W(CertificateParams.commonName)"));
        setOrganization(resolveString("$W(CertificateParams.organizationName)"));
        setOrganizationUnit(resolveString("$W(CertificateParams.organizationUnit)"));
        setLocality(resolveString("$W(CertificateParams.localityName)"));
        setDNameState(resolveString("$W(CertificateParams.state)"));
        setCountryOrRegion(resolveString("$W(CertificateParams.country)"));
        setValidityPeriod(resolveString("$W(CertificateParams.validity)"));

        // keytool is taken from the JRE shipped under the SSGCS install path. For an install path
        // P, the directory is P/AppServer/java/jre/bin.
        String javaJreBinDir = FileUtils.createFileName(FileUtils.createFileName(SSGCSActions.instantiate().getSSGCSInstallPath(), "AppServer"), "java/jre/bin");
        KeyToolUtils keyToolUtils = new KeyToolUtils(javaJreBinDir);

        // Starting at -1 means that an exception from createKeyStore, which is only logged as a
        // warning, still lands in the error branch. Only a return of 0 counts as success.
        int statusCode = -1;
        try {
            statusCode = keyToolUtils.createKeyStore(true, getKeyStoreFile(), getKeyStorePasswd(), getAlias(), getKeySize(), getKeyAlg(), getCommonName(), getOrganization(), getOrganizationUnit(), getLocality(), getDNameState(), getCountryOrRegion(), getValidityPeriod(), percentEstimator);
        } catch (Throwable t) {
            ShowMessage.writeLogOutput("wrn", t.toString());
        }

        // This runs after both success and failure, so the progress bar always reaches its end.
        percentEstimator.completeOperationState();

        // record the status and log the outcome
        if (statusCode != 0) {
            // Set return value to ERROR
            ICAInstGlobals.setInt("CreateKeystoreStatus", 2);

            statusDescription = ShowMessage.gi("MDMIns").resolve("MDMIGenerateKeyStoreFiles.GenerateKeyStoreFailed", new String[] { this.keyStoreFile }, null);
            ShowMessage.writeLogOutput("err", statusDescription);
        } else {
            // Set return value to SUCCESS
            ICAInstGlobals.setInt("CreateKeystoreStatus", 6);

            statusDescription = ShowMessage.gi("MDMIns").resolve("MDMIGenerateKeyStoreFiles.GenerateKeyStoreSucc", new String[] { this.keyStoreFile }, null);
            ShowMessage.writeLogOutput(statusDescription);
        }

        // If user has explicitly cancelled the installation, establish a global switch
        if (beanState.isCanceled()) {
            // This check comes after the status is stored, so a cancelled run still leaves 2 or 6
            // in CreateKeystoreStatus. The 1 makes the execute methods that test this global, such
            // as this one and the trust store action, return at once.
            ICAInstGlobals.setInt("WizardActionInstallationStatus", 1);
        }
    }

    /**
     * @param estimatedTimeToGenerateKeyStoreFile the estimatedTimeToGenerateKeyStoreFile to set
     */
    public void setEstimatedTimeToGenerateKeyStoreFile(int estimatedTimeToGenerateKeyStoreFile) {
        this.estimatedTimeToGenerateKeyStoreFile = estimatedTimeToGenerateKeyStoreFile;
    }

    /**
     * @return the estimatedTimeToGenerateKeyStoreFile
     */
    public int getEstimatedTimeToGenerateKeyStoreFile() {
        return this.estimatedTimeToGenerateKeyStoreFile;
    }

    /**
     * @return the alias
     */
    public String getAlias() {
        return this.alias;
    }

    /**
     * @return the commonName
     */
    public String getCommonName() {
        return this.commonName;
    }

    /**
     * @return the countryOrRegion
     */
    public String getCountryOrRegion() {
        return this.countryOrRegion;
    }

    /**
     * @return the keyAlg
     */
    public String getKeyAlg() {
        return this.keyAlg;
    }

    /**
     * @return the keySize
     */
    public String getKeySize() {
        return this.keySize;
    }

    /**
     * @return the keyStoreFile
     */
    public String getKeyStoreFile() {
        return this.keyStoreFile;
    }

    /**
     * @return the locality
     */
    public String getLocality() {
        return this.locality;
    }

    /**
     * @return the organization
     */
    public String getOrganization() {
        return this.organization;
    }

    /**
     * @return the organizationUnit
     */
    public String getOrganizationUnit() {
        return this.organizationUnit;
    }

    /**
     * @return the dNameState
     */
    public String getDNameState() {
        return this.dNameState;
    }

    /**
     * @return the validityPeriod
     */
    public String getValidityPeriod() {
        return this.validityPeriod;
    }

    /**
     * @param alias the alias to set
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * @param commonName the commonName to set
     */
    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    /**
     * @param countryOrRegion the countryOrRegion to set
     */
    public void setCountryOrRegion(String countryOrRegion) {
        this.countryOrRegion = countryOrRegion;
    }

    /**
     * @param keyAlg the keyAlg to set
     */
    public void setKeyAlg(String keyAlg) {
        this.keyAlg = keyAlg;
    }

    /**
     * @param keySize the keySize to set
     */
    public void setKeySize(String keySize) {
        this.keySize = keySize;
    }

    /**
     * @param keyStoreFile the keyStoreFile to set
     */
    public void setKeyStoreFile(String keyStoreFile) {
        this.keyStoreFile = keyStoreFile;
    }

    /**
     * @param locality the locality to set
     */
    public void setLocality(String locality) {
        this.locality = locality;
    }

    /**
     * @param organization the organization to set
     */
    public void setOrganization(String organization) {
        this.organization = organization;
    }

    /**
     * @param organizationUnit the organizationUnit to set
     */
    public void setOrganizationUnit(String organizationUnit) {
        this.organizationUnit = organizationUnit;
    }

    /**
     * @param dNameState the dNameState to set
     */
    public void setDNameState(String dNameState) {
        this.dNameState = dNameState;
    }

    /**
     * @param validityPeriod the validityPeriod to set
     */
    public void setValidityPeriod(String validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    /**
     * @return keyStorePasswd key store password
     */
    public String getKeyStorePasswd() {
        return this.keyStorePasswd;
    }

    /**
     * @param keyStorePasswd key store password
     */
    public void setKeyStorePasswd(String keyStorePasswd) {
        this.keyStorePasswd = keyStorePasswd;
    }

}
