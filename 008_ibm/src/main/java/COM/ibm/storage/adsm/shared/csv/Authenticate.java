/*
 * Runs the client side of a DES-based token exchange with a server and encrypts strings under the
 * agreed session key. auGenerateMsg1 derives a request key from the uppercased password, makes a
 * random session key (handed to the Session) and a random value token, and returns both encrypted
 * under the request key. auParseMsg2 decrypts the reply with the session key into a returned value
 * token and a Y token, auCompareValTokens checks that token against the one sent, and
 * auGenerateMsg3 encrypts the Y token back. Two token slots, Id1 and Id2, are picked by a boolean
 * that must be the same across those three calls. All ciphering goes through desCipherData, a CBC
 * mode over a table-driven DES that keeps its block halves, last key and key schedule in instance
 * fields, so one instance must not cipher on two threads at once.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DCommUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.security.SecureRandom;
import java.util.Random;

/**
 * One instance holds the state of one exchange: keys and tokens set by auGenerateMsg1 and
 * auParseMsg2 are read by the later calls, so those calls must go to the same instance.
 */
public class Authenticate implements SessConst, RCConst {
    /**
     * Direction selectors for desCipherData; any value other than DECRYPT takes the encrypt path.
     */
    static final short DECRYPT = 0;
    static final short ENCRYPT = 1;

    /**
     * KeySize is the key and block length in bytes; NumRand random shorts fill exactly KeySize * 3
     * = 24 bytes in desUtRandKey.
     */
    static final short KeySize = 8;
    static final short NumRand = 12;

    /**
     * Fixed starting chain value for every CBC operation in this class, read as right word first,
     * then left word.
     */
    static final int chain[] = {0x55555555, 0x55555555};

    byte verbBuff[];
    byte Everifier[];
    byte verifier[];
    int verLen;

    /**
     * Set by auGenerateMsg1; sessionKey is also passed to curSess.sessSetSessKey, and the later
     * calls take their key from curSess.sessGetSessKey.
     */
    byte sessionKey[];
    byte requestKey[];
    /**
     * Random token sent inside message 1 and compared in auCompareValTokens.
     */
    byte valToken[];

    /**
     * Tokens recovered by auParseMsg2, one pair per slot: Id1 when the flag is false, Id2 when
     * true. auGenerateMsg3 enciphers the chosen Y token array in place, so afterwards that field
     * holds ciphertext.
     */
    byte valToken2Id1[];
    byte valToken2Id2[];
    byte YTokenId1[];
    byte YTokenId2[];

    /**
     * The two 32-bit halves of the block being ciphered, shared by desCipherData, IPERM, ROUND2
     * and FPERM, which read and change them directly instead of passing values.
     */
    int left;
    int right;
    /**
     * Key words of the key whose schedule is now in keytbl; desCipherData rebuilds keytbl only
     * when the incoming key words differ.
     */
    int savedKey[] = {0, 0};
    /**
     * Filled by InitKeyTable: entries 0..31 give two words per round for 16 rounds in order,
     * entries 32..63 the same pairs in reverse round order for decryption.
     */
    int keytbl[] = new int[64];

    String str;
    StringBuffer strBuff;

