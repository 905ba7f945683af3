/*
 * Backs the history command table. A singleton controller creates a five-column read-only model
 * over IHistoryCmdInfo records: sequence number, MML, NE names, result status and run time. It
 * also maps a selected row back to its record and sets column widths. setHistoryCmdTable registers
 * a listener on the table's "model" property. Whenever the new model has no rows, the listener
 * resets every column to its default width. COLUMN_NAME and DEFAULT_WIDTH are parallel arrays
 * shared by the model, the width setup and the listener.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.controller;

import com.talletia.ums.common.mml.wsf.clis.api.IHistoryCmdInfo;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.uep.api.util.DateTimeUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class DefaultHistoryCmdTableController
{
    /**
     * 历史命令列表的默认实现
     */

    private class DefaultHistoryCmdTableModel extends AbstractTableModel
    {
        private static final long serialVersionUID = -4851684931970913495L;

        private IHistoryCmdInfo[] historyCmds = null;

        public DefaultHistoryCmdTableModel( IHistoryCmdInfo[] historyCmdInfos )
        {
            historyCmds = historyCmdInfos;
        }

        public int getColumnCount()
        {
            return COLUMN_NAME.length;
        }

        public String getColumnName( int column )
        {
            return COLUMN_NAME[column];
        }

        public IHistoryCmdInfo getHistoryCmdInfo( int rowIndex )
        {
            // Rows out of range, including any row when the array is null, give null.
            return rowIndex >= 0 && rowIndex < getRowCount() ? historyCmds[rowIndex] : null;
        }

        public int getRowCount()
        {
            if ( historyCmds != null )
                return historyCmds.length;
            else
                return 0;
        }

        /**
         * Rows out of range and column indexes outside 0 to 4 return null.
         */
        public Object getValueAt( int rowIndex, int columnIndex )
        {
            String content = null;
            if ( rowIndex >= 0 && rowIndex < getRowCount() )
            {
                IHistoryCmdInfo info = historyCmds[rowIndex];
                switch ( columnIndex )
                {
                case 0:
                    // Column 0 is the 1-based row number; for example, row 0 shows 1.
                    return new Integer( rowIndex + 1 );
                case 1:
                    content = info.getMml();
                    break;
                case 2:
                    content = TerminalUtils.generateRuntimeNeNames( info.getRuntimeNeInfos() );
                    break;
                case 3:
                    content = info.getResultStatus();
                    break;
                case 4:
                	// The run time's getTime value is turned into a display string by
                	// DateTimeUtil.getLocalDisplayTime.
                	long gmtTime = info.getRuntime().getTime();
                	content = DateTimeUtil.getLocalDisplayTime(gmtTime);
                    break;
                }
            }
            return content;
        }

    }

    /**
     * Listens for the JTable "model" property; only a newly set model with zero rows triggers a
     * width reset.
     */
    private class ModelChangeHandler implements PropertyChangeListener
    {
        /**
         * Finds a column's default width by matching its header text against COLUMN_NAME, so a
         * header with no match gets 100. Example: the CMD_CONTENTS label maps to 400.
         */
        private int getColumnDefaultWidthByColumnName( String columnName )
        {
            int size = COLUMN_NAME.length;
            for ( int i = 0; i < size; i++ )
            {
                if ( COLUMN_NAME[i].equals( columnName ) )
                {
                    return DEFAULT_WIDTH[i];
                }
            }
            return 100;
        }

        public void propertyChange( PropertyChangeEvent evt )
        {
            // The event source is cast to JTable, so this handler belongs only on tables, as
            // installListeners registers it.
            JTable table = (JTable) evt.getSource();
            TableModel model = (TableModel) evt.getNewValue();
            if ( table != null && model != null )
            {
                // A non-empty model keeps the widths the table already has.
                if ( model.getRowCount() == 0 )
                {
                    resetColumnWidth( table );
                    table.revalidate();
                    table.repaint();
                }
            }
        }

        private void resetColumnWidth( JTable table )
        {
            if ( table != null )
            {
                TableColumnModel model = table.getColumnModel();
                if ( model != null )
                {
                    Enumeration e = model.getColumns();
                    while ( e.hasMoreElements() )
                    {
                        TableColumn column = (TableColumn) e.nextElement();
                        // Widths are chosen by header text rather than position, so each column
                        // gets its own default wherever it sits in the view.
                        String columnName = column.getHeaderValue().toString();
                        int width = getColumnDefaultWidthByColumnName( columnName );
                        column.setPreferredWidth( width );
                    }
                }
            }
        }
    }

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DefaultHistoryCmdTableController controller = null;

    /**
     * The order must match DEFAULT_WIDTH and the column switch in the model.
     */
    private static final String COLUMN_NAME[] = new String[] { TerminalUtils.getGuiLabel("SEQUENCE_NUMBER"),
    	TerminalUtils.getGuiLabel("CMD_CONTENTS"), TerminalUtils.getGuiLabel("csp.mml.wsf.historycmd.column.remark"), TerminalUtils.getGuiLabel("EXECUTE_RESULT"),
    	TerminalUtils.getGuiLabel("CMD_EXECUTE_TIME")};

    /**
     * Indexes match COLUMN_NAME; for example, index 1, the command contents, gets 400.
     */
    private static final int DEFAULT_WIDTH[] = new int[] { 100, 400, 300, 100, 200 };

    private DefaultHistoryCmdTableController()
    {
        super();
    }

    public static DefaultHistoryCmdTableController getInstance()
    {
        return controller == null ? controller = new DefaultHistoryCmdTableController() : controller;
    }

    public TableModel createHistoryCmdTableModel( IHistoryCmdInfo[] historyCmdInfos )
    {
        return new DefaultHistoryCmdTableModel( historyCmdInfos );
    }

    /**
     * Returns null unless the model was created by this controller; rows out of range also give
     * null.
     */
    public IHistoryCmdInfo getSelectedHistoryCmdInfo( int selectedRow, TableModel currentModel )
    {
        if ( currentModel != null && currentModel instanceof DefaultHistoryCmdTableModel )
        {
            return ( (DefaultHistoryCmdTableModel) currentModel ).getHistoryCmdInfo( selectedRow );
        }
        else
        {
            return null;
        }
    }

    private void installListeners( JTable table )
    {
        if ( table != null )
        {
            // Each call adds another listener, so setting up the same table twice registers two
            // handlers.
            table.addPropertyChangeListener( "model", new ModelChangeHandler() );
        }
    }

    /**
     * The table must already have at least five columns, since indexes 0 to 4 are fetched. The
     * listener is installed after the first widths are set.
     */
    public void setHistoryCmdTable( JTable historyCmdTable )
    {
        // set the default column width to each column.
        historyCmdTable.getColumnModel().getColumn( 0 ).setPreferredWidth( DEFAULT_WIDTH[0] );
        historyCmdTable.getColumnModel().getColumn( 1 ).setPreferredWidth( DEFAULT_WIDTH[1] );
        historyCmdTable.getColumnModel().getColumn( 2 ).setPreferredWidth( DEFAULT_WIDTH[2] );
        historyCmdTable.getColumnModel().getColumn( 3 ).setPreferredWidth( DEFAULT_WIDTH[3] );
        historyCmdTable.getColumnModel().getColumn( 4 ).setPreferredWidth( DEFAULT_WIDTH[4] );
        installListeners( historyCmdTable );
    }
}
