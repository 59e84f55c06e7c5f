/*
 * Describes one file system as a JavaBean that ThsmStub.hsmFileSystemGetFsStatistics returns. Most
 * properties are primitives or strings, but state is the HsmFsStateE enum, which decodes only
 * because ThsmStub registers an enum mapping for it beside the bean mapping. The agent's name for
 * the state has to match a constant, because fromString goes through valueOf.
 */
package COM.ibm.storage.adsm.hsm.gui.soap;

/**
 * Size, usage and state of one file system. Exchanged as a bean with the agent.
 */
public class HsmFsStatistics implements java.io.Serializable
{
    private boolean hsmManaged;
    private boolean hsmManagable;
    private String mountPoint;
    private String vfs;
    private long capacity;
    private long freeSpace;
    /**
     * state stays null when the reply carries none, unlike the primitive fields, which fall back
     * to 0 or false.
     */
    private HsmFsStateE state;
    private int blockSize;
    private long fragmentSize;
    /**
     * The property name follows the getter and setter spelling, utiliziation, so the reply element
     * has to use that same spelling to be filled in.
     */
    private double utiliziation;
    private long inodes;
    private long freeInodes;

    public HsmFsStatistics() { }

    public boolean isHsmManaged() { return hsmManaged; }
    public void setHsmManaged(boolean hsmManaged) { this.hsmManaged = hsmManaged; }

    public boolean isHsmManagable() { return hsmManagable; }
    public void setHsmManagable(boolean hsmManagable) { this.hsmManagable = hsmManagable; }

    public String getMountPoint() { return mountPoint; }
    public void setMountPoint(String mountPoint) { this.mountPoint = mountPoint; }

    public String getVfs() { return vfs; }
    public void setVfs(String vfs) { this.vfs = vfs; }

    public long getCapacity() { return capacity; }
    public void setCapacity(long capacity) { this.capacity = capacity; }

    public long getFreeSpace() { return freeSpace; }
    public void setFreeSpace(long freeSpace) { this.freeSpace = freeSpace; }

    public HsmFsStateE getState() { return state; }
    public void setState(HsmFsStateE state) { this.state = state; }

    public int getBlockSize() { return blockSize; }
    public void setBlockSize(int blockSize) { this.blockSize = blockSize; }

    public long getFragmentSize() { return fragmentSize; }
    public void setFragmentSize(long fragmentSize) { this.fragmentSize = fragmentSize; }

    public double getUtiliziation() { return utiliziation; }
    public void setUtiliziation(double utiliziation) { this.utiliziation = utiliziation; }

    public long getInodes() { return inodes; }
    public void setInodes(long inodes) { this.inodes = inodes; }

    public long getFreeInodes() { return freeInodes; }
    public void setFreeInodes(long freeInodes) { this.freeInodes = freeInodes; }
}
