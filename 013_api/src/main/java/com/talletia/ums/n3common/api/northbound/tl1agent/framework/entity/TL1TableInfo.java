/*
 * Table entity with a title, column names and a list of rows, where each row is itself a List.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class TL1TableInfo
{
    public String title = "";

    public String[] columnName;

    public List records;

    /**
     * Creates the row list on first use; after the three-argument constructor, rows are appended
     * to the list passed in.
     */
    public void addRowList(List oneRow)
    {
        if (records == null)
        {
            records = new ArrayList();
        }

        records.add(oneRow);
    }

    public TL1TableInfo()
    {

    }

    public TL1TableInfo(String title, String[] columnName, List records)
    {
        super();

        this.title = title;
        this.columnName = columnName;
        this.records = records;
    }

}
