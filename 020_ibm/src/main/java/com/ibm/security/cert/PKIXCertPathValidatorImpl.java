/*
 * Validates an X.509 certification path against PKIXParameters, as the provider side of
 * CertPathValidator. engineValidate reads the parameters and builds its own checkers alongside the
 * caller's PKIXCertPathCheckers. It initializes them for reverse order, then passes each
 * certificate through them, from the one issued by the trust anchor down to the target, with one
 * shared set of unresolved critical extension OIDs per certificate. Revocation is split between a
 * CRL checker that can run per certificate inside that loop and one OCSP check over the whole path
 * after it; getRevocationPreference decides which runs first and whether the other may follow.
 * When OCSP fails and fallback is allowed, one of the two recheck methods repeats CRL checking on
 * all certificates or only on those whose OCSP status was unknown or missing. The result pairs the
 * anchor chosen by the basic checker with the target's public key and the policy tree root.
 */
package com.ibm.security.cert;

import com.ibm.misc.Debug;

import java.math.BigInteger;
import java.net.URI;
import java.net.URL;
import java.security.AccessController;
import java.security.InvalidAlgorithmParameterException;
import java.security.PrivilegedAction;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.CertPath;
import java.security.cert.CertPathChecker;
import java.security.cert.CertPathParameters;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.CertPathValidatorSpi;
import java.security.cert.CertSelector;
import java.security.cert.PKIXCertPathChecker;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.PKIXParameters;
import java.security.cert.PKIXReason;
import java.security.cert.PKIXRevocationChecker;
import java.security.cert.PolicyNode;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Keeps no per-validation state in instance fields: every checker, flag and counter lives in
 * engineValidate's locals, so separate calls build separate checker objects and only the static
 * debug handle is shared.
 */
