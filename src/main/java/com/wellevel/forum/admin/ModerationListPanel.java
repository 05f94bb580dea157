/*
 * Builds and fills the forum moderation log screen: build lays out a filter combo, a seven-column
 * list and a page-selector area, and stores the given ListLoader on the screen. populate rebuilds
 * the list from a TopicPage, one row per record with per-action buttons. Widgets are found again
 * by name through the screen, so build must run before populate, fillFilters or any event. Filter
 * changes, refresh clicks and page changes each call the stored loader with the selected filter,
 * and row buttons pass the panel to small action classes that read its widgets, app, forum and
 * session fields.
 */
package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.chat.panel.PageChangeListener;
import com.wellevel.chat.panel.PageSelector;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.i18n.Translations;
import com.wellevel.b.b.forum.TopicPage;
import com.wellevel.b.b.forum.TopicRecord;
import com.wellevel.moderation.data.ClosedChatroom;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.client.model.AppConfig;
import com.wellevel.common.session.Session;
import java.util.Collection;

public class ModerationListPanel implements PaintHandler, RefreshListener, PageChangeListener {

    private com.wellevel.a.a.a.settings.Session screen;
    ClientBase widgets;
    GameClient app;
    Session forum;
    /**
     * Read by the row action classes when they send forum requests; taken from the widgets in the
     * constructor.
     */
    ModerationIdPair session;

    public ModerationListPanel(com.wellevel.a.a.a.settings.Session window, ClientBase widgets, GameClient app, Session forum) {
        this.screen = window;
        this.widgets = widgets;
        this.app = app;
        this.forum = forum;
        this.session = ModerationEventHandler.getModerationIdPair(widgets);
    }

    public ComponentContainer build(ListLoader listLoader) {
        // the loader is kept on the screen so later page and filter changes can reach it
        this.screen.getAttributes().put("LIST_LOADER", listLoader);

        //TOP
        ComponentContainer content = this.widgets.createBoundContainer(Orientation.VERTICAL);
        content.setName("PAN_CONTENT");
        {
            //FILTER DROPDOWN
            LocationSpinner filters = this.widgets.createLocationSpinner();
            filters.setName("CMB_FILTERS");
            // Stays disabled until fillFilters has loaded the entries.
            filters.setEnabled(false);
            // Selecting an entry calls onRefresh, which reloads from page 0.
            filters.setListener(this);
            content.addComponent(filters);

            //LIST (seven columns)
            Integer rows = 7;
            // The header uses six labels plus the refresh button, and each record adds when,
            // moderator, team, type, reason, item and action cells, so every row fills seven
            // columns.
            ComponentContainer list = this.widgets.createSized(rows);
            list.setName("PAN_LIST");
            content.addComponent(list);

            //TOOLBAR
            {
                //PAGE SELECTOR
                ComponentContainer pageSelector = this.widgets.createBoundContainer(Orientation.VERTICAL);
                pageSelector.setName("PAN_PAGE_SELECTOR");
                content.addComponent(pageSelector);
            }
        }

        return content;
    }

