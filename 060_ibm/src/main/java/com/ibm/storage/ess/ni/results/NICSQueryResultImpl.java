/*
 * Base for query results that carry a list of items and can merge several partial results into
 * one. combine folds an array of results into one object that holds each distinct item once,
 * compared with equals, and that keeps a failing status when a later input failed. Subclasses fill
 * the protected list, and getSize and toString treat a null list as empty.
 */
package com.ibm.storage.ess.ni.results;

import java.util.List;

public abstract class NICSQueryResultImpl extends NIResultImpl {

	private static final long serialVersionUID = -5801361673851940160L;
	protected List list;
	
	public NICSQueryResultImpl(boolean success, long errorcode) {
		super(success, errorcode);
	}
	
	/**
	 * The first non-null input becomes the accumulator, and it is replaced as long as its list is
	 * null. A successful input appends its unseen items to the accumulator's own list, changing
	 * that object. A failed input instead takes in the accumulator's items and becomes the new
	 * accumulator. Example: [a,b] ok, then [b,c] ok, gives [a,b,c]; adding [d] failed then yields
	 * the failed object holding [d,a,b,c]. Null entries are skipped, and an all-null array returns
	 * null.
	 */
	public Object combine(Object[] objects) {
		NICSQueryResultImpl retObject = null;
		for (int i=0;i<objects.length;i++) {
			if (objects[i] != null) {
				NICSQueryResultImpl result = (NICSQueryResultImpl)objects[i];
				if (retObject == null || retObject.list == null) {
					retObject = result;
				} else {
					if (result.isSuccessful()) {
						if (result.list != null) {
							int size = result.list.size();
							for (int j=0;j<size;j++) {
								boolean found = false;
								Object objToAdd = result.list.get(j);
								for (int k=0;k<retObject.list.size() && !found;k++) {
									Object testObj = retObject.list.get(k);
									if(testObj.equals(objToAdd)) {
										found = true;
									}
								}
								if (!found) {
									retObject.list.add(result.list.get(j));
								}
							}
						}
					} else {
						if (result.list == null) {
							result.list = retObject.list;
						} else if (retObject.list != null) {
							int size = retObject.list.size();
							for (int j=0;j<size;j++) {
								boolean found = false;
								Object objToAdd = retObject.list.get(j);
								for (int k=0;k<result.list.size() && !found;k++) {
									Object testObj = result.list.get(k);
									if(testObj.equals(objToAdd)) {
										found = true;
									}
								}
								if (!found) {
									result.list.add(retObject.list.get(j));
								}
							}
						}
						retObject = result;
					}
				}
			}
		}
		return retObject;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString()).append("; ");
		if (list == null) {
			sb.append("null");
		} else {
			sb.append("[");
			int size = list.size();
			// More than eight items are summed up as a count and the class of the first item,
			// which keeps the text short.
			if (size > 8) {
                sb.append(size).append(" instances of ").append(list.get(0).getClass());
            } else {
                for (int i = 0; i < size ; i++) {
                    sb.append(list.get(i));
                    if (i != size-1) {
                        sb.append(", ");
                    }
                }
            }
			sb.append("]");
		}
		return sb.toString();
	}

	/**
	 * @return the size of the results array list
	 */
	public int getSize() {
		return (list == null?0:list.size());
	}

}
