/*
 * Resolves, for vSphere inventory objects of one kind, which tag of a category each carries
 * directly or inherits from a tagged container, and records each answer in a TagsRepository. A
 * sortTaggedObjects variant must run first on the category's tag associations. It fills the shared
 * TagInheritanceData with tagged containers and their descendants, path strings, directly tagged
 * targets and a tag name per object. The getTagInheritanceFor methods then read that data and make
 * live server lookups. They take every target under a root, or one given object, and try container
 * kinds in a fixed order. The deepest tagged folder or pool wins, found by comparing paths. Object
 * kinds are recognised only by the prefix of the managed object id.
 */
package com.ibm.tivoli.tsm.ve.vcloudsuite.inheritance;

import com.ibm.tivoli.tsm.ve.vcloudsuite.SOAPFaultType;
import com.ibm.tivoli.tsm.ve.vcloudsuite.WCConnectionInterface;
import com.ibm.tivoli.tsm.ve.vcloudsuite.cats.AssociableType;
import com.ibm.tivoli.tsm.ve.vcloudsuite.cats.IBMCategory;
import com.ibm.tivoli.tsm.ve.vmware.ServiceUtil;
import com.ibm.tivoli.tsm.ve.vmware.VimUtil;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualMachineStorageSummary;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.ws.soap.SOAPFaultException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is service utility class for tag inheritance feature.
 */
public class TagInheritanceUtil {
	
	public static Logger logger = LoggerFactory.getLogger(TagInheritanceUtil.class);
	/**
	 * Connection that supplies the VIM port and service content. Each method that talks to the
	 * server builds a new ServiceUtil from it instead of keeping one, so the connection must be
	 * usable whenever any such method is called, not only at construction.
	 */
	private WCConnectionInterface wcc = null;
	/**
	 * The target type strings have three uses: keys of TagInheritanceData.getTagInfo(), the type
	 * filter passed to getDecendentMoRefs, and the object or source type handed to
	 * tagRepository.populate. Changing one value changes all three uses at once.
	 */
	private final String TARGET_VM = AssociableType.VIRTUAL_MACHINE.getFirstValue();
	private final String TARGET_RPOOL = AssociableType.RESOURCE_POOL.getFirstValue();
	/**
	 * Unlike the other target types, the two folder types are literal strings. getHostFolderIdPath
	 * and getVmFolderIdPath read getTagInfo() with the same literals, so these values must stay
	 * equal to those lookups or the path search finds nothing.
	 */
	private final String TARGET_HOSTFOLDER = "HostFolder";
	private final String TARGET_VMFOLDER = "VMFolder";
	private final String TARGET_DC = AssociableType.DATACENTER.getFirstValue();
	private final String TARGET_CLUSTER = AssociableType.CLUSTER.getFirstValue();
	private final String TARGET_HOST = AssociableType.HOST.getFirstValue();

	/**
	 * Stores the connection as given; nothing is checked here. A null connection only fails later,
	 * when a method first asks it for the VIM port.
	 */
	public TagInheritanceUtil(WCConnectionInterface wccc) {
		wcc = wccc;
	}
	
	/**
	 * Get the tag path of the specified resource pool.
	 * 
	 * @param dedicatedHost The specified resource pool.
	 * @return rPoolIdPath Tag path of the resource pool, or null if it is not tagged.
	 */
	public String getRPoolIdPath(ManagedObjectReference dedicatedHost, TagInheritanceData tagInheritanceData) {
		// Looks up the path strings that a sort stored under TARGET_RPOOL and returns the first
		// one that begins with this pool's id followed by a slash. It returns null when the
		// category tagged no resource pool, or when no stored path was built for this pool.
		String rPoolIdPath = null;
		HashSet<String> rPoolIdIdentifiers = tagInheritanceData.getTagInfo().get(TARGET_RPOOL);

		// The set is null when no resource pool of this category was tagged, or when the sort ran
		// for a target type that does not build pool paths. The method then returns null without
		// scanning.
		if (rPoolIdIdentifiers != null) {
			Iterator<String> rPoolIdIdentifierIt = rPoolIdIdentifiers.iterator();
			while (rPoolIdIdentifierIt.hasNext()) {
				String rPoolIdIdentifier = rPoolIdIdentifierIt.next();
				StringBuilder sb1 = new StringBuilder();
				sb1.append(dedicatedHost.getValue());
				sb1.append("/");
				// The probe ends in a slash so that ids sharing a prefix stay apart. For
				// resgroup-1 the probe is "resgroup-1/", which matches "resgroup-1/resgroup-7/"
				// but not "resgroup-12/resgroup-3/". Each stored path starts with the id it was
				// built for, so only that pool's paths can match.
				if (rPoolIdIdentifier.startsWith(sb1.toString())) {
					return rPoolIdIdentifier;
				}
			}
		}
		return rPoolIdPath;
	}

	/**
	 * Get the tag path of the specified VM folder.
	 * 
	 * @param dedicatedHost The specified VM folder.
	 * @return VMFolderIdPath Tag path of the VM folder, or null if it is not tagged.
	 */
	public String getVmFolderIdPath(ManagedObjectReference dedicatedHost, TagInheritanceData tagInheritanceData) {
		// Same lookup as getRPoolIdPath, but over the VM folder paths stored under the literal
		// key, which equals TARGET_VMFOLDER. It returns null when no tagged VM folder path was
		// stored or none starts with this folder's id plus a slash.
		String vmFolderIdPath = null;
		HashSet<String> vmFolderIdIdentifiers = tagInheritanceData.getTagInfo().get("VMFolder");
		
		if (vmFolderIdIdentifiers != null) {
			Iterator<String> vmFolderIdIdentifierIt = vmFolderIdIdentifiers.iterator();
			while (vmFolderIdIdentifierIt.hasNext()) {
				String vmFolderIdIdentifier = vmFolderIdIdentifierIt.next();
				StringBuilder sb1 = new StringBuilder();
				sb1.append(dedicatedHost.getValue());
				sb1.append("/");
				// The slash suffix keeps, for example, "group-v1/" from matching a path that
				// starts with "group-v12/".
				if (vmFolderIdIdentifier.startsWith(sb1.toString()))
					return vmFolderIdIdentifier;
			}
		}
		return vmFolderIdPath;
	}
	
	/**
	 * Check if specified MoRef depends to TaggedObjectDescendants object.
	 * 
	 * @param moref The specified MoRef.
	 * @param descendants TaggedObjectDescendants object.
	 * @return true if depenency.
	 */
	private boolean isRelated(ManagedObjectReference moref, TaggedObjectDescendants descendants)
	{
		// A tagged container is related to an object when the object's id appears in the
		// descendant list recorded for that container by the sort. Only the id string is compared,
		// never the moref type, and an empty list always gives false. Each call walks the whole
		// list until the first hit, so its cost grows with the size of the container.
		boolean isRelated = false;
		List <ManagedObjectReference> descendantsList = descendants.getTargetDescendantsList();
		
		for (ManagedObjectReference descendantsMoref : descendantsList) {
			// The match is on getValue() alone. Two morefs with the same id but different types
			// count as the same object.
			if (moref.getValue().equals(descendantsMoref.getValue())) {
				isRelated = true;
				break;
			}
		}

		return isRelated;
	} 	

	/**
	 * Sort tagged objects of all types using parent MoRef.
	 * 
	 * @param taggedObjects  Tagged objects to be sorted.
	 * @param tagInheritanceData TagInheritanceData object, contains the tag category data.
	 * @param parent Parent MoRef.
	 */
	public void sortTaggedObjects(Set<ObjectTagAssociation> taggedObjects, TagInheritanceData tagInheritanceData, ManagedObjectReference parent) throws Exception {
		
		// Starts empty; an empty result after the prefix tests below means the parent's kind was
		// not recognised. In that case the all-types sort runs instead of the typed one.
		String targetObjectType = new String("");

		// The prefix tests run in order and the first match fixes the target type. For example
		// "vm-42" picks TARGET_VM, "domain-c8" picks TARGET_CLUSTER, and "domain-s12" or "host-9"
		// picks TARGET_HOST. An id such as "resgroup-v3" is excluded from resource pools and
		// matches no later prefix, so it ends up in the all-types sort.
		if (parent.getValue().startsWith("vm-")) {
			targetObjectType = TARGET_VM;
		} else
		if (parent.getValue().startsWith("resgroup-") && !parent.getValue().startsWith("resgroup-v")) {
			// Only resgroup- ids that do not continue with "v" are treated as resource pools here.
			targetObjectType = TARGET_RPOOL;
		} else
		if (parent.getValue().startsWith("group-h")) {
			targetObjectType = TARGET_HOSTFOLDER;
		} else
		if (parent.getValue().startsWith("group-v")) {
			targetObjectType = TARGET_VMFOLDER;
		} else
		if (parent.getValue().startsWith("datacenter-")) {
			targetObjectType = TARGET_DC;
		} else
		if (parent.getValue().startsWith("domain-c")) {
			targetObjectType = TARGET_CLUSTER;
		} else
		if (parent.getValue().startsWith("host-") || parent.getValue().startsWith("domain-s")) {
			targetObjectType = TARGET_HOST;
		}

		// For an unrecognised parent, descendants are collected only as VMs. That is the layout
		// the all-types sort builds.
		if (targetObjectType.isEmpty()) {
			logger.debug("sortTaggedObjects(): sorting for all object types ... ");
			sortTaggedObjects(taggedObjects, tagInheritanceData);
		} else {
			logger.debug("sortTaggedObjects(): sorting for object type: " + targetObjectType);
			sortTaggedObjects(taggedObjects, tagInheritanceData, targetObjectType);
		}

	}
	
	/**
	 * Sort tagged objects.
	 * 
	 * @param taggedObjects  Tagged objects to be sorted.
	 * @param tagInheritanceData TagInheritanceData object, contains the tag category data.
	 * @param targetObjectType Target object type.
	 */
	
	public void sortTaggedObjects(Set<ObjectTagAssociation> taggedObjects, TagInheritanceData tagInheritanceData, String targetObjectType)
			throws Exception {
		// The category name is read only for log messages; classification does not depend on it.
		String tagCategoryName = tagInheritanceData.getCategory();
		Iterator<ObjectTagAssociation> taggedObjectIterator = taggedObjects.iterator();

		// With no associations nothing is created, not even a ServiceUtil, and tagInheritanceData
		// is left exactly as it came in.
		if (!taggedObjects.isEmpty()) {
			int taggedVMs = 0;
			int taggedVMFolders = 0;
			int taggedHostFolders = 0;
			int taggedDatacenters = 0;
			int taggedHosts = 0;
			int taggedClusters = 0;
			int taggedResourcePools = 0;
			
			// One ServiceUtil serves the whole loop. Every getDecendentMoRefs and
			// getDynamicProperty call below is a round trip to the server, and their number grows
			// with the count of tagged containers.
			ServiceUtil su = new ServiceUtil(wcc.getVimPortType(), wcc.getServiceContent());
			
			while (taggedObjectIterator.hasNext()) {
				ObjectTagAssociation to = taggedObjectIterator.next();
				// Rebuilds a moref from the association's id and type. Later matching in this
				// class only ever compares the id value, so the id must be exact.
				ManagedObjectReference taggedMobjRef = new ManagedObjectReference();

				taggedMobjRef.setValue(to.getDid().getId());
				taggedMobjRef.setType(to.getDid().getType());
				// Each association is handled inside its own try. A fault for one object skips
				// only that object. Anything already added for it before the fault, such as a
				// target list entry, stays in tagInheritanceData.
				try {
					// A tagged VM goes on the tagged VM list only when VMs are the target.
					// getTagInheritanceForVMs reads that list to decide whether a VM is tagged
					// directly. The tag name is recorded for every target type, so a VM can still
					// be named as the source of an inherited tag.
					if (taggedMobjRef.getValue().startsWith("vm-")) {
						taggedVMs++;
						logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] vm moref: " + taggedMobjRef.getValue());

						if (targetObjectType.equals(TARGET_VM)) {
							tagInheritanceData.getTaggedVMList().add(taggedMobjRef);
						}
						
						tagInheritanceData.setTagName(to.getTagname(), taggedMobjRef);
					} else if (taggedMobjRef.getValue().startsWith("group-")) {
						StringBuilder tagPath = new StringBuilder();

						if (taggedMobjRef.getValue().startsWith("group-h")) {
							taggedHostFolders++;
							logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] host folder moref: " + taggedMobjRef.getValue());

							// The folder is listed as a directly tagged target only when host
							// folders themselves are the target. The getTagInheritanceFor methods
							// set isTaggedProperly from that list.
							if (targetObjectType.equals(TARGET_HOSTFOLDER)) {
								tagInheritanceData.getTaggedTargetObjList().add(taggedMobjRef);
							}

							// Host folder descendants are fetched only for target types that the
							// inheritance methods look up under host folders. For a VM folder or
							// datacenter target the tagged host folder only has its tag name
							// recorded.
							if (targetObjectType.equals(TARGET_VM) ||
									targetObjectType.equals(TARGET_HOST) ||
										targetObjectType.equals(TARGET_CLUSTER) ||
											targetObjectType.equals(TARGET_RPOOL) ||
												targetObjectType.equals(TARGET_HOSTFOLDER)) {
								// Descendants of exactly the target type are fetched. isRelated
								// can then test any target object against this folder in one list
								// scan.
								List<ManagedObjectReference> listDecendantMoRefs = su
										.getDecendentMoRefs(taggedMobjRef, targetObjectType);

								logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] found " +
										listDecendantMoRefs.size() + " child targets for " + taggedMobjRef.getValue());
								
								// Pairs the tagged folder with the kind of descendants it holds.
								// The list is filled after construction through its getter.
								TaggedObjectDescendants descendantsObj = new TaggedObjectDescendants(taggedMobjRef,
										targetObjectType);

								descendantsObj.getTargetDescendantsList().addAll(listDecendantMoRefs);
								tagInheritanceData.getTaggedHostFolderDescendants().add(descendantsObj);

								// The path is the folder id, then the id of every Folder-type
								// descendant, each led by a slash, then a closing slash. For
								// example "group-h4/group-h9/group-h11/". Despite the variable
								// name these are descendants, which lets a later contains() test
								// show that one tagged folder lies inside another.
								tagPath.append(taggedMobjRef.getValue());
								
								List <ManagedObjectReference> listParentIDs =
										su.getDecendentMoRefs(taggedMobjRef, AssociableType.FOLDER.getFirstValue());
								
								for (ManagedObjectReference parentIDs : listParentIDs) {
									tagPath.append("/");
									tagPath.append(parentIDs.getValue());
								}
								
								// The closing slash leaves every id after the first framed by
								// slashes on both sides, and ends the first id with a slash for
								// the startsWith probe in getHostFolderIdPath.
								tagPath.append("/");
								
								// Gets or creates the per-type set and stores it back. The put
								// only matters when the set was just created; otherwise it
								// re-stores the same set.
								HashSet<String> tagIdentifier = tagInheritanceData.getTagInfo().get(TARGET_HOSTFOLDER);
								
								if (tagIdentifier == null) {
									tagIdentifier = new HashSet<String>();
								}
								
								tagIdentifier.add(tagPath.toString());
								tagInheritanceData.getTagInfo().put(TARGET_HOSTFOLDER, tagIdentifier);
							}
						} else if (taggedMobjRef.getValue().startsWith("group-v")) {
							// A VM folder is counted for every target type, even when none of its
							// data below is gathered.
							taggedVMFolders++;
							logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] vm folder moref: " + taggedMobjRef.getValue());

							if (targetObjectType.equals(TARGET_VMFOLDER)) {
								tagInheritanceData.getTaggedTargetObjList().add(taggedMobjRef);
							}

							// VM folder descendants are fetched only for VM, resource pool and VM
							// folder targets. Those are the getTagInheritanceFor methods that
							// consult tagged VM folders.
							if (targetObjectType.equals(TARGET_VM) ||
									targetObjectType.equals(TARGET_RPOOL) ||
										targetObjectType.equals(TARGET_VMFOLDER)) {
								List<ManagedObjectReference> listDecendantMoRefs = su
										.getDecendentMoRefs(taggedMobjRef, targetObjectType);

								logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] found " +
										listDecendantMoRefs.size() + " child targets for " + taggedMobjRef.getValue());

								TaggedObjectDescendants descendantsObj = new TaggedObjectDescendants(taggedMobjRef,
										targetObjectType);

								descendantsObj.getTargetDescendantsList().addAll(listDecendantMoRefs);
								tagInheritanceData.getTaggedVMFolderDescendants().add(descendantsObj);

								tagPath.append(taggedMobjRef.getValue());

								// Builds the VM folder path the same way as the host folder path,
								// from Folder-type descendants, for example "group-v3/group-v8/".
								// getVmFolderIdPath finds it by the "group-v3/" prefix.
								List<ManagedObjectReference> listParentIDs = su
										.getDecendentMoRefs(taggedMobjRef, AssociableType.FOLDER.getFirstValue());

								for (ManagedObjectReference parentIDs : listParentIDs) {
									tagPath.append("/");
									tagPath.append(parentIDs.getValue());
								}

								tagPath.append("/");

								HashSet<String> tagIdentifier = tagInheritanceData.getTagInfo().get(TARGET_VMFOLDER);

								if (tagIdentifier == null) {
									tagIdentifier = new HashSet<String>();
								}