public class PKIXCertPathValidatorImpl extends CertPathValidatorSpi {
    
    
    /**
     * Each println in this class is guarded by a null test on this field, so diagnostic output
     * appears only when this Debug instance exists, and validation otherwise prints nothing.
     */
    private static final Debug debug = Debug.getInstance("certpath");
    
    
    /**
     * Which revocation mechanism (OCSP or CRLs) is tried first, and whether
     * falling back to the other one is allowed.
     */
    private enum RevocationPreference { PREFER_OCSP, PREFER_CRLS, ONLY_OCSP, ONLY_CRLS }
    
    
    /** Create a PKIXCertPathValidatorResult instance
     * 
     *  engineValidate, validates a certPath. The validation date is taken from the parameters
     *  (the current time if none is set), the initial policy set defaults to {any policy}, and
     *  the trust anchors are taken from the parameters.
     * 
     * 
     *  @param cp -- the CertPath to be evaluated for validity
     *  @param param -- the PKIXParameters used to validate the certPath
     *  @return result -- PKIXCertPathValidatorResult of validated path; an exception is thrown if validation fails
     */  
    @Override
    public CertPathValidatorResult engineValidate(CertPath cp, 
                                                  CertPathParameters param) 
                                                  throws CertPathValidatorException,
                                                         InvalidAlgorithmParameterException {
        
        // Do some preparation work for PKIXParameter if they were specified.
        
        if (cp == null || param == null) {
            // Null path or parameters are rejected first, as a CertPathValidatorException wrapping
            // a NullPointerException, before the path's certificates are read.
            throw new CertPathValidatorException("both certpath and certpath parameters can not be null", new NullPointerException());
        }
        
        if (debug != null) System.out.println("CertPathValidatorResult: certpath: " + cp);
        
        PKIXCertPathValidatorResult result = null; // the result 
        
        int policy_mapping = 0;
        int inhibit_any_policy = 0;
        int explicit_policy = 0;
        
        Set user_initial_policy_set = null;  
        
        // indicate if rejecting Policy Qualifiers is required
        boolean policyQualifiersRejected = true; 
        
       
        // The list is ordered target first: index 0 is the target certificate and the last index
        // is the certificate issued by the trust anchor, which is not itself in the list.
        List certPathCerts = cp.getCertificates();
        
        // This count drives the policy counters, the empty-path shortcut and the loop bounds; the
        // recheck methods recompute it from the same list.
        int numberOfCertsInCertPath = certPathCerts.size();
        
        PKIXParameters pkixParam = null;
        
        CertSelector certSelector = null;
        
        Set trustBaseSet = null;
        
        Date validationDate = null;
        
        List certStoreList = null;
        
        boolean revocationEnabled = true;
        
        List certPathCheckers = null;
        
        String sigProvider = null;
        
        // Only the exact spellings X.509 and X509 are accepted, compared case-sensitively.
        // Parameters must be PKIXParameters or a subclass such as PKIXBuilderParameters, which
        // also passes the instanceof test; any other path type or parameter type ends in
        // InvalidAlgorithmParameterException before any checker exists.
        if (cp.getType().equals("X.509") || cp.getType().equals("X509")) {
            
            if (param instanceof PKIXParameters) {
                pkixParam = (PKIXParameters)param;
            } else { 
                throw new InvalidAlgorithmParameterException("Parameter type unsupported - " + param.getClass().getName());  
            }
        } else {
            throw new InvalidAlgorithmParameterException("inappropriate certification path type specified, must be X.509 or X509");  
        }
        
        // pkixParam initialized...start retrieving parameters
        
        // start with the easy ones first
        
        user_initial_policy_set = new HashSet(pkixParam.getInitialPolicies());
        
        // An empty initial policy set means any policy is acceptable, so the anyPolicy OID is
        // added. The set is a fresh HashSet copy, so this addition never changes the caller's
        // parameters.
        if (user_initial_policy_set.isEmpty()) {
            // anyPolicy
            user_initial_policy_set.add("2.5.29.32.0");
        }
        
        trustBaseSet = pkixParam.getTrustAnchors();
        certSelector = pkixParam.getTargetCertConstraints();
        
        revocationEnabled = pkixParam.isRevocationEnabled();
        
        
        // All three counters follow one rule: 0 when the parameters demand the restriction from
        // the outset, otherwise the path length plus one. For a three-certificate path with no
        // restriction, each counter starts at 4, one more than the number of certificates the loop
        // will visit.
        if (pkixParam.isPolicyMappingInhibited()) {
            policy_mapping = 0;
        } else { 
            policy_mapping = numberOfCertsInCertPath + 1;
        } 
        
        if (pkixParam.isAnyPolicyInhibited()) {
            inhibit_any_policy = 0;
        } else {
            inhibit_any_policy = numberOfCertsInCertPath + 1;
        }
        
        if (pkixParam.isExplicitPolicyRequired()) {
            explicit_policy = 0;
        } else {
            explicit_policy = numberOfCertsInCertPath + 1;
        }
        
        
        validationDate = pkixParam.getDate();
        
        // A null date means validate now. The same Date object goes to BasicChecker and
        // CRSChecker, so validity and revocation are judged at one instant even if validation
        // takes a while.
        if (validationDate == null) validationDate = new Date();
        
        
        certStoreList = pkixParam.getCertStores();
        
        // Read once and reused: initCheckers and moreChecks both work on this same list, so every
        // caller checker that was initialized is also run on each certificate.
        certPathCheckers = pkixParam.getCertPathCheckers();
        
        
        // indicate if rejecting Policy Qualifiers is required - vs ignoring them

        policyQualifiersRejected = pkixParam.getPolicyQualifiersRejected();
        
        // The same provider name, possibly null, is handed to BasicChecker, CRSChecker and
        // NameChecker.
        sigProvider = pkixParam.getSigProvider();
        
        // Only the target, at index 0, is matched against the target constraints, and a mismatch
        // fails with index 0 before any checker is built. An empty path skips the test, so the
        // constraints are not applied to it.
        if (certSelector != null && certPathCerts.size() > 0) {
            X509Certificate targetCert = (X509Certificate)certPathCerts.get(0);
            if (!certSelector.match(targetCert)) {
                throw new CertPathValidatorException("Certain certificate select criteria don't match", null, cp, 0, CertPathValidatorException.BasicReason.UNSPECIFIED);
            }
        }
        
        // UntrustedChecker, BasicChecker, PolicyChecker and NameChecker are built on every call
        // that gets this far. CRSChecker stays null unless revocation is enabled, and OCSPChecker
        // additionally needs OCSP to be switched on, so every later use of these two is guarded.
        UntrustedChecker untrustedChecker = new UntrustedChecker();
        BasicChecker basicChecker = new BasicChecker(cp, trustBaseSet, validationDate, sigProvider);
        CRSChecker crsChecker = null;
        OCSPChecker ocspChecker = null;
        
        // Determine the order in which OCSP and CRLs are used.
        RevocationPreference revocationPreference = getRevocationPreference((PKIXParameters)param);
        
        if (revocationEnabled) {
            
            if (debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  engineValidate():  Revocation checking is enabled");
            // The CRL checker is created whenever revocation is enabled, whatever the preference,
            // because even under PREFER_OCSP a failed OCSP check falls back to it through recheck.
            crsChecker = new CRSChecker(cp, certStoreList , true, false, trustBaseSet, validationDate, true, sigProvider, pkixParam);
            
            // The OCSP settings come from the certpath system properties; an OCSP responder
            // given in a PKIXRevocationChecker overrides the responder URL.
            String[] ocspProperties = new String[5];
	    // Slot 0 is normalized to the text true or false, so the equalsIgnoreCase test below is
	    // the single switch for building an OCSPChecker. Slots 1 to 4 hold the responder URL,
	    // responder certificate subject name, issuer name and serial number; each may be null.
	    if (CertPathSystemProperties.getEnableOCSP()) {
	        ocspProperties[0] = "true";
            } else {
                ocspProperties[0] = "false";
            }
            ocspProperties[1] = CertPathSystemProperties.getOCSPResponderURL();
            ocspProperties[2] = CertPathSystemProperties.getOCSPResponderCertSubjectName();
            ocspProperties[3] = CertPathSystemProperties.getOCSPResponderCertIssuerName();
            ocspProperties[4] = CertPathSystemProperties.getOCSPResponderCertSerialNumber();
            if (debug != null) {
                System.out.println("CERTPATH: The OCSP \"system properties\" are: ");
                System.out.println("          ocsp.enable="+ocspProperties[0]);
                System.out.println("          ocsp.responderURL="+ocspProperties[1]);
                System.out.println("          ocsp.responderCertSubjectName="+ocspProperties[2]);
                System.out.println("          ocsp.responderCertIssuerName="+ocspProperties[3]);
                System.out.println("          ocsp.responderCertSerialNumber="+ocspProperties[4]);
            }
            // With OCSP disabled, no OCSPChecker is built and ocspChecker stays null. The step
            // after the loop then skips OCSP, leaving CRLs as the only revocation source.
            if (ocspProperties[0] != null && ocspProperties[0].equalsIgnoreCase("true")){
                URL responderURLFromPKIXRevocationChecker = null;
                // A responder URI on the caller's PKIXRevocationCheckerImpl takes precedence over
                // the system property URL. URI.toURL throws for a relative URI or one whose scheme
                // has no URL handler; either way, validation stops with a
                // CertPathValidatorException that names the URI.
                PKIXRevocationChecker pkixRevocationChecker = getPKIXRevocationCheckerFromPKIXParameters(pkixParam);
                if(pkixRevocationChecker != null) {
                    URI responderURIFromPKIXRevocationChecker = pkixRevocationChecker.getOcspResponder();
                    if(responderURIFromPKIXRevocationChecker != null) {
                        try {
                            responderURLFromPKIXRevocationChecker = responderURIFromPKIXRevocationChecker.toURL();
                            if (debug != null) {
                                System.out.println("CERTPATH: PKIXCertPathValidator.java:  engineValidate(): ");
                                System.out.println("          The following OCSP responder URL was specified within PKIXRevocationChecker: ");
                                System.out.println("          " + responderURLFromPKIXRevocationChecker.toString());
                            }
                        } catch(Exception ex) {
                            throw new CertPathValidatorException("Malformed responder URI passed within PKIXRevocationChecker:." + responderURIFromPKIXRevocationChecker.toString());
                        }
                    }
                }
                // Only the URL is replaced; the responder subject, issuer and serial still come
                // from the system properties.
                if(responderURLFromPKIXRevocationChecker != null ) {
                    ocspProperties[1] = responderURLFromPKIXRevocationChecker.toString();
                    if (debug != null) {
                        System.out.println("CERTPATH: PKIXCertPathValidator.java:  ocspProperties[1] which carries the OCSP responder URL");
                        System.out.println("          has been reassigned the value of the responder URL carried within PKIXRevocationChecker:");
                        System.out.println(ocspProperties[1]);
                    }
                }
                // The responder identity is chosen in priority order: a subject name wins, then an
                // issuer name with serial number, then a URL alone, then nothing. The URL in slot
                // 1 is passed along in the first two cases whether or not it is null.
                if(ocspProperties[2] != null) {
                    ocspChecker = new OCSPChecker(ocspProperties[1], ocspProperties[2], cp, pkixParam);
                } else { // keep only the hex digits of the serial number (drops separators such as colons)
                    if(ocspProperties[3] != null && ocspProperties[4] != null) {
                        String HEX_DIGITS = "0123456789ABCDEFabcdef";
                        StringBuffer sb = new StringBuffer();
                        // The serial may be written with separators, so only hex digits are kept
                        // and then parsed in base 16. For example, 01:A2:ff becomes 01A2ff, the
                        // BigInteger 107263. A value with no hex digits leaves an empty string, on
                        // which the BigInteger constructor throws NumberFormatException.
                        for(int i=0; i<ocspProperties[4].length(); i++) {
                            if(HEX_DIGITS.indexOf(ocspProperties[4].charAt(i)) > -1) {
                                sb.append(ocspProperties[4].charAt(i));
                            }
                        }
                        if (debug != null) System.out.println("CERTPATH: get serial number of responder certificate="+sb.toString());
                        ocspChecker = new OCSPChecker(ocspProperties[1], ocspProperties[3], new BigInteger(sb.toString(), 16), cp, pkixParam);
                    } else {
                        // Reached with no subject name and an incomplete issuer/serial pair. The
                        // URL is kept only when it is the sole value set. If an issuer or a serial
                        // appears without its partner, or nothing at all is set, the checker is
                        // built with null for both URL and subject name.
                        if(ocspProperties[1] != null && ocspProperties[2] == null && ocspProperties[3] == null && ocspProperties[4] == null) {
                            if (debug != null) System.out.println("CERTPATH: PKIXCertPathValidator.java:  engineValidate():  Only ocsp.enable and ocsp.responderURL were specified.");
                            ocspChecker = new OCSPChecker(ocspProperties[1], null, cp, pkixParam);
                        } else {
                            if(debug != null) {
                                System.out.println("\n\n\n==============================================================================");
                                System.out.println("CERTPATH:  PKIXCertPathValidator.java:  engineValidate():  REVOCATION CHECKING IS ENABLED");
                                System.out.println("CERTPATH:  PKIXCertPathValidator.java:  engineValidate():  OCSP IS ENABLED");
                                System.out.println("CERTPATH:  PKIXCertPathValidator.java:  engineValidate():  NO RESPONDER'S CERT SUBJECT NAME IS SPECIFIED");
                                System.out.println("CERTPATH:  PKIXCertPathValidator.java:  engineValidate():  NO RESPONDER'S CERT ISSUER AND RESPONDER'S CERT SERIAL IS SPECIFIED");
                                System.out.println("CERTPATH:  PKIXCertPathValidator.java:  engineValidate():  CREATING OCSPChecker WITH NULL RESPONDER URL AND NULL RESPONDER SUBJECT NAME\n\n");
                                System.out.println("==============================================================================\n\n\n");
                            }
                            ocspChecker = new OCSPChecker(null, null, cp, pkixParam);
                        }
                    }
                }
            }
        } // endif revocationEnabled
        
        
        // Built before the empty-path shortcut because that case also reads its policy tree. It
        // receives the copied initial policy set and the three counters computed above.
        PolicyChecker policyChecker = new PolicyChecker(cp, pkixParam.getPolicyQualifiersRejected(), user_initial_policy_set, explicit_policy, policy_mapping, inhibit_any_policy);
        
        NameChecker nameChecker = new NameChecker(cp, sigProvider);
        
        // handle degenerate case of the empty cert path (since 
        // cert path length is zero, the target cert is = trust anchor)
        // The result is built from the first trust anchor.
        
        if (numberOfCertsInCertPath == 0) {
            // An empty path is just a trust anchor, so the first anchor the set's iterator yields
            // is returned; with several anchors, which one that is depends on the set's iteration
            // order. PKIXParameters does not accept an empty anchor set, so next() has an element.
            // No checker is initialized or run in this case.
            Iterator it = trustBaseSet.iterator();
            TrustAnchor ta = (TrustAnchor)it.next();
            
            // An anchor holds either a bare CA public key or a trusted certificate, so the key is
            // taken from whichever is present.
            PublicKey pk = ta.getCAPublicKey();
            if (pk == null) pk = ta.getTrustedCert().getPublicKey();
        
            result = new PKIXCertPathValidatorResult(ta,
                                                     policyChecker.getPolicyTree().getRoot(),
                                                     pk);
        
            return result;
        }
        
        // Init all the built-in checkers 
        
        untrustedChecker.init(false);
        // init(false) selects reverse mode, matching the loop below, which moves from the anchor
        // side toward the target. crsChecker exists exactly when revocation is enabled, while
        // ocspChecker may still be null then, hence the two different guards.
        basicChecker.init(false);
        if (revocationEnabled) crsChecker.init(false);
        if (ocspChecker != null) ocspChecker.init(false);
        policyChecker.init(false);
        nameChecker.init(false);
        
        // Init the user-supplied checkers
        
        initCheckers(certPathCheckers);
        
        X509Certificate currentCert = null;
        
        // The two per-certificate flags are reset at the top of every iteration, so after the loop
        // they describe only the target certificate. The any-certificate flag is never reset and
        // remembers an undetermined CRL result anywhere in the path.
        boolean wasCRSCheckerCheckCalled = false;
        
        boolean didCRSCheckerReportUndeterminedForThisCert = false;
        
        boolean didCRSCheckerReportUndeterminedForAnyCert = false;
        
        // Starts true, so OCSP is attempted after the loop unless the CRL-first pass clears it;
        // under PREFER_OCSP and ONLY_OCSP nothing clears it.
        boolean shouldOCSPCheckerStillBeCalled = true;

        // for each certificate in CertPath, in parent-to-child order ...
        // ... starting from and not including the trust anchor and 
        // ending and including the target cert ...
        
        for (int i = numberOfCertsInCertPath - 1; i >= 0 ; i--) {
            // i runs from the last index, the certificate issued by the anchor, down to 0, the
            // target; for a three-certificate path the visiting order is 2, 1, 0.
            currentCert = (X509Certificate)certPathCerts.get(i);
            
            wasCRSCheckerCheckCalled = false;
            
            didCRSCheckerReportUndeterminedForThisCert = false;
            
            // One set per certificate is shared by every checker that sees it. Under the
            // PKIXCertPathChecker contract each checker removes the OIDs it handles, and whatever
            // remains after all of them fails validation below. A certificate without critical
            // extensions returns null, so an empty set is substituted to keep the checkers and the
            // isEmpty test working.
            Set unresolvedCriticalExtensions = currentCert.getCriticalExtensionOIDs();
            
            if (unresolvedCriticalExtensions == null) {
                unresolvedCriticalExtensions = new HashSet();
            }
            
            // Trust and basic checks come before revocation, so a certificate that fails them
            // never triggers a CRL lookup.
            untrustedChecker.check(currentCert, unresolvedCriticalExtensions);
            basicChecker.check(currentCert, unresolvedCriticalExtensions);
            
            if(debug != null){
                System.out.println("CertPathValidatorImpl.java:  engineValidate():  Will the revocationPreference allow CRSChecker.check() to be called FIRST?");
            }
            // Check if the CRSChecker is due to be called first.
            if(revocationEnabled) {
                // Under either CRL preference, the CRL check runs for each certificate inside the
                // loop. Under the OCSP preferences, CRLs are consulted only after the loop, and
                // only through recheck when OCSP fails.
                if(revocationPreference == RevocationPreference.ONLY_CRLS ||
                   revocationPreference == RevocationPreference.PREFER_CRLS) {
                    if(debug != null){
                        System.out.println("CertPathValidatorImpl.java:  engineValidate():  YES, the revocationPreference was either ONLY_CRLS or PREFER_CRLS");
                        System.out.println("CertPathValidatorImpl.java:  engineValidate():  CRSChecker.check() will be called next.");
                    }
                    try {
                        if(debug != null) {
                            System.out.println("==============================================================================================");
                            System.out.println("==============================================================================================");
                            System.out.println("======================     CRSChecker.check() CALLED BELOW      ==============================");
                            System.out.println("==============================================================================================");
                            System.out.println("==============================================================================================");
                        }
                        crsChecker.check(currentCert, unresolvedCriticalExtensions);
                        if(debug != null) {
                            System.out.println("==============================================================================================");
                            System.out.println("==============================================================================================");
                            System.out.println("======================     CRSChecker.check() CALLED ABOVE      ==============================");
                            System.out.println("==============================================================================================");
                            System.out.println("==============================================================================================");
                            System.out.println("\nCertPathValidatorImpl.java:  engineValidate():  CRSChecker.check() DID NOT throw exception to report revocation status UNDETERMINED for this cert");
                        }
                        // Set only after check returns normally, so the flag means the CRL check
                        // passed for this certificate, not merely that it was attempted.
                        wasCRSCheckerCheckCalled = true;
                    } catch(CertPathValidatorException ex) {
                         // Only UNDETERMINED_REVOCATION_STATUS can be tolerated; any other reason,
                         // such as a revoked certificate, is rethrown at once and ends validation.
                         CertPathValidatorException.Reason revocationReason = ex.getReason();
                         if(revocationReason != CertPathValidatorException.BasicReason.UNDETERMINED_REVOCATION_STATUS) {
                             if(debug != null) {
                                 System.out.println("CertPathValidatorImpl.java:  engineValidate():  CRSChecker.check() threw a CertPathValidatorException for this cert for a reason \"OTHER THAN\"");
                                 System.out.println("                                                REVOCATION STATUS UNDETERMINED ");
                                 System.out.println("                                                Rethrow that exception now.    ");
                             }
                             throw ex;
                         } else {
                             if(debug != null){
                                System.out.println("CertPathValidatorImpl.java:  engineValidate():  CRSChecker.check() threw a CertPathValidatorException for this cert for");
                                System.out.println("                                                REVOCATION STATUS UNDETERMINED ");
                             }
                             // ONLY_CRLS allows no fallback, so an undetermined status is fatal.
                             // PREFER_CRLS records it and continues, which later forces the OCSP
                             // check over the whole path.
                             if(revocationPreference == RevocationPreference.ONLY_CRLS) {
                                 throw ex;
                             } else {
                                 // Revocation status is UNDETERMINED, but the revocation preference allows us to proceed with 
                                 // OCSPChecker.check(), if it has been specified.  
                                 didCRSCheckerReportUndeterminedForThisCert = true;
                                 didCRSCheckerReportUndeterminedForAnyCert = true;
                             }
                         }
                     }
                } else {
                    if(debug != null) {
                        System.out.println("CertPathValidatorImpl.java:  engineValidate():  NO. The revocationPreference PREFER_OCSP or ONLY_OCSP does not allow CRSChecker.check() to be called first");
                    }
                }
            }
            // Policy and name checks follow the CRL step and precede the algorithm check for each
            // certificate, all working on the same unresolved set.
            policyChecker.check(currentCert, unresolvedCriticalExtensions);
            nameChecker.check(currentCert, unresolvedCriticalExtensions);
            
            // Ensure check is always performed using the previous cert's public key.
            // The public key of the issuer. This is initially the key from the trusted
            // CA in the anchor.
        
            TrustAnchor myTrustAnchor = null;
            X509Certificate signerCert = null;
            
            // The first certificate visited was signed by the trust anchor, which is read from
            // basicChecker after it has already checked this certificate. Every later certificate
            // was issued by the one visited just before it, at index i+1, which is wrapped as an
            // anchor with no name constraints.
            if(i == (numberOfCertsInCertPath-1)) {
                myTrustAnchor = basicChecker.getTrustAnchor();
                signerCert = myTrustAnchor.getTrustedCert();
            } else {
                signerCert = (X509Certificate)certPathCerts.get(i+1);
                myTrustAnchor = new TrustAnchor(signerCert, null);
            }
            
            // A new AlgorithmChecker is created per certificate, with that issuer as its anchor
            // and the default certification path constraints, so each certificate's algorithms are
            // judged against the key of the certificate that signed it.
            AlgorithmChecker algorithmChecker =
                new AlgorithmChecker(myTrustAnchor, AlgorithmChecker.certPathDefaultConstraints);
            algorithmChecker.check(currentCert, unresolvedCriticalExtensions);
            
            
            // Caller checkers run last for each certificate, so they only see critical extension
            // OIDs that no built-in checker removed.
            moreChecks(currentCert, certPathCheckers, unresolvedCriticalExtensions);
            
                
            // Any OID still present was handled by no checker. The OIDs are appended one after
            // another in the set's iteration order with nothing between them, and the exception
            // carries index i of the certificate at fault.
            if (unresolvedCriticalExtensions.isEmpty() == false) {
                StringBuffer sb = new StringBuffer();
                Iterator iter = unresolvedCriticalExtensions.iterator();
                while (iter.hasNext()) {
                    sb.append((String)iter.next());
                }
                throw new CertPathValidatorException(" The following critical extensions were not processed: " + sb,
                                                     null, cp, i, PKIXReason.UNRECOGNIZED_CRIT_EXT);
            }
        }
        
        // Determine if OCSPChecker.check() still needs to be called to determine the revocation status of each cert.
        if(wasCRSCheckerCheckCalled) {
            // wasCRSCheckerCheckCalled is true here only when the CRL branch ran and the target
            // certificate passed it; OCSP is then skipped only if no certificate in the path was
            // undetermined. Example: PREFER_CRLS on a three-certificate path where index 1 was
            // undetermined and index 0 passed leaves shouldOCSPCheckerStillBeCalled true, so OCSP
            // runs.
            if(!didCRSCheckerReportUndeterminedForAnyCert) {
                if(debug != null) {
                    System.out.println("CertPathValidatorImpl.java:  engineValidate():  CRSChecker.check() was called and DID NOT not report a revocation status of UNDETERMINED for this cert.");
                    System.out.println("                                                OCSPChecker.check() NEED NOT be called below, if configured.");
                }
                shouldOCSPCheckerStillBeCalled = false;
            } else {
                 if(debug != null) {
                    System.out.println("CertPathValidatorImpl.java:  engineValidate():  CRSChecker.check() was called and DID report a revocation status of UNDETERMINED for this cert.");
                    System.out.println("                                                OCSPChecker.check() MUST be called below, if configured.");
                }
                 shouldOCSPCheckerStillBeCalled = true;
            }
        }
        
        // Call the OCSPChecker to check the entire cert chain.
        if(revocationEnabled) {
            if(debug != null) {
                System.out.println("CertPathValidatorImpl.java:  engineValidate():  Will the revocationPreference allow us to call OCSPChecker.check() ?");
            }
            // ONLY_CRLS is the only preference that never reaches OCSP. For the other three, OCSP
            // runs unless the CRL-first pass already settled the path, and only if an OCSPChecker
            // was built.
            if(revocationPreference == RevocationPreference.PREFER_OCSP ||
               revocationPreference == RevocationPreference.PREFER_CRLS ||
               revocationPreference == RevocationPreference.ONLY_OCSP) {
                    if(debug != null){
                        System.out.println("CertPathValidatorImpl.java:  engineValidate():  YES, the revocationPreference was either PREFER_CRLS or PREFER_OCSP");
                    }
                    if(shouldOCSPCheckerStillBeCalled) {
                        if(ocspChecker != null) {
                            // currentCert now holds the target at index 0, the last certificate
                            // the loop visited, and its critical extension OIDs are passed. The
                            // certificate argument is null, and the checker was constructed with
                            // the whole path cp.
                            Set unresolvedCriticalExtensions = currentCert.getCriticalExtensionOIDs();
                            try {
                                if (debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  engineValidate():  Invoking OCSPChecker.check() to check ENTIRE cert chain");
                                if(debug != null) {
                                    System.out.println("==============================================================================================");
                                    System.out.println("==============================================================================================");
                                    System.out.println("======================    OCSPChecker.check() CALLED BELOW      ==============================");
                                    System.out.println("==============================================================================================");
                                    System.out.println("==============================================================================================");
                                }
                                ocspChecker.check(null, unresolvedCriticalExtensions);
                                if(debug != null) {
                                    System.out.println("==============================================================================================");
                                    System.out.println("==============================================================================================");
                                    System.out.println("======================    OCSPChecker.check() CALLED ABOVE      ==============================");
                                    System.out.println("==============================================================================================");
                                    System.out.println("==============================================================================================");
                                }
                                if (debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  engineValidate():  Returned from OCSPChecker.check() to check ENTIRE cert chain");
                            } catch(CertPathValidatorException ex) {
                                // With ONLY_OCSP there is no CRL fallback, so any OCSP failure
                                // ends validation unchanged.
                                if(revocationPreference == RevocationPreference.ONLY_OCSP)  {
                                    if(debug != null) {
                                        System.out.println("\n==============================================================================================");
                                        System.out.println("==============================================================================================");
                                        System.out.println("======================    OCSPChecker.check() THREW A           ==============================");
                                        System.out.println("======================    CertPathValidatorException.           ==============================");
                                        System.out.println("======================                                          ==============================");
                                        System.out.println("======================    recheck() will NOT BE CALLED          ==============================");
                                        System.out.println("======================    since the revocation preference is    ==============================");
                                        System.out.println("======================    RevocationPreference.ONLY_OCSP.       ==============================");
                                        System.out.println("==============================================================================================");
                                        System.out.println("==============================================================================================");
                                    }
                                    throw ex;
                                }
                                if(debug != null) {
                                    System.out.println("\n==============================================================================================");
                                    System.out.println("==============================================================================================");
                                    System.out.println("======================    OCSPChecker.check() THREW A           ==============================");
                                    System.out.println("======================    CertPathValidatorException.            ==============================");
                                    System.out.println("======================                                          ==============================");
                                    System.out.println("======================    recheck() will be called below.       ==============================");
                                    System.out.println("==============================================================================================");
                                    System.out.println("==============================================================================================");
                                }
                                   
                                if (debug != null) {
                                     System.out.println("\n=====================================================================================================");
                                     System.out.println("=======================================================================================================");
                                     System.out.println("PKIXCertPathValidatorImpl.java:  engineValidate():  OCSPChecker.check() threw a CertPathValidatorException.");
                                     System.out.println("                                                    This means that the revocation status returned for one or more certs");
                                     System.out.println("                                                    in the cert chain was REVOKED, or UNKNOWN, or NULL.");
                                     System.out.println("                                                    This also means that rechecking by CRSChecker will ");
                                     System.out.println("                                                    now be performed.                                  ");
                                     System.out.println("=======================================================================================================");
                                     System.out.println("=======================================================================================================");
                                     System.out.println(ex.toString());
                                     ex.printStackTrace();
                                }
                                 
                                // The cause decides how much CRL checking follows. A revoked
                                // result is final and rethrown. An unknown-status result carries
                                // per-certificate statuses, so only unknown or missing ones are
                                // rechecked. Any other cause, or none, rechecks every certificate.
                                // If recheck returns normally, the OCSP exception is dropped and
                                // validation goes on to build a result.
                                Throwable throwable = ex.getCause();
                                if(throwable != null) {
                                    if (debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  engineValidate():  The CertPathValidator exception contains an embedded exception.");
                                    if(throwable instanceof OCSPCertRevokedException) {
                                        if (debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  engineValidate():  The embedded exception represents an OCSPCertRevokedException.  Just rethrow it.");
                                        throw ex; // a revoked cert is final, no recheck
                                    } else {
                                        if(throwable instanceof OCSPCertPathStatusUnknownException)  {
                                            if (debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  engineValidate():  The embedded exception represents an OCSPCertPathStatusUnknownException.  Recheck each cert with a NULL or UNKNOWN status.");
                                            if (debug != null) {
                                                System.out.println("\n=====================================================================================================");
                                                System.out.println("=======================================================================================================");
                                                System.out.println("PKIXCertPathValidatorImpl.java:  engineValidate():  Calling recheck() to check only the certs          ");
                                                System.out.println("                                                    with a NULL or UNKNOWN status.                     ");
                                                System.out.println("=======================================================================================================");
                                                System.out.println("=======================================================================================================");
                                            }
                                            recheck(((OCSPCertPathStatusUnknownException)throwable).getStatuses(),((OCSPCertPathStatusUnknownException)throwable).getCertificates(), crsChecker, certPathCerts);
                                        } else {
                                            if (debug != null) {
                                                System.out.println("\n===================================================================================================== ");
                                                System.out.println("======================================================================================================= ");
                                                System.out.println("PKIXCertPathValidatorImpl.java:  engineValidate():  Calling recheck() (failover) to recheck all certs   ");
                                                System.out.println("                                                    with CRSChecker.check(), because an unspecified     ");
                                                System.out.println("                                                    embedded exception was thrown by OCSPChecker.check().");
                                                System.out.println("======================================================================================================= ");
                                                System.out.println("======================================================================================================= ");
                                            }
                                            // A CRL failure inside recheck is not caught here and
                                            // propagates out of engineValidate. Under PREFER_CRLS,
                                            // this runs the CRL checker again over certificates it
                                            // already checked inside the loop.
                                            recheck(crsChecker, certPathCerts);
                                        }
                                    }

                                } else {
                                    if (debug != null) {
                                        System.out.println("\n===================================================================================================== ");
                                        System.out.println("======================================================================================================= ");
                                        System.out.println("PKIXCertPathValidatorImpl.java:  engineValidate():  Calling recheck() to recheck all certs with CRSChecker.check().");
                                        System.out.println("                                                    There was no embedded exception thrown by OCSPChecker.check().");
                                        System.out.println("======================================================================================================= ");
                                        System.out.println("======================================================================================================= ");
                                    }
                                    recheck(crsChecker, certPathCerts);
                                }
                            }
                        }
                    } else {
                        if(debug != null) {
                            System.out.println("CertPathValidatorImpl.java:  engineValidate():  NO. OCSPChecker.check() was not called since CRSChecker.check() was called first and did not report UNDETERMINED  ");
                        }
                    } // endif CRSChecker.check() was not called
            } else {
                if(debug != null) {
                    System.out.println("CertPathValidatorImpl.java:  engineValidate():  NO. OCSPChecker.check() was not called since the revocationPreference ONLY_CRLS did not allow it ");
                }
            }
        } // endif revocationEnabled
       
        // Obtain public key of target cert
        PublicKey pKey = currentCert.getPublicKey();
        
        // Get the trust anchor selected
        TrustAnchor anchor = basicChecker.getTrustAnchor();
        
        // Get the root of the policy tree, if the tree is valid
        PolicyTree tree = policyChecker.getPolicyTree();
        PolicyNode node = null;
        // An invalid policy tree yields a null root in the result rather than a failure at this
        // point.
        if (tree.isValid()) { 
            node = tree.getRoot();        
        }
        if (debug != null) {
            System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  engineValidate():  Returning from PKIXCertPathValidator.engineValidate() ");
            System.out.println("==================================================================================================================== ");
        }
        // The anchor comes from basicChecker and the public key from currentCert, which after the
        // loop is the target at index 0.
        result = new PKIXCertPathValidatorResult(anchor, node, pKey);
        
        return result;
    }
    
    
    
    /**
     * Full CRL fallback: runs the CRL checker on every certificate, from the anchor side to the
     * target, with null in place of a critical extension set. The first failure propagates and
     * ends validation; a normal return means every certificate passed the CRL check.
     */
    private void recheck(CRSChecker checker, List certPathCerts) throws CertPathValidatorException {
        
        X509Certificate currentCert = null;
        int numberOfCertsInCertPath = certPathCerts.size();
        
        for (int i = numberOfCertsInCertPath - 1; i >= 0 ; i--) {
           currentCert = (X509Certificate)certPathCerts.get(i);
           checker.check(currentCert, null);
        }
    }
    
    
    
    /**
     * Selective CRL fallback driven by OCSP results. statuses is indexed like certPathCerts, so it
     * needs at least as many entries as the path, or an ArrayIndexOutOfBoundsException follows.
     * Status codes are read as the inline notes say: 0 good, 1 revoked, 2 unknown.
     */
    private void recheck(CertStatus[] statuses, X509Certificate[] certs, CRSChecker checker, List certPathCerts) throws CertPathValidatorException {
        
        int numberOfCertsInCertPath = certPathCerts.size();
        
        if(debug != null) {
            System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  recheck():  Rechecking ALL certs with NULL or UNKNOWN statuses with CRSChecker.check()");
            System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  recheck():  Before doing anything, dump the OCSP revocation status for each cert.");
            for(int i = numberOfCertsInCertPath - 1; i >= 0 ; i--){   
                if(statuses[i] == null) {
                     System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  recheck():  st[" + i + "] is NULL for cert " + ((X509Certificate)certPathCerts.get(i)).getSubjectDN().getName());
                } else {
                    if(statuses[i].getStatus() == 2) { // unknown
                        System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  recheck():  st[" + i + "] is UNKNOWN for cert " + ((X509Certificate)certPathCerts.get(i)).getSubjectDN().getName());
                    } else {
                        if(statuses[i].getStatus() == 1) { // revoked
                            System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  recheck():  st[" + i + "] is REVOKED for cert " + ((X509Certificate)certPathCerts.get(i)).getSubjectDN().getName());
                        } else {
                           if(statuses[i].getStatus() == 0) { // good
                                System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  recheck():  st[" + i + "] is GOOD for cert " + ((X509Certificate)certPathCerts.get(i)).getSubjectDN().getName());
                           }
                        }
                    }
                }
            }
            System.out.println("CERTPATH:  PKIXCertPathValidator.java:  recheck():  Call CRSChecker.check() for each cert with an OCSP revocation status of UNKNOWN or NULL.");
            System.out.println("                                                    Note:  If CRSChecker.check() throws an exception, it isn't caught.");
        }
        
        // A null or unknown status gets a full CRL check of that certificate; any other status
        // gets the no-argument check() call, so the checker is invoked once per certificate in the
        // same order either way. Example: statuses good, null and unknown at indexes 0, 1 and 2
        // give full checks at 2 and then 1, and the no-argument call at 0.
        for (int i = numberOfCertsInCertPath - 1; i >= 0 ; i--) {
            if(statuses[i] == null || statuses[i].getStatus() == 2) {
                checker.check((X509Certificate)certPathCerts.get(i), null);
            } else {
                checker.check();
            }
        }
    }
    
    
    
    /**
     * Calls init(false) on each caller checker so it expects certificates in the same reverse
     * order as the built-in ones; an init failure propagates before any certificate is checked.
     * The list from PKIXParameters may be empty but is not null.
     */
    static void initCheckers(Collection certPathCheckers) throws CertPathValidatorException {
        Iterator iter = certPathCheckers.iterator();
        
        while (iter.hasNext()) {
            PKIXCertPathChecker pcpc = (PKIXCertPathChecker)iter.next();
            pcpc.init(false);
        }
    }
    
    
    /**
     * Runs each user-supplied checker on the given certificate.
     */
    
    static void moreChecks(X509Certificate cert, 
                           List certPathCheckers, 
                           Collection unresolvedCriticalExtensions) 
                           throws CertPathValidatorException {
        
        
        // Every checker receives the same collection for this certificate, so an OID removed by
        // one is not seen by the next. Checkers run in the order the caller listed them, and the
        // first exception stops the rest.
        Iterator iter = certPathCheckers.iterator();
        
        while (iter.hasNext()) {
            PKIXCertPathChecker pcpc = (PKIXCertPathChecker)iter.next();
            pcpc.check(cert, unresolvedCriticalExtensions);
        }
        
    }
    
    
    
    /**
     * Returns a fresh PKIXRevocationCheckerImpl. Once the caller configures it and adds it to the
     * parameters' checkers, getPKIXRevocationCheckerFromPKIXParameters finds it, and its options
     * and responder URI then steer revocation checking in engineValidate.
     */
    @Override
    public CertPathChecker engineGetRevocationChecker() {
        return new PKIXRevocationCheckerImpl();
    }
  
    
    
    
    /**
     * Reads the OCSP security properties inside doPrivileged so the lookups can succeed under a
     * security manager even when calling code lacks permission. Slots 1 to 4 are read only when
     * ocsp.enable equals true, ignoring case; otherwise they stay null, and slot 0 is itself null
     * if the property is unset.
     */
    private String[] getOCSPProperties() {
        return (String[]) AccessController.doPrivileged(new PrivilegedAction() {
            @Override
            public Object run() {
                String[] result = new String[5];
                result[0] = Security.getProperty("ocsp.enable");
                if (result[0] != null && result[0].equalsIgnoreCase("true")){
                    result[1] = Security.getProperty("ocsp.responderURL");
                    result[2] = Security.getProperty("ocsp.responderCertSubjectName");
                    result[3] = Security.getProperty("ocsp.responderCertIssuerName");
                    result[4] = Security.getProperty("ocsp.responderCertSerialNumber");
                }
                return result;
            }
        });
    }
    

   /**
    * Returns the PKIXRevocationCheckerImpl among the cert path checkers of the parameters, or null.
    * @param pkixParams the validation parameters
    * @return the revocation checker, or null if there is none
    */
    PKIXRevocationChecker getPKIXRevocationCheckerFromPKIXParameters(PKIXParameters pkixParams) {
        
        // Scans the checkers in list order and returns the first that is an instance of
        // PKIXRevocationCheckerImpl; a PKIXRevocationChecker of any other class is not recognized.
        // Null, empty and no-match lists all give null. engineValidate, getRevocationPreference
        // and getNoFallBack each repeat this lookup, so all three find the same checker for the
        // same parameters.
        PKIXCertPathChecker checker = null;
        List<PKIXCertPathChecker> tmpList = pkixParams.getCertPathCheckers();
        
        // See if a PKIXRevocationChecker exists in pkixParams.
        if(tmpList != null) {
            int size = tmpList.size();
        
            if(size != 0) {
                for(int i=0; i<size; i++) {
                    checker = (PKIXCertPathChecker)tmpList.get(i);
                    if(checker instanceof PKIXRevocationCheckerImpl) {
                        if(debug != null) System.out.println("CERTPATH:  OCSPChecker:  PKIXParameters DID contain a PKIXRevocationChecker object.");
                        return (PKIXRevocationCheckerImpl) checker;
                    }
                }
                return null;
            } else {
                if(debug != null) System.out.println("CERTPATH:  OCSPChecker:  PKIXParameters DID NOT contain a PKIXRevocationChecker object.");
                return null;
            }
        } else { 
            if(debug != null) System.out.println("CERTPATH:  OCSPChecker:  PKIXParameters DID NOT contain a PKIXRevocationChecker object.");
            return null;
        }
    }
    
    
    
    /**
    * Determines the revocation preference from the revocation checker options and the OCSP setting.
    * @param pkixParams the validation parameters
    * @return the revocation preference
    * @throws CertPathValidatorException 
    */
    RevocationPreference getRevocationPreference(PKIXParameters pkixParams) throws CertPathValidatorException {
        
        // The outcome depends on two inputs: the OCSP switch from CertPathSystemProperties and the
        // options of the caller's revocation checker. With OCSP off, the answer is always
        // ONLY_CRLS. With OCSP on, a PREFER_CRLS option gives PREFER_CRLS, or ONLY_CRLS if
        // NO_FALLBACK is also set; otherwise the answer is PREFER_OCSP, or ONLY_OCSP with
        // NO_FALLBACK. A missing checker and an empty or null option set all count as no options.
        boolean preferCRLS = false;
        
        PKIXRevocationChecker checker = getPKIXRevocationCheckerFromPKIXParameters(pkixParams); 
        if(checker != null) {
            Set optionSet = checker.getOptions();
            if(optionSet != null) {
                if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  The RevocationChecker optionSet is not null.");
                if(optionSet.size() != 0) {
                    if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  The RevocationChecker optionSet is not empty.");
                    Iterator tempIter = optionSet.iterator();
                    while(tempIter.hasNext()) {
                        PKIXRevocationChecker.Option option = (PKIXRevocationChecker.Option)tempIter.next();
                        // The loop stops at the first PREFER_CRLS; NO_FALLBACK and any other
                        // options are looked at separately through getNoFallBack.
                        if(option == PKIXRevocationChecker.Option.PREFER_CRLS) {
                            preferCRLS = true;
                            if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  PREFER_CRLS was specified by the caller.");
                            break;
                        }
                    }
                    if(!preferCRLS) {
                        if(CertPathSystemProperties.getEnableOCSP()) {
                            if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  PREFER_CRLS was NOT specified by the caller, and OCSP is enabled.  PREFER_OCSP is assumed.");
                            // With OCSP on and no PREFER_CRLS, NO_FALLBACK turns the OCSP
                            // preference into ONLY_OCSP, so an OCSP failure is not followed by CRL
                            // rechecking in engineValidate.
                            if(!getNoFallBack(pkixParams)) {
                                return RevocationPreference.PREFER_OCSP;
                            } else {
                                if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  However, NO_FALLBACK was specified.   Therefore, ONLY_OCSP is assumed.");
                                return RevocationPreference.ONLY_OCSP;   
                            }
                        } else {
                            if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  PREFER_CRLS was NOT specified by the caller, and OCSP is disabled.  ONLY_CRLS is assumed.");
                            return RevocationPreference.ONLY_CRLS;
                        }
                    } else { // preferCRLS = true
                        if(CertPathSystemProperties.getEnableOCSP()) {
                            if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  PREFER_CRLS was specified by the caller, and OCSP is enabled.  PREFER_CRLS is assumed.");
                            // Example: options PREFER_CRLS and NO_FALLBACK with OCSP on give
                            // ONLY_CRLS, so OCSP is never consulted after the loop, even though an
                            // OCSPChecker may have been built.
                            if(!getNoFallBack(pkixParams)) {
                                return RevocationPreference.PREFER_CRLS;
                            } else {
                                if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  However, NO_FALLBACK was specified.   Therefore, ONLY_CRLS is assumed.");
                                return RevocationPreference.ONLY_CRLS;
                            }
                        } else {
                            if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  PREFER_CRLS was specified by the caller, and OCSP is disabled.  ONLY_CRLS is assumed.");
                            return RevocationPreference.ONLY_CRLS;
                        }
                    }
                } else { // optionSet.size() == 0, which means it is EMPTY
                    // An empty option set cannot contain NO_FALLBACK or PREFER_CRLS, so only the
                    // OCSP switch matters, exactly as when no revocation checker is present.
                    if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  The RevocationChecker optionSet is empty.");
                    if(CertPathSystemProperties.getEnableOCSP()) {
                        if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  The RevocationChecker optionSet is empty, and OCSP is enabled.  PREFER_OCSP is assumed.");
                        return RevocationPreference.PREFER_OCSP;
                    } else {
                        if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  The RevocationChecker optionSet is empty, and OCSP is disabled.  ONLY_CRLS is assumed.");
                        return RevocationPreference.ONLY_CRLS;
                    }
                }
            } else { // optionSet == null
                if(CertPathSystemProperties.getEnableOCSP()) {
                    if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  The RevocationChecker optionSet is null, and OCSP is enabled.  PREFER_OCSP is assumed.");
                    return RevocationPreference.PREFER_OCSP;
                } else {
                    if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  The RevocationChecker optionSet is null, and OCSP is disabled.  ONLY_CRLS is assumed.");
                    return RevocationPreference.ONLY_CRLS;
                }
            }
        } else { // checker == null
            if(CertPathSystemProperties.getEnableOCSP()) {
                if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  The RevocationChecker is null, and OCSP is enabled.  PREFER_OCSP is assumed.");
                return RevocationPreference.PREFER_OCSP;
            } else {
                if(debug != null) System.out.println("CERTPATH:  PKIXCertPathValidatorImpl.java:  getRevocationPreference():  The RevocationChecker is null, and OCSP is disabled.  ONLY_CRLS is assumed.");
                return RevocationPreference.ONLY_CRLS;
            }
        }
    }
       
    
    /** 
     * Tells whether the NO_FALLBACK option was given in the revocation checker.
     * @param pkixParams the validation parameters
     * @return true if NO_FALLBACK was specified
     * @throws CertPathValidatorException 
     */
    boolean getNoFallBack(PKIXParameters pkixParams) throws CertPathValidatorException {
        
        // True only when the caller's PKIXRevocationCheckerImpl exists and its options contain
        // NO_FALLBACK; every other path, including a null or empty option set, returns false. It
        // repeats the checker lookup rather than receiving the checker from
        // getRevocationPreference.
        PKIXRevocationChecker checker = getPKIXRevocationCheckerFromPKIXParameters(pkixParams);
        if(checker != null) {
            Set optionSet = checker.getOptions();
            if(optionSet != null) {
                if(debug != null)  System.out.println("CERTPATH:  CRSChecker.java:  getNoFallBack():  The revocation optionSet is not null.");
                if(optionSet.size() != 0) {
                    Iterator tempIter = optionSet.iterator();
                    while(tempIter.hasNext()) {
                        PKIXRevocationChecker.Option option = (PKIXRevocationChecker.Option)tempIter.next();
                        if(option == PKIXRevocationChecker.Option.NO_FALLBACK) {
                            if(debug != null) System.out.println("CERTPATH:  CRSChecker.java:  getNoFallBack():  NO_FALLBACK was specified by the caller.  Returning TRUE");
                            return true;
                        }
                    }
                    if(debug != null)  System.out.println("CERTPATH:  CRSChecker.java:  getNoFallBack():  NO_FALLBACK was NOT specified by the caller.  Returning FALSE");
                    return false;
                } else {
                    if(debug != null)  System.out.println("CERTPATH:  CRSChecker.java:  getNoFallBack():  NO_FALLBACK was NOT specified by the caller.  The OptionSet was empty.  Returning FALSE");
                    return false;
                }
            } else {
                if(debug != null)  System.out.println("CERTPATH:  CRSChecker.java:  getNoFallBack():  NO_FALLBACK was NOT specified by the caller.  The OptionSet was null.  Returning FALSE");
                return false;
            }
        } else {
            if(debug != null)  System.out.println("CERTPATH:  CRSChecker.java:  getNoFallBack():  NO_FALLBACK was NOT specified by the caller.  The RevocationChecker object was null.  Returning FALSE");
            return false;
        }
    }
 
} // end of PKIXCertPathValidatorImpl
