/*
 * Maps each monitored UserProfile to a MonitoredUser holding its latest MonitorRequest and the
 * panels that show it. Lookups rely on UserProfile equality and hashing. Every method except
 * registerUser tolerates an absent user by doing nothing or returning null, false or zero.
 * PresenceHandler drives it: registerUser then addPanel on first attach, updateUser on server
 * changes, and removePanel followed by unregisterUser once the panel count reaches zero.
 */
package com.wellevel.liveuser.monitor;

import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.client.model.UserProfile;
import com.wellevel.liveuser.monitor2.MonitorRequest;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public class MonitorRegistry
{

    /**
     * Hashtable rejects null keys, so passing a null user to any lookup throws
     * NullPointerException.
     */
    private Hashtable entries;

    public MonitorRegistry()
    {
        this.entries = new Hashtable();
    }

    public Boolean isMonitored( UserProfile user )
    {
        return entries.get( user ) != null;
    }

    public void updateUser( MonitorRequest user )
    {
        MonitoredUser entry = ( ( MonitoredUser ) entries.get( user.getLiveUser() ) );
        // A change for a user with no entry is dropped, so an update arriving after the last panel
        // detached does not re-create the entry.
        if ( entry != null ) entry.setUser( user );
    }

    public Iterator panelsFor( UserProfile user )
    {
        MonitoredUser entry = ( ( MonitoredUser ) entries.get( user ) );
        // Returns null instead of an empty iterator for an unknown user, so callers must test for
        // null before iterating.
        return entry != null ? entry.iteratePanels() : null;
    }

    public void addPanel( UserProfile user, ComponentContainer panel )
    {
        MonitoredUser entry = ( MonitoredUser ) entries.get( user );
        if ( entry != null ) entry.addPanel( panel );
    }

    public MonitorRequest getUser( UserProfile user )
    {
        MonitoredUser entry = ( MonitoredUser ) entries.get( user );
        return entry != null ? entry.getUser() : null;
    }

    public void registerUser( MonitorRequest user )
    {
        // Registering a user who already has an entry replaces it, discarding that entry's panel
        // list.
        entries.put( user.getLiveUser(), new MonitoredUser( user ) );
    }

    public void removePanel( UserProfile user, ComponentContainer panel )
    {
        MonitoredUser entry = ( MonitoredUser ) entries.get( user );
        if ( entry != null ) entry.removePanel( panel );
    }

    public int getPanelCount( UserProfile user )
    {
        MonitoredUser entry = ( MonitoredUser ) entries.get( user );
        return entry != null ? entry.getPanelCount() : 0;
    }

    public void unregisterUser( UserProfile user )
    {
        // The entry is removed whatever its panel count; PresenceHandler calls this only after the
        // count reaches zero.
        entries.remove( user );
    }

    @Override
    public String toString()
    {
        String result = "[";
        // The loop runs over a copy of the entries. For two users A and B with 2 and 1 panels, the
        // result is "[ A:2 -  B:1]".
        Hashtable first = new Hashtable( entries );
        for ( UserProfile user : ( Set<UserProfile> ) first.keySet() )
        {
            if ( result.length() > 1 ) result += " - ";
            result += " " + user.getName() + ":"
                + ( ( MonitoredUser ) first.get( user ) ).getPanelCount();
        }
        result += "]";
        return result;
    }
    
}
