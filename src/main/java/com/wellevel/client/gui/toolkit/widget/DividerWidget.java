package com.wellevel.client.gui.toolkit.widget;

/**
 * A horizontal rule between components.
 */
public abstract class DividerWidget extends Component {
}
