/*
 * Checks the combination rules of several option families through their static validate methods,
 * giving valid and invalid sets. The last test checks that the config option factory returns the
 * shared Option instance for some classes and null for a class whose options it does not hand out.
 */
package com.ibm.storage.ess.ni.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.storage.ess.ni.option.config.NIConfigOptionFactory;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupSafeLastIOWindow;

import org.junit.Test;

/**
 * The option families' combination rules, through their validate methods, and how the option
 * factory hands options out.
 */
public class NIOptionValidationTest
{
    @Test
    public void pprcEstablishAcceptsOnlyListedSets()
    {
        // Synchronous mode with a full initial copy is accepted, with or without resetReserve.
        assertTrue(NIPPRCEstablish.validate(new NIPPRCEstablish[] {
            NIPPRCEstablishSynchronous.Option, NIPPRCEstablishInitialCopyFull.Option }));
        assertTrue(NIPPRCEstablish.validate(new NIPPRCEstablish[] {
            NIPPRCEstablishSynchronous.Option, NIPPRCEstablishInitialCopyFull.Option, NIPPRCEstablishResetReserve.Option }));
        // failover has no resetReserve form
        assertFalse(NIPPRCEstablish.validate(new NIPPRCEstablish[] {
            NIPPRCEstablishSynchronous.Option, NIPPRCEstablishFailover.Option, NIPPRCEstablishResetReserve.Option }));
        // both distance modes, and no copy mode at all
        assertFalse(NIPPRCEstablish.validate(new NIPPRCEstablish[] {
            NIPPRCEstablishSynchronous.Option, NIPPRCEstablishExtendedDistance.Option, NIPPRCEstablishNoInitialCopy.Option }));
        // Synchronous mode alone is refused, so the mode flag by itself is not a complete set.
        assertFalse(NIPPRCEstablish.validate(new NIPPRCEstablish[] { NIPPRCEstablishSynchronous.Option }));
    }

    @Test
    public void singleFlagFamiliesRejectTwoFlags()
    {
        // Exactly one flag is accepted: two flags and an empty array are both refused.
        assertTrue(NIAsyncPPRC.validate(new NIAsyncPPRC[] { NIAsyncPPRCMaster.Option }));
        assertFalse(NIAsyncPPRC.validate(new NIAsyncPPRC[] { NIAsyncPPRCMaster.Option, NIAsyncPPRCSubordinate.Option }));
        assertFalse(NIAsyncPPRC.validate(new NIAsyncPPRC[0]));
        // member remove owns the sign bit
        assertTrue(NISession.validate(new NISession[] { NISessionMemberRemove.Option }));
        // Open and close together are refused.
        assertFalse(NISession.validate(new NISession[] { NISessionOpen.Option, NISessionClose.Option }));
    }

    @Test
    public void scopedQueriesAndPathsNeedTheirPairs()
    {
        // Box scope is valid only together with CG; Box alone is refused.
        assertTrue(NIXDCQueryIncr.validate(new NIXDCQueryIncr[] { NIXDCQueryIncrBox.Option, NIXDCQueryIncrCG.Option }));
        assertFalse(NIXDCQueryIncr.validate(new NIXDCQueryIncr[] { NIXDCQueryIncrBox.Option }));
        assertTrue(NIPPRCEstablishPath.validate(new NIPPRCEstablishPath[] {
            NIPPRCEstablishPathForceReplace.Option, NIPPRCEstablishPathConsistencyGroup.Option }));
        // forceReplace conflicts with doNotCreateIfPathExists but can be combined with
        // consistencyGroup.
        assertFalse(NIPPRCEstablishPath.validate(new NIPPRCEstablishPath[] {
            NIPPRCEstablishPathForceReplace.Option, NIPPRCEstablishPathDoNotCreateIfPathExists.Option }));
        // Withdraw accepts an empty set and commit with specifySourceOnly, but refuses commit with
        // revert.
        assertTrue(NIFlashCopyWithdraw.validate(new NIFlashCopyWithdraw[0]));
        assertTrue(NIFlashCopyWithdraw.validate(new NIFlashCopyWithdraw[] {
            NIFlashCopyWithdrawCommit.Option, NIFlashCopyWithdrawSpecifySourceOnly.Option }));
        assertFalse(NIFlashCopyWithdraw.validate(new NIFlashCopyWithdraw[] {
            NIFlashCopyWithdrawCommit.Option, NIFlashCopyWithdrawRevert.Option }));
    }

    @Test
    public void factoryHandsOutSharedOptionsAndGuardsTheOthers()
    {
        NIConfigOptionFactory factory = NIConfigOptionFactory.getOptionFactory();
        // assertSame checks that the factory returns the shared static instance itself, not an
        // equal copy.
        assertSame(NIRaidType5.Option, factory.getOption(NIRaidType5.class));
        assertSame(NIExtentTypeFB.Option, factory.getOption(NIExtentTypeFB.class));
        // no shared instance: only the agent and converter packages may have one made
        assertNull(factory.getOption(NIVolumeGroupSafeLastIOWindow.class));
    }
}
