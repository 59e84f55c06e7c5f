/*
 * Local wrapper that forwards each ElementsLocal getter and setter to an ElementsBean instance
 * through the container field inherited from EJSLocalWrapper. Every method runs the same sequence.
 * It borrows an EJSDeployedSupport, calls preInvoke with a fixed method index to get the bean,
 * calls the same-named bean method, calls postInvoke with that index, and finally returns the
 * support object with putEJSDeployedSupport. Getters use indexes 0 to 11 and setters 12 to 23, one
 * distinct index per method. Exceptions caught along the way are handed to the support object
 * instead of being rethrown from the catch blocks here.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

//--------------------------------------
//Wrapper class : com.ibm.storage.management.ecatalog.EJSLocalCMPElements_98b99108
//--------------------------------------
public class EJSLocalCMPElements_98b99108
    extends EJSLocalWrapper
    implements ElementsLocal
{
    /**
     * No-argument constructor with an empty body; the container used by every method comes from
     * EJSLocalWrapper, not from anything set here.
     */
    public EJSLocalCMPElements_98b99108()
    {
    }

    // Getter methods

    public boolean getIsAvailable()
    {
        // The support object carries per-call state from preInvoke through the exception handlers
        // to postInvoke, so each call borrows its own instance and releases it in the finally
        // block.
        EJSDeployedSupport s = null;
        // Stays false unless the bean call completes, so a failed call that still reaches the
        // return statement yields false.
        boolean result = false;
        // Obtained before the try block: if this call itself throws, nothing was borrowed and the
        // finally block that releases it is never entered.
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 0 names getIsAvailable in the preInvoke and postInvoke pair. The object
            // preInvoke returns is cast to ElementsBean, so an object of another type raises
            // ClassCastException, which the Throwable handler below catches.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 0, s);
            result = target.getIsAvailable();
        }
        catch (RemoteException ex)
        {
            // RemoteException gets exactly the same treatment as any other Throwable below. The
            // exception is recorded on s rather than rethrown here, and that same s is what
            // postInvoke receives.
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            // Catches everything else, including runtime exceptions and errors from preInvoke, the
            // cast or the bean getter.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            // In finally so postInvoke runs once the support object is held, whether preInvoke,
            // the cast and the bean call succeeded or failed, and always with the same index used
            // for preInvoke.
            try
            {
            container.postInvoke(this, 0, s);
            }
            catch (RemoteException ex)
            {
                // A failure in postInvoke is recorded on the same support object, after anything
                // already recorded from the bean call.
                s.setUncheckedLocalException(ex);
            } finally {
                // The nested finally hands the support object back even when postInvoke throws
                // something other than RemoteException, so no borrowed instance is left behind.
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only when no handler or postInvoke propagates an exception; it returns either
        // the bean's value or the initial false.
        return result;
    }

    public String getBaseType()
    {
        EJSDeployedSupport s = null;
        // Null until the bean answers; if preInvoke, the cast or the getter fails, null is what
        // reaches the return.
        String result = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 1. Getter indexes follow the order of the methods in this class, from 0 for
            // getIsAvailable to 11 for getOwnerInfo, not alphabetical order.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 1, s);
            result = target.getBaseType();
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 1, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                // Released last, only after postInvoke has finished using it.
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public String getCapacity()
    {
        EJSDeployedSupport s = null;
        String result = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 2. Capacity is a String, and this wrapper passes it through without parsing or
            // checking its content.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 2, s);
            result = target.getCapacity();
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 2, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public String getCapacityType()
    {
        EJSDeployedSupport s = null;
        String result = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 3, while setCapacityType uses 14, a gap of 11. Most getter and setter pairs
            // differ by 11 (getBaseType 1 and setBaseType 12), but not all of them, so check both
            // numbers before renumbering.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 3, s);
            result = target.getCapacityType();
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 3, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public String getElementID()
    {
        EJSDeployedSupport s = null;
        String result = null;
        // As in every method, the support object is taken fresh here and not kept in a field, so
        // concurrent calls on this wrapper do not share one.
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 4. The wrapper holds no field for the value, so each read repeats the full
            // preInvoke and postInvoke cycle against the bean.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 4, s);
            result = target.getElementID();
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 4, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public String getElementType()
    {
        EJSDeployedSupport s = null;
        String result = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 5, paired with setElementType at 16, a gap of 11.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 5, s);
            result = target.getElementType();
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 5, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public String getNickname()
    {
        EJSDeployedSupport s = null;
        String result = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 6, paired with setNickname at 18, a gap of 12. The gap breaks from 11 because
            // setters are numbered alphabetically, and setIsAvailable at 17 sits between
            // setElementType at 16 and setNickname at 18.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 6, s);
            result = target.getNickname();
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 6, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public String getParentID()
    {
        EJSDeployedSupport s = null;
        String result = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 7, paired with setParentID at 20, a gap of 13.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 7, s);
            result = target.getParentID();
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 7, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public String getSpecificType()
    {
        EJSDeployedSupport s = null;
        String result = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 8; setSpecificType uses 21.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 8, s);
            result = target.getSpecificType();
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 8, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public String getSuperParentID()
    {
        EJSDeployedSupport s = null;
        String result = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 9; setSuperParentID uses 22.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 9, s);
            result = target.getSuperParentID();
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 9, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    public Hashtable getUsers()
    {
        EJSDeployedSupport s = null;
        Hashtable result = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            ElementsBean target = (ElementsBean)container.preInvoke(this, 10, s);
            // Index 10. The Hashtable reference comes straight from the bean call and this wrapper
            // makes no copy, so the caller receives the very object the bean returned.
            result = target.getUsers();
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 10, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null when the bean call did not complete and control still reaches this return.
        return result;
    }

    public Vector getOwnerInfo()
    {
        EJSDeployedSupport s = null;
        Vector result = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 11, the last getter index, even though getOwnerInfo would come earlier
            // alphabetically. Its setter is 19, a gap of 8.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 11, s);
            result = target.getOwnerInfo();
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 11, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // As with the Hashtable getter, the Vector is the bean's own reference, or null on
        // failure.
        return result;
    }

    // Setter methods

    public void setBaseType(String baseType)
    {
        // Setters have no result variable. Otherwise they follow the same order as the getters:
        // borrow, preInvoke, call, postInvoke, release.
        EJSDeployedSupport s = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 12, the first setter index. Setters are numbered alphabetically by property,
            // from BaseType at 12 to Users at 23.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 12, s);
            // The argument, null included, goes to the bean unchanged; this wrapper applies no
            // checks of its own.
            target.setBaseType(baseType);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 12, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setCapacity(String capacity)
    {
        EJSDeployedSupport s = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 13, matching getCapacity at 2.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 13, s);
            target.setCapacity(capacity);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 13, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setCapacityType(String capacityType)
    {
        EJSDeployedSupport s = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 14, matching getCapacityType at 3.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 14, s);
            target.setCapacityType(capacityType);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 14, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setElementID(String elementID)
    {
        EJSDeployedSupport s = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 15, matching getElementID at 4.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 15, s);
            target.setElementID(elementID);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 15, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setElementType(String elementType)
    {
        EJSDeployedSupport s = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 16, matching getElementType at 5.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 16, s);
            target.setElementType(elementType);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 16, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setIsAvailable(boolean isAvailable)
    {
        EJSDeployedSupport s = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 17, not 0 as for getIsAvailable: alphabetical setter numbering places
            // IsAvailable between ElementType at 16 and Nickname at 18.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 17, s);
            target.setIsAvailable(isAvailable);
        }
        catch (RemoteException ex)
        {
            // As in the getters, a failure here is recorded on s rather than thrown from this
            // handler; a void setter has no return value to signal it.
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 17, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setNickname(String nickname)
    {
        EJSDeployedSupport s = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 18, matching getNickname at 6.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 18, s);
            target.setNickname(nickname);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 18, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setOwnerInfo(Vector ownerInfo)
    {
        EJSDeployedSupport s = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 19. The Vector reference is handed to the bean as is, so the caller and the
            // bean end up holding the same object.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 19, s);
            target.setOwnerInfo(ownerInfo);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 19, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setParentID(String parentID)
    {
        EJSDeployedSupport s = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 20, matching getParentID at 7.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 20, s);
            target.setParentID(parentID);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 20, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setSpecificType(String specificType)
    {
        EJSDeployedSupport s = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 21, matching getSpecificType at 8.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 21, s);
            target.setSpecificType(specificType);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 21, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setSuperParentID(String superParentID)
    {
        EJSDeployedSupport s = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 22, matching getSuperParentID at 9.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 22, s);
            target.setSuperParentID(superParentID);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 22, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void setUsers(Hashtable users)
    {
        EJSDeployedSupport s = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            // Index 23, the highest of the 24 indexes, 0 to 23, used in this class, each used by
            // exactly one method.
            ElementsBean target = (ElementsBean)container.preInvoke(this, 23, s);
            // Like setOwnerInfo, this passes the caller's Hashtable reference through without
            // copying it.
            target.setUsers(users);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
            container.postInvoke(this, 23, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                // Returned whether or not the bean call or postInvoke failed, which keeps borrow
                // and release balanced for this final method too.
                container.putEJSDeployedSupport(s);
            }
        }
    }

}
