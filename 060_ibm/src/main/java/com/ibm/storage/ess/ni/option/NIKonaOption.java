/*
 * Declares three option codes, 0, 1 and 2, and a check that every element of an option array holds
 * one of them.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NIKonaOption extends NIOption {
    public static final int kona0 = 0x00000000;
    public static final int kona1 = 0x00000001;
    public static final int konaL = 0x00000002;

    private static final long serialVersionUID = 1L;

    abstract int getValue();

    public static boolean validate(NIKonaOption[] options)
    {
       boolean isValid = true;
       int optionsCode = 0;
       // The loop ends at the first value outside the three codes; an empty array passes, and
       // mixed codes such as kona1 with konaL pass too.
       for (int i = 0; i < options.length && isValid; i++)
       {
          switch (options[i].getValue()) {
            case kona0:
            case kona1:
            case konaL:
               isValid = true;
               break;

            default:
               isValid = false;
               break;
          }
       }
       return isValid;
    }
}
