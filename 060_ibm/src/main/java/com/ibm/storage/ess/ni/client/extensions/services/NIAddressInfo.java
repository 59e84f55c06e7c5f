package com.ibm.storage.ess.ni.client.extensions.services;

import java.io.Serializable;

/**
 * Where NICSAddresser found the resource that decides which node a copy-services call goes to:
 * the argument number (a negative number means argument 0), and whether that argument is a list,
 * a pair, the target of a pair, or a resource rather than an ID. It travels with the copy
 * services command, which checks ownership with it on the node.
 */
public class NIAddressInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    public int elementNumber;

    public boolean list;

    public boolean target;

    public boolean pair;

    public boolean resource;
}
