/*
 * Holds client-wide state shared by platform subclasses and builds common objects on top of
 * abstract widget factories. The sound and notification checks each combine their own flag with a
 * master enabled flag. A notification goes from notifyIfHidden to playNotify and then to a
 * Notifier created on first use, whose base playSound checks the sound flags again. Sessions made
 * by addWidget are kept in a table keyed by name, which reset walks and removeWidget prunes.
 * setHost must run before sendToHost, and exit disconnects the host, if one is set, before ending
 * the process.
 */
package com.wellevel.a.a.a.settings;

import com.wellevel.i18n.Language;
import com.wellevel.i18n.Translations;
import com.wellevel.client.login.UserProfile;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.ConnectionType;
import com.wellevel.client.model.Gender;
import com.wellevel.client.model.Platform;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.Task;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.BoundContainer;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.ComponentWrapper;
import com.wellevel.a.a.a.layout.FixedSizeContainer;
import com.wellevel.a.a.a.layout.SizedContainer;
import com.wellevel.a.a.a.layout.SplitPane;
import com.wellevel.a.a.a.layout.Splitter;
import com.wellevel.a.a.a.layout.TabContainer;
import com.wellevel.a.a.a.layout.ValueContainer;
import com.wellevel.client.gui.toolkit.widget.DividerWidget;
import com.wellevel.client.gui.toolkit.widget.SliderWidget;
import com.wellevel.client.gui.toolkit.widget.Checkbox;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.Browser;
import com.wellevel.client.gui.toolkit.widget.Dialog;
import com.wellevel.client.gui.toolkit.widget.Drawable;
import com.wellevel.client.gui.toolkit.widget.TreeNode;
import com.wellevel.client.gui.toolkit.widget.EntryAction;
import com.wellevel.client.gui.toolkit.widget.PasswordField;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.ChoiceGroup;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.gui.toolkit.widget.ProgressWidget;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.client.gui.toolkit.widget.TextLogWidget;
import com.wellevel.client.gui.toolkit.widget.TextLogConfig;
import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.TreeWidget;
import com.wellevel.client.gui.toolkit.widget.ScaleMode;
import com.wellevel.client.gui.toolkit.widget.DateField;
import com.wellevel.client.gui.toolkit.widget.FileField;
import com.wellevel.client.gui.toolkit.widget.RadioGroup;
import com.wellevel.client.gui.toolkit.widget.TextArea;
import com.wellevel.client.gui.toolkit.widget.Updater;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Base of a platform-specific client: widget factories and shared client state.
 */
public abstract class ClientBase {

    //  the connected host
    private GameClient host;

    //  created on first notification
    private Notifier notifier = null;
    /**
     * Maps each widget name to the Session that addWidget built for it. As a Hashtable it rejects
     * null keys and values, so a null name or a null session makes put throw NullPointerException.
     */
    private Map widgets = new Hashtable();
    /**
     * Created by the first getSettings call and then kept for the life of the client.
     */
    private PropertyBag settings = null;

    /**
     * Per-feature sound flag. isSoundEnabled also requires the master enabled flag, so both must
     * be true for a sound check to pass.
     */
    private Boolean soundEnabled = true;
    /**
     * Per-feature notification flag, combined with the master enabled flag in isNotifyEnabled.
     */
    private Boolean notifyEnabled = true;
    private Gender skin = null;

    //  derived from the value given to setFontSize
    private Date lastUpdated = null;
    /**
     * Null until setFontSize runs; after that it always holds a value in 5..100.
     */
    private Integer fontSize = null;
    /**
     * Master switch read by both isSoundEnabled and isNotifyEnabled. Clearing it silences both
     * without touching their own flags, so each comes back as it was once this is set again.
     */
    private Boolean enabled = true;

    /**
     * Get the client's settings, creating them on first use.
     */
    public PropertyBag getSettings() {
        if (settings == null)
            settings = new PropertyBag();

        return settings;
    }

