/*
 * Builds a tree of items, each holding a description and a data object. Siblings form a doubly
 * linked chain, and a parent reaches its children through one aChild link plus a children Vector.
 * Insert methods splice an item in beside another and then call addAsChild so the shared parent
 * records it; remove and removeAsChild undo both, and the move methods are a remove followed by an
 * insert. sort quicksorts one chain with an ItemProcessor and relinks it, and traverse walks the
 * chains depth first.
 */
package COM.ibm.extend.util;

import java.util.Vector;

public class Item 
{
    private static String Copyright = 
        "\r\n\r\nLicensed Materials - Property of Contoso.\r\n" + 
	"(C) Copyright Contoso Ltd 1997.\r\n" + 
	"All Rights Reserved US Government Users Restricted Rights -\r\n" + 
	"Use, duplication or disclosure\r\n" +
	"restricted by GSA ADP Schedule Contract\r\n" +
	"with Contoso Ltd.\r\n\r\n";

    /**
     * aChild points at some member of the child chain, not necessarily the first, so readers walk
     * back with getFirst.
     */
    protected Item parent = null,
                   nextSibling = null,
                   previousSibling = null,
                   aChild = null;
    
    protected Object data,
                     description;

    protected boolean hideChildren;

    /**
     * addAsChild and removeAsChild update this Vector alongside the aChild chain.
     */
    protected Vector children;


    public Item getNext() {
        return nextSibling;
    }


    /**
     * Counts i steps from the first sibling; a negative i returns the first sibling, and stepping
     * past the last throws IllegalArgumentException.
     */
    public Item getItem(int i) {
        Item tmp = getFirst();
        while((i > 0) && (tmp != null)) {
            tmp = tmp.nextSibling;
            i--;
        }
        if (tmp == null) {
            // this is a problem. Essentially, we are trying to get information 
            // about a non-existent item.
            throw new IllegalArgumentException("No such item");
        }
        return tmp;
    }


    private void swapItems(Item[] itemArray, int x, int y) {
        Item tmp = itemArray[x];
        itemArray[x] = itemArray[y];
        itemArray[y] = tmp;
        return;
    }


    /**
     * The chain always includes this item, so slot 0 can always be filled.
     */
    private Item[] getItemList() {
        int icount = getItemCount();
        Item[] itemList = new Item[icount];
        itemList[0] = getFirst();
        for (int i = 1; i < itemList.length; i++) {
            itemList[i] = itemList[i-1].nextSibling;
        }
        return itemList;
    }


    public Item moveLast(Item i) {
        remove();
        return addLast(i);
    }


    public Item getFirst() {
        Item tmp = this;
        while (tmp.previousSibling != null) {
            tmp = tmp.previousSibling;
        }
        return tmp;
    }


    /**
     * Hoare-style partition around the middle element: both scans stop on items that match the
     * pivot, so equal items are swapped and both indexes keep moving.
     */
    private void quickSort(ItemProcessor exam,
                           Item[] itemArray,
                           int low,
                           int high) {
        int i = low,
            j = high;

        if (high > low) {
            // select the center element as a pivot point for the 
            // partitioning.
            Item pivot = itemArray[(high + low)/2];
            // now partition around our pivot.
            while (i <= j) {
                for (;(i < high) && 
                      (exam.compareItems(itemArray[i],pivot) == ItemProcessor.First_Less_Than_Second); i++);
                for (;(j > low) && 
                      (exam.compareItems(itemArray[j],pivot) == ItemProcessor.First_Greater_Than_Second); j--);
                if (i <= j) {
                   swapItems(itemArray, i, j);
                   i++;
                   j--;
                }
            }
            // partition finished.  Sort each sublist.
            if (low < j) {
                quickSort(exam, itemArray, low, j);
            }
            if (i < high) {
                quickSort(exam, itemArray, i, high);
            }
        }
        return;
    }


    /**
     * aChild is read before any unlinking, and each child's own prune detaches it from this item,
     * so the whole subtree is taken apart.
     */
    public Item prune() {
        Item tmp = aChild,
             t0;
        remove();
        if (tmp != null) {
            tmp = tmp.getFirst();
            while (tmp != null) {
                // The next sibling is saved first because prune clears the child's sibling links.
                t0 = tmp.nextSibling;
                tmp.prune();
                tmp = t0;
            }
        }
        return this;
    }


    public Object getData() {
        return data;
    }


