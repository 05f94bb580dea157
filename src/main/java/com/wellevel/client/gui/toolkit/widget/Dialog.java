package com.wellevel.client.gui.toolkit.widget;

/**
 * A blank component that only takes up room.
 */
public abstract class Dialog extends Component {
}
