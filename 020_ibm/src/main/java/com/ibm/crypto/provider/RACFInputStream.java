/*
 * Builds an in-memory byte image of the certificates and keys that RACF returns for a user, and
 * serves that image as a read-only InputStream. The constructor does all the work. It fetches
 * records through buildEntries, which turns each record into a key or trusted-certificate entry
 * via getEntry and then rebuilds each key entry's certificate chain from the certificates found
 * among all the records. The entries are written through a DataOutputStream stacked on a
 * DigestOutputStream, so a digest seeded with the password and a constant covers every byte and is
 * appended at the end. The read methods then copy from the finished array ba and advance current.
 */
package com.ibm.crypto.provider;

import com.ibm.misc.Debug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.DigestOutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class RACFInputStream extends InputStream {
	/**
	 * Written as the first int of the image, ahead of VERSION_2 and the entry count.
	 */
	private static final int JCERACFKS_MAGIC = 0xcececacf;

	private final static int VERSION_2 = 0x02;

	/**
	 * Holds the HWKeyEntry and TrustedCertEntry objects from buildEntries, in the order they are
	 * serialized.
	 */
	Vector entries = null;

	ByteArrayOutputStream baos = null;
	DataOutputStream dos = null;
	/**
	 * Complete serialized image, set once at the end of the constructor; it stays null when pass
	 * is null, and the constructor then throws.
	 */
	byte[] ba = null;
	/**
	 * Read position into ba, from 0 up to ba.length; it only moves forward, since reset is
	 * refused.
	 */
	int current = 0;
	RACF racf = null;
	CertificateFactory cf = null;
	
	static private Debug debug = null;
	static private String className = null;
	/**
	 * Texts used by fixed index as trace labels, messages, algorithm names and charset names;
	 * filled once in the static initializer.
	 */
	private static final String[] strings = new String[142];

	static {
		for (int i = 0; i < strings.length; i++) {
			strings[i] = decode("");
		}
		// When Debug.getInstance returns null, the null-guarded trace calls throughout the class
		// are skipped.
		debug = Debug.getInstance(decode(""));
		className = decode("");
	}

	// Strings are stored XOR-masked with a repeating five-value key
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key depends only on position: index 7 uses 7 % 5 = 2, so key 119, and index 10
			// wraps back to case 0.
			switch (i % 5) {
				case 0:
					key = 48;
					break;
				case 1:
					key = 116;
					break;
				case 2:
					key = 119;
					break;
				case 3:
					key = 6;
					break;
				default:
					key = 121;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interned so that equal decoded texts share one instance.
		return new String(chars).intern();
	}
	
	/*
	 *    
	 *    @param user The user id; it is upper-cased before it is passed to RACF.
	 *    @param pass password to the RACF server. If this value is null no entries are read and an IOException is thrown.
	 *    @param pwd password protecting the key entries obtained from RACF. If this value is null
	 *    a default password is used.
	 *    
	 */
	public RACFInputStream(String user, String pass, char[] pwd)
			throws IOException {
		if (debug != null) {
			Object[] parms = { user };
			debug.entry(16384L, className, strings[8], parms);
		}
		// pwd is cloned, so later changes to the caller's array do not affect the digest or the
		// key tokens; a null pwd falls back to the chars of strings[5].
		char[] pwd2 = null;
		
		if (pwd == null) {
			pwd2 = strings[5].toCharArray();
		} else {
			pwd2 = pwd.clone();
		}
		MessageDigest md = null;
		
		String usr = null;
		// The upper-cased user id goes to RACF; a null user is passed on as null.
		if (user != null)
			usr = user.toUpperCase();
		// Without pass nothing is read, ba stays null and the check after this block throws
		// IOException.
		if(pass != null) {
			baos = new ByteArrayOutputStream();
			if(pwd2 != null) {
				try {
					// The returned digest already contains the password bytes and a constant
					// suffix. DigestOutputStream then adds every byte written to dos, so the final
					// value covers the password, the header and all entries.
					md = computeDigest(pwd2);
				} catch (Exception _ex) {
					if (debug != null) {
						debug.exception(16384L, className, strings[2], _ex);
					}
					throw new IOException(_ex.getMessage());
				}
			}
	      
			try {         
				// cf must exist before buildEntries runs, because getEntry parses each RACF
				// certificate with it.
				cf = CertificateFactory.getInstance(strings[9], IBMJCE.getInstance());       
			} catch (Exception _ex) {
				if (debug != null) {
					debug.exception(16384L, className, strings[0], _ex);
				}
				throw new IOException(_ex.getMessage(), _ex);
			}     
			
			if(pwd2 != null) {
				dos = new DataOutputStream(new DigestOutputStream(baos, md));
		  	} else {
		  		dos = new DataOutputStream(baos);
		  	} 
	      
			racf = new RACF();
			if (debug != null) {
		  		racf.setDebug(true);
		  	}
	    	// Entries are fetched before any byte is written, so a failure here leaves baos empty
	    	// and surfaces as IOException from the constructor.
	    	entries = buildEntries(usr, pass, pwd2);
	    	dos.writeInt(JCERACFKS_MAGIC);
	    	dos.writeInt(VERSION_2);
	    	// The header is three ints: magic, version 2 and entry count; with 3 entries that is
	    	// 12 bytes holding 0xcececacf, 2, 3.
	    	dos.writeInt(entries.size());

			try {
		    	for (int ii = 0; ii < entries.size(); ii++) {		
		    		     		    	    		
					Object obj = entries.elementAt(ii);
					if (obj instanceof HWKeyEntry) {
						// Store the key and certificate chain
						HWKeyEntry _e = (HWKeyEntry) obj;
						String alias = _e.alias;
						String owner = _e.certOwner;
						// Key entry record: tag 1, alias and owner in modified UTF-8, creation
						// time in milliseconds, token length and bytes, then the chain length and,
						// for each certificate, its type, encoded length and encoded bytes.
						dos.writeInt(1);
						dos.writeUTF(alias);
						dos.writeUTF(owner);

						// The timestamp
						dos.writeLong(_e.date.getTime());

						// The protected private key
						dos.writeInt(_e.encToken.length);
						dos.write(_e.encToken);

						// Store the certificate chain
						int chain = (_e.chain == null) ? 0 : _e.chain.length;
						dos.writeInt(chain);

						for (int i = 0; i < chain; i++) {
							byte[] enc = _e.chain[i].getEncoded();
							dos.writeUTF(_e.chain[i].getType());
							dos.writeInt(enc.length);
							dos.write(enc);
						}
					} else if (obj instanceof TrustedCertEntry) {
						TrustedCertEntry _e = (TrustedCertEntry) obj;
						String alias = _e.alias;
						String owner = _e.certOwner;
						// Trusted entry record: tag 2, alias, owner and time, then one certificate
						// as type, length and bytes.
						dos.writeInt(2);
						dos.writeUTF(alias);
						dos.writeUTF(owner);

						// The timestamp
						dos.writeLong(_e.date.getTime());

						// The trusted certificate
						byte[] enc = _e.cert.getEncoded();
						dos.writeUTF(_e.cert.getType());
						dos.writeInt(enc.length);
						dos.write(enc);
					}
				}
				
				if(pwd2 != null) {
					// digest() finishes and resets md. Its bytes follow the last entry with no
					// length prefix, so their size follows from the algorithm named by
					// strings[23].
					byte[] digest = md.digest();        
					dos.write(digest);      
				}
				dos.flush();
				// toByteArray returns a copy, so ba no longer depends on baos.
				ba = baos.toByteArray();
			} catch (Exception e2) {
				e2.printStackTrace();
				if (debug != null) {
			  		debug.text(16384L, className, strings[4], strings[3] + e2.toString() + strings[6]);
				}
				// Any failure while writing entries is wrapped in IOException, including writeUTF
				// rejecting an alias or owner that encodes to more than 65535 bytes.
				throw new IOException(e2.toString(), e2);
			}
		}
		if (ba == null) {
			if (debug != null) {
				debug.text(16384L, className, strings[10], strings[11]);
			}
			throw new IOException(strings[1]);
		}
		if (debug != null) {
			debug.exit(16384L, className, strings[7]);
		}
	}
	
	public int read(byte[] b) throws IOException {
		if (debug != null) {
			Object[] parms = { (Object)b };
			debug.entry(16384L, className, strings[136], parms);
		}
		
		// Delegates with offset 0 and the full array length.
		return read(b, 0, b.length);
	}
	
	public int read(byte[] b, int offset, int len) throws IOException {
		if (debug != null) {
			Object[] parms = { b, new Integer(offset), new Integer(len) };
			debug.entry(16384L, className, strings[138], parms);
		}
	
		// A request for more bytes than b holds returns -1, as does any call after all of ba has
		// been consumed.
		if (b.length < len) return -1;
		if (ba.length <= current) return -1;
		// Copies no more than what remains: with ba.length 100, current 90 and len 32, 10 bytes
		// are copied, current becomes 100 and the next call returns -1.
		len = Math.min(len, ba.length - current);
		System.arraycopy(ba, current, b, offset, len);
		current += len;
		
		if (debug != null) {
			debug.exit(16384L, className, strings[137], len);
		}
		
		return len;
	}
	
	public int read() throws IOException {
		if (debug != null) {
			debug.entry(16384L, className, strings[140]);
		}
	
		if (ba.length <= current) return -1;
		
		// Masked to 0..255, so a byte 0xFF is returned as 255 and cannot be mistaken for the -1
		// end marker.
		int ret = ba[current] & 0xff;
		current++;
	
		if (debug != null) {
			debug.exit(16384L, className, strings[139], ret);
		}
		
		return ret;		
	}
	
	public int available() {
		// Exact count of unread bytes, since the whole image is already in memory; 0 at the end.
		return ba.length - current;
	}

	
	public boolean markSupported() {
		return false;
	}


	public void close() throws IOException {
		// ByteArrayOutputStream.close has no effect and ba is untouched, so reads still succeed
		// after close.
		baos.close();
	}
	
	/**
	 * Does nothing; with markSupported false and reset throwing, the read position cannot be moved
	 * back.
	 */
	public synchronized void mark(int readlimit) {
		
	}
	
	public synchronized void reset() throws IOException {
		throw new IOException(strings[141]);
	}
	
	
	/**
	 * Reads the user's RACF records and returns them as entries, each key entry's chain rebuilt
	 * from the certificates of all the records.
	 */
	private Vector buildEntries(String ser, String pass, char[] pwd) throws IOException {
		Vector v = new Vector();
		Vector rv = new Vector();
		if (debug != null) {
			Object[] parms = { ser };
			debug.entry(16384L, className, strings[105], parms);
		}
		int rc;
		
        RACF racf = new RACF();

        try {
			rc = racf.getRecords(ser, strings[106], pass);
		} catch (Exception _ex) {
			if (debug != null) {
				debug.exception(16384L, className, strings[115], _ex);
			}
			throw new IOException(_ex.getMessage());
		}

	    // Return codes up to 8 are taken as usable. A higher code leaves v empty, so an empty
	    // Vector is returned and the image holds a header with count 0.
	    if (rc <= 8) {
			Hashtable ht = racf.getRACFHashtable();
			// Hashtable key order is unspecified, and entries keep that order, so this code does
			// not fix their order in the image.
			Enumeration e = ht.keys();
			while (e.hasMoreElements()) {
				String hKey = (String) e.nextElement();
				if (debug != null) {
		  			debug.text(16384L, className, strings[131], strings[113] + hKey);
		  		}
				// getEntry returns null for a missing record, a record without a certificate, or
				// key types 2, 3 and 9, and those are skipped; when it throws for an unsupported
				// usage or key type, the whole build aborts.
				Object obj = getEntry(ht, hKey, pwd);
				if (obj != null) {
					v.addElement(obj);
				} else {
					if (debug != null) {
						debug.text(16384L, className, strings[123], strings[107] + hKey + strings[127]);
					}
				}
			}
		}

		try {
			Set trustAnchors = new HashSet();
			// xcerts gathers the first certificate of each key entry and every trusted
			// certificate; this is the pool the second pass rebuilds chains from.
			List xcerts = new ArrayList();
			for (Enumeration en = v.elements(); en.hasMoreElements();) {
				Object obj = en.nextElement();
				if (obj instanceof HWKeyEntry) {
					if (debug != null) {
	    			  	debug.text(16384L, className, strings[135], strings[100] + ((HWKeyEntry)obj).chain[0].getClass().getName()); 
	    			  	debug.text(16384L, className, strings[102], strings[129] + ((HWKeyEntry)obj).alias); 
	    		  	}
					xcerts.add(((HWKeyEntry)obj).chain[0]);
				} else if (obj instanceof TrustedCertEntry) {
					if (debug != null) {
	    			  	debug.text(16384L, className, strings[118], strings[111] + ((TrustedCertEntry)obj).cert.getClass().getName()); 
	    			 	debug.text(16384L, className, strings[119], strings[128] + ((TrustedCertEntry)obj).alias); 
	    		    }
					trustAnchors.add(new TrustAnchor(((TrustedCertEntry)obj).cert, null));
					xcerts.add(((TrustedCertEntry)obj).cert);
				}
			}
			// The second pass keeps v's order and adds each entry to rv once, whether or not its
			// chain was rebuilt, unless an exception other than CertificateException aborts.
			for (Enumeration en = v.elements(); en.hasMoreElements();) {
				Object obj = en.nextElement();
			
				if (obj instanceof HWKeyEntry) {
					if (debug != null) {
	    			  	debug.text(16384L, className, strings[130], strings[116] + ((HWKeyEntry) obj).alias);
	    		 	}
					
					try {
						X509Certificate cert = ((HWKeyEntry) obj).chain[0];
						d va = new d();
						// va receives the entry's certificate and the whole pool; what va.a() and
						// va.b() then return becomes the new chain.
						va.a(cert, xcerts);
						
						if (va != null && obj instanceof HWKeyEntry) {
							List certs = va.a();
							int yy = 0;

							((HWKeyEntry) obj).chain = new X509Certificate[certs.size() + 1];
											
							for(Iterator it1 = certs.iterator(); it1.hasNext();) {
								((HWKeyEntry) obj).chain[yy++] = (X509Certificate)it1.next();
							}
			
							((HWKeyEntry) obj).chain[yy] = (X509Certificate)va.b();
							
							if (debug != null) {
			    			  	debug.text(16384L, className, strings[101], strings[124] + ((HWKeyEntry) obj).alias); 
			    		  	}
							rv.addElement(obj);
						} else {
							if (debug != null) {
			    			  	debug.text(16384L, className, strings[132], strings[112] + ((HWKeyEntry) obj).alias); 
			    		  	}
							rv.addElement(obj);
						}
					} catch (CertificateException _ce) {
						if (debug != null) {
		    			  	debug.exception(16384L, className, strings[110], _ce); 
		    			  	debug.text(16384L, className, strings[117], strings[114] + _ce.getMessage()); 
		    		  	}
						if (debug != null) {
		    			  	debug.text(16384L, className, strings[103], strings[120] + ((HWKeyEntry) obj).alias); 
		    		  	}
						rv.addElement(obj);
					}
				} else if (obj instanceof TrustedCertEntry) {
					if (debug != null) {
	    			  	debug.text(16384L, className, strings[133], strings[122] + ((TrustedCertEntry) obj).alias);
	    		 	}
					rv.addElement(obj);
				}
			}

		} catch (InvalidAlgorithmParameterException _ipe) {
			if (debug != null) {
	  			debug.exception(16384L, className, strings[121], _ipe);
		  		debug.text(16384L, className, strings[104], strings[134]);
			}
			throw new IOException(strings[125], _ipe);
		} catch (Exception _ex) {
			if (debug != null) {
	  			debug.exception(16384L, className, strings[126], _ex);
		  		debug.text(16384L, className, strings[109], _ex.getMessage());
			}
	    	throw new IOException(_ex.getMessage(), _ex);
		}
		if (debug != null) {
			debug.exit(16384L, className, strings[108], rv);
		}
		return rv;
	}
	
	
    /**
     * Formats b as a hex dump: a header with the byte count, hex digits grouped in fours, and
     * after each 16 bytes the same bytes rendered as text in a named charset.
     */
    public String x2c(byte[] b) {
        StringBuffer sb = new StringBuffer(b.length + 100);
        String tag = strings[19];
        sb.append(strings[21] + b.length + strings[12] +  strings[14]);

        for(int i =0; i < b.length; i++) {
            int c = (new Byte(b[i])).intValue();
            // Converts the signed byte to 0..255: -1 becomes 255 and prints as ff.
            c = (c < 0) ? c + 0x100 : c;
            if(c < 0x10) sb.append("");
            sb.append(Integer.toHexString(c));

            try {
		// After the 16th byte of a row (i % 16 == 15), for example i = 31, bytes 16..31 are
		// appended as text.
		if(i % 16 == 15) sb.append(strings[16] + 
                                new String(b, i-15, 16, strings[20]) + strings[15]);
                    else if((i+1) == b.length) {
                        // On a short last row the hex column is padded with a tail of tag; with 6
                        // bytes in the row (i % 16 = 5) the cut starts at 5*2 + 5/4 = 11.
                        sb.append(tag.substring((i%16)*2+((i%16)/4)));
                        sb.append(new String(b, i-(i%16), i%16+1, strings[13]) +
			    	strings[18]);
                    }
                    else if((i%4)==3) sb.append(" ");
		}
		catch (Exception e) {
                    // An encoding failure is only logged, and the dump goes on with the next byte.
                    if (debug != null)
			debug.exception(16384L, className, strings[17], e);
		}
        }
        return sb.toString();
    }

    /**
     * Turns one RACF record into a TrustedCertEntry for usage 2 or an HWKeyEntry for usage 8, or
     * returns null when there is nothing to build; any other usage throws IOException.
     */
    public Object getEntry(Hashtable racfEntry, String entry, char[] pwd) throws IOException {		
		if (debug != null) {
			debug.entry(16384L, className, strings[85], racfEntry, entry);
		}
		
		char[] pwd2 = null;
        HWKeyEntry keyEntry = null;
			
		if (pwd == null) {
			// Unlike in the constructor, pwd is used without copying; a null pwd falls back to the
			// chars of strings[30].
			pwd2 = strings[30].toCharArray();
		} else {
			pwd2 = pwd;
		}
        
        RACFObject racfObj = (RACFObject) racfEntry.get(entry);
        
        if (racfObj == null) {
        	if (debug != null) {
		  		debug.text(16384L, className, strings[93], strings[86] + entry);
	  		}
        	if (debug != null) {
				debug.exit(16384L, className, strings[96], null);
			}
        	return null;
        }
        	
        if (racfObj.getCert() == null) {
        	if (debug != null) {
		  		debug.text(16384L, className, strings[72], strings[68] + entry);
	  		}
        	if (debug != null) {
				debug.exit(16384L, className, strings[73], null);
			}
        	return null;
        }
        
		X509Certificate cert = null;
		try {
			// Relies on cf from the constructor; a malformed certificate aborts with IOException
			// rather than skipping the record.
			cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(racfObj.getCert()));
		} catch (Exception e1) {
			if (debug != null) {
				debug.text(16384L, className, strings[69], strings[80] + e1.toString() + strings[61]);
				debug.exception(16384L, className, strings[35], e1);
			}
			throw new IOException(e1.getMessage(), e1);
		} 
        
		if (debug != null) {
  			debug.text(16384L, className, strings[88], strings[58] + entry + strings[47]);
 	 		debug.text(16384L, className, strings[76], strings[54] + entry + strings[89] + racfObj.getUsage());
		}
        if (racfObj.getUsage() == 2) {
		    if (debug != null) {
			  	debug.text(16384L, className, strings[91], strings[87] + entry + strings[49]);
		  	}
		    TrustedCertEntry tce = new TrustedCertEntry();
		    tce.alias = new String(entry);
		    tce.certOwner = racfObj.getCertOwner();
		    // The date is the time of this call, not a value read from RACF.
		    tce.date = new java.util.Date();
		    tce.cert = cert;
                        
		    if (debug != null) {
			    debug.exit(16384L, className, strings[70], tce);
		    }
		    return tce;
		} else if (racfObj.getUsage() == 8) {
		    // A usage-8 record with key length 0 is rejected.
		    if (racfObj.getKeyLength() == 0) {
		    	if (debug != null) {
		      		debug.text(16384L, className, strings[63], strings[46] + entry + strings[50]);
		  		}
		    	throw new IOException(strings[81] + entry + strings[51]);
		    } 
		    
		    if (debug != null) {
  		  		debug.text(16384L, className, strings[65], strings[59] + entry + strings[44]);
	  		}
		    // Key types 2, 3 and 9 fall through with keyEntry still null, so the method returns
		    // null and buildEntries skips the record.
		    if (racfObj.getKeyType() == 2 || racfObj.getKeyType() == 3 ||
                    racfObj.getKeyType() == 9) {
		    	// No entry is built for these key types
		    	if (debug != null) {
  	    			debug.text(16384L, className, strings[82], strings[55] + entry + strings[39] + racfObj.getKeyType() + strings[48]);
  	    			debug.text(16384L, className, strings[37], strings[64] + entry);
  	    		}      
		    } else if (racfObj.getKeyType() == 1) {
		    	if (debug != null) {
			    	debug.text(16384L, className, strings[32], strings[97] + entry + strings[42]);
		    	}
		    	
	    		try {
	    			keyEntry = new HWKeyEntry();

	        	    keyEntry.date = new java.util.Date();
	        	    keyEntry.alias = new String(entry);
	        	    keyEntry.certOwner = racfObj.getCertOwner();
                        
	        	    // The chain starts with just this certificate; buildEntries later replaces it.
	        	    keyEntry.chain = new X509Certificate[1];
	        	    keyEntry.chain[0] = cert;
	        	    keyEntry.keyType = racfObj.getKeyType();
	                        
					// The decoded private key goes to ks.a, and only its result, encToken, is
					// kept. Key types 1 and 7 differ only in the KeyFactory algorithm, strings[40]
					// versus strings[36].
					z ks = new z(pwd2);  
					PKCS8EncodedKeySpec  privEnc = new PKCS8EncodedKeySpec(racfObj.getKey());
		    		
					KeyFactory keyFact = KeyFactory.getInstance(strings[40], IBMJCE.getInstance());
					PrivateKey key = keyFact.generatePrivate(privEnc);
                keyEntry.encToken = ks.a(key);                  
	    		} catch (Exception e2) {
	    			if (debug != null) {
		  	    		debug.text(16384L, className, strings[92], strings[45] + e2.toString() + strings[25]);
			  	  		debug.exception(16384L, className, strings[33], e2);
			  	    }
	    			throw new IOException(e2.getMessage(), e2);
	    		}
            } else if (racfObj.getKeyType() == 7) {
            	if (debug != null) {
                	debug.text(16384L, className, strings[26], strings[53] + entry + strings[62]);
            	}
                
        		try {
        			keyEntry = new HWKeyEntry();

            	    keyEntry.date = new java.util.Date();
            	    keyEntry.alias = new String(entry);
            	    keyEntry.certOwner = racfObj.getCertOwner();
                        
            	    keyEntry.chain = new X509Certificate[1];
            	    keyEntry.chain[0] = cert;
            	    keyEntry.keyType = racfObj.getKeyType();
                        
					z ks = new z(pwd2);                                            
					PKCS8EncodedKeySpec  privEnc = new PKCS8EncodedKeySpec(racfObj.getKey());
                                            
					KeyFactory keyFact = KeyFactory.getInstance(strings[36], IBMJCE.getInstance());
					PrivateKey key = keyFact.generatePrivate(privEnc);
                keyEntry.encToken = ks.a(key);
        		} catch (Exception e2) {
        			IOException e3 = new IOException(e2.getMessage(), e2);	
        			
        			if (debug != null) {
  	    		  		debug.text(16384L, className, strings[94], strings[98] + e2.toString() + strings[52]);
  	    		  		debug.exception(16384L, className, strings[28], e2);
	        			debug.exception(16384L, className, strings[31], e3);
		        		debug.exit(16384L, className, strings[99]);
  	    		  	}
        			throw e3;
	    		}	
            } else if (racfObj.getKeyType() == 4 || racfObj.getKeyType() == 6) {
            	IOException e3 = new IOException(strings[66] + entry + strings[78] + strings[43]);
            	if (debug != null) {
            		debug.exception(16384L, className, strings[41], e3);
            		debug.exit(16384L, className, strings[38]);
            	}
            	throw e3;
            } else if (racfObj.getKeyType() == 14 || racfObj.getKeyType() == 11 ||
                    racfObj.getKeyType() == 13) {
            	IOException e3 = new IOException(strings[71] + entry + strings[95] + strings[77]);
            	if (debug != null) {
            		debug.exception(16384L, className, strings[34], e3);
            		debug.exit(16384L, className, strings[90]);
            	}
            	throw e3;
            } else {
            	if (debug != null) {
            		debug.text(16384L, className, strings[75], strings[27] + entry + strings[67]);
            	}
            	throw new IOException(strings[79] + entry + strings[56]);
            }
		} else {
        	// Any usage other than 2 or 8 is rejected.
        	if (debug != null) {
		  		debug.text(16384L, className, strings[57], strings[83] + entry + strings[29]);
	  		}
        	throw new IOException(strings[74] + entry + strings[60]);      
		}
        	
        if (debug != null) {
			debug.exit(16384L, className, strings[84], keyEntry);
		}
        return keyEntry; 
    }
	
    /**
     * Starts a digest of algorithm strings[23], seeded with the password and a constant, and
     * returns it unfinished so the caller can keep feeding it.
     */
    private MessageDigest computeDigest(char[] pwd) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest m = MessageDigest.getInstance(strings[23], IBMJCE.getInstance());
        
        // Each char becomes two bytes, high byte first: 'A' (0x0041) gives 0x00 0x41, so a 3-char
        // password yields 6 bytes.
        byte[] pc = new byte[pwd.length * 2];       
        for (int ii = 0, jj = 0; ii < pwd.length; ii++) {
			pc[jj++] = (byte)(pwd[ii] >> 8);
			pc[jj++] = (byte)pwd[ii];
        }
        
        m.update(pc);
        
        // The byte copy of the password is cleared once it has been fed in; pwd itself is not
        // touched.
        for (int i = 0; i < pc.length; i++) {
        	pc[i] = 0;
        }
        
        // The constant strings[22], encoded with charset strings[24], is added after the password
        // bytes.
        m.update(strings[22].getBytes(strings[24]));
        return m;
    }
}
