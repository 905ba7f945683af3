/*
 * Supplies a log reserve condition that matches records whose RESERVE1 column equals the given
 * value, written as a quoted SQL string literal.
 */
package com.talletia.ums.common.mml.wsf.timetask.dialog;

import com.talletia.ums.uep.api.pfl.log.reserve.ReserveCond;

 class TableTaskLogCond
        implements ReserveCond {
    private String taskName = null;

    /**
     * TaskExecuteLogDialog passes the task id here, even though the field is named taskName.
     */
    public TableTaskLogCond(String ID) {
        this.taskName = ID;
    }

    public String getCondString() {
        return null;
    }

    public void setCondString(String condString) {
    }

    public String getSql() {
        // escape quotes so the value cannot break out of the SQL literal
        String value = (taskName == null) ? null : taskName.replace("'", "''");
        // For example, a value of ab'c yields RESERVE1='ab''c'.
        String sql = "RESERVE1='" + value +
                     "'";
        return sql;
    }
}
