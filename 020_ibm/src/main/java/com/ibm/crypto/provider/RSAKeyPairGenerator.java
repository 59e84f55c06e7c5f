package com.ibm.crypto.provider;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.KeyPairGeneratorSpi;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;

/**
 * RSA key pair generator.
 */
public final
class RSAKeyPairGenerator extends KeyPairGeneratorSpi {
    private final static String[] strings;

    private int keySize = 2048;
    private BigInteger publicExponent;
    java.security.SecureRandom random = null;


/**
 * Initializes the key generator
 */
@Override
public void initialize(AlgorithmParameterSpec params, java.security.SecureRandom random)
throws InvalidAlgorithmParameterException {
    if (!(params instanceof RSAKeyGenParameterSpec)) {
        throw new InvalidAlgorithmParameterException(strings[1]);
    }
    RSAKeyGenParameterSpec spec = (RSAKeyGenParameterSpec)params;
    int newSize = spec.getKeysize();

    publicExponent = spec.getPublicExponent();
    this.random = random;
    if (newSize % 8 != 0) {
        throw new InvalidAlgorithmParameterException(strings[0]);
    }
    try {
        RSAKeyFactory.checkKeyLengths(newSize, publicExponent, 512,
                65536);
    } catch (InvalidKeyException e) {
        throw new InvalidAlgorithmParameterException(strings[2], e);
    }
    keySize = newSize;
    if (publicExponent == null) {
        publicExponent = RSAKeyGenParameterSpec.F4;
    } else {
        if (publicExponent.compareTo(RSAKeyGenParameterSpec.F0) < 0) {
            throw new InvalidAlgorithmParameterException(strings[4]);
        }
        if (publicExponent.bitLength() > newSize) {
            throw new InvalidAlgorithmParameterException(strings[3]);
        }
    }
}
/**
 * Initializes the key generator
 */
@Override
public void initialize(int keySize, java.security.SecureRandom random) {
    if (keySize % 8 != 0) {
        throw new InvalidParameterException(strings[8]);
    }
    try {
        RSAKeyFactory.checkKeyLengths(keySize,
                RSAKeyGenParameterSpec.F4, 512, 65536);
    } catch (InvalidKeyException e) {
        throw new InvalidParameterException(e.getMessage());
    }
    this.keySize = keySize;
    this.random = random;
    publicExponent = RSAKeyGenParameterSpec.F4;
}
/**
 * Initializes the key generator
 */
public void initialize(int keySize) {
    if (keySize % 8 != 0) {
        throw new InvalidParameterException(strings[5]);
    }
    this.keySize = keySize;
    try {
        random = java.security.SecureRandom.getInstance(strings[7]);
    } catch (java.security.NoSuchAlgorithmException e) {
        random = new java.security.SecureRandom();
    }
    publicExponent = RSAKeyGenParameterSpec.F4;
    try {
        RSAKeyFactory.checkKeyLengths(this.keySize, publicExponent, 512,
                65536);
    } catch (InvalidKeyException e) {
        throw new InvalidParameterException(strings[6]);
    }
}

/**
 * Generates an RSA key pair.
 */
@Override
public KeyPair generateKeyPair() {
    // if the user didn't initialize us with a random object, just use
    // a new one. The generator is kept in the field so that consecutive
    // calls to this method get different key values.
    if (random == null) {
        random = null;
        try {
            random = java.security.SecureRandom.getInstance(strings[9]);
        }
        catch (NoSuchAlgorithmException nsae) {
            random = new java.security.SecureRandom();
        }
    }
    BigInteger pubExponent = (publicExponent != null) ? publicExponent
        : RSAKeyGenParameterSpec.F4;
    // Loop until you find two prime values p and q such that when they
    // are multiplied together, the bit size is equal to the bit
    // size specified by the user in keySize
    while (true) {
        // Generate two p and q keys with half the bit size of modulus
        BigInteger p = new BigInteger(keySize/2, 10, random); // Prime p
        BigInteger q = new BigInteger(keySize/2, 10, random); // Prime q
        // Multiply p and q to get modulus N
        BigInteger n = p.multiply(q); // Modulus N
        // If the resulting bit size of n differs from keySize, then
        // RSA cannot work with the prime numbers picked, generate
        // another set of primes p and q.
        if (n.bitLength() != keySize) continue;
        // Compute Euler function of modulus (n) using the canonical
        // definition (the same as Euler's phi function). When
        // phiEuler is relatively prime to the public exponent,
        // p and q will then be good keys.
        BigInteger pm1 = p.subtract(BigInteger.ONE);
        BigInteger qm1 = q.subtract(BigInteger.ONE);
        BigInteger phiEuler = pm1.multiply(qm1);
        if (!(pubExponent.gcd(phiEuler)).equals(BigInteger.ONE))
            continue;
        // Generate the level 2 components from p, q and the
        // pub exponent
        BigInteger d = pubExponent.modInverse(phiEuler);
        BigInteger e1 = d.mod(pm1); // d mod (p-1)
        BigInteger e2 = d.mod(qm1); // d mod (q-1)
        BigInteger u = q.modInverse(p); // (inverse of q) mod p
        RSAPublicKey pubKey;
        RSAPrivateCrtKey privKey;
        try {
            pubKey = new RSAPublicKey(n, pubExponent);
            privKey = new RSAPrivateCrtKey(n, d, pubExponent, p, q, e1,
                                           e2, u);
        } catch (InvalidKeyException iae) {
            // should never occur
            throw new ProviderException(iae.getMessage());
        }
        return new KeyPair(pubKey, privKey);
    }
}


