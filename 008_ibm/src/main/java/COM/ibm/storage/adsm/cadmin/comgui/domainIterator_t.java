/*
 * Public fields hold a domain walk's operand count, current position, entry list and current
 * domain.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class domainIterator_t
{
    public int numOperands;
    public int currentOperand;
    public DomainEntryList domainEntry;
    public String currentDomain;
}
