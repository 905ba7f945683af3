/*
 * Holds the layout and styling settings for a table printout with a fixed number of columns:
 * per-column widths, minimum and maximum widths, headers, default width bounds, fonts, colors,
 * grid stroke widths and a PageFormat. The constructor sizes every per-column array and the header
 * row cells from one count, so each index passed to a per-column accessor must lie between 0 and
 * that count minus 1. Width setters raise any value below WIDTHLIMIT to it, so the -1 placed by
 * the constructor survives only in slots no setter has touched. Height helpers measure a sample
 * string in the configured font through one shared FontRenderContext, and the title and footer
 * heights add two times textRecSpaceing of padding.
 */
package com.talletia.ums.uep.util.print.printer;

import com.talletia.ums.uep.util.print.data.PrintCell;
import com.talletia.ums.uep.util.print.data.PrintRow;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;

public class PrintFormat {
	private static final float DEFAULTMINWIDTH=100f;
	 private static final float DEFAULTMAXWIDTH=200f;
	/**
	 * Floor applied by each width setter, e.g. setColWidth(i, 5f) stores 20, while setColWidth(i,
	 * 35f) stores 35.
	 */
	private static final float WIDTHLIMIT=20f;
	/**
	 * Identity transform, no antialiasing and no fractional metrics; every height method measures
	 * through this one context, so their results are consistent with each other.
	 */
	private FontRenderContext fontRenderContext=new FontRenderContext(null,false,false);
	private String title="Print Service";
	private float defaultMinColWidth=DEFAULTMINWIDTH;
	private float defaultMaxColWidth=DEFAULTMAXWIDTH;
	private float[] colsWidth=null;
	private float[] colMinWidth=null;
	private float[] colMaxWidth=null;
	private String[] colsHeaders=null;
	/**
	 * Public; the constructor replaces its cells array with one empty PrintCell per column.
	 */
	public PrintRow  headerRow=new PrintRow();
	private float lineGridStrok=0.3F;
	/**
	 * Computed once at construction as twice the default grid stroke (0.6); a later
	 * setLineGridStrok call does not change it.
	 */
	private float lineGridFrameStrok=2F*lineGridStrok;
	private int textRecSpaceing=4;
	/**
	 * Font.decode(null) yields the default Dialog font, plain style, size 12.
	 */
	private Font pageFooterFont=Font.decode(null);
	private Font pageRowIndexFont=Font.decode(null);
	private Font pageHeaderFont=Font.decode(null);
	private Font pageCellValueFont=Font.decode(null);
	private Font titleFont=Font.decode(null);
	
	private Color titleColor=Color.BLACK;
	private Color pageHeaderColor=Color.BLACK;
	private Color pageHeaderBackGroupColor=Color.LIGHT_GRAY;
	private Color pageRowIndexColor=Color.BLACK;
	private Color pageCellValueColor=Color.BLACK;
	private Color pageFooterColor=Color.BLACK;
	private Color lineGridColor=Color.GRAY;
	private Color lineGridFrameColor=Color.BLACK;
	private PageFormat pageFormat=new PageFormat();
	/**
	 * Longest header setColHeader stores unchanged; longer ones are cut to this length.
	 */
	private int colLimit=50;
	/**
	 * Rejects a zero or negative count before any array is allocated, then fills every column with
	 * -1 widths, an empty header cell and a default header "col0", "col1" and so on.
	 */
	public PrintFormat(int colCount) throws PrintException {
		super();
		if (colCount<=0){
			throw new PrintException(8);
		}
		colsWidth=new float[colCount];
		colMaxWidth=new float[colCount];
		colMinWidth=new float[colCount];
		colsHeaders=new String[colCount];
		
		headerRow.cells=new PrintCell[colCount];
		for(int i=0;i<colCount;i++){
			colsWidth[i]=-1f;
			colMinWidth[i]=-1f;
			colMaxWidth[i]=-1f;
			colsHeaders[i]="col"+i;
			headerRow.cells[i]=new PrintCell();
		}
	}

