package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DCommUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.security.SecureRandom;

/**
 * Authenticate comprises functions which implement session
 *             authentication and DES key handling.
 */
public class Authenticate implements SessConst, RCConst {

    static final short DECRYPT = 0;
    static final short ENCRYPT = 1;
    static final short KeySize = 8;
    static final short NumRand = 12;
    static final int[] chain = {0x55555555, 0x55555555};

    private byte[] verifier;
    private int verifierLen;        // length of verifier

    // Used in session authentication.

    private byte[] sessionKey;
    private byte[] requestKey;
    private byte[] valToken;
    private byte[] valToken2Id1;
    private byte[] valToken2Id2;
    private byte[] YTokenId1;
    private byte[] YTokenId2;

    private int left;            // left part of DES input block
    private int right;           // right part of DES input block

    private int[] savedKey = {0x00, 0x00};
    private int[] keytbl = new int[64];

    /*
    **  ------------------------------------------------------------------------
    **  DES specific constants - DO NOT CHANGE!
    **  ------------------------------------------------------------------------
    */

    public static final int[] masks = {
            0x80000000,
            0x40000000,
            0x20000000,
            0x10000000,
            0x08000000,
            0x04000000,
            0x00800000,
            0x00400000,
            0x00200000,
            0x00100000,
            0x00080000,
            0x00040000,
            0x00008000,
            0x00004000,
            0x00002000,
            0x00001000,
            0x00000800,
            0x00000400,
            0x00000080,
            0x00000040,
            0x00000020,
            0x00000010,
            0x00000008,
            0x00000004
    };

