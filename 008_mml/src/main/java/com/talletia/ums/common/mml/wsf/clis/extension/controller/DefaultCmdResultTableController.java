/*
 * Backs the Swing table of command execution results. A lazily created singleton controller builds
 * a read-only three-column model over an ICmdResult array: NE label, result text and command
 * mnemonic. It also maps selected row indices back to results and sets column widths. The result
 * column shows a progress percentage for commands still running and asks RunningCmdManager whether
 * each one is still tracked.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.controller;

import com.talletia.ums.common.mml.wsf.clis.api.entity.ICmdResult;
import com.talletia.ums.common.mml.wsf.clis.cmps.cmdresult.RunningCmdManager;
import com.talletia.ums.common.mml.wsf.clis.entity.DefaultTextAreaLocationCmdResult;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class DefaultCmdResultTableController
{

    /**
     * 	默认的抽象模型的具体实现
     */
    public static class DefaultCmdResultTableModel extends AbstractTableModel
    {
        /**
		 * 	默认生产的UID
		 */
		private static final long serialVersionUID = 8563314037688042728L;

		/**
         * 表格的列名
         */
        private static final String COLUMNE_TITLE[] = new String[] {
        		TerminalUtils.getGuiLabel( "NE_NAME" ),TerminalUtils.getGuiLabel( "CMD_EXECUTE_RESULT" ), TerminalUtils.getGuiLabel( "CMD_CODE3" ) };
        
      
        
        /**
         * 执行成功的提示字符
         */
        private static final String RESULT_SUCCESS = TerminalUtils.getGuiLabel( "SUCCESS" );

        /**
         * 执行失败的提示字符
         */
        private static final String RESULT_FAIL = TerminalUtils.getGuiLabel("FAIL");

        /**
         * 表格模型的数据
         */
        private ICmdResult results[] = null;

        public DefaultCmdResultTableModel()
        {
            super();
        }
        
        /**
         * Stores the caller's array reference; a null array gives an empty table.
         */
        public DefaultCmdResultTableModel( ICmdResult[] cmdResult )
        {
            this();
            this.results = cmdResult;
        }

        public int getColumnCount()
        {
            return COLUMNE_TITLE.length;
        }

        public int getRowCount()
        {
            // A null array counts as zero rows.
            return results == null ? 0 : results.length;
        }

        public Object getValueAt( int row, int col )
        {
            if ( results != null && results.length > 0 )
            {
                switch ( col )
                {
                case 0:
                    return results[row].getRuntimeNeInfo().getUserLabel();
                case 1:
                	// Result code 0 counts as success; any other code shows the FAIL label.
                	if ( results[row].getResultCode() == 0L )
                	{
                	    // The cast means every successful result shown here must be a
                	    // DefaultTextAreaLocationCmdResult, or this throws ClassCastException.
                	    int progress = ((DefaultTextAreaLocationCmdResult) results[row]).getProgress();
                	    long time = ((DefaultTextAreaLocationCmdResult) results[row]).getTime();
                	    // Progress strictly between 0 and 100 shows as a percentage. For example,
                	    // 40 shows "40%" while isContail returns true for the result's time value,
                	    // and "40%" plus the ASYNCMD_TERMINATE label otherwise. A progress of 0 or
                	    // 100 falls through to SUCCESS.
                	    if (progress > 0 && progress < 100)
                	    {
                	    	if (!RunningCmdManager.getRunningCmdManager().isContail(time))
                        	{
                        		return progress+"%"+TerminalUtils.getGuiLabel("ASYNCMD_TERMINATE");
                        	}
                	        return progress+"%";
                	    }
                	    
                		return RESULT_SUCCESS;
                	}
                	else
                	{
                		return RESULT_FAIL;
                	}
                case 2:
                	// Shows the mnemonic that MMLToolUtilities derives from the result's MML.
                	return MMLToolUtilities.getMnemonicCodeMML(results[row].getMml());
                default:
                    return "";
                }
            }
            else
            {
                return "";
            }
        }

        public String getColumnName( int col )
        {
            return COLUMNE_TITLE[col];
        }

        /**
         * 该表不可编辑
         */
        public boolean isCellEditable( int row, int col )
        {
            return false;
        }

        /**
         * 根据给出的表格行号返回该行命令执行结果的描述<BR>
         * 在当执行结果所在行的行号不合适或结果数据为空时，返回为空
         * 
         * @param row
         *            行号
         * @return 命令执行结果的描述 <BR>
         */
        public ICmdResult getCmdResult( int row )
        {
            if ( row < 0 || results == null || row >= results.length )
            {
                return null;
            }
            else
            {
                return results[row];
            }
        }
    }

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DefaultCmdResultTableController controller = null;

    private DefaultCmdResultTableController()
    {
        super();
    }

    public static DefaultCmdResultTableController getInstance()
    {
        return controller == null ? controller = new DefaultCmdResultTableController() : controller;
    }

    public TableModel getCmdResultTableModel( ICmdResult[] cmdResults )
    {
        return new DefaultCmdResultTableModel( cmdResults );
    }

    /**
     * currentModel is cast, so it must be a DefaultCmdResultTableModel. Rows outside the model are
     * dropped because getCmdResult returns null for them. Example: rows {0, 5} on a three-row
     * model return one result.
     */
    public ICmdResult[] getSelectionCmdResult( int[] selectedRows, TableModel currentModel )
    {
        Vector results = new Vector();
        DefaultCmdResultTableModel m = (DefaultCmdResultTableModel) currentModel;
        int size = selectedRows.length;
        for ( int i = 0; i < size; i++ )
        {
            ICmdResult result = m.getCmdResult( selectedRows[i] );
            if ( result != null )
            {
                results.add( result );
            }
        }
        return (ICmdResult[]) results.toArray( new ICmdResult[0] );
    }

    public void setCmdResultTable( JTable cmdResultTable )
    {
        // Only the first two columns get a preferred width; the third keeps the table default.
        cmdResultTable.getColumnModel().getColumn( 0 ).setPreferredWidth( 250 );
        cmdResultTable.getColumnModel().getColumn( 1 ).setPreferredWidth( 120 );
    }
}
