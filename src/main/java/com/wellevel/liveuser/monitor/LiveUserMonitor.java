/*
 * Connects network monitor messages with the presence handler that tracks on-screen user panels.
 * An incoming message is read as a MonitorEvent; for a live-user change, the MonitorRequest read
 * from the same command goes to PresenceHandler.onUserChanged. Session open and close are
 * forwarded unchanged. In the other direction, PresenceHandler calls registerMonitoredUser and
 * unregisterMonitoredUser. These write an action enum and the user into a new MonitorCommand and
 * send it through the GameClient. The constructor creates the handler, and the same handler is
 * returned as the lobby listener.
 */
package com.wellevel.liveuser.monitor;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.common.session.Session;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.UserProfile;
import com.wellevel.liveuser.monitor2.MonitorAction;
import com.wellevel.liveuser.monitor2.MonitorCommand;
import com.wellevel.liveuser.monitor2.MonitorEvent;
import com.wellevel.liveuser.monitor2.MonitorListener;
import com.wellevel.liveuser.monitor2.MonitorRequest;
import com.wellevel.net.client.NetMessage;

public class LiveUserMonitor implements MonitorListener, ControllerListener
{

    private GameClient client;
    private PresenceHandler presenceHandler;
    
    @Override
    public LobbyListener getLobbyListener()
    {
        return presenceHandler;
    }
    
    public LiveUserMonitor( ClientBase uiFactory, GameClient client )
    {
        this.client = client;
        // The handler gets this monitor as its controller so it can call back into the register
        // and unregister methods below.
        this.presenceHandler = new PresenceHandler( uiFactory, client, this );
    }
    
    public void onSessionOpened( Session session )
    {
        presenceHandler.onSessionOpened( session );
    }
    
    public void handleMessage( Session session, NetMessage message )
    {
        MonitorCommand command = new MonitorCommand( message );
        // The event enum is read before any payload, and only the ON_REGISTERED_LIVEUSER_CHANGED
        // branch reads further from the command.
        MonitorEvent event = ( MonitorEvent ) command.readEnum( MonitorEvent.class );
        switch ( event )
        {
            case ON_REGISTERED_LIVEUSER_CHANGED:
                MonitorRequest user = command.randomOffset();
                presenceHandler.onUserChanged( session, user );
                break;
            // Any other event writes its name to standard error and ends the process with status
            // 1.
            default:
                System.err.println( "Unhandled message " + event.toString() );
                System.exit( 1 );
        }
    }
    
    public void onSessionClosed( Session session )
    {
        presenceHandler.onSessionClosed( session );
    }

    public void registerMonitoredUser( Session session, UserProfile user )
    {
        // The command holds the action enum followed by the user; unregister uses the same layout
        // with the other action. The session argument plays no part in building or sending.
        MonitorCommand command = new MonitorCommand();
        command.addEnum( MonitorAction.REGISTER_MONITORED_USER );
        command.writeRoomInfo( user );
        client.send( command );
    }
    
    public void unregisterMonitoredUser( Session session, UserProfile user )
    {
        MonitorCommand command = new MonitorCommand();
        command.addEnum( MonitorAction.UNREGISTER_MONITORED_USER );
        command.writeRoomInfo( user );
        client.send( command );
    }
}
