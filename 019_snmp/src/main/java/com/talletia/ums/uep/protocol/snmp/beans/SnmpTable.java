package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.mibs.MibModule;
import com.talletia.ums.uep.protocol.snmp.mibs.MibNode;
import com.talletia.ums.uep.protocol.snmp.snmp2.ProtocolOptions;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpIpAddress;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.applet.Applet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Polls an SNMP table on its own thread and keeps the rows in tableData, one SnmpVarBind array per
 * row. Each poll replaces changed rows in place, appends new ones, trims rows that no longer come
 * back, and reports every change to the registered SnmpTableListeners.
 */
public class SnmpTable extends SnmpTarget implements Runnable {
    /**
     * isEntryStatus decides the value deleteRow sends, "4" instead of "6"; both flags are set only
     * by setTableOIDWoStart, which clears isEntryStatus for each new table.
     */
    boolean isEntryStatus = false, isRowAddAndDel = false;

    /**
     * Filled only while columns have been dropped; getNotAccessibleIndex counts the rows whose
     * first cell is not null.
     */
    String[][] notAccessibleIndexes = null;

    private int notAccessibleRow = 0;

    /**
     * Labels of the leading columns that setTableOIDWoStart dropped as inaccessible. It is never
     * cleared, so using the same object for several tables keeps adding to it.
     */
    Vector notAccessibleColumns = new Vector();
    /**
     * Position of a column that was still in the subtree when holes were last computed; that
     * column alone decides whether a poll row is in range.
     */
    int valueIndex = 0;
    /**
     * Number of valid entries at the front of holes; getHoles copies only that many.
     */
    int holesCount = 0;
    /**
     * Counts isAllInSubTree calls; holes are computed only while it is 0, so on the first row of a
     * run.
     */
    int hole = 0;
    /**
     * Column positions that had already left their subtree on the first row; those cells are
     * filled with a blank string on every row.
     */
    int[] holes = null;

    // Field for the no. of Dropped Columns from the table
    int droppedColumns = 0;

    /**
     * Index of the RowStatus or EntryStatus column, either in the columnIDs passed to addRow or in
     * nodes after setTableOIDWoStart.
     */
    int rowStatusColumn = 0;

    // Table Data
    Vector tableData = new Vector();

    // Editable flags of the columns in the table

    boolean[] editable = null;
    Class[] columnClass = null;

    // Column Names of the table.
    String[] columnNames = null;

    /**
     * Polling thread; startPollingTable replaces it and stopPollingTable clears it. Being
     * transient, it is null after deserialization.
     */
    transient Thread thisThread;
    /**
     * Kept in milliseconds. setPollInterval multiplies by 1000 and getPollInterval divides by
     * 1000, so 5 seconds is stored as 5000.
     */
    int pollInterval = 0;
    /**
     * When true, setValueAt and setCellValue also send the new value to the agent.
     */
    boolean performSets = true;
    Vector tableListeners = new Vector();

    SnmpOID tableOID = null;

    /**
     * Column labels or OID strings, in the same order as nodes, after unknown and leading
     * inaccessible columns have been removed.
     */
    Vector columns = null;
    Vector nodes;
    /**
     * One of STRING_DATA, SNMP_VARIABLE_DATA or SNMP_VARIABLE_BINDING_DATA. It selects the cell
     * form used in getValueAt, getCellValue and in the events built by checkDifferences.
     */
    int DATA_TYPE = 1;

    /**
     * true polls with GetNext and false with GetBulk; SNMPv1 always uses GetNext.
     */
    boolean RETRIEVAL_MODE = true;
    /**
     * Integer indexes into the full column list; when set, adjustColumns keeps only these columns.
     */
    Vector columnsPolled = null;
    int[] rootoid = null;
    /**
     * Numeric OID of every polled column, rebuilt at the start of each performOperations and used
     * for the subtree checks.
     */
    Vector colOIDs = null;

    public final static int STRING_DATA = 1;

    public final static int SNMP_VARIABLE_DATA = 2;

    public final static int SNMP_VARIABLE_BINDING_DATA = 3;

    private static final long serialVersionUID = -404992154998028754L;

    /**
     * Constructs the SnmpTable class for given protocol and
     * ProtocolOptions.
     */
    public SnmpTable(int protocol, ProtocolOptions options) {
        super(protocol, options);
    }

    /**
     * Constructs the SnmpTable class for default protocol.
     */
    public SnmpTable() {
    }

    public SnmpTable(int version, String community) {
        super(version, community);
    }

    public SnmpTable(Applet applet) {
        super(applet);
    }

    /**
     * Creates a row by sending one set with the RowStatus/EntryStatus binding placed first and the
     * other columns following in their given order. With activate set, a second set writes "1" to
     * the EntryStatus column. columnIDs and newValues must be the same length.
     */
    public synchronized void addRow(boolean activate, String[] columnIDs, String[] newValues) throws DataException {
        /* finds the RowStatus of Index in the OIDList */
        MibNode node;
        String oidSyntax;

        // When no column has a RowStatus/EntryStatus syntax, rowStatusColumn keeps its earlier
        // value, which is 0 on a fresh object.
        for (int i = 0; i < columnIDs.length; i++) {
            node = mibOps.getMibNode(mibOps.getSnmpOID(columnIDs[i]));
            if (node != null) {
                oidSyntax = node.getSyntax().toString();
                if (oidSyntax.equals("RowStatus") || oidSyntax.equals("EntryStatus"))
                    rowStatusColumn = i;
            }
        }

        /* creates tmp String array for placing rowstatus oid in front of other oids */
        String[] tmpOID = new String[columnIDs.length];
        String[] tmpValues = new String[newValues.length];
        tmpOID[0] = columnIDs[rowStatusColumn];
        tmpValues[0] = newValues[rowStatusColumn];

        // Copies every column except rowStatusColumn, in order. For example, with four columns and
        // rowStatusColumn = 2, the result is 2,0,1,3.
        int k = 0;
        for (int i = 1; i < tmpOID.length; i++) {
            if (k == rowStatusColumn)
                k = k + 1;
            tmpValues[i] = newValues[k];
            tmpOID[i] = columnIDs[k];
            k = k + 1;
        }

        // sets ObjectIDList with RowStatus at start

        setSuperObjectIDList(tmpOID);
        super.snmpSetList(tmpValues);
        String active = "1"; // active status

        // sets the ObjectIDList with the EntryStatus oid and sets it to active.

        if (activate) {
            // This assumes every column has a MIB node; a column without one fails on getSyntax.
            for (int i = 0; i < columnIDs.length; i++) {
                node = mibOps.getMibNode(mibOps.getSnmpOID(columnIDs[i]));
                oidSyntax = node.getSyntax().toString();
                if (oidSyntax.equals("EntryStatus")) {
                    setObjectID(columnIDs[i]);
                    break;
                }
            }
            super.snmpSet(active);
        }
    }

    /**
     * Listeners receive each table event in the order they were added.
     */
    public void addSnmpTableListener(SnmpTableListener in) {
        tableListeners.addElement(in);
    }

