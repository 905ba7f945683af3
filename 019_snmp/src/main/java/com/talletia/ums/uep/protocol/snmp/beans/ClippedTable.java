/*
 * Fetches an SNMP table one page at a time and keeps a stack of page start points, so a caller can
 * move forward, move back, reload the current page or return to the first page. setTableOID or
 * setObjectIDList resolve the columns, the column OIDs and the index nodes, and seed the stack
 * with the current OID list. Each paging method then picks start OIDs from a stack and starts a
 * thread on run. run fetches up to numberVisibleRow rows by GET-NEXT or GET-BULK into tableData
 * and stringData, pushes the next page start unless the table ended, and restores the start OIDs
 * so each poll begins at the same place. FROM_ORIGIN paging uses stack and end_flag; FROM_INDEX
 * paging uses stackInd and end_flagInd.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.mibs.MibModule;
import com.talletia.ums.uep.protocol.snmp.mibs.MibNode;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpIpAddress;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.applet.Applet;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

/**
 * Columns whose first fetched OID falls outside their own column subtree are treated as holes and
 * shown blank. Leading not-accessible columns are dropped from the fetch, but their values are
 * recovered by decoding each row's instance.
 */
public class ClippedTable extends SnmpTable {

    private static final long serialVersionUID = -5558017089662911158L;

    /**
     * Decoded values of the dropped leading columns, one row per fetched table row. run
     * reallocates it as 1001 by 100, so those bounds cap the rows and index parts it can hold.
     */
    String notAccessibleIndexes[][] = null;

    /**
     * Next row of notAccessibleIndexes to fill; run resets it before each fetch.
     */
    int notAccessibleRow = 0;

    /**
     * Set by setTableOID once it has dropped at least one leading column; getNotAccessibleIndex
     * returns null while it is false.
     */
    boolean notaccessible = false;

    /**
     * Count of valid entries at the front of holes; getHoles copies only these.
     */
    int holesCount = 0;

    /**
     * Calls to isAllInSubTree since run last reset it; holes are detected only on call zero, that
     * is, on the first row of a fetch.
     */
    int holeCalls = 0;

    /**
     * Positions of columns whose first fetched OID lay outside that column's subtree; their cells
     * are written as empty strings.
     */
    int holes[] = null;

    /**
     * Names of the leading columns that setTableOID dropped, in their table order.
     */
    Vector notAccessColumns = new Vector();

    /**
     * Position of the last column found inside its subtree during hole detection; the end-of-table
     * test checks this column.
     */
    int valueIndex = 0;

    /**
     * Number of dropped leading columns; while positive, each row's instance is decoded into
     * notAccessibleIndexes.
     */
    int notAccessibleCount = 0;

    /**
     * When true, the doGetNext loop stops before its next row; it stays set until
     * stopCurrentThread(false).
     */
    boolean stop = false;

    /**
     * Page start points for FROM_ORIGIN paging, each a String[] snapshot of oidList; the bottom
     * entry is the first page's start.
     */
    Stack stack = null;

    /**
     * Page start points for FROM_INDEX paging, filled by setIndexForIndex and by copyIndex.
     */
    Stack stackInd = null;

    /**
     * OID list built by setIndexForIndex, restored by setsubOidList when the first exact GET in
     * FROM_INDEX mode returns nothing.
     */
    SnmpOID subOidList[] = null;

    /**
     * Display text of the current page, sized numberVisibleRow by num_col; run recreates it on
     * every poll.
     */
    String stringData[][] = null;

    /**
     * Read by setIndex and setIndexInd: true reloads from the top start point (go forward), false
     * walks back one page.
     */
    boolean next = false;

    int num_col = 0;

    /**
     * Rows per page; zero makes run return before any request.
     */
    int numberVisibleRow = 30;

    /**
     * Shared row counter of the fetch loops; they pre-increment it, so row n of the page is
     * written at index n - 1.
     */
    int row_count = 0;

    /**
     * Row counter snapshot passed to run1; it is one more than the number of rows fetched.
     */
    int temp_count = 0;

    /**
     * Maps visible rows to rows of tableData; run1 rebuilds it as 0, 1, 2 and so on, and setvalue
     * goes through it.
     */
    public int indeces[];

    boolean end_flag = false;

    boolean end_flagInd = false;

    boolean index_flag = false;

    /**
     * True while the run loop is active; stopPolling clears it so the loop exits after its sleep,
     * and a run started while it is true fetches nothing.
     */
    boolean polling = false;

    Vector indexNames = null;

    Vector indexMibNodes = null;

    boolean isAugmentedTable = false;

    /**
     * Whether setAugmentedDisplay last switched to the augmented table; only changed when
     * isAugmentedTable is true.
     */
    boolean isAugmentedDisplay = false;

    /**
     * Label of the table node; run derives it from the first column OID when it is unset.
     */
    String tableoid = null;

    /**
     * Table reached through the first index node's grandparent, shown when augmented display is
     * on.
     */
    String augmentedTableoid = null;

    /**
     * Reset and set per column in setTableOID, so afterwards it holds the enumeration count of the
     * last column only.
     */
    int enumint_size = 0;

    /**
     * In FROM_INDEX mode, true skips the exact GET on the first row and goes straight to GET-NEXT.
     */
    boolean next_1 = false;

    /**
     * Instance suffix that setIndexForIndex appends to every column OID.
     */
    String stroid = null;

    int FROM_ORIGIN = 1;

    int FROM_INDEX = 2;

    int modeOfGetting = FROM_ORIGIN;

    /**
     * OID of each column node as an int array, in the same order as oidList; the subtree tests
     * compare against it.
     */
    Vector colOIDs = null;

    /**
     * True only while setAugmentedDisplay reloads, so setTableOID keeps tableoid, isAugmentedTable
     * and augmentedTableoid as they are.
     */
    boolean shifting = false;


