/*
 * Swing text field limited to hexadecimal digits, optionally shown after a "0x" marker and between
 * a fixed prefix and suffix. Its HexDocument model filters every insertion and drops any insertion
 * that would push the digits above maximum. When the marker is on, it also refuses typed edits
 * inside the marker, prefix or suffix. setText clears isInputText so that the delete opening a
 * replace may clear everything, and that delete sets the flag back. getHexValue returns the bare
 * uppercase digits, and the focus listener, added only by the one-argument constructor, keeps
 * focus here while the value compares below minimum.
 */
package com.talletia.ums.an.uni.framework.component;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * ZTE hex value text field.
 */
public class ZteHexTextField extends JTextField {

    /**
     * @Function ZteHexTextField()
     * @Description : 构造函数
     */
    public ZteHexTextField() {
    	super();
	}

    /**
     * @Function ZteHexTextField()
     * @Description : 构造函数
     */
    public ZteHexTextField(String hexValue) {
    	// While JTextField's constructor runs, this class's field initializers have not run yet,
    	// so maximum is still null and insertString drops the text; the setText call below is what
    	// fills the field.
    	super(hexValue);

    	// A value above the maximum ends the constructor here, leaving the field empty and without
    	// a focus listener.
    	if(compareHex(hexValue,getMaximumHex()) > 0){
    		return;
    	}
    	init();
		setText(hexValue);
	}

    /**
	 * @Description : 设置前缀
	 */
	public void setPrefix(String prefix) {
		// Only stored: the prefix enters the text with the first digit typed while the marker is
		// on, and existing text is not rewritten.
		this.prefix = prefix;
	}

	/**
	 * @Description : 获取前缀
	 * @return
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * @Description : 设置后缀
	 */
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	/**
	 * @Description : 获取后缀
	 * @return
	 */
	public String getSuffix() {
		return suffix;
	}
	
    /**
     * @Function private void init()
     * @Description : 初始化
     */
    private void init() {
		focusAdapter = new FocusAdapter() {

		    /**
		     * @Function public void focusLost(FocusEvent e)
		     * @Description : 组成失去焦点
		     * 
		     * @param e
		     */
		    public void focusLost(FocusEvent e) {
				this_focusLost();
		    }
		};
		addFocusListener(focusAdapter);
    }

    /**
     * @Function private void this_focusLost()
     * @Description :失去焦点处理动作
     */
    private void this_focusLost() {
    	// Example with minimum "10" and the marker on: "0XF" becomes "F", one digit against two,
    	// so compareHex gives -1 and focus is requested back. An empty field against the default
    	// "0" also compares lower (length 0 against 1) and keeps focus.
    	String hexValue = getText();
    	if(hasHexToken() && !hexValue.equals("") && hexValue.length() > 2){
    		hexValue = hexValue.substring(2);		
    	}
    	if(compareHex(hexValue,minimum) < 0){
    		requestFocus();
    	}
    }


    /*释放内存*/
    public void release() {
		removeFocusListener(focusAdapter);
		focusAdapter = null;

		removeAll();
    }
    
    /**
    *功能: 比较两个16进制数字大小
    *参数: input1 16进制字符串1
    *      input2 16进制字符串2 
    *返回:  input1 > input2   1
    *       input1 = input2   0
    *       input1 < input2   -1 
    */    
    private int compareHex(String input1, String input2){
		// Length decides first, so leading zeros count: "00a" is greater than "ff". Equal lengths
		// are compared character by character in lower case, which follows hex order because
		// '0'-'9' sort before 'a'-'f'; "0ff" against "100" gives -1 at the first character.
		if( input1.length() > input2.length() ){
			return 1;
		}else if(input1.length() == input2.length()){
			String temp1 = input1.toLowerCase();
			String temp2 = input2.toLowerCase();
			if(temp1.equals(temp2)){
				return 0;
			}else{
			
			    for(int i = 0 , length = temp1.length() ; i < length ; i ++){
			    	
					if(temp1.charAt(i) > temp2.charAt(i)){
						return 1;
					}else if(temp1.charAt(i) < temp2.charAt(i)){
						return -1;
					}
			    }
			}
			
		}else{
		    
		    return -1;
		}
		return 0;
    }

    /**
    * @Function: public voidsetHexToken(boolean isHexToken)
    * @Description : 设置16进制的头
    * @param isHexToken
    */
    public void setHexToken(boolean isHexToken) {

    	if (this.isHexToken == isHexToken) {
			return;
	    }
    	
    	// Turning the marker off drops the first two characters, taken to be "0x"; any prefix and
    	// suffix stay in the text.
    	if (this.isHexToken) {//原来存在
		   
    	    this.isHexToken = isHexToken;
    	    
    	    String text = getText();
    	    text = text.length() < 2 ? text : text.substring(2);
    	    setText(text);
    	} else {
    	    
    	    // The flag is set before setText so insertString sees the marker as on; the replace
    	    // first empties the field, so the old text is rebuilt as marker, prefix, filtered
    	    // digits and suffix, e.g. "AB" becomes "0XAB".
    	    this.isHexToken = isHexToken;
    	    setText(getText());
    	}
    }

