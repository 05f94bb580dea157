package com.wellevel.a.a.a.layout;

import com.wellevel.client.gui.toolkit.widget.Component;

/**
 * A split container is a container which has two children.
 */
public abstract class SplitContainer extends ComponentContainer {

    //  the containers of the split components
    private Component rightChild = null, leftChild = null;

    /**
     * Retrieve the left child of the split container.
     */
    public Component getLeft() {
        return leftChild;
    }

    /**
     * Set the left child of the split container.
     *
     * @param component    the new left component
     */
    public void setLeft(Component component) {
        // Replacing a side first drops the old component from children, so each side keeps at most
        // one entry there.
        if (null != leftChild)
            children.remove(leftChild);

        leftChild = component;
        // Goes to children directly, bypassing addComponent and its rejecting hook.
        children.add(component);
        onLeftSet(component);
    }

    /**
     * Retrieve the right child of the split container.
     */
    public Component getRight() {
        return rightChild;
    }

    /**
     * Set the right child of the split container.
     *
     * @param component    the new right component
     */
    public void setRight(Component component) {
        if (null != rightChild)
            children.remove(rightChild);

        rightChild = component;
        children.add(component);
        onRightSet(component);
    }

    protected abstract void onLeftSet(Component component);

    protected abstract void onRightSet(Component component);

    /**
     * Reject usage of this container as a generic composite.
     */
    private void rejectMixedUsage() {
        // Reached through addComponent, addComponentWithData or clearChildren. The base class has
        // already changed children before this ends the whole process with status 1.
        System.err.println("Split containers must use setLeft/Right");
        System.exit(1);
    }

    /**
     * Prevent generic composite usage of this container.
     */
    @Override
    protected final void onAdded(Component component) {
        rejectMixedUsage();
    }

    /**
     * Prevent generic composite usage of this container.
     */
    @Override
    protected final void onAddedWithData(Component component, Object layoutData) {
        rejectMixedUsage();
    }

    /**
     * Prevent generic composite usage of this container.
     */
    @Override
    protected final void onClear() {
        rejectMixedUsage();
    }
}
