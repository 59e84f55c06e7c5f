package COM.ibm.storage.adsm.framework.ut;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
 * Comparison used by DFcgLinkedList to find and sort items. Like DFccStringCompare it returns
 * 0 when the items are equal, 1 when the first is greater and 2 when it is less; this base
 * compare knows no order and tells only whether the two are the same item.
 */
public class DFccAbstractCompare
    implements GlobalConst {

    public short ccCompare(Object item1, Object item2) {
        if (item1 == item2 || (item1 != null && item1.equals(item2)))
            return 0;
        return 1;
    }
}