    /**
     * This method creates a set of columns in the SnmpTable based on the
     * ColumnsPolled vector.
     */
    private void adjustColumns() {
        // If the vector of Indexes specified in the columnsPolled field is no
        // valid.

        for (int i = 0; i < columnsPolled.size(); i++)
            if (((Integer) columnsPolled.elementAt(i)).intValue() > columns.size()) {
                System.out.println(SnmpUtils.getString("Error : Index") + " " + columnsPolled.elementAt(i) + " " +
                        SnmpUtils.getString("not found in Table"));
                return;
            } else if (((Integer) columnsPolled.elementAt(i)).intValue() >= columns.size()) { // If the vector of
                // Indexes have a already
                // dropped column.
                columnsPolled.removeElementAt(i);
            }

        Vector newColumns = new Vector();
        // Creating a new set of columns for the table based on the ColumnsPolled vector.
        for (int i = 0; i < columnsPolled.size(); i++)
            newColumns.addElement(columns.elementAt(((Integer) columnsPolled.elementAt(i)).intValue()));
        columns = newColumns;
    }

    /**
     * Compares a new row set with tableData and sends events. Event type 1 is sent when the new
     * data is empty, for every current row. Type 2 covers rows only in newdata, type 1 rows only
     * in tableData, and rows present in both are compared cell by cell.
     */
    protected void checkDifferences(Vector newdata) {
        if (newdata == null || newdata.size() <= 0) {
            if (tableData != null && tableData.size() > 0) {
                if (DATA_TYPE == STRING_DATA) {
                    // The width comes from row 0, so every row is assumed to have the same number
                    // of cells.
                    String retval[][] = new String[tableData.size()][getRowFromArray(0).length];
                    for (int i = 0; i < tableData.size(); i++)
                        for (int j = 0; j < getRowFromArray(i).length; j++) {
                            SnmpVar temp;
                            temp = getRowFromArray(i)[j].getVariable();
                            if (temp == null)
                                retval[i][j] = null;
                            else
                                retval[i][j] = temp.toString();
                        }
                    genTableEvent(new SnmpTableEvent(this, retval, 0, tableData.size() - 1, -1, 1));
                } else if (DATA_TYPE == SNMP_VARIABLE_DATA) {
                    SnmpVar retval[][] = new SnmpVar[tableData.size()][getRowFromArray(0).length];
                    for (int i = 0; i < tableData.size(); i++)
                        for (int j = 0; j < getRowFromArray(i).length; j++)
                            retval[i][j] = getRowFromArray(i)[j].getVariable();
                    genTableEvent(new SnmpTableEvent(this, retval, 0, tableData.size() - 1, -1, 1));
                } else if (DATA_TYPE == SNMP_VARIABLE_BINDING_DATA) {
                    genTableEvent(new SnmpTableEvent(this, tableData, 0, tableData.size() - 1, -1, 1));
                }
            }
        } else if (tableData == null) {
            // Unreachable, because tableData is created at construction and never assigned null.
            genTableEvent(new SnmpTableEvent(this, null, 0, newdata.size() - 1, -1, 2));
        } else if (tableData != null) {
            if (newdata.size() < tableData.size())
                genTableEvent(new SnmpTableEvent(this, null, newdata.size(), tableData.size() - 1, -1, 1));
            else if (newdata.size() > tableData.size())
                genTableEvent(new SnmpTableEvent(this, null, tableData.size(), newdata.size() - 1, -1, 2));
            for (int i = 0; i < newdata.size() && i < tableData.size(); i++)
                compareRow(i, newdata);
        }
    }

    /**
     * Sends one type-3 event for every cell that differs, cells being compared by toTagString.
     * Every event carries the full range from tableData.size() to the end of newdata, not rowId.
     */
    protected void compareRow(int rowId, Vector newdata) {
        for (int j = 0; j < getRowFromArray(0).length; j++) {
            if (getRowFromArray(rowId)[j] == null) {
                if (getRow(rowId, newdata)[j] != null) {
                    genTableEvent(new SnmpTableEvent(this, null, tableData.size(), newdata.size() - 1, -1, 3));
                }
            }

            else if (getRow(rowId, newdata)[j] == null ||
                    !getRow(rowId, newdata)[j].toTagString().equals(getRowFromArray(rowId)[j].toTagString())) {
                genTableEvent(new SnmpTableEvent(this, null, tableData.size(), newdata.size() - 1, -1, 3));
            }
        }
    }

    /**
     * Used to delete the elements in a particular row w.r.to the tableOID.
     */
    public synchronized void deleteRow(String tableIDStr) {
        setObjectID(tableIDStr);
        String active = "6"; // destroyed status
        if (isEntryStatus) {
            active = "4";
        }
        try {
            String temp = snmpSet(active);
            if (temp == null)
                System.out.println(SnmpUtils.getString("Error :") + " " + getErrorString());
        } catch (Exception e) {
        }
    }

    /**
     * Decodes the row instance into its index values and stores them in the next row of a 1001 x
     * 100 array. The array is rebuilt on the first row of each poll, so it holds that poll's rows.
     */
    private void doGetNotAccessibleIndex(SnmpVarBind normalrow) {
        int i = notAccessibleRow;
        if (i == 0)
            notAccessibleIndexes = new String[1001][100];

        SnmpOID temp = normalrow.getObjectID();
        MibNode lMibNode = mibOps.getMibNode(temp);
        String localInst = mibOps.getInstanceString(temp);
        Vector indexes = null;

        indexes = lMibNode.getIndexes(mibOps);
        Vector result = lMibNode.getSyntax().decodeInstanceString(localInst, indexes);
        for (int count = 0; count < result.size(); count++) {
            MibNode indexNode = (MibNode) indexes.elementAt(count);
            SnmpVar var = (SnmpVar) result.elementAt(count);
            String val = mibOps.toString(var, mibOps.getSnmpOID(indexNode.getLabel()));
            // A string index whose label contains "Address" is shown as an IP address, not as raw
            // octets.
            if (var instanceof SnmpString &&
                    indexNode.getLabel().indexOf("Address") != -1) {
                SnmpIpAddress s = new SnmpIpAddress(var.toBytes());
                val = s.toString();
            }
            notAccessibleIndexes[i][count] = val;

        }
        notAccessibleRow = i + 1;
    }

    /**
     * Used for Destroying the thread created to perform polling.
     */
    protected void finalize() throws Throwable {
        // A NullPointerException is thrown here if polling was never started.
        thisThread.stop();
        super.finalize();
    }

    /**
     * Listeners are called on the thread that produces the event, which for polling is the polling
     * thread.
     */
    protected void genTableEvent(SnmpTableEvent ste) {
        if (tableListeners.size() != 0) {
            Enumeration en = tableListeners.elements();
            while (en.hasMoreElements()) {
                SnmpTableListener snl = (SnmpTableListener) en.nextElement();
                snl.tableChanged(ste);
            }
        }
    }

    /**
     * Returns the Object value of the column at columnIndex and at the Row
     * rowIndex for the specified table
     **/

    public synchronized Object getCellValue(String tableID, int rowIndex, int columnIndex) {
        try {
            setTableOIDWoStart(tableID);
        } catch (DataException e) {
            System.out.println(SnmpUtils.getString("Error :") + " " + e);
        }

        SnmpVarBind[] tableRow = null;
        SnmpVar var = null;

        if (columns == null)
            return null;

        tableRow = getRow(rowIndex);

        // Error Handling
        if (columnIndex < 0 || columnIndex > columns.size()) {
            System.out.println(SnmpUtils.getString("Error : Column index") + " " + columnIndex + " " +
                    SnmpUtils.getString("not found in Table"));
            return null;
        }

        // Check whether the Requested row and column exists in the table

        if (tableRow != null && tableRow.length > columnIndex && tableRow[columnIndex] != null) {
            if (DATA_TYPE == STRING_DATA) {
                // getRow(rowIndex) is called again here, and each call walks the table from the
                // start with GetNext. The second call therefore sends more requests and can return
                // a different row than the one checked above.
                var = getRow(rowIndex)[columnIndex].getVariable();
                if (var == null)
                    return null;
                return mibOps.toString(var, getRow(rowIndex)[columnIndex].getObjectID());
            } else if (DATA_TYPE == SNMP_VARIABLE_DATA) {
                return getRow(rowIndex)[columnIndex].getVariable();
            } else if (DATA_TYPE == SNMP_VARIABLE_BINDING_DATA) {
                return getRow(rowIndex)[columnIndex];
            }
        }
        return null;
    }