    public ClippedTable() {
    }

    public ClippedTable(Applet applet) {
        super(applet);
    }

    /**
     * Loads fieldOIDs as the set list. When set is true, it targets the first column whose syntax
     * is EntryStatus and sets it to 1; if no column matches, the set still goes to whatever OID
     * was targeted before.
     */
    public void addRow(boolean set, String[] fieldOIDs) throws DataException {
        super.snmpSetList(fieldOIDs);
        if (set) {
            for (int i = 0; i < oidList.length; i++) {
                MibNode node = getColumnMibNode(i);
                String synt = node.getSyntax().toString();
                if (synt.equals("EntryStatus")) {
                    setSnmpOID(oidList[i]);
                    break;
                }
            }
            super.snmpSet("1");
        }

    }

    /**
     * Snapshots oidList as the fetch left it, as the start point of the next page. stackInd is
     * used without a null check, while stack is skipped when it is null.
     */
    void copyIndex() {
        String oid[] = CloneOid.cloneArrayOid(oidList);
        if (modeOfGetting == FROM_INDEX) {
            stackInd.push(oid);
        } else if (stack != null) {
            stack.push(oid);
        }
    }


    /**
     * Fills the page from bulk responses; vbList is indexed first by column and then by
     * repetition, and each repetition forms one row. The while loop adds one to row_count per
     * request and each stored row adds one more, so row_count-- after a batch cancels the loop's
     * share. Example, limit 30: the first request sets row_count to 1, three rows are written at
     * indices 0 to 2 leaving 4, and the decrement gives 3, so the next request writes from index
     * 3.
     */
    private void doGetBulk(int numberVisibleRow) {
        boolean oidNull = false;
        while (row_count++ < numberVisibleRow) // run until iteration limit is
        // reached
        {
            SnmpVarBind[][] vbList = snmpGetBulkVariableBindings();

            if (vbList != null) {
                // Codes -1 and 0 mean no error. Other codes are printed unless they are 130, and
                // the method returns only when no columns came back.
                if (getErrorCode() != -1
                        && getErrorCode() != 0) {
                    if (getErrorCode() != 130) {
                        showErrorMessage(getErrorString());
                    }
                    if (vbList.length < 1) {
                        return;
                    }
                }
                boolean flag = false;
                int k = 0;
                for (; k < vbList[0].length; k++) {
                    SnmpVarBind[] oneRow = new SnmpVarBind[vbList.length];
                    for (int j = 0; j < vbList.length; j++) {
                        // A null cell marks the end of the returned repetitions; the batch stops
                        // and the next request resumes from retained OIDs.
                        if (vbList[j][k] == null) {
                            oidNull = true;
                            break;
                        }
                        // An error index from 128 to 130 on any cell ends the fetch at once,
                        // without setting an end flag.
                        if (vbList[j][k].getErrindex() >= 128
                                && vbList[j][k].getErrindex() <= 130) {
                            return;
                        }
                        oneRow[j] = vbList[j][k];
                    }
                    if (oidNull) {
                        break;
                    }
                    int[] tempoid = new int[rootoid.length + 1];
                    for (int l = 0; l < rootoid.length; l++) {
                        tempoid[l] = rootoid[l];
                    }
                    tempoid[tempoid.length - 1] = 1;
                    // The first row that leaves the table marks the end of the table for the
                    // active mode and is neither displayed nor stored.
                    if (!isAllInSubTree(oneRow)) {
                        flag = true;
                        if (modeOfGetting == FROM_INDEX) {
                            end_flagInd = true;
                            break;
                        }
                        end_flag = true;
                        break;
                    }
                    if (modeOfGetting == FROM_INDEX) {
                        end_flagInd = false;
                    } else {
                        end_flag = false;
                    }
                    for (int i = 0; i < columns.size(); i++) {
                        // Keeps writes within the rows of stringData; the row is still added to
                        // tableData below.
                        if (row_count - 1 < numberVisibleRow) {
                            boolean isHole = false;
                            if (holesCount != 0) {
                                for (int l = 0; l < getHoles().length; l++) {
                                    if (getHoles()[l] == i) {
                                        isHole = true;
                                    }
                                }
                            }
                            if (isHole) {
                                stringData[row_count - 1][i] = "";
                            } else {
                                stringData[row_count - 1][i] = mibOps.toString(
                                        oneRow[i].getVariable(), oneRow[i]
                                                .getObjectID());
                            }
                        }
                    }
                    if (flag) {
                        break;
                    }
                    if (notAccessibleCount > 0) {
                        doGetNotAccessibleIndex(oneRow[0]);
                    }
                    tableData.addElement(oneRow);
                    row_count++;
                }
                // At the end of the table, oidList points at the repetition that left the table,
                // so copyIndex records that position.
                if (!oidNull && flag) {
                    for (int l = 0; l < oidList.length; l++) {
                        oidList[l] = vbList[l][k].getObjectID();
                    }
                    return;
                }
                // After a short batch, the next request resumes from the second-to-last
                // repetition's OIDs.
                if (oidNull) {
                    for (int l = 0; l < oidList.length; l++) {
                        oidList[l] = vbList[l][vbList[0].length - 2]
                                .getObjectID();
                    }
                    oidNull = false;
                }
                // Code 130 ends the page after the rows already stored.
                if (getErrorCode() == 130) {
                    return;
                }
                row_count--;
            } else {
                showErrorMessage(getErrorString());
                if (modeOfGetting == FROM_INDEX) {
                    end_flagInd = true;
                } else {
                    end_flag = true;
                }
                break;
            }
        }
    }


