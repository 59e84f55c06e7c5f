/*
 * Turns key specs into RC2SecretKey objects, turns such keys back into specs, and converts other
 * secret keys into RC2SecretKey, all under the SecretKeyFactorySpi contract. Construction is
 * refused with a SecurityException unless IBMJCE.a accepts this class. Key length limits come from
 * RC2SecretKey, and its InvalidKeyException is rewrapped as InvalidKeySpecException during
 * generation. The messages, the expected algorithm and format names, and the class names used for
 * spec lookup are all read from a fifteen-entry table filled by the static initializer.
 */
package com.ibm.crypto.provider;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.SecretKeySpec;

public final class RC2SecretKeyFactory extends SecretKeyFactorySpi {

    public RC2SecretKeyFactory() {
        // IBMJCE.a is consulted with this concrete class; a false result stops the factory from
        // being created at all.
        if(!IBMJCE.a(this.getClass()))
            throw new SecurityException(strings[0]);
        else
            return;
    }

    protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
        try {
            // Only RC2KeySpec and SecretKeySpec are accepted; null falls into the same rejection.
            if(keySpec == null || !(keySpec instanceof RC2KeySpec) && !(keySpec instanceof SecretKeySpec))
                throw new InvalidKeySpecException(strings[1]);
            if(keySpec instanceof RC2KeySpec) {
                RC2KeySpec rc2KeySpec = (RC2KeySpec)keySpec;
                // The spec's bytes go through RC2SecretKey, so a 200-byte spec yields a 128-byte
                // key.
                return new RC2SecretKey(rc2KeySpec.getKey());
            } else {
                SecretKeySpec skeySpec = (SecretKeySpec)keySpec;
                // The SecretKeySpec's algorithm name is not checked here; only its encoded bytes
                // are used.
                return new RC2SecretKey(skeySpec.getEncoded());
            }
        }
        catch(InvalidKeyException exc) {
            // The original message is carried over so callers still see why the bytes were
            // refused.
            throw new InvalidKeySpecException(exc.getMessage());
        }
    }

    protected KeySpec engineGetKeySpec(SecretKey key, Class<?> keySpec)
        throws InvalidKeySpecException {
        try {
            if(key == null || !(key instanceof SecretKey))
                throw new InvalidKeySpecException(strings[10]);
            // The key must report the table's algorithm name and format, compared ignoring case,
            // before any spec is built.
            if(!key.getAlgorithm().equalsIgnoreCase(strings[7]))
                throw new InvalidKeySpecException(strings[10]);
            if(!key.getFormat().equalsIgnoreCase(strings[9]))
                throw new InvalidKeySpecException(strings[10]);
            // Both target classes are looked up by name from the table; a lookup failure becomes
            // InvalidKeySpecException with the lookup error's message appended.
            Class rc2KeySpecClass = Class.forName(strings[6]);
            Class skeySpecClass = Class.forName(strings[3]);
            // The requested class must be the loaded class or a subtype of it; a null request
            // matches neither check and ends in the final throw.
            if(keySpec != null && rc2KeySpecClass.isAssignableFrom(keySpec))
                return new RC2KeySpec(key.getEncoded());
            if(keySpec != null && skeySpecClass.isAssignableFrom(keySpec))
                return new SecretKeySpec(key.getEncoded(), strings[8]);
            throw new InvalidKeySpecException(strings[5]);
        }
        catch(InvalidKeyException exc) {
            // In this method only RC2KeySpec's constructor raises this, and its message is
            // replaced with a table entry.
            throw new InvalidKeySpecException(strings[4]);
        }
        catch(ClassNotFoundException exc) {
            throw new InvalidKeySpecException(strings[2] + exc.getMessage());
        }
    }

    protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
        try {
            // A key is accepted only with the table's algorithm and format names, compared
            // ignoring case; null fails the first test.
            if(key == null || !key.getAlgorithm().equalsIgnoreCase(strings[12]))
                throw new InvalidKeyException(strings[14]);
            if(!key.getFormat().equalsIgnoreCase(strings[13]))
                throw new InvalidKeyException(strings[14]);
            // A key that is already an RC2SecretKey is returned as is, not copied.
            if(key instanceof RC2SecretKey)
                return key;
            // Any other matching key is rebuilt from its encoded bytes, which applies the 128-byte
            // cap.
            return new RC2SecretKey(key.getEncoded());
        }
        catch(InvalidKeyException exc) {
            // Every failure in this method, including its own checks, surfaces with the single
            // message at index 11.
            throw new InvalidKeyException(strings[11]);
        }
    }

    private static final String strings[];
    // Decodes the XOR-obfuscated message strings.
    static {
        String as[] = new String[15];
        String as1[] = as;
        int i = 0;
        String s = "";
        // j names the branch for the entry just built: -1 reaches default and fills index 0, each
        // case n then fills index n+1 and advances j, and case 13 fills index 14 and publishes the
        // array.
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
                // Characters are XORed with values that cycle by position modulo 5.
                switch(i1 % 5)
                {
                case 0: // '\0'
                    k1 = 94;
                    break;

                case 1: // '\001'
                    k1 = 62;
                    break;

                case 2: // '\002'
                    k1 = 91;
                    break;

                case 3: // '\003'
                    k1 = 121;
                    break;

                default:
                    k1 = 71;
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
                as1 = as;
                i = 3;
                s = "";
                j = 2;
                continue;

            case 2: // '\002'
                as1[i] = s1;
                as1 = as;
                i = 4;
                s = "";
                j = 3;
                continue;

            case 3: // '\003'
                as1[i] = s1;
                as1 = as;
                i = 5;
                s = "";
                j = 4;
                continue;

            case 4: // '\004'
                as1[i] = s1;
                as1 = as;
                i = 6;
                s = "";
                j = 5;
                continue;

            case 5: // '\005'
                as1[i] = s1;
                as1 = as;
                i = 7;
                s = "";
                j = 6;
                continue;

            case 6: // '\006'
                as1[i] = s1;
                as1 = as;
                i = 8;
                s = "";
                j = 7;
                continue;

            case 7: // '\007'
                as1[i] = s1;
                as1 = as;
                i = 9;
                s = "";
                j = 8;
                continue;

            case 8: // '\b'
                as1[i] = s1;
                as1 = as;
                i = 10;
                s = "";
                j = 9;
                continue;

            case 9: // '\t'
                as1[i] = s1;
                as1 = as;
                i = 11;
                s = "";
                j = 10;
                continue;

            case 10: // '\n'
                as1[i] = s1;
                as1 = as;
                i = 12;
                s = "";
                j = 11;
                continue;

            case 11: // '\013'
                as1[i] = s1;
                as1 = as;
                i = 13;
                s = "";
                j = 12;
                continue;

            case 12: // '\f'
                as1[i] = s1;
                as1 = as;
                i = 14;
                s = "";
                j = 13;
                continue;

            case 13: // '\r'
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
