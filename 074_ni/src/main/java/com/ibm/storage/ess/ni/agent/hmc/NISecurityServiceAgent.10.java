package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.crypto.certificate.PKICertificateManager;
import com.ibm.storage.crypto.data.UnencryptedBytes;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NICertificateClient;
import com.ibm.storage.ess.ni.application.resource.NIMultiFactorAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSASecurIDAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.security.NIImportSettingsResult;
import com.ibm.storage.ess.ni.application.results.security.NIMFAuthPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NIRetrieveCertificatesResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.event.extensions.NISecurityCertificateEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.results.NIImportSettingsResultImpl;
import com.ibm.storage.ess.ni.results.NIMFAuthPolicyTestResultImpl;
import com.ibm.storage.ess.ni.results.NIRetrieveCertificatesResultImpl;
import com.ibm.storage.ess.ni.results.NISecurityCertificateResultImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.security.NIExportImportSettingsUtil;
import com.ibm.storage.ess.ni.security.NILdapPolicyImportModel;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.authentication.NIMFAAuthenticator;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityCertificate;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * Security service agent for the HMC: certificate export and chain handling,
 * settings import, and multi-factor policy testing.
 */
public class NISecurityServiceAgent implements NISecurityService {

    private static final Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);

    private NISecuritySynchronizer syncObject;
    
    private NISecurityDatabaseHelper databaseHelper = null;


    @Override
    public NIImportSettingsResult importSettings(final byte[] fileBytes, final boolean encrypted, final String password,
            final String policyName) throws NIServerException {
        NIImportSettingsResult result = null;
        // Checks run in this order so a null password is never dereferenced: missing password
        // first, then the 16-character minimum. Both apply only when the file is encrypted.
        if (encrypted && (null == password || password.isEmpty())) {
            // Password was needed but not provided
            result = new NIImportSettingsResultImpl(false, -1099688956L);
        } else if (encrypted && password.length() < 16) {
            // Password has less than the minimum characters required
            result = new NIImportSettingsResultImpl(false, -1099688954L);
        } else if ((policyName != null) && !policyName.isEmpty() && policyName.length() > 50) {
            // Policy name is wrong
            result = new NIImportSettingsResultImpl(false, -1099689699L);
        } else {
            logger.debug_general("Importing policy from file");
            // From here on, aux holds either the caller's bytes or the decrypted bytes, and it is
            // what gets unzipped.
            byte[] aux = fileBytes;
            if (encrypted) {
                logger.debug_general("Decrypting file provided...");
                final UnencryptedBytes ueb = NIExportImportSettingsUtil.uncryptFile(fileBytes, password);
                // A null or zero-length decryption result counts as a wrong password or a bad
                // file, and the method returns before any unzip is attempted.
                if ((null != ueb) && (ueb.getBytes().length > 0)) {
                    aux = ueb.getBytes();
                    logger.debug_general("File decrypted");
                } else {
                    // File could not be decrypted
                    return new NIImportSettingsResultImpl(false, -1099688950L);
                }
            }
            logger.debug_general("Extracting entries from zip file...");
            final Map<String, ByteArrayOutputStream> extractedFiles = NIExportImportSettingsUtil.extractZipFiles(aux);
            // A null map and an empty map both mean the input was not a usable zip. They fall
            // through to the error at the end of this branch.
            if ((null != extractedFiles) && !extractedFiles.isEmpty()) {
                logger.debug_general("Entries extracted from zip file. Parsing the data...");
                final NILdapPolicyImportModel importResult = NIExportImportSettingsUtil.parseExtractedFiles(extractedFiles);
                if (null == importResult) {
                    result = new NIImportSettingsResultImpl(false, -1099688948L);
                } else if ((null != importResult) && !importResult.isSuccessful()) {
                    result = new NIImportSettingsResultImpl(false, importResult.getErroCode());
                } else {
                    final NINativeLdapAuthenticationPolicy nLdapPolicy = importResult.getNLdapPolicy();
                    // The caller's name overrides the imported ID before createPolicy, so the new
                    // policy is stored under that name.
                    if ((policyName != null) && !policyName.isEmpty()) {
                        nLdapPolicy.setID(new NIAuthenticationPolicyID(policyName));
                    }
                    logger.debug_general("Data parsed. Creating the new policy: " + nLdapPolicy);
                    final NIPolicyResult pResult = this.createPolicy(nLdapPolicy);
                    if (!pResult.isSuccessful()) {
                        int createPolicyRC = pResult.getCode();
                        // The policy ID is still returned on failure so the caller can tell which
                        // ID the create attempt used.
                        result = new NIImportSettingsResultImpl(false, createPolicyRC, pResult.getPolicyID());
                    } else {
                        logger.debug_general(
                                "Policy imported. Report [PolicyID:" + pResult.getPolicyID() 
                                + ", Import Status:" + importResult.getStatus() 
                                + ", Invalid Values found:" + importResult.getInvalidValues() 
                                + ", Unknown Properties found:" + importResult.getUnknownProperties() + "]");
                        result = new NIImportSettingsResultImpl(true, 0L, importResult.getStatus(),
                                importResult.getInvalidValues(), importResult.getUnknownProperties(), pResult.getPolicyID());
                    }
                }
            } else {
                result = new NIImportSettingsResultImpl(false, -1099688949L);
            }
        }
        return result;
    }


    @Override
    public NIRetrieveCertificatesResult retrieveServerCertificates(final String host, final int safePort) {
        // check for null host / host empty
        if ((host == null) || host.isEmpty()) {
            return new NIRetrieveCertificatesResultImpl(false, -1099688946L);
        }

        // The port is enabled before retrieveCertificates connects to host:safePort.
        NIFirewallUtils.enablePort(host, safePort);

        SSLContext sslContext = null;
        try {
            // The protocol is fixed at TLSv1.2. This only fails when the runtime offers no TLSv1.2
            // provider.
            sslContext = SSLContext.getInstance("TLSv1.2");
        } catch (final NoSuchAlgorithmException e) {
            logger.error("Error while trying to retrieve certificates from ldap server");
            e.printStackTrace();
            return new NIRetrieveCertificatesResultImpl(false, -1099688945L);
        }
        final PKICertificateManager pkicm = new PKICertificateManager();
        final List<X509Certificate> chain = pkicm.retrieveCertificates(host, safePort, sslContext);

        return new NIRetrieveCertificatesResultImpl(true, 0L, chain);
    }


    @Override
    public NISecurityResult disableEndpointIdentification(final boolean propertyValue) throws NIServerException {
        NISecurityResult result = null;

        final NISynchronizationData syncData = new NISynchronizationData(2, 11, propertyValue, null, true);
        result = this.syncObject.performRequest(syncData);
        return result;
    }
    
    
    @Override
    public NISecurityResult addCertificateChain(final List<X509Certificate> certChains, NICertificateClient client)
            throws NIServerException {
        NISecurityCertificateResultImpl result = null;

        final NISecurityCertificate certificatesWrapper = new NISecurityCertificate(certChains, client);

        final NISynchronizationData syncData = new NISynchronizationData(1, 13, certificatesWrapper, null, true);
        result = (NISecurityCertificateResultImpl) this.syncObject.performRequest(syncData);
        // The event and the export script run only when storing the chain returned 0. The cast
        // assumes performRequest returns a certificate result for this request type.
        if (result.getCode() == 0) {
            // notify
            final NISecurityCertificateEventImpl evt = new NISecurityCertificateEventImpl(result.getNewCertificates());
            this.processEvent(evt);
            // Run the export certificate script on the peer HMC (if any)
            // and then locally
            NISecurityResult scriptResult = exportCertificateRequest(client);
            // A script failure replaces the store result, so the caller sees the script error even
            // though the chain was already stored and the event already sent.
            if (scriptResult.getCode() != 0) {
                return scriptResult;
            }
        }
        return result;
    }

    /**
     * Runs the export certificate script on the peer HMC (when dual HMCs are
     * configured) and, if that succeeds, on the local machine.
     * 
     * @param client client type
     * @return NISecurityResult result information
     * @throws NIServerException NIServerException
     */
    private NISecurityResult exportCertificateRequest(NICertificateClient client) throws NIServerException{
        NISecurityResult result= null;
        NISecurityResult peerResult= null;
        NISecurityResult localResult=null;
        // With dual HMCs, the script runs on the peer first. The local script runs only if the
        // peer returns a result with code 0.
        if (NISecurityUtil.dualHMCsConfigured()) {
            NIHMCPeerCommandHandler handler = NIHMCPeerCommandHandler.getInstanceOf();
            Object tmp = null;
            try {
                logger.debug_general("ExportCerts sending script request to peer ");
                tmp = handler.execCommandInPeerHMC(NISecurityService.class,
                        "callExportCertificateRequest", new Class[] { NICertificateClient.class }, new Object[] { client });
            }
            catch (Exception e) {
                logger.throwable(e);
            }
            // check for success
            // if success run the local script
            // else return with error -1099688909 = Script failed on peer
            if ((tmp != null) && (tmp instanceof NISecurityResult)) {
                peerResult = (NISecurityResult) tmp;
            } 
            if(peerResult==null) // send result as null, if communication with peer failed
            {
                logger.debug_general("ExportCerts script was not success on peer ");
                return new NISecurityResultImpl(false,-1099688909);
            }
            if(peerResult.getCode()!=0) // failed on peer
            {
                logger.debug_general("ExportCerts script was not success on peer ");
                return new NISecurityResultImpl(false,-1099688909);
            }
            
            logger.debug_general("ExportCerts sending script  locally ");
            String command = buildExportCertificateCommand(client);
            // A client type with no script mapping fails before anything is executed locally.
            if(command==null)
            {
                return new NISecurityResultImpl(false, -1099688907);
            }
            localResult = executeExportCertificateScript(command);
        }
        else {
            logger.debug_general("ExportCerts sending script  locally ");
            String command = buildExportCertificateCommand(client);
            if(command==null)
            {
                return new NISecurityResultImpl(false, -1099688907);
            }
            localResult = executeExportCertificateScript(command);
        }      
        // A missing local result and a non-zero local code both give the same local-failure code.
        if (localResult != null) {
            if(localResult.getCode()==0)
            {
                logger.debug_general("ExportCerts both scripts requests were sucessful ");
                result = localResult;
            } else {
                logger.debug_general("ExportCerts script was not success on local ");
                return new NISecurityResultImpl(false, -1099688908);
            }
        } else {
            logger.debug_general("ExportCerts script was not successful on local");
            return new NISecurityResultImpl(false, -1099688908);
        }
        return result;
    }

    /**
     * This method is called via dispatcher on the peer HMC; it runs the export
     * certificate script for the given client.
     * {@inheritDoc}
     */
    @Override
    public NISecurityResult callExportCertificateRequest(NICertificateClient client) throws NIServerException {
        NISecurityResult result = null;
        boolean allow = false;
        NICommandProcessor cmdProcessor = (NICommandProcessor) Thread.currentThread();
        NIAuthorizationInfo authInfo = null;
        if (cmdProcessor != null) {
            authInfo = cmdProcessor.getAuthorizationInfo();
        } else {
            authInfo = null;
        }

        // A command thread with no authorization info is accepted as an internal call. Otherwise
        // the command's client type must be Internal.
        if ((cmdProcessor != null) && (authInfo == null)) {
            allow = true;
        } else if (cmdProcessor != null) {
            // The default stays Internal when the lookup throws, so a command whose client type
            // can't be read is allowed.
            String clientType = "Internal";
            try {
                clientType = cmdProcessor.getCommand().getID().getClientID().getClientType();
            } catch (Exception e) { /* Do NOTHING */ }
            if ("Internal".equals(clientType)) {
                allow = true;
            }
        }

        if (!allow) {
            logger.debug_general("ExportCerts script request not allowed ");
            // Requests that are not allowed return 3874 without building or running any command.
            return new NISecurityResultImpl(false, 3874);
        } else {
            logger.debug_general("ExportCerts script request allowed ");
            String command = buildExportCertificateCommand(client);
            if(command==null)
            {
                return new NISecurityResultImpl(false, -1099688907);
            }
            result = executeExportCertificateScript(command);
        }
        return result;
    }

    private NISecurityResult executeExportCertificateScript(String command) throws NIServerException {
        Process p = null;
        BufferedReader br = null;
        try {
            logger.debug_general("ExportCerts executing command: " + command);
            // Runtime.exec(String) splits the command on whitespace, so the script path and its
            // option go to the process as separate arguments.
            p = Runtime.getRuntime().exec(command);
            logger.debug_general("ExportCerts command: " + command + " completed");
            br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // Only the first line of output is read before waitFor. Any further output is not
            // consumed here.
            br.readLine();
            p.waitFor();
        } catch (IOException e) {
            logger.error("ExportCerts command: " + command + " failed");
            logger.throwable(e);
        } catch (InterruptedException e) {
            logger.error("ExportCerts command: " + command + " failed");
            logger.throwable(e);
        }
        // the process could not be started
        if (p == null) {
            return new NISecurityResultImpl(false, -1099688907);
        }
        logger.debug_general("ExportCerts command: " + command + " completed with Return code= " + p.exitValue());
        if (p.exitValue() != 0) {
            return new NISecurityResultImpl(false, -1099688907);
        } else {
            return new NISecurityResultImpl(true, 0);
        }
    }
    
    private String buildExportCertificateCommand(NICertificateClient client)
    {
        String command = null;
        // Only AOS and CALL_HOME have a script. Every other client yields null, which every caller
        // turns into code -1099688907. client must not be null, because a switch on a null enum
        // throws NullPointerException.
        switch (client)
        {
           case AOS:
               command = ("/opt/esshmc/bin/rsCustomerCert.sh --addAOSCert");
               break;
           case CALL_HOME:
               command = ("/opt/esshmc/bin/rsCustomerCert.sh --addCHCert");
               break;
           default:
               break;
        }
        return command;
    }


    /*
     * Test MFA Authentication Policy
     * @see com.ibm.storage.ess.ni.services.NISecurityService#testMfaPolicy(com.ibm.storage.ess.ni.identifiers.
     * NIAuthenticationPolicyID, com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo)
     */
    @Override
    public NIMFAuthPolicyTestResult testMfaPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo)
            throws NIServerException {
        NIAuthenticationPolicyImpl policy = (NIAuthenticationPolicyImpl) this.databaseHelper.getPolicy(policyID);
        NIPolicyTestResult[] polTestResult = null;
        // Checks run in this order: a policy that is missing or has an invalid ID, then a policy
        // that is not multi-factor, then RSA SecurID without a pin/passcode request, then an
        // authenticator that is not an MFA authenticator (code 1).
        if ((null == policy) || !this.isPolicyIDValid(policy)) {
            return new NIMFAuthPolicyTestResultImpl(false, -1099689577, policyID);
        }

        if (!(policy instanceof NIMultiFactorAuthenticationPolicy)) {
            return new NIMFAuthPolicyTestResultImpl(false, -1099688394, policyID);
        }

        if (((policy instanceof NIRSASecurIDAuthenticationPolicy)
                && ((authInfo.getMFARequest() == null) || !authInfo.getMFARequest().isMFAuthRequest()))) {
            // RSA SecurID and no RSA pin/passcode info.
            return new NIMFAuthPolicyTestResultImpl(false, -1099688393, policyID);
        }

        if (!(policy.getAuthenticator() instanceof NIMFAAuthenticator))
            return new NIMFAuthPolicyTestResultImpl(false, 1, policyID);

        NIMFAAuthenticator mfaAuthenticator = null;
        mfaAuthenticator = (NIMFAAuthenticator) policy.getAuthenticator();
        NIMFAuthPolicyTestResult results = (mfaAuthenticator.testMfa(authInfo));
        long beCode = 0;
        boolean isTestSuccessful = true;
        // Defaults to 7. It takes the first test result's RC unless that RC is 99 or 97, which
        // keep the default.
        int exceptionCode = 7;

        if ((results.getMFAuthTestResult() != null) && (results.getMFAuthTestResult()[0] != null)) {
            if ((results.getMFAuthTestResult()[0].getRC() != 99)
                    && (results.getMFAuthTestResult()[0].getRC() != 97)) {
                exceptionCode = results.getMFAuthTestResult()[0].getRC();
            }
        }
        // Create event to log security policy tested.
        generatePolicyTestedEvent(policyID, authInfo, beCode);
        // Create event to update the security policy state.
        generatePolicyStateChangedEvent(policyID, isTestSuccessful, exceptionCode);
        return results;
    }


    /*
     * Test MFA Authentication Policy against the given RSA URL
     * @see com.ibm.storage.ess.ni.services.NISecurityService#testMfaPolicy(com.ibm.storage.ess.ni.identifiers.
     * NIAuthenticationPolicyID, com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo, java.lang.String)
     */
    @Override
    public NIMFAuthPolicyTestResult testMfaPolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo authInfo,
            String rsaURL) throws NIServerException {
        NIAuthenticationPolicyImpl policy = (NIAuthenticationPolicyImpl) this.databaseHelper.getPolicy(policyID);
        NIPolicyTestResult[] polTestResult = null;
        if ((null == policy) || !this.isPolicyIDValid(policy)) {
            return new NIMFAuthPolicyTestResultImpl(false, -1099689577, policyID);
        }

        if (!(policy instanceof NIMultiFactorAuthenticationPolicy)) {
            return new NIMFAuthPolicyTestResultImpl(false, -1099688394, policyID);
        }

        if (((policy instanceof NIRSASecurIDAuthenticationPolicy)
                && ((authInfo.getMFARequest() == null) || !authInfo.getMFARequest().isMFAuthRequest()))) {
            // RSA SecurID and no RSA pin/passcode info.
            return new NIMFAuthPolicyTestResultImpl(false, -1099688393, policyID);
        }

        if (!(policy.getAuthenticator() instanceof NIMFAAuthenticator))
            return new NIMFAuthPolicyTestResultImpl(false, 1, policyID);

        // A null or empty URL gets -1099694077. A non-empty URL that fails the pattern gets 2.
        if ((rsaURL == null) || rsaURL.isEmpty())
            return new NIMFAuthPolicyTestResultImpl(false, -1099694077, policyID);
        else if ((rsaURL == null) || rsaURL.isEmpty() || !(rsaURL.matches("https?:\\/\\/(?:w{1,3}\\.)?[^\\s.]+(?:\\.[a-z]+)*(?::\\d+)"))) {
            return new NIMFAuthPolicyTestResultImpl(false, 2, policyID);
        }
        try {
            // A URL that matches the pattern but can't be parsed as a URI returns the same code as
            // an empty URL.
            URI url = new URI(rsaURL);
        } catch (URISyntaxException e) {
            logger.throwable(e);
            logger.debug_general("URL is not valid:" + rsaURL);
            return new NIMFAuthPolicyTestResultImpl(false, -1099694077, policyID);
        }

        NIMFAAuthenticator mfaAuthenticator = null;
        mfaAuthenticator = (NIMFAAuthenticator) policy.getAuthenticator();
        NIMFAuthPolicyTestResult results = (mfaAuthenticator.testMfa(authInfo, rsaURL));
        long beCode = 0;
        boolean isTestSuccessful = true;
        int exceptionCode = 7;

        if ((results.getMFAuthTestResult() != null) && (results.getMFAuthTestResult()[0] != null)) {
            if ((results.getMFAuthTestResult()[0].getRC() != 99)
                    && (results.getMFAuthTestResult()[0].getRC() != 97)) {
                exceptionCode = results.getMFAuthTestResult()[0].getRC();
            }
        }
        // Create event to log security policy tested.
        generatePolicyTestedEvent(policyID, authInfo, beCode);
        // Create event to update the security policy state.
        generatePolicyStateChangedEvent(policyID, results.isSuccessful(), exceptionCode);
        return results;
    }

}
