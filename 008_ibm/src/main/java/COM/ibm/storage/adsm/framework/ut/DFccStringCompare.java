package COM.ibm.storage.adsm.framework.ut;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
 * String comparison to be used when comparing string items
 * in a list.
 * 
 * <P> @see DFccAbstractCompare
 */
public class DFccStringCompare
    implements GlobalConst {

    /**
     * Compare the two strings provided and return status.
     * <P> @param  string1  The first string.
     * <P> @param  string2  The second string.
     * <P> @return 0 if string1 is equal to string2,
     *            1 if string1 is > string2,
     *            2 if string1 is < string2.
     */
    public short ccCompare(Object string1, Object string2) {
        // Throws ClassCastException if either argument is not a String. Callers test for 1 and 2,
        // so the sign of compareTo is mapped, not returned; "apple" against "banana" gives 2.
        short compRet = 0;
        int i = ((String) string1).compareTo((String) string2);

        if (i < 0){
            compRet = 2;
        }
        else if (i > 0){
            compRet = 1;
        }
        else {
            compRet = 0;
        }
        return compRet;
    }
}