    /**
     * Returns the values of the column at columnIndex of the table being
     * polled.
     **/
    public synchronized String[] getColumn(int columnIndex) {
        String columnID;
        SnmpOID tempOID = null;

        if (columns == null)
            return null;

        // Check To Check whether the Requested column exists in the table

        if (columnIndex < 0 || columnIndex > columns.size()) {
            System.out.println(SnmpUtils.getString("ColumnIndex ") + " " + columnIndex + " " +
                    SnmpUtils.getString("not found in table"));
            return null;
        }

        columnID = (String) columns.elementAt(columnIndex);

        tempOID = mibOps.getSnmpOID(columnID);

        setSnmpOID(tempOID);
        String[][] columnData = snmpGetAllList();

        if (columnData != null) {
            String[] tempData = new String[columnData.length];
            for (int i = 0; i < columnData.length; i++)
                tempData[i] = columnData[i][0];
            return tempData;
        } else
            return null;
    }

    /**
     * Returns the values of the column columnID.
     **/
    public synchronized String[] getColumn(String columnID) {
        SnmpOID tempOID = null;

        tempOID = mibOps.getSnmpOID(columnID);
        if (tempOID == null)
            return null;

        setSnmpOID(tempOID);
        String[][] columnData = snmpGetAllList();

        if (columnData != null) {
            String[] tempData = new String[columnData.length];
            for (int i = 0; i < columnData.length; i++)
                tempData[i] = columnData[i][0];
            return tempData;
        } else
            return null;
    }

    /**
     * validates the columnIndex and returns the class object of the column at
     * columnIndex.
     */
    public Class getColumnClass(int columnIndex) {
        if (columnIndex < 0 || columnIndex > columns.size()) {
            System.out.println(SnmpUtils.getString("Error : No such column Index"));
            return null;
        } else {
            try {
                if (columnClass == null) {
                    return Class.forName("java.awt.TextField");
                } else
                    return (columnClass[columnIndex]);
            } catch (Exception e) {
                return (null);
            }
        }
    }

    /**
     * Validates the columnCount and returns columnCount for the table.
     */
    public int getColumnCount() {
        // A non-empty column list counts even when no table OID is set, as happens after
        // setObjectIDList. When the list is empty, the width of the first cached row is used.
        if (tableOID == null && columns == null) {
            System.out.println(SnmpUtils.getString("Error : Table OID not specified"));
            return 0;
        }
        if (columns != null && columns.size() > 0)
            return columns.size();
        else if (tableData != null && tableData.size() > 0) {
            return getRowFromArray(0).length;
        } else
            return 0;
    }

    /**
     * Validates the columnIndex and returns the MibNode of the column at
     * columnIndex for the table.
     */
    public MibNode getColumnMibNode(int columnIndex) {
        // Error Handling

        if (columnIndex > columns.size()) {
            System.out.println(SnmpUtils.getString("Error : No such column"));
            return null;
        } else if (columnIndex < 0) {
            System.out.println(SnmpUtils.getString("Error : Column Index cannot be negative"));
            return null;
        }
        // If Nodes Vector is null
        if (nodes == null)
            return null;
        else if (columnIndex >= nodes.size())
            return null;

        return (MibNode) nodes.elementAt(columnIndex);
    }

    /**
     * Validates the columnIndex and returns the column Name at columnIndex for
     * the table.
     */
    public String getColumnName(int columnIndex) {
        if (columnIndex < 0) {
            System.out.println(SnmpUtils.getString("Error : Column Index cannot be negative"));
            return null;
        } else if (columnIndex > columns.size()) {
            System.out.println(SnmpUtils.getString("Error : No such column exists"));
            return null;
        }
        if (columnNames == null)
            return "unset";
        // columnIndex equal to columns.size() throws ArrayIndexOutOfBoundsException here.
        return (columnNames[columnIndex]);
    }

    /**
     * Returns the dataType value. Specifies the type of the data returned to
     * SnmpTableListener and setValue at methods used for getting/Setting table
     * data.
     */
    public int getDataType() {
        return DATA_TYPE;
    }

    /**
     * Returns a copy of the first holesCount entries, so the caller cannot change holes.
     */
    public int[] getHoles() {
        int retval[] = new int[holesCount];
        for (int i = 0; i < holesCount; i++)
            retval[i] = holes[i];
        return retval;
    }

    /**
     * Returns a two dimensional array of Strings containing the indices for the
     * specified table
     **/
    public synchronized String[][] getIndices() {
        if (columns == null)
            return null;
        String[][] indices = null;
        String firstColumn = (String) columns.elementAt(0);

        SnmpOID inOID = mibOps.getSnmpOID(firstColumn);

        MibNode lMibNode = mibOps.getMibNode(inOID);

        setSnmpOID(inOID);
        SnmpVarBind temp;

        SnmpOID localOid;

        String localInst;

        // Temp Vector to hold the indices, before returning a two dimensional
        // Array
        Vector tempVector = new Vector();
        int i = 0, j = 0, k = 0;
        Vector indexes = null;
        // Also stops when the walk leaves the first column's subtree, which is the end of the
        // table.
        while (k++ < getMaxNumRows()) {
            temp = snmpGetNextVariableBinding();
            if (temp == null || !isInSubTree(inOID, getSnmpOIDList()[0])) {
                break;
            }
            localOid = temp.getObjectID();

            localInst = mibOps.getInstanceString(localOid);

            indexes = lMibNode.getIndexes(mibOps);
            Vector result = lMibNode.getSyntax().decodeInstanceString(localInst, indexes);
            // j ends up as the number of indices per row
            j = 0;
            for (int count = 0; count < result.size(); count++) {
                MibNode indexNode = (MibNode) indexes.elementAt(count);
                SnmpVar var = (SnmpVar) result.elementAt(count);
                String val = mibOps.toString(var, mibOps.getSnmpOID(indexNode.getLabel()));
                if (var instanceof SnmpString &&
                        indexNode.getLabel().indexOf("Address") != -1) {
                    SnmpIpAddress s = new SnmpIpAddress(var.toBytes());
                    val = s.toString();
                }
                tempVector.addElement(val);
                ++j;
            }
            ++i;
        }

        indices = new String[i][j];

        // temp ref. var to retrive data from the temp vector

        String tempData;

        // Populating indices 2-D String Array from the temp Vector

        for (i = 0, k = 0; i < indices.length; i++) {
            for (j = 0; j < indices[i].length; j++, k++) {
                tempData = (String) tempVector.elementAt(k);
                indices[i][j] = tempData;
            }
        }
        return indices;
    }