    public static final int[] kseltab = {
            8, 44, 29, 52, 42, 14, 2, 30,
            22, 21, 38, 50, 19, 24, 34, 47,
            32, 3, 53, 18, 33, 55, 13, 17,
            28, 49, 1, 7, 16, 36, 51, 0,
            31, 23, 15, 35, 41, 26, 4, 46,
            20, 25, 39, 12, 11, 54, 48, 27,
            1, 37, 22, 45, 35, 7, 52, 23,
            15, 14, 31, 43, 12, 17, 27, 40,
            25, 55, 46, 11, 26, 48, 6, 10,
            21, 42, 51, 0, 9, 29, 44, 50,
            49, 16, 8, 28, 34, 19, 24, 39,
            13, 18, 32, 5, 4, 47, 41, 20,
            44, 23, 8, 31, 21, 50, 38, 9,
            1, 0, 42, 29, 53, 3, 13, 26,
            11, 41, 32, 24, 12, 34, 47, 55,
            7, 28, 37, 43, 52, 15, 30, 36,
            35, 2, 51, 14, 20, 5, 10, 25,
            54, 4, 18, 46, 17, 33, 27, 6,
            30, 9, 51, 42, 7, 36, 49, 52,
            44, 43, 28, 15, 39, 48, 54, 12,
            24, 27, 18, 10, 53, 20, 33, 41,
            50, 14, 23, 29, 38, 1, 16, 22,
            21, 45, 37, 0, 6, 46, 55, 11,
            40, 17, 4, 32, 3, 19, 13, 47,
            16, 52, 37, 28, 50, 22, 35, 38,
            30, 29, 14, 1, 25, 34, 40, 53,
            10, 13, 4, 55, 39, 6, 19, 27,
            36, 0, 9, 15, 49, 44, 2, 8,
            7, 31, 23, 43, 47, 32, 41, 24,
            26, 3, 17, 18, 48, 5, 54, 33,
            2, 38, 23, 14, 36, 8, 21, 49,
            16, 15, 0, 44, 11, 20, 26, 39,
            55, 54, 17, 41, 25, 47, 5, 13,
            22, 43, 52, 1, 35, 30, 45, 51,
            50, 42, 9, 29, 33, 18, 27, 10,
            12, 48, 3, 4, 34, 46, 40, 19,
            45, 49, 9, 0, 22, 51, 7, 35,
            2, 1, 43, 30, 24, 6, 12, 25,
            41, 40, 3, 27, 11, 33, 46, 54,
            8, 29, 38, 44, 21, 16, 31, 37,
            36, 28, 52, 15, 19, 4, 13, 55,
            53, 34, 48, 17, 20, 32, 26, 5,
            31, 35, 52, 43, 8, 37, 50, 21,
            45, 44, 29, 16, 10, 47, 53, 11,
            27, 26, 48, 13, 24, 19, 32, 40,
            51, 15, 49, 30, 7, 2, 42, 23,
            22, 14, 38, 1, 5, 17, 54, 41,
            39, 20, 34, 3, 6, 18, 12, 46,
            49, 28, 45, 36, 1, 30, 43, 14,
            38, 37, 22, 9, 3, 40, 46, 4,
            20, 19, 41, 6, 17, 12, 25, 33,
            44, 8, 42, 23, 0, 52, 35, 16,
            15, 7, 31, 51, 53, 10, 47, 34,
            32, 13, 27, 55, 54, 11, 5, 39,
            35, 14, 31, 22, 44, 16, 29, 0,
            49, 23, 8, 52, 48, 26, 32, 17,
            6, 5, 27, 47, 3, 53, 11, 19,
            30, 51, 28, 9, 43, 38, 21, 2,
            1, 50, 42, 37, 39, 55, 33, 20,
            18, 54, 13, 41, 40, 24, 46, 25,
            21, 0, 42, 8, 30, 2, 15, 43,
            35, 9, 51, 38, 34, 12, 18, 3,
            47, 46, 13, 33, 48, 39, 24, 5,
            16, 37, 14, 52, 29, 49, 7, 45,
            44, 36, 28, 23, 25, 41, 19, 6,
            4, 40, 54, 27, 26, 10, 32, 11,
            7, 43, 28, 51, 16, 45, 1, 29,
            21, 52, 37, 49, 20, 53, 4, 48,
            33, 32, 54, 19, 34, 25, 10, 46,
            2, 23, 0, 38, 15, 35, 50, 31,
            30, 22, 14, 9, 11, 27, 5, 47,
            17, 26, 40, 13, 12, 55, 18, 24,
            50, 29, 14, 37, 2, 31, 44, 15,
            7, 38, 23, 35, 6, 39, 17, 34,
            19, 18, 40, 5, 20, 11, 55, 32,
            45, 9, 43, 49, 1, 21, 36, 42,
            16, 8, 0, 52, 24, 13, 46, 33,
            3, 12, 26, 54, 53, 41, 4, 10,
            36, 15, 0, 23, 45, 42, 30, 1,
            50, 49, 9, 21, 47, 25, 3, 20,
            5, 4, 26, 46, 6, 24, 41, 18,
            31, 52, 29, 35, 44, 7, 22, 28,
            2, 51, 43, 38, 10, 54, 32, 19,
            48, 53, 12, 40, 39, 27, 17, 55,
            22, 1, 43, 9, 31, 28, 16, 44,
            36, 35, 52, 7, 33, 11, 48, 6,
            46, 17, 12, 32, 47, 10, 27, 4,
            42, 38, 15, 21, 30, 50, 8, 14,
            45, 37, 29, 49, 55, 40, 18, 5,
            34, 39, 53, 26, 25, 13, 3, 41,
            15, 51, 36, 2, 49, 21, 9, 37,
            29, 28, 45, 0, 26, 4, 41, 54,
            39, 10, 5, 25, 40, 3, 20, 24,
            35, 31, 8, 14, 23, 43, 1, 7,
            38, 30, 22, 42, 48, 33, 11, 53,
            27, 32, 46, 19, 18, 6, 55, 34
    };

    public static final int[] sbtab = {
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
            65552, 67108864, 67175424
    };

    /**
     * authCompareValTokens compares the valToken field with the
     * valToken2 field received as the server response in Msg2Data
     * during authentication.
     *
     * @param isId2 whether using ID2 or ID1.
     *
     * @exception NullPointerException if the tokens have not been set.
     *
     * @return Return Code:
     *             <ul>
     *         <li> 0 all is well
     *         <li> 1050 session valToken fields do not match
     *             </ul>
     */
    public short auCompareValTokens(boolean isId2) throws NullPointerException {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (auCompareValTokens): Entering");
        }

