// Stand-in for the director framework's filter constraint
// (com.syrerio.twg.engine.TWGFilterConstraint): one node of a filter's constraint tree, named by
// its dotted position ("1", "1.1" ...). A node is either an operator joining its children, or a
// test that a filter factory evaluates with the given parameters.
package com.syrerio.twg.engine;

public class TWGFilterConstraint {

    private final String position;
    private final int operator;
    private final String factoryId;
    private final TWGDbIntegerColumnFilter parameters;

    /** An operator node. */
    public TWGFilterConstraint(String position, int operator) {
        this(position, operator, null, null);
    }

    /** A test node, evaluated by the filter factory with the given id. */
    public TWGFilterConstraint(String position, String factoryId, TWGDbIntegerColumnFilter parameters) {
        this(position, 0, factoryId, parameters);
    }

    private TWGFilterConstraint(String position, int operator, String factoryId, TWGDbIntegerColumnFilter parameters) {
        this.position = position;
        this.operator = operator;
        this.factoryId = factoryId;
        this.parameters = parameters;
    }

    String getPosition() {
        return position;
    }

    /** The position of the node this one hangs under, or null for the root. */
    String parentPosition() {
        int dot = position.lastIndexOf('.');
        return dot < 0 ? null : position.substring(0, dot);
    }
}