    /**
     * Fetches one row per request until the page is full, stop is set, or the table ends. Rows are
     * written at index row_count - 1, so a full page of 30 leaves row_count at 31 and a table that
     * ends after 5 rows leaves it at 6.
     */
    private void doGetNext(int NumberOfVisibleRow) {
        while (row_count++ < NumberOfVisibleRow && !stop) {
            // Refreshes the view every third row; at row_count 4, temp_count becomes 4 and run1
            // exposes the three rows already fetched.
            if (row_count % 3 == 1) {
                temp_count = row_count;
                run1();
            }
            SnmpVarBind vb[] = null;
            // In FROM_INDEX mode the first row is first tried as an exact GET on the built
            // instance; if that returns nothing, subOidList is restored and GET-NEXT is used
            // instead.
            if (modeOfGetting == FROM_INDEX) {
                if (!next_1) {
                    if (row_count == 1) {
                        vb = snmpGetVariableBindings();
                    }
                    if (vb == null) {
                        if (row_count == 1) {
                            setsubOidList();
                        }
                        vb = snmpGetNextVariableBindings();
                    }
                } else {
                    vb = snmpGetNextVariableBindings();
                }
            } else {
                vb = snmpGetNextVariableBindings(); // - get a row, append it to
                // our table
            }
            // No response ends the table; the error is printed only when not even the first row
            // arrived.
            if (vb == null) { // reached last row
                if (row_count <= 1) {
                    showErrorMessage(getErrorString());
                }
                if (modeOfGetting == FROM_INDEX) {
                    end_flagInd = true;
                } else {
                    end_flag = true;
                }
                break;
            }
            if (getErrorCode() != -1
                    && getErrorCode() != 0) {
                if (getErrorCode() != 130) {
                    showErrorMessage(getErrorString());
                }
                break;
            }
            // check for error
            for (int i = 0; i < vb.length; i++) {
                if (vb[i].getErrindex() >= 128
                        && vb[i].getErrindex() <= 130) {
                    return;
                }
            }
            int[] tempoid = new int[rootoid.length + 1];
            for (int l = 0; l < rootoid.length; l++) {
                tempoid[l] = rootoid[l];
            }
            tempoid[tempoid.length - 1] = 1;
            // Only the valueIndex column decides whether the row is still in the table; hole
            // columns are blanked and not tested.
            if (isAllInSubTree()) // check for out of range
            {
                if (modeOfGetting == FROM_INDEX) {
                    end_flagInd = false;
                } else {
                    end_flag = false;
                }
                for (int i = 0; i < oidList.length; i++) {
                    if (row_count - 1 < NumberOfVisibleRow) {
                        boolean isHole = false;
                        if (holesCount != 0) {
                            for (int l = 0; l < getHoles().length; l++) {
                                if (getHoles()[l] == i) {
                                    isHole = true;
                                }
                            }
                        }
                        if (isHole) {
                            stringData[row_count - 1][i] = "";
                        } else {
                            stringData[row_count - 1][i] = mibOps.toString(vb[i]
                                    .getVariable(), vb[i].getObjectID());
                        }
                    }
                }
                if (notAccessibleCount > 0) {
                    doGetNotAccessibleIndex(vb[0]);
                }
                tableData.addElement(vb); // add current row to end of table
            } else {
                if (modeOfGetting == FROM_INDEX) {
                    end_flagInd = true;
                } else {
                    end_flag = true;
                }
                break;
            }
        }
    }


    /**
     * Decodes the instance part of a row's OID into one value per index node and stores their
     * display strings as the next row of notAccessibleIndexes. An octet-string index whose label
     * contains Address is shown in IP address form.
     */
    private void doGetNotAccessibleIndex(SnmpVarBind vb) {
        SnmpOID oid = vb.getObjectID();
        MibNode node = mibOps.getMibNode(oid);
        String index = mibOps.getInstanceString(oid); // get index
        Vector inodes = node.getIndexes(mibOps);
        Vector inst = node.getSyntax().decodeInstanceString(index, inodes);
        for (int i = 0; i < inst.size(); i++) {
            MibNode inode = (MibNode) inodes.elementAt(i);
            SnmpVar var = (SnmpVar) inst.elementAt(i);
            String s = mibOps.toString(var, mibOps.getSnmpOID(inode.getLabel()));
            if (var instanceof SnmpString
                    && inode.getLabel().indexOf("Address") != -1) {
                s = (new SnmpIpAddress(var
                        .toBytes())).toString();
            }
            notAccessibleIndexes[notAccessibleRow][i] = s;
        }
        notAccessibleRow++;
    }


    /**
     * Returns to the first page: pops every start point, leaving oidList at the bottom entry,
     * pushes that entry back so the stack holds only it, and starts a fetch.
     */
    public void emptyStack() {
        if (stack != null) {
            while (!stack.empty()) {
                oidList = CloneOid.getOidList((String[]) stack.pop());
            }
            String oid[] = CloneOid.cloneArrayOid(oidList);
            stack.push(oid);

            Thread thread = new Thread(this);
            thread.start();
        }
    }


    /**
     * Pops every FROM_INDEX start point, leaving oidList at the bottom one and the stack empty; it
     * starts no fetch.
     */
    public void emptyStackInd() {
        if (stackInd != null) {
            while (!stackInd.empty()) {
                oidList = CloneOid.getOidList((String[]) stackInd.pop());
            }
        }
    }


    /**
     * Stops the bean's worker thread held in thisThread, then runs normal finalization.
     */
    protected void finalize() throws Throwable {
        this.thisThread.stop();
        super.finalize();
    }


    /**
     * Returns the nodes of every column of the table named by tableoid, including any leading
     * columns that were dropped.
     */
    public Vector getAllColumnNodes() {
        SnmpOID of = mibOps.getSnmpOID(tableoid);
        MibNode node = mibOps.getMibNode(of);

        return (mibOps.getNodesFromNames(node.getTableItems()));
    }


