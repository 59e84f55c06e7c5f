/*
 * Derives per-connection key material for SSL 3.0 through TLS 1.2 as a JCA key generator: client
 * and server MAC keys, cipher keys and IVs, all computed from a master secret and the two hello
 * randoms. Callers must first call engineInit with a TlsKeyMaterialParameterSpec; that stores the
 * spec and a packed protocol version, and engineGenerateKey reads both and passes the work to
 * buildKeyMaterial. buildKeyMaterial chooses how to produce one key block from the version and
 * cipher name, then slices it in the fixed order client MAC, server MAC, client key, server key,
 * client IV, server IV. When the spec gives an expanded cipher key length, the sliced keys are
 * expanded again before use.
 */
package com.ibm.crypto.provider;

import ibm.security.internal.spec.TlsKeyMaterialParameterSpec;
import ibm.security.internal.spec.TlsKeyMaterialSpec;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The TLS key material generator
 * 
 */
public final class TlsKeyMaterialGenerator extends KeyGeneratorSpi {
    private static final String algorithmName;
    /**
     * Set only by the parameter-spec overload of engineInit; engineGenerateKey refuses to run
     * while it is null.
     */
    private TlsKeyMaterialParameterSpec parameterSpec;
    /**
     * Major version in the high byte and minor version in the low byte, so 768 to 771 covers SSL
     * 3.0 through TLS 1.2.
     */
    private int protocolVersion;
    /**
     * Messages and algorithm names, looked up by fixed index throughout the class.
     */
    private static final String[] strings;

