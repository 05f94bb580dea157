/*
 * Callback that receives one AudioData result, named recording.
 */
package com.wellevel.chat.panel;

import com.wellevel.a.a.a.settings.AudioData;

public interface ItemSelectListener
{

void onResult (AudioData recording);

}
