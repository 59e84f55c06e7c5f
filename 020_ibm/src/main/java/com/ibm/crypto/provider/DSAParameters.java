package com.ibm.crypto.provider;

import com.ibm.security.util.DerOutputStream;
import com.ibm.security.util.DerValue;

import java.io.IOException;
import java.math.BigInteger;
import java.security.AlgorithmParametersSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.DSAParameterSpec;
import java.security.spec.InvalidParameterSpecException;

/**
 * This class implements the parameter set used by the Digital Signature Algorithm.
 */
public class DSAParameters extends AlgorithmParametersSpi {

    protected BigInteger p;
    protected BigInteger q;
    protected BigInteger g;

    // declare an array to hold potential Strings to be intern-ed
    private static final String[] strings = new String[10];

    static {
        String temp = "";
        char[] dtemp;
        String enc;
        int i = 0;
        int j = -1;
        while (true) {
            // Decode carefully
            dtemp = temp.toCharArray();
            int w = dtemp.length;
            int z;
            for (z = 0; z < w; z++) {
                char c;
                switch (z % 5) {
                case 0:
                    c = 51;
                    break;
                case 1:
                    c = 89;
                    break;
                case 2:
                    c = 29;
                    break;
                case 3:
                    c = 34;
                    break;
                default:
                    c = 28;
                }
                dtemp[z] ^= c;
            }
            enc = new String(dtemp);
            // Now store it
            enc = enc.intern();
            switch (i) {
            case 0:
                strings[0] = enc;
                i = 1;
                temp = "";
                j = 0;
                break;
            case 1:
                strings[1] = enc;
                i = 2;
                temp = "";
                j = 1;
                break;
            case 2:
                strings[2] = enc;
                i = 3;
                temp = "";
                j = 2;
                break;
            case 3:
                strings[3] = enc;
                i = 4;
                temp = "";
                j = 3;
                break;
            case 4:
                strings[4] = enc;
                i = 5;
                temp = "";
                j = 4;
                break;
            case 5:
                strings[5] = enc;
                i = 6;
                temp = "";
                j = 5;
                break;
            case 6:
                strings[6] = enc;
                i = 7;
                temp = "";
                j = 6;
                break;
            case 7:
                strings[7] = enc;
                i = 8;
                temp = "";
                j = 7;
                break;
            case 8:
                strings[8] = enc;
                i = 9;
                temp = "";
                j = 8;
                break;
            case 9:
                strings[9] = enc;
                i = 10;
                temp = "";
                j = 9;
                break;
            default:
                break;
            }
            if (j == 9)
                break;
        }
    }

    /**
     * This hook method is called to initialize the parameters from the provided AlgorithmParameterSpec
     *
     * @param paramSpec the specification as an AlgorithmParameterSpec
     */
    @Override
    protected void engineInit(AlgorithmParameterSpec paramSpec)
            throws InvalidParameterSpecException {
        try {
            if (!(paramSpec instanceof DSAParameterSpec)) {
                throw new InvalidParameterSpecException(strings[6]);
            }
        } catch (InvalidParameterSpecException e) {
            throw e;
        }
        this.p = ((DSAParameterSpec) paramSpec).getP();
        this.q = ((DSAParameterSpec) paramSpec).getQ();
        this.g = ((DSAParameterSpec) paramSpec).getG();

    }

    /**
     * This hook method is called to initialize the algorithm's parameters with the specified encoded parameters
     *
     * @param encoded the byte array holding the encoded parameters.
     */
    @Override
    protected void engineInit(byte[] encoded) throws IOException {
        DerValue tmp = new DerValue(encoded);

        try {
            if (tmp.getTag() != DerValue.tag_Sequence) {
                throw new IOException(strings[9]);
            }
        } catch (IOException e) {
            throw e;
        }

        try {
            tmp.getData().reset();
            p = tmp.getData().getInteger();
            q = tmp.getData().getInteger();
            g = tmp.getData().getInteger();
            if (tmp.getData().available() != 0) {
                throw new IOException(strings[8] + tmp.getData().available() + strings[7]);
            }
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * This hook method is called to initialize the algorithm's parameters with the specified encoded parameters
     * in the specified decoding format
     *
     * @param encoded the byte array holding the encoded parameters
     * @param decodingMethod the name of the decoding method
     */
    @Override
    protected void engineInit(byte[] encoded, String decodingMethod) throws IOException {
        this.engineInit(encoded);
    }

    /**
     * Returns a specification of these algorithm parameters in the representation type
     * specified
     *
     * @param paramSpecClass the CLASS representing the desired type of the specification
     *
     * @exception InvalidParameterSpecException if the desired specification cannot be returned
     *
     * @return an AlgorithmParameterSpec of the desired class type
     */
    @SuppressWarnings("unchecked")
    @Override
    protected <T extends AlgorithmParameterSpec> T engineGetParameterSpec(Class<T> paramSpecClass)
            throws InvalidParameterSpecException {

        Class paramSpecJdbcClass;
        try {
            paramSpecJdbcClass = Class.forName(strings[4]);
            // Compare the class passed in with the one loaded
            // If they don't match, then an error has occured.
            if (!paramSpecJdbcClass.isAssignableFrom(paramSpecClass)) {
                throw new InvalidParameterSpecException(strings[3]);
            }

            // Return the specification of the desired class type
            return paramSpecClass.cast(new DSAParameterSpec(p, q, g));
        } catch (ClassNotFoundException e) {
            // class definition error
            throw new InvalidParameterSpecException(strings[5] + e.getMessage());
        }

    }

    /**
     * This hook method returns the encoding of the parameters in the preferred format
     *
     * @return a byte array holding the encoded parameters
     */
    @Override
    protected byte[] engineGetEncoded() throws IOException {
        DerOutputStream out = new DerOutputStream();
        DerOutputStream tmp = new DerOutputStream();

        tmp.putInteger(p);
        tmp.putInteger(q);
        tmp.putInteger(g);
        out.write(DerValue.tag_Sequence, tmp);

        return out.toByteArray();
    }

    /**
     * This hook method returns the encoding of the parameters in the specified format
     *
     * @param encodingMethod the name of the desired encoding method
     *
     * @return a byte array holding the encoded parameters
     */
    @Override
    protected byte[] engineGetEncoded(String encodingMethod) throws IOException {
        return this.engineGetEncoded();
    }

    /**
     * This hook method returns a string describing the parameters
     *
     * @return a String describing the parameters
     */
    @Override
    protected String engineToString() {
        return (strings[1] + p.toString() + strings[0] + q.toString() + strings[2] + g.toString()
                + "\n");
    }

}
