/*
 * Keeps candidate items in two sorted maps, one for available items and one for selected ones, and
 * moves each item to the right map whenever it is added or its availability changes. Items reach
 * the UI as CandidateItem arrays or as ItemDescriptor rows, which can then be indexed by the name
 * of each row's first descriptor. Subclasses supply only the group key used in item keys and debug
 * output. An item must compute the same key on each call, because that key is its entry in the
 * maps.
 */
package com.ibm.storage.mdm.console.cmn;

import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.Comparator;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

public abstract class CandidateGroup {
  /**
   * Static, so setDebug on any group turns debug printing on or off for every group.
   */
  private static boolean m_debug = false;

  /**
   * Both maps are keyed by CandidateItem.getKey() and ordered by the given comparator, or by
   * natural String order in the second constructor; each key sits in at most one of them.
   */
  private TreeMap m_items;
  private TreeMap m_selectedItems;

  private ColumnDescriptor[] m_availableColumnDescriptors;
  private ColumnDescriptor[] m_selectedColumnDescriptors;

  public CandidateGroup(
    ColumnDescriptor[] available,
    ColumnDescriptor[] selected,
    Comparator comparator) {
    m_items = new TreeMap(comparator);
    m_selectedItems = new TreeMap(comparator);

    m_availableColumnDescriptors = available;
    m_selectedColumnDescriptors = selected;
  }

  public CandidateGroup(
    ColumnDescriptor[] available,
    ColumnDescriptor[] selected) {
    m_items = new TreeMap();
    m_selectedItems = new TreeMap();

    m_availableColumnDescriptors = available;
    m_selectedColumnDescriptors = selected;
  }

  public ColumnDescriptor[] getAvailableColumnDescriptors() {
    return m_availableColumnDescriptors;
  }

  public CandidateItem[] getAvailableItems() {
    if (m_debug){
      System.out.println("\n\n\n\nAvailable items");
      printList(m_items);
      System.out.println("Available items end\n\n\n\n");
    }

    return convert(m_items);
  }

  /**
   * Uses only the rows passed in, not this group's state, so it returns the same result as
   * getSelectedItemsHashtable for the same rows.
   */
  public Hashtable getAvailableItemsHashtable(ItemDescriptor[][] items){
    return buildHash(items);
  }

  public ItemDescriptor[][] getAvailableItemsItemDescriptors() {
    return getItems(getAvailableItems());
  }

  public void setDebug(boolean debug){
    m_debug = debug;
  }

  public CandidateItem getItem(String key) {
    return (CandidateItem) m_items.get(key);
  }

  public abstract String getKey();

  public ColumnDescriptor[] getSelectedColumnDescriptors() {
    return m_selectedColumnDescriptors;
  }

  public CandidateItem[] getSelectedItems() {
    return convert(m_selectedItems);
  }

  public Hashtable getSelectedItemsHashtable(ItemDescriptor[][] items){
    return buildHash(items);
  }

  public ItemDescriptor[][] getSelectedItemsItemDescriptors() {
    return getItems(getSelectedItems());
  }

  /**
   * Also makes this group the item's parent. The item goes into the map matching isAvailable(),
   * and any entry under its key in the other map is dropped first. Example: an item keyed "a" in
   * the available map calls removeAsAvailable, so it is removed from that map and put into the
   * selected map. Adding it again with the same state just replaces the entry.
   */
  public void addItem(CandidateItem item) {
    String key = item.getKey();

    item.setParentGroup(this);

    // Remove the item from the list it no longer belongs to
    if (m_items.containsKey(key) && !item.isAvailable()){
      m_items.remove(key);
    }
    else if (m_selectedItems.containsKey(key) && item.isAvailable()){
      m_selectedItems.remove(key);
    }

    if (item.isAvailable()){
      m_items.put(item.getKey(), item);

    if (m_debug){
        System.out.println("\n\n\n\nAdd item: available");
        printList(m_items);
        System.out.println("Add item end: available\n\n\n\n");
      }
    }
    else {
      m_selectedItems.put(item.getKey(), item);

      if (m_debug){
        System.out.println("\n\n\n\nAdd item: selected");
        printList(m_selectedItems);
        System.out.println("Add item end: selected\n\n\n\n");
      }
    }
  }