    /**
     * If the parent has no children, this item becomes aChild. Otherwise, if this item is not yet
     * in the parent's child chain, it is appended with addLast, whose addAfter calls back here and
     * takes the else branch. The indexOf checks keep that nested call and this one from adding it
     * to the Vector twice. A null parentItm only clears parent.
     */
    public Item addAsChild(Item parentItm) {
        parent  = parentItm;
        if (parent != null) {
	    if (parent.aChild == null) {
                // The simple case - no children at all.
                parent.aChild = this;
                parent.children.addElement(this);
	    } else {
	        if (this.getItemPosition(parent.aChild) < 0) {
	   	    // this item is not currently a child of the parent item.
		    addLast(parent.aChild);
                    if (parent.children.indexOf(this) == -1) {
                        parent.children.addElement(this);
                    }
	        } else {
                    if (parent.children.indexOf(this) == -1) {
                        parent.children.addElement(this);
                    } 
		    parent.aChild = this.getFirst();
		}
	    } 
        }
        return this;
    }


    public Object getDescription() {
        return description;
    }

    
    public Item addLast(Item i) {
        return addAfter(i.getLast());
    }


    /**
     * Returns the zero-based index of itm in this item's sibling chain, or -1 if it is absent;
     * with Item's inherited equals the match is by identity.
     */
    public int getItemPosition(Item itm) {
        int itemp = -1,
            ic = getItemCount();
        Item tmp = getFirst();
        for (int i = 0; (i < ic) && (itemp < 0); i++) {
            if (tmp.equals(itm)) {
                itemp = i;
            }
            tmp = tmp.nextSibling;
        }
        return itemp;
    }

    
    public void setData(Object data) {
        this.data = data;
    }


    public void setChildrenVisible(boolean v) {
        hideChildren = !v;
    }


    public Item addFirst(Item i) {
        return addBefore(i.getFirst());
    }


    public Item getFirstChild() {
        Item firstChild = null;
        if (aChild != null) {
            firstChild = aChild.getFirst();
        }
        return firstChild;
    }

    
    public Item() {
        this(null, null);        
    }

    
    public Item replace(Item itm) {
        if (itm != null) {
            // Linked in after itm first, so that itm.remove() detaches itm from its parent and
            // leaves this item in its place in the chain.
            addAfter(itm);
            itm.remove();
        }
        return this;
    }


    public Item getLast() {
        Item tmp = this;
        while (tmp.nextSibling != null) {
            tmp = tmp.nextSibling;
        }
        return tmp;
    }


    public Item moveFirst(Item i) {
        remove();
        return addFirst(i);
    }


    public void traverse(ItemProcessor iproc, Object data) {
       traverse(iproc,data,true);
    } 


    /**
     * removeAsChild runs first because it uses the sibling links to move the parent's aChild;
     * aChild is left alone, so the item leaves with its whole subtree.
     */
    public Item remove() {
        removeAsChild();
        if (nextSibling != null) {
            nextSibling.previousSibling = previousSibling;
        }
        if (previousSibling != null) {
            previousSibling.nextSibling = nextSibling;
        }
        nextSibling = null;
        previousSibling = null;
        return this;
    }


    public int getChildCount() {
        int ic = 0;
        if (aChild != null) {
            ic = aChild.getItemCount();
        }
        return ic;
    }

    
    public int getItemCount() {
        Item tmp = getFirst();
        int ic = 0;
        while (tmp != null) {
            ic++;
            tmp = tmp.nextSibling;
        }
        return ic;
    }

    
    public Item(Object description) {
        this(description, null);       
    }

    
    /**
     * Children start hidden, so traverse with processHidden false skips them until
     * setChildrenVisible(true) is called.
     */
    public Item(Object description, Object data) {
        this.data = data;
        this.description = description;
	hideChildren = true;
        children = new Vector(10,5);       
    }


    /**
     * Relinks the items in array order, then nulls every slot after 0; the array must be
     * non-empty. The parent's aChild still points at one of these items, so the chain stays
     * reachable.
     */
    private void rebuildSiblingChain(Item[] itemArray) {
        itemArray[0].previousSibling = null;
        for (int i = 1; i < itemArray.length; i++) {
            itemArray[i-1].nextSibling = itemArray[i];
            itemArray[i].previousSibling = itemArray[i-1];
        }
        itemArray[itemArray.length-1].nextSibling = null;
        for (int i = 1; i < itemArray.length; i++) {
            itemArray[i] = null;
        }
        return;
    }


