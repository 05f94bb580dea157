/*
 * Runs one play room window: a form keyed by a fixed prefix plus the room id, with the game board
 * and player strip on the left of a split pane and the room chat panel on the right. Nearly every
 * public method looks the form up again by that key and returns quietly when it is gone, then
 * edits named widgets in it or sends a request through the room message handler. Per-room state
 * lives in the form's attribute map under the string keys below, such as the settings, the game
 * timer, the sound helper and several flags, so the settings, clock and game-over code share it
 * through the form rather than through fields. openPlayRoom must run first, because it creates the
 * form, stores the timer and sound helper, and registers this object as listener; applySettings
 * must store the settings before the settings dialog or the player strip can use them. Subclasses
 * supply the game type, board, seat colours, player count and the extra result text.
 */
package com.wellevel.playroom;

import com.wellevel.chat.panel.ActionType;
import com.wellevel.chat.room.RoomPanel;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.Task;
import com.wellevel.client.model.UserProfile;
import com.wellevel.client.app.games.connect4.Connect4Constants;
import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.SeatView;
import com.wellevel.game.room.TimeControl;
import com.wellevel.game.room.TimeMode;
import com.wellevel.i18n.Translations;
import com.wellevel.room.event.ChatPhrase;
import com.wellevel.room.event.RoomUser;
import com.wellevel.room.event.RoomUserStatus;
import com.wellevel.room.event.RoomVisibility;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.layout.SplitPane;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Notifier;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.a.a.a.settings.ResultHandler;
import com.wellevel.a.a.a.settings.Session;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.client.gui.toolkit.widget.Updater;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Covers three callback roles: onRefresh reacts when the timer type box changes, handle runs a
 * leave task after an optional confirmation, and paint turns seat and start button clicks into
 * server requests.
 */
