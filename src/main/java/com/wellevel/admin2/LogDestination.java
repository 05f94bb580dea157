/*
 * Three constants naming where sessions or crash reports are logged; the enum has no behaviour.
 */
package com.wellevel.admin2;

public enum LogDestination
{
	LOG_SESSIONS_TO_DB,
	LOG_SESSIONS_TO_STDOUT,
	LOG_CRASH_REPORTS
}
