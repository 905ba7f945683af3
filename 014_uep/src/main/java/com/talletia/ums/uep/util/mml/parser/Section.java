package com.talletia.ums.uep.util.mml.parser;

import org.jdom.Element;

/**
 * Implemented by the local section types so FMessage can turn its body into JDOM elements.
 */
public interface Section{
    /**
     * convert section to jdom element <br>
     * @return Element instance.
     */
    public Element toElement();
    
    public String getSectionType();
}
