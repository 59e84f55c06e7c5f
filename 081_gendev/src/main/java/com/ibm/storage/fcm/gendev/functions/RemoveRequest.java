/*
 * Carries one snapshot into a remove call together with its enforcement flag, and holds the result
 * that snapshot management sets on it. The result stays null until setResult is called.
 */
package com.ibm.storage.fcm.gendev.functions;

import com.ibm.storage.fcm.gendev.api.ISnapshotManagement;
import com.ibm.storage.fcm.gendev.api.Snapshot;

/**
 * Provides implementation of the ISnapshotManagement.IRemoveRequest interface.
 */
public class RemoveRequest implements ISnapshotManagement.IRemoveRequest
{
   private Snapshot mSnapshot;
   private boolean mEnforced;
   /**
    * Null until setResult is called; Remove treats a null here after doRemove as a parser error.
    */
   private Result mResult;
   
   public RemoveRequest(Snapshot snapshot, boolean enforced)
   {
      // The reference is kept as given, so info changes made through getSnapshot land on the
      // caller's snapshot object.
      mSnapshot = snapshot;
      mEnforced = enforced;
   }
   
   @Override
   public Snapshot getSnapshot()
   {
      return mSnapshot;
   }

   @Override
   public boolean isEnforced()
   {
      return mEnforced;
   }

   @Override
   public void setResult(Result result)
   {
      mResult = result;      
   }

   @Override
   public Result getResult()
   {
      return mResult;
   }
   
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("enforce deletion=" + "(" + mEnforced + ") ");
      builder.append("result=" + "(" + mResult + ") ");
      builder.append(mSnapshot.toString());
      return builder.toString();
   }
}
