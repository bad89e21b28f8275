/*
 * Kotlin helpers to show or hide views, to close the soft keyboard for an activity and to put an
 * EditText's cursor after its text.
 */
package com.valmelia.booking.lib.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun View.hide() { visibility = View.GONE }

/** VISIBLE or INVISIBLE (keeps its space). */
fun View.setVisible(visible: Boolean) { visibility = if (visible) View.VISIBLE else View.INVISIBLE }

/**
 * With no argument the view is shown.
 */
fun View.setVisibleOrGone(visible: Boolean = true) { visibility = if (visible) View.VISIBLE else View.GONE }

fun hideKeyboard(activity: Activity?) {
    if (activity == null) return
    // Falls back to the decor view when nothing has focus, so there is always a window token to
    // hide the keyboard for.
    val view = activity.currentFocus ?: activity.window.decorView
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun moveCursorToEnd(editText: EditText) = editText.setSelection(editText.text.length)
