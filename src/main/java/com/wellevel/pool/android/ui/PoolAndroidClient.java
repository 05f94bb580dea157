/*
 * Implements the Android side of ClientBase. It maps palette colors, text sizes and font styles to
 * Android values, builds the containers and widgets the shared code asks for, and routes toasts,
 * dialogs, intents, clipboard, vibration and system queries to the hosting activity. The
 * constructor wires shared state in a fixed order: strings load first, the root scroll container
 * is built before the ScreenController that receives it, and then the preferences store, the
 * location request and the HTML formatter follow. Messages, loading state and menus go through
 * that ScreenController. View work is posted to the UI thread through runLater.
 */
package com.wellevel.pool.android.ui;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.WindowManager;

import com.wellevel.client.gui.toolkit.widget.Browser;
import com.wellevel.client.gui.toolkit.widget.Checkbox;
import com.wellevel.client.gui.toolkit.widget.Dialog;
import com.wellevel.client.gui.toolkit.widget.Drawable;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.gui.toolkit.widget.ProgressWidget;
import com.wellevel.client.gui.toolkit.widget.DividerWidget;
import com.wellevel.client.gui.toolkit.widget.ChoiceGroup;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.client.gui.toolkit.widget.TextLogWidget;
import com.wellevel.client.gui.toolkit.widget.TextLogConfig;
import com.wellevel.client.gui.toolkit.widget.SliderWidget;
import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.client.gui.toolkit.widget.DateField;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.client.gui.toolkit.widget.FileField;
import com.wellevel.client.gui.toolkit.widget.ScaleMode;
import com.wellevel.client.gui.toolkit.widget.RadioGroup;
import com.wellevel.client.gui.toolkit.widget.PasswordField;
import com.wellevel.client.gui.toolkit.widget.TextArea;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.TreeWidget;
import com.wellevel.a.a.a.layout.BoundContainer;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.ComponentWrapper;
import com.wellevel.a.a.a.layout.FixedSizeContainer;
import com.wellevel.a.a.a.layout.SizedContainer;
import com.wellevel.a.a.a.layout.SplitPane;
import com.wellevel.a.a.a.layout.Splitter;
import com.wellevel.a.a.a.layout.ValueContainer;
import com.wellevel.a.a.a.settings.AudioController;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.Graphics;
import com.wellevel.a.a.a.settings.ListAdapter;
import com.wellevel.a.a.a.settings.MenuGroup;
import com.wellevel.a.a.a.settings.Notifier;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.Session;
import com.wellevel.a.a.a.settings.SmileyTable;
import com.wellevel.a.a.a.settings.TextIcon;
import com.wellevel.a.a.a.settings.TextScale;
import com.wellevel.client.login.UserProfile;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.ConnectionType;
import com.wellevel.client.model.Platform;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.Task;
import com.wellevel.i18n.Language;
import com.wellevel.i18n.Translations;
import com.wellevel.pool.ads.LocationProvider;
import com.wellevel.pool.device.DeviceIdentifier;
import com.wellevel.pool.device.LooperGuard;
import com.wellevel.pool.layout.BorderContainer;
import com.wellevel.pool.layout.LinearContainer;
import com.wellevel.pool.layout.ResponsiveContainer;
import com.wellevel.pool.layout.ScrollContainer;
import com.wellevel.pool.layout.TabContainer;
import com.wellevel.pool.layout.TableContainer;
import com.wellevel.pool.layout.TableView;
import com.wellevel.pool.layout.ToggleContainer;
import com.wellevel.pool.main.android.MainClientAndroid;
import com.wellevel.pool.widget.ButtonField;
import com.wellevel.pool.widget.ButtonWidget;
import com.wellevel.pool.widget.CanvasWidget;
import com.wellevel.pool.widget.CheckBoxField;
import com.wellevel.pool.widget.DatePickerField;
import com.wellevel.pool.widget.DividerField;
import com.wellevel.pool.widget.EditTextField;
import com.wellevel.pool.widget.ExpandableTreeView;
import com.wellevel.pool.widget.ImageWidget;
import com.wellevel.pool.widget.LabelWidget;
import com.wellevel.pool.widget.RadioGroupWidget;
import com.wellevel.pool.widget.MultiLineTextWidget;
import com.wellevel.pool.widget.PhotoEditorPanel;
import com.wellevel.pool.widget.ProgressBarField;
import com.wellevel.pool.widget.RadioGroupField;
import com.wellevel.pool.widget.SeekBarField;
import com.wellevel.pool.widget.SingleLineTextWidget;
import com.wellevel.pool.widget.SpinnerSelector;
import com.wellevel.pool.widget.TextLogField;
import com.wellevel.pool.widget.WidgetHost;
import com.wellevel.pool.widget.BrowserView;