    /**
     * Looks the column up in the full column list, so positions count the dropped leading columns.
     * An unknown name prints an error and then returns -1.
     */
    public int getColumnIndex(String columnName) {
        MibNode node = mibOps.getMibNode(columnName);
        if (node == null) {
            System.out.println("Error : Invalid column name");
        }
        Vector columns = getAllColumnNodes();
        return (columns.indexOf(node));
    }


    public Vector getColumnMibNodes() {
        return nodes;
    }


    public Vector getColumns() {
        return columns;
    }


    /**
     * Reloads the current page. When more than one start point exists and the table did not end,
     * the top one is the next page's start pushed after this page, so it is popped and the current
     * start is peeked. At the end of the table nothing was pushed, so the top is already the
     * current start.
     */
    public void getCurrentPage() {
        if (modeOfGetting == FROM_INDEX) {
            if (stackInd.size() > 1) {
                if (!end_flagInd) {
                    oidList = CloneOid.getOidList((String[]) stackInd.pop());
                }
                oidList = CloneOid.getOidList((String[]) stackInd.peek());
            }
            if (stackInd.size() == 1) {
                if (end_flagInd) {
                    oidList = CloneOid.getOidList((String[]) stackInd.peek());
                }
            }
        } else {
            if (stack.size() > 1) {
                if (!end_flag) {
                    oidList = CloneOid.getOidList((String[]) stack.pop());
                }
                oidList = CloneOid.getOidList((String[]) stack.peek());
            }
            if (stack.size() == 1) {
                if (end_flag) {
                    oidList = CloneOid.getOidList((String[]) stack.peek());
                }
            }
        }
        Thread thread = new Thread(this);
        thread.start();
    }


    /**
     * Returns a copy of the first holesCount entries, so callers cannot alter holes.
     */
    public int[] getHoles() {
        int[] temparr = new int[holesCount];
        for (int i = 0; i < holesCount; i++) {
            temparr[i] = holes[i];
        }
        return temparr;
    }


    public Vector getIndexMibNodes() {
        return indexMibNodes;
    }


    public Vector getIndexNames() {
        return indexNames;
    }


    /**
     * Builds the row's instance as dotted numbers from the first cell's OID, skipping rootoid and
     * the column number after it. Example: rootoid of length 10 and an OID of length 13 give
     * tempoid[11] + "." + tempoid[12]. A negative row or empty table gives an empty string, a row
     * past the end uses row 0, and an instance that fails to decode gives null.
     */
    public String getInstanceStr(int row) {
        String instOID = "";
        if (row < 0 || tableData.size() == 0) {
            return instOID;
        }
        if (row >= tableData.size()) {
            row = 0;
        }
        SnmpVarBind[] oneRow = (SnmpVarBind[]) tableData.elementAt(row);
        SnmpOID of = oneRow[0].getObjectID();
        int[] tempoid = (int[]) of.toValue();
        int i = 0;
        for (i = 0; i < (tempoid.length - rootoid.length - 2); i++) {
            instOID = instOID + tempoid[rootoid.length + i + 1] + ".";
        }
        instOID = instOID + tempoid[rootoid.length + i + 1];

        Vector inst = mibOps.getLeafSyntax(new SnmpOID(tempoid))
                .decodeInstanceString(instOID.toString(), indexMibNodes); // decode instance

        if (inst == null) {
            return null;
        }
        String indices = "";
        indices = inst.elementAt(0).toString();

        for (i = 1; i < inst.size(); i++) {
            indices = indices + "." + inst.elementAt(i).toString();
        }
        return instOID;
    }


    public int getModeOfGettingTable() {
        return modeOfGetting;
    }


    public boolean getNext() {
        return next;
    }


    public Vector getNotAccessIndexColumns() {
        return notAccessColumns;
    }


    /**
     * Copies the filled rows, counted by a non-null first value, trimmed to the number of dropped
     * columns; returns null when no column was dropped or no fetch has run.
     */
    public String[][] getNotAccessibleIndex() {
        int count = 0;
        if (notaccessible && notAccessibleIndexes != null) {
            for (int i = 0; i < notAccessibleIndexes.length; i++) {
                if (notAccessibleIndexes[i][0] != null) {
                    count++;
                }
            }
            String[][] arr = new String[count][notAccessColumns.size()];
            for (int i = 0; i < arr.length; i++) {
                for (int j = 0; j < arr[0].length; j++) {
                    if (notAccessibleIndexes[i][j] != null) {
                        arr[i][j] = notAccessibleIndexes[i][j];
                    }
                }
            }
            return arr;
        }
        return null;
    }


    public int getNumCols() {
        return num_col;
    }


    public int getNumOfVisibleRows() {
        return numberVisibleRow;
    }


    public boolean getOverwriteCMI() {
        return mibOps.getOverwriteCMI();
    }


    /**
     * Number of saved start points in the active mode's stack, or 0 before that stack exists.
     */
    public int getPageSize() {
        if (modeOfGetting == FROM_ORIGIN) {
            if (stack == null) {
                return 0;
            }
            return stack.size();
        }
        if (stackInd == null) {
            return 0;
        }
        return stackInd.size();
    }


    /**
     * Rows exposed by the last run1 call, since temp_count runs one ahead of the row count.
     */
    public int getPolledNumRows() {
        return temp_count - 1;
    }


    public String getSerializedMibFileName() {
        return mibOps.getSerializedMibFileName();
    }


    /**
     * Decodes a row's instance into SnmpVar values, one per index node. It replaces indexMibNodes
     * with the row node's indexes as a side effect.
     */
    public Vector getSnmpVarVec(int row) {
        if (row >= 0 && tableData.size() > row) {
            SnmpOID of = ((SnmpVarBind[]) tableData.elementAt(row))[0]
                    .getObjectID();
            String instOID = getInstanceStr(row);
            if (instOID == null) {
                return null;
            }
            MibNode rowNode = mibOps.getMibNode(of);

            indexMibNodes = rowNode.getIndexes(mibOps);
            Vector inst = mibOps.getLeafSyntax(of).decodeInstanceString(instOID.toString(),
                    indexMibNodes); // decode instance
            return inst;
        }
        return null;
    }


