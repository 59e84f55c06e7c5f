package com.ibm.storage.mdm.console.cmn;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.UserTaskManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Backs two tables, available and selected, whose names are refreshed and stored through the
 * UserTaskManager. Moving rows between them also marks each candidate item available or not.
 */
public class CandidateItemsWidgetBean extends MdmPanelBean {
    private CandidateGroup  m_currentGroup;
    private Hashtable       m_candidateGroups;
    private Object          m_currentCandidateItems;
    private SelectedItemsContainer m_selectedContainer = new SelectedItemsContainer();
    private String          m_availableItemsTableName;
    private String          m_sEndDateLabel;
    private String          m_sEndTimeLabel;
    private String          m_selectedItemsTableName;
    private UserTaskManager m_utm;
    private ColumnDescriptor m_cdAvailableTableStructure[];
    private ColumnDescriptor m_cdSelectedTableStructure[];
    private ColumnFilterDescriptor m_cfdAvailableTable[];
    private ColumnFilterDescriptor m_cfdSelectedTable[];
    private ColumnDescriptor m_cols[];
    private ColumnSortDescriptor m_csdAvailableTable[];
    private ColumnSortDescriptor m_csdSelectedTable[];
    private int             m_iAvailableTableSelection[];
    private int             m_iSelectedTableSelection[];
    /**
     * Each row is the descriptor array of one item. Column 0's name is used to look the item up
     * again.
     */
    private ItemDescriptor  m_idAvailableTable[][];
    private ItemDescriptor  m_idSelectedTable[][];
    //  Holds onto the candidate items of the selected items container at the first removal
    private CandidateGroup.CandidateItem m_removedSelections[];

    private boolean m_debug;

    /**
     *
     * CTOR to call when planning on using the setCurrentGroup method.  Use this
     * constructor to retain a list of candidate groups for this widget.
     */
    public CandidateItemsWidgetBean(Hashtable candidateGroups,
                                    CandidateGroup defaultGroup,
                                    UserTaskManager utmRef,
                                    String sAvailableItemsTableName,
                                    String sSelectedItemsTableName) {
        // m_candidateGroups must be set here or through setGroups before setCurrentGroup gets a
        // non-empty key.
        m_candidateGroups = candidateGroups;
        m_currentGroup = defaultGroup;
        m_utm = utmRef;
        m_availableItemsTableName = sAvailableItemsTableName;
        m_selectedItemsTableName = sSelectedItemsTableName;
    }

    /**
     * Simple constructor for use when not planning on using the setCurrentGroup
     * method.
     */
    public CandidateItemsWidgetBean(String sAvailableItemsTableName,
                                    String sSelectedItemsTableName) {
        m_availableItemsTableName = sAvailableItemsTableName;
        m_selectedItemsTableName = sSelectedItemsTableName;
    }

    public void setAvailableTable(ItemDescriptor[][] idAvailableTable){
        m_idAvailableTable = idAvailableTable;
    }

    public ItemDescriptor[][] getAvailableTable(){
        return m_idAvailableTable;
    }

    public void setAvailableTableFilterCriteria(ColumnFilterDescriptor[] cfdAvailableTable){
        m_cfdAvailableTable = cfdAvailableTable;
    }

    public ColumnFilterDescriptor[] getAvailableTableFilterCriteria(){
        return m_cfdAvailableTable;
    }

    public int getAvailableTableFilteredRowCount(){
        return 0;
    }

    /**
     * Replaces one row in place. The table must already be set and row must be in range, or the
     * array access throws.
     */
    public void setAvailableTableRowAt(int row, ItemDescriptor[] icdAvailableTableRow) throws IllegalUserDataException {
        m_idAvailableTable[row] = icdAvailableTableRow;
    }

    public ItemDescriptor[] getAvailableTableRowAt( int row ){
        return m_idAvailableTable[row];
    }

    /**
     * A null table counts as zero rows.
     */
    public int getAvailableTableRowCount(){
        if ( m_idAvailableTable != null ){
            return m_idAvailableTable.length;
        }
        return 0;
    }

