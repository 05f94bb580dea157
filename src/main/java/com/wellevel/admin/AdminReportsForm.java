/*
 * Builds and fills the moderator window that lists server report tables. show() creates the window
 * FORM_ADMIN_REPORTS with a filter spinner, a reverse-sort checkbox and icon, a refresh button and
 * an empty PAN_LIST panel, disables the controls and asks the bridge for report names. The replies
 * arrive as separate calls: populateFilter loads the names, and the refresh button sends
 * getAdminReportData for the chosen name, whose answer goes to populateReports. Each entry point
 * finds the window again by name and its widgets by string names, so those names must match across
 * methods. The controls stay disabled while a request is pending.
 */
package com.wellevel.admin;

import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Checkbox;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.Drawable;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.layout.SizedContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.client.GameClient;
import com.wellevel.i18n.Translations;
import com.wellevel.common.session.Session;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.moderation.data.ModerationIdPair;

import java.util.Collection;
import java.util.Iterator;

public class AdminReportsForm
implements PaintHandler {
    /**
     * Set by show or by the populate methods from the factory lookup; the listeners, refresh and
     * paint act on this window.
     */
    com.wellevel.a.a.a.settings.Session form;
    private ClientBase factory;
    private AdminBridge service;
    private Session session;
    /**
     * Moderation id pair taken from the factory at construction and sent with every bridge
     * request.
     */
    private ModerationIdPair context;

    public AdminReportsForm(ClientBase factory,
                            GameClient app,
                            Session s) {
        this.factory = factory;
        service = app.getAdminBridge();
        session = s;
        context = ModerationEventHandler.getModerationIdPair(factory);
    }

    public void show() {
        String name = "FORM_ADMIN_REPORTS";
        form = factory.getWidget(name);
        // If the window already exists it is only stopped, not rebuilt, and no new request for
        // report names is sent.
        if (form != null) {
            form.stop();
        } else {
            form = factory.addWidget(
            Boolean.valueOf(false),
            name,
            Boolean.valueOf(true),
            Boolean.valueOf(true)
            );
            form.setTitle(
            Translations.translate(
            "FRM_ADMIN_REPORTS:ADMIN_REPORTS"
            )
            );
            form.setSubtitle(
            factory.createIcon("admin"),
            Translations.translate(
            "FRM_ADMIN_REPORTS:ADMIN_REPORTS"
            )
            );

            ComponentContainer main = factory.createWrapper(
            Orientation.VERTICAL
            );

            ComponentContainer top = factory.createWrapper(
            Orientation.HORIZONTAL
            );
            main.addComponentWithData(
            top,
            Side.TOP
            );

            LocationSpinner spin = factory.createLocationSpinner();
            spin.setName("CMB_REPORT_FILTER");
            // Starts disabled; populateFilter enables it once the report names have arrived.
            spin.setEnabled(Boolean.valueOf(false));
            top.addComponentWithData(
            spin,
            Side.CENTER
            );

            ComponentContainer right = factory.createBoundContainer(
            Orientation.HORIZONTAL
            );
            top.addComponentWithData(
            right,
            Side.RIGHT
            );

            Checkbox chk = factory.createCheckbox();
            chk.setName("CHK_SORT_REVERSED");
            chk.setChecked(Boolean.valueOf(false));
            // Toggling the checkbox only swaps the sort icon; the list is drawn in the new order
            // on the next refresh.
            chk.setCheckedChangeListener(new RefreshListener() {
                @Override
                public void onRefresh(Component comp) {
                    updateSortIcon(form);
                }
            });
            right.addComponent(chk);

            Drawable icon = factory.createDrawable();
            icon.setName("IMG_SORT_REVERSED");
            right.addComponent(icon);

            Button btn = factory.createButton(
            FontSize.NORMAL
            );
            btn.setName("BTN_REFRESH");
            btn.setIcon(
            factory.createIcon("refresh")
            );
            // The form handles the button press itself through paint, which dispatches on the
            // component name.
            btn.setPaintHandler(this);
            right.addComponent(btn);

            ComponentContainer boundContainer = factory.createBoundContainer(
            Orientation.VERTICAL
            );
            main.addComponentWithData(
            boundContainer,
            Side.CENTER
            );
            boundContainer.addComponent(factory.createDialog());

            ComponentContainer pan2 = factory.createBoundContainer(
            Orientation.VERTICAL
            );
            // PAN_LIST is the panel that populateReports clears and refills.
            pan2.setName("PAN_LIST");
            boundContainer.addComponent(pan2);

            form.setContext(factory.createContainer(main));

            form.start();
            // Controls are disabled after start and before the request, so the user cannot refresh
            // until the names reply arrives.
            setControlsEnabled(form, Boolean.valueOf(false));
            updateSortIcon(form);
            service.getAdminReportsNames(
            session,
            context
            );
        }
    }
    /**
     * A checked box shows arrow_up and an unchecked one arrow_down; isSortAscending reads the same
     * box the other way round, so checked means reverse order.
     */
    private void updateSortIcon(com.wellevel.a.a.a.settings.Session form) {
        Checkbox chk = (Checkbox)form.findElement(
        "CHK_SORT_REVERSED"
        );
        Drawable icon = (Drawable)form.findElement(
        "IMG_SORT_REVERSED"
        );
        icon.setIcon(
        chk.isChecked().booleanValue() ? factory.createIcon("arrow_up") : factory.createIcon("arrow_down")
        );
        form.start();
    }

    public void populateReports(Collection data,
                                Long duration) {
        String name = "FORM_ADMIN_REPORTS";
        form = factory.getWidget(name);
        // Without an open window the incoming data is dropped.
        if (form != null) {
            ComponentContainer pan2 = (ComponentContainer)form.findElement(
            "PAN_LIST"
            );
            // The panel is hidden while it is cleared and rebuilt, and shown again at the end.
            pan2.setVisible(Boolean.valueOf(false));
            pan2.clearChildren();

            // The title label shows the filter currently selected in the spinner.
            Label label = factory.createLabel(
            getSelectedFilter(form)
            );
            label.setFontStyle(
            FontStyle.BOLD
            );
            pan2.addComponent(label);

            // The first row of the data holds the column headers.
            Integer entries = Integer.valueOf(
            data.size() - 1
            );
            Label head = factory.createLabel();
            // The duration is shown in seconds; with 4 rows in data and a duration of 1500 the
            // heading reads the translated SIZE text followed by ": 3 (1.5 s)".
            String time = new Double(
            new Double(
            duration.longValue()
            ).doubleValue() / 1000.0
            ).toString();
            head.setText(
            Translations.translate(
            "FRM_ADMIN_REPORTS:SIZE"
            ) + ": " + entries.toString() + " (" + time + " s)"
            );
            pan2.addComponent(head);

            // When data holds only the header row, or is empty so that entries is -1, no table is
            // drawn.
            if (entries.intValue() > 0) {
                Collection firstRow = (Collection)data.iterator().next();
                // The column count comes from the header row and sizes the single grid that
                // receives every line.
                Integer columns = Integer.valueOf(
                firstRow.size()
                );
                SizedContainer row = factory.createSized(
                columns
                );
                pan2.addComponent(row);

                // The header row is added first, with orange labels.
                addReportLines(
                (Collection)data.iterator().next(),
                Boolean.valueOf(true),
                row,
                pan2,
                columns
                );

                Integer offset;
                Integer to;
                Integer step;
                // Index 0 is the header, so ascending walks from 1 up to size-1 and descending
                // from size-1 down to 1; for 4 rows that is 1,2,3 or 3,2,1. The loop stops on !=,
                // so with a step of 1 or -1 the index always reaches the end value exactly.
                if (isSortAscending(form).booleanValue()) {
                    offset = Integer.valueOf(1);
                    to = Integer.valueOf(
                    data.size()
                    );
                    step = Integer.valueOf(1);
                } else {
                    offset = Integer.valueOf(
                    data.size() - 1
                    );
                    to = Integer.valueOf(0);
                    step = Integer.valueOf(-1);
                }
                Object[] array = data.toArray();
                for (int i = offset.intValue(); i != to.intValue(); i += step.intValue()) {
                    addReportLines(
                    (Collection)array[i],
                    Boolean.valueOf(false),
                    row,
                    pan2,
                    columns
                    );
                }
            }
            pan2.setVisible(Boolean.valueOf(true));

            // Re-enables the controls that refresh disabled before its request.
            setControlsEnabled(form,Boolean.valueOf(true));
            form.start();
        }
    }

    /**
     * Appends one line to the grid: a createDialog component registered with columns - 1, then one
     * label per cell, coloured orange for the header. Each cell must be a String, or the cast
     * throws a ClassCastException.
     */
    private void addReportLines(Collection rowData,
                                Boolean head,
                                SizedContainer row,
                                ComponentContainer pan2,
                                Integer columns) {
        row.addComponentWithData(
        factory.createDialog(),
        Integer.valueOf(
        columns.intValue() - 1
        )
        );

        Iterator j = rowData.iterator();
        while (j.hasNext()) {
            String obj = (String)j.next();
            Label label = factory.createLabel();
            label.setText(obj);
            if (head.booleanValue()) {
                label.setColor(
                PaletteColor.ORANGE
                );
            }
            row.addComponent(label);
        }
    }

    /**
     * True when the reverse-sort checkbox is unchecked.
     */
    private Boolean isSortAscending(com.wellevel.a.a.a.settings.Session form) {
        Checkbox chk = (Checkbox)form.findElement(
        "CHK_SORT_REVERSED"
        );
        return !chk.isChecked().booleanValue();
    }

    private String getSelectedFilter(com.wellevel.a.a.a.settings.Session form) {
        LocationSpinner spin = (LocationSpinner)form.findElement(
        "CMB_REPORT_FILTER"
        );
        // Returns null when the spinner is missing, which makes refresh send nothing.
        if (spin == null) {
            return null;
        }
        return (String)spin.getSelected();
    }

    public void populateFilter(Collection data) {
        String name = "FORM_ADMIN_REPORTS";
        form = factory.getWidget(name);
        if (form != null) {
            LocationSpinner spin = (LocationSpinner)form.findElement(
            "CMB_REPORT_FILTER"
            );
            // The list is rebuilt each time: a dashed placeholder added with null as its first
            // argument, then one entry per name that uses the name for both arguments.
            spin.clear();
            spin.addItem(
            null,
            "----------"
            );
            Iterator j = data.iterator();
            while (j.hasNext()) {
                String obj = (String)j.next();
                spin.addItem(obj, obj);
            }

            // Enables the refresh button and the spinner once the names are loaded.
            setControlsEnabled(form, Boolean.valueOf(true));
            spin.setEnabled(Boolean.valueOf(true));
        }
    }

    /**
     * Requests data for the selected filter and disables the controls until populateReports
     * enables them again; with no selection nothing is sent and the controls stay as they were.
     */
    private void refresh() {
        String now = getSelectedFilter(form);
        if (now != null) {
            setControlsEnabled(form, Boolean.valueOf(false));
            service.getAdminReportData(
            session,
            context,
            now
            );
        }
    }

    @Override
    public void paint(Component comp) {
        String name = comp.getName();
        // Only BTN_REFRESH triggers a refresh; other components painted through this handler are
        // ignored.
        if (name.equals("BTN_REFRESH")) {
            refresh();
        }
    }

    /**
     * Both widgets are looked up by name in the given window, so it must be the one built by show.
     */
    private void setControlsEnabled(com.wellevel.a.a.a.settings.Session form, Boolean enabled) {
        Button btn = (Button)form.findElement(
        "BTN_REFRESH"
        );
        btn.setEnabled(enabled);

        LocationSpinner spin = (LocationSpinner)form.findElement(
        "CMB_REPORT_FILTER"
        );
        spin.setEnabled(enabled);
    }
}