  /**
   * Builds one row per item, in the same order; a null input gives null.
   */
  private ItemDescriptor[][] getItems(CandidateItem[] candidateItems) {
    if (candidateItems == null)
      return null;

    ItemDescriptor[][] items = new ItemDescriptor[candidateItems.length][];

    for (int i = 0; i < items.length; ++i)
      items[i] = candidateItems[i].getItemDescriptors();

    return items;
  }

  /**
   * Skips null rows, empty rows and rows whose first descriptor is null; if two rows share a
   * first-descriptor name, the later one wins.
   */
  private Hashtable buildHash(ItemDescriptor[][] items){
    Hashtable itemHash = new Hashtable();

    ItemDescriptor[] item = null;

    for (int i=0; items != null && i < items.length; i++){
      item = items[i];

      if (item == null || item.length <= 0 || item[0] == null)
        continue;

      itemHash.put(item[0].getName(), item);
    }

    return itemHash;
  }

  /**
   * Convert a TreeMap to a CandidateItem list
   */
  private CandidateItem[] convert( TreeMap map ){
    // The array follows the map's sort order, so callers get items sorted by key.
    Object entrySet[] = map.entrySet().toArray();

    if (entrySet == null)
      return null;

    CandidateItem[] items = new CandidateItem[entrySet.length];

    for (int i=0; i < entrySet.length; i++){
      items[i] = (CandidateItem) ((Map.Entry) entrySet[i]).getValue();
    }

    return items;
  }

  private void printList(TreeMap map){
    Object entrySet[] = map.entrySet().toArray();

    System.out.println("\n\n\nGroup: " + getKey());

    CandidateItem item;

    for (int i=0; i < entrySet.length; i++){
      item = (CandidateItem) ((Map.Entry) entrySet[i]).getValue();

      System.out.println("\t" + item.getKey());
    }
  }

  /**
   * Inner class, so each instance is tied to an enclosing group; m_parent is tracked separately
   * and addItem resets it.
   */
  public class CandidateItem {
    private CandidateGroup m_parent;
    private Object m_object;
    private String m_id;

    private ItemDescriptor[] m_items;

    private boolean m_avail;

    private int m_type;

    public CandidateItem(
      CandidateGroup parent,
      String id,
      ItemDescriptor[] itemDesc,
      boolean avail) {
      // A type of -1 marks an item created without one.
      init(parent, id, itemDesc, avail, -1);
    }
    
    
    public CandidateItem(
      CandidateGroup parent,
      String id,
      ItemDescriptor[] itemDesc,
      boolean avail,
      int type) {
      init(parent, id, itemDesc, avail, type);
    }


    public String getId() {
      return m_id;
    }

    public void setObject(Object obj) {
      m_object = obj;
    }

    public Object getObject() {
      return m_object;
    }

    public void setParentGroup(CandidateGroup parent) {
      m_parent = parent;
    }

    public CandidateGroup getParentGroup() {
      return m_parent;
    }
    
    public int getType(){
      return m_type;
    }


    protected boolean isAvailable() {
      return m_avail;
    }

    protected ItemDescriptor[] getItemDescriptors() {
      return m_items;
    }

    /**
     * With no descriptors the key falls back to the parent key and id, for example group "G" and
     * id "7" give "G:7"; otherwise it is the first descriptor's name.
     */
    protected String getKey() {
      if (m_items == null || m_items.length <= 0)
        return m_parent.getKey() + ":" + m_id;

      return m_items[0].getName();
    }

    /**
     * Flips availability before calling addItem so the parent moves the item to the matching map.
     */
    protected void addAsAvailable() {
      m_avail = true;
      m_parent.addItem(this);
    }

    protected void removeAsAvailable() {
      m_avail = false;
      m_parent.addItem(this);
    }

    private void init(
      CandidateGroup parent,
      String id,
      ItemDescriptor[] itemDesc,
      boolean avail,
      int type) {
      m_parent = parent;
      m_avail = avail;
      m_items = itemDesc;
      m_id = id;
      m_type = type;
    }
  
  }
}
