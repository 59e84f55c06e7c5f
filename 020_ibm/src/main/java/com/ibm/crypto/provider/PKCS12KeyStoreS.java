/*
 * Implements a KeyStoreSpi over PKCS#12 data, holding entries in one Hashtable keyed by
 * lower-cased alias. There are four entry kinds: PrivateKeyEntry, ShroudedKeyEntry,
 * CertificateEntry and TrustedCertEntry. Key material is always kept encrypted through
 * KeyProtector and is decrypted only when a key is read or the store is written. engineLoad parses
 * a PFX and verifies its MAC, then fills the table in three passes: friendly names first, then
 * keys without names, then leftover certificates, matching each key to its certificates by a trial
 * signature in buildChain. engineStore does the reverse into a new PFX sealed with a MAC, and a
 * certificate factory chosen during loading changes how the getters return certificates.
 */
package com.ibm.crypto.provider;

import com.ibm.security.pkcs12.PFX;
import com.ibm.security.pkcs8.EncryptedPrivateKeyInfo;
import com.ibm.security.pkcs8.PrivateKeyInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.x500.X500Principal;

/**
 * Mutating methods (set, delete, load, store) synchronize on the entries table; read methods call
 * the Hashtable directly and rely on its per-call locking only.
 */
public class PKCS12KeyStoreS extends KeyStoreSpi {
  /**
   * Message, algorithm and property strings come from decode at class initialization, and each use
   * site reads them by index.
   */
  private static final String[] strings={
    /* 0 */	decode(""),
    /* 1 */	decode(""),
    /* 2 */	decode(""),
    /* 3 */	decode(""),
    /* 4 */	decode(""),
    /* 5 */	decode(""),
    /* 6 */	decode(""),
    /* 7 */	decode(""),
    /* 8 */	decode(""),
    /* 9 */	decode(""),
    /* 10 */	decode(""),
    /* 11 */	decode(""),
    /* 12 */	decode(""),
    /* 13 */	decode(""),
    /* 14 */	decode(""),
    /* 15 */	decode(""),
    /* 16 */	decode(""),
    /* 17 */	decode(""),
    /* 18 */	decode(""),
    /* 19 */	decode(""),
    /* 20 */	decode(""),
    /* 21 */	decode(""),
    /* 22 */	decode(""),
  };

  /**
   * Every alias reports this same creation time, time value zero, because no per-entry time is
   * recorded.
   */
  private static Date creationDate = new Date(0L);

  /**
   * Maps lower-cased alias to one entry object; an alias holds at most one entry, and a later put
   * under the same alias replaces the earlier one.
   */
  private Hashtable entries = new Hashtable();
  private static final byte[] signData = decode("").getBytes();
  /**
   * Stays null until engineLoad picks a factory; while null, the certificate getters return the
   * stored objects as they are.
   */
  private CertificateFactory certFactory = null;

  /**
   * Class used by the getters to decide whether a certificate should be re-parsed through
   * certFactory; null disables that re-parsing.
   */
  private static Class certClass = null;
  static {
    try {
      // Any failure, including a class that cannot be found, leaves certClass null, so class
      // initialization never fails here.
      certClass = Class.forName(decode(""));
    } catch (Exception e) {
    }
  }

