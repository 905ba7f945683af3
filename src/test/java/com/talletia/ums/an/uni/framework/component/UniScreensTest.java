package com.talletia.ums.an.uni.framework.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.an.commonsh.DeployedHome;
import com.talletia.ums.an.uni.framework.common.mock.nedata.INeMockData;
import com.talletia.ums.an.uni.framework.common.mock.nedata.NeMockDataFactory;
import com.talletia.ums.an.uni.framework.component.opertree.OperTreePanel;
import com.talletia.ums.an.uni.framework.component.portpvcpanel.PortPvcPanel;
import com.talletia.ums.an.uni.framework.component.portpvcpanel.PortPvcPanelI;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.LocatorListener;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Location;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.ServiceType;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel.HeadPanelPort;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The head panel, the port/PVC selector and the operation tree open in a window with their data
 * and act on a click, on an X display (Xvfb when this machine has no display).
 */
public class UniScreensTest {

    @Test
    public void screensOpenAndActOnAClick() throws Exception {
        OnDisplay.run(Screens.class);
    }

    /** Run by OnDisplay in a JVM of its own that has a display. */
    public static class Screens {

        static DeployedHome home;

        @BeforeClass
        public static void deploy() throws Exception {
            home = new DeployedHome()
                    .deploy("/ums-server/procs/ppus/an.ppu/an-uni.pmu/an-uni-framework.par")
                    .deploy("/ums-client/procs/ppus/an.ppu/an-uni.pmu/an-uni-service-wsf.par")
                    .deploy("/ums-server/procs/ppus/n3common.ppu/n3common-api.pmu/n3common-api.par");
        }

        @AfterClass
        public static void undeploy() throws Exception {
            home.close();
        }