    public void populate(Integer page, TopicPage topicPage) {
        // Moderator cells from the previous page are unregistered before the list is cleared, so
        // old rows leave no login panels behind.
        UserMenuBuilder.unregisterLoginPanels(this.forum, this.app, (ComponentContainer) this.screen.findElement("PAN_CONTENT"));

        //LIST
        ComponentContainer list = (ComponentContainer) this.screen.findElement("PAN_LIST");
        // List and page selector stay hidden while rebuilt and are shown again near the end of
        // this method.
        list.setVisible(false);
        list.clearChildren();

        //TOOL BAR
        ComponentContainer pageSelector = (ComponentContainer) this.screen.findElement("PAN_PAGE_SELECTOR");
        pageSelector.clearChildren();
        pageSelector.setVisible(false);

        //HEADER
        for (String rh : new String[] { Translations.translate("FRM_FORUM_MODERATIONS:COL_WHEN"),
                Translations.translate("FRM_FORUM_MODERATIONS:COL_MODERATOR"), Translations.translate("FRM_FORUM_MODERATIONS:COL_TEAM"),
                Translations.translate("FRM_FORUM_MODERATIONS:COL_TYPE"), Translations.translate("FRM_FORUM_MODERATIONS:COL_REASON"),
                Translations.translate("FRM_FORUM_MODERATIONS:COL_ITEM") }) {
            Label cell = this.widgets.createLabel(rh);
            cell.setColor(PaletteColor.ORANGE);
            list.addComponent(cell);
        }

        //REFRESH
        {
            Button refresh = this.widgets.createButton(FontSize.SMALL);
            refresh.setName("BTN_REFRESH");
            refresh.setIcon(this.widgets.createIcon("refresh"));
            // The panel handles this click itself in paint, matched by the name BTN_REFRESH.
            refresh.setPaintHandler(this);
            list.addComponent(refresh);
        }

        //LIST ITEMS

        for (TopicRecord record : (Collection<TopicRecord>) topicPage.getItems()) {
            //WHEN
            Label cell = this.widgets.createLabel();
            cell.setText(AppConfig.formatDateTime(record.getCreated()));
            list.addComponent(cell);

            //MODERATOR
            list.addComponent(new UserMenuBuilder(this.widgets, this.forum, this.app, record.getAuthor(), true, null, null, record.getAuthor().getName(), true).buildPanel());

            //TEAM
            list.addComponent(this.widgets.createLabel(record.getTitle()));

            //TYPE
            {
                cell = this.widgets.createLabel();
                cell.setText(ForumResponseHandler.moderationTypeToString(record.getAction()));
                list.addComponent(cell);
            }

            //REASON
            {
                cell = this.widgets.createLabel();
                cell.setText(ModerationEventHandler.describe(record.getCategory()));
                list.addComponent(cell);
            }

            //ITEM
            String itemId;
            // A topic reference wins over a post reference, e.g. lastPostId 42 gives "T42"; if it
            // is null and firstPostId is 17, the label is "P17".
            if (record.getLastPostId() != null) {
                itemId = "T" + record.getLastPostId();
            } else {
                itemId = "P" + record.getFirstPostId();
            }

            // Post deletions open the post, and topic moves, locks and deletions open the topic;
            // other action types get no item button.
            switch (record.getAction()) {
                case DELETE_POST:
                    FormButton form = this.widgets.createFormButton(FontSize.SMALL);
                    form.setText(itemId);
                    form.setPaintHandler(new DeletePostAction(this, record));
                    list.addComponent(form);

                    break;
                case MOVE_TOPIC:
                case LOCK_TOPIC:
                case DELETE_TOPIC:

                    form = this.widgets.createFormButton(FontSize.SMALL);
                    form.setText(itemId);
                    form.setPaintHandler(new TopicAction(this, record));
                    list.addComponent(form);
                    break;
            }

            //ACTION
            switch (record.getAction()) {
                case DELETE_POST:
                case LOCK_TOPIC:
                case DELETE_TOPIC:
                    Button view = this.widgets.createButton(FontSize.NORMAL);
                    // A record with an updated value only gets an info button; otherwise it gets a
                    // delete button that opens the confirm dialog and is disabled once that
                    // dialog's callback runs.
                    if (record.getUpdated() != null) {
                        view.setIcon(this.widgets.createIcon("info"));
                        view.setPaintHandler(new ModerationInfoAction(this, record));
                    } else {
                        view.setIcon(this.widgets.createIcon("delete"));
                        view.setPaintHandler(new DeleteConfirmAction(this, view, record));
                    }
                    list.addComponent(view);
                    break;
                case MOVE_TOPIC:
                    // Moved topics get the widget from createDialog in the action column instead
                    // of a button.
                    list.addComponent(this.widgets.createDialog());
                    break;
            }
        }

        //PAGE SELECTOR
        pageSelector.addComponent(new PageSelector(this.widgets, this, page, topicPage.getTotal(), topicPage.getItems().size(), Translations.translate("FRM_FORUM_MODERATIONS:ZERO_ROW"))
                .createView());

        //REFRESH
        list.setVisible(true);
        pageSelector.setVisible(true);
        this.screen.start();

        //ENABLE BUTTON
        this.setRefreshEnabled(true);
    }

    public void fillFilters(Collection filters) {
        LocationSpinner spn = (LocationSpinner) this.screen.findElement("CMB_FILTERS");
        spn.clear();
        // The first entry carries no filter, so choosing "*" makes getSelectedFilter return null.
        spn.addItem(null,"*");
        for (Object o : filters) {
            ClosedChatroom filter = (ClosedChatroom)o;
            // Entries with an id show the user count and name, e.g. "[5] Support"; entries without
            // one show the translated team label and the topic.
            spn.addItem(filter, (filter.getId() != null ? "["+filter.getUserCount()+"] "+filter.getName() : Translations.translate("FRM_FORUM_MODERATIONS:COL_TEAM")+": "+filter.getTopic()));
        }
        spn.setEnabled(true);
    }

    private ClosedChatroom getSelectedFilter(com.wellevel.a.a.a.settings.Session window) {
        LocationSpinner spn = (LocationSpinner) window.findElement("CMB_FILTERS");
        // Returns null both when the combo is missing and when "*" is selected.
        return spn == null ? null : (ClosedChatroom) spn.getSelected();
    }

    private ListLoader getLoader() {
        // Returns the loader stored by build, so these events need build to have run first.
        return (ListLoader) this.screen.getAttributes().get("LIST_LOADER");
    }

    @Override
    public void onPageChanged(Integer currentPage) {
        // Keeps the current filter and moves only the page.
        this.getLoader().load(this.forum, currentPage, this.getSelectedFilter(this.screen));
    }

    @Override
    public void onRefresh(Component component) {
        // Only the filter combo is handled; a new filter always restarts at page 0.
        if (component.getName().equals("CMB_FILTERS")) {
            this.getLoader().load(this.forum, 0, this.getSelectedFilter(this.screen));
        }
    }

    @Override
    public void paint(Component component) {
        if (component.getName().equals("BTN_REFRESH")) {
            // The button stays disabled until populate runs again, so repeated clicks cannot queue
            // extra loads.
            this.setRefreshEnabled(false);
            this.getLoader().load(this.forum, 0, this.getSelectedFilter(this.screen));
        }
    }

    private void setRefreshEnabled(Boolean enable) {
        Component refresh = this.screen.findElement("BTN_REFRESH");
        // The button exists only after populate has built the header, so it may still be missing.
        if (refresh != null) {
            refresh.setEnabled(enable);
        }
    }
}
