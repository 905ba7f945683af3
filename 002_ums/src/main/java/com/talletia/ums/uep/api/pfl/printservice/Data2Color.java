/*
 * Pairs a page of export text with a colour grid of the same shape; both arrays are kept as
 * passed, so later changes to them show through.
 */
package com.talletia.ums.uep.api.pfl.printservice;

import java.awt.Color;

/**
 * 一页导出数据及每个单元格的颜色：colors[i][j]为data[i][j]的颜色，null为缺省颜色。
 */
public class Data2Color {

    private final String[][] data;

    private final Color[][] colors;

    public Data2Color(String[][] data, Color[][] colors) {
        this.data = data;
        this.colors = colors;
    }

    public String[][] getData() {
        return data;
    }

    public Color[][] getColors() {
        return colors;
    }
}
