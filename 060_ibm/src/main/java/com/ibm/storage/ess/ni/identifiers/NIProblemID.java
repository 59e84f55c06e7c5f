package com.ibm.storage.ess.ni.identifiers;

public class NIProblemID extends NIResourceID {

    /**
     * The unique problem id given to a problem on a node
     */
    private String problemID;

    /**
     * The ess that this problem was detected on (or is for)
     */
    private NIESSID essID;

    /**
     * The node number in the client that this problem was detected on (or is for)
     */
    private int nodeNumber;

    private static final long serialVersionUID = 1L;

    /**
     * Construct a resource id for a problem for a detector for an ess
     * @param newProblemID
     * @param essID
     * @param nodenumber
     */
    public NIProblemID(String newProblemID, NIESSID essID, int nodenumber) {
        this.problemID = newProblemID;
        this.essID = essID;
        this.nodeNumber = nodenumber;
    }

    public String getId() {
        return problemID;
    }

    @Override
    public int compareTo(Object o) {
        int result = -1;

        if ((o == null) || (getClass() != o.getClass())) {
            return result;
        }

        NIProblemID id = (NIProblemID) o;
        result = essID.compareTo(id.essID);
        if (result == 0) {
            //compare problem id using string or nulls
            if ((problemID != null) && (id.problemID != null)) {
                result = problemID.compareTo(id.problemID);
            } else if (problemID != null) {
                result = -1;
            } else if (id.problemID != null) {
                result = 1;
            }
        }

        if (result == 0) {
            //node numbers compare now
            result = nodeNumber - id.nodeNumber;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as compareTo. problemID must be non-null to hash.
        return essID.hashCode() + problemID.hashCode() + nodeNumber + getClass().hashCode();
    }

    @Override
    public NIESSID getESS() {
        return essID;
    }

    /**
     * @return the node that detected this problem
     */
    public int getNodeNumber() {
        return nodeNumber;
    }

    @Override
    public String toString() {
        // Builds "Problem:" + ESS + "/" + node + ":" + problem id. Null parts print as "null".
        StringBuffer sb = new StringBuffer();

        sb.append("Problem:");
        sb.append(essID);
        sb.append('/');
        sb.append(nodeNumber);
        sb.append(':');
        sb.append(problemID);

        return sb.toString();
    }
}