import java.util.Collection;
import java.util.Locale;

public class PoolAndroidClient extends ClientBase {
	
	/**
	 * Backs getListAdapter and is built from the activity's private preferences in the
	 * constructor.
	 */
	private PreferencesStore preferences;
	/**
	 * Root container built by createValueContainer, passed to the ScreenController and returned by
	 * getRootContainer.
	 */
	private ComponentContainer database;
	/**
	 * Dialog shown by setBusy(true); null when no busy dialog is tracked.
	 */
	private ProgressDialog busyPopup;
	MainClientAndroid activity;
	/**
	 * Set to null in the constructor and returned as is by getLocation.
	 */
	Location location;
	private LooperGuard looperGuard;
	/**
	 * Same object as activity, held as a Context for resource and system-service lookups.
	 */
	Context context;
 
	/**
	 * Returned by playNotify; it is the last object the constructor creates.
	 */
	private HtmlTextFormatter gameScreen;
 
	/**
	 * Receives the info, error, confirm, loading and menu calls made by the overrides below.
	 */
	private ScreenController messenger;
 
	public PoolAndroidClient(MainClientAndroid activity) {
		this.activity = activity;
		// Set before any other step, because the factory methods and loadStrings read this field.
		this.context = activity;
 
		// The guard is created and marked prepared on the constructing thread before any other
		// setup.
		looperGuard = new LooperGuard();
		looperGuard.markPrepared();
 
		// Strings for the detected language load before any controller or widget is built.
		Language currentLang = detectLanguage();
		loadStrings(currentLang);
 
		// This call may end the process before the rest of the client is built.
		checkNotEmulator();
 
		// The root container must exist first, because ScreenController takes it as an argument.
		database = createValueContainer();
 
		messenger = new ScreenController(this, activity, database);
		// Adjust-pan makes the window shift instead of resizing when the soft keyboard opens.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
 
		preferences = new PreferencesStore(activity);
		location = null;
		// The location lookup starts once, here, and reaches preferences through a
		// PreferencesStoreAccessor.
		LocationProvider locationProvider = new LocationProvider(this, this.context, new PreferencesStoreAccessor(this));
		locationProvider.requestLocation();
		gameScreen = new HtmlTextFormatter(this, this.context, new SmileyTable(this));
	}
 
	@Override
	public void layoutAll() {
		// No layout pass runs here; the call only makes sure the looper guard is prepared.
		looperGuard.ensureLooperPrepared();
	}
 
	public HtmlTextFormatter playNotify() {
		return gameScreen;
	}
 
	/**
	 * Runs only when AppConfig.forumEnabled is set and Build.DEVICE is non-null. A device name
	 * equal to generic in any case, for example "Generic", shows a toast, waits five seconds
	 * inside setCaption, and then exits with status 0.
	 */
	private void checkNotEmulator() {
		if (AppConfig.forumEnabled && Build.DEVICE != null) {
			if (Build.DEVICE.toLowerCase(Locale.ENGLISH).equals("generic")) {
				setCaption("Can't run on emulator.");
				System.exit(0);
			}
		}
	}
 
	public Location getLocation() {
		return location;
	}
 
	public ScreenController getMessenger() {
		return messenger;
	}