    /**
     * If this item is the parent's aChild, aChild moves to the previous sibling, or else the next,
     * and becomes null for an only child; the sibling links are kept. Any other member of the
     * chain is dropped from the Vector and also unlinked through remove, which then finds parent
     * already null.
     */
    public Item removeAsChild() {
        if ((parent != null) && (parent.aChild != null)) {
            if (parent.aChild.equals(this)) {
                if (previousSibling != null) {
                    parent.aChild = previousSibling;
                } else {
                    parent.aChild = nextSibling;
                }
                parent.children.removeElementAt(parent.children.indexOf(this));
            } else if (this.getItemPosition(parent.aChild) >= 0) {
                parent.children.removeElementAt(parent.children.indexOf(this));
                parent = null;
                remove();
            }
        }
        parent = null;
        return this;
    }


    public boolean isChildrenVisible() {
        return !hideChildren;	
    }


    public Item getPrevious() {
        return previousSibling;
    }


    /**
     * Counts i steps forward from aChild rather than from the first child; returns null when there
     * are no children.
     */
    public Item getChild(int i) {
        Item tmp = null;
        if (aChild != null) {
            tmp = aChild;
            while (i > 0) {
                tmp = tmp.nextSibling;
                i--;
            }
        }
        return tmp;
    }


    public Item getParent() {
        return parent;
    }
    
    
    public Item moveAfter(Item item) {
        remove();
        return addAfter(item);
    }


    /**
     * Only this item's own links are overwritten, not those of its old neighbours, which is why
     * the move methods call remove first.
     */
    public Item addBefore(Item itm) {
        nextSibling = itm;
        previousSibling = itm.previousSibling;
        parent = itm.parent;
        itm.previousSibling = this;
        if (previousSibling != null) {
            previousSibling.nextSibling = this;
        }
        addAsChild(parent);        
        return this;
    }


    public Item addAfter(Item itm) {
        previousSibling = itm;
        nextSibling = itm.nextSibling;
        parent = itm.parent;
        itm.nextSibling = this;
        if (nextSibling != null) {
            nextSibling.previousSibling = this;
        }
        addAsChild(parent);
        return this;
    }


    public Item moveBefore(Item item) {
        remove();
        return addBefore(item);
    }


    /**
     * Sorts only this sibling chain, not the children; a chain of one item is left as it is.
     */
    public void sort(ItemProcessor iproc) {
        if (getItemCount() > 1) {
            Item[] itemList = getItemList();
            quickSort(iproc, itemList, 0, itemList.length-1);
            rebuildSiblingChain(itemList);
        }
        return;
    }
    
    
    public void setDescription(Object desc) {
        description = desc;
    }
    
    
    public int getItemPosition() {
        Item tmp = this;
        int pos = 0;
        while(tmp.previousSibling != null) {
            tmp = tmp.previousSibling;
            pos++;
        }
        return pos;
    }
    

    /**
     * Iterative pre-order walk from the first sibling of this item, calling processItem once per
     * visited item; a false return ends the walk at once. level counts depth below the starting
     * chain. With A holding B and C, and D after A, the order is A, B, C, D.
     */
    public void traverse(ItemProcessor iproc, Object data, boolean processHidden) {
        Item tmp = getFirst();
        boolean safeToTraverse = true;
        int level = 0;
       // do a depth first traversal of each sibling chain.
       while(tmp != null) {
	   safeToTraverse = iproc.processItem(tmp, data);
           if (!safeToTraverse) {
               tmp = null;
           } else {
	       // Descends when there are children and either hidden children are wanted or this item
	       // shows its children.
	       if ((tmp.getChildCount() > 0) && ( processHidden || ( !tmp.hideChildren ))) {
                // this item is a parent, so traverse it before we consider the
                // siblings.
                tmp = tmp.getFirstChild();
                level++;
               } else {
                // inspect the sibling chain for more items to process.
                 if (tmp.getNext() != null) {
	            tmp = tmp.getNext(); 
                 } else {
	             // At the end of a chain it climbs parents until one has a next sibling. level
	             // falling below 0 means it has climbed above the starting chain, so the walk
	             // stops rather than moving on to siblings of the start's parent.
	             tmp = tmp.getParent();
                level--;
                boolean stackIsEmpty = ! ((tmp != null) && (level >= 0));
                while (!stackIsEmpty) {
                    if (tmp.getNext() != null) {
                        tmp = tmp.getNext();
                        stackIsEmpty = true;
                    } else {
                        tmp = tmp.getParent();
                        level--;
                        stackIsEmpty = !((tmp != null) && (level >= 0));
                    }
                }
                if (level < 0) {
                    tmp = null;
                }
                     
                 }
               }
           }
       }
        return;
    }


};
