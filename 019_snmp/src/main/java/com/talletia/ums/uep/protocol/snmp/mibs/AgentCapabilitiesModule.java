package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.ACModule;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * Keeps the per-variation vectors (acSyntax, acWriteSyntax, acAccess, creationRequires, acDefval,
 * variationDescription) parallel to acVariation; ACVariation.readElements fills them, one entry
 * each per variation.
 */
public class AgentCapabilitiesModule implements Serializable {

     private static final long serialVersionUID = 7583133062541784197L;
     String supports;

     Vector groups;

     /**
     * Names of the variations.
     */
     Vector variation;

     /**
     * AgentCapabiltiesModule Variation Vector.
     */
     Vector acVariation = null;

     /**
     * AgentCapabiltiesModule Syntax Vector.
     */
     Vector acSyntax = new Vector();

     /**
     * AgentCapabiltiesModule Write Syntax Vector.
     */
     Vector acWriteSyntax = new Vector();

     /**
     * AgentCapabiltiesModule Variation Access Vector.
     */
     Vector acAccess = new Vector();

     /**
     * AgentCapabiltiesModule Variation Creation Requires Vector.
     */
     Vector creationRequires = new Vector();

     /**
     * AgentCapabiltiesModule Variation Default Value Vector.
     */
     Vector acDefval = new Vector();

     /**
     * AgentCapabiltiesModule Variation Description Vector.
     */
     Vector variationDescription = new Vector();


     AgentCapabilitiesModule() {

     }

     /**
     * Returns the ACVariation vector.
     * @return Vector of ACVariation
     */
     public Vector getACVariations() {
         return acVariation;
     }

     /**
      * Returns the Access vector.
      * @return Accessible Acess Vector
      */
     public Vector getAccess() {
         return acAccess;
     }
     /**
     * Returns the creationRequires vector.
     *   @return Vector creationRequires Vector
      */
     public Vector getCreationRequires() {
         return creationRequires;
     }

     /**
      * Returns the Defval vector.
      * @return Vector DefVal vector
      */
     public Vector getDefval() {
         return acDefval;
     }

     /**
      * Returns the includes .
      * @return String includes vector
      */
     public String getIncludes() {
         // groups is set only by readElements; calling this earlier throws NullPointerException.
         if (!(groups.isEmpty())) {
            String str = groups.toString();
            // Vector.toString gives "[a, b]"; dropping the brackets yields "a, b".
            str = str.substring(1, (str.length() - 1));
            return str;
         }
         // Null, not an empty string, when there are no groups.
         return null;
     }

     /**
      * Returns the support.
      * @return String supports string
      */
     public String getSupports() {
         return supports;
     }

     /**
     * Returns the Syntax vector.
     * @return Vector Syntax
     */
     public Vector getSyntax() {
         return acSyntax;
     }

     /**
      * Returns the Variation vector.
      * @return Vector VAriation Vector
      */
     public Vector getVariation() {
         return variation;
     }

    /**
     * Returns the Variation description.
     * @return Vector vairations
     */
     public Vector getVariationDescription() {
         return variationDescription;
     }

     /**
     * Returns the Write Syntax vector.
     * @return Vector Write Syntax
     */
     public Vector getWriteSyntax() {
         return acWriteSyntax;
     }


    /**
    * Method to set the Agent Capabilities Module.
    * @param acmod ACModule
    * @param nd MibNode
    * @param mod MibModule
    */
     void readElements(final ACModule acmod, final MibNode nd, final MibModule mod) {
         supports = acmod.getSupports();

         int b = acmod.groups.size();
         groups = new Vector(b);
         // Copies the names so later changes to the parser's vector do not reach this module.
         for (int i = 0; i < b; i++) {
             String s = (String) acmod.groups.elementAt(i);
             groups.addElement(s);
         }

         boolean ifExists;
         ifExists = (acmod.getVariation() != null);
         if (ifExists) {
             int l = acmod.getVariation().size();
             variation = new Vector(l);
             acVariation = new Vector(l);
             for (int i = 0; i < l; i++) {
                 // Each variation appends its row to this module's parallel vectors before it is
                 // added here, so indexes match acVariation.
                 ACVariation acv = new ACVariation();
                 acv.readElements((com.talletia.ums.uep.protocol.snmp.mibs.mibparser.ACVariation) acmod.getVariation().elementAt(i), nd,
                         mod, this);
                 acVariation.addElement(acv);
                 variation.addElement(acv.getName());

             }
         }

     }


    /**
    * Method to read the Agent Capabilities Module from the input stream.
    * @param is Input stream
    * @param nd MibNode
    * @param mod MibModule
    * @throws IOException (In tht case there's a errot while loading the file)
    */
     void readElements(final DataInputStream is, final MibNode nd, final MibModule mod) throws IOException {

         supports = is.readUTF();

         // A negative count makes the Vector constructor throw IllegalArgumentException.
         int b = is.readInt();
         groups = new Vector(b);
         for (int i = 0; i < b; i++) {
             String s = is.readUTF();
             groups.addElement(s);
         }

         boolean ifExists;
         // The flag must be read before the count; when false, nothing about variations follows in
         // the stream and variation stays null.
         ifExists = is.readBoolean();
         if (ifExists) {
             int l = is.readInt();
             variation = new Vector(l);
             acVariation = new Vector(l);
             for (int i = 0; i < l; i++) {
                 ACVariation acv = new ACVariation();
                 acv.readElements(is, nd, mod, this);
                 acVariation.addElement(acv);
                 variation.addElement(acv.getName());

             }
         }

     }

}
