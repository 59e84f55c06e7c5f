package com.ibm.storage.rm.selection;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.rm.base.CopySet;
import com.ibm.storage.rm.ejbras.Trace;

import java.util.Enumeration;
import java.util.Vector;

 /**
  * This class organizes target volumes based on input copyset vectors
  *  and a given source volume. If a copyset has its source/primary volume
  *  on the same ESS/LSS as the given source, the ESS/LSS of that copyset's target
  *  is preferred: those targets are put first and all other targets after them.
  */

public class TargetOrganizer {

	// original given set of targets
	private Vector originalTargets = null;

	// targets ordered with the preferred ESS/LSS first
	private Vector currentlyPreferredTargets = null;

	private RASTraceLogger tLog;

	private static String SEPARATOR = ":";
	
	private Vector existingCopysetsSaved = null;
	private Vector newCopysetsSaved = null;
	private String ESS_LSS_Saved = null;

	public TargetOrganizer(Vector targetVolumeVector){
		tLog = Trace.getTraceLog();
		originalTargets = targetVolumeVector;
	}

	/**
	 * The copyset vectors from the first call are kept and reused; arguments on later calls are
	 * ignored once saved. Reordering happens only for an ESS source on the first such call or when
	 * its ESS:LSS differs from the saved one; otherwise the previous ordering stays.
	 */
	public void organize(Vector existingCopysetsIn, Vector newCopysetsIn, Element sourceElem) {
		tLog.entry(4096L, "TargetOrganizer", "organize", new Object[] {sourceElem.getElementKey()});
		
		boolean doit = false;
		
		if (this.existingCopysetsSaved == null)
			this.existingCopysetsSaved = existingCopysetsIn;
		if (this.newCopysetsSaved == null)
			this.newCopysetsSaved = newCopysetsIn;
		
		Vector existingCopysets = this.existingCopysetsSaved;
		Vector newCopysets = this.newCopysetsSaved;
		
		if (this.ESS_LSS_Saved == null && sourceElem.getSpecificType().equals(com.ibm.storage.hw.ec.ess.ESSECConstants.deviceTypeConstant())) {
			this.ESS_LSS_Saved = getESS_LSS_String(sourceElem);
			doit = true;
		}	
		
		String sourceEssLssString = getESS_LSS_String(sourceElem);
		// A non-ESS source with a different ESS:LSS leaves the saved value unchanged and returns
		// without work.
		if (ESS_LSS_Saved != null && ! (ESS_LSS_Saved.equals(sourceEssLssString))) {
			if (sourceElem.getSpecificType().equals(com.ibm.storage.hw.ec.ess.ESSECConstants.deviceTypeConstant())) {
				this.ESS_LSS_Saved = sourceEssLssString;
				
				// the source ESS/LSS changed and it is an ESS,
				// we need to reconsider this
				doit = true;
				
			}
		}
		if (! doit) {
			return;
		}

		tLog.trace(8192L, this, "organize", "has work to do");

		// one or more ESS/LSS combos (in theory) will be moved to the preferred pile, and the rest will be moved to the ordinary pile

		Vector preferredLSS = new Vector();

		// first identify all of the LSS already in use on the target ESS group
		for (int i=0; existingCopysets != null && i < existingCopysets.size(); i++){
			CopySet oneCS = (CopySet) existingCopysets.elementAt(i);
			// Element 0 is taken as the primary and element 1 as the target, so every copyset must
			// hold at least two elements.
			Element thisSource = (Element) oneCS.getElements().elementAt(0);
			Element thisTarget = (Element) oneCS.getElements().elementAt(1);

			tLog.trace(8192L, this, "organize", new StringBuffer().append("savedesslss=").append(
					ESS_LSS_Saved).append(" thisSource=").append(thisSource.getElementKey()).toString());
					
			// ESS_LSS_Saved is non-null here, because doit is only set after it has been saved.
			if (ESS_LSS_Saved.equals(getESS_LSS_String(thisSource))) {
				// found a set that has the primary in the same ESS/LSS as our primary
				// add the target to the preferred list if not already there
				
				String essLssString = getESS_LSS_String(thisTarget);
				if (! preferredLSS.contains(essLssString)) {
					preferredLSS.add(essLssString);
					tLog.trace(8192L, this, "organize", new StringBuffer().append(
						"found a ESSLSS to prefer ").append(essLssString).toString());
				}
			}
		}

		for (int i=0; newCopysets != null && i < newCopysets.size(); i++){
			CopySet oneCS = (CopySet) newCopysets.elementAt(i);
			Element thisSource = (Element) oneCS.getElements().elementAt(0);
			Element thisTarget = (Element) oneCS.getElements().elementAt(1);

			tLog.trace(8192L, this, "organize", new StringBuffer().append("savedesslss=").append(
				ESS_LSS_Saved).append(" thisSource=").append(thisSource.getElementKey()).toString());
				
			if (ESS_LSS_Saved.equals(getESS_LSS_String(thisSource))) {
				// found a set that has the primary in the same ESS/LSS as our primary
				// add the target to the preferred list if not already there
				
				String essLssString = getESS_LSS_String(thisTarget);
				if (! preferredLSS.contains(essLssString)) {
					preferredLSS.add(essLssString);
					tLog.trace(8192L, this, "organize", new StringBuffer().append(
						"found a ESSLSS to prefer ").append(essLssString).toString());
				}
			}
		}

		// now that we know which ESS/LSS to prefer, order our targets

		Vector preferredTargets = new Vector();
		Vector ordinaryTargets = new Vector();
		// Reads originalTargets, so targets removed earlier stay out. Order inside each pile is
		// kept: T1(A:1), T2(B:2), T3(A:1) with A:1 preferred gives T1, T3, T2.
		Enumeration enumeration = originalTargets.elements();
		String essLssString;

		while(enumeration.hasMoreElements()){
			Element currentTarget = (Element)enumeration.nextElement();
			essLssString = getESS_LSS_String(currentTarget);
			if (preferredLSS.contains(essLssString)) {
				tLog.trace(8192L, this, "organize", new StringBuffer().append(
					currentTarget.getElementKey()).append(" is preferred").toString());
				preferredTargets.add(currentTarget);
			}
			else {
				tLog.trace(8192L, this, "organize", new StringBuffer().append(
					currentTarget.getElementKey()).append(" is NOT preferred").toString());
				ordinaryTargets.add(currentTarget);
			}

		}

		// now set the member variable to the combination of the two targets vectors
		currentlyPreferredTargets = new Vector();
		currentlyPreferredTargets.addAll(preferredTargets);
		currentlyPreferredTargets.addAll(ordinaryTargets);

	}