    public int getAvailableTableRowStatus() {
            return 3;
    }

    public ColumnDescriptor[] getAvailableTableRowStructure(){
        return m_cdAvailableTableStructure;
    }

    public void setAvailableTableSelection(int[] iAvailableTableSelection) throws IllegalUserDataException {
        m_iAvailableTableSelection = iAvailableTableSelection;
    }

    public int[] getAvailableTableSelection(){
        return m_iAvailableTableSelection;
    }

    public void setAvailableTableSortCriteria(ColumnSortDescriptor[] csdAvailableTable){
        m_csdAvailableTable = csdAvailableTable;
    }

    public ColumnSortDescriptor[] getAvailableTableSortCriteria(){
        return m_csdAvailableTable;
    }

    public Capabilities getCapabilities() {
        return null;
    }

    public void setColumnDescriptors(ColumnDescriptor[] availableColumnDescriptors,
                                     ColumnDescriptor[] selectedColumndDescriptors) {
        // Descriptors are taken only while either structure is still null. Once both are set,
        // later calls, including those from setCurrentGroup, keep the first pair.
        if ( m_cdAvailableTableStructure == null || m_cdSelectedTableStructure == null ){
            m_cdAvailableTableStructure = availableColumnDescriptors;
            m_cdSelectedTableStructure = selectedColumndDescriptors;
        }
    }

    /**
     * A null or empty key clears the current group. An unknown key also leaves it null, is logged,
     * and empties the available table.
     */
    public void setCurrentGroup(String currentGroupKey){
        String methodName = "setCurrentGroup";
        if ( currentGroupKey != null && currentGroupKey.length() > 0 ){
            m_currentGroup = (CandidateGroup)m_candidateGroups.get(currentGroupKey);
        }
        else {
            m_currentGroup = null;
        }
        if (m_currentGroup != null) {
            // The old table is stored and refreshed empty before the new group's rows replace it.
            removeAvailableItems();
            m_idAvailableTable = m_currentGroup.getAvailableItemsItemDescriptors();

            this.setColumnDescriptors(m_currentGroup.getAvailableColumnDescriptors(),
                                      m_currentGroup.getSelectedColumnDescriptors());
        }
        else {
            ConsoleLog.logDebug(1L,
                                this,
                                methodName,
                                "Did not find group: " + currentGroupKey);
            m_idAvailableTable = null;
        }
    }

    public void setDebug(boolean newDebugState){
        m_debug = newDebugState;
    }

    public void setEndDateLabel(String sNewEndDateLabel) throws IllegalUserDataException {
        m_sEndDateLabel = sNewEndDateLabel;
    }

    public String getEndDateLabel(){
        return m_sEndDateLabel;
    }

    public void setEndTimeLabel(String sNewEndTimeLabel) throws IllegalUserDataException {
        m_sEndTimeLabel = sNewEndTimeLabel;
    }

    public String getEndTimeLabel(){
        return m_sEndTimeLabel;
    }

    /**
     * htCandidateGroups must not be null. The selected items of every group are merged into one
     * container. Duplicate keys are ignored, so a repeated call adds nothing twice. Hashtable
     * enumeration order is unspecified, so the order across groups is too.
     */
    public void setGroups( Hashtable htCandidateGroups, String currentGroup ) throws ConsoleException{
        String methodName = "setGroups";
        ConsoleLog.logEntry(1L, this, methodName);

        m_candidateGroups = htCandidateGroups;
        setCurrentGroup(currentGroup);

        Enumeration key = htCandidateGroups.keys();
        while(key.hasMoreElements()) {
            CandidateGroup kCandidateGroup = (CandidateGroup)htCandidateGroups.get(key.nextElement());
            CandidateGroup.CandidateItem kCandidateItems[] = kCandidateGroup.getSelectedItems();
            m_selectedContainer.addItems(kCandidateItems);
        }

        refresh();

        ConsoleLog.logExit(1L, this, methodName);
    }

    /**
     * Returns new descriptors named "verify." plus the original name, so they do not alias the
     * selected table's rows.
     */
    public ItemDescriptor[][] getSelectedCandidateItemDescriptors() {
        return m_selectedContainer.getVerifyTable();
    }

