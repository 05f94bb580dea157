/*
 * Reads and writes admin option values on a RoomPacket. Each value is a null marker followed, when
 * present, by a string key and an integer. The collection methods pass OptionSetter and
 * OptionGetter to the base class, so every element goes through setOption or getOption on this
 * same instance. Reads must consume values in the order they were written.
 */
package com.wellevel.admin2;

import com.wellevel.client.model.RoomPacket;
import com.wellevel.client.model.ServiceType;
import com.wellevel.net.client.NetMessage;

import java.util.Collection;

public class AdminService extends RoomPacket
{
	public AdminService (NetMessage msg)
	{
		super(msg);
	}

	public AdminService ()
	{
		super(ServiceType.ADMIN);
	}
	
	public void setOption (OptionValue value)
	{
		boolean isNull = addNullMarker(value);
		if (!isNull)
		{
			addString(value.getKey());
			addInteger(value.getValue());
		}
	}
	
	public OptionValue getOption ()
	{
		OptionValue value;
		
		boolean isNull = readNullMarker();
		if (isNull)
			value = null;
		else
		{
			String key = readString();
			Integer id = readInteger();
			
			value = new OptionValue(key, id);
		}
		
		return value;
	}
	
	public void setOptions (Collection values)
	{
		addCollection(values, new OptionSetter(this));
	}
	
	public Collection getOptions ()
	{
		return readCollection(new OptionGetter(this));
	}
}
