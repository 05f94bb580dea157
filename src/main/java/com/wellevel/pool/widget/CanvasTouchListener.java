package com.wellevel.pool.widget;

import android.view.MotionEvent;
import android.view.View;

import com.wellevel.a.a.a.settings.PointerAction;

/** Canvas touch listener */
class CanvasTouchListener implements View.OnTouchListener {

    // Instance Variables
    final CanvasWidget owner;

    /** Constructor */
    CanvasTouchListener(CanvasWidget owner)
    {
        // Initialize
        this.owner = owner;
    }

    /**
     * Every consumed event reaches onPointer with coordinates relative to the view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Pointer action for the event
        PointerAction action;

        // Check the event action
        switch (event.getAction()) {

            // The action is not masked, so secondary-pointer events carry index bits and fall to
            // the default branch.
            case MotionEvent.ACTION_DOWN:

                // Set the action to button down
                action = PointerAction.BUTTON_DOWN;
                break;

            case MotionEvent.ACTION_UP:

                // Set the action to button up
                action = PointerAction.BUTTON_UP;
                break;

            case MotionEvent.ACTION_MOVE:

                // Set the action to drag
                action = PointerAction.DRAG;
                break;

            // Cancel and other actions are left unconsumed and send no pointer action.
            default:
                return false;
        }

        // Trigger the canvas pointer handler
        owner.onPointer(action, event.getX(), event.getY());

        // Consume the event
        return true;
    }
}
