/*
 * Defines the five comparison operators an index parameter can carry, as constants of the shared
 * Enum base. Each constant is named by its operator symbol and can be looked up by that symbol.
 */
package com.talletia.ums.uep.lic.api.model.param;

public final class IndexLogic extends
        com.talletia.ums.uep.lic.api.model.Enum {
    private IndexLogic(String name) {
        super(IndexLogic.class, name);
    }

    /**
     * Looks a constant up by its symbol, such as "<=", through the base class.
     */
    public static IndexLogic valueOf(String name) {
        return (IndexLogic)com.talletia.ums.uep.lic.api.model.Enum.valueOf(IndexLogic.class, name);
    }

    public static final IndexLogic GT = new IndexLogic(">");
    public static final IndexLogic GE = new IndexLogic(">=");
    public static final IndexLogic EQ = new IndexLogic("=");
    public static final IndexLogic LE = new IndexLogic("<=");
    public static final IndexLogic LS = new IndexLogic("<");
}
