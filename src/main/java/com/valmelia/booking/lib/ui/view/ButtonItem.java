/*
 * A dialog button's label and the id reported when it is clicked; Serializable so it can travel
 * inside DialogOptions.
 */
package com.valmelia.booking.lib.ui.view;

import java.io.Serializable;

public class ButtonItem implements Serializable {

    private final String label;
    private final int id;

    public ButtonItem(String label, int id) {
        this.label = label;
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public int getId() {
        return id;
    }
}
