/*
 * Builds and refreshes a paged grid of moderation entries. buildPanel creates named, empty
 * containers: the content panel, an optional filter spinner, the list grid and a page selector. It
 * also stores the loader in the panel context's attributes. Later methods find these widgets by
 * name through that context. populateFilters and populateList fill them with data supplied by
 * callers. The refresh button, filter changes and page changes each ask the stored loader for a
 * new page. Row buttons hand clicks to small PaintHandler classes that read this panel's
 * package-private fields.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.a.a.a.settings.Session;
import com.wellevel.client.GameClient;
import com.wellevel.moderation.data.ClosedChatroom;
import com.wellevel.moderation.data.ModerationEntry;
import com.wellevel.moderation.data.ModerationList;
import com.wellevel.client.model.AppConfig;
import com.wellevel.chat.panel.PageChangeListener;
import com.wellevel.chat.panel.PageSelector;
import com.wellevel.i18n.Translations;
import com.wellevel.liveuser.monitor.UserMenuBuilder;

import java.util.Collection;
import java.util.Iterator;

public class ModerationPanel implements PaintHandler, RefreshListener,
		PageChangeListener {

	/**
	 * Holds the named widgets and the attribute map; every lookup by name below goes through it,
	 * so buildPanel must have run on this context first.
	 */
	private Session panelContext;
	/**
	 * Package-private together with the next two fields because the row action classes read them
	 * to open their dialogs.
	 */
	ClientBase componentFactory;
	GameClient moderatorAccount;
	com.wellevel.common.session.Session currentUser;

	/**
	 * True only on JAVA_APPLET and JAVA_DESKTOP platforms; turns on the two extra grid columns
	 * filled with the entry comment and the target name.
	 */
	private Boolean isDesktopLayout;

	public ModerationPanel(Session context, ClientBase factory,
			GameClient loggedInUser, com.wellevel.common.session.Session currentUser) {
		this.panelContext = context;
		this.componentFactory = factory;
		this.moderatorAccount = loggedInUser;
		this.currentUser = currentUser;
		switch (factory.getPlatform()) {
		case JAVA_APPLET:
		case JAVA_DESKTOP:
			isDesktopLayout = true;
			break;
		// Every other platform gets the compact layout.
		default:
			isDesktopLayout = false;
		}

	}

	/**
	 * A non-null targetId means no CMB_FILTERS spinner is created. In that case getSelectedFilter
	 * always returns null, and populateFilters must not be called because it expects the spinner
	 * to exist.
	 */
	public ComponentContainer buildPanel(Long targetId,
			ModerationListLoader loader) {

		// The loader is kept in the context's attribute map instead of a field, so getListLoader
		// returns whatever the most recent buildPanel on this context stored.
		this.panelContext.getAttributes().put("LIST_LOADER", loader);

		// Filters
		ComponentContainer componentPanel = componentFactory
				.createBoundContainer(Orientation.VERTICAL);
		componentPanel.setName("PAN_CONTENT");

		if (targetId == null) {
			LocationSpinner optionSelector = componentFactory.createLocationSpinner();
			optionSelector.setName("CMB_FILTERS");
			// Disabled until populateFilters fills it; this panel is its listener, so a selection
			// change reloads from page 0.
			optionSelector.setEnabled(false);
			optionSelector.setListener(this);
			componentPanel.addComponent(optionSelector);
		}

		// List
		Integer listColumns = 8;
		if (isDesktopLayout) {
			listColumns += 2;
		}

		ComponentContainer listWidget = componentFactory
				.createSized(listColumns);
		listWidget.setName("PAN_LIST");
		componentPanel.addComponent(listWidget);

		// Page selector
		ComponentContainer pageSelector = componentFactory
				.createBoundContainer(Orientation.VERTICAL);
		pageSelector.setName("PAN_PAGE_SELECTOR");
		componentPanel.addComponent(pageSelector);

		return componentPanel;
	}

	/**
	 * Rebuilds the grid from one page of results. Both containers are hidden while their children
	 * are cleared and re-added, then shown again at the end. The refresh button is re-enabled last
	 * because paint disabled it when the reload started.
	 */
	public void populateList(Integer pageNumber, ModerationList listData) {

		UserMenuBuilder.unregisterLoginPanels(this.currentUser,
				this.moderatorAccount,
				(ComponentContainer) this.panelContext.findElement("PAN_CONTENT"));

		ComponentContainer moderationListComponent = (ComponentContainer) this.panelContext
				.findElement("PAN_LIST");
		moderationListComponent.setVisible(false);
		moderationListComponent.clearChildren();

		ComponentContainer pageSelectorComponent = (ComponentContainer) this.panelContext
				.findElement("PAN_PAGE_SELECTOR");
		pageSelectorComponent.clearChildren();
		pageSelectorComponent.setVisible(false);

		String[] _columns = null;

		// Header row size matches the grid width: 9 titles plus the refresh button make 10 on
		// desktop, and 7 plus the refresh button make 8 otherwise. The empty title sits above the
		// action column.
		if (this.isDesktopLayout) {
			_columns = new String[] {
					Translations.translate("FRM_MODERATIONS:COL_WHEN"),
					Translations.translate("FRM_MODERATIONS:COL_MODERATOR"),
					Translations.translate("FRM_MODERATIONS:COL_TEAM"),
					Translations.translate("FRM_MODERATIONS:COL_USER"),
					Translations.translate("FRM_MODERATIONS:COL_IP"),
					Translations.translate("FRM_MODERATIONS:COL_TYPE"),
					Translations.translate("FRM_MODERATIONS:COL_BAN_LENGTH"),
					Translations.translate("FRM_MODERATIONS:COL_REASON"), "" };
		} else {
			_columns = new String[] {
					Translations.translate("FRM_MODERATIONS:COL_WHEN"),
					Translations.translate("FRM_MODERATIONS:COL_MODERATOR"),
					Translations.translate("FRM_MODERATIONS:COL_USER"),
					Translations.translate("FRM_MODERATIONS:COL_TYPE"),
					Translations.translate("FRM_MODERATIONS:COL_BAN_LENGTH"),
					Translations.translate("FRM_MODERATIONS:COL_REASON"), "" };
		}

		for (String columnTitle : _columns) {
			Label header = this.componentFactory
					.createLabel(columnTitle);
			header.setColor(PaletteColor.ORANGE);
			moderationListComponent.addComponent(header);
		}

		// Refresh Button
		Button refreshButton = this.componentFactory
				.createButton(FontSize.SMALL);
		refreshButton.setName("BTN_REFRESH");
		refreshButton.setIcon(this.componentFactory.createIcon("refresh"));
		refreshButton.setPaintHandler(this);
		moderationListComponent.addComponent(refreshButton);

		// Each entry adds exactly as many cells as the header row, so the cells stay under their
		// column titles.
		for (ModerationEntry list_item : (Collection<ModerationEntry>) listData.getItems()) {

			Label dateLabel = this.componentFactory
					.createLabel();
			dateLabel
					.setText(AppConfig.formatDateTime(list_item.getDate()));
			moderationListComponent.addComponent(dateLabel);

			moderationListComponent
					.addComponent(new UserMenuBuilder(this.componentFactory,
							this.currentUser, this.moderatorAccount,
							list_item.getModerator(), true, null, null,
							list_item.getModerator().getName(), true)
							.buildPanel());

			// Desktop only: the entry comment fills the TEAM column.
			if (this.isDesktopLayout) {
				moderationListComponent.addComponent(this.componentFactory
						.createLabel(list_item.getComment()));
			}

			moderationListComponent.addComponent(new UserMenuBuilder(
					this.componentFactory, this.currentUser,
					this.moderatorAccount, list_item.getTarget(), true, null,
					null, list_item.getTarget().getName(), true)
					.buildPanel());

			// Desktop only: the target name text fills the IP column.
			if (this.isDesktopLayout) {
				moderationListComponent.addComponent(this.componentFactory
						.createLabel(list_item.getTargetName()));
			}

			Label moderationTypeLabel = this.componentFactory
					.createLabel();
			moderationTypeLabel.setText(ModerationEventHandler.describe(list_item
					.getAction()));
			moderationListComponent.addComponent(moderationTypeLabel);

			Label moderationDurationLabel = this.componentFactory
					.createLabel();
			moderationDurationLabel.setText(ModerationEventHandler.describe(list_item
					.getDuration()));
			moderationListComponent.addComponent(moderationDurationLabel);

			Label moderationReasonLabel = this.componentFactory
					.createLabel();
			moderationReasonLabel.setText(ModerationEventHandler.describe(list_item
					.getReason()));
			moderationListComponent.addComponent(moderationReasonLabel);

			// ERASE_PROFILE gets a placeholder cell. BAN, PORNO_PICTURE and WARN get an info
			// button when a closed date is set, or a delete button while the penalty is still
			// open. Any other action also gets a placeholder cell.
			switch (list_item.getAction()) {

			case ERASE_PROFILE:
				moderationListComponent.addComponent(this.componentFactory.createDialog());
				break;

			case BAN:
			case PORNO_PICTURE:
			case WARN:
				Button resetButton = this.componentFactory
						.createButton(FontSize.NORMAL);
				// A closed penalty gets a read-only info view. An open one gets
				// DeletePenaltyAction, which receives the button itself so its callback can
				// disable it later.
				if (list_item.getClosedDate() != null) {
					resetButton.setIcon(this.componentFactory
							.createIcon("info"));
					resetButton.setPaintHandler(new PenaltyInfoAction(this,
							list_item));
				} else {
					resetButton.setIcon(this.componentFactory
							.createIcon("delete"));
					resetButton.setPaintHandler(new DeletePenaltyAction(this,
							resetButton, list_item));
				}
				moderationListComponent.addComponent(resetButton);
				break;

			default:
				moderationListComponent.addComponent(this.componentFactory.createDialog());
				break;
			}

			// Checked before proof, so an entry with both an update and a proof shows only the
			// complaint button.
			if (list_item.getUpdated() != null) { // Checks for users who have
													// lodged a Complaint
				Button busyButton = this.componentFactory
						.createButton(FontSize.NORMAL);
				busyButton.setIcon(this.componentFactory
						.createIcon("complaint"));
				busyButton.setPaintHandler(new ComplaintAction(this, list_item));
				moderationListComponent.addComponent(busyButton);
			} else if (list_item.getProof() != null) { // Checks for users who
														// have been reported
														// for inappropriate
														// pictures
				Button busyButton = this.componentFactory
						.createButton(FontSize.NORMAL);
				busyButton.setIcon(this.componentFactory
						.createIcon("pornpic"));
				busyButton.setPaintHandler(new PornPictureAction(this, list_item));
				moderationListComponent.addComponent(busyButton);
			} else {
				// The placeholder keeps the row at full width when neither button applies.
				moderationListComponent.addComponent(this.componentFactory.createDialog());
			}
		}

		// The selector receives this panel as its page listener, the current page, the total count
		// and the item count on this page, plus the text to show for an empty result.
		pageSelectorComponent.addComponent(new PageSelector(
				this.componentFactory, this, pageNumber, listData.getCount(),
				listData.getItems().size(), Translations.translate("FRM_MODERATIONS:ZERO_ROW"))
				.createView());

		moderationListComponent.setVisible(true);
		pageSelectorComponent.setVisible(true);
		this.panelContext.start();
		this.setRefreshEnabled(true);
	}

	/**
	 * Refills the filter spinner. A null item labelled "*" comes first and means no filter,
	 * followed by one item per element. Elements with an id read as "[userCount] name", e.g. "[12]
	 * Lobby". Elements without an id read as the team column title, then ": ", then the topic.
	 * Every element must be a ClosedChatroom or the cast fails.
	 */
	public void populateFilters(Collection collection) {
		LocationSpinner optionSelector = (LocationSpinner) this.panelContext
				.findElement("CMB_FILTERS");
		optionSelector.clear();
		optionSelector.addItem(null, "*");
		for (Iterator item = collection.iterator(); item.hasNext();) {
			ClosedChatroom option = (ClosedChatroom) item.next();
			optionSelector
					.addItem(
							option,
							option.getId() != null ? "[" + option.getUserCount()
									+ "] " + option.getName() : Translations
									.translate("FRM_MODERATIONS:COL_TEAM")
									+ ": " + option.getTopic());
		}
		// Enabled only now; buildPanel created it disabled.
		optionSelector.setEnabled(true);
	}

	/**
	 * Returns null both when no filter spinner exists and when "*" is selected, so the loader
	 * receives null for an unfiltered list.
	 */
	private ClosedChatroom getSelectedFilter(Session caller) {
		LocationSpinner optionSelector = (LocationSpinner) caller
				.findElement("CMB_FILTERS");
		return optionSelector == null ? null : (ClosedChatroom) optionSelector
				.getSelected();
	}

	private ModerationListLoader getListLoader() {
		return (ModerationListLoader) this.panelContext.getAttributes().get(
				"LIST_LOADER");
	}

	@Override
	public void onPageChanged(Integer pageNumber) {
		this.getListLoader().loadModerations(this.currentUser, pageNumber,
				getSelectedFilter(this.panelContext));
	}

	@Override
	public void onRefresh(Component optionSelector) {
		// Only the filter spinner triggers a reload, and a filter change always restarts at page
		// 0.
		if (optionSelector.getName().equals("CMB_FILTERS")) {
			this.getListLoader().loadModerations(this.currentUser, 0,
					getSelectedFilter(this.panelContext));
		}
	}

	@Override
	public void paint(Component clickEvent) {
		// Disables the refresh button before reloading; populateList turns it back on.
		if (clickEvent.getName().equals("BTN_REFRESH")) {
			this.setRefreshEnabled(false);
			this.getListLoader().loadModerations(this.currentUser, 0,
					getSelectedFilter(this.panelContext));
		}
	}

	/**
	 * The null check covers calls made before populateList has added BTN_REFRESH.
	 */
	private void setRefreshEnabled(Boolean enabled) {
		Component refreshButton = this.panelContext.findElement("BTN_REFRESH");
		if (refreshButton != null) {
			refreshButton.setEnabled(enabled);
		}
	}

}