        // Compare verifier tokens
        for (int i = 0; i < 8; i++) {
            if (isId2) {
                if (valToken[i] != valToken2Id2[i])
                    return ((short) 1050);
            } else {
                if (valToken[i] != valToken2Id1[i])
                    return ((short) 1050);
            }
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (auCompareValTokens): Exiting");
        }
        return ((short) 0);
    }

    /**
     * auEncryptKey encrypts the given key with the session key.
     *
     * @param sess    is the session to use to obtain the encryption key.
     * @param key     is the key to encrypt.
     * @return the encrypted key.
     */
    public byte[] auEncryptKey(Session sess, String key) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (auEncryptKey): Entering");
        }
        byte[] buffer;
        byte[] desDataIn;
        byte[] desResult;
        int bufferLen;

        bufferLen = key.length();
        String localKey = new String(key);
        buffer = new byte[bufferLen];
        buffer = localKey.getBytes();

        // Convert the key to the server code set.
        DCommUtils.Cvt2ServerCS(sess.sessGetShort((short) 52), buffer,
                bufferLen);

        // desCipherData() requires an input byte array whose length is a
        // multiple of 8, so zero-fill the input buffer as necessary,
        // encrypt it, and keep a result having the same length as the
        // original key.
        desDataIn = new byte[(((bufferLen + 7) / 8) * 8)];
        System.arraycopy(buffer, 0, desDataIn, 0, bufferLen);

        desResult = desCipherData(ENCRYPT, sess.sessGetSessKey(), chain,
                desDataIn, bufferLen);

        // Copy the actual result back to our buffer.
        System.arraycopy(desResult, 0, buffer, 0, bufferLen);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (auEncryptKey): Exiting");
        }

        return buffer;
    }

    /**
     * auEncryptPassword encrypts the verifier for RCVerifyPassword and RCSetNewPassword(Ver1) using the current
     * session key.
     *
     * @param sess is the session to use to obtain the encryption key.
     * @param password the password entered by the calling process
     *
     * @return the encrypted verifier, or null if sess or password is null.
     **/
    public byte[] auEncryptPassword(Session sess,
                                    String password) throws NullPointerException {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (auEncryptPassword): Entering");
        }
        byte[] desDataIn;
        byte[] desResult;

        // Check for a valid session pointer

        if (sess == null || password == null)
            return null;

        // Convert password to upper case.

        String localPassword = new String(password.toUpperCase());
        verifier = localPassword.getBytes();
        verifierLen = verifier.length;

        // Convert the verifier to the code set selected by the session's function map.

        if (!sess.sessTestFuncMap((short) 49, (short) 7))
            DCommUtils.Cvt2ServerCS(sess.sessGetShort((short) 52), verifier, verifierLen);
        else
            DCommUtils.Cvt2ServerCS(sess.sessGetShort((short) 10), verifier, verifierLen);

        // desCipherData() requires an input byte array whose length is a
        // multiple of 8, so zero-fill the input buffer as necessary,
        // encrypt it, and keep a result having the same length as the
        // original password.
        desDataIn = new byte[(((verifierLen + 7) / 8) * 8)];
        System.arraycopy(verifier, 0, desDataIn, 0, verifierLen);

        // Now encrypt the password.
        desResult = desCipherData(ENCRYPT, sess.sessGetSessKey(), chain,
                desDataIn, verifierLen);

        // Copy the encrypted data back into the verifier

        System.arraycopy(desResult, 0, verifier, 0, verifierLen);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (auEncryptPassword): Exiting");
        }

        return verifier;
    }

    /**
     * auGenerateMsg1 generates the first authentication message
     *             exchanged between the client and the server.
     *
     * @param session        is the session to use to obtain the encryption key.
     * @param password the password entered by the calling process
     *
     * @return the array containing the DES encrypted
     *             session key request message, or null if session or password is null.
     */
    public byte[] auGenerateMsg1(Session session, String password) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (auGenerateMsg1): Entering");
        }
        byte[] result;
        byte[] desData;

        // Check for a valid session pointer

        if (session == null || password == null)
            return null;

        // Build the verifier from the upper-cased password.

        String localPassword = new String(password.toUpperCase());
        verifier = localPassword.getBytes();
        verifierLen = verifier.length;

        // Convert the verifier to the server code set.
        DCommUtils.Cvt2ServerCS(session.sessGetShort((short) 10), verifier,
                verifierLen);

        // Load the requested key and session key buffers.

        requestKey = desUtEncKey(verifier, verifierLen);
        sessionKey = desUtRandKey();
        session.sessSetSessKey(sessionKey);
        valToken = desUtRandKey();

        // Copy the sessionKey and valToken into the data buffer to
        // be encrypted.
        desData = new byte[sessionKey.length + valToken.length];
        System.arraycopy(sessionKey, 0, desData, 0, sessionKey.length);
        System.arraycopy(valToken, 0, desData, sessionKey.length,
                valToken.length);

        // Now encrypt the data
        result = desCipherData(ENCRYPT, requestKey, chain, desData,
                desData.length);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
                DFcgTrace.trPrintf("Authenticate (auGenerateMsg1): Exiting");
            }
        }

        return result;
    }

    /**
     * auGenerateMsg3 creates the third authentication message
     *             exchanged between the client and the server.
     *
     * @param session        the current session
     * @param isId2 true for ID2, false for ID1
     *
     * @exception NullPointerException if session is null.
     *
     * @return the array containing the DES encrypted
     *             y token during session authentication.
     */
    public byte[] auGenerateMsg3(Session session, boolean isId2) {
        final int KeySize = 8;
        byte[] dataBuffer = new byte[64];

        sessionKey = session.sessGetSessKey();
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (auGenerateMsg3): Entering");
        }
        // Encrypt the y token with the session key
        if (isId2)
            dataBuffer = desCipherData(ENCRYPT, sessionKey, chain, YTokenId2, KeySize);
        else
            dataBuffer = desCipherData(ENCRYPT, sessionKey, chain, YTokenId1, KeySize);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (auGenerateMsg3): Exiting");
        }
        return dataBuffer;
    }

    /**
     * auParseMsg2 decrypts the second authentication message sent by the
     *             server and stores its valToken and y token.
     *
     * @param session         the current session
     * @param msgTwoPtr       the buffer containing message 2 from the server.
     * @param isId2 true for ID2, false for ID1
     *
     * @exception ArrayIndexOutOfBoundsException  if the message is too short.
     */
    public void auParseMsg2(Session session, byte[] msgTwoPtr,
                            boolean isId2) throws ArrayIndexOutOfBoundsException {
        byte[] desResult;

        sessionKey = session.sessGetSessKey();

        // Decrypt the authentication message buffer with the session key
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (auParseMsg2): Entering");
        }
        desResult = desCipherData(DECRYPT, sessionKey, chain, msgTwoPtr,
                msgTwoPtr.length);

        if (isId2) {
            valToken2Id2 = new byte[8];
            YTokenId2 = new byte[8];

            System.arraycopy(desResult, 0, valToken2Id2, 0, 8);
            System.arraycopy(desResult, 8, YTokenId2, 0, 8);
        } else {
            valToken2Id1 = new byte[8];
            YTokenId1 = new byte[8];

            System.arraycopy(desResult, 0, valToken2Id1, 0, 8);
            System.arraycopy(desResult, 8, YTokenId1, 0, 8);
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (auParseMsg2): Exiting");
        }
    }


    private byte[] desCipherData(short direction,
                                 byte[] key,
                                 int[] chain,
                                 byte[] data,
                                 int len) {
        // DES in CBC mode, done in place on data. Whole 8-byte blocks are
        // chained starting from the chain value; a trailing partial block
        // is XORed with the enciphered preceding block (or the chain value).
        int[] keyParts = new int[2];
        int tempLength;
        int tempValue;
        int tempValue1;
        int tempValue2;
        int tempValue3;
        short roundCount;
        int status;
        int blockIndex;
        int tl;
        int tr;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (desCipherData): Entering");
        }
        try
        {
            keyParts[0] = DCommUtils.GetFour(key[0], key[1], key[2], key[3]);
            keyParts[1] = DCommUtils.GetFour(key[4], key[5], key[6], key[7]);

            if ((keyParts[0] != savedKey[0]) || (keyParts[1] != savedKey[1]))
            {
                InitKeyTable(keyParts);
                savedKey[0] = keyParts[0];
                savedKey[1] = keyParts[1];
            }

            // tempLength: bytes in the trailing partial block
            // tempValue: number of 32-bit words in the whole blocks
            tempLength = (len % 8);
            tempValue = (len - tempLength);
            tempValue = tempValue / 4;

            if (direction == DECRYPT)
            {
                if (tempLength != 0)
                {
                    /* handle the trailing partial block */
                    if (tempValue == 0)
                    {
                        right = chain[0];
                        left = chain[1];
                    } else {
                        right = DCommUtils.GetFour(data[((tempValue - 2) * 4)],
                                data[((tempValue - 2) * 4) + 1],
                                data[((tempValue - 2) * 4) + 2],
                                data[((tempValue - 2) * 4) + 3]);
                        left = DCommUtils.GetFour(data[((tempValue - 1) * 4)],
                                data[((tempValue - 1) * 4) + 1],
                                data[((tempValue - 1) * 4) + 2],
                                data[((tempValue - 1) * 4) + 3]);
                    }

                    IPERM();

                    status = 0;

                    for (roundCount = 0; roundCount < 8; roundCount++)
                        status = ROUND2(status);

                    tempValue1 = left;
                    left = right;
                    right = tempValue1;

                    FPERM();

                    DCommUtils.SetFour(data, (tempValue * 4),
                            DCommUtils.GetFour(data[(tempValue * 4)],
                                    data[(tempValue * 4) + 1],
                                    data[(tempValue * 4) + 2],
                                    data[(tempValue * 4) + 3]) ^ right);
                    DCommUtils.SetFour(data, ((tempValue + 1) * 4),
                            DCommUtils.GetFour(data[((tempValue + 1) * 4)],
                                    data[((tempValue + 1) * 4) + 1],
                                    data[((tempValue + 1) * 4) + 2],
                                    data[((tempValue + 1) * 4) + 3]) ^ left);

                }

                if (tempValue == 0)
                {
                    return data;
                }

                // Decrypt the whole blocks from the last one backwards
                right = DCommUtils.GetFour(data[((tempValue - 2) * 4)],
                        data[((tempValue - 2) * 4) + 1],
                        data[((tempValue - 2) * 4) + 2],
                        data[((tempValue - 2) * 4) + 3]);
                left = DCommUtils.GetFour(data[((tempValue - 1) * 4)],
                        data[((tempValue - 1) * 4) + 1],
                        data[((tempValue - 1) * 4) + 2],
                        data[((tempValue - 1) * 4) + 3]);
                blockIndex = tempValue;

                while (blockIndex > 0)
                {
                    blockIndex -= 2;
                    IPERM();

                    status = 32;

                    for (roundCount = 0; roundCount < 8; roundCount++)
                        status = ROUND2(status);

                    tempValue1 = left;
                    left = right;
                    right = tempValue1;

                    FPERM();

                    tempValue2 = right;
                    tempValue3 = left;

                    // Load the preceding ciphertext block; it is also the
                    // input of the next iteration.
                    if (blockIndex > 0)
                    {
                        right = DCommUtils.GetFour(data[((blockIndex - 2) * 4)],
                                data[((blockIndex - 2) * 4) + 1],
                                data[((blockIndex - 2) * 4) + 2],
                                data[((blockIndex - 2) * 4) + 3]);
                        left = DCommUtils.GetFour(data[((blockIndex - 1) * 4)],
                                data[((blockIndex - 1) * 4) + 1],
                                data[((blockIndex - 1) * 4) + 2],
                                data[((blockIndex - 1) * 4) + 3]);
                    } else {
                        right = chain[0];
                        left = chain[1];
                    }

                    DCommUtils.SetFour(data, (blockIndex * 4), tempValue2 ^ right);
                    DCommUtils.SetFour(data, ((blockIndex + 1) * 4), tempValue3 ^ left);
                }

                return data;

            }

        /* encrypt the data */

            right = chain[0];
            left = chain[1];

            for (blockIndex = 0; blockIndex < tempValue; blockIndex += 2)
            {

                tl = DCommUtils.GetFour(data[(blockIndex * 4)],
                        data[(blockIndex * 4) + 1],
                        data[(blockIndex * 4) + 2],
                        data[(blockIndex * 4) + 3]);
                tr = DCommUtils.GetFour(data[((blockIndex + 1) * 4)],
                        data[((blockIndex + 1) * 4) + 1],
                        data[((blockIndex + 1) * 4) + 2],
                        data[((blockIndex + 1) * 4) + 3]);

                right = (right ^ tl);
                left = (left ^ tr);

                IPERM();

                tempValue1 = 0;

                for (roundCount = 0; roundCount < 8; roundCount++)
                    tempValue1 = ROUND2(tempValue1);

                tempValue1 = left;
                left = right;
                right = tempValue1;

                FPERM();

                DCommUtils.SetFour(data, (blockIndex * 4), right);
                DCommUtils.SetFour(data, ((blockIndex + 1) * 4), left);

            }

            if (tempLength != 0)
            {
                IPERM();

                tempValue1 = 0;

                for (roundCount = 0; roundCount < 8; roundCount++)
                    tempValue1 = ROUND2(tempValue1);

                tempValue1 = left;
                left = right;
                right = tempValue1;


                FPERM();

                DCommUtils.SetFour(data, (blockIndex * 4),
                        DCommUtils.GetFour(data[(blockIndex * 4)],
                                data[(blockIndex * 4) + 1],
                                data[(blockIndex * 4) + 2],
                                data[(blockIndex * 4) + 3]) ^ right);
                DCommUtils.SetFour(data, ((blockIndex + 1) * 4),
                        DCommUtils.GetFour(data[((blockIndex + 1) * 4)],
                                data[((blockIndex + 1) * 4) + 1],
                                data[((blockIndex + 1) * 4) + 2],
                                data[((blockIndex + 1) * 4) + 3]) ^ left);

            }

        }

        catch (Exception e) {
            System.out.println("  *** In desCipherData caught exception:  " + e);
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (desCipherData): Exiting");
        }
        return data;
    }

    private byte[] desUtEncKey(byte[] userKey,
                               int keyLen) {
        // Encrypt a user key into the real DES encryption key.
        byte[] desData;
        byte[] desKey;
        byte[] desResult;
        byte[] desVector = {0x01, 0x01, 0x01, 0x01,
                0x01, 0x01, 0x01, 0x01};
        int tempLen;
        int tempNum;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (desUtEncKey): Entering");
        }
        // Always return an eight byte block

        tempNum = 8;

        if (keyLen <= 0) {
            System.out.println("   *** In desUtEncKey was passed"
                    + " in a length <= 0!!!");
            desResult = new byte[tempNum];  // Return array of proper size

            return desResult;
        }

        // keyLen doesn't have to be divisible by 8, so zero-pad the
        // DES data to a multiple of 8 before calling desCipherData.
        tempLen = ((keyLen + (KeySize - 1)) / KeySize) * KeySize;

        // Copy provided user key into desData

        desData = new byte[tempLen];
        System.arraycopy(userKey, 0, desData, 0, keyLen);

        desResult = desCipherData(ENCRYPT, desVector, chain, desData, tempLen);

        // Copy Key data from end of Result block

        desKey = new byte[tempNum];
        System.arraycopy(desResult, (tempLen - 8), desKey, 0, tempNum);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (desUtEncKey): Exiting");
        }
        return desKey;
    }

    private byte[] desUtRandKey() {
        // Generate a random 8-byte DES key
        short[] randData = new short[NumRand];   // Has to be 16 bit numbers

        final int randDataLen = (NumRand * 2);
        byte[] desData;
        byte[] desKey;
        byte[] desResult;
        byte[] desVector = {0x01, 0x01, 0x01, 0x01,
                0x01, 0x01, 0x01, 0x01};

        SecureRandom randGen = new SecureRandom();
        int tempNum;

        short i;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (desUtRandKey): Entering");
        }

        // Set Result size to length of key

        tempNum = 8;

        desData = new byte[randDataLen];

        desKey = new byte[tempNum];

        // Skip a random number (1 to 1000) of values first
        int param1 = (Math.abs(randGen.nextInt())) % 1000;
        int param2 = param1 + 1;

        for (i = 0; i < param2; i++)
            randGen.nextInt();

        // Create (pseudo) Random 16 bit numbers

        for (i = 0; i < NumRand; i++) {
            randData[i] = (short) randGen.nextInt(); // Store the rand number
            DCommUtils.SetTwo(desData, (i * 2), randData[i]);
        }

        // Hash currently random data down to a key and return it

        desResult = desCipherData(ENCRYPT, desVector, chain,
                desData, randDataLen);

        System.arraycopy(desResult, (randDataLen - 8), desKey, 0, tempNum);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (desUtRandKey): Exiting");
        }

        return desKey;
    }

    private void FPERM() {
        // Final permutation of the left/right block
        int temp;

        left = (left << 1 | left >>> (32 - 1));
        right = (right << 1 | right >>> (32 - 1));

        left = (left & 0xffff00 | ((left >>> 24) & 0xff) | (left << 24));
        right = (right & 0xffff00 | ((right >>> 24) & 0xff) | (right << 24));

        right = (right << 1 | right >>> (32 - 1));

        temp = ((left ^ right) & 0x55555555);
        left = (left ^ temp);
        right = (right ^ temp);

        left = (left >>> 1 | left << (32 - 1));
        right = (right << 8 | right >>> (32 - 8));

        temp = ((left ^ right) & ~(0xff00ff));
        left = (left ^ temp);
        right = (right ^ temp);

        right = (right >>> 8 | right << (32 - 8));
        right = (right >>> 4 | right << (32 - 4));

        temp = ((left ^ right) & 0x0f0f0f0f);
        left = (left ^ temp);
        right = (right ^ temp);

        right = (right << 4 | right >>> (32 - 4));

        // Exchange the low half of right with the high half of left
        temp = (right << 16);
        right = (right & ~0xffff) | (left >>> 16);
        left = (left & 0x0000ffff) | temp;

        right = (right >>> 2 | right << (32 - 2));

        temp = ((left ^ right) & 0x33333333);
        left = (left ^ temp);
        right = (right ^ temp);

        right = (right << 2 | right >>> (32 - 2));

        temp = (right << 16);
        right = (right & ~0xffff) | (left >>> 16);
        left = (left & 0x0000ffff) | temp;

    }

    private void InitKeyTable(int[] pkey) {
        //  Builds the 64-entry subkey table from the two key words.
        //  No key checking is done.
        int[] keybits;
        int tempVal1;
        int tempVal2;
        int tempVal;
        int tempResult;
        int mask;


        short i;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (InitKeyTable): Entering");
        }
        try {

            keybits = new int[56];

            // Drop the parity bit of each key byte and spread the
            // remaining 28 bits of each key word into keybits.
            tempVal1 = pkey[0] & 0xfe000000;
            tempVal2 = (pkey[0] << 1);
            tempVal = tempVal1 | (tempVal2 & 0x01fc0000);
            tempVal2 = (tempVal2 << 1);
            tempResult = ((tempVal2 << 1) & 0x000007f0) | (tempVal | (tempVal2 & 0x0003f800));

            mask = Integer.MIN_VALUE;
            for (i = 0; i < 28; i++) {
                keybits[i] = tempResult & mask;
                mask = (mask >>> 1);
            }

            tempVal1 = pkey[1] & 0xfe000000;
            tempVal2 = (pkey[1] << 1);
            tempVal = tempVal1 | (tempVal2 & 0x01fc0000);
            tempVal2 = (tempVal2 << 1);
            tempResult = ((tempVal2 << 1) & 0x000007f0) | (tempVal | (tempVal2 & 0x0003f800));

            mask = Integer.MIN_VALUE;
            for (i = 0; i < 28; i++) {
                keybits[i + 28] = (tempResult & mask);
                mask = (mask >>> 1);
            }

            for (i = 0; i < 32; i++) {
                int n;
                int j;
                int local9;

                n = 0;
                for (j = 0; j < 24; j++) {
                    if (keybits[kseltab[((i * 24) + j)]] != 0) n = n | masks[j];
                }

                // Entries 32..63 hold the subkey pairs in reverse order,
                // used for decryption.
                local9 = (int) (i % 2);
                keytbl[i] = n;
                keytbl[62 + (local9 * 2) - i] = n;
            }

        } catch (Exception e) {
            System.out.println("   *** In InitKeyTable caught exception:  " + e);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            DFcgTrace.trPrintf("Authenticate (InitKeyTable): Exiting");
        }
    }

    private void IPERM() {
        // Initial permutation of the left/right block
        int temp;

        // Exchange the low half of right with the high half of left
        temp = (right << 16);
        right = (right & ~0xffff) | (left >>> 16);
        left = (left & 0x0000ffff) | temp;

        right = (right >>> 2 | right << (32 - 2));

        temp = ((left ^ right) & 0x33333333);
        left = (left ^ temp);
        right = (right ^ temp);

        right = (right << 2 | right >>> (32 - 2));

        temp = (right << 16);
        right = (right & ~0xffff) | (left >>> 16);
        left = (left & 0x0000ffff) | temp;

        right = (right >>> 4 | right << (32 - 4));

        temp = ((left ^ right) & 0x0f0f0f0f);
        left = (left ^ temp);
        right = (right ^ temp);

        right = (right << 4 | right >>> (32 - 4));

        right = (right << 8 | right >>> (32 - 8));

        temp = ((left ^ right) & ~(0xff00ff));
        left = (left ^ temp);
        right = (right ^ temp);

        right = (right >>> 8 | right << (32 - 8));

        left = (left << 1 | left >>> (32 - 1));

        temp = ((left ^ right) & 0x55555555);
        left = (left ^ temp);
        right = (right ^ temp);

        right = (right >>> 1 | right << (32 - 1));

        left = (left & 0xffff00 | ((left >>> 24) & 0xff) | (left << 24));
        right = (right & 0xffff00 | ((right >>> 24) & 0xff) | (right << 24));

        left = (left >>> 1 | left << (32 - 1));

        right = (right >>> 1 | right << (32 - 1));
    }

    private int ROUND2(int index) {
        // Two DES rounds using four consecutive keytbl entries starting at
        // index; returns the index following them.
        int temp1;
        final int BitMask = 0xfcfcfcfc;

        try
        {
            temp1 = (this.right & BitMask) ^ keytbl[index];
            this.left = this.left ^ sbtab[(temp1 >>> 26)];
            this.left = this.left ^ sbtab[64 + ((temp1 >>> 18) % 64)];
            this.left = this.left ^ sbtab[128 + ((temp1 >>> 10) % 64)];
            this.left = this.left ^ sbtab[192 + ((temp1 >>> 2) % 64)];
            index = index + 1;

            temp1 = ((this.right << 4 | this.right >>> 28) & BitMask) ^ keytbl[index];
            this.left = this.left ^ sbtab[256 + (temp1 >>> 26)];
            this.left = this.left ^ sbtab[320 + ((temp1 >>> 18) % 64)];
            this.left = this.left ^ sbtab[384 + ((temp1 >>> 10) % 64)];
            this.left = this.left ^ sbtab[448 + ((temp1 >>> 2) % 64)];
            index = index + 1;

            temp1 = (this.left & BitMask) ^ keytbl[index];
            this.right = this.right ^ sbtab[(temp1 >>> 26)];
            this.right = this.right ^ sbtab[64 + ((temp1 >>> 18) % 64)];
            this.right = this.right ^ sbtab[128 + ((temp1 >>> 10) % 64)];
            this.right = this.right ^ sbtab[192 + ((temp1 >>> 2) % 64)];
            index = index + 1;

            temp1 = ((this.left << 4 | this.left >>> 28) & BitMask) ^ keytbl[index];
            this.right = this.right ^ sbtab[256 + (temp1 >>> 26)];
            this.right = this.right ^ sbtab[320 + ((temp1 >>> 18) % 64)];
            this.right = this.right ^ sbtab[384 + ((temp1 >>> 10) % 64)];
            this.right = this.right ^ sbtab[448 + ((temp1 >>> 2) % 64)];
            index = index + 1;
        } catch (Exception e)
        {
            System.out.println("   *** In ROUND2 caught exception:  " + e);
        }
        return index;
    }
}
