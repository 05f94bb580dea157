/*
 * Holds one monitored user's most recent MonitorRequest and the panels that display that user.
 * MonitorRegistry owns each instance. It replaces the request on server changes and adds or
 * removes panels as views attach and detach, and the panel count decides when the user is
 * unregistered.
 */
package com.wellevel.liveuser.monitor;

import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.liveuser.monitor2.MonitorRequest;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class MonitoredUser
{

    private MonitorRequest user;
    private Collection panels;

    public MonitoredUser( MonitorRequest user )
    {
        this.user = user;
        // A Vector keeps duplicates, so a panel added twice counts twice, and removePanel drops
        // only its first occurrence.
        this.panels = new Vector();
    }

    public MonitorRequest getUser()
    {
        return user;
    }

    public void setUser( MonitorRequest user )
    {
        this.user = user;
    }

    public Iterator iteratePanels()
    {
        return panels.iterator();
    }

    public void addPanel( ComponentContainer panel )
    {
        this.panels.add( panel );
    }

    public void removePanel( ComponentContainer panel )
    {
        this.panels.remove( panel );
    }

    public int getPanelCount()
    {
        return this.panels.size();
    }

}
