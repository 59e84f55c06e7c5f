package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DCommUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.SecurityConst;
import COM.ibm.storage.adsm.shared.comgui.SecurityHandler;

/**
 * Authentication handshake and login password encryption.
 *
 */
public class Authenticate extends SecurityHandler implements GlobalConst, SessConst, RCConst, SecurityConst {

    public Authenticate() {
        super((short) 1);
    }

    public Authenticate(short cryptoType) {
        super(cryptoType);
    }

    /**
     * auCompareValTokens
     * This is the client-side function that is responsible for comparing the
     * source and target validation tokens in a successful challenge-response
     * protocol.
     *
     * @param id2 the flag to indicate the authentication variant
     */
    public short auCompareValTokens(boolean id2) throws NullPointerException {
        //-----------------------------------------------------------------------
        // Local Variables
        //-----------------------------------------------------------------------
        int i;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auCompareValTokens): Entering");

        for (i = 0; i < KeySize; i++) {
            if (id2) { // Compare id2
                if (valToken[i] != valToken2Id2[i])
                    return 1050;

            } else { // Compare id1

                if (valToken[i] != valToken2Id1[i])
                    return 1050;

            }

        } // for all of the key's bytes

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auCompareValTokens): Exiting");

        return 0;
    }


    /**
     * auEncryptKey
     * This is the client function that is responsible for encrypting a key. The
     * key is encrypted with the SK.
     *
     * @param session session context to use for encryptionl
     * @param keyData the data to encrypt
     */
    public byte[] auEncryptKey(Session session, String keyData) {
        //-----------------------------------------------------------------------
        // Local Variables
        //-----------------------------------------------------------------------
        int keyDataLen = keyData.length();
        byte msg2EncryptData[] = keyData.getBytes();
        int dataCvtLen;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auEncryptKey): Entering");

        //
        // Convert the Server's Codeset
        //
        dataCvtLen = keyData.length();
        DCommUtils.Cvt2ServerCS(session.sessGetShort((short) 52), msg2EncryptData, dataCvtLen);

        //
        // Encrypt it with the session key
        //
        byte encryptedKey[] = crypto.cipherData((short) 1,
                session.sessGetSessKey(),
                msg2EncryptData,
                keyDataLen);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auEncryptKey): Exiting");

        return encryptedKey;
    }

    /**
     * auEncryptPassword
     * This is the client function that is responsible for encrypting the
     * upper-cased password with the session key, after converting it to the
     * server's codeset.
     *
     * @param session session context to use for enc
     * @param password login password of the user
     */
    public byte[] auEncryptPassword(Session session, String password) throws NullPointerException {
        //-----------------------------------------------------------------------
        // Local Variables
        //-----------------------------------------------------------------------
        int dataCvtLen;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auEncryptPassword): Entering");

        // Preconditions
        if (session == null || password == null)
            return null;

        int msg2EncryptLen = password.toUpperCase().getBytes().length;
        String tempBuf = new String(password.toUpperCase());
        byte temBuf2[] = tempBuf.getBytes();

        //
        // The codeset used for the password depends on the server's function map
        //
        if (!session.sessTestFuncMap((short) 49, (short) 7)) {

            //
            // Convert the server's codeset of the password.
            //
            dataCvtLen = msg2EncryptLen;
            DCommUtils.Cvt2ServerCS(session.sessGetShort((short) 52), temBuf2, dataCvtLen);
        } else {

            //
            // Convert the Server's Codeset of the password.
            //
            dataCvtLen = msg2EncryptLen;
            DCommUtils.Cvt2ServerCS(session.sessGetShort((short) 10), temBuf2, dataCvtLen);
        }

        //
        // Encrypt it with the session key.
        //
        byte encryptedData[] = crypto.cipherData((short) 1,
                session.sessGetSessKey(),
                temBuf2,
                msg2EncryptLen);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auEncryptPassword): Exiting");

        return encryptedData;
    }

    /**
     * auGenerateMsg1 - generates and encrypts msg 1 for the authentication handshake.
     * This is the client function that is responsible for encrypting the
     * session key and random key under the UT. The message that is handed back
     * is put in a TCP wrapper and then sent to the server. This is the initial
     * sending of data from the client to the server as part of the Challenge-Response
     * protocol. NOTE: this does NOT encrypt the password, just the SK and the R1.
     *
     * @param session session context to use for enc
     * @param userId user id
     * @return encrypted Msg1 data
     */
    public byte[] auGenerateMsg1(Session session, String userId) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auGenerateMsg1): Entering");

        // Preconditions
        if (session == null || userId == null)
            return null;

        //
        // Allocate and build the data to be encrypted.
        //
        byte msg1EncryptData[] = new String(userId.toUpperCase()).getBytes();
        int msg1EncryptLen = msg1EncryptData.length;

        //
        // Convert the Server's Codeset
        //
        int dataCvtLen = msg1EncryptLen;
        DCommUtils.Cvt2ServerCS(session.sessGetShort((short) 10), msg1EncryptData, dataCvtLen);

        //
        // Create the key for encrypting the userId and the challenge key
        //
        byte userIdKey[] = crypto.utEncKey(msg1EncryptData, msg1EncryptLen);

        //
        // Generate a random SK
        //
        byte sessKey[] = crypto.utRandKey();

        //
        // Remember the SK for later decryption
        //
        session.sessSetSessKey(sessKey);

        //
        // Get the ValToken
        //
        valToken = crypto.utRandKey();

        byte[] msgData = new byte[sessKey.length + valToken.length];
        System.arraycopy(sessKey, 0, msgData, 0, sessKey.length);
        System.arraycopy(valToken, 0, msgData, sessKey.length, valToken.length);

        //
        // Encrypt it with the key derived from the userId.
        //
        byte msg1EncryptedData[] = crypto.cipherData((short) 1, userIdKey, msgData, msgData.length);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE)) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
                DFcgTrace.trPrintf("Authenticate (auGenerateMsg1): Exiting");

        }

        return msg1EncryptedData;
    }

    /**
     * auGenerateMsg3 - the client function that is responsible for generating the last message
     * of the authentication handshake.
     *
     * @param session session context to use for enc
     * @param id2 the flag to indicate the authentication variant
     */
    public byte[] auGenerateMsg3(Session session, boolean id2) {
        //-----------------------------------------------------------------------
        // Local Variables
        //-----------------------------------------------------------------------
        int msg3EncryptLen = KeySize;
        byte msg3EncryptData[];

        byte sessKey[] = session.sessGetSessKey();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auGenerateMsg3): Entering");

        if (id2) // Encrypt YToken2 with the session key.
            msg3EncryptData = crypto.cipherData((short) 1, sessKey, YTokenId2, msg3EncryptLen);
        else // Encrypt YToken1 with the session key.
            msg3EncryptData = crypto.cipherData((short) 1, sessKey, YTokenId1, msg3EncryptLen);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auGenerateMsg3): Exiting");

        return msg3EncryptData;
    }


    /**
     * auParseMsg2
     * This is the client function that is supposed to parse the data sent back to it from a
     * different function as part of the Challenge-Response protocol. This function performs
     * the decryption of the encrypted data.
     *
     * @param session session context to use for enc
     * @param encResponse encripted response message part2
     * @param id2 the flag to indicate the authentication variant
     */
    public void auParseMsg2(Session session, byte[] encResponse, boolean id2) throws ArrayIndexOutOfBoundsException {
        int encrLength = encResponse.length;
        byte sessKey[] = session.sessGetSessKey();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auParseMsg2): Entering");

        //
        // Decrypt the data with the session key.
        //
        byte msg2DecryptData[] = crypto.cipherData((short) 0, sessKey, encResponse, encrLength);

        //
        // Copy information into locations.
        //
        if (id2) {
            valToken2Id2 = new byte[KeySize];
            YTokenId2 = new byte[KeySize];
            System.arraycopy(msg2DecryptData, 0, valToken2Id2, 0, KeySize);
            System.arraycopy(msg2DecryptData, KeySize, YTokenId2, 0, KeySize);
        }
        else {
            valToken2Id1 = new byte[KeySize];
            YTokenId1 = new byte[KeySize];
            System.arraycopy(msg2DecryptData, 0, valToken2Id1, 0, KeySize);
            System.arraycopy(msg2DecryptData, KeySize, YTokenId1, 0, KeySize);
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("Authenticate (auParseMsg2): Exiting");
        return;

    }

    /**
     * Encrypts the String password with a key derived from the user id.
     *
     * @param userId the name of the user
     * @param password String password to encrypt.
     * @return hex string of the encrypted password
     */
    public String encryptLoginPW(String userId, String password) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("DDsmApplet (encryptLoginPW): Entering");

        SecurityHandler crypt = new SecurityHandler((short) 1);

        if (userId == null)
            return null;

        int usernameLen = userId.length();

        //
        // Create the key for encrypting the userId and the challenge key.
        //
        byte usernameBytes[] = userId.getBytes();
        byte userIdKey[] = crypt.crypto.utEncKey(usernameBytes, usernameBytes.length);

        //
        // Encrypt it with the key derived from the userId.
        //
        byte passwordBytes[] = password.getBytes();
        byte encryptedData[] = crypt.crypto.cipherData((short) 1,
                userIdKey,
                passwordBytes,
                passwordBytes.length);

        String encryptedPW = toHexString(encryptedData);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("DDsmApplet (encryptLoginPW): Exiting");

        return encryptedPW;
    }

    /**
     * Decrypts the hex encoded String password.
     *
     * @param userId the name of the user
     * @param password String password to decrypt.
     * @return str decrypted String value of password
     */
    public String decryptLoginPW(String userId, String password) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("DDsmApplet (decryptLoginPW): Entering");

        SecurityHandler crypt = new SecurityHandler((short) 1);

        if (userId == null)
            return null;

        int usernameLen = userId.length();

        //
        // Create the key for encrypting the userId and the challenge key.
        //
        byte usernameBytes[] = userId.getBytes();
        byte userIdKey[] = crypt.crypto.utEncKey(usernameBytes, usernameBytes.length);

        //
        // Decrypt it with the key derived from the userId.
        //
        byte passwordBytes[] = fromHexString(password);
        byte encryptedData[] = crypt.crypto.cipherData((short) 0,
                userIdKey,
                passwordBytes,
                passwordBytes.length);

        byte decryptedData[] = new byte[passwordBytes.length];
        System.arraycopy(encryptedData, 0, decryptedData, 0, decryptedData.length);

        String decryptedPW = new String(decryptedData);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_AUTHENTICATE))
            DFcgTrace.trPrintf("DDsmApplet (decryptLoginPW): Exiting");

        return decryptedPW;
    }


    /**
     * Creates the 16 len shaker key by interleaving the first four characters
     * of the name with the first four characters of the mac address.
     * If the lenght of the name is lower than 4 characters, it is padded with
     * its first character.
     *
     * @param name the name
     * @param macAdress the mac address
     */
    public String getShaker(String name, String macAdress) {
        char[] shaker = new char[16];
        char[] uName;
        char[] _macAdress = macAdress.substring(0, 4).toCharArray();
        int count = 0;

        //
        // If the nameing is lower than 4 characters we change the value way
        //
        if (name.length() < 4) {
            int nameLen = name.length();
            char[] _name = new char[4];
            char[] _name1 = name.toCharArray();
            for (int x = 0; x < nameLen; x++) {
                _name[x] = _name1[x];
            }

            for (int x = nameLen; x < 4; x++) {
                _name[x] = _name1[0];
            }
            uName = _name;
        } else
            uName = name.substring(0, 4).toCharArray();

        // first half: name forwards, mac address backwards
        for (int x = 0, _x = 3; x < 8; x = x + 2, _x--, count++) {
            shaker[x] = uName[count];
            shaker[x + 1] = _macAdress[_x];
        }

        count = 3;
        // second half: mac address forwards, name backwards
        for (int x = 8, _x = 0; x < 16; x = x + 2, _x++, count--) {
            shaker[x] = _macAdress[_x];
            shaker[x + 1] = uName[count];
        }

        return new String(shaker);
    }

    /*
    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    //                            BEGIN: Hexadecimal operations                                          //
    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    */
    private static int charToNibble(char c) {
        if ('0' <= c && c <= '9') {
            return c - '0';
        } else if ('a' <= c && c <= 'f') {
            return c - 'a' + 0xa;
        } else if ('A' <= c && c <= 'F') {
            return c - 'A' + 0xA;
        } else {
            throw new IllegalArgumentException("Invalid hex character: " + c);
        }

    }

    /**
     *  Converts a String containing hexidecimal characters to a byte array.
     */
    private static byte[] fromHexString(String s) {
        int stringLength = s.length();
        if ((stringLength & 0x1) != 0) {
            throw new IllegalArgumentException("fromHexString requires an even number of hex characters");
        }
        byte[] b = new byte[stringLength / 2];

        for (int i = 0, j = 0; i < stringLength; i += 2, j++) {
            int high = charToNibble(s.charAt(i));
            int low = charToNibble(s.charAt(i + 1));
            b[j] = (byte) ((high << 4) | low);
        }
        return b;
    }


    /**
     *  Common utility for converting a byte array to hex string.
     */
    public static String toHexString(byte[] b) {
        StringBuffer sb = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(hexChar[(b[i] & 0xf0) >>> 4]);
            sb.append(hexChar[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    static char hexChar[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /*
    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                   END: Hexadecimal operations                                     //
    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    */

}
