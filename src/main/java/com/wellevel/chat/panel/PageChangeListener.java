/*
 * Told by PageSelector which zero-based page the user has asked to go to.
 */
package com.wellevel.chat.panel;

public interface PageChangeListener
{

void onPageChanged (Integer pageNumber);

}
