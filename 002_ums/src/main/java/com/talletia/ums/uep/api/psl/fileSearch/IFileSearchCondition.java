/*
 * Serialisable search condition made of a condition map, scopes and the name of the engine class
 * that runs it.
 */
package com.talletia.ums.uep.api.psl.fileSearch;

import java.io.Serializable;
import java.util.Map;

public interface IFileSearchCondition extends Serializable
{
    public Map getSearchCondition();

    public SearchScope[] getSearchScopes();

    public String getSearchEngineName();
}
