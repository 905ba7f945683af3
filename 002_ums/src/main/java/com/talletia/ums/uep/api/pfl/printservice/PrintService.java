package com.talletia.ums.uep.api.pfl.printservice;

import com.talletia.ums.uep.util.print.printer.PrintException;
import com.talletia.ums.uep.util.print.printer.PrintFormat;

import java.awt.Component;
import java.awt.Image;

import javax.swing.JTable;

/** 
 * 
 * <p>类名:com.talletia.ums.uep.api.pfl.printservice.PrintService</p>
 * <p>功能名:打印方法</p>
 * <p>功能描述: 此类主要提供外部系统调用</p>
 */
public interface PrintService {

    /**
     * role 用于获取组件的工作句柄。
     */
    public static final String ROLE = PrintService.class.getName();

    /**
     * 
     * 方法名：print
     * 功能：执行打印动作
     *  参数： @param callerView
     *  参数： @param dataProvider
     *  参数： @param lsener
     *  参数： @param printFormat
     *  参数： @param param
     *  参数： @param printType
     *  参数： @param printSelf
     *  参数： @throws PrintException
     * @exception/throws PrintException
     * @return void
     */
    public abstract void print(final Component callerView,
            final IPrintDataProvider dataProvider, final IListener lsener,
            final PrintFormat printFormat, final Object param,
            final int printType, final boolean printSelf)
            throws PrintException;

    /**
     * 
     * 方法名：print
     * 功能：打印表格
     * 参数： @param parent
     * 参数： @param table
     * 参数： @param lsener
     * 参数： @param strName
     * 参数： @throws PrintException
     * @exception/throws PrintException
     * @return void
     */
    public abstract void print(final Component parent, final JTable table,
            final IListener lsener, final String strName)
            throws PrintException;

    /**
     * 
     * 方法名：printImageWithFilePath
     * 功能：打印图片
     * 参数： @param parent
     * 参数： @param imagePath
     * 参数： @param printFormat
     * 参数： @param strName
     * 参数： @throws PrintException
     * @exception/throws PrintException
     * @return void
     */
    public abstract void printImageWithFilePath(final Component parent,
            final String imagePath, final PrintFormat printFormat,
            final String strName) throws PrintException;
    
    /**
     * 
     * 方法名：printImageWithImage
     * 功能：打印图片
     * 参数： @param parent
     * 参数： @param image
     * 参数： @param printFormat
     * 参数： @param strName
     * 参数： @throws PrintException
     * @exception/throws PrintException
     * @return void
     */
    public abstract void printImageWithImage(final Component parent,
            final Image image, final PrintFormat printFormat,
            final String strName) throws PrintException;
}
