/*
 * Holds the details of one X.509 certificate. They come either from a summary string with separate
 * validity dates, or from encoded certificate bytes parsed through the standard
 * CertificateFactory. The byte path runs through updateDetailsFromByte and then
 * updateDetailsFromStream. That method fills the dates, names, serial, key and signature data,
 * SHA-256 fingerprint and subject alternative names, then reads the key identifiers in a second
 * step. Parse errors are logged rather than thrown, so any field can stay null or zero. Equality
 * and hashing use only the validity dates and the summary string.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.security.x509.AuthorityKeyIdentifierExtension;
import com.ibm.security.x509.KeyIdentifier;
import com.ibm.security.x509.SubjectKeyIdentifierExtension;
import com.ibm.security.x509.X509CertImpl;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NIEGCertDetails  implements Serializable
{
    private static final Logger logger = NILoggerFactory.getLogger(NIEGCertDetails.class);
    private static final long serialVersionUID = 1L;
    /**
     * The validity dates are package-visible. The string constructor sets them, and
     * updateDetailsFromStream overwrites them only when updateBasicInfo is true.
     */
    Calendar   certNotValidBefore;
    Calendar   certNotValidAfter;
    /**
     * Only the string constructor sets this. An instance built from bytes keeps it null, so two
     * such instances compare equal whenever their validity dates match.
     */
    private String     certInfo;
    private String     certCN;
    private String     certIssuer;
    private String     certSubject;
    private String     serialNumber;
    private int        versionNumber;
    private String     sha256Fingerprint;
    private String     publicKeyAlg;
    private String     signatureAlg;
    private String     subjectKeyIdentifier;
    private String     authorityKeyIdentifier;
    /**
     * Set only for RSA keys and otherwise left at 0. BigInteger.intValue keeps the low 32 bits, so
     * the common exponent 65537 is stored as is.
     */
    private int        keyExponent;
    
    private String                     subjectAlternativeNamesStr;  // SAN as a String
    private Collection<List<?>> subjectAlternativeNames;    // SAN as a collection of objects. 

    /**
     * Indexed by the numeric name type that X509Certificate.getSubjectAlternativeNames reports,
     * from 0 to 8. For example, type 2 selects "dNSName=", which the SAN string shows uppercased
     * as "DNSNAME=".
     */
    static final private String []     TYPE_NAMES = { "otherName=", "rfc822Name=", "dNSName=", "x400Address=", "directoryName=", "ediPartyName=", "uniformResourceIdentifier=", "IPAddress=", "registeredID=" };
    /**
     * Expects "CN:<cn>;Issuer:<issuer>;Subject:<rest>". CN and Issuer may not contain ';', and
     * Subject takes everything after its label. For example,
     * "CN:host;Issuer:ca;Subject:CN=host,O=x" yields "host", "ca" and "CN=host,O=x".
     */
    static final private Pattern CERT_INFO_PATTERN = Pattern.compile("CN:([^;]*);Issuer:([^;]*);Subject:(.*)");

    public NIEGCertDetails(String _certInfo, Calendar _validFrom, Calendar _validTo)
    {
        this.certInfo = _certInfo;
        this.certNotValidBefore = _validFrom;
        this.certNotValidAfter = _validTo;

        // The raw string is stored before parsing, so certInfo is kept even when it does not match
        // the pattern.
        setInfo(_certInfo);
    }

    /**
     * Passes true so that the dates, subject and issuer come from the certificate itself. certCN
     * and certInfo stay null on this path.
     */
    public NIEGCertDetails (byte [] binary) {
        updateDetailsFromByte (binary, true);
    }

    public Calendar getCertNotValidBefore()
    {
        return certNotValidBefore;
    }
    public Calendar getCertNotValidAfter()
    {
        return certNotValidAfter;
    }
    public String getCertInfo()
    {
        return certInfo;
    }
    public String getCN()
    {
        return certCN;
    }
    public String getIssuer()
    {
        return certIssuer;
    }
    public String getSubject()
    {
        return certSubject;
    }

    private void setInfo(String certificateInfo)
    {
        // A null, blank or non-matching string leaves CN, Issuer and Subject unset. find() lets
        // the match start anywhere in the string, not only at its beginning.
        if(certificateInfo != null && certificateInfo.trim().length() != 0)
        {
            Matcher matcher = CERT_INFO_PATTERN.matcher(certificateInfo);
            if (matcher.find())
            {
                //CN
                certCN = matcher.group(1);
                //Issuer
                certIssuer = matcher.group(2);
                //Subject
                certSubject = matcher.group(3);
             }
        }
    }

    @Override
    public String toString ()
    {
        StringBuffer buffer = new StringBuffer ("NIEGCertDetails [");
        // A date may be null, for example after a failed parse of bytes, so it is printed as
        // "null" instead of calling getTime().
        buffer.append ("Valid From = " + (this.certNotValidBefore == null ? "null":this.certNotValidBefore.getTime().toString()) +  ", ");
        buffer.append ("Valid To = " + (this.certNotValidAfter == null ? "null":this.certNotValidAfter.getTime().toString()) +  ", ");
        buffer.append ("CertInfo = " + this.certInfo + ", ");
        buffer.append ("CN = " + this.certCN + ", ");
        buffer.append ("Issuer = " + this.certIssuer + ", ");
        buffer.append ("Subject = " + this.certSubject + ", ");
        buffer.append ("SerialNumber = " + this.serialNumber + ", ");
        buffer.append ("VersionNumber = " + this.versionNumber + ", ");
        buffer.append ("PublicKeyAlg = " + this.publicKeyAlg + ", ");
        buffer.append ("SignatureAlg = " + this.signatureAlg + ", ");
        buffer.append ("Fingerprint = " + this.sha256Fingerprint + ", ");
        buffer.append ("AuthorityKeyIdentifier = " + this.authorityKeyIdentifier + ", ");
        buffer.append ("SubjectKeyIdentifier = " + this.subjectKeyIdentifier + ", ");
        buffer.append ("SubjectAlternativeNames = " + this.subjectAlternativeNamesStr + "} ] ");
        return buffer.toString();
    }

    @Override
    public boolean equals(Object x)
    {
        // The parsed fields, such as serial, fingerprint and key identifiers, are ignored. Only
        // the two validity dates and certInfo decide equality.
        if (!(x instanceof NIEGCertDetails))
            return false;

        NIEGCertDetails certDetails = (NIEGCertDetails)x;

        if ( objectNotEqual (certNotValidBefore, certDetails.getCertNotValidBefore()) || 
             objectNotEqual (certNotValidAfter, certDetails.getCertNotValidAfter()) ||
             objectNotEqual (certInfo, certDetails.getCertInfo()) )
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same three fields that equals compares, so equal objects give equal hash
        // codes.
        return Objects.hash(certNotValidBefore, certNotValidAfter, certInfo);
    }

    /**
     * A null-safe "not equal". Two nulls count as equal, and one null against a non-null counts as
     * different.
     */
    private boolean objectNotEqual (Object o1, Object o2)
    {
        if (o1 != null)
        {
            return !o1.equals(o2);
        }

        if (o2 != null)
        {
            return true;
        }
        
        return false;
    }


    public String getSerialNumber ()
    {
        return this.serialNumber;
    }

    public int getVersionNumber ()
    {
        return this.versionNumber;
    }

    public String getFingerprint ()
    {
        return this.sha256Fingerprint;
    }

    public String getPublicKeyAlg ()
    {
        return this.publicKeyAlg;
    }

    public String getSignatureAlg ()
    {
        return this.signatureAlg;
    }

    public String getSubjectKeyIdentifier( )
    {
        return this.subjectKeyIdentifier;
    }


    public String getAuthorityKeyIdentifier ()
    {
        return this.authorityKeyIdentifier;
    }

    public int getKeyExponent ()
    {
        return this.keyExponent;
    }

    public Collection<List<?>> getSubjectAlternativeNames()
    {
        return this.subjectAlternativeNames;
    }

    public String getSubjectAlternativeNamesStr()
    {
        return this.subjectAlternativeNamesStr;
    }

    /**
     * A null array is ignored. Any exception from parsing is logged and swallowed, so the caller
     * cannot tell success from failure except by checking the fields.
     */
    public void updateDetailsFromByte (byte [] certificate, boolean updateBasicInfo)
    {
        if (certificate != null)
        {
            ByteArrayInputStream is = null;
            try {
                is = new ByteArrayInputStream (certificate);
                updateDetailsFromStream (is, updateBasicInfo);

            } catch (Exception error) {
                logger.throwable (error);
            } finally {
                if (is != null) {
                    try {
                        is.close ();
                    } catch (IOException e1) {
                        logger.throwable (e1);
                    }
                }
            }
        }
    }



    /**
     * With updateBasicInfo false, the validity dates, subject and issuer already held (for example
     * from the string constructor) are kept. Only the remaining fields are refreshed from the
     * certificate.
     */
    public void updateDetailsFromStream (InputStream certInStream, boolean updateBasicInfo)
    {
        // Get the X509 certificate factory instance
        CertificateFactory cf = null;
        X509Certificate cert = null;

        try
        {
            cf = CertificateFactory.getInstance("X.509");

            // Generate the X509 certificate
            cert = (X509Certificate)cf.generateCertificate (certInStream);
            
            if (updateBasicInfo)
            {
                // Get Issue From and To information
                this.certNotValidBefore = Calendar.getInstance();
                this.certNotValidBefore.setTime(cert.getNotBefore());

                this.certNotValidAfter = Calendar.getInstance();
                this.certNotValidAfter.setTime(cert.getNotAfter());

                // Get the subject
                Principal principal = cert.getSubjectDN();

                if (principal != null)
                {
                    this.certSubject = principal.getName();
                }
                
                // Get the Issuer DN
                principal = cert.getIssuerDN();

                if (principal != null)
                {
                    this.certIssuer = principal.getName();
                }
            }

            // Get the serial number
            BigInteger num = cert.getSerialNumber();

            // The serial number is written as the two's-complement bytes of the BigInteger in
            // colon-separated hex. For example, serial 255 gives the bytes {0x00, 0xff} and so
            // "00:ff".
            if (num != null && num.toByteArray() != null)
            {
                this.serialNumber = toHexString(num.toByteArray());
            }
            
            this.versionNumber = cert.getVersion(); 

            PublicKey publicKey = cert.getPublicKey();

            if (publicKey != null)
            {
                this.publicKeyAlg = publicKey.getAlgorithm();

                if (publicKey instanceof RSAPublicKey)
                {
                    num = ((RSAPublicKey)publicKey).getPublicExponent();

                    if (num != null)
                    {
                        this.keyExponent = num.intValue();
                    }
                }
            }
           
            this.signatureAlg = cert.getSigAlgName();

            // The fingerprint is computed before the SAN step. If it fails, the SAN values are not
            // collected, but the fields set above stay filled.
            this.sha256Fingerprint = getFingerPrint(cert, "SHA-256");

            // A CertificateParsingException thrown here is a CertificateException, so the first
            // catch below logs it.
            getSubjectAlternativeNames(cert); 
        }
        catch(CertificateException e)
        {
            logger.throwable(e);
        }
        catch(NoSuchAlgorithmException e)
        {
            logger.throwable(e);
        }

        //Just calling internal toImpl() converts to this format.
        X509CertImpl x509CertImpl = null;
        // This block runs even if the block above logged a failure. Any error here is caught as
        // Throwable and logged, which leaves the key identifiers unset.
        try {
            x509CertImpl = X509CertImpl.toImpl(cert);
            
            // Get Authority key Identifier information
            AuthorityKeyIdentifierExtension aKeyID = x509CertImpl.getAuthorityKeyIdentifierExtension();
            if (aKeyID != null)
            {
                // "key_id" is the attribute name under which the extension returns its
                // KeyIdentifier. The identifier bytes are then written as colon-separated hex.
                KeyIdentifier keyID = (KeyIdentifier)aKeyID.get("key_id");
                this.authorityKeyIdentifier = toHexString(keyID.getIdentifier());
            }
            SubjectKeyIdentifierExtension sKeyID = null;
            
            sKeyID = x509CertImpl.getSubjectKeyIdentifierExtension();
            if(sKeyID != null)
            {
                KeyIdentifier keyID = (KeyIdentifier)sKeyID.get("key_id");
                this.subjectKeyIdentifier = toHexString(keyID.getIdentifier());               
            }
        } catch (Throwable e) {
            logger.throwable(e);
        }
    }

    private void getSubjectAlternativeNames (X509Certificate cert) throws CertificateParsingException
    {       
        /*
         * Note: getSubjectAlternativeNames returns a Collection of Lists.
         * Each List contains an Integer type numeric identifier which indicates the data type of the alternative name
         * as well as the data itself. The data can be a String or a byte array.
         */

        subjectAlternativeNames = cert.getSubjectAlternativeNames();

        if ( subjectAlternativeNames != null )
        {
            StringBuffer sb = new StringBuffer();

            Iterator<List<?>> it = subjectAlternativeNames.iterator();
            while (it.hasNext())
            {
                List<?> list = (List<?>) it.next();
                // Entries with a null list, type or value are skipped. list.get(0) assumes each
                // list has at least two elements.
                if ( list != null && list.get(0) != null && list.get(1) != null ) 
                {
                    Integer type = (Integer) list.get(0);
                    int typeInt = type.intValue();                 
                    
                    // Any type number outside TYPE_NAMES (0 to 8) is dropped silently instead of
                    // causing an index error.
                    if(typeInt >= 0 && typeInt < TYPE_NAMES.length )
                    {
                        Object obj = list.get(1);
                        // Values returned as byte arrays are written in colon-hex form, and all
                        // other values use their toString.
                        String value = (obj instanceof byte[]) ? toHexString((byte[]) obj) : obj.toString();
                        
                        if(value != null && value.trim().length() > 0)
                        {
                            // The comma is added only before the second and later entries, so the
                            // string has no leading or trailing separator.
                            if(sb.length() > 0)
                            {
                                sb.append(",");
                            }
                                                        
                            sb.append(TYPE_NAMES[typeInt].toUpperCase());
                            sb.append(value.trim());
                        }
                    }         
                }
            }
            
            subjectAlternativeNamesStr = sb.toString();
        }
    }

    /**
     * The digest covers the full DER encoding of the certificate. With SHA-256 that is 32 bytes,
     * which gives 95 characters of hex with colons.
     */
    private String getFingerPrint (X509Certificate cert, String digestAlg) throws NoSuchAlgorithmException, CertificateEncodingException
    {
        MessageDigest md = MessageDigest.getInstance (digestAlg);
        byte[] der = cert.getEncoded();
        md.update(der);
        byte[] digest = md.digest();
        return toHexString(digest);
    }


    /**
     * Writes each byte as two lowercase hex digits, with a colon between bytes and none at the
     * end. For example, {0x0a, (byte)0xf3} gives "0a:f3", and an empty array gives "".
     */
    private String toHexString(byte[] bytes)
    {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        StringBuffer buf = new StringBuffer(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++)
        {
            // Masking with 0xf0 before the shift keeps the index between 0 and 15 for negative
            // bytes. For example, (byte)0xf3 & 0xf0 is 0xf0, which shifts to 15 and gives 'f'.
            buf.append(hexDigits[(bytes[i] & 0x00f0) >> 4]);
            buf.append(hexDigits[bytes[i] & 0x000f]);

            if (i != bytes.length - 1)
            {
                buf.append(":");
            }
        }

        return buf.toString();
    }
}
