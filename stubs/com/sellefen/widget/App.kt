// Stand-in for the host tool's widget application and theme, which can't be had here.
package com.sellefen.widget

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

open class App {
    val theme = Theme()
}

class Theme {
    val colors = Colors()
    val textHeight = 16
    val text = TextStyle(fontSize = 13.sp, color = Color.Black)
    val textBold = text.copy(fontWeight = FontWeight.Bold)
    val textHeader = text.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val monospaceText = text.copy(fontFamily = FontFamily.Monospace)
}

class Colors {
    val backgroundMedium = Color(0xFFB8C0CC)

    /** Blue with white content while enabled; grey with dark grey content while disabled. */
    @Composable
    fun primaryButton() = ButtonDefaults.buttonColors(
        backgroundColor = Color(0xFF1F5FAF),
        contentColor = Color.White,
        disabledBackgroundColor = Color(0xFFD0D0D0),
        disabledContentColor = Color(0xFF505050),
    )
}
