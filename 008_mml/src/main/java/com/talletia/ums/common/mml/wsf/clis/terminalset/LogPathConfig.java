/*
 * Panel for editing three log file paths: command output, broadcast messages and reported
 * messages. Each is shown as a label above a row holding a text field and a browse button. The
 * fields start from the current GlobalLib values. A browse button opens a TextFilter-filtered
 * chooser and writes the chosen absolute path into its field. commitConfig copies the three texts
 * back into the GlobalLib statics so they take effect at once. The panel uses a null layout, and
 * each label and row gets absolute bounds computed from a row counter.
 */
package com.talletia.ums.common.mml.wsf.clis.terminalset;

import com.talletia.ums.common.mml.common.clis.wsf.GlobalLib;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 
 * 日志文件路径配置面板
 */

public class LogPathConfig extends JPanel {
    /**
     * xPos, yPos and step are working variables for jbInit. step counts 23-pixel rows below the
     * 10-pixel top margin.
     */
    private int xPos = 0;
    private int yPos = 0;
    private final int height = 23;
    private final int panelH = 28;
    private final int width = 380;
    private final int labelWidth = 380;
    private final int fieldWidth = 290;
    private final int btnWidth = 75;
    private int step = 0;
    private final int headHigh = 10;
    private final int leftLen = 10;


    private JPanel jP_cmdOut = new JPanel();
    private JButton jBt_cmdout = new JButton("浏览...");
    private JLabel jLB_cmdOut = new JLabel("命令输出文件：");
    private JTextField jTF_cmdOut = new JTextField();
    /** 命令输出日志文件选择框终端保持内容不变；用户操作下次记住目录 */
    private File cmdOutDirectory = null;

    private JPanel jP_msg = new JPanel();
    private JButton jBt_msg = new JButton("浏览...");
    private JLabel lLB_msg = new JLabel("广播消息文件：");
    private JTextField jTF_msg = new JTextField();
    /** 广播信息日志文件选择框终端保持内容不变；用户操作下次记住目录 */
    private File msgDirectory = null;

    private JPanel jP_msgUp = new JPanel();
    private JButton jBt_msgUp = new JButton("浏览...");
    private JLabel lLB_msgUp = new JLabel("上报消息文件：");
    private JTextField jTF_msgUp = new JTextField();
    /** 上报消息日志文件选择框终端保持内容不变；用户操作下次记住目录 */
    private File msgDirectoryUp = null;

    
    /**
     * A failure in jbInit is only printed to standard output, leaving the panel partly built.
     */
    public LogPathConfig() {
        try {
            jbInit();
        }
        catch (Exception exp) {
            System.out.println("LogPathConfig.jbInit():" + exp.toString());
        }
    }

