/*
 * Shows one JTable, backed by a UnianSortTableModel, inside a scroll pane nested in a centre
 * panel. Key releases and mouse clicks on the table are forwarded to the empty public hooks
 * tablekeyReleased and tableMouseClieck, which subclasses can override to react. The fields are
 * protected so subclasses can reach the table, its model and the containers. Selection starts as
 * single-row and can be switched with the two mode methods.
 */
package com.talletia.ums.an.uni.framework.component;

import com.talletia.ums.an.uni.framework.common.UnianSortTableModel;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class TablePanelCpt extends JPanel
{
    protected UnianSortTableModel tableModel = new UnianSortTableModel();

    protected BorderLayout borderLayout1 = new BorderLayout();
    /**
     * The table is built from tableModel during field initialization, so both refer to the same
     * model object.
     */
    protected JTable table = new JTable(tableModel);

    protected JScrollPane scrPnCenter = new JScrollPane();
    protected BorderLayout borderLayout2 = new BorderLayout();
    protected JPanel pnCenter = new JPanel();

    public TablePanelCpt()
    {
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
    	this.scrPnCenter.setAutoscrolls(true);
        // With this mode, dragging a column border resizes only the columns to its right.
        this.table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

        table.addKeyListener(new KeyAdapter()
        {

            public void keyReleased(KeyEvent e)
            {
                table_keyReleased(e);
            }
        });
        table.addMouseListener(new MouseAdapter()
        {

            public void mouseClicked(MouseEvent e)
            {
                table_mouseClicked(e);
            }
        });
        table.setAlignmentX((float) 0.5);
        this.setLayout(borderLayout1);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.borderLayout2.setHgap(0);
        pnCenter.setLayout(borderLayout2);
        this.add(pnCenter, BorderLayout.CENTER);

        pnCenter.add(scrPnCenter, BorderLayout.CENTER);
        // Placing the table as the viewport view lets the scroll pane show the column header.
        scrPnCenter.getViewport().add(this.table, null);
    }

    public void setSingleSelectionMode()
    {
        this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public void setMultipleSelectionMode()
    {
        this.table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }
    public JTable getTable()
    {
        return this.table;
    }

    public UnianSortTableModel getTableModel()
    {
        return this.tableModel;
    }
 
    public void setTable(JTable table)
    {
        this.table = table;
    }
    public void setTableModel (UnianSortTableModel tableModel )
    {
        this.tableModel = tableModel ;
    }

    /**
     * The row count is read once, and row 0 is then removed that many times, because each removal
     * shifts the remaining rows up. Example: with 3 rows, index 0 is removed three times.
     */
    public void clearTable(){
        int rowNum = this.table.getModel().getRowCount();
        for(int i=0;i<rowNum;i++){
            this.tableModel.removeRow(0);
        }
    }
   
    /**
     * These package-private bridges let the anonymous listeners reach the overridable hooks; the
     * event object is not passed on.
     */
    void table_mouseClicked(MouseEvent e)
    {
        tableMouseClieck();
    }
   
    /**
     * This hook is empty here; a subclass overrides it to handle a click.
     */
    public void tableMouseClieck(){

    }
    
    void table_keyReleased(KeyEvent e)
    {
        tablekeyReleased();
    }
    
    public void tablekeyReleased(){

    }
}