								tagIdentifier.add(tagPath.toString());
								tagInheritanceData.getTagInfo().put(TARGET_VMFOLDER, tagIdentifier);
							}
						}
						
						// The tag name is recorded for every group- id, including kinds that got
						// no descendants or path above.
						tagInheritanceData.setTagName(to.getTagname(), taggedMobjRef);
					} else if (taggedMobjRef.getValue().startsWith("datacenter-")) {
						// A tagged datacenter gets descendants for every target type, with no type
						// test. Every getTagInheritanceFor method falls back to tagged datacenters
						// last.
						taggedDatacenters++;
						logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] datacenter moref: " + taggedMobjRef.getValue());

						if (targetObjectType.equals(TARGET_DC)) {
							tagInheritanceData.getTaggedTargetObjList().add(taggedMobjRef);
						}

						// When targetObjectType is VM, this collects every VM anywhere under the
						// datacenter. That is how a VM with no nearer tagged container still
						// inherits.
						List<ManagedObjectReference> listDecendantMoRefs = su
								.getDecendentMoRefs(taggedMobjRef, targetObjectType);

						logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] found " +
								listDecendantMoRefs.size() + " child targets for " + taggedMobjRef.getValue());
						
						TaggedObjectDescendants descendantsObj = new TaggedObjectDescendants(taggedMobjRef,
								targetObjectType);

						descendantsObj.getTargetDescendantsList().addAll(listDecendantMoRefs);
						tagInheritanceData.getTaggedDatacenterDescendants().add(descendantsObj);

						// Datacenters store only their bare id, not a path, because no lookup
						// ranks one tagged datacenter against another. The first related one in
						// list order is used.
						HashSet<String> tagIdentifier = tagInheritanceData.getTagInfo().get(TARGET_DC);

						if (tagIdentifier == null) {
							tagIdentifier = new HashSet<String>();
						}
						
						tagIdentifier.add(taggedMobjRef.getValue());
						tagInheritanceData.getTagInfo().put(TARGET_DC, tagIdentifier);
						tagInheritanceData.setTagName(to.getTagname(), taggedMobjRef);
					} else if (taggedMobjRef.getValue().startsWith("domain-c")) {
						// Only domain-c ids are clusters in this sort. Ids starting with domain-s
						// are handled by the host branch below, as in the parent dispatch above
						// and the all-types sort.
						taggedClusters++;
						logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] cluster moref: " + taggedMobjRef.getValue());

						if (targetObjectType.equals(TARGET_CLUSTER)) {
							tagInheritanceData.getTaggedTargetObjList().add(taggedMobjRef);
						}

						// Cluster descendants are gathered for VM, cluster, resource pool and host
						// targets. For folder and datacenter targets a tagged cluster only
						// contributes its tag name.
						if (targetObjectType.equals(TARGET_VM) ||
								targetObjectType.equals(TARGET_CLUSTER) ||
									targetObjectType.equals(TARGET_RPOOL) ||
										targetObjectType.equals(TARGET_HOST)) {
							List<ManagedObjectReference> listDecendantMoRefs = su
									.getDecendentMoRefs(taggedMobjRef, targetObjectType);

							logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] found " +
									listDecendantMoRefs.size() + " child targets for " + taggedMobjRef.getValue());

							TaggedObjectDescendants descendantsObj = new TaggedObjectDescendants(taggedMobjRef,
									targetObjectType);

							descendantsObj.getTargetDescendantsList().addAll(listDecendantMoRefs);
							tagInheritanceData.getTaggedClusterDescendants().add(descendantsObj);

							HashSet<String> tagIdentifier = tagInheritanceData.getTagInfo().get(TARGET_CLUSTER);

							if (tagIdentifier == null) {
								tagIdentifier = new HashSet<String>();
							}
							
							// Like datacenters, clusters are stored by bare id because the first
							// related cluster wins and no path comparison is made.
							tagIdentifier.add(taggedMobjRef.getValue());
							tagInheritanceData.getTagInfo().put(TARGET_CLUSTER, tagIdentifier);
						}
						
						tagInheritanceData.setTagName(to.getTagname(), taggedMobjRef);
					} else if (taggedMobjRef.getValue().startsWith("host-") || taggedMobjRef.getValue().startsWith("domain-s")) {
						// Host ids and domain-s ids share this branch. Both land in the host
						// descendant list and under the TARGET_HOST key.
						taggedHosts++;
						logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] host moref: " + taggedMobjRef.getValue());

						if (targetObjectType.equals(TARGET_HOST)){
							tagInheritanceData.getTaggedTargetObjList().add(taggedMobjRef);
						}

						// Host descendants are gathered only for VM, host and resource pool
						// targets.
						if (targetObjectType.equals(TARGET_VM) ||
								targetObjectType.equals(TARGET_HOST) ||
									targetObjectType.equals(TARGET_RPOOL)) {
							List<ManagedObjectReference> listDecendantMoRefs = new ArrayList<ManagedObjectReference>();

							// The domain-s test sits inside the else-choice, so a domain-s object
							// is searched from itself even for a resource pool target. Only host-
							// ids with a resource pool target use the parent lookup.
							if (targetObjectType.equals(TARGET_VM) ||
									targetObjectType.equals(TARGET_HOST) ||
										taggedMobjRef.getValue().startsWith("domain-s")) {
								listDecendantMoRefs = su.getDecendentMoRefs(taggedMobjRef, targetObjectType);
							} else {
								// For a resource pool target, the search starts from the host's
								// parent, logged as its compute resource, instead of from the host
								// itself. For VM and host targets, and for a tagged standalone
								// compute resource, descendants are fetched from the tagged object
								// directly.
								ManagedObjectReference computRef = (ManagedObjectReference) su.getDynamicProperty(taggedMobjRef, "parent");

								logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] parent compute resource for " +
										taggedMobjRef.getValue() + " =" + computRef.getValue());
								listDecendantMoRefs = su.getDecendentMoRefs(computRef, targetObjectType);
							}

							logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] found " +
									listDecendantMoRefs.size() + " child targets for " + taggedMobjRef.getValue());
							
							TaggedObjectDescendants descendantsObj =
									new TaggedObjectDescendants(taggedMobjRef, targetObjectType);

							descendantsObj.getTargetDescendantsList().addAll(listDecendantMoRefs);
							tagInheritanceData.getTaggedHostDescendants().add(descendantsObj);

							HashSet<String> tagIdentifier = tagInheritanceData.getTagInfo().get(TARGET_HOST);

							if (tagIdentifier == null) {
								tagIdentifier = new HashSet<String>();
							}
							
							// The tagged object's own id is stored, not the parent's id used for
							// the search. Later lookups therefore report the tagged host as the
							// source.
							tagIdentifier.add(taggedMobjRef.getValue());
							tagInheritanceData.getTagInfo().put(TARGET_HOST, tagIdentifier);
						}
						
						tagInheritanceData.setTagName(to.getTagname(), taggedMobjRef);
					} else if (taggedMobjRef.getValue().startsWith("resgroup-") && !taggedMobjRef.getValue().startsWith("resgroup-v")) {
						// Excludes resgroup-v ids, as the parent dispatch does. Such ids fall to
						// the unsupported branch and are only logged.
						taggedResourcePools++;
						logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] resourcepool moref: " + taggedMobjRef.getValue());

						if (targetObjectType.equals(TARGET_RPOOL)) {
							tagInheritanceData.getTaggedTargetObjList().add(taggedMobjRef);
						}

						// Resource pool descendants are gathered only for VM and resource pool
						// targets. For other targets a tagged pool only contributes its tag name.
						if (targetObjectType.equals(TARGET_VM) ||
								targetObjectType.equals(TARGET_RPOOL)) {
							List<ManagedObjectReference> listDecendantMoRefs = su
									.getDecendentMoRefs(taggedMobjRef, targetObjectType);

							logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] found " +
									listDecendantMoRefs.size() + " child targets for " + taggedMobjRef.getValue());
							
							TaggedObjectDescendants descendantsObj = new TaggedObjectDescendants(taggedMobjRef,
									targetObjectType);

							descendantsObj.getTargetDescendantsList().addAll(listDecendantMoRefs);
							tagInheritanceData.getTaggedRPoolDescendants().add(descendantsObj);

							// The path layout matches the folders' but is built from
							// ResourcePool-type descendants, for example
							// "resgroup-4/resgroup-9/resgroup-11/". getRPoolIdPath later finds it
							// by the "resgroup-4/" prefix.
							StringBuilder tagPath = new StringBuilder();

							tagPath.append(taggedMobjRef.getValue());

							List<ManagedObjectReference> listParentIDs = su
									.getDecendentMoRefs(taggedMobjRef, AssociableType.RESOURCE_POOL.getFirstValue());

							for (ManagedObjectReference parentIDs : listParentIDs) {
								tagPath.append("/");
								tagPath.append(parentIDs.getValue());
							}

							tagPath.append("/");

							HashSet<String> tagIdentifier = tagInheritanceData.getTagInfo().get(TARGET_RPOOL);

							if (tagIdentifier == null) {
								tagIdentifier = new HashSet<String>();
							}

							tagIdentifier.add(tagPath.toString());
							tagInheritanceData.getTagInfo().put(TARGET_RPOOL, tagIdentifier);
						}

						tagInheritanceData.setTagName(to.getTagname(), taggedMobjRef);
					} else {
						// The name lookup is a server call made whenever this branch runs, because
						// the message is built before the logger checks its level. A fault from
						// that lookup is handled by the catch below like any other.
						logger.debug("sortTaggedObjects(): ignoring object:" + su.getDynamicProperty(taggedMobjRef, "name") +
								"due to unsupported type:" + taggedMobjRef.getType());
						if (logger.isTraceEnabled()) {
							logger.trace("sortTaggedObjects(): ignoring object:" + su.getDynamicProperty(taggedMobjRef, "name") +
									"due to unsupported type:" + taggedMobjRef.getType());
						}
					}
				} catch (SOAPFaultException soapEx) {
					// If SOAP fault is of type ManagedObjectNotFoundFault skip object 
					if (SOAPFaultType.isFaultType(
							soapEx.getFault(), SOAPFaultType.ManagedObjectNotFoundFault)) {
						// The server no longer knows the object, so it is skipped and the loop
						// goes on with the next association.
						continue;
					} else {
						// Any other SOAP fault ends the sort at this object. Associations not yet
						// visited are not processed, and the data gathered so far stays in
						// tagInheritanceData.
						throw soapEx;
					}
				}
			}

			// The per-kind counters count objects that reached their branch, even if a fault hit
			// later in the same iteration. The total is the input set's size, so it can exceed
			// their sum when objects were unsupported, were other group- ids, or faulted before
			// counting.
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] taggedVMs: " + taggedVMs);
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] taggedVMFolders: " + taggedVMFolders);
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] taggedResourcePools: " + taggedResourcePools);
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] taggedHosts: " + taggedHosts);
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] taggedClusters: " + taggedClusters);
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] taggedHostFolders: " + taggedHostFolders);
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] taggedDatacenters: " + taggedDatacenters);
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] total number of objects tagged: " + taggedObjects.size());
		} else {
			// An empty association set only logs a zero total; no server call is made.
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] total number of objects tagged: 0");
		}
	}

	/***
	 * Get tag inheritance info for single target object (single object type).
	 * 
	 * @param tagCategoryName  Tag category name.
	 * @param tagInheritanceData  TagInheritanceData object.
	 * @param tagRepository       TagRepository object.
	 * @param moref               Single object type moref.
	 * @param isTagged         process descendants of object (true/false)		 
	 */
	public void getTagInheritanceForSingleObject(String tagCategoryName, TagInheritanceData tagInheritanceData,
			TagsRepository tagRepository, ManagedObjectReference moref, boolean isTagged) throws Exception {
		// The moref must not be null; its id is read before any check.
		logger.debug("getTagInheritanceForSingleObject(): object moref: " + moref.getValue());
		
		// Nothing happens when the category recorded no tag names, so an untagged category writes
		// no repository entry for this object. tagInheritanceData must already be filled by a
		// sort.
		if ((tagCategoryName != null) && (tagInheritanceData != null) && (!tagInheritanceData.getTagNames().isEmpty())) {
			// Dispatch is by id prefix, and each handler gets a null root with the single moref.
			// The handler then skips enumeration and processes only this object. An id matching no
			// prefix does nothing.
			if (moref.getValue().startsWith("group-v")) {
				getTagInheritanceForVMFolders(tagCategoryName, null, moref, tagInheritanceData, tagRepository, isTagged);
			} else
			if (moref.getValue().startsWith("group-h")) {
				getTagInheritanceForHostFolders(tagCategoryName, null, moref, tagInheritanceData, tagRepository, isTagged);
			} else
			if (moref.getValue().startsWith("resgroup-") || moref.getValue().startsWith("resgroup-v")) {
				// Any id starting with "resgroup-v" also starts with "resgroup-". Here such ids go
				// to the resource pool handler, unlike in sortTaggedObjects, where they are
				// excluded.
				getTagInheritanceForRPools(tagCategoryName, null, moref, tagInheritanceData, tagRepository, isTagged);
			} else 
			if (moref.getValue().startsWith("host-") || moref.getValue().startsWith("domain-s")) {
				getTagInheritanceForHosts(tagCategoryName, null, moref, tagInheritanceData, tagRepository, isTagged);
			} else
			if (moref.getValue().startsWith("domain-c")) {
				getTagInheritanceForClusters(tagCategoryName, null, moref, tagInheritanceData, tagRepository, isTagged);
			} else
			if (moref.getValue().startsWith("datacenter-")) {
				getTagInheritanceForDatacenters(tagCategoryName, null, moref, tagInheritanceData, tagRepository, isTagged);
			} else
			if (moref.getValue().startsWith("vm-")) {
				getTagInheritanceForVMs(tagCategoryName, null, moref, tagInheritanceData, tagRepository, isTagged);
			}
		}
	}

	/***
	 * Get tag inheritance info for particular target object type.
	 * 
	 * @param tagCategoryName  Tag category name.
	 * @param tagInheritanceData  TagInheritanceData object.
	 * @param tagRepository       TagRepository object.
	 * @param root                Root moref.
	 * @param targetObjectType Target object type.
     *  @param isTagged flag for processing descendants (true/false)
	 */
	public void getTagInheritanceForAllObjects(
			String tagCategoryName, 
			TagInheritanceData tagInheritanceData,
			TagsRepository tagRepository, 
			ManagedObjectReference root, 
			String targetObjectType, 
			boolean isTagged) throws Exception {
		
		// Same guard as the single-object entry. targetObjectType must be non-null because equals
		// is called on it. A null root is passed through, and each handler then starts from the
		// root folder. A type that matches none of the branches does nothing.
		if ((tagCategoryName != null) && (tagInheritanceData != null) && (!tagInheritanceData.getTagNames().isEmpty()))
		{
			// The handlers get a null single moref, so each enumerates every object of its kind
			// below root.
			if (targetObjectType.equals(TARGET_VMFOLDER)) {
				getTagInheritanceForVMFolders(tagCategoryName, root, null, tagInheritanceData, tagRepository,
						isTagged);
			} else if (targetObjectType.equals(TARGET_HOSTFOLDER)) {
				getTagInheritanceForHostFolders(tagCategoryName, root, null, tagInheritanceData, tagRepository,
						isTagged);
			} else if (targetObjectType.equals(TARGET_RPOOL)) {
				getTagInheritanceForRPools(tagCategoryName, root, null, tagInheritanceData, tagRepository,
						isTagged);
			} else if (targetObjectType.equals(TARGET_HOST)) {
				getTagInheritanceForHosts(tagCategoryName, root, null, tagInheritanceData, tagRepository,
						isTagged);
			} else if (targetObjectType.equals(TARGET_CLUSTER)) {
				getTagInheritanceForClusters(tagCategoryName, root, null, tagInheritanceData, tagRepository,
						isTagged);
			} else if (targetObjectType.equals(TARGET_DC)) {
				getTagInheritanceForDatacenters(tagCategoryName, root, null, tagInheritanceData, tagRepository,
						isTagged);
			} else if (targetObjectType.equals(TARGET_VM)) {
				getTagInheritanceForVMs(tagCategoryName, root, null, tagInheritanceData, tagRepository,
						isTagged);
			}
		}
	}

	/***
	 * Get tag inheritance info for VM folders.
	 * 
	 * @param tagCategoryName  Tag category name.
	 * @param root                Root moref.
	 * @param singleMoref         single moref (if targeted)
	 * @param tagRepository       TagRepository object.
     *  @param isTagged flag for processing descendants (true/false)
	 */
	public void getTagInheritanceForVMFolders(String tagCategoryName, ManagedObjectReference root,
			ManagedObjectReference singleMoref, TagInheritanceData tagInheritanceData, TagsRepository tagRepository,
			boolean isTagged) throws Exception {
		// The category from tagInheritanceData is used only in log text. The tagCategoryName
		// argument is what decides schedule mode and what goes into the repository.
		String tagCategoryNameStr = tagInheritanceData.getCategory();
		
		if ((tagCategoryName != null) && (tagInheritanceData != null) && (!tagInheritanceData.getTagNames().isEmpty())) {
			int isForSchedules = 0;
			
			// For the schedule category two lists are filled, and one extra record with no source
			// is written for folders that reach the end of the loop. For any other category the
			// lists stay empty and only the inherited-tag records are written.
			if (tagCategoryName.equals(IBMCategory.SCHEDULE.getCategoryName()))
				isForSchedules = 1;
			
			List<ManagedObjectReference> vmFolderMoRefList = new ArrayList<ManagedObjectReference>();
			ServiceUtil su = new ServiceUtil(wcc.getVimPortType(), wcc.getServiceContent());

			// A null singleMoref means every VM folder under root. With both null that is every VM
			// folder under the root folder. Otherwise only the given folder is processed, without
			// checking that it is a VM folder.
			if (singleMoref == null) {
				if (root == null) {
					root = VimUtil.getRootFolder(wcc.getVimPortType());
				}

				vmFolderMoRefList = su.getDecendentMoRefs(root, TARGET_VMFOLDER);
			} else {
				vmFolderMoRefList.add(singleMoref);
			}

			logger.debug("getTagInheritanceForVMFolders(): [" + tagCategoryNameStr + "] target type: VMFolder");
			logger.debug("getTagInheritanceForVMFolders(): [" + tagCategoryNameStr + "] Processing inheritance for a total number of VM folders: " +
					vmFolderMoRefList.size());
			
			int nr = 0;
			
			for (ManagedObjectReference vmFolderMoRef : vmFolderMoRefList) {
				// One server call per folder for its display name. It is used both as the object
				// name and, for a direct tag, as the source name.
				String vmFolderName = (String) su.getDynamicProperty(vmFolderMoRef, "name");
				String vmFolderMoid = vmFolderMoRef.getValue();

				nr ++;
				logger.debug("getTagInheritanceForVMFolders(): [" + tagCategoryNameStr + "] " +
						"processing vmfolder number " + nr + ": " + vmFolderName);

				List <ManagedObjectInfo> tagsList = new ArrayList<ManagedObjectInfo>();
				List <ManagedObjectInfo> relatedList = new ArrayList<ManagedObjectInfo>();

				// relatedList collects every tagged VM folder and tagged datacenter whose
				// descendants include this folder. A folder nested under two tagged folders lists
				// both, and the datacenter too if it is tagged.
				if (isForSchedules != 0) {
					Iterator<TaggedObjectDescendants> itTaggedVMFolderDescendants =
							tagInheritanceData.getTaggedVMFolderDescendants().iterator();

					while (itTaggedVMFolderDescendants.hasNext()) {
						TaggedObjectDescendants descendants = itTaggedVMFolderDescendants.next();
						if (isRelated(vmFolderMoRef, descendants)) {
							relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
									(String) su.getDynamicProperty(descendants.getMoref(), "name")));
						}
					}

					Iterator<TaggedObjectDescendants> itTaggedDatacenterDescendants =
							tagInheritanceData.getTaggedDatacenterDescendants().iterator();

					while (itTaggedDatacenterDescendants.hasNext()) {
						TaggedObjectDescendants descendants = itTaggedDatacenterDescendants.next();
						if (isRelated(vmFolderMoRef, descendants)) {
							relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
									(String) su.getDynamicProperty(descendants.getMoref(), "name")));
						}
					}

					List<ManagedObjectReference> listDecendantMoRefs = new ArrayList<ManagedObjectReference>();

					// getDecendentMoRefs is called with a null type. Its result is matched below
					// against tagged objects of every kind and every tag name of the category.
					listDecendantMoRefs = su.getDecendentMoRefs(vmFolderMoRef, null);
					
					if (listDecendantMoRefs != null && !listDecendantMoRefs.isEmpty()) {
						// For each descendant and each tag name, one entry is added when the
						// descendant is among that tag's objects. A descendant carrying two tag
						// names therefore appears twice. Example: descendants vm-1 and vm-2, tag A
						// on vm-1, tag B on vm-1 and vm-2, gives three entries.
						for (ManagedObjectReference depMobjRef : listDecendantMoRefs) {
							Set<String> tagNames = tagInheritanceData.getTagNames().keySet();
							Iterator<String> tagNameIterator = tagNames.iterator();
							
							while (tagNameIterator.hasNext()) {
								String tagNameStr = tagNameIterator.next();
								HashSet<ManagedObjectReference> taggedObjectList =
										tagInheritanceData.getTagNames().get(tagNameStr);
								Iterator<ManagedObjectReference> taggedObjectListIterator =
										taggedObjectList.iterator();
								
								while (taggedObjectListIterator.hasNext()) {
									ManagedObjectReference taggedObjRef = taggedObjectListIterator.next();
									
									if (taggedObjRef.getValue().equals(depMobjRef.getValue())) {
										ManagedObjectInfo tag = new ManagedObjectInfo(taggedObjRef.getValue(),
												(String) su.getDynamicProperty(taggedObjRef, "name"));

										tagsList.add(tag);
										// Stops scanning this tag's objects once the descendant is
										// found; the next tag name is still checked.
										break;
									}
								}
							}
						}
					}
				}

				// The folder counts as directly tagged only if it is on the target list. That list
				// is filled only when the typed sort ran with TARGET_VMFOLDER, so after the
				// all-types sort this stays false for every folder.
				boolean isTaggedProperly = false;

				for (ManagedObjectReference taggedMoRef : tagInheritanceData.getTaggedTargetObjList()) {
					if (taggedMoRef.getValue().equals(vmFolderMoid)) {
						isTaggedProperly = true;
						break;
					}
				}

				if (isTaggedProperly) {
					ManagedObjectReference objTagInfo = vmFolderMoRef;
					
					if (logger.isTraceEnabled()) {
						logger.trace("getTagInheritanceForVMFolders(): [" + tagCategoryNameStr + "] tag inheritance info for vm folder \"" +
								vmFolderName + "\"(" + vmFolderMoid + "):" + vmFolderName + "(vm folder-" + vmFolderMoid
								+ ":" + tagInheritanceData.getTagName(objTagInfo) + ")");
					}
					
					// A directly tagged folder is recorded as its own source. Its name, type and
					// id are passed twice, and the last argument is true.
					tagRepository.populate(vmFolderName, TARGET_VMFOLDER, vmFolderMoid,
							tagInheritanceData.getTagName(objTagInfo), tagCategoryName, vmFolderName,
							TARGET_VMFOLDER, vmFolderMoid, relatedList, tagsList, true);

					// Without isTagged a directly tagged folder stops here. With it, the ancestor
					// lookup below also runs. Any inherited record it writes then passes false as
					// the last argument, because isTaggedProperly is true.
					if (!isTagged) {
						continue;
					}
				}

				// Collects every tagged VM folder whose descendant list contains this folder, in
				// the order the sort added them.
				List<ManagedObjectReference> vmFoldersList = new ArrayList<ManagedObjectReference>();

				for (TaggedObjectDescendants taggedVMFolders : tagInheritanceData.getTaggedVMFolderDescendants()) {
					logger.debug("getTagInheritanceForVMFolders(): [" + tagCategoryNameStr + "] considering taggedVMFolder: " +
							su.getDynamicProperty(taggedVMFolders.getMoref(), "name"));

					if (isRelated(vmFolderMoRef, taggedVMFolders)) {
						vmFoldersList.add(taggedVMFolders.getMoref());

					}
				}

				// When several tagged folders contain this one, the loop below keeps the deepest.
				// Each candidate is compared with the current winner, and the winner is replaced
				// when the candidate's id appears inside the winner's path, meaning the candidate
				// is nested below it.
				if (!vmFoldersList.isEmpty()) {
					Iterator<ManagedObjectReference> vmFolderIt = vmFoldersList.iterator();
					ManagedObjectReference vmFolder1MoRef = vmFolderIt.next();
					ManagedObjectReference vmFolderMoTheOne = vmFolder1MoRef;
					ManagedObjectReference vmFolderMoOther = null;

					// Worked example: candidates group-v1 then group-v5, where group-v1's stored
					// path is "group-v1/group-v5/group-v9/". Comparing the pair, str2 is
					// "/group-v5/", which that path contains, so group-v5 becomes the winner and
					// is compared with any later candidate.
					while (vmFolderIt.hasNext()) {
						StringBuilder str1 = new StringBuilder();
						str1.append("/");

						StringBuilder str2 = new StringBuilder();
						str2.append("/");

						vmFolderMoOther = vmFolderIt.next();

						// Both candidates were tagged VM folders in this run, so each normally has
						// a stored path found by its id prefix.
						String vmFolder1Path = getVmFolderIdPath(vmFolder1MoRef, tagInheritanceData);
						String vmFolder2Path = getVmFolderIdPath(vmFolderMoOther, tagInheritanceData);

						if (vmFolder1MoRef != null && vmFolderMoOther != null) {
							str1.append(vmFolder1MoRef.getValue());
							str2.append(vmFolderMoOther.getValue());
							str1.append("/");
							str2.append("/");
							
							// A match on the first path means the other folder is a descendant of
							// the current one, so the other is nearer and wins. The surrounding
							// slashes stop "/group-v1/" from matching inside "/group-v12/".
							if (vmFolder1Path.contains(str2)) {
								vmFolderMoTheOne = vmFolderMoOther;
							} else
							if (vmFolder2Path.contains(str1)) {
								vmFolderMoTheOne = vmFolder1MoRef;
							}

							logger.debug("getTagInheritanceForVMFolders(): [" + tagCategoryNameStr + "] str1=\"" + str1 + "\"");
							logger.debug("getTagInheritanceForVMFolders(): [" + tagCategoryNameStr + "] str2=\"" + str2 + "\"");

							logger.debug("getTagInheritanceForVMFolders(): [" + tagCategoryNameStr + "] ancestor1Path=\"" + vmFolder1Path + "\"");
							logger.debug("getTagInheritanceForVMFolders(): [" + tagCategoryNameStr + "] ancestor2Path=\"" + vmFolder2Path + "\"");
							logger.debug("getTagInheritanceForVMFolders(): [" + tagCategoryNameStr + "] theOne=\"" + vmFolderMoTheOne.getValue() + "\"");

							// The winner becomes the left side of the next comparison, so after
							// the loop it is the deepest of all candidates.
							vmFolder1MoRef = vmFolderMoTheOne;
						}
					}

					if (logger.isTraceEnabled()) {
						logger.trace("getTagInheritanceForVMFolders(): [" + tagCategoryNameStr + "] tag inheritance info for vm folder \"" + vmFolderName
								+ "\"(" + vmFolderMoid + "):"
								+ su.getDynamicProperty(vmFolderMoTheOne, "name") + "(vm folder-"
								+ vmFolderMoTheOne.getValue() + ":"
								+ tagInheritanceData.getTagName(vmFolderMoTheOne) + ")");
					}

					// An untagged folder records the nearest tagged folder as its source with true
					// as the last argument. A directly tagged folder, reaching here only with
					// isTagged, gets a second record with false.
					if (!isTaggedProperly) {
						tagRepository.populate(vmFolderName, TARGET_VMFOLDER, vmFolderMoid,
								tagInheritanceData.getTagName(vmFolderMoTheOne),
								tagCategoryName, (String) su.getDynamicProperty(vmFolderMoTheOne, "name"),
								TARGET_VMFOLDER, vmFolderMoTheOne.getValue(), relatedList, tagsList, true);
					
					} else {
						tagRepository.populate(vmFolderName, TARGET_VMFOLDER, vmFolderMoid,
								tagInheritanceData.getTagName(vmFolderMoTheOne),
								tagCategoryName, (String) su.getDynamicProperty(vmFolderMoTheOne, "name"),
								TARGET_VMFOLDER, vmFolderMoTheOne.getValue(), relatedList, tagsList, false);
					}

					// The continue skips both the datacenter fallback and the schedule-only
					// record. A folder under a tagged VM folder never gets the record with no
					// source.
					continue;
				} else {
					// Fallback when no tagged VM folder contains this folder. The first tagged
					// datacenter in list order whose descendants include it is used, and the rest
					// are not checked.
					Iterator<TaggedObjectDescendants> taggedDatacenterDescendantsIt =
							tagInheritanceData.getTaggedDatacenterDescendants().iterator();

					while (taggedDatacenterDescendantsIt.hasNext()) {
						TaggedObjectDescendants tagged = taggedDatacenterDescendantsIt.next();
						
						if (isRelated(vmFolderMoRef, tagged)) {
							ManagedObjectReference objTagInfo = tagged.getMoref();
							
							if (logger.isTraceEnabled()) {
								logger.trace("getTagInheritanceForVMFolders(): [" + tagCategoryNameStr + "] tag inheritance info for vm folder \"" + vmFolderName
										+ "\"(" + vmFolderMoid + "):"
										+ su.getDynamicProperty(objTagInfo, "name") + "(datacenter-"
										+ objTagInfo.getValue() + ":" + tagInheritanceData.getTagName(objTagInfo) + ")");
							}

							// Same true-or-false rule as for folders. The source type here is the
							// literal "DataCenter".
							if (!isTaggedProperly) {
								tagRepository.populate(vmFolderName, TARGET_VMFOLDER, vmFolderMoid,
										tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
										(String) su.getDynamicProperty(objTagInfo, "name"), "DataCenter",
										objTagInfo.getValue(), relatedList, tagsList, true);
							} else {
								tagRepository.populate(vmFolderName, TARGET_VMFOLDER, vmFolderMoid,
										tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
										(String) su.getDynamicProperty(objTagInfo, "name"), "DataCenter",
										objTagInfo.getValue(), relatedList, tagsList, false);
							}
							
							break;
						}
					}
				}

				// Written for the schedule category when no tagged VM folder was found, whether or
				// not a datacenter matched. It carries no tag or source, only the related and tags
				// lists.
				if (isForSchedules != 0) {
					tagRepository.populate(vmFolderName, TARGET_VMFOLDER, vmFolderMoid, null, 
							tagCategoryName,
							null, null, null, relatedList, tagsList, false);
				}
			}
		}
	}

	/***
	 * Get tag inheritance info for Host folders
	 * 
	 * @param tagCategoryName  Tag category name.
	 * @param root                Root moref.
	 * @param singleMoref         single moref (if targeted)
	 * @param tagRepository       TagRepository object.
     *  @param isTagged flag for processing descendants (true/false)
	 */
	public void getTagInheritanceForHostFolders(String tagCategoryName, ManagedObjectReference root,
			ManagedObjectReference singleMoref, TagInheritanceData tagInheritanceData, TagsRepository tagRepository,
			boolean isTagged) throws Exception {
		String tagCategoryNameStr = tagInheritanceData.getCategory();
		
		// Same guard and flow as the VM folder handler, but over host folders, with tagged host
		// folders and then tagged datacenters as the possible sources.
		if ((tagCategoryName != null) && (tagInheritanceData != null) && (!tagInheritanceData.getTagNames().isEmpty())) {
			int isForSchedules = 0;
			
			if (tagCategoryName.equals(IBMCategory.SCHEDULE.getCategoryName()))
				isForSchedules = 1;
			
			List<ManagedObjectReference> hostFolderMoRefList = new ArrayList<ManagedObjectReference>();
			ServiceUtil su = new ServiceUtil(wcc.getVimPortType(), wcc.getServiceContent());

			// Enumerates every HostFolder descendant of root, the root folder when root is null,
			// or takes just the given moref.
			if (singleMoref == null) {
				if (root == null) {
					root = VimUtil.getRootFolder(wcc.getVimPortType());
				}

				hostFolderMoRefList = su.getDecendentMoRefs(root, TARGET_HOSTFOLDER);
			} else {
				hostFolderMoRefList.add(singleMoref);
			}

			logger.debug("getTagInheritanceForHostFolders(): [" + tagCategoryNameStr + "] target type: HostFolder");
			logger.debug("getTagInheritanceForHostFolders(): [" + tagCategoryNameStr + "] Processing inheritance for a total number of Host folders: " +
					hostFolderMoRefList.size());
			
			int nr = 0;
			
			for (ManagedObjectReference hostFolderMoRef : hostFolderMoRefList) {
				String hostFolderName = (String) su.getDynamicProperty(hostFolderMoRef, "name");
				String hostFolderMoid = hostFolderMoRef.getValue();

				nr ++;
				logger.debug("getTagInheritanceForHostFolders(): [" + tagCategoryNameStr + "] " +
						"processing hostfolder number " + nr + ": " + hostFolderName);

				List <ManagedObjectInfo> tagsList = new ArrayList<ManagedObjectInfo>();
				List <ManagedObjectInfo> relatedList = new ArrayList<ManagedObjectInfo>();

				// For the schedule category, relatedList gets every tagged host folder and tagged
				// datacenter that contains this folder.
				if (isForSchedules != 0) {
					Iterator<TaggedObjectDescendants> itTaggedHostFolderDescendants =
							tagInheritanceData.getTaggedHostFolderDescendants().iterator();

					while (itTaggedHostFolderDescendants.hasNext()) {
						TaggedObjectDescendants descendants = itTaggedHostFolderDescendants.next();
						if (isRelated(hostFolderMoRef, descendants)) {
							relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
									(String) su.getDynamicProperty(descendants.getMoref(), "name")));
						}
					}

					Iterator<TaggedObjectDescendants> itTaggedDatacenterDescendants =
							tagInheritanceData.getTaggedDatacenterDescendants().iterator();

					while (itTaggedDatacenterDescendants.hasNext()) {
						TaggedObjectDescendants descendants = itTaggedDatacenterDescendants.next();
						if (isRelated(hostFolderMoRef, descendants)) {
							relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
									(String) su.getDynamicProperty(descendants.getMoref(), "name")));
						}
					}

					List<ManagedObjectReference> listDecendantMoRefs = new ArrayList<ManagedObjectReference>();

					// Descendants are fetched with a null type. Below, the loops run tag name,
					// then tagged object, then descendant; the VM folder handler loops the other
					// way. Each matching pair is still added once, only in a different order.
					listDecendantMoRefs = su.getDecendentMoRefs(hostFolderMoRef, null);
					Set<String> tagNames = tagInheritanceData.getTagNames().keySet();
					Iterator<String> tagNameIterator = tagNames.iterator();
					
					while (tagNameIterator.hasNext()) {
						String tagNameStr = tagNameIterator.next();
						
						HashSet<ManagedObjectReference> taggedObjectList = tagInheritanceData.getTagNames().get(tagNameStr);
						Iterator<ManagedObjectReference> taggedObjectListIterator = taggedObjectList.iterator();
						
						while (taggedObjectListIterator.hasNext()) {
							ManagedObjectReference taggedObjRef = taggedObjectListIterator.next();

							// The break leaves the descendant loop at the first id match.
							// Descendant ids are distinct, so no match is lost.
							for (ManagedObjectReference depMobjRef : listDecendantMoRefs) {
								if (taggedObjRef.getValue().equals(depMobjRef.getValue())) {
									ManagedObjectInfo tag = new ManagedObjectInfo(taggedObjRef.getValue(),
											(String) su.getDynamicProperty(taggedObjRef, "name"));

									tagsList.add(tag);
									break;
								}
							}
						}
					}
				}

				boolean isTaggedProperly = false;

				// Reads the same directly-tagged target list as the other handlers. It holds host
				// folders only when the typed sort ran with TARGET_HOSTFOLDER.
				for (ManagedObjectReference taggedMoRef : tagInheritanceData.getTaggedTargetObjList()) {
					if (taggedMoRef.getValue().equals(hostFolderMoid)) {
						isTaggedProperly = true;
						break;
					}
				}

				if (isTaggedProperly) {
					if (logger.isTraceEnabled()) {
						logger.trace("getTagInheritanceForHostFolders(): [" + tagCategoryNameStr + "] tag inheritance info for host folder \"" +
								hostFolderName + "\"(" + hostFolderMoid + "):" + hostFolderName + "(host folder-" + hostFolderMoid + ":"
								+ tagInheritanceData.getTagName(hostFolderMoRef) + ")");
					}

					tagRepository.populate(hostFolderName, TARGET_HOSTFOLDER, hostFolderMoid,
							tagInheritanceData.getTagName(hostFolderMoRef), tagCategoryName, hostFolderName,
							TARGET_HOSTFOLDER, hostFolderMoid, relatedList, tagsList, true);
					
					// Without isTagged the ancestor search is skipped for a directly tagged host
					// folder. With it, the inherited record below passes false.
					if (!isTagged) {
						continue;
					}
				}

				// Only tagged host folders with recorded descendants take part. Those exist only
				// when the sort's target type was VM, host, cluster, resource pool or host folder.
				List<ManagedObjectReference> hostFoldersList = new ArrayList<ManagedObjectReference>();

				for (TaggedObjectDescendants taggedHostFolders : tagInheritanceData.getTaggedHostFolderDescendants()) {
					logger.debug("getTagInheritanceForHostFolders(): [" + tagCategoryNameStr + "] considering taggedHostFolder: " +
							su.getDynamicProperty(taggedHostFolders.getMoref(), "name"));

					if (isRelated(hostFolderMoRef, taggedHostFolders)) {
						hostFoldersList.add(taggedHostFolders.getMoref());
					}
				}

				// Same deepest-wins comparison as for VM folders, but with paths from
				// getHostFolderIdPath. For example, with "group-h2/group-h6/" stored for group-h2,
				// candidate group-h6 replaces group-h2.
				if (!hostFoldersList.isEmpty()) {
					Iterator<ManagedObjectReference> hostFolderIt = hostFoldersList.iterator();
					ManagedObjectReference hostFolder1MoRef = hostFolderIt.next();
					ManagedObjectReference hostFolderMoTheOne = hostFolder1MoRef;
					ManagedObjectReference hostFolderMoOther = null;

					while (hostFolderIt.hasNext()) {
						StringBuilder str1 = new StringBuilder();
						str1.append("/");

						StringBuilder str2 = new StringBuilder();
						str2.append("/");

						hostFolderMoOther = hostFolderIt.next();

						String hostFolder1Path = getHostFolderIdPath(hostFolder1MoRef, tagInheritanceData);
						String hostFolder2Path = getHostFolderIdPath(hostFolderMoOther, tagInheritanceData);

						if (hostFolder1MoRef != null && hostFolderMoOther != null) {
							str1.append(hostFolder1MoRef.getValue());
							str2.append(hostFolderMoOther.getValue());
							str1.append("/");
							str2.append("/");
							
							if (hostFolder1Path.contains(str2)) {
								hostFolderMoTheOne = hostFolderMoOther;
							} else if (hostFolder2Path.contains(str1)) {
								hostFolderMoTheOne = hostFolder1MoRef;
							}

							logger.debug("getTagInheritanceForHostFolders(): [" + tagCategoryNameStr + "] str1=\"" + str1 + "\"");
							logger.debug("getTagInheritanceForHostFolders(): [" + tagCategoryNameStr + "] str2=\"" + str2 + "\"");

							logger.debug("getTagInheritanceForHostFolders(): [" + tagCategoryNameStr + "] ancestor1Path=\"" + hostFolder1Path + "\"");
							logger.debug("getTagInheritanceForHostFolders(): [" + tagCategoryNameStr + "] ancestor2Path=\"" + hostFolder2Path + "\"");
							logger.debug("getTagInheritanceForHostFolders(): [" + tagCategoryNameStr + "] theOne=\"" + hostFolderMoTheOne.getValue() + "\"");

							// For next subsequent loops
							hostFolder1MoRef = hostFolderMoTheOne;
						}
					}

					if (logger.isTraceEnabled()) {
						logger.trace("getTagInheritanceForHostFolders(): [" + tagCategoryNameStr + "] tag inheritance info for host folder \"" + hostFolderName
								+ "\"(" + hostFolderMoid + "):"
								+ su.getDynamicProperty(hostFolderMoTheOne, "name") + "(host folder-"
								+ hostFolderMoTheOne.getValue() + ":"
								+ tagInheritanceData.getTagName(hostFolderMoTheOne) + ")");
					}

					if (!isTaggedProperly) {
						tagRepository.populate(hostFolderName, TARGET_HOSTFOLDER, hostFolderMoid,
								tagInheritanceData.getTagName(hostFolderMoTheOne),
								tagCategoryName, (String) su.getDynamicProperty(hostFolderMoTheOne, "name"),
								TARGET_HOSTFOLDER, hostFolderMoTheOne.getValue(), relatedList, tagsList, true);
					} else {
						tagRepository.populate(hostFolderName, TARGET_HOSTFOLDER, hostFolderMoid,
								tagInheritanceData.getTagName(hostFolderMoTheOne),
								tagCategoryName, (String) su.getDynamicProperty(hostFolderMoTheOne, "name"),
								TARGET_HOSTFOLDER, hostFolderMoTheOne.getValue(), relatedList, tagsList, false);
					}

					// A matched host folder ends this folder's processing. The datacenter fallback
					// and the schedule record are skipped.
					continue;
				} else {
					// Reached only when no tagged host folder contains this folder. The first
					// containing tagged datacenter is used, with TARGET_DC as its source type.
					Iterator<TaggedObjectDescendants> taggedDatacenterDescendantsIt =
							tagInheritanceData.getTaggedDatacenterDescendants().iterator();

					while (taggedDatacenterDescendantsIt.hasNext()) {
						TaggedObjectDescendants tagged = taggedDatacenterDescendantsIt.next();

						if (isRelated(hostFolderMoRef, tagged)) {
							ManagedObjectReference objTagInfo = tagged.getMoref();
							
							if (logger.isTraceEnabled()) {
								logger.trace("getTagInheritanceForHostFolders(): [" + tagCategoryNameStr + "] tag inheritance info for host folder \"" + hostFolderName
										+ "\"(" + hostFolderMoid + "):"
										+ su.getDynamicProperty(objTagInfo, "name") + "(datacenter-"
										+ objTagInfo.getValue() + ":" + tagInheritanceData.getTagName(objTagInfo) + ")");
							}

							if (!isTaggedProperly) {
								tagRepository.populate(hostFolderName, TARGET_HOSTFOLDER, hostFolderMoid,
										tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
										(String) su.getDynamicProperty(objTagInfo, "name"), TARGET_DC,
										objTagInfo.getValue(), relatedList, tagsList, true);
							} else {
								tagRepository.populate(hostFolderName, TARGET_HOSTFOLDER, hostFolderMoid,
										tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
										(String) su.getDynamicProperty(objTagInfo, "name"), TARGET_DC,
										objTagInfo.getValue(), relatedList, tagsList, false);
							}

							break;
						}
					}
				}

				// The schedule record with no source is written only when no tagged host folder
				// contained this folder.
				if (isForSchedules != 0) {
					tagRepository.populate(hostFolderName, TARGET_HOSTFOLDER, hostFolderMoid, null, 
							tagCategoryName,
							null, null, null, relatedList, tagsList, false);
				}
			}
		}
	}
	
	/**
	 * Get the tag path of the specified host folder.
	 * 
	 * @param dedicatedHost The specified host folder.
	 * @return hostFolderIdPath Tag path of the host folder, or null if it is not tagged.
	 */
	public String getHostFolderIdPath(ManagedObjectReference dedicatedHost, TagInheritanceData tagInheritanceData) {
		// Finds the stored host folder path that begins with this folder's id plus a slash. It
		// returns null when the category tagged no host folder or no path was built for this one.
		String hostFolderIdPath = null;
		HashSet<String> hostFolderIdIdentifiers = tagInheritanceData.getTagInfo().get("HostFolder");
		
		if (hostFolderIdIdentifiers != null) {
			Iterator<String> hostFolderIdIdentifierIt = hostFolderIdIdentifiers.iterator();
			
			while (hostFolderIdIdentifierIt.hasNext()) {
				String hostFolderIdIdentifier = hostFolderIdIdentifierIt.next();
				StringBuilder sb1 = new StringBuilder();
				sb1.append(dedicatedHost.getValue());
				sb1.append("/");
				
				// The slash after the id keeps "group-h1/" from matching a path that starts with
				// "group-h14/".
				if (hostFolderIdIdentifier.startsWith(sb1.toString())) {
					return hostFolderIdIdentifier;
				}
			}
		}
		
		return hostFolderIdPath;
	}

	/***
	 * Get tag inheritance info for resource pools
	 * 
	 * @param tagCategoryName  Tag category name.
	 * @param root                Root moref.
	 * @param singleMoref         single moref (if targeted)
	 * @param tagRepository       TagRepository object.
     *  @param isTagged flag for processing descendants (true/false)
	 */
	public void getTagInheritanceForRPools(String tagCategoryName, ManagedObjectReference root,
			ManagedObjectReference singleMoref, TagInheritanceData tagInheritanceData, TagsRepository tagRepository,
			boolean isTagged) throws Exception {
		// The category from tagInheritanceData is used only for logging.
		String tagCategoryNameStr = tagInheritanceData.getCategory();
		
		if ((tagCategoryName != null) && (tagInheritanceData != null) && (!tagInheritanceData.getTagNames().isEmpty())) {
			int isForSchedules = 0;
			
			// Schedule mode fills relatedList from five kinds of tagged container and tagsList
			// from tagged descendants. The record with no source is written only on the last
			// fallback path below.
			if (tagCategoryName.equals(IBMCategory.SCHEDULE.getCategoryName()))
				isForSchedules = 1;
			
			List<ManagedObjectReference> rPoolsMoRefList = new ArrayList<ManagedObjectReference>();
			ServiceUtil su = new ServiceUtil(wcc.getVimPortType(), wcc.getServiceContent());

			// A null singleMoref means every resource pool below root. The three-argument
			// getDecendentMoRefs overload is used here with a null third argument.
			if (singleMoref == null) {
				if (root == null) {
					root = VimUtil.getRootFolder(wcc.getVimPortType());
				}

				rPoolsMoRefList = su.getDecendentMoRefs(root, AssociableType.RESOURCE_POOL.getFirstValue(), null);
			} else {
				rPoolsMoRefList.add(singleMoref);
			}

			logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] target type: ResourcePool");
			logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] Processing inheritance for a total number of RPools: " +
					rPoolsMoRefList.size());

			int nr = 0;

			for (ManagedObjectReference rPoolMoRef : rPoolsMoRefList) {
				String rPoolName = (String) su.getDynamicProperty(rPoolMoRef, "name");
				String rPoolMoid = rPoolMoRef.getValue();

				nr++;
				logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] processing RPool number " + nr + ": " + rPoolName);

				List <ManagedObjectInfo> tagsList = new ArrayList<ManagedObjectInfo>();
				List <ManagedObjectInfo> relatedList = new ArrayList<ManagedObjectInfo>();

				// relatedList collects, in order, every tagged resource pool, VM folder, host,
				// cluster and datacenter whose descendants include this pool. Tagged host folders
				// are not included here.
				if (isForSchedules != 0) {
					Iterator<TaggedObjectDescendants> itTaggedRPoolDescendants =
							tagInheritanceData.getTaggedRPoolDescendants().iterator();
					
					while (itTaggedRPoolDescendants.hasNext()) {
						TaggedObjectDescendants descendants = itTaggedRPoolDescendants.next();
						if (isRelated(rPoolMoRef, descendants)) {
							relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
									(String) su.getDynamicProperty(descendants.getMoref(), "name")));
						}
					}

					Iterator<TaggedObjectDescendants> itTaggedVMFolderDescendants =
							tagInheritanceData.getTaggedVMFolderDescendants().iterator();
					
					while (itTaggedVMFolderDescendants.hasNext()) {
						TaggedObjectDescendants descendants = itTaggedVMFolderDescendants.next();
						if (isRelated(rPoolMoRef, descendants)) {
							relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
									(String) su.getDynamicProperty(descendants.getMoref(), "name")));
						}
					}

					Iterator<TaggedObjectDescendants> itTaggedHostDescendants =
							tagInheritanceData.getTaggedHostDescendants().iterator();
					
					while (itTaggedHostDescendants.hasNext()) {
						TaggedObjectDescendants descendants = itTaggedHostDescendants.next();
						if (isRelated(rPoolMoRef, descendants)) {
							relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
									(String) su.getDynamicProperty(descendants.getMoref(), "name")));
						}
					}

					Iterator<TaggedObjectDescendants> itTaggedClusterDescendants =
							tagInheritanceData.getTaggedClusterDescendants().iterator();
					
					while (itTaggedClusterDescendants.hasNext()) {
						TaggedObjectDescendants descendants = itTaggedClusterDescendants.next();
						if (isRelated(rPoolMoRef, descendants)) {
							relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
									(String) su.getDynamicProperty(descendants.getMoref(), "name")));
						}
					}

					Iterator<TaggedObjectDescendants> itTaggedDatacenterDescendants =
							tagInheritanceData.getTaggedDatacenterDescendants().iterator();
					
					while (itTaggedDatacenterDescendants.hasNext()) {
						TaggedObjectDescendants descendants = itTaggedDatacenterDescendants.next();
						if (isRelated(rPoolMoRef, descendants)) {
							relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
									(String) su.getDynamicProperty(descendants.getMoref(), "name")));
						}
					}

					List<ManagedObjectReference> listDecendantMoRefs = new ArrayList<ManagedObjectReference>();

					// Descendants are fetched with a null type. tagsList then gets one entry per
					// tag name and matching descendant, as in the other handlers.
					listDecendantMoRefs = su.getDecendentMoRefs(rPoolMoRef, null);
					Set<String> tagNames = tagInheritanceData.getTagNames().keySet();
					Iterator<String> tagNameIterator = tagNames.iterator();
					
					while (tagNameIterator.hasNext()) {
						String tagNameStr = tagNameIterator.next();
						HashSet<ManagedObjectReference> taggedObjectList =
								tagInheritanceData.getTagNames().get(tagNameStr);
						Iterator<ManagedObjectReference> taggedObjectListIterator =
								taggedObjectList.iterator();
						
						while (taggedObjectListIterator.hasNext()) {
							ManagedObjectReference taggedObjRef = taggedObjectListIterator.next();

							for (ManagedObjectReference depMobjRef : listDecendantMoRefs) {
								if (taggedObjRef.getValue().equals(depMobjRef.getValue())) {
									ManagedObjectInfo tag = new ManagedObjectInfo(taggedObjRef.getValue(),
											(String) su.getDynamicProperty(taggedObjRef, "name"));

									tagsList.add(tag);
									break;
								}
							}
						}
					}
				}

				boolean isTaggedProperly = false;

				// The pool is directly tagged only if it is on the target list, which the typed
				// sort fills only for TARGET_RPOOL.
				for (ManagedObjectReference taggedMoRef : tagInheritanceData.getTaggedTargetObjList()) {
					if (taggedMoRef.getValue().equals(rPoolMoid)) {
						isTaggedProperly = true;
						break;
					}
				}

				if (isTaggedProperly) {
					if (logger.isTraceEnabled()) {
						logger.trace("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] tag inheritance info for RPool \"" +
								rPoolName + "\"(" + rPoolMoid + "):" + rPoolName + "(RPool-" + rPoolMoid + ":"
								+ tagInheritanceData.getTagName(rPoolMoRef) + ")");
					}
					
					tagRepository.populate(rPoolName, TARGET_RPOOL, rPoolMoid,
							tagInheritanceData.getTagName(rPoolMoRef), tagCategoryName, rPoolName,
							TARGET_RPOOL, rPoolMoid, relatedList, tagsList, true);

					// A directly tagged pool stops here unless isTagged is set. Then the lookup
					// below adds a second record, with false as the last argument.
					if (!isTagged) {
						continue;
					}
				}

				// Sources are tried in a fixed order: nearest tagged resource pool, nearest tagged
				// VM folder, first tagged host, first tagged cluster, nearest tagged host folder,
				// then first tagged datacenter. Only the first kind that relates to this pool is
				// used.
				List<ManagedObjectReference> rPoolsList = new ArrayList<ManagedObjectReference>();

				for (TaggedObjectDescendants taggedRPools : tagInheritanceData.getTaggedRPoolDescendants()) {
					logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] considering tagged RPool: " +
							su.getDynamicProperty(taggedRPools.getMoref(), "name"));

					if (isRelated(rPoolMoRef, taggedRPools)) {
						rPoolsList.add(taggedRPools.getMoref());
					}
				}

				// Deepest-wins among tagged pools that contain this one, using the paths
				// getRPoolIdPath returns.
				if (!rPoolsList.isEmpty()) {
					Iterator<ManagedObjectReference> rPoolIt = rPoolsList.iterator();
					ManagedObjectReference rPool1MoRef = rPoolIt.next();
					ManagedObjectReference rPoolMoTheOne = rPool1MoRef;
					ManagedObjectReference rPoolMoOther = null;

					while (rPoolIt.hasNext()) {
						StringBuilder str1 = new StringBuilder();
						str1.append("/");

						StringBuilder str2 = new StringBuilder();
						str2.append("/");

						rPoolMoOther = rPoolIt.next();

						String rPool1Path = getRPoolIdPath(rPool1MoRef, tagInheritanceData);
						String rPool2Path = getRPoolIdPath(rPoolMoOther, tagInheritanceData);

						if (rPool1MoRef != null && rPoolMoOther != null) {
							str1.append(rPool1MoRef.getValue());
							str2.append(rPoolMoOther.getValue());
							
							str1.append("/");
							str2.append("/");
							
							// If the current winner's path holds "/<other>/", the other pool lies
							// inside it and takes over. For example "resgroup-2/resgroup-5/"
							// holding "/resgroup-5/" makes resgroup-5 the winner.
							if (rPool1Path.contains(str2)) {
								rPoolMoTheOne = rPoolMoOther;
							} else if (rPool2Path.contains(str1)) {
								rPoolMoTheOne = rPool1MoRef;
							}

							logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] str1=\"" + str1 + "\"");
							logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] str2=\"" + str2 + "\"");

							logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] ancestor1Path=\"" + rPool1Path + "\"");
							logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] ancestor2Path=\"" + rPool2Path + "\"");
							logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] theOne=\"" + rPoolMoTheOne.getValue() + "\"");

							rPool1MoRef = rPoolMoTheOne;
						}
					}

					if (logger.isTraceEnabled()) {
						logger.trace("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] tag inheritance info for RPool " + rPoolName
								+ "(" + rPoolMoid + "):"
								+ su.getDynamicProperty(rPoolMoTheOne, "name") + "(RPool-"
								+ rPoolMoTheOne.getValue() + ":"
								+ tagInheritanceData.getTagName(rPoolMoTheOne) + ")");
					}

					// Unlike the folder handlers there is no continue after this. The if-else
					// chain alone keeps the later fallbacks and the schedule record from running.
					if (!isTaggedProperly) {
						tagRepository.populate(rPoolName, TARGET_RPOOL, rPoolMoid,
								tagInheritanceData.getTagName(rPoolMoTheOne),
								tagCategoryName, (String) su.getDynamicProperty(rPoolMoTheOne, "name"),
								TARGET_RPOOL, rPoolMoTheOne.getValue(), relatedList, tagsList, true);
					} else {
						tagRepository.populate(rPoolName, TARGET_RPOOL, rPoolMoid,
								tagInheritanceData.getTagName(rPoolMoTheOne),
								tagCategoryName, (String) su.getDynamicProperty(rPoolMoTheOne, "name"),
								TARGET_RPOOL, rPoolMoTheOne.getValue(), relatedList, tagsList, false);
					}
				} else {
					// Reached only when no tagged pool contains this one. Tagged VM folders are
					// tried next, with the same deepest-wins rule.
					List<ManagedObjectReference> vmFoldersList = new ArrayList<ManagedObjectReference>();

					for (TaggedObjectDescendants taggedVMFolders : tagInheritanceData.getTaggedVMFolderDescendants()) {
						logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] considering tagged VMFolder: " +
								su.getDynamicProperty(taggedVMFolders.getMoref(), "name"));
                                                
						if (isRelated(rPoolMoRef, taggedVMFolders)) {
							vmFoldersList.add(taggedVMFolders.getMoref());
						}
					}

					// These are VM folders whose descendant list includes this pool. Such lists
					// exist only when the sort ran with a VM, resource pool or VM folder target.
					if (!vmFoldersList.isEmpty()) {
						Iterator<ManagedObjectReference> vmFolderIt = vmFoldersList.iterator();
						ManagedObjectReference vmFolder1MoRef = vmFolderIt.next();
						ManagedObjectReference vmFolderMoTheOne = vmFolder1MoRef;
						ManagedObjectReference vmFolderMoOther = null;

						while (vmFolderIt.hasNext()) {
							StringBuilder str1 = new StringBuilder();
							str1.append("/");

							StringBuilder str2 = new StringBuilder();
							str2.append("/");

							vmFolderMoOther = vmFolderIt.next();

							String vmFolder1Path = getVmFolderIdPath(vmFolder1MoRef, tagInheritanceData);
							String vmFolder2Path = getVmFolderIdPath(vmFolderMoOther, tagInheritanceData);

							if (vmFolder1MoRef != null && vmFolderMoOther != null) {
								str1.append(vmFolder1MoRef.getValue());
								str2.append(vmFolderMoOther.getValue());

								str1.append("/");
								str2.append("/");

								if (vmFolder1Path.contains(str2)) {
									vmFolderMoTheOne = vmFolderMoOther;
								} else if (vmFolder2Path.contains(str1)) {
									vmFolderMoTheOne = vmFolder1MoRef;
								}

								logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] str1=\"" + str1 + "\"");
								logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] str2=\"" + str2 + "\"");

								logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] ancestor1Path=\"" + vmFolder1Path + "\"");
								logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] ancestor2Path=\"" + vmFolder2Path + "\"");
								logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] theOne=\"" + vmFolderMoTheOne.getValue() + "\"");

								// For next subsequent loops
								vmFolder1MoRef = vmFolderMoTheOne;
							}
						}

						if (logger.isTraceEnabled()) {
							logger.trace("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] tag inheritance info for RPool \"" + rPoolName
									+ "\"(" + rPoolMoid + "):"
									+ su.getDynamicProperty(vmFolderMoTheOne, "name") + "(VMFolder-"
									+ vmFolderMoTheOne.getValue() + ":"
									+ tagInheritanceData.getTagName(vmFolderMoTheOne) + ")");
						}

						// The source type recorded is TARGET_VMFOLDER, so the resource pool
						// reports the VM folder as the origin of its tag.
						if (!isTaggedProperly) {
							tagRepository.populate(rPoolName, TARGET_RPOOL, rPoolMoid,
									tagInheritanceData.getTagName(vmFolderMoTheOne),
									tagCategoryName, (String) su.getDynamicProperty(vmFolderMoTheOne, "name"),
									TARGET_VMFOLDER, vmFolderMoTheOne.getValue(), relatedList, tagsList, true);
						} else {
							tagRepository.populate(rPoolName, TARGET_RPOOL, rPoolMoid,
									tagInheritanceData.getTagName(vmFolderMoTheOne),
									tagCategoryName, (String) su.getDynamicProperty(vmFolderMoTheOne, "name"),
									TARGET_VMFOLDER, vmFolderMoTheOne.getValue(), relatedList, tagsList, false);
						}
					} else {
						// Next, the first tagged host whose descendants include this pool. For a
						// host- id those descendants came from the host's parent compute resource,
						// as gathered by the sort.
						boolean isFound = false;
						Iterator<TaggedObjectDescendants> taggedHostDescendantsIt =
								tagInheritanceData.getTaggedHostDescendants().iterator();
						
						while (taggedHostDescendantsIt.hasNext()) {
							TaggedObjectDescendants tagged = taggedHostDescendantsIt.next();
							
							// The first match wins and the loop breaks. Later tagged hosts that
							// also contain the pool are ignored.
							if (isRelated(rPoolMoRef, tagged)) {
								isFound = true;
								ManagedObjectReference objTagInfo = tagged.getMoref();
								
								if (logger.isTraceEnabled()) {
									logger.trace("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] tag inheritance info for RPool " + rPoolName
											+ "(" + rPoolMoid + "):"
											+ su.getDynamicProperty(objTagInfo, "name") + "(Host-"
											+ objTagInfo.getValue() + ":"
											+ tagInheritanceData.getTagName(objTagInfo) + ")");
								}

								if (!isTaggedProperly) {
									tagRepository.populate(rPoolName, TARGET_RPOOL, rPoolMoid,
											tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
											(String) su.getDynamicProperty(objTagInfo, "name"), TARGET_HOST,
											objTagInfo.getValue(), relatedList, tagsList, true);
								} else {
									tagRepository.populate(rPoolName, TARGET_RPOOL, rPoolMoid,
											tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
											(String) su.getDynamicProperty(objTagInfo, "name"), TARGET_HOST,
											objTagInfo.getValue(), relatedList, tagsList, false);
								}
							
								break;
							}
						}

						// Tagged clusters are checked only when no tagged host matched. Again the
						// first matching cluster is used.
						if (!isFound) {
							Iterator<TaggedObjectDescendants> taggedClusterDescendantsIt =
									tagInheritanceData.getTaggedClusterDescendants().iterator();
							
							while (taggedClusterDescendantsIt.hasNext()) {
								TaggedObjectDescendants tagged = taggedClusterDescendantsIt.next();
								
								if (isRelated(rPoolMoRef, tagged)) {
									isFound = true;
									ManagedObjectReference objTagInfo = tagged.getMoref();
									
									if (logger.isTraceEnabled()) {
										logger.trace("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] tag inheritance info for RPool "
												+ rPoolName + "(" + rPoolMoid + "):"
												+ su.getDynamicProperty(objTagInfo, "name") + "(cluster-"
												+ objTagInfo.getValue() + ":"
												+ tagInheritanceData.getTagName(objTagInfo) + ")");
									}

									if (!isTaggedProperly) {
										tagRepository.populate(rPoolName, TARGET_RPOOL, rPoolMoid,
												tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
												(String) su.getDynamicProperty(objTagInfo, "name"), TARGET_CLUSTER,
												objTagInfo.getValue(), relatedList, tagsList, true);
									} else {
										tagRepository.populate(rPoolName, TARGET_RPOOL, rPoolMoid,
												tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
												(String) su.getDynamicProperty(objTagInfo, "name"), TARGET_CLUSTER,
												objTagInfo.getValue(), relatedList, tagsList, false);
									}
									
									break;
								}
							}

							// Tagged host folders come next. When several contain the pool, the
							// loop below picks one by comparing their paths.
							if (!isFound) {
								List<ManagedObjectReference> hostFoldersList = new ArrayList<ManagedObjectReference>();

								for (TaggedObjectDescendants taggedHostFolders : tagInheritanceData.getTaggedHostFolderDescendants()) {
									if (isRelated(rPoolMoRef, taggedHostFolders)) {
										hostFoldersList.add(taggedHostFolders.getMoref());
									}
								}

								// Uses getHostFolderIdPath paths for the same pairwise comparison
								// the other host folder lookups use.
								if (!hostFoldersList.isEmpty()) {
									Iterator<ManagedObjectReference> hostFolderIt = hostFoldersList.iterator();
									ManagedObjectReference hostFolder1MoRef = hostFolderIt.next();
									ManagedObjectReference hostFolderMoTheOne = hostFolder1MoRef;
									ManagedObjectReference hostFolderMoOther = null;

									while (hostFolderIt.hasNext()) {
										StringBuilder str1 = new StringBuilder();
										str1.append("/");

										StringBuilder str2 = new StringBuilder();
										str2.append("/");

										hostFolderMoOther = hostFolderIt.next();

										String hostFolder1Path = getHostFolderIdPath(hostFolder1MoRef, tagInheritanceData);
										String hostFolder2Path = getHostFolderIdPath(hostFolderMoOther, tagInheritanceData);

										if (hostFolder1MoRef != null && hostFolderMoOther != null) {
											str1.append(hostFolder1MoRef.getValue());
											str2.append(hostFolderMoOther.getValue());

											str1.append("/");
											str2.append("/");

											if (hostFolder1Path.contains(str2)) {
												hostFolderMoTheOne = hostFolderMoOther;
											} else if (hostFolder2Path.contains(str2)) {
												hostFolderMoTheOne = hostFolder1MoRef;
											}

											logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] str1=\"" + str1 + "\"");
											logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] str2=\"" + str2 + "\"");

											logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] ancestor1Path=\"" + hostFolder1Path + "\"");
											logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] ancestor2Path=\"" + hostFolder2Path + "\"");
											logger.debug("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] theOne=\"" + hostFolderMoTheOne.getValue() + "\"");

											hostFolder1MoRef = hostFolderMoTheOne;
										}
									}

									if (logger.isTraceEnabled()) {
										logger.trace("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] tag inheritance info for vm " + rPoolName
												+ "(" + rPoolMoid + "):"
												+ su.getDynamicProperty(hostFolderMoTheOne, "name") + "(host folder-"
												+ hostFolderMoTheOne.getValue() + ":"
												+ tagInheritanceData.getTagName(hostFolderMoTheOne) + ")");
									}

									// The source type recorded is TARGET_HOSTFOLDER.
									if (!isTaggedProperly) {
										tagRepository.populate(rPoolName, TARGET_RPOOL,
												rPoolMoid, tagInheritanceData.getTagName(hostFolderMoTheOne),
												tagCategoryName,
												(String) su.getDynamicProperty(hostFolderMoTheOne, "name"),
												TARGET_HOSTFOLDER, hostFolderMoTheOne.getValue(), relatedList, tagsList, true);
									} else {
										tagRepository.populate(rPoolName, TARGET_RPOOL,
												rPoolMoid, tagInheritanceData.getTagName(hostFolderMoTheOne),
												tagCategoryName,
												(String) su.getDynamicProperty(hostFolderMoTheOne, "name"),
												TARGET_HOSTFOLDER, hostFolderMoTheOne.getValue(), relatedList, tagsList, false);
									}
								} else {
									// Last resort: the first tagged datacenter whose descendants
									// include the pool.
									Iterator<TaggedObjectDescendants> taggedDatacenterDescendantsIt =
											tagInheritanceData.getTaggedDatacenterDescendants().iterator();
									
									while (taggedDatacenterDescendantsIt.hasNext()) {
										TaggedObjectDescendants tagged = taggedDatacenterDescendantsIt.next();
										
										if (isRelated(rPoolMoRef, tagged)) {
											isFound = true;
											ManagedObjectReference objTagInfo = tagged.getMoref();
											
											if (logger.isTraceEnabled()) {
												logger.trace("getTagInheritanceForRPools(): [" + tagCategoryNameStr + "] tag inheritance info for RPool "
														+ rPoolName + "(" + rPoolMoid + "):"
														+ su.getDynamicProperty(objTagInfo, "name") + "(datacenter-"
														+ objTagInfo.getValue() + ":"
														+ tagInheritanceData.getTagName(objTagInfo) + ")");
											}

											if (!isTaggedProperly) {
												tagRepository.populate(rPoolName, TARGET_RPOOL, rPoolMoid,
														tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
														(String) su.getDynamicProperty(objTagInfo, "name"), TARGET_DC,
														objTagInfo.getValue(), relatedList, tagsList, true);
											} else {
												tagRepository.populate(rPoolName, TARGET_RPOOL, rPoolMoid,
														tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
														(String) su.getDynamicProperty(objTagInfo, "name"), TARGET_DC,
														objTagInfo.getValue(), relatedList, tagsList, false);
											}
											
											// Only the first matching datacenter is recorded.
											break;
										}
									}

									// For the schedule category, the record with no source is
									// written only here, after the datacenter step. This happens
									// whether or not a datacenter matched, but never when an
									// earlier source kind matched.
									if (isForSchedules != 0) {
										tagRepository.populate(rPoolName, TARGET_RPOOL, rPoolMoid, null, 
												tagCategoryName,
												null, null, null, relatedList, tagsList, false);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/***
	 * Get tag inheritance info for hosts.
	 * 
	 * @param tagCategoryName  Tag category name.
	 * @param root                Root moref.
	 * @param singleMoref         single moref (if targeted)
	 * @param tagRepository       TagRepository object.
     *  @param isTagged flag for processing descendants (true/false)
	 */
	public void getTagInheritanceForHosts(String tagCategoryName, ManagedObjectReference root,
			ManagedObjectReference singleMoref, TagInheritanceData tagInheritanceData, TagsRepository tagRepository,
			boolean isTagged) throws Exception {
		String tagCategoryNameStr = tagInheritanceData.getCategory();
		
		// Same guard as the other handlers. For hosts, the sources after a direct tag are tried in
		// order: tagged cluster, nearest tagged host folder, then tagged datacenter.
		if ((tagCategoryName != null) && (tagInheritanceData != null) && (!tagInheritanceData.getTagNames().isEmpty())) {
			int isForSchedules = 0;
			
			if (tagCategoryName.equals(IBMCategory.SCHEDULE.getCategoryName()))
				isForSchedules = 1;
			
			List<ManagedObjectReference> hostMoRefList = new ArrayList<ManagedObjectReference>();
			ServiceUtil su = new ServiceUtil(wcc.getVimPortType(), wcc.getServiceContent());

			if (singleMoref == null) {
				if (root == null) {
					root = VimUtil.getRootFolder(wcc.getVimPortType());
				}

				// Enumerates every Host-type descendant of root, or takes just the given moref.
				hostMoRefList = su.getDecendentMoRefs(root, TARGET_HOST);
			} else {
				hostMoRefList.add(singleMoref);
			}

			logger.debug("getTagInheritanceForHosts(): [" + tagCategoryNameStr + "] target type: Host");
			logger.debug("getTagInheritanceForHosts(): [" + tagCategoryNameStr + "] Processing inheritance for a total number of Hosts: " +
					hostMoRefList.size());
			
			int nr = 0;
			
			for (ManagedObjectReference hostMoRef : hostMoRefList) {
				String hostName = (String) su.getDynamicProperty(hostMoRef, "name");
				String hostMoid = hostMoRef.getValue();

				nr ++;
				logger.debug("getTagInheritanceForHosts(): [" + tagCategoryNameStr + "] " +
						"processing host number " + nr + ": " + hostName);

				List <ManagedObjectInfo> tagsList = new ArrayList<ManagedObjectInfo>();
				List <ManagedObjectInfo> relatedList = new ArrayList<ManagedObjectInfo>();

				// relatedList gets every tagged host folder, cluster and datacenter that contains
				// this host.
				if (isForSchedules != 0) {
					Iterator<TaggedObjectDescendants> itTaggedHostFolderDescendants =
							tagInheritanceData.getTaggedHostFolderDescendants().iterator();

					while (itTaggedHostFolderDescendants.hasNext()) {
						TaggedObjectDescendants descendants = itTaggedHostFolderDescendants.next();
						if (isRelated(hostMoRef, descendants)) {
							relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
									(String) su.getDynamicProperty(descendants.getMoref(), "name")));
						}
					}

					Iterator<TaggedObjectDescendants> itTaggedCluserDescendants =
							tagInheritanceData.getTaggedClusterDescendants().iterator();

					while (itTaggedCluserDescendants.hasNext()) {
						TaggedObjectDescendants descendants = itTaggedCluserDescendants.next();
						if (isRelated(hostMoRef, descendants)) {
							relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
									(String) su.getDynamicProperty(descendants.getMoref(), "name")));
						}
					}

					Iterator<TaggedObjectDescendants> itTaggedDatacenterDescendants =
							tagInheritanceData.getTaggedDatacenterDescendants().iterator();

					while (itTaggedDatacenterDescendants.hasNext()) {
						TaggedObjectDescendants descendants = itTaggedDatacenterDescendants.next();
						if (isRelated(hostMoRef, descendants)) {
							relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
									(String) su.getDynamicProperty(descendants.getMoref(), "name")));
						}
					}

					List<ManagedObjectReference> listDecendantMoRefs = new ArrayList<ManagedObjectReference>();
					
					// Descendants are fetched with a null type. tagsList gets one entry per tag
					// name and descendant that carries it.
					listDecendantMoRefs = su.getDecendentMoRefs(hostMoRef, null);
					Set<String> tagNames = tagInheritanceData.getTagNames().keySet();
					Iterator<String> tagNameIterator = tagNames.iterator();
					
					while (tagNameIterator.hasNext()) {
						String tagNameStr = tagNameIterator.next();
						HashSet<ManagedObjectReference> taggedObjectList =
								tagInheritanceData.getTagNames().get(tagNameStr);
						Iterator<ManagedObjectReference> taggedObjectListIterator =
								taggedObjectList.iterator();
						
						while (taggedObjectListIterator.hasNext()) {
							ManagedObjectReference taggedObjRef = taggedObjectListIterator.next();

							for (ManagedObjectReference depMobjRef : listDecendantMoRefs) {
								if (taggedObjRef.getValue().equals(depMobjRef.getValue())) {
									ManagedObjectInfo tag = new ManagedObjectInfo(taggedObjRef.getValue(),
											(String) su.getDynamicProperty(taggedObjRef, "name"));

									tagsList.add(tag);
									break;
								}
							}
						}
					}
				}

				boolean isTaggedProperly = false;

				// The typed sort adds hosts to this list only when TARGET_HOST was the target.
				for (ManagedObjectReference taggedMoRef : tagInheritanceData.getTaggedTargetObjList()) {
					if (taggedMoRef.getValue().equals(hostMoid)) {
						isTaggedProperly = true;
						break;
					}
				}

				if (isTaggedProperly) {
					if (logger.isTraceEnabled()) {
						logger.trace("getTagInheritanceForHosts(): [" + tagCategoryNameStr + "] tag inheritance info for host \"" +
								hostName + "\"(" + hostMoid + "):" + hostName + "(host-" + hostMoid + ":"
								+ tagInheritanceData.getTagName(hostMoRef) + ")");
					}
					
					tagRepository.populate(hostName, TARGET_HOST, hostMoid,
							tagInheritanceData.getTagName(hostMoRef), tagCategoryName, hostName,
							TARGET_HOST, hostMoid, relatedList, tagsList, true);

					// With isTagged false a directly tagged host gets only its own record.
					// Otherwise the cluster, folder and datacenter search below also runs, and its
					// record passes false.
					if (!isTagged) {
						continue;
					}
				}

				// The first tagged cluster containing the host wins. isFound then keeps the host
				// folder and datacenter steps from running.
				boolean isFound = false;
				Iterator<TaggedObjectDescendants> taggedClusterDescendantsIt =
						tagInheritanceData.getTaggedClusterDescendants().iterator();
				
				while (taggedClusterDescendantsIt.hasNext()) {
					TaggedObjectDescendants tagged = taggedClusterDescendantsIt.next();
					
					if (isRelated(hostMoRef, tagged)) {
						isFound = true;
						ManagedObjectReference objTagInfo = tagged.getMoref();
						
						if (logger.isTraceEnabled()) {
							logger.trace("getTagInheritanceForHosts(): [" + tagCategoryNameStr + "] tag inheritance info for host \"" + hostName
									+ "\"(" + hostMoid + "):"
									+ su.getDynamicProperty(objTagInfo, "name") + "(cluster-"
									+ objTagInfo.getValue() + ":"
									+ tagInheritanceData.getTagName(objTagInfo) + ")");
						}

						if (!isTaggedProperly) {
							tagRepository.populate(hostName, TARGET_HOST, hostMoid,
									tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
									(String) su.getDynamicProperty(objTagInfo, "name"), TARGET_CLUSTER,
									objTagInfo.getValue(), relatedList, tagsList, true);
						} else {
							tagRepository.populate(hostName, TARGET_HOST, hostMoid,
									tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
									(String) su.getDynamicProperty(objTagInfo, "name"), TARGET_CLUSTER,
									objTagInfo.getValue(), relatedList, tagsList, false);
						}
						
						break;
					}
				}

				// Tagged host folders are searched only when no tagged cluster contains the host.
				if (!isFound) {
					List<ManagedObjectReference> hostFoldersList = new ArrayList<ManagedObjectReference>();

					for (TaggedObjectDescendants taggedHostFolders : tagInheritanceData.getTaggedHostFolderDescendants()) {
						logger.debug("getTagInheritanceForHosts(): considering taggedHostFolder: " +
								su.getDynamicProperty(taggedHostFolders.getMoref(), "name"));

						if (isRelated(hostMoRef, taggedHostFolders)) {
							hostFoldersList.add(taggedHostFolders.getMoref());
						}
					}

					// Picks the deepest of the containing tagged host folders with the path
					// contains() test. For example, between group-h1 with path
					// "group-h1/group-h3/" and group-h3, group-h3 wins.
					if (!hostFoldersList.isEmpty()) {
						Iterator<ManagedObjectReference> hostFolderIt = hostFoldersList.iterator();
						ManagedObjectReference hostFolder1MoRef = hostFolderIt.next();
						ManagedObjectReference hostFolderMoTheOne = hostFolder1MoRef;
						ManagedObjectReference hostFolderMoOther = null;

						while (hostFolderIt.hasNext()) {
							StringBuilder str1 = new StringBuilder();
							str1.append("/");

							StringBuilder str2 = new StringBuilder();
							str2.append("/");

							hostFolderMoOther = hostFolderIt.next();

							String hostFolder1Path = getHostFolderIdPath(hostFolder1MoRef, tagInheritanceData);
							String hostFolder2Path = getHostFolderIdPath(hostFolderMoOther, tagInheritanceData);

							if (hostFolder1MoRef != null && hostFolderMoOther != null) {
								str1.append(hostFolder1MoRef.getValue());
								str2.append(hostFolderMoOther.getValue());

								str1.append("/");
								str2.append("/");
								
								// If the current winner's path includes the candidate framed by
								// slashes, the candidate is nested below it and becomes the
								// winner.
								if (hostFolder1Path.contains(str2)) {
									hostFolderMoTheOne = hostFolderMoOther;
								} else if (hostFolder2Path.contains(str1)) {
									hostFolderMoTheOne = hostFolder1MoRef;
								}

								logger.debug("getTagInheritanceForHosts(): [" + tagCategoryNameStr + "] str1=\"" + str1 + "\"");
								logger.debug("getTagInheritanceForHosts(): [" + tagCategoryNameStr + "] str2=\"" + str2 + "\"");

								logger.debug("getTagInheritanceForHosts(): [" + tagCategoryNameStr + "] ancestor1Path=\"" + hostFolder1Path + "\"");
								logger.debug("getTagInheritanceForHosts(): [" + tagCategoryNameStr + "] ancestor2Path=\"" + hostFolder2Path + "\"");
								logger.debug("getTagInheritanceForHosts(): [" + tagCategoryNameStr + "] theOne=\"" + hostFolderMoTheOne.getValue() + "\"");

								// For next subsequent loops
								hostFolder1MoRef = hostFolderMoTheOne;
							}
						}

						if (logger.isTraceEnabled()) {
							logger.trace("getTagInheritanceForHosts(): [" + tagCategoryNameStr + "] tag inheritance info for host \"" + hostName
									+ "\"(" + hostMoid + "):"
									+ su.getDynamicProperty(hostFolderMoTheOne, "name") + "(host folder-"
									+ hostFolderMoTheOne.getValue() + ":"
									+ tagInheritanceData.getTagName(hostFolderMoTheOne) + ")");
						}

						// True for a host with no tag of its own, false for a directly tagged host
						// whose descendants are also being processed.
						if (!isTaggedProperly) {
							tagRepository.populate(hostName, TARGET_HOST, hostMoid,
									tagInheritanceData.getTagName(hostFolderMoTheOne),
									tagCategoryName, (String) su.getDynamicProperty(hostFolderMoTheOne, "name"),
									TARGET_HOSTFOLDER, hostFolderMoTheOne.getValue(), relatedList, tagsList, true);
						} else {
							tagRepository.populate(hostName, TARGET_HOST, hostMoid,
									tagInheritanceData.getTagName(hostFolderMoTheOne),
									tagCategoryName, (String) su.getDynamicProperty(hostFolderMoTheOne, "name"),
									TARGET_HOSTFOLDER, hostFolderMoTheOne.getValue(), relatedList, tagsList, false);
						}
					} else {
						// Datacenters are tried only when no tagged host folder contains the host.
						// The first match wins.
						Iterator<TaggedObjectDescendants> taggedDatacenterDescendantsIt =
								tagInheritanceData.getTaggedDatacenterDescendants().iterator();
						
						while (taggedDatacenterDescendantsIt.hasNext()) {
							TaggedObjectDescendants tagged = taggedDatacenterDescendantsIt.next();
							
							if (isRelated(hostMoRef, tagged)) {
								isFound = true;
								ManagedObjectReference objTagInfo = tagged.getMoref();
								
								if (logger.isTraceEnabled()) {
									logger.trace("getTagInheritanceForHosts(): [" + tagCategoryNameStr + "] tag inheritance info for host \"" + hostName
											+ "\"(" + hostMoid + "):"
											+ su.getDynamicProperty(objTagInfo, "name") + "(datacenter-"
											+ objTagInfo.getValue() + ":"
											+ tagInheritanceData.getTagName(objTagInfo) + ")");
								}

								if (!isTaggedProperly) {
									tagRepository.populate(hostName, TARGET_HOST, hostMoid,
											tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
											(String) su.getDynamicProperty(objTagInfo, "name"), TARGET_DC,
											objTagInfo.getValue(), relatedList, tagsList, true);
								} else {
									tagRepository.populate(hostName, TARGET_HOST, hostMoid,
											tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
											(String) su.getDynamicProperty(objTagInfo, "name"), TARGET_DC,
											objTagInfo.getValue(), relatedList, tagsList, false);
								}
								
								break;
							}
						}

						// The schedule record with no source is written only on this datacenter
						// path, that is, when neither a cluster nor a host folder matched.
						if (isForSchedules != 0) {
							tagRepository.populate(hostName, TARGET_HOST, hostMoid, null, 
									tagCategoryName,
									null, null, null, relatedList, tagsList, false);
						}
					}
				}
			}
		}
	}

	/***
	 * Get tag inheritance info for clusters.
	 * 
	 * @param tagCategoryName  Tag category name.
	 * @param root                Root moref.
	 * @param singleMoref         single moref (if targeted)
	 * @param tagRepository       TagRepository object.
     *  @param isTagged flag for processing descendants (true/false)
	 */
	public void getTagInheritanceForClusters(String tagCategoryName, ManagedObjectReference root,
			ManagedObjectReference singleMoref, TagInheritanceData tagInheritanceData, TagsRepository tagRepository,
			boolean isTagged) throws Exception {
		// The category from tagInheritanceData is used only for logging. Clusters look first at
		// tagged host folders and then at tagged datacenters.
		String tagCategoryNameStr = tagInheritanceData.getCategory();
		
		if ((tagCategoryName != null) && (tagInheritanceData != null) && (!tagInheritanceData.getTagNames().isEmpty())) {
			int isForSchedules = 0;
			
			if (tagCategoryName.equals(IBMCategory.SCHEDULE.getCategoryName()))
				isForSchedules = 1;

			List<ManagedObjectReference> clusterMoRefList = new ArrayList<ManagedObjectReference>();
			ServiceUtil su = new ServiceUtil(wcc.getVimPortType(), wcc.getServiceContent());

			if (singleMoref == null) {
				if (root == null) {
					root = VimUtil.getRootFolder(wcc.getVimPortType());
				}

				// Enumerates every Cluster-type descendant of root, or just the given moref.
				clusterMoRefList = su.getDecendentMoRefs(root, TARGET_CLUSTER);
			} else {
				clusterMoRefList.add(singleMoref);
			}

			logger.debug("getTagInheritanceForClusters(): [" + tagCategoryNameStr + "] target type: Cluster");
			logger.debug("getTagInheritanceForClusters(): [" + tagCategoryNameStr + "] Processing inheritance for a total number of Clusters: " +
					clusterMoRefList.size());
			
			int nr = 0;
			
			for (ManagedObjectReference clusterMoRef : clusterMoRefList) {
				String clusterName = (String) su.getDynamicProperty(clusterMoRef, "name");
				String clusterMoid = clusterMoRef.getValue();

				nr ++;
				logger.debug("getTagInheritanceForClusters(): [" + tagCategoryNameStr + "] " +
						"processing cluster number " + nr + ": " + clusterName);

				List <ManagedObjectInfo> tagsList = new ArrayList<ManagedObjectInfo>();
				List <ManagedObjectInfo> relatedList = new ArrayList<ManagedObjectInfo>();

				// relatedList gets every tagged host folder and tagged datacenter that contains
				// this cluster.
				if (isForSchedules != 0) {
					Iterator<TaggedObjectDescendants> itTaggedHostFolderDescendants =
							tagInheritanceData.getTaggedHostFolderDescendants().iterator();

					while (itTaggedHostFolderDescendants.hasNext()) {
						TaggedObjectDescendants descendants = itTaggedHostFolderDescendants.next();
						if (isRelated(clusterMoRef, descendants)) {
							relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
									(String) su.getDynamicProperty(descendants.getMoref(), "name")));
						}
					}

					Iterator<TaggedObjectDescendants> itTaggedDatacenterDescendants =
							tagInheritanceData.getTaggedDatacenterDescendants().iterator();

					while (itTaggedDatacenterDescendants.hasNext()) {
						TaggedObjectDescendants descendants = itTaggedDatacenterDescendants.next();
						if (isRelated(clusterMoRef, descendants)) {
							relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
									(String) su.getDynamicProperty(descendants.getMoref(), "name")));
						}
					}

					List<ManagedObjectReference> listDecendantMoRefs = new ArrayList<ManagedObjectReference>();
					
					listDecendantMoRefs = su.getDecendentMoRefs(clusterMoRef, null);
					Set<String> tagNames = tagInheritanceData.getTagNames().keySet();
					Iterator<String> tagNameIterator = tagNames.iterator();
					
					while (tagNameIterator.hasNext()) {
						String tagNameStr = tagNameIterator.next();
						HashSet<ManagedObjectReference> taggedObjectList =
								tagInheritanceData.getTagNames().get(tagNameStr);
						Iterator<ManagedObjectReference> taggedObjectListIterator =
								taggedObjectList.iterator();
						
						while (taggedObjectListIterator.hasNext()) {
							ManagedObjectReference taggedObjRef = taggedObjectListIterator.next();

							for (ManagedObjectReference depMobjRef : listDecendantMoRefs) {
								if (taggedObjRef.getValue().equals(depMobjRef.getValue())) {
									ManagedObjectInfo tag = new ManagedObjectInfo(taggedObjRef.getValue(),
											(String) su.getDynamicProperty(taggedObjRef, "name"));

									tagsList.add(tag);
									break;
								}
							}
						}
					}
				}

				boolean isTaggedProperly = false;

				// The typed sort fills this list with clusters only when TARGET_CLUSTER is the
				// target.
				for (ManagedObjectReference taggedMoRef : tagInheritanceData.getTaggedTargetObjList()) {
					if (taggedMoRef.getValue().equals(clusterMoid)) {
						isTaggedProperly = true;
						break;
					}
				}

				if (isTaggedProperly) {
					if (logger.isTraceEnabled()) {
						logger.trace("getTagInheritanceForClusters(): [" + tagCategoryNameStr + "] tag inheritance info for cluster \"" +
								clusterName + "\"(" + clusterMoid + "):" + clusterName + "(cluster-" + clusterMoid + ":"
								+ tagInheritanceData.getTagName(clusterMoRef) + ")");
					}
					
					tagRepository.populate(clusterName, TARGET_CLUSTER, clusterMoid,
							tagInheritanceData.getTagName(clusterMoRef), tagCategoryName, clusterName,
							TARGET_CLUSTER, clusterMoid, relatedList, tagsList, true);

					// With isTagged set, a directly tagged cluster also gets the inherited record
					// below, marked false.
					if (!isTagged) {
						continue;
					}
				}

				// Collects tagged host folders whose descendant list includes this cluster. Such
				// lists hold clusters only when the sort target was TARGET_CLUSTER.
				List<ManagedObjectReference> hostFoldersList = new ArrayList<ManagedObjectReference>();

				for (TaggedObjectDescendants taggedHostFolders : tagInheritanceData.getTaggedHostFolderDescendants()) {
					logger.debug("getTagInheritanceForClusters(): considering taggedHostFolder: " +
							su.getDynamicProperty(taggedHostFolders.getMoref(), "name"));

					if (isRelated(clusterMoRef, taggedHostFolders))	{
						hostFoldersList.add(taggedHostFolders.getMoref());
					}
				}

				// Same deepest-wins rule over host folder paths. The winner after the loop is the
				// candidate no other candidate's path places below it, as far as the pairwise
				// checks show.
				if (!hostFoldersList.isEmpty()) {
					Iterator<ManagedObjectReference> hostFolderIt = hostFoldersList.iterator();
					ManagedObjectReference hostFolder1MoRef = hostFolderIt.next();
					ManagedObjectReference hostFolderMoTheOne = hostFolder1MoRef;
					ManagedObjectReference hostFolderMoOther = null;
					
					while (hostFolderIt.hasNext()) {
						StringBuilder str1 = new StringBuilder();
						str1.append("/");

						StringBuilder str2 = new StringBuilder();
						str2.append("/");
						
						hostFolderMoOther = hostFolderIt.next();
						String hostFolder1Path = getHostFolderIdPath(hostFolder1MoRef, tagInheritanceData);
						String hostFolder2Path = getHostFolderIdPath(hostFolderMoOther, tagInheritanceData);

						if (hostFolder1MoRef != null && hostFolderMoOther != null) {
							str1.append(hostFolder1MoRef.getValue());
							str2.append(hostFolderMoOther.getValue());

							str1.append("/");
							str2.append("/");

							if (hostFolder1Path.contains(str2)) {
								hostFolderMoTheOne = hostFolderMoOther;
							} else if (hostFolder2Path.contains(str1)) {
								hostFolderMoTheOne = hostFolder1MoRef;
							}
							
							logger.debug("getTagInheritanceForClusters(): [" + tagCategoryNameStr + "] str1=\"" + str1 + "\"");
							logger.debug("getTagInheritanceForClusters(): [" + tagCategoryNameStr + "] str2=\"" + str2 + "\"");

							logger.debug("getTagInheritanceForClusters(): [" + tagCategoryNameStr + "] ancestor1Path=\"" + hostFolder1Path + "\"");
							logger.debug("getTagInheritanceForClusters(): [" + tagCategoryNameStr + "] ancestor2Path=\"" + hostFolder2Path + "\"");
							logger.debug("getTagInheritanceForClusters(): [" + tagCategoryNameStr + "] theOne=\"" + hostFolderMoTheOne.getValue() + "\"");

							// For next subsequent loops
							hostFolder1MoRef = hostFolderMoTheOne;
						}
					}

					if (logger.isTraceEnabled()) {
						logger.trace("getTagInheritanceForClusters(): [" + tagCategoryNameStr + "] tag inheritance info for cluster \"" + clusterName
								+ "\"(" + clusterMoid + "):"
								+ su.getDynamicProperty(hostFolderMoTheOne, "name") + "(host folder-"
								+ hostFolderMoTheOne.getValue() + ":"
								+ tagInheritanceData.getTagName(hostFolderMoTheOne) + ")");
					}

					if (!isTaggedProperly) {
						tagRepository.populate(clusterName, TARGET_CLUSTER, clusterMoid,
								tagInheritanceData.getTagName(hostFolderMoTheOne),
								tagCategoryName, (String) su.getDynamicProperty(hostFolderMoTheOne, "name"),
								TARGET_HOSTFOLDER, hostFolderMoTheOne.getValue(), relatedList, tagsList, true);
					} else {
						tagRepository.populate(clusterName, TARGET_CLUSTER, clusterMoid,
								tagInheritanceData.getTagName(hostFolderMoTheOne),
								tagCategoryName, (String) su.getDynamicProperty(hostFolderMoTheOne, "name"),
								TARGET_HOSTFOLDER, hostFolderMoTheOne.getValue(), relatedList, tagsList, false);
					}

					// A matched host folder ends processing for this cluster, including the
					// schedule record.
					continue;
				} else {
					// Fallback to the first tagged datacenter that contains the cluster.
					Iterator<TaggedObjectDescendants> taggedDatacenterDescendantsIt =
							tagInheritanceData.getTaggedDatacenterDescendants().iterator();
					
					while (taggedDatacenterDescendantsIt.hasNext()) {
						TaggedObjectDescendants tagged = taggedDatacenterDescendantsIt.next();
						
						if (isRelated(clusterMoRef, tagged)) {
							ManagedObjectReference objTagInfo = tagged.getMoref();
							
							if (logger.isTraceEnabled()) {
								logger.trace("getTagInheritanceForClusters(): [" + tagCategoryNameStr + "] tag inheritance info for cluster \"" + clusterName
										+ "\"(" + clusterMoid + "):"
										+ su.getDynamicProperty(objTagInfo, "name") + "(datacenter-"
										+ objTagInfo.getValue() + ":"
										+ tagInheritanceData.getTagName(objTagInfo) + ")");
							}

							if (!isTaggedProperly) {
								tagRepository.populate(clusterName, TARGET_CLUSTER, clusterMoid,
										tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
										(String) su.getDynamicProperty(objTagInfo, "name"), TARGET_DC,
										objTagInfo.getValue(), relatedList, tagsList, true);
							} else {
								tagRepository.populate(clusterName, TARGET_CLUSTER, clusterMoid,
										tagInheritanceData.getTagName(objTagInfo), tagCategoryName,
										(String) su.getDynamicProperty(objTagInfo, "name"), TARGET_DC,
										objTagInfo.getValue(), relatedList, tagsList, false);
							}

							break;
						}
					}
				}

				// For the schedule category, written only when no tagged host folder contained the
				// cluster.
				if (isForSchedules != 0) {
					tagRepository.populate(clusterName, TARGET_CLUSTER, clusterMoid, null, 
							tagCategoryName,
							null, null, null, relatedList, tagsList, false);
				}
			}
		}
	}

	/***
	 * Get tag inheritance info for datacenters.
	 * 
	 * @param tagCategoryName  Tag category name.
	 * @param root                Root moref.
	 * @param singleMoref         single moref (if targeted)
	 * @param tagRepository       TagRepository object.
     *  @param isTagged flag for processing descendants (true/false)
	 */
	public void getTagInheritanceForDatacenters(String tagCategoryName, ManagedObjectReference root,
			ManagedObjectReference singleMoref, TagInheritanceData tagInheritanceData, TagsRepository tagRepository,
			boolean isTagged) throws Exception {
		// Datacenters have no container kind above them in these lookups, so only a direct tag is
		// recorded. The category from tagInheritanceData is used only for logging.
		String tagCategoryNameStr = tagInheritanceData.getCategory();
		
		if ((tagCategoryName != null) && (tagInheritanceData != null) && (!tagInheritanceData.getTagNames().isEmpty())) {
			int isForSchedules = 0;
			
			if (tagCategoryName.equals(IBMCategory.SCHEDULE.getCategoryName()))
				isForSchedules = 1;
			
			List<ManagedObjectReference> datacenterMoRefList = new ArrayList<ManagedObjectReference>();
			ServiceUtil su = new ServiceUtil(wcc.getVimPortType(), wcc.getServiceContent());

			if (singleMoref == null) {
				if (root == null) {
					root = VimUtil.getRootFolder(wcc.getVimPortType());
				}

				// Enumerates every Datacenter-type descendant of root, or just the given moref.
				datacenterMoRefList = su.getDecendentMoRefs(root, TARGET_DC);
			} else {
				datacenterMoRefList.add(singleMoref);
			}

			logger.debug("getTagInheritanceForDatacenters(): [" + tagCategoryNameStr + "] target type: Datacenter");
			logger.debug("getTagInheritanceForDatacenters(): [" + tagCategoryNameStr + "] Processing inheritance for a total number of datacenters: " +
					datacenterMoRefList.size());

			int nr=0;
			
			for (ManagedObjectReference dataceneterMoRef : datacenterMoRefList) {
				String dataceneterName = (String) su.getDynamicProperty(dataceneterMoRef, "name");
				String datacenterMoid = dataceneterMoRef.getValue();

				nr ++;
				logger.debug("getTagInheritanceForDatacenters(): [" + tagCategoryNameStr + "] " +
						"processing datacenter number " + nr + ": " + dataceneterName);

				List <ManagedObjectInfo> tagsList = new ArrayList<ManagedObjectInfo>();
				List <ManagedObjectInfo> relatedList = new ArrayList<ManagedObjectInfo>();

				// Only tagsList is filled for datacenters, from tagged objects among their
				// descendants. relatedList stays empty.
				if (isForSchedules != 0) {
					List<ManagedObjectReference> listDecendantMoRefs = new ArrayList<ManagedObjectReference>();
					
					listDecendantMoRefs = su.getDecendentMoRefs(dataceneterMoRef, null);
					Set<String> tagNames = tagInheritanceData.getTagNames().keySet();
					Iterator<String> tagNameIterator = tagNames.iterator();
					
					while (tagNameIterator.hasNext()) {
						String tagNameStr = tagNameIterator.next();
						HashSet<ManagedObjectReference> taggedObjectList =
								tagInheritanceData.getTagNames().get(tagNameStr);
						Iterator<ManagedObjectReference> taggedObjectListIterator =
								taggedObjectList.iterator();
						
						while (taggedObjectListIterator.hasNext()) {
							ManagedObjectReference taggedObjRef = taggedObjectListIterator.next();

							for (ManagedObjectReference depMobjRef : listDecendantMoRefs) {
								if (taggedObjRef.getValue().equals(depMobjRef.getValue())) {
									ManagedObjectInfo tag = new ManagedObjectInfo(taggedObjRef.getValue(),
											(String) su.getDynamicProperty(taggedObjRef, "name"));

									tagsList.add(tag);
									break;
								}
							}
						}
					}
				}

				boolean isTaggedProperly = false;

				// The target list holds datacenters only when the typed sort ran with TARGET_DC.
				for (ManagedObjectReference taggedMoRef : tagInheritanceData.getTaggedTargetObjList()) {
					if (taggedMoRef.getValue().equals(datacenterMoid)) {
						isTaggedProperly = true;
						break;
					}
				}

				if (isTaggedProperly) {
					if (logger.isTraceEnabled()) {
						logger.trace("getTagInheritanceForDatacenters(): [" + tagCategoryNameStr + "] tag inheritance info for datacenter \"" +
								dataceneterName + "\"(" + datacenterMoid + "):" + dataceneterName + "(datacenter-" + datacenterMoid + ":"
								+ tagInheritanceData.getTagName(dataceneterMoRef) + ")");
					}
					
					tagRepository.populate(dataceneterName, TARGET_DC, datacenterMoid,
							tagInheritanceData.getTagName(dataceneterMoRef), tagCategoryName, dataceneterName,
							TARGET_DC, datacenterMoid, relatedList, tagsList, true);

					// With isTagged false, a directly tagged datacenter skips the schedule record.
					// Otherwise it also gets one.
					if (!isTagged) {
						continue;
					}
				}

				// For the schedule category every datacenter that reaches here gets a record with
				// no source. That includes untagged datacenters and, when isTagged is set, tagged
				// ones.
				if (isForSchedules != 0) {
					tagRepository.populate(dataceneterName, TARGET_DC, datacenterMoid, null, 
							tagCategoryName,
							null, null, null, relatedList, tagsList, false);
				}
			}
		}
	}

	/***
	 * Get tag inheritance info for virtual machines
	 * 
	 * @param tagCategoryName  Tag category name.
	 * @param root                Root moref.
	 * @param singleMoref         single moref (if targeted)
	 * @param tagRepository       TagRepository object.
     *  @param isTagged flag for processing descendants (true/false)
	 */
	public void getTagInheritanceForVMs(String tagCategoryName, ManagedObjectReference root,
			ManagedObjectReference singleMoref, TagInheritanceData tagInheritanceData, TagsRepository tagRepository,
			boolean isTagged) throws Exception {
		// The category from tagInheritanceData is used only for logging.
		String tagCategoryNameStr = tagInheritanceData.getCategory();
		
		if ((tagCategoryName != null) && (tagInheritanceData != null) && (!tagInheritanceData.getTagNames().isEmpty())) {
			int isForSchedules = 0;
			
			if (tagCategoryName.equals(IBMCategory.SCHEDULE.getCategoryName()))
				isForSchedules = 1;
			
			List<ManagedObjectReference> vmMoRefList = new ArrayList<ManagedObjectReference>();
			ServiceUtil su = new ServiceUtil(wcc.getVimPortType(), wcc.getServiceContent());

			if (singleMoref == null) {
				if (root == null) {
					root = VimUtil.getRootFolder(wcc.getVimPortType());
				}

				// Enumerates every VirtualMachine descendant of root, the root folder when root is
				// null, or takes just the given VM.
				vmMoRefList = su.getDecendentMoRefs(root, AssociableType.VIRTUAL_MACHINE.getFirstValue());
			} else {
				vmMoRefList.add(singleMoref);
			}

			logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] target type: VM");
			logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] Processing inheritance for a total number of VMs: " +
					vmMoRefList.size());

			int nr = 0;
			
			for (ManagedObjectReference vmMoRef : vmMoRefList) {
				// Each VM is processed inside its own try, so a VM that disappears during the run
				// is skipped without stopping the others.
				try {
					nr ++;
					
					// The name lookup is inside the trace check, so it costs a server call only
					// when trace logging is on.
					if (logger.isTraceEnabled()) {
						logger.trace("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] " +
								"processing number " + nr + " vm:" + su.getDynamicProperty(vmMoRef, "name"));
					}
					
					List <ManagedObjectInfo> tagsList = new ArrayList<ManagedObjectInfo>();
					List <ManagedObjectInfo> relatedList = new ArrayList<ManagedObjectInfo>();

					// For VMs, relatedList gets every tagged VM folder, resource pool, host,
					// cluster, host folder and datacenter that contains the VM. tagsList is never
					// filled, because VMs have no descendants here.
					if (isForSchedules != 0) {
						Iterator<TaggedObjectDescendants> itTaggedVMFolderDescendants =
								tagInheritanceData.getTaggedVMFolderDescendants().iterator();
						
						while (itTaggedVMFolderDescendants.hasNext()) {
							TaggedObjectDescendants descendants = itTaggedVMFolderDescendants.next();
							if (isRelated(vmMoRef, descendants)) {
								relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
										(String) su.getDynamicProperty(descendants.getMoref(), "name")));
							}
						}
						
						Iterator<TaggedObjectDescendants> itTaggedRPoolDescendants =
								tagInheritanceData.getTaggedRPoolDescendants().iterator();
						
						while (itTaggedRPoolDescendants.hasNext()) {
							TaggedObjectDescendants descendants = itTaggedRPoolDescendants.next();
							if (isRelated(vmMoRef, descendants)) {
								relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
										(String) su.getDynamicProperty(descendants.getMoref(), "name")));
							}
						}
						
						Iterator<TaggedObjectDescendants> itTaggedHostDescendants =
								tagInheritanceData.getTaggedHostDescendants().iterator();
						
						while (itTaggedHostDescendants.hasNext()) {
							TaggedObjectDescendants descendants = itTaggedHostDescendants.next();
							if (isRelated(vmMoRef, descendants)) {
								relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
										(String) su.getDynamicProperty(descendants.getMoref(), "name")));
							}
						}
						
						Iterator<TaggedObjectDescendants> itTaggedClusterDescendants =
								tagInheritanceData.getTaggedClusterDescendants().iterator();
						
						while (itTaggedClusterDescendants.hasNext()) {
							TaggedObjectDescendants descendants = itTaggedClusterDescendants.next();
							if (isRelated(vmMoRef, descendants)) {
								relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
										(String) su.getDynamicProperty(descendants.getMoref(), "name")));
							}
						}
						
						Iterator<TaggedObjectDescendants> itTaggedHostFolderDescendants =
								tagInheritanceData.getTaggedHostFolderDescendants().iterator();
						
						while (itTaggedHostFolderDescendants.hasNext()) {
							TaggedObjectDescendants descendants = itTaggedHostFolderDescendants.next();
							if (isRelated(vmMoRef, descendants)) {
								relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
										(String) su.getDynamicProperty(descendants.getMoref(), "name")));
							}
						}
						
						Iterator<TaggedObjectDescendants> itTaggedDatacenterDescendants =
								tagInheritanceData.getTaggedDatacenterDescendants().iterator();
						
						while (itTaggedDatacenterDescendants.hasNext()) {
							TaggedObjectDescendants descendants = itTaggedDatacenterDescendants.next();
							if (isRelated(vmMoRef, descendants)) {
								relatedList.add(new ManagedObjectInfo(descendants.getMoref().getValue(),
										(String) su.getDynamicProperty(descendants.getMoref(), "name")));
							}
						}
					}

					boolean isTaggedProperly = false;

					// Read from the tagged VM list, not the target list. Both sorts fill it: the
					// typed one only for a VM target, the all-types one always.
					for (ManagedObjectReference taggedVmMoref : tagInheritanceData.getTaggedVMList()) {
						if (taggedVmMoref.getValue().equals(vmMoRef.getValue())) {
							isTaggedProperly = true;
							break;
						}
					}

					if (isTaggedProperly) {
						if (logger.isTraceEnabled()) {
							logger.trace("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] tag inheritance info for vm " +
									su.getDynamicProperty(vmMoRef, "name") + "(" + vmMoRef.getValue() + "):"
									+ su.getDynamicProperty(vmMoRef, "name") + "(vm-" + vmMoRef.getValue() + ":"
									+ tagInheritanceData.getTagName(vmMoRef) + ")");
						}
						
						// The VM is recorded as its own source, with its name fetched twice from
						// the server and the last argument true.
						tagRepository.populate(
							(String) su.getDynamicProperty(vmMoRef, "name"),
							AssociableType.VIRTUAL_MACHINE.getFirstValue(), 
							vmMoRef.getValue(),
							tagInheritanceData.getTagName(vmMoRef), tagCategoryName,
							(String) su.getDynamicProperty(vmMoRef, "name"),
							AssociableType.VIRTUAL_MACHINE.getFirstValue(), 
							vmMoRef.getValue(), relatedList, tagsList, true);

						// With isTagged false a directly tagged VM gets only its own record.
						// Otherwise the lookup below also records its nearest tagged container,
						// with false.
						if (!isTagged) {
							continue;
						}
					}

					// Source order for VMs: nearest tagged VM folder, nearest tagged resource
					// pool, first tagged host, first tagged cluster, nearest tagged host folder,
					// then first tagged datacenter.
					List<ManagedObjectReference> vmFolderList = new ArrayList<ManagedObjectReference>();

					for (TaggedObjectDescendants taggedVMFolders : tagInheritanceData.getTaggedVMFolderDescendants()) {
						// Here the debug message and its name lookup are guarded, so the server
						// call is made only when debug logging is on.
						if (logger.isDebugEnabled()) {
							logger.debug("getTagInheritanceForVMs(): considering taggedVMFolder: " +
									su.getDynamicProperty(taggedVMFolders.getMoref(), "name"));
						}

						if (isRelated(vmMoRef, taggedVMFolders)) {
							vmFolderList.add(taggedVMFolders.getMoref());
						}
					}

					// Among several tagged VM folders that contain the VM, the pairwise path test
					// keeps the deepest. With "group-v1/group-v4/" stored for group-v1, candidate
					// group-v4 wins.
					if (!vmFolderList.isEmpty()) {
						Iterator<ManagedObjectReference> vmFolderIt = vmFolderList.iterator();
						ManagedObjectReference vmFolder1MoRef = vmFolderIt.next();
						ManagedObjectReference vmFolderMoTheOne = vmFolder1MoRef;
						ManagedObjectReference vmFolderMoOther = null;

						while (vmFolderIt.hasNext()) {
							StringBuilder str1 = new StringBuilder();
							str1.append("/");

							StringBuilder str2 = new StringBuilder();
							str2.append("/");

							vmFolderMoOther = vmFolderIt.next();
							String vmFolder1Path = getVmFolderIdPath(vmFolder1MoRef, tagInheritanceData);
							String vmFolder2Path = getVmFolderIdPath(vmFolderMoOther, tagInheritanceData);

							if (vmFolder1MoRef != null && vmFolderMoOther != null) {
								str1.append(vmFolder1MoRef.getValue());
								str2.append(vmFolderMoOther.getValue());

								str1.append("/");
								str2.append("/");
								
								// The candidate wins when the current winner's path lists it
								// between slashes, meaning it lies inside the winner.
								if (vmFolder1Path.contains(str2)) {
									vmFolderMoTheOne = vmFolderMoOther;
								} else if (vmFolder2Path.contains(str1)) {
									vmFolderMoTheOne = vmFolder1MoRef;
								}

								logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] str1=\"" + str1 + "\"");
								logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] str2=\"" + str2 + "\"");
								logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] ancestor1Path=\"" + vmFolder1Path + "\"");
								logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] ancestor2Path=\"" + vmFolder2Path + "\"");
								logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] theOne=\"" + vmFolderMoTheOne.getValue() + "\"");

								// For next subsequent loops
								vmFolder1MoRef = vmFolderMoTheOne;
							}
						}

						if (logger.isTraceEnabled()) {
							logger.trace("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] tag inheritance info for vm " +
									su.getDynamicProperty(vmMoRef, "name") + "(" + vmMoRef.getValue() + "):"
									+ su.getDynamicProperty(vmFolderMoTheOne, "name") + "(vm folder-"
									+ vmFolderMoTheOne.getValue() + ":"
									+ tagInheritanceData.getTagName(vmFolderMoTheOne) + ")");
						}

						// True when the VM has no tag of its own. False when it does and isTagged
						// asked for the inherited source as well.
						if (!isTaggedProperly) {
							tagRepository.populate(
								(String) su.getDynamicProperty(vmMoRef, "name"),
								AssociableType.VIRTUAL_MACHINE.getFirstValue(),
								vmMoRef.getValue(),
								tagInheritanceData.getTagName(vmFolderMoTheOne),
								tagCategoryName, 
								(String) su.getDynamicProperty(vmFolderMoTheOne, "name"),
								TARGET_VMFOLDER, 
								vmFolderMoTheOne.getValue(), relatedList, tagsList, true);
						} else {
							tagRepository.populate(
								(String) su.getDynamicProperty(vmMoRef, "name"),
								AssociableType.VIRTUAL_MACHINE.getFirstValue(),
								vmMoRef.getValue(),
								tagInheritanceData.getTagName(vmFolderMoTheOne),
								tagCategoryName, 
								(String) su.getDynamicProperty(vmFolderMoTheOne, "name"),
								TARGET_VMFOLDER, 
								vmFolderMoTheOne.getValue(), 
								relatedList, tagsList, false);
						}
					} else {
						// Tagged resource pools are consulted only when no tagged VM folder
						// contains the VM.
						List<ManagedObjectReference> rPoolList = new ArrayList<ManagedObjectReference>();

						for (TaggedObjectDescendants taggedRPool : tagInheritanceData.getTaggedRPoolDescendants()) {
							if (logger.isDebugEnabled()) {
								logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] considering taggedRPool: " +
										su.getDynamicProperty(taggedRPool.getMoref(), "name"));
							}

							if (isRelated(vmMoRef, taggedRPool)) {
								rPoolList.add(taggedRPool.getMoref());
							}
						}

						// Deepest-wins over pool paths from getRPoolIdPath. With
						// "resgroup-3/resgroup-8/" stored for resgroup-3, candidate resgroup-8
						// wins.
						if (!rPoolList.isEmpty()) {
							Iterator<ManagedObjectReference> rPoolIt = rPoolList.iterator();
							ManagedObjectReference rPool1MoRef = rPoolIt.next();
							ManagedObjectReference rPoolMoTheOne = rPool1MoRef;
							ManagedObjectReference rPoolMoOther = null;

							while (rPoolIt.hasNext()) {
								StringBuilder str1 = new StringBuilder();
								str1.append("/");

								StringBuilder str2 = new StringBuilder();
								str2.append("/");

								rPoolMoOther = rPoolIt.next();

								String rPool1Path = getRPoolIdPath(rPool1MoRef, tagInheritanceData);
								String rPool2Path = getRPoolIdPath(rPoolMoOther, tagInheritanceData);

								if (rPool1MoRef != null && rPoolMoOther != null) {
									str1.append(rPool1MoRef.getValue());
									str2.append(rPoolMoOther.getValue());

									str1.append("/");
									str2.append("/");

									// Same test as for folders: a candidate named inside the
									// winner's path is nested deeper and replaces it.
									if (rPool1Path.contains(str2)) {
										rPoolMoTheOne = rPoolMoOther;
									} else if (rPool2Path.contains(str1)) {
										rPoolMoTheOne = rPool1MoRef;
									}

									logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] str1=\"" + str1 + "\"");
									logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] str2=\"" + str2 + "\"");

									logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] ancestor1Path=\"" + rPool1Path + "\"");
									logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] ancestor2Path=\"" + rPool2Path + "\"");
									logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] theOne=\"" + rPoolMoTheOne.getValue() + "\"");

									rPool1MoRef = rPoolMoTheOne;
								}
							}

							if (logger.isTraceEnabled()) {
								logger.trace("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] tag inheritance info for vm " +
										su.getDynamicProperty(vmMoRef, "name") + "(" + vmMoRef.getValue() + "):"
										+ su.getDynamicProperty(rPoolMoTheOne, "name") + "(rPool-"
										+ rPoolMoTheOne.getValue() + ":"
										+ tagInheritanceData.getTagName(rPoolMoTheOne) + ")");
							}

							// The source type is written as the resource pool's AssociableType
							// value, which equals TARGET_RPOOL.
							if (!isTaggedProperly) {
								tagRepository.populate(
									(String) su.getDynamicProperty(vmMoRef, "name"),
									AssociableType.VIRTUAL_MACHINE.getFirstValue(), 
									vmMoRef.getValue(),
									tagInheritanceData.getTagName(rPoolMoTheOne),
									tagCategoryName, 
									(String) su.getDynamicProperty(rPoolMoTheOne, "name"),
									AssociableType.RESOURCE_POOL.getFirstValue(), 
									rPoolMoTheOne.getValue(), relatedList, tagsList, true);
							} else {
								tagRepository.populate(
									(String) su.getDynamicProperty(vmMoRef, "name"),
									AssociableType.VIRTUAL_MACHINE.getFirstValue(), 
									vmMoRef.getValue(),
									tagInheritanceData.getTagName(rPoolMoTheOne),
									tagCategoryName, 
									(String) su.getDynamicProperty(rPoolMoTheOne, "name"),
									AssociableType.RESOURCE_POOL.getFirstValue(), 
									rPoolMoTheOne.getValue(), 
									relatedList, tagsList, false);
							}
						} else {
							// Reached only when neither a tagged VM folder nor a tagged pool
							// contains the VM. The first containing tagged host is used.
							boolean isFound = false;
							Iterator<TaggedObjectDescendants> taggedHostDescendantsIt =
									tagInheritanceData.getTaggedHostDescendants().iterator();
							
							while (taggedHostDescendantsIt.hasNext()) {
								TaggedObjectDescendants tagged = taggedHostDescendantsIt.next();
								
								// For a VM target the host's descendants were fetched from the
								// tagged object itself, so a VM matches the host or domain-s
								// object it lies under.
								if (isRelated(vmMoRef, tagged)) {
									isFound = true;
									ManagedObjectReference objTagInfo = tagged.getMoref();
									
									if (logger.isTraceEnabled()) {
										logger.trace("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] tag inheritance info for vm " +
												su.getDynamicProperty(vmMoRef, "name") + "(" + vmMoRef.getValue() + "):"
												+ su.getDynamicProperty(objTagInfo, "name") + "(host-"
												+ objTagInfo.getValue() + ":"
												+ tagInheritanceData.getTagName(objTagInfo) + ")");
									}

									if (!isTaggedProperly) {
										tagRepository.populate(
											(String) su.getDynamicProperty(vmMoRef, "name"),
											AssociableType.VIRTUAL_MACHINE.getFirstValue(), 
											vmMoRef.getValue(),
											tagInheritanceData.getTagName(objTagInfo),
											tagCategoryName, 
											(String) su.getDynamicProperty(objTagInfo, "name"),
											"Host", 
											objTagInfo.getValue(), 
											relatedList, tagsList, true);
									} else {
										tagRepository.populate((String) su.getDynamicProperty(vmMoRef, "name"),
											AssociableType.VIRTUAL_MACHINE.getFirstValue(), 
											vmMoRef.getValue(),
											tagInheritanceData.getTagName(objTagInfo),
											tagCategoryName, 
											(String) su.getDynamicProperty(objTagInfo, "name"),
											"Host", 
											objTagInfo.getValue(), 
											relatedList, tagsList, false);
									}
									// Only the first matching host is recorded; isFound keeps the
									// cluster step from running.
									break;
								}
							}

							// Clusters are tried only when no tagged host contains the VM. The
							// first match wins.
							if (!isFound) {
								Iterator<TaggedObjectDescendants> taggedClusterDescendantsIt =
										tagInheritanceData.getTaggedClusterDescendants().iterator();
								
								while (taggedClusterDescendantsIt.hasNext()) {
									TaggedObjectDescendants tagged = taggedClusterDescendantsIt.next();
									
									if (isRelated(vmMoRef, tagged)) {
										isFound = true;
										ManagedObjectReference objTagInfo = tagged.getMoref();
										
										if (logger.isTraceEnabled()) {
											logger.trace("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] tag inheritance info for vm " +
													su.getDynamicProperty(vmMoRef, "name") + "(" + vmMoRef.getValue() + "):"
													+ su.getDynamicProperty(objTagInfo, "name") + "(cluster-"
													+ objTagInfo.getValue() + ":"
													+ tagInheritanceData.getTagName(objTagInfo) + ")");
										}
										
										if (!isTaggedProperly) {
											tagRepository.populate(
												(String) su.getDynamicProperty(vmMoRef, "name"),
												AssociableType.VIRTUAL_MACHINE.getFirstValue(), 
												vmMoRef.getValue(),
												tagInheritanceData.getTagName(objTagInfo),
												tagCategoryName, 
												(String) su.getDynamicProperty(objTagInfo, "name"),
												"Cluster", 
												objTagInfo.getValue(), relatedList, tagsList, true);
										} else {
											tagRepository.populate(
												(String) su.getDynamicProperty(vmMoRef, "name"),
												AssociableType.VIRTUAL_MACHINE.getFirstValue(), 
												vmMoRef.getValue(),
												tagInheritanceData.getTagName(objTagInfo),
												tagCategoryName, 
												(String) su.getDynamicProperty(objTagInfo, "name"),
												"Cluster", 
												objTagInfo.getValue(), relatedList, tagsList, false);
										}
										
										break;
									}
								}

								// Host folders come next, reached only when no host or cluster
								// matched.
								if (!isFound) {
									List<ManagedObjectReference> hostFolderList = new ArrayList<ManagedObjectReference>();

									for (TaggedObjectDescendants taggedHostFolder : tagInheritanceData.getTaggedHostFolderDescendants()) {
										if (isRelated(vmMoRef, taggedHostFolder)) {
											hostFolderList.add(taggedHostFolder.getMoref());
										}
									}
									
									// When several tagged host folders contain the VM, the loop
									// below chooses one by comparing their paths.
									if (!hostFolderList.isEmpty()) {
										Iterator<ManagedObjectReference> hostFolderIt = hostFolderList.iterator();
										ManagedObjectReference hostFolder1MoRef = hostFolderIt.next();
										ManagedObjectReference hostFolderMoTheOne = hostFolder1MoRef;
										ManagedObjectReference hostFolderMoOther = null;
										
										while (hostFolderIt.hasNext()) {
											StringBuilder str1 = new StringBuilder();
											str1.append("/");

											StringBuilder str2 = new StringBuilder();
											str2.append("/");

											hostFolderMoOther = hostFolderIt.next();
											String hostFolder1Path = getHostFolderIdPath(hostFolder1MoRef, tagInheritanceData);
											String hostFolder2Path = getHostFolderIdPath(hostFolderMoOther, tagInheritanceData);

											if (hostFolder1MoRef != null && hostFolderMoOther != null) {
												str1.append(hostFolder1MoRef.getValue());
												str2.append(hostFolderMoOther.getValue());

												str1.append("/");
												str2.append("/");

												if (hostFolder1Path.contains(str2)) {
													hostFolderMoTheOne = hostFolderMoOther;
												} else if (hostFolder2Path.contains(str2)) {
													hostFolderMoTheOne = hostFolder1MoRef;
												}

												logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] str1=\"" + str1 + "\"");
												logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] str2=\"" + str2 + "\"");

												logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] ancestor1Path=\"" + hostFolder1Path + "\"");
												logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] ancestor2Path=\"" + hostFolder2Path + "\"");
												logger.debug("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] theOne=\"" + hostFolderMoTheOne.getValue() + "\"");

												// For next subsequent loops
												hostFolder1MoRef = hostFolderMoTheOne;
											}
										}

										if (logger.isTraceEnabled()) {
											logger.trace("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] tag inheritance info for vm " +
													su.getDynamicProperty(vmMoRef, "name") + "(" + vmMoRef.getValue() + "):"
													+ su.getDynamicProperty(hostFolderMoTheOne, "name") + "(host folder-"
													+ hostFolderMoTheOne.getValue() + ":"
													+ tagInheritanceData.getTagName(hostFolderMoTheOne) + ")");
										}

										// The source type recorded is TARGET_HOSTFOLDER.
										if (!isTaggedProperly) {
											tagRepository.populate(
												(String) su.getDynamicProperty(vmMoRef, "name"),
												AssociableType.VIRTUAL_MACHINE.getFirstValue(), 
												vmMoRef.getValue(),
												tagInheritanceData.getTagName(hostFolderMoTheOne),
												tagCategoryName, 
												(String) su.getDynamicProperty(hostFolderMoTheOne, "name"),
												TARGET_HOSTFOLDER, 
												hostFolderMoTheOne.getValue(), 
												relatedList, tagsList, true);
										} else {
											tagRepository.populate(
												(String) su.getDynamicProperty(vmMoRef, "name"),
												AssociableType.VIRTUAL_MACHINE.getFirstValue(), 
												vmMoRef.getValue(),
												tagInheritanceData.getTagName(hostFolderMoTheOne),
												tagCategoryName, 
												(String) su.getDynamicProperty(hostFolderMoTheOne, "name"),
												TARGET_HOSTFOLDER, 
												hostFolderMoTheOne.getValue(), 
												relatedList, tagsList, false);
										}
									}
									else {
										// Final fallback: the first tagged datacenter containing
										// the VM. Under a VM-target sort that covers every VM in
										// the datacenter.
										Iterator<TaggedObjectDescendants> taggedDatacenterDescendantsIt =
												tagInheritanceData.getTaggedDatacenterDescendants().iterator();
										
										while (taggedDatacenterDescendantsIt.hasNext()) {
											TaggedObjectDescendants tagged = taggedDatacenterDescendantsIt.next();
											
											if (isRelated(vmMoRef, tagged)) {
												isFound = true;
												ManagedObjectReference objTagInfo = tagged.getMoref();
												
												if (logger.isTraceEnabled()) {
													logger.trace("getTagInheritanceForVMs(): [" + tagCategoryNameStr + "] tag inheritance info for vm " +
															su.getDynamicProperty(vmMoRef, "name") + "(" + vmMoRef.getValue() + "):"
															+ su.getDynamicProperty(objTagInfo, "name") + "(datacenter-"
															+ objTagInfo.getValue() + ":"
															+ tagInheritanceData.getTagName(objTagInfo) + ")");
												}
												
												// The source type here is the literal "DataCenter",
												// not TARGET_DC.
												if (!isTaggedProperly) {
													tagRepository.populate(
														(String) su.getDynamicProperty(vmMoRef, "name"),
														AssociableType.VIRTUAL_MACHINE.getFirstValue(), 
														vmMoRef.getValue(),
														tagInheritanceData.getTagName(objTagInfo),
														tagCategoryName, 
														(String) su.getDynamicProperty(objTagInfo, "name"),
														"DataCenter", 
														objTagInfo.getValue(), 
														relatedList, tagsList, true);
												} else {
													tagRepository.populate(
														(String) su.getDynamicProperty(vmMoRef, "name"),
														AssociableType.VIRTUAL_MACHINE.getFirstValue(), 
														vmMoRef.getValue(),
														tagInheritanceData.getTagName(objTagInfo),
														tagCategoryName, 
														(String) su.getDynamicProperty(objTagInfo, "name"),
														"DataCenter", 
														objTagInfo.getValue(), 
														relatedList, tagsList, false);
												}
												
												break;
											}
										}

										// For the schedule category, written whenever the search
										// reaches the datacenter step, matched or not. A VM with a
										// nearer tagged source never gets this record.
										if (isForSchedules != 0) {
											tagRepository.populate(
												(String) su.getDynamicProperty(vmMoRef, "name"),
												AssociableType.VIRTUAL_MACHINE.getFirstValue(), 
												vmMoRef.getValue(),
												null, tagCategoryName,
												null, null, null, 
												relatedList, tagsList, false);
										}
									}
								}
							}
						}
					}
				} catch (SOAPFaultException soapEx) {
					// A ManagedObjectNotFound fault only ends work on the current VM. Records
					// already written for it stay in the repository, and the loop moves on.
					if (SOAPFaultType.isFaultType(
							soapEx.getFault(),
							SOAPFaultType.ManagedObjectNotFoundFault)) {
						logger.trace("getTagInheritanceForVMs(): catched SOAPFaultType.ManagedObjectNotFoundFault, ignore and continue");
					} else {
						// Any other fault stops the whole run. VMs later in the list are not
						// processed.
						throw soapEx;
					}
				}
			}
		}
	}

	/**
	 * Calculate guest size for virtual machines.
	 * 
	 * @param vmObjectList  List of virtual machines.
	 * @param guestSizeList VMGuestInfo lit to be filled.
	 */
	public void getGuestSizeForVMs(List<ManagedObjectInfo> vmObjectList, List<VMGuestInfo> guestSizeList) throws Exception {
		// Makes one server read of summary.storage per VM. The caller must supply a non-null list
		// to append to.
		ServiceUtil su = new ServiceUtil(wcc.getVimPortType(), wcc.getServiceContent());

		logger.debug("getGuestSizeForVMs(): total number of vms to be processede:" + vmObjectList.size());
		
		int nr = 0;
		
		for (ManagedObjectInfo vmObject : vmObjectList) {
			nr++;
			logger.debug("getGuestSizeForVMs(): getting size info for vm number " + nr + ":" + vmObject.getName());

			// Rebuilds the moref from the stored id and type. Both must be set for the property
			// read to find the VM.
			ManagedObjectReference mobjRef = new ManagedObjectReference();

			mobjRef.setValue(vmObject.getMoref());
			mobjRef.setType(vmObject.getType());

			// Stays 0 when the storage read fails, so a failed VM still appears in the output with
			// size 0.
			int sizeMB = 0;

			try {
				VirtualMachineStorageSummary vmss = (VirtualMachineStorageSummary) su.getDynamicProperty(
						mobjRef, "summary.storage");
				
				// getCommitted() is a long, divided as an integer by 1048576, so the result is
				// truncated before Math.round sees it. Example: 5,000,000,000 bytes gives 4768 MB,
				// not 4768.37. The round call converts that long quotient to float.
				sizeMB = Math.round(vmss.getCommitted() / (1024*1024));
			} catch (Exception e) {
				// Any exception, including a null summary or a missing VM, is caught per VM. It is
				// logged, written to standard output, and does not stop the loop.
				String msg = new String("An exception occurred retrieving the summary.storage property for the virtual machine: " 
						+ vmObject.getName() + ": " + e.getMessage());
				
				logger.error("getGuestSizeForVMs(): " + msg);
				logger.trace("getGuestSizeForVMs(): ", e);
				System.out.println(msg);
			}
			
			// One entry per input VM, in input order, whether the size read worked or not.
			guestSizeList.add(new VMGuestInfo(vmObject.getMoref(), vmObject.getName(), sizeMB));
			logger.debug("getGuestSizeForVMs(): just added " + vmObject.getName() + " (" + sizeMB + " MB)");
		}
	}

	/**
	 * Sort tagged objects of all types.
	 * 
	 * @param taggedObjects  Tagged objects to be sorted.
	 * @param tagInheritanceData TagInheritanceData object, contains the tag category data.
	 */
	public void sortTaggedObjects(Set<ObjectTagAssociation> taggedObjects, TagInheritanceData tagInheritanceData)
			throws Exception {
		// The category is read only for log messages.
		String tagCategoryName = tagInheritanceData.getCategory();
		Iterator<ObjectTagAssociation> taggedObjectIterator = taggedObjects.iterator();
		
		// An empty set leaves tagInheritanceData unchanged and creates no ServiceUtil.
		if (!taggedObjects.isEmpty()) {
			int taggedVMs = 0;
			int taggedVMFolders = 0;
			int taggedHostFolders = 0;
			int taggedDatacenters = 0;
			int taggedHosts = 0;
			int taggedClusters = 0;
			int taggedResourcePools = 0;

			// All lookups in this sort go through this one ServiceUtil, and each is a server call.
			ServiceUtil su = new ServiceUtil(wcc.getVimPortType(), wcc.getServiceContent());
			
			while (taggedObjectIterator.hasNext()) {
				ObjectTagAssociation to = taggedObjectIterator.next();
				ManagedObjectReference taggedMobjRef = new ManagedObjectReference();
				
				taggedMobjRef.setValue(to.getDid().getId());
				taggedMobjRef.setType(to.getDid().getType());
				
				// A fault for one association is handled per object, as in the typed sort.
				try {
					// Every tagged VM is added to the tagged VM list, whatever the caller will
					// compute later. getTagInheritanceForVMs then treats each of them as directly
					// tagged.
					if (taggedMobjRef.getValue().startsWith("vm-")) {
						taggedVMs++;
						tagInheritanceData.getTaggedVMList().add(taggedMobjRef);
						tagInheritanceData.setTagName(to.getTagname(), taggedMobjRef);
					} else if (taggedMobjRef.getValue().startsWith("group-")) {
						// The path is built for every group- id before its kind is checked. Other
						// group- kinds still cost a descendant query, though their path is then
						// discarded.
						StringBuilder tagPath = new StringBuilder();
						
						tagPath.append(taggedMobjRef.getValue());
						// Uses Folder-type descendants, giving "<id>/<d1>/.../" as in the typed
						// sort. getVmFolderIdPath and getHostFolderIdPath read this format.
						List<ManagedObjectReference> listParentIDs =
								su.getDecendentMoRefs(taggedMobjRef, AssociableType.FOLDER.getFirstValue());

						for (ManagedObjectReference parentIDs : listParentIDs) {
							tagPath.append("/");
							tagPath.append(parentIDs.getValue());
						}
						
						tagPath.append("/");

						// Unlike the typed sort, no tagged container is added to the target list
						// here. Only VM inheritance can find a directly tagged object after this
						// sort.
						if (taggedMobjRef.getValue().startsWith("group-h")) {
							taggedHostFolders++;

							// Every container kind gets only its VM descendants. After this sort,
							// isRelated can match only VMs against tagged containers, which suits
							// getTagInheritanceForVMs and getTagInheritanceForVMsEx.
							List<ManagedObjectReference> descendantVMs = su.getDecendentMoRefs(
									taggedMobjRef, AssociableType.VIRTUAL_MACHINE.getFirstValue());

							TaggedObjectDescendants descendantsObj =
									new TaggedObjectDescendants(
											taggedMobjRef, 
											AssociableType.VIRTUAL_MACHINE.getFirstValue());
							
							descendantsObj.getTargetDescendantsList().addAll(descendantVMs);
							tagInheritanceData.getTaggedHostFolderDescendants().add(descendantsObj);

							HashSet<String> tagIdentifier = tagInheritanceData.getTagInfo().get(TARGET_HOSTFOLDER);

							if (tagIdentifier == null) {
								tagIdentifier = new HashSet<String>();
							}
							
							tagIdentifier.add(tagPath.toString());
							tagInheritanceData.getTagInfo().put(TARGET_HOSTFOLDER, tagIdentifier);
						} else if (taggedMobjRef.getValue().startsWith("group-v")) {
							// Same handling for VM folders: descendant VMs, and the path stored
							// under TARGET_VMFOLDER.
							taggedVMFolders++;

							List<ManagedObjectReference> descendantVMs = su.getDecendentMoRefs(
									taggedMobjRef, AssociableType.VIRTUAL_MACHINE.getFirstValue());

							TaggedObjectDescendants descendantsObj =
									new TaggedObjectDescendants(
											taggedMobjRef, 
											AssociableType.VIRTUAL_MACHINE.getFirstValue());

							descendantsObj.getTargetDescendantsList().addAll(descendantVMs);
							tagInheritanceData.getTaggedVMFolderDescendants().add(descendantsObj);

							HashSet<String> tagIdentifier = tagInheritanceData.getTagInfo().get(TARGET_VMFOLDER);

							if (tagIdentifier == null) {
								tagIdentifier = new HashSet<String>();
							}
							
							tagIdentifier.add(tagPath.toString());
							tagInheritanceData.getTagInfo().put(TARGET_VMFOLDER, tagIdentifier);
						}
						
						// Every group- id gets its tag name recorded, even kinds with no
						// descendants or path.
						tagInheritanceData.setTagName(to.getTagname(), taggedMobjRef);
					} else if (taggedMobjRef.getValue().startsWith("datacenter-")) {
						// Each tagged datacenter gets its descendant VMs, and its bare id is
						// stored under TARGET_DC.
						taggedDatacenters++;

						List<ManagedObjectReference> descendantVMs = su.getDecendentMoRefs(
								taggedMobjRef, AssociableType.VIRTUAL_MACHINE.getFirstValue());

						TaggedObjectDescendants descendantsObj =
								new TaggedObjectDescendants(
										taggedMobjRef, 
										AssociableType.VIRTUAL_MACHINE.getFirstValue());

						descendantsObj.getTargetDescendantsList().addAll(descendantVMs);
						tagInheritanceData.getTaggedDatacenterDescendants().add(descendantsObj);

						HashSet<String> tagIdentifier = tagInheritanceData.getTagInfo().get(TARGET_DC);

						if (tagIdentifier == null) {
							tagIdentifier = new HashSet<String>();
						}
						
						// Only the id is stored for datacenters; no path lookup uses this key.
						tagIdentifier.add(taggedMobjRef.getValue());
						tagInheritanceData.getTagInfo().put(TARGET_DC, tagIdentifier);
						tagInheritanceData.setTagName(to.getTagname(), taggedMobjRef);
					} else if (taggedMobjRef.getValue().startsWith("domain-c")) {
						// Only domain-c ids count as clusters; domain-s ids go to the host branch
						// below.
						taggedClusters++;

						List<ManagedObjectReference> descendantVMs = su.getDecendentMoRefs(
								taggedMobjRef, AssociableType.VIRTUAL_MACHINE.getFirstValue());

						TaggedObjectDescendants descendantsObj =
								new TaggedObjectDescendants(
										taggedMobjRef, 
										AssociableType.VIRTUAL_MACHINE.getFirstValue());

						descendantsObj.getTargetDescendantsList().addAll(descendantVMs);
						tagInheritanceData.getTaggedClusterDescendants().add(descendantsObj);

						HashSet<String> tagIdentifier = tagInheritanceData.getTagInfo().get(TARGET_CLUSTER);

						if (tagIdentifier == null) {
							tagIdentifier = new HashSet<String>();
						}
						
						tagIdentifier.add(taggedMobjRef.getValue());
						tagInheritanceData.getTagInfo().put(TARGET_CLUSTER, tagIdentifier);
						tagInheritanceData.setTagName(to.getTagname(), taggedMobjRef);
					} else if (taggedMobjRef.getValue().startsWith("host-") || taggedMobjRef.getValue().startsWith("domain-s")) {
						// Host and domain-s ids both collect descendant VMs directly from the
						// tagged object. There is no parent lookup here, because only VMs are
						// collected.
						taggedHosts++;

						List<ManagedObjectReference> descendantVMs = su.getDecendentMoRefs(
								taggedMobjRef, AssociableType.VIRTUAL_MACHINE.getFirstValue());

						TaggedObjectDescendants descendantsObj =
								new TaggedObjectDescendants(
										taggedMobjRef, 
										AssociableType.VIRTUAL_MACHINE.getFirstValue());

						descendantsObj.getTargetDescendantsList().addAll(descendantVMs);
						tagInheritanceData.getTaggedHostDescendants().add(descendantsObj);

						HashSet<String> tagIdentifier = tagInheritanceData.getTagInfo().get(TARGET_HOST);

						if (tagIdentifier == null) {
							tagIdentifier = new HashSet<String>();
						}
						
						tagIdentifier.add(taggedMobjRef.getValue());
						tagInheritanceData.getTagInfo().put(TARGET_HOST, tagIdentifier);
						tagInheritanceData.setTagName(to.getTagname(), taggedMobjRef);
					} else
					if (taggedMobjRef.getValue().startsWith("resgroup-") && !taggedMobjRef.getValue().startsWith("resgroup-v")) {
						// resgroup-v ids were excluded by the condition above, so they reach the
						// unsupported branch.
						taggedResourcePools++;

						List<ManagedObjectReference> descendantVMs = su.getDecendentMoRefs(
								taggedMobjRef, AssociableType.VIRTUAL_MACHINE.getFirstValue());

						TaggedObjectDescendants descendantsObj =
								new TaggedObjectDescendants(
										taggedMobjRef, 
										AssociableType.VIRTUAL_MACHINE.getFirstValue());

						descendantsObj.getTargetDescendantsList().addAll(descendantVMs);
						tagInheritanceData.getTaggedRPoolDescendants().add(descendantsObj);

						// The pool path uses ResourcePool-type descendants, for example
						// "resgroup-4/resgroup-9/". getRPoolIdPath finds it by the "resgroup-4/"
						// prefix.
						StringBuilder tagPath = new StringBuilder();

						tagPath.append(taggedMobjRef.getValue());
						
						List<ManagedObjectReference> listParentIDs =
								su.getDecendentMoRefs(taggedMobjRef, AssociableType.RESOURCE_POOL.getFirstValue());

						for (ManagedObjectReference parentIDs : listParentIDs) {
							tagPath.append("/");
							tagPath.append(parentIDs.getValue());
						}

						tagPath.append("/");

						HashSet<String> tagIdentifier = tagInheritanceData.getTagInfo().get(TARGET_RPOOL);

						if (tagIdentifier == null) {
							tagIdentifier = new HashSet<String>();
						}

						tagIdentifier.add(tagPath.toString());
						tagInheritanceData.getTagInfo().put(TARGET_RPOOL, tagIdentifier);
						tagInheritanceData.setTagName(to.getTagname(), taggedMobjRef);
					} else {
						// Unsupported ids are only logged. The name lookup runs whenever this
						// branch is reached, since the message is built before the level check.
						logger.debug("sortTaggedObjects(): ignoring object:" + su.getDynamicProperty(taggedMobjRef, "name") +
								"due to unsupported type:" + taggedMobjRef.getType());
						if (logger.isTraceEnabled()) {
							logger.trace("sortTaggedObjects(): ignoring object:" + su.getDynamicProperty(taggedMobjRef, "name") +
									"due to unsupported type:" + taggedMobjRef.getType());
						}
					}
				} catch (SOAPFaultException soapEx) {
					// If SOAP fault is of type ManagedObjectNotFoundFault skip object 
					if (SOAPFaultType.isFaultType(
							soapEx.getFault(), SOAPFaultType.ManagedObjectNotFoundFault)) {
						// The missing object is skipped and the remaining associations are still
						// sorted.
						continue;
					} else {
						// Other SOAP faults abort the sort, leaving tagInheritanceData partly
						// filled.
						throw soapEx;
					}
				}
			}

			// Counters include objects that faulted after being counted. The total is the input
			// size, skipped objects included.
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] taggedVMs: " + taggedVMs);
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] taggedVMFolders: " + taggedVMFolders);
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] taggedResourcePools: " + taggedResourcePools);
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] taggedHosts: " + taggedHosts);
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] taggedClusters: " + taggedClusters);
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] taggedHostFolders: " + taggedHostFolders);
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] taggedDatacenters: " + taggedDatacenters);
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] total number of objects tagged: " + taggedObjects.size());
		} else {
			logger.debug("sortTaggedObjects(): [" + tagCategoryName + "] total number of objects tagged: 0");
		}
	}

	/**
	 * Get tag inheritance info for virtual machines - extended.
	 * 
	 * @param tagCategoryName  Tag category name.
	 * @param root                Root moref.
	 * @param singleMoref         single moref (if targeted)
	 * @param tagRepository       TagRepository object.
	 */
	public void getTagInheritanceForVMsEx(String tagCategoryName, ManagedObjectReference root,
			ManagedObjectReference singleMoref, TagInheritanceData tagInheritanceData, TagsRepository tagRepository)
			throws Exception {
		// The category from tagInheritanceData is used only for logging. This variant writes to
		// the repository only for VMs that get no tag at all.
		String tagCategoryNameStr = tagInheritanceData.getCategory();
		
		// Unlike the other handlers, there is no check for recorded tag names here. An empty
		// category is handled below instead.
		if ((tagCategoryName != null) && (tagInheritanceData != null)) {
			List<ManagedObjectReference> vmMoRefList = new ArrayList<ManagedObjectReference>();
			ServiceUtil su = new ServiceUtil(wcc.getVimPortType(), wcc.getServiceContent());

			// A null singleMoref means every VM under root, or under the root folder when root is
			// null.
			if (singleMoref == null) {
				if (root == null) {
					root = VimUtil.getRootFolder(wcc.getVimPortType());
				}

				vmMoRefList = su.getDecendentMoRefs(root, AssociableType.VIRTUAL_MACHINE.getFirstValue());
			} else {
				vmMoRefList.add(singleMoref);
			}

			logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] target type: VM");
			logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] Processing inheritance for a total number of VMs: " +
					vmMoRefList.size());

			// With no tag names in the category, every VM is recorded through the three-argument
			// populate. No inheritance lookup is made.
			if (tagInheritanceData.getTagNames().isEmpty()) {
				for (ManagedObjectReference vmMoRef : vmMoRefList) {
					// Two server-side reads happen per VM here: the enumeration above and the name
					// lookup.
					tagRepository.populate(tagCategoryName,
							(String) su.getDynamicProperty(vmMoRef, "name"),
							vmMoRef.getValue());
				}
			} else {
				// When tags exist, each VM runs the same source order as getTagInheritanceForVMs.
				// Found sources are only traced, never written.
				int nr = 0;
				
				for (ManagedObjectReference vmMoRef : vmMoRefList) {
					nr++;
					
					if (logger.isTraceEnabled()) {
						logger.trace("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] " +
								"processing number " + nr + " vm:" + su.getDynamicProperty(vmMoRef, "name"));
					}
					
					// A VM on the tagged VM list needs no further search and is only traced.
					boolean isTaggedProperly = false;
					
					for (ManagedObjectReference taggedVmMoref : tagInheritanceData.getTaggedVMList()) {
						if (taggedVmMoref.getValue().equals(vmMoRef.getValue())) {
							isTaggedProperly = true;
							break;
						}
					}
					
					// Directly tagged VMs produce no repository entry in this variant.
					if (isTaggedProperly) {
						if (logger.isTraceEnabled()) {
							logger.trace("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] tag inheritance info for vm " +
									su.getDynamicProperty(vmMoRef, "name") + "(" + vmMoRef.getValue() + "):"
									+ su.getDynamicProperty(vmMoRef, "name") + "(vm-" + vmMoRef.getValue() + ":"
									+ tagInheritanceData.getTagName(vmMoRef) + ")");
						}
					} else {
						// For an untagged VM, the search below looks for any tagged container in
						// the usual order. Only when every step fails is the VM recorded.
						List<ManagedObjectReference> vmFolderList = new ArrayList<ManagedObjectReference>();
						
						for (TaggedObjectDescendants taggedVMFolders : tagInheritanceData.getTaggedVMFolderDescendants()) {
							logger.debug("getTagInheritanceForVMsEx(): considering taggedVMFolder: " +
									su.getDynamicProperty(taggedVMFolders.getMoref(), "name"));
							
							if (isRelated(vmMoRef, taggedVMFolders)) {
								vmFolderList.add(taggedVMFolders.getMoref());
							}
						}

						// The deepest-folder loop runs for the trace message only. The result
						// decides nothing, since any matching folder already means the VM inherits
						// a tag.
						if (!vmFolderList.isEmpty()) {
							Iterator<ManagedObjectReference> vmFolderIt = vmFolderList.iterator();
							ManagedObjectReference vmFolder1MoRef = vmFolderIt.next();
							ManagedObjectReference vmFolderMoTheOne = vmFolder1MoRef;
							ManagedObjectReference vmFolderMoOther = null;
							
							while (vmFolderIt.hasNext()) {
								StringBuilder str1 = new StringBuilder();
								str1.append("/");

								StringBuilder str2 = new StringBuilder();
								str2.append("/");

								vmFolderMoOther = vmFolderIt.next();
								String vmFolder1Path = getVmFolderIdPath(vmFolder1MoRef, tagInheritanceData);
								String vmFolder2Path = getVmFolderIdPath(vmFolderMoOther, tagInheritanceData);
								
								if (vmFolder1MoRef != null && vmFolderMoOther != null) {
									str1.append(vmFolder1MoRef.getValue());
									str2.append(vmFolderMoOther.getValue());

									str1.append("/");
									str2.append("/");

									// A candidate found inside the current winner's path becomes
									// the winner, as in the other handlers.
									if (vmFolder1Path.contains(str2)) {
										vmFolderMoTheOne = vmFolderMoOther;
									} else if (vmFolder2Path.contains(str1)) {
										vmFolderMoTheOne = vmFolder1MoRef;
									}

									logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] str1=\"" + str1 + "\"");
									logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] str2=\"" + str2 + "\"");

									logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] ancestor1Path=\"" + vmFolder1Path + "\"");
									logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] ancestor2Path=\"" + vmFolder2Path + "\"");
									logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] theOne=\"" + vmFolderMoTheOne.getValue() + "\"");

									// For next subsequent loops
									vmFolder1MoRef = vmFolderMoTheOne;
								}
							}

							if (logger.isTraceEnabled()) {
								logger.trace("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] tag inheritance info for vm " +
										su.getDynamicProperty(vmMoRef, "name") + "(" + vmMoRef.getValue() + "):"
										+ su.getDynamicProperty(vmFolderMoTheOne, "name") + "(vm folder-"
										+ vmFolderMoTheOne.getValue() + ":"
										+ tagInheritanceData.getTagName(vmFolderMoTheOne) + ")");
							}
						} else {
							// Resource pools are checked only when no tagged VM folder contains
							// the VM.
							List<ManagedObjectReference> rPoolList = new ArrayList<ManagedObjectReference>();
							
							for (TaggedObjectDescendants taggedRPool : tagInheritanceData.getTaggedRPoolDescendants()) {
								logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] considering taggedRPool: " +
										su.getDynamicProperty(taggedRPool.getMoref(), "name"));
								
								if (isRelated(vmMoRef, taggedRPool)) {
									rPoolList.add(taggedRPool.getMoref());
								}
							}

							// Any containing tagged pool means the VM inherits a tag. The
							// comparison only chooses what the trace prints.
							if (!rPoolList.isEmpty()) {
								Iterator<ManagedObjectReference> rPoolIt = rPoolList.iterator();
								ManagedObjectReference rPool1MoRef = rPoolIt.next();
								ManagedObjectReference rPoolMoTheOne = rPool1MoRef;
								ManagedObjectReference rPoolMoOther = null;
								
								while (rPoolIt.hasNext()) {
									StringBuilder str1 = new StringBuilder();
									str1.append("/");

									StringBuilder str2 = new StringBuilder();
									str2.append("/");

									rPoolMoOther = rPoolIt.next();

									String rPool1Path = getRPoolIdPath(rPool1MoRef, tagInheritanceData);
									String rPool2Path = getRPoolIdPath(rPoolMoOther, tagInheritanceData);

									if (rPool1MoRef != null && rPoolMoOther != null) {
										str1.append(rPool1MoRef.getValue());
										str2.append(rPoolMoOther.getValue());

										str1.append("/");
										str2.append("/");

										if (rPool1Path.contains(str2)) {
											rPoolMoTheOne = rPoolMoOther;
										} else
										if (rPool2Path.contains(str1)) {
											rPoolMoTheOne = rPool1MoRef;
										}

										logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] str1=\"" + str1 + "\"");
										logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] str2=\"" + str2 + "\"");

										logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] ancestor1Path=\"" + rPool1Path + "\"");
										logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] ancestor2Path=\"" + rPool2Path + "\"");
										logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] theOne=\"" + rPoolMoTheOne.getValue() + "\"");

										rPool1MoRef = rPoolMoTheOne;
									}
								}

								if (logger.isTraceEnabled()) {
									logger.trace("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] tag inheritance info for vm " +
											su.getDynamicProperty(vmMoRef, "name") + "(" + vmMoRef.getValue() + "):"
											+ su.getDynamicProperty(rPoolMoTheOne, "name") + "(rPool-"
											+ rPoolMoTheOne.getValue() + ":"
											+ tagInheritanceData.getTagName(rPoolMoTheOne) + ")");
								}
							} else {
								// Hosts, then clusters, are checked next; the first containing one
								// ends the search for this VM.
								boolean isFound = false;
								Iterator<TaggedObjectDescendants> taggedHostDescendantsIt =
										tagInheritanceData.getTaggedHostDescendants().iterator();
								
								while (taggedHostDescendantsIt.hasNext()) {
									TaggedObjectDescendants tagged = taggedHostDescendantsIt.next();
									
									if (isRelated(vmMoRef, tagged)) {
										isFound = true;
										ManagedObjectReference objTagInfo = tagged.getMoref();
										
										if (logger.isTraceEnabled()) {
											logger.trace("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] tag inheritance info for vm " +
													su.getDynamicProperty(vmMoRef, "name") + "(" + vmMoRef.getValue() + "):"
													+ su.getDynamicProperty(objTagInfo, "name") + "(host-"
													+ objTagInfo.getValue() + ":"
													+ tagInheritanceData.getTagName(objTagInfo) + ")");
										}
										
										break;
									}
								}

								// Reached only when no tagged host contains the VM.
								if (!isFound) {
									Iterator<TaggedObjectDescendants> taggedClusterDescendantsIt =
											tagInheritanceData.getTaggedClusterDescendants().iterator();
									
									while (taggedClusterDescendantsIt.hasNext()) {
										TaggedObjectDescendants tagged = taggedClusterDescendantsIt.next();
										
										if (isRelated(vmMoRef, tagged)) {
											isFound = true;
											ManagedObjectReference objTagInfo = tagged.getMoref();
											
											if (logger.isTraceEnabled()) {
												logger.trace("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] tag inheritance info for vm " +
														su.getDynamicProperty(vmMoRef, "name") + "(" + vmMoRef.getValue() + "):"
														+ su.getDynamicProperty(objTagInfo, "name") + "(cluster-"
														+ objTagInfo.getValue() + ":"
														+ tagInheritanceData.getTagName(objTagInfo) + ")");
											}
											
											break;
										}
									}

									// Host folders are checked only when neither a tagged host nor
									// a tagged cluster contains the VM.
									if (!isFound) {
										List<ManagedObjectReference> hostFolderList = new ArrayList<ManagedObjectReference>();
										
										for (TaggedObjectDescendants taggedHostFolder : tagInheritanceData.getTaggedHostFolderDescendants()) {
											if (isRelated(vmMoRef, taggedHostFolder)) {
												hostFolderList.add(taggedHostFolder.getMoref());
											}
										}

										// A non-empty list means the VM inherits from a host
										// folder, so no record is written.
										if (!hostFolderList.isEmpty()) {
											Iterator<ManagedObjectReference> hostFolderIt = hostFolderList.iterator();
											ManagedObjectReference hostFolder1MoRef = hostFolderIt.next();
											ManagedObjectReference hostFolderMoTheOne = hostFolder1MoRef;
											ManagedObjectReference hostFolderMoOther = null;
											
											while (hostFolderIt.hasNext()) {
												StringBuilder str1 = new StringBuilder();
												str1.append("/");

												StringBuilder str2 = new StringBuilder();
												str2.append("/");

												hostFolderMoOther = hostFolderIt.next();
												String hostFolder1Path = getHostFolderIdPath(hostFolder1MoRef, tagInheritanceData);
												String hostFolder2Path = getHostFolderIdPath(hostFolderMoOther, tagInheritanceData);
												
												if (hostFolder1MoRef != null && hostFolderMoOther != null) {
													str1.append(hostFolder1MoRef.getValue());
													str2.append(hostFolderMoOther.getValue());

													str1.append("/");
													str2.append("/");

													if (hostFolder1Path.contains(str2)) {
														hostFolderMoTheOne = hostFolderMoOther;
													} else
													if (hostFolder2Path.contains(str2)) {
														hostFolderMoTheOne = hostFolder1MoRef;
													}

													logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] str1=\"" + str1 + "\"");
													logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] str2=\"" + str2 + "\"");

													logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] ancestor1Path=\"" + hostFolder1Path + "\"");
													logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] ancestor2Path=\"" + hostFolder2Path + "\"");
													logger.debug("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] theOne=\"" + hostFolderMoTheOne.getValue() + "\"");

													// For next subsequent loops
													hostFolder1MoRef = hostFolderMoTheOne;
												}
											}
											
											if (logger.isTraceEnabled()) {
												logger.trace("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] tag inheritance info for vm " +
														su.getDynamicProperty(vmMoRef, "name") + "(" + vmMoRef.getValue() + "):"
														+ su.getDynamicProperty(hostFolderMoTheOne, "name") + "(host folder-"
														+ hostFolderMoTheOne.getValue() + ":"
														+ tagInheritanceData.getTagName(hostFolderMoTheOne) + ")");
											}
										} else {
											// A separate flag tracks the datacenter step, the last
											// place the VM could inherit from.
											boolean isFound2 = false;
											Iterator<TaggedObjectDescendants> taggedDatacenterDescendantsIt =
													tagInheritanceData.getTaggedDatacenterDescendants().iterator();
											
											// Stops at the first tagged datacenter that contains
											// the VM.
											while (taggedDatacenterDescendantsIt.hasNext()) {
												TaggedObjectDescendants tagged = taggedDatacenterDescendantsIt.next();
												
												if (isRelated(vmMoRef, tagged)) {
													isFound2 = true;
													ManagedObjectReference objTagInfo = tagged.getMoref();
													
													if (logger.isTraceEnabled()) {
														logger.trace("getTagInheritanceForVMsEx(): [" + tagCategoryNameStr + "] tag inheritance info for vm " +
																su.getDynamicProperty(vmMoRef, "name") + "(" + vmMoRef.getValue() + "):"
																+ su.getDynamicProperty(objTagInfo, "name") + "(datacenter-"
																+ objTagInfo.getValue() + ":"
																+ tagInheritanceData.getTagName(objTagInfo) + ")");
													}
													
													break;
												}
											}

											// Reached only when no tagged VM folder, pool, host,
											// cluster, host folder or datacenter contains this
											// untagged VM. It is recorded through the
											// three-argument populate with the category, its name
											// and its id.
											if (!isFound2) {
												tagRepository.populate(tagCategoryName,
														(String) su.getDynamicProperty(vmMoRef, "name"),
														vmMoRef.getValue());
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
