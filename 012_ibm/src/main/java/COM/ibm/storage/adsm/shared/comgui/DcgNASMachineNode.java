package COM.ibm.storage.adsm.shared.comgui;

/**
 * Machine node of a NAS file server (node type 38); like a client machine node it carries the
 * machine's mount list.
 */
public class DcgNASMachineNode extends DcgMachineNode
{
}