    public CandidateGroup.CandidateItem[] getSelectedCandidateItems(){
        return m_selectedContainer.getSelectedItems();
    }

    public void setSelectedTable(ItemDescriptor[][] idSelectedTable){
        m_idSelectedTable = idSelectedTable;
    }

    public ItemDescriptor[][] getSelectedTable(){
        return m_idSelectedTable;
    }

    public void setSelectedTableFilterCriteria(ColumnFilterDescriptor[] cfdSelectedTable){
        m_cfdSelectedTable = cfdSelectedTable;
    }

    public ColumnFilterDescriptor[] getSelectedTableFilterCriteria(){
        return m_cfdSelectedTable;
    }

    public int getSelectedTableFilteredRowCount(){
        return 0;
    }

    public void setSelectedTableRowAt(int iRow, ItemDescriptor[] icdSelectedTableRow) throws IllegalUserDataException {
        m_idSelectedTable[iRow] = icdSelectedTableRow;
    }

    public ItemDescriptor[] getSelectedTableRowAt(int iRow){
        return m_idSelectedTable[iRow];
    }

    public int getSelectedTableRowCount(){
        if ( m_idSelectedTable != null ){
            return m_idSelectedTable.length;
        }
        return 0;
    }

    public int getSelectedTableRowStatus() {
            return 3;
    }

    public ColumnDescriptor[] getSelectedTableRowStructure(){
        return m_cdSelectedTableStructure;
    }

    public void setSelectedTableSelection(int[] iSelectedTableSelection) throws IllegalUserDataException {
        m_iSelectedTableSelection = iSelectedTableSelection;
    }

    public int[] getSelectedTableSelection(){
        return m_iSelectedTableSelection;
    }

    public void setSelectedTableSortCriteria(ColumnSortDescriptor[] csdSelectedTable){
        m_csdSelectedTable = csdSelectedTable;
    }

    public ColumnSortDescriptor[] getSelectedTableSortCriteria(){
        return m_csdSelectedTable;
    }

    public void setUtm(UserTaskManager newUtm){
        m_utm = newUtm;
    }

    //--------------------------------------
    // Start CandidateItemWidget buttons section
    //--------------------------------------
    /**
    * Add the selected items to the selected table.  This method removes items from
    * the available items table.
    */
    public void addSelectedItems() throws ConsoleException {
        String methodName = "addSelectedItems";
        ConsoleLog.logEntry(1L, this, methodName);
        // we will need this to update the available table
        m_utm.storeElement(m_availableItemsTableName);
        // verify we have some items selected from the available items table
        if ( m_iAvailableTableSelection != null && m_iAvailableTableSelection.length > 0 ){
            CandidateGroup.CandidateItem kCandidateItems[]= new CandidateGroup.CandidateItem[m_iAvailableTableSelection.length];
            // get all our items they are located by name in the available item
            // tables columns.  We select by name so we can know what items
            // where removed from the view.
            if ( m_idAvailableTable != null && m_idAvailableTable.length >0 ){
                for ( int i=0; i< m_iAvailableTableSelection.length; i++ ){
                    // Selection values are row indexes into the available table. An index out of
                    // range throws.
                    ItemDescriptor idItem[] = m_idAvailableTable[m_iAvailableTableSelection[i]];
                    // An unknown name yields whatever getItem returns. generateTable skips null
                    // entries.
                    kCandidateItems[i] = m_currentGroup.getItem(idItem[0].getName());
                }
                // update available table and selected table
                generateTable( kCandidateItems );
            }
        }
        ConsoleLog.logExit(1L, this, methodName);
    }

    /**
    * Clear all available and selected items.
    */
    public void clear(){
        removeSelectedItems();
        removeAvailableItems();
    }

