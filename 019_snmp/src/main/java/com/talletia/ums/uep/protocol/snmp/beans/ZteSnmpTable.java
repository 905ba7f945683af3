package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.mibs.MibNode;
import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;
import com.talletia.ums.uep.protocol.snmp.snmp2.ProtocolOptions;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpIpAddress;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;

import java.applet.Applet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * ZteSnmpTable represents an SNMP table that is polled from a device in a background thread.
 * The rows are retrieved with snmp getnext requests, or with snmp getbulk requests when the
 * retrieval mode is false and the SNMP version is not v1. The registered table listeners are
 * notified of the changes to the table data.
 **/
public class ZteSnmpTable extends SnmpTarget implements Runnable {

    boolean blStop = false;
    Vector tableData;
    SnmpOID tableOID;
    MibOperations mibOpers = new MibOperations();
    int pollInterval;
    String[] columnNames;
    Vector columns;
    Vector nodes;
    boolean[] editable;
    Class[] columnClass;
    boolean performSets;
    transient Thread thisThread;
    Vector tableListeners;
    int DATA_TYPE;
    boolean RETRIEVAL_MODE;
    Vector columnsPolled;
    private Vector columnMibNodes = null;
    boolean isEntryStatus;
    boolean isRowAddAndDel;
    int ADDandDELcol;
    int[] rootoid;

    public final static int
        STRING_DATA = 1, // table cell data is string.
        SNMP_VARIABLE_DATA = 2, // table cell data is snmpvariable.
        SNMP_VARIABLE_BINDING_DATA = 3; // table cell data is snmpvariablebinding.

    /**
     * Creates a new instance of ZteSnmpTable.
     **/
    public ZteSnmpTable () {

        tableData = new Vector();
        tableOID = null;
        columns = null;
        DATA_TYPE = STRING_DATA;
        columnNames = null;
        editable = null;
        columnClass = null;
        nodes = null;
        performSets = true;
        tableListeners = new Vector();
        RETRIEVAL_MODE = true;
        pollInterval = 0;
        columnsPolled = null;
        rootoid = null;
    }

    /**
     * Every constructor sets the same defaults: string cell data, getnext retrieval, sets enabled
     * and a single poll.
     */
    public ZteSnmpTable (int snmpVersion, ProtocolOptions protocolOptions) {
        super(snmpVersion, protocolOptions);
        tableData = new Vector();
        tableOID = null;
        columns = null;
        DATA_TYPE = STRING_DATA;
        columnNames = null;
        editable = null;
        columnClass = null;
        nodes = null;
        performSets = true;
        tableListeners = new Vector();
        RETRIEVAL_MODE = true;
        pollInterval = 0;
        columnsPolled = null;
        rootoid = null;
    }

    public ZteSnmpTable (int snmpVersion, String phost) {
        super(snmpVersion, phost);
        tableData = new Vector();
        tableOID = null;
        columns = null;
        DATA_TYPE = STRING_DATA;
        columnNames = null;
        editable = null;
        columnClass = null;
        nodes = null;
        performSets = true;
        tableListeners = new Vector();
        RETRIEVAL_MODE = true;
        pollInterval = 0;
        columnsPolled = null;
        rootoid = null;
    }

    public ZteSnmpTable (Applet applet) {
        super(applet);
        tableData = new Vector();
        tableOID = null;
        columns = null;
        DATA_TYPE = STRING_DATA;
        columnNames = null;
        editable = null;
        columnClass = null;
        nodes = null;
        performSets = true;
        tableListeners = new Vector();
        RETRIEVAL_MODE = true;
        pollInterval = 0;
        columnsPolled = null;
        rootoid = null;
    }

    /**
     * Adds a Row to this table.
     * @param addEntry : If the row status must be set (1) or not.
     * @param newOIDs : Array of OIDs that make up the new row.
     * @param newValues : Values corresponding to the OIDs in the same position.
     * @exception DataException.
     **/
    public void addRow (boolean addEntry, String newOIDs[], String newValues[]) throws DataException {
        // The OID list is replaced by newOIDs, and newValues are matched to it by position.
        setSuperObjectIDList(newOIDs);
        super.snmpSetList(newValues);
        if (addEntry) {
            super.snmpSet("1"); // add the row.
        }
    }

    /**
     * Adds a TableListener to this table.
     * @param tl : The tablelistener that can be notified of table events.
     **/
    public void addSnmpTableListener (SnmpTableListener tl) {
        tableListeners.addElement(tl);
    }

