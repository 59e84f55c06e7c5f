package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Lun;

import java.util.Set;
import java.util.TreeSet;

/**
 * A chain of a remote copy, an optional second remote copy (remoteCopyG), and optional flash
 * copies.
 */
public class CopyPairChain implements Comparable<CopyPairChain>{
	private RemoteCopy remoteCopy = null;
	private RemoteCopy remoteCopyG = null;
	private FlashCopy flashCopy = null;
	private FlashCopy flashCopyG = null;
	
	// Copy type of this chain, updated as copy pairs are added to it.
	private int copyType;  
	
	private boolean valid = false;
	
	private int session = CopyPair.NO_SESSION;
	
	private int errorCode = 77777;
	private Set<Integer> warnings = new TreeSet<Integer>();
	
	/**
	 * A null rc leaves the chain invalid, with error code 77777 and NO_SESSION, though its type is
	 * still MM.
	 */
	public CopyPairChain( RemoteCopy rc ) {		
		copyType = CopyPair.COPY_TYPE_MM;
		remoteCopy = rc;
		if( null != remoteCopy ) {
			valid = true;
			errorCode = 0;
			session = rc.getSession();
		}
	}
	
	public FlashCopy getFlashCopy() {
		return flashCopy;
	}
	
	public FlashCopy getFlashCopyG() {
		return flashCopyG;
	}
	
	/**
	 * A null rc is ignored. Otherwise the chain becomes MGM and takes its session from the second
	 * copy.
	 */
	public void setRemoteCopyG( RemoteCopy rc ){
		if (null != rc) {
			copyType = CopyPair.COPY_TYPE_MGM;
			remoteCopyG = rc;
			session = rc.getSession();
		}
	}
	
	public RemoteCopy getRemoteCopy() {
		return this.remoteCopy;
	}
	
	public RemoteCopy getRemoteCopyG() {
		return this.remoteCopyG;
	}
	
	public void setFlashCopy( FlashCopy fc ){
		flashCopy = fc;
	}

	/**
	 * Sets GM even when fc is null. The chain type reflects whichever of this and setRemoteCopyG
	 * ran last.
	 */
	public void setFlashCopyG( FlashCopy fc ){
		copyType = CopyPair.COPY_TYPE_GM;
		flashCopyG = fc;
	}
	
	/**
	 * Prefers the second remote copy's target. With neither remote copy set this throws
	 * NullPointerException.
	 */
	public Lun getRemoteCopyTarget() {
		if (null != remoteCopyG) {
			return remoteCopyG.getTargetLun();
		}
		
		return remoteCopy.getTargetLun();
	}
	
	public Lun getFlashCopyTarget() {
		if (null != flashCopy) {
			return flashCopy.getTargetLun();
		}
		
		return null;
	}

	public Lun getRemoteCopySource() {		
		return remoteCopy.getSourceLun();
	}

	public Lun getSource() {		
		return remoteCopy.getSourceLun();
	}
	
	/**
	 * Get the target LUN for this chain: the flash copy target if there is a flash copy,
	 * else the target of the second remote copy if there is one, else the remote copy target.
	 * 
	 * @return target lun of chain. 
	 */
	public Lun getTarget() {
		if (null != flashCopy) {
			return flashCopy.getTargetLun();
		}
		
		if (null != remoteCopyG) {
			return remoteCopyG.getTargetLun();
		}
		
		return remoteCopy.getTargetLun();
	}
	
	
	public int getSession() {
		return session;
	}
	
	public int getType() {
		return copyType;
	}
	
	
	public boolean isValid() {
		return valid;
	}
	
	public void setValid( boolean valid ) {
		this.valid = valid;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	
	/**
	 * A nonzero code marks the chain invalid. Setting 0 does not make it valid again.
	 */
	public void setErrorCode(int errorCode) {
		if (errorCode != 0)
		     valid = false;
		
		this.errorCode = errorCode;
	}
	
	/**
	 * Returns the live set, sorted and free of duplicates. Changes made through it affect this
	 * chain.
	 */
	public Set<Integer> getWarnings() {
		return this.warnings;
	}
	
	public void addWarning(int warning) {
		warnings.add( warning );
	}	
	
	
	/**
	 * The argument is compared against this chain, so remote copies sort in descending order. If
	 * only one side has a second remote copy or a flash copy, the side that has it sorts greater.
	 */
	public int compareTo(CopyPairChain cpc) {
		int cmp = 0;
		
		 cmp = cpc.getRemoteCopy().compareTo( remoteCopy );
		if (0  == cmp) {
			if (null == remoteCopyG || null == cpc.getRemoteCopyG()) {
				if (null != remoteCopyG) {
					cmp = 1;
				}
				else if (null != cpc.getRemoteCopyG()) {
					cmp = -1;
				}
			}
			else {
				cmp = cpc.getRemoteCopyG().compareTo( remoteCopyG );
			}
		}
		
		if (0  == cmp) {
			if (null == flashCopy || null == cpc.getFlashCopy()) {
				if (null != flashCopy) {
					cmp = 1;
				}
				else if (null != cpc.getFlashCopy()) {
					cmp = -1;
				}
			}
			else {
				cmp = cpc.getFlashCopy().compareTo( flashCopy );
			}
		}

		
		if (0  == cmp) {
			if (null == flashCopyG || null == cpc.getFlashCopyG()) {
				if (null != flashCopyG) {
					cmp = 1;
				}
				else if (null != cpc.getFlashCopyG()) {
					cmp = -1;
				}
			}
			else {
				cmp = cpc.getFlashCopyG().compareTo( flashCopyG );
			}
		}		
		
		return cmp;		
	}
	
	@Override
	public String toString() {
		String typeName = "";
		// Only a chain with both remote copies gets a type prefix; otherwise the text starts with
		// a space.
		if (null != remoteCopy && null != remoteCopyG) {
			typeName = CopyPair.copyTypeName[CopyPair.COPY_TYPE_MGM];
		}
		
		StringBuffer sbRet = new StringBuffer( typeName +" ");		
		if (null != remoteCopy) {
			sbRet.append( remoteCopy.toString() );
		}
		
		if (null != remoteCopyG) {
			sbRet.append("-"+ remoteCopyG.toString());
		}
		
		
		return sbRet.toString();
	}
}