    static {
        String[] table = new String[10];
        String[] current = table;
        int index = 0;
        String input = "";
        int next = -1;
        while (true) {
            int state = next;
            char[] chars = input.toCharArray();
            final int len = chars.length;
            for (int i = 0; len > i; ++i) {
                char[] chars2 = chars;
                int i2 = i;
                final char c = chars2[i2];
                final int index2 = i % 5;
                int operand;
                switch (index2) {
                    case 0: {
                        operand = 49;
                        break;
                    }
                    case 1: {
                        operand = 119;
                        break;
                    }
                    case 2: {
                        operand = 98;
                        break;
                    }
                    case 3: {
                        operand = 7;
                        break;
                    }
                    default: {
                        operand = 30;
                        break;
                    }
                }
                chars2[i2] = (char)(c ^ operand);
            }
            final String result = new String(chars).intern();
            switch (state) {
                case 0: {
                    current[index] = result;
                    current = table;
                    index = 2;
                    input = "";
                    next = 1;
                    continue;
                }
                case 1: {
                    current[index] = result;
                    current = table;
                    index = 3;
                    input = "";
                    next = 2;
                    continue;
                }
                case 2: {
                    current[index] = result;
                    current = table;
                    index = 4;
                    input = "";
                    next = 3;
                    continue;
                }
                case 3: {
                    current[index] = result;
                    current = table;
                    index = 5;
                    input = "";
                    next = 4;
                    continue;
                }
                case 4: {
                    current[index] = result;
                    current = table;
                    index = 6;
                    input = "";
                    next = 5;
                    continue;
                }
                case 5: {
                    current[index] = result;
                    current = table;
                    index = 7;
                    input = "";
                    next = 6;
                    continue;
                }
                case 6: {
                    current[index] = result;
                    current = table;
                    index = 8;
                    input = "";
                    next = 7;
                    continue;
                }
                case 7: {
                    current[index] = result;
                    current = table;
                    index = 9;
                    input = "";
                    next = 8;
                    continue;
                }
                case 8: {
                    current[index] = result;
                    strings = table;
                    break;
                }
                default: {
                    current[index] = result;
                    current = table;
                    index = 1;
                    input = "";
                    next = 0;
                    continue;
                }
            }
            break;
        }
    }
}