    /**
     * Returns 0 when the first 8 bytes of valToken equal the chosen returned token and 1050 at the
     * first differing byte; only 8 bytes are checked. chkIDValToken picks valToken2Id2 when true,
     * valToken2Id1 when false, and both arrays must already be set by auGenerateMsg1 and
     * auParseMsg2 on this instance.
     */
    public short auCompareValTokens(boolean chkIDValToken) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auCompareValTokens): Entering");
        /*------------------------------------------------------------------
         This will compare the two value tokens to help authenticate
         the client and server.
        -------------------------------------------------------------------*/
        for (int i = 0; i < 8; i++) {
            if (chkIDValToken) {
                if (valToken[i] != valToken2Id2[i])
                    return (1050);
            } else {
                if (valToken[i] != valToken2Id1[i])
                    return (1050);
            }
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auCompareValTokens): Exiting");
        return (0);
    }

    /**
     * Encrypts verb under the session key and returns as many bytes as the verb encodes to, with
     * no padding in the output. The bytes go through Cvt2ServerCS with the selector from session
     * short 52, are zero-padded to a multiple of 8 for ciphering, and only the first verbLen
     * ciphered bytes are copied back. Example: a 10-byte verb is ciphered as 16 bytes, one full
     * CBC block plus a 2-byte tail, and 10 bytes are returned.
     */
    public byte[] auEncryptKey(Session curSess, String verb) {
        int verbLen;
        byte retArr[], verBuf[];
        byte data[], tempData[];

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auEncryptKey): Entering");
        verbLen = verb.length();
        String verbStr = new String(verb);

        verBuf = new byte[verbLen];

        retArr = verbStr.getBytes();
        // The byte count, not the char count, sets the length, because getBytes uses the platform
        // default charset and one char may become several bytes.
        verbLen = retArr.length;

        DCommUtils.Cvt2ServerCS(curSess.sessGetShort((short) 52), retArr, verbLen);

        // Rounded up to whole blocks (5 bytes gives 8, 9 gives 16) because desCipherData reads and
        // writes a full 8-byte block for a short tail; the padding bytes are zero.
        data = new byte[(((verbLen + 7) / 8) * 8)];
        System.arraycopy(retArr, 0, data, 0, verbLen);

        // len is the unpadded length, so a tail is XORed with an enciphered chain block instead of
        // being enciphered itself, which keeps the output as long as the input.
        tempData = desCipherData(ENCRYPT
                , curSess.sessGetSessKey()
                , chain
                , data
                , verbLen
        );

        // Copying only verbLen bytes back into retArr drops the padding.
        System.arraycopy(tempData, 0, retArr, 0, verbLen);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auEncryptKey): Exiting");
        return retArr;
    }

    /**
     * Works like auEncryptKey on the uppercased password, except for the conversion selector: when
     * function map entry (49, 7) tests false it uses session short 52, otherwise session short 10,
     * the same selector auGenerateMsg1 uses.
     */
    public byte[] auEncryptPassword(Session curSess, String pw) {
        int passwLen;
        byte retArr[], verBuf[];
        byte data[], tempData[];

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auEncryptPassword): Entering");
        passwLen = pw.length();
        String pwStr = new String(pw.toUpperCase());

        verBuf = new byte[passwLen];

        retArr = pwStr.getBytes();
        // Uppercasing can change the string's length and so can encoding, so the byte count is
        // taken after both.
        passwLen = retArr.length;

        if (!curSess.sessTestFuncMap((short) 49, (short) 7))
            DCommUtils.Cvt2ServerCS(curSess.sessGetShort((short) 52), retArr, passwLen);
        else
            DCommUtils.Cvt2ServerCS(curSess.sessGetShort((short) 10), retArr, passwLen);

        // Zero padding to a whole block as in auEncryptKey; only passwLen bytes are copied back
        // afterwards.
        data = new byte[(((passwLen + 7) / 8) * 8)];
        System.arraycopy(retArr, 0, data, 0, passwLen);

        tempData = desCipherData(ENCRYPT
                , curSess.sessGetSessKey()
                , chain
                , data
                , passwLen
        );

        System.arraycopy(tempData, 0, retArr, 0, passwLen);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auEncryptPassword): Exiting");
        return retArr;
    }

    /**
     * Builds message 1: a 16-byte array holding the new session key followed by the value token,
     * CBC-encrypted under a key derived from the password. Sets requestKey, sessionKey and
     * valToken on this instance and hands sessionKey to curSess.
     */
    public byte[] auGenerateMsg1(Session curSess, String pw) {
        int passwLen;
        byte pwData[], d3[];

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auGenerateMsg1): Entering");
        passwLen = pw.length();
        String pwStr = new String(pw.toUpperCase());
        pwData = new byte[passwLen];

        pwData = pwStr.getBytes();
        // Uses the byte count taken after uppercasing and encoding.
        passwLen = pwData.length;

        // Conversion comes before key derivation, so the derived key depends on the bytes
        // Cvt2ServerCS produces for session short 10.
        DCommUtils.Cvt2ServerCS(curSess.sessGetShort((short) 10), pwData, passwLen);

        // The request key is the final CBC block of the padded password under a fixed key; see
        // desUtEncKey.
        requestKey = desUtEncKey(pwData, passwLen);

        // Each call draws new random keys, so a second call replaces both the session key in
        // curSess and valToken, and a later auCompareValTokens checks against the newest token.
        sessionKey = desUtRandKey();
        curSess.sessSetSessKey(sessionKey);

        valToken = desUtRandKey();

        d3 = new byte[sessionKey.length + valToken.length];

        System.arraycopy(sessionKey, 0, d3, 0, sessionKey.length);
        System.arraycopy(valToken, 0, d3, sessionKey.length, valToken.length);

        // 16 bytes is exactly two blocks, so there is no tail; d3 is ciphered in place and the
        // same array is returned.
        d3 = desCipherData(ENCRYPT
                , requestKey
                , chain
                , d3
                , d3.length
        );
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
                DFcgTrace.trPrintf("Authenticate (auGenerateMsg1): Exiting");
        }
        return d3;
    } /* auGenerateMsg1 */

    /**
     * Builds message 3 by CBC-encrypting the 8-byte Y token from auParseMsg2 under the session
     * key; chkIDPw picks YTokenId2 when true, YTokenId1 when false, and must match the flag given
     * to auParseMsg2. The token array is enciphered in place and returned, so the field then holds
     * ciphertext and a second call would encrypt it again.
     */
    public byte[] auGenerateMsg3(Session curSess, boolean chkIDPw) {
        byte[] d3;
        byte[] d5;

        d3 = new byte[64];
        d5 = curSess.sessGetSessKey();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auGenerateMsg3): Entering");
        if (chkIDPw)
            d3 = desCipherData(ENCRYPT
                    , d5
                    , chain
                    , YTokenId2
                    , 8
            );
        else
            d3 = desCipherData(ENCRYPT
                    , d5
                    , chain
                    , YTokenId1
                    , 8
            );
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auGenerateMsg3): Exiting");
        return d3;
    } /* auGenerateMsg3 */

    /**
     * Decrypts message 2 in place in d1 with the session key, then copies bytes 0..7 into the
     * value-token slot and bytes 8..15 into the Y-token slot chosen by chkIDPw. d1 must hold at
     * least 16 bytes; further bytes are decrypted but not used, and the caller's array is left
     * holding plaintext.
     */
    public void auParseMsg2(Session curSess, byte[] d1, boolean chkIDPw) {
        byte d4[], d5[];

        d5 = curSess.sessGetSessKey();
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auParseMsg2): Entering");
        d4 = desCipherData(DECRYPT
                , d5
                , chain
                , d1
                , d1.length
        );

        // Only the chosen slot is replaced; the other pair keeps whatever an earlier call stored.
        if (chkIDPw) {
            valToken2Id2 = new byte[8];
            YTokenId2 = new byte[8];
            System.arraycopy(d4, 0, valToken2Id2, 0, 8);
            System.arraycopy(d4, 8, YTokenId2, 0, 8);
        } else {
            valToken2Id1 = new byte[8];
            YTokenId1 = new byte[8];
            System.arraycopy(d4, 0, valToken2Id1, 0, 8);
            System.arraycopy(d4, 8, YTokenId1, 0, 8);
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auParseMsg2): Exiting");
        return;
    } /* auParseMsg2 */

    /* Encrypts or decrypts data in place with DES, chaining from iv. */
    private byte[] desCipherData(short encrDecr, byte[] key, int[] iv,
                                 byte[] data, int len) {
        byte[] result;
        int[] keyInfo = new int[2];
        int iter, rem, dataOffset;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (desCipherData): Entering");
        // The same array comes back on every path, so callers see data changed in place; the first
        // len bytes are processed plus, for a tail, the rest of its 8-byte block, which must exist
        // in data.
        result = data;

        try {
            // Key bytes 0..3 and 4..7 become the two key words; key must have at least 8 bytes.
            keyInfo[0] = DCommUtils.GetFour(key[0], key[1], key[2], key[3]);
            keyInfo[1] = DCommUtils.GetFour(key[4], key[5], key[6], key[7]);

            // The schedule is cached across calls: alternating between the fixed 0x01 key and the
            // session key rebuilds it each time, while repeated use of one key does not.
            if ((keyInfo[0] != savedKey[0]) || (keyInfo[1] != savedKey[1]))
                InitKeyTable(keyInfo);

            savedKey[0] = keyInfo[0];
            savedKey[1] = keyInfo[1];

            // rem is the tail length and iter the number of 4-byte words in the full blocks,
            // always even. Example: len 20 gives rem 4 and iter 4, so bytes 0..15 are two full
            // blocks and bytes 16..19 are the tail.
            rem = len % 8;
            iter = (len - rem) / 4;

            // Decryption handles the tail first, because the tail was XORed with the encryption of
            // the last full ciphertext block, which must still be ciphertext when read here,
            // before the backward loop overwrites it.
            if (encrDecr == DECRYPT) {
                if (rem != 0) {
                    // With no full block the tail was XORed with the enciphered chain value iv.
                    if (iter == 0) {
                        right = iv[0];
                        left = iv[1];
                    } else {
                        right = DCommUtils.GetFour(data[(iter - 2) * 4], data[(iter - 2) * 4 + 1], data[(iter - 2) * 4 + 2], data[(iter - 2) * 4 + 3]);
                        left = DCommUtils.GetFour(data[(iter - 1) * 4], data[(iter - 1) * 4 + 1], data[(iter - 1) * 4 + 2], data[(iter - 1) * 4 + 3]);
                    }

                    // dataOffset 0 selects the forward schedule even when decrypting, since the
                    // tail was produced by enciphering the chain block and XOR undoes itself.
                    IPERM();

                    dataOffset = 0;

                    for (short i = 0; i < 8; i++)
                        dataOffset = ROUND2(dataOffset);

                    // The halves are swapped once after the 16 rounds, before FPERM, because
                    // ROUND2 leaves them in the opposite order.
                    int trash = left;
                    left = right;
                    right = trash;

                    FPERM();

                    // XORs all 8 bytes of the tail's block, so bytes past len in that block are
                    // changed too and must exist in data.
                    DCommUtils.SetFour(
                            data, iter * 4,
                            (DCommUtils.GetFour(data[(iter * 4)],
                                    data[(iter * 4) + 1],
                                    data[(iter * 4) + 2],
                                    data[(iter * 4) + 3]) ^ right
                            ));

                    DCommUtils.SetFour(
                            data,
                            (iter + 1) * 4,
                            (DCommUtils.GetFour(data[((iter + 1) * 4)],
                                    data[((iter + 1) * 4) + 1],
                                    data[((iter + 1) * 4) + 2],
                                    data[((iter + 1) * 4) + 3]) ^ left
                            ));
                }

                // With no full block there is nothing left to decrypt.
                if (iter == 0) {
                    return data;
                } else {
                    // Starts from the last full block and walks backward, so each block's
                    // predecessor is still ciphertext when it is needed as the chain value.
                    right = DCommUtils.GetFour(data[(iter - 2) * 4],
                            data[(iter - 2) * 4 + 1],
                            data[(iter - 2) * 4 + 2],
                            data[(iter - 2) * 4 + 3]);

                    left = DCommUtils.GetFour(data[(iter - 1) * 4],
                            data[(iter - 1) * 4 + 1],
                            data[(iter - 1) * 4 + 2],
                            data[(iter - 1) * 4 + 3]);
                }

                // i steps down two words per block; after i -= 2 it is the word index of the block
                // being decrypted.
                int i = iter;
                while (i > 0) {
                    i -= 2;
                    IPERM();

                    // dataOffset 32 selects the reversed schedule in keytbl 32..63, so the eight
                    // ROUND2 calls apply the round keys last to first.
                    dataOffset = 32;
                    for (short j = 0; j < 8; j++)
                        dataOffset = ROUND2(dataOffset);

                    int hold = left;
                    left = right;
                    right = hold;

                    FPERM();

                    // Keeps the decrypted words before right and left are reloaded with the
                    // previous block, which serves both as the chain value XORed in here and as
                    // the next block to decrypt.
                    int tempRight = right, tempLeft = left;
                    if (i > 0) {
                        right = DCommUtils.GetFour(data[(i - 2) * 4],
                                data[(i - 2) * 4 + 1],
                                data[(i - 2) * 4 + 2],
                                data[(i - 2) * 4 + 3]);

                        left = DCommUtils.GetFour(data[(i - 1) * 4],
                                data[(i - 1) * 4 + 1],
                                data[(i - 1) * 4 + 2],
                                data[(i - 1) * 4 + 3]);
                    } else {
                        // The first block chains from iv.
                        right = iv[0];
                        left = iv[1];
                    }
                    DCommUtils.SetFour(data, i * 4,
                            (tempRight ^ right));
                    DCommUtils.SetFour(data, (i + 1) * 4,
                            (tempLeft ^ left));
                }
                return data;
            } else {
                // Encryption chains forward: right and left start as iv, and each block's
                // ciphertext stays in them to be XORed into the next plaintext block.
                right = iv[0];
                left = iv[1];

                // iter is reused as the word index and ends at (len - rem) / 4, the word index of
                // the tail's block.
                for (iter = 0; iter < (len - rem) / 4; iter += 2) {
                    right ^= DCommUtils.GetFour(
                            data[(iter * 4)],
                            data[(iter * 4) + 1],
                            data[(iter * 4) + 2],
                            data[(iter * 4) + 3]);

                    left ^= DCommUtils.GetFour(
                            data[((iter + 1) * 4)],
                            data[(((iter + 1) * 4) + 1)],
                            data[(((iter + 1) * 4) + 2)],
                            data[(((iter + 1) * 4) + 3)]
                    );

                    IPERM();

                    // dataOffset 0 runs the forward schedule, four keytbl entries per ROUND2 call,
                    // 32 in all.
                    dataOffset = 0;
                    for (short i = 0; i < 8; i++)
                        dataOffset = ROUND2(dataOffset);

                    int hold = left;
                    left = right;
                    right = hold;

                    FPERM();

                    DCommUtils.SetFour(
                            data
                            , iter * 4
                            , right
                    );

                    DCommUtils.SetFour(
                            data
                            , ((iter + 1) * 4)
                            , left
                    );
                }
                // A tail shorter than 8 bytes is XORed with the encryption of the last ciphertext
                // block, or of iv when there was no full block, instead of being padded, so the
                // useful output length equals len. Example: len 5 gives rem 5 and iter 0: iv is
                // enciphered and XORed into bytes 0..7, and callers keep bytes 0..4.
                if (rem != 0) {
                    IPERM();

                    dataOffset = 0;

                    for (short i = 0; i < 8; i++)
                        dataOffset = ROUND2(dataOffset);

                    int hold = left;
                    left = right;
                    right = hold;

                    FPERM();

                    DCommUtils.SetFour(data, iter * 4,
                            (DCommUtils.GetFour(data[(iter * 4)],
                                    data[(iter * 4) + 1],
                                    data[(iter * 4) + 2],
                                    data[(iter * 4) + 3]) ^ right
                            ));

                    DCommUtils.SetFour(data, ((iter + 1) * 4),
                            (DCommUtils.GetFour(data[((iter + 1) * 4)],
                                    data[((iter + 1) * 4) + 1],
                                    data[((iter + 1) * 4) + 2],
                                    data[((iter + 1) * 4) + 3]) ^ left)
                    );
                }
            }

        } catch (Exception e) {
            // An exception, such as an index past the end of data or key, is printed and the array
            // is returned in whatever state it reached.
            System.out.println("  *** In desCipherData caught exception:  " + e);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (desCipherData): Exiting");
        return result;
    }

    /**
     * Derives an 8-byte key from passw: the first passLen bytes are zero-padded to a multiple of
     * 8, CBC-encrypted under a fixed key of eight 0x01 bytes from chain, and the last ciphertext
     * block is returned; through chaining that block depends on every password byte. Example: a
     * 12-byte password is ciphered as 16 bytes and bytes 8..15 become the key.
     */
    private byte[] desUtEncKey(byte[] passw, int passLen) {
        int blockLen;
        byte data[] = {0x01
                , 0x01
                , 0x01
                , 0x01
                , 0x01
                , 0x01
                , 0x01
                , 0x01};
        byte result[] = new byte[8];
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (desUtEncKey): Entering");

        // For a non-positive length the fresh, unfilled eight-byte result is returned without
        // ciphering.
        if (passLen <= 0) {
            System.out.println("   *** In desUtEncKey was passed in a length <= 0!!!");
            return result;
        }
        blockLen = (((passLen + 7) / 8) * 8);
        byte dataBlock[] = new byte[blockLen];

        // A padded copy is ciphered, so passw itself is not changed.
        System.arraycopy(passw, 0, dataBlock, 0, passLen);

        byte tmp[];

        // The full padded length is passed, so there is never a tail here.
        tmp = desCipherData(ENCRYPT
                , data
                , chain
                , dataBlock
                , dataBlock.length
        );

        System.arraycopy(tmp, tmp.length - 8, result, 0, 8);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (desUtEncKey): Exiting");
        return result;
    } /* desUtEncKey */

    /**
     * Makes an 8-byte random key: 12 random shorts fill 24 bytes, which are CBC-encrypted under
     * the fixed eight-0x01 key, and the last 8 ciphertext bytes, which depend on all 24 input
     * bytes, are returned.
     */
    private byte[] desUtRandKey() {
        short[] rBuf = new short[NumRand];
        int stopNow = KeySize * 3;
        byte[] result = new byte[KeySize];
        byte[] rBuf2 = new byte[stopNow];
        byte[] data = new byte[KeySize];
        Random rand = new SecureRandom();
        byte r1[];
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (desUtRandKey): Entering");

        // Skips between 1 and 1000 outputs first. If nextInt returns Integer.MIN_VALUE, Math.abs
        // leaves it negative, x becomes -647 and nothing is skipped.
        int x = Math.abs(rand.nextInt()) % 1000 + 1;
        for (int ix = 0; ix < x; ix++)
            rand.nextInt();
        // Each short is the low 16 bits of a random int, written as two bytes at y * 2 by SetTwo;
        // 12 shorts exactly fill the 24-byte rBuf2.
        for (int y = 0; y < NumRand; y++) {
            rBuf[y] = (short) rand.nextInt();
            DCommUtils.SetTwo(rBuf2, y * 2, rBuf[y]);
        }

        data[0] = 0x01;
        data[1] = 0x01;
        data[2] = 0x01;
        data[3] = 0x01;
        data[4] = 0x01;
        data[5] = 0x01;
        data[6] = 0x01;
        data[7] = 0x01;

        // 24 bytes is three whole blocks, so there is no tail; rBuf2 is ciphered in place.
        r1 = desCipherData(ENCRYPT
                , data
                , chain
                , rBuf2
                , rBuf2.length
        );

        System.arraycopy(r1, rBuf2.length - 8, result, 0, 8);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (desUtRandKey): Exiting");
        return result;
    } /* desUtRandKey */

    /* Final permutation of the left/right halves. */
    private void FPERM() {
        // Undoes IPERM: it performs IPERM's steps in reverse order with each rotation turned the
        // other way, while the mask swaps, half-word swaps and byte swaps are each their own
        // inverse. desCipherData relies on this pairing around the rounds.
        int trash, trash2;

        // Rotations are written as a shift plus the shifted-out bits brought back: left <<= 1 with
        // trash >>> 31 rotates left by one.
        trash = left;
        left <<= 1;
        left |= (trash >>> 31);

        trash = right;
        right <<= 1;
        right |= (trash >>> 31);

        // Keeps the middle two bytes and swaps the top and bottom bytes: 0xAABBCCDD becomes
        // 0xDDBBCCAA.
        trash = left;
        trash2 = left;
        trash >>>= 24;
        trash2 <<= 24;
        left &= 0xffff00;
        left |= trash;
        left |= trash2;

        trash = right;
        trash2 = right;

        trash >>>= 24;
        trash2 <<= 24;
        right &= 0xffff00;
        right |= trash;
        right |= trash2;

        trash = right;
        right <<= 1;
        right |= (trash >>> 31);

        // Mask swap: bits where the mask is set are exchanged between left and right, the rest
        // stay put; doing it twice restores both.
        trash = (left ^ right) & 0x55555555;
        left ^= trash;
        right ^= trash;

        trash = left;
        left >>>= 1;
        left |= (trash << 31);

        trash = right;
        right <<= 8;
        right |= (trash >>> 24);

        trash = (left ^ right) & 0xff00ff00;
        left ^= trash;
        right ^= trash;

        trash = right;
        right >>>= 8;
        right |= (trash << 24);

        trash = right;
        right >>>= 4;
        right |= (trash << 28);

        trash = (left ^ right) & 0xf0f0f0f;
        left ^= trash;
        right ^= trash;

        trash = right;
        right <<= 4;
        right |= (trash >>> 28);

        // Half-word swap: right keeps its high half and takes left's high half as its low half,
        // while left keeps its low half and takes right's old low half as its high half.
        trash = right;
        trash2 = left;
        trash <<= 16;
        trash2 >>>= 16;
        right &= 0xffff0000;
        right |= trash2;
        left &= 0xffff;
        left |= trash;

        trash = right;
        right >>>= 2;
        right |= (trash << 30);

        trash = (left ^ right) & 0x33333333;
        left ^= trash;
        right ^= trash;

        trash = right;
        right <<= 2;
        right |= (trash >>> 30);

        trash = right;
        trash2 = left;

        trash <<= 16;
        trash2 >>>= 16;
        right &= 0xffff0000;
        right |= trash2;
        left &= 0xffff;
        left |= trash;
    } /* FPERM */

    /**
     * Builds keytbl from the two key words. Bit 0 of each byte is dropped and the 28 remaining
     * bits of each word become 28 flags in cd, first word first; then for each of 32 entries a row
     * of 24 kseltab indexes picks flags from cd, and each set flag ORs in the matching single bit
     * from masks. Each entry is stored both forward and in the reversed half, so one schedule
     * serves both directions.
     */
    private void InitKeyTable(int keyInfo[]) {
        int cd[] = new int[56];
        int tmp0;
        int tmp;
        int j;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (InitKeyTable): Entering");
        try {
            tmp = keyInfo[0];
            // Packs bits 31..25, 23..17, 15..9 and 7..1 side by side into bits 31..4, leaving bits
            // 3..0 zero.
            tmp = ((tmp & 0xfe000000) |
                    (tmp << 1 & 0x1fc0000) |
                    (tmp << 2 & 0x3f800) |
                    (tmp << 3 & 0x7f0)
            );

            tmp0 = 0x80000000;

            // cd[j] is nonzero exactly when bit 31 - j of the packed word is set; only zero versus
            // nonzero matters later.
            for (j = 0; j < 28; j++) {
                cd[j] = tmp & tmp0;
                tmp0 >>>= 1;
            }

            tmp = keyInfo[1];
            tmp = ((tmp & 0xfe000000) |
                    (tmp << 1 & 0x1fc0000) |
                    (tmp << 2 & 0x3f800) |
                    (tmp << 3 & 0x7f0)
            );

            tmp0 = 0x80000000;

            for (j = 0; j < 28; j++) {
                cd[28 + j] = tmp & tmp0;
                tmp0 >>>= 1;
            }

            int i = 0;
            int scratch;
            int index;

            for (i = 0; i < 32; i++) {
                scratch = 0;
                // Row i of kseltab is entries i*24 through i*24+23; each value must lie in 0..55
                // to index cd.
                index = i * 24;

                for (j = 0; j < 24; j++) {
                    if (cd[kseltab[index + j]] != 0)
                        scratch |= masks[j];
                }

                // Mirrors the entry into 32..63 with pairs in reverse order: i = 0 and 1 go to 62
                // and 63, i = 30 and 31 go to 32 and 33, so decryption starting at 32 meets the
                // last round's pair first.
                short j2 = (short) (i % 2);

                keytbl[i] = scratch;
                keytbl[0x3e + j2 * 2 - i] = scratch;
            }
        } catch (Exception e) {
            System.out.println("   *** In InitKeyTable caught exception:  " + e);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (InitKeyTable): Exiting");
    } /* InitKeyTable */

    /* Initial permutation of the left/right halves. */
    private void IPERM() {
        // Permutes the 64 bits held in left and right through a fixed series of rotations, mask
        // swaps between the halves, half-word swaps and a top/bottom byte swap; it only moves
        // bits, and FPERM undoes it.
        int trash;
        int trash2;

        trash = right;
        trash2 = left;
        trash <<= 16;
        trash2 >>>= 16;

        right &= 0xffff0000;
        right |= trash2;

        left &= 0xffff;
        left |= trash;

        // right is rotated so the 0x33333333 swap exchanges the intended bit pairs, then rotated
        // back.
        trash = right;
        right >>>= 2;
        right |= (trash << 30);

        trash = (left ^ right) & 0x33333333;
        left ^= trash;
        right ^= trash;

        trash = right;
        right <<= 2;
        right |= (trash >>> 30);

        trash = right;
        trash2 = left;
        trash <<= 16;
        trash2 >>>= 16;
        right &= 0xffff0000;
        right |= trash2;
        left &= 0xffff;
        left |= trash;

        trash = right;
        right >>>= 4;
        right |= (trash << 28);

        trash = (left ^ right) & 0x0f0f0f0f;
        left ^= trash;
        right ^= trash;

        trash = right;
        right <<= 4;
        right |= (trash >>> 28);

        trash = right;
        right <<= 8;
        right |= (trash >>> 24);

        trash = (left ^ right) & 0xff00ff00;
        left ^= trash;
        right ^= trash;

        trash = right;
        right >>>= 8;
        right |= (trash << 24);

        trash = left;
        left <<= 1;
        left |= (trash >>> 31);

        trash = (left ^ right) & 0x55555555;
        left ^= trash;
        right ^= trash;

        trash = right;
        right >>>= 1;
        right |= (trash << 31);

        trash = left;
        trash2 = left;
        trash >>>= 24;
        trash2 <<= 24;
        left &= 0xffff00;
        left |= trash;
        left |= trash2;

        trash = right;
        trash2 = right;
        trash >>>= 24;
        trash2 <<= 24;
        right &= 0xffff00;
        right |= trash;
        right |= trash2;

        trash = left;
        left >>>= 1;
        left |= (trash << 31);

        trash = right;
        right >>>= 1;
        right |= (trash << 31);
    } /* IPERM */

    /* Runs two DES rounds and returns the next key table index. */
    private int ROUND2(int keyTableIdx) {
        // One round uses two keytbl words: the other half masked to bits 7..2 of each byte is
        // XORed with the first word, and its 4-bit rotation masked the same way with the second
        // word, each giving four 6-bit indexes. The eight lookups hit the eight 64-entry blocks of
        // sbtab and are all XORed into the half being updated. left is updated from right, then
        // right from the new left, and the index advances by 4.
        int B;
        int index;
        int mask = 0xfcfcfcfc;

        try {
            // index >>> 26, 18, 10 and 2 bring bits 31..26, 23..18, 15..10 and 7..2 to the bottom;
            // >>> 26 is already 0..63, and % 64 keeps the low six bits of the others, which are
            // never negative after >>>.
            index = ((right & mask) ^ (keytbl[keyTableIdx]));
            B = sbtab[((index >>> 26))];
            left ^= B;
            B = sbtab[(64 + ((index >>> 18) % 64))];
            left ^= B;

            B = sbtab[(128 + ((index >>> 10) % 64))];
            left ^= B;

            B = sbtab[(192 + ((index >>> 2) % 64))];
            left ^= B;

            keyTableIdx += 1;
            // Rotating by 4 moves the two low bits of each byte that the mask drops into bits it
            // keeps, so all 32 bits of right feed the round across the two lookups.
            index = (((right << 4) | (right >>> 28)) & mask) ^ (keytbl[keyTableIdx]);
            B = sbtab[(256 + (index >>> 26))];
            left ^= B;
            B = sbtab[(320 + ((index >>> 18) % 64))];
            left ^= B;

            B = sbtab[(384 + ((index >>> 10) % 64))];
            left ^= B;

            B = sbtab[(448 + ((index >>> 2) % 64))];
            left ^= B;


            keyTableIdx += 1;
            // Second round of the pair: right is updated from the new left with the next two
            // keytbl words.
            index = (left & mask) ^ (keytbl[keyTableIdx]);
            B = sbtab[((index >>> 26))];
            right ^= B;
            B = sbtab[(64 + ((index >>> 18) % 64))];
            right ^= B;

            B = sbtab[(128 + ((index >>> 10) % 64))];
            right ^= B;

            B = sbtab[(192 + ((index >>> 2) % 64))];
            right ^= B;

            keyTableIdx += 1;
            index = (((left << 4) | (left >>> 28)) & mask) ^ (keytbl[keyTableIdx]);
            B = sbtab[(256 + (index >>> 26))];
            right ^= B;
            B = sbtab[(320 + ((index >>> 18) % 64))];
            right ^= B;

            B = sbtab[(384 + ((index >>> 10) % 64))];
            right ^= B;

            B = sbtab[(448 + ((index >>> 2) % 64))];
            right ^= B;


            // Leaves the index at the start of the next pair of rounds: 0, 4, ..., 28 forward, or
            // 32, 36, ..., 60 backward.
            keyTableIdx += 1;
        } catch (Exception e) {
            System.out.println("   *** In ROUND2 caught exception:  " + e);
        }
        return (keyTableIdx);
    } /* ROUND2 */

    /**
     * Single-bit values, one per position of a 24-bit key-table word; InitKeyTable ORs masks[j] in
     * when the j-th key flag chosen by the row is set.
     */
    public static final int masks[] = {
            0x80000000, 0x40000000, 0x20000000, 0x10000000,
            0x08000000, 0x04000000, 0x00800000, 0x00400000,
            0x00200000, 0x00100000, 0x00080000, 0x00040000,
            0x00008000, 0x00004000, 0x00002000, 0x00001000,
            0x00000800, 0x00000400, 0x00000080, 0x00000040,
            0x00000020, 0x00000010, 0x00000008, 0x00000004,
    };

    /**
     * Read by InitKeyTable as 32 rows of 24 indexes into the 56 key flags in cd; row i decides
     * which flags set the bits of keytbl entry i.
     */
    public static final int kseltab[] = {
            8, 44, 29, 52, 42, 14, 2, 30, 22, 21, 38, 50, 19, 24, 34, 47, 32, 3, 53, 18,
            33, 55, 13, 17, 28, 49, 1, 7, 16, 36, 51, 0, 31, 23, 15, 35, 41, 26, 4, 46, 20, 25, 39, 12, 11, 54, 48, 27,
            1, 37, 22, 45, 35, 7, 52, 23, 15, 14, 31, 43, 12, 17, 27, 40, 25, 55, 46, 11, 26, 48, 6, 10, 21, 42, 51, 0,
            9, 29, 44, 50, 49, 16, 8, 28, 34, 19, 24, 39, 13, 18, 32, 5, 4, 47, 41, 20, 44, 23, 8, 31, 21, 50, 38, 9, 1,
            0, 42, 29, 53, 3, 13, 26, 11, 41, 32, 24, 12, 34, 47, 55, 7, 28, 37, 43, 52, 15, 30, 36, 35, 2, 51, 14, 20,
            5, 10, 25, 54, 4, 18, 46, 17, 33, 27, 6, 30, 9, 51, 42, 7, 36, 49, 52, 44, 43, 28, 15, 39, 48, 54, 12, 24,
            27, 18, 10, 53, 20, 33, 41, 50, 14, 23, 29, 38, 1, 16, 22, 21, 45, 37, 0, 6, 46, 55, 11, 40, 17, 4, 32, 3,
            19, 13, 47, 16, 52, 37, 28, 50, 22, 35, 38, 30, 29, 14, 1, 25, 34, 40, 53, 10, 13, 4, 55, 39, 6, 19, 27, 36,
            0, 9, 15, 49, 44, 2, 8, 7, 31, 23, 43, 47, 32, 41, 24, 26, 3, 17, 18, 48, 5, 54, 33, 2, 38, 23, 14, 36, 8,
            21, 49, 16, 15, 0, 44, 11, 20, 26, 39, 55, 54, 17, 41, 25, 47, 5, 13, 22, 43, 52, 1, 35, 30, 45, 51, 50, 42,
            9, 29, 33, 18, 27, 10, 12, 48, 3, 4, 34, 46, 40, 19, 45, 49, 9, 0, 22, 51, 7, 35, 2, 1, 43, 30, 24, 6, 12,
            25, 41, 40, 3, 27, 11, 33, 46, 54, 8, 29, 38, 44, 21, 16, 31, 37, 36, 28, 52, 15, 19, 4, 13, 55, 53, 34, 48,
            17, 20, 32, 26, 5, 31, 35, 52, 43, 8, 37, 50, 21, 45, 44, 29, 16, 10, 47, 53, 11, 27, 26, 48, 13, 24, 19,
            32, 40, 51, 15, 49, 30, 7, 2, 42, 23, 22, 14, 38, 1, 5, 17, 54, 41, 39, 20, 34, 3, 6, 18, 12, 46, 49, 28,
            45, 36, 1, 30, 43, 14, 38, 37, 22, 9, 3, 40, 46, 4, 20, 19, 41, 6, 17, 12, 25, 33, 44, 8, 42, 23, 0, 52, 35,
            16, 15, 7, 31, 51, 53, 10, 47, 34, 32, 13, 27, 55, 54, 11, 5, 39, 35, 14, 31, 22, 44, 16, 29, 0, 49, 23, 8,
            52, 48, 26, 32, 17, 6, 5, 27, 47, 3, 53, 11, 19, 30, 51, 28, 9, 43, 38, 21, 2, 1, 50, 42, 37, 39, 55, 33,
            20, 18, 54, 13, 41, 40, 24, 46, 25, 21, 0, 42, 8, 30, 2, 15, 43, 35, 9, 51, 38, 34, 12, 18, 3, 47, 46, 13,
            33, 48, 39, 24, 5, 16, 37, 14, 52, 29, 49, 7, 45, 44, 36, 28, 23, 25, 41, 19, 6, 4, 40, 54, 27, 26, 10, 32,
            11, 7, 43, 28, 51, 16, 45, 1, 29, 21, 52, 37, 49, 20, 53, 4, 48, 33, 32, 54, 19, 34, 25, 10, 46, 2, 23, 0,
            38, 15, 35, 50, 31, 30, 22, 14, 9, 11, 27, 5, 47, 17, 26, 40, 13, 12, 55, 18, 24, 50, 29, 14, 37, 2, 31, 44,
            15, 7, 38, 23, 35, 6, 39, 17, 34, 19, 18, 40, 5, 20, 11, 55, 32, 45, 9, 43, 49, 1, 21, 36, 42, 16, 8, 0, 52,
            24, 13, 46, 33, 3, 12, 26, 54, 53, 41, 4, 10, 36, 15, 0, 23, 45, 42, 30, 1, 50, 49, 9, 21, 47, 25, 3, 20, 5,
            4, 26, 46, 6, 24, 41, 18, 31, 52, 29, 35, 44, 7, 22, 28, 2, 51, 43, 38, 10, 54, 32, 19, 48, 53, 12, 40, 39,
            27, 17, 55, 22, 1, 43, 9, 31, 28, 16, 44, 36, 35, 52, 7, 33, 11, 48, 6, 46, 17, 12, 32, 47, 10, 27, 4, 42,
            38, 15, 21, 30, 50, 8, 14, 45, 37, 29, 49, 55, 40, 18, 5, 34, 39, 53, 26, 25, 13, 3, 41, 15, 51, 36, 2, 49,
            21, 9, 37, 29, 28, 45, 0, 26, 4, 41, 54, 39, 10, 5, 25, 40, 3, 20, 24, 35, 31, 8, 14, 23, 43, 1, 7, 38, 30,
            22, 42, 48, 33, 11, 53, 27, 32, 46, 19, 18, 6, 55, 34,
    };

    /**
     * Read by ROUND2 as eight blocks of 64 words, block k starting at 64 * k; each 6-bit index
     * selects one word, and the words from all eight blocks are XORed into one half per round.
     */
    public static final int sbtab[] = {
            4210944, 0, 16384, 4210945, 4210689, 16641, 1, 16384, 256, 4210944, 4210945, 256,
            4194561, 4210689, 4194304, 1, 257, 4194560, 4194560, 16640, 16640, 4210688, 4210688, 4194561, 16385,
            4194305, 4194305, 16385, 0, 257, 16641, 4194304, 16384, 4210945, 1, 4210688, 4210944, 4194304, 4194304, 256,
            4210689, 16384, 16640, 4194305, 256, 1, 4194561, 16641, 4210945, 16385, 4210688, 4194561, 4194305, 257,
            16641, 4210944, 257, 4194560, 4194560, 0, 16385, 16640, 0, 4210689, 130, 33587328, 0, 33587202, 33554560, 0,
            32898, 33554560, 32770, 33554434, 33554434, 32768, 33587330, 32770, 33587200, 130, 33554432, 2, 33587328,
            128, 32896, 33587200, 33587202, 32898, 33554562, 32896, 32768, 33554562, 2, 33587330, 128, 33554432,
            33587328, 33554432, 32770, 130, 32768, 33587328, 33554560, 0, 128, 32770, 33587330, 33554560, 33554434, 128,
            0, 33587202, 33554562, 32768, 33554432, 33587330, 2, 32898, 32896, 33554434, 33587200, 33554562, 130,
            33587200, 32898, 2, 33587202, 32896, 64, 8519744, 8519680, 276824128, 131072, 64, 268435456, 8519680,
            268566592, 131072, 8388672, 268566592, 276824128, 276955136, 131136, 268435456, 8388608, 268566528,
            268566528, 0, 268435520, 276955200, 276955200, 8388672, 276955136, 268435520, 0, 276824064, 8519744,
            8388608, 276824064, 131136, 131072, 276824128, 64, 8388608, 268435456, 8519680, 276824128, 268566592,
            8388672, 268435456, 276955136, 8519744, 268566592, 64, 8388608, 276955136, 276955200, 131136, 276824064,
            276955200, 8519680, 0, 268566528, 276824064, 131136, 8388672, 268435520, 131072, 0, 268566528, 8519744,
            268435520, 524288, -2130182144, -2130705920, 0, 512, -2130705920, -2146958848, 17302016, -2130181632,
            524288, 0, -2130706432, Integer.MIN_VALUE, 16777216, -2130182144, -2147483136, 16777728, -2146958848,
            -2146959360, 16777728, -2130706432, 17301504, 17302016, -2146959360, 17301504, 512, -2147483136,
            -2130181632, 524800, Integer.MIN_VALUE, 16777216, 524800, 16777216, 524800, 524288, -2130705920,
            -2130705920, -2130182144, -2130182144, Integer.MIN_VALUE, -2146959360, 16777216, 16777728, 524288, 17302016,
            -2147483136, -2146958848, 17302016, -2147483136, -2130706432, -2130181632, 17301504, 524800, 0,
            Integer.MIN_VALUE, -2130181632, 0, -2146958848, 17301504, 512, -2130706432, 16777728, 512, -2146959360,
            537141256, 536879104, 8192, 270344, 262144, 8, 537133064, 536879112, 536870920, 537141256, 537141248,
            536870912, 536879104, 262144, 8, 537133064, 270336, 262152, 536879112, 0, 536870912, 8192, 270344,
            537133056, 262152, 536870920, 0, 270336, 8200, 537141248, 537133056, 8200, 0, 270344, 537133064, 262144,
            536879112, 537133056, 537141248, 8192, 537133056, 536879104, 8, 537141256, 270344, 8, 8192, 536870912, 8200,
            537141248, 262144, 536870920, 262152, 536879112, 536870920, 262152, 270336, 0, 536879104, 8200, 536870912,
            537133064, 537141256, 270336, 1075841024, 1073743904, 1073743904, 32, 2099232, 1075839008, 1075838976,
            1073743872, 0, 2099200, 2099200, 1075841056, 1073741856, 0, 2097184, 1075838976, 1073741824, 2048, 2097152,
            1075841024, 32, 2097152, 1073743872, 2080, 1075839008, 1073741824, 2080, 2097184, 2048, 2099232, 1075841056,
            1073741856, 2097184, 1075838976, 2099200, 1075841056, 1073741856, 0, 0, 2099200, 2080, 2097184, 1075839008,
            1073741824, 1075841024, 1073743904, 1073743904, 32, 1075841056, 1073741856, 1073741824, 2048, 1075838976,
            1073743872, 2099232, 1075839008, 1073743872, 2080, 2097152, 1075841024, 32, 2097152, 2048, 2099232,
            134217732, 135266304, 4096, 135270404, 135266304, 4, 135270404, 1048576, 134221824, 1052676, 1048576,
            134217732, 1048580, 134221824, 134217728, 4100, 0, 1048580, 134221828, 4096, 1052672, 134221828, 4,
            135266308, 135266308, 0, 1052676, 135270400, 4100, 1052672, 135270400, 134217728, 134221824, 4, 135266308,
            1052672, 135270404, 1048576, 4100, 134217732, 1048576, 134221824, 134217728, 4100, 134217732, 135270404,
            1052672, 135266304, 1052676, 135270400, 0, 135266308, 4, 4096, 135266304, 1052676, 4096, 1048580, 134221828,
            0, 135270400, 134217728, 1048580, 134221828, 67109904, 1024, 65536, 67175440, 67108864, 67109904, 16,
            67108864, 65552, 67174400, 67175440, 66560, 67175424, 66576, 1024, 16, 67174400, 67108880, 67109888, 1040,
            66560, 65552, 67174416, 67175424, 1040, 0, 0, 67174416, 67108880, 67109888, 66576, 65536, 66576, 65536,
            67175424, 1024, 16, 67174416, 1024, 66576, 67109888, 16, 67108880, 67174400, 67174416, 67108864, 65536,
            67109904, 0, 67175440, 65552, 67108880, 67174400, 67109888, 67109904, 0, 67175440, 66560, 66560, 1040, 1040,
            65552, 67108864, 67175424,
    };

}  /* class Authenticate */
