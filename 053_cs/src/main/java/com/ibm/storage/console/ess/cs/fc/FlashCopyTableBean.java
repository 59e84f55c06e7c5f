/*
 * Holds the properties of one flash copy relationship between a source and a target volume: the
 * volume ids, nicknames, numbers, sizes and write-inhibit flags for each side, the relationship
 * flags, two dates, a sequence number and a state string. The accessors are plain getters and
 * setters; most setters, and getTargetWriteInhibited, also log an entry trace. compareTo gives a
 * sort order based only on the two volume ids. toString writes every property, reading each
 * through its getter.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * This class is used to populate the table of flash copy information for
 * a volume.
 * <p>
 */
public class FlashCopyTableBean implements Serializable, Comparable {
	
	//	Get property methods.
	public boolean getBackgroundCopyInitiated(){
		return m_backgroundCopyInitiated;
	}
	
	public boolean getChangeRecordingEnabled(){
		return m_changeRecordingEnabled;
	}
	
	/**
	 * The stored Date object itself is returned, so a caller that changes it changes this bean
	 * too.
	 */
	public Date getCreateDate(){
		return m_createDate;
	}
	public String getDeviceTypeofSrc(){
		return m_srcDeviceType;
	}
	public String getDeviceTypeofTarget(){
		return m_targetDeviceType;
	}
	/**
	 * The stored Vector itself is returned, so changes made by the caller are seen through this
	 * bean.
	 */
	public Vector getFcPair(){
		return m_fcPair;
	}
	public boolean getPersistant(){
		return m_persistant;
	}
	
	public Date getRefreshDate(){
		return m_refreshDate;
	}
	public NIResourceIDPair getResourceIDPair(){
		return m_resourceIdPair;
	}
	public boolean getRevertible(){
		return m_revertible;
	}
	
	/**
	 * Stays 0 until set, because the field has no initializer.
	 */
	public long getSeqNumber(){
		return m_seqNumber;
	}
	
	public NIVolumeID getSrcVolId(){
		return m_srcVolId;
	}
	public String getSrcVolNickname(){
		return m_srcVolNickname;
	}
	
	/**
	 * Returns -1 until setSrcVolNo is called. FlashCopyPropsTableModel passes this value to
	 * makeHexVolumeNumber to build the displayed id.
	 */
	public int getSrcVolNo(){
		return m_srcVolNo;
	}
	public long getSrcVolSize(){
		// Returns -1 until set.
		return m_srcVolSize;
	}
	public boolean getSrcWriteInhibited(){
		return m_srcWriteInhibited;
	}
	public String getState(){
		// Starts as an empty string, not null.
		return state;
	}
	public NIVolumeID getTargetVolId(){
		return m_targetVolId;
	}
	public String getTargetVolNickname(){
		return m_targetVolNickname;
	}
	public int getTargetVolNo(){
		return m_targetVolNo;
	}
	public long getTargetVolSize(){
		return m_targetVolSize;
	}
	public boolean getTargetWriteInhibited(){
		// Logs an entry trace on every call, so each toString call also writes one trace line.
		LogUtilities.logEntry(this, "getTargetWriteInhibited", "");
		return m_targetWriteInhibited;
	}
	
	
	//	Set property methods.
	public void setBackgroundCopyInitiated(boolean backgroundCopyInitiated){
		m_backgroundCopyInitiated = backgroundCopyInitiated;
	}
	
	public void setChangeRecordingEnabled(boolean changeRecordingEnabled){
		m_changeRecordingEnabled = changeRecordingEnabled;
	}
	
	public void setCreateDate(Date createDate){
		m_createDate = createDate;
	}
	
	public void setDeviceTypeofSrc(String deviceType){
		LogUtilities.logEntry(this, "setDeviceTypeofSrc", "");
		m_srcDeviceType = deviceType;
	}
	
