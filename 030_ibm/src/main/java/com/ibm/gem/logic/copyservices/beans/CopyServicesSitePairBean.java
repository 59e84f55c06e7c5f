/*
 * Builds a flat, JSON-serializable snapshot of one copy services site pair for grid display. The
 * constructor reads names, locality, pair type, session and relationship counts from the pair and
 * its storage image container once, and the plain getters return those stored values. The four
 * formatted getters ignore their matching fields and build localized text on every call, from the
 * stored names and counts, through the CopyServices message bundle. toString gathers both kinds of
 * value into one brace-wrapped line.
 */
package com.ibm.gem.logic.copyservices.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.copyservices.CopyServicesSitePair;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship.PPRCType;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * CopyServicesSitePairBean.java
 * 
 * Bean for the client side UI for a copy services pair. For example when listing copy services pairs in the grid.
 * 
 * 
 */
public class CopyServicesSitePairBean extends JSONAble implements IExport {

    private static final long serialVersionUID = 1L;
    @JSONSerializable
    private String id = "";
    @JSONSerializable
    private String sourceName = "";
    @JSONSerializable
    private String targetName = "";
    @JSONSerializable
    private String formattedFCSystemName = ""; /* The formatted system name for flashcopy, either for LOCAL, REMOTE or LOCAL TARGET */
    @JSONSerializable
    private String formattedPPRCPathSystemNames = ""; /* The formatted path for the local and remote */
    @JSONSerializable
    private String formattedPPRCRelationshipSystemNames = ""; /* The formatted relationship  for local and remote */
    @JSONSerializable
    private String formattedGMPPRCRelationshipSystemNames = ""; /* The formatted relationship  for local and remote for GMir*/
    @JSONSerializable
    private boolean local = false;
    @JSONSerializable
    private boolean localTarget = false;
    @JSONSerializable
    private int numberOfFlashCopyRelationships = 0;
    @JSONSerializable
    private int numberOfPPRCPaths = 0;
    /**
     * Stays unknown for a bean made with the no-arg constructor, so the PPRC relationship text
     * then reports the global copy count.
     */
    @JSONSerializable
    private PPRCType pprcType = PPRCType.unknown;
    /**
     * A value of -1 together with an empty formattedSessionId means the pair had no session; the
     * constructor overwrites both only when a session is present.
     */
    @JSONSerializable
    private int sessionId = -1;
    @JSONSerializable
    private String formattedSessionId = "";
    @JSONSerializable
    private int numberOfMetroMirrorRelationships = 0;
    @JSONSerializable
    private int numberOfGlobalCopyRelationships = 0;
    @JSONSerializable
    private int numberOfGlobalMirrorRelationships = 0;

    /**
     * Leaves every field at its default, so the formatted getters render empty names with zero
     * counts.
     */
    public CopyServicesSitePairBean() {
    }

    /**
     * Dereferences the pair's source, target and storage image container without checks, so all of
     * them must be non-null.
     */
    public CopyServicesSitePairBean(CopyServicesSitePair sitePair) {
        this.id = sitePair.getId();

        /* Strip off the _pprcType (either _mmir, _gcp or the _gmir_sessionIDhex) */
        String gmirSessHexID = "";
        // Removes the pair-type suffix together with its underscore to get the base id used as the
        // count key. For an id of base + "_" + the mmir string, the result is base. The gcp case
        // works the same way.
        String cimIDNoPPRCType = getId();
        if (cimIDNoPPRCType.endsWith(PPRCType.mmir.toString())) {
            cimIDNoPPRCType = cimIDNoPPRCType.substring(0, cimIDNoPPRCType.length() - PPRCType.mmir.toString().length() - "_".length());
        } else if (cimIDNoPPRCType.endsWith(PPRCType.gcp.toString())) {
            cimIDNoPPRCType = cimIDNoPPRCType.substring(0, cimIDNoPPRCType.length() - PPRCType.gcp.toString().length() - "_".length());
        } else if (cimIDNoPPRCType.indexOf(PPRCType.gmir.toString()) != -1) {
            // Global mirror ids carry a session part after the type, so this takes everything
            // after the type string and the following underscore as the hex session. The base id
            // then keeps everything before the underscore that precedes the first occurrence of
            // the gmir string. For base_gmir-string_1a this gives "1a" and base.
            gmirSessHexID = cimIDNoPPRCType.substring(cimIDNoPPRCType.indexOf(PPRCType.gmir.toString()) + PPRCType.gmir.toString().length() + 1);
            cimIDNoPPRCType = cimIDNoPPRCType.substring(0, cimIDNoPPRCType.indexOf(PPRCType.gmir.toString()) - 1);
        }
        StorageImageContainer ic = sitePair.getStorageImageContainer();
        this.sourceName = sitePair.getSource().getName();
        // A side counts as local when its id equals the string form of the container's ESS. Source
        // and target are checked separately, so both flags can be true or both false.
        this.local = ic.getNIResourceID().getESS().toString().equals(sitePair.getSource().getId());
        this.localTarget = ic.getNIResourceID().getESS().toString().equals(sitePair.getTarget().getId());
        this.targetName = sitePair.getTarget().getName();
        // Every count is looked up by the stripped base id, so the mmir and gcp variants of one
        // base id ask for the same key. Only the global mirror count is also narrowed by the hex
        // session.
        this.numberOfFlashCopyRelationships = ic.getCSResourceManager().getNumberOfFlashCopyRelationships(cimIDNoPPRCType);
        this.numberOfPPRCPaths = ic.getCSResourceManager().getNumberOfPPRCPaths(cimIDNoPPRCType);
        this.pprcType = sitePair.getPprcType();
        this.numberOfMetroMirrorRelationships = ic.getCSResourceManager().getNumberOfMetroMirrorRelationships(cimIDNoPPRCType);
        this.numberOfGlobalCopyRelationships = ic.getCSResourceManager().getNumberOfGlobalCopyRelationships(cimIDNoPPRCType);
        this.numberOfGlobalMirrorRelationships = ic.getCSResourceManager().getNumberOfGlobalMirrorRelationships(cimIDNoPPRCType, gmirSessHexID);

        // The same session number is stored both as an int and in lowercase hex, for example 26
        // and "1a".
        if (sitePair.getNISessionID() != null) {
            this.sessionId = sitePair.getNISessionID().getSessionNumber();
            this.formattedSessionId = Integer.toHexString(sitePair.getNISessionID().getSessionNumber());
        }
    }