    /**
     * Enable or disable sounds and notifications together.
     *
     * @param enabled    the new desired enabled status
     */
    public void setEnabled(Boolean enabled) {
        // Only the master flag changes here. Pass a non-null value, because isSoundEnabled and
        // isNotifyEnabled unbox it and would throw NullPointerException on null.
        this.enabled = enabled;
    }

    /**
     * Retrieve the active skin.
     */
    public Gender getSkin() {
        return skin;
    }

    /**
     * Set the active skin.
     */
    public void setSkin(Gender skin) {
        this.skin = skin;
    }

    /**
     * Get the date derived in setFontSize.
     */
    public Date getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Set the value; values outside 5..100 fall back to 18.
     * The derived date is stored as well.
     *
     * @param points    the new value
     */
    public void setFontSize(Integer points) {
        Integer newPoints = points;
        // Unboxing makes a null argument throw NullPointerException here. Example: 3 or 101 become
        // 18, while 5 and 100 are kept because both bounds are inclusive.
        if (points < 5 || points > 100)
            newPoints = 18;

        // Derived from the adjusted value, not the raw argument, so lastUpdated and fontSize
        // always agree; for input 101 both come from 18.
        lastUpdated = AppConfig.dateYearsAgo(newPoints);
        fontSize = newPoints;
    }

    /**
     * Get the value set by setFontSize.
     */
    public Integer getFontSize() {
        return fontSize;
    }

    /**
     * Set whether the client will play sounds.
     */
    public void setSoundEnabled(Boolean enabled) {
        soundEnabled = enabled;
    }

    /**
     * Determine whether sounds are enabled.
     */
    public Boolean isSoundEnabled() {
        // Example: soundEnabled true with enabled false gives false. Because && short-circuits,
        // enabled is read only when soundEnabled is true.
        return (soundEnabled && enabled);
    }

    /**
     * Set whether the client will display notifications.
     */
    public void setNotifyEnabled(Boolean enabled) {
        notifyEnabled = enabled;
    }

    /**
     * Determine whether notifications are enabled.
     */
    public Boolean isNotifyEnabled() {
        // Both notifyEnabled and the master flag must be true, in the same way as for sounds.
        return (notifyEnabled && enabled);
    }

    /**
     * Get the registered widgets.
     */
    public Collection getWidgets() {
        // Returns the Hashtable's live values view, so later addWidget or removeWidget calls show
        // through it.
        return widgets.values();
    }

    /**
     * Get a particular widget.
     *
     * @param name    the widget's name
     */
    public Session getWidget(String name) {
        // Returns null for an unregistered name. The cast relies on addWidget being the only
        // method shown that puts entries, and it always stores a Session.
        return (Session) widgets.get(name);
    }

    /**
     * Create a widget and register it under its name.
     *
     * @param dockable    passed on to createSession
     * @param name    the name of the widget to add
     * @param reopen    passed on to createSession
     * @param retainX    passed on to createSession
     */
    public Session addWidget(Boolean dockable, String name, Boolean reopen, Boolean retainX) {
        // The session receives the name as a createSession argument and through setName, and is
        // registered under that same name so getWidget(name) finds it. An existing entry under
        // that name is replaced in the table.
        Session frame = createSession(dockable, name, reopen, retainX);
        frame.setName(name);

        widgets.put(name, frame);
        return frame;
    }

    /**
     * Unregister a widget.
     *
     * @param name    the name of the widget
     */
    void removeWidget(String name) {
        // Package-private; removing a name that is not registered does nothing.
        widgets.remove(name);
    }

    /**
     * Reset this application.
     */
    public void reset() {
        // Iterates a copy of the sessions, so changes to the table made while requestConnect(true)
        // runs do not disturb the loop.
        Collection children = new Vector(widgets.values());
        for (Iterator iterator = children.iterator(); iterator.hasNext();)
            ((Session) iterator.next()).requestConnect(true);

        // invalidate and setBusy(false) run only after requestConnect has been called on every
        // session.
        invalidate();
        setBusy(false);
    }

