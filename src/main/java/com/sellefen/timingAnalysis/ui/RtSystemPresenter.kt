/*
 * Shows the value held in a ValueHolder as an editable table of real-time thread properties. View
 * converts the holder's value to an RtSystem and passes it to RealTimeProperties, which draws a
 * system header and then, per thread, a title and one label/text-field row per property. Edits are
 * kept as overrides in the system's updated map, keyed by property id. Each edit or reset copies
 * the system, converts it back with toMpt using the holder's parser and writes it to the holder,
 * which makes View convert and redraw again.
 */
package com.sellefen.timingAnalysis.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sellefen.mpt.ui.model.MuiApp
import com.sellefen.mpt.ui.plugin.Presenter
import com.sellefen.mpt.ui.plugin.PresenterOptions
import com.sellefen.mpt.ui.plugin.ValueHolder
import com.sellefen.widget.App

import lmp.aadl.RtProperty
import lmp.aadl.RtSystem
import lmp.aadl.RtThread
import lmp.aadl.toRtSystem

object RtSystemPresenter: Presenter {
    @Composable
    fun View(holder: ValueHolder, options: PresenterOptions, app: MuiApp) {
        // Converted again whenever the holder's value changes, so a write shows here at once.
        val system = remember(holder.value) { holder.value.toRtSystem() }
        RealTimeProperties(system, holder, app)
    }

    @Composable
    private fun Divider(app: App) {
        Spacer(Modifier.fillMaxWidth().height(2.dp).background(app.theme.colors.backgroundMedium).padding(vertical = 4.dp))
    }

    @Composable
    private fun RealTimeProperties(system: RtSystem, updater: ValueHolder, app: MuiApp) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier.height(app.theme.textHeight.dp * 2),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("System ${system.label}", style = app.theme.textHeader)
            }
            // Only RtThread components are listed; components of any other type are not shown.
            for (component in system.components.filterIsInstance<RtThread>()) {
                Divider(app)
                Row(
                    modifier = Modifier.height(app.theme.textHeight.dp * 2),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "${component::class.simpleName} ${component.label}",
                        modifier = Modifier.height(app.theme.textHeight.dp * 2),
                        style = app.theme.textBold,
                    )
                }
                Divider(app)
                for (property: RtProperty in component.properties) {
                    Row(
                        Modifier.height(app.theme.textHeight.dp * 2).fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The override for this property, or null when none exists. It is
                        // recomputed only when the updated map changes.
                        val updatedProperty = remember(system.updated) { system.updated[property.id]?.value }
                        // Local text state is seeded once from the override or the original value.
                        // It is kept across recompositions, so partly typed text is not replaced
                        // by the stored value on each redraw.
                        var inputValue by remember { mutableStateOf(updatedProperty ?: property.value) }
                        // Resync the field text whenever the system value changes
                        LaunchedEffect(system) {
                            inputValue = updatedProperty ?: property.value
                        }
                        Text(property.label, style = app.theme.text, modifier = Modifier.weight(0.4f))
                        // The field text always follows typing. The holder is written only when it
                        // is not read-only, so in read-only mode nothing is stored.
                        BasicTextField(
                            value = inputValue,
                            onValueChange = {
                                inputValue = it
                                if (!updater.readOnly)
                                    updater.value = system.copy(updated = system.updated.toMutableMap().apply {
                                        // Typing the original text back drops the override instead
                                        // of storing a copy. For example, with an original of "10
                                        // ms", typing "12 ms" stores an override, and typing "10
                                        // ms" again removes it, which hides the reset button.
                                        if (it == property.value) remove(property.id)
                                        else put(property.id, property.copy(value = it))
                                    }).toMpt(updater.context.parser)
                            },
                            modifier = Modifier.weight(1f),
                            readOnly = updater.readOnly,
                            textStyle = app.theme.monospaceText,
                        )
                        // The reset button appears only while this property has an override.
                        AnimatedVisibility (updatedProperty != null) {
                            Button(
                                onClick = {
                                    updater.value = system.copy(updated = system.updated.toMutableMap().apply {
                                        // Removing the id makes the property fall back to its
                                        // original value. When the new system arrives, the
                                        // LaunchedEffect above puts that original text back into
                                        // the field.
                                        remove(property.id)
                                    }).toMpt(updater.context.parser)
                                },
                                modifier = Modifier.size(app.theme.textHeight.dp * 2),
                                enabled = !updater.readOnly,
                                colors = app.theme.colors.primaryButton(),
                                contentPadding = PaddingValues(5.dp),
                            ) {
                                Icon("mpt://icon/reset")
                            }
                        }
                    }
                }
            }
        }
    }
}
