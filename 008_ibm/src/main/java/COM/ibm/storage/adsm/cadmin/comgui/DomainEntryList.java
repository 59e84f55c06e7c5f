package COM.ibm.storage.adsm.cadmin.comgui;

// Singly linked list to hold actual domain entries
public class DomainEntryList {
    /**
     * next is null on the last entry.
     */
    public DomainEntryList next;
    public String domain;
}