    /**
     * Returns the last decoded index values of rows taken from dropped columns, one column per
     * entry in notAccessibleColumns.
     */
    public String[][] getNotAccessibleIndex() {
        if (notAccessibleIndexes == null)
            return null;
        int rowCnt = 0;

        if (notAccessibleIndexes != null) {
            for (int i = 0; i < notAccessibleIndexes.length; i++)
                if (notAccessibleIndexes[i][0] != null)
                    rowCnt++;
        }

        // The width is the number of dropped columns, not the number of index values stored per
        // row.
        String retval[][] = new String[rowCnt][notAccessibleColumns.size()];

        for (int i = 0; i < retval.length; i++) {
            for (int j = 0; j < retval[0].length; j++)
                if (notAccessibleIndexes[i][j] != null)
                    retval[i][j] = notAccessibleIndexes[i][j];
        }
        return retval;
    }

    public String[] getNotAccessibleIndexColumns() {
        String retval[] = new String[notAccessibleColumns.size()];
        for (int i = 0; i < notAccessibleColumns.size(); i++)
            retval[i] = (String) notAccessibleColumns.elementAt(i);
        return retval;
    }

    /**
     * Used to decide whether the changed table data should be updated on to the
     * Device, when it is set at all methods among the setValue,setRow and
     * setTableOID,setColumn
     */
    public boolean getPerformSets() {
        return performSets;
    }

    /**
     * Used to validate whether the seting of data at the polling agent is to be
     * performed or not based on the boolean value of isPerformSets
     */
    public void getPerformSets(boolean isPerformSets) {
        performSets = isPerformSets;
    }

    /**
     * @return the polling interval of the polling thread of the SnmpTable,
     *         in seconds.
     **/

    public int getPollInterval() {

        // pollInterval is an int, so the division truncates to whole seconds.
        return pollInterval / 1000;
    }

    /**
     * Returns the value of the boolean RETRIEVAL_MODE which is used to perform
     * getNext or getBulk requests.
     */
    public boolean getRetrievalMode() {
        return RETRIEVAL_MODE;
    }

    /**
     * Returns the variable bindings of the row at rowIndex of the table.
     */

    public synchronized SnmpVarBind[] getRow(int rowIndex) {
        // Error Handling

        SnmpOID inOID;
        if (rowIndex < 0) {
            System.out.println(SnmpUtils.getString("No Such Row Exists"));
            return null;
        }
        // firstColumn variable used to get the vector of the Index names

        String firstColumn = (String) columns.elementAt(0);

        SnmpOID oidOfColumn = mibOps.getSnmpOID(firstColumn);
        String inst = new String();

        // counter is used to iterate over
        int counter = 0;

        // Boolean to check for end of subtree ,used in the following while loop

        boolean bench = false;

        SnmpVarBind tempVar = null;

        setSnmpOID(oidOfColumn);

        // Loop to roll through til specified row Index
        while (counter <= rowIndex) {
            counter++;
            tempVar = snmpGetNextVariableBinding();
            // The subtree is checked on the OID list the walk has advanced to, which holds the
            // next position after each call.
            if (tempVar == null || !isInSubTree(oidOfColumn, getSnmpOIDList()[0])) {
                bench = true;
                break;
            }
        }

        if (bench)
            return null;

        // Extracting the instance value from the OID of the response
        inOID = tempVar.getObjectID();
        inst = mibOps.getInstanceString(inOID);

        //  Temp Array of Strings
        String[] newTemp = new String[columns.size()];

        //  columns != null ,setting ObjectIDList ,if the table is non null
        if (columns != null) {
            for (int i = 0; i < columns.size(); i++) {
                newTemp[i] = (String) (columns.elementAt(i)) + "." + inst;
            }
        }

        setSuperObjectIDList(newTemp);
        return snmpGetVariableBindings();
    }

    /**
     * Reads rowIndex from the given snapshot rather than from tableData; an out-of-range index is
     * printed and returns null.
     */
    SnmpVarBind[] getRow(int rowIndex, Vector mynewData) {
        if (rowIndex >= 0 && rowIndex < mynewData.size())
            return (SnmpVarBind[]) mynewData.elementAt(rowIndex);
        else {
            System.out.println(SnmpUtils.getString("Error : Index") + " " + rowIndex + " " +
                    SnmpUtils.getString("not found in table"));
            return null;
        }
    }

    /**
     * Returns the Values specified in the rowID for the table specified in the
     * tableID, into an array of String .
     */
    public synchronized String[] getRow(String tableID, String rowID) {
        try {
            setTableOIDWoStart(tableID);
        } catch (DataException e) {
            System.out.println(SnmpUtils.getString("Error :") + " " + e);
        }
        String[] tempVals = null;

        if (columns != null) {
            String[] newTemp = new String[columns.size()];
            for (int i = 0; i < columns.size(); i++)
                newTemp[i] = (String) (columns.elementAt(i)) + "." + rowID;

            setSuperObjectIDList(newTemp);
            tempVals = snmpGetList();
            if (tempVals != null)
                return tempVals;
        }
        return null;

    }

    /**
     * There is no bounds check; a bad row or col throws an exception.
     */
    SnmpVarBind getRowCol(int row, int col) {
        return ((SnmpVarBind[]) tableData.elementAt(row))[col];
    }

    /**
     * Returns rowCount for the table .
     */

    public int getRowCount() {
        if (tableData != null && tableData.size() > 0)
            return tableData.size();
        else
            return 0;
    }

    /**
     * Reads from the cached snapshot; an out-of-range index is printed and returns null.
     */
    SnmpVarBind[] getRowFromArray(int rowIndex) {
        if (rowIndex >= 0 && rowIndex < tableData.size())
            return (SnmpVarBind[]) tableData.elementAt(rowIndex);
        else {
            System.out.println(SnmpUtils.getString("Error : Index ") + " " + rowIndex + " " +
                    SnmpUtils.getString("not found in table"));
            return null;
        }
    }

    /**
     * Returns the table OID of the table for which the data is to be
     * obtained, by name or numbered as it was set.
     */

    public String getTableOID() {

        // When isName is set, toString is returned directly and otherwise mibOps.toString; the
        // flag comes from the comparison in setTableOIDWoStart.
        if (tableOID != null)

        {

            if (isName) {

                return tableOID.toString();

            } else {

                return mibOps.toString(tableOID);

            }

        }

        System.out.println(SnmpUtils.getString("Error : Table OID not specified"));

        return "";

    }

    /**
     * Validates the rowIndex , columnIndex and returns the Object value of the
     * column at columnIndex and at the Row rowIndex for the specified table.
     **/
    public Object getValueAt(int rowIndex, int columnIndex) {
        /*
         * Error Handling
         */
        // Check To Check whether the Requested row and column exists in the table
        SnmpVarBind[] tableRow = getRowFromArray(rowIndex);
        if (columnIndex < 0 || columnIndex > columns.size()) {
            System.out.println(SnmpUtils.getString("Error : Column index") + " " + columnIndex + " " +
                    SnmpUtils.getString("not found in Table"));
            return null;
        }
        if (tableRow != null && tableRow.length > columnIndex && tableRow[columnIndex] != null) {
            if (DATA_TYPE == STRING_DATA) {
                SnmpVar var = getRowFromArray(rowIndex)[columnIndex].getVariable();
                if (var == null)
                    return null;
                return mibOps.toString(var, getRowFromArray(rowIndex)[columnIndex].getObjectID());
            } else if (DATA_TYPE == SNMP_VARIABLE_DATA) {
                return getRowFromArray(rowIndex)[columnIndex].getVariable();
            } else if (DATA_TYPE == SNMP_VARIABLE_BINDING_DATA) {
                return getRowFromArray(rowIndex)[columnIndex];
            }
        }
        return null;
    }