    /**
     * columnsPolled holds Integer indexes into columns. The result keeps the order of
     * columnsPolled and replaces columns, so a second call indexes into the already reduced list.
     */
    private void adjustColumns () {
        // adjust in case the column list has become too small.
        for (int i = 0; i < columnsPolled.size(); i++) {
            if (((Integer) columnsPolled.elementAt(i)).intValue() >= columns.size()) {
                columnsPolled.removeElementAt(i);
            }
        }

        // user wants only specific columns from a particular table.
        Vector tmpColumns = new Vector();
        for (int i = 0; i < columnsPolled.size(); i++) {
            tmpColumns.addElement(columns.elementAt(((Integer) columnsPolled.elementAt(i)).intValue()));
        }
        columns = tmpColumns;

    }

    /**
     * This method adjusts the oidlist only to the columns that the
     * user wants to see.
     **/
    private void adjustOidList () {
        // adjust in case the column list has become too small.
        for (int i = 0; i < columnsPolled.size(); i++) {
            if (((Integer) columnsPolled.elementAt(i)).intValue() >= oidList.length) {
                columnsPolled.removeElementAt(i);
            }
        }

        // user wants only specific columns from a particular table.
        SnmpOID tmpList[] = new SnmpOID[columnsPolled.size()];
        for (int i = 0; i < columnsPolled.size(); i++) {
            tmpList[i] = oidList[((Integer) columnsPolled.elementAt(i)).intValue()];
        }
        oidList = tmpList;
    }

    /**
     * This compares a new row set against tableData and reports the changes; it does not modify
     * tableData. Each event names an inclusive row range. With five old rows and three new ones,
     * the range is 3 to 4.
     */
    protected void checkDifferences (Vector rows) {
        if (rows != null && rows.size() > 0) {
            if (tableData != null && tableData.size() > 0) {
                // see if the old array and new array are the same size...
                if (rows.size() < tableData.size()) {
                    // decrease the size of this table...and such.
                    // send a table decrease event.
                    genTableEvent(new SnmpTableEvent(this, null, rows.size(), tableData.size() - 1, -1, 1));
                } else if (rows.size() > tableData.size()) {
                    // rows now become larger. likely an add row ... occured
                    genTableEvent(new SnmpTableEvent(this, null, tableData.size(), rows.size() - 1, -1, 2));
                }
                // also have to compare the differences in the contents of the table.
                for (int i = 0; i < rows.size() && i < tableData.size(); i++) {
                    // Only rows present in both sets are compared cell by cell; extra rows are
                    // covered by the size events above.
                    compareRow(i, rows);
                } //<=> end for.
            } else {
                // the old copy was null or empty, so this is a new fill.
                genTableEvent(new SnmpTableEvent(this, null, 0, rows.size() - 1, -1, 2));
            }
        } //<=> end outer-most if
        else if (tableData != null && tableData.size() > 0) {
            // With no new rows, the whole old table is sent in the form chosen by DATA_TYPE. Every
            // row is assumed to be as wide as row 0 when the array is sized.
            if (DATA_TYPE == STRING_DATA) {
                String data[][] = new String[tableData.size()][getRow(0).length];
                for (int i = 0; i < tableData.size(); i++) {
                    for (int j = 0; j < getRow(i).length; j++) {
                        SnmpVar var = getRow(i)[j].getVariable();
                        if (var == null) {
                            data[i][j] = null;
                        } else {
                            data[i][j] = var.toString();
                        }
                    }
                }

                genTableEvent(new SnmpTableEvent(this, data, 0, tableData.size() - 1, -1, 1));

            } else if (DATA_TYPE == SNMP_VARIABLE_DATA) {
                SnmpVar var[][] = new SnmpVar[tableData.size()][getRow(0).length];
                for (int i = 0; i < tableData.size(); i++) {
                    for (int j = 0; j < getRow(i).length; j++) {
                        var[i][j] = getRow(i)[j].getVariable();
                    }
                }
                genTableEvent(new SnmpTableEvent(this, var, 0, tableData.size() - 1, -1, 1));
            } //<=> end inner else-if
            else if (DATA_TYPE == SNMP_VARIABLE_BINDING_DATA) {
                genTableEvent(new SnmpTableEvent(this, tableData, 0, tableData.size() - 1, -1, 1));
            }
        } //<=> end else if (tableData != null && tableData.size() > 0)
    } //<=> end method

    protected void compareRow (int i, Vector rows) {
        // The width is taken from row 0 of tableData. A cell that is null in one set and not in
        // the other counts as a change; non-null cells are compared by toTagString.
        for (int j = 0; j < getRow(0).length; j++) {
            if (getRow(i)[j] == null) {
                if (getRow(i, rows)[j] != null) {
                    genTableEvent(new SnmpTableEvent(this, null, tableData.size(), rows.size() - 1, -1, 3));
                } //<=> end if
            } //<=> end if
            else if (getRow(i, rows)[j] == null ||
                     !getRow(i, rows)[j].toTagString().equals(getRow(i)[j].toTagString())) {
                genTableEvent(new SnmpTableEvent(this, null, tableData.size(), rows.size() - 1, -1, 3));
            }
        } // <=> end for.
    } //<=> end method.