    /**
     * Returns null when nothing has been fetched or the row or column is beyond stringData; the
     * column test uses row zero's length.
     */
    public String getStringValueAt(int row, int col) {
        if (stringData == null) {
            return null;
        }
        if (stringData.length <= row) {
            return null;
        }
        if (stringData[0].length <= col) {
            return null;
        }
        return stringData[row][col];
    }


    /**
     * Tests the current oidList after a GET-NEXT. On the first call after a reset with one OID per
     * column, every column outside its own subtree is recorded as a hole, and valueIndex becomes
     * the last column still inside. Later calls test only valueIndex; a mismatch in column count
     * counts as out of the table.
     */
    boolean isAllInSubTree() {
        if (colOIDs != null) {
            if (holeCalls == 0
                    && (colOIDs.size() == oidList.length)) // first call: record the hole columns
            {
                holes = new int[colOIDs.size()];
                for (int i = 0; i < colOIDs.size(); i++) {
                    int[] tempColOid = (int[]) colOIDs.elementAt(i);
                    boolean inTree = SnmpTarget.isInSubTree(tempColOid, oidList[i]);
                    if (!inTree) {
                        holes[holesCount++] = i;
                    } else {
                        valueIndex = i;
                    }
                }
            }
        }
        holeCalls++;
        if (colOIDs.size() != oidList.length) {
            return false;
        }
        if (!SnmpTarget.isInSubTree((int[]) colOIDs.elementAt(valueIndex),
                oidList[valueIndex])) {
            return false;
        }
        return true;
    }


    /**
     * Same hole detection for a bulk row, using the row's own OIDs, but the row counts as in the
     * table only if both the valueIndex column and column zero are inside their subtrees.
     */
    boolean isAllInSubTree(SnmpVarBind[] oneRow) {
        if (colOIDs != null) {
            if (holeCalls == 0 && (colOIDs.size() == oidList.length)) {
                holes = new int[colOIDs.size()];
                for (int i = 0; i < colOIDs.size(); i++) {
                    int[] tempColOid = (int[]) colOIDs.elementAt(i);
                    boolean inTree = SnmpTarget.isInSubTree(tempColOid, oneRow[i]
                            .getObjectID());
                    if (!inTree) {
                        holes[holesCount++] = i;
                    } else {
                        valueIndex = i;
                    }
                }
            }
        }
        holeCalls++;
        if ((SnmpTarget.isInSubTree((int[]) colOIDs.elementAt(valueIndex),
                oneRow[valueIndex].getObjectID()))
                && (SnmpTarget.isInSubTree((int[]) colOIDs.elementAt(0), oneRow[0]
                        .getObjectID()))) {
            return true;
        }
        return false;
    }


    public boolean isAugmentedDisplay() {
        return isAugmentedDisplay;
    }


    public boolean isAugmentedTable() {
        return isAugmentedTable;
    }


    /**
     * Negative, out-of-range or unconfigured cells are not editable and print a message; otherwise
     * editable[c] decides.
     */
    public boolean isCellEditable(int r, int c) {
        if (r >= 0 && c >= 0) {
            if (r >= tableData.size()) {
                System.out.println(SnmpUtils
                        .getString("Error : Row index ")
                        + " "
                        + r
                        + " "
                        + SnmpUtils.getString(" not found in Table"));
                return false;
            }

            if (columns != null && c >= columns.size()) {
                System.out.println(SnmpUtils.getString("Error : Column index")
                        + " "
                        + c
                        + " "
                        + SnmpUtils.getString(" not found in Table"));
                return false;
            }
            if (editable == null) {
                return false;
            }
            return editable[c];
        }
        System.out.println(SnmpUtils.getString("Error : Index cannot be negative")); //$NON-NLS-1$
        return false;
    }


    /**
     * Reports the end flag of the active mode.
     */
    public boolean isEndOfTable() {
        if (modeOfGetting == FROM_ORIGIN) {
            return end_flag;
        }
        return end_flagInd;
    }


    public boolean isLoadFromCompiledMibs() {
        return mibOps.isLoadFromCompiledMibs();
    }


    public boolean isLoadFromSerializedMibs() {
        return mibOps.isLoadFromSerializedMibs();
    }


    public boolean isReadDesc() {
        return mibOps.isReadDesc();
    }


    public boolean isSerializeMibs() {
        return mibOps.isSerializeMibs();
    }


    /**
     * Hook that run1 calls after rebuilding indeces; it does nothing here.
     */
    protected void refresh() {
    }


