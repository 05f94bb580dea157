/*
 * Unchangeable pair of a string key and an Integer value, either of which the constructor accepts
 * as null.
 */
package com.wellevel.admin2;

public class OptionValue
{
	private String key;
	private Integer value;
	
	public OptionValue(String key, Integer value)
	{
		this.key = key;
		this.value = value;
	}
	
	public String getKey()
	{
		return key;
	}
	
	public Integer getValue()
	{
		return value;
	}
	
}
