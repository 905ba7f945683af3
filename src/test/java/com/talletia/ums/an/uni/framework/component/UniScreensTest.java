/*
 * The top-level tests check ZteComboBox lookup and header-click sorting directly, without a
 * window. They also start the nested Screens class through OnDisplay. Screens shares one deployed
 * home, whose command map routes three codes to PortsHandler. The handler's static port list
 * serves as server state for both configuration frames in turn. Its helpers run Swing work on the
 * event dispatch thread and wait for it, and blocking queues with timed polls wait for answers
 * that arrive asynchronously.
 */
package com.talletia.ums.an.uni.framework.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talletia.ums.an.uni.framework.component.OnDisplay.find;

import com.talletia.ums.an.commonsh.DeployedHome;
import com.talletia.ums.an.commonsh.app.client.gui.draw.ComponetGenerator;
import com.talletia.ums.an.commonsh.app.client.sw.CommonAbstractTableModel;
import com.talletia.ums.an.commonsh.conf.common.AsynMsg;
import com.talletia.ums.an.commonsh.conf.common.CommonLocalize;
import com.talletia.ums.an.commonsh.util.IExecutor;
import com.talletia.ums.an.commonsh.util.IExecutorFactory;
import com.talletia.ums.an.uni.framework.batchoper.BatchOperCmdMsg;
import com.talletia.ums.an.uni.framework.common.BaseController;
import com.talletia.ums.an.uni.framework.common.UnianSortTableModel;
import com.talletia.ums.an.uni.framework.common.mock.nedata.INeMockData;
import com.talletia.ums.an.uni.framework.common.mock.nedata.NeMockDataFactory;
import com.talletia.ums.an.uni.framework.component.opertree.OperTreePanel;
import com.talletia.ums.an.uni.framework.component.portpvcpanel.PortPvcPanel;
import com.talletia.ums.an.uni.framework.component.portpvcpanel.PortPvcPanelI;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.LocatorListener;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Location;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.ServiceType;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel.DynamicCompositeHeadPanel;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel.EmptySubHeadPanel;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel.HeadPanelPort;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.msg.Msg;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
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
        // The tests of Screens run only through this call, in a JVM that has a display.
        OnDisplay.run(Screens.class);
    }

    @Test
    public void comboBoxFindsAnObjectItemAfterAnIntItem() {
        ZteComboBox box = new ZteComboBox();
        // The first item's object is the Integer 0, so the lookup by the String "5" must pass over
        // an object of another type.
        box.addItem("All", 0);
        box.addItem("Port 5", "5");
        box.setSelectedItemByObj("5");
        assertEquals(1, box.getSelectedIndex());
        assertEquals("Port 5", box.getDisplayStrByObj("5"));
        // An object that matches no item gives the empty string, not null.
        assertEquals("", box.getDisplayStrByObj("6"));
    }

    @Test
    public void tableSortsANumberColumnAscendingOnTheFirstHeaderClick() {
        TablePanelCpt panel = new TablePanelCpt();
        UnianSortTableModel model = panel.getTableModel();
        // The rates are strings. A numeric ascending sort orders them 64, 512, 2048, while a
        // string sort would give 2048, 512, 64, so the expected order shows the column is compared
        // as numbers.
        model.setColumnIdentifiers(new Object[] { "Port", "Rate" });
        model.addRow(new Object[] { "1-1-3-1", "512" });
        model.addRow(new Object[] { "1-1-3-2", "2048" });
        model.addRow(new Object[] { "1-1-3-3", "64" });
        JTable table = panel.getTable();
        model.addSortListener(table);
        List<TableModelEvent> told = new ArrayList<TableModelEvent>();
        // Each model event is recorded, so the count shows how many sorts told the view.
        model.addTableModelListener(told::add);
        // the port column first, so the rate column is a newly clicked column whatever came before
        clickHeader(table, 0);
        clickHeader(table, 1);
        assertEquals("the view is told of each sort", 2, told.size());
        List<Object> rates = new ArrayList<Object>();
        for (int i = 0; i < table.getRowCount(); i++)
            rates.add(table.getValueAt(i, 1));
        assertEquals("[64, 512, 2048]", rates.toString());
    }

    /**
     * Sends a single left click to the middle of the column's header rectangle, straight to the
     * header, so no visible window or real mouse is needed.
     */
    static void clickHeader(JTable table, int column) {
        JTableHeader header = table.getTableHeader();
        Rectangle at = header.getHeaderRect(column);
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                at.x + at.width / 2, at.height / 2, 1, false, MouseEvent.BUTTON1));
    }

    /** Run by OnDisplay in a JVM of its own that has a display. */
    public static class Screens {

        /**
         * Shared by all the tests of Screens; deploy fills it and undeploy closes it.
         */
        static DeployedHome home;

        @BeforeClass
        public static void deploy() throws Exception {
            home = new DeployedHome()
                    .deploy("/ums-server/procs/ppus/an.ppu/an-uni.pmu/an-uni-framework.par")
                    .deploy("/ums-client/procs/ppus/an.ppu/an-uni.pmu/an-uni-service-wsf.par")
                    .deploy("/ums-server/procs/ppus/n3common.ppu/n3common-api.pmu/n3common-api.par");
            // All three command codes map to the same PortsHandler class, which tells them apart
            // by the request's command code.
            Files.write(new File(home.newPar("uni-conf-test"), "uni-conf-test-command-map.xml").toPath(),
                    ("<command-map><command-item cmdCode=\"" + LIST + "\" cmdClass=\"" + PortsHandler.class.getName()
                            + "\"/><command-item cmdCode=\"" + DELETE + "\" cmdClass=\"" + PortsHandler.class.getName()
                            + "\"/><command-item cmdCode=\"" + MODIFY + "\" cmdClass=\"" + PortsHandler.class.getName()
                            + "\"/></command-map>").getBytes(StandardCharsets.UTF_8));
            // The factory is obtained only after the command map is on disk, as in
            // BaseControllerTest.
            IExecutorFactory.getInstance();
        }

        @AfterClass
        public static void undeploy() throws Exception {
            home.close();
        }

        static JFrame show(Component content) throws Exception {
            // The one-element array carries the frame out of the lambda, which may only capture
            // effectively final locals.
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
            // invokeAndWait returns only after the runnable and all events queued before it have
            // run on the event thread. It rethrows a failure inside the runnable, an assertion
            // included, wrapped in an InvocationTargetException, so such a failure still fails the
            // test.
            SwingUtilities.invokeAndWait(r);
        }

        static String items(JComboBox box) {
            List<String> items = new ArrayList<String>();
            for (int i = 0; i < box.getItemCount(); i++)
                items.add(String.valueOf(box.getItemAt(i)));
            return items.toString();
        }

        /**
         * Formats each location as rack-shelf-card-port numbers, for example "1-1-3-5".
         */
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
            // Null entries of the mock's card array are dropped before the panel reads it.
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
                // The initial location is card 3, port 5, so the first locateTo reports
                // "[1-1-3-5]" without any click.
                panel.init(ne.getNodeData(), device, new Location[] { Location.createPortLocation(new CPN(1, 1, 3, 5)) });
                assertEquals("[1-1-3-5]", locations.poll(20, TimeUnit.SECONDS));
                // The boxes are taken in the order find returns them: rack, shelf, card and port.
                List<ZteComboBox> boxes = find(panel, ZteComboBox.class);
                JComboBox rack = boxes.get(0), shelf = boxes.get(1), card = boxes.get(2), port = boxes.get(3);
                assertEquals("[1]", items(rack));
                assertEquals("[1, 6]", items(shelf));
                // only the ADSL cards, the control card in slot 9 is left out
                assertEquals("[3-ASNV/Online, 6-ASNV/Online]", items(card));
                // Card 3 offers 64 ports, and port 5 is the selected one.
                assertEquals(64, port.getItemCount());
                assertEquals("5", String.valueOf(port.getSelectedItem()));

                // Ports are listed from 1, so index 6 is port 7, giving "1-1-3-7".
                onEdt(() -> port.setSelectedIndex(6));
                assertEquals("[1-1-3-7]", locations.poll(20, TimeUnit.SECONDS));
                // another card loads its ports with none chosen; choosing one locates it
                onEdt(() -> card.setSelectedIndex(1));
                // Waits up to 200 × 50 ms, ten seconds, for the newly loaded port list to have
                // nothing selected.
                for (int i = 0; i < 200 && port.getSelectedIndex() != -1; i++)
                    Thread.sleep(50);
                assertEquals(-1, port.getSelectedIndex());
                // Index 0 of card 6's ports is port 1, giving "1-1-6-1".
                onEdt(() -> port.setSelectedIndex(0));
                assertEquals("[1-1-6-1]", locations.poll(20, TimeUnit.SECONDS));
                // No location was queued by the card change alone, only by the two port choices.
                assertTrue(locations.isEmpty());
            } finally {
                frame.dispose();
            }
        }

        @Test
        public void compositeHeadPanelLaysOutTheSubLocatorOfTheClickedCard() throws Exception {
            INeMockData ne = NeMockDataFactory.getMockData("ZXDSL9800v3.x");
            DeviceInfo device = ne.getDeviceInfo();
            List<EntityInfo_I> cards = new ArrayList<EntityInfo_I>();
            for (EntityInfo_I card : device.getAllCardsInfo())
                if (card != null)
                    cards.add(card);
            device.setAllCardsInfo(cards.toArray(new EntityInfo_I[0]));

            BlockingQueue<String> locations = new LinkedBlockingQueue<String>();
            DynamicCompositeHeadPanel panel = new DynamicCompositeHeadPanel();
            panel.addServiceType(new ServiceType(ServiceType.ADSL));
            EmptySubHeadPanel adsl = new EmptySubHeadPanel();
            panel.addSubLocator(new ServiceType(ServiceType.ADSL), adsl, new LocatorListener() {
                public void locateTo(Location[] l) {
                    locations.add(l[0].rack.getNo() + "-" + l[0].shelf.getNo() + "-" + l[0].card.getNo());
                }

                public void enableListenerView(boolean enable) {
                }
            });
            JFrame frame = show(panel);
            try {
                // With no initial location, nothing is located until all three boxes have been
                // chosen.
                panel.init(ne.getNodeData(), device, null);
                List<ZteComboBox> boxes = find(panel, ZteComboBox.class);
                JComboBox rack = boxes.get(0), shelf = boxes.get(1), card = boxes.get(2);
                // The rack box fills asynchronously, so the selections wait up to ten seconds for
                // its items.
                for (int i = 0; i < 200 && rack.getItemCount() == 0; i++)
                    Thread.sleep(50);
                onEdt(() -> rack.setSelectedIndex(0));
                onEdt(() -> shelf.setSelectedIndex(0));
                onEdt(() -> card.setSelectedIndex(0));
                // The first card of the first shelf of the first rack is card 3, the first ADSL
                // card.
                assertEquals("1-1-3", locations.poll(10, TimeUnit.SECONDS));
                // the card's sub-locator takes the lower row, as large as the card row above it
                onEdt(() -> assertEquals(panel.getComponent(0).getSize(), adsl.getSize()));
            } finally {
                frame.dispose();
            }
        }

        @Test
        public void pvcSelectorTicksTheClickedPvc() throws Exception {
            BlockingQueue<String> changes = new LinkedBlockingQueue<String>();
            PortPvcPanel panel = new PortPvcPanel();
            // Four ports give the port box "All" plus 1 to 4. The PVC box offers 8 PVCs and starts
            // with PVC 1 ticked.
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

                // Index 2 is PVC 3, added to the already ticked PVC 1. The port box still shows
                // "All", which stands for ports 1 to 4.
                onEdt(() -> pvc.setSelectedIndex(2));
                assertEquals("[1, 2, 3, 4] [1, 3]", changes.poll(10, TimeUnit.SECONDS));
                // Index 0 is "All", so index 2 is port 2 alone.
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
            // Each line gives an operation or group id, then its English and Chinese labels; the
            // renderer is expected to show the English one.
            Files.write(new File(conf, "uni-opertree-test.csv").toPath(),
                    ("port,Port,端口\ncard,Card,单板\nportConfig,Port configuration,端口配置\n"
                            + "portStat,Port statistics,端口统计\ncardReset,Reset card,单板复位\n")
                            .getBytes(StandardCharsets.UTF_8));
            // The attributes shared by every operation. cardReset gets a copy with
            // last-visible-on-tree set to false.
            String oper = " method-name=\"show\" last-visible-on-tree=\"true\" last-in-popupmenu-fulllist=\"true\""
                    + " last-in-popupmenu-shortlist=\"true\" popupmenu-click-count=\"0\" popupmenu-last-click-time=\"0\""
                    + " popupmenu-is-dynamic-enable=\"false\" popupmenu-is-dynamic-visible=\"false\"";
            File ds = new File(conf, "uni-opertree-test.xml");
            // Three operations in two groups: port holds portConfig and portStat, and card holds
            // only the hidden cardReset.
            Files.write(ds.toPath(), ("<opertree>\n<global i18n-file=\"uni-opertree-test.csv\" popupmenu-shortlist-size=\"5\"/>\n"
                    + "<oper-set default-class=\"a.Menu\">\n<oper id=\"portConfig\"" + oper + "/>\n<oper id=\"portStat\""
                    + oper + "/>\n<oper id=\"cardReset\"" + oper.replace("last-visible-on-tree=\"true\"",
                            "last-visible-on-tree=\"false\"") + "/>\n</oper-set>\n"
                    + "<groups><group id=\"port\"/><group id=\"card\"/></groups>\n"
                    + "<tree><group-ref id=\"port\"><oper-ref id=\"portConfig\"/><oper-ref id=\"portStat\"/></group-ref>"
                    + "<group-ref id=\"card\"><oper-ref id=\"cardReset\"/></group-ref></tree>\n</opertree>\n")
                    .getBytes(StandardCharsets.UTF_8));

            OperTreePanel[] panel = new OperTreePanel[1];
            // The panel is built on the event thread, like any Swing component.
            onEdt(() -> panel[0] = new OperTreePanel(ds.getPath()));
            JFrame frame = show(panel[0]);
            try {
                JTree tree = panel[0].getTree();
                // the card group holds only an operation hidden from the tree, so it is left out
                DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
                assertEquals(1, root.getChildCount());
                // Collapsed, only the port group is a row.
                assertEquals(1, tree.getRowCount());
                List<AbstractButton> buttons = find(panel[0], AbstractButton.class);
                // search, expand, collapse, options
                onEdt(() -> buttons.get(1).doClick());
                assertEquals(3, tree.getRowCount());
                onEdt(() -> {
                    // "statis" is part of the English label "Port statistics", so the search
                    // selects portStat.
                    find(panel[0], JTextField.class).get(0).setText("statis");
                    buttons.get(0).doClick();
                });
                Object found = tree.getSelectionPath().getLastPathComponent();
                assertEquals("portStat", String.valueOf(((DefaultMutableTreeNode) found).getUserObject()));
                // Row 2 is portStat's row in the expanded tree: port, portConfig, portStat.
                onEdt(() -> assertEquals("Port statistics", ((JLabel) tree.getCellRenderer()
                        .getTreeCellRendererComponent(tree, found, true, false, true, 2, false)).getText()));
                // Collapsing returns to the single group row.
                onEdt(() -> buttons.get(2).doClick());
                assertEquals(1, tree.getRowCount());
                assertTrue(frame.isShowing());
            } finally {
                frame.dispose();
            }
        }

        static final int LIST = 4007101, DELETE = 4007102, MODIFY = 4007103;

        /** The server's handler of a port list, run in this process: lists, deletes and (as a batch operation) disables ports. */
        public static class PortsHandler implements IExecutor {
            /**
             * Static, so the test can seed and read the state the frames change. The list holds
             * the server's ports, and the queue holds the description of each batch operation.
             */
            static final List<String> ports = new ArrayList<String>();
            static final BlockingQueue<String> batchOpers = new LinkedBlockingQueue<String>();

            public FIMessage execute(FIMessage req) throws FIException {
                Msg msg = (Msg) ((FIObjectSection) req.getFISectionAt(0)).getObject();
                // A delete removes the port named by the request's info and answers with the
                // remaining list.
                if (req.getCommandCode() == DELETE)
                    ports.remove(((AsynMsg) msg).getInfo());
                if (req.getCommandCode() == MODIFY) {
                    BatchOperCmdMsg batch = (BatchOperCmdMsg) msg;
                    // The port to disable is the info of the AsynMsg the window first sent,
                    // wrapped inside the batch message.
                    String port = (String) ((AsynMsg) batch.getOriginalBatchOperMsg().getOriginalMsg()).getInfo();
                    // The entry is replaced in place, so "1-1-3-3" becomes "1-1-3-3 disabled" at
                    // the same row.
                    ports.set(ports.indexOf(port), port + " disabled");
                    batchOpers.add(batch.getOperInfo());
                }
                AsynMsg ack = new AsynMsg();
                // The answer carries a copy, so later changes to the static list don't alter an
                // answer already sent.
                ack.setList(new ArrayList<String>(ports));
                FIObjectSection section = new FIObjectSection();
                // A modify is answered with the batch message itself, which the frame hands to
                // onBatchOperSuccess; list and delete get the ack with the ports.
                section.setObject(req.getCommandCode() == MODIFY ? msg : ack);
                FIMessage rtn = new FIMessage(req.getCommandCode());
                rtn.addFISection(section);
                return rtn;
            }
        }

        /**
         * Drops the first four characters of a key, so "RES_Ports" shows as "Ports" and
         * "RES_Disable" as "Disable".
         */
        static final CommonLocalize LOCALIZE = key -> key.substring(4);

        static class PortsModel extends CommonAbstractTableModel {
            public int getColumnCount() {
                return 1;
            }

            public Object getValueAt(int row, int column) {
                // The single column shows each row's element of dataList as it is.
                return dataList.get(row);
            }
        }

        /** A plugin's port window: the ports from the server, the selected one deleted on a click. */
        public static class PortsFrame extends CommonConfFrame {
            {
                // Set in the initializer, before the frame's buttons are built with this
                // localizer.
                localize = LOCALIZE;
                tableModel = new PortsModel();
                table.setModel(tableModel);
            }

            public String getTitleLable() {
                return "RES_Ports";
            }

            public Dimension getFrameSize() {
                return new Dimension(360, 240);
            }

            public JComponent getCenterComponent() {
                return new JScrollPane(table);
            }

            public JComponent getSouthComponent() {
                // The generator keeps each button it creates under its key, and the test clicks
                // them through getCreatedButton.
                componetGenerator = new ComponetGenerator(localize);
                JPanel buttons = new JPanel();
                buttons.add(componetGenerator.createButton("RES_Delete", getDeleteActionListener()));
                buttons.add(componetGenerator.createButton("RES_Close", getCloseActionListener()));
                return buttons;
            }

            public void btnRefreshActionPerformed(ActionEvent e) {
                controller.sendFIMessage(LIST, new AsynMsg());
            }

            public void btnDeleteActionPerformed(ActionEvent e) {
                AsynMsg msg = new AsynMsg();
                // The first column of the selected row is the port name, and the handler removes
                // exactly that string.
                msg.setInfo(table.getValueAt(table.getSelectedRow(), 0));
                controller.sendFIMessage(DELETE, msg);
            }

            public void cmdSuccess4UI(Msg msg, int cmdCode) {
                // A list answer refills the table; the only other code this frame sends is a
                // delete.
                if (cmdCode == LIST)
                    updateUI4GetInfoList((AsynMsg) msg);
                else
                    updateUI4DeleteInfo((AsynMsg) msg);
            }

            public void cmdFail4UI(FIException e, int cmdCode) {
            }

            public void enableUI(boolean enabled) {
                enableButton("RES_Delete", enabled);
            }

            public String getHelpHtmlName() {
                return null;
            }
        }

        /** A plugin's port window of the batch flow: a click disables the selected port on the NE. */
        public static class PortsConfigurationFrame extends CommonConfigurationFrame {
            /**
             * Each refresh records the number of refreshes before it, so two refreshes read [0,
             * 1].
             */
            final List<Integer> refreshes = new ArrayList<Integer>();
            {
                localize = LOCALIZE;
                controller = new BaseController(this, null);
                table.setModel(new PortsModel());
            }

            public String getTitleLable() {
                return "RES_Ports";
            }

            public Dimension getFrameSize() {
                return new Dimension(360, 240);
            }

            public JComponent getCenterPanel() {
                return new JScrollPane(table);
            }

            public JComponent getSouthPanel() {
                componetGenerator = new ComponetGenerator(localize);
                JPanel buttons = new JPanel();
                buttons.add(componetGenerator.createButton("RES_Disable", getModifyActionListener()));
                return buttons;
            }

            public void btnRefreshActionPerformed() {
                // Recorded before sending, so the count reflects every refresh, the first one as
                // well.
                refreshes.add(refreshes.size());
                controller.sendFIMessage(LIST, new AsynMsg());
            }

            public void btnModifyActionPerformed() {
                // The disable button stays off until the batch outcome arrives.
                enableUI(false);
                AsynMsg msg = new AsynMsg();
                msg.setInfo(table.getValueAt(table.getSelectedRow(), 0));
                // The handler sees the description "Disable:\nport 1-1-3-3": the localized
                // operation name, a colon and line break, then this text.
                sendFIMessage(MODIFY, msg, "RES_Disable", "port " + msg.getInfo());
            }

            public void cmdSuccess4UI(Msg msg, int cmdCode) {
                // A batch answer goes back through the batch flow, which refreshes the window. A
                // list answer fills the table.
                if (cmdCode == MODIFY)
                    onBatchOperSuccess(cmdCode, msg);
                else
                    ((PortsModel) table.getModel()).initData(((AsynMsg) msg).getList());
            }

            public void cmdFail4UI(FIException e, int cmdCode) {
                // Every failure is treated as a failed batch operation.
                onBatchOperFailed(cmdCode);
            }

            public void enableUI(boolean enabled) {
                enableButton("RES_Disable", enabled);
            }

            public String getHelpHtmlName() {
                return null;
            }
        }

        static List<String> rows(JTable table) {
            List<String> rows = new ArrayList<String>();
            for (int i = 0; i < table.getRowCount(); i++)
                rows.add(String.valueOf(table.getValueAt(i, 0)));
            return rows;
        }

        /**
         * Polls every 50 ms for up to ten seconds, then asserts, so a timeout fails with the rows
         * actually shown.
         */
        static void waitFor(JTable table, String rows) throws Exception {
            for (int i = 0; i < 200 && !rows.equals(rows(table).toString()); i++)
                Thread.sleep(50);
            assertEquals(rows, rows(table).toString());
        }

        @Test
        public void confFramesShowTheServersPortsAndActOnAClick() throws Exception {
            // The static list starts with three ports. The second frame sees the first frame's
            // delete because both frames use the same list.
            PortsHandler.ports.addAll(Arrays.asList("1-1-3-1", "1-1-3-2", "1-1-3-3"));
            INeMockData ne = NeMockDataFactory.getMockData("MSG6000");
            TestDebug.setDebug(true);
            try {
                PortsFrame frame = new PortsFrame();
                // init builds and shows the frame and loads the ports; the rows arrive
                // asynchronously, hence waitFor.
                onEdt(() -> frame.init(ne.getNodeData(), ne.getEntityInfo(), ne.getDeviceInfo(), null));
                waitFor(frame.table, "[1-1-3-1, 1-1-3-2, 1-1-3-3]");
                assertTrue(frame.isShowing());
                // The title is the localized key followed by the NE's IP address in brackets.
                assertEquals("Ports-[" + ne.getNodeData().getIpAddress() + "]", frame.getTitle());
                // the first row is selected; Delete removes it on the server and in the window
                onEdt(() -> frame.componetGenerator.getCreatedButton("RES_Delete").doClick());
                waitFor(frame.table, "[1-1-3-2, 1-1-3-3]");
                assertEquals("[1-1-3-2, 1-1-3-3]", PortsHandler.ports.toString());
                onEdt(() -> frame.componetGenerator.getCreatedButton("RES_Close").doClick());
                // Close disposes the frame, so it is no longer displayable.
                assertTrue(!frame.isDisplayable());

                PortsConfigurationFrame batch = new PortsConfigurationFrame();
                onEdt(() -> {
                    // The view data are set first, then the components are built, and the refresh
                    // sends the first list request.
                    batch.setViewData(ne.getNodeData(), ne.getEntityInfo(), ne.getDeviceInfo());
                    batch.jbInit();
                    batch.refreshView();
                });
                waitFor(batch.table, "[1-1-3-2, 1-1-3-3]");
                // Row 1 is "1-1-3-3", the second port left after the delete.
                onEdt(() -> batch.table.changeSelection(1, 0, false, false));
                onEdt(() -> batch.componetGenerator.getCreatedButton("RES_Disable").doClick());
                // the batch operation comes back through the original flow: the window refreshes
                assertEquals("Disable:\nport 1-1-3-3", PortsHandler.batchOpers.poll(10, TimeUnit.SECONDS));
                waitFor(batch.table, "[1-1-3-2, 1-1-3-3 disabled]");
                // One refresh came from refreshView and one after the batch succeeded.
                assertEquals("[0, 1]", batch.refreshes.toString());
                onEdt(() -> batch.dispose());
            } finally {
                TestDebug.setDebug(false);
            }
        }
    }
}
