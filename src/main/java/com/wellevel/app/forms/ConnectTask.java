/*
 * Builds the login form, fills it from saved preferences, sends the login request and can switch
 * to the registration form. show() reads the saved language, login, password hash, remember-me
 * flag, moderation id and logged-once flag, builds the widgets, and then calls applyLanguage to
 * set every caption. paint() reacts to the OK and register buttons, and onRefresh() reacts to the
 * language spinner. The password field holds a cut-down placeholder of the stored hash until a
 * ClearPasswordListener empties the shared password field, and that switches paint() from
 * resending the stored hash to hashing the typed text.
 */
package com.wellevel.app.forms;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.PropertyBag;
import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.a.a.a.settings.TypedProperty;
import com.wellevel.a.a.a.settings.ValueType;
import com.wellevel.client.gui.toolkit.widget.Checkbox;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.client.gui.toolkit.widget.PasswordField;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.i18n.Language;
import com.wellevel.i18n.LanguageEntry;
import com.wellevel.i18n.Translations;
import com.wellevel.client.login.LimitConstants;
import com.wellevel.client.login.LoginRecord;
import com.wellevel.client.login.Sha1Hasher;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.common.session.Session;

import java.util.Collection;
import java.util.Vector;

public class ConnectTask implements PaintHandler,
        RefreshListener {
    /**
     * Static, so the language picked in the spinner survives across ConnectTask instances and
     * overrides the saved PREFS_LANG the next time the form is built.
     */
    private static Language lastLanguage = null;
    /**
     * Static guard so the registration form opens by itself at most once per process, however many
     * times the login form is built.
     */
    private static Boolean loginShown = false;

    private Label langLabel;
    private Label nicknameLabel;
    private TextField loginField;
    private Label passwordLabel;
    private PasswordField passwordField;
    private Checkbox rememberCheckbox;
    private FormButton okButton;

    private Label notMemberLabel;
    private FormButton registerButton;

    private ClientBase context;
    private GameClient connection;
    private LoginClient client;
    private Session parentListener;
    private Integer sessionId;
    private Long moderationId;

    /**
     * The hosting form widget, named FORM_LOGIN, looked up or created in show(); paint(),
     * openRegister() and applyLanguage() all use it, so show() must run before any of them.
     */
    private com.wellevel.a.a.a.settings.Session form;

    // Stored password hash; its first 10 characters fill the password field
    // until the field is edited
    String password;

    public ConnectTask(ClientBase context, GameClient connection,
            Session parentListener, Integer sessionId) {
        this.context = context;
        this.connection = connection;
        // The login client is fetched once here and reused for every sendLogin call.
        client = connection.getLoginClient();
        this.parentListener = parentListener;
        this.sessionId = sessionId;
    }

    public void show() {
        form = context.getWidget("FORM_LOGIN");
        // If the form widget already exists, stop() is called on it and nothing is built; the
        // fields of this instance stay null in that case.
        if (form != null) {
            form.stop();
        } else {
            form = context.addWidget(false, "FORM_LOGIN", false, true);
            Collection<TypedProperty> keys = new Vector<TypedProperty>();
            keys.add(new TypedProperty(ValueType.STRING, "PREFS_LANG"));
            keys.add(new TypedProperty(ValueType.STRING, "PREFS_LOGIN"));
            keys.add(new TypedProperty(ValueType.STRING, "PREFS_PASSWORD"));
            keys.add(new TypedProperty(ValueType.BOOLEAN, "PREFS_REMEMBERME"));
            keys.add(new TypedProperty(ValueType.LONG, "PREFS_MODERATIONID"));
            keys.add(new TypedProperty(ValueType.BOOLEAN, "PREFS_LOGGEDONCE"));
            // Reads all six preference keys in one call; each value is cast to the type declared
            // with its key below.
            PropertyBag attributes = context.getListAdapter().createTree(keys);
            String lang = (String) attributes.get("PREFS_LANG");
            // An empty or missing saved language falls back to the language the context detects.
            if (lang == null || lang.length() == 0) {
                lang = context.detectLanguage().toString();
            }
            // EN is the default when neither lastLanguage nor the string match below gives a
            // language, e.g. a saved value that matches no Language's toString().
            Language selected = Language.EN;
            if (lastLanguage == null) {
                for (Language l : Language.values()) {
                    if (l.toString().equals(lang)) {
                        selected = l;
                    }
                }
            } else {
                selected = lastLanguage;
            }
            String login = (String) attributes.get("PREFS_LOGIN");
            password = (String) attributes.get("PREFS_PASSWORD");
            Boolean rememberMe = (Boolean) attributes.get("PREFS_REMEMBERME");
            moderationId = (Long) attributes.get("PREFS_MODERATIONID");
            // The saved moderation id is passed to the login handler as soon as it is read, before
            // the form is built; the same value later goes into the LoginRecord.
            connection.getLoginHandler().saveModerationId(moderationId);
            Boolean loggedOnce = (Boolean) attributes.get("PREFS_LOGGEDONCE");
            // A non-empty saved login counts as having logged in before, whatever PREFS_LOGIN and
            // PREFS_LOGGEDONCE say, so the automatic registration form is not shown.
            if (login != null && login.length() > 0) {
                loggedOnce = true;
            }

            ComponentContainer layoutOuter = context.createBoundContainer(Orientation.VERTICAL);
            langLabel = context.createLabel();
            layoutOuter.addComponent(langLabel);
            LocationSpinner languageSelect = context.createLocationSpinner();
            for (LanguageEntry entry : Translations.LANGUAGES) {
                String name = entry.name;
                languageSelect.addItem(entry.language, name);
            }
            languageSelect.setSelected(selected);
            languageSelect.setListener(this);
            layoutOuter.addComponent(languageSelect);
            nicknameLabel = context.createLabel();
            layoutOuter.addComponent(nicknameLabel);
            loginField = context.createTextField(FontSize.NORMAL);
            loginField.setMaxLength(LimitConstants.LONG_ROUNDS);
            loginField.setText(login);
            layoutOuter.addComponent(loginField);
            passwordLabel = context.createLabel();
            layoutOuter.addComponent(passwordLabel);
            passwordField = context.createPasswordField();
            passwordField.setMaxLength(LimitConstants.LONG_DELAY);
            // Only the first 10 characters of the stored hash go into the field as a placeholder,
            // so the stored value must be at least 10 characters long; the full hash stays in
            // password for paint().
            if (password.length() > 0) {
                String playerPassword = password.substring(0, 10);
                passwordField.setText(playerPassword);
            }
            // Any edit to the password field empties password, so paint() then hashes whatever the
            // user typed instead of resending the stored hash.
            passwordField.addTextChangeListener(new ClearPasswordListener(this));
            layoutOuter.addComponent(passwordField);
            rememberCheckbox = context.createCheckbox();
            rememberCheckbox.setChecked(rememberMe);
            layoutOuter.addComponent(rememberCheckbox);
            okButton = context.createFormButton(FontSize.NORMAL);
            okButton.setName("BTN_OK");
            okButton.setPaintHandler(this);
            layoutOuter.addComponent(okButton);
            layoutOuter.addComponent(context.createDialog());
            ComponentContainer layoutInner = context.createBoundContainer(Orientation.HORIZONTAL);
            layoutOuter.addComponent(layoutInner);
            notMemberLabel = context.createLabel();
            layoutInner.addComponent(notMemberLabel);
            layoutInner.addComponent(context.createDialog());
            registerButton = context.createFormButton(FontSize.NORMAL);
            registerButton.setName("BTN_REGISTER");
            registerButton.setPaintHandler(this);
            layoutInner.addComponent(registerButton);
            ComponentContainer layoutWrapper = context.createWrapper(Orientation.VERTICAL);
            layoutWrapper.addComponentWithData(layoutOuter, Side.TOP);
            // Called only after every label and button exists, because applyLanguage sets the text
            // on each of them.
            applyLanguage(selected);
            form.setContext(context.createContainer(layoutWrapper));
            form.start();
            loginField.showKeyboard();

            // Opens registration at once for a first-time user, e.g. no saved login and
            // PREFS_LOGGEDONCE false, but only on the first build in this process.
            if (!loggedOnce && !loginShown) {
                loginShown = true;
                openRegister();
            }
        }
    }

    /**
     * Handles button presses: OK sends a login, register switches forms; any other component is
     * ignored.
     */
    @Override
    public void paint(Component component) {
        if (component == okButton) {
            // Both buttons are disabled to stop a second request while this one is pending;
            // nothing in this class enables them again.
            okButton.setEnabled(false);
            registerButton.setEnabled(false);
            String loginText = loginField.getText();
            String passwordText = passwordField.getText();
            String usernameEncoded = AppConfig.encodeWithSecret(loginText, sessionId);
            String authString;
            // A non-empty password means the field was never edited, so the stored hash is sent as
            // is; otherwise the typed text is SHA-1 hashed, e.g. a typed "secret" is sent as its
            // hash and never as plain text.
            if (password.length() > 0) {
                authString = password;
            } else {
                authString = new Sha1Hasher().sha1(passwordText);
            }
            // The login, the hash and the checkbox state are written to the form attributes before
            // sending, whether or not remember-me is checked.
            form.getAttributes().put("PREFS_LOGIN", loginText);
            form.getAttributes().put("PREFS_PASSWORD", authString);
            form.getAttributes().put("PREFS_REMEMBERME", rememberCheckbox.isChecked());
            LoginRecord login = new LoginRecord(usernameEncoded, context.getPlatform(),
                    loginText, authString, Translations.getLanguage(), moderationId);
            // The LoginRecord carries the login twice, once encoded with the session id and once
            // plain, plus the hash, the platform, the current language and the moderation id.
            client.sendLogin(parentListener, login);
        } else if (component == registerButton) {
            openRegister();
        }
    }

    /**
     * requestConnect(false) is called on the login form before the registration form is shown.
     */
    private void openRegister() {
        form.requestConnect(false);
        new RegisterTask(context, connection, parentListener, sessionId).show();
    }

    /**
     * Spinner callback: the selected item is cast to Language, so the spinner must only hold the
     * Language values added in show().
     */
    @Override
    public void onRefresh(Component component) {
        Language language = (Language) ((LocationSpinner) component).getSelected();
        applyLanguage(language);
        // Remembered statically so a rebuilt login form starts in this language.
        lastLanguage = language;
    }

    /**
     * Sets the locale first, so every translate call below returns text in the new language; it
     * also shows a PostLoginTask each time it runs.
     */
    private void applyLanguage(Language language) {
        context.setLocale(language);
        new PostLoginTask(context, parentListener, connection, false).show();
        form.setTitle(Translations.translate("FRM_LOGIN:LOGIN"));
        form.setSubtitle(context.createIcon("login"),
                Translations.translate("FRM_LOGIN:LOGIN"));
        langLabel.setText(Translations.translate("FRM_LOGIN:LANG"));
        nicknameLabel.setText(Translations.translate("FRM_LOGIN:NICKNAME"));
        passwordLabel.setText(Translations.translate("FRM_LOGIN:PASSWORD"));
        rememberCheckbox.setLabel(Translations.translate("FRM_LOGIN:REMEMBER_ME"));
        okButton.setText(AppConfig.getCommonString(CommonString.OK));
        notMemberLabel.setText(Translations.translate("FRM_LOGIN:NOT_MEMBER_YET"));
        registerButton.setIcon(context.createIcon("register"),
                Translations.translate("FRM_LOGIN:REGISTER"));
    }

}
