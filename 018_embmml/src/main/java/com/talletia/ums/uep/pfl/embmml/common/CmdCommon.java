package com.talletia.ums.uep.pfl.embmml.common;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.util.I18nFileMeger;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * MML command loader and metadata object cmdCommon class
 */
public class CmdCommon {
    
    /**
     * Print out the output class
     */
    static DebugPrn debugPrn = new DebugPrn(CmdCommon.class.getName());
    
    /**
     * Load the file
     * @param file command file
     * @return xml document
     * @throws EMBException load file failure
     */
    static public Document loadCmdFile(File file) throws EMBException {
        Document doc = null;
        SAXBuilder builder = new SAXBuilder(false);
        try {
            doc = builder.build(file);
        } catch (JDOMException ex) {
            // Both parse and I/O failures map to the same error code. The builder is
            // non-validating, so no DTD validation is done.
            throw new EMBException(ex,EMBMmlConst.ERRORCODE_READ_FILE_ERROR);
        } catch (IOException ex) {
            throw new EMBException(ex,EMBMmlConst.ERRORCODE_READ_FILE_ERROR);
        } 
        
        return doc;
        
    }
    /**
     * Load an MML command
     * @param cmdElem command element
     * @param i18n i18n provider         
     * @return Command object
     * @throws EMBException Load the command exception
     */
    public static Command loadOneCommand(Element cmdElem,I18nFileMeger i18n,CliHashMap blockMap,String classPack) throws EMBException 
    {
    	
        // Load the parameter block
        List blockList = cmdElem.getChildren("block");
        // Blocks are loaded before the code attributes are validated, so a bad block reference is
        // reported before a missing code.
        int blockLen = blockList.size();
        List blocks = new Vector(blockLen);
        for( int j= 0; j<blockLen; j++){
            Element blockElem = (Element)blockList.get(j);
            // The loop position becomes the block index, so index order follows document order.
            Block b = loadOneBlock(blockElem,i18n,blockMap,j,classPack);
            blocks.add(b);
        }
             
        // Read the command code
        String cmdCode = cmdElem.getAttributeValue("code");
        if (cmdCode==null || cmdCode.trim().equals("")) 
        {
            throw new EMBException(EMBMmlConst.ERRORCODE_LOAD_CMDCODE_NULL,"");
        }
        
        // Read assistant codes
        String pCmdCode = cmdElem.getAttributeValue("pseudo");
        if (pCmdCode==null || pCmdCode.trim().equals("")) 
        {
            throw new EMBException(EMBMmlConst.ERRORCODE_LOAD_CMDPCODE_NULL,"");
        }
        
        // Read isSynch attributes,the default is true
        String cmdSyn = cmdElem.getAttributeValue("synchronize");
        boolean isSyn = true;
        // Any value other than "false" (case-insensitive), including an absent attribute, keeps
        // the command synchronous.
        if (cmdSyn!=null && cmdSyn.equalsIgnoreCase("false"))
        {
            isSyn = false;
        }
                
        // Read a command description
        String cmdDes = cmdElem.getAttributeValue("desc");
        if (cmdDes==null || cmdDes.equals(""))
        {
            cmdDes = "";
        }else{
            // Non-empty descriptions are i18n label keys, resolved here. An empty or absent one
            // becomes "" without a lookup.
            cmdDes = i18n.getLabelValue(cmdDes);
        }
        
        // Read command comments
        String cmdRemark = cmdElem.getAttributeValue("remark");
        if (cmdRemark==null || cmdRemark.equals(""))
        {
            cmdRemark = "";
        }else
        {
            cmdRemark = i18n.getLabelValue(cmdRemark);
        }
         
        // Reads whether the command is dangerous
        String cmdDanger = cmdElem.getAttributeValue("isdanger");
        boolean isDanger = false;
        // Only an explicit "true" marks the command as dangerous. A missing or other value means
        // not dangerous.
        if (cmdDanger!=null && cmdDanger.equalsIgnoreCase("true")){
            isDanger = true;
        }

        // Reads whether the command will receive mmlstring
        String receiveMML = cmdElem.getAttributeValue("receive-mml");
        boolean isReceiveMML = false;
        if (receiveMML!=null && receiveMML.equalsIgnoreCase("true")){
        	isReceiveMML = true;
        }

        // Gets an example of the command
        String cmdExample = cmdElem.getAttributeValue("example");
        List exampleList = new Vector();
        // The attribute example comes first, followed by any "example" child texts in document
        // order. Empty texts are skipped.
        if(cmdExample!=null && cmdExample.length() > 0)
        {
        	exampleList.add(cmdExample);
        }
            
        List exampleElemList = cmdElem.getChildren("example");
            
        for(int i=0; i<exampleElemList.size();i++)
        {
            Element examlpElem = (Element)exampleElemList.get(i);
            cmdExample = examlpElem.getText();
        	if(cmdExample!=null && cmdExample.length() > 0)
        	{
        		exampleList.add(cmdExample);
        	}
        }
        
        // Construct a Command object
        Command ce = new Command(cmdCode,pCmdCode,isSyn,cmdDes,exampleList,cmdRemark,isDanger,blocks,isReceiveMML );
        return ce;
        
    }

