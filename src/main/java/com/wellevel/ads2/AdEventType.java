/*
 * Four constants naming ad events: loading attempt, success, failure and click.
 */
package com.wellevel.ads2;

public enum AdEventType
{
	LOADING_ATTEMPT,
	LOADING_SUCCESS,
	LOADING_FAILURE,
	CLICK
}
