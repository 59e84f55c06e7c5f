package COM.ibm.extend.util;

import java.util.Vector;

/**
 * This class represents any object that can be stored in a tree or the tree itself.
 */
public class Item {
    private static String Copyright = "\r\n\r\nLicensed Materials - Property of Acme Systems."+
        "\r\n(C) Copyright Acme Systems 1997."+
        "\r\nAll Rights Reserved US Government Users Restricted Rights -"+
        "\r\nUse, duplication or disclosure"+
        "\r\nrestricted by GSA ADP Schedule Contract"+
        "\r\nwith Acme Systems.\r\n\r\n";
    protected Object description;
    protected Object data;
    /**
     * Each level is a doubly linked list through nextSibling and previousSibling. aChild points at
     * one child of this Item, not necessarily the first; getFirstChild walks back from it.
     * children holds the attached children in attach order, not sibling order, and sort does not
     * reorder it.
     */
    protected Item parent = null;
    protected Item nextSibling = null;
    protected Item previousSibling = null;
    protected Item aChild = null;
    protected Vector children;
    protected boolean hideChildren;
    /**
     * Constructs an Item with no description or data.
     */
    public Item() {
        this(null, null);
    }
    /**
     * Constructs an Item with a description, but no data.
     */
    public Item(Object description) {
        this(description, null);
    }
    /**
     * Constructs an Item with a description and data.
     * @param description The description of this item.
     * @param data The data associated with this item.
     */
    public Item(Object description, Object data) {
        this.data = data;
        this.description = description;
        // Children start hidden, so traverse with getPrivate false skips them until
        // setChildrenVisible(true) is called.
        this.hideChildren = true;
        this.children = new Vector(10, 5);
    }
    /**
     * Adds this Item immediately after the Item specified by the parameter.
     * @return The Item that was added.
     */
    public Item addAfter(Item sibling) {
        // sibling must not be null. Links are set before addAsChild, so that addAsChild finds this
        // Item already in the level of parent.aChild.
        previousSibling = sibling;
        nextSibling = previousSibling.nextSibling;
        parent = previousSibling.parent;
        previousSibling.nextSibling = this;
        if (nextSibling != null)
            nextSibling.previousSibling = this;
        addAsChild(parent);
        return this;
    }
    /**
     * Adds this Item as a child of the Item specified by the parameter.
     * @return The Item that was added.
     */
    public Item addAsChild(Item par) {
        // A null parent leaves this Item at root level, held only by its sibling links.
        parent = par;
        if (parent != null) {
            if (parent.aChild == null) {
                parent.aChild = this;
                parent.children.addElement(this);
            } else {
                // When this Item is not yet linked into the level of parent.aChild, it is appended
                // at the end of that level. addLast re-enters this method, which then takes the
                // other branch.
                if (getItemPosition(parent.aChild) < 0) {
                    addLast(parent.aChild);
                    if (parent.children.indexOf(this) == -1)
                        parent.children.addElement(this);
                } else {
                    // Keeps a child that is re-added to a level it already belongs to from being
                    // listed twice.
                    if (parent.children.indexOf(this) == -1)
                        parent.children.addElement(this);
                    // After each insertion into an existing level, aChild is reset to that level's
                    // first sibling.
                    parent.aChild = getFirst();
                }
            }
        }
        return this;
    }
    /**
     * Adds this Item immediately <i>before</i> the Item which, in tree terms, maybe referred to as "the next sibling."
     * @return The Item that was added.
     */
    public Item addBefore(Item sibling) {
        // sibling must not be null. Links are set before addAsChild for the same reason as in
        // addAfter.
        nextSibling = sibling;
        previousSibling = nextSibling.previousSibling;
        parent = nextSibling.parent;
        nextSibling.previousSibling = this;
        if (previousSibling != null)
            previousSibling.nextSibling = this;
        addAsChild(parent);
        return this;
    }
    /**
     * Adds this Item as the first immediate sibling of the Item specified by the parameter.
     * @return The Item that was added.
     */
    public Item addFirst(Item sibling) {
        return addBefore(sibling.getFirst());
    }
    /**
     * Adds this Item as the last immediate sibling of the Item specified by the parameter.
     * @return The Item that was added.
     */
    public Item addLast(Item sibling) {
        return addAfter(sibling.getLast());
    }
    /**
     * Returns the specified child of this item.
     * @param child The number of siblings to step past, starting from this item's child reference.
     * @return The child of this item (can be another parent).
     */
    public Item getChild(int child) {
        // getChild(0) returns aChild itself, and each increment steps one nextSibling, so the
        // index counts from aChild, which removeAsChild may move off the first child. child must
        // not exceed the number of siblings after aChild, or the walk dereferences null.
        Item item=null;
        int count;
        if (aChild != null) {
            item = aChild;
            count=1;
            while (count<=child) {
                item = item.nextSibling;
                count++;
            }
        }
        return item;
    }
    /**
     * Returns the number of immediate children for this Item.
     * @return The number of immediate children.
     */
    public int getChildCount() {
        int count=0;
        // Counts the whole level aChild sits in, so the result does not depend on which child
        // aChild points at.
        if (aChild != null)
            count = aChild.getItemCount();
        return count;
    }
    /**
     * Returns the data associated with this item.
     * @return The data associated with this item.
     */
    public Object getData() {
        return data;
    }
    /**
     * Returns the description associated with this item.
     * @return The description associated with this item.
     */
    public Object getDescription() {
        return description;
    }
    /**
     * Returns the first item in the current level.
     * @return The first item in the current level.
     */
    public Item getFirst() {
        Item item = this;
        while (item.previousSibling != null)
            item = item.previousSibling;
        return item;
    }
    /**
     * Returns the first child of this item.
     * @return The first child, or null if this item has no children.
     * @see #getChild(int)
     */
    public Item getFirstChild() {
        Item item = null;
        if (aChild != null)
            item = aChild.getFirst();
        return item;
    }
    /**
     * Retrieves the Item at the specified position, starting at 0, among the
     * items in the current level.
     * @param position The position of the desired item in the current level.
     * @return The desired Item.
     * @exception IllegalArgumentException if <EM>position</EM> is not less than the number of items in the level.
     */
    public Item getItem(int position) {
        Item item = getFirst();
        while (position>0 && item!=null) {
            item = item.nextSibling;
            position--;
        }
        // Reached when position is at least the item count. A negative position returns the first
        // item.
        if (item == null)
            throw new IllegalArgumentException("No such item");
        return item;
    }
    /**
     * Returns the number of items that are currently sharing a common parent (or the common root).
     * This number includes the siblings immediately in front of and behind this Item.
     * @return The number of items.
     */
    public int getItemCount() {
        int size=0;
        Item item = getFirst();
        while (item != null) {
            size++;
            item = item.nextSibling;
        }
        return size;
    }
    /**
     * Generates a list of all the Items at the current level.
     * @return The desired array.
     */
    private Item[] getItemList() {
        int size=getItemCount();
        Item[] list = new Item[size];
        // The level always contains at least this Item, so index 0 is valid.
        list[0] = getFirst();
        for (int i=1; i<size; i++)
            list[i] = list[i-1].nextSibling;
        return list;
    }
    /**
     * Gets the position of this item in its current level.
     * @return The 0-origin position of this item.
     */
    public int getItemPosition() {
        int pos=0;
        Item item=this.previousSibling;
        while (item!=null) {
            item = item.previousSibling;
            pos++;
        }
        return pos;
    }
    /**
     * Retrieves the position of an item in the current level.
     * @param item The item in question.
     * @return The 0-origin position of the item, or -1 if it is not in this level.
     */
    public int getItemPosition(Item item) {
        int pos=-1;
        Item subItem = getFirst();
        int i=0;
        while (i<getItemCount() && pos<0){
            // Uses the equals Item inherits, so two Items with equal data still occupy different
            // positions.
            if (subItem.equals(item))
                pos = i;
            else
                subItem = subItem.nextSibling;
            i++;
        }
        return pos;
    }
    /**
     * Returns the last item in the current level.
     * @return The last item in the current level.
     */
    public Item getLast() {
        Item item=this;
        while (item.nextSibling != null)
            item = item.nextSibling;
        return item;
    }
    /**
     * Returns the next item in the tree (definition of "this" depends on the
     * context in which this method is called).
     * @return The next item in the tree (or null if this is the last item in
     * the current level).
     */
    public Item getNext() {
        return nextSibling;
    }
    /**
     * Returns the parent of this item (definition of "this" depends on the
     * context in which this method is called).
     * @return The parent, or <b>null</b> if this item is at the root level.
     */
    public Item getParent() {
        return parent;
    }
    /**
     * Returns the item before this one (definition of "this" depends on the
     * context in which this method is called).
     * @return The item before this one (or <b>null</b> if this is the first
     * item in its current level).
     */
    public Item getPrevious() {
        return previousSibling;
    }
    /**
     * Returns a boolean indicating whether this Item's children are
     * visible in this or any displayed GUI.
     */
    public boolean isChildrenVisible() {
        return !hideChildren;
    }
    /**
     * Moves this Item immediately after the Item specified by the parameter.
     * @return The Item that was moved.
     */
    public Item moveAfter(Item sibling) {
        remove();
        return addAfter(sibling);
    }
    /**
     * Moves this Item immediately <i>before</i> the Item which, in tree terms, maybe referred to as "the next sibling."
     * @return The Item that was moved.
     */
    public Item moveBefore(Item sibling) {
        remove();
        return addBefore(sibling);
    }
    /**
     * Moves this Item as the first immediate sibling of the Item specified by the parameter.
     * @return The Item that was moved.
     */
    public Item moveFirst(Item sibling) {
        remove();
        return addFirst(sibling);
    }
    /**
     * Moves this Item as the last immediate sibling of the Item specified by the parameter.
     * @return The Item that was moved.
     */
    public Item moveLast(Item sibling) {
        remove();
        return addLast(sibling);
    }
    /**
     * Deletes this item from the tree (definition of "this" depends on the
     * context in which this method is called).  If the item has any children, these are also deleted.
     * @return The Item being removed.
     */
    public Item prune() {
        Item walk = aChild;
        remove();
        if (walk != null) {
            Item currentNode = walk.getFirst();
            while (currentNode != null) {
                // Saved first, because prune calls remove, which sets currentNode.nextSibling to
                // null.
                walk = currentNode.nextSibling;
                currentNode.prune();
                currentNode = walk;
            }
        }
        return this;
    }
    /**
    * Implements a quicksort.
    * @param processor The ItemProcessor responsible for sorting logic.
    * @param list The list to sort.
    * @param first The first item in the range of items being sorted.
    * @param last The last item in the range of items being sorted.
    */
    private void quickSort(ItemProcessor processor, Item[] list, int first, int last) {
        // Partitions around the middle element. Both scans stop at items equal to the pivot, so
        // runs of equal items still split. Any compareItems result other than the three
        // ItemProcessor constants counts as equal here.
        int i=first;
        int j=last;
        Item pivot;
        if (last>first) {
            pivot = list[(last+first)/2];
            while (i<=j) {
                while (i<last && processor.compareItems(list[i], pivot) == ItemProcessor.First_Less_Than_Second)
                    i++;
                while (j>first && processor.compareItems(list[j], pivot) == ItemProcessor.First_Greater_Than_Second)
                    j--;
                if (i<=j) {
                    swapItems(list, i, j);
                    i++;
                    j--;
                }
            }
            if (first<j) {
                quickSort(processor, list, first, j);
            }
            if (i<last) {
                quickSort(processor, list, i, last);
            }
        }
    }
    /**
     * Rebuilds the peer-sibling relations of the sorted material.
     * @param sorted An array representing sorted Items.
     */
    private void rebuildSiblingChain(Item[] sorted) {
        int i;
        // sorted must hold at least one Item; sort calls this only with two or more.
        sorted[0].previousSibling = null;
        for (i=1; i<sorted.length; i++) {
            sorted[i-1].nextSibling = sorted[i];
            sorted[i].previousSibling = sorted[i-1];
        }
        sorted[sorted.length-1].nextSibling = null;
        for (i=1; i<sorted.length; i++) // Helps with memory management
            sorted[i] = null;
    }
    /**
     * Removes this Item from the tree.  This Item can be added back later, using one of the
     * <i>add</i> commands, providing the user remembered to save a pointer to the Item at an
     * appropriate time.
     * @return The Item being removed.
     */
    public Item remove() {
        // Runs before the sibling links are cleared, because removeAsChild reads previousSibling
        // and nextSibling to choose the parent's new aChild.
        removeAsChild();
        if (nextSibling != null)
            nextSibling.previousSibling = previousSibling;
        if (previousSibling != null)
            previousSibling.nextSibling = nextSibling;
        nextSibling = null;
        previousSibling = null;
        return this;
    }
    /**
     * Detaches this Item from its parent.
     * @return The Item being removed.
     */
    public Item removeAsChild() {
        if (parent!=null && parent.aChild!=null) {
            if (parent.aChild.equals(this)){
                // aChild moves to a neighbour so the parent keeps a handle on the level. With no
                // neighbours it becomes null, and the parent then has no children.
                if (previousSibling!=null)
                    parent.aChild = previousSibling;
                else
                    parent.aChild = nextSibling;
                parent.children.removeElementAt(parent.children.indexOf(this));
            } else {
                // parent is cleared before the nested remove, so that remove's call to
                // removeAsChild does nothing and remove only unlinks this Item from its siblings.
                if (getItemPosition(parent.aChild) >= 0) {
                    parent.children.removeElementAt(parent.children.indexOf(this));
                    parent = null;
                    remove();
                }
            }
        }
        parent = null;
        return this;
    }
    /**
     * Replaces the specified Item with this Item.
     * @param subItem The Item to replace.
     * @return The Item doing the replacing.
     */
    public Item replace(Item subItem) {
        if (subItem != null) {
            nextSibling = subItem.nextSibling;
            previousSibling = subItem.previousSibling;
            parent = subItem.parent;
            if (nextSibling != null)
                nextSibling.previousSibling = this;
            if (previousSibling != null)
                previousSibling.nextSibling = this;
            if (parent != null) {
                if (parent.aChild == subItem)
                    parent.aChild = this;
                int index = parent.children.indexOf(subItem);
                if (index >= 0)
                    parent.children.setElementAt(this, index);
            }
            // Cleared before subItem.remove, so that remove leaves the neighbours' links and the
            // parent untouched.
            subItem.nextSibling = null;
            subItem.previousSibling = null;
            subItem.parent = null;
            subItem.remove();
        }
        return this;
    }
    /**
     * Sets a boolean indicating whether this Item's children are
     * visible in this or any displayed GUI.
     */
    public void setChildrenVisible(boolean visible) {
        // Stored inverted: hideChildren is true when the children are not visible.
        this.hideChildren = !visible;
    }
    /**
     * Sets the data associated with this item.
     * @param data The data to associate with this item.
     */
    public void setData(Object data) {
        this.data = data;
    }
    /**
     * Sets the description associated with this item.
     * @param description The description to associate with this item.
     */
    public void setDescription(Object description) {
        this.description = description;
    }
    /**
     * Sorts the items physically in the tree.  The users ItemProcessor logic determines the sort
     * criteria, while the <em>useMergeSort</em> parameter selects the sorting algorithm.
     * @param processor An ItemProcessor responsible for invoking the compareItems method.
     * @param useMergeSort Indicates whether the user wants to use a merge sort as opposed
     * to a quick sort.
     */
    public void sort(ItemProcessor processor, boolean useMergeSort) {
        Item[] list;
        // A level of one Item is already sorted.
        if (getItemCount()>1) {
            if (useMergeSort) {
                // sortMerge relinks only nextSibling, and it points this Item's previousSibling at
                // the new head. getItemList therefore reaches the head through getFirst and reads
                // the order from nextSibling. rebuildSiblingChain then restores previousSibling.
                sortMerge(processor, getFirst());
                list = getItemList();
            } else {
                list = getItemList();
                quickSort(processor, list, 0, list.length-1);
            }
            rebuildSiblingChain(list);
        }
    }
    /**
     * Implements a Merge Sort.
     * @param processor An ItemProcessor responsible for invoking the compareItems method.
     * @param start The starting Item in the sublist to use.
     */
    public void sortMerge(ItemProcessor processor, Item start) {
        // Natural merge sort on the nextSibling chain from start. Each pass deals ascending runs
        // alternately into two lists, then merges them back into one chain. The loop stops on the
        // first pass that finds a single run. previousSibling is not maintained during the passes.
        Item[] sortedList = new Item[2];
        Item overallStart = start;
        Item[] last = new Item[2];
        Item walk;
        int currentList;
        if (overallStart!=null && overallStart.nextSibling!=null) { // Check if there is anything to do
            do {
                currentList = 0;
                last[0] = start;
                sortedList[0] = start;
                walk = start.nextSibling;
                sortedList[1] = null;
                while (walk != null) {
                    // A descent ends the current run, so the next run goes to the other list.
                    if (processor.compareItems(last[currentList], walk)
                        == ItemProcessor.First_Greater_Than_Second)
                        currentList = 1-currentList;
                    if (sortedList[currentList] == null)
                        sortedList[currentList] = walk;
                    else
                        last[currentList].nextSibling = walk;
                    last[currentList] = walk;
                    walk = walk.nextSibling;
                }
                // Both lists are closed so the merge below stops at their ends.
                last[0].nextSibling = null;
                // A single list means no descent was found: the chain is sorted, and the method
                // returns here.
                if (sortedList[1] == null) {
                    sortedList[0].previousSibling = null;
                    // Point this item back to the sorted head so getFirst() finds it
                    previousSibling = sortedList[0];
                    previousSibling.previousSibling = null;
                    return;
                }
                last[1].nextSibling = null;
                // The merged chain starts with the smaller head, taking list 0 on a tie. That head
                // becomes start for the next pass.
                currentList = (processor.compareItems(sortedList[0], sortedList[1])
                    == ItemProcessor.First_Greater_Than_Second)?1:0;
                walk = sortedList[currentList];
                start = walk;
                sortedList[currentList] = sortedList[currentList].nextSibling;
                while (sortedList[0]!=null && sortedList[1]!=null) {
                    currentList = (processor.compareItems(sortedList[0], sortedList[1])
                        == ItemProcessor.First_Greater_Than_Second)?1:0;
                    // Keeps ascending runs long: if the smaller head would drop below the last
                    // merged item but the other head would not, the other list's run is appended
                    // until it descends.
                    if (processor.compareItems(sortedList[currentList], walk) == ItemProcessor.First_Less_Than_Second
                        && processor.compareItems(sortedList[1-currentList], walk) != ItemProcessor.First_Less_Than_Second) {
                        walk.nextSibling = sortedList[1-currentList];
                        do {
                            walk = sortedList[1-currentList];
                            sortedList[1-currentList] = sortedList[1-currentList].nextSibling;
                        } while (sortedList[1-currentList]!=null
                            && processor.compareItems(sortedList[1-currentList], walk)
                            != ItemProcessor.First_Less_Than_Second);
                    } else {
                        walk.nextSibling = sortedList[currentList];
                        walk = sortedList[currentList];
                        sortedList[currentList] = sortedList[currentList].nextSibling;
                    }
                }
                // One list is exhausted, so the rest of the other is linked on as it is.
                if (sortedList[0] != null)
                    walk.nextSibling = sortedList[0];
                else
                    walk.nextSibling = sortedList[1];
            } while (true);
        }
    }
    /**
     * Swaps the Item at intA with the Item at intB in the Items list.
     * @param list The list of items (definition of "this" depends on the context in which
     * this method is called).
     * @param intA The first integer parameter of the two to swap.
     * @param intB The second integer parameter of the two to swap.
     */
    private void swapItems(Item[] list, int intA, int intB) {
        Item temp;
        temp = list[intA];
        list[intA] = list[intB];
        list[intB] = temp;
    }
    /**
     * Traverses the descendant tree depth-first.
     * @param processor ItemProcess responsible for invoking the processItem method.
     * @param state An object representing the current state of the traversal.
     */
    public void traverse(ItemProcessor processor, Object state) {
        traverse(processor, state, true);
    }
    /**
     * Traverses the descendant tree depth-first.
     * @param processor ItemProcess responsible for invoking the processItem method.
     * @param state An object representing the current state of the traversal.
     * @param getPrivate Indicates whether children of Items whose children are
     * hidden should be traversed as well.  This is appropriate when the traversal is
     * for a map of the tree (or other nonvisual output), and not for an output
     * to be presented visually.
     */
    public void traverse(ItemProcessor processor, Object state, boolean getPrivate) {
        // Pre-order depth-first walk over this Item's whole level and the descendants. processItem
        // returning false ends the whole walk, not just the current branch.
        Item walk = getFirst();
        int depth=0;
        boolean goUp;
        while (walk != null) {
            if (processor.processItem(walk, state)) {
                // Hidden children are entered only when getPrivate is true, which the two-argument
                // traverse always passes.
                if (walk.getChildCount()>0 && (!walk.hideChildren || getPrivate)) { // Child-related processing
                    walk = walk.getFirstChild();
                    depth++;
                } else if (walk.getNext() != null) // Sibling-related processing
                    walk = walk.getNext();
                else { // No child or sibling, so pass the buck up to our next Ancestor
                    walk = walk.getParent();
                    // depth counts levels below the starting level. Climbing above it (depth < 0)
                    // ends the walk, so items outside the starting level's subtrees are never
                    // visited.
                    goUp = walk!=null && --depth>=0;
                    while (goUp)
                        if (walk.getNext() == null) {
                            walk = walk.getParent();
                            goUp = walk!=null && --depth>=0;
                        } else {
                            walk = walk.getNext();
                            goUp = false;
                        }
                    if (depth<0)
                        walk = null;
                }
            } else
                walk = null;
        }
    }
}