    /**
     * Used with GetNext. On the first call of a run it records which columns have already left
     * their subtree; after that, the row is in range while column valueIndex is still in its
     * subtree. Holes are computed only if every column has an OID in oidList.
     */
    boolean isAllInSubTree() {
        if (colOIDs != null && hole == 0 && colOIDs.size() == oidList.length) {
            holes = new int[colOIDs.size()];
            for (int index = 0; index < colOIDs.size(); index++) {
                if (!isInSubTree((int[]) colOIDs.elementAt(index), oidList[index]))
                    holes[holesCount++] = index;
                else
                    valueIndex = index;
            }
        }
        // Once hole is past 0, holes stay fixed for the rest of the run; run() sets it back to 0.
        hole++;
        if (!isInSubTree((int[]) colOIDs.elementAt(valueIndex), oidList[valueIndex]))
            return false;
        else
            return true;
    }

    /**
     * The GetBulk form of the check above; it tests the OIDs of one assembled row instead of
     * oidList.
     */
    boolean isAllInSubTree(SnmpVarBind myrow[]) {
        if (colOIDs != null && hole == 0 && colOIDs.size() == oidList.length) {
            holes = new int[colOIDs.size()];
            for (int index = 0; index < colOIDs.size(); index++) {
                if (!isInSubTree((int[]) colOIDs.elementAt(index), myrow[index].getObjectID())) {
                    holes[holesCount++] = index;
                } else
                    valueIndex = index;
            }
        }
        hole++;
        if (!isInSubTree((int[]) colOIDs.elementAt(valueIndex), myrow[valueIndex].getObjectID()))
            return false;
        else
            return true;
    }

    /**
     * Validates the rowIndex , columnIndex if the corresponding Columns are
     * editable .
     */

    public boolean isCellEditable(int rowIndex, int columnIndex) {

        if (rowIndex < 0 || columnIndex < 0) {

            System.out.println(SnmpUtils.getString("Error : Index cannot be negative"));

            return false;

        } else if (rowIndex > tableData.size()) {

            System.out.println(SnmpUtils.getString("Error : Row index ") + " " + rowIndex + " "


                    + SnmpUtils.getString(" not found in Table"));

            return false;

        } else if (columnIndex > columns.size()) {

            System.out.println(SnmpUtils.getString("Error : Column index") + " " + columnIndex + " "

                    + SnmpUtils.getString("not found in Table"));
            return false;

        }

        if (editable == null) {

            return false;

        } else {

            return editable[columnIndex];

        }

    }

    /**
     * performOpeartions()
     *
     *             performs Snmp operations based on the MAX_NUM_ROWS.
     */

    private void performOperations() {

        SnmpVar var = null;

        int i = -1;

        notAccessibleRow = 0;

        // Rebuilt on every poll so that the subtree checks follow the current nodes.
        colOIDs = new Vector();

        for (int index = 0; index < nodes.size(); index++)

            colOIDs.addElement(((MibNode) nodes.elementAt(index)).getOID());

        //  No GetBulk request in V1

        if (!RETRIEVAL_MODE && getSnmpVersion() == 0) {

            System.out.println(SnmpUtils.getString("No GetBulk request in V1 .Sending GetNext request"));

        }

        //  If the RETRIEVALMODE is false then usage of GetBulk will be done

        if (!RETRIEVAL_MODE && getSnmpVersion() != 0) {

            // boolean flag used to denote the end of column in the table
            boolean endOfCol = false;

            // prevRow specifies lastRow with a complete set of values

            int prevRow = 0;

            // outOfLimits flag is set when the return Bindings retrieved are going out of the subTree,
            // and when endOfCol is false, this nullifies the response

            boolean outOfLimits = false;

            // i++ in the test followed by i-- in the update leaves i unchanged from one bulk
            // request to the next. Only the i++ at the end of each stored row moves it forward, so
            // MAX_NUM_ROWS limits stored rows rather than requests.
            for (; i++ < MAX_NUM_ROWS; i--) {

                //  Usage of SnmpGetBulkVariableBindings
                SnmpVarBind[][] rowData = snmpGetBulkVariableBindings();

                // rowData[column][row] holds the bindings; a row is made by taking one entry from
                // each column.
                if (rowData == null)
                    break;

                //  Iteration for each row retrieved
                for (int index = 0; index < rowData[0].length; ++index) {

                    //  saving the lastFull row with complete set of values

                    prevRow = index;

                    //  col is the size of the column obtained per each column .

                    SnmpVarBind[] col = new SnmpVarBind[rowData.length];

                    for (int jindex = 0; jindex < rowData.length; jindex++) {

                        //  In the when a null is obtained after GetBulkRequest

                        if (rowData[jindex][index] == null) {

                            // A column that runs out of data ends this batch, and the row being
                            // built is dropped.
                            endOfCol = true;

                            break;

                        }

                        col[jindex] = rowData[jindex][index];

                    }

                    //check for endOfCol ,to nullify the response if there any cells with incomplete set of values,
                    //that is if any cell in the retrieved response is out of SUBTREE .

                    if (endOfCol || outOfLimits || col == null)

                        break;

                    //  check for the returned values are in the subtree, similar to the isInSubTree
                    if (!isAllInSubTree(col)) {

                        outOfLimits = true;

                        break;

                    }

                    //  filling the holes of the row with a blank string value
                    for (int k = 0; k < columns.size(); k++) {

                        // Cells that were already out of their subtree on the first row are set to
                        // a one-space OCTET STRING (tag 4), so the row width stays the same.
                        if (i - 1 < MAX_NUM_ROWS) {

                            boolean is = false;

                            if (holesCount != 0) {

                                for (int j = 0; j < getHoles().length; j++) {

                                    if (getHoles()[j] == k)
                                        is = true;

                                }

                            }

                            if (is) {

                                try {

                                    var = SnmpVar.createVariable(" ", (byte) 4);

                                } catch (Exception e) {

                                    System.out.println(SnmpUtils.getString("Exception :") + " " + e);

                                }

                                col[k].setVariable(var);

                            }

                        }

                    }

                    //  stores the indices of the row when columns were dropped
                    if (droppedColumns > 0)

                        doGetNotAccessibleIndex(col[0]);

                    // A row already cached at index i is replaced in place, which raises event 3;
                    // any other row is appended, which raises event 1.
                    if (tableData != null && tableData.size() > i) {

                        tableData.removeElementAt(i);

                        tableData.insertElementAt(col, i);

                        genTableEvent(new SnmpTableEvent(this, col, i, i, -1, 3));

                    } else {

                        // and generates the respective TABLE EVENT
                        tableData.addElement(col);

                        genTableEvent(new SnmpTableEvent(this, col, i, i, -1, 1));

                    }

                    i++;

                }

                //  Used to exit from the snmpGetBulkVariableBindings


                if (outOfLimits) {

                    outOfLimits = false;

                    break;

                }

                // A batch cut short by a column ending sets the walk back to the last row before
                // the break; when the first row is already cut short, the walk ends.
                if (endOfCol) {

                    endOfCol = false;

                    if (prevRow == 0)
                        break;

                    for (int i1 = 0; i1 < oidList.length; i1++) {

                        oidList[i1] = rowData[i1][prevRow - 1].getObjectID();

                    }

                }

            }

            //  GetNext is usedd
        } else {

            // Starts at i = -1, so the first test makes i 0, the index of the row stored next. At
            // most MAX_NUM_ROWS + 1 requests are sent.
            while (i++ < MAX_NUM_ROWS) {

                //  Usage of SnmpGetNextVariableBindings operation
                SnmpVarBind[] data = snmpGetNextVariableBindings();

                // Stops at the end of the agent's data or once the reference column leaves its
                // subtree.
                if (data == null || !isAllInSubTree())
                    break;

                //  Iteration for each row retrieved
                for (int k = 0; k < oidList.length; k++) {

                    if (i - 1 < MAX_NUM_ROWS) {

                        boolean is = false;
                        //  filling the holes of the row with a blank string value
                        if (holesCount != 0) {

                            for (int j = 0; j < getHoles().length; j++) {

                                if (getHoles()[j] == k)
                                    is = true;

                            }

                        }

                        if (is) {

                            try {

                                var = SnmpVar.createVariable(" ", (byte) 4);

                            } catch (Exception e) {

                                System.out.println(SnmpUtils.getString("Exception :") + " " + e);

                            }

                            // A hole cell keeps its out-of-range OID but takes the blank value.
                            data[k].setVariable(var);

                        }

                    }

                }

                //  stores the indices of the row when columns were dropped
                if (droppedColumns > 0)

                    doGetNotAccessibleIndex(data[0]);

                if (tableData != null && tableData.size() > i) {

                    tableData.removeElementAt(i);

                    tableData.insertElementAt(data, i);

                    genTableEvent(new SnmpTableEvent(this, data, i, i, -1, 3));

                } else {

                    tableData.addElement(data);

                    genTableEvent(new SnmpTableEvent(this, data, i, i, -1, 1));

                }

            }

        }

        //  Removes the rows of the previous snapshot that were not retrieved this time

        int dif = tableData.size() - i;

        while (dif > 0) {

            dif--;

            tableData.removeElementAt(i);

            genTableEvent(new SnmpTableEvent(this, null, i, i, -1, 2));

        }

    }

