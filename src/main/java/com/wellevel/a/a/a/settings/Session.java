/*
 * Base for a named session that owns a ComponentContainer context, an enabled flag and a lazily
 * built PropertyBag; each setter stores its value and then calls the matching protected hook.
 * requestConnect does not act at once: it posts a ConnectCallback, wrapped in ListenerDispatch, to
 * the ClientBase queue, so the disabling, disconnect and widget removal happen later, either
 * directly or through the ResultHandler. The lookups check the context itself before searching
 * inside it.
 */
package com.wellevel.a.a.a.settings;

import com.wellevel.a.a.a.layout.ComponentContainer;

public abstract class Session {
    public static final Integer TIMEOUT_MS = 500;

    private String name;
    private String title;
    private String subtitle;
    /**
     * Package-private so that ConnectCallback can call removeWidget on it.
     */
    ClientBase handler;
    private ComponentContainer context;
    private ResultHandler listener;
    private Boolean enabled;
    private PropertyBag attributes;

    /**
     * Name, title and subtitle start as null; the name can only be set through the package-private
     * setName.
     */
    public Session(
        Boolean sessionAllowed,
        ClientBase handler,
        Boolean enabled
    ) {
        this.handler = handler;
        this.context = null;
        this.listener = null;
        this.enabled = enabled;
        this.attributes = null;
    }

    /**
     * Built on the first call, so the field stays null until something asks for it.
     */
    public PropertyBag getAttributes() {
        if (attributes == null) {
            attributes = new PropertyBag();
        }

        return attributes;
    }

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }


    public final void setTitle(String title) {
        this.title = title;
        onTitleChanged(title);
    }

    public final void setSubtitle(
        DataPoint dataPoint, 
        String subtitle
    ) {
        this.subtitle = subtitle;
        this.onSubtitleChanged(dataPoint, subtitle);
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public ResultHandler getListener() {
        return listener;
    }

    public void setListener(ResultHandler handler) {
        this.listener = handler;
    }

    public ComponentContainer getContext() {
        return this.context;
    }

    public void setContext(ComponentContainer container) {
        this.context = container;
        this.onContextChanged(container);
    }

    public final void requestConnect(Boolean connectReq) {
        ConnectCallback callback = new ConnectCallback(this);
        // The Boolean is passed on to ResultHandler.handle; when no listener is set, it is ignored
        // and the task runs as is.
        Runnable r = new ListenerDispatch(this, callback, connectReq); 
        handler.runLater(r);
    }

    public final com.wellevel.client.gui.toolkit.widget.Component findElement(String name) {
        if (getContext() == null) return null;

        // A null context name is skipped rather than compared; for example, searching for "root"
        // when the context itself is named "root" returns the context without searching inside it.
        if (getContext().getName() != null) {
            if (getContext().getName().equals(name)) {
                return getContext();
            }
        }

        return getContext().findByName(name);
    }

    public final com.wellevel.client.gui.toolkit.widget.Component findByValue(String key, Object value) {
        if (getContext() == null) return null;

        // The context matches only if its stored value is non-null and equal to value, so a search
        // for null never returns the context itself and always goes on to findByData.
        final Object contextValue = getContext().getData().get(key);
        if (contextValue != null && contextValue.equals(value)) {
            return getContext();
        }

        return getContext().findByData(key, value);
    }

    public void connect() {
        // Does nothing when already connected; otherwise it enables the session, notifies the
        // subclass, then asks the handler to refresh its views.
        if (!isConnected()) {
            this.enabled = true;
            onEnabledChanged(true);
            handler.refreshViews();  
        }
    }

	protected abstract void onContextChanged(
        com.wellevel.a.a.a.layout.ComponentContainer container
    );

    protected abstract void onSubtitleChanged(
        DataPoint dataPoint, 
        String subtitle
    );

	protected abstract void onEnabledChanged(Boolean enabled);

	protected abstract void onTitleChanged(String title);

	public abstract void start();

	protected abstract void onDisconnect(); 

	public abstract void stop();

	protected abstract Boolean isConnected();

}
