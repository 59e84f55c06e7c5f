package com.ibm.storage.ess.ni.security.common;

/**
 * This class controls the business rules for an NI password.
 * <p>
 */
public class NIPasswordRules
{
    public static final int MAXIMUM_PASSWORD_LENGTH = 16;

    public static final int MINIMUM_PASSWORD_LENGTH = 6;

    private static final String allowableAlphaNumerics = "0123456789"+ "abcdefghijklmnopqrstuvwxyz"+ "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Method to check that a password is valid to certain formatting rules.
     * <p>
     * Rules Currently being enforced are:
     * <p>
     * Min 6 Max 16 characters<br>
     * Allowable symbols: ! @ # $ % & * ( )<br>
     * Allow only letters, digits + above symbols<br>
     * Must not contain the user name<br>
     * At least one letter plus one digit or symbol, or at least one digit
     * and one symbol
     * <p>
     * @param password The password to check.
     * @param name The user name that the password will be check to ensure
     * that the password does not contain the user name.
     *
     * @return <code>true</code> if the password is valid;<br>
     * <code>false</code> otherwise
     */
    public static boolean isPasswordFormatValid(String password, String name)
    {
        return isPasswordFormatValid(
            password,
            name,
            NIPasswordRules.MINIMUM_PASSWORD_LENGTH,
            NIPasswordRules.MAXIMUM_PASSWORD_LENGTH);
    }

    /**
     * Method to verify the password minimum length is matching certain rules
     * for the password minimum length.
     * <p>
     * @param password The password to check
     * @param name The user name that the password will be check to ensure
     * that the password does not contain the user name.
     * @param passwordMinLen The password minimum length.
     *
     * @return <code>true</code> if the password is valid;<br>
     * <code>false</code> otherwise
     */
    public static boolean isPasswordFormatValid(
        String password,
        String name,
        int passwordMinLen)
    {
        return isPasswordFormatValid(
            password,
            name,
            passwordMinLen,
            NIPasswordRules.MAXIMUM_PASSWORD_LENGTH);
    }

    private static boolean isPasswordFormatValid(
        String password,
        String name,
        int passwordMinLen,
        int passwordMaxLen)
    {
        if (password == null)
        {
            return false;
        }

        boolean valid = false;

        int numChars = 0;
        int numDigits = 0;
        int numSymbols = 0;

        int passwordLength = password.length();

        if (passwordLength >= passwordMinLen &&
            passwordLength <= passwordMaxLen)
        {
            valid = true;
        }

        // Check if password contains the user name
        if (name != null && password.indexOf(name) != -1)
        {
            valid = false;
        }

        if (valid)
        {
            // We should not allow any garbage characters in this thing.
            for (int i = 0; valid && i < passwordLength; i++)
            {
                if (Character.isLetter(password.charAt(i)))
                {
                    numChars++;
                }
                else if (Character.isDigit(password.charAt(i)))
                {
                    numDigits++;
                }
                else if (isAllowedSymbol(password.charAt(i)))
                {
                    numSymbols++;
                }
                else
                {
                    valid = false;
                }
            }
            if (valid)
            {
                if(
                    numChars>0
                  &&
                    ( numDigits>0 || numSymbols>0 ))
                {
                    valid = true;
                }
                else if (
                    numDigits > 0
                    && numSymbols > 0)
                {
                    valid = true;
                }
                else
                {
                    valid = false;
                }

            }
        }
        return valid;
    }

    /**
     * This method determines if this character is in the list of allowed symbols.
     * @param character The character to be tested.
     * @return <code>true</code> if the character is an allowed symbol.
     */
    public static boolean isAllowedSymbol(char character)
    {
        return character == '!' ||
               character == '@' ||
               character == '#' ||
               character == '$' ||
               character == '%' ||
               character == '&' ||
               character == '*' ||
               character == '(' ||
               character == ')';
    }

    public static String getAllowableAlphaNumerics()
    {
        return NIPasswordRules.allowableAlphaNumerics;
    }

    public static String getAllPasswordRules()
    {
        return
            "The password must have a minimum length of "+MINIMUM_PASSWORD_LENGTH+" characters, "
                + "a maximum length of "+MAXIMUM_PASSWORD_LENGTH+" characters, "
                + "a minimum of 5 alphabetic characters, a "
                + "minimum of 1 numeric/symbol character, cannot contain the user name, "
                + "cannot contain characters other than a-z, A-Z, the symbols !@#$%&*() "
                + "and 0-9, and must begin and end in an alphabetic character.";
    }
}