	public float getDefaultMinColWidth() {
		return defaultMinColWidth;
	}
	/**
	 * 设置最小缺省列宽
	 * @param width
	 */
	public void setDefaultMinColWidth(float width) {
		if(width < WIDTHLIMIT)
			this.defaultMinColWidth = WIDTHLIMIT;
		else
			this.defaultMinColWidth=width;
	}
	/**
	 * 获取某列宽度
	 * @param index
	 * @return
	 */
	public float getColWidth(int index) {
		// Returns -1 for a column whose width was never set; an index outside the column range
		// throws ArrayIndexOutOfBoundsException.
		return colsWidth[index];
	}
	/**
	 * 设置某列宽度
	 * @param index
	 * @param width
	 */
	public void setColWidth(int index, float width) {
		if(width < WIDTHLIMIT)
			this.colsWidth[index] = WIDTHLIMIT;
		else
			this.colsWidth[index]=width;
	}
	/**
	 * 获取列名
	 * @param index
	 * @return
	 */
	public String getColHeader(int index){
		return colsHeaders[index];
	}
	/**
	 * 设置列名
	 * @param index
	 * @param header
	 */
	public void setColHeader(int index,String header){
		// Null becomes an empty string; a header longer than colLimit keeps its first colLimit - 3
		// characters plus "...", so a 60-character header becomes 47 characters plus "..." for
		// exactly 50.
		if(header==null){
			colsHeaders[index]="";
		}else if (header.length()>colLimit){
			colsHeaders[index]=header.substring(0,colLimit-3)+"...";
		}else{
			colsHeaders[index]=header;
		}
	}
	public PageFormat getPageFormat() {
		return pageFormat;
	}
	/**
	 * 设置PageFormat
	 * @param pageFormat
	 */
	public void setPageFormat(PageFormat pageFormat) {
		this.pageFormat = pageFormat;
	}
	/**
	 * 获取标题
	 * @return
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * 设置标题
	 * @param title
	 */
	public void setTitle(String title) {
		// Null is stored as an empty string, so getTitle never returns null.
		if (title==null){
			this.title="";
		}else{
			this.title = title;
		}
	}
	/**
	 * 获取每页单元格的字体
	 * @return
	 */
	public Font getPageCellValueFont() {
		return pageCellValueFont;
	}
	
	/**
	 * 获取页脚字体
	 * @return
	 */
	public Font getPageFooterFont() {
		return pageFooterFont;
	}
	
	/**
	 * 设置每页单元格字体
	 * @param pageCellValueFont
	 */
	public void setPageCellValueFont(Font pageCellValueFont) {
		this.pageCellValueFont = pageCellValueFont;
	}
	/**
	 * 设置页脚字体
	 * @param pageFooterFont
	 */
	public void setPageFooterFont(Font pageFooterFont) {
		this.pageFooterFont = pageFooterFont;
	}
	public Font getPageHeaderFont() {
		return pageHeaderFont;
	}
	public void setPageHeaderFont(Font pageHeaderFont) {
		this.pageHeaderFont = pageHeaderFont;
	}
	public Font getTitleFont() {
		return titleFont;
	}
	public void setTitleFont(Font titleFont) {
		// Null is replaced by the default font so the title height can still be measured; the
		// other font setters store null as given, and TextLayout rejects a null font with
		// IllegalArgumentException.
		if(titleFont == null)
			this.titleFont=Font.decode(null);
		else
			this.titleFont = titleFont;
	}
	public Font getPageRowIndexFont() {
		return pageRowIndexFont;
	}
	public void setPageRowIndexFont(Font pageRowIndexFont) {
		this.pageRowIndexFont = pageRowIndexFont;
	}
	/**
	 * 获取表格线宽度
	 * @return
	 */
	public float getLineGridStrok() {
		return lineGridStrok;
	}
	/**
	 * 设置表格线宽度
	 * @param lineGridStrok
	 */
	public void setLineGridStrok(float lineGridStrok) {
		this.lineGridStrok = lineGridStrok;
	}
	/**
	 * 获取表头字体颜色
	 * @return
	 */
	public Color getTitleColor() {
		return titleColor;
	}
	
	/**
	 * 设置表头字体颜色
	 * @param titleColor
	 */
	public void setTitleColor(Color titleColor) {
		this.titleColor = titleColor;
	}
	