    /**
     * Fetches one page, and repeats it every pollInterval milliseconds while polling stays on.
     * Per-fetch state is reset first, so hole detection and the decoded index rows start over.
     */
    public void run() {
        notAccessibleIndexes = new String[1001][100];
        notAccessibleRow = 0;
        valueIndex = 0;
        holesCount = 0;
        holeCalls = 0;
        if (oidList != null) {
            // tableoid is the first column's grandparent, and rootoid is that table's entry OID
            // (tableoid plus .1); both are rederived whenever the column count changes.
            if (tableoid == null) {
                MibNode rowNode = mibOps.getMibNode(oidList[0]);
                tableoid = rowNode.getParent().getParent().getLabel();
                SnmpOID of = mibOps.getSnmpOID(tableoid + ".1");
                rootoid = (int[]) of.toValue();
                num_col = oidList.length;
                indexMibNodes = rowNode.getIndexes(mibOps);
            } else if (oidList.length != num_col) {
                MibNode rowNode = mibOps.getMibNode(oidList[0]);
                tableoid = rowNode.getParent().getParent().getLabel();
                SnmpOID of = mibOps.getSnmpOID(tableoid + ".1");
                rootoid = (int[]) of.toValue();
                num_col = oidList.length;
                indexMibNodes = rowNode.getIndexes(mibOps);
            }
            // Start OIDs of this page, restored after each poll so every poll fetches the same
            // page.
            SnmpOID sid[] = oidList.clone();
            if (!polling) {
                row_count = 0;
                if (modeOfGetting == FROM_INDEX) {
                    end_flagInd = false;
                } else {
                    end_flag = false;
                }
                while (true) {
                    try {
                        if (numberVisibleRow == 0) {
                            return;
                        }
                        polling = true;
                        row_count = 0;
                        int nrows = numberVisibleRow;
                        stringData = new String[nrows][num_col];
                        if ((targetHost != null) && !(targetHost.trim().equals(""))
                                && (oidList != null)) {
                            tableData = new Vector();
                            if (getRetrievalMode()) {
                                doGetNext(nrows);
                            } else {
                                doGetBulk(nrows);
                            }
                        }
                        temp_count = row_count;
                        run1();
                        // Pushes the next page start only when the table did not end, so the stack
                        // top is the current page start when it did.
                        if (modeOfGetting == FROM_INDEX) {
                            if (!end_flagInd) {
                                copyIndex();
                            }
                        } else {
                            if (!end_flag) {
                                copyIndex();
                            }
                        }
                        oidList = sid.clone();
                        // A pollInterval of zero or less makes this a single fetch.
                        if (pollInterval <= 0) {
                            polling = false;
                            return;
                        }
                        Thread.sleep(pollInterval);
                        if (!polling) {
                            return;
                        }
                    } catch (Exception ex) {
                        polling = false;
                        System.err.println(SnmpUtils
                                .getString("Error in SnmpTable Bean")
                                + " " + ex);
                        ex.printStackTrace();
                        return;
                    }
                }
            }
        }
    }


    /**
     * With temp_count t above 1, maps visible rows 0 to t - 2 to the same data rows and refreshes;
     * for example 4 gives [0, 1, 2].
     */
    public void run1() {
        if (temp_count > 1) {
            indeces = new int[temp_count - 1];
            for (int i = 0; i < indeces.length; i++) {
                indeces[i] = i;
            }
            refresh();
        }
    }


    /**
     * Reloads the columns from the augmented table or the base table while shifting is set, so the
     * stored table names and augmentation flag are kept. A load failure is printed, and shifting
     * is still cleared.
     */
    public void setAugmentedDisplay(boolean d) {
        if (isAugmentedTable) {
            isAugmentedDisplay = d;
            shifting = true;
            try {
                if (isAugmentedDisplay) {
                    setTableOID(augmentedTableoid);
                } else {
                    setTableOID(tableoid);
                }
            } catch (DataException ex) {
                System.out
                        .println(SnmpUtils.getString("Error in shifting tableoid :") + " " + ex.toString());
            }
            shifting = false;
        }
    }


    /**
     * Moves one page in FROM_ORIGIN mode. Going back from [p1, p2, p3] while p2 is shown and not
     * at the end pops p3 and p2 and peeks p1; the fetch of p1 then pushes p2 again. At the end p2
     * was never followed by a push, so only p2 is popped before p1 is peeked. An entry that would
     * empty the stack is pushed back, so the first page's start always remains.
     */
    public void setIndex() {
        if (!stack.empty()) {
            if (next) {
                oidList = CloneOid.getOidList((String[]) stack.peek());
            } else {
                oidList = CloneOid.getOidList((String[]) stack.pop());
                if (stack.empty()) {
                    String oidarr[] = CloneOid.cloneArrayOid(oidList);
                    stack.push(oidarr);
                } else if (end_flag) {
                    oidList = CloneOid.getOidList((String[]) stack.peek());
                } else {
                    oidList = CloneOid.getOidList((String[]) stack.pop());
                    if (stack.empty()) {
                        String oidarr1[] = CloneOid.cloneArrayOid(oidList);
                        stack.push(oidarr1);
                    } else {
                        oidList = CloneOid.getOidList((String[]) stack.peek());
                    }
                }
            }
            Thread thread = new Thread(this);
            thread.start();
        }
    }


    /**
     * Starts FROM_INDEX paging at a given instance: each column's numbered OID gets stroid
     * appended, so column 1.2.3.1.2 with stroid 7.1 becomes 1.2.3.1.2.7.1. The list is saved as
     * subOidList, pushed on stackInd and fetched.
     */
    public void setIndexForIndex() {
        SnmpOID tmList[] = new SnmpOID[oidList.length];
        for (int i = 1; i <= oidList.length; i++) {

            StringBuffer strBuffer = new StringBuffer();
            strBuffer.append(getColumnMibNode(i - 1).getNumberedOIDString())
                    .append(".");
            strBuffer.append(stroid);
            tmList[i - 1] = new SnmpOID(strBuffer.toString());

        }
        oidList = tmList;
        subOidList = oidList;
        String oidarr1[] = CloneOid.cloneArrayOid(oidList);
        stackInd.push(oidarr1);
        Thread thread = new Thread(this);
        thread.start();
    }


    /**
     * Same forward and back logic as setIndex, applied to stackInd and end_flagInd.
     */
    public void setIndexInd() {
        if (!stackInd.empty()) {
            if (next) {
                oidList = CloneOid.getOidList((String[]) stackInd.peek());
            } else {
                oidList = CloneOid.getOidList((String[]) stackInd.pop());
                if (stackInd.empty()) {
                    String oidarr[] = CloneOid.cloneArrayOid(oidList);
                    stackInd.push(oidarr);
                } else if (end_flagInd) {
                    oidList = CloneOid.getOidList((String[]) stackInd.peek());
                } else {
                    oidList = CloneOid.getOidList((String[]) stackInd.pop());
                    if (stackInd.empty()) {
                        String oidarr1[] = CloneOid.cloneArrayOid(oidList);
                        stackInd.push(oidarr1);
                    } else {
                        oidList = CloneOid.getOidList((String[]) stackInd.peek());
                    }
                }
            }
            Thread thread = new Thread(this);
            thread.start();
        }
    }


