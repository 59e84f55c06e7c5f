package com.ibm.storage.fcm.gendev.api;

import com.ibm.storage.fcm.gendev.exceptions.FcmException;

import java.util.Locale;

/**
 * Superclass for exceptions the handling methods may throw.
 * <br>Extends the basic exception with a property for a storage device / driver specific "vendor code" and message, 
 * but this needs not be used. The vendor message is also kept untranslated.
 */ 

public abstract class FcmStorageDeviceException extends FcmException {

	private static final long serialVersionUID = 1396212275627721401L;

	
	/**
	 * Define the category of the exception
	 *
	 */
	public enum Category {
		communication,
		version,
		configuration,
		resource,
		internal,
		security
	};
	
	/**
	 * A vendor code equal to Integer.MIN_VALUE cannot be told apart from "not set".
	 */
	private int mVendorCode = Integer.MIN_VALUE;   // special value meaning no vendor code was set
	private String mVendorMessage;
	private Category mCategory; 
	

	
	// basic ctor for direct instantiation.
	public FcmStorageDeviceException(Category category, String messageKey, Object[] messageArguments) {
		super(messageKey, messageArguments);
		mCategory = category;
	} 
	public FcmStorageDeviceException(Category category, String messageKey) {
		super(messageKey);
		mCategory = category;
	} 
	
	// convenience variants to allow conversion from another exception
	public FcmStorageDeviceException(Category category, String messageKey, Throwable cause) {
		super(messageKey, cause);
		mCategory = category;
	} 
	public FcmStorageDeviceException(Category category, String messageKey, Object[] messageArguments, Throwable cause) {
		super(messageKey, messageArguments, cause);
		mCategory = category;
	}
	
	// getter / setter functions
	public Category getCategory() { 
		return mCategory; 
	}
	public int getVendorCode() { 
		return mVendorCode; 
	}
	public void setVendorCode(int myVendorCode) {
		this.mVendorCode = myVendorCode;
	}
	public String getVendorMessage() {
		return mVendorMessage;
	}
	public void setVendorMessage(String myMessage) { 
		this.mVendorMessage = myMessage;
	}
	
	// overriding method
	@Override
	public String getLocalizedMessage(Locale locale) {
		// Every message goes through the subclass translation, which receives the key and
		// arguments given to the constructor.
		return translateKeyToMessage(this.getMessageKey(), this.getMessageArguments(), locale);
	}

	protected abstract String translateKeyToMessage(String messageKey, Object[] messageArguments, Locale locale);

	@Override
	public String getMessage() {
		// Locale.ROOT keeps getMessage() independent of the default locale of the JVM.
		return translateKeyToMessage(this.getMessageKey(), this.getMessageArguments(), Locale.ROOT);
	}
	@Override
	public String getLocalizedMessage() {
		// Only this variant depends on Locale.getDefault().
		return getLocalizedMessage(Locale.getDefault());
	}
	
	
}
