/*
 * Callbacks that BoxesAnimator calls on its animation thread when a shift, throw, fall or
 * explosion finishes.
 */
package com.wellevel.boxes.message.animation;

import java.util.Collection;

public interface AnimationListener {
	public void onShifted();
	public void onThrown(Collection drops);
	public void onFallen(Collection drops);
	public void onExploded(Collection drops);
}
