/*
 * Holds one command awaiting acknowledgement: its ID, the optional command, the acked flag, the
 * deadline and the processor to call on a NACK. Tasks order by deadline and then by command ID,
 * which is how the manager's deadline set sorts them, and equals and hashCode use the same two
 * fields, so a task's deadline must not change while it sits in such a set.
 */
package com.ibm.storage.ess.ni.util.ackManager;

import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;

public class NIACKTask implements Comparable
{
   public boolean acked = false;
   public NICommand command = null;
   public NICommandID id = null;
   public long deadline;
   NINACKProcessor nackProcessor;

   public NIACKTask()
   {
   }
   
   
   public NIACKTask(NICommand cmd, NINACKProcessor nackProcessor)
   {
      init(cmd,nackProcessor);
   }

   
   protected void init(NICommand cmd, NINACKProcessor nackProcessor)
   {
      command = cmd;
      // With a null cmd the id stays null.
      if (command != null) {
          id = command.getID();
      }
      this.nackProcessor = nackProcessor;
   }
   
   /**
    * The manager uses this form for an ACK that arrives before scheduling, with no command
    * attached.
    */
   public NIACKTask(NICommandID id, NINACKProcessor nackProcessor)
   {
      this.id = id;
      this.nackProcessor = nackProcessor;
  }

   
   public NICommand getCommand()
   {
      return command;
   }
   
   public NICommandID getCommandID()
   {
       return id;
   }
   
   public String toString()
   {
       return "id: " + id + " acked: " + acked;
   }

   public int compareTo(Object o)
   {
      int rc=0;
      NIACKTask otherTask = (NIACKTask)o;

      // Deadlines 100 and 200 give -1. Equal deadlines fall back to ID order, so two tasks due in
      // the same millisecond both stay in a sorted set.
      if (deadline > otherTask.deadline)   rc=1;
      else if (deadline < otherTask.deadline) rc=-1;
      else rc = id.compareTo(otherTask.id);
      
      return rc;
   }


   @Override
   public int hashCode() {
       final int prime = 3;
       int result = 1;
       // Folds the 64-bit deadline into an int by XORing its high and low halves.
       result = prime * result + (int) (deadline ^ (deadline >>> 32));
       result = prime * result + ((id == null) ? 0 : id.hashCode());
       return result;
   }


   @Override
   public boolean equals(Object obj) {
       if (this == obj)
           return true;
       if (obj == null)
           return false;
       if (getClass() != obj.getClass())
           return false;
       NIACKTask other = (NIACKTask) obj;
       if (deadline != other.deadline)
           return false;
       if (id == null) {
           if (other.id != null)
               return false;
       } else if (!id.equals(other.id))
           return false;
       return true;
   }

} // end NIACKTask class
