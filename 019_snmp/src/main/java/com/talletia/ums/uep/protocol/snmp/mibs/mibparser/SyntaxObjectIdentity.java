/*
 * Holds an object identity node with its status, description and reference, and writes them as the
 * subclass part of SyntaxOID.writeElements. Only the status goes to out; the description,
 * reference and comment fields go to txt.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;

public class SyntaxObjectIdentity extends SyntaxOID implements MIBConstants {

   String description;
   String reference;
   int status;

   public String getDescription() {
      return description;
   }

   public RangeList getRange() {
      return null;
   }

   public String getReference() {
      return reference;
   }

   public int getStatus() {
      return status;
   }

   public BaseSyntax getSyntax() {
      return this;
   }

   public int getType() {
      return 35;
   }

   public void setDescription(String newDescription) {
      description = newDescription;
   }

   public void setRange(RangeList rlist) {
   }

   public void setReference(String newReference) {
      reference = newReference;
   }

   public void setStatus(int newStatus) {
      status = newStatus;
   }

   public void setSyntax(BaseSyntax base) {
   }

   /**
    * The description and reference are written without null checks, so if either is null, writeUTF
    * throws NullPointerException. Unlike in the group classes, no objects field is written to txt.
    */
   void writeSyntaxRelated(DataOutputStream out, DataOutputStream txt) throws IOException {
      out.writeInt(getStatus());
      txt.writeUTF(getDescription());
      txt.writeUTF(getReference());
      txt.writeUTF(commentObj.node);
      txt.writeUTF(commentObj.objType);
      txt.writeUTF(commentObj.status);
      txt.writeUTF(commentObj.description);
      txt.writeUTF(commentObj.reference);
      txt.writeUTF(commentObj.commentStr);
   }

}