	/**
	 * Named colors map to Android Color constants and the rest map to fixed ARGB ints whose top
	 * byte ff means fully opaque. A value with no case prints the color and exits with status 1.
	 * System.exit does not return, so the final null is never handed back. A null color throws
	 * NullPointerException at the switch.
	 */
	public Integer translateColor(PaletteColor color) {
		switch(color) {
		case BLACK:	return Color.BLACK;
		case GRAY:	return Color.GRAY;
		case YELLOW:	return Color.YELLOW;
		case WHITE:	return Color.WHITE;
		case RED:	return Color.RED;
		case BLUE:	return Color.BLUE;
		case GREEN:	return Color.GREEN;
		case DARK_GREEN: return 0xff387c44;
		case LIGHT_GREEN: return 0xff6cc417;
		case CYAN:  return 0xff2554c7;
		case LIGHT_GRAY: return 0xffcccccc;
		case DARK_GRAY: return 0xff333333;
		case ORANGE: return 0xffff4f00;
		case PINK: return 0xffff00ff;
		case BROWN: return 0xffb05f3c;
		case KAKI: return 0xff585334;
		}
		System.err.println("translateColor("+color.toString()+")");
		System.exit(1);
		return null;
	}
 
	/**
	 * Maps SMALL, NORMAL and BIG to 9, 13 and 20. Any other value gives null, and a null argument
	 * throws at the switch.
	 */
	public Integer translateTextSize(TextScale textSize) {
		switch(textSize) {
		case SMALL:	return 9;
		case NORMAL: return 13;
		case BIG:	return 20;
		}
		return null;
	}
 
	/**
	 * A new span object is returned on each call; unlisted styles yield null.
	 */
	public CharacterStyle translateFontStyle(FontStyle FontStyle) {
		switch(FontStyle) {
		case NORMAL: return new StyleSpan(Typeface.NORMAL);
		case BOLD: return new StyleSpan(Typeface.BOLD);
		case ITALIC: return new StyleSpan(Typeface.ITALIC);
		case UNDERLINED: return new UnderlineSpan();
		}
		return null;
	}
 
	@Override
	public void refreshView() {
		// A refresh only hides the ScreenController's loading indicator.
		messenger.hideLoading();
	}
 
	@Override
	public String getName() {
		// Returns the server address that AppConfig gives for the current platform.
		String host = AppConfig.getServerAddress(getPlatform());
		return host;
	}
 
	@Override
	public void setTitle(String message) {
		// Titles are shown as info messages.
		messenger.showInfo(message);
	}
 
	@Override
	public void setStatus(String message) {
		// Status text goes through the ScreenController's error display.
		messenger.showError(message);
	}
 
	@Override
	public void setSmileyIcon(String message, Task action) {
		messenger.showConfirm(message, action);
	}
 
	/**
	 * Looks up a drawable by name in the app package. getIdentifier returns 0 when no such
	 * drawable exists, and that id is rejected before decoding. The boxed id comes from an int, so
	 * it is never null. For example, "ball" succeeds only if a drawable named ball is packaged.
	 */
	@Override
	public TextIcon createIcon(String data) {
		Integer id = context.getResources().getIdentifier(data, "drawable", "com.wellevel.pool");
		if (id == null || id <= 0) {
			throw new RuntimeException("Unable to find ressource: IMAGE " + data);
		}
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
		return new BitmapImage(bitmap);
	}
 
	@Override
	public Notifier getNotifier() {
		// A new SoundPlayer is built on each call.
		return new SoundPlayer(this, context);
	}
 
	/**
	 * The AdBanner itself is the returned session. When showAds is true, the ScreenController also
	 * brings it to the front. A null showAds throws on unboxing.
	 */
	@Override
	public Session createSession(Boolean skipHeader, String viewport, Boolean darkTheme, Boolean showAds) {
		AdBanner mediaManager = new AdBanner(skipHeader,
				this, this.activity, this.context, viewport, darkTheme, showAds);
		if (showAds) {
			messenger.bringToFront(mediaManager, null);
		}
		return mediaManager;
	}
 
	@Override
	public void runLater(Runnable runnable) {
		// runOnUiThread runs the task immediately when called on the UI thread and queues it
		// otherwise.
		activity.runOnUiThread(runnable);
	}
 
	/**
	 * From here on, each factory pairs an abstract type with an Android implementation and hands
	 * it this client and the context.
	 */
	@Override
	public BoundContainer createBoundContainer(Orientation boxView) {
		return new LinearContainer(this, context, boxView);
	}
 
	@Override
	public ComponentWrapper createWrapper(Orientation boxView) {
		return new BorderContainer(this, context, boxView);
	}
 
	@Override
	public ValueContainer createValueContainer() {
		return new ScrollContainer(this, this.context);
	}
 
