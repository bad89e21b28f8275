/*
 * Holds everything an alert dialog shows, built by chaining setters that each return this
 * instance. It is Serializable because AlertDialogFragment stores it in its arguments, and each
 * value it holds, BookingException and ButtonItem included, has to serialize too.
 */
package com.valmelia.booking.lib.ui.dialogs;

import com.valmelia.booking.lib.exception.BookingException;
import com.valmelia.booking.lib.ui.view.ButtonItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DialogOptions implements Serializable {

    private String title;
    private String message;
    private BookingException exception;
    /**
     * Kept in the order they were added, which is the order the buttons appear in the row; adding
     * none makes the dialog fall back to a single OK.
     */
    private final List<ButtonItem> buttons = new ArrayList<>();
    private boolean closeButtonVisible;

    public static DialogOptions create() {
        return new DialogOptions();
    }

    public DialogOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogOptions setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogOptions setException(BookingException exception) {
        this.exception = exception;
        return this;
    }

    public DialogOptions addButton(ButtonItem button) {
        buttons.add(button);
        return this;
    }

    public DialogOptions setCloseButtonVisible(boolean closeButtonVisible) {
        this.closeButtonVisible = closeButtonVisible;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public BookingException getException() {
        return exception;
    }

    /**
     * Returns the live list, not a copy, so changes through it change these options.
     */
    public List<ButtonItem> getButtons() {
        return buttons;
    }

    public boolean isCloseButtonVisible() {
        return closeButtonVisible;
    }
}
