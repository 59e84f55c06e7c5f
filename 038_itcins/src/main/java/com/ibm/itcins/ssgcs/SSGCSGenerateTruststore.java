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
 * <p> This class is invoked only when <i>Truststore</i> has to be created. </P>
 * <p> Purpose of this action is to generate trust store that will be used by SSGCS. </p>
 * <p> The trust file path, file name and password are read from the installer globals.</p>
 */
public class SSGCSGenerateTruststore extends CancelableWizardAction {

    /* Estimated time to generate the trust store file */
    private int estimatedTimeToGenerateTrustStoreFile = 500;

    /**
     * These hold the arguments for KeyToolUtils.createKeyStore. execute reassigns every one of
     * them on each run, so earlier setter calls have no effect on the call.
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
     * SSGCSGenerateTruststore default constructor
     */
    public SSGCSGenerateTruststore() {
        setCancelable(true);
        setProgressRenderer(new StandardProgressRenderer());
    }

    /**
     * Registers with the builder the classes this action needs at run time, plus whatever the
     * progress renderer registers. An Exception is logged and the build continues.
     */
    public void build(WizardBuilderSupport support) {
        super.build(support);
        try {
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
     * Cancel method to be invoked, in case trust store file genration is explicitly cancelled.
     * @throws OperationRejectedException
     */
    public void cancel() throws OperationRejectedException {
        // The base cancel runs before the status text is replaced with the abort message, which is
        // shared with the keystore action.
        super.cancel();

        RunnableWizardBeanState beanState = getState();
        beanState.setStatusDescription(ShowMessage.gi("MDMIns").resolve("MDMIGenerateKeyStoreFiles.InstallationWillBeAborted", null, null));

    }
    
    /**
     * <p>Execute method to generate trust store file. </p>
     * <p>Execute method uses <i>KeyToolUtils</i> from <code>com.ibm.itcins.ica1.utils</code> 
     * to generate the trust store file.</p>
     * <p>The outcome of the trust store file generation is logged and stored in the CreateTruststoreStatus global. </p>
     * <p>During the trust store file generation process, percent that has been completed is displayed in the wizard progress bar,
     * based on the time estimated for execution of this action. </p>
     */
	public void execute(WizardBeanEvent event) {
		String statusDescription;
		
		// A non-zero value means an earlier action stopped the installation. This action sets it
		// to 1 on cancel, and an unset global reads as 0.
		int WizardActionInstallationStatus = ICAInstGlobals.getInt("WizardActionInstallationStatus", 0);
        if (WizardActionInstallationStatus != 0) {
            return;
        }
        
        // 5 requests creation, 2 marks failure and 6 marks success. An unset global reads as 3.
        // Every value but 5, including 6 from a previous run, returns without touching the file.
        int CreateTruststoreStatus = ICAInstGlobals.getInt("CreateTruststoreStatus", 3);
        // return unless the truststore status is 5
        if (CreateTruststoreStatus != 5) {
            return;
        }

        // set the wizard's titel
        ShowMessage.gi("MDMIns").setWizardTitle(this);

        RunnableWizardBeanState beanState = getState();
        //	Reseting the status description to empty string
        beanState.setStatusDescription("");

        // The trust file name and password go through the same keystore setters and fields. Both
        // are null when their globals are unset.
        setKeyStoreFile(ICAInstGlobals.getString("SslConfiguration_TrustFileName", null));
        setKeyStorePasswd(ICAInstGlobals.getString("SslConfiguration_TrustFilePassword", null));

        statusDescription = ShowMessage.gi("MDMIns").resolve("MDMIGenerateKeyStoreFiles.GenerateTrustStore", new String[] { this.keyStoreFile }, null);
        beanState.setStatusDetail(statusDescription);
        ShowMessage.writeLogOutput(statusDescription);

        // These are the same CertificateParams properties the keystore action reads, so the trust
        // store gets the same alias, key size, distinguished name and validity.
        setAlias(resolveString("$W(CertificateParams.keystoreAlias)"));
        setKeySize(resolveString("$W(CertificateParams.keySize)"));
        // Null is passed to KeyToolUtils as the key algorithm, since none is read from the wizard.
        setKeyAlg(null);
        setCommonName(resolveString("$W(CertificateParams.commonName)"));
        setOrganization(resolveString("$W(CertificateParams.organizationName)"));
        setOrganizationUnit(resolveString("$W(CertificateParams.organizationUnit)"));
        setLocality(resolveString("$W(CertificateParams.localityName)"));
        setDNameState(resolveString("$W(CertificateParams.state)"));
        setCountryOrRegion(resolveString("$W(CertificateParams.country)"));
        setValidityPeriod(resolveString("$W(CertificateParams.validity)"));
        
        // keytool comes from the JRE under the SSGCS install path. For an install path P, that is
        // P/AppServer/java/jre/bin.
        String javaJreBinDir = FileUtils.createFileName(FileUtils.createFileName(SSGCSActions.instantiate().getSSGCSInstallPath (), "AppServer"), "java/jre/bin");
        KeyToolUtils keyToolUtils = new KeyToolUtils(javaJreBinDir);
        
        // The estimator drives the progress bar during createKeyStore against
        // getEstimatedTimeToGenerateTrustStoreFile(), which is 500 unless the setter changed it.
        WizardActionTimeBasedPercentEstimator percentEstimator = new WizardActionTimeBasedPercentEstimator(beanState, getEstimatedTimeToGenerateTrustStoreFile());
		        
        
        // -1 ensures that an exception from createKeyStore, which is logged only as a warning, is
        // still recorded as failure. Only 0 counts as success.
        int statusCode = -1;
        try {
        	statusCode = keyToolUtils.createKeyStore(true, getKeyStoreFile(), getKeyStorePasswd(), getAlias(), getKeySize(), getKeyAlg(), getCommonName(), getOrganization(), getOrganizationUnit(), getLocality(), getDNameState(), getCountryOrRegion(), getValidityPeriod(), percentEstimator);
        } catch (Throwable t) {
            ShowMessage.writeLogOutput("wrn", t.toString());
        }
        
        // This runs on both outcomes so the progress bar completes even when generation fails.
        percentEstimator.completeOperationState();
        
        // The outcome lands in CreateTruststoreStatus, which stays separate from
        // CreateKeystoreStatus, so one store can fail while the other succeeds.
        if (statusCode != 0) {
            // Return value: ERROR
            ICAInstGlobals.setInt("CreateTruststoreStatus", 2);

            statusDescription = ShowMessage.gi("MDMIns").resolve("MDMIGenerateKeyStoreFiles.GenerateTrustStoreFailed", new String[] { this.keyStoreFile }, null);
            ShowMessage.writeLogOutput("err", statusDescription);
        } else {
            statusDescription = ShowMessage.gi("MDMIns").resolve("MDMIGenerateKeyStoreFiles.GenerateTrustStoreSucc", new String[] { this.keyStoreFile }, null);
            ShowMessage.writeLogOutput(statusDescription);
            
            // Return value: SUCCESS
            ICAInstGlobals.setInt("CreateTruststoreStatus", 6);
        }
        
        if (beanState.isCanceled()) {
            // This is checked after the status is stored, so a cancelled run still leaves 2 or 6
            // behind. The 1 makes execute methods that test this global, such as this one, return
            // immediately.
            ICAInstGlobals.setInt("WizardActionInstallationStatus", 1);
        }
	}

    /**
     * @return the estimatedTimeToGenerateTrustStoreFile
     */
	public int getEstimatedTimeToGenerateTrustStoreFile() {
		return this.estimatedTimeToGenerateTrustStoreFile;
	}

    /**
     * @param estimatedTimeToGenerateTrustStoreFile the estimatedTimeToGenerateTrustStoreFile to set
     */
	public void setEstimatedTimeToGenerateTrustStoreFile( int estimatedTimeToGenerateTrustStoreFile ) {
		this.estimatedTimeToGenerateTrustStoreFile = estimatedTimeToGenerateTrustStoreFile;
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
     * @return the keyStorePasswd
     */
    public String getKeyStorePasswd() {
        return this.keyStorePasswd;
    }

    /**
     * @param keyStorePasswd the keyStorePasswd to set
     */
    public void setKeyStorePasswd(String keyStorePasswd) {
        this.keyStorePasswd = keyStorePasswd;
    }

}