	public void setDeviceTypeofTarget(String deviceType){
		LogUtilities.logEntry(this, "setDeviceTypeofTarget", "");
		m_targetDeviceType = deviceType;
	}
	
	/**
	 * The caller's Vector is stored as given, so the bean and the caller share it.
	 */
	public void setFcPair(Vector fcPair){
		LogUtilities.logEntry(this, "setFcPair", "");
		m_fcPair = fcPair;
	}
	
	public void setPersistant(boolean persistant){
		LogUtilities.logEntry(this, "setPersistant", "");
		m_persistant = persistant;
	}
	
	public void setRefreshDate(Date refreshDate){
		LogUtilities.logEntry(this, "setRefreshDate", "");
		m_refreshDate = refreshDate;
	}
	
	public void setResourceIDPair(NIResourceIDPair resourceIDPair){
		LogUtilities.logEntry(this, "setResourceIDPair", "");
		m_resourceIdPair = resourceIDPair;
	}
	
	public void setRevertible(boolean revertible){
		LogUtilities.logEntry(this, "setRevertible", "");
		m_revertible = revertible;
	}
	
	public void setSeqNumber(long seqNumber){
		LogUtilities.logEntry(this, "setSeqNumber", "");
		m_seqNumber = seqNumber;
	}
	
	/**
	 * compareTo needs this id to be non-null.
	 */
	public void setSrcVolId(NIVolumeID srcVolId){
		LogUtilities.logEntry(this, "setSrcVolId", "");
		m_srcVolId = srcVolId;
	}
	
	public void setSrcVolNickname(String srcVolNickname){
		LogUtilities.logEntry(this, "setSrcVolNickname", "");
		m_srcVolNickname = srcVolNickname;
	}
	
	public void setSrcVolNo(int srcVolNo){
		LogUtilities.logEntry(this, "setSrcVolNo", "");
		m_srcVolNo = srcVolNo;
	}
	
	public void setSrcVolSize(long srcVolSize){
		LogUtilities.logEntry(this, "setSrcVolSize", "");
		m_srcVolSize = srcVolSize;
	}
	
	public void setSrcWriteInhibited(boolean srcWriteInhibited){
		LogUtilities.logEntry(this, "setSrcWriteInhibited", "");
		m_srcWriteInhibited = srcWriteInhibited;
	}
	
	public void setState(String state){
		LogUtilities.logEntry(this, "setState", "");
		this.state = state;
	}
	
	/**
	 * compareTo compares this id first, so it must be non-null before beans are sorted.
	 */
	public void setTargetVolId(NIVolumeID targetVolId){
		LogUtilities.logEntry(this, "setTargetVolId", "");
		m_targetVolId = targetVolId;
	}
	
	public void setTargetVolNickname(String targetVolNickname){
		LogUtilities.logEntry(this, "setTargetVolNickname", "");
		m_targetVolNickname = targetVolNickname;
	}
	
	public void setTargetVolNo(int targetVolNo){
		LogUtilities.logEntry(this, "setTargetVolNo", "");
		m_targetVolNo = targetVolNo;
	}

	public void setTargetVolSize(long targetVolSize){
		LogUtilities.logEntry(this, "setTargetVolSize", "");
		m_targetVolSize = targetVolSize;
	}
	
	public void setTargetWriteInhibited(boolean targetWriteInhibited){
		LogUtilities.logEntry(this, "setTargetWriteInhibited", "");
		m_targetWriteInhibited = targetWriteInhibited;
	}
	
	
	/**
	 * The argument must be a FlashCopyTableBean, or the cast throws ClassCastException. Both beans
	 * need non-null target and source ids, or this throws NullPointerException. The result is 0
	 * only when both ids match; otherwise beans are ordered by target id, then by source id.
	 */
	public int compareTo(Object fCBean) {
		FlashCopyTableBean bean = (FlashCopyTableBean) fCBean;
		// The target id comparison decides the order. For example, two beans with the same target
		// but different sources are ordered by their source ids.
		int result = this.getTargetVolId().compareTo(bean.getTargetVolId());
		if(0 == result) {
			result = this.getSrcVolId().compareTo(bean.getSrcVolId());
		}
		return result;
	}
	
