/*
 * Defines one enumeration with its options: id, type, storage mode, resetable flag and display
 * keys, plus EnumItem entries added through AppendItem. Items are indexed twice, by upper-cased
 * macro and by upper-cased value, in insertion-ordered maps. As a result every lookup ignores
 * case, and getItems returns items in the order their macros were first added. getItem resolves a
 * string by value first, then by macro, and reports failure as CLISException 9016. The netype
 * overloads narrow the items through getItems(long) and isMatchedNetype, which compares 64-bit
 * netype masks.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class EnumInfo extends FOutputData{
	private static final long serialVersionUID = 5429947336706181372L;	
	private static final String ERROR_ENUM_OPTION_NOT_EXIST = "Is Not Exist"	;
	private static final String ERROR_ENUM_OPTION = "Enum Option";
    private String version = "";
	
	private int id;
	private String info;
	private String name = null;
	private String nameKey;
	private int type;
    private short storageMode;
	private String iMax;
	private String i18nFileName;
    private String ommMoi;
	
	/**
	 * itemMacroMap backs getItems and the error lists. itemValueMap serves only value lookups, so
	 * the two maps can hold different item sets once values repeat.
	 */
	private LinkedHashMap itemMacroMap = new LinkedHashMap();
	private LinkedHashMap itemValueMap = new LinkedHashMap();
	private String strVersion = null;
    private short resetable;
	
	public String getEnumInfoVersion() {
		return strVersion;
	}
	public void setEnumInfoVersion(String strVersion)
	{
		this.strVersion = strVersion;
	}
	
	
	public static final int TYPE_BYTE = 1;
	public static final int TYPE_WORD = 2;
	public static final int TYPE_DWORD = 4;
	public static final int TYPE_STRING = 8;
	  
	public static final short STORAGEMODE_DEFAULT = 0x0000 ;

    public static final short STORAGEMODE_BITMODE = 0x0001;
    public static final short STORAGEMODE_ORMODE  = 0x0002;
    public static final short STORAGEMODE_KEYANDMODE = 0x0003;
    
    public static final short RESETABLE_DISABLE = 0X0000; 
    public static final short RESETABLE_ENABLE = 0X0001; 
	
	/**
	 * Both macro and value must be non-null, since each is upper-cased. A later item with an equal
	 * upper-cased key replaces the earlier one in that map only. Adding macro A with value 1, then
	 * macro B with value 1, leaves both items in getItems but maps value "1" to B.
	 */
	public synchronized void AppendItem(EnumItem arg){
		itemMacroMap.put(arg.getMacro().toUpperCase(), arg);						
		itemValueMap.put(arg.getValue().toUpperCase(), arg);
	}
	
	public EnumItem[] getItems(){
		return (EnumItem[])itemMacroMap.values().toArray(new EnumItem[itemMacroMap.values().size()]);
	}	
	
	/**
	 * Both contains methods upper-case their argument, so they ignore case and need a non-null
	 * argument.
	 */
	public boolean containsValue(String value){
		return itemValueMap.keySet().contains(value.toUpperCase());
	}
	
	public boolean containsMacro(String macro){
		return itemMacroMap.keySet().contains(macro.toUpperCase());
	}
	/**
	 * A value match wins over a macro match, so a string that is one item's value and another
	 * item's macro returns the first item. On no match, the exception args are the upper-cased
	 * input and the macros joined as a list. With macros MODE_A and MODE_B, input "x" gives {"X",
	 * "[MODE_A,MODE_B]"}.
	 */
	public EnumItem getItem(String param) throws CLISException{                         
        EnumItem itemV = (EnumItem) itemValueMap.get(param.toUpperCase());
        if(itemV == null){
            EnumItem itemM = (EnumItem) itemMacroMap.get(param.toUpperCase());
            if(itemM == null){

                StringBuffer sb = new StringBuffer();
                sb.append("[");
                Iterator iterator = itemMacroMap.keySet().iterator();
                String value = "";
                while(iterator.hasNext()){
                    value = (String)iterator.next();
                    sb.append(value);
                    sb.append(",");
                }
                String validItem = sb.toString();
                // Drops the trailing comma left by the loop before the closing bracket is added.
                validItem = validItem.substring(0, validItem.length()-1);
                validItem += "]";
                CLISException e = new CLISException(9016L);
                e.setArgs(new String[]{param.toUpperCase(), validItem});
                throw e;
            }
            else{
                return itemM;
            }
        }
        else{
            return itemV;
        }
    }
	
	/**
	 * Sets storageMode to STORAGEMODE_DEFAULT and resetable to RESETABLE_DISABLE; name stays null
	 * until setName runs.
	 */
	public EnumInfo(int id, String imax, String info, String nameKey, int type)
    {
		this.id = id;
		iMax = imax;
		this.info =info;
		this.nameKey = nameKey;
		this.type = type;
		this.storageMode = STORAGEMODE_DEFAULT;
        this.resetable = RESETABLE_DISABLE;
	}
	
	public EnumInfo(int id, String imax, String info, String nameKey, int type, short storageMode)
	{
		this.id = id;
		iMax = imax;
		this.info =info;
		this.nameKey = nameKey;
		this.type = type;
		this.storageMode = storageMode;
        this.resetable = RESETABLE_DISABLE;
	}

	public EnumInfo(int id, String imax, String info, String nameKey, int type, short storageMode, short resetable)
    {
        this.id = id;
        iMax = imax;
        this.info =info;
        this.nameKey = nameKey;
        this.type = type;
        this.storageMode = storageMode;
        this.resetable = resetable;
    }
	
	public int getId() {
		return id;
	}

	public String getIMax() {
		return iMax;
	}

	public String getInfo() {
		return info;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getNameKey() {
		return nameKey;
	}

	public int getType() {
		return type;
	}
    public short getStroageMode() {
        return storageMode;
    }
	
	 public String getI18nFileName() {
	        return i18nFileName;
	    }

	    public void setI18nFileName(String i18nFileName) {
	        this.i18nFileName = i18nFileName;
	    }
	    
	    public void setOmmMoi(String ommMoi) {
	        this.ommMoi = ommMoi;
	    }
	    
		/**
		 * Keeps the getItems order and only the items whose netype passes isMatchedNetype against
		 * the requested netype.
		 */
		private List getEnumItemsList(long netype)throws CLISException{
			   List list= new LinkedList();
			   EnumItem[] items= this.getItems();
			   for(int i=0;i<items.length;i++){
				   if(isMatchedNetype(netype,new Long(items[i].getNetype())))
					   list.add(items[i]);
			   }
			   return list;
	    }
	    
		// The upper and lower 32 bits of a netype are separate masks; two netypes match when their masks overlap.
		private boolean isMatchedNetype(long netype,long belongToNetype){
			// -1 matches every item. Any other negative netype, and Long.MAX_VALUE, match only an
			// item with exactly that netype.
			if(netype == -1)
				return true;
			else if (netype<0) 
				return netype==belongToNetype;
			else{ 
				if(netype == Long.MAX_VALUE)
					return netype==belongToNetype;
				// A negative item netype never matches a positive request.
				if(belongToNetype<0)
					return false;
				long h1= netype>>32;
				long l1=netype & 0xFFFFFFFFL;
				long h2=belongToNetype>>32;
				long l2=belongToNetype & 0xFFFFFFFFL;
				// The clauses match in four cases. Both request halves are set and both overlap
				// the item's. Only the low half is set and it overlaps. Only the high half is set
				// and it overlaps. Or the item has only a low half that overlaps the request's low
				// half. Example: request 0x0000000100000002 against item 0x0000000300000006 gives
				// 1&3=1 and 2&6=2, so the first clause matches. An item left at Long.MAX_VALUE
				// overlaps every positive request's set half.
				return (h1>0&&l1>0&&(h1&h2)>0&&(l1&l2)>0)
				||(h1==0&&l1>0&&(l1&l2)>0)
				||(h1>0&&l1==0&&(h1&h2)>0)
				||(h1>0&&l1>0&&h2==0&&l2>0&&(l1&l2)>0);

			}
		}
		
		 public EnumItem[] getItems(long netype) throws CLISException{
			 // Zero or negative netypes become Long.MAX_VALUE, so such calls return only the items
			 // whose netype is still the EnumItem default of Long.MAX_VALUE.
			 netype=(netype<0||netype==0)?Long.MAX_VALUE:netype;
			 List itemsList=getEnumItemsList(netype);
			 EnumItem[] newitems=(EnumItem[])itemsList.toArray(new EnumItem[0]);
			return newitems;
		}

		/**
		 * netype is not consulted, so the result equals the one-argument form; containsMacro below
		 * works the same way.
		 */
		public boolean containsValue(String value,long netype){
			return itemValueMap.keySet().contains(value.toUpperCase());
		}
		
		public boolean containsMacro(String macro,long netype){
			return itemMacroMap.keySet().contains(macro.toUpperCase());
		}
		/**
		 * Resolves param exactly as getItem(String) does. The found item's macro, compared
		 * ignoring case, must then appear among getItems(netype). Otherwise it throws 9016 with
		 * that macro in its own case and the full macro list, not the filtered one.
		 */
		public EnumItem getItem(String param,long netype) throws CLISException
		{   
			EnumItem itemv=null;
			netype=(netype<0||netype==0)?Long.MAX_VALUE:netype;
            EnumItem itemM, itemV = (EnumItem) itemValueMap.get(param.toUpperCase());
            if(itemV == null){
                itemM = (EnumItem) itemMacroMap.get(param.toUpperCase());
                if(itemM == null){

                    StringBuffer sb = new StringBuffer();
                    sb.append("[");
                    Iterator iterator = itemMacroMap.keySet().iterator();
                    String value = "";
                    while(iterator.hasNext()){
                        value = (String)iterator.next();
                        sb.append(value);
                        sb.append(",");
                    }
                    String validItem = sb.toString();
                    validItem = validItem.substring(0, validItem.length()-1);
                    validItem += "]";
                    CLISException e = new CLISException(9016L);
                    e.setArgs(new String[]{param.toUpperCase(), validItem});
                    throw e;                    
                }
                else{
                    itemv=itemM;
                }
            }
            else{
                itemv=itemV;
            }
			
            EnumItem[] items = this.getItems(netype);
            boolean isVal = false;
            for(int i = 0; i < items.length; i++){
            	if(items[i].getMacro().equalsIgnoreCase(itemv.getMacro())){
            		isVal = true;
            		break;
            	}
            }
            if(!isVal){
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                Iterator iterator = itemMacroMap.keySet().iterator();
                String value = "";
                while(iterator.hasNext()){
                    value = (String)iterator.next();
                    sb.append(value);
                    sb.append(",");
                }
                String validItem = sb.toString();
                validItem = validItem.substring(0, validItem.length()-1);
                validItem += "]";
                CLISException e = new CLISException(9016L);
                e.setArgs(new String[]{itemv.getMacro(), validItem});
                throw e;            	
            }
            
            return itemv;
    }

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

        public short getResetable()
        {
            return resetable;
        }

        public void setResetable(short resetable)
        {
            this.resetable = resetable;
        }
}