    /**
     * Pass in an array of candidate items that have been selected from the
     * Available list.  The items are moved to the selected container and
     * removed from the available list.
     *
     * @param candidateItemsToAdd
     * @throws ConsoleException
     */
    public void generateTable( CandidateGroup.CandidateItem[] candidateItemsToAdd ) throws ConsoleException {
        // Each non-null item switches the current group to its parent group. Items from groups A
        // then B leave group B's available table showing. If no item is non-null, the current
        // group is left as is and must not be null.
        String methodName = "generateTable";
        ConsoleLog.logEntry(1L, this, methodName);

        /////////////
        ////  Update the selected container items
        /////////////
        // iterate through all the items inorder to add them
        for ( int i=0; i < candidateItemsToAdd.length; i++ ){
            if ( candidateItemsToAdd[i] != null ){
                // reset the current group
                setCurrentGroup(candidateItemsToAdd[i].getParentGroup().getKey());
                // add item to selected list
                m_selectedContainer.addItem(candidateItemsToAdd[i]);
                // update the available item table by removing item
                candidateItemsToAdd[i].removeAsAvailable();
            }
        }
        /////////////
        //// Update available table and UTM
        ////////////
        // reset the available items list from now diminished list
        m_idAvailableTable = m_currentGroup.getAvailableItemsItemDescriptors();
        // clear out all selections
        m_iAvailableTableSelection = new int[0];
        ////////////
        //// Set in values for selected table
        ////////////
        // set in selected table values
        m_idSelectedTable = m_selectedContainer.getTable();

        refreshUtm();
        ConsoleLog.logExit(1L, this, methodName);
    }

    public void load(){
    }

    /**
     * Unlike setColumnDescriptors, this overwrites both structures whenever a group is current.
     */
    public void loadFromStore() throws ConsoleException {
        if ( m_currentGroup != null ){
            m_cdAvailableTableStructure = m_currentGroup.getAvailableColumnDescriptors();
            m_cdSelectedTableStructure = m_currentGroup.getSelectedColumnDescriptors();
        }
        refresh();
    }

    public void refresh(){
        String methodName = "refresh";
        ConsoleLog.logEntry(1L, this, methodName);
        if ( m_currentGroup != null ) {
          // The available table is replaced only when the group reports a non-null item array.
          // Otherwise the previous table stays.
          CandidateGroup.CandidateItem[] currentGroupAvailableItems = m_currentGroup.getAvailableItems();
          if ( currentGroupAvailableItems != null ){
              m_idAvailableTable = m_currentGroup.getAvailableItemsItemDescriptors();
          }
       }

       m_idSelectedTable = m_selectedContainer.getTable();
       refreshUtm();
       ConsoleLog.logExit(1L, this, methodName);
    }

    /**
    * Refreshes the selected items table to reflect recently removed items returning
    * any removed items to the Available table.
    *
    * The stored items that are available again are collected in a list, which is
    * converted to an array and passed to the generateTable( CandidateItem[] ) method.
    */
    public void refreshSelectedItems() throws ConsoleException {
        // Relies on the snapshot taken by removeSelectedItems. Items that removeItem marked
        // available are sent back through generateTable, which re-adds them to the selected
        // container.
        String methodName = "refreshSelectedItems";
        ConsoleLog.logEntry(1L, this, methodName);
        if ( this.m_availableItemsTableName != null ){
            m_utm.storeElement(this.m_availableItemsTableName);
        }

        ArrayList kAvailableItems = new ArrayList();
        // find stored items that are now marked as available
        for (int i=0; m_removedSelections != null && i<m_removedSelections.length; i++) {
            //  Collect the items that were returned to the available list
            if (m_removedSelections[i].isAvailable()) {
              kAvailableItems.add(m_removedSelections[i]);
            }
        }

        generateTable((CandidateGroup.CandidateItem[])kAvailableItems.toArray(new CandidateGroup.CandidateItem[0]));
        m_removedSelections = null;
        ConsoleLog.logExit(1L, this, methodName);
    }