    /**
     * Halt the running application.
     */
    public void exit() {
        if (null != host) {
            // Disconnect is attempted only when setHost has supplied a host; without one, the
            // process ends at once.
            host.getConnection().disconnect(null);

            try {
                // Waits 200 ms after disconnect before System.exit. An interruption only cuts the
                // wait short, and exit still follows.
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                //  no action due
            }
        }

        System.exit(0);
    }

    /**
     * Create a value container holding the given component.
     */
    public ValueContainer createContainer(Component component) {
        // Built by the platform factory and then filled through addComponent, which also fires the
        // subclass's onAdded hook.
        ValueContainer container = createValueContainer();
        container.addComponent(component);
        return container;
    }

    /**
     * Create a label holding the given text.
     */
    public Label createLabel(String text) {
        // Delegates creation to the no-argument factory and sets the text only afterwards.
        Label label = createLabel();
        label.setText(text);
        return label;
    }

    public TreeNode createEntry(Object data, DataPoint icon, String text, EntryAction action) {
        return new TreeNode(data, icon, text, action);
    }

    public MenuItem createItem(String id, String text, DataPoint icon, ItemAction handler) {
        return new MenuItem(id, text, icon, handler);
    }

    /**
     * Build a submission from the client's state.
     */
    public UserProfile buildSubmission() {
        // All of these fields are filled before sendSubmission, so the subclass sees them when it
        // receives the submission.
        UserProfile submission = new UserProfile();
        submission.setUserId(AppConfig.clientVersion);
        // A null game type is sent as the text ALL; otherwise the value's toString is used.
        submission.setLogin((null == getGameType()) ? "ALL" : getGameType().toString());
        submission.setPassword(Translations.getLanguage().toString());
        submission.setEmail(getConnectionType().toString());
        submission.setNickname(AppConfig.protocolVersion.toString());
        sendSubmission(submission);

        // Runs after sendSubmission, so the hashed value comes from the last name as it stands
        // once the subclass has handled the submission. This method sets no last name itself.
        submission.setPhone(AppConfig.hashChannelName(submission.getLastName()));
        return submission;
    }

    public void setHost(GameClient host) {
        this.host = host;
    }

    public void sendToHost(String text) {
        // Requires setHost to have run first; with no host this throws NullPointerException.
        host.sendRemoteDebug(text);
    }

    /**
     * Pick the language matching the default locale, English otherwise.
     */
    public Language detectLanguage() {
        // Only the language part of the default locale is used, so country and variant play no
        // part.
        String rtn = Locale.getDefault().getLanguage();
        Language[] values = Language.values();
        int n = values.length;

        for (int i=0; i<n; i++) {
            Language value = values[i];
            // Constants are checked in declaration order, comparing each one's toString
            // case-insensitively, and the first match wins.
            if (value.toString().equalsIgnoreCase(rtn))
                return value;
        }

        // Fallback used when no constant matches the locale's language.
        return Language.EN;
    }

    public GameClient getHost() {
        return host;
    }

    /**
     * Load a platform icon by smiley name.
     *
     * @param name    the smiley name
     */
    public DataPoint getSmiley(String name) {
        // Builds the same smiley_ prefixed location that SmileyTable uses, so both ask createIcon
        // for the same name; for the name smile the location is smiley_smile.
        return createIcon("smiley_" + name);
    }

    public void notifyIfHidden() {
        // Plays only when notifications are enabled and the subclass reports the client as not
        // visible.
        if (isNotifyEnabled() && !isVisible()) {
            playNotify();
        }
    }

    /**
     * Plays the notification sound, creating the notifier on first use.
     */
    private void playNotify() {
        if (null == notifier) {
            // The notifier is created once and cached. stop is called only on this first creation,
            // before the first play.
            notifier = getNotifier();
            notifier.stop("notify");
        }

        // Goes through playSound, whose base form plays only if isSoundEnabled is true, so
        // notifications also need sounds on.
        notifier.playSound("notify");
    }

    /**
     * Used by createLabel(String), which sets the text on the label returned here.
     */
    public abstract Label createLabel();