	@Override
	public SizedContainer createSized(Integer canvasWidth) {
		return new TableContainer(this, context, canvasWidth, false);
	}
 
	@Override
	public FixedSizeContainer createFixedContainer(Integer canvasWidth) {
		return new TableView(this, context, canvasWidth);
	}
 
	@Override
	public Splitter createSplitter() {
		return new ToggleContainer(this, context);
	}
 
	@Override
	public SplitPane createSplitPane(Integer canvasHeight) {
		return new ResponsiveContainer(this, context, canvasHeight);
	}
 
	/**
	 * Fully qualified names separate the abstract TabContainer that is returned from the Android
	 * one that is built.
	 */
	@Override
	public com.wellevel.a.a.a.layout.TabContainer createTabContainer() {
		return new com.wellevel.pool.layout.TabContainer(this, context);
	}
 
	@Override
	public Label createLabel() {
		return new LabelWidget(this, activity, context);
	}
 
	@Override
	public TextField createTextField(FontSize textSize) {
		return new EditTextField(this, context, textSize);
	}
 
	@Override
	public TextArea createTextArea() {
		return new MultiLineTextWidget(this, context);
	}
 
	@Override
	public PasswordField createPasswordField() {
		return new SingleLineTextWidget(this, context);
	}
 
	@Override
	public LocationSpinner createLocationSpinner() {
		return new SpinnerSelector(this, context, activity);
	}
 
	@Override
	public FormButton createFormButton(FontSize textSize) {
		return new ButtonField(this, activity, context, textSize);
	}
 
	@Override
	public Button createButton(FontSize textSize) {
		return new ButtonWidget(this, activity, context, textSize);
	}
 
	@Override
	public Dialog createDialog() {
		return new WidgetHost(this, activity, context);
	}
 
	@Override
	public ComponentContainer getRootContainer() {
		// Returns the single root container from the constructor, not a new one.
		return database;
	}
 
	@Override
	public Updater createCanvas(ScaleMode model, Painter updater, Double minValue, Double maxValue) {
		return new CanvasWidget(this, context, model, updater, minValue, maxValue);
	}
 
	@Override
	public Graphics createGraphics(Integer width, Integer height) {
		return new CanvasRenderer(this, width, height);
	}
 
	// Returns null when the bytes cannot be decoded into a bitmap.
	@Override
	public TextIcon createIconFromBytes(byte[] data) {
		BitmapImage image = null;
		try {
			// The constructor throws when decoding yields null. The empty catch also swallows any
			// other exception, so image stays null in those cases too.
			image = new BitmapImage(this, data);
		} catch (Exception e) {}
		return image;
	}
 
	@Override
	public TextLogWidget createChatBox(TextLogConfig eventName) {
		return new TextLogField(this, context, eventName);
	}
 
	@Override
	public TreeWidget createTreeView() {
		return new ExpandableTreeView(this, context);
	}
 
	@Override
	public MenuGroup getMenuGroups() {
		return new ChoiceDialog(this, activity);
	}
 
	@Override
	public DividerWidget createDivider() {
		return new DividerField(this, context);
	}
 
	@Override
	public Element getRootView() {
		// Each call builds a new DialogPresenter rather than returning a shared view.
		return new DialogPresenter(this, activity, context);
	}
 
	@SuppressWarnings("deprecation")
	private Display getDisplay() {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return windowManager.getDefaultDisplay();
	}
 
	public Integer getScreenWidth() {
		return getDisplay().getWidth();
	}
 
	public Integer getScreenHeight() {
		return getDisplay().getHeight();
	}
 
	public Integer getContentWidth() {
		// Content width is the full screen width; only the height gives up space to bars.
		return getScreenWidth();
	}
 
	public Integer getContentHeight() {
		// Subtracts the toolbar height and the value of getInitialState from the screen height,
		// for example 800 - 56 - 24 = 720.
		return getScreenHeight() - messenger.getToolbarHeight() - messenger.getInitialState();
	}
 
	@Override
	public Drawable createDrawable() {
		return new ImageWidget(this, context);
	}
 
	@Override
	public DateField createDateField() {
		return new DatePickerField(this, activity, context);
	}
 
	@Override
	public RadioGroup createRadioGroup(Orientation layoutDirection) {
		return new RadioGroupField(this, context, layoutDirection);
	}
 
