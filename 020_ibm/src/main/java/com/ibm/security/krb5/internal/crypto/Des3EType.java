/*
 * Implements a Kerberos triple-DES encryption type. It derives separate encryption and integrity
 * keys from a 24-byte base key for each key usage, and encrypts a random-confounder-prefixed,
 * zero-padded message. It then appends a 20-byte MAC of that padded plaintext, and decryption
 * reverses these steps. encrypt and decrypt both build a 5-byte usage constant and pass it to
 * deriveKey, which folds it, chains cipher runs and expands the result through makeKey; derived
 * keys are wiped in finally blocks. decrypt leaves its plaintext in the instance field decrypted,
 * which decryptedData returns, so one instance keeps only the latest decrypt result. stringToKey
 * turns a password and optional salt into a key through n-folding and the same derivation.
 */
package com.ibm.security.krb5.internal.crypto;

import com.ibm.misc.HexDumpEncoder;
import com.ibm.security.jgss.i18n.I18NException;
import com.ibm.security.krb5.Krb5Debug;
import com.ibm.security.krb5.internal.KrbApErrException;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Implements the 3DES encryption algorithm
 */
public final class Des3EType extends EType {

    /**
     * Set only by a successful four-argument decrypt and read back by decryptedData; stays null
     * until then and is replaced by each later decrypt on this instance.
     */
    private byte[] decrypted = null;

    public Des3EType() {

    }

    // Key usage values
    public static final int KD_AS_REQ_PA_ENC_TS = 1;
    public static final int KD_KDC_REP_TICKET = 2;
    public static final int KD_AS_REP_ENCPART = 3;
    public static final int KD_TGS_REQ_AD_SESSKEY = 4;
    public static final int KD_TGS_REQ_AD_SUBKEY = 5;
    public static final int KD_TGS_REQ_AUTH_CKSUM = 6;
    public static final int KD_TGS_REQ_AUTH = 7;
    public static final int KD_TGS_REP_ENCPART_SESSKEY = 8;
    public static final int KD_TGS_REP_ENCPART_SUBKEY = 9;
    public static final int KD_AP_REQ_AUTH_CKSUM = 10;
    public static final int KD_AP_REQ_AUTH = 11;
    public static final int KD_AP_REP_ENCPART = 12;
    public static final int KD_KRB_PRIV_ENCPART = 13;
    public static final int KD_KRB_CRED_ENCPART = 14;
    public static final int KD_KRB_SAFE_CKSUM = 15;
    public static final int KD_APP_DATA_ENCRYPT = 16;
    public static final int KD_APP_DATA_CKSUM = 17;
    public static final int KD_KRB_ERROR_CKSUM = 18;
    public static final int KD_AD_KDCISSUED_CKSUM = 19;
    public static final int KD_AD_MTE = 20;
    public static final int KD_AD_ITE = 21;

    // Key usage values for gss
    public static final int KD_GSS_DES_WRAP = 22;
    public static final int KD_GSS_DES_MIC = 23;
    public static final int KD_GSS_DES_SEQ = 24;

    /**
     * These one-byte tags fill the fifth byte of the usage buffer, so the same usage number yields
     * different derived keys for encryption and for the MAC.
     */
    public static final byte KD_CHECKSUM = (byte) 0x99;
    public static final byte KD_ENCRYPTION = (byte) 0xaa;
    public static final byte KD_INTEGRITY = (byte) 0x55;

    /**
     * Base and derived keys are 24 bytes: three 8-byte DES keys, each built by makeKey from 7
     * folded bytes.
     */
    public static final int KEY_SIZE = 24;
    /**
     * 21 = 3 × 7: the bytes produced by folding or chained encryption before makeKey spreads them
     * into 24 key bytes.
     */
    public static final int NFOLD_SIZE = 21;
    public static final int BLOCK_SIZE = 8;
    /**
     * Length of the MAC that encrypt appends and decrypt splits off the end of the ciphertext.
     */
    public static final int SHA1_DIGEST_SIZE = 20;

    /**
     * Constant that stringToKey passes to deriveKey as the final step of turning a password into a
     * key.
     */
    private static final byte[] KERBEROS = {};

