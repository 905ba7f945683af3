/*
 * Keeps the cached location paths in OidPathUtil in step with topology change notifications.
 * onMessage routes each notification to a create, update, delete or move handler. A node whose MOC
 * is one of the configured group types gets a dotted path rebuilt from its ancestors, while any
 * other node only has its parent oid recorded. When a group's path changes, the paths of its
 * descendant groups are recomputed recursively through the parent-to-children map, which is then
 * rebuilt. All state lives in the shared OidPathUtil maps, except the cached root node.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.alarm.group;

import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.emb.RelationMsg;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.n3common.api.northbound.tl1agent.TL1AgentUtils;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EStringArray;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LocatePathHandler
  implements NotificationListener
{
  private static DebugPrn logger = new DebugPrn(LocatePathHandler.class.getName());
  /**
   * Filled once by the static block from the comma-separated config value; whether a node's MOC is
   * in this list decides if it is treated as a group.
   */
  private static List<String> topoGroupTypeList = new ArrayList();
  private NodeData root = null;
  private static String topoGroupType4LocatePath = TL1AgentUtils.getTl1ConfAttribute("TL1_PARAMETERS", "topoGroupType4LocatePath", "Location Group,PONBGroup,OLTGroup,Common Group");

  public void onMessage(EMessage message)
  {
    try
    {
      List eobjs = message.getAllMessageObject();

      int code = message.getMessageCode();
      NodeData[] nodeDatas = null;
      // The four codes dispatch to the handlers below and any other code is only logged. Any
      // Exception from a handler is caught and logged, so none escapes onMessage.
      switch (code) {
      case 10006100:
        nodeDatas = (NodeData[])eobjs.get(0);
        nodeCreateHandler(nodeDatas);
        break;
      case 10006101:
        nodeDatas = (NodeData[])eobjs.get(0);
        nodeUpdateHandler(nodeDatas);
        break;
      case 10006102:
        // For deletions the payload holds string arrays instead of NodeData: oids at index 0 and
        // MOCs at index 1, which nodeDeleteHandler matches by position.
        EStringArray eString0 = (EStringArray)eobjs.get(1);
        String[] mocs = eString0.getStringArray();
        EStringArray eString1 = (EStringArray)eobjs.get(0);
        String[] oids = eString1.getStringArray();
        nodeDeleteHandler(oids, mocs);
        break;
      case 10006107:
        nodeDatas = (NodeData[])eobjs.get(0);
        nodeMoveHandler(nodeDatas);
        break;
      default:
        logger.info("Can not handle the topo changed event, the message.getMessageCode():" + code);
      }
    }
    catch (Exception e)
    {
      logger.error("", e);
    }
  }

  private void nodeCreateHandler(NodeData[] nodeDatas) throws Exception {
    for (int i = 0; i < nodeDatas.length; ++i) {
      NodeData data = nodeDatas[i];

      String moc = data.getMoc();

      if (topoGroupTypeList.contains(moc)) {
        String path = getLocationMappingPath(data);

        logger.info("Created location, this location id is " + data.getOid() + " path is " + path);

        OidPathUtil.getInstance().getParentoidPathMap().put(data.getOid(), path);
      }
      else {
        OidPathUtil.getInstance().getOidParentoidMap().put(data.getOid(), data.getParentOid());
      }
    }
  }

  private void nodeDeleteHandler(String[] oids, String[] mocs) throws Exception {
    for (int i = 0; i < mocs.length; ++i) {
      String moc = mocs[i];
      String oid = oids[i];
      if (topoGroupTypeList.contains(moc)) {
        logger.info("delete location ,this location id is is " + oid);
        OidPathUtil.getInstance().getParentoidPathMap().remove(oid);

        processChindrenPathsUpdate(oid);
      }
      else {
        OidPathUtil.getInstance().getOidParentoidMap().remove(oid);
      }
    }
  }

  /**
   * Only group nodes are handled on update; updates to other nodes leave their cached parent oid
   * unchanged.
   */
  private void nodeUpdateHandler(NodeData[] nodeDatas) throws Exception
  {
    for (int i = 0; i < nodeDatas.length; ++i) {
      NodeData data = nodeDatas[i];
      String moc = data.getMoc();

      if (topoGroupTypeList.contains(moc)) {
        String path = getLocationMappingPath(data);
        logger.info("Update location, this location id is " + data.getOid() + "the new path is " + path);
        OidPathUtil.getInstance().getParentoidPathMap().put(data.getOid(), path);
        processChindrenPathsUpdate(data.getOid());
      }
    }
  }

  private void nodeMoveHandler(NodeData[] nodeDatas) throws Exception
  {
    for (int i = 0; i < nodeDatas.length; ++i) {
      NodeData nodeData = nodeDatas[i];
      // Only elements whose runtime class is exactly RelationMsg are processed, and each is
      // re-read from the resource service to get its current parent.
      if (((Object) nodeData).getClass() != RelationMsg.class) {
        continue;
      }
      NodeData data = ServiceAccess.getResourcePPUServerService().queryNodeDatas(nodeData.getOid(), new String[] { "OID", "MOC", "NAME", "PARENTOID" });

      if (topoGroupTypeList.contains(data.getMoc()))
        processMoveGroupNodes(data);
      else
        OidPathUtil.getInstance().getOidParentoidMap().put(data.getOid(), data.getParentOid());
    }
  }

  private void processMoveGroupNodes(NodeData data) throws Exception, ResourceException
  {
    String newPath = getLocationMappingPath(data);
    OidPathUtil.getInstance().getParentoidPathMap().put(data.getOid(), newPath);
    logger.info("groupMoveHandler - OidPathUtil.getInstance().initParentoidPathMap();");

    processChindrenPathsUpdate(data.getOid());
  }

  /**
   * The children map is rebuilt only when the oid had children, and only after their paths have
   * been rewritten.
   */
  private void processChindrenPathsUpdate(String oid)
  {
    if (isContainsChildrenPath(oid)) {
      updateChildrenPath(oid);
      OidPathUtil.getInstance().initParentoidChildrenoidMap();
    }
  }

  private boolean isContainsChildrenPath(String oid) {
    Set oidSet = (Set)OidPathUtil.getInstance().getParentoidChildrenoidMap().get(oid);

    return oidSet != null;
  }

  private void updateChildrenPath(String oid) {
    Set oidSet = (Set)OidPathUtil.getInstance().getParentoidChildrenoidMap().get(oid);
    if (oidSet != null) {
      Iterator iter = oidSet.iterator();
      while (iter.hasNext())
        try {
          String tmpoid = (String)iter.next();
          NodeData tmpNodeData = ServiceAccess.getResourcePPUServerService().queryNodeDatas(tmpoid, new String[] { "OID", "MOC", "NAME", "PARENTOID" });

          String tmpPath = getLocationMappingPath(tmpNodeData);
          OidPathUtil.getInstance().getParentoidPathMap().put(tmpoid, tmpPath);
          // Recursion walks down the group hierarchy; a failure for one child is logged and the
          // loop goes on to its siblings.
          updateChildrenPath(tmpoid);
        }
        catch (Exception e) {
          logger.error("updateChildrenPath --> ", e);
        }
    }
  }

  /**
   * Throws whatever the resource service throws. The root check compares the node's oid with the
   * root cached by getRoot, and the root itself gets an empty path.
   */
  private String getLocationMappingPath(NodeData data)
    throws Exception
  {
    String id = data.getOid();
    String name = null;

    this.root = getRoot();

    if (id.equals(this.root.getOid())) {
      return "";
    }

    ResourceData[] resourceDatas = ServiceAccess.getResourcePPUServerService().getAncestorResourceDatas(data);

    name = data.getName();

    ResourceData tmpData = null;

    // Example: with ancestors A, B, C, D and name N, the text becomes N., then B.N., then C.B.N.;
    // A and D are skipped, and the later ancestor ends up leftmost.
    StringBuilder path = new StringBuilder(name);

    path.append(".");

    // Prepend ancestor names, skipping the first and last entries of the ancestor list
    for (int i = 1; i < resourceDatas.length - 1; ++i) {
      tmpData = resourceDatas[i];
      path.insert(0, ".");
      path.insert(0, tmpData.getName());
    }

    return path.toString();
  }

  /**
   * Fetches the root once and reuses it for the life of this handler; being synchronized,
   * concurrent first calls on one handler lead to a single fetch.
   */
  private synchronized NodeData getRoot()
    throws Exception
  {
    if (this.root == null) {
      this.root = ServiceAccess.getResourcePPUServerService().getRoot();
    }

    return this.root;
  }

  /**
   * Runs after the static fields above, which are declared earlier in the class, so the config
   * string and the list are ready. Each entry is trimmed, so a value such as PONBGroup, OLTGroup
   * still matches OLTGroup.
   */
  static
  {
    logger.info("topoGroupType4LocatePath - " + topoGroupType4LocatePath);

    String[] groupTypes = topoGroupType4LocatePath.split(",");
    for (int i = 0; i < groupTypes.length; ++i) {
      String groupType = groupTypes[i].trim();
      topoGroupTypeList.add(groupType);
    }

    logger.info("topoGroupType4LocatePath - mocList - " + topoGroupTypeList.toString());

    // Forces creation of the OidPathUtil singleton when this class loads, and with it the database
    // load of its maps when the feature flag is on.
    OidPathUtil.getInstance();
  }
}
