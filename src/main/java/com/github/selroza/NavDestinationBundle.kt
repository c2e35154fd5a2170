/*
 * Parcelable record of a navigation destination's id, class name and label.
 */
package com.github.selroza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class NavDestinationBundle(
    val id: Int,
    val className: String,
    val label: CharSequence?
) : Parcelable