    /**
     * Used whenever a caller passes no IV; deriveKey always runs with it because it passes null to
     * des3encrypt.
     */
    private static final byte[] ZERO_IV = {0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Message and algorithm strings looked up by index throughout the class; filled once in the
     * static initializer before any method can run.
     */
    private static final String[] decodedStrings;
    private static String DES3;

    @Override
    public int eType() {
        return 16;
    }

    @Override
    public int minimumPadSize() {
        return 0;
    }

    @Override
    public int confounderSize() {
        // encrypt prefixes exactly this many random bytes and decrypt strips the same count.
        return BLOCK_SIZE;
    }

    @Override
    public int checksumSize() {
        return -1;
    }

    @Override
    public int blockSize() {
        return BLOCK_SIZE;
    }

    @Override
    public int keyType() {
        return 16;
    }

    @Override
    public int keySize() {
        return KEY_SIZE;
    }

    @Override
    public int checksumType() {
        return -1;
    }

    @Override
    public byte[] calculateChecksum(byte[] data, int kcsum_usage)
            throws KrbCryptoException {
        return null;
    }

    @Override
    public final byte[] encrypt(byte[] data, byte[] key, int usage)
            throws KrbCryptoException {

        // Delegates with a null IV, which the four-argument form replaces with ZERO_IV.
        return encrypt(data, key, null, usage);
    }

    @Override
    public final byte[] encrypt(byte[] data, byte[] key)
            throws KrbCryptoException {
        // Only usage-based encryption is offered; without a usage number no per-usage keys could
        // be derived, so this form throws.
        I18NException
                .throwUnsupportedOperationException(decodedStrings[26]);
        return null;
    }

    @Override
    public final byte[] encrypt(byte[] data, byte[] key, byte[] ivec)
            throws KrbCryptoException {
        I18NException
                .throwUnsupportedOperationException(decodedStrings[35]);
        return null;
    }

    @Override
    public final byte[] encrypt(byte[] data, byte[] key, byte[] ivec,
                                int usage) throws KrbCryptoException {
        // Output layout is ciphertext of (8-byte confounder + data + zero pad) followed by the
        // 20-byte MAC; for 13 data bytes that is 24 cipher bytes plus 20, 44 in total.
        try {
            byte[] outtext = null;

            byte[] Ke = null;
            byte[] Ki = null;

            byte[] padded = null;
            byte[] confounder = null;
            int pad_length = 0;
            byte[] cksum = null;

            byte[] usage_buf = null;

            if (Krb5Debug.on(7)) {
                Krb5Debug dOut = new Krb5Debug(
                        decodedStrings[45] + Thread.currentThread().getName()
                                + decodedStrings[46]);

                dOut.out(7, DES3 + decodedStrings[42] + usage);
            }

            // Rejects a null data or key array, a key other than 24 bytes, and an IV that is
            // present but not 8 bytes long.
            checkInputs(data, key, ivec, usage);

            if (ivec == null) {
                ivec = ZERO_IV;
            }

            try {
                // Buffer holds the usage as four big-endian bytes plus one tag byte; for usage 3
                // with the encryption tag it is {0, 0, 0, 3, 0xaa}.
                usage_buf = new byte[5];
                intToBytesMSBF(usage, usage_buf);

                /* derive the key to use for encryption */
                usage_buf[4] = KD_ENCRYPTION;
                Ke = deriveKey(key, usage_buf);

                /* derive the key to use for hmac computation */
                usage_buf[4] = KD_INTEGRITY;
                // The same buffer is reused with only the tag byte changed, so Ke and Ki differ
                // only in that last byte of their constant.
                Ki = deriveKey(key, usage_buf);

                /* pad so input is a multiple of the block size */
                if (data.length % BLOCK_SIZE != 0) {
                    // Pads to the next multiple of 8: 13 bytes gives 13 % 8 = 5, so 3 pad bytes; a
                    // length already aligned gets none.
                    pad_length = BLOCK_SIZE - (data.length % BLOCK_SIZE);
                } else {
                    pad_length = 0;
                }

                // A fresh random block for every call, so equal plaintexts encrypt differently
                // under the same key and IV.
                confounder = Confounder.bytes(BLOCK_SIZE);

                /* prefix the input padded with 0's with confounder */
                padded = new byte[confounder.length + data.length + pad_length];
                // The confounder goes first so that decrypt can drop the first BLOCK_SIZE bytes
                // after checking the MAC.
                System.arraycopy(confounder, 0, padded, 0, confounder.length);
                System.arraycopy(data, 0, padded, confounder.length, data.length);

                if (pad_length != 0) {
                    Arrays.fill(padded, confounder.length + data.length,
                            padded.length, (byte) 0);
                }

                /* encrypt the padded data */
                outtext = des3encrypt(padded, ivec, Ke, Cipher.ENCRYPT_MODE);

                /* generate the hmac */
                cksum = hmacSha1(padded, Ki);

                /* output cipher text followed by hmac */
                padded = new byte[outtext.length + cksum.length];
                // The MAC is computed over the padded plaintext, not over the ciphertext, and
                // decrypt recomputes it the same way after decrypting.
                System.arraycopy(outtext, 0, padded, 0, outtext.length);
                System.arraycopy(cksum, 0, padded, outtext.length,
                        cksum.length);

                if (Krb5Debug.on(7)) {
                    Krb5Debug dOut = new Krb5Debug(
                            decodedStrings[43] + Thread.currentThread().getName()
                                    + decodedStrings[47]);

                    dOut.out(7, DES3 + decodedStrings[44]);
                    dOut.out(7, padded);
                }

                // The MAC-appended buffer replaces the bare ciphertext as the return value.
                outtext = padded;

            } catch (KrbCryptoException e) {
                throw e;
            } catch (Exception e) {
                // Any other failure, such as a missing cipher provider, is reported as a
                // KrbCryptoException carrying the original message.
                throw new KrbCryptoException(e.toString(), true);
            } finally {
                // Derived keys are zeroed on both success and failure; the caller's base key is
                // left untouched.
                if (Ke != null) {
                    Arrays.fill(Ke, (byte) 0); // clear Ke
                }
                if (Ki != null) {
                    Arrays.fill(Ki, (byte) 0); // clear Ki
                }
            }

            return outtext;

        } catch (KrbCryptoException e) {
            throw e;
        }
    }

    @Override
    public final void decrypt(byte[] ciphertext, byte[] key, int usage)
            throws KrbApErrException, KrbCryptoException {
        // Uses ZERO_IV; the plaintext is afterwards available through decryptedData rather than as
        // a return value.
        decrypt(ciphertext, key, null, usage);
    }

    @Override
    public final void decrypt(byte[] ciphertext, byte[] key, byte[] ivec,
                              int usage) throws KrbApErrException, KrbCryptoException {
        try {
            byte[] Ke = null;
            byte[] Ki = null;

            if (Krb5Debug.on(7)) {
                Krb5Debug dOut = new Krb5Debug(
                        decodedStrings[16] + Thread.currentThread().getName()
                                + decodedStrings[17]);

                dOut.out(7, DES3 + decodedStrings[20] + usage);
            }

            // Same input rules as encrypt. The next check adds that the input must be at least as
            // long as the MAC.
            checkInputs(ciphertext, key, ivec, usage);

            if (ciphertext.length < SHA1_DIGEST_SIZE) {
                I18NException
                        .throwIllegalArgumentException(decodedStrings[13]);
            }

            if (ivec == null) {
                ivec = ZERO_IV;
            }

            try {
                byte[] usage_buf = new byte[5];

                // Rebuilds the same 5-byte usage constant that encrypt used, so both sides derive
                // identical Ke and Ki.
                intToBytesMSBF(usage, usage_buf);

                /* split the ciphertext into its constituent parts */
                int cipherstrlen = (ciphertext.length - SHA1_DIGEST_SIZE);

                // Everything except the trailing 20 MAC bytes is treated as ciphertext; with 44
                // input bytes that leaves 24.
                byte[] ciphertextdata = new byte[cipherstrlen];

                System.arraycopy(ciphertext, 0, ciphertextdata, 0, cipherstrlen);

                /* derive the key to use for encryption */
                usage_buf[4] = KD_ENCRYPTION;
                Ke = deriveKey(key, usage_buf);

                // The ciphertext length must suit the cipher; if it does not, the exception from
                // doFinal is rewrapped below as a KrbCryptoException.
                byte[] plainText = des3encrypt(ciphertextdata, ivec, Ke, Cipher.DECRYPT_MODE);

                byte[] hash = new byte[SHA1_DIGEST_SIZE];

                // The MAC received from the sender is taken from the last 20 bytes of the input.
                System.arraycopy(ciphertext, cipherstrlen, hash, 0,
                        SHA1_DIGEST_SIZE);

                /* derive the key to use for hmac */
                usage_buf[4] = KD_INTEGRITY;
                Ki = deriveKey(key, usage_buf);

                // Recomputed over the full decrypted block, confounder and pad included, matching
                // what encrypt fed to hmacSha1.
                byte[] calculatedHash = hmacSha1(plainText, Ki);

                // MessageDigest.isEqual compares all bytes of both arrays rather than stopping at
                // the first difference.
                if (!MessageDigest.isEqual(calculatedHash, hash)) {
                    if (Krb5Debug.on(7)) {
                        Krb5Debug dOut = new Krb5Debug(
                                decodedStrings[18] + Thread.currentThread().getName()
                                        + decodedStrings[11]);

                        dOut.out(7, DES3 + decodedStrings[22]);
                        dOut.out(7, DES3 + decodedStrings[19]
                                + new HexDumpEncoder().encodeBuffer(hash));
                    }
                    // A MAC mismatch is reported as a Kerberos error with code 31, and decrypted
                    // keeps any earlier value.
                    throw new KrbApErrException(31);
                }

                // The plaintext must at least hold the confounder. A shorter one is rejected with
                // the same error code and a message.
                if (plainText.length < BLOCK_SIZE) {
                    throw new KrbApErrException(31,
                            decodedStrings[14], null);
                }

                /* Ditch the confounder */
                decrypted = new byte[plainText.length - BLOCK_SIZE];
                // Only the bytes after the confounder are kept. Any zero pad added by encrypt
                // stays on the end, because the original length is not transmitted.
                System.arraycopy(plainText, BLOCK_SIZE, decrypted, 0,
                        decrypted.length);

                if (Krb5Debug.on(7)) {
                    Krb5Debug dOut = new Krb5Debug(
                            decodedStrings[15] + Thread.currentThread().getName()
                                    + decodedStrings[21]);

                    dOut.out(7, DES3 + decodedStrings[12]);
                }

            } catch (KrbCryptoException e) {
                throw e;
            } catch (Exception e) {
                throw new KrbCryptoException(e.toString(), true);
            } finally {
                // Ke and Ki are cleared whether verification passed or threw.
                if (Ke != null) {
                    Arrays.fill(Ke, (byte) 0); // clear Ke
                }
                if (Ki != null) {
                    Arrays.fill(Ki, (byte) 0); // clear Ki
                }
            }
        } catch (KrbCryptoException e) {
            throw e;
        }
    }

    @Override
    public final void decrypt(byte[] ciphertext, byte[] key)
            throws KrbApErrException, KrbCryptoException {
        // Decryption needs a usage number to derive keys, so the forms without one always throw.
        I18NException
                .throwUnsupportedOperationException(decodedStrings[0]);
    }

    @Override
    public final void decrypt(byte[] ciphertext, byte[] key, byte[] ivec)
            throws KrbApErrException, KrbCryptoException {
        I18NException
                .throwUnsupportedOperationException(decodedStrings[6]);
    }

    @Override
    public final byte[] decryptedData(byte[] ciphertext) {
        // Ignores its argument and returns the result of the most recent successful decrypt on
        // this instance, or null if there was none.
        return decrypted;
    }

    /**
     * Runs the cipher over the whole input in the given mode.
     *
     * @param in     input data
     * @param iv     initial vector, all zeros if null
     * @param key    key to use
     * @param opmode cipher mode
     * @return the processed data
     */
    public static final byte[] des3encrypt(byte[] in, byte[] iv, byte[] key, int opmode)
            throws KrbCryptoException {

        // A new Cipher is created on every call, so calls share no cipher state.
        Cipher cipher;

        try {
            cipher = Cipher.getInstance(decodedStrings[5]);

            SecretKeySpec secretKey = new SecretKeySpec(key, decodedStrings[2]);
            // A null IV becomes all zeros, which is how deriveKey gets a fixed starting value.
            iv = (iv == null) ? ZERO_IV : iv;
            IvParameterSpec params = new IvParameterSpec(iv);
            // init uses the given key, IV and a fresh SecureRandom, and doFinal below processes
            // the whole input in one step.
            cipher.init(opmode, secretKey, params, new SecureRandom());

            byte[] finalCipherText = cipher.doFinal(in);

            if (Krb5Debug.on(7)) {
                Krb5Debug dOut = new Krb5Debug(
                        decodedStrings[1] + Thread.currentThread().getName()
                                + decodedStrings[3]);

                dOut.out(7, DES3 + decodedStrings[4]);
            }

            return finalCipherText;
        } catch (Exception e) {
            // Every failure, including a bad key, bad IV or invalid input length, is turned into a
            // KrbCryptoException.
            throw new KrbCryptoException(e.toString(), true);
        }
    }

    /**
     * Calculates the hmac of the data with the hmac key.
     *
     * @param data plain text data.
     * @param Ki   key to use to calculate hmac.
     * @return hmac
     */
    static final byte[] hmacSha1(byte[] data, byte[] Ki)
            throws KrbCryptoException {
        // A new Mac is created and keyed with Ki for each call, then fed the whole data array at
        // once.
        byte[] digest = null;

        try {
            Mac mac = Mac.getInstance(decodedStrings[31]);

            SecretKeySpec keySpec = new SecretKeySpec(Ki, decodedStrings[28]);

            mac.init(keySpec);

            mac.update(data);

            digest = mac.doFinal();

        } catch (Exception e) {
            throw new KrbCryptoException(e.toString(), true);
        }

        // Callers split and compare exactly 20 bytes, so a MAC of any other length is rejected
        // with both lengths in the message.
        if (digest.length != SHA1_DIGEST_SIZE) {
            throw new KrbCryptoException(decodedStrings[30],
                    new Integer[]{new Integer(digest.length),
                            new Integer(SHA1_DIGEST_SIZE)});
        }

        if (Krb5Debug.on(7)) {
            Krb5Debug dOut = new Krb5Debug(
                    decodedStrings[27] + Thread.currentThread().getName()
                            + decodedStrings[29]);

            dOut.out(7, DES3 + decodedStrings[32]);
            dOut.out(7, digest);
        }

        return digest;
    }

    /**
     * Shared precondition check for encrypt and decrypt. A null IV is allowed and means zero IV.
     */
    private void checkInputs(byte[] in, byte[] key, byte[] ivec, int usage) {
        if (in == null) {
            I18NException
                    .throwIllegalArgumentException(decodedStrings[7]);
        }

        if (key == null) {
            I18NException
                    .throwIllegalArgumentException(decodedStrings[8]);
        }

        if (key.length != KEY_SIZE) {
            I18NException.throwIllegalArgumentException(
                    decodedStrings[10],
                    new Integer[]{new Integer(KEY_SIZE),
                            new Integer(key.length)});
        }

        if (ivec != null && ivec.length != BLOCK_SIZE) {
            I18NException.throwIllegalArgumentException(
                    decodedStrings[9],
                    new Integer[]{new Integer(BLOCK_SIZE),
                            new Integer(ivec.length)});
        }
    }

    /************************
     * static methods to obtain the various keys and such
     */

    /**
     * 4 octet value as big endian (network byte order)
     */
    static final void intToBytesMSBF(int value, byte[] buf) {
        // Fills only the first four bytes of buf, leaving buf[4] for the caller's tag. For
        // example, 0x01020304 gives {1, 2, 3, 4}.
        buf[0] = (byte) (value >>> 24);
        buf[1] = (byte) (value >>> 16);
        buf[2] = (byte) (value >>> 8);
        buf[3] = (byte) value;
    }

    /**
     * 4 octet value as big endian (network byte order)
     */
    private static final byte[] intToBytesMSBF(int i) {
        // Same big-endian layout as the method above, but it returns a new 4-byte array for
        // deriveKey(byte[], int).
        byte[] tmp = new byte[4];
        tmp[0] = (byte) (i >>> 24);
        tmp[1] = (byte) (i >>> 16);
        tmp[2] = (byte) (i >>> 8);
        tmp[3] = (byte) i;
        return tmp;
    }

    /**
     * Converts a string using the "string-to-key" function in the Kerberos
     * protocol
     */
    public static final byte[] stringToKey(String str) throws KrbCryptoException {

        // A null password is rejected before folding.
        if (str == null) {
            I18NException
                    .throwIllegalArgumentException(decodedStrings[48]);
        }

        // The string is n-folded to 21 bytes, which makeKey expands to 24. That key is then put
        // through deriveKey with the KERBEROS constant, so the return value is a derived key.
        NFold nfold = new NFold(str);

        byte[] tmp = nfold.fold(NFOLD_SIZE);

        byte[] key = makeKey(tmp);

        /* derive the key */
        return deriveKey(key, KERBEROS);

    }

    /**
     * Converts a string using the "string-to-key" function in the Kerberos
     * protocol
     */
    public static final byte[] stringToKey(String passwd, String salt)
            throws KrbCryptoException {

        // The salt is appended directly to the password; a null salt means the password alone is
        // used.
        if (salt != null) {
            return stringToKey(passwd + salt);
        }
        return stringToKey(passwd);
    }

    /**
     * Derive the key from the basekey using the constant.
     */
    public static final byte[] deriveKey(byte[] baseKey, String constant)
            throws KrbCryptoException {

        // The null check sits inside a try that rethrows whatever it catches, so the exception
        // reaches the caller unchanged.
        try {
            if (constant == null) {
                I18NException.throwIllegalArgumentException(decodedStrings[25]);
            }
        } catch (Exception e) {
            throw e;
        }

        byte[] constantBytes = null;

        try {
            // CharsetOption.useAlternateCharset chooses which of two named encodings turns the
            // constant into bytes.
            if (com.ibm.security.krb5.internal.util.CharsetOption.useAlternateCharset()) {
                constantBytes = constant.getBytes(decodedStrings[24]);
            } else {
                constantBytes = constant.getBytes(decodedStrings[23]);
            }
        } catch (Exception e) {
            /* fall back to the platform default encoding */
            constantBytes = constant.getBytes();
        }

        // From here on, a string constant is handled exactly like a byte constant.
        return deriveKey(baseKey, constantBytes);
    }

    public static final byte[] deriveKey(byte[] baseKey, int constant)
            throws KrbCryptoException {
        // The int is turned into 4 big-endian bytes, which the byte form then folds to 8.
        return deriveKey(baseKey, intToBytesMSBF(constant));
    }

    public static final byte[] deriveKey(byte[] baseKey, byte[] constant)
            throws KrbCryptoException {

        if (baseKey == null) {
            I18NException
                    .throwIllegalArgumentException(decodedStrings[36]);
        }

        if (constant == null) {
            I18NException
                    .throwIllegalArgumentException(decodedStrings[40]);
        }

        // Only 24-byte base keys are accepted, matching the key passed to des3encrypt on each
        // round.
        if (baseKey.length != KEY_SIZE) {
            I18NException.throwIllegalArgumentException(
                    decodedStrings[38],
                    new Integer[]{new Integer(KEY_SIZE),
                            new Integer(baseKey.length)});
        }

        byte[] rawkey = null;
        byte[] encryptedConstant = null;
        // Receives 21 bytes of chained cipher output before makeKey expands them.
        byte[] folded_constant = new byte[NFOLD_SIZE];

        /* bring the constant to the size of an encryption block */
        if (constant.length == BLOCK_SIZE) {
            // An 8-byte constant is used as is; other lengths, such as the 5-byte usage buffer,
            // are n-folded to one 8-byte block.
            encryptedConstant = new byte[BLOCK_SIZE];
            System.arraycopy(constant, 0, encryptedConstant, 0, BLOCK_SIZE);
        } else {
            /* fold the constant */
            NFold nfold = new NFold(constant);
            encryptedConstant = nfold.fold(BLOCK_SIZE);
        }

        /* encrypt using the specified key and constant */
        for (int i = 0; i < folded_constant.length; i += BLOCK_SIZE) {

            // Each round encrypts the current block with the base key and zero IV. The output is
            // both copied into folded_constant and used as the next round's input.
            rawkey = des3encrypt(encryptedConstant, null, baseKey, Cipher.ENCRYPT_MODE);

            // With 21 bytes needed, rounds run at offsets 0 and 8 for 8 bytes each. The third, at
            // 16, copies the remaining 5 bytes and stops, so there are three cipher runs in all.
            if ((folded_constant.length - i) <= BLOCK_SIZE) {
                System.arraycopy(rawkey, 0, folded_constant, i, folded_constant.length
                        - i);
                break;
            }

            System.arraycopy(rawkey, 0, folded_constant, i,
                    BLOCK_SIZE);

            // Chains the output back as input so the next round yields a new block.
            System.arraycopy(rawkey, 0, encryptedConstant, 0,
                    BLOCK_SIZE);

        } /* end of for loop */

        // Intermediate cipher outputs are wiped; folded_constant is wiped by neither this method
        // nor makeKey.
        Arrays.fill(encryptedConstant, (byte) 0);

        Arrays.fill(rawkey, (byte) 0);

        /* now turn the folded constant into a key */
        byte[] key = makeKey(folded_constant);

        if (Krb5Debug.on(7)) {
            Krb5Debug dOut = new Krb5Debug(
                    decodedStrings[41] + Thread.currentThread().getName()
                            + decodedStrings[39]);

            dOut.out(7, DES3 + decodedStrings[37]);
        }

        // Returns a new 24-byte key; baseKey is not modified.
        return key;
    }

    /**
     * Expands the 21 folded bytes into a 24 byte key: each eighth byte is
     * built from the low bits of the seven bytes before it, then parity is set.
     */
    private static final byte[] makeKey(byte[] keyBytes) {
        if (keyBytes == null) {
            I18NException
                    .throwIllegalArgumentException(decodedStrings[33]);
        }

        // Exactly 21 bytes are required: three groups of 7, one for each 8-byte DES key.
        if (keyBytes.length != NFOLD_SIZE) {
            I18NException.throwIllegalArgumentException(
                    decodedStrings[34],
                    new Integer[]{new Integer(keyBytes.length),
                            new Integer(NFOLD_SIZE)});
        }

        byte[] key = new byte[KEY_SIZE];

        for (int i = 0; i < 3; i++) {

            // Group i's 7 bytes fill key bytes 8i to 8i+6, for example bytes 7–13 go to 8–14 when
            // i is 1.
            System.arraycopy(keyBytes, i * 7, key, i * BLOCK_SIZE, 7);

            // Bit 0 of each of the seven bytes moves to bit 1 through 7 of the eighth byte. If
            // only the first and third bytes are odd, the result is (1<<1) | (1<<3) = 0x0A.
            key[(i * 8) + 7] = (byte)
                    (((key[(i * 8)] & 0xFF & 1) << 1)
                            | ((key[(i * 8) + 1] & 0xFF & 1) << 2)
                            | ((key[(i * 8) + 2] & 0xFF & 1) << 3)
                            | ((key[(i * 8) + 3] & 0xFF & 1) << 4)
                            | ((key[(i * 8) + 4] & 0xFF & 1) << 5)
                            | ((key[(i * 8) + 5] & 0xFF & 1) << 6)
                            | ((key[(i * 8) + 6] & 0xFF & 1) << 7));

            // DesParity.setParity is applied to the 8-byte block starting at this offset once its
            // eighth byte is filled.
            DesParity.setParity(key, i * BLOCK_SIZE);
        }

        return key;
    }

    /**
     * Decodes one encoded string by XOR-ing each character with a repeating
     * five value key; the first position is always decoded.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            int k;
            switch (i % 5) {
                case 0:
                    k = 52;
                    break;
                case 1:
                    k = 57;
                    break;
                case 2:
                    k = 14;
                    break;
                case 3:
                    k = 96;
                    break;
                default:
                    k = 57;
                    break;
            }
            chars[i] = (char) (chars[i] ^ k);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    /*
     * Decodes the encoded strings.
     */
    static {
        // Runs once when the class loads. The table has 49 entries, indices 0 to 48, and every
        // index read elsewhere in the class falls in that range.
        decodedStrings = new String[]{
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
        };

        DES3 = decode("");
    }
}