  /* Strings are stored XOR-masked with a repeating five-value key */
  private static String decode (String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      // The mask depends only on the character's position, so position 7 gives 7 % 5 = 2 and mask
      // 25. Applying decode twice returns the input unchanged, and an empty input returns an empty
      // string.
      switch (i % 5) {
        case 0:
          mask = 47;
          break;
        case 1:
          mask = 79;
          break;
        case 2:
          mask = 25;
          break;
        case 3:
          mask = 1;
          break;
        default:
          mask = 46;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    // Interning makes equal decoded strings share one instance across all calls.
    return new String(chars).intern();
  }

  /**
   * Returns null, not an exception, when the alias is absent or names a certificate-only entry.
   * Both key entry kinds are handled the same way: the stored bytes are parsed as an
   * EncryptedPrivateKeyInfo and decrypted with the caller's password.
   */
  public Key engineGetKey (String alias, char[] password)
              throws NoSuchAlgorithmException, UnrecoverableKeyException
  {
    // Aliases are stored lower-cased, so every lookup lower-cases too, which makes aliases
    // case-insensitive.
    Object entry = entries.get (alias.toLowerCase());
    if ( (entry == null)
         || (entry instanceof CertificateEntry)
         || (entry instanceof TrustedCertEntry) )
       return (null);

    // The protector is built from the password supplied now; the decrypt calls below depend on it
    // matching the password the key was encrypted under.
    KeyProtector keyProtector = new KeyProtector (password);
    Key key = null;

    if (entry instanceof PrivateKeyEntry) {
       byte[] b = ( (PrivateKeyEntry) entry).encodedKey;
       EncryptedPrivateKeyInfo info;
       try {
          info = new EncryptedPrivateKeyInfo (b);
       } catch (IOException e) {
    	  // A parse failure is reported as UnrecoverableKeyException so the caller sees the same
    	  // exception type as for a failed recovery.
    	  throw new UnrecoverableKeyException(strings[21]);
       }
       key = keyProtector.decrypt (info);

    } else
       if (entry instanceof ShroudedKeyEntry) {
          byte[] b = ( (ShroudedKeyEntry) entry).encodedKey;
          EncryptedPrivateKeyInfo info;
          try {
             info = new EncryptedPrivateKeyInfo (b);
          } catch (IOException e) {
        	throw new UnrecoverableKeyException(strings[22]);

          }
          key = keyProtector.decrypt (info);
       }
    return (key);
  }

  /**
   * Only key entries have chains; certificate entries and unknown aliases yield null.
   */
  public Certificate[] engineGetCertificateChain (String alias) {
    Object entry = entries.get (alias.toLowerCase());
    Certificate[] chain = null;
    // The stored array is cloned so the caller cannot change the entry's chain through the
    // returned array.
    if ( (entry != null)
        && (entry instanceof PrivateKeyEntry)
        && ( ( (PrivateKeyEntry) entry).chain != null))
       chain = (Certificate[]) ( (PrivateKeyEntry) entry).chain.clone();
    else
       if ( (entry != null)
           && (entry instanceof ShroudedKeyEntry)
           && ( ( (ShroudedKeyEntry) entry).chain != null))
          chain = (Certificate[]) ( (ShroudedKeyEntry) entry).chain.clone();
    // When a factory and class are available and the head certificate is not an instance of
    // certClass, each element is rebuilt from its encoding through certFactory; the test is made
    // once on chain[0] and then applies to the whole chain.
    if (chain != null && certFactory != null && chain[0] != null &&certClass != null){
	  if (!certClass.isInstance(chain[0])){
	    for (int i = 0; i < chain.length;i++)
	      if (chain[i] != null){
		Certificate tmpCert = chain[i];
		try {
		  byte[] encodedCert = chain[i].getEncoded();
		  ByteArrayInputStream bais = new ByteArrayInputStream(encodedCert);
		  chain[i] = certFactory.generateCertificate(bais);
		}
		catch (Exception e) {
		  // If re-encoding or parsing fails, that element keeps the stored certificate, so the
		  // method always returns a full-length chain.
		  chain[i] = tmpCert;
		}
	      }
	  }
	}
    return (chain);
  }

  /**
   * For key entries the answer is the head of the chain, chain[0]. For certificate entries it is
   * the stored certificate, and a key entry with no chain gives null.
   */
  public Certificate engineGetCertificate (String alias) {
    Object entry = entries.get (alias.toLowerCase());
    Certificate cert = null;
    if (entry == null)
       return null;
    if (entry instanceof
        CertificateEntry) {
       cert = ( (CertificateEntry) entry).certificate;
    } else
       if (entry instanceof
            TrustedCertEntry) {
         cert = ( (TrustedCertEntry) entry).certificate;
       } else
          if ( (entry instanceof PrivateKeyEntry)
              && ( ( (PrivateKeyEntry) entry).chain != null) ) {
             cert = ( (PrivateKeyEntry) entry).chain[0];
          }else
             if ( (entry instanceof ShroudedKeyEntry)
                 && ( ( (ShroudedKeyEntry) entry).chain != null) ) {
                cert = ( (ShroudedKeyEntry) entry).chain[0];
             }
    // This re-parses only when the certificate is an instance of certClass, the opposite test from
    // engineGetCertificateChain. A parse failure falls back to the stored object.
    if (cert != null && certFactory != null &&certClass != null){
          if (certClass.isInstance(cert)){
		Certificate tmpCert = cert;

		try {
		  byte[] encodedCert = cert.getEncoded();
		  ByteArrayInputStream bais = new ByteArrayInputStream(encodedCert);
		  cert = certFactory.generateCertificate(bais);
		}
		catch (Exception e) {
                  cert = tmpCert;
		}
          }
    }
    return (cert);
  }

  /**
   * The alias is ignored, and unknown aliases also get the fixed date.
   */
  public Date engineGetCreationDate (String alias) {
    return (creationDate);
  }

  /**
   * Only PrivateKey instances are stored, encrypted under the given password. Any other Key leaves
   * the table unchanged with no error.
   */
  public void engineSetKeyEntry (
              String alias, Key key, char[] password, Certificate[] chain)
              throws KeyStoreException
  {
     // Runs under the table lock so the check-and-put cannot interleave with load, store or
     // delete.
     synchronized (entries) {
        try {
           KeyProtector keyProtector = new KeyProtector (password);

	   if ( key instanceof PrivateKey) {
             PrivateKeyEntry kEntry = new PrivateKeyEntry (this);
             kEntry.encodedKey = keyProtector.encrypt ( (PrivateKey) key);
             if (chain != null) {
                // A chain of zero or one certificate is stored without checks. Longer chains must
                // pass isChainValid, which requires issuer-to-subject links and no duplicates.
                if (chain.length <= 1 || isChainValid(chain))
                   kEntry.chain = (Certificate[]) chain.clone();
                else
                   throw new KeyStoreException (strings[13]);
             }
             entries.put (alias.toLowerCase(), kEntry);
           }
        } catch (Exception e) {
           // Every failure, including the KeyStoreException raised just above, is rewrapped as a
           // new KeyStoreException that carries only the original message, not its cause.
           throw new KeyStoreException (e.getMessage());
        }
     }
  }

  /**
   * Storing pre-protected key bytes is not supported, so this method always throws.
   */
  public void engineSetKeyEntry (String alias, byte[] key,	Certificate[] chain)
              throws KeyStoreException
  {
    throw new KeyStoreException (strings[8]);

  }

  /**
   * A certificate replaces any existing CertificateEntry, TrustedCertEntry or ShroudedKeyEntry
   * under the alias; only a PrivateKeyEntry is protected from being overwritten.
   */
  public void engineSetCertificateEntry (String alias, Certificate cert)
              throws KeyStoreException
  {
    synchronized (entries) {
       Object entry = entries.get (alias.toLowerCase());
       if (entry != null && entry instanceof PrivateKeyEntry)
          throw new KeyStoreException (
          strings[12]);

       CertificateEntry certEntry = new CertificateEntry (this);
       certEntry.certificate = cert;
       entries.put (alias.toLowerCase(), certEntry);
    }
  }

  /**
   * Deleting an absent alias is a silent no-op.
   */
  public void engineDeleteEntry (String alias)
              throws KeyStoreException
  {
    synchronized (entries) {
       entries.remove (alias.toLowerCase());
    }
  }

  /**
   * The enumeration runs over the live table, and it yields the lower-cased forms, not the
   * spelling the caller used.
   */
  public Enumeration engineAliases() {
    return (entries.keys());
  }

  public boolean engineContainsAlias (String alias) {
    return (entries.containsKey (alias.toLowerCase()));
  }

  public int engineSize() {
    return (entries.size());
  }

  /**
   * Both key kinds count, regardless of whether they have a chain.
   */
  public boolean engineIsKeyEntry (String alias) {
    boolean result = false;
    Object entry = entries.get (alias.toLowerCase());
    if (entry == null)
       return false;
    if ( (entry instanceof PrivateKeyEntry)
        || (entry instanceof ShroudedKeyEntry) )
       result = true;

    return (result);
  }

  public boolean engineIsCertificateEntry (String alias) {
    boolean result = false;
    Object entry = entries.get (alias.toLowerCase());
    if (entry == null)
       return false;
    if ( (entry instanceof CertificateEntry)
        || (entry instanceof TrustedCertEntry) )
       result = true;

    return (result);
  }

  /**
   * Returns the first alias whose certificate, or whose chain head for key entries, equals cert.
   * Hashtable enumeration order is unspecified, so if several entries match, which alias comes
   * back is not fixed.
   */
  public String engineGetCertificateAlias (Certificate cert) {
    String alias = null;
    Object entry;
    Certificate entryCert;

    // Key entries with a null chain are skipped by the continue below, so entryCert is always
    // assigned before the comparison.
    Enumeration e = entries.keys();
    while (e.hasMoreElements()) {
       alias = (String) e.nextElement();
       entry = entries.get (alias);
       if (entry instanceof CertificateEntry)
          entryCert = ( (CertificateEntry) entry).certificate;
       else
          if (entry instanceof TrustedCertEntry)
             entryCert = ( (TrustedCertEntry) entry).certificate;
          else
             if ( (entry instanceof PrivateKeyEntry)
                 && ( ( (PrivateKeyEntry) entry).chain != null))
                entryCert = ( (PrivateKeyEntry) entry).chain[0];
             else {
                if ( (entry instanceof ShroudedKeyEntry)
                    && ( ( (ShroudedKeyEntry) entry).chain != null))
                   entryCert = ( (ShroudedKeyEntry) entry).chain[0];
                else
                   continue;
             }
       if (entryCert.equals (cert))
          return (alias);
    }

    alias = null;
    return (alias);
  }

  /**
   * Builds a fresh PFX from every entry. Key entries are decrypted with the store password and
   * added again with their own salts, then the whole PFX is protected and written.
   */
  public void engineStore (OutputStream stream, char[] password)
              throws
              IOException, NoSuchAlgorithmException, CertificateException
  {
    synchronized (entries) {
       // A null password is rejected up front because the MAC and the key decryption both need it.
       if (password == null)
          throw new IllegalArgumentException (strings[9]);

       // Salts come from the current millisecond count, incremented per use. For example, if the
       // seed is 1000, a key gets "1000", its first chain certificate also gets "1000", the second
       // gets "1001", and the next entry starts at "1003".
       Date now = new Date();
       long saltSeed = now.getTime();

       try {
          PFX pfx = new PFX();

          String alias;
          Object entry;
          Enumeration e = entries.keys();
          byte[] saltBytes;
          int i;

          while (e.hasMoreElements()) {
             alias = (String) e.nextElement();
             entry = entries.get (alias);

             if (entry instanceof PrivateKeyEntry) {
                saltBytes = (String.valueOf (saltSeed++)).getBytes();

                KeyProtector keyProtector = new KeyProtector (password);
                byte[] b = ( (PrivateKeyEntry) entry).encodedKey;
                EncryptedPrivateKeyInfo info =
                   new EncryptedPrivateKeyInfo (b);
                // Decryption uses the store password, not the one given when the entry was set
                // with engineSetKeyEntry.
                PrivateKey key = (PrivateKey) keyProtector.decrypt (info);
                pfx.addPrivateKey (key, alias, saltBytes);

                // Each chain certificate is added under the same alias as its key. Salt advances
                // after each one, so the key and chain[0] share salt bytes.
                Certificate[] chain = ( (PrivateKeyEntry) entry).chain;
                if (chain != null) {
                   for (i = 0; i < chain.length; i++) {
                      pfx.addCertificate (chain[i], alias, saltBytes);
                      saltBytes = (String.valueOf (saltSeed++)).getBytes();
                   }
                }

             } else
                if (entry instanceof ShroudedKeyEntry) {
                   saltBytes = (String.valueOf (saltSeed++)).getBytes();

                   KeyProtector keyProtector = new KeyProtector (password);
                   byte[] b = ( (ShroudedKeyEntry) entry).encodedKey;
                   EncryptedPrivateKeyInfo info =
                      new EncryptedPrivateKeyInfo (b);
                   PrivateKey key = (PrivateKey) keyProtector.decrypt (info);
                   // Shrouded entries and trusted certificates are written with a null friendly
                   // name. After a reload they therefore come back under aliases derived from
                   // their certificates.
                   pfx.addPrivateKey (key, null, saltBytes);

                   Certificate[] chain = ( (ShroudedKeyEntry) entry).chain;
                   if (chain != null) {
                      for (i = 0; i < chain.length; i++) {
                         pfx.addCertificate (chain[i], null, saltBytes);
                         saltBytes = (String.valueOf (saltSeed++)).getBytes();
                      }
                   }

                } else
                   if (entry instanceof CertificateEntry) {
                      saltBytes = (String.valueOf (saltSeed++)).getBytes();
                      Certificate cert =
                         ( (CertificateEntry) entry).certificate;
                      pfx.addCertificate (cert, alias, saltBytes);

                   } else
                      if (entry instanceof TrustedCertEntry) {
                         saltBytes = (String.valueOf (saltSeed++)).getBytes();
                         Certificate cert =
                            ( (TrustedCertEntry) entry).certificate;
                         pfx.addCertificate (cert, null, saltBytes);
                      }
          }

          /* Always add MAC and encode */
          pfx.protect (strings[10], password);
          pfx.encode (stream);

       } catch (Exception e) {
          // Any failure, including bad decryption of a stored key, surfaces as IOException with a
          // fixed prefix plus the cause's message.
          throw new IOException (strings[11] + e.getMessage());
       }
    }
  }

  /**
   * Loaded entries are added to the current table without clearing it, so existing aliases survive
   * unless a loaded alias replaces them.
   */
  public void engineLoad (InputStream stream, char[] password)
              throws
              IOException, NoSuchAlgorithmException, CertificateException
  {
    try {
       try {
           // Compares the named system property with a fixed string lexicographically. Only when
           // it sorts lower is a CertificateFactory requested from a named provider; otherwise
           // certFactory keeps its previous value.
           String javaVersion = System.getProperty(strings[0]);
            if (javaVersion.compareTo(strings[1]) < 0){
              try {
               certFactory = CertificateFactory.getInstance(strings[3],strings[2]);
              }
              catch (NoSuchProviderException nspe){
                certFactory = null;
              }
            }
       }
       catch (SecurityException se){
           certFactory = null;
       }

       synchronized (entries) {
	 // A null stream or null password returns after the factory setup but before touching the
	 // table, so the store keeps whatever entries it already had.
	 if (stream == null)
          return;

          if (password == null)
            return;

          // The whole stream is read into memory because PFX is built from a byte array.
          byte[] xstream = stream.readAllBytes ();
          PFX pfx;
          try {
             pfx = new PFX (xstream);
          } catch (IOException e) {
             throw new IOException (strings[4], e);
          }
          // MAC verification happens before any content is read, so a wrong password fails here
          // with IOException.
          if (!pfx.verifyMac (password))
             throw new IOException (strings[5]);

          String[] friendlyNames;
          try {
             // Failing to read friendly names is not fatal; the load then relies only on the
             // unnamed-key and certificate passes.
             friendlyNames = pfx.getFriendlyNames (password);
          } catch (Exception e) {
             friendlyNames = null;
          }
          PrivateKeyInfo[] keys = null;
          EncryptedPrivateKeyInfo[] shroudedKeys = null;
          Vector certificateList = new Vector();
          Certificate[] certificates = null;
          Vector certs = new Vector();
          Vector tCerts = new Vector();
          Vector chainCerts = new Vector();

          // All certificates and both key lists are read once here. The friendly-name pass and the
          // later passes match against these arrays.
          try {
             certificates = pfx.getCertificates (password);
             keys = pfx.getPrivateKeys (password);
             shroudedKeys = pfx.getShroudedKeys (password);
          } catch (Exception e) {
             throw new IOException (strings[7] + e.getMessage());
          }

          /* If there are friendly names, process certs and keys in order */
          if (friendlyNames != null) {
            try {
              for (int i = 0; i < friendlyNames.length; i++) {
                PrivateKeyInfo[] namedKeys = pfx.getPrivateKeysByFriendlyName (password,
                                  friendlyNames[i]);
                EncryptedPrivateKeyInfo[] namedShroudedKeys = pfx.getShroudedKeysByFriendlyName (password,
                                  friendlyNames[i]);
                Certificate[] namedCertificates = pfx.getCertificatesByFriendlyName (
                                  password, friendlyNames[i]);

                /* Load up all single certificates */
                if (namedCertificates != null)
                  for (int j = 0; j < namedCertificates.length; j++)
                    certificateList.add (namedCertificates[j]);

                /* Keep track of plain and shrouded private keys */
                if (namedKeys != null)
                  for (int j = 0; j < namedKeys.length; j++)
                    certs.add (namedKeys[j]);

                if (namedShroudedKeys != null)
                  for (int j = 0; j < namedShroudedKeys.length; j++)
                    tCerts.add (namedShroudedKeys[j]);

                /* If plain private key is found, associate with cert chain */
                if (namedKeys != null && namedKeys.length != 0) {
                  // A key with a friendly name becomes a PrivateKeyEntry under that name. If
                  // buildChain finds no certificate for the key, the entry is still stored, with a
                  // null chain.
                  Certificate[] chain = buildChain (
                    rebuildPrivateKey (namedKeys[0]), certificates);

                  PrivateKeyEntry keyEntry = new PrivateKeyEntry (this);
                  if (chain != null) {
                    keyEntry.chain = (Certificate[]) chain.clone();
                    chainCerts.add (keyEntry.chain[0]);
                  }
                  keyEntry.encodedKey =
                     new KeyProtector (password).encrypt (namedKeys[0]);
                  entries.put (friendlyNames[i].toLowerCase(), keyEntry);
                  continue;
                }

                /* Put shrouded keys & certificates in table */
                if (namedShroudedKeys != null && namedShroudedKeys.length != 0) {
                  // Shrouded keys are decrypted with the store password and rebuilt, then
                  // re-encrypted through KeyProtector. Under a friendly name they become
                  // PrivateKeyEntry, not ShroudedKeyEntry.
                  PrivateKey pKey = rebuildPrivateKey (
                     new PrivateKeyInfo (namedShroudedKeys[0].decrypt (password)));

                  Certificate[] chain = buildChain (pKey, pfx.getCertificates (password));
                  PrivateKeyEntry keyEntry = new PrivateKeyEntry (this);

                  if (chain != null) {
                    keyEntry.chain = (Certificate[]) chain.clone();
                    chainCerts.add (keyEntry.chain[0]);
                  }
                  keyEntry.encodedKey = new KeyProtector (password).encrypt (pKey);
                  entries.put (friendlyNames[i].toLowerCase(), keyEntry);
                  continue;
                }

                /*
                 * A friendly name with certificates but no key becomes a
                 * certificate entry holding the last of them.
                 */
                if (namedCertificates == null || namedCertificates.length == 0)
                  continue;
                CertificateEntry certEntry = new CertificateEntry (this);
                certEntry.certificate =
                  namedCertificates[namedCertificates.length - 1];
                entries.put (friendlyNames[i].toLowerCase(), certEntry);
              }
            } catch (Exception e) {
              // Any failure in the friendly-name pass aborts the load; entries already put into
              // the table stay there.
              throw new IOException (strings[6] + e.getMessage());
            }
          }

          /* Plain keys without a friendly name get an alias built from their certificate */
          if (keys != null && keys.length != 0) {
             // With no named keys, every plain key is an unnamed one. A key whose certificate
             // cannot be found is skipped; any other failure aborts the load.
             if (certs.size() == 0) {
              Certificate[] chain = null;
                for (int i = 0; i < keys.length; i++) {
                   try {
                      chain = buildChain (rebuildPrivateKey (keys[i]), certificates);
                ShroudedKeyEntry shkeyEntry = new ShroudedKeyEntry (this);
                if (chain == null)
                  continue;
                      shkeyEntry.chain = (Certificate[]) chain.clone();
                      chainCerts.add (shkeyEntry.chain[0]);
                      shkeyEntry.encodedKey =
                  new KeyProtector (password).encrypt (keys[i]);

                      // The alias joins serial number, subject DN and issuer DN. For example,
                      // serial 42, subject "CN=A" and issuer "CN=CA" give "42cn=acn=ca" after
                      // lower-casing.
                      String alias = ((X509Certificate) shkeyEntry.chain[0]).getSerialNumber().toString() +
                          ((X509Certificate) shkeyEntry.chain[0]).getSubjectDN().toString() +
                          ((X509Certificate) shkeyEntry.chain[0]).getIssuerDN().toString();

                      entries.put (alias.toLowerCase(), shkeyEntry);
                   } catch (Exception e) {
                      throw new IOException (e.getMessage());
                   }
                }
             } else if (certs.size() < keys.length) {
                // Only some keys were named, so the named ones are removed by comparing encodings
                // and the rest are stored as unnamed entries.
                Vector remaining = new Vector();
                for (int i = 0; i < keys.length; i++)
                   remaining.add (keys[i]);
                Enumeration en = certs.elements();
                while (en.hasMoreElements()) {
                   PrivateKey p = (PrivateKey) en.nextElement();
                   for (int i = 0; i < remaining.size(); i++) {
                      if (bytesEqual (p.getEncoded(), ( (PrivateKey) remaining.elementAt(i)).getEncoded())) {
                         remaining.remove (i);
                         // Jumping i to the end stops the scan after the first match, so each
                         // named key removes at most one matching key.
                         i = remaining.size();
                      }
                   }
                }
                // Unlike the branch above, failures here are swallowed per key, so one bad key
                // does not stop the others from loading.
                if (remaining.size() != 0) {
                   for (int i = 0; i < remaining.size();i++)
                   try {
                          PrivateKey pKey = rebuildPrivateKey( (PrivateKey) remaining.elementAt(i));
                          Certificate[] chain = buildChain (pKey, certificates);
                          ShroudedKeyEntry shkeyEntry = new ShroudedKeyEntry (this);

				      if (chain == null)
                   	   continue;
                      shkeyEntry.chain = (Certificate[]) chain.clone();
                      chainCerts.add (shkeyEntry.chain[0]);
                      shkeyEntry.encodedKey = new KeyProtector (password).encrypt (pKey);
                      String alias = ((X509Certificate) shkeyEntry.chain[0]).getSerialNumber().toString() +
                          ((X509Certificate) shkeyEntry.chain[0]).getSubjectDN().toString() +
                          ((X509Certificate) shkeyEntry.chain[0]).getIssuerDN().toString();
                          entries.put (alias.toLowerCase(), shkeyEntry);
                   }catch (Exception e) {
                   }
                }
              }
           }

          /* Shrouded keys without a friendly name get an alias built from
           * their certificate */
          if (shroudedKeys != null && shroudedKeys.length != 0) {
             // This pass mirrors the plain-key pass, but each key must be decrypted with the store
             // password before buildChain can test it.
             if (tCerts.size() == 0) {
              Certificate[] chain = null;
                for (int i = 0; i < shroudedKeys.length; i++) {
                   try {
                      PrivateKeyInfo sInfo = new PrivateKeyInfo (
                        shroudedKeys[i].decrypt (password));
                      chain = buildChain (rebuildPrivateKey (sInfo), certificates);
                ShroudedKeyEntry shkeyEntry = new ShroudedKeyEntry (this);
                if (chain == null)
                  continue;
                      shkeyEntry.chain = (Certificate[]) chain.clone();
                      chainCerts.add (shkeyEntry.chain[0]);
                      shkeyEntry.encodedKey =
                  new KeyProtector (password).encrypt (sInfo);
                      String alias = ((X509Certificate) shkeyEntry.chain[0]).getSerialNumber().toString() +
                          ((X509Certificate) shkeyEntry.chain[0]).getSubjectDN().toString() +
                          ((X509Certificate) shkeyEntry.chain[0]).getIssuerDN().toString();
                      entries.put (alias.toLowerCase(), shkeyEntry);
                   } catch (Exception e) {
                      throw new IOException (e.getMessage());
                   }
                }
             } else if (tCerts.size() < shroudedKeys.length) {
                // Named shrouded keys are matched against the full list by their encrypted
                // encoding, not by the decrypted key.
                Vector remaining = new Vector();
                for (int i = 0; i < shroudedKeys.length; i++)
                   remaining.add (shroudedKeys[i]);
                Enumeration en = tCerts.elements();
                while (en.hasMoreElements()) {
                   EncryptedPrivateKeyInfo p = (EncryptedPrivateKeyInfo) en.nextElement();
                   for (int i = 0; i < remaining.size(); i++) {
                      // An encrypted form that differs byte-for-byte counts as a different key
                      // here, even if it decrypts to the same key.
                      if (bytesEqual (p.encode(), ( (EncryptedPrivateKeyInfo) remaining.elementAt(i)).encode())) {
                         remaining.remove (i);
                         i = remaining.size();
                      }
                   }
                }
                if (remaining.size() != 0) {
                   for (int i = 0; i < remaining.size();i++)
                   try {

                          PrivateKeyInfo xInfo = new PrivateKeyInfo( ((EncryptedPrivateKeyInfo) remaining.elementAt(i)).decrypt(password));
			  PrivateKey pKey = rebuildPrivateKey(xInfo);
                          Certificate[] chain = buildChain (pKey, certificates);
                          ShroudedKeyEntry shkeyEntry = new ShroudedKeyEntry (this);

					  if (chain == null)
                   	   continue;

                      shkeyEntry.chain = (Certificate[]) chain.clone();
                      chainCerts.add (shkeyEntry.chain[0]);
                      shkeyEntry.encodedKey = new KeyProtector (password).encrypt (pKey);
                          String alias = ((X509Certificate) shkeyEntry.chain[0]).getSerialNumber().toString() +
                          ((X509Certificate) shkeyEntry.chain[0]).getSubjectDN().toString() +
                          ((X509Certificate) shkeyEntry.chain[0]).getIssuerDN().toString();
                          entries.put (alias.toLowerCase(), shkeyEntry);
                   }catch (Exception e) {
                   }
                }
              }
           }

           /* Remaining certificates are trusted cert entries */
           if (certificates == null || certificates.length == 0)
              return;

           // When no certificate was claimed by a name or a chain head, every certificate becomes
           // a TrustedCertEntry under the serial-subject-issuer alias.
           if (certificateList.size() == 0 && chainCerts.size() == 0){
	     for (int i = 0; i < certificates.length; i++) {
                try {
                   TrustedCertEntry certEntry = new TrustedCertEntry (this);
                   certEntry.certificate = certificates[i];
                   String alias = ((X509Certificate) certEntry.certificate).getSerialNumber().toString() +
                       ((X509Certificate) certEntry.certificate).getSubjectDN().toString() +
                       ((X509Certificate) certEntry.certificate).getIssuerDN().toString();
                   entries.put (alias.toLowerCase(), certEntry);
                } catch (Exception e) {
                   throw new IOException (e.getMessage());
                }
              }
              return;
          } else if (certificateList.size() < certificates.length){
              // Candidates for trusted entries are certificates neither listed under a friendly
              // name nor heading a built chain. Matching requires both an equal serial number and
              // identical encoding.
              Vector remaining = new Vector();
              for (int i = 0; i < certificates.length; i++)
                 remaining.add (certificates[i]);
              Enumeration e = certificateList.elements();
              while (e.hasMoreElements()) {
                 Certificate p = (Certificate) e.nextElement();
                 for (int i = 0; i < remaining.size(); i++) {
                    if (((X509Certificate) p).getSerialNumber().compareTo( ( (X509Certificate) remaining.elementAt(i)).getSerialNumber()) == 0)
                     if (bytesEqual (p.getEncoded(), ( (X509Certificate) remaining.elementAt(i)).getEncoded()))
                      remaining.remove (i);
                 }
              }

              // Only chain heads are recorded in chainCerts, so issuer certificates inside chains
              // remain candidates and become trusted entries.
              if (chainCerts.size() != 0) {
                 e = chainCerts.elements();
                 while (e.hasMoreElements()) {
                    Certificate p = (Certificate) e.nextElement();
                    for (int i = 0; i < remaining.size(); i++) {
                       if (((X509Certificate) p).getSerialNumber().compareTo( ( (X509Certificate) remaining.elementAt(i)).getSerialNumber()) == 0)
                        if (bytesEqual (p.getEncoded(), ( (X509Certificate) remaining.elementAt(i)).getEncoded()))
                         remaining.remove (i);
                    }
                 }
              }

           if (remaining.size() == 0)
              return;
           else
              for (int i = 0; i < remaining.size(); i++) {
                    TrustedCertEntry certEntry = new TrustedCertEntry (this);
                    certEntry.certificate = ( (Certificate) remaining.elementAt(i));
                    // These aliases use serial number plus issuer DN only, without the subject.
                    // For example, serial 42 and issuer "CN=CA" give "42cn=ca".
                    String alias = ((X509Certificate) certEntry.certificate).getSerialNumber().toString() +
                                   ((X509Certificate) certEntry.certificate).getIssuerDN().toString();
                    entries.put (alias.toLowerCase(), certEntry);
              }
          }
      }
    } catch (NoSuchProviderException e) {
       // The provider lookup's checked exception leaves through rethrow because engineLoad's
       // signature does not declare it.
       throw rethrow(e);
    }
  }

  /* Rethrows a checked exception that the overridden signature does not declare */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T {
    // At the call site T is inferred as RuntimeException, and the cast is erased at run time. The
    // original exception object is therefore thrown unchanged, and the declared return value is
    // never produced.
    throw (T) thrown;
  }

  /**
   * Round-trips the key through its encoding and a KeyFactory of the same algorithm from the
   * IBMJCE provider, giving a key object from that provider.
   */
  private PrivateKey rebuildPrivateKey (PrivateKey oldKey)
     throws Exception
  {
     PKCS8EncodedKeySpec spec =
        new PKCS8EncodedKeySpec (oldKey.getEncoded());
     KeyFactory factory = KeyFactory.getInstance (
           oldKey.getAlgorithm(), IBMJCE.getInstance());
     PrivateKey newKey = factory.generatePrivate (spec);
     return (newKey);
  }

 /**
  * Compares length first, then each byte, returning false at the first difference.
  */
 private boolean bytesEqual(byte[] b1, byte[]b2){
   if (b1.length != b2.length)
     return false;
    for (int i = 0; i < b1.length; i++){
      if (b1[i] != b2[i])
        return false;
     }
     return true;
  }

  /**
   * Returns null when no certificate in chain matches pKey. Otherwise it returns an array that
   * starts with the matching certificate and follows issuer links through the same array.
   */
  private Certificate[] buildChain (PrivateKey pKey, Certificate[] chain)
                          throws Exception
  {

    /* Find the certificate whose public key verifies a signature made with pKey */
    boolean foundIt = false;
    byte[] sigVal;
    Certificate cert = null;
    String alg = pKey.getAlgorithm();
    Signature sig = null;

    // The loop stops at the first certificate whose public key verifies a signature made with pKey
    // over signData.
    for (int i = 0; !foundIt && i < chain.length; i++) {
    // The signature algorithm is picked from the key's algorithm name. Any exception, such as a
    // key type that does not fit the candidate's public key, just moves on to the next candidate.
    if (alg.equalsIgnoreCase(strings[17]) || alg.equalsIgnoreCase(strings[18]))
      sig = Signature.getInstance(strings[19],IBMJCE.getInstance());
    else
      if(alg.equalsIgnoreCase(strings[20]))
         sig = Signature.getInstance(strings[16],IBMJCE.getInstance());
         else
           if(alg.equalsIgnoreCase(strings[14]))
            sig = Signature.getInstance(strings[15],IBMJCE.getInstance());
    try {
       sig.initSign (pKey);
       sig.update(signData);
       sigVal = sig.sign();
          sig.initVerify (chain[i].getPublicKey());
       sig.update(signData);
          if (sig.verify (sigVal)) {
           foundIt = true;
             cert = chain[i];
        }
    } catch (Exception e) {
    }
    }

    // A key with no matching certificate gets no chain; the load passes then skip it or store it
    // without a chain.
    if (foundIt == false)
       return (null);

    // If the matched certificate verifies under its own public key, it is returned alone and no
    // issuer search is done.
    try {
       /* A self-signed certificate is a chain by itself */
       cert.verify (cert.getPublicKey());
       return (new Certificate[] {
          cert});
    } catch (Exception e) {

          /* build the chain */
          Vector okCerts = new Vector();
          okCerts.addElement(cert);
          boolean done = false;
          // The search follows issuer DNs by equality of the older Principal form, which differs
          // from isChainValid's use of X500Principal.
          Principal subjectDN = null, IssuerDN = ((X509Certificate) cert).getIssuerDN();
          for (int i = 0; !done && i < chain.length; i++){
        	  	subjectDN = ((X509Certificate) chain[i]).getSubjectDN();
                if (subjectDN.equals(IssuerDN)){
                	if (!okCerts.isEmpty()){
                	  if (okCerts.contains(chain[i]))
		  	            break;
                	}
      	  	            okCerts.addElement(chain[i]);
                    IssuerDN = ((X509Certificate) chain[i]).getIssuerDN();
                    if (subjectDN.equals(IssuerDN))
                        done = true;
                    i =-1;
                    continue;
                }
          }
          // Copies the collected links into an array in order, leaf first.
          Certificate[] certChain = new Certificate[okCerts.size()];
          for (int i = 0; i < certChain.length; i++)
              certChain[i] = (Certificate)okCerts.elementAt(i);
          okCerts.removeAllElements();
          return certChain;
       }
  }

  private boolean isChainValid(Certificate[] chain) {
    for (int index = 0; index < chain.length-1; index++) {
      X500Principal certSubject =
        ((X509Certificate)chain[index+1]).getSubjectX500Principal();
      X500Principal certIssuer =
        ((X509Certificate)chain[index]).getIssuerX500Principal();

      if (!certIssuer.equals(certSubject))
        return false;
    }

    // Duplicates are detected by Certificate equality, so a chain that repeats the same
    // certificate is rejected even when its links match.
    return (new HashSet(Arrays.asList(chain))).size() == chain.length;
  }

}
