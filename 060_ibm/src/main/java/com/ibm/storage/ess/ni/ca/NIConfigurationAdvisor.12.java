package com.ibm.storage.ess.ni.ca;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.services.NIDomainService;
import java.util.List;

/**
 * Gives configuration advice for a storage server: the fixed block (<b>FB</b>) volumes
 * that can be created in an FB extent pool, the client data of volumes, the installed
 * DDM packs, the LCU types, the machine types and the maximum number of adapters.
 */
public class NIConfigurationAdvisor {

    /**
     * In this class only getMaxAdapters(NIStorageFacilityID) uses this service, to look up the
     * storage facility for an id.
     */
    private NIDomainService domainService = null;

    /**
     * Returns a list of Fixed Block (FB) <code>NIVolume</code> instances that can be created from the
     * <code>NIESSID</code> specified. The nickname suffix is treated as a decimal value.
     *
     * @param niessid An <code>NIESSID</code> instance representing the storage server on which to
     * base this calculation
     * @param type The volume type of the volumes to be created
     * @param pool Extent pool in which the desired extents can be found; must have an FB extent type
     * @param lssArray An array of <code>NILSS</code> instances that can be used by these volumes
     * @param lssIds Array of LSS ids
     * @param volumeGroups An array of <code>NIVolumeGroup</code> instances
     * @param volQuantity Quantity (number of identical sized volumes) to create
     * @param volCapacity Capacity in 512 byte blocks
     * @param as400VolumeSize The AS400 volume size
     * @param generateNickname A flag that indicates whether or not to generate a nickname for the volume.
     * @param prefix The characters that will be used in front of the suffix to make up the nickname.
     * @param suffix The suffix must be a numeric value in the form of a string.
     * @return List of <code>NIVolume</code>
     * @throws NIParameterInvalidCAException If <code>niessid</code>, <code>pool</code> or
     * <code>type</code> is null, the pool is not an FB pool, or the nickname prefix and suffix are invalid
     */
    public List getFutureVolumes(NIESSID niessid,
                                 NIFBVolumeType type,
                                 NIExtentPool pool,
                                 NILSS[] lssArray,
                                 int[] lssIds,
                                 NIVolumeGroup[] volumeGroups,
                                 int volQuantity,
                                 long volCapacity,
                                 NIAs400VolumeSize as400VolumeSize,
                                 boolean generateNickname,
                                 String prefix,
                                 String suffix)
    throws NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getFutureVolumes()");