    /**
     * Refreshes table data. The method sets the table OID again into the
     * snmpTable Object and invokes the startPollingTable() method.
     */

    public void refreshTable() {
        try {

            // Get the OID
            setTableOID(getTableOID());

        } catch (DataException e) {
        }
        startPollingTable();
    }

    /**
     * A listener that is not registered is reported, but nothing else happens.
     */
    public void removeSnmpTableListener(SnmpTableListener in) {

        if (!tableListeners.contains(in)) {

            System.out.println(SnmpUtils.getString("Error :No such Listener available"));

        }

        for (int i = 0; i < tableListeners.size(); i++) {

            tableListeners.removeElement(in);

        }

    }

    /**
     * It is responsible for driving the entire snmpTable object . It will be
     * polling for the elements in the certain intervals of time specified in the
     * PollingInterval parameter.
     **/
    public void run() {
        valueIndex = 0;
        holesCount = 0;
        hole = 0;
        boolean isOneTime;
        SnmpOID[] tempOid;
        if (oidList != null) {

            // Keeps a copy of the OIDs so that they can be restored before and after each poll.
            tempOid = oidList.clone();

            while (true) {

                try {
                    isOneTime = true;
                    // The poll holds the table's lock, so the table's own requests (getCellValue,
                    // setCellValue, getRow, ...) cannot replace oidList during the walk. It starts
                    // from the table's OIDs, whatever such a request left in oidList.
                    synchronized (this) {
                        oidList = tempOid.clone();
                        // For protocol 1, polling happens only when a target host, a first OID
                        // and at least one column are present; any other protocol needs only
                        // options.
                        if (protocol == 1) {
                            isOneTime = true;

                            if (targetHost != null && !targetHost.trim().equals("")) {
                                if (oidList != null && oidList[0] != null) {
                                    if (nodes.size() != 0)
                                        performOperations();

                                }

                            }

                        } else {

                            if (options != null)

                                performOperations();

                        }

                        genTableEvent(new SnmpTableEvent(this, null, -1, -1, -1, 3, isOneTime));

                        // Re-assigning oid
                        oidList = tempOid.clone();
                    }

                    // An exception during a poll is printed; the loop waits pollInterval before
                    // trying again, or ends when it is zero.
                    if (pollInterval > 0)
                        Thread.sleep(pollInterval);
                    else
                        break;
                } catch (Exception threadex) {

                    System.err.println(SnmpUtils.getString("Error in SnmpTable Bean :") + " " + threadex);

                    threadex.printStackTrace();

                    if (pollInterval <= 0)
                        break;
                    try {
                        Thread.sleep(pollInterval);
                    } catch (InterruptedException ie) {
                    }
                }

            }

        }

    }

    /**
     * Used to set the cells value. For input as a String, the Object type is
     * determined using the mib node of the column. When the input is a Snmpvar
     * type the object type defined by it is used. In the case of String the
     * string is converted to a proper value. If performSets is true, the value
     * is also set at the device.
     **/

    public synchronized void setCellValue(String tableID, Object value, int rowIndex, int columnIndex) {
        try {
            setTableOIDWoStart(tableID);
        } catch (DataException e) {
            System.out.println(SnmpUtils.getString("Error :") + " " + e);
        }

        SnmpVarBind[] tableRow; /* Holds one row from table model */

        if (columns != null) {
            // columnIndex equal to columns.size() makes nodes.elementAt below throw outside the
            // try block.
            if (columnIndex < 0 || columnIndex > columns.size()) {
                System.out.println(SnmpUtils.getString("Error : ColumnIndex") + " " + columnIndex + " " +
                        SnmpUtils.getString("not found in Table"));
                return;
            }
            MibNode mib = (MibNode) nodes.elementAt(columnIndex);
            if (mib.getSyntax().isEnumerated()) { /* Enumerated value given as label(number) */
                if (!(mib.getSyntax().getName().equals("BITS"))) { /* This is not BITS type */
                    if (value instanceof String && ((String) value).indexOf('(') != -1) {
                        value = ((String) value).substring(((String) value).indexOf('(') + 1,
                                ((String) value).indexOf(')'));
                    }
                } else if (value instanceof String && ((String) value).indexOf('(') != -1) {
                    value = ((String) value).substring(0, ((String) value).indexOf('('));
                }
            }
            try {
                tableRow = getRow(rowIndex); /* Get the table row at this index */
                if (tableRow != null) {
                    if (value instanceof SnmpVarBind)
                        tableRow[columnIndex] = (SnmpVarBind) value;
                    else if (value instanceof SnmpVar)
                        tableRow[columnIndex].setVariable((SnmpVar) value);
                    else if (value instanceof String) {
                        SnmpVar var = null;
                        /* Get a MIB node for the OID first and call MibNode createVariable() method */
                        MibNode node = (MibNode) nodes.elementAt(columnIndex);
                        // Syntax type 6 is OBJECT IDENTIFIER: the value may be a name, and it is
                        // turned into its numbered OID before the variable is created.
                        if (node.getSyntax().getType() == 6) {
                            MibNode mibNode = mibOps.getMibNode(mibOps.getSnmpOID((String) value));
                            if (mibNode == null) {
                                System.err.println(SnmpUtils.getString("MibNode not available for the oid :") + " " +
                                        value);
                                return;
                            } /* of if ( mibNode == null ) */
                            String numberedOIDStr = mibNode.getNumberedOIDString();
                            if (numberedOIDStr == null) {
                                System.err.println(SnmpUtils.getString("Invalid data for table :") + " " + value);
                                return;
                            } /* of if ( numberedOIDStr == null ) */
                            var = node.getSyntax().createVariable(numberedOIDStr);

                        } /* of if the column is of OID type */
                        else
                            var = node.getSyntax().createVariable((String) value);

                        if (var == null) {
                            System.err.println(SnmpUtils.getString("Invalid data for table :") + " " + value);
                            return;
                        }
                        tableRow[columnIndex].setVariable(var);
                    }

                    else { /* Invalid data type for Table */
                        System.err.println(SnmpUtils.getString("Invalid data for table :") + " " + value);
                        return;
                    }

                    /* Now send this as PDU back to device */
                    if (performSets) {
                        SnmpPDU myPDU;
                        myPDU = new SnmpPDU();
                        myPDU.addVariableBinding(tableRow[columnIndex]);
                        // -93 is 0xA3, the SetRequest PDU tag.
                        myPDU.setCommand((byte) -93);

                        myPDU = getSNMPResponse(myPDU);
                        if (myPDU == null) {
                            System.err.println(SnmpUtils.getString("Failed.") + " " + getErrorString());
                            return;
                        } /* of if(myPDU == null) */
                        // A set counts as failed unless the response echoes the same value.
                        if (myPDU.getVariable(0) == null ||
                                !myPDU.getVariable(0).toString().equals(tableRow[columnIndex].getVariable().toString())) {
                            System.err.println(SnmpUtils.getString("Set Failed.") + " " +
                                    myPDU.getVariable(0).toString());
                            return; /* Set Failed */
                        } /* of if(myPDU.getVariable(0) == null || */
                    } /* of if(performSets ==) */
                } /* of if ( tableRow != null ) */
            } /* of try */ catch (Exception exp) {
                System.err.println(SnmpUtils.getString("Invalid data :") + " " + value + ": " + exp);
                return;
            } /* of catch */
        }
    }