    /**
    * Removes all selected items from the selected items table.
    */
    public void removeAllSelectedItems(){
        // Container items are cleared without being marked available, unlike removeSelectedItems.
        // UTM work happens only when a UTM is set and the table has rows. The container is cleared
        // either way.
        String methodName = "removeAllSelectedItems";
        ConsoleLog.logEntry(1L, this, methodName);
        if (m_utm != null && m_idSelectedTable != null && m_idSelectedTable.length>0) {// Are we initialized, and do we have stuff to remove?
            m_utm.storeElement(this.m_selectedItemsTableName);
            m_idSelectedTable = null;
            m_utm.refreshElement(this.m_selectedItemsTableName);
        }
        if (m_selectedContainer!=null) {
          m_selectedContainer.clear();
        }
        ConsoleLog.logExit(1L, this, methodName);
    }

    /**
    * Removes selected items from the selected items table to the available items table.
    */
    public void removeSelectedItems(){
        // m_utm must be set, since it is used without a check.
        String methodName = "removeSelectedItems";
        ConsoleLog.logEntry(1L, this, methodName);
        m_utm.storeElement(this.m_selectedItemsTableName);
        // verify we have some items selected from the selected items table
        if ( m_iSelectedTableSelection != null && m_iSelectedTableSelection.length > 0 ){
            int iRowsRemoved=0;
            // Hold on to our removals, so they can be refeshed
            if (m_removedSelections == null || m_removedSelections.length==0) {
                m_removedSelections = m_selectedContainer.getSelectedItems();
            }

            if ( m_idSelectedTable != null ){
                for ( int i=0; i< m_iSelectedTableSelection.length; i++ ){
                    // m_idSelectedTable is not rebuilt until after the loop, so the original
                    // indexes stay valid for lookup here.
                    ItemDescriptor idItem[] = m_idSelectedTable[m_iSelectedTableSelection[i]];
                    // remove item from selected widget list
                    ConsoleLog.logDebug(1L,
                                        this,
                                        methodName,
                                        "removing :" + idItem[0].getName() );
                    m_selectedContainer.removeItem(idItem[0].getName());
                    // remove row form utm
                    m_utm.removeRow(this.m_selectedItemsTableName, m_iSelectedTableSelection[i]-iRowsRemoved++);
                }
            }
            if ( m_currentGroup != null ){
                // Reread because removeItem marked the removed items available in their group.
                m_idAvailableTable = m_currentGroup.getAvailableItemsItemDescriptors();
            }
            // clear out the Selections
            m_iSelectedTableSelection = new int[0];
            //  Update the selected container
            this.m_idSelectedTable = m_selectedContainer.getTable();
            m_utm.refreshElement(this.m_availableItemsTableName);
            m_utm.refreshElement(this.m_selectedItemsTableName);
        }
        ConsoleLog.logExit(1L, this, methodName);
    }

    public void save() {
    }

    public void saveToStore() throws ConsoleException {
    }

    /**
    * Selects all rows in the available items table.
    */
    public void selectAllAvailableItems() {
        String methodName = "selectAllAvailableItems";
        ConsoleLog.logEntry(1L, this, methodName);
        if ( m_idAvailableTable != null ){
            //  Check if we have anything in the table
            if ( m_idAvailableTable.length > 0 ){
                 // Selects every row. Three rows give {0,1,2}. m_utm must be set.
                 m_iAvailableTableSelection = new int[m_idAvailableTable.length];
                 ConsoleLog.logDebug(1L,
                                     this,
                                     methodName,
                                     "selecting " + m_idAvailableTable.length + " items." );
                 for( int i=0; i< m_idAvailableTable.length; i++ ){
                     m_iAvailableTableSelection[i] = i;
                 }
                 m_utm.refreshElement(this.m_availableItemsTableName);
            }
        }
        ConsoleLog.logExit(1L, this, methodName);
    }

    public void verifyChanges() throws IllegalUserDataException {
    }
    //--------------------------------------
    //  End CandidateItemWidget button section
    //--------------------------------------

    private void refreshUtm() {
        // Does nothing when no UTM is set.
        String methodName = "refreshUtm";
        ConsoleLog.logEntry(1L, this, methodName);
        if ( m_utm != null ){
            m_utm.refreshElement(m_availableItemsTableName);
            m_utm.refreshElement(m_selectedItemsTableName);
        }
        ConsoleLog.logExit(1L, this, methodName);
    }

