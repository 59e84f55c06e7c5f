/*
 * Orders two storage volumes for a grid sort chosen by a field identifier. The constructor looks
 * up localized display text once for every value of the state, SAM, EAM, MTM, data type, storage
 * type and mapping enums, using the session's effective locale. compareVolumes then reads those
 * cached strings instead of querying bundles on each comparison. It picks a primary key from the
 * sort field and, on a tie, falls back to a case-insensitive name comparison, except for the state
 * sort, which returns early. The ascending flag never inverts the result; it only changes how
 * empty pool or location texts and FB alias counts are ranked.
 */
package com.ibm.gem.logic.volume;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.servlets.VolumesGridDataHandler;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class VolumeComparator {
    /**
     * Sort field used as the default; a field that matches none of the branches in compareVolumes
     * leaves the result at 0, so the name fallback alone decides the order.
     */
    protected static String DEFAULT_SORT_FIELD = VolumesGridDataHandler.FIELD_NAME;

    /**
     * Enum-to-display-text caches filled by the constructor. A volume whose enum value has no
     * entry, including a null value, gets null from get and is compared as an empty string.
     */
    protected Map<Constants.StorageType, String> storageTypeTexts = new HashMap<Constants.StorageType, String>();
    protected Map<Volume.State, String> stateTexts = new HashMap<Volume.State, String>();
    protected Map<Volume.SAM, String> samTexts = new HashMap<Volume.SAM, String>();
    protected Map<Volume.EAM, String> eamTexts = new HashMap<Volume.EAM, String>();
    protected Map<Volume.MTM, String> mtmTexts = new HashMap<Volume.MTM, String>();
    protected Map<Volume.DataType, String> datatypeTexts = new HashMap<Volume.DataType, String>();
    protected Map<Volume.VolumeMapping, String> mappingTexts = new HashMap<Volume.VolumeMapping, String>();


    public VolumeComparator() {
        // Load up the NLS text for each type, we don't want to look this up every time we're doing a compare...

        Locale locale = UserSession.getEffectiveLocale();
        // One shared text from the global bundle is used for the unknown constant of every enum,
        // rather than a per-type key; "_" is passed as the default text.
        String unknownText = GemBundles.getStringWithDefault(GemBundles.Global, locale, "global.unknown", "_");

        // Each bundle key is the prefix plus the enum constant's string form, so renaming a
        // constant changes which key is looked up.
        for (Volume.State state : Volume.State.values()) {
            String nlsText = "";
            if (state == Volume.State.unknown)
                nlsText = unknownText;
            else
                nlsText = GemBundles.getStringWithDefault(GemBundles.Volumes, locale, "volume.state." + state, "_");

            this.stateTexts.put(state, nlsText);
        }

        for (Volume.SAM sam : Volume.SAM.values()) {
            String nlsText = "";
            if (sam == Volume.SAM.unknown)
                nlsText = unknownText;
            else
                nlsText = GemBundles.getStringWithDefault(GemBundles.Volumes, locale, "volume.sam." + sam, "_");

            this.samTexts.put(sam, nlsText);
        }

        for (Volume.EAM eam : Volume.EAM.values()) {
            String nlsText = "";
            if (eam == Volume.EAM.unknown)
                nlsText = unknownText;
            else
                nlsText = GemBundles.getStringWithDefault(GemBundles.Volumes, locale, "volume.eam." + eam, "_");

            this.eamTexts.put(eam, nlsText);
        }

        for (Volume.MTM mtm : Volume.MTM.values()) {
            String nlsText = "";
            if (mtm == Volume.MTM.unknown)
                nlsText = unknownText;
            else
                nlsText = GemBundles.getStringWithDefault(GemBundles.Volumes, locale, "volume.mtm." + mtm, "_");

            this.mtmTexts.put(mtm, nlsText);
        }

        for (Volume.DataType datatype : Volume.DataType.values()) {
            String nlsText = "";
            if (datatype == Volume.DataType.unknown)
                nlsText = unknownText;
            else
                nlsText = GemBundles.getStringWithDefault(GemBundles.Volumes, locale, "volume.datatype." + datatype, "_");

            this.datatypeTexts.put(datatype, nlsText);
        }

        for (Constants.StorageType type : Constants.StorageType.values()) {
            String nlsText = "";
            if (type == Constants.StorageType.unknown)
                nlsText = unknownText;
            else
                nlsText = GemBundles.getStringWithDefault(GemBundles.Volumes, locale, "volume.storagetype." + type, "_");

            this.storageTypeTexts.put(type, nlsText);
        }

        // Only three mapping values get entries; standalone maps to empty text, so under
        // String.compareTo it ranks before any non-empty mapping text.
        this.mappingTexts.put(Volume.VolumeMapping.host, GemBundles.getStringWithDefault(GemBundles.Volumes, locale, "volume.mapping.private", "_"));
        this.mappingTexts.put(Volume.VolumeMapping.cluster, GemBundles.getStringWithDefault(GemBundles.Volumes, locale, "volume.mapping.public", "_"));
        this.mappingTexts.put(Volume.VolumeMapping.standalone, "");
    }


    /**
     * Will compare the two volumes, using the sort order as specified. Except for the state sort, the volume
     * names are used to further sort the data, as multiple volumes may be of the same type.
     */
    public int compareVolumes(Volume v1, Volume v2, String sortField, boolean ascending, Comparator<String> localeComparator) {
        // A result of 0 after the field branches hands the decision to the name comparison at the
        // end.
        int result = 0;

        // sortField must be non-null, because equals is called on it for every branch test.
        if (sortField.equals(VolumesGridDataHandler.FIELD_STATE)) {
            // Higher severity sorts first; the state text is the secondary key and is not followed by the name.
            result = v2.getSeverity() - v1.getSeverity();
            if (result == 0) {
                String state1 = stateTexts.get(v1.getState());
                String state2 = stateTexts.get(v2.getState());
                if (state1 == null)
                    state1 = "";
                if (state2 == null)
                    state2 = "";

                // Subtract the state compare from the result, so that the secondary is in the same order as the primary filter.
                result = result - state1.compareTo(state2);
            }
            // Returns here so the name tie-break below never runs for state sorts; volumes with
            // equal severity and equal state text compare as 0.
            return result;
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_DISPLAY_CAPACITY) || sortField.equals(VolumesGridDataHandler.FIELD_DISPLAY_CAPACITY_TEXT) || sortField.equals(VolumesGridDataHandler.FIELD_DETAILED_CAPACITY) || sortField.equals(VolumesGridDataHandler.FIELD_DETAILED_CAPACITY_TEXT)) {
            // Compared with explicit branches and not by subtraction, since the difference of two
            // longs may not fit the int return value.
            long cap1 = v1.getCapacityBytes();
            long cap2 = v2.getCapacityBytes();
            if (cap1 == cap2)
                result = 0;
            else if (cap1 > cap2)
                result = 1;
            else if (cap1 < cap2)
                result = -1;
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_SAFEGUARDED_CAPACITY_TEXT)) {
            long cap1 = v1.getSafeguardedCapacity();
            long cap2 = v2.getSafeguardedCapacity();

            if (cap1 == cap2)
                result = 0;
            else if (cap1 > cap2)
                result = 1;
            else if (cap1 < cap2)
                result = -1;
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_POOL)) {
            String pool1 = v1.getPool();
            String pool2 = v2.getPool();
            if (pool1 == null)
                pool1 = "";
            if (pool2 == null)
                pool2 = "";

            // Only in ascending order is an empty or missing pool replaced by "_", so it is ranked
            // by where the comparator places that character; in descending order it stays empty.
            if (ascending) {
                if (pool1.length() == 0)
                    pool1 = "_";

                if (pool2.length() == 0)
                    pool2 = "_";
            }

            // Both values are lower-cased with the default locale before the supplied comparator
            // sees them, so case alone never separates two pools.
            result = localeComparator.compare(pool1.toLowerCase(), pool2.toLowerCase());
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_SAFEGUARDED_LOCATION_TEXT)) {
            String pool1 = v1.getSafeguardedLocationText();
            String pool2 = v2.getSafeguardedLocationText();
            // A missing location text compares as empty.
            if (pool1 == null)
                pool1 = "";
            if (pool2 == null)
                pool2 = "";

            // Same empty-text handling as the pool sort, applied to the safeguarded location text.
            if (ascending) {
                if (pool1.length() == 0)
                    pool1 = "_";

                if (pool2.length() == 0)
                    pool2 = "_";
            }

            result = localeComparator.compare(pool1.toLowerCase(), pool2.toLowerCase());
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_HOSTMAPPINGS)) {
            int hm1 = v1.getHostMappings();
            int hm2 = v2.getHostMappings();

            // Host mapping counts are ranked in numeric order, ascending.
            if (hm1 == hm2)
                result = 0;
            else if (hm1 > hm2)
                result = 1;
            else if (hm1 < hm2)
                result = -1;
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_SAM)) {
            String sam1 = samTexts.get(v1.getSam());
            String sam2 = samTexts.get(v2.getSam());
            if (sam1 == null)
                sam1 = "";
            if (sam2 == null)
                sam2 = "";

            // Enum texts are compared with String.compareTo, which is case-sensitive and ordered
            // by character code, unlike the locale comparator used for pool and name.
            result = sam1.compareTo(sam2);
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_EAM)) {
            String eam1 = eamTexts.get(v1.getEam());
            String eam2 = eamTexts.get(v2.getEam());
            if (eam1 == null)
                eam1 = "";
            if (eam2 == null)
                eam2 = "";

            result = eam1.compareTo(eam2);
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_LSS)) {
            int lss1 = v1.getLSSNumber();
            int lss2 = v2.getLSSNumber();
            // Raw int difference of the LSS numbers; only its sign is meaningful.
            result = lss1 - lss2;
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_MTM)) {
            String mtm1 = mtmTexts.get(v1.getMTM());
            String mtm2 = mtmTexts.get(v2.getMTM());
            if (mtm1 == null)
                mtm1 = "";
            if (mtm2 == null)
                mtm2 = "";

            result = mtm1.compareTo(mtm2);
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_DATATYPE)) {
            String datatype1 = datatypeTexts.get(v1.getDataType());
            String datatype2 = datatypeTexts.get(v2.getDataType());
            if (datatype1 == null)
                datatype1 = "";
            if (datatype2 == null)
                datatype2 = "";

            result = datatype1.compareTo(datatype2);
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_VOLSER)) {
            String volser1 = v1.getVOLSER();
            String volser2 = v2.getVOLSER();
            if (volser1 == null)
                volser1 = "";
            if (volser2 == null)
                volser2 = "";

            // VOLSER is lower-cased but ranked by character code, not through the locale
            // comparator.
            result = volser1.toLowerCase().compareTo(volser2.toLowerCase());
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_LUNID)) {
            String lunid1 = v1.getLunId();
            String lunid2 = v2.getLunId();
            if (lunid1 == null)
                lunid1 = "";
            if (lunid2 == null)
                lunid2 = "";

            // LUN id is handled like VOLSER: null becomes empty, then a lower-cased character-code
            // comparison.
            result = lunid1.toLowerCase().compareTo(lunid2.toLowerCase());
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_MAPPING)) {
            String type1 = mappingTexts.get(v1.getMapping());
            String type2 = mappingTexts.get(v2.getMapping());
            if (type1 == null)
                type1 = "";
            if (type2 == null)
                type2 = "";

            // Because standalone's text is empty, standalone volumes rank before host and cluster
            // volumes here.
            result = type1.compareTo(type2);
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_ALLOCATED_CAPACITY) || sortField.equals(VolumesGridDataHandler.FIELD_ALLOCATED_CAPACITY_TEXT)) {
            // Both allocated capacity fields share this numeric comparison of allocated bytes.
            long cap1 = v1.getAllocatedCapacityBytes();
            long cap2 = v2.getAllocatedCapacityBytes();
            if (cap1 == cap2)
                result = 0;
            else if (cap1 > cap2)
                result = 1;
            else if (cap1 < cap2)
                result = -1;
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_MIGRATING_CAPACITY)) {
            long cap1 = v1.getMigratingCapacityBytes();
            long cap2 = v2.getMigratingCapacityBytes();
            if (cap1 == cap2)
                result = 0;
            else if (cap1 > cap2)
                result = 1;
            else if (cap1 < cap2)
                result = -1;
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_STORAGETYPE)) {
            String type1 = storageTypeTexts.get(v1.getStorageType());
            String type2 = storageTypeTexts.get(v2.getStorageType());
            if (type1 == null)
                type1 = "";
            if (type2 == null)
                type2 = "";

            // Storage type texts come from the constructor cache, with unknown types using the
            // shared unknown text.
            result = type1.compareTo(type2);
        } else if (sortField.equals(VolumesGridDataHandler.FIELD_ALIASES)) {
            int aliases1 = v1.getAliases();
            int aliases2 = v2.getAliases();

            // fb volumes don't have aliases, so we're going to inject them at the end of the order. first the aliases of
            // the volume are used for sorting, so the following order will make the 'aliases' sort sub-ordered by name
            // however we want all the FB volumes to sort LAST (so that they don't mix in with the aliases=0),
            // so if we're sorting ascending, we'll make them alias 999, to sort last. if we're sorting descending, then
            // we make them alias -1, to make sure they're last.
            if (v1.getStorageType() == Constants.StorageType.fb) {
                if (ascending) {
                    aliases1 = 999;
                } else {
                    aliases1 = -1;
                }
            }
            if (v2.getStorageType() == Constants.StorageType.fb) {
                if (ascending) {
                    aliases2 = 999;
                } else {
                    aliases2 = -1;
                }
            }

            // Two FB volumes get the same substituted value, so their difference is 0 and the name
            // comparison orders them.
            result = aliases1 - aliases2;
        }

        // Reached for every field except state, either as a tie-break or when no branch matched.
        if (result == 0) {
            // Use the name if either we're doing names, or we couldn't find any other criteria to sort by...
            String name1 = v1.getName();
            String name2 = v2.getName();
            if (name1 == null)
                name1 = "";
            if (name2 == null)
                name2 = "";

            // Example: "Vol10" and "vol2" are compared as "vol10" and "vol2", so their order comes
            // from the comparator alone.
            result = localeComparator.compare(name1.toLowerCase(), name2.toLowerCase());
        }

        return result;
    }
}
