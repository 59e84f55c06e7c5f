/*
 * Parses an X.509 certificate into serializable details for display, or holds a simpler record
 * built from a semicolon-separated info string and validity dates. The byte-array constructor goes
 * through updateDetailsFromByte into updateDetailsFromStream. That call fills the dates, subject,
 * issuer, a PEM copy, serial, version, key data, signature algorithm, SHA-256 fingerprint, subject
 * alternative names and key identifiers. The string constructor fills only CN, issuer and subject,
 * through setInfo. Parse failures are logged rather than thrown, so callers get an object holding
 * whatever fields were filled before the failure. Equality and hashing use only the validity dates
 * and the info string.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.misc.BASE64Encoder;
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
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Primitive;

public class NIEGCertDetails implements Serializable {

  // Logger for this class
  private static final Logger logger = NILoggerFactory.getLogger(NIEGCertDetails.class);
  private static final long serialVersionUID = 1L;

  /**
   * Package-visible, so same-package code can read them directly. Both stay null until set by the
   * string constructor or by a parse with updateBasicInfo true.
   */
  Calendar certNotValidBefore;
  Calendar certNotValidAfter;

  /**
   * certInfo is set only by the string constructor. certKey holds the certificate text, either the
   * raw input bytes or the PEM block rebuilt after parsing.
   */
  private String certInfo;
  private String certKey;
  private int keySize;
  private String certCN;
  private String certIssuer;
  private String certSubject;
  private String serialNumber;
  private int versionNumber;
  private String sha256Fingerprint;
  private String publicKeyAlg;
  private String signatureAlg;
  private String subjectKeyIdentifier;
  private String authorityKeyIdentifier;
  private int keyExponent;
  private String subjectAlternativeNamesStr;

  /**
   * Raw list from X509Certificate.getSubjectAlternativeNames. Each entry is a two-element list of
   * an Integer name type and a String or byte[] value; subjectAlternativeNamesStr is its flattened
   * form.
   */
  private Collection<List<?>> subjectAlternativeNames;

  public static final String BEGIN_CERT = "-----BEGIN CERTIFICATE-----";
  public static final String END_CERT = "-----END CERTIFICATE-----";
  /**
   * Indexed by the SAN name type number, 0 through 8, so the order must match those type codes;
   * for example, type 2 produces the prefix "dNSName=".
   */
  private static final String[] TYPE_NAMES =
      {
          "otherName=",
          "rfc822Name=",
          "dNSName=",
          "x400Address=",
          "directoryName=",
          "ediPartyName=",
          "uniformResourceIdentifier=",
          "IPAddress=",
          "registeredID=",
      };

  /**
   * Only CN and Issuer stop at the first semicolon, while Subject takes the rest. For
   * "CN:host1;Issuer:RootCA;Subject:O=Org;OU=Unit" the groups are "host1", "RootCA" and
   * "O=Org;OU=Unit".
   */
  private static final Pattern CERT_INFO_PATTERN =
      Pattern.compile("CN:([^;]*);Issuer:([^;]*);Subject:(.*)");

  /**
   * NIEGCertDetails constructor
   *
   * @param certInfo
   * @param certNotValidBefore
   * @param certNotValidAfter
   */
  public NIEGCertDetails(String certInfo, Calendar certNotValidBefore, Calendar certNotValidAfter) {
    this.certInfo = certInfo;
    this.certNotValidBefore = certNotValidBefore;
    this.certNotValidAfter = certNotValidAfter;

    // Only CN, issuer and subject are derived here; serial, fingerprint and the other certificate
    // fields stay unset for objects built this way.
    setInfo(certInfo);
  }

  /**
   * NIEGCertDetails constructor
   *
   * @param binary binary representation of the cert
   */
  public NIEGCertDetails(byte[] binary) {
    // Passes true so the dates, subject, issuer and PEM form come from the certificate; certInfo
    // and certCN remain null on this path.
    updateDetailsFromByte(binary, true);
  }

  /**
   * @return the certNotValidBefore
   */
  public Calendar getCertNotValidBefore() {
    return certNotValidBefore;
  }

  /**
   * @return the certNotValidAfter
   */
  public Calendar getCertNotValidAfter() {
    return certNotValidAfter;
  }

  /**
   * @return the certInfo
   */
  public String getCertInfo() {
    return certInfo;
  }

  /**
   * @return the certCN
   */
  public String getCN() {
    return certCN;
  }

  /**
   * @return the certIssuer
   */
  public String getIssuer() {
    return certIssuer;
  }

  /**
   * @return the certSubject
   */
  public String getSubject() {
    return certSubject;
  }
  /**
   * populate cert details
   *
   * @param certificateInfo
   */
  private void setInfo(String certificateInfo) {
    if (certificateInfo == null || certificateInfo.trim().length() == 0) {
      return;
    }
    // find() accepts the pattern anywhere in the string, so any text before "CN:" is ignored. A
    // string without the pattern leaves all three fields untouched.
    Matcher matcher = CERT_INFO_PATTERN.matcher(certificateInfo);
    if (matcher.find()) {
      certCN = matcher.group(1);
      certIssuer = matcher.group(2);
      certSubject = matcher.group(3);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer("NIEGCertDetails [");
    buffer.append(
        "Valid From = "
            + (this.certNotValidBefore == null
                ? "null"
                : this.certNotValidBefore.getTime().toString())
            + ", ");
    buffer.append(
        "Valid To = "
            + (this.certNotValidAfter == null
                ? "null"
                : this.certNotValidAfter.getTime().toString())
            + ", ");
    buffer.append("CertInfo = " + this.certInfo + ", ");
    buffer.append("CN = " + this.certCN + ", ");
    buffer.append("Issuer = " + this.certIssuer + ", ");
    buffer.append("Subject = " + this.certSubject + ", ");
    buffer.append("SerialNumber = " + this.serialNumber + ", ");
    buffer.append("VersionNumber = " + this.versionNumber + ", ");
    buffer.append("PublicKeyAlg = " + this.publicKeyAlg + ", ");
    buffer.append("SignatureAlg = " + this.signatureAlg + ", ");
    buffer.append("Fingerprint = " + this.sha256Fingerprint + ", ");
    buffer.append("AuthorityKeyIdentifier = " + this.authorityKeyIdentifier + ", ");
    buffer.append("SubjectKeyIdentifier = " + this.subjectKeyIdentifier + ", ");
    buffer.append("SubjectAlternativeNames = " + this.subjectAlternativeNamesStr + "} ] ");

    return buffer.toString();
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof NIEGCertDetails)) {
      return false;
    }

    NIEGCertDetails details = (NIEGCertDetails) o;

    // Only the dates and certInfo count. Two objects parsed from different certificates through
    // the byte constructor (certInfo null) are therefore equal when their validity dates match;
    // hashCode uses the same three fields to keep the contract.
    if (objectNotEqual(this.certNotValidBefore, details.getCertNotValidBefore())
        || objectNotEqual(this.certNotValidAfter, details.getCertNotValidAfter())
        || objectNotEqual(this.certInfo, details.getCertInfo())) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.certNotValidBefore, this.certNotValidAfter, this.certInfo);
  }

  /**
   * check & compare values of 2 object
   *
   * @param o1
   * @param o2
   * @return true if the two values differ
   */
  private boolean objectNotEqual(Object o1, Object o2) {
    // Null-safe inequality: two nulls are equal, one null and one non-null differ, and otherwise
    // Calendar or String equals decides.
    if (o1 != null) {
      return !o1.equals(o2);
    } else if (o2 != null) {
      return true;
    }
    return false;
  }

  /** @return return the serialNumber */
  public String getSerialNumber() {
    return serialNumber;
  }

  /** @return return the versionNumber */
  public int getVersionNumber() {
    return versionNumber;
  }

  /** @return return the fingerprint */
  public String getFingerprint() {
    return sha256Fingerprint;
  }

  /** @return return the publicKeyAlg */
  public String getPublicKeyAlg() {
    return publicKeyAlg;
  }

  /** @return return the signatureAlg */
  public String getSignatureAlg() {
    return signatureAlg;
  }

  /** @return the subjectKeyIdentifier */
  public String getSubjectKeyIdentifier() {
    return subjectKeyIdentifier;
  }

  /** @return the authorityKeyIdentifier */
  public String getAuthorityKeyIdentifier() {
    return authorityKeyIdentifier;
  }

  /** @return the keyExponent */
  public int getKeyExponent() {
    return keyExponent;
  }

  /** @return the subjectAlternativeNames */
  public Collection<List<?>> getSubjectAlternativeNames() {
    return subjectAlternativeNames;
  }

  /** @return the subjectAlternativeNamesStr */
  public String getSubjectAlternativeNamesStr() {
    return subjectAlternativeNamesStr;
  }

  /** @return the certKey */
  public String getCertKey() {
    return certKey;
  }

  /** @return the keySize */
  public int getKeySize() {
    return keySize;
  }

  /**
   * Update the public details of the certificates
   *
   * @param certificate A certificate in byte[] format
   */
  public void updateDetailsFromByte(byte[] certificate, boolean updateBasicInfo) {
    ByteArrayInputStream is = null;
    if (certificate != null) {
      try {
        is = new ByteArrayInputStream(certificate);
        // certKey first takes the raw bytes as text, and that text remains if parsing fails or
        // updateBasicInfo is false. A successful parse with updateBasicInfo true replaces it with
        // PEM.
        this.certKey = new String(certificate);
        updateDetailsFromStream(is, updateBasicInfo);
      } catch (Exception e) {
        // Exceptions are logged and swallowed; a null array leaves every field as it was.
        logger.throwable(e);
      } finally {
        if (is != null) {
          try {
            is.close();
          } catch (IOException e) {
            logger.throwable(e);
          }
        }
      }
    }
  }

  /**
   * Update the public details of the certificates
   *
   * @param certInStream InputStream of the certificate
   */
  public void updateDetailsFromStream(InputStream certInStream, boolean updateBasicInfo) {
    CertificateFactory cf = null;
    X509Certificate cert = null;
    try {
      cf = CertificateFactory.getInstance("X.509");
      cert = (X509Certificate) cf.generateCertificate(certInStream);
      // With false, the previously set dates, subject, issuer and certKey are kept, and only the
      // technical fields below are refreshed.
      if (updateBasicInfo) {
        // Store the certificate in PEM format
        BASE64Encoder encoder = new BASE64Encoder();
        final String pemCert = encoder.encode(cert.getEncoded());
        // The Base64 body is wrapped in the BEGIN and END markers with platform line separators,
        // giving a PEM block.
        this.certKey = BEGIN_CERT + System.lineSeparator() + pemCert + System.lineSeparator() + END_CERT;

        this.certNotValidBefore = Calendar.getInstance();
        this.certNotValidBefore.setTime(cert.getNotBefore());
        this.certNotValidAfter = Calendar.getInstance();
        this.certNotValidAfter.setTime(cert.getNotAfter());

        Principal principal = cert.getSubjectDN();
        if (principal != null) {
          this.certSubject = principal.getName();
        }
        principal = cert.getIssuerDN();
        if (principal != null) {
          this.certIssuer = principal.getName();
        }
      }
      BigInteger num = cert.getSerialNumber();
      if (num != null && num.toByteArray() != null) {
        // toByteArray uses two's complement, so a leading zero byte can appear: serial 255 yields
        // bytes 00 ff and the string "00:ff".
        this.serialNumber = toHexString(num.toByteArray());
      }

      this.versionNumber = cert.getVersion();

      PublicKey publicKey = cert.getPublicKey();
      if (publicKey != null) {
        this.publicKeyAlg = publicKey.getAlgorithm();
        if (publicKey instanceof RSAPublicKey) {
          num = ((RSAPublicKey) publicKey).getPublicExponent();
          // Key size is the modulus bit length, for example 2048 for a 2048-bit RSA key. For
          // non-RSA keys, keySize and keyExponent keep their earlier values, which are 0 on a new
          // object.
          this.keySize = ((RSAPublicKey) publicKey).getModulus().bitLength();
          if (num != null) {
            this.keyExponent = num.intValue();
          }
        } else {
          logger.warning("No RSA Key!");
        }
      }
      this.signatureAlg = cert.getSigAlgName();
      // A 32-byte SHA-256 digest formatted by toHexString becomes 95 characters: 64 hex digits
      // plus 31 colons.
      this.sha256Fingerprint = getFingerPrint(cert, "SHA-256");

      getSubjectAlternativeNames(cert);
    } catch (CertificateException e) {
      // An exception here skips the rest of this block, so later fields keep their earlier values;
      // the key-identifier block below still runs.
      logger.throwable(e);
    } catch (NoSuchAlgorithmException e) {
      logger.throwable(e);
    }
    X509CertImpl x509CertImpl = null;
    try {
      // The JDK certificate is converted to the IBM implementation to reach the authority and
      // subject key identifier extensions. Any Throwable is logged, so these optional fields
      // simply stay unset.
      x509CertImpl = X509CertImpl.toImpl(cert);
      AuthorityKeyIdentifierExtension aKeyID = x509CertImpl.getAuthorityKeyIdentifierExtension();
      if (aKeyID != null) {
        KeyIdentifier keyID = (KeyIdentifier) aKeyID.get("key_id");
        this.authorityKeyIdentifier = toHexString(keyID.getIdentifier());
      }
      SubjectKeyIdentifierExtension sKeyID = null;
      sKeyID = x509CertImpl.getSubjectKeyIdentifierExtension();
      if (sKeyID != null) {
        KeyIdentifier keyID = sKeyID.get("key_id");
        this.subjectKeyIdentifier = toHexString(keyID.getIdentifier());
      }
    } catch (Throwable e) {
      logger.throwable(e);
    }
  }

  /**
   * get the Subject Alternative Names from Certificate
   *
   * @param cert
   * @throws CertificateParsingException
   */
  private void getSubjectAlternativeNames(X509Certificate cert) throws CertificateParsingException {
    this.subjectAlternativeNames = cert.getSubjectAlternativeNames();
    if (this.subjectAlternativeNames != null) {
      StringBuffer sb = new StringBuffer();
      String value;
      for (List<?> list : this.subjectAlternativeNames) {
        // Entries with a null list, a null type or a null value are skipped, as are types outside
        // 0..8.
        if (list != null && list.get(0) != null && list.get(1) != null) {
          Integer type = (Integer) list.get(0);
          int typeInt = type.intValue();
          value = "";
          if (typeInt >= 0 && typeInt < TYPE_NAMES.length) {
            Object obj = list.get(1);
            // TODO: handle the otherNameBytes
            if (obj instanceof byte[]) {
              byte[] extensionValue = (byte[]) obj;
              try {
                if (extensionValue != null) {
                  ASN1Primitive derObject = toDERObject(extensionValue);
                  String fullString = derObject.toString();
                  // The String contains the WWNN inside nested brackets,
                  // remove the first and last character.
                  String part1 = fullString.substring(1, fullString.length() - 1);
                  // replace the [ and ] with commas so that the String can be split
                  part1 = part1.replace("]", ",").replace("[", ",");
                  // Trace: "[A, [B]]" is trimmed to "A, [B]" and becomes "A, ,B," after bracket
                  // replacement. Splitting gives "A", " ", "B", with the trailing empty string
                  // dropped, so "B" is taken.
                  String[] parts = part1.split(",");
                  // take the last part
                  int position = parts.length - 1;
                  // Fewer than two parts means no nested token was found; value stays empty and
                  // the entry is left out.
                  if (position < 1) {
                    logger.error("Failed to retrieve the WWNN from String: " + fullString);
                  } else {
                    value = parts[position];
                  }
                }
              } catch (Exception e) {
                logger.error("Failed to decode alternate name byte array " + e.getMessage());
              }
            } else if (obj instanceof String) {
              value = obj.toString();
            }
            // Values are trimmed and joined with commas, each after an upper-cased type prefix.
            // For example, DNS entries "host1" and "host2" give "DNSNAME=host1,DNSNAME=host2".
            if (value != null && value.trim().length() > 0) {
              if (sb.length() > 0) sb.append(",");
              sb.append(TYPE_NAMES[typeInt].toUpperCase()).append(value.trim());
            }
          }
        }
      }
      // If the certificate has SANs but none pass the filters, the string is empty rather than
      // null; with no SAN extension both fields stay as they were.
      this.subjectAlternativeNamesStr = sb.toString();
    }
  }

  private String getFingerPrint(X509Certificate cert, String algorithm)
      throws NoSuchAlgorithmException, CertificateEncodingException {
    // Throws NoSuchAlgorithmException for an unknown algorithm name, which the caller catches and
    // logs.
    MessageDigest md = MessageDigest.getInstance(algorithm);

    byte[] der = cert.getEncoded();
    md.update(der);
    byte[] digest = md.digest();

    return toHexString(digest);
  }

  /**
   * Produces lower-case hex pairs separated by colons. The masks 0xf0 and 0x0f avoid sign
   * extension of negative bytes, so byte -1 gives "ff"; an empty array gives "".
   */
  private String toHexString(byte[] bytes) {
    char[] hexDigits =
        new char[] {
          '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };

    StringBuffer buf = new StringBuffer(bytes.length * 2);

    for (int i = 0; i < bytes.length; i++) {
      buf.append(hexDigits[(bytes[i] & 0xf0) >> 4]);
      buf.append(hexDigits[bytes[i] & 0x0f]);

      if (i != bytes.length - 1) {
        buf.append(":");
      }
    }
    return buf.toString();
  }

  private ASN1Primitive toDERObject(byte[] data) throws IOException {
    // Reads only the first ASN.1 object in the data; trailing bytes are not inspected.
    ByteArrayInputStream inStream = new ByteArrayInputStream(data);
    ASN1InputStream asnInputStream = new ASN1InputStream(inStream);
    return asnInputStream.readObject();
  }
}