    /**
     * Layout CompoNENT
     * 
     * @throws Exception
     */
    private void jbInit() throws Exception {
        xPos = leftLen;
        // Labels sit at y = 23*step + 10 and x = 10; the first label is at step 0, so y = 10.
        yPos = height * step + headHigh;
        jLB_cmdOut.setPreferredSize(new Dimension(labelWidth, height));
        jLB_cmdOut.setBounds(new Rectangle(xPos, yPos, labelWidth, height));

        jTF_cmdOut.setPreferredSize(new Dimension(290, height));
        jTF_cmdOut.setText(GlobalLib.CMD_OUTPUT_LOG_FILE);
        // The literals 290 and 75 equal fieldWidth and btnWidth, which the later rows use by name.
        jBt_cmdout.setPreferredSize(new Dimension(75, height));
        jBt_cmdout.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chooseFileAction(e);
            }
        });

        jP_cmdOut.setLayout(new FlowLayout(FlowLayout.LEFT));
        jP_cmdOut.add(jTF_cmdOut);
        jP_cmdOut.add(jBt_cmdout);
        jP_cmdOut.setPreferredSize(new Dimension(width, panelH));

        step++;
        xPos = leftLen / 2;
        // Rows sit 5 pixels further left and 5 pixels higher than their row slot. At step 1: x =
        // 5, y = 23 - 5 + 10 = 28, with height 28. That row ends at 56, exactly where the next
        // label starts at step 2.
        yPos = height * step - leftLen / 2 + headHigh;
        jP_cmdOut.setBounds(new Rectangle(xPos, yPos, width, panelH));

        ///广播消息日志文件取值范围
        step++;
        xPos = leftLen;
        yPos = height * step + headHigh;
        lLB_msg.setPreferredSize(new Dimension(labelWidth, height));
        lLB_msg.setBounds(new Rectangle(xPos, yPos, labelWidth, height));

        jTF_msg.setPreferredSize(new Dimension(fieldWidth, height));
        jTF_msg.setText(GlobalLib.BROAD_MSG_LOG_FILE);
        jBt_msg.setPreferredSize(new Dimension(btnWidth, height));
        jBt_msg.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chooseFileAction(e);
            }
        });

        jP_msg.setLayout(new FlowLayout(FlowLayout.LEADING));
        jP_msg.add(jTF_msg);
        jP_msg.add(jBt_msg);

        step++;
        
        xPos = leftLen / 2;
        // At step 3 this gives y = 69 - 5 + 10 = 74. The last row, at step 5, lands at y = 120.
        yPos = height * step - leftLen / 2 + headHigh;;
        jP_msg.setPreferredSize(new Dimension(width, panelH));
        jP_msg.setBounds(new Rectangle(xPos, yPos, width, panelH));


        //上报广播消息日志文件取值范围
        step++;
        xPos = leftLen;
        yPos = height * step + headHigh;
        lLB_msgUp.setPreferredSize(new Dimension(labelWidth, height));
        lLB_msgUp.setBounds(new Rectangle(xPos, yPos, labelWidth, height));

        jTF_msgUp.setPreferredSize(new Dimension(fieldWidth, height));
        jTF_msgUp.setText(GlobalLib.MSG_UP_LOG_FILE);
        jBt_msgUp.setPreferredSize(new Dimension(btnWidth, height));
        jBt_msgUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chooseFileAction(e);
            }
        });

        jP_msgUp.setLayout(new FlowLayout(FlowLayout.LEFT));
        jP_msgUp.add(jTF_msgUp);
        jP_msgUp.add(jBt_msgUp);

        step++;
        xPos = leftLen / 2;
        yPos = height * step - leftLen / 2 + headHigh;
        jP_msgUp.setPreferredSize(new Dimension(width, panelH));
        jP_msgUp.setBounds(new Rectangle(xPos, yPos, width, panelH));


        
        
        // With no layout manager, the bounds set above decide placement of each label and row. The
        // preferred sizes of fields and buttons still drive the FlowLayout inside each row.
        this.setLayout(null);

        this.add(jLB_cmdOut);
        this.add(jP_cmdOut);

        this.add(lLB_msg);
        this.add(jP_msg);

        this.add(lLB_msgUp);
        this.add(jP_msgUp);

    }

 
    /**
     * 打开日志文件浏览Dialog选择日志文件产生路径
     * 
     * @param e 事件 void
     */
    private void chooseFileAction(ActionEvent e) {
        // All three browse buttons route here. The source selects which field to fill and which
        // remembered directory to start from. The directory returned then replaces the remembered
        // one.
        if (e.getSource() == jBt_cmdout) {
            cmdOutDirectory = showFileChooser(jTF_cmdOut, cmdOutDirectory);
        }
        else if (e.getSource() == jBt_msg) {
            msgDirectory = showFileChooser(jTF_msg, msgDirectory);
        }
        else if (e.getSource() == jBt_msgUp) {
            msgDirectoryUp = showFileChooser(jTF_msgUp, msgDirectoryUp);
        }
    }
    
    /**
     * The chooser opens at inPath; a null inPath gives JFileChooser's default directory. Only an
     * approved selection updates the field and returns the chosen file's parent directory. On
     * cancel the field is unchanged but null is returned and stored by the caller, so the next
     * chooser for that field opens at the default directory.
     */
    private File showFileChooser(JTextField filePath, File inPath){
        File parDir = null;

        JFileChooser fileChooser = new JFileChooser(inPath);
        fileChooser.setFileFilter(new TextFilter());
        int state = fileChooser.showOpenDialog(this);
        fileChooser.setEnabled(false);

        File file = fileChooser.getSelectedFile();
        if (file != null && state == JFileChooser.APPROVE_OPTION) {
            parDir = file.getParentFile();
            filePath.setText(file.getAbsolutePath());
        }
        return parDir;
    }

    /**
     * 参数数值确认，立即生效
     * void
     */
    public void commitConfig(){
        // The texts are copied exactly as typed, empty ones included. Code that reads these
        // statics afterwards sees the new paths without any restart.
        GlobalLib.CMD_OUTPUT_LOG_FILE = jTF_cmdOut.getText();
        GlobalLib.BROAD_MSG_LOG_FILE = jTF_msg.getText();
        GlobalLib.MSG_UP_LOG_FILE = jTF_msgUp.getText();
    }
    
}
