/*
 * Seven constants naming admin server events; the enum carries no behaviour of its own.
 */
package com.wellevel.admin2;

public enum ServerEventType
{
	ON_OPTION_STRING_RECEIVED,
	ON_OPTION_BOOLEAN_RECEIVED,
	ON_ADMIN_REPORTS_LIST_RECEIVED,
	ON_ADMIN_REPORT_DATA_RECEIVED,
	ON_EXPLICIT_GC_DONE,
	ON_MINIMUM_REQUIRED_VERSIONS_RECEIVED,
	ON_MESSAGE_BROADCASTED
}