public abstract class PlayRoomPresenter implements
		RefreshListener, ResultHandler, PaintHandler {
	// known session attributes
	private static final String SOUND_HELPER = "SOUND_HELPER";
	/**
	 * Holds the GameTimer stored by openPlayRoom; startClock and getRemainingTime read it without
	 * a null check, so the form must have been built by openPlayRoom.
	 */
	private static final String GAME_TIMER = "GAME_TIMER";
	/**
	 * Set false when the form is built and at game over, and true once setMyPlayerNum assigns a
	 * seat.
	 */
	private static final String HAS_MNU_END_GAME = "HAS_MNU_END_GAME";
	/**
	 * Read through isGameOngoing, where a missing entry counts as false.
	 */
	private static final String IS_GAME_ONGOING = "IS_GAME_ONGOING";
	/**
	 * The TimeControl last stored by applySettings; the settings dialog, the timer options and the
	 * player strip all read it.
	 */
	private static final String PLAYROOM_SETTINGS = "PLAYROOM_SETTINGS";
	/**
	 * Set true when an offer is shown or the player strip is built, and false after acceptOffer or
	 * declineOffer sends a reply.
	 */
	private static final String CAN_OFFER_ANYTHING = "CAN_OFFER_ANYTHING";
	/**
	 * The dialog Element shown by showSettings; closeSettings renders it and then clears the entry
	 * to null.
	 */
	private static final String DIALOG_SETTINGS = "DIALOG_SETTINGS";
	/**
	 * The seat number stored by setMyPlayerNum, cleared to null at game over.
	 */
	private static final String MY_PLAYER_NUM = "MY_PLAYER_NUM";
	private static final String IS_HOST = "IS_HOST";
	/**
	 * When true, handle asks for confirmation before running a leave task, unless the game is
	 * being resumed.
	 */
	private static final String QUIT_LOCKED = "QUIT_LOCKED";

	
	// known component names
	private static final String FORM_PLAY_ROOM = "FORM_PLAY_ROOM#";
	private static final String DRA_GAME = "DRA_GAME";
	private static final String PAN_GAME = "PAN_GAME";
	private static final String PAN_PLAYERS = "PAN_PLAYERS";
	/**
	 * The seat index is appended to this prefix, as in BTN_SEAT0 and BTN_SEAT1, and paint parses
	 * that suffix back into a number.
	 */
	private static final String BTN_SEAT = "BTN_SEAT";
	private static final String BTN_START = "BTN_START";
	// player turn indicators
	private static final String LBL_PLAYER = "LBL_PLAYER";
	/**
	 * Like LBL_PLAYER, this prefix gets a seat index appended; timer labels exist only when the
	 * stored settings use a clock.
	 */
	private static final String LBL_TIMER = "LBL_TIMER";
	// room configuration panel
	private static final String CMB_ACCESS = "CMB_ACCESS";
	/**
	 * These box names are set in buildSettingsPanel, and saveSettings and onRefresh find the boxes
	 * again by the same names.
	 */
	private static final String CMB_MAX_OPPONENT_RATING = "CMB_MAX_OPPONENT_RATING";
	private static final String CMB_MIN_OPPONENT_RATING = "CMB_MIN_OPPONENT_RATING";
	private static final String CMB_RATED_GAME = "CMB_RATED_GAME";
	private static final String CMB_TIMER_TYPE = "CMB_TIMER_TYPE";
	private static final String CMB_TIMER_VALUE = "CMB_TIMER_VALUE";
	private static final String BTN_SETTINGS_OK = "BTN_SETTINGS_OK";
	private static final String BTN_SETTINGS_CLOSE = "BTN_SETTINGS_CLOSE";
	/**
	 * A raw list of chat action types passed to every RoomPanel built here; it is static, so all
	 * presenters share one list.
	 */
	static final List chatFeatures = new ArrayList();
	/**
	 * Passed as the flag argument to every RoomPanel built here.
	 */
	static final Boolean NO_FLAG = Boolean.valueOf(false);

	static {
		chatFeatures.add(ActionType.SMILEY);
		chatFeatures.add(ActionType.TRANSLATE);
	}

	/**
	 * The form from the most recent lookup in openPlayRoom, sendNewGame or showPlayers; handle
	 * uses it directly without a fresh lookup.
	 */
	protected Session form;
	protected ClientBase uiFactory;
	protected GameClient session;
	public RoomMessageHandler gameClient;
	/**
	 * Sets how many seat buttons buildSeats creates; the player strip and clearActivePlayers use
	 * Connect4Constants.PLAYER_COUNT instead.
	 */
	private Integer seatCount;
	public com.wellevel.common.session.Session gameInfo;
	public String roomId;

	/**
	 * Renders the stored dialog when there is one, then always writes null under DIALOG_SETTINGS,
	 * so a second call only writes null again.
	 */
	final void closeSettings() {
		Element dialog = (Element) this.form.getAttributes().get(DIALOG_SETTINGS);
		if (dialog != null) {
			dialog.render();
		}
		this.form.getAttributes().put(DIALOG_SETTINGS, null);
	}

	/**
	 * With no stored TimeControl it returns an empty vertical container. Otherwise it builds label
	 * and box pairs preselected from the stored settings, then a two-column row with OK and Cancel
	 * buttons, and wraps the whole column in a value container.
	 */
	private ComponentContainer buildSettingsPanel(Session form) {
		ComponentContainer outer;
		TimeControl timeControl = (TimeControl) form.getAttributes().get(
				PLAYROOM_SETTINGS);
		if(timeControl == null) {
			outer = this.uiFactory.createBoundContainer(Orientation.VERTICAL);
		} else {
			outer = this.uiFactory.createBoundContainer(Orientation.VERTICAL);

			Label label02 = this.uiFactory.createLabel();
			label02.setText(Translations
					.translate("FRM_PLAYROOM:ROOM_ACCESS"));
			outer.addComponent(label02);
			LocationSpinner comboBox01 = this.uiFactory.createLocationSpinner();
			comboBox01.setName(CMB_ACCESS);
			comboBox01.addItem(
					RoomVisibility.PUBLIC,
					Translations.translate("FRM_PLAYROOM:PUBLIC"));
			comboBox01.addItem(
					RoomVisibility.PRIVATE,
					Translations.translate("FRM_PLAYROOM:PRIVATE"));
			comboBox01.setSelected(timeControl.getVisibility());
			outer.addComponent(comboBox01);

			label02 = this.uiFactory.createLabel();
			label02.setText(Translations
					.translate("FRM_PLAYROOM:RATED_GAME"));
			outer.addComponent(label02);
			comboBox01 = this.uiFactory.createLocationSpinner();
			comboBox01.setName(CMB_RATED_GAME);
			comboBox01.addItem(Boolean.valueOf(true),
					Translations.translate("FRM_PLAYROOM:RATED"));
			comboBox01.addItem(Boolean.valueOf(false),
					Translations.translate("FRM_PLAYROOM:UNRATED"));
			comboBox01.setSelected(timeControl.getRated());
			outer.addComponent(comboBox01);

			label02 = this.uiFactory.createLabel();
			label02.setText(Translations
					.translate("FRM_PLAYROOM:CLOCK"));
			outer.addComponent(label02);
			LocationSpinner comboBox02 = this.uiFactory.createLocationSpinner();
			comboBox02.setName(CMB_TIMER_TYPE);
			comboBox02.addItem(TimeMode.NONE, Translations
							.translate("FRM_PLAYROOM:CLOCK_NO"));
			comboBox02.addItem(TimeMode.PER_GAME, Translations
							.translate("FRM_PLAYROOM:CLOCK_GAME"));
			comboBox02.addItem(TimeMode.PER_MOVE, Translations
							.translate("FRM_PLAYROOM:CLOCK_MOVE"));
			comboBox02.setSelected(timeControl.getTimeMode());
			// Registers this presenter as the box listener, so changing the clock type reaches
			// onRefresh, which refills the timer value box below.
			comboBox02.setListener(this);
			outer.addComponent(comboBox02);

			comboBox01 = this.uiFactory.createLocationSpinner();
			comboBox01.setName(CMB_TIMER_VALUE);
			outer.addComponent(comboBox01);
			// The value box is filled only after it has been added to the column; fillTimerOptions
			// reads PLAYROOM_SETTINGS again, and that entry is non-null on this branch.
			fillTimerOptions(form, comboBox01, timeControl.getTimeMode());

			label02 = this.uiFactory.createLabel();
			label02.setText(Translations
					.translate("FRM_PLAYROOM:MINIMUM_RATING"));
			outer.addComponent(label02);
			comboBox01 = this.uiFactory.createLocationSpinner();
			comboBox01.setName(CMB_MIN_OPPONENT_RATING);
			// The null item stands for no limit and comes first, so a stored null rating selects
			// it.
			comboBox01.addItem(null, Translations
					.translate("FRM_PLAYROOM:NO_MINIMUM"));
			// Adds eleven options, 1000, 1100 and so on up to 2000, each shown as its number.
			for (Integer opt = Integer.valueOf(1000); opt
					.intValue() <= 2000; opt = Integer.valueOf(opt.intValue() + 100)) {
				comboBox01.addItem(opt, opt.toString());
			}
			comboBox01.setSelected(timeControl.getMinRating());
			outer.addComponent(comboBox01);

			label02 = this.uiFactory.createLabel();
			label02.setText(Translations
					.translate("FRM_PLAYROOM:MAXIMUM_RATING"));
			outer.addComponent(label02);
			comboBox01 = this.uiFactory.createLocationSpinner();
			comboBox01.setName(CMB_MAX_OPPONENT_RATING);
			comboBox01.addItem(null, Translations
					.translate("FRM_PLAYROOM:NO_MAXIMUM"));
			// The maximum box uses the same 1000 to 2000 range as the minimum box; nothing here
			// checks that the maximum is at least the minimum.
			for (Integer opt = Integer.valueOf(1000); opt
					.intValue() <= 2000; opt = Integer.valueOf(opt.intValue() + 100)) {
				comboBox01.addItem(opt, opt.toString());
			}
			comboBox01.setSelected(timeControl.getMaxRating());
			outer.addComponent(comboBox01);

			ComponentContainer grid = this.uiFactory.createFixedContainer(Integer
					.valueOf(2));
			FormButton button01 = this.uiFactory.createFormButton(FontSize.NORMAL);
			button01.setName(BTN_SETTINGS_OK);
			button01.setText(AppConfig
					.getCommonString(CommonString.OK));
			button01.setPaintHandler(new TurnStartObserver(this));
			grid.addComponent(button01);
			button01 = this.uiFactory.createFormButton(FontSize.NORMAL);
			button01.setName(BTN_SETTINGS_CLOSE);
			button01.setText(AppConfig
					.getCommonString(CommonString.CANCEL));
			button01.setPaintHandler(new TurnEndObserver(this));
			grid.addComponent(button01);
			outer.addComponent(grid);

			// The column is wrapped in a value container, and that wrapper is what gets returned
			// and used as the dialog style.
			ComponentContainer wrapper = this.uiFactory.createValueContainer();
			wrapper.addComponent(outer);
			outer = wrapper;
		}
		return outer;
	}

	/**
	 * Reads the six boxes back by name from the dialog style, builds a TimeControl and sends it to
	 * the server. The stored PLAYROOM_SETTINGS is not changed here; it changes only when
	 * applySettings is later called. Nothing happens without a form or an open dialog, and the
	 * casts expect every box to exist, which holds only when the dialog was built while settings
	 * were stored.
	 */
	final void saveSettings() {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form != null) {
			Element panelSettings = (Element) form.getAttributes().get(
					DIALOG_SETTINGS);
			if (panelSettings != null) {
				LocationSpinner boxAccess = (LocationSpinner) panelSettings
						.getStyle().findByName(CMB_ACCESS);
				RoomVisibility roomVisibility = (RoomVisibility) boxAccess
						.getSelected();
				boxAccess = (LocationSpinner) panelSettings.getStyle()
						.findByName(CMB_RATED_GAME);
				Boolean rated = (Boolean) boxAccess.getSelected();
				boxAccess = (LocationSpinner) panelSettings.getStyle().findByName(
						CMB_MIN_OPPONENT_RATING);
				Integer minRating = (Integer) boxAccess.getSelected();
				boxAccess = (LocationSpinner) panelSettings.getStyle().findByName(
						CMB_MAX_OPPONENT_RATING);
				Integer maxRating = (Integer) boxAccess.getSelected();
				boxAccess = (LocationSpinner) panelSettings.getStyle().findByName(
						CMB_TIMER_TYPE);
				TimeMode timeMode = (TimeMode) boxAccess.getSelected();
				boxAccess = (LocationSpinner) panelSettings.getStyle().findByName(
						CMB_TIMER_VALUE);
				Integer timeValue = (Integer) boxAccess.getSelected();
				// The constructor takes its arguments in a different order from the boxes:
				// visibility, minimum, maximum, mode, value, rated.
				TimeControl timeControl = new TimeControl(roomVisibility,
						minRating, maxRating, timeMode, timeValue, rated);
				this.gameClient.sendSavePlayroomSettings(this.gameInfo, this.roomId, timeControl);
			}
		}
	}

	/**
	 * Refills the timer value box for the chosen mode. NONE only disables the box and keeps its
	 * old options. The preselected value comes from the stored PLAYROOM_SETTINGS, not from the
	 * box, so that attribute must be set. A null mode throws in the switch.
	 */
	private void fillTimerOptions(Session form, LocationSpinner panelSettings,
			TimeMode timeMode) {
		TimeControl timeControl = (TimeControl) form.getAttributes().get(
				PLAYROOM_SETTINGS);
		String units;
		int optArrayLen;
		int i;
		switch (timeMode) {
		case NONE:
			panelSettings.setEnabled(Boolean.valueOf(false));
			break;
		case PER_GAME:
		case PER_MOVE:
			panelSettings.setEnabled(Boolean.valueOf(true));
			// The stored value is reused across mode switches. For example, a stored per-game
			// value of 60 switched to per-move preselects 60 seconds, because 60 is in both lists.
			Integer timeValue = timeControl.getTimeValue();
			Integer[] optArray;
			// Per-game values are in minutes and per-move values in seconds, each labelled with
			// the translated unit word.
			if (timeMode == TimeMode.PER_GAME) {
				units = Translations
						.translate("FRM_PLAYROOM:MINUTE");
				optArray = new Integer[] { Integer.valueOf(1),
						Integer.valueOf(2), Integer.valueOf(3),
						Integer.valueOf(5), Integer.valueOf(10),
						Integer.valueOf(15), Integer.valueOf(20),
						Integer.valueOf(30), Integer.valueOf(45),
						Integer.valueOf(60), Integer.valueOf(120),
						Integer.valueOf(160), Integer.valueOf(240) };
			} else {
				units = Translations
						.translate("FRM_PLAYROOM:SECOND");
				optArray = new Integer[] { Integer.valueOf(10),
						Integer.valueOf(15), Integer.valueOf(20),
						Integer.valueOf(30), Integer.valueOf(45),
						Integer.valueOf(60), Integer.valueOf(120),
						Integer.valueOf(160), Integer.valueOf(240) };
				// The shortest per-move option is 10 seconds, so a stored value below that, or none,
				// preselects the first entry. Any other value missing from the list is passed to
				// setSelected unchanged.
				if (timeValue == null || timeValue.intValue() < 10) {
					timeValue = Integer.valueOf(10);
				}
			}
			// The box is cleared first so that switching between the two modes does not mix the
			// two lists.
			panelSettings.clear();
			Integer opt;
			for (optArrayLen = optArray.length, i = 0; i < optArrayLen; i++) {
				opt = optArray[i];
				// Each item keeps the Integer as its value and shows it with the unit, such as 5
				// followed by a space and the minute word.
				panelSettings.addItem(opt, opt + " " + units);
			}
			panelSettings.setSelected(timeValue);
			break;
		}
	}

	/**
	 * Acts only when the timer type box changes and the form exists; it finds the value box in the
	 * stored dialog and refills it for the newly selected mode. showSettings stores the dialog
	 * before building it, so the lookup here finds it.
	 */
	@Override
	public void onRefresh(Component component) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if ((form != null)
				&& (component.getName().equals(CMB_TIMER_TYPE))) {
			LocationSpinner boxType = (LocationSpinner) component;
			Element panelSettings = (Element) form.getAttributes().get(
					DIALOG_SETTINGS);
			Component boxTimer = (LocationSpinner) panelSettings
					.getStyle().findByName(CMB_TIMER_VALUE);
			fillTimerOptions(form,
					(LocationSpinner) boxTimer, (TimeMode) boxType
							.getSelected());
		}
	}

	/**
	 * Used to build the game name and passed to every RoomPanel created here.
	 */
	protected abstract ServiceType getGameType();

	/**
	 * The background given to the players panel and the player strip.
	 */
	private static final PaletteColor defaultColor = PaletteColor.BLACK;
	private static final PaletteColor[] swapColors = { PaletteColor.BLACK,
			PaletteColor.BLUE };
	private static final PaletteColor swapColor = PaletteColor.CYAN;

	protected abstract Integer getPlayerCount();

	// colours too dark for the black player panel are shown in cyan
	private PaletteColor remapColor(PaletteColor color) {
		// The first entry that equals the colour is replaced, so BLACK and BLUE both become CYAN
		// and any other colour is returned as given.
		for (PaletteColor from : swapColors) {
			if (color.equals(from)) {
				color = swapColor;
				break;
			}
		}
		return color;
	}

	/**
	 * Recolours the name label and the timer label of one seat after the same remapping that
	 * showPlayers uses; a label that does not exist, such as a timer label when there is no clock,
	 * is skipped.
	 */
	public void setPlayerColor(Integer playerNum, PaletteColor color) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form != null) {
			color = remapColor(color);
			Label lblPlayer = (Label) form.findElement(LBL_PLAYER
					+ playerNum);
			if (lblPlayer != null) {
				lblPlayer.setColor(color);
			}
			lblPlayer = (Label) form.findElement(LBL_TIMER
					+ playerNum);
			if (lblPlayer != null) {
				lblPlayer.setColor(color);
			}
		}
	}

	private void setGameOngoing(Session form, Boolean isOngoing) {
		form.getAttributes().put(IS_GAME_ONGOING, isOngoing);
	}

	/**
	 * Returns false when the flag was never set, so a form without a game counts as not ongoing.
	 */
	Boolean isGameOngoing(Session form) {
		Boolean isOngoing = (Boolean) form.getAttributes().get(
				IS_GAME_ONGOING);
		return (isOngoing != null) && (isOngoing.booleanValue());
	}

	/**
	 * Refreshes the form field and plays the new_game sound through the stored sound helper;
	 * nothing is sent to the server.
	 */
	public void sendNewGame() {
		this.form = this.uiFactory
				.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (this.form != null) {
			Notifier notifier = getSoundHelper(this.form);
			notifier.playSound("new_game");
		}
	}
	
	/**
	 * Marks the game as ongoing, closes any settings dialog and rebuilds the player strip with one
	 * name label per entry. Without stored settings the strip is cleared but not rebuilt and the
	 * form is not started. Each entry is cast to String, and labels are numbered by position in
	 * the collection from 0.
	 */
	public void showPlayers(Collection players) {
		this.form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (this.form == null) {
			return;
		}
		setGameOngoing(this.form, Boolean.valueOf(true));
		closeSettings();
		this.form.getAttributes().put(CAN_OFFER_ANYTHING, Boolean.valueOf(true));
		ComponentContainer panPlayers = (ComponentContainer) this.form
				.findElement(PAN_PLAYERS);
		panPlayers.clearChildren();

		// The column count comes from Connect4Constants.PLAYER_COUNT, not from seatCount. It is
		// doubled when a clock is used, so each player gets a name cell and a timer cell. Example:
		// 2 players with a clock gives 4 cells, name0 timer0 name1 timer1.
		Integer playerCount = Connect4Constants.PLAYER_COUNT;

		// When this is null, the strip built below is skipped entirely.
		TimeControl timeControl = (TimeControl) this.form.getAttributes().get(
				PLAYROOM_SETTINGS);
		if (timeControl != null) {
			if (timeControl.getTimeMode() != TimeMode.NONE) {
				playerCount = Integer
						.valueOf(playerCount.intValue() * 2);
			}
			ComponentContainer panTxt = this.uiFactory.createFixedContainer(playerCount);
			panTxt.layout(defaultColor);
			Integer i = Integer.valueOf(0);
			// Each name label takes the remapped seat colour from getSeatColor, and its timer
			// label, when a clock is used, gets the same colour so both cells match.
			for (Iterator ind = players.iterator(); ind.hasNext();) {
				String playerName = (String) ind.next();
				Label lblPlayer = this.uiFactory.createLabel();
				lblPlayer.setName(LBL_PLAYER
						+ i);
				lblPlayer.setVisible(Boolean.valueOf(true));
				PaletteColor plcolor = getSeatColor(i);
				plcolor = remapColor(plcolor);
				lblPlayer.setColor(plcolor);
				lblPlayer.setText(playerName);
				panTxt.addComponent(lblPlayer);
				if (timeControl.getTimeMode() != TimeMode.NONE) {
					Label lblTimer = this.uiFactory.createLabel();
					lblTimer.setName(LBL_TIMER
							+ i);
					lblTimer.setColor(plcolor);
					panTxt.addComponent(lblTimer);
				}
				i = Integer.valueOf(i.intValue() + 1);
			}
			panPlayers.addComponentWithData(panTxt,
					Side.BOTTOM);
			this.form.start();
		}
	}
	
	/**
	 * Stores the seat number, enables the end-game flag and passes the number to the
	 * onPlayerChanged hook.
	 */
	public void setMyPlayerNum(Integer myPlayNum) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		form.getAttributes().put(HAS_MNU_END_GAME, Boolean.valueOf(true));
		form.getAttributes().put(MY_PLAYER_NUM, myPlayNum);
		onPlayerChanged(myPlayNum);
	}

	protected Notifier getSoundHelper(Session form) {
		return (Notifier) form.getAttributes().get(SOUND_HELPER);
	}

	protected abstract void onFormOpened();

	/**
	 * An empty hook for subclasses; onGameOver calls it with null.
	 */
	protected void onPlayerChanged(Integer myPlayerNum) {
	}

	/**
	 * Clears all highlights, then enables one name label and starts that seat's clock with lag
	 * time off. When the seat has no label, no highlight is set and the clock is not started.
	 */
	public void setActivePlayer(Integer playNum, Integer time) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		clearActivePlayers();
		Label lblPlayer = (Label) form.findElement(LBL_PLAYER
				+ playNum);
		if (lblPlayer != null) {
			lblPlayer.setEnabled(Boolean.valueOf(true));
			startClock(form, playNum, time, Boolean.valueOf(false));
		}
	}

	/**
	 * Disables every name label so no seat appears active; labels that are not present are
	 * skipped.
	 */
	public void clearActivePlayers() {
		Session form = this.uiFactory
				.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		// Always clears indices 0 to PLAYER_COUNT minus 1, whatever seatCount is.
		for (int i = 0; i < Connect4Constants.PLAYER_COUNT.intValue(); i++) {
			Label lblPlayer = (Label) form.findElement(LBL_PLAYER
					+ i);
			if (lblPlayer != null) {
				lblPlayer.setEnabled(Boolean.valueOf(false));
			}
		}
	}

	/**
	 * Only stores its arguments; no form exists until openPlayRoom runs. The playerCount argument
	 * becomes seatCount, which only buildSeats uses.
	 */
	public PlayRoomPresenter(ClientBase uiFactory, GameClient client, RoomMessageHandler gameClient,
			Integer playerCount, com.wellevel.common.session.Session gameInfo, String roomId) {
		super();
		this.uiFactory = uiFactory;
		this.session = client;
		this.gameClient = gameClient;
		this.seatCount = playerCount;
		this.gameInfo = gameInfo;
		this.roomId = roomId;
	}
	
	/**
	 * Returns false after reconnecting a form that already exists, and true after building a new
	 * one. The new form gets its listener, sound helper, board, players panel, chat panel, split
	 * pane and game timer, in that order, before the subclass hook runs and a room list is
	 * requested.
	 */
	public boolean openPlayRoom() {
		boolean newForm;
		String formId = FORM_PLAY_ROOM + this.roomId;
		this.form = this.uiFactory.getWidget(formId);
		if (this.form != null) {
			this.form.connect();
			newForm = false;
		} else {
			// The factory decides landscape from the player count; the left panel width is then
			// the maximum length minus the player count, for example 40 minus 2 gives 38, and
			// otherwise it stays 0.
			Boolean landscape = uiFactory.isValidSize(getPlayerCount());
			Integer panelWidth = Integer.valueOf(0);
			if (landscape.booleanValue()) {
				panelWidth = Integer.valueOf(uiFactory
						.getMaxLength().intValue()
						- getPlayerCount().intValue());
			}
			this.form = this.uiFactory.addWidget(landscape, formId,
					Boolean.valueOf(true), Boolean.valueOf(true));
			this.form.setListener(this);
			Notifier helper = this.uiFactory.getNotifier();
			this.form.getAttributes().put(SOUND_HELPER, helper);
			// The subclass builds the board; it is named so the board can be found again on the
			// form.
			Updater drawing = createGameBoard();
			drawing.setName(DRA_GAME);
			ComponentContainer panGame = this.uiFactory
					.createWrapper(Orientation.VERTICAL);
			panGame.setName(PAN_GAME);
			panGame.addComponentWithData(drawing,
					Side.CENTER);
			ComponentContainer panPlayers = this.uiFactory
					.createWrapper(Orientation.VERTICAL);
			panPlayers.setName(PAN_PLAYERS);
			panPlayers.layout(defaultColor);
			panGame.addComponentWithData(panPlayers,
					Side.BOTTOM);
			PlayroomMenuListener listener = new PlayroomMenuListener(
					this);
			ComponentContainer panRoom = new RoomPanel(this.form, this.uiFactory,
					this.session, this.gameClient, this.gameInfo,
					this.roomId, getGameName(), true, NO_FLAG, chatFeatures,
					getGameType()).createLayout(listener);
			// The end-game flag starts false and turns true only when setMyPlayerNum assigns a
			// seat.
			this.form.getAttributes().put(HAS_MNU_END_GAME, Boolean.valueOf(false));
			SplitPane splitPane = this.uiFactory.createSplitPane(panelWidth);
			splitPane.setLeft(panGame);
			splitPane.setRight(panRoom);
			this.form.setContext(splitPane);
			this.form.start();
			// Stored after the form has started; startClock, getRemainingTime and stopClock all
			// read it from here.
			this.form.getAttributes().put(GAME_TIMER, new GameTimer());
			// Stops each of the three sounds this class plays before the subclass hook runs.
			helper.stop("new_game");
			helper.stop("game_over");
			helper.stop("ready");
			onFormOpened();
			// Requests the room list starting from index 0.
			this.gameClient
			.requestRoomsList(this.gameInfo, Integer.valueOf(0));
			newForm = true;
		}
		return newForm;
	}


	/**
	 * When the form is open, sends a resign for this room; nothing is sent when the form is gone.
	 */
	final void sendRoomJoin() {
		Session activeForm = this.uiFactory.getWidget(FORM_PLAY_ROOM
				+ this.roomId);
		if (activeForm != null) {
			this.gameClient.sendResign(this.gameInfo, this.roomId);
		}
	}

	/**
	 * Builds the text from the game name, the form title and the translated offer line, for
	 * example name, space, title, newline, offer text, and hands it with a SeatOpenCallback to the
	 * factory. The offer flag is then set true.
	 */
	public void offerDraw() {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		String contents = getGameName() + " "
				+ form.getTitle() + "\n"
				+ Translations.translate("FRM_PLAYROOM:TIE_OFFERED");
		SeatOpenCallback callback = new SeatOpenCallback(this);
		this.uiFactory.setSmileyIcon(contents, callback);
		form.getAttributes().put(CAN_OFFER_ANYTHING, Boolean.valueOf(true));
	}

	/**
	 * Same shape as offerDraw but with the cancel text and a SeatCloseCallback.
	 */
	public void cancelOffer() {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		String contents = getGameName() + " "
				+ form.getTitle() + "\n"
				+ Translations.translate("FRM_PLAYROOM:CANCEL_OFFERED");
		SeatCloseCallback callback = new SeatCloseCallback(this);
		this.uiFactory.setSmileyIcon(contents, callback);
		form.getAttributes().put(CAN_OFFER_ANYTHING, Boolean.valueOf(true));
	}

	/**
	 * Sends the tie reply for this room and clears the offer flag; declineOffer does the same with
	 * the cancel reply.
	 */
	final void acceptOffer() {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		this.gameClient.sendTieOffered(this.gameInfo,
				this.roomId);
		form.getAttributes().put(CAN_OFFER_ANYTHING, Boolean.valueOf(false));
	}

	final void declineOffer() {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		this.gameClient.sendCancelOffered(this.gameInfo,
				this.roomId);
		form.getAttributes().put(CAN_OFFER_ANYTHING, Boolean.valueOf(false));
	}

	/**
	 * Returns extra text for the game-over message; null or empty text adds nothing.
	 */
	protected abstract String onDigitEntered(GameEnd result);

	protected abstract DataPoint getRootContainer();

	/**
	 * Pads only numbers below ten: 7 gives 07 and 12 gives 12, while three digits such as 125 stay
	 * as they are.
	 */
	private String padTwoDigits(Integer t) {
		return t.intValue() < 10 ? "0" + t : t.toString();
	}

	// above ten seconds only minutes and seconds are shown, below that tenths too
	public void updateClock(Session form, Integer playNum,
			Integer timeMillis) {
		if (timeMillis == null) {
			return;
		}
		Label lblTimer = (Label) form.findElement(LBL_TIMER
				+ playNum);
		if (lblTimer != null) {
			// For 65432 ms: millis 432, secondsPart 65, seconds 5 and minutes 1, so the text is
			// 01:05. For 9876 ms the text is 00:09.8, and exactly 10000 ms takes the tenths branch
			// and shows 00:10.0.
			Integer millis = Integer.valueOf(timeMillis.intValue() % 1000);
			Integer secondsPart = Integer.valueOf(timeMillis.intValue() / 1000);
			Integer seconds = Integer.valueOf(secondsPart.intValue() % 60);
			Integer minutes = Integer.valueOf(secondsPart.intValue() / 60);
			String text;
			if (timeMillis.intValue() > 10000) {
				text = padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
			} else {
				text = padTwoDigits(minutes) + ":"
						+ padTwoDigits(seconds) + "."
						+ (millis.intValue() / 100);
			}
			lblTimer.setText(text);
			// Invalidates the label after setting its text so the new time is redrawn.
			lblTimer.invalidate();
		}
	}

	/**
	 * Starts the single shared timer for one seat; the relay carries this presenter, the form and
	 * the lag flag. The timer comes from the form without a null check, so openPlayRoom must have
	 * built the form.
	 */
	public void startClock(Session form, Integer playNum,
			Integer timeMillis, Boolean lagTime) {
		GameTimer gameTimer = (GameTimer) form.getAttributes().get(
				GAME_TIMER);
		gameTimer.start(playNum, timeMillis, new SeatEventRelay(
				this, form, lagTime));
	}

	/**
	 * Returns the remaining milliseconds of the single GameTimer stored on the form.
	 */
	public Integer getRemainingTime(Session form, Integer seatNum) {
		GameTimer gameTimer = (GameTimer) form.getAttributes().get(
				GAME_TIMER);
		return gameTimer.getRemainingMillis();
	}

	/**
	 * Unlike startClock, this checks both the form and the timer for null before cancelling.
	 */
	public void stopClock() {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		GameTimer gameTimer = (GameTimer) form.getAttributes().get(
				GAME_TIMER);
		if (gameTimer != null) {
			gameTimer.cancel();
		}
	}

	/**
	 * Gets the subclass text first, then resets the ongoing flag, the end-game flag and the seat
	 * number, calls the hook with null, clears highlights and stops the clock. The message is the
	 * translated game-over text plus a result-specific part, in which %1 is replaced by the result
	 * message for the three win cases.
	 */
	public void onGameOver(GameEnd result) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		String winLabel = onDigitEntered(result);
		setGameOngoing(form, Boolean.valueOf(false));
		form.getAttributes().put(HAS_MNU_END_GAME, Boolean.valueOf(false));
		form.getAttributes().put(MY_PLAYER_NUM, null);
		onPlayerChanged(null);
		clearActivePlayers();
		stopClock();
		String message = Translations
				.translate("FRM_PLAYROOM:GAME_OVER");
		switch (result.getResult()) {
		case TIE:
			message = message
					+ Translations
							.translate("FRM_PLAYROOM:GAME_OVER_TIE");
			break;
		case WIN_GAME:
			message = message
					+ Translations
							.translate("FRM_PLAYROOM:GAME_OVER_WIN_GAME")
							.replace("%1", result.getMessage());
			break;
		case WIN_RESIGN:
			message = message
					+ Translations
							.translate("FRM_PLAYROOM:GAME_OVER_WIN_RESIGN")
							.replace("%1", result.getMessage());
			break;
		case WIN_FLAG:
			message = message
					+ Translations
							.translate("FRM_PLAYROOM:GAME_OVER_WIN_FLAG")
							.replace("%1", result.getMessage());
			break;
		case CANCEL:
			message = message
					+ Translations
							.translate("FRM_PLAYROOM:GAME_OVER_CANCEL");
		}
		// The subclass text is appended after a space, for example the tie message followed by a
		// space and that text.
		if (winLabel != null && winLabel.length() > 0) {
			message = message + " " + winLabel;
		}
		showMessage(message);
		Notifier notifier = getSoundHelper(form);
		// The sound helper is read without a null check, so the form needs the one that
		// openPlayRoom stored.
		notifier.playSound("game_over");
	}

	/**
	 * Replaces %1 in the translated text with the rating and shows it as a chat line. Like the
	 * other chat methods below, it builds a new RoomPanel over the same form with the same
	 * arguments and calls one method on it; no panel object is kept.
	 */
	public void showNewRating(Integer rating) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		String contents = Translations.translate(
				"FRM_PLAYROOM:YOUR_NEW_RATING").replace("%1", rating.toString());
		new RoomPanel(form, this.uiFactory, this.session, this.gameClient,
				this.gameInfo, this.roomId, getGameName(), true, 
				NO_FLAG, chatFeatures, getGameType()).showChatLine(contents);
	}

	/**
	 * Reconnects the form and plays the ready sound.
	 */
	public void onReady() {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		form.connect();
		Notifier notifier = getSoundHelper(form);
		notifier.playSound("ready");
	}

	protected abstract Updater createGameBoard();

	protected abstract PaletteColor getSeatColor(Integer seatNum);

	/**
	 * Looks up the game name resource key for the subclass game type.
	 */
	String getGameName() {
		return AppConfig.getGameResourceKey(getGameType());
	}

	/**
	 * Shows text as a chat line; onGameOver uses this to show its result message.
	 */
	protected void showMessage(String message) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		new RoomPanel(form, this.uiFactory, this.session, this.gameClient,
				this.gameInfo, this.roomId, getGameName(), 
				true, NO_FLAG, chatFeatures, getGameType()).showChatLine(message);
	}

	/**
	 * Passes a user status to the room panel's updateUser.
	 */
	public void forwardResult(RoomUserStatus result) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		new RoomPanel(form, this.uiFactory, this.session, this.gameClient,
				this.gameInfo, this.roomId, getGameName(), 
				true, NO_FLAG, chatFeatures, getGameType()).updateUser(result);
	}
	
	/**
	 * Creates the dialog, stores it under DIALOG_SETTINGS before building its content so onRefresh
	 * can find it, gives it the form as owner and a title, then builds and lays out the panel.
	 * Each call builds a fresh panel from the stored settings.
	 */
	public void showSettings() {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form != null) {
			Element panelSettings = this.uiFactory.getRootView();
			form.getAttributes().put(DIALOG_SETTINGS, panelSettings);
			panelSettings.setOwner(form);
			panelSettings.setLabel(Translations
					.translate("FRM_PLAYROOM:GAME_SETTINGS"));
			panelSettings
					.setStyle(buildSettingsPanel(form));
			panelSettings.layout();
		}
	}

	/**
	 * Stores the settings first, then builds the title. The subtitle given to setSubtitle is only
	 * the hash and the stripped room id; the title adds bracketed parts for rated, time control
	 * and rating range, and skips any part that is empty, for example hash, id, then the rated
	 * word and the time control in brackets.
	 */
	public void applySettings(TimeControl timeControl) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		form.getAttributes().put(PLAYROOM_SETTINGS, timeControl);
		String subTitle = "#" + RoomUser.stripPrefix(this.roomId);
		form.setSubtitle(getRootContainer(), subTitle);
		String title = timeControl.getRated() ? Translations
				.translate("FRM_PLAYROOM:RATED")
				: "";
		if (title.length() > 0) {
			subTitle = subTitle + " [" + title + "]";
		}
		title = timeControl.formatTimeControl();
		if (title.length() > 0) {
			subTitle = subTitle + " [" + title + "]";
		}
		title = timeControl.formatRatingRange();
		if (title.length() > 0) {
			subTitle = subTitle + " [" + title + "]";
		}
		form.setTitle(subTitle);
	}

	/**
	 * Passes a user status to the room panel's onUserNewHost.
	 */
	public void paintUser(RoomUserStatus result) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		new RoomPanel(form, this.uiFactory, this.session, this.gameClient,
				this.gameInfo, this.roomId, getGameName(), 
				true, NO_FLAG, chatFeatures, getGameType()).onUserNewHost(result);
	}

	/**
	 * Marks this user as host in the room panel and records the IS_HOST flag.
	 */
	public void becomeHost() {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		new RoomPanel(form, this.uiFactory, this.session, this.gameClient,
				this.gameInfo, this.roomId, getGameName(), 
			true, NO_FLAG, chatFeatures, getGameType()).markAsHost();
		form.getAttributes().put(IS_HOST, Boolean.valueOf(true));
	}

	/**
	 * Wraps the task in a GameStartCallback. When quitting is locked and the game is not being
	 * resumed, the confirmation text and callback go to the factory; otherwise the callback runs
	 * at once. resumeGame is read only when the lock is set.
	 */
	@Override
	public void handle(Task namedTask, Boolean resumeGame) {
		Task callback = new GameStartCallback(this, namedTask);
		Boolean quitLocked = (Boolean) this.form.getAttributes().get(
				QUIT_LOCKED);
		if ((quitLocked != null) && (quitLocked.booleanValue())
				&& (!resumeGame.booleanValue())) {
			this.uiFactory.setSmileyIcon(Translations
					.translate("FRM_PLAYROOM:LEAVE_CONFIRM"), callback);
		} else {
			callback.execute();
		}
	}

	/**
	 * Passes the string to the room panel's onKicked.
	 */
	public void forwardMove(String move) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		new RoomPanel(form, this.uiFactory, this.session, this.gameClient,
				this.gameInfo, this.roomId, getGameName(), 
				true, NO_FLAG, chatFeatures, getGameType()).onKicked(move);
	}

	/**
	 * Seat buttons carry their index in the name, so BTN_SEAT1 gives seat 1 after Integer.decode.
	 * The start button sends a start click, and any other component name is ignored.
	 */
	@Override
	public void paint(Component component) {
		String name = component.getName();
		if (name.startsWith(BTN_SEAT)) {
			String letter = name.substring(BTN_SEAT.length());
			Integer seatNum = Integer.decode(letter);
			this.gameClient.sendSeatClick(this.gameInfo, this.roomId,
					seatNum);
		} else if (name.equals(BTN_START)) {
			this.gameClient.sendStartClick(this.gameInfo,
					this.roomId);
		}
	}

	/**
	 * Passes a user status to the room panel's addUser.
	 */
	public void addUser(RoomUserStatus status) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		new RoomPanel(form, this.uiFactory, this.session, this.gameClient,
				this.gameInfo, this.roomId, getGameName(),
				true, NO_FLAG, chatFeatures, getGameType()).addUser(status);
	}

	/**
	 * Passes the user profile to the room panel's removeUser.
	 */
	public void handleAction(UserProfile user) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		new RoomPanel(form, this.uiFactory, this.session, this.gameClient,
				this.gameInfo, this.roomId, getGameName(),
				true, NO_FLAG, chatFeatures, getGameType()).removeUser(user);
	}
	
	/**
	 * Passes the whole collection to the room panel's setUsers.
	 */
	public void sendPlayerList(Collection players) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		new RoomPanel(form, this.uiFactory, this.session,
				this.gameClient, this.gameInfo, this.roomId, getGameName(), true,
				NO_FLAG, chatFeatures,
				getGameType()).setUsers(players);
	}

	/**
	 * Shows a coded phrase through the room panel's auto-translate display.
	 */
	public void sendMessageWithCode(UserProfile sender, ChatPhrase message) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		new RoomPanel(form, this.uiFactory, this.session, this.gameClient,
				this.gameInfo, this.roomId, getGameName(), true, 
				NO_FLAG, chatFeatures, getGameType())
				.showAutoTranslatedMessage(sender, message);
	}

	/**
	 * Shows a plain chat message from the given user.
	 */
	public void sendMessage(UserProfile fromName, String message) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		new RoomPanel(form, this.uiFactory, this.session, this.gameClient,
				this.gameInfo, this.roomId, getGameName(), 
				true, NO_FLAG, chatFeatures, getGameType())
				.showUserMessage(fromName, message);
	}
	
	/**
	 * Replaces the player strip with one button per seat, from BTN_SEAT0 to the seat count minus
	 * one, above a single start button. The seat buttons have no text until updateSeat fills them,
	 * and this presenter handles their clicks through paint.
	 */
	public void buildSeats() {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		ComponentContainer panControls = this.uiFactory
				.createFixedContainer(this.seatCount);

		for (int i = 0; i < this.seatCount.intValue(); i++) {
			FormButton button = this.uiFactory
					.createFormButton(FontSize.NORMAL);
			button.setName(BTN_SEAT
					+ i);
			button.setPaintHandler(this);
			panControls.addComponent(button);
		}

		ComponentContainer panButtons = this.uiFactory
				.createFixedContainer(Integer.valueOf(1));
		FormButton button = this.uiFactory.createFormButton(FontSize.NORMAL);
		button.setName(BTN_START);
		button.setPaintHandler(this);
		button.setText(Translations
				.translate("FRM_PLAYROOM:READY_TO_START"));
		panButtons.addComponent(button);

		ComponentContainer panPlayers = (ComponentContainer) form
				.findElement(PAN_PLAYERS);
		panPlayers.clearChildren();
		panPlayers.addComponentWithData(panControls,
				Side.CENTER);
		panPlayers.addComponentWithData(panButtons, Side.BOTTOM);
		form.start();
	}

	/**
	 * Finds the button for one seat and sets two lines of text: the sitter, then a suffix. A free
	 * seat shows the seat label with the index plus one, so seat 0 reads as 1. The ready flag
	 * picks the click hint and also enables or disables the button, while the READY status always
	 * shows the ready text. A missing button leaves everything unchanged.
	 */
	public void updateSeat(SeatView seat) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		FormButton button = (FormButton) form
				.findElement(BTN_SEAT + seat.getSeatNumber());
		if (button == null) {
			return;
		}
		String sitter = null;
		String suffix = null;
		switch (seat.getStatus()) {
		case FREE:
			sitter = Translations.translate("FRM_PLAYROOM:SEAT")
					+ (seat.getSeatNumber().intValue() + 1);
			suffix = seat.getReady().booleanValue() ? Translations
					.translate("FRM_PLAYROOM:CLICK_TO_SIT") : "";
			break;
		case OCCUPIED:
			sitter = seat.getPlayerName();
			suffix = seat.getReady().booleanValue() ? Translations
					.translate("FRM_PLAYROOM:CLICK_TO_STAND") : "";
			break;
		case READY:
			sitter = seat.getPlayerName();
			suffix = Translations.translate("FRM_PLAYROOM:READY");
		}
		String contents = sitter + "\n" + suffix;
		button.setText(contents);
		button.setEnabled(seat.getReady());
		form.start();
	}

	/**
	 * Enables or disables the start button when it exists on the form.
	 */
	public void setStartEnabled(Boolean enabled) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form == null) {
			return;
		}
		FormButton button = (FormButton) form
				.findElement(BTN_START);
		if (button != null) {
			button.setEnabled(enabled);
		}
	}
	
	/**
	 * Stores the flag that handle checks before leaving.
	 */
	public void setQuitLocked(Boolean locked) {
		Session form = this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId);
		if (form != null) {
			form.getAttributes().put(QUIT_LOCKED, locked);
		}
	}

	/**
	 * Puts the translated rating refusal text in the status area, only while the form exists.
	 */
	public void showCantSitRating() {
		if (this.uiFactory.getWidget(FORM_PLAY_ROOM + this.roomId) == null) {
			return;
		}
		String contents = Translations
				.translate("FRM_PLAYROOM:CANT_SIT_RATING");
		this.uiFactory.setStatus(contents);
	}
}
