/*
 * Row holder for the list footer, inflated from list_footer_booking; it changes only its
 * container's visibility, driven by the adapter's setFooterLoading.
 */
package com.valmelia.booking.lib.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.valmelia.booking.R

class FooterViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_footer_booking, parent, false)) {

    private val container: FrameLayout = itemView.findViewById(R.id.vgFooterContainer)

    fun hide() {
        // GONE also frees the footer's layout space.
        container.visibility = View.GONE
    }

    fun show() {
        container.visibility = View.VISIBLE
    }
}
