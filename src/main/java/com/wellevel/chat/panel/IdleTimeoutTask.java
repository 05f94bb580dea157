/*
 * Timer task that adds one to the audio dialog's spacer value on each run and stops the recording
 * once that value reaches 20.
 */
package com.wellevel.chat.panel;

import java.util.TimerTask;

class IdleTimeoutTask
extends TimerTask
{

final AudioAttachDialog owner;

IdleTimeoutTask (AudioAttachDialog parent)
{
this.owner = parent;
}

@Override
public void run ()
{
owner.spacer.setValue(owner.spacer.getValue() + 1);
if (owner.spacer.getValue() >= 20)
   owner.stopRecording();
}

}