    public abstract SliderWidget createSlider();

    public abstract MenuGroup getMenuGroups();

    public abstract AudioController getAudioController();

    public abstract void openMenu();

    public abstract ListAdapter getListAdapter();

    public abstract void redraw();

    public abstract ServiceType getGameType();

    public abstract void layoutAll();

    public abstract ConnectionType getConnectionType();

    public abstract Platform getPlatform();

    public abstract Integer getMaxLength();

    public abstract void refreshView();

    public abstract Element getRootView();

    /**
     * Consulted by notifyIfHidden; returning true suppresses the notification sound.
     */
    protected abstract boolean isVisible();

    public abstract TextLogWidget createChatBox(TextLogConfig name);

    public abstract FormButton createFormButton(FontSize size);

    public abstract Updater createCanvas(ScaleMode range, Painter painter, Double start, Double end);

    public abstract ProgressWidget createProgress(int index);

    public abstract BoundContainer createBoundContainer(Orientation top);

    /**
     * Called with smiley_ prefixed names by getSmiley and by SmileyTable for every row of its
     * table.
     */
    public abstract TextIcon createIcon(String location);

    public abstract TextIcon createIconFromBytes(byte[] imageData);

    public abstract Graphics createGraphics(Integer width, Integer height);

    /**
     * Called by buildSubmission after the fields are filled and before the phone is set.
     */
    protected abstract void sendSubmission(UserProfile user);

    public abstract void setLocale(Language language);

    public abstract void showMessage(Integer type, String message);

    public abstract void runLater(Runnable runnable);

    public abstract void setSmileyIcon(String image, Task task);

    public abstract void logEvent(String string, String string2, String image);

    /**
     * reset calls this with false as its last step.
     */
    public abstract void setBusy(boolean busy);

    public abstract TextField createTextField(FontSize size);

    public abstract ComponentWrapper createWrapper(Orientation top);

    public abstract SizedContainer createSized(Integer top);

    public abstract AudioData createAudioData(byte[] image);

    /**
     * Called only by addWidget, which then names and registers the returned session; a null return
     * makes setName throw.
     */
    protected abstract Session createSession(Boolean dockable, String name, Boolean dropInto, Boolean expand);

    public abstract void setStatus(String status);

    public abstract Button createButton(FontSize size);

    public abstract RadioGroup createRadioGroup(Orientation nameGrid);

    public abstract FixedSizeContainer createFixedContainer(Integer smallIcons);

    public abstract void setTitle(String title);

    public abstract SplitPane createSplitPane(Integer smallIcons);

    public abstract void setVisible(Boolean visible);

    public abstract FileField createFileField(Integer value);

    /**
     * Create the notifier; called once, on the first notification.
     */
    public abstract Notifier getNotifier();

    public abstract void setNotifyMuted(Boolean notifySound);

    public abstract Boolean isValidSize(Integer value);

    public abstract void setLabel(String label);

    public abstract void setTooltip(String tooltip);

    public abstract Browser createBrowser(String iconName);

    /**
     * Called by reset after every session has been asked to reconnect.
     */
    public abstract void invalidate();

    public abstract ComponentContainer getRootContainer();

    public abstract void setStyleName(String styleName);

    public abstract String getName();

    public abstract void setCaption(String caption);

    public abstract void refreshViews();

    /**
     * Used by createContainer, which adds the given component right after creation.
     */
    public abstract ValueContainer createValueContainer();

    public abstract Splitter createSplitter();

    public abstract TabContainer createTabContainer();

    public abstract PasswordField createPasswordField();

    public abstract Dialog createDialog();

    public abstract TextArea createTextArea();

    public abstract Checkbox createCheckbox();

    public abstract DividerWidget createDivider();

    public abstract Drawable createDrawable();

    public abstract DateField createDateField();

    public abstract TreeWidget createTreeView();

    public abstract LocationSpinner createLocationSpinner();

    public abstract ChoiceGroup createListBox();
}
