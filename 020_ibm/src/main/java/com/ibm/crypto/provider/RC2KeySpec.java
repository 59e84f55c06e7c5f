/*
 * Holds raw key bytes for the RC2 cipher as a KeySpec, copying them from a caller's array at an
 * offset and handing out fresh copies on request. The constructor checks run in the order null,
 * empty, then offset beyond length, and each has its own message from a table that the static
 * initializer builds once at class load.
 */
package com.ibm.crypto.provider;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

public class RC2KeySpec implements KeySpec {

    private byte[] key;

    /**
     * Same as starting at offset 0, so the whole array becomes the key.
     */
    public RC2KeySpec(byte[] key) throws InvalidKeyException {
        this(key, 0);
    }

    public RC2KeySpec(byte[] key, int offset) throws InvalidKeyException {
        if (key == null)
            throw new InvalidKeyException(strings[2]);
        if (key.length == 0)
            throw new InvalidKeyException(strings[0]);
        // An offset equal to the length passes this check and leaves a zero-length key; a 16-byte
        // array at offset 4 keeps 12 bytes.
        if (key.length - offset < 0)
            throw new InvalidKeyException(strings[1]);
        this.key = new byte[key.length - offset];
        System.arraycopy(key, offset, this.key, 0, key.length - offset);
    }

    public byte[] getKey() {
        // A copy is returned so callers cannot alter the stored key.
        return (byte[])key.clone();
    }

    private static final String strings[];
    // Decodes the XOR-obfuscated message strings.
    static {
        String as[] = new String[3];
        String as1[] = as;
        int i = 0;
        String s = "";
        // j picks the branch for the value just built: -1 reaches default, which fills index 0 and
        // sets j to 0; case 0 fills index 1; case 1 fills index 2 and publishes the array.
        int j = -1;
        do {
            int k = j;
            char ac[] = s.toCharArray();
            int l = ac.length;
            char ac1[] = ac;
            for(int i1 = 0; l > i1; i1++)
            {
                char ac2[] = ac1;
                int j1 = i1;
                char c = ac2[j1];
                int k1;
                // Each character is XORed with one of five values picked by its position modulo 5.
                switch(i1 % 5)
                {
                case 0: // '\0'
                    k1 = 62;
                    break;

                case 1: // '\001'
                    k1 = 104;
                    break;

                case 2: // '\002'
                    k1 = 112;
                    break;

                case 3: // '\003'
                    k1 = 27;
                    break;

                default:
                    k1 = 19;
                    break;
                }
                ac2[j1] = (char)(c ^ k1);
            }

            String s1 = (new String(ac1)).intern();
            int l1 = l;
            switch(k)
            {
            case 0: // '\0'
                as1[i] = s1;
                as1 = as;
                i = 2;
                s = "";
                j = 1;
                continue;

            case 1: // '\001'
                as1[i] = s1;
                strings = as;
                break;

            default:
                as1[i] = s1;
                as1 = as;
                i = 1;
                s = "";
                j = 0;
                continue;
            }
            break;
        } while(true);
    }
}
