/*
 * Adapts AdminService.setOption to NetValueWriter for addCollection; writeValue casts each
 * element, so anything but an OptionValue or null throws ClassCastException.
 */
package com.wellevel.admin2;

import com.wellevel.net.client.NetValueWriter;

class OptionSetter implements NetValueWriter
{
	final AdminService service;
	
	OptionSetter (AdminService service)
	{
		this.service = service;
	}
	
	public void writeValue (Object value)
	{
		setOption((OptionValue)value);
	}
	
	public void setOption (OptionValue value)
	{
		service.setOption(value);
	}
}
