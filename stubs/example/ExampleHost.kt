// Example host: does the host tool's part, which can't be had here, and no more. It knows the four
// lmp::aadl structured types, holds a sample RtSystem value (read-only with --read-only), finds the
// presenter through ServiceLoader, shows its View in a window and prints each value the view writes.
package example

import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.model.MptParserContext
import com.sellefen.mpt.model.type.StructuredResolvedType
import com.sellefen.mpt.ui.model.MuiApp
import com.sellefen.mpt.ui.plugin.PluginContext
import com.sellefen.mpt.ui.plugin.PresenterFactory
import com.sellefen.mpt.ui.plugin.PresenterOptions
import com.sellefen.mpt.ui.plugin.ValueHolder
import com.sellefen.timingAnalysis.ui.RtSystemPresenter
import lmp.aadl.RtProcessor
import lmp.aadl.RtProperty
import lmp.aadl.RtSystem
import lmp.aadl.RtThread
import okio.Path.Companion.toPath
import java.util.ServiceLoader

val sampleContext = MptParserContext(
    listOf(RtSystem.mptName, RtThread.mptName, RtProcessor.mptName, RtProperty.mptName).map(::StructuredResolvedType)
)

/** Two threads, one processor, and an override of the nav thread's execution time. */
fun sampleSystem(): Value = RtSystem(
    packageReference = "flight",
    typeReference = "control",
    implementation = "control.impl",
    path = "models/flight.aadl".toPath(),
    line = 12,
    children = listOf("nav", "guidance", "cpu"),
    components = listOf(
        RtThread(listOf(RtProperty("20 ms", "nav.period", "Period"), RtProperty("5 ms", "nav.wcet", "Execution time")), "nav", "nav"),
        RtThread(listOf(RtProperty("50 ms", "guid.period", "Period"), RtProperty("10 ms", "guid.wcet", "Execution time")), "guid", "guidance"),
        RtProcessor(listOf(RtProperty("RMS", "cpu.protocol", "Scheduling protocol")), "cpu", "cpu"),
    ),
    updated = mapOf("nav.wcet" to RtProperty("7 ms", "nav.wcet", "Execution time")),
    id = "control",
    label = "control.impl",
).toMpt(sampleContext)

fun main(args: Array<String>) {
    val holder = object : ValueHolder(sampleSystem(), PluginContext(sampleContext), "--read-only" in args) {
        override var value: Value
            get() = super.value
            set(value) {
                super.value = value
                println("written: updated=${value.valueAt("updated")}")
            }
    }
    val presenter = ServiceLoader.load(PresenterFactory::class.java).firstNotNullOf { it.accept(holder.value) }
    application {
        Window(onCloseRequest = ::exitApplication, title = "RtSystem presenter") {
            (presenter as RtSystemPresenter).View(holder, PresenterOptions(), MuiApp())
        }
    }
}