    static {
        algorithmName = decode("");
        String[] encoded = {
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", ""
        };
        // Each of the 18 entries is decoded once when the class loads, so every later index lookup
        // reads the final text; any new index must stay below the table length.
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            strings[n] = decode(encoded[n]);
        }
    }

    //Undo the XOR masking of the string table
    private static String decode(String s) {
        // Works on a copy of the characters, so the input string is left unchanged.
        char[] chars = s.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            // The key repeats every five positions, so character n and character n+5 are masked
            // with the same value.
            switch (n % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 103;
                    break;
                default:
                    key = 41;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        // Interning makes equal decoded strings share a single instance.
        return new String(chars).intern();
    }

    public TlsKeyMaterialGenerator() {
        // Construction fails with a SecurityException whenever IBMJCE.a returns false for this
        // class.
        if(!IBMJCE.a(getClass()))
            throw new SecurityException(strings[3]);
    }

    /**
     * Not supported; this key generator has to be initialized by
     * invoking the <code>engineInit(java.security.spec.AlgorithmParameterSpec, java.security.SecureRandom)</code> method.
     * 
     * @param random the source of randomness
     */
    protected void engineInit(SecureRandom random) {
        // Always rejected, so this overload never sets parameterSpec.
        throw new InvalidParameterException(strings[2]);
    }
    /**
     * Initializes this key generator with the specified parameter set and a user-provided source of randomness.
     * The parameter set has to be a TlsKeyMaterialParameterSpec instance.
     * @param params the key generation parameters
     * @param random the source of randomness
     */
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) 
    throws InvalidAlgorithmParameterException {
    	//Verify the key parameter specification
    	if(!(params instanceof TlsKeyMaterialParameterSpec)){
        	// A null params also fails the instanceof test and ends up here.
        	String temp = strings[17];
        	throw new InvalidAlgorithmParameterException(temp);
        }
        parameterSpec = (TlsKeyMaterialParameterSpec)params;
        String strTemp = strings[15];
        // The master secret's key format must equal one fixed name from the table, or
        // initialization fails.
        if(!strTemp.equals(parameterSpec.getMasterSecret().getFormat())){
        	strTemp = strings[16];
        	throw new InvalidAlgorithmParameterException(strTemp);
        }
        // For example, major 3 and minor 1 give 3 << 8 | 1 = 769.
        protocolVersion = ((parameterSpec.getMajorVersion()) << 8) | parameterSpec.getMinorVersion();
        // Anything outside SSL 3.0 (768) through TLS 1.2 (771) is rejected.
        if(protocolVersion < 768 || protocolVersion > 771){
        	strTemp = strings[14];
        	throw new InvalidAlgorithmParameterException(strTemp);
        }
       
    }
    /**
     * Not supported; this key generator has to be initialized with a parameter set.
     *
     * @param bits the size of the generated keys
     * @param random the source of randomness
     */
    protected void engineInit(int bits, SecureRandom random) {
        // Always rejected; a key size alone cannot describe the required key material.
        throw new InvalidParameterException(strings[1]);
    }
    /**
     * Generates a set of TLS key materials
     *
     * @return a set of TLS key materials
     */
    protected SecretKey engineGenerateKey() {
        // True until engineInit has accepted a parameter spec.
        if(parameterSpec == null)
            throw new IllegalStateException(strings[0]);
        try {
            return buildKeyMaterial();
        } catch(GeneralSecurityException e) {
            // Checked failures, such as an unavailable digest algorithm, surface as an unchecked
            // ProviderException.
            throw new ProviderException(e);
        }
    }
    /**
     * Build key material according to cipher suite selected
     * @return The key material specification, contains all of the keys and ivs
     */
    private SecretKey buildKeyMaterial() throws GeneralSecurityException {
        SecretKeySpec clientMacKey = null;
        SecretKeySpec serverMacKey = null;
        SecretKeySpec clientCipherKey = null;
        SecretKeySpec serverCipherKey = null;
        IvParameterSpec clientIv = null;
        IvParameterSpec serverIv = null;
        //Retrieve the key material parameters
        byte masterSecret[] = parameterSpec.getMasterSecret().getEncoded();
        byte clientRandom[] = parameterSpec.getClientRandom();
        byte serverRandom[] = parameterSpec.getServerRandom();
        // The IV length is counted only when there is no expanded key length, because expanded
        // suites derive their IVs separately later and never take them from this block.
        int key_block_size = 
        	parameterSpec.getMacKeyLength() 
        	+ parameterSpec.getCipherKeyLength() 
        	+ (parameterSpec.getExpandedCipherKeyLength() == 0 ? 
        			parameterSpec.getIvLength() : 
        			0);
        // Doubling covers one client and one server copy of each item; for example, MAC 20, key 16
        // and IV 16 give (20+16+16)*2 = 104 bytes.
        key_block_size <<= 1;
        byte[] key_block = new byte[key_block_size];
        //Generate the key material, TLS 1.2 onwards uses PRF
        byte keyMaterial[];
        MessageDigest digest = null;
        MessageDigest innerDigest = null;
        String cipherName = parameterSpec.getCipherName();
        // TLS 1.2 and later hand the spec's PRF hash name, length and block size to aO.a; the seed
        // is built from serverRandom first and clientRandom second.
        if (protocolVersion >= 771) {
            keyMaterial = aO.a(serverRandom, clientRandom);
            keyMaterial = aO.a(masterSecret, aO.c, keyMaterial, key_block_size, parameterSpec.getPRFHashAlg(), parameterSpec.getPRFHashLength(), parameterSpec.getPRFBlockSize());
        } else {
        	//SSL 3.0
            if(protocolVersion < 769 && !cipherName.toString().equals(strings[6]) && !cipherName.toString().equals(strings[13])){
                // This branch runs only for SSL 3.0 when the cipher name matches neither named
                // entry in the table.
                digest = MessageDigest.getInstance(strings[12]);
                innerDigest = MessageDigest.getInstance(strings[8]);
                keyMaterial = new byte[key_block_size];
                // Holds the inner digest's output, which is written with a 20-byte limit, and is
                // reused for the final partial chunk.
                byte hashBuffer[] = new byte[20];
                // Each round adds 16 bytes at offset _round*16 and takes the round's input from
                // aO.m; for 104 bytes, rounds 0 to 5 fill 96 bytes and round 6 copies the last 8.
                for(int _round = 0,num_bytes = key_block_size; num_bytes > 0; num_bytes -= 16)
                {
                    innerDigest.update(aO.m[_round]);
                    innerDigest.update(masterSecret);
                    innerDigest.update(serverRandom);
                    innerDigest.update(clientRandom);
                    innerDigest.digest(hashBuffer, 0, 20);
                    digest.update(masterSecret);
                    digest.update(hashBuffer);
                    // A full chunk goes straight into keyMaterial; a shorter final chunk goes
                    // through hashBuffer so that no bytes are written past the end of the array.
                    if(num_bytes >= 16)
                        digest.digest(keyMaterial, _round << 4, 16);
                    else
                    {
                    	//num_bytes < 16
                        digest.digest(hashBuffer, 0, 16);
                        System.arraycopy(hashBuffer, 0, keyMaterial, _round << 4, num_bytes);
                    }
                    _round++;
                }
            }
            else
            {
            	//TLS 1.0 and 1.1, or SSL 3.0 with one of the named cipher suites
                digest = MessageDigest.getInstance(strings[10]);
                innerDigest = MessageDigest.getInstance(strings[5]);
                // Both digests set here are kept, because the TLS 1.0 and SSL expansion branches
                // below reuse them.
                byte seed[] = aO.a(serverRandom, clientRandom);
                keyMaterial = aO.a(masterSecret, aO.c, seed, key_block_size, digest, innerDigest);
            }
        }
        //Extract mac keys and create the secret keys
        int offset = 0;
        // When the cipher name contains the table entry, the MAC keys are skipped and the cipher
        // keys start at offset 0.
        if(!cipherName.toString().contains(strings[7])) {
            if(parameterSpec.getMacKeyLength() != 0) {
                // One buffer of MAC-key length serves both the client and the server MAC slice.
                byte tmp_block[] = new byte[parameterSpec.getMacKeyLength()];
                System.arraycopy(keyMaterial, offset, tmp_block, 0, parameterSpec.getMacKeyLength());
                offset += parameterSpec.getMacKeyLength();
                clientMacKey = new SecretKeySpec(tmp_block, strings[4]);
                System.arraycopy(keyMaterial, offset, tmp_block, 0, parameterSpec.getMacKeyLength());
                offset += parameterSpec.getMacKeyLength();
                serverMacKey = new SecretKeySpec(tmp_block, strings[9]);
            }
            // A MAC-only suite returns early with just the two MAC keys and no cipher keys or IVs.
            if(parameterSpec.getCipherKeyLength() == 0) {
                return new TlsKeyMaterialSpec(clientMacKey, serverMacKey);
            }
        }
        //Extract the client and server cipher keys
        String cipherAlgorithm = parameterSpec.getCipherAlgorithm();
        // offset now sits just after the MAC keys, or at 0 if they were skipped; the client key
        // comes first and the server key follows it.
        byte clientKeyBytes[] = new byte[parameterSpec.getCipherKeyLength()];
        System.arraycopy(keyMaterial, offset, clientKeyBytes, 0, parameterSpec.getCipherKeyLength());
        offset += parameterSpec.getCipherKeyLength();
        byte serverKeyBytes[] = new byte[parameterSpec.getCipherKeyLength()];
        System.arraycopy(keyMaterial, offset, serverKeyBytes, 0, parameterSpec.getCipherKeyLength());
        offset += parameterSpec.getCipherKeyLength();
        if(parameterSpec.getExpandedCipherKeyLength() == 0)
        {
        	//Non-expanded cipher suite, construct the secret keys
            clientCipherKey = new SecretKeySpec(clientKeyBytes, cipherAlgorithm);
            serverCipherKey = new SecretKeySpec(serverKeyBytes, cipherAlgorithm);
            // The IVs are the last two slices of the block, client first and then server.
            if(parameterSpec.getIvLength() != 0)
            {
                byte ivBytes[] = new byte[parameterSpec.getIvLength()];
                System.arraycopy(keyMaterial, offset, ivBytes, 0, parameterSpec.getIvLength());
                offset += parameterSpec.getIvLength();
                clientIv = new IvParameterSpec(ivBytes);
                System.arraycopy(keyMaterial, offset, ivBytes, 0, parameterSpec.getIvLength());
                offset += parameterSpec.getIvLength();
                serverIv = new IvParameterSpec(ivBytes);
            }
        } else /* if Expanded_Cipher_Key_Len != 0 */
        {
            // A RuntimeException propagates unwrapped, because engineGenerateKey converts only
            // GeneralSecurityException.
            if(protocolVersion >= 770) //When using TLS1.1 and higher, the expanded key length != 0, which is an error
            	throw new RuntimeException(strings[11]);
            if(protocolVersion == 769)
            {   //TLS1.0 Expanded Ciphers
                // The expansion seed puts clientRandom first, the reverse of the seed used for the
                // key block.
                byte seed[] = aO.a(clientRandom, serverRandom);
                byte expanded[] = null;
                expanded = aO.a(clientKeyBytes, aO.d, seed, parameterSpec.getExpandedCipherKeyLength(), digest, innerDigest);
                clientCipherKey = new SecretKeySpec(expanded, cipherAlgorithm);
                expanded = aO.a(serverKeyBytes, aO.e, seed, parameterSpec.getExpandedCipherKeyLength(), digest, innerDigest);
                serverCipherKey = new SecretKeySpec(expanded, cipherAlgorithm);
                if(parameterSpec.getIvLength() != 0)
                {
                    byte ivBytes[] = new byte[parameterSpec.getIvLength()];
                    // No secret is passed, and twice the IV length is requested; the first half
                    // becomes the client IV and the second half the server IV.
                    expanded = aO.a(null, aO.f, seed, parameterSpec.getIvLength() << 1, digest, innerDigest);
                    System.arraycopy(expanded, 0, ivBytes, 0, parameterSpec.getIvLength());
                    clientIv = new IvParameterSpec(ivBytes);
                    System.arraycopy(expanded, parameterSpec.getIvLength(), ivBytes, 0, parameterSpec.getIvLength());
                    serverIv = new IvParameterSpec(ivBytes);
                }
            } else {
            	//SSL Expanded Cipher suite
                byte expandedKey[] = new byte[parameterSpec.getExpandedCipherKeyLength()];
                // Each key is one digest of the sliced key with both randoms, truncated to the
                // expanded length, and the randoms are swapped for the server key; digest() resets
                // the digest between steps.
                digest.update(clientKeyBytes);
                digest.update(clientRandom);
                digest.update(serverRandom);
                System.arraycopy(digest.digest(), 0, expandedKey, 0, parameterSpec.getExpandedCipherKeyLength());
                clientCipherKey = new SecretKeySpec(expandedKey, cipherAlgorithm);
                digest.update(serverKeyBytes);
                digest.update(serverRandom);
                digest.update(clientRandom);
                System.arraycopy(digest.digest(), 0, expandedKey, 0, parameterSpec.getExpandedCipherKeyLength());
                serverCipherKey = new SecretKeySpec(expandedKey, cipherAlgorithm);
                if(parameterSpec.getIvLength() != 0)
                {
                    byte ivBytes[] = new byte[parameterSpec.getIvLength()];
                    // The IVs hash only the randoms, in client-then-server order for the client
                    // and the reverse for the server.
                    digest.update(clientRandom);
                    digest.update(serverRandom);
                    System.arraycopy(digest.digest(), 0, ivBytes, 0, parameterSpec.getIvLength());
                    clientIv = new IvParameterSpec(ivBytes);
                    digest.update(serverRandom);
                    digest.update(clientRandom);
                    System.arraycopy(digest.digest(), 0, ivBytes, 0, parameterSpec.getIvLength());
                    serverIv = new IvParameterSpec(ivBytes);
                }
            }
        }

        // Any IV not derived above is still null in the returned spec.
        return new TlsKeyMaterialSpec(clientMacKey, serverMacKey, clientCipherKey, clientIv, serverCipherKey, serverIv);
    }


}
