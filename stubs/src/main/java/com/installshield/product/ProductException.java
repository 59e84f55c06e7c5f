package com.installshield.product;

/**
 * Stand-in for the wizard installer runtime: failure of a product action, with an error code.
 */
public class ProductException extends Exception {

    private final int errorCode;

    public ProductException(String message) { this(-1, message); }
    public ProductException(int code, String message) {
        super(message);
        errorCode = code;
    }

    public int getErrorCode() { return errorCode; }
}