    private void removeAvailableItems() {
        String methodName = "removeAvailableItems";
        // Only when a UTM is set and rows exist. The table is stored before it is nulled, then
        // refreshed empty.
        if ( m_utm != null && m_idAvailableTable != null && m_idAvailableTable.length > 0 ){
            m_utm.storeElement(m_availableItemsTableName);
            m_idAvailableTable = null;
            ConsoleLog.logDebug(1L,
                                this,
                                methodName,
                                "setting " + m_availableItemsTableName + " to null");
            m_utm.refreshElement(m_availableItemsTableName);
        }
    }

    /**
     * Keeps the selected items in insertion order in a list. A hash by key rejects duplicates.
     * m_currentType is the type of the last item added.
     */
    public class SelectedItemsContainer {
        private ArrayList m_orderdItems = new ArrayList();
        private ConsoleException m_typeDoesNotMatchExcpetion;
        private Hashtable m_availableItems = new Hashtable();
        private Hashtable m_itemsHash;

        /**
         * -1 marks a container with no type yet.
         */
        private int DEFAULT_TYPE = -1;
        /**
        * Type of the items held in the container.  It is reset to DEFAULT_TYPE
        * when the container is cleared.
        */
        private int m_currentType = DEFAULT_TYPE;

        protected SelectedItemsContainer() {
            m_typeDoesNotMatchExcpetion = new ConsoleException("CANIDATE_TYPE_MATCH");
            m_itemsHash = new Hashtable();
        }

        public CandidateGroup.CandidateItem[] getSelectedItems(){
            String methodName = "CandidateGroup.CandidateItem[] getSelectedItems";
            ConsoleLog.logEntry(1L,
                                 this,
                                 methodName);

            Iterator iterator = m_orderdItems.iterator();
            ArrayList kFoundItems = new ArrayList();
            // iterate through list in the order the items were added
            while (iterator.hasNext()) {
                CandidateGroup.CandidateItem selectedItem = (CandidateGroup.CandidateItem)iterator.next();
                kFoundItems.add(selectedItem);
            }
            ConsoleLog.logExit(1L,
                                 this,
                                 methodName);
            return (CandidateGroup.CandidateItem[]) kFoundItems.toArray(new CandidateGroup.CandidateItem[0]);
        }

        public void setTypeDoesNotMatchException(ConsoleException newException) {
            m_typeDoesNotMatchExcpetion = newException;
        }

        public ConsoleException getTypeDoesNotMatchExcpetion() {
            return m_typeDoesNotMatchExcpetion;
        }

        /**
         * Checks if the passed in item is a type that can be added to
         * the container.  Any type is accepted while the container is empty.
         *
         * @param candidateItem
         * @return true if the item may be added
         */
        public boolean checkType( CandidateGroup.CandidateItem candidateItem ){
            CandidateGroup.CandidateItem item = candidateItem;
            // the type differs from the items already in the container
            if ( item.getType() !=  m_currentType && m_orderdItems.size() >=1 ){
                return false;
            }
            else {
                return true;
            }
        }

        public void clear(){
            String methodName = "clear";
            ConsoleLog.logEntry(1L, this, methodName);
            m_itemsHash.clear();
            m_availableItems.clear();
            m_orderdItems.clear();
            //  Reset our current type when we clear out our items
            m_currentType = DEFAULT_TYPE;
            ConsoleLog.logExit(1L, this, methodName);
        }

        /**
         * Get a table with one row of item descriptors per selected item.
         */
        protected ItemDescriptor[][] getTable(){
            String methodName = "getTable";
            ConsoleLog.logEntry(1L, this, methodName);
            // One row per item, in insertion order. An empty container gives a zero-length table.
            ItemDescriptor returnTable[][] = new ItemDescriptor[m_orderdItems.size()][];

            CandidateGroup.CandidateItem[] items = getSelectedItems();
            for ( int i=0; i < items.length; i++){
                returnTable[i] = items[i].getItemDescriptors();
            }
            ConsoleLog.logExit(1L, this, methodName);
            return returnTable;
        };

