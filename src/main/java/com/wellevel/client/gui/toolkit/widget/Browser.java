package com.wellevel.client.gui.toolkit.widget;

/**
 * Shows web pages, starting at a home page.
 */
public abstract class Browser extends Component {

    private final String homeUrl;

    public Browser(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public void goHome() {
        openUrl(homeUrl);
    }

    public abstract void openUrl(String url);
}
