package com.ibm.tivoli.tsm.ve.vcloudsuite.cats;

/**
 * Object types a tag category may be associated with. Each constant holds the type names it
 * stands for; the plain constants hold the managed object type, the _WITH_NAMESPACE constants the
 * same type in the "urn:vmomi:" namespace.
 */
public enum AssociableType {

    CLUSTER ("ClusterComputeResource"),
    DATACENTER ("Datacenter"),
    FOLDER ("Folder"),
    HOST ("HostSystem"),
    RESOURCE_POOL ("ResourcePool"),
    VIRTUAL_MACHINE ("VirtualMachine"),

    CLUSTER_WITH_NAMESPACE ("urn:vmomi:ClusterComputeResource"),
    DATACENTER_WITH_NAMESPACE ("urn:vmomi:Datacenter"),
    FOLDER_WITH_NAMESPACE ("urn:vmomi:Folder"),
    HOST_WITH_NAMESPACE ("urn:vmomi:HostSystem"),
    RESOURCE_POOL_WITH_NAMESPACE ("urn:vmomi:ResourcePool"),
    VIRTUAL_MACHINE_WITH_NAMESPACE ("urn:vmomi:VirtualMachine");

    private final String[] values;

    AssociableType(String... values) {
        this.values = values;
    }

    public String getFirstValue() {
        return values[0];
    }

    /**
     * True when the given type name is one of this constant's values.
     */
    public boolean isEqual(String type) {
        for (String value : values) {
            if (value.equals(type)) {
                return true;
            }
        }
        return false;
    }
}
