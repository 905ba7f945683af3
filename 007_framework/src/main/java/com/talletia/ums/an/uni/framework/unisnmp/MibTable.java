/*
 * Makes subclasses supply the column name and type array publicly.
 */
package com.talletia.ums.an.uni.framework.unisnmp;

/**
 * 表对象，该类的作用是指定所要取的对象OID的列值的名称、类型等等
 * 调用者可以继承重写该类
 */
public abstract class MibTable extends MibData {

    @Override
    public abstract String[][] getMibInfoArr();
    
}
