/*
 * Supplies icon content for rows: a lambda draws the solid history glyph filling its space, and an
 * address-keyed composable shows it for the reset address.
 */
package com.sellefen.timingAnalysis.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.composables.icons.fontawesome.FontAwesome
import com.composables.icons.fontawesome.solid.History

internal val RevertIcon: (@Composable RowScope.() -> Unit) = {
    Icon(
        imageVector = FontAwesome.Solid.History,
        contentDescription = "Revert",
        modifier = Modifier.fillMaxSize()
    )
}

/** Icon content for an mpt://icon address: the reset address shows the revert icon. */
@Composable
internal fun RowScope.Icon(address: String) {
    // Any other address emits nothing, so the row gets no icon.
    if (address == "mpt://icon/reset") RevertIcon()
}
