/*
 * Builds and runs the registration form: nickname, password with confirmation, gender, birthdate,
 * a numeric captcha on applet and desktop platforms, and a terms-of-service link. paint() checks
 * the input in a fixed order (captcha, password match, minimum length) and only then hashes the
 * password, saves the credentials with the login handler and sends an AccountRecord. handle() is
 * the form's result callback: it opens a fresh ConnectTask, then runs the given task. TosListener
 * reaches into client and parentListener, which is why those two fields are package-visible.
 */
package com.wellevel.app.forms;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.ResultHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.DateField;
import com.wellevel.client.gui.toolkit.widget.ChoiceGroup;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.gui.toolkit.widget.PasswordField;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.i18n.Translations;
import com.wellevel.client.login.AccountRecord;
import com.wellevel.client.login.LimitConstants;
import com.wellevel.client.login.Sha1Hasher;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.Gender;
import com.wellevel.client.model.Task;
import com.wellevel.common.session.Session;

import java.util.Date;

public class RegisterTask implements PaintHandler,
        ResultHandler {
    private TextField nicknameField;
    private PasswordField passwordField;
    private PasswordField confirmField;
    private ChoiceGroup genderField;
    private DateField birthdateField;
    private Label captchaLabel;
    private TextField captchaInput;

    private FormButton okButton;
    private FormButton cancelButton;

    private ClientBase context;
    private GameClient connection;
    LoginClient client;
    Session parentListener;
    private Integer sessionId;
    /**
     * Stays null on ANDROID and BLACKBERRY, where no captcha is shown; on applet and desktop it
     * holds the number the user must type.
     */
    private Integer captcha;
    private com.wellevel.a.a.a.settings.Session form;

    public RegisterTask(ClientBase context, GameClient connection,
            Session parentListener, Integer sessionId) {
        this.context = context;
        this.connection = connection;
        client = connection.getLoginClient();
        this.parentListener = parentListener;
        this.sessionId = sessionId;
    }

    /**
     * Must run before paint(), handle() or validateInput(), since they use the widgets and the
     * form created here.
     */
    public void show() {
        form = context.getWidget("FORM_REGISTER");
        // An existing FORM_REGISTER widget is stopped instead of a second one being built.
        if (form != null) {
            form.stop();
        } else {
            form = context.addWidget(false, "FORM_REGISTER", true, true);
            // Registers this object as the form's result handler, so handle() runs when the form
            // reports a result.
            form.setListener(this);
            form.setTitle(Translations.translate("FRM_REGISTER:REGISTER"));
            form.setSubtitle(context.createIcon("register"),
                    Translations.translate("FRM_REGISTER:REGISTER"));
            ComponentContainer layoutOuter = context.createBoundContainer(Orientation.VERTICAL);
            Label explainLabel = context.createLabel();
            explainLabel.setText(Translations.translate("FRM_REGISTER:EXPLAIN"));
            explainLabel.setColor(PaletteColor.ORANGE);
            layoutOuter.addComponent(explainLabel);
            Label nicknameLabel = context.createLabel();
            nicknameLabel.setText(Translations.translate("FRM_REGISTER:NICKNAME"));
            layoutOuter.addComponent(nicknameLabel);
            nicknameField = context.createTextField(FontSize.NORMAL);
            nicknameField.setMaxLength(LimitConstants.LONG_ROUNDS);
            layoutOuter.addComponent(nicknameField);
            Label passwordLabel = context.createLabel();
            passwordLabel.setText(Translations.translate("FRM_REGISTER:PASSWORD"));
            layoutOuter.addComponent(passwordLabel);
            passwordField = context.createPasswordField();
            passwordField.setMaxLength(LimitConstants.LONG_DELAY);
            layoutOuter.addComponent(passwordField);
            Label confirmLabel = context.createLabel();
            confirmLabel.setText(Translations.translate("FRM_REGISTER:CONFIRM_PASSWORD"));
            layoutOuter.addComponent(confirmLabel);
            confirmField = context.createPasswordField();
            confirmField.setMaxLength(LimitConstants.LONG_DELAY);
            layoutOuter.addComponent(confirmField);
            Label genderLabel = context.createLabel();
            genderLabel.setText(Translations.translate("FRM_REGISTER:GENDER"));
            layoutOuter.addComponent(genderLabel);
            genderField = context.createListBox();
            genderField.addOption(Gender.MALE, context.createIcon("male"));
            genderField.addOption(Gender.FEMALE, context.createIcon("female"));
            // No gender is preselected, so getSelected() can return null when OK is pressed; no
            // check below rejects that.
            genderField.setSelected(null);
            layoutOuter.addComponent(genderField);
            Label birthdateLabel = context.createLabel();
            birthdateLabel.setText(Translations.translate("FRM_REGISTER:BIRTHDATE"));
            layoutOuter.addComponent(birthdateLabel);
            birthdateField = context.createDateField();
            layoutOuter.addComponent(birthdateField);
            // Captcha widgets are built only for JAVA_APPLET and JAVA_DESKTOP; on other platforms
            // captchaLabel and captchaInput stay null, and validateInput must not read them there.
            switch (context.getPlatform()) {
            case ANDROID:
            case BLACKBERRY:
                captcha = null;
                break;
            case JAVA_APPLET:
            case JAVA_DESKTOP:
                captchaLabel = context.createLabel();
                layoutOuter.addComponent(captchaLabel);
                captchaInput = context.createTextField(FontSize.NORMAL);
                captchaInput.setNumeric();
                layoutOuter.addComponent(captchaInput);
                // Must come after captchaLabel and captchaInput are created, because
                // generateCaptcha writes to both.
                generateCaptcha();
                break;
            }
            layoutOuter.addComponent(context.createDialog());
            ComponentContainer termsOfService = context.createBoundContainer(Orientation.VERTICAL);
            layoutOuter.addComponent(termsOfService);
            termsOfService.addComponent(context.createLabel(
                    Translations.translate("FRM_REGISTER:AGREE_TOS")));
            Label tosLabel = context.createLabel(Translations.translate("FRM_REGISTER:TOS"));
            tosLabel.setFontStyle(FontStyle.UNDERLINED);
            // Pressing the terms label asks the server for the terms of service through
            // TosListener.
            tosLabel.setPaintHandler(new TosListener(this));
            termsOfService.addComponent(tosLabel);
            layoutOuter.addComponent(context.createDialog());
            // A fixed container with two slots, one each for OK and Cancel.
            ComponentContainer buttonContainer = context.createFixedContainer(2);
            layoutOuter.addComponent(buttonContainer);
            okButton = context.createFormButton(FontSize.NORMAL);
            okButton.setName("BTN_OK");
            okButton.setText(AppConfig.getCommonString(CommonString.OK));
            okButton.setPaintHandler(this);
            buttonContainer.addComponent(okButton);
            cancelButton = context.createFormButton(FontSize.NORMAL);
            cancelButton.setName("BTN_CANCEL");
            cancelButton.setText(AppConfig.getCommonString(CommonString.CANCEL));
            cancelButton.setPaintHandler(this);
            buttonContainer.addComponent(cancelButton);
            ComponentContainer layoutWrapper = context.createWrapper(Orientation.VERTICAL);
            layoutWrapper.addComponentWithData(layoutOuter, Side.TOP);
            form.setContext(context.createContainer(layoutWrapper));
            form.start();
            nicknameField.showKeyboard();
        }
    }

    /**
     * Only the OK and Cancel buttons are handled; any other component is ignored.
     */
    @Override
    public void paint(Component component) {
        if (component == okButton) {
            String nicknameText = nicknameField.getText();
            String passwordText = passwordField.getText();
            String confirmText = confirmField.getText();
            Gender genderSelected = (Gender) genderField.getSelected();
            Date birthdate = birthdateField.getDate();
            String nicknameEncoded = AppConfig.encodeWithSecret(nicknameText, sessionId);
            // The captcha check runs first; a wrong answer sets an error status and a new number,
            // and the password checks are skipped.
            if (validateInput()) {
                if (!passwordText.equals(confirmText)) {
                    context.setStatus(Translations.translate("FRM_REGISTER:PASSWORD_NOT_CONFIRMED"));
                } else if (passwordText.length() < LimitConstants.SHORT_DELAY) {
                    String status = Translations.translate("FRM_REGISTER:PASSWORD_LENGTH");
                    status = status.replace("%1", LimitConstants.SHORT_DELAY.toString());
                    context.setStatus(status);
                } else {
                    // The buttons are disabled only after every check has passed, so a refused
                    // entry can be corrected and sent again.
                    okButton.setEnabled(false);
                    cancelButton.setEnabled(false);
                    // Only the SHA-1 hash leaves this method; it is saved with the plain nickname
                    // through the login handler before the register request is sent.
                    String passwordHash = new Sha1Hasher().sha1(passwordText);
                    connection.getLoginHandler().saveCredentials(nicknameText, passwordHash);
                    AccountRecord account = new AccountRecord(nicknameEncoded,
                            nicknameText, passwordHash, genderSelected, birthdate);
                    client.sendRegister(parentListener, account);
                }
            }
        } else if (component == cancelButton) {
            // Cancel only calls requestConnect(false) on the form; no request is sent.
            form.requestConnect(false);
        }
    }
    /**
     * Whatever the value of registerSuccess, the login form is shown first and then the given task
     * is executed.
     */
    @Override
    public void handle(Task handler, Boolean registerSuccess) {
        new ConnectTask(context, connection, parentListener, sessionId).show();
        handler.execute();
    }

    /**
     * Picks a new four-digit number, shows it in the translated label in place of %1, limits the
     * input to that many digits and clears any earlier answer.
     */
    private void generateCaptcha() {
        // nextInt(9000) gives 0 to 8999, so adding 1000 gives 1000 to 9999; e.g. 0 gives 1000 and
        // 8999 gives 9999, always four digits.
        int digits = AppConfig.getRandom().nextInt(9000) + 1000;
        captcha = digits;
        captchaLabel.setText(Translations.translate("FRM_REGISTER:CAPTCHA").replace("%1", captcha.toString()));
        captchaInput.setMaxLength(captcha.toString().length());
        captchaInput.setText("");
    }

    private Boolean validateInput() {
        Boolean valid = false;
        // valid starts false, so a platform with no case here fails validation.
        switch (context.getPlatform()) {
            case ANDROID:
            case BLACKBERRY:
                valid = true;
            break;
            case JAVA_APPLET:
            case JAVA_DESKTOP:
                Integer entered = captchaInput.getInteger();
                // A blank or non-numeric entry gives null from getInteger() and fails, as does any
                // number other than the current captcha.
                valid = (entered != null && entered.equals(captcha));
                if (!valid) {
                    context.setStatus(Translations.translate("FRM_REGISTER:CAPTCHA_ERROR"));
                    // A wrong answer replaces the number, so each attempt has to match a freshly
                    // shown value.
                    generateCaptcha();
                }
            break;
        }
        return valid;
    }

}