    public String getId() {
        return id;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getFormattedFCSystemName() {
        return GemBundles.getStringWithDefault(GemBundles.CopyServices, "flashcopy.tree.grid.field.formattedFCSystemName", new Object[] { getSourceName(), getNumberOfFlashCopyRelationships() });
    }

    public String getFormattedPPRCPathSystemNames() {
        return GemBundles.getStringWithDefault(GemBundles.CopyServices, "pprcpath.tree.grid.field.formattedPPRCPathSystemNames", new Object[] { getSourceName(), getTargetName(), getNumberOfPPRCPaths() });
    }

    public String getFormattedPPRCRelationshipSystemNames() {
        // Chooses the count shown by pair type: Metro Mirror pairs show the Metro Mirror count.
        // Every other type, including gmir and unknown, shows the Global Copy count. For example,
        // mmir with counts 4 and 7 passes 4.
        return GemBundles.getStringWithDefault(GemBundles.CopyServices, "pprcrelationship.tree.grid.field.formattedPPRCRelationshipSystemNames", new Object[] { getSourceName(), getTargetName(), getPprcType() == PPRCType.mmir ? getNumberOfMetroMirrorRelationships() : getNumberOfGlobalCopyRelationships() });
    }

    public String getFormattedGMPPRCRelationshipSystemNames() {
        // Passes the hex session text, not the int, so a pair without a session shows an empty
        // session in the message.
        return GemBundles.getStringWithDefault(GemBundles.CopyServices, "pprcrelationship.tree.grid.field.formattedGMPPRCRelationshipSystemNames", new Object[] { getSourceName(), getTargetName(), getFormattedSessionId(),
                getNumberOfGlobalMirrorRelationships() });
    }

    public int getNumberOfFlashCopyRelationships() {
        return numberOfFlashCopyRelationships;
    }

    public int getNumberOfPPRCPaths() {
        return numberOfPPRCPaths;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isLocalTarget() {
        return localTarget;
    }

    public PPRCType getPprcType() {
        return pprcType;
    }

    public int getSessionId() {
        return sessionId;
    }

    public String getFormattedSessionId() {
        return formattedSessionId;
    }

    public int getNumberOfMetroMirrorRelationships() {
        return numberOfMetroMirrorRelationships;
    }

    public int getNumberOfGlobalCopyRelationships() {
        return numberOfGlobalCopyRelationships;
    }

    public int getNumberOfGlobalMirrorRelationships() {
        return numberOfGlobalMirrorRelationships;
    }

    @Override
    public String toCSV() {
        // The list receives no entries before conversion.
        List<String> csvArray = new LinkedList<String>();

        return CSVConverter.toCSV(csvArray);
    }

    @Override
    public String toString() {
        // Calls the formatted getters, so each toString call also does four message bundle
        // lookups. Unlike the other fields, the session appears as the int rather than the hex
        // text.
        StringBuffer b = new StringBuffer("{");
        b.append("id=" + this.getId() + ", ");
        b.append("sourceName=" + this.getSourceName() + ", ");
        b.append("targetName=" + this.getTargetName() + ", ");
        b.append("local=" + this.isLocal() + ", ");
        b.append("localTarget=" + this.isLocalTarget() + ", ");
        b.append("formattedGMPPRCRelationshipSystemNames=" + this.getFormattedGMPPRCRelationshipSystemNames() + ", ");
        b.append("formattedPPRCRelationshipSystemNames=" + this.getFormattedPPRCRelationshipSystemNames() + ", ");
        b.append("formattedPPRCPathSystemNames=" + this.getFormattedPPRCPathSystemNames() + ", ");
        b.append("formattedFCSystemName=" + this.getFormattedFCSystemName() + ", ");
        b.append("pprcType=" + this.getPprcType() + ", ");
        b.append("sessionId=" + this.getSessionId() + ", ");
        b.append("numberOfMetroMirrorRelationships=" + this.getNumberOfMetroMirrorRelationships() + ", ");
        b.append("numberOfGlobalCopyRelationships=" + this.getNumberOfGlobalCopyRelationships() + ", ");
        b.append("numberOfGlobalMirrorRelationships=" + this.getNumberOfGlobalMirrorRelationships() + ", ");
        b.append("numberOfPPRCPaths=" + this.getNumberOfPPRCPaths() + ", ");
        b.append("numberOfFlashCopyRelationships=" + this.getNumberOfFlashCopyRelationships());
        b.append("}");
        return b.toString();
    }
}
