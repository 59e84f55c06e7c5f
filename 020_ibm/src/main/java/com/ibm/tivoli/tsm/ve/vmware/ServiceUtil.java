/*
 * Walks a vCenter inventory tree down from a container. For each object it reads, through the web
 * services port, the properties that hold children for that object's type, and it recurses into
 * every reference found. getDecendentMoRefs gathers all descendants into an insertion-ordered set
 * and drops the root. It then filters by target type and, optionally, by name, which costs one
 * extra property read per candidate. The folder pseudo-types HostFolder and VMFolder are matched
 * by id prefix instead of object type.
 */
package com.ibm.tivoli.tsm.ve.vmware;

import com.ibm.tivoli.tsm.ve.vcloudsuite.cats.AssociableType;
import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Walks a vCenter inventory through one web services port: object properties and the objects
 * below a container.
 */
public class ServiceUtil {

    /**
     * Target types that are not object types: the host and VM folders, told apart by the prefix of
     * their ids, as the tag inheritance code does.
     */
    private static final String HOST_FOLDER = "HostFolder";
    private static final String VM_FOLDER = "VMFolder";

    private final VimPortType vimPort;
    private final ServiceContent serviceContent;

    public ServiceUtil(VimPortType vimPort, ServiceContent serviceContent) {
        this.vimPort = vimPort;
        this.serviceContent = serviceContent;
    }

    public Object getDynamicProperty(ManagedObjectReference mor, String propertyName)
            throws RuntimeFaultFaultMsg, InvalidPropertyFaultMsg {
        // Every read uses the port and service content given at construction.
        return VimUtil.getDynamicProperty(vimPort, serviceContent, mor, propertyName);
    }

    /**
     * The objects below root, depth first, each once and root not included; only those of
     * targetType when it is not null.
     */
    public List<ManagedObjectReference> getDecendentMoRefs(ManagedObjectReference root, String targetType)
            throws RuntimeFaultFaultMsg, InvalidPropertyFaultMsg {
        return getDecendentMoRefs(root, targetType, null);
    }

    /**
     * As getDecendentMoRefs(root, targetType), and only the objects named name when it is not null.
     */
    public List<ManagedObjectReference> getDecendentMoRefs(ManagedObjectReference root, String targetType, String name)
            throws RuntimeFaultFaultMsg, InvalidPropertyFaultMsg {
        // The LinkedHashSet keeps discovery order, and it stops an object that is reached twice
        // from being collected or walked a second time.
        Set<ManagedObjectReference> found = new LinkedHashSet<ManagedObjectReference>();
        collect(root, found);
        // Removing root leaves it out of the result even when a child property points back to it.
        found.remove(root);
        List<ManagedObjectReference> result = new ArrayList<ManagedObjectReference>();
        for (ManagedObjectReference mor : found) {
            // The type check runs first, so the name property is read only for objects of the
            // target type; a null name keeps every match.
            if (isOfType(mor, targetType) && (name == null || name.equals(getDynamicProperty(mor, "name")))) {
                result.add(mor);
            }
        }
        return result;
    }

    private void collect(ManagedObjectReference parent, Set<ManagedObjectReference> found)
            throws RuntimeFaultFaultMsg, InvalidPropertyFaultMsg {
        for (String childProperty : childProperties(parent.getType())) {
            Object children = getDynamicProperty(parent, childProperty);
            // A property may come back as an ArrayOf wrapper, as a single reference or as a list.
            // The wrapper is unwrapped to its list so that the checks below handle every shape.
            if (children instanceof ArrayOfManagedObjectReference) {
                children = ((ArrayOfManagedObjectReference) children).getManagedObjectReference();
            }
            if (children instanceof ManagedObjectReference) {
                // The walk recurses only when add returns true, so a shared child or a cycle ends
                // that branch instead of looping forever.
                if (found.add((ManagedObjectReference) children)) {
                    collect((ManagedObjectReference) children, found);
                }
            } else if (children instanceof Collection<?>) {
                for (Object child : (Collection<?>) children) {
                    if (child instanceof ManagedObjectReference && found.add((ManagedObjectReference) child)) {
                        collect((ManagedObjectReference) child, found);
                    }
                }
            }
        }
    }

    /**
     * The properties that hold the objects a container of the given type contains.
     */
    private static String[] childProperties(String type) {
        if (AssociableType.FOLDER.isEqual(type)) {
            return new String[] { "childEntity" };
        } else if (AssociableType.DATACENTER.isEqual(type)) {
            // A datacenter's children are its four top-level folders, and each is then walked as a
            // folder.
            return new String[] { "vmFolder", "hostFolder", "datastoreFolder", "networkFolder" };
        } else if (AssociableType.CLUSTER.isEqual(type) || "ComputeResource".equals(type)) {
            // A standalone ComputeResource is walked the same way as a cluster, through its hosts
            // and root resource pool.
            return new String[] { "host", "resourcePool" };
        } else if (AssociableType.RESOURCE_POOL.isEqual(type) || "VirtualApp".equals(type)) {
            return new String[] { "resourcePool", "vm" };
        } else if (AssociableType.HOST.isEqual(type)) {
            return new String[] { "vm" };
        }
        // Any type not matched above counts as a leaf, and the empty array ends the recursion
        // there.
        return new String[0];
    }

    private static boolean isOfType(ManagedObjectReference mor, String targetType) {
        if (targetType == null) {
            return true;
        } else if (HOST_FOLDER.equals(targetType)) {
            // For example, a Folder with id group-h4 matches HostFolder but not VMFolder.
            return AssociableType.FOLDER.isEqual(mor.getType()) && mor.getValue().startsWith("group-h");
        } else if (VM_FOLDER.equals(targetType)) {
            return AssociableType.FOLDER.isEqual(mor.getType()) && mor.getValue().startsWith("group-v");
        }
        // Otherwise the target type must equal the reference's type string exactly, including
        // case.
        return targetType.equals(mor.getType());
    }
}
