/*
 * Shows one player's game history in a form that keeps a game selector, a record table and a page
 * selector. showGameRecords either reuses the player's open form or builds a new one and requests
 * page 0 through the room message handler. fillRecords later rebuilds the table and page selector
 * from one page of results. Choosing another game (RecordsRefreshListener) or another page
 * (onPageChanged) sends a fresh request. The game filter of the last request or fill is kept in
 * currentGame.
 */
package com.wellevel.playroom;

import com.wellevel.client.gui.toolkit.widget.Drawable;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.ResultHandler;
import com.wellevel.a.a.a.settings.Session;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.GameInfo;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.Task;
import com.wellevel.client.model.UserProfile;
import com.wellevel.game.room.GameRecord;
import com.wellevel.game.room.GameRecordList;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.chat.panel.PageChangeListener;
import com.wellevel.chat.panel.PageSelector;
import com.wellevel.i18n.Translations;
import com.wellevel.client.GameClient;

import java.util.Iterator;

public class GameRecordsPanel implements ResultHandler, PageChangeListener {

	private UserProfile player;
	private ClientBase uiFactory;
	private GameClient context;
	private RoomMessageHandler controller;
	private com.wellevel.common.session.Session dataStore;
	private Session form;
	/**
	 * A null value means all games; onPageChanged reuses it so that paging keeps the chosen
	 * filter.
	 */
	private ServiceType currentGame;

	public GameRecordsPanel(final ClientBase ui_handler, final GameClient context, final com.wellevel.common.session.Session data, UserProfile player) {
		this.uiFactory = ui_handler;
		this.context = context;
		// Fetched once here; every record request goes through this handler.
		this.controller = context.getPoolRoom();
		this.dataStore = data;
		this.player = player;
	}

	public void showGameRecords(final ServiceType game) {
		// The form name is keyed by player name, so each player has at most one history form, and
		// fillRecords finds it under the same name.
		String panel = "FORM_GAME_RECORDS#" + player.getName();
		form = uiFactory.getWidget(panel);
		// An open form only has its selector moved to the game; this branch itself sends no
		// request.
		if (form != null) {
			currentGame = game;
			((LocationSpinner) form.findElement("CMB_PLUGIN")).setSelected(game);
			form.stop();
		} else {
			// Create panel
			form = uiFactory.addWidget(true, panel, true, true);
			form.setTitle(Translations.translate("FRM_GAME_RECORDS:ONE_S_GAME_HISTORY").replace("%1", player.getName()));
			form.setSubtitle(uiFactory.createIcon("play"), player.getName());
			form.setListener(this);

			ComponentContainer panel_top = uiFactory.createBoundContainer(Orientation.VERTICAL);
			final LocationSpinner combo = uiFactory.createLocationSpinner();
			combo.setName("CMB_PLUGIN");
			// The null item stands for all games and reaches openRecords as a null game when
			// chosen.
			combo.addItem(null, Translations.translate("FRM_GAME_RECORDS:ALL_GAMES"));
			for (GameInfo info : AppConfig.getGameInfos()) {
				combo.addItem(info.gameType, info.resourceKey);
			}
			combo.setSelected(game);
			combo.setListener(new RecordsRefreshListener(this, combo));
			panel_top.addComponent(combo);
			// Sized 3 + 1, the same count as the header labels and the four per-record cells added
			// in fillRecords.
			ComponentContainer panel_list = uiFactory.createSized(3 + 1);
			panel_list.setName("PAN_LIST");
			panel_top.addComponent(panel_list);
			ComponentContainer panel_history = uiFactory.createBoundContainer(Orientation.VERTICAL);
			panel_history.setName("PAN_PAGE_SELECTOR");
			panel_top.addComponent(panel_history);
			form.setContext(uiFactory.createContainer(panel_top));
			form.start();
			// The first request is for page 0; its results are drawn by fillRecords.
			openRecords(game);
		}
	}

	@Override
	public void handle(final Task action, Boolean tag) {
		UserMenuBuilder.unregisterLoginPanels(dataStore, context, form.getContext());
		action.execute();
	}

	/**
	 * Package-private so RecordsRefreshListener can request page 0 for the game in the selector.
	 */
	void openRecords(final ServiceType game) {
		this.currentGame = game;
		controller.sendGetGameRecords(dataStore, player, game, 0);
	}

