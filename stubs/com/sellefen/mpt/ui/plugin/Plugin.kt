// Stand-in for the host tool's presenter plug-in API, which can't be had here.
package com.sellefen.mpt.ui.plugin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.model.MptParserContext

/** Found by the host through java.util.ServiceLoader; claims the values it can present. */
interface PresenterFactory {
    fun accept(source: Value): Presenter?
}

interface Presenter

class PresenterOptions

class PluginContext(val parser: MptParserContext)

/** Holds the value a presenter shows, as Compose state so that a write recomposes the view. */
open class ValueHolder(value: Value, val context: PluginContext, val readOnly: Boolean = false) {
    open var value: Value by mutableStateOf(value)
}
