package com.talletia.ums.uep.util.mml.parser;

import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.pfl.finterface.FIRecSection;
import com.talletia.ums.uep.api.pfl.finterface.FISection;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.jdom.Document;
import org.jdom.Element;

public class FMessage extends FIMessage {

	private static final String MIXED_SECTIONTYPE = "MixedSection";
	private static final String PARA_SECTIONTYPE = "ParaSection";
	private static final String REC_SECTIONTYPE = "RecSection";
	private static final String OBJECT_SECTIONTYPE = "ObjectSection";
	private static DebugPrn debugger = new DebugPrn(FMessage.class.getName());
	
    /**
     * Default Constructor
     */
    public FMessage() {
    }

    public FMessage(Properties head) {
    	this.setMessageHead(head);
    }
    
    public FMessage(String versionID, int cmdCode, int targetNode) {
    	super(cmdCode, versionID, targetNode);
    }
    
    public FMessage(int cmdCode, String versionID) {
    	super(cmdCode, versionID);
    }

    public FMessage(int cmdCode) {
    	super(cmdCode);
    }
    
    /**
     * Shallow copy of the head: adding or removing keys on the result leaves this message's head
     * unchanged.
     */
    public Properties cloneHead() {
    	Properties newHeader = (Properties)header.clone();
    	return newHeader;
    }
    public Properties getMessageHead() {
    	return this.cloneHead();
    }
    
    /**
     * Each FI section kind is converted into the matching local subclass, and an instance that
     * already is one is kept as it is; any other section type is rejected with
     * IllegalArgumentException.
     */
    public void addFISection( FISection section ){
    	if ( section instanceof FIParaSection ) {
    		ParaSection newSection = ParaSection
    		        .convertFIParaSection((FIParaSection)section);
    		super.addFISection(newSection);
    	} else if ( section instanceof FIRecSection ) {
    		RecSection newSection = RecSection
    		        .convertFIRecSection((FIRecSection)section);
    		super.addFISection(newSection);
    	} else if ( section instanceof FIObjectSection ) {
    		ObjectSection newSection = ObjectSection
    		        .convertFIObjectSecion((FIObjectSection)section);
    		super.addFISection(newSection);
    	} else {
    		throw new IllegalArgumentException("bad section type");
    	}
    }
    
    /**
     * Takes sections that are already of a local kind, so no conversion happens; the object must
     * also be an FISection to be stored.
     */
    public void addSection(Section section) {
    	if (section instanceof FISection) {
        	super.addFISection((FISection)section);
        } else {
        	throw new IllegalArgumentException("bad section type");
        }
    }

    public Section getSectionAt(int index){
    	// An index that is negative, or at or past the section count, gives null rather than an
    	// exception.
    	if ( (index >= this.getSectionCount()) || (index < 0)) {
    		return null;
    	}
    	return (Section)sections.get(index);
    }
    
    /**
     * Convert an FIMessage to an FMessage. If <code>fiMsg</code> is instanceof
     * FMessage, return <code>fiMsg</code> directly; if it is <code>null</code>,
     * return <code>null</code>.
     * 
     * @param fiMsg
     *            An FIMessage.
     */
    public static FMessage convertFIMessage(FIMessage fiMsg) {
        if (fiMsg == null) {
            return null;
        }
        
    	if (fiMsg instanceof FMessage) {
    		return (FMessage)fiMsg;
    	}
    	
        // The new message gets the source head and a converted copy of each section in order; a
        // section of an unknown kind stops the conversion with IllegalArgumentException.
        FMessage newMsg = new FMessage();
        newMsg.copyHead(fiMsg);

        List sectionList = fiMsg.getAllSection();
        
        int iCount = sectionList.size();
        for (int i = 0; i < iCount; i++) {
            FISection section = (FISection)sectionList.get(i);
            newMsg.addFISection(section);
        }
        return newMsg;
    }

    public Document toDocument() {
        Document doc = new Document();

        Element root = new Element( "FMessage");
        Element head = new Element("Head");
        Element body = new Element("Body");

        // add FMessage head
        Properties fhead = this.cloneHead();
        // Each head key becomes a child of Head holding its value, in the Properties' hash order;
        // a key that is not a legal XML name makes the JDOM Element constructor throw. Body then
        // holds each section's element in list order.
        Enumeration enu = fhead.keys();
        while(enu.hasMoreElements()) {
            String para = (String)enu.nextElement();
            Element ele = new Element(para);
            ele.setText(fhead.getProperty(para));
            head.addContent(ele);
        }
        root.addContent(head);

        // add each section
        int sectionsLen = sections.size();
        for (int i = 0; i < sectionsLen; i++) {
            body.addContent(((Section)sections.get(i)).toElement());
        }
        root.addContent(body);
        doc.setRootElement(root);

        return doc;
    }
    
    public String toMml() {
    	return this.toString();
    }
    
    public boolean validate(){
    	return true;
    }

	/**
	 * Example: sections of types ParaSection and ParaSection give "ParaSection"; ParaSection then
	 * RecSection gives "MixedSection" at the first mismatch; no sections give null.
	 */
	public String getSectionType() {
		String sectionType = null;
		String strType = null;
		int iCount = sections.size();
		for (int i = 0; i < iCount; i++) {
			strType = ((FISection)sections.get(i)).getSectionType();
			if (sectionType == null) {
				sectionType = strType;
			} else if (!sectionType.equals(strType)) {
				return MIXED_SECTIONTYPE;
			}
		}
		return sectionType;
	}
	
	public List getMessageBody() {
		return this.getAllSection();
	}
	/**
	 * Appends to the existing sections instead of replacing them; a null list is ignored, and any
	 * element that is not a Section makes the cast throw ClassCastException.
	 */
	public void setMessageBody(List body){
		if (body == null) {
			return;
		}
		int bodyLen = body.size();
		for (int i = 0; i < bodyLen; i++) {
			Section sec = (Section)body.get(i);
			addSection(sec);
		}
		return;
	}
	
	/**
	 * Being final, the call from the constructor always runs this body; the stored head is a
	 * clone, and a null argument throws NullPointerException.
	 */
	final public void setMessageHead(Properties newHeader){
		header = (Properties)newHeader.clone();
	}
	
}
