/*
 * Wraps RC2 key material as a SecretKey, copying at most 128 bytes from a caller's array at an
 * offset. Format and algorithm names come from a message table built once at class load, and
 * getEncoded hands out copies so the stored bytes stay as built.
 */
package com.ibm.crypto.provider;

import java.security.InvalidKeyException;

import javax.crypto.SecretKey;

final class RC2SecretKey implements SecretKey {

    static final long serialVersionUID = 6747031219036560126L;

    private byte key[];

    public RC2SecretKey(byte key[]) throws InvalidKeyException {
        this(key, 0);
    }

    public RC2SecretKey(byte key[], int offset) throws InvalidKeyException {
        try {
            // Null input, or fewer than one byte left after the offset, is rejected with the same
            // message.
            if(key == null || key.length - offset < 1)
                throw new InvalidKeyException(strings[2]);
            int len;
            // Longer input is cut, not refused: a 200-byte array at offset 0 keeps its first 128
            // bytes, while a 50-byte array at offset 10 keeps all 40.
            if(key.length - offset > 128)
                len = 128;
            else
                len = key.length - offset;
            this.key = new byte[len];
            System.arraycopy(key, offset, this.key, 0, len);
        }
        catch(InvalidKeyException exc) {
            throw exc;
        }
    }

    public byte[] getEncoded() {
        // Cloned so callers cannot change the stored key.
        return (byte[])this.key.clone();
    }

    public String getFormat() {
        return strings[0];
    }

    public String getAlgorithm() {
        return strings[1];
    }

    private static final String strings[];
    // Decodes the XOR-obfuscated message strings.
    static {
        String as[] = new String[3];
        String as1[] = as;
        int i = 0;
        String s = "";
        // j steers each pass: -1 takes default and fills index 0, 0 fills index 1, and 1 fills
        // index 2, then publishes the array to strings and leaves the loop.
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
                // The XOR value for each character cycles through five entries by position modulo
                // 5.
                switch(i1 % 5)
                {
                case 0: // '\0'
                    k1 = 48;
                    break;

                case 1: // '\001'
                    k1 = 90;
                    break;

                case 2: // '\002'
                    k1 = 107;
                    break;

                case 3: // '\003'
                    k1 = 58;
                    break;

                default:
                    k1 = 107;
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