	@Override
	public Checkbox createCheckbox() {
		return new CheckBoxField(this, context);
	}
 
	@Override
	public FileField createFileField(Integer borderColor) {
		return new PhotoEditorPanel(this, activity, context, borderColor);
	}
 
	@Override
	public SliderWidget createSlider() {
		return new SeekBarField(this, context);
	}
 
	@Override
	public ChoiceGroup createListBox() {
		return new RadioGroupWidget(this, context);
	}
 
	@Override
	public void setVisible(Boolean canClose) {
		// The flag travels inside a task posted through runLater, so it is applied on the UI
		// thread.
		Runnable runnable = new KeepScreenOnTask(this, canClose);
		runLater(runnable);
	}
 
	@Override
	public void setNotifyMuted(Boolean runnable) {
		// Like setVisible, the flag is applied by a task that runs on the UI thread.
		Runnable fullScreenTask = new FullscreenFlagTask(this, runnable);
		runLater(fullScreenTask);
	}
 
	@Override
	public Browser createBrowser(String url) {
		return new BrowserView(this, activity, context, url);
	}
 
	/**
	 * Does nothing on this platform.
	 */
	@Override
	public void invalidate() {}
 
	@Override
	public void setTooltip(String site) {
		// Opens the string as a URI in a viewing activity. Unlike setStyleName, this method does
		// not catch ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(site));
		activity.startActivity(intent);
	}
 
	@Override
	public void setLocale(Language lang) {
		// Strings reload before the event is posted, so anything handling the event reads the new
		// language.
		loadStrings(lang);
		messenger.postEvent(lang);
	}
 
	@Override
	public void redraw() {
		// Opens the app's store details page and, on success, reports a fixed code through
		// sendToHost. If no app handles the store URI, ActivityNotFoundException is thrown and
		// setStyleName opens the web page for the same listing instead.
		try {
			Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.wellevel"));
			activity.startActivity(intent2);
			this.sendToHost("8473");
		} catch (ActivityNotFoundException anf) {
			setStyleName("https://market.android.com/details?id=com.wellevel");
		}
	}
 