    /**
     * Stores the vector of the indexes of the columns to be polled.
     */
    public void setColumnsPolled(Vector vec) {
        columnsPolled = vec;
    }

    /**
     * Stores the value of the datatype specified by the user,in the dataType
     * field.
     */
    public void setDataType(int type) {
        // Accepts 0 to 3, but 0 matches no data type, so cells and events then carry no data.
        if (type < 0) {
            System.out.println(SnmpUtils.getString("Error : DataType cannot be negative"));
            return;
        } else if (type > 3) {
            System.out.println(SnmpUtils.getString("Error : No such DataType"));
            return;
        }
        this.DATA_TYPE = type;
    }

    /**
     * Sets the column OIDs to poll. Columns without a MIB node and leading
     * inaccessible columns are dropped, then polling is started.
     */
    public void setObjectIDList(String[] oidList) {
        if (oidList != null) {
            columns = new Vector();
            nodes = new Vector();
            // Column positions here come from oidList, not from the table's MIB entry.
            for (int i = 0; i < oidList.length; i++)
                columns.addElement(oidList[i]);
            for (int i = 0; i < columns.size(); i++)
                nodes.addElement(mibOps.getMibNode(mibOps.getSnmpOID((String) columns.elementAt(i))));

            Vector tempColumnsRef = new Vector();
            Vector tempNodesRef = new Vector();

            for (int i = 0; i < columns.size(); i++) {
                MibNode inNode = (MibNode) nodes.elementAt(i);
                if (inNode != null) {
                    tempColumnsRef.addElement(columns.elementAt(i));
                    tempNodesRef.addElement(nodes.elementAt(i));
                } else {
                    System.out.println(SnmpUtils.getString("Error : Invalid Column OID"));
                }
            }

            columns = tempColumnsRef;
            nodes = tempNodesRef;

            if (nodes.size() == 0)
                return;

            while (columns.size() > 0) {
                MibNode inNode = (MibNode) nodes.firstElement();
                // 0xAAAA, 0xAABC and 0xAABA are the access values treated as readable; only
                // leading columns with any other value are removed.
                if (inNode.getAccess() == 0xAAAA || inNode.getAccess() == 0xAABC || inNode.getAccess() == 0xAABA)
                    break;
                else {
                    System.err.println(SnmpUtils.getString("Column inaccessible.  Drop :") + " " + inNode);
                    columns.removeElementAt(0);
                    nodes.removeElementAt(0);
                } /* of else */
            } /* of while() */

            MibNode mib = null;
            /* Set column names here */
            columnNames = new String[columns.size()];
            /* Also set which columns are editable */
            editable = new boolean[columns.size()];

            for (int i = 0; i < columnNames.length; i++) {
                columnNames[i] = ((MibNode) nodes.elementAt(i)).toString();
                mib = (MibNode) nodes.elementAt(i);
                if (mib == null)
                    break;
                if (mib.isWriteable()) {
                    editable[i] = true;
                }
            }

            // Polling starts only if the last node checked was not null, so it does not start when
            // no columns are left.
            if (mib != null) {
                super.setObjectIDList(columnNames);
                startPollingTable();
            }
        }
    }

    /**
     * Sets target host, mib modules and tableOID. Note: this method allows
     * passing the NULL in case some variable does not need to be set and NULLs
     * will be ignored. Polling is not started.
     */
    public void setParams(String targetHost, String mibModules, String myTableOID) {
        if (targetHost != null)
            setTargetHost(targetHost);
        if (mibModules != null)
            setMibModules(mibModules);
        if (myTableOID != null) {
            try {
                setTableOIDWoStart(myTableOID);

            } catch (DataException e) {
                System.out.println(e);
            }
        }
    }

    /**
     * Number of seconds to wait between refreshing data. If it is zero, the
     * table is polled only once.
     */

    public void setPollInterval(int interval)

    {

        // A negative value is printed and the old interval is kept.
        if (interval < 0) {

            System.out.println(

                    SnmpUtils.getString("Error : Polling interval cannot be negative"));

        } else {

            pollInterval = interval * 1000;

        }

    }

    /**
     * Used for performing getNext or getBulk operations on the table based on
     * the boolean value of retrievalMode: getNext operations if it is set true,
     * the getBulk operation if it is set false.
     */
    public void setRetrievalMode(boolean retrievalMode) {
        this.RETRIEVAL_MODE = retrievalMode;
    }

    /**
     * Calls the parent method directly, bypassing this class's setObjectIDList, which rebuilds
     * columns and starts polling.
     */
    void setSuperObjectIDList(String[] oids) {
        super.setObjectIDList(oids);
    }

    /**
     * Sets the SnmpOID for which the request is to be sent . Note: This method
     * calls snmpSuper.setObjectIDList() ,which sets the ObjectList into the
     * snmpSuper Object.
     */
    public void setTableOID(String inTableOID) throws DataException

    {

        // holesCount is initialised to zero for every time the SnmpTable Object
        // is used across multiple Tables, thereby wiping off the previous table specification
        holesCount = 0;

        // The column labels replace the OID list, and polling then restarts for the new table.
        setTableOIDWoStart(inTableOID);

        super.setObjectIDList(columnNames);
        startPollingTable();

    }

