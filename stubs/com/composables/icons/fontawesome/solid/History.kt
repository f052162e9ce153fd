// Stand-in for the FontAwesome History icon: a placeholder of one solid circle, no drawn glyph.
package com.composables.icons.fontawesome.solid

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.composables.icons.fontawesome.FontAwesome

val FontAwesome.Solid.History: ImageVector get() = history

// Built once, not on every recomposition that shows the icon.
private val history = ImageVector.Builder("History", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
    moveTo(2f, 12f)
    arcTo(10f, 10f, 0f, false, true, 22f, 12f)
    arcTo(10f, 10f, 0f, false, true, 2f, 12f)
    close()
}.build()
