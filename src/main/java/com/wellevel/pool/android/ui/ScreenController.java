/*
 * Builds and drives the app's single screen: a toolbar with a menu button and a scrolling row of
 * window buttons, above a content area that shows one view at a time, starting with a splash logo
 * and a loading message. Windows are kept in windowStack with the top one at the end; bringToFront
 * and popWindow reorder the stack and swap the content view. toggleMenu and openMenu switch
 * between the menu view and the view saved before it. View changes are posted with runOnUiThread
 * or the client's runLater, so callers may run off the UI thread. Dialogs, the ad interstitial and
 * back handling go through small Runnable and listener classes that read this controller's
 * package-private fields.
 */
package com.wellevel.pool.android.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellevel.i18n.Language;
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.Task;
import com.wellevel.a.a.a.settings.Session;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.pool.R;
import com.wellevel.pool.ads.InterstitialAdLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScreenController {

    PoolAndroidClient poolContext;
    Activity activity;

    /**
     * True while an ad view from ShowViewTask replaces the whole activity content; showContent
     * clears it.
     */
    boolean inMenu;

    Button menuButton;
    Button selectedButton;

    LinearLayout buttonRow;
    /**
     * Windows in the order they were brought forward, with the top one last. Elements are cast to
     * AdBanner, so every element must be an AdBanner.
     */
    List windowStack;

    /**
     * The content view saved by openMenu, so toggleMenu can return to it.
     */
    private View currentView;
    private RelativeLayout splashLayout;
    private LinearLayout rootLayout;
    private LinearLayout toolbar;
    LinearLayout contentLayout;

    LinearLayout loadingLayout;
    private ComponentContainer gameState;
    private Context appContext;
    /**
     * The button that was selected when the menu opened; it is selected again when the menu
     * closes.
     */
    private Button previousButton;

    /**
     * Holds the first non-null value passed to setInitialState; later values are ignored.
     */
    private Integer initialState;

    public ScreenController(PoolAndroidClient poolAndroidClient,
        Activity activity, ComponentContainer entrySection) {

        this.poolContext = poolAndroidClient;
        this.activity = activity;
        appContext = activity.getApplicationContext();
        gameState = entrySection;
        initialState = null;
        inMenu = false;
        windowStack = new ArrayList();

        // This must come before setContentView, because Android refuses window features once
        // content has been added.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootLayout = new LinearLayout(appContext);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        toolbar = new LinearLayout(appContext);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A small-style button with its icon at the left; MenuTextTask sets the label that follows
        // the icon.
        menuButton = new Button(appContext, null, android.R.attr.buttonStyleSmall);
        menuButton.setSoundEffectsEnabled(false);
        Drawable welleVelIcon = appContext.getResources().getDrawable(R.drawable.wellevel);

        welleVelIcon.setBounds(0,0,welleVelIcon.getIntrinsicWidth(),welleVelIcon.getIntrinsicHeight());
        menuButton.setCompoundDrawables(welleVelIcon, null, null, null);

        menuButton.setOnClickListener(new ButtonClickListener(this));
        toolbar.addView(menuButton);

        buttonRow = new LinearLayout(appContext);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        HorizontalScrollView buttonContainer = new HorizontalScrollView(appContext);
        buttonContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The button row sits inside a horizontal scroller, so any number of window buttons fit on
        // one toolbar line.
        buttonContainer.addView(buttonRow);

        toolbar.addView(buttonContainer);

        contentLayout = new LinearLayout(appContext);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        // rootLayout stacks the toolbar above contentLayout, which fills the rest of the screen.
        rootLayout.addView(toolbar);
        rootLayout.addView(contentLayout);
        activity.setContentView(rootLayout);

        // The splash view is not attached here; setCurrentView at the end puts it into
        // contentLayout.
        splashLayout = new RelativeLayout(appContext);
        splashLayout.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        ImageView logo = new ImageView(appContext);
        RelativeLayout.LayoutParams logoParams =  new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        logo.setLayoutParams(logoParams);
        logo.setImageDrawable(appContext.getResources().getDrawable(R.drawable.wellevel_banner));
        splashLayout.addView(logo);

        // The loading row is anchored at the bottom center of the splash and holds an
        // indeterminate spinner and a connecting message; hideLoading later hides it.
        loadingLayout = new LinearLayout(appContext);
        RelativeLayout.LayoutParams loadingParams =  new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loadingParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loadingLayout.setLayoutParams(loadingParams);
        splashLayout.addView(loadingLayout);

        ProgressBar progress = new ProgressBar(appContext);
        progress.setIndeterminate(true);
        loadingLayout.addView(progress);
        TextView text = new TextView(appContext);
        text.setText(" Connecting to server...");
        loadingLayout.addView(text);

        setCurrentView(splashLayout);

    }

    public void hideLoading() {
        activity.runOnUiThread(new HideLoadingTask(this));
    }

    /**
     * Alerts are scheduled through runLater, while view changes use runOnUiThread.
     */
    private void showAlert(String title, String message, int icon) {
        poolContext.runLater(new ShowAlertTask(this, title, message, icon));
    }

    public void showInfo(String message) {
        showAlert(Translations.translate("MDI_MANAGER:INFO"), message,
                android.R.drawable.ic_dialog_info);
    }

    public void showError(String message) {
        showAlert(Translations.translate("MDI_MANAGER:ERROR"), message,
                android.R.drawable.ic_dialog_alert);
    }

    public void showConfirm(String message, Task listener) {
        poolContext.runLater(new ConfirmDialogTask(this, message, listener));
    }

    /**
     * If the menu is showing, this restores the button and view saved by openMenu and unpauses the
     * window whose root is that view; otherwise it opens the menu. The content is redrawn in both
     * cases. getCurrentView reads contentLayout directly, so a view change still queued for the UI
     * thread is not seen yet.
     */
    public void toggleMenu() {

        if(getCurrentView() == gameState.getNativeView()) {
            if(previousButton != null) {
                selectButton(previousButton);
            }
            setCurrentView(currentView);
            Iterator windows =  windowStack.iterator();
            while(windows.hasNext()) {
                AdBanner window = (AdBanner) windows.next();
                if(window.getRoot() == currentView) {
                    window.setPaused(false);
                    break;
                }
            }
        } else {
            openMenu();
        }
        invalidateContent();
    }

    /**
     * Back is handled in priority order. A full-screen ad view returns to the main layout, the
     * menu closes to the previous view, and the splash exits the app. A window view collapses if
     * it is expanded and exits the app otherwise. If no window's root matches the current view,
     * nothing happens.
     */
    public void goBack() {

        if(inMenu) {
            showContent();
        } else if(getCurrentView() == gameState.getNativeView()) {
            toggleMenu();
        } else if(getCurrentView() == splashLayout) {
            poolContext.exit();
        } else {
            // This branch searches the client's widget list, not windowStack.
            Iterator windows = poolContext.getWidgets().iterator();
            while(windows.hasNext()) {
                AdBanner window = (AdBanner) windows.next();
                if(window.getRoot() == getCurrentView()) {
                    if(window.isExpanded()) {
                        window.setExpanded(false);
                    } else {
                        poolContext.exit();
                    }
                    return;
                }
            }
        }
    }

    /**
     * The content view must be saved before the menu replaces it, or toggleMenu would return to
     * the menu itself.
     */
    public void openMenu() {
        currentView = getCurrentView();
        previousButton = selectedButton;
        setCurrentView((View) gameState.getNativeView());
        gameState.setVisible(true);
        selectButton(menuButton);
    }

    /**
     * Moves comp to the top of windowStack; removing it first keeps each window in the list only
     * once. For example, bringing B forward in [A, B, C] gives [A, C, B].
     */
    public void bringToFront(Session comp, Button actionButton) {
       ((AdBanner) comp).setPaused(false);
       windowStack.remove(comp);
       windowStack.add(windowStack.size(), comp);
       setCurrentView(((AdBanner) comp).getRoot());
       if(actionButton != null) {
           selectButton(actionButton);
       }
       ((AdBanner) comp).resumeAd();
    }

    /**
     * Removes comp from wherever it sits, then shows the window now at the end with its action
     * button selected, or the splash if the stack is empty. For example, popping C from [A, B, C]
     * shows B.
     */
    public void popWindow(Session comp) {
        windowStack.remove(comp);
        if(windowStack.size() > 0) {
            Session nextWindow = (Session) windowStack.get(windowStack.size() - 1);
            setCurrentView(((AdBanner) nextWindow).getRoot());
            selectButton(((AdBanner) nextWindow).getActionButton());
            ((AdBanner) nextWindow).setPaused(false);
        } else {
            setCurrentView(splashLayout);
        }
    }

    /**
     * Marks the button as pressed on the UI thread so it appears selected; showButton clears that
     * state. Buttons selected earlier are not cleared here.
     */
    private void selectButton(final Button button) {

        Runnable selector = new Runnable() {

            @Override
            public void run() {
                button.setPressed(true);
            }

        };

        activity.runOnUiThread(selector);
    }

    final void showButton(final Button button) {

        Runnable selector = new Runnable() {

            @Override
            public void run() {
                button.setPressed(false);
            }

        };

        activity.runOnUiThread(selector);
    }

    /**
     * Shows or hides the button; GONE also frees its space in the row. A null isEnabled throws
     * when it is unboxed on the UI thread.
     */
    public void setButtonEnabled(Button button, Boolean isEnabled) {

        class ViewAdder implements Runnable {

             Button button;
             Boolean isEnabled;

             ViewAdder(Button button, Boolean isEnabled) {
                this.button = button;
                this.isEnabled = isEnabled;
             }

             @Override
             public void run() {
                button.setVisibility(isEnabled ?
                            android.view.View.VISIBLE : android.view.View.GONE);
            }
        };

        activity.runOnUiThread(new ViewAdder(button, isEnabled));
    }

    public void pressButton(final Button button) {

        Runnable selector = new Runnable() {

            @Override
            public void run() {
                button.setPressed(true);
            }
        };

        activity.runOnUiThread(selector);
    }

    /**
     * Replaces the only child of contentLayout. runOnUiThread does this at once when called on the
     * UI thread and queues it otherwise.
     */
    public void setCurrentView(final View view) {

        Runnable replacer = new Runnable() {

            @Override
            public void run() {
                contentLayout.removeAllViews();
                contentLayout.addView(view);
            }

        };

        activity.runOnUiThread(replacer);
    }

    /**
     * Returns null while the content area is empty.
     */
    private View getCurrentView() {
        return contentLayout.getChildAt(0);
    }

    /**
     * Keeps the first non-null value; a call with null leaves the value open for the next call.
     */
    public void setInitialState(Integer entrySection) {
        if(initialState == null) {
            initialState = entrySection;
        }
    }

    public Integer getInitialState() {
        return initialState;
    }

    /**
     * Returns zero until the toolbar has been laid out.
     */
    public Integer getToolbarHeight() {
        return toolbar.getHeight();
    }

    public void invalidateContent() {
        activity.runOnUiThread(new InvalidateTask(this));
    }

    /**
     * Schedules MenuTextTask, which relabels the menu button with the current translation.
     */
    public void postEvent(Language language) {
        poolContext.runLater(new MenuTextTask(this));
    }

    /**
     * Starts the interstitial ad. If the ad is not closed, ViewReadyCallback shows it as
     * full-screen content, and RefreshListener later restores the main layout.
     */
    public void startConnection(Integer width, String id) {

        ViewReadyCallback onReady = new ViewReadyCallback(this);
        RefreshListener refreshListener = new RefreshListener(this);

        new InterstitialAdLayout(poolContext, activity, refreshListener, onReady, width, id).show();
    }

    /**
     * Puts rootLayout back as the activity content, undoing ShowViewTask. It calls setContentView
     * directly, so it must run on the UI thread; RefreshTask reaches it through runLater.
     */
    final void showContent() {
        inMenu = false;
        activity.setContentView(rootLayout);
    }

}