    /**
     * Load a parameter block
     * @param blockElem this parameter block element
     * @param i18n i18n load  
     * @param blockMap parameter block Map
     * @param index Index of parameter block
     * @return Parameter Block Block object
     * @throws EMBException Parameter block load failure
     * @see Block#Block(int, String, String, List, String)
     */
    public static Block loadOneBlock(Element blockElem,I18nFileMeger i18n
    		,CliHashMap blockMap, int index, String classPack) throws EMBException {
        
        // Read block attribute
    	String refBlockName = blockElem.getAttributeValue("ref");
        String fileObjRef = blockElem.getAttributeValue("ref-obj");
        
         // A block with either "ref" or "ref-obj" is resolved through the map. The
         // package-qualified name is tried first, and the "ref-obj" key is used only when that
         // lookup fails.
         if(refBlockName!=null || fileObjRef!=null)
         {
             // Parameter Block references yes
        	 Element refBlock = (Element) blockMap.get(classPack+ "." + refBlockName);
        	 if(refBlock == null && fileObjRef != null)
        	 {
        		 debugPrn.info("ref from other:"+fileObjRef);
            	 refBlock = (Element) blockMap.get(fileObjRef);
        	 }
        	 
        	 if(refBlock == null)
        	 {
        		 // Reports the "ref" name even when the failed lookup came from "ref-obj", so the
        		 // value given may be null.
        		 throw new EMBException(EMBMmlConst.ERRORCODE_LOAD_REFBLOCK_NOTEXIST,refBlockName);
        	 }
        	 
             // Means that the parameter block is from a table column type of property
        	 String isArray = blockElem.getAttributeValue("isarray");
        	 // An array block is wrapped as one type-28 table-column parameter. The referenced
        	 // block is loaded with index -1 to mark it as nested, not positional.
        	 if(isArray!=null && isArray.equalsIgnoreCase("true")){
                 // Read parameter name
                 String paraName = blockElem.getAttributeValue("name");
                 if ( paraName==null || paraName.trim().equals("")) 
                 {
                     throw new EMBException(EMBMmlConst.ERRORCODE_LOAD_PARANAME_NULL,"");
                 }
                 
                 // Read OptionLevel Attribute
                 String paraOptional = blockElem.getAttributeValue("option");
                 if (paraOptional==null || paraOptional.trim().equals(""))
                 {
                     throw new EMBException(EMBMmlConst.ERRORCODE_LOAD_PARAOPTIONAL_NULL,"");
                 }     
                 // Read Comments Information
                 String paraRemark = blockElem.getAttributeValue("remark");
                 if (paraRemark==null || paraRemark.equals(""))
                 {
                     paraRemark = "";
                 }else
                 {
                     paraRemark = i18n.getLabelValue(paraRemark);
                 }   
                 // Read description information
                 String paraDes = blockElem.getAttributeValue("desc");
                 if (paraDes==null || paraDes.equals(""))
                 {
                     paraDes = "";
                 }else{
                     paraDes = i18n.getLabelValue(paraDes);
                 }
            	 
            	 // Recurses on the referenced element. A chain of references that loops back to
            	 // itself would recurse without end.
            	 Block barray = loadOneBlock(refBlock,i18n,blockMap,-1,classPack);
            	 TableColBlock colValue = new TableColBlock(barray);
                 // Type 28: table column parameter
                 Parameter para = new Parameter(paraName,Integer.toString(28),null,
                         paraOptional,paraDes,null,null,paraRemark,null,colValue);
                 List paras = new Vector();
                 paras.add(para);
                 
                 // Gets the block name
            	 Block b = new Block(index,barray.getName(), paraDes, paras,classPack);
                 return b;
        	 }else
        	 {
        		 // A direct reference to a block
        		 blockElem = refBlock;
        	 }
         }

        
        // Read the parameter set of this parameter block
        List paraList = blockElem.getChildren("param");
        int paraLen = paraList.size();
        List paras = new Vector(paraLen);
        for( int k= 0; k<paraLen; k++){
            Element paraElem = (Element)paraList.get(k);
            // Passes false, so the array-reference type restriction in loadOneParameter is never
            // applied from this path.
            Parameter para = loadOneParameter(paraElem,i18n,false) ;  
            paras.add(para);
        }
        
        // Read the block name
        String bName = blockElem.getAttributeValue("name");
        
        // Read block description
        String bDes = blockElem.getAttributeValue("desc");
        if ( bDes==null || bDes.equals(""))
        {
            bDes = "";
        }
        else 
        {
            bDes = i18n.getLabelValue( bDes);
        }
        
        // Gets an object of Block type
        Block b = new Block(index,bName, bDes, paras,classPack);
        return b;
    }
    