    public void setLoadFromCompiledMibs(boolean b) {
        mibOps.setLoadFromCompiledMibs(b);
    }


    public void setLoadFromSerializedMibs(boolean b) {
        mibOps.setLoadFromSerializedMibs(b);
    }


    public void setModeOfGettingTable(int modeOfGetting) {
        this.modeOfGetting = modeOfGetting;
    }


    public void setNext(boolean n) {
        this.next = n;
    }


    public void setNext_1(boolean n) {
        next_1 = n;
    }


    public void setNumCols(int numCols) {
        this.num_col = numCols;
    }


    /**
     * Negative counts print a message and leave the page size unchanged.
     */
    public void setNumOfVisibleRows(int r) {
        if (r < 0) {
            System.out.println(SnmpUtils.getString("Error : Row count cannot be negative"));
        } else {
            numberVisibleRow = r;
        }
    }


    /**
     * Sets the columns from OID strings. Trailing numeric parts are stripped to get each column
     * name: a.col.5.2 becomes col, and a string without a dot is kept whole. Blank entries and
     * names with no MIB node are skipped.
     */
    public void setObjectIDList(String columns[]) {
        if (columns == null) {
            return;
        }
        this.columns = new Vector();
        this.nodes = new Vector();
        for (int i = 0; i < columns.length; i++) {
            String name;
            if (columns[i] == null || columns[i].equals("")) {
                continue;
            }
            name = columns[i].substring(columns[i].lastIndexOf(".") + 1);
            while (columns[i].lastIndexOf(".") != -1
                    && (name.length() == 0 || Character.isDigit(name.charAt(0)))) {
                columns[i] = columns[i].substring(0, columns[i]
                        .lastIndexOf("."));
                name = columns[i].substring(columns[i].lastIndexOf(".") + 1);
            }

            this.columns.addElement(name); // Add the column name text
        }

        for (int i = 0; i < this.columns.size(); i++) {
            this.nodes.addElement(mibOps.getMibNode((String) this.columns
                    .elementAt(i)));
        }
        Vector thecolumns = new Vector();
        Vector thenodes = new Vector();
        for (int i = 0; i < this.columns.size(); i++) {
            MibNode node = (MibNode) this.nodes.elementAt(i);
            if (node != null) {
                thecolumns.addElement(this.columns.elementAt(i));
                thenodes.addElement(this.nodes.elementAt(i));
            } else {
                System.out.println(SnmpUtils.getString("Error : Invalid Column OID"));
            }
        }

        this.columns = thecolumns;
        this.nodes = thenodes;
        if (this.nodes.size() != 0) {

            /*
             * Take off non-accessible columns from the beginning
             */
            MibNode miTest;
            // Drops leading columns whose access code is not one of these three. Unlike
            // setTableOID, it does not record them for index decoding.
            while (this.columns.size() > 0) {
                miTest = (MibNode) this.nodes.firstElement();
                if (miTest.getAccess() == 43690
                        || miTest.getAccess() == 43708
                        || miTest.getAccess() == 43706) {
                    break;
                }
                System.err.println(SnmpUtils
                        .getString("Column inaccessible.  Drop: ") + " " + miTest);
                this.columns.removeElementAt(0);
                this.nodes.removeElementAt(0);
            }

            columnNames = new String[this.columns.size()];
            editable = new boolean[this.columns.size()];
            for (int i = 0; i < columnNames.length; i++) {
                columnNames[i] = (String) this.columns.elementAt(i);
                MibNode mi = (MibNode) this.nodes.elementAt(i);
                if (mi == null) {
                    break;
                }

                if (mi.isWriteable()) {
                    editable[i] = true;
                }
            }
            setSuperObjectIDList(columnNames);
        }

        // Fresh stacks seeded with oidList as it stands after setSuperObjectIDList, so paging
        // restarts from this column set.
        stack = new Stack();
        stackInd = new Stack();

        String oidarr1[] = CloneOid.cloneArrayOid(oidList);
        stack.push(oidarr1);

        colOIDs = new Vector();
        for (int k = 0; k < nodes.size(); k++) {
            MibNode rowNode = (MibNode) nodes.elementAt(k);
            colOIDs.addElement(rowNode.getOID());
        }
    }


    public void setOverwriteCMI(boolean b) {
        mibOps.setOverwriteCMI(b);
    }


    public void setReadDesc(boolean b) {
        mibOps.setReadDesc(b);
    }


    public void setSerializeMibs(boolean b) {
        mibOps.setSerializeMibs(b);
    }


    public void setSerializedMibFileName(String name) {
        mibOps.setSerializedMibFileName(name);
    }


    /**
     * Sets the start OIDs directly and restarts both stacks with them; colOIDs and the column
     * metadata are left as they were.
     */
    public void setSnmpOIDList(SnmpOID[] oidList) {
        this.oidList = oidList;
        stack = new Stack();
        stackInd = new Stack();

        String oidarr1[] = CloneOid.cloneArrayOid(this.oidList);
        stack.push(oidarr1);
    }


    public void setStringOID(String str) {
        stroid = str;
    }


