/*
 * Captures a node's identity, firmware version, processor, memory, location and CEC/LPAR status
 * from the cached Node into a serializable bean. Every value is copied once in the constructor and
 * exposed only through getters, so the bean is a fixed snapshot. toCSV exports a subset of these
 * values and formats the major version and the processor through two private helpers.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.Node;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

public class NodeBean extends HardwareResourceBean implements IExport {
    private static final long serialVersionUID = 1L;

    @JSONSerializable
    private String nodeId;
    @JSONSerializable
    private String nodeName;
    @JSONSerializable
    private Node.NodeState state;
    @JSONSerializable
    private String majorVersion;
    @JSONSerializable
    private String minorVersion;
    @JSONSerializable
    private HardwareResource.ProcessorType processorType;
    @JSONSerializable
    private int processorCoreCount;
    @JSONSerializable
    private long memory;
    @JSONSerializable
    private String locationCode;
    @JSONSerializable
    private String cecReferenceCode;
    @JSONSerializable
    private String lparReferenceCode;
    @JSONSerializable
    private Node.CecState cecState;
    @JSONSerializable
    private Node.LparState lparState;
    @JSONSerializable
    private Node.PartitionState partitionState;
    @JSONSerializable
    private String mtms;

    public NodeBean(Node node) {
        super(node);

        this.nodeId = node.getId();
        this.nodeName = node.getNodeName();
        this.state = node.getState();
        this.majorVersion = node.getMajorVersion();
        this.minorVersion = node.getMinorVersion();
        this.processorType = node.getProcessorType();
        this.processorCoreCount = node.getProcessorCoreCount();
        // Stored as memory but copied from getCacheMemory; toCSV writes it as a bare number with
        // no unit.
        this.memory = node.getCacheMemory();
        this.locationCode = node.getLocationCode();
        this.mtms = node.getMtms();
        this.cecReferenceCode = node.getCecReferenceCode();
        this.lparReferenceCode = node.getLparReferenceCode();
        this.cecState = node.getCecState();
        this.lparState = node.getLparState();
        this.partitionState = node.getPartitionState();
    }

    /**
     * Overrides the base bean's rack lookup, so for nodes the display id is ignored.
     */
    @Override
    protected int getRackId(String displayId) {
        // nodes always report rack 1
        return 1;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public Node.NodeState getState() {
        return state;
    }

    public String getMajorVersion() {
        return majorVersion;
    }

    public String getMinorVersion() {
        return minorVersion;
    }

    public HardwareResource.ProcessorType getProcessorType() {
        return processorType;
    }

    public int getProcessorCoreCount() {
        return processorCoreCount;
    }

    public long getMemory() {
        return memory;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getMtms() {
        return mtms;
    }

    public String getCecReferenceCode() {
        return cecReferenceCode;
    }

    public String getLparReferenceCode() {
        return lparReferenceCode;
    }

    public Node.CecState getCecState() {
        return cecState;
    }

    public Node.LparState getLparState() {
        return lparState;
    }

    public Node.PartitionState getPartitionState() {
        return partitionState;
    }

    /**
     * Only the id, state, version, processor, memory and location code are exported. mtms, the
     * reference codes and the CEC, LPAR and partition states appear only in the JSON form. Column
     * order: id, state label or "-", major version with an R prefix, minor version, processor
     * text, memory, location code.
     */
    @Override
    public String toCSV() {
        List<String> resource = new LinkedList<String>();
        resource.add(nodeId);
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export, state.toString(), "-"));
        resource.add(getMajorVersionCSV());
        resource.add(minorVersion);
        resource.add(getProcessorCSV());
        resource.add("" + memory);
        resource.add(locationCode);

        return CSVConverter.toCSV(resource);

    }

    /**
     * Adds an R prefix, so a major version of "9" is written as "R9".
     */
    private String getMajorVersionCSV() {
        return "R" + majorVersion;
    }

    /**
     * Joins the localized processor type label and the "processorCoreCount" bundle entry, which
     * receives the core count as an argument, with a single space. Either part falls back to "-"
     * when the bundle has no entry for it. processorType must be non-null.
     */
    private String getProcessorCSV() {
        return GemBundles.getStringWithDefault(GemBundles.Export, processorType.toString(), "-") + " "
                + GemBundles.getStringWithDefault(GemBundles.Export, "processorCoreCount", "-", processorCoreCount);
    }
}
