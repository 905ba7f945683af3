/*
 * Picks and caches a coordinate convertor for a network element, either from the numeric type code
 * of an SnmpNode or from a type-name string. Each entry point maps its type to an element name,
 * reads that element's CPNConvertorClass attribute from an XML configuration file, and builds the
 * named class by reflection. The result is kept in a static table for that entry point. The two
 * entry points keep separate tables, so the same kind of element can get two distinct instances.
 * Any failure is logged and reported to the caller as null.
 */
package com.talletia.ums.an.commonsh.cpnconvertor;

import com.talletia.ums.an.commonsh.util.MDUUtil;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.rack.data.CZxDeviceType;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.n3common.api.util.TestDebug;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class CPNConvertorFactory {
	
	private static Logger logger = ZXLogger.getLogger(CPNConvertorFactory.class.getName());
	
	/**
	 * Holds one convertor per type code for factory(SnmpNode). The convertor keeps the node passed
	 * to init when it was first built, so later nodes of the same type receive that same bound
	 * instance.
	 */
	private static Hashtable hashNeTypeAndClass  = new Hashtable();
	/**
	 * Holds one convertor per type name for factory(String); entries here are never passed to
	 * init, so their ne field keeps whatever the class constructor set.
	 */
	private static Hashtable hashNeTypeAndClass4Common  = new Hashtable();
	
	
	/**
	 * Finds the type code from the node's moc, then builds and caches a convertor on first use. A
	 * null node or any reflection error is caught and yields null. Unknown codes also yield null,
	 * and since nothing is cached for them, each later call for the same code repeats the lookup
	 * and logs again.
	 */
	public static CPNConvertor factory(SnmpNode ne){
		try{
			int neType = CZxDeviceType.getNeCode(ne.getMoc());
			Integer byteNeType = new Integer(neType);
	
			if(hashNeTypeAndClass.get(byteNeType)==null){
				String className = "";
				// Map-type codes are tested before the switch, so a code accepted here reads the
				// ZXDSL9000 entry even if the switch lists it under another case.
				if (MDUUtil.isMapNe(neType))
				{
					className = getClassNameFromConfFile("ZXDSL9000","CPNConvertorClass");
				}else
				{
					// Several codes can share one configuration entry; for example, codes 120 and
					// 124 both fall through to read the ZXDSL9000 element.
					switch(neType){
					case -92:
						className = getClassNameFromConfFile("C100-C200v1.1","CPNConvertorClass");
						break;
					case -90:
					case 101:
					case 120:
					case 124:
					case 125:
						className = getClassNameFromConfFile("ZXDSL9000","CPNConvertorClass");
						break;
					case -89:
					case 96:
					case 121:
					case 122:
					case 126:
						className = getClassNameFromConfFile("ZXDSL8000","CPNConvertorClass");
						break;
					case -88:
						className = getClassNameFromConfFile("C220v1.1","CPNConvertorClass");
						break;
					case -81:
						className = getClassNameFromConfFile("ZXDSL9803","CPNConvertorClass");
						break;
					case 95:
						className = getClassNameFromConfFile("U300","CPNConvertorClass");
						break;
					case 98:
						className = getClassNameFromConfFile("ZXDSL9800","CPNConvertorClass");
						break;
					case 99:
						className = getClassNameFromConfFile("MSAG5200","CPNConvertorClass");
						break;
					case 111:
					case 123:
						className = getClassNameFromConfFile("ZXDSL8426","CPNConvertorClass");
						break;
					case 425:
						className = getClassNameFromConfFile("MSAG5200V3","CPNConvertorClass");
						break;
					case 427:
						className = getClassNameFromConfFile("MSG6000","CPNConvertorClass");
						break;
					case 428:
						className = getClassNameFromConfFile("MSG6020","CPNConvertorClass");
						break;
					case 715:
						className = getClassNameFromConfFile("ZXDSL9800v3.x","CPNConvertorClass");
						break;
					case 716:
						className = getClassNameFromConfFile("ZXDSL9803v3.x","CPNConvertorClass");
						break;
					case 751:
						className = getClassNameFromConfFile("C300M","CPNConvertorClass");
						break;
					case 752:
						className = getClassNameFromConfFile("C350M","CPNConvertorClass");
						break;
					case 765:
						className = getClassNameFromConfFile("F820","CPNConvertorClass");
						break;
					case 766:
						className = getClassNameFromConfFile("C300v1.0","CPNConvertorClass");
						break;
					case 767:
						className = getClassNameFromConfFile("C220v1.2","CPNConvertorClass");
						break;
					case 768:
						className = getClassNameFromConfFile("C300v1.3","CPNConvertorClass");
						break;
					default:
						logger.error("Unknown neType = " + neType);
						return null;
					}
				}
				
				// A null class name, as returned when the file cannot be read, makes Class.forName
				// throw; the exception is caught below and the call returns null.
				Class cc = Class.forName(className);
				// The cast is to the abstract class because init is needed here. A configured
				// class that only implements CPNConvertor fails with ClassCastException, which
				// ends as null.
				AbstractCPNConvertor convertor = (AbstractCPNConvertor)cc.newInstance();
				// The node is bound before the instance is stored, so no caller ever sees an
				// unbound cached convertor from this table.
				convertor.init(ne);
				hashNeTypeAndClass.put(byteNeType,convertor);
			}
			return (CPNConvertor)hashNeTypeAndClass.get(byteNeType);
		}catch(Exception ex){
			logger.error("CPNConvertorFactory.factory(SnmpNode ne) Exception : ", ex);
			return null;
		}
	}
	
	
	/**
	 * Same lookup keyed by an exact, case-sensitive type name. Hashtable rejects a null key, so a
	 * null name throws inside the try and returns null. For example, "ZXDSL8220" and "ZXDSL9806A"
	 * both resolve through the ZXDSL8000 element and are cached under their own names.
	 */
	public static CPNConvertor factory(String strNeType){
		try{
			if(hashNeTypeAndClass4Common.get(strNeType)==null){
				String className = "";
	
				
				if (strNeType.equals("MSAG5200"))	//MSAG5200		
				{
					className = getClassNameFromConfFile("MSAG5200","CPNConvertorClass");
				}
				else if (strNeType.equals("ZXDSL9800"))	// 网元是ZXDSL9800/9808
				{
					className = getClassNameFromConfFile("ZXDSL9800","CPNConvertorClass");
				}
				else if (strNeType.equals("ZXDSL9803"))	// 网元是ZXDSL9803
				{
					className = getClassNameFromConfFile("ZXDSL9803","CPNConvertorClass");
				}
				else if (strNeType.equals("ZXDSL9800v3.x"))	// 网元是ZXDSL9800v3.x
				{
					className = getClassNameFromConfFile("ZXDSL9800v3.x","CPNConvertorClass");
				}
				else if (strNeType.equals("ZXDSL9803v3.x"))	// 网元是ZXDSL9803v3.x
				{
					className = getClassNameFromConfFile("ZXDSL9803v3.x","CPNConvertorClass");
				}
    			else if (strNeType.equals("U300"))	//U300
    			{
    			  className = getClassNameFromConfFile("U300","CPNConvertorClass");
    			}
    			else if (strNeType.equals("T600"))	//T600
    			{
    			  className = getClassNameFromConfFile("T600","CPNConvertorClass");
    			}
    			else if (strNeType.equals("ZXMSG7200MSU"))	//ZXMSG7200MSU
    			{
    			  className = getClassNameFromConfFile("ZXMSG7200MSU","CPNConvertorClass");
    			}
				else if(strNeType.equals("MSG5600")) //MSG5600
				{
				    className = getClassNameFromConfFile("MSG5600","CPNConvertorClass");
				}
				else if (strNeType.equals("MSAG5200V3"))	//MSAG5200的V3.0-node/B		
				{
					className = getClassNameFromConfFile("MSAG5200V3","CPNConvertorClass");
				}	
				else if (strNeType.equals("MSG6000"))	//MSG 6000		
				{
					className = getClassNameFromConfFile("MSG6000","CPNConvertorClass");
				}	
				else if (strNeType.equals("MSG6020"))	//MSG 6020		
				{
					className = getClassNameFromConfFile("MSG6020","CPNConvertorClass");
				}					
				else if (strNeType.equals("MSG5208"))	//MSG 5208		
				{
					className = getClassNameFromConfFile("MSG5208","CPNConvertorClass");
				}
				else if(strNeType.equals("C300M"))  //C300M
				{
				    className = getClassNameFromConfFile("C300M","CPNConvertorClass");
				}
				else if(strNeType.equals("C350M"))  //C350M
				{
				    className = getClassNameFromConfFile("C350M","CPNConvertorClass");
				}
				else if(strNeType.equals("C220v1.1"))  //C220v1.1
				{
				    className = getClassNameFromConfFile("C220v1.1","CPNConvertorClass");
				}
				else if(strNeType.equals("C100-C200v1.1")) //C100V1.1/C200v1.1
				{
					className = getClassNameFromConfFile("C100-C200v1.1","CPNConvertorClass");
				}
				else if(strNeType.equals("C300v1.0")) //C300v1.0
				{
				    className = getClassNameFromConfFile("C300v1.0","CPNConvertorClass");
				}
				else if(strNeType.equals("C300v1.3")) //C300v1.3
				{
				    className = getClassNameFromConfFile("C300v1.3","CPNConvertorClass");
				}
				else if(strNeType.equals("C220v1.2")) //C220v1.2
				{
				    className = getClassNameFromConfFile("C220v1.2","CPNConvertorClass");
				}
				
				else if(strNeType.equals("F820")) //F820
				{
				    className = getClassNameFromConfFile("F820","CPNConvertorClass");
				}
				
				
				else if (strNeType.equals("ZXDSL8210-8220v1.x")
						|| strNeType.equals("ZXDSL8220")
						|| strNeType.equals("ZXDSL8220v3.x")
						|| strNeType.equals("ZXDSL8203")
						|| strNeType.equals("ZXDSL9806A"))
				{
					className = getClassNameFromConfFile("ZXDSL8000","CPNConvertorClass");
				}
				else if (strNeType.equals("ZXDSL8426") || strNeType.equals("ZXDSL8416"))// 网元是ZXDSL8426H
				{
					className = getClassNameFromConfFile("ZXDSL8426","CPNConvertorClass");
				}
				else if (strNeType.equals("ZXDSL9203")
						|| strNeType.equals("ZXDSL9210")
						|| strNeType.equals("ZXDSL9210M")
						|| strNeType.equals("ZXDSL9426")
						|| strNeType.equals("ZXDSL9806E")
						|| MDUUtil.isMapNe(strNeType))
				{
					className = getClassNameFromConfFile("ZXDSL9000","CPNConvertorClass");
				}
				else
				{
					logger.error("Unknown strNeType = " + strNeType);
					return null;
				}
				
				Class cc = Class.forName(className);
				// Only the interface cast is made here, so any class implementing CPNConvertor is
				// accepted, and no node is bound to it.
				CPNConvertor convertor = (CPNConvertor)cc.newInstance();
				hashNeTypeAndClass4Common.put(strNeType,convertor);
			}
			return (CPNConvertor)hashNeTypeAndClass4Common.get(strNeType);
		}catch(Exception ex){
			logger.error("CPNConvertorFactory.factory(String strNeType) Exception : ", ex);
			return null;
		}
	}
	
	/**
	 * Parses the whole configuration file on every call; the factories reach it only on a cache
	 * miss. Returns the attribute value, or null on parse or I/O errors. If the element is absent,
	 * the NullPointerException is not caught here and passes to the caller's handler.
	 */
	private static String getClassNameFromConfFile(String elementName,String attribName){
		try{
			String fileName = null;
			// In normal mode the file sits in the conf folder under the base path. In debug mode,
			// CommonUtil resolves its location from the module's conf directory instead.
			if (!TestDebug.isDebug())
			{
				fileName = CommonUtil.getBaseParPath() + File.separator + "conf" 
						+ File.separator + "an-commonsh-cpnconvertor.xml";
			}
			else
			{
				fileName = CommonUtil.getDirectory("an-commonsh-base-emf/conf/"
	            		, "an-commonsh-cpnconvertor.xml");
			}
			
			SAXBuilder builder = new SAXBuilder();
			// do not resolve external entities from the configuration file
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc = builder.build(new File(fileName));
			Element rootE = doc.getRootElement();

			// getChild searches only the root's direct children and takes the first element with
			// that name. If the element exists but the attribute does not, the result is null.
			Element element = rootE.getChild(elementName);
			return element.getAttributeValue(attribName);
		}catch(JDOMException jdomex){
			logger.error("SAXBuilder.build JDOMException : ", jdomex);			
		}catch(IOException ioex){
			logger.error("SAXBuilder.build IOException : ", ioex);
		}
		return null;
	}
	
	/**
	 * Switches to the debug file location and builds the ZXDSL9800 convertor once. The result is
	 * discarded, so the only visible effects are the configuration read, the cache entry and any
	 * logged error.
	 */
	public static void main(String[] args){
		TestDebug.setDebug(true);
		CPNConvertorFactory.factory("ZXDSL9800");
	}

}