    /**
     * Writes without bounds checks, so indices outside stringData throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setStringValueAt(String val, int r, int c) {
        stringData[r][c] = val;
    }


    /**
     * Loads the column layout of a table and resets paging. The table node comes from the first
     * module where it is present and not imported; if none qualifies, the last module tried is
     * used. Error code 39 is set and a DataException thrown when the entry (table plus .1) or the
     * column list is missing, code 30 when the table node is missing, and code 40 when the first
     * index node is null.
     */
    public void setTableOID(String tableOID) throws DataException {
        if (!shifting) {
            this.tableoid = tableOID;
        }

        // Clears old rows first, so the table is empty even if loading then fails.
        tableData.setSize(0); // clear out data before getting new info
        this.valueIndex = 0;
        notaccessible = false;
        notAccessColumns.removeAllElements();
        notAccessibleCount = 0;
        holesCount = 0;
        MibModule module = null;
        MibNode node = null;
        Enumeration mibModules = getMibOperations().getMibModules();
        while (mibModules.hasMoreElements()) {
            module = (MibModule) mibModules.nextElement();
            node = module.getMibNode(tableOID);
            if (node == null || node.isImportedNode()) {
                continue;
            }
            break;
        }
        SnmpOID oid = mibOps.getSnmpOID(tableOID + ".1");
        MibNode node1 = null;
        if (oid != null) {
            node1 = module.getMibNode(oid);
        }
        if (node1 == null) {
            errorCode = 39;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException(SnmpUtils
                    .getString("Error: Invalid Table OID: ") + " " + tableOID);
        }
        if (!shifting) {
            isAugmentedTable = node1.getIsAugmented();
        }

        if (node == null) {
            errorCode = 30;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException(SnmpUtils
                    .getString("Error: MIB node unavailable for OID. ") + " " + tableOID);
        }
        indexNames = node1.getIndexNames();
        columns = node.getTableItems();
        Vector vChild = node.getChildList();
        Vector<?> node2 = new Vector();
        // A first child with external indices also marks the table as augmented, including during
        // a shift.
        if (vChild.size() > 0) {
            MibNode childNode = (MibNode) vChild.elementAt(0);
            node2 = childNode.getExternalIndices();
        }
        if (node2.size() > 0) {
            isAugmentedTable = true;
        }

        if (columns != null && columns.size() != 0) {
            this.nodes = new Vector();
            for (int i = 0; i < columns.size(); i++) {
                MibNode mi = module.getMibNodeByName((String) columns
                        .elementAt(i));
                this.nodes.addElement(mi);
            }
            this.nodes = (Vector) this.nodes.clone(); // clone it to keep it
            // arround
            MibNode rowNode = (MibNode) this.nodes.elementAt(0);
            indexMibNodes = rowNode.getIndexes(mibOps);
            MibNode mnode = null;
            if (!shifting) {
                mnode = (MibNode) this.indexMibNodes.elementAt(0);
                if (mnode == null) {
                    errorCode = 40;
                    error = ErrorMessages.getErrorString(errorCode);
                    throw new DataException(SnmpUtils
                            .getString("Error: External Index for table not found ") + " " + tableOID);
                } else {
                    augmentedTableoid = mnode.getParent().getParent().toString();
                }
            }
            /*
             * Take off non-accessible columns from the beginning
             */
            MibNode miTest;
            // num_col is reset before each test, so it ends equal to the kept columns; for
            // example, 5 columns with 2 dropped leave 3. Dropped names are recorded, and counted
            // for instance decoding.
            while (columns.size() > 0) {
                num_col = columns.size();
                miTest = (MibNode) nodes.firstElement();
                if (miTest.getAccess() == 43690
                        || miTest.getAccess() == 43708
                        || miTest.getAccess() == 43706) {
                    break;
                }
                System.err.println(SnmpUtils
                        .getString("Column inaccessible.  Drop: ") + " " + miTest);
                notAccessColumns.addElement(columns.elementAt(0));
                columns.removeElementAt(0); // drop 'a priori'
                nodes.removeElementAt(0); // drop 'a priori'
                notaccessible = true;
                notAccessibleCount++;
            }

            columnNames = new String[columns.size()];
            editable = new boolean[columns.size()];
            for (int i = 0; i < columnNames.length; i++) {
                enumint_size = 0;
                columnNames[i] = (String) columns.elementAt(i);
                MibNode mi = (MibNode) nodes.elementAt(i);

                if (mi.isWriteable()) {
                    editable[i] = true;
                }
                if ((mi.getSyntax()).getEnumint() != null) {
                    enumint_size = ((mi.getSyntax()).getEnumint()).length;
                }
            }
            setSuperObjectIDList(columnNames);
            // Paging restarts, with the current oidList as the first page's start.
            stack = new Stack();
            stackInd = new Stack();

            String oidarr1[] = CloneOid.cloneArrayOid(oidList);
            stack.push(oidarr1);

            colOIDs = new Vector();
            for (int k = 0; k < nodes.size(); k++) {
                MibNode colNode = (MibNode) nodes.elementAt(k);
                colOIDs.addElement(colNode.getOID());
            }
            // rootoid is the entry OID; getInstanceStr and run rely on its length.
            this.rootoid = (int[]) oid.toValue();
        } else {
            errorCode = 39;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException(SnmpUtils
                    .getString("Error: Invalid Table OID: ") + " " + tableOID);
        }
    }


    /**
     * Restores the list built by setIndexForIndex; doGetNext uses it when the exact GET of the
     * first row fails.
     */
    public void setsubOidList() {
        oidList = subOidList;
    }


    /**
     * Row is a visible row, mapped through indeces from the last run1 call to the stored row.
     */
    public void setvalue(Object value, int row, int col) {
        super.setValueAt(value, indeces[row], col);
    }


    /**
     * Prints every error string with a fixed Timed out prefix to standard error, whatever the
     * cause.
     */
    protected void showErrorMessage(String msg) {
        System.err.println("Timed out " + msg);
    }


    /**
     * Only doGetNext checks this flag; bulk fetches run to their own limit.
     */
    public void stopCurrentThread(boolean par) {
        this.stop = par;
    }


    /**
     * The run loop notices this after its current sleep and returns.
     */
    public void stopPolling() {
        polling = false;
    }
}