	@Override
	public void logEvent(String eventName, String domain, String url) {
		// Builds a plain-text share intent with domain as the subject and url as the body, shown
		// in a chooser titled eventName.
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, domain);
		sendIntent.putExtra(Intent.EXTRA_TEXT, url);
		activity.startActivity(Intent.createChooser(sendIntent, eventName));
	}
 
	@Override
	public void setStyleName(String siteLink) {
		// Any ActivityNotFoundException is swallowed, so a link that no app can open does nothing.
		try {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(siteLink));
			activity.startActivity(sendIntent);
		} catch (ActivityNotFoundException anf) {}
	}
 
	@Override
	public ConnectionType getConnectionType() {
		// Mobile networks give CNX_3G and Wi-Fi gives CNX_NORMAL. CNX_UNKNOWN remains when there
		// is no connectivity service, no active network, or another network type.
		ConnectionType result = ConnectionType.CNX_UNKNOWN;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = (cm != null) ? cm.getActiveNetworkInfo() : null;
		if (netInfo != null) {
			switch (netInfo.getType()) {
			case ConnectivityManager.TYPE_MOBILE: result = ConnectionType.CNX_3G; break;
			case ConnectivityManager.TYPE_WIFI: result = ConnectionType.CNX_NORMAL; break;
			}
		}
		return result;
	}
 
	@Override
	public ServiceType getGameType() {
		return MainClientAndroid.gameType;
	}
 
	@Override
	public Boolean isValidSize(Integer adBarHeight) {
		// In portrait, the ad bar height counts toward the 505 threshold: 480 + 25 = 505 passes,
		// while 480 + 24 fails. Landscape ignores the bar and needs a screen height of at least
		// 370. Inside the portrait branch isPortrait is true, so the conditional reduces to
		// hasEnoughSpace.
		Boolean isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		Integer screenHeight = getScreenHeight();
		Boolean hasEnoughSpace;
		if (isPortrait) {
			hasEnoughSpace = (screenHeight + adBarHeight >= 505);
			return (!isPortrait || !hasEnoughSpace) ? false : true;	
		} else {
			hasEnoughSpace = (screenHeight >= 370);
			return hasEnoughSpace;
		}
	}
 
	@Override
	public Integer getMaxLength() {
		return 50;
	}
 
	@Override
	protected void sendSubmission(UserProfile space) {
		// Fills the profile from the device, not from user input: the platform, manufacturer,
		// device, model, release, SDK level and a DeviceIdentifier hash go into the fields named
		// by the setters.
		TelephonyManager mPhoneMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		space.setFirstName(getPlatform().toString());
		space.setCountry(Build.MANUFACTURER);
		space.setZip(Build.DEVICE);
		space.setWebsite(Build.MODEL);
		space.setAvatar(Build.VERSION.RELEASE);
		space.setBio(""+android.os.Build.VERSION.SDK_INT);
		space.setLastName(new DeviceIdentifier(activity, mPhoneMgr).computeDeviceHash());
	}
 
	public boolean isLargeScreen() {
		// Masks the size bits out of screenLayout. Large and extra-large layouts compare at or
		// above the large constant, so both return true.
		int screenSize = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
 
	@Override
	public AudioData createAudioData(byte[] bytes) {
		return new AudioData(bytes);
	}
 
	@Override
	public AudioController getAudioController() {
		return new VoiceRelay();
	}
 
	@Override
	public ProgressWidget createProgress(int splashScreenId) {
		return new ProgressBarField(this, context, splashScreenId);
	}
 
	@Override
	public synchronized void setBusy(boolean busy) {
		if (busy) {
			busyPopup = ProgressDialog.show(activity, AppConfig.getCommonString(CommonString.PLEASE_WAIT),
					AppConfig.getCommonString(CommonString.DOWNLOADING), true, false);
		} else if (busyPopup != null) {
			busyPopup.dismiss();
			busyPopup = null;
		}
	}
 
	@Override
	public void setLabel(String site) {
		// The text is copied on every API level through the text clipboard interface.
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(site);
	}
 
	@Override
	public void showMessage(Integer id, String windowName) {
		messenger.startConnection(id, windowName);
	}
 
	@Override
	protected boolean isVisible() {
		// Vibrates once with vibrationPattern, where repeat index -1 means no repeat, and always
		// returns true.
		Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(vibrationPattern, -1);
		return true;
	}
 
	@Override
	public void setCaption(String eventName) {
		// Posts a toast task to the UI thread, then blocks the caller for 5000 ms. An interrupt
		// ends the wait early and is ignored. checkNotEmulator calls this right before
		// System.exit, so the wait happens first.
		Runnable task = new ShowToastTask(this, eventName);
		runLater(task);
		try {
			Thread.sleep(5000);
		} catch (InterruptedException ie) {}
	}
 
	@Override
	public Platform getPlatform() {
		return AppConfig.defaultPlatform;
	}
 
	@Override
	public ListAdapter getListAdapter() {
		return preferences;
	}
 
	@Override
	public void openMenu() {
		messenger.openMenu();
	}
 
	@Override
	public void refreshViews() {
		// Walks the widgets as Sessions. For each one whose context is a ResponsiveContainer,
		// rejectMixedUsage is called and the same container is set back as the context. An element
		// that is not a Session fails the cast with ClassCastException.
		for (Session widget : (Collection<Session>) this.getWidgets()) {
			ComponentContainer node = widget.getContext();
			if (node instanceof ResponsiveContainer) {
				ResponsiveContainer tDock = (ResponsiveContainer) node;
				tDock.rejectMixedUsage();
				widget.setContext(tDock);
			}
		}
	}
 
	/**
	 * Vibrator timings in milliseconds: start at once, then 50 on, 50 off, 50 on.
	 */
	private static final long vibrationPattern[] = { 0, 50, 50, 50};
 
	/**
	 * Resolves the raw resource named strings_ plus the lower-cased language name, so a language
	 * printing as FR loads strings_fr. Locale.ENGLISH keeps the lowercasing independent of the
	 * device locale. A missing resource gives id 0, and openRawResource then throws
	 * Resources.NotFoundException.
	 */
	private void loadStrings(Language currentLang) {
		Integer resId = context.getResources().getIdentifier("strings_" + currentLang.toString().toLowerCase(Locale.ENGLISH),
				"raw", "com.wellevel.pool");
		Translations.load(currentLang, context.getResources().openRawResource(resId));
	}
 
}