        // The checks run in a fixed order (niessid, pool, type, extent type, nickname), and only
        // the first failure is reported.
        if (niessid == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        if (pool == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Null Parameter");
        }
        if (type == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIFBVolumeType is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(type, "Null Parameter");
        }
        // This check runs after the null checks because it dereferences pool. A pool whose extent
        // type is null also fails instanceof and is reported as an invalid extent type rather than
        // as a null parameter.
        if (!(pool.getExtentType() instanceof NIExtentTypeFB)) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is not instance of NIExtentTypeFB.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Invalid Extent Type");
        }
        if (generateNickname) {
            // Null and empty are treated alike. A nickname needs at least one of prefix and
            // suffix. A prefix alone is enough, and then the suffix is not checked at all. When
            // generateNickname is false, neither is looked at.
            if ((prefix == null || prefix.equals("")) && (suffix == null || suffix.equals(""))) {
                StringBuffer buff = new StringBuffer();
                buff.append("Both the prefix and suffix are either empty or null.  Throwing invalid parameter exception.");
                logger.debug_general(buff.toString());
                // The exception is built from the suffix value, which may be null or empty here.
                throw new NIParameterInvalidCAException(suffix, "Both the prefix and suffix is either empty or null");
            }
            if (suffix != null && !suffix.equals("")) {
                try {
                    // The parsed value is discarded; the call only checks the suffix.
                    // Integer.parseInt accepts a leading '+' or '-', so "-5" passes. It rejects
                    // surrounding spaces and anything outside the int range, so "3000000000" fails
                    // although it is all digits.
                    Integer.parseInt(suffix);
                } catch (NumberFormatException e) {
                    StringBuffer buff = new StringBuffer();
                    buff.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
                    logger.debug_general(buff.toString());
                    throw new NIParameterInvalidCAException(suffix, "Suffix is not numeric");
                }
            }
        }
        new NIConfigurationAdvisorOpenSystemVolumes(this);
        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        // The parameters are logged only after validation, so niessid and type are non-null here.
        // The cast of pool.getID() throws ClassCastException if the pool returns an ID of another
        // type. The same cast appears in every getFutureVolumes overload.
        buff.append(" " + "ESSID: " + niessid.toString());
        buff.append(" " + "FBVolumeType: " + type.toString());
        buff.append(" " + "ExtentPoolID: " + ((NIExtentPoolID) pool.getID()).toString());
        buff.append(" " + "VolQuantity: " + volQuantity);
        buff.append(" " + "VolCapacity: " + volCapacity);
        buff.append(" " + "GenerateNicknameSequence: " + generateNickname);
        logger.debug_general(buff.toString());
        // volCapacity is a long, so this call binds to the overload that takes decimalFlag, fixed
        // here to true. The suffix is therefore read as decimal there too, matching the check
        // above. That overload repeats all checks and writes its own enter and exit traces, so one
        // call traces enter twice.
        return getFutureVolumes(niessid, type, pool, lssArray, lssIds, volumeGroups, volQuantity, volCapacity, as400VolumeSize, generateNickname, prefix, suffix, true);

    }

    /**
     * Returns the client data of the given volumes.
     *
     * @param niessid The <code>NIESSID</code> upon which this configuration is based
     * @param volumes An array of <code>NIVolume</code> instances
     * @param generateVolumeNicknames A flag that is passed on to the volume calculation and
     * defines whether or not volume nicknames are generated
     * @return List of volume client data
     * @throws NIParameterInvalidCAException If <code>niessid</code> or <code>volumes</code> is null
     */
    public List getVolumeClientData(NIESSID niessid,
                                    NIVolume[] volumes,
                                    boolean generateVolumeNicknames)
            throws NIUnavailableServerException,
                   NIServerException,
                   NIUnsupportedException,
                   NIUnauthorizedServerException,
                   NIParameterInvalidCAException,
                   NIQueryFailureCAException,
                   NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getVolumeClientData()");

        if (niessid == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        // Only null is rejected. An empty array passes and is handed to the delegate unchanged.
        if (volumes == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIVolume[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(volumes, "Null Parameter");
        }
        // delegate to a class that understands this ESS type
        NIConfigurationAdvisorOpenSystemVolumes calc = new NIConfigurationAdvisorOpenSystemVolumes(this);

        // The delegate receives generateVolumeNicknames unchanged, and its list is returned
        // without changes.
        List volumeClientData = calc.getVolumeClientData(niessid, volumes, generateVolumeNicknames);

        logger.exit("NIConfigurationAdvisor", "getVolumeClientData()");
        return volumeClientData;
    }

    /**
     * Returns a list of Fixed Block (FB) <code>NIVolume</code> instances that
     * can be created from the <code>NIESSID</code> specified.
     *
     * @param niessid An <code>NIESSID</code> instance representing the storage
     * server on which to base this calculation
     * @param type The volume type of the volumes to be created
     * @param pool Extent pool in which the desired extents can be found; must have an FB extent type
     * @param lssArray An array of <code>NILSS</code> instances that can be used by these volumes
     * @param lssIds Array of LSS ids
     * @param volumeGroups An array of <code>NIVolumeGroup</code> instances
     * @param volQuantity Quantity (number of identical sized volumes) to create
     * @param volCapacity Capacity in 512 byte blocks
     * @param as400VolumeSize The AS400 volume size
     * @param generateNickname A flag that indicates whether or not to generate a nickname for the volume.
     * @param prefix The characters that will be used in front of the suffix to make up the nickname.
     * @param suffix The suffix must be a decimal or hex value in the form of a string.
     * @param decimalFlag True means that the input suffix is a decimal value. False means that the
     * input suffix is a hex value.
     * @return List of <code>NIVolume</code> instances
     * @throws NIParameterInvalidCAException If <code>niessid</code>, <code>pool</code> or
     * <code>type</code> is null, the pool is not an FB pool, or the nickname prefix and suffix are invalid
     */
    public List getFutureVolumes(NIESSID niessid,
                                 NIFBVolumeType type,
                                 NIExtentPool pool,
                                 NILSS[] lssArray,
                                 int[] lssIds,
                                 NIVolumeGroup[] volumeGroups,
                                 int volQuantity,
                                 long volCapacity,
                                 NIAs400VolumeSize as400VolumeSize,
                                 boolean generateNickname,
                                 String prefix,
                                 String suffix,
                                 boolean decimalFlag)
    throws NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getFutureVolumes()");

        if (niessid == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        if (pool == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Null Parameter");
        }
        if (type == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIFBVolumeType is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(type, "Null Parameter");
        }
        if (!(pool.getExtentType() instanceof NIExtentTypeFB)) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is not instance of NIExtentTypeFB.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Invalid Extent Type");
        }
        if (generateNickname) {
            if ((prefix == null || prefix.equals("")) && (suffix == null || suffix.equals(""))) {
                StringBuffer buff = new StringBuffer();
                buff.append("Both the prefix and suffix are either empty or null.  Throwing invalid parameter exception.");
                logger.debug_general(buff.toString());
                throw new NIParameterInvalidCAException(suffix, "Both the prefix and suffix is either empty or null");
            }
            if (suffix != null && !suffix.equals("")) {
                try {
                    // decimalFlag only chooses the radix used to check the suffix here. It is
                    // passed on unchanged to the volume calculation and written to the debug log.
                    if (decimalFlag) {
                        Integer.parseInt(suffix);
                    } else {
                        // With radix 16, letters of either case are accepted, so "ff" and "FF"
                        // both pass, but a "0x" prefix is rejected. The value range is still that
                        // of an int, so "80000000" fails.
                        Integer.parseInt(suffix, 16);
                    }
                } catch (NumberFormatException e) {
                    StringBuffer buff = new StringBuffer();
                    buff.append("The suffix must be a numeric or hex value.  Throwing invalid parameter exception.");
                    logger.debug_general(buff.toString());
                    throw new NIParameterInvalidCAException(suffix, "Suffix is not numeric");
                }
            }
        }
        // delegate to a class that understands this ESS type
        NIConfigurationAdvisorOpenSystemVolumes calc = new NIConfigurationAdvisorOpenSystemVolumes(this);

        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        buff.append(" " + "ESSID: " + niessid.toString());
        buff.append(" " + "FBVolumeType: " + type.toString());
        buff.append(" " + "ExtentPoolID: " + ((NIExtentPoolID) pool.getID()).toString());
        buff.append(" " + "VolQuantity: " + volQuantity);
        buff.append(" " + "VolCapacity: " + volCapacity);
        buff.append(" " + "GenerateNicknameSequence: " + generateNickname);
        buff.append(" " + "Decimal: " + decimalFlag);
        logger.debug_general(buff.toString());

        // All parameters are passed through as received. The returned list goes back to the caller
        // as is.
        List futureVolumes = calc.getFutureVolumes(niessid, type, pool, lssArray, lssIds, volumeGroups, volQuantity, volCapacity, as400VolumeSize, generateNickname, prefix, suffix, decimalFlag);

        logger.exit("NIConfigurationAdvisor", "getFutureVolumes()");
        return futureVolumes;
    }

    /**
     * Returns a list of Fixed Block (FB) <code>NIVolume</code> instances that
     * can be created from the <code>NIESSID</code> specified. The volume size is
     * given in GB and converted to 512 byte blocks.
     *
     * @param niessid An <code>NIESSID</code> instance representing the storage
     * server on which to base this calculation
     * @param type The volume type of the volumes to be created
     * @param pool Extent pool in which the desired extents can be found; must have an FB extent type
     * @param lssArray An array of <code>NILSS</code> instances that can be used by these volumes
     * @param lssIds Array of LSS ids
     * @param volumeGroups An array of <code>NIVolumeGroup</code> instances
     * @param volQuantity Quantity (number of identical sized volumes) to create
     * @param volSize Size of the volume in GB.
     * @param as400VolumeSize The AS400 volume size
     * @param generateNickname A flag that indicates whether or not to generate a nickname for the volume.
     * @param prefix The characters that will be used in front of the suffix to make up the nickname.
     * @param suffix The suffix must be a numeric value in the form of a string.
     * @return List of <code>NIVolume</code> instances
     * @throws NIParameterInvalidCAException If <code>niessid</code>, <code>pool</code> or
     * <code>type</code> is null, the pool is not an FB pool, or the nickname prefix and suffix are invalid
     */
    public List getFutureVolumes(NIESSID niessid,
                                 NIFBVolumeType type,
                                 NIExtentPool pool,
                                 NILSS[] lssArray,
                                 int[] lssIds,
                                 NIVolumeGroup[] volumeGroups,
                                 int volQuantity,
                                 int volSize,
                                 NIAs400VolumeSize as400VolumeSize,
                                 boolean generateNickname,
                                 String prefix,
                                 String suffix)
    throws NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getFutureVolumes()");

        if (niessid == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        if (pool == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Null Parameter");
        }
        if (type == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIFBVolumeType is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(type, "Null Parameter");
        }
        if (!(pool.getExtentType() instanceof NIExtentTypeFB)) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is not instance of NIExtentTypeFB.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Invalid Extent Type");
        }
        if (generateNickname) {
            if ((prefix == null || prefix.equals("")) && (suffix == null || suffix.equals(""))) {
                StringBuffer buff = new StringBuffer();
                buff.append("Both the prefix and suffix are either empty or null.  Throwing invalid parameter exception.");
                logger.debug_general(buff.toString());
                throw new NIParameterInvalidCAException(suffix, "Both the prefix and suffix is either empty or null");
            }
            if (suffix != null && !suffix.equals("")) {
                try {
                    Integer.parseInt(suffix);
                } catch (NumberFormatException e) {
                    StringBuffer buff = new StringBuffer();
                    buff.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
                    logger.debug_general(buff.toString());
                    throw new NIParameterInvalidCAException(suffix, "Suffix is not numeric");
                }
            }
        }
        new NIConfigurationAdvisorOpenSystemVolumes(this);

        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        buff.append(" " + "ESSID: " + niessid.toString());
        buff.append(" " + "FBVolumeType: " + type.toString());
        buff.append(" " + "ExtentPoolID: " + ((NIExtentPoolID) pool.getID()).toString());
        buff.append(" " + "VolQuantity: " + volQuantity);
        buff.append(" " + "VolSize: " + volSize);
        buff.append(" " + "GenerateNicknameSequence: " + generateNickname);
        // The return below widens both operands to long before multiplying, so a large GB count
        // times the bytes-per-GB constant does not wrap around the int range. The truncating
        // division by 512 happens once, on the full byte count. For example, volSize 2 becomes 2 *
        // BYTES_IN_ONE_GB_BIN / 512 blocks, and the block-count overload then validates every
        // parameter again.
        logger.debug_general(buff.toString());
        // GB converted to 512 byte blocks
        return getFutureVolumes(niessid, type, pool, lssArray, lssIds, volumeGroups, volQuantity,
                               (long) volSize * (long) NIConfigurationConstants.BYTES_IN_ONE_GB_BIN / 512L,
                               as400VolumeSize, generateNickname, prefix, suffix);

    }

    /**
     * Returns a list of Fixed Block (FB) <code>NIVolume</code> instances that
     * can be created from the <code>NIESSID</code> specified.
     *
     * @param niessid An <code>NIESSID</code> instance representing the storage
     * server on which to base this calculation
     * @param type The volume type of the volumes to be created
     * @param pool Extent pool in which the desired extents can be found; must have an FB extent type
     * @param lssArray An array of <code>NILSS</code> instances that can be used by these volumes
     * @param lssIds Array of LSS ids
     * @param volumeGroups An array of <code>NIVolumeGroup</code> instances
     * @param volQuantity Quantity (number of identical sized volumes) to create
     * @param volSize Size of the volume in GB.
     * @param as400VolumeSize The AS400 volume size
     * @param generateNickname A flag that indicates whether or not to generate a nickname for the volume.
     * @param prefix The characters that will be used in front of the suffix to make up the nickname;
     * must not be null.
     * @param flagBeforeSuffix Not used by this method.
     * @param suffix The suffix of the nickname.
     * @param suffixRequired A flag that, together with <code>generateNickname</code>, makes the suffix mandatory.
     * @return List of <code>NIVolume</code> instances
     * @throws NIParameterInvalidCAException If <code>niessid</code>, <code>pool</code>, <code>type</code>
     * or <code>prefix</code> is null, a required suffix is null, or the pool is not an FB pool
     */
    public List getFutureVolumes(NIESSID niessid,
                                 NIFBVolumeType type,
                                 NIExtentPool pool,
                                 NILSS[] lssArray,
                                 int[] lssIds,
                                 NIVolumeGroup[] volumeGroups,
                                 int volQuantity,
                                 int volSize,
                                 NIAs400VolumeSize as400VolumeSize,
                                 boolean generateNickname,
                                 String prefix,
                                 boolean flagBeforeSuffix,
                                 String suffix,
                                 boolean suffixRequired)
    throws NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getFutureVolumes()");

        if (niessid == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        if (pool == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Null Parameter");
        }
        if (type == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIFBVolumeType is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(type, "Null Parameter");
        }
        // Unlike the other overloads, prefix must be non-null here even when generateNickname is
        // false. An empty prefix passes this point.
        if (prefix == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("strVolNamePrefix is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(prefix, "Null Parameter");
        }
        // The suffix is mandatory only when both flags are set, and only null is rejected. An
        // empty or non-numeric suffix passes this point and is checked by the overload called at
        // the end.
        if (generateNickname && suffixRequired && suffix == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("strVolNameSuffix is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(suffix, "Null Parameter");
        }
        // In this overload the extent type is checked after the nickname parameters. A call with a
        // null prefix and a non-FB pool therefore reports the prefix.
        if (!(pool.getExtentType() instanceof NIExtentTypeFB)) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is not instance of NIExtentTypeFB.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Invalid Extent Type");
        }
        new NIConfigurationAdvisorOpenSystemVolumes(this);

        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        buff.append(" " + "ESSID: " + niessid.toString());
        buff.append(" " + "FBVolumeType: " + type.toString());
        buff.append(" " + "ExtentPoolID: " + ((NIExtentPoolID) pool.getID()).toString());
        buff.append(" " + "VolQuantity: " + volQuantity);
        buff.append(" " + "VolSize: " + volSize);
        buff.append(" " + "GenerateNicknameSequence: " + generateNickname);
        logger.debug_general(buff.toString());

        // Because volSize is an int, this call binds to the overload that takes the size in GB and
        // converts it to 512 byte blocks, not to the one that takes a block count as a long.
        // Changing volSize to a long here would silently change its unit. flagBeforeSuffix and
        // suffixRequired are not passed on, so the called overload applies its own nickname rules.
        // With generateNickname set, an empty prefix together with a null or empty suffix is
        // rejected even when suffixRequired is false, and a non-empty suffix must parse as a
        // decimal int.
        return getFutureVolumes(niessid, type, pool, lssArray, lssIds, volumeGroups, volQuantity, volSize,
                               as400VolumeSize, generateNickname, prefix, suffix);
    }

    /**
     * Returns the DDM packs installed in the storage server.
     *
     * @param niessid The <code>NIESSID</code> of the storage server
     * @return List of installed DDM packs
     * @throws NIParameterInvalidCAException If <code>niessid</code> is null
     */
    public List getInstalledDDMPack(NIESSID niessid) throws
                             NIUnavailableServerException,
                             NIServerException,
                             NIUnsupportedException,
                             NIUnauthorizedServerException,
                             NIParameterInvalidCAException,
                             NIQueryFailureCAException,
                             NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getInstalledDDMPack()");

        if (niessid == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        // delegate to a class that understands this ESS type
        NIConfigurationAdvisorStorageFacilityImage calc = new NIConfigurationAdvisorStorageFacilityImage(this);

        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        buff.append(" " + "ESSID: " + niessid.toString());
        logger.debug_general(buff.toString());

        // niessid is known to be non-null here. The delegate's list is returned without changes.
        List list = calc.getInstalledDDMPack(niessid);

        logger.exit("NIConfigurationAdvisor", "getInstalledDDMPack()");
        return list;
    }

    /**
     * Returns the list of LCU types.
     *
     * @return List of LCU types
     */
    public List getLcuTypeList() {

        // This method takes no input and performs no checks. It only delegates and traces enter
        // and exit.
        logger.enter("NIConfigurationAdvisor", "getLcuTypeList()");

        // delegate to a class that understands this ESS type
        NIConfigurationAdvisorZSeriesLCUs calc = new NIConfigurationAdvisorZSeriesLCUs(this);

        List list = calc.getLcuTypeList();

        logger.exit("NIConfigurationAdvisor", "getLcuTypeList()");
        return list;

    }

    /**
     * Returns the list of machine types.
     *
     * @return List of machine types
     */
    public List getMachineTypes() {

        // Trace entries for this method use the name "getMachineType()", so searches of the log
        // must use that name.
        logger.enter("NIConfigurationAdvisor", "getMachineType()");

        // delegate to a class that understands this ESS type
        NIConfigurationAdvisorStorageFacility calc = new NIConfigurationAdvisorStorageFacility(this);

        List machineTypes = calc.getMachineTypes();

        logger.exit("NIConfigurationAdvisor", "getMachineType()");
        return machineTypes;
    }

    /**
     * Return the max number of adapters for a machine type.
     *
     * @param StorageFacilityID The storage facility id whose machine type needs to
     * be figured out.
     * @return int, represents the max number of adapters supported by
     * that machine.
     * @throws NIParameterInvalidCAException Thrown if the id is null or no
     * storage facility can be found for it.
     */
    public int getMaxAdapters(NIStorageFacilityID StorageFacilityID) throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", "getMaxAdapters()");

        if (StorageFacilityID == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIStorageFacilityID is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(StorageFacilityID, "Null Parameter");
        }

        new NIConfigurationAdvisorStorageFacility(this);

        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        buff.append(" " + "StorageFacilityID: " + StorageFacilityID.toString());
        logger.debug_general(buff.toString());

        NIStorageFacility storageFacility;
        try {
            // Only the first resource in the returned list is used. Any exception from the lookup,
            // the list access or the cast, including one from an empty list, is reported as
            // NIParameterInvalidCAException with the message "Null Parameter".
            storageFacility = (NIStorageFacility) domainService.getStorageFacility(StorageFacilityID).getResourceList().get(0);
        } catch (Exception e) {
            StringBuffer buff1 = new StringBuffer();
            buff1.append("NIStorageFacilityID is not valid.  Throwing invalid parameter exception.");
            logger.debug_general(buff1.toString());
            throw new NIParameterInvalidCAException(StorageFacilityID, "Null Parameter");
        }

        // This overload writes no exit trace of its own. The exit trace comes from the overload
        // called here, which also repeats the null check.
        return getMaxAdapters(storageFacility);
    }

    /**
     * Return the max number of adapters for a machine type.
     *
     * @param storageFacility The storage facility whose machine type needs to
     * be figured out.
     * @return int, represents the max number of adapters supported by
     * that machine.
     * @throws NIParameterInvalidCAException Thrown if the NIStorageFacility
     * is null.
     */
    public int getMaxAdapters(NIStorageFacility storageFacility) throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", "getMaxAdapters()");

        // Null is the only value rejected here. The machine type and model of the facility are
        // read by the delegate.
        if (storageFacility == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIStorageFacility is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(storageFacility, "Null Parameter");
        }

        // delegate to a class that understands this ESS type
        NIConfigurationAdvisorStorageFacility calc = new NIConfigurationAdvisorStorageFacility(this);

        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        buff.append(" " + "StorageFacility: " + storageFacility.toString());
        logger.debug_general(buff.toString());

        // The value returned by the delegate is logged and returned without any range check.
        int max = calc.getMaxAdapters(storageFacility);

        StringBuffer returnBuff = new StringBuffer();
        returnBuff.append("getMaxAdapters() return value: " + max);
        logger.debug_general(returnBuff.toString());
        logger.exit("NIConfigurationAdvisor", "getMaxAdapters()");
        return max;
    }

    /**
     * Return the max number of adapters for a machine type.
     *
     * @param machineType  The machine type for a storage facility.
     * @param modelNumber  The model Number for a storage facility.
     * @return int, represents the max number of adapters supported by
     * that machine.
     * @throws NIParameterInvalidCAException Thrown if either parameter
     * is null.
     */
    public int getMaxAdapters(String machineType, String modelNumber) throws NIParameterInvalidCAException {
        logger.enter("NIConfigurationAdvisor", "getMaxAdapters()");

        // machineType is checked before modelNumber, so when both are null the exception is built
        // from machineType. Empty strings are not rejected by either check.
        if (machineType == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("machineType is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(machineType, "Null Parameter");
        }
        if (modelNumber == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("modelNumber is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(modelNumber, "Null Parameter");
        }

        // delegate to a class that understands this ESS type
        NIConfigurationAdvisorStorageFacility calc = new NIConfigurationAdvisorStorageFacility(this);

        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        buff.append(" " + "MachineType: " + machineType);
        buff.append(" " + "ModelNumber: " + modelNumber);
        logger.debug_general(buff.toString());

        // The strings are passed on exactly as given, including empty ones. The result is logged
        // and returned without any range check.
        int max = calc.getMaxAdapters(machineType, modelNumber);

        ///////////////////////////////////////////////////////////////////////////
        //Write the return value to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer returnBuff = new StringBuffer();
        returnBuff.append("getMaxAdapters() return value: " + max);
        logger.debug_general(returnBuff.toString());
        logger.exit("NIConfigurationAdvisor", "getMaxAdapters()");
        return max;
    }

}
