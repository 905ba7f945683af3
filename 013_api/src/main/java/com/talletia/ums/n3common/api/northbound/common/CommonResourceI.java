/*
 * Declares queries for card statistics and card details, returning open JDBC resources in a
 * ResourceQueryPack that the caller later passes to freeDB.
 */
package com.talletia.ums.n3common.api.northbound.common;

import com.talletia.ums.n3common.api.util.CardStatCondition;
import com.talletia.ums.n3common.api.util.RackStatCondition;

/**
 * define an common resource i
 */
public interface CommonResourceI
{
    public ResourceQueryPack getCardStatistic(CardStatCondition cond);

    public ResourceQueryPack getCardDetail(RackStatCondition cond);

    public void freeDB(ResourceQueryPack mRs);

}