    /**
     * Load a parameter
     * @param paraElem parameter object    
     * @param i18n i18n provider
     * @return Parameter parameter
     * @throws EMBException Load parameter failed
     */
	public static Parameter loadOneParameter(Element paraElem,I18nFileMeger i18n,
			boolean isArrayRef) throws EMBException {
		String paraName = null;
		// Read parameter name
		paraName = paraElem.getAttributeValue("name");
		if (paraName == null || paraName.trim().equals("")) {
			throw new EMBException(EMBMmlConst.ERRORCODE_LOAD_PARANAME_NULL, "");
		}

		// Read table parameter type
		String paraType = paraElem.getAttributeValue("type");
		if (paraType == null || paraType.trim().equals("")) {
			throw new EMBException(EMBMmlConst.ERRORCODE_LOAD_PARATYPE_NULL, "");
		}
		// A non-numeric "type" throws NumberFormatException, not EMBException.
		int type = Integer.parseInt(paraType);
		// Whitelist of accepted type codes. Type 28 is absent, so a "param" element can never
		// declare 28; that type is only built internally for array blocks. This makes the type-28
		// column branch below unreachable from here.
		if (!(type == 0
				|| type == 1
				|| type == 2
				|| type == 3
				|| type == 4
				|| type == 29
				|| type == 30
				|| type == 5
				|| type == 6
				|| type == 7
				|| type == 8
				|| type == 19
				|| type == 20
				|| type == 21
				|| type == 22
				|| type == 23
				|| type == 24
				|| type == 25
				|| type == 26
				|| type == 27)) {
			throw new EMBException(EMBMmlConst.ERRORCODE_LOAD_PRIMARY_TYPE, "");
		}
		// Extra restriction applied only when loading under an array reference. Some codes listed
		// here (14, 16, 28) were already rejected by the whitelist above.
		if (isArrayRef
				&& (type == 2
						|| type == 4
						|| type == 6
						|| type == 8
						|| type == 14
						|| type == 16
						|| type == 20
						|| type == 22
						|| type == 24
						|| type == 26 || type == 28)) {
			throw new EMBException(EMBMmlConst.ERRORCODE_LOAD_ARRAY_IN_BLOCKARRAY, "");
		}

		// Reads the option level
		String paraOptional = paraElem.getAttributeValue("option");
		if (paraOptional == null || paraOptional.trim().equals("")) {
			throw new EMBException(EMBMmlConst.ERRORCODE_LOAD_PARAOPTIONAL_NULL, "");
		}

		// Read the default value
		String paraDefult = paraElem.getAttributeValue("defaultvalue");
		// Blank default, max and min values are normalised to null, so callers test for null,
		// never for an empty string.
		if (paraDefult == null || paraDefult.trim().equals("")) {
			paraDefult = null;
		}

		// Read the maximum value
		String paraMax = paraElem.getAttributeValue("maxvalue");
		if (paraMax == null || paraMax.trim().equals("")) {
			paraMax = null;
		}

		// Read min value
		String paraMin = paraElem.getAttributeValue("minvalue");
		if (paraMin == null || paraMin.trim().equals("")) {
			paraMin = null;
		}

		EnumParaValue enumParaValue = null;

		TableColValue colNameValue = null;

		// Types 7 and 8 collect enum values. An enum with no "enumvalue" children still yields an
		// empty, non-null EnumParaValue.
		if (type == 7 || type == 8) {
			// Get the enumeration value
			enumParaValue = new EnumParaValue();
			List enumValueList = paraElem.getChildren("enumvalue");
			int enumSize = enumValueList.size();
			for (int p = 0; p < enumSize; p++) {
				Element enumElem = (Element) enumValueList.get(p);
				String enumValue = null;
				enumValue = enumElem.getAttributeValue("value");
				if (enumValue == null || enumValue.equals("")) {
					throw new EMBException(EMBMmlConst.ERRORCODE_LOAD_ENUMVALUE_NULL, "");
				}

				String enumValueDes = enumElem.getAttributeValue("desc");
				if (enumValueDes == null || enumValueDes.equals("")) {
					enumValueDes = "";
				} else {
					enumValueDes = i18n.getLabelValue(enumValueDes);
				}
				// Add a set of enumeration objects
				enumParaValue.addEnumValue(enumValue, enumValueDes);
			}
		} else if (type == 28) {
			// get table column names
			colNameValue = new TableColValue();
			List colNameList = paraElem.getChildren("column");
			for (int p = 0; p < colNameList.size(); p++) {
				Element colElem = (Element) colNameList.get(p);
				String colName = colElem.getAttributeValue("name");
				if ((colName == null) || (colName.equals(""))) {
					throw new EMBException(EMBMmlConst.ERRORCODE_LOAD_COLNAME_NULL, "");
				}
				String colNameDes = colElem.getAttributeValue("desc");
				if (colNameDes == null || colNameDes.equals("")) {
					colNameDes = "";
				} else {
					colNameDes = i18n.getLabelValue(colNameDes);
				}
				colNameValue.addColName(colName, colNameDes);
			}
		}

		// Read comments
		String paraRemark = paraElem.getAttributeValue("remark");
		if (paraRemark == null || paraRemark.equals("")) {
			paraRemark = "";
		} else {
			paraRemark = i18n.getLabelValue(paraRemark);
		}

		// Read description
		String paraDes = paraElem.getAttributeValue("desc");
		if (paraDes == null || paraDes.equals("")) {
			paraDes = "";
		} else {
			paraDes = i18n.getLabelValue(paraDes);
		}

		// Construct a Parameter object
		Parameter para = null;
		// Passes the original type string, not the parsed int, so text such as "07" is stored as
		// written.
		para = new Parameter(paraName, paraType, paraDefult, paraOptional,
				paraDes, paraMax, paraMin, paraRemark, enumParaValue,
				colNameValue);

		return para;
	}
   
}