    /**
     * Deletes a Row of this table.
     * @param deleteEntry : row entry identification.
     **/
    public void deleteRow (String deleteEntry) {
        // deleteEntry names the row's status instance. Errors from the set are printed, not
        // thrown.
        setObjectID(deleteEntry);
        // set the row status to destroy (6), or to invalid (4) for EntryStatus tables.
        String value = new String("6");
        if (isEntryStatus) {
            value = new String("4");
        }
        try {
            snmpSet(value);
        } catch (Exception e) {
            System.out.println("Error" + e);
        }
    }

    protected void finalize () throws Throwable {
        thisThread.stop();
        super.finalize();
    }

    /**
     * Listeners are called in order on the calling thread, which during polling is the polling
     * thread.
     */
    protected void genTableEvent (SnmpTableEvent ste) {
        if (tableListeners.size() == 0) {
            return;
        }
        Enumeration enum1 = tableListeners.elements();
        while (enum1.hasMoreElements ()) {
            SnmpTableListener stl = (SnmpTableListener) enum1.nextElement();
            stl.tableChanged(ste);
        }

    }

    /**
     * Returns the column class of the column indicated. These classes are used
     * to set editors indicating the format it would take.<br>The default class is <i>java.awt.TextField</i>.
     * @return Class.
     * @param col : Column we are talking about.
     **/
    public Class getColumnClass (int col) {
        try {
            if (columnClass == null) {
                // This is the default editor class when none is set. An out-of-range column is
                // caught and gives null.
                return Class.forName("java.awt.TextField");
            } else {
                return columnClass[col];
            }
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns the number of columns in the table.
     * @return int.
     **/
    public int getColumnCount () {
        // Columns loaded from the MIB take precedence; otherwise the width of the first row is
        // used.
        if (columns != null && columns.size() > 0) {
            return columns.size();
        } else if (tableData != null && tableData.size() > 0) {
            return getRow(0).length;
        } else {
            return 0;
        }
    }

    /**
     * Returns the MibNode at the appropriate column number.
     * The nodes is used to do specific verifications of the table data.
     * @param col : column concerned.
     * @return null if no nodes set yet.
     **/
    public MibNode getColumnMibNode (int col) {
        if (nodes == null) {
            return null;
        }
        if (col >= nodes.size()) {
            return null;
        }
        return ((MibNode) nodes.elementAt(col));
    }

    /**
     * Returns the tablemodel column name.
     * @return String.
     * @param col : column number
     **/
    public String getColumnName (int col) {
        if (columnNames == null) {
            return "unset";
        } else {
            return columnNames[col];
        }
    }

    public int getDataType () {
        return DATA_TYPE;
    }

    /**
     * Returns a 2 dimensional array that containing the table indices in use
     * by this table.
     * @return String[][].
     **/
    public String[][] getIndices () {
        if (columns == null) {
            return null;
        }
        // Trace the first column until it is out of the table, then parse the
        // instance strings of the varbindings retrieved to determine the indices.
        String firstColumn = (String) columns.elementAt(0);
        SnmpOID tmpoid = mibOpers.getSnmpOID(firstColumn);
        MibNode node = mibOpers.getMibNode(tmpoid);
        // This replaces this target's OID list with the first column as a side effect.
        setSnmpOID(tmpoid);
        int i = 0, j = 0, k = 0;
        Vector v = null;
        v = new Vector();
        // The first column is walked with getnext, at most getMaxNumRows times. The walk stops at
        // the first null response or at an OID outside that column.
        while (i++ < getMaxNumRows()) {
            SnmpVarBind sbv = snmpGetNextVariableBinding();
            if (sbv == null || !SnmpTarget.isInSubTree(tmpoid, this.getSnmpOIDList()[0])) {
                //if the returned results are not part of the subtree of the first sub-tree
                // requested, they cannot be part of the table. Therefore, quit
                break;
            }
            SnmpOID soid = sbv.getObjectID();
            String IndString = mibOpers.getInstanceString(soid);
            Vector vInd = node.getIndexes(mibOpers);
            Vector vIndVal = node.getSyntax().decodeInstanceString(IndString, vInd);
            for (k = 0; k < vIndVal.size(); k++) {
                MibNode inode = (MibNode) vInd.elementAt(k);
                SnmpVar iVar = (SnmpVar) vIndVal.elementAt(k);
                String iValue = mibOpers.toString(iVar, mibOpers.getSnmpOID(inode.getLabel()));
                // An index whose MIB label contains "Address" and whose value came back as a
                // string is shown in dotted IP form.
                if (iVar instanceof SnmpString && inode.getLabel().indexOf("Address") != -1) {
                    iValue = new SnmpIpAddress(iVar.toBytes()).toString();
                }
                v.addElement(iValue);
            }
            j++;
        }
        // k keeps the index count of the last row read, so every row is assumed to have the same
        // number of index parts. v is filled row by row: two rows with two index parts give four
        // entries and a 2 by 2 array. With no rows the result is an empty array.
        String indices[][] = new String[j][k];
        int pos = 0;
        for (i = 0; i < j; i++) {
            for (int l = 0; l < k; l++) {
                indices[i][l] = ((String) v.elementAt(pos));
                pos++;
            }
        }
        return indices;
    }

    /**
     * Returns the performSets parameter.
     * @return boolean.
     **/
    public boolean getPerformSets () {
        return performSets;
    }

    /**
     * Sets the performSets parameter. If set to false,
     * the SNMP set will not be performed regardless of the state of the
     * table.
     **/
    public void getPerformSets (boolean ps) {
        performSets = ps;
    }

    /**
     * Returns the polling interval of the table in seconds.
     * @return int.
     **/
    public int getPollInterval () {
        // The interval is stored in milliseconds and returned in whole seconds, so 2500 becomes 2.
        return pollInterval / 1000;
    }

    /**
     * Returns whether table is going to be retrieved using the snmpgetnext command or
     * the snmpgetbulk command. Value will be true if snmpgetnext will be used.
     * @return boolean.
     **/
    public boolean getRetrievalMode () {
        return RETRIEVAL_MODE;
    }

    /**
     * Returns the row of SnmpVariables at the given index.
     * @param rowIndex : Index of the datarow requested.
     * @return SnmpVarBind[].
     **/
    public SnmpVarBind[] getRow (int rowIndex) {
        if (rowIndex < 0 || rowIndex >= tableData.size()) {
            return null;
        }
        return ((SnmpVarBind[]) tableData.elementAt(rowIndex));
    }

    SnmpVarBind[] getRow (int rowIndex, Vector test) {
        if (rowIndex < 0 || rowIndex >= test.size()) {
            return null;
        }
        return ((SnmpVarBind[]) test.elementAt(rowIndex));
    }

    SnmpVarBind getRowCol (int row, int col) {
        return ((SnmpVarBind[]) tableData.elementAt(row))[col];
    }

    /**
     * Returns the current row count of this table.
     * @return int.
     **/
    public int getRowCount () {
        if (tableData != null && tableData.size() > 0) {
            return tableData.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the table OID under concern by this table.
     * @return String - The tableOID in use by this table.
     **/
    public String getTableOID () {
        if (tableOID != null) {
            if (isName) {
                return tableOID.toString();
            }
            return mibOpers.toString(tableOID);
        } else {
            return "";
        }
    }

    /**
     * Returns the value at the indicated row and column of this table.
     * @param row : Row to return.
     * @param col : Col to return.
     * @return Object.
     * @see <i>getRow</i> and <i>getRowCount();</i>
     **/
    public Object getValueAt (int row, int col) {
        SnmpVarBind rows[] = getRow(row);
        // This returns null for a row or column outside the data and for an empty cell. An unknown
        // DATA_TYPE also gives null.
        if (rows == null || rows.length <= col || rows[col] == null) {
            return null;
        }
        if (DATA_TYPE == STRING_DATA) {

            SnmpVar var = getRow(row)[col].getVariable();
            if (var == null) {
                return null;
            } else {
                return mibOpers.toString(var, getRow(row)[col].getObjectID());
            }
        } else if (DATA_TYPE == SNMP_VARIABLE_DATA) {
            return getRow(row)[col].getVariable();
        } else if (DATA_TYPE == SNMP_VARIABLE_BINDING_DATA) {
            return getRow(row)[col];
        } else {
            return null;
        }
    }

    /**
     * Returns a boolean indicating whether the column number
     * is setable or not.
     * @param col : Column being queried.
     * @return boolean - true if it is settable, false otherwise.
     **/
    public boolean isCellEditable (int row, int col) {
        if (editable == null) {
            return false;
        }
        return editable[col];
    }

    private void performOperations () {
        int i = -1;
        // The table bound is captured once before the loops. Retrieved OIDs are then checked
        // against the starting first-column OID even after oidList has moved on.
        int[] tmptableoid = (int[]) oidList[0].toValue();
        if (RETRIEVAL_MODE || getSnmpVersion() == 0) {
            // i starts at -1, and the post-increment in the test makes the first pass see i as 0.
            // So i is the index of the row being filled, from 0 up to MAX_NUM_ROWS. After a break,
            // i is the count of rows stored in this poll.
            while (i++ < MAX_NUM_ROWS) {
                SnmpVarBind row[] = snmpGetNextVariableBindings();
                if (row == null || !SnmpTarget.isInSubTree(tmptableoid, oidList[0])) { // timeout occurred or invalid data
                    break;
                } // <=> end if ( row == null ...
                // replaces values in the table.
                if (tableData != null && tableData.size() > i) {
                    // An existing index is replaced in place and reported with event kind 3. A new
                    // index is appended and reported with kind 1.
                    tableData.removeElementAt(i);
                    tableData.insertElementAt(row, i);
                    genTableEvent(new SnmpTableEvent(this, row, i, i, -1, 3));
                } else {
                    tableData.addElement(row);
                    genTableEvent(new SnmpTableEvent(this, row, i, i, -1, 1));

                }
            } // <=> end while (i<MAX_NUM_ROWS)
        }
        // uses snmp getbulk requests to retrieve the rows.
        else { // (RETRIEVAL_MODE == false and not SNMPv1)
            boolean indexRequested = false;
            int oldIndex = 0;
            boolean prematureStop = false;
            // i is advanced for each row stored; the loop itself does not advance it.
            for (; i++ < MAX_NUM_ROWS; i--) {
                SnmpVarBind row[][] = snmpGetBulkVariableBindings();
                if (row == null) { // timeout occurred or invalid data.
                    break;
                } // <=> end if ( row == null ...
                int rownum = 0;

                SnmpVarBind sarray[] = null;
                //
                // implies that this table still has more rows, got to keep catching them!
                //
                for (rownum = 0; rownum < row[0].length; rownum++) {
                    oldIndex = rownum;
                    sarray = new SnmpVarBind[row.length];
                    // traverse a row.
                    for (int rcount = 0; rcount < row.length; rcount++) {
                        if (row[rcount][rownum] == null) {
                            indexRequested = true;
                            // set the next list to be identical.
                            for (int l = 0; l < oidList.length; l++) {
                                // A null cell means this column ran short in the bulk response.
                                // The next request resumes every column from the OIDs of the
                                // previous row, which keeps all columns on the same row.
                                oidList[l] = row[l][rownum - 1].getObjectID();
                            }
                            break; // abort the for loop.
                        }
                        // check if the tableOID subsumes the new one.
                        else if (!SnmpTarget.isInSubTree(tmptableoid,
                                                         row[0][rownum].getObjectID())) { // need to halt!
                            prematureStop = true;
                            break;
                        } else {
                            sarray[rcount] = row[rcount][rownum];
                        }
                    } // <=> end for( int rcoun...
                    if (indexRequested || prematureStop || sarray == null) {
                        break;
                    }
                    // check if this row is already out of the table.
                    else if (!SnmpTarget.isInSubTree(tmptableoid, sarray[0].getObjectID())) {
                        prematureStop = true;
                        break;
                    } else {
                        if (tableData != null && tableData.size() > i) {
                            tableData.removeElementAt(i);
                            tableData.insertElementAt(sarray, i);
                            genTableEvent(new SnmpTableEvent(this, sarray, i, i, -1, 3));
                        } else {
                            tableData.addElement(sarray);
                            genTableEvent(new SnmpTableEvent(this, sarray, i, i, -1, 1));
                        }
                        i++;
                    }
                } // <=> end for.
                // if premature, just stop.
                if (prematureStop) {
                    break;
                } // <=> end if
                else if (indexRequested) { // reset the flag.
                    indexRequested = false;
                    // set the next list to be identical.
                    for (int l = 0; l < oidList.length; l++) {
                        // This repeats the resume after the row loop, using oldIndex, the row
                        // where the null cell was found. The next bulk request restarts from the
                        // row before it.
                        oidList[l] = row[l][oldIndex - 1].getObjectID();
                    }
                } // <=> end else if
            } // <=> end for (i<MAX_NUM_ROWS)
        } //<=> end else
        // got to remove the rows in excess, if any.
        for (int j = tableData.size() - i; j > 0; j--) {
            tableData.removeElementAt(i);
            genTableEvent(new SnmpTableEvent(this, null, i, i, -1, 2));
        } // <=> end for
    } // <=> end method

    /**
     *
     * Refreshes the table.
     *
     */
    public void refreshTable () {

        try {
            // This re-resolves the current table name; an unset table gives "" here. A
            // DataException is ignored, and polling restarts with the existing OID list.
            setTableOID(getTableOID());
        } catch (DataException dException) {
        }
        startPollingTable();

    }

    /**
     * Removes the supplied tablelistener from active list.
     * @param tl : tablelistener
     **/
    public void removeSnmpTableListener (SnmpTableListener tl) {
        tableListeners.removeElement(tl);
    }

    /**
     * This method is the polling thread of the ZteSnmpTable.
     **/
    public void run () {
        if (oidList == null) {
            return;
        }
        // performOperations overwrites entries of oidList while walking the table. A copy of the
        // array is kept and put back after each poll, so the next poll starts from the column
        // heads again.
        SnmpOID oid[] = oidList.clone();

        do {
            try {
                // With protocol 1, a non-blank target host and a first OID are required. With any
                // other protocol, only the options object is required.
                if (protocol == 1) {
                    if (targetHost != null && !targetHost.trim().equals("") && oidList != null &&
                        oidList[0] != null) {
                        performOperations();
                    }
                } else {
                    if (options != null) {
                        performOperations();
                    }
                }
                // notify the listeners that this poll is complete.
                {
                    // This event is sent after every pass, even when no request was made because
                    // the host or options were missing, so listeners can tell that a poll has
                    // ended.
                    genTableEvent(
                        new SnmpTableEvent(this, (SnmpVarBind[][]) null, -1, -1, -1, 3, true));
                }
                oidList = oid.clone();
                // A non-positive interval makes the thread poll once and exit. Otherwise it sleeps
                // pollInterval milliseconds between polls, unless polling was stopped meanwhile.
                if (pollInterval <= 0 || blStop) {
                    break;
                }
                Thread.sleep(pollInterval);
                // The stop flag is read again after the sleep, so stopPollingTable takes effect up
                // to one interval later. An exception skips this check; the handler then waits one
                // interval before the next pass, or ends the thread if polling is stopped or runs once.
                if (blStop == true) {
                    break;
                }
            } catch (Exception e) {
                System.err.println("Error in SnmpTable Bean" + e);
                e.printStackTrace();
                if (blStop || pollInterval <= 0) {
                    break;
                }
                try {
                    Thread.sleep(pollInterval);
                } catch (InterruptedException ie) {
                    break;
                }
            }
        } while (!blStop);
    } // <=> end method

    /**
     * Sets the columns to be polled independently from the other columns in the table.
     * @param Vector
     **/
    public void setColumnsPolled (Vector cols) {
        // The selection is applied now only if an OID list exists; otherwise setTableOID applies
        // it when it loads the columns.
        columnsPolled = cols;
        // adjust the columns.
        if (oidList != null) {
            adjustColumns();
            nodes = new Vector();
            columnNames = new String[columns.size()];
            editable = new boolean[columns.size()];
            for (int i = 0; i < columnNames.length; i++) {
                columnNames[i] = (String) columns.elementAt(i);
                MibNode node = mibOpers.getMibNode(columnNames[i]);
                nodes.addElement(node);
                if (node != null && node.isWriteable()) {
                    editable[i] = true;
                }
            }
            super.setObjectIDList(columnNames);
            if (thisThread != null && thisThread.isAlive()) {
                startPollingTable();
            }
        }
    }

    /**
     * Sets the type of data stored inside the table data. Choose STRING_DATA,
     * SNMP_VARIABLE_DATA, or SNMP_VARIABLE_BINDING_DATA.
     * @param dt Datatype.
     **/
    public void setDataType (int dt) {
        DATA_TYPE = dt;
    }

    /**
     * Sets the table columns directly.
     * @param columns : OIDs correspond to the columns to display.
     **/
    public void setObjectIDList (String columns[]) {
        if (columns == null) {
            return;
        }
        this.columns = new Vector();
        nodes = new Vector();

        for (int i = 0; i < columns.length; i++) {
            if (columns[i] == null || columns[i].equals("")) {
                continue;
            }
            // get the last string in columns[i].
            String name = columns[i].substring(columns[i].lastIndexOf(".") + 1);
            // since this code does not accept indices, we must remove them.
            while (name.length() == 0 || Character.isDigit(name.charAt(0)))
            {
                if (columns[i].lastIndexOf(".") == -1) {
                    break;
                }
                // resolve 1 level up
                columns[i] = columns[i].substring(0, columns[i].lastIndexOf("."));
                name = columns[i].substring(columns[i].lastIndexOf(".") + 1);
            }
            if (name.length() == 0 || Character.isDigit(name.charAt(0))) {
                continue;
            }
            this.columns.addElement(name);
        }

        for (int i = 0; i < this.columns.size(); i++) {
            nodes.addElement(mibOpers.getMibNode((String) this.columns.elementAt(i)));
        }
        // drop the leading columns that are not accessible.
        while (this.columns.size() > 0) {
            MibNode node = (MibNode) nodes.firstElement();
            if (node.getAccess() == 43690 ||
                node.getAccess() == 43708 ||
                node.getAccess() == 43706) {
                break;
            } else {
                System.err.println("Column inaccessible.  Drop: " + node);
                this.columns.removeElementAt(0);
                nodes.removeElementAt(0);
            }
        }
        columnNames = new String[this.columns.size()];
        editable = new boolean[this.columns.size()];

        for (int i = 0; i < columnNames.length; i++) {
            columnNames[i] = (String) this.columns.elementAt(i);
            MibNode node = (MibNode) nodes.elementAt(i);
            if (node.isWriteable()) {
                editable[i] = true;
            }
        }
        // call the super.setobjectidlist method.
        super.setObjectIDList(columnNames);
        startPollingTable();

    } // <=> end function

    /*
     * Sets the polling interval.
     * @param int - In Seconds.
     **/
    public void setPollInterval (int secs) {
        // Values above 2147483 seconds overflow int when converted.
        pollInterval = secs * 1000; // milliseconds.
    }

    /**
     * Sets mode of table retrieval to be via snmpgetnext (true) or snmpgetbulk (false).
     * @param boolean
     **/
    public void setRetrievalMode (boolean retMode) {
        RETRIEVAL_MODE = retMode;
    }

    /**
     * Sets the object id list of the superclass.
     * @param oids : OIDs to set.
     **/
    void setSuperObjectIDList (String oids[]) {
        super.setObjectIDList(oids);
    }

    /**
     * Sets the new OID for which this table should attempt to retrieve. It also
     * sets all the columns according to the indicated OID.
     * @param tmpOIDString : Name of the Table Entry.
     * @exception DataException.
     **/
    public void setTableOID (String tmpOIDString) throws DataException {

        SnmpOID tmpOID = mibOpers.getSnmpOID(tmpOIDString);
        MibNode node = mibOpers.getMibNode(tmpOID); // now the oid has been resolved.
        mibOpers.getMibModule(node); // now the module has been resolved.
        tableOID = mibOpers.getSnmpOID(tmpOIDString);
        // isName is false when the MibOperations string of the resolved OID contains the given
        // string. getTableOID uses it to choose between tableOID.toString() and that string.
        if (mibOpers.toString(tableOID).indexOf(tmpOIDString) != -1) {
            isName = false;
        } else {
            isName = true;
        }
        if (node == null) {
            errorCode = 30;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException("Error. MIB node unavailable for OID.");
        }
        columns = node.getTableItems();
        // columnsPolled is applied to the fresh column list before the list is validated. A
        // selection that leaves no columns therefore raises the invalid-table error.
        if (columnsPolled != null) {
            adjustColumns();
        }
        if (columns == null || columns.size() == 0) {
            errorCode = 39;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException("Error: Invalid Table OID" + tmpOIDString);
        } else {
            Vector tmpNODES = new Vector();
            for (int i = 0; i < columns.size(); i++) {
                tmpNODES.addElement(mibOpers.getMibNode((String) columns.elementAt(i)));
            }
            nodes = (Vector) tmpNODES.clone();
            tmpNODES = null;
            // drop the leading columns that are not accessible.
            while (columns.size() > 0) {
                MibNode node2 = (MibNode) nodes.firstElement();
                if (node2.getAccess() == 43690 ||
                    node2.getAccess() == 43708 ||
                    node2.getAccess() == 43706) {
                    break;
                } else {
                    System.err.println("Column inaccessible.  Drop: " + node2);
                    columns.removeElementAt(0);
                    nodes.removeElementAt(0);
                }
            }
            columnNames = new String[columns.size()];
            editable = new boolean[columns.size()];

            for (int i = 0; i < columnNames.length; i++) {
                columnNames[i] = (String) columns.elementAt(i);
                MibNode node1 = (MibNode) nodes.elementAt(i);
                if (node1 != null && node1.isWriteable()) {
                    editable[i] = true;
                }
            }
            // call the super.setobjectidlist method.
            super.setObjectIDList(columnNames);
            // Polling starts before the RowStatus scan below, so the first poll may run while
            // isRowAddAndDel and ADDandDELcol are still being set.
            startPollingTable();

            // Initialize the EntryStatus col using TypeName of syntax.
            // Also initialize the Row Add/Remove col.
            for (int k = 0; k < nodes.size(); k++) {
                if (nodes.elementAt(k) != null) {

                    String syntaxTypeName = ((MibNode) nodes.elementAt(k)).getSyntax().toString();
                    if (syntaxTypeName.equals("RowStatus") || syntaxTypeName.equals("EntryStatus")) {
                        if (syntaxTypeName.equals("EntryStatus")) {
                            isEntryStatus = true;
                        }
                        isRowAddAndDel = true;
                        ADDandDELcol = k;
                    }
                }
            } // end for 

        }
    } // <=> end method

    /**
     * Sets the table value directly at the given row/column.
     * @param what : Value to set.
     * @param row : Row to set.
     * @param col : Column to be set.
     **/
    public void setValueAt (Object what, int row, int col) {
        // called only when setting the value.
        MibNode node = (MibNode) nodes.elementAt(col);
        // Enumerated values may arrive as a label followed by a number in brackets. For ordinary
        // enums the number is kept, so "up(1)" becomes "1". For BITS the part before the bracket
        // is kept.
        if (node.getSyntax().isEnumerated()) {
            if (!node.getSyntax().getName().equals("BITS")) {
                if (what instanceof String && ((String) what).indexOf('(') != -1) {
                    what = ((String) what).substring(((String) what).indexOf('(') + 1,
                                                     ((String) what).indexOf(')'));
                }
            }
            // BITS: keep the part before the bracket.
            else {
                if (what instanceof String && ((String) what).indexOf('(') != -1) {
                    what = ((String) what).substring(0, ((String) what).indexOf('('));
                }

            }

        }
        try {
            // The local cell is changed before any SET is sent, and it is not restored if the
            // agent rejects the value.
            if (what instanceof SnmpVarBind) {
                getRow(row)[col] = (SnmpVarBind) what;
            } else if (what instanceof SnmpVar) {
                getRow(row)[col].setVariable((SnmpVar) what);
            } else if (what instanceof String) {
                MibNode valuenode = (MibNode) nodes.elementAt(col);
                SnmpVar tmpVar = null;
                // find the Varbind type; 6 is the object identifier type
                if (valuenode.getSyntax().getType() == 6) {
                    // create MibNode for the String Object
                    MibNode newValDesc = mibOpers.getMibNode(mibOpers.getSnmpOID((String) what));
                    if (newValDesc != null) {
                        String str = newValDesc.getNumberedOIDString();
                        if (str != null) {
                            // create Last Set Type Variable
                            tmpVar = valuenode.getSyntax().createVariable(str);
                        } else {
                            System.err.println("Invalid data for table: " + what);
                            return;
                        }
                    } else {
                        System.err.println("MibNode not available for the oid : " + what);
                        return;
                    }
                } else {
                    tmpVar = valuenode.getSyntax().createVariable((String) what);
                }
                if (tmpVar == null) {
                    System.err.println("Invalid data for table: " + what);
                    return;
                }
                getRow(row)[col].setVariable(tmpVar);
            } else {
                System.err.println("Invalid data for table: " + what);
                return;
            }
            // With performSets false, only the local copy changes.
            if (performSets == false) {
                return; // I am pretending to set it.
            }

            SnmpPDU request = new SnmpPDU();
            request.addVariableBinding(getRow(row)[col]);
            request.setCommand((byte) -93); // SetRequest PDU
            request = getSNMPResponse(request);
            if (request == null) {
                System.err.println("Failed. " + getErrorString());
            } else if (request.getVariable(0) == null ||
                       !request.getVariable(0).toString().equals(getRow(row)[col].getVariable().toString())) {
                System.err.println("Set Failed. " + request.getVariable(0).toString());
            }
        } catch (Exception e) {
            System.err.println("Invalid data: " + what + ": " + e);
        }
    }

    /**
     * Starts polling the table. No need to call setPollInterval before this.
     **/
    public void startPollingTable () {
        // Only one polling thread runs at a time; a live one is stopped before a new one starts.
        if (thisThread != null && thisThread.isAlive()) {
            SnmpOID current[] = oidList;
            blStop = true;
            thisThread.interrupt();
            try {
                thisThread.join();
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
            }
            oidList = current;
        }
        blStop = false;
        thisThread = null;
        thisThread = new Thread(this);
        thisThread.start();
    }

    /**
     * Stops polling the table.
     **/
    public void stopPollingTable () {

        // A zero interval makes run exit after its current pass, even before blStop is read.
        setPollInterval(0);
        try {
            if (thisThread != null) {
                // blStop is set only when a polling thread has been created.
                blStop = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMibOperations(MibOperations mibOperations) {
		this.mibOpers = mibOperations;
		// The inherited mibOps and this class's mibOpers are pointed at the same MibOperations, so
		// names resolve the same way in both.
		this.mibOps = mibOperations;
	}
    
    public static void main(String [] args) {
    	try {
			MibOperations apiMibObj = new MibOperations();
			apiMibObj.loadMibModules("F:/myProject/TEST_APP/MIBS/edsl_lr1.mib");
			ZteSnmpTable test_table = new ZteSnmpTable();
			test_table.setTargetHost("172.24.56.13");
			test_table.setMibOperations(apiMibObj);
			test_table.setTableOID("ifTable");
		} catch (Exception e) {
			System.out.println("  err: "+e);
			e.printStackTrace();
		}
	}
    
}
