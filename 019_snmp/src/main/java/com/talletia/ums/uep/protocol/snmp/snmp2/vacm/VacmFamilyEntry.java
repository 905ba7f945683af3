package com.talletia.ums.uep.protocol.snmp.snmp2.vacm;

import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;

import java.io.ByteArrayInputStream;
import java.io.Serializable;

/**
 * Represents the VacmFamilyEntry which is used to define the view tree content
 * Using viewName, view subTree and viewMask.
 */public class VacmFamilyEntry implements Serializable {
  private static final long serialVersionUID = 5989913433992316022L;

  /**
   * This value Indicates that family of view subTree is included in this view.
   */
  public static final int INCLUDED = 1;

  /**
   * This value indicates that the family of view subtrees is excluded from this
   * view.
   */
  public static final int EXCLUDED = 2;

  /**
   * The locally unique administratively assigned name for this family of view
   * subtrees.
   */
  byte[] familyViewName;

  /**
   * The view subtree family.
   */
  int[] familySubTree;

  /**
   * The bit mask which is used in combination with the corresponding instance
   * of familySubTree to define the family of subtrees.
   */
  byte[] familyMask;

  /**
   * Indicates whether this particular view is included or not in the entity.
   */
  int familyType;

  /**
   * Containing entities insert this specified value having the same semantic as
   * the value with the same name has for those in the transport mapping table.
   */
  static final int OTHER = 1;

  /**
   * Containing entities insert this specified value having the same semantic as
   * the value with the same name has for those in the transport mapping table.
   */
  static final int VOLATILE = 2;

  /**
   * Containing entities insert this specified value having the same semantic as
   * the value with the same name has for those in the transport mapping table.
   */
  static final int NONVOLATILE = 3;

  /**
   * Containing entities insert this specified value having the same semantic as
   * the value with the same name has for those in the transport mapping table.
   */
  static final int PERMANENT = 4;

  /**
   * Containing entities insert this specified value having the same semantic as
   * the value with the same name has for those in the transport mapping table.
   */
  static final int READONLY = 5;

  /**
   * Indicates the storage type used for storing the viewTree Family Entry.
   */
  int storageType = PERMANENT;

  /**
   * Indicates the Family status.
   */
  int familyStatus;

  /**
   * checking whether the requested OID is in familysubtree or not
   */
  boolean subTreeCheck = false;

  /**
   * Initializes a VacmFamilyEntry Object.
   *
   * @param familyViewName
   *            stores the viewName
   * @param familySubTree
   *            stores the value of subtree of this view
   */
  public VacmFamilyEntry(byte[] familyViewName, int[] familySubTree) {
    // Copies both arrays. Mask, status and type are set separately, and the mask must be set
    // before viewStatus is used.
    this.familyViewName = new byte[familyViewName.length];
    this.familySubTree = new int[familySubTree.length];
    System.arraycopy(familyViewName, 0, this.familyViewName,
        0, familyViewName.length);
    System.arraycopy(familySubTree, 0, this.familySubTree,
        0, familySubTree.length);
  }

  /**
   * checks whether the requested OID is in familysubTree or not based on the
   * mask that has been set by the Family Mask.
   *
   * @param varb
   *            the int array field of the OID
   * @return the boolean value to indicate whether subtree is genuine or not
   */
  private boolean checkOIDSubTree(int[] varb) {
    int arrayLength = 0;
    byte[] copyMask = null;

    // An OID shorter than the subtree can never lie in it.
    if (varb.length < familySubTree.length) {
      return false;
    }

    // One mask bit per subtree element, rounded up to whole bytes: a subtree of 10 elements needs
    // 2 mask bytes.
    if ((familySubTree.length % 8) == 0) {
      arrayLength = familySubTree.length / 8;
    }
    else {
      arrayLength = (familySubTree.length / 8) + 1;
    }

    // A longer mask is kept as is; bits past the subtree length are never read.
    if (familyMask.length >= arrayLength) {
      copyMask = familyMask.clone();
    }
    else {
      copyMask = new byte[arrayLength];

      ByteArrayInputStream inArray = new ByteArrayInputStream(
          familyMask, 0, familyMask.length);

      // The given bytes fill the front of the copy; the remaining bytes are filled below.
      inArray.read(copyMask, 0, familyMask.length);

      // a mask shorter than the subtree is extended with ones
      for (int i = familyMask.length; i < arrayLength; i++) {
        // 0xff as a byte is -1, with all eight bits set, so the missing bits require an exact
        // match.
        Integer g = new Integer(Integer.parseInt("ff", 16));
        copyMask[i] = g.byteValue();
      }
    }

    // A set bit requires the OID element to equal the subtree element, and a clear bit lets any
    // value through. Elements past the subtree length are not checked, so longer OIDs under the
    // subtree match.
    for (int i = 0; i < familySubTree.length; i++) {
      if (mask(i, copyMask) > 0) {
        if ((varb[i] != familySubTree[i])) {
          return false;
        }
      }
    }

    subTreeCheck = true;

    return true;
  }

  /**
   * Compares the family subtree with the given OID lexicographically.
   *
   * @param obj
   *            the int array of the OID
   * @return -1, 0 or 1 as the subtree is less than, equal to or greater than
   *         the OID
   */
  int compareLexicographically(int[] obj) {
    // Compares element by element, and when one is a prefix of the other the shorter comes first.
    // For example, {1,3,6} against {1,3,6,1} gives -1, and {1,4} against {1,3,6} gives 1.
    int first = familySubTree.length;
    int second = obj.length;

    for (int i = 0; i < Math.min(familySubTree.length,
        obj.length); i++) {
      if (familySubTree[i] < obj[i]) {
        return -1;
      }
      else if (familySubTree[i] > obj[i]) {
        return 1;
      }
    }

    if (first < second) {
      return -1;
    }
    else if (first > second) {
      return 1;
    }

    return 0;
  }

  /**
   * Checks whether one view entry is equal to other view entry.
   *
   * @param obj
   *            view family to be compared with
   * @return true if equal else returns false
   */
  public boolean equals(VacmFamilyEntry obj) {
    // Overloads rather than overrides Object.equals. The mask must be set on both entries, because
    // new String of null throws.
    if ((new String(familyViewName)).equals(new String(obj.familyViewName))
        && SnmpAPI.compare(familySubTree, obj.familySubTree)
        && (new String(familyMask)).equals(new String(obj.familyMask))
        && (familyType == obj.familyType)) {
      return true;
    }

    return false;
  }

  /**
   * Retrieves the value to indicate family view mask.
   *
   * @return Returns the mask value.
   */
  public byte[] getFamilyMask() {
    return familyMask;
  }

  /**
   * Retrieves the value of family view status.
   *
   * @return Returns the family view status.
   */
  public int getFamilyStatus() {
    return familyStatus;
  }

  /**
   * Retrieves the value of family view storage type.
   *
   * @return Returns the family view storage type.
   */
  public int getFamilyStorageType() {
    return storageType;
  }

  /**
   * Retrieves the family sub tree used for defining the view tree.
   *
   * @return Returns the family subtree.
   */
  public int[] getFamilySubTree() {
    return familySubTree;
  }

  /**
   * Retrieves the value to indicate family view type.
   *
   * @return Returns the family view type.
   */
  public int getFamilyType() {
    return familyType;
  }

  /**
   * Retrieves the family view name.
   *
   * @return Returns the family view name.
   */
  public byte[] getFamilyViewName() {
    return familyViewName;
  }

  /**
   * masks the given bit in bit octet string
   */
  private int mask(int i, byte[] mask) {
    // Bits run from the most significant bit of each byte: element 9 uses byte 1 and bit 0x40. The
    // result is 0 or that single bit, never negative, since the sign-extended byte is ANDed with
    // at most 0x80.
    int index = i / 8;
    return (((mask[index]) & (0x80 >>> i % 8)));
  }

  /**
   * Sets the family mask
   *
   * @param familyMask
   *            The familyMask to set.
   */
  public void setFamilyMask(byte[] familyMask) {
    // The array is stored without a copy, so later changes by the caller change the mask.
    this.familyMask = familyMask;
  }

  /**
   * Sets the family status. Values outside 1..6 are stored as 2.
   *
   * @param familyStatus
   *            The familyStatus to set.
   */
  public void setFamilyStatus(int familyStatus) {
    if ((familyStatus >= 1)
        && (familyStatus <= 6)) {
      this.familyStatus = familyStatus;
    }
    else {
      this.familyStatus = 2;
    }
  }

  /**
   * Sets the family storage type.
   *
   * @param storageType
   *            The storageType to set.
   */
  public void setFamilyStorageType(int storageType) {
    this.storageType = storageType;
  }

  /**
   * Sets the family view type.
   *
   * @param familyType
   *            The familyType to set.
   */
  public void setFamilyType(int familyType) {
    // Any other value is stored as EXCLUDED.
    if ((familyType == INCLUDED) || (familyType == EXCLUDED)) {
      this.familyType = familyType;
    }
    else {
      this.familyType = EXCLUDED;
    }
  }

  /**
   * checks whether this viewEntry is in Mibview or not.
   *
   * @param OID
   *            the integer array containing the value of OID
   * @return true if the OID is in existing mibview else false.
   */
  boolean viewStatus(int[] OID) {
    // Cleared first so subTreeCheck reflects only this OID. Because of short-circuit evaluation,
    // the subtree is checked only when the status is 1. subTreeCheck can then become true for an
    // EXCLUDED family even though this returns false.
    subTreeCheck = false;

    if ((familyStatus == 1)
        && checkOIDSubTree(OID) && (familyType == INCLUDED)) {
      return true;
    }

    return false;
  }
}
