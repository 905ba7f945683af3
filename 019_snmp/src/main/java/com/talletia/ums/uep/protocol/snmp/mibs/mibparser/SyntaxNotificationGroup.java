/*
 * Holds a notification group node in the OID tree: its status, description, reference and member
 * notification names. writeSyntaxRelated writes these as the subclass part of
 * SyntaxOID.writeElements, with binary fields to out and text to txt, in an order a reader must
 * match. The range and syntax setters do nothing, and getSyntax returns the node itself.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class SyntaxNotificationGroup extends SyntaxOID implements MIBConstants {

   String description;
   /**
    * Member notification names; writeSyntaxRelated casts each element to String, so an element of
    * any other type throws ClassCastException.
    */
   public Vector notifications = new Vector();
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
      return 39;
   }

   public void setDescription(String newDescription) {
      description = newDescription;
   }

   public void setNotifications(Vector newNotifications) {
      notifications = newNotifications;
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

   void writeSyntaxRelated(DataOutputStream out, DataOutputStream txt) throws IOException {
      out.writeInt(getStatus());
      txt.writeUTF(getDescription());
      // A null reference is replaced by five spaces so txt always receives a string, but a null
      // description makes writeUTF throw NullPointerException.
      if(getReference() != null)
        txt.writeUTF(getReference());
      else
        txt.writeUTF("     ");

      int i=0;
      int numNotifications = notifications.size();
       // The count comes before the names so a reader knows how many UTF strings follow; an empty
       // list writes 0 and no names.
       out.writeInt(numNotifications);
       while(i < numNotifications) {
         out.writeUTF((String) notifications.elementAt(i));
         ++i;
       }

      txt.writeUTF(commentObj.node);
      txt.writeUTF(commentObj.objType);
      txt.writeUTF(commentObj.objects);
      txt.writeUTF(commentObj.status);
      txt.writeUTF(commentObj.description);
      txt.writeUTF(commentObj.reference);
      txt.writeUTF(commentObj.commentStr);
   }
}
