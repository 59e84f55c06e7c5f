/*
 * A serializable bean that carries one policy description between the client and the web service.
 * It holds a domain name, a policy set name, a default management class name and number, an
 * activation timestamp string and an array of HsmMgmtClass. Plain getters and setters hold the
 * fields, and equals and hashCode compare and combine every field. A static TypeDesc maps each
 * field to its XML element name and schema type, and the factory methods hand it to Axis'
 * BeanSerializer and BeanDeserializer.
 */
package COM.ibm.storage.adsm.hsm.gui.soap;

public class HsmTsmPolicy  implements java.io.Serializable {
    private java.lang.String domainName;

    private java.lang.String policySetName;

    private java.lang.String dfltMCName;

    private long dfltMCNum;

    private java.lang.String actTimeStamp;

    /**
     * May be null; equals and hashCode both accept a null array.
     */
    private COM.ibm.storage.adsm.hsm.gui.soap.HsmMgmtClass [] mgmtVector;

    public HsmTsmPolicy() {
    }

    public java.lang.String getDomainName() {
        return domainName;
    }


    public void setDomainName(java.lang.String domainName) {
        this.domainName = domainName;
    }


    public java.lang.String getPolicySetName() {
        return policySetName;
    }


    public void setPolicySetName(java.lang.String policySetName) {
        this.policySetName = policySetName;
    }


    public java.lang.String getDfltMCName() {
        return dfltMCName;
    }


    public void setDfltMCName(java.lang.String dfltMCName) {
        this.dfltMCName = dfltMCName;
    }


    public long getDfltMCNum() {
        return dfltMCNum;
    }


    public void setDfltMCNum(long dfltMCNum) {
        this.dfltMCNum = dfltMCNum;
    }


    public java.lang.String getActTimeStamp() {
        return actTimeStamp;
    }


    public void setActTimeStamp(java.lang.String actTimeStamp) {
        this.actTimeStamp = actTimeStamp;
    }


    public COM.ibm.storage.adsm.hsm.gui.soap.HsmMgmtClass [] getMgmtVector() {
        return mgmtVector;
    }


    public void setMgmtVector(COM.ibm.storage.adsm.hsm.gui.soap.HsmMgmtClass [] mgmtVector) {
        this.mgmtVector = mgmtVector;
    }

    /**
     * Holds the object being compared while equals runs; a nested equals call on this instance
     * during that time compares by identity instead of walking the fields again.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized, so concurrent calls on one instance run one after another and the marker only
     * ever reflects the current caller's own nested calls.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof is false for null, so a null argument returns false here.
        if (!(obj instanceof HsmTsmPolicy)) return false;
        HsmTsmPolicy other = (HsmTsmPolicy) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each nullable reference field matches when both sides are null or both are equal.
        // dfltMCNum is compared by value, and mgmtVector is compared element by element through
        // Arrays.equals.
        _equals = true && 
            ((this.domainName==null && other.getDomainName()==null) || 
             (this.domainName!=null &&
              this.domainName.equals(other.getDomainName()))) &&
            ((this.policySetName==null && other.getPolicySetName()==null) || 
             (this.policySetName!=null &&
              this.policySetName.equals(other.getPolicySetName()))) &&
            ((this.dfltMCName==null && other.getDfltMCName()==null) || 
             (this.dfltMCName!=null &&
              this.dfltMCName.equals(other.getDfltMCName()))) &&
            this.dfltMCNum == other.getDfltMCNum() &&
            ((this.actTimeStamp==null && other.getActTimeStamp()==null) || 
             (this.actTimeStamp!=null &&
              this.actTimeStamp.equals(other.getActTimeStamp()))) &&
            ((this.mgmtVector==null && other.getMgmtVector()==null) || 
             (this.mgmtVector!=null &&
              java.util.Arrays.equals(this.mgmtVector, other.getMgmtVector())));
        // Clearing the marker lets the next top-level call compare fully again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs; a nested call on this instance during that time returns 0 instead
     * of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The fields are summed from 1. With every reference null and dfltMCNum 0, the result is 1
        // + Long(0).hashCode() = 1.
        int _hashCode = 1;
        if (getDomainName() != null) {
            _hashCode += getDomainName().hashCode();
        }
        if (getPolicySetName() != null) {
            _hashCode += getPolicySetName().hashCode();
        }
        if (getDfltMCName() != null) {
            _hashCode += getDfltMCName().hashCode();
        }
        // Long.hashCode folds the high and low 32 bits with XOR, so a small value such as 5
        // contributes 5.
        _hashCode += new Long(getDfltMCNum()).hashCode();
        if (getActTimeStamp() != null) {
            _hashCode += getActTimeStamp().hashCode();
        }
        if (getMgmtVector() != null) {
            // Walks the array reflectively, skipping null elements and nested arrays. Because the
            // element hashes are summed, reordering the array gives the same result.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getMgmtVector());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getMgmtVector(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(HsmTsmPolicy.class);

    static {
        // The XML type is registered under the service's own namespace, matching the name the
        // locator reports.
        typeDesc.setXmlType(new javax.xml.namespace.QName("soap.gui.hsm.adsm.storage.ibm.COM", "HsmTsmPolicy"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("domainName");
        elemField.setXmlName(new javax.xml.namespace.QName("", "DomainName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // minOccurs 0 lets the DomainName element be absent from the message; the other string
        // fields are marked the same way.
        elemField.setMinOccurs(0);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("policySetName");
        elemField.setXmlName(new javax.xml.namespace.QName("", "PolicySetName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("dfltMCName");
        elemField.setXmlName(new javax.xml.namespace.QName("", "DfltMCName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("dfltMCNum");
        elemField.setXmlName(new javax.xml.namespace.QName("", "DfltMCNum"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        // dfltMCNum is a primitive long and is not marked optional, unlike the string fields.
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("actTimeStamp");
        elemField.setXmlName(new javax.xml.namespace.QName("", "ActTimeStamp"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("mgmtVector");
        elemField.setXmlName(new javax.xml.namespace.QName("", "MgmtVector"));
        // The array is typed as ArrayOfHsmMgmtClass in the service namespace, not as a schema
        // built-in type.
        elemField.setXmlType(new javax.xml.namespace.QName("soap.gui.hsm.adsm.storage.ibm.COM", "ArrayOfHsmMgmtClass"));
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Every serializer shares the static typeDesc, so field-to-element mapping is the same for
        // all instances.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