        protected ItemDescriptor[][] getVerifyTable() {
            ItemDescriptor[][] table = getTable();
            // Copies keep title and image but prefix the name. "disk1" becomes "verify.disk1".
            ItemDescriptor verifyTable[][] = new ItemDescriptor[table.length][];

            for (int i=0;i<table.length;i++) {
                verifyTable[i] = new ItemDescriptor[table[i].length];

                for (int j=0;j<table[i].length;j++) {
                    ItemDescriptor desc = table[i][j];
                    verifyTable[i][j] = new ItemDescriptor("verify."+desc.getName(),
                                            desc.getTitle(),
                                            desc.getImageSrc());
                }
            }
            return verifyTable;
        }

        /***** CandidateItem METHODS ********/
        /**
         * Add the item to the end of the list.
         *
         * @param item
         * @throws ConsoleException
         */
        protected void addItem( CandidateGroup.CandidateItem item ) throws ConsoleException {
            String methodName = "addItem";
            CandidateGroup.CandidateItem localCanIt = item;
            // A null item is ignored.
            if ( localCanIt == null ){
                return;
            }
            String key = localCanIt.getKey();
            // add only if the hash table does not contain the key yet
            if ( !m_itemsHash.containsKey(key) ){
                ConsoleLog.logDebug(1L,
                                    CandidateItemsWidgetBean.class,
                                    methodName,
                                    key );
                m_itemsHash.put(key,localCanIt);
                m_orderdItems.add(localCanIt);
                //  Update our type
                m_currentType = localCanIt.getType();
            }
            else {
                ConsoleLog.logDebug(1L,
                                    CandidateItemsWidgetBean.class,
                                    methodName,
                                    "Container contains key already: " + key );
            }
        }

        /**
         * Add all items in the array to the container.
         *
         * @param items
         */
        protected void addItems(  CandidateGroup.CandidateItem[] items ) throws ConsoleException {
           String methodName = "addItems";
           // A null or empty array does nothing.
           if ( items == null || items.length <= 0 ){
               return;
           }

           //  Add all of the items
           for ( int i=0; i < items.length; i++ ) {
               ConsoleLog.logDebug(1L,
                                   this,
                                   methodName,
                                   "adding item: " + items[i].toString());
               addItem(items[i]);
           }
        }

        /**
         * Removes a CandidateItem from the selected items container and marks
         * it as available again.
         *
         * @param key  The String key of the item to remove.
         * @return the removed item, or null if no item has the key
         */
        protected CandidateGroup.CandidateItem removeItem( String key){
            String methodName = "CandidateGroup.CandidateItem removeItem( String key )";
            ConsoleLog.logEntry(1L, this, methodName);
            Iterator iterator = m_orderdItems.iterator();
            // Tracks the list position so the item can be removed by index.
            int iCounter = 0;
            // iterate through list in the order the items were added
            while (iterator.hasNext()) {
                CandidateGroup.CandidateItem selectedItem = (CandidateGroup.CandidateItem)iterator.next();
                if ( selectedItem.getKey().equals(key) ){
                    //  Remove from item hash
                    if ( m_itemsHash.containsKey(key) ){
                        m_itemsHash.remove(key);
                    }
                    // Remove from orderd list
                    CandidateGroup.CandidateItem foundItem = (CandidateGroup.CandidateItem)m_orderdItems.remove(iCounter);
                    // Returning right after the removal means the iterator is never advanced past
                    // a modified list, which would throw ConcurrentModificationException.
                    foundItem.addAsAvailable();
                    return selectedItem;
                }
                iCounter++;
            }

            //  Check if now empty
            if ( m_orderdItems.size() < 1 ){
                // reset our container type
                m_currentType = DEFAULT_TYPE;
            }
            ConsoleLog.logExit(1L, this, methodName);
            return null;
        }

        //*******************************************
        //  Logging method
        //********************************************
        private void logMessage( String method, String msg  ){
            ConsoleLog.logEntryExit(1L, this, (method + msg));
        }
    }
}