	/**
	 * 获取列头字体颜色
	 * @return
	 */
	public Color getPageHeaderColor() {
		return pageHeaderColor;
	}
	/**
	 * 设置列头字体颜色
	 * @param pageHeaderColor
	 */
	public void setPageHeaderColor(Color pageHeaderColor) {
		this.pageHeaderColor = pageHeaderColor;
	}
	/**
	 * 获取表格行数字体颜色
	 * @return
	 */
	public Color getPageRowIndexColor() {
		return pageRowIndexColor;
	}
	/**
	 * 设置表格行数字体颜色
	 * @param pageRowIndexColor
	 */
	public void setPageRowIndexColor(Color pageRowIndexColor) {
		this.pageRowIndexColor = pageRowIndexColor;
	}
	/**
	 * 获取表格单元格字体颜色
	 * @return
	 */
	public Color getPageCellValueColor() {
		return pageCellValueColor;
	}
	/**
	 * 设置表格单元格字体颜色
	 * @param pageCellValueColor
	 */
	public void setPageCellValueColor(Color pageCellValueColor) {
		this.pageCellValueColor = pageCellValueColor;
	}
	/**
	 * 获取页脚字体颜色
	 * @return
	 */
	public Color getPageFooterColor() {
		return pageFooterColor;
	}
	/**
	 * 设置页脚字体颜色
	 * @param pageFooterColor
	 */
	public void setPageFooterColor(Color pageFooterColor) {
		this.pageFooterColor = pageFooterColor;
	}
	/**
	 * 获取线格颜色
	 * @return
	 */
	public Color getLineGridColor() {
		return lineGridColor;
	}
	/**
	 * 设置线格颜色
	 * @param lineGridColor
	 */
	public void setLineGridColor(Color lineGridColor) {
		this.lineGridColor = lineGridColor;
	}
	public Color getPageHeaderBackGroupColor() {
		return pageHeaderBackGroupColor;
	}
	public void setPageHeaderBackGroupColor(Color pageHeaderBackGroupColor) {
		this.pageHeaderBackGroupColor = pageHeaderBackGroupColor;
	}
	public int getTextRecSpaceing() {
		return textRecSpaceing;
	}
	public void setTextRecSpaceing(int textRecSpaceing) {
		this.textRecSpaceing = textRecSpaceing;
	}
	public float getLineGridFrameStrok() {
		return lineGridFrameStrok;
	}
	public void setLineGridFrameStrok(float lineGridFrameStrok) {
		this.lineGridFrameStrok = lineGridFrameStrok;
	}
	public Color getLineGridFrameColor() {
		return lineGridFrameColor;
	}
	public void setLineGridFrameColor(Color lineGridFrameColor) {
		this.lineGridFrameColor = lineGridFrameColor;
	}

	public float getDefaultMaxColWidth() {
		return defaultMaxColWidth;
	}

	public void setDefaultMaxColWidth(float defaultMaxColWidth) {
		if(defaultMaxColWidth < WIDTHLIMIT)
			this.defaultMaxColWidth = WIDTHLIMIT;
		else
			this.defaultMaxColWidth = defaultMaxColWidth;
	}

	public float getColMaxWidth(int index) {
		return colMaxWidth[index];
	}

	public float getColMinWidth(int index) {
		return colMinWidth[index];
	}

	public void setColMaxWidth(int index, float width) {
		if(width < WIDTHLIMIT)
			this.colMaxWidth[index] = WIDTHLIMIT;
		else
			this.colMaxWidth[index] = width;
	}

	public void setColMinWidth(int index, float width) {
		if(width < WIDTHLIMIT)
			this.colMinWidth[index] = WIDTHLIMIT;
		else
			this.colMinWidth[index] = width;
	}
	
	/**
	 * All four per-column arrays share this length from the constructor, so any of them would give
	 * the same count.
	 */
	public int getColCount(){
		return colMaxWidth.length;
	}

	/**
	 * 计算单元格字符高度
	 * @return
	 */
	public float getPageCellCharHeight(){
		// Height of one text line with no padding: ascent plus descent plus leading of the sample
		// "abc", e.g. 9.3 + 2.3 + 0.3 = 11.9.
		TextLayout textLayout = new TextLayout("abc",getPageCellValueFont(),fontRenderContext);
		return textLayout.getAscent()+textLayout.getDescent()+textLayout.getLeading();
	}
	
	/**
	 * 计算列头字符高度
	 * @return
	 */
	public float getPageHeaderCharHeight(){
		// Same measurement as the cell height but with the column header font.
		TextLayout textLayout = new TextLayout("abc",getPageHeaderFont(),fontRenderContext);
		return textLayout.getAscent()+textLayout.getDescent()+textLayout.getLeading();
	}
	
	/**
	 * 计算表头行高
	 * @return
	 */
	public float getTitleRowHeight(){
		TextLayout textLayout = new TextLayout("abc",getTitleFont(),fontRenderContext);
		// Adds spacing above and below the text; with the default textRecSpaceing of 4, a text
		// height of 11.9 gives 19.9.
		return textLayout.getAscent()+textLayout.getDescent()+textLayout.getLeading()+(2*getTextRecSpaceing());
	}
	
	/**
	 * Returns only the ascent, the offset from the top of a text line down to its baseline for
	 * this exact string; TextLayout rejects an empty string with IllegalArgumentException.
	 */
	public float getTextBaseLineHeight(String str,Font font){
		TextLayout textLayout = new TextLayout(str,font,fontRenderContext);
		return textLayout.getAscent();
	}
	
	/**
	 * 计算页脚字符行高
	 * @return
	 */
	public float getPageFooterRowHeight(){
		TextLayout textLayout = new TextLayout("abc",getPageFooterFont(),fontRenderContext);
		// Footer row height, built like the title height but with the footer font.
		return textLayout.getAscent()+textLayout.getDescent()+textLayout.getLeading()+(2*getTextRecSpaceing());
	}
}
