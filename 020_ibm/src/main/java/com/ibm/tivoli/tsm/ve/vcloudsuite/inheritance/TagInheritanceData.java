package com.ibm.tivoli.tsm.ve.vcloudsuite.inheritance;

import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The tagged objects of one tag category, as TagInheritanceUtil.sortTaggedObjects sorts them: the
 * tag name of each tagged object, the tagged containers with the objects below them, and the tag
 * paths of folders and resource pools.
 */
public class TagInheritanceData {

    private final String category;
    private final HashMap<String, HashSet<ManagedObjectReference>> tagNames = new HashMap<String, HashSet<ManagedObjectReference>>();
    private final HashMap<String, HashSet<String>> tagInfo = new HashMap<String, HashSet<String>>();
    private final List<ManagedObjectReference> taggedVMList = new ArrayList<ManagedObjectReference>();
    private final List<ManagedObjectReference> taggedTargetObjList = new ArrayList<ManagedObjectReference>();
    private final List<TaggedObjectDescendants> taggedVMFolderDescendants = new ArrayList<TaggedObjectDescendants>();
    private final List<TaggedObjectDescendants> taggedHostFolderDescendants = new ArrayList<TaggedObjectDescendants>();
    private final List<TaggedObjectDescendants> taggedDatacenterDescendants = new ArrayList<TaggedObjectDescendants>();
    private final List<TaggedObjectDescendants> taggedClusterDescendants = new ArrayList<TaggedObjectDescendants>();
    private final List<TaggedObjectDescendants> taggedHostDescendants = new ArrayList<TaggedObjectDescendants>();
    private final List<TaggedObjectDescendants> taggedRPoolDescendants = new ArrayList<TaggedObjectDescendants>();

    public TagInheritanceData(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Records that the object carries the tag.
     */
    public void setTagName(String tagName, ManagedObjectReference mor) {
        HashSet<ManagedObjectReference> tagged = tagNames.get(tagName);
        if (tagged == null) {
            tagged = new HashSet<ManagedObjectReference>();
            tagNames.put(tagName, tagged);
        }
        tagged.add(mor);
    }

    /**
     * The tag the object carries, found by its id, or null when it carries none.
     */
    public String getTagName(ManagedObjectReference mor) {
        for (Map.Entry<String, HashSet<ManagedObjectReference>> entry : tagNames.entrySet()) {
            for (ManagedObjectReference tagged : entry.getValue()) {
                if (tagged.getValue().equals(mor.getValue())) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /** Each tag name with the objects that carry it. */
    public HashMap<String, HashSet<ManagedObjectReference>> getTagNames() {
        return tagNames;
    }

    /** The tag paths (folders, resource pools) or ids (the other containers) by target type. */
    public HashMap<String, HashSet<String>> getTagInfo() {
        return tagInfo;
    }

    public List<ManagedObjectReference> getTaggedVMList() {
        return taggedVMList;
    }

    public List<ManagedObjectReference> getTaggedTargetObjList() {
        return taggedTargetObjList;
    }

    public List<TaggedObjectDescendants> getTaggedVMFolderDescendants() {
        return taggedVMFolderDescendants;
    }

    public List<TaggedObjectDescendants> getTaggedHostFolderDescendants() {
        return taggedHostFolderDescendants;
    }

    public List<TaggedObjectDescendants> getTaggedDatacenterDescendants() {
        return taggedDatacenterDescendants;
    }

    public List<TaggedObjectDescendants> getTaggedClusterDescendants() {
        return taggedClusterDescendants;
    }

    public List<TaggedObjectDescendants> getTaggedHostDescendants() {
        return taggedHostDescendants;
    }

    public List<TaggedObjectDescendants> getTaggedRPoolDescendants() {
        return taggedRPoolDescendants;
    }
}