        static JFrame show(Component content) throws Exception {
            JFrame[] frame = new JFrame[1];
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = new JFrame("uni");
                frame[0].getContentPane().add(content);
                frame[0].setSize(640, 240);
                frame[0].setVisible(true);
            });
            return frame[0];
        }

        static void onEdt(Runnable r) throws Exception {
            SwingUtilities.invokeAndWait(r);
        }

        static <T extends Component> List<T> find(Container in, Class<T> type) {
            List<T> found = new ArrayList<T>();
            for (Component c : in.getComponents()) {
                if (type.isInstance(c))
                    found.add(type.cast(c));
                if (c instanceof Container)
                    found.addAll(find((Container) c, type));
            }
            return found;
        }

        static String items(JComboBox box) {
            List<String> items = new ArrayList<String>();
            for (int i = 0; i < box.getItemCount(); i++)
                items.add(String.valueOf(box.getItemAt(i)));
            return items.toString();
        }

        static String located(Location[] locations) {
            List<String> cpns = new ArrayList<String>();
            for (Location l : locations)
                cpns.add(l.rack.getNo() + "-" + l.shelf.getNo() + "-" + l.card.getNo() + "-" + l.port.getNo());
            return cpns.toString();
        }

        @Test
        public void headPanelLocatesTheChosenPort() throws Exception {
            INeMockData ne = NeMockDataFactory.getMockData("ZXDSL9800v3.x");
            // the rack client hands over the cards it has, without empty entries
            DeviceInfo device = ne.getDeviceInfo();
            List<EntityInfo_I> cards = new ArrayList<EntityInfo_I>();
            for (EntityInfo_I card : device.getAllCardsInfo())
                if (card != null)
                    cards.add(card);
            device.setAllCardsInfo(cards.toArray(new EntityInfo_I[0]));

            BlockingQueue<String> locations = new LinkedBlockingQueue<String>();
            HeadPanelPort panel = new HeadPanelPort(false);
            panel.addServiceType(new ServiceType(ServiceType.ADSL));
            panel.setListener(new LocatorListener() {
                public void locateTo(Location[] l) {
                    locations.add(located(l));
                }

                public void enableListenerView(boolean enable) {
                }
            });
            JFrame frame = show(panel);
            try {
                panel.init(ne.getNodeData(), device, new Location[] { Location.createPortLocation(new CPN(1, 1, 3, 5)) });
                assertEquals("[1-1-3-5]", locations.poll(20, TimeUnit.SECONDS));
                List<ZteComboBox> boxes = find(panel, ZteComboBox.class);
                JComboBox rack = boxes.get(0), shelf = boxes.get(1), card = boxes.get(2), port = boxes.get(3);
                assertEquals("[1]", items(rack));
                assertEquals("[1, 6]", items(shelf));
                // only the ADSL cards, the control card in slot 9 is left out
                assertEquals("[3-ASNV/Online, 6-ASNV/Online]", items(card));
                assertEquals(64, port.getItemCount());
                assertEquals("5", String.valueOf(port.getSelectedItem()));

                onEdt(() -> port.setSelectedIndex(6));
                assertEquals("[1-1-3-7]", locations.poll(20, TimeUnit.SECONDS));
                // another card loads its ports with none chosen; choosing one locates it
                onEdt(() -> card.setSelectedIndex(1));
                for (int i = 0; i < 200 && port.getSelectedIndex() != -1; i++)
                    Thread.sleep(50);
                assertEquals(-1, port.getSelectedIndex());
                onEdt(() -> port.setSelectedIndex(0));
                assertEquals("[1-1-6-1]", locations.poll(20, TimeUnit.SECONDS));
                assertTrue(locations.isEmpty());
            } finally {
                frame.dispose();
            }
        }

        @Test
        public void pvcSelectorTicksTheClickedPvc() throws Exception {
            BlockingQueue<String> changes = new LinkedBlockingQueue<String>();
            PortPvcPanel panel = new PortPvcPanel();
            onEdt(() -> panel.initialize(4, true, new PortPvcPanelI() {
                public void updateView4ItemChange(Vector ports, Vector pvcs) {
                    changes.add(ports + " " + pvcs);
                }
            }));
            JFrame frame = show(panel);
            try {
                List<ZteComboBox> boxes = find(panel, ZteComboBox.class);
                JComboBox port = boxes.get(0), pvc = boxes.get(1);
                assertEquals("[All, 1, 2, 3, 4]", items(port));
                assertEquals(8, pvc.getItemCount());
                assertEquals("1", pvc.getEditor().getItem().toString());
                // filling the boxes reported changes on the way; only the clicks count from here
                onEdt(() -> changes.clear());

                onEdt(() -> pvc.setSelectedIndex(2));
                assertEquals("[1, 2, 3, 4] [1, 3]", changes.poll(10, TimeUnit.SECONDS));
                onEdt(() -> port.setSelectedIndex(2));
                assertEquals("[2] [1, 3]", changes.poll(10, TimeUnit.SECONDS));
                // typed text picks the PVCs; a PVC out of 1..8 is refused and the text restored
                onEdt(() -> pvc.setSelectedItem("2,9"));
                assertEquals("1,3", pvc.getEditor().getItem().toString());
                onEdt(() -> pvc.setSelectedItem("5,8"));
                assertEquals("[2] [5, 8]", changes.poll(10, TimeUnit.SECONDS));
            } finally {
                frame.dispose();
            }
        }

        @Test
        public void operTreeExpandsAndFinds() throws Exception {
            File conf = home.newPar("uni-opertree-test");
            Files.write(new File(conf, "uni-opertree-test.csv").toPath(),
                    ("port,Port,端口\ncard,Card,单板\nportConfig,Port configuration,端口配置\n"
                            + "portStat,Port statistics,端口统计\ncardReset,Reset card,单板复位\n")
                            .getBytes(StandardCharsets.UTF_8));
            String oper = " method-name=\"show\" last-visible-on-tree=\"true\" last-in-popupmenu-fulllist=\"true\""
                    + " last-in-popupmenu-shortlist=\"true\" popupmenu-click-count=\"0\" popupmenu-last-click-time=\"0\""
                    + " popupmenu-is-dynamic-enable=\"false\" popupmenu-is-dynamic-visible=\"false\"";
            File ds = new File(conf, "uni-opertree-test.xml");
            Files.write(ds.toPath(), ("<opertree>\n<global i18n-file=\"uni-opertree-test.csv\" popupmenu-shortlist-size=\"5\"/>\n"
                    + "<oper-set default-class=\"a.Menu\">\n<oper id=\"portConfig\"" + oper + "/>\n<oper id=\"portStat\""
                    + oper + "/>\n<oper id=\"cardReset\"" + oper.replace("last-visible-on-tree=\"true\"",
                            "last-visible-on-tree=\"false\"") + "/>\n</oper-set>\n"
                    + "<groups><group id=\"port\"/><group id=\"card\"/></groups>\n"
                    + "<tree><group-ref id=\"port\"><oper-ref id=\"portConfig\"/><oper-ref id=\"portStat\"/></group-ref>"
                    + "<group-ref id=\"card\"><oper-ref id=\"cardReset\"/></group-ref></tree>\n</opertree>\n")
                    .getBytes(StandardCharsets.UTF_8));

            OperTreePanel[] panel = new OperTreePanel[1];
            onEdt(() -> panel[0] = new OperTreePanel(ds.getPath()));
            JFrame frame = show(panel[0]);
            try {
                JTree tree = panel[0].getTree();
                // the card group holds only an operation hidden from the tree, so it is left out
                DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
                assertEquals(1, root.getChildCount());
                assertEquals(1, tree.getRowCount());
                List<AbstractButton> buttons = find(panel[0], AbstractButton.class);
                // search, expand, collapse, options
                onEdt(() -> buttons.get(1).doClick());
                assertEquals(3, tree.getRowCount());
                onEdt(() -> {
                    find(panel[0], JTextField.class).get(0).setText("statis");
                    buttons.get(0).doClick();
                });
                Object found = tree.getSelectionPath().getLastPathComponent();
                assertEquals("portStat", String.valueOf(((DefaultMutableTreeNode) found).getUserObject()));
                onEdt(() -> assertEquals("Port statistics", ((JLabel) tree.getCellRenderer()
                        .getTreeCellRendererComponent(tree, found, true, false, true, 2, false)).getText()));
                onEdt(() -> buttons.get(2).doClick());
                assertEquals(1, tree.getRowCount());
                assertTrue(frame.isShowing());
            } finally {
                frame.dispose();
            }
        }
    }
}
