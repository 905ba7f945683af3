package com.talletia.ums.common.resource.common.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The resource model definitions held on the client: NE mocs and component mocs, each keyed by
 * moc name (values are MocDefinition). One instance per process.
 */
public class MocDefinitionModel {

    private static final MocDefinitionModel instance = new MocDefinitionModel();

    /**
     * Both maps are handed out live: callers change them in place and must synchronize on the map
     * while iterating, as Collections.synchronizedMap requires.
     */
    private final Map neMocList = Collections.synchronizedMap(new HashMap());

    private final Map componentMocList = Collections.synchronizedMap(new HashMap());

    private MocDefinitionModel() {
    }

    public static MocDefinitionModel getInstance() {
        return instance;
    }

    public Map getNeMocList() {
        return neMocList;
    }

    public Map getComponentMocList() {
        return componentMocList;
    }
}
