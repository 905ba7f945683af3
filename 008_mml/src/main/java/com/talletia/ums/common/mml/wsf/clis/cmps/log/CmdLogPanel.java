/*
 * Shows the command results a log left as CSV files in a folder under the large-data temp path,
 * named by the log id. loadData stores the id, lists that folder into csvFiles, then rebuilds the
 * panel. If there is more than one entry, a numbered table of CSV names sits above the result
 * area; otherwise only the result area is shown. A single file loads at once; with several,
 * double-clicking a row loads it, replacing the result area's content with a CmdResultPanel over a
 * CSVFileDealer.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.log;

import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfConst;
import com.talletia.ums.common.mml.wsf.timetask.dialog.NonEditableTableModel;
import com.talletia.ums.common.mml.wsf.timetask.tool.TimingTaskTool;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.TableHelper;
import com.talletia.ums.uep.gui.component.ZJShowMsgPane;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

public class CmdLogPanel extends JPanel
{
    private static DebugPrn dMsg = new DebugPrn(CmdLogPanel.class.getName());
    private static final long serialVersionUID = 6336357253764211868L;
    /**
     * Set by loadData and used in every folder path built here, so loadData must run before the
     * other panel methods.
     */
    private long logId;
    /**
     * initParamModel replaces this with the table from TableHelper; when no list is built it stays
     * the empty default, and initAction still attaches its listener to it.
     */
    private JTable paramTable = new JTable();
    private NonEditableTableModel paramModel = new NonEditableTableModel();
    private static final String CSV_SUFFIX = ".csv";
    private JPanel cmdPanel = new JPanel();
    /**
     * Null until listCSVFiles runs; setLayout and initCmdresultPanel read its length.
     */
    private String[] csvFiles = null;

    /**
     * Shows only the centered init label with no log loaded; a later loadData clears it and builds
     * the real content.
     */
    public CmdLogPanel()
    {
        init();
    }

    /**
     * Skips init and loads at once; an IOException from reading a CSV file reaches the caller.
     */
    public CmdLogPanel(long logId) throws IOException{
        this.setLayout(new GridBagLayout());
        loadData(logId);
    }

    public void init(){
        // log initiation
        this.setLayout(new GridBagLayout());
        this.add(new JLabel(TerminalUtils.getGuiLabel("CSV_DATA_INIT"), JLabel.CENTER),
                new GridBagConstraints(
                       0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                       new Insets(0, 12, 0, 12), 0, 0));
    }
    /**
     * setLayout needs the file list, and initAction must follow setLayout so the listener goes on
     * the table setLayout installed; revalidate and repaint show the rebuilt children.
     */
    public void loadData(long logId) throws IOException{
        this.logId = logId;
        listCSVFiles();
        setLayout();
        initAction();
        this.revalidate();
        this.repaint();
    }

    /**
     * initParamModel runs first because it fills the model and replaces paramTable, so the
     * selection mode and column widths apply to the new table.
     */
    public JScrollPane initParamPanel(){
        JScrollPane panel = new JScrollPane();
        panel.setBorder(BorderFactory.createTitledBorder(TimingTaskTool
                .getWsfLabel("TaskShowResultDialog.title")));
        this.initParamModel();
        this.paramTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.paramTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        paramTable.getColumnModel().getColumn(0).setMinWidth(100);
        paramTable.getColumnModel().getColumn(1).setMinWidth(705);
        panel.getViewport().add(paramTable);
        return panel;
    }

    public void initParamModel(){
        this.paramModel.addColumn(TimingTaskTool.getWsfLabel("TaskShowResultDialog.No"));
        this.paramModel.addColumn(TimingTaskTool.getWsfLabel("TaskShowResultListDialog:filename"));
        // Only names ending in .csv, in any letter case, become rows, and i counts only those, so
        // x.txt, a.csv, B.CSV give rows 1 a.csv and 2 B.CSV; a missing folder leaves just the two
        // columns.
        File f = new File(WsfConst.LARGE_DATA_TEMP_PATH+this.logId);
        int i = 1;
        if (f.exists()){
            String[] filenames = f.list();
            for (int j = 0; j < filenames.length; j++)
            {
                if (filenames[j]==null)
                    continue;
                if (filenames[j].toLowerCase().endsWith(CSV_SUFFIX))
                {
                    Vector<Object> perRow = new Vector<Object>();
                    perRow.add(Integer.valueOf(i++));
                    perRow.add(filenames[j]);
                    this.paramModel.addRow(perRow);
                }
            }
        }
        this.paramTable = TableHelper.createTableComposite(null, this.paramModel, 2).getTable();
    }

    public JPanel initCmdresultPanel() throws IOException
    {
        cmdPanel
                .setBorder(new TitledBorder(TimingTaskTool
                        .getWsfLabel("TaskShowResultDialog.cmdInfoReslt")));
        cmdPanel.setLayout(new GridBagLayout());

        // Only a one-entry list loads by itself; with none the area stays empty, and with several
        // it waits for a double-click.
        if (csvFiles.length == 1) {
            appendCmdContent(csvFiles[0]);
        }
        return cmdPanel;
    }

    /**
     * The file is read before the area is cleared, so if init throws the previous result stays on
     * screen.
     */
    public void appendCmdContent(String filename) throws IOException{
        CSVFileDealer csvDealer = new CSVFileDealer(WsfConst.LARGE_DATA_TEMP_PATH+this.logId+File.separator+filename);
        csvDealer.init();
        cmdPanel.removeAll();
        CmdResultPanel panel = new CmdResultPanel(csvDealer);
        this.cmdPanel.add(panel, new GridBagConstraints(0, 0, 1, 1, 1, 1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                        0, 0, 0, 0), 0, 0));
        cmdPanel.validate();
        cmdPanel.repaint();
    }

    /**
     * Clears this panel; the file table goes at grid row 0 only when csvFiles has more than one
     * entry, and the result area always goes at row 1.
     */
    public void setLayout() throws IOException
    {
        this.removeAll();
        if (csvFiles.length > 1)
            this.add(this.initParamPanel(), new GridBagConstraints(0, 0, 1, 1, 1, 1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                        0, 12, 0, 12), 0, 0));
        this.add(cmdPanel, new GridBagConstraints(0, 1, 1, 1, 1, 1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                        0, 12, 0, 12), 0, 0));
        this.initCmdresultPanel();//must be called at last for loading data
    }

    public void initAction(){
        this.paramTable.addMouseListener(new MouseListener()
        {

            public void mouseReleased(MouseEvent ev)
            {

            }

            public void mouseExited(MouseEvent ev)
            {

            }

            public void mouseEntered(MouseEvent ev)
            {

            }

            // On the press of a double click, the selected view row is converted to a model row
            // and column 1 gives the file name; any failure is logged and shown in an error dialog
            // over the table.
            public void mousePressed(MouseEvent ev)
            {
                if (ev.getClickCount() == 2)
                {
                    try
                    {
                        int modelRow = TableHelper.getModelRow(paramTable,
                                paramTable.getSelectedRow());
                        String filename = (String) paramModel
                                .getValueAt(modelRow, 1);
                        appendCmdContent(filename);

                    } catch (Exception e) {
                        dMsg.error("Fail to init result table.", e);
                        ZJShowMsgPane.showMessageDialog(paramTable,TerminalUtils
                                .getGuiInfo("INIT_DATA_ERROR",
                                        new String[] { e.getMessage() }), JOptionPane.ERROR_MESSAGE);
                    }

                }

            }

            public void mouseClicked(MouseEvent ev)
            {

            }
        });
    }
    /**
     * If the folder holds an entry named exactly COMMAND_FAIL.csv, the list becomes just that name
     * so it is shown alone; otherwise every entry is kept, non-CSV ones included.
     */
    public void listCSVFiles() {
        String[] list = (new File(WsfConst.LARGE_DATA_TEMP_PATH+this.logId)).list();
        boolean isFail = false;
        if(list!=null){
            for(int i = 0; i < list.length; i++){
                if(list[i].equals("COMMAND_FAIL.csv")){
                    isFail = true;
                    break;
                }
            }
        }
        // When the folder does not exist, list() returns null and csvFiles becomes an empty
        // array.
        if(isFail)
            csvFiles = new String[]{"COMMAND_FAIL.csv"};
        else
            csvFiles = (list != null) ? list : new String[0];
    }
}
