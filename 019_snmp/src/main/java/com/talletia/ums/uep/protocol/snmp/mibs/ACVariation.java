package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * Holds one variation of an agent capabilities module. Each readElements call also appends one
 * entry to each of the parallel vectors of the owning AgentCapabilitiesModule, so entry i of those
 * vectors describes variation i.
 */
public class ACVariation implements Serializable {

     private static final long serialVersionUID = -88583135126150562L;

     /**
     * Name of the ACvariation.
     */
     String name;

     /**
     * Description.
     */
     String description;

     /**
     * Maximum accessibility.
     */
     int access = -1;

     /**
     * Column on which a variation is applied.
     */
     Vector creationObjects;

     /**
     * Syntax of the variation.
     */
     LeafSyntax syntax;

     /**
     * syntax for writing.
     */
     LeafSyntax writeSyntax;

     /**
     * Default Value.
     */
     String defVal;

    /**
     * Constructor for ACVariation.
     */
     ACVariation() {
     }

     /**
     * To get Access.
     * @return access int
     */
     public int getAccess() {
         return access;
     }

     /**
     * Returns Object creation vector.
     * @return Object value vector
     */
     public Vector getCreationObjects() {
         return creationObjects;
     }

     /**
     * Returns Default value.
     * @return  s String default value
     */
     public String getDefVal() {
         return defVal;
     }
    
     /**
     * Returns Description.
     * @return  description String description
     */
     public String getDescription() {
         return description;
     }

     /**
     * To get Name.
     * @return name String name
     */
     public String getName() {
         return name;
     }

     /**
      * To get Syntax.
      * @return LeafSyntax syntax
      */
     public LeafSyntax getSyntax() {
         return syntax;
     }

     /**
      * To get WriteSyntax.
      * @return LeafSyntax writeSyntax
      */
     public LeafSyntax getWriteSyntax() {
         return writeSyntax;
     }

    /**
     * Reads the variation module from the parser.
    * @param var ACVariation
     * @param nd Node
     * @param mod Module
     * @param acm Capabilities Module
     */
     void readElements(final com.talletia.ums.uep.protocol.snmp.mibs.mibparser.ACVariation var, final MibNode nd, final MibModule mod,
             final AgentCapabilitiesModule acm) {
         name = var.getName();
         description = var.getDescription();
         // Every branch below appends exactly one element to each acm vector, even when the clause
         // is absent, so the parallel vectors stay the same length and aligned by index.
         acm.variationDescription.addElement(description);
         boolean ifExists = (var.access != -1);
         if (ifExists) {
             // The raw value indexes MIBConstants.accessStr before getAccess maps it, so it must
             // lie within that array's range or an ArrayIndexOutOfBoundsException is thrown.
             access = var.access;
             acm.acAccess.addElement(MIBConstants.accessStr[access]);
             MibModule mm = new MibModule();
             access = mm.getAccess(access);
         } else {
             // An empty string, not a skip, keeps acAccess aligned with the other vectors.
             acm.acAccess.addElement("");
         }
         ifExists = (var.syntax != null);
         if (ifExists) {
             syntax = (new LeafSyntax()).readType(var.getSyntax(), this, mod);
             acm.acSyntax.addElement(syntax);
         } else {
             // A null placeholder keeps acSyntax aligned by index with the other per-variation
             // vectors.
             acm.acSyntax.addElement(null);
         }

         ifExists = (var.writeSyntax != null);
         if (ifExists) {
             writeSyntax = (new LeafSyntax()).readType(var.getWriteSyntax(), this, mod);
             acm.acWriteSyntax.addElement(writeSyntax);
         } else {
             acm.acWriteSyntax.addElement(null);
         }

         int l = var.getCreationObjects().size();
         creationObjects = new Vector(l);
         String str = "";
         for (int i = 0; i < l; i++) {
             String s = (String) var.getCreationObjects().elementAt(i);
             creationObjects.addElement(s);
             // comma seperated list of the above vector
             str = str + s + " ,";

         }

         if (l > 0) {
             // Strips only the final comma, so "a ,b ," becomes "a ,b " with a trailing space
             // kept; an empty list stays "".
             str = str.substring(0, str.length() - 1);
         }

         acm.creationRequires.addElement(str);
         defVal = var.defVal;
         acm.acDefval.addElement(defVal);
     }

    /**
     * Reads ACVariation.
    * @param is DataInputStream
     * @param nd Node
     * @param mod Module
     * @param acm Capabilities Module
     * @throws IOException （ In Case of Error in reading from stream）
     */
     void readElements(final DataInputStream is, final MibNode nd, final MibModule mod, final AgentCapabilitiesModule acm)
                     throws IOException {
         name = is.readUTF();
         // The description comes through the module rather than from this stream.
         description = mod.readNextDesc();
         acm.variationDescription.addElement(description);
         boolean ifExists = is.readBoolean();
         if (ifExists) {
             // The value read is used unchecked as an index into MIBConstants.accessStr.
             access = is.readInt();
             acm.acAccess.addElement(MIBConstants.accessStr[access]);
             MibModule mm = new MibModule();
             access = mm.getAccess(access);
         } else {
             acm.acAccess.addElement("");
         }
         ifExists = is.readBoolean();
         if (ifExists) {
             syntax = (new LeafSyntax()).readType(is, this, mod);
             acm.acSyntax.addElement(syntax);
         } else {
             acm.acSyntax.addElement(null);
         }

         ifExists = is.readBoolean();
         if (ifExists) {
             writeSyntax = (new LeafSyntax()).readType(is, this, mod);
             acm.acWriteSyntax.addElement(writeSyntax);
         } else {
             acm.acWriteSyntax.addElement(null);
         }

         // A negative count makes the Vector constructor throw IllegalArgumentException.
         int l = is.readInt();
         creationObjects = new Vector(l);
         String str = "";
         for (int i = 0; i < l; i++) {
             String s = is.readUTF();
             creationObjects.addElement(s);
             str = str + s + " ,";

         }

         if (l > 0) {
             str = str.substring(0, str.length() - 1);
         }

         acm.creationRequires.addElement(str);
         defVal = is.readUTF();
         acm.acDefval.addElement(defVal);
     }
 }
