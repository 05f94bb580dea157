/*
 * Keeps each attached user panel's online indicator in step with presence changes from the server.
 * The first panel for a user creates a registry entry marked not registered and asks the
 * LiveUserMonitor to register that user with the server. Later panels for the same user reuse the
 * stored request and are painted at once. A server change replaces the stored request and repaints
 * every panel of that user. Detaching the last panel removes the entry and sends an unregister.
 * The three panel methods are synchronized on this handler, so their registry changes do not
 * interleave.
 */
package com.wellevel.liveuser.monitor;

import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.UserProfile;
import com.wellevel.common.session.Session;
import com.wellevel.liveuser.monitor2.LiveUserListener;
import com.wellevel.liveuser.monitor2.MonitorRequest;

import java.util.Iterator;

public class PresenceHandler implements LiveUserListener
{

    private ClientBase uiFactory;
    private LiveUserMonitor controller;
    private MonitorRegistry registry;
    
    /**
     * The client argument is accepted but not stored.
     */
    public PresenceHandler( ClientBase uiFactory, GameClient client, LiveUserMonitor controller )
    {
        this.uiFactory = uiFactory;
        this.controller = controller;
        this.registry = new MonitorRegistry();
    }

    public void onSessionOpened( Session session )
    {
        
    }

    public void onSessionClosed( Session session )
    {
        
    }

    public synchronized void onUserChanged( Session session, MonitorRequest user )
    {
        this.registry.updateUser( user );
        Iterator i = this.registry.panelsFor( user.getLiveUser() );
        while ( ( i != null ) && ( i.hasNext() ) )
        {
            ComponentContainer panel = ( ComponentContainer ) i.next();
            UserMenuBuilder.updateOnlineIndicator( uiFactory, panel, user );
        }
    }

    public synchronized void attachPanel( Session session, UserProfile user, ComponentContainer userPanel )
    {
        if ( !registry.isMonitored( user ) )
        {
            // A new entry starts as not registered, and the first panel is not repainted here; its
            // online flag keeps the false value set by buildPanel until a server change arrives.
            MonitorRequest request =
                new MonitorRequest( user, false );
            this.registry.registerUser( request );
            this.registry.addPanel( user, userPanel );
            // The entry and panel are stored before the register request goes out, so a change
            // handled afterwards finds the panel to repaint.
            this.controller.registerMonitoredUser( session, user );
        }
        else
        {
            MonitorRequest request = registry.getUser( user );
            this.registry.addPanel( user, userPanel );
            UserMenuBuilder.updateOnlineIndicator( uiFactory, userPanel, request );
        }
    }

    public synchronized void detachPanel( Session session, UserProfile user, ComponentContainer panel )
    {
        // A NullPointerException from the removal is swallowed, so the panel count check below
        // still runs.
        try
        {
            registry.removePanel( user, panel );
        }
        catch ( NullPointerException ex )
        {
            // ignored
        }
        // The count is 0 both when the last panel was removed and when the user had no entry, so
        // an unregister is sent in either case.
        if ( registry.getPanelCount( user ) == 0 )
        {
            registry.unregisterUser( user );
            controller.unregisterMonitoredUser( session, user );
        }
    }
    
}
