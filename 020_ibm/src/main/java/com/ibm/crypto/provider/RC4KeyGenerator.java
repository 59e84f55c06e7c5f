/*
 * Plugs RC4 key generation into the KeyGeneratorSpi contract by forwarding each call to an X
 * instance, which the constructor creates with a name from the message table. Init with a random
 * source or a key size goes to that instance, parameter specs are refused outright, and
 * engineGenerateKey returns whatever the instance yields. The constructor first requires IBMJCE.a
 * to accept this class.
 */
package com.ibm.crypto.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.SecretKey;

public final class      RC4KeyGenerator
    extends             javax.crypto.KeyGeneratorSpi
{

    public RC4KeyGenerator()
    {
        // A false result from IBMJCE.a stops construction before keyGen is set.
        if (!IBMJCE.a(this.getClass()))
            throw new SecurityException(strings[1]);
        keyGen = new X(strings[0]);
    }

    protected void      engineInit(SecureRandom rand)
    {
        keyGen.a(rand);
    }

    protected void      engineInit(AlgorithmParameterSpec parms, SecureRandom rand) throws InvalidAlgorithmParameterException
    {
        // Any parameter spec, including null, is refused; only the key-size and random-source
        // forms of init are supported.
        throw new InvalidAlgorithmParameterException(strings[2]);
    }

    protected void      engineInit(int keysize, SecureRandom rand)
    {
        keyGen.a(keysize, rand);
    }

    protected SecretKey engineGenerateKey()
    {
        return keyGen.a();
    }

    /**
     * Set once in the constructor and used by every engine method.
     */
    private X keyGen;

    private static final String strings[];
    // Decodes the XOR-obfuscated message strings.
    static
    {
        String as[] = new String[3];
        String as1[] = as;
        int i = 0;
        String s = "";
        // j starting at -1 takes default and fills index 0, case 0 fills index 1, and case 1 fills
        // index 2 and publishes the array.
        int j = -1;
        do
        {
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
                // XOR values cycle by character position modulo 5.
                switch(i1 % 5)
                {
                case 0: // '\0'
                    k1 = 26;
                    break;

                case 1: // '\001'
                    k1 = 104;
                    break;

                case 2: // '\002'
                    k1 = 105;
                    break;

                case 3: // '\003'
                    k1 = 64;
                    break;

                default:
                    k1 = 25;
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
