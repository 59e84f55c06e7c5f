/*
 * Stands for one named profile section or parameter, identified by name, instance ID and whether
 * it is a section. It also holds flags for ASM, cloning-only, offload, renamable and deletable.
 * The context list holds the ancestry, and the last entry is treated as the parent. toJSON writes
 * the flags and walks the context entries recursively.
 */
package com.ibm.storage.configuration.profile;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProfileElement {
	private String mName;
	private String mInstanceID;
	private boolean mIsSection;
	private boolean mIsForAsm;
	private boolean mIsForCloningOnly;
	private boolean mIsForOffload;
	private boolean mIsRenamable = false;
	private boolean mIsDeletable = false;
	/**
	 * Null when the element was built from a parent without a name; getParent and toJSON allow for
	 * that.
	 */
	private List<ProfileElement> mContext;
	
	
	public ProfileElement (String name, String instanceID, boolean isSection) {
		mIsSection = isSection;
		mName = name;
		mInstanceID = instanceID;
		mContext = new ArrayList<ProfileElement>();
	}
	
	/**
	 * Stores a new copy of the parent, so later changes to the parent's flags do not show here.
	 */
	public ProfileElement (ProfileElement parentElement, String name, String instanceID, boolean isSection) {
		mIsSection = isSection;
		mName = name;
		mInstanceID = instanceID;
		// A parent with a null name gives no context list at all, not an empty one.
		if (parentElement.getName() != null) {
			// The parent must have an empty context, so only one level of ancestry is recorded;
			// otherwise IllegalStateException is thrown.
			if (!parentElement.getContext().isEmpty()) {
				throw new IllegalStateException();
			}
			mContext = new ArrayList<ProfileElement>();
			mContext.add(new ProfileElement(parentElement.getName(), parentElement.getInstanceID(), parentElement.isSection()));
		}
	}
	
	
	public boolean isSection() {
		return mIsSection;
	}
	
	public boolean isRenamable() {
		return mIsRenamable;
	}
	
	public void setIsRenamable(boolean isRenamable) {
		mIsRenamable = isRenamable;
	}
	
	public boolean isDeletable() {
		return mIsDeletable;
	}
	
	public void setIsDeletable(boolean isDeletable) {
		mIsDeletable = isDeletable;
	}
	
	public String getName() {
		return mName;
	}

	public String getInstanceID() {
		return mInstanceID;
	}
	
	public List<ProfileElement> getContext() {
		return mContext;
	}


	/**
	 * Returns the last context entry. With at most one entry from the constructor, that entry is
	 * the copied parent.
	 */
	public ProfileElement getParent () {
		if (mContext != null && mContext.size() >= 1) {
			ProfileElement parentElement = mContext.get(mContext.size()-1);
			return parentElement;
		}
		return null;
	}
	
	/**
	 * This overload ignores case for name and instance ID. The equals(Object) override is
	 * case-sensitive, so a call with a ProfileElement-typed argument can give another result than
	 * collections do.
	 */
	public boolean equals (ProfileElement theOther) {
    		return mIsSection==theOther.mIsSection && 
    				   mInstanceID.equalsIgnoreCase(theOther.mInstanceID) &&
    				   mName.equalsIgnoreCase(theOther.mName);
	} 

	public boolean notEquals (ProfileElement theOther) {
    		return !equals(theOther);
	}


	
	@SuppressWarnings("unchecked")
	public JSONObject toJSON() {

        JSONObject json = new JSONObject();
        json.put("mName",mName);
        json.put("mInstanceID",mInstanceID);
        json.put("mIsSection",mIsSection);
        json.put("mIsForAsm",mIsForAsm);
        json.put("mIsForCloningOnly",mIsForCloningOnly);
        json.put("mIsForOffload",mIsForOffload);
        json.put("mIsRenamable",mIsRenamable);
        json.put("mIsDeletable",mIsDeletable);

        // The context goes under "mValue"; it is left out entirely when the context is null.
        if (mContext != null) {
            JSONArray jArray = new JSONArray();      
            for (ProfileElement val : mContext ) {
                jArray.add(val.toJSON());
            }
            json.put ("mValue",jArray);
        }

        return json;

	}
	
	
	/**
	 * Casts without a type check, so a non-ProfileElement argument throws ClassCastException, and
	 * null throws NullPointerException.
	 */
	@Override
    public boolean equals(Object o) {

      ProfileElement element = (ProfileElement) o;
      if (mName.equals(element.mName) && mInstanceID.equals(element.mInstanceID) && mIsSection == element.mIsSection)
          return true;
      return false;
  }

	/**
	 * Hashes the same three fields that equals(Object) compares, so equal elements share a hash.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(mName, mInstanceID, mIsSection);
	}


	public boolean isForAsm() {
		return mIsForAsm;
	}


	public void setIsForAsm(boolean mIsForAsm) {
		this.mIsForAsm = mIsForAsm;
	}


	public boolean isForCloningOnly() {
		return mIsForCloningOnly;
	}


	public void setIsForCloningOnly(boolean mIsForCloningOnly) {
		this.mIsForCloningOnly = mIsForCloningOnly;
	}


	public boolean isForOffload() {
		return mIsForOffload;
	}


	public void setIsForOffload(boolean mIsForOffload) {
		this.mIsForOffload = mIsForOffload;
	}

}
