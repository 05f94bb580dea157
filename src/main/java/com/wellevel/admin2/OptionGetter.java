/*
 * Adapts AdminService.getOption to NetValueReader so readCollection can decode each element as an
 * OptionValue or null.
 */
package com.wellevel.admin2;

import com.wellevel.net.client.NetValueReader;

class OptionGetter implements NetValueReader
{
	final AdminService service;
	
	OptionGetter (AdminService service)
	{
		this.service = service;
	}
	
	public Object readValue ()
	{
		return getOption();
	}
	
	public OptionValue getOption ()
	{
		return service.getOption();
	}
}