	/**
	 * Does nothing if no form with this player's name exists; otherwise it replaces the table and
	 * the page selector.
	 */
	public void fillRecords(ServiceType game, Integer page, GameRecordList records) {
		form = uiFactory.getWidget("FORM_GAME_RECORDS#" + player.getName());
		if (form != null) {
			currentGame = game;
			// Menus from the previous page are unregistered before their components are cleared.
			UserMenuBuilder.unregisterLoginPanels(dataStore, context, form.getContext());
			ComponentContainer panel_list = (ComponentContainer) form.findElement("PAN_LIST");
			// Both containers stay hidden while they are rebuilt and are shown together at the
			// end.
			panel_list.setVisible(false);
			panel_list.clearChildren();
			ComponentContainer panel_history = (ComponentContainer) form.findElement("PAN_PAGE_SELECTOR");
			panel_history.clearChildren();
			panel_history.setVisible(false);

			int k = 0;
			String[] lang = new String[] { Translations.translate("FRM_GAME_RECORDS:COL_GAME"),
					Translations.translate("FRM_GAME_RECORDS:COL_WHEN"),
					Translations.translate("FRM_GAME_RECORDS:COL_RESULT"),
					Translations.translate("FRM_GAME_RECORDS:COL_NEW_RATING") };

			while (k < lang.length) {
				Label label = uiFactory.createLabel(lang[k]);
				label.setColor(PaletteColor.ORANGE);
				panel_list.addComponent(label);
				k++;
			}
			Iterator itr = records.getRecords().iterator();
			while (itr.hasNext()) {
				GameRecord record = (GameRecord) itr.next();
				panel_list.addComponentWithData(uiFactory.createDialog(), 3);

				Drawable item = uiFactory.createDrawable();
				String item_str = AppConfig.getGamePageName(record.getPlayer());
				item.setIcon(uiFactory.createIcon(item_str));
				panel_list.addComponent(item);

				final Label label = uiFactory.createLabel();
				item_str = AppConfig.formatDateTime(record.getStartedAt());
				label.setText(item_str);
				panel_list.addComponent(label);

				final Label label1 = uiFactory.createLabel();
				item_str = null;
				int delta = record.getRatingChange();
				// A rating change of -1, 0 or 1 maps to loss, tie or win; any other value leaves
				// the text null.
				switch (delta) {
				case -1:
					item_str = Translations.translate("FRM_GAME_RECORDS:LOSS");
					break;
				case 0:
					item_str = Translations.translate("FRM_GAME_RECORDS:TIE");
					break;
				case 1:
					item_str = Translations.translate("FRM_GAME_RECORDS:WIN");

				}
				label1.setText(item_str);
				panel_list.addComponent(label1);

				final Label label2 = uiFactory.createLabel();
				item_str = record.getRating().toString();
				label2.setText(item_str);
				panel_list.addComponent(label2);
				ComponentContainer panel_host = uiFactory.createBoundContainer(Orientation.HORIZONTAL);
				String host_str = Translations.translate("FRM_GAME_RECORDS:COL_OPPONENT") + ": ";
				Label item1 = uiFactory.createLabel(host_str);
				panel_host.addComponent(item1);

				// The opponent menu is built from record.getResult(), and it gets the game passed
				// to this method, not the selector's value.
				UserMenuBuilder user_menu = new UserMenuBuilder(uiFactory, dataStore, context, record.getResult(), true,
						null, game, record.getResult().getName(), false);
				panel_host.addComponent(user_menu.buildPanel());
				panel_list.addComponentWithData(panel_host, 3);
			}

			// The selector gets the current page, the total count and this page's size, with this
			// panel as its listener.
			PageSelector handler = new PageSelector(uiFactory, this, page, records.getCount(), records.getRecords()
					.size(), Translations.translate("FRM_GAME_RECORDS:ZERO_ROW"));
			panel_history.addComponent(handler.createView());
			panel_list.setVisible(true);
			panel_history.setVisible(true);
			form.start();
		}
	}

	@Override
	public void onPageChanged(final Integer page) {
		// Asks for the chosen page under the same game filter; the table is redrawn when
		// fillRecords receives it.
		controller.sendGetGameRecords(dataStore, player, currentGame, page);
	}
}