	/**
	 * Key layout is box:lss, using ":" rather than the "~" of PathTable. It is null when the
	 * element key cannot be read as an ESS volume.
	 */
	private String getESS_LSS_String(Element elem) {
		com.ibm.storage.hw.common.ess.ESSVolumeIdentification evi = getESSVolumeID(elem);
		// the element key could not be read as an ESS volume
		if (evi == null) {
			return null;
		}
		return new String(new StringBuffer().append(evi.getBoxName()).append(SEPARATOR).append(evi.getLss()).toString());
	
	}

	/**
	 * The target is removed from both lists so that a later organize does not bring it back.
	 */
	public void removeTargetVolume(Element targetElem) {

		// remove this element from both internal lists

		if (currentlyPreferredTargets != null) {
			currentlyPreferredTargets.remove(targetElem);
		}

		if (originalTargets != null) {
			originalTargets.remove(targetElem);
		}

	}

	private com.ibm.storage.hw.common.ess.ESSVolumeIdentification getESSVolumeID(Element elem) {
		try {
			com.ibm.storage.hw.common.ess.ESSVolumeIdentification evi = new com.ibm.storage.hw.common.ess.ESSVolumeIdentification(
				elem.getElementKey());
			return evi;
		} catch (Exception ex) {
			tLog.exception(8L, this, "getESSVolumeID: Exception getting volume ident", ex);
		}
		return null;

	}

	/**
	 * This is null until organize has reordered at least once.
	 */
	public Vector getCurrentlyPreferredTargets() {

		return this.currentlyPreferredTargets;

	}


	}