    /**
     * Sets the SnmpOID for which the request is to be sent. It does not call
     * startPollingTable.
     */
    public void setTableOIDWoStart(String inTableOID) throws DataException {
        valueIndex = 0;
        MibModule inMibModule = null;
        MibNode inMibNode = null;
        Enumeration loadedModules = getMibOperations().getMibModules();

        while (loadedModules.hasMoreElements()) {

            inMibModule = (MibModule) loadedModules.nextElement();

            // If no module matches, inMibModule and inMibNode are left as the last values tried,
            // and the checks below rely on that.
            inMibNode = inMibModule.getMibNode(inMibModule.getSnmpOID(inTableOID));

            if (inMibNode != null && !inMibNode.isImportedNode()) {

                break;

            }

        }
        if (inMibModule != null) {

            tableOID = inMibModule.getSnmpOID(inTableOID);

            if (tableOID == null)
                return;

            // If the numbered form contains the given text, the OID was given as numbers;
            // otherwise it was a name.
            if (mibOps.toString(tableOID).indexOf(inTableOID) != -1) {

                isName = false;

            } else {

                isName = true;

            }
        }
        if (inMibNode == null) {
            errorCode = 30;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException(SnmpUtils.getString("Error : MIB node unavailable for OID."));
        }

        columns = inMibNode.getTableItems();
        if (columnsPolled != null)
            adjustColumns();
        if (columns == null || columns.size() == 0) {
            errorCode = 39;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException(SnmpUtils.getString("Error: Invalid Table OID") + " " + inTableOID);
        }

        Vector tempColumnsRef = new Vector();

        for (int i = 0; i < columns.size(); i++)
            tempColumnsRef.addElement(inMibModule.getMibNodeByName((String) columns.elementAt(i)));

        nodes = (Vector) tempColumnsRef.clone();
        while (columns.size() > 0) {
            MibNode inNode = (MibNode) nodes.firstElement();
            // Only leading inaccessible columns, such as not-accessible index columns, are dropped
            // and counted in droppedColumns. Inaccessible columns that come after an accessible
            // one stay.
            if (inNode.getAccess() == 0xAAAA || inNode.getAccess() == 0xAABC || inNode.getAccess() == 0xAABA) {
                break;
            } /* of if the column is accessible */ else {
                System.err.println(SnmpUtils.getString("Column inaccessible.  Drop :") + " " + inNode);
                notAccessibleColumns.addElement(columns.elementAt(0));
                columns.removeElementAt(0);
                nodes.removeElementAt(0);
                droppedColumns++;
            } /* of else */
        } /* of while() */

        /* Set column names here */
        columnNames = new String[columns.size()];
        /* Also set which columns are editable */
        editable = new boolean[columns.size()];

        for (int i = 0; i < columnNames.length; i++) {
            columnNames[i] = (String) columns.elementAt(i);
            MibNode mib = (MibNode) nodes.elementAt(i);
            if (mib == null)
                continue;
            if (mib.isWriteable()) {
                editable[i] = true;
            }
        }

        // Checking for the RowStatus and EntryStatus

        isEntryStatus = false;

        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.elementAt(i) != null) {
                String oidSyntax = ((MibNode) nodes.elementAt(i)).getSyntax().toString();
                if (oidSyntax.equals("RowStatus") || oidSyntax.equals("EntryStatus")) {
                    if (oidSyntax.equals("EntryStatus")) {
                        isEntryStatus = true;
                    }
                    isRowAddAndDel = true;
                    rowStatusColumn = i;
                }
            }
        }

        super.setObjectIDList(columnNames);
    }

    /**
     * Sets the value at the rowIndex and columnIndex of the polled table data.
     * If performSets is true, the value is also set at the device and an error
     * message is shown when that fails.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        MibNode mib = (MibNode) nodes.elementAt(columnIndex);
        if (mib.getSyntax().isEnumerated()) { /* Enumerated value given as label(number) */
            if (!(mib.getSyntax().getName().equals("BITS"))) { /* This is not BITS type */
                if (value instanceof String && ((String) value).indexOf('(') != -1) {
                    value = ((String) value).substring(((String) value).indexOf('(') + 1,
                            ((String) value).indexOf(')'));
                }
            } else if (value instanceof String && ((String) value).indexOf('(') != -1) {
                value = ((String) value).substring(0, ((String) value).indexOf('('));
            }
        }

        try {
            if (value instanceof SnmpVarBind)
                getRowFromArray(rowIndex)[columnIndex] = (SnmpVarBind) value;
            else if (value instanceof SnmpVar)
                getRowFromArray(rowIndex)[columnIndex].setVariable((SnmpVar) value);
            else if (value instanceof String) {
                SnmpVar var = null;
                /* Get a MIB node for the OID first and call MibNode createVariable() method */
                MibNode node = (MibNode) nodes.elementAt(columnIndex);
                // Syntax type 6 is OBJECT IDENTIFIER: a name is changed to its numbered OID
                // string.
                if (node.getSyntax().getType() == 6) {
                    MibNode mibNode = mibOps.getMibNode(mibOps.getSnmpOID((String) value));
                    if (mibNode == null) {
                        System.err
                                .println(SnmpUtils.getString("MibNode not available for the oid :") + " " + value);
                        return;
                    } /* of if ( mibNode == null ) */
                    String numberedOIDStr = mibNode.getNumberedOIDString();
                    if (numberedOIDStr == null) {
                        System.err.println(SnmpUtils.getString("Invalid data for table :") + " " + value);
                        return;
                    } /* of if ( numberedOIDStr == null ) */
                    var = node.getSyntax().createVariable(numberedOIDStr);

                } /* of if the column is of OID type */
                else
                    var = node.getSyntax().createVariable((String) value);

                if (var == null) {
                    System.err.println(SnmpUtils.getString("Invalid data for table :") + " " + value);
                    return;
                }
                getRowFromArray(rowIndex)[columnIndex].setVariable(var);
            } else /* Invalid data type for Table */ {
                System.err.println(SnmpUtils.getString("Invalid data for table :") + " " + value);
                return;
            }
            if (performSets) /* Now send this as PDU back to device */ {
                SnmpPDU myPDU;
                myPDU = new SnmpPDU();
                myPDU.addVariableBinding(getRowFromArray(rowIndex)[columnIndex]);
                myPDU.setCommand((byte) -93);

                myPDU = getSNMPResponse(myPDU);
                if (myPDU == null) {

                    showErrorMessage(SnmpUtils.getString("Failed.") + " " + getErrorString());

                } else if (myPDU.getVariable(0) == null ||
                        !myPDU.getVariable(0).toString().equals(getRowFromArray(rowIndex)[columnIndex].getVariable().toString())) {

                    // If set does not return success, we show the error message

                    showErrorMessage(SnmpUtils.getString("Set Failed.") + " " + myPDU.getVariable(0).toString());

                } /* of if(myPDU.getVariable(0) == null || */
            } /* of if(performSets ==) */
        } /* of try */ catch (Exception exp) {
            showErrorMessage(SnmpUtils.getString("Invalid data :") + " " + value + ": " + exp);
        } /* of catch */
    }

    /**
     * The single output point for setValueAt errors; a subclass can override it to show them in
     * another way.
     */
    protected void showErrorMessage(String msg) {
        System.err.println(msg);
    }

    /**
     * Starts the thread that polls the table data, stopping a running one
     * first. Listeners get table events for the changes.
     */
    public void startPollingTable() {

        if (thisThread != null && thisThread.isAlive()) {
            thisThread.stop();
        }
        thisThread = null;
        thisThread = new Thread(this);
        thisThread.start();
    }

    /**
     * Sends a stop polling message to the polling thread and its
     * PollingInterval is set to zero.
     */
    public void stopPollingTable() {

        setPollInterval(0);
        try {

            if (thisThread != null) {
                thisThread.stop();
                thisThread = null;
            }

        } catch (Exception e) {
        }

    }
}