	public String toString() {
		// Fields are grouped into lines separated by CRLF, and each group starts with a CRLF. Null
		// ids, dates and device types print as null.
		StringBuffer sb = new StringBuffer();

		sb.append("\r\n===========\r\n");
		sb.append("getSrcVolId(  ) = ");			sb.append( getSrcVolId() );
		sb.append("\tgetSrcVolNickname(  ) = ");		sb.append( getSrcVolNickname() );
		sb.append("  getSrcVolNo(  ) = ");			sb.append( getSrcVolNo() );
		sb.append("\tgetSrcVolSize(  )  = ");		sb.append( getSrcVolSize() );
		sb.append("\tgetSrcWriteInhibited(  ) = ");	sb.append( getSrcWriteInhibited() );
		sb.append("\r\ngetTargetVolId(  ) = ");			sb.append( getTargetVolId() );
		sb.append("\tgetTargetVolNickname(  ) = ");		sb.append( getTargetVolNickname() );
		sb.append("  getTargetVolNo(  ) = ");			sb.append( getTargetVolNo() );
		sb.append("\tgetTargetVolSize(  )  = ");		sb.append( getTargetVolSize() );
		sb.append("\tgetTargetWriteInhibited(  ) = ");	sb.append( getTargetWriteInhibited() );
		sb.append("\r\ngetBackgroundCopyInitiated(  ) = ");	sb.append( getBackgroundCopyInitiated() );
		sb.append("\tgetChangeRecordingEnabled(  ) = ");	sb.append( getChangeRecordingEnabled() );
		sb.append("  getCreateDate(  ) = ");				sb.append( getCreateDate() );
		sb.append("\tgetDeviceTypeofSrc(  )  = ");			sb.append( getDeviceTypeofSrc() );
		sb.append("\tgetDeviceTypeofTarget(  ) = ");		sb.append( getDeviceTypeofTarget() );
		sb.append("\r\ngetFcPair(  ) = ");				sb.append( getFcPair() );
		sb.append("\tgetPersistant(  ) = ");				sb.append( getPersistant() );
		sb.append("  getRefreshDate(  ) = ");			sb.append( getRefreshDate() );
		sb.append("\tgetResourceIDPair(  )  = ");		sb.append( getResourceIDPair() );
		sb.append("\tgetRevertible(  ) = ");				sb.append( getRevertible() );
		sb.append("\r\ngetSeqNumber(  ) = ");			sb.append( getSeqNumber() );
		sb.append("\tgetState(  ) = ");					sb.append( getState() );
		sb.append("\r\n===========\r\n");

		return sb.toString();
		
	} // method:  toString()

	private NIResourceIDPair m_resourceIdPair = null;
	private Date m_createDate;
	private NIVolumeID m_srcVolId = null;
	private NIVolumeID m_targetVolId = null;
	/**
	 * Nicknames and state start as empty strings; the two device types start as null.
	 */
	private String m_srcDeviceType, m_targetDeviceType, m_srcVolNickname = "", m_targetVolNickname = "", state = "";
	private Vector m_fcPair = null;
	private boolean m_backgroundCopyInitiated = false, m_changeRecordingEnabled = false, m_persistant = false,
	m_revertible = false, m_srcWriteInhibited = false, m_targetWriteInhibited = false;
	/**
	 * -1 marks a volume number that has not been set.
	 */
	private int m_srcVolNo = -1, m_targetVolNo = -1;
	/**
	 * Sizes use -1 to mean not set; the sequence number defaults to 0.
	 */
	private long  m_seqNumber,	m_srcVolSize = -1, m_targetVolSize = -1;
	private Date m_refreshDate;
}
