/*
 * Event describing a change to a range of table rows: the changed value, first and last row,
 * column, change type and an end-of-table marker. Both constructors delegate to init, which
 * overwrites the -1 defaults. The six-argument form passes false for the end marker.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import java.util.EventObject;

public class SnmpTableEvent extends EventObject {
    private static final long serialVersionUID = -5244520469654772978L;

    Object changedValue;

    int startRow = -1;

    int endRow = -1;

    int column = -1;

    int type = -1;

    String error;

    boolean isEnd = false;

    /*******************************************************
     * Types of changes to indicate 
     *******************************************************/
    public static final int INSERT = 1;

    public static final int DELETE = 2;

    public static final int UPDATE = 3;

    /**
     * Same as the column default, so an event built without a specific column reads as covering
     * all columns.
     */
    public static final int ALL_COLUMNS = -1;

    /**
     * Constructor.
     * 
     * @param source
     *            the bean
     */
    public SnmpTableEvent(Object source, Object value, int firstRow,
            int lastRow, int column, int change) {

        super(source);
        // Delegates with isEnd false, so events from this constructor never report end of table.
        init(source, value, firstRow, lastRow, column, change, false);

    } /*
       * Constructor
       */

    public SnmpTableEvent(Object source, Object value, int firstRow,
            int lastRow, int column, int change, boolean isEnd) {
        super(source);
        init(source, value, firstRow, lastRow, column, change, isEnd);
    } /* Constructor */

    // Accessor Methods
    public int getColumn() {
        return column;
    } /* getColumn */

    public int getFirstRow() {
        return startRow;
    }

    /* getFirstRow */

    public int getLastRow() {
        return endRow;
    }

    /* getLastRow */

    public int getType() {
        return type;
    }

    /*
     * getType
     *  
     */

    private void init(Object source, Object value, int row1, int row2,
            int column, int type, boolean isEnd) {
        // Values are stored as given; type is not checked against INSERT, DELETE or UPDATE, and
        // rows are not ordered.
        changedValue = value;
        this.startRow = row1;
        this.endRow = row2;
        this.type = type;
        this.column = column;
        this.isEnd = isEnd;
    } /*
       * init
       */

    public boolean isEndOfTable() {
        // True only when the seven-argument constructor was passed true.
        return isEnd;
    }

}
