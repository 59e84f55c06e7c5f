package com.ibm.storage.perfcollectcli;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Vector override with a fixed, preallocated size. It is intended for use with
 * the indexed methods (ie. set, get etc..). It is NOT meant for use with
 * resizing operations such as addElement etc..
 */
public class ArrayVector extends Vector {
	/**
	 * Fixed slot count; resizing overrides restore the size to it, and a null slot counts as free.
	 */
	private int va_size;

	public ArrayVector(int initialCapacity) {
		va_size = initialCapacity;
		for (int count = 0; count < va_size; count++) {
			// The first insert pads the vector to va_size nulls via setSize; later inserts are
			// trimmed back to that size.
			add(count, null); // preallocate
		}
	}

	/**
	 * Nulls the slot rather than shifting, so other indexes stay stable.
	 */
	public void removeElementAt(int index) {
		super.set(index, null); // remove element and set to null
	}

	public void insertElementAt(Object obj, int index) {
		super.insertElementAt(obj, index);
		// now set size to prealloc buffer size
		super.setSize(va_size);
	}

	public void addElement(Object obj) {
		add(obj);
	}

	public boolean removeElement(Object obj) {
		return remove(obj);
	}

	public void removeAllElements() {
		super.removeAllElements();
		// now set size to prealloc buffer size
		super.setSize(va_size);
	}

	/**
	 * Fills the first null slot; with none free, the last slot is overwritten.
	 */
	public boolean add(Object o) {
		for (int count = 0; count < va_size; count++) {
			if (super.elementAt(count) == null) {
				super.set(count,o);
				return true;
			}
		}
		// there was no more room, overwrite the last slot
		super.set(va_size-1,o);
		return true;
	}

	public boolean remove(Object o) {
		int index = super.indexOf(o);
		if (index == -1) {
			return false;
		} else {
			remove(index);
			return true;
		}
	}

	public void add(int index, Object element) {
		insertElementAt(element, index);
	}

	public Object remove(int index) {
		Object obj = super.elementAt(index);
		removeElementAt(index);
		return obj;
	}

	public void clear() {
		super.clear();
		// now set size to prealloc buffer size
		super.setSize(va_size);
	}

	public boolean addAll(Collection c) {
		Iterator iter = c.iterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			add(o);
		}
		return true;
	}

	public boolean removeAll(Collection c) {
		boolean removed = false;
		Iterator iter = c.iterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			if (remove(o)) {
				removed = true;
			}
		}
		return removed;
	}

	public boolean retainAll(Collection c) {
		boolean removed = false;
		for (int count = 0; count < va_size; count++) {
			Object o = super.elementAt(count);
			if (o != null && !c.contains(o)) {
				remove(count);
				removed = true;
			}
		}
		return removed;
	}

	/**
	 * Overwrites from index, stopping at va_size; false only if nothing was written.
	 */
	public boolean addAll(int index, Collection c) {
		boolean added = false;
		Iterator iter = c.iterator();
		int count = index;
		while (iter.hasNext() && count < va_size) {
			Object o = iter.next();
			super.set(count, o);
			count++;
			added = true;
		}
		return added;
	}

	/**
	 * Clamps both ends to the buffer; toIndex is excluded.
	 */
	public void removeRange(int fromIndex, int toIndex) {
		if (fromIndex < 0) {
			fromIndex = 0;
		}
		if (toIndex > va_size) {
			toIndex = va_size;
		}
		for (int count = fromIndex; count < toIndex; count++) {
			remove(count);
		}
	}
}