    /**
    * @Function: public void setMaximumHex(String hex)
    * @Description :设置最大值
    * @param hex 最大值范围
    */
    public void setMaximumHex(String hex) {
		// insertString compares the whole digit string against this; null makes insertString drop
		// every insertion.
		maximum = hex;
    }

    /**
    * @Function: public void setMinimumHex(String hex)
    * @Description : 设置最小值
    * @param hex 最小值范围
    */
    public void setMinimumHex(String hex) {
		minimum = hex;
    }

    /**
     * @Function: private String getMaximumHex()
     * @Description : 获取最大值
     * @return 返回最大值
     */
     private String getMaximumHex() {

     	return maximum;

     }

     /**
     * @Functio nprivate boolean hasHexToken()
     * @Description : 是否含有16进制设置
     * @return 是否含有16进制标识
     */
     private boolean hasHexToken() {

		return isHexToken;
     }

     /*
      * 去掉前缀和后缀，只保留16进制数字部分
      */
     private String stripAffixes(String value) {
		// Strips only when the value is long enough and both ends match, ignoring case; otherwise
		// the value comes back unchanged.
		if (value.length() >= prefix.length() + suffix.length()
				&& value.regionMatches(true, 0, prefix, 0, prefix.length())
				&& value.regionMatches(true, value.length() - suffix.length(), suffix, 0, suffix.length())) {
			return value.substring(prefix.length(), value.length() - suffix.length());
		}
		return value;
     }


     /*
      * 设置Text 不受keytyped触发remove操作
      */
     public void setText(String text) {
	
		// Marks the coming replace as programmatic, so HexDocument.remove may clear the whole
		// text, marker included.
		isInputText = false;
		super.setText(text);
     }

     /*
      * 获取text, 用于显示
      */
     public String getText() {
    	
    	String text = super.getText();

		if (isUpperCase) {
				
			return text.toUpperCase();
		} else {
		
			return text.toLowerCase();
		}
     }
     
     /*
      * 获取text, 用于后台转换 HEX字符串
      */
     public String getHexValue() {
    	
    	 
    	// Example with the marker on and no affixes: "0xff " becomes "0XFF", and the part after
    	// "0X" is "FF".
    	String text = super.getText().trim().toUpperCase();
    	
    	if("".equals(text)){
    		return text;
    	}
    	
 		if (isHexToken){
 			
			return stripAffixes(text.substring(text.indexOf("0X")+2));
 		}
		
 		return text;
     }	 

     /*
      * 使用只接受16进制字符的文档模型
      */
     protected Document createDefaultModel() {

    	return new HexDocument();
     }
     
    /**
    * 内部类 HexDocume
    */    
    private class HexDocument extends PlainDocument {

		private static final long serialVersionUID = -4937672786223342558L;

		public void insertString(int offs, String insertText, AttributeSet attributes) throws BadLocationException{

		    String tempStr;		   
		    // Matching is done in lower case, so "A" is kept while "g" or "-" are silently
		    // dropped.
		    final char[] source = insertText.toLowerCase().toCharArray();
		    final char[] result = new char[source.length];
		    char[] hexs = HEXCLUSTER.toCharArray();
		    int j = 0;

		    //首先保存原有的记录
		    tempStr = ZteHexTextField.this.getText();		    

		    if(hasHexToken() ){//有16进制头 
		    	
		    	if(tempStr.equals("")){

		    	}else {
		    		
		    		if(offs == 0 || offs == 1){
		    			
		    			return;
		    		}
		    		
		    		//做允许插入检查
		    		//前缀
		    		if(!prefix.equals("") && tempStr.length() > 2){
		    			
			    		int len = prefix.length();
			    		
			    		if(offs > 1 && offs < 2+len){
			    			
			    			return;
			    		}	    		
		    		}
		    		
		    		//后缀
		    		if(!suffix.equals("") && tempStr.length() > 2){

		    			int len = suffix.length();
		    			
			    		// Example with suffix "SS" in "0x12SS" (length 6): offsets 5 and 6, inside
			    		// or after the suffix, are refused, while offset 4, just before it, is
			    		// accepted.
			    		if(offs > tempStr.length()-len && offs < 1+tempStr.length()){
			    			
			    			return;
			    		}	
		    		}

		    		//做允许插入检查结束		    		
		    		tempStr = stripAffixes(tempStr.substring(2));
		    	}
		    } 

		    for (int i = 0; i < result.length; i++) {
				
				for(int k = 0 ; k < hexs.length ; k++ ){
				    
				    if (hexs[k] == source[i] ){
				    	
				    	result[j++] = source[i];
				    }
				}
		    }

		    // The candidate is the existing digits with the new ones appended, whatever offs is,
		    // and compareHex weighs length first. Example with maximum "ff": digits "f" plus "3"
		    // give "f3", which is below, so it is accepted; a third digit makes the length 3 and
		    // is refused.
		    tempStr = tempStr + new String(result, 0, j);

		    if (tempStr == null || tempStr.length() == 0) {
		    	
		    	return;			
		    }
		    if (maximum == null) {
		    	
		    	return;
		    }
		    
		    if ( compareHex(tempStr , maximum) > 0) {
		    	
		    	 return;		    	
		    }

		    tempStr = new String(result, 0, j);

		    // The first digit typed into an empty field brings the marker and both affixes with
		    // it; "5" with prefix "P" becomes "0xP5" before the case change below.
		    if( hasHexToken() && ZteHexTextField.this.getText().equals("") ){

		    	tempStr = "0x" +  prefix + tempStr + suffix;
		    }

			if( hasHexToken() && ZteHexTextField.this.getText().equalsIgnoreCase("0X")){

				tempStr =  prefix + tempStr + suffix;
		    }

		    if (isUpperCase) {
		    	
		    	tempStr = tempStr.toUpperCase();
		    } else {
		    	
		    	tempStr = tempStr.toLowerCase();
		    }
		    super.insertString(offs, tempStr, attributes);
		}

