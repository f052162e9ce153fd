/*
 * Tests RtSystemPresenter through a Compose test rule. Each test wraps sampleSystem in a
 * ValueHolder, gets the presenter from the factory that ServiceLoader finds, and shows its View.
 * It then edits fields or clicks Revert icons, found by their text or content description, and
 * checks the overrides that the view wrote back into the holder's value. The sample has two
 * threads, one processor and one override, nav.wcet at 7 ms.
 */
package com.sellefen.timingAnalysis.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.sellefen.mpt.ui.model.MuiApp
import com.sellefen.mpt.ui.plugin.PluginContext
import com.sellefen.mpt.ui.plugin.PresenterFactory
import com.sellefen.mpt.ui.plugin.PresenterOptions
import com.sellefen.mpt.ui.plugin.ValueHolder
import example.sampleContext
import example.sampleSystem
import lmp.aadl.RtProperty
import lmp.aadl.toRtSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import java.util.ServiceLoader

class RtSystemPresenterTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * single() throws unless exactly one PresenterFactory is registered, so a second registration
     * fails every test.
     */
    private val factory get() = ServiceLoader.load(PresenterFactory::class.java).single()

    /**
     * The holder is returned because the view writes its edits into holder.value, and the
     * assertions read them from there.
     */
    private fun show(readOnly: Boolean = false): ValueHolder {
        val holder = ValueHolder(sampleSystem(), PluginContext(sampleContext), readOnly)
        val presenter = factory.accept(holder.value) as RtSystemPresenter
        rule.setContent { presenter.View(holder, PresenterOptions(), MuiApp()) }
        return holder
    }

    /**
     * Reads the holder's current value back as an RtSystem and reduces the updated map to id to
     * value text; before any edit this is nav.wcet to "7 ms".
     */
    private val ValueHolder.overrides get() = value.toRtSystem().updated.mapValues { it.value.value }

    @Test
    fun `the registered factory claims RtSystem values only`() {
        assertSame(RtSystemPresenter, factory.accept(sampleSystem()))
        // A property value is not a system, so the factory claims it with null.
        assertNull(factory.accept(RtProperty("1", "p", "P").toMpt(sampleContext)))
    }

    @Test
    fun `shows each thread's properties with their overrides and no other component`() {
        show()
        // "7 ms" appears in place of nav's stored "5 ms" because the override is shown instead of
        // the base value.
        listOf("System control.impl", "RtThread nav", "RtThread guidance", "20 ms", "7 ms", "50 ms", "10 ms")
            .forEach { rule.onNodeWithText(it).assertExists() }
        rule.onAllNodesWithText("Execution time").assertCountEquals(2)
        listOf("5 ms", "RtProcessor cpu", "Scheduling protocol").forEach { rule.onNodeWithText(it).assertDoesNotExist() }
    }

    @Test
    fun `typing writes an override, keeps the others, and typing the original back drops it`() {
        val holder = show()
        rule.onNodeWithText("20 ms").performTextReplacement("25 ms")
        rule.onNodeWithText("50 ms").performTextReplacement("60 ms")
        // Two edits add nav.period and guid.period, and nav.wcet's existing override survives both
        // writes.
        assertEquals(mapOf("nav.wcet" to "7 ms", "nav.period" to "25 ms", "guid.period" to "60 ms"), holder.overrides)
        // Typing the base value back removes the entry instead of storing an override equal to the
        // base.
        rule.onNodeWithText("25 ms").performTextReplacement("20 ms")
        assertEquals(mapOf("nav.wcet" to "7 ms", "guid.period" to "60 ms"), holder.overrides)
    }

    @Test
    fun `a read-only holder is never written and its fields don't edit`() {
        val holder = show(readOnly = true)
        val before = holder.value
        // The replacement is expected to throw an AssertionError, which is what the test framework
        // raises when a field can't be edited.
        assertThrows(AssertionError::class.java) { rule.onNodeWithText("20 ms").performTextReplacement("25 ms") }
        // The Revert icon for the existing nav.wcet override still shows, but it is disabled, so
        // the click must not write.
        rule.onNodeWithContentDescription("Revert").assertIsNotEnabled().performClick()
        // Identity, not equality, proves that no value at all was written back.
        assertSame(before, holder.value)
    }

    @Test
    fun `reset shows only with an override and drops just that one`() {
        val holder = show()
        rule.onNodeWithText("20 ms").performTextReplacement("25 ms")
        // After the edit there are two overrides, so two Revert icons; the result shows that the
        // first one belongs to nav.period.
        rule.onAllNodesWithContentDescription("Revert").assertCountEquals(2)[0].performClick()
        assertEquals(mapOf("nav.wcet" to "7 ms"), holder.overrides)
        rule.onNodeWithText("20 ms").assertExists()
        rule.onAllNodesWithContentDescription("Revert").assertCountEquals(1)
    }
}
