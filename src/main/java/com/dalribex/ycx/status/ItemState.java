/*
 * Immutable holder for an item's label and its enabled, selected and visible flags; initial is
 * stored but has no getter here.
 */
package com.dalribex.ycx.status;

public class ItemState {

    private boolean initial;
    private boolean enabled;
    private String label;
    private boolean selected;
    private boolean visible;

    public ItemState(boolean initial, boolean enabled, String label, boolean selected, boolean visible) {

        this.initial = initial;
        this.enabled = enabled;
        this.label = label;
        this.selected = selected;
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }
}