		public void remove(int offs, int len) throws BadLocationException{

			if ( hasHexToken() && isInputText) {
				
				String tempStr = null;
				tempStr = ZteHexTextField.this.getText();
				
				//删除中 不能影响前缀或者，后缀 做判断
				if(!prefix.equals("")  && tempStr.length() > 2){
					
		    		int lenp = prefix.length();

		    		if(offs > 1 && offs < 2+lenp){
		    			
		    			return;
		    		}	    		
	    		}
				
				if(!suffix.equals("") && tempStr.length() > 2){

		    		int lens = suffix.length();

		    		// Example with suffix "SS" in "0x12SS": a deletion starting at 4 or later is
		    		// refused, and so is offs 3 with len 2, whose last character falls at 4; offs
		    		// 3 with len 1 goes through.
		    		if(offs >= tempStr.length()-lens && offs < 1+tempStr.length()){
		    			
		    			return;
		    		}else{//删除的时候，如果尾部区域 不能影响后缀
		    			if(offs+len-1 >= tempStr.length()-lens && offs+len-1 < 1+tempStr.length()){
			    			
			    			return;
			    		}
		    		}
	    		}
				
				if(offs <= 1){
					
					return;
				}
				
                super.remove(offs, len);
			} else {
				
				// Reached with the marker off or right after setText: the marker is not guarded,
				// and deleting the whole text passes even with a suffix, which lets a replace
				// clear the field.
				String tempStr = null;
				tempStr = ZteHexTextField.this.getText();
				
				//删除中 不能影响前缀或者，后缀 做判断
				if(!prefix.equals("")  && tempStr.length() > 2){
					
		    		int lenp = prefix.length();

		    		if(offs > 1 && offs < 2+lenp){
		    			
		    			return;
		    		}	    		
	    		}
				
				if(!suffix.equals("") && tempStr.length() > 2){

		    		int lens = suffix.length();

		    		if(offs >= tempStr.length()-lens && offs < 1+tempStr.length()){
		    			
		    			return;
		    		}else{//删除的时候，如果尾部区域 不能影响后缀
		    			if(offs+len-1 >= tempStr.length()-lens && offs+len-1 < 1+tempStr.length() && !(offs == 0 && len == tempStr.length())){
			    			
			    			return;
			    		}
		    		}
	    		}
				
				
				
                super.remove(offs, len);
                isInputText = true;
			}
		}
    }

    /*
     *  HEX 加入16 进制的头 0x 
     *  默认false，表示没有16进制数据头
     */
    private boolean isHexToken = false;

    //hex text 做texts使用时,false 
    private boolean isInputText = true;

    /*
     * 16进制的标识 
     */
    private static final String TOKEN = "0x";

    /*
     * 最大值
     */
    private String maximum = "ffffffffffffffffffffffffffffffff";
 
    /*
     * 最小值，默认为0
     */
    private String minimum = "0";

    /*
     * 默认有效的16进制字符
     */
    private static final String HEXCLUSTER = "0123456789abcdef";
    
	/*
	 * 大小写控制。true为大写
	 */
    private boolean isUpperCase = true;

    /*
     * 失去焦点的listener
     */
    private FocusAdapter focusAdapter = null;

    /**
     * Matched ignoring case when stripped again by insertString and getHexValue.
     */
    private String prefix = "";
    
    private String suffix = "";

}
