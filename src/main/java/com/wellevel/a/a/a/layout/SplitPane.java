package com.wellevel.a.a.a.layout;

/**
 * A split pane is a container which has two children.
 */
public abstract class SplitPane extends SplitContainer {

}
