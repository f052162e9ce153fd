/*
 * Tests the lmp.aadl conversions between host structure values and the RtSystem, RtThread,
 * RtProcessor and RtProperty records. The helpers below build StructureValues by hand, field by
 * field. The tests check the records read from them, the order in which matches__ receives
 * elements, and the toMpt round trip. They also check dispatch by qualified name, arguments taking
 * precedence over stored fields, and the exceptions raised when writing against an unsuitable
 * parser context.
 */
package lmp.aadl

import com.sellefen.mpt.exe.value.FieldValue
import com.sellefen.mpt.exe.value.NullValue
import com.sellefen.mpt.exe.value.StructureValue
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.value
import com.sellefen.mpt.model.MptParserContext
import com.sellefen.mpt.model.nullableAnyResolvedType
import com.sellefen.mpt.model.type.ResolvedType
import com.sellefen.mpt.model.type.StructuredResolvedType
import example.sampleContext
import okio.Path.Companion.toPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class BindingTest {
    private val any = nullableAnyResolvedType

    /**
     * Fields keep the given order, and the value's qualified name is the type's name.
     */
    private fun struct(type: String, vararg fields: Pair<String, Value>) =
        StructureValue(fields.map { FieldValue(it.first, it.second) }, StructuredResolvedType(type))

    /**
     * Every property built here has the label "Period"; only value and id vary.
     */
    private fun property(value: String, id: String) =
        struct(RtProperty.mptName, "value" to value.value, "id" to id.value, "label" to "Period".value)

    /**
     * The label repeats the id, which is why the expected records read like RtThread(..., "nav",
     * "nav").
     */
    private fun element(type: String, id: String, vararg properties: Value) =
        struct(type, "properties" to properties.toList().value(any) { it }, "id" to id.value, "label" to id.value)

    /**
     * The selected pairs are spread into the middle, so a call with none leaves the "selected"
     * field absent. Children are plain strings, and updated overrides property p with "25 ms".
     */
    private fun system(vararg selected: Pair<String, Value>) = struct(
        RtSystem.mptName,
        "packageReference" to "flight".value, "typeReference" to "control".value, "implementation" to "impl".value,
        *selected, "path" to "flight.aadl".toPath().value, "line" to 12.value,
        "children" to listOf("nav").value(any) { it.value },
        "components" to listOf(element(RtThread.mptName, "nav", property("20 ms", "p")), element(RtProcessor.mptName, "cpu")).value(any) { it },
        "updated" to mapOf("p" to property("25 ms", "p")).value(any) { it },
        "id" to "control".value, "label" to "control.impl".value,
    )

    private val period = RtProperty("20 ms", "p", "Period")
    /**
     * Its selected is true, so it matches only system("selected" to true.value).
     */
    private val expected = RtSystem(
        "flight", "control", "impl", true, "flight.aadl".toPath(), 12, listOf("nav"),
        listOf(RtThread(listOf(period), "nav", "nav"), RtProcessor(emptyList(), "cpu", "cpu")),
        mapOf("p" to period.copy(value = "25 ms")), "control", "control.impl",
    )

    @Test
    fun `a system value is read with its nested elements, each reported to matches__`() {
        val reported = mutableListOf<Any>()
        val system = system("selected" to true.value).toRtSystem(matches__ = { _, element -> reported += element })
        assertEquals(expected, system)
        // Inner elements are reported before what holds them: the thread's property, then the
        // thread and the processor, then the updated property, and the system last.
        assertEquals(listOf(period) + expected.components + listOf(period.copy(value = "25 ms"), expected), reported)
    }

    @Test
    fun `a system written with toMpt reads back the same`() {
        val written = expected.toMpt(sampleContext)
        assertEquals(RtSystem.mptName, written.qualifiedName)
        assertEquals(expected, RtSystem.converter(written))
        // A null selected also survives the round trip.
        assertEquals(expected.copy(selected = null), RtSystem.converter(expected.copy(selected = null).toMpt(sampleContext)))
    }

    @Test
    fun `toRtElement picks the type by qualified name and rejects an unknown one`() {
        assertEquals(period, RtElement.converter(property("20 ms", "p")))
        assertTrue(RtElement.converter(system()) is RtSystem)
        // A qualified name outside the four known types is expected to be rejected with an
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { RtElement.converter(element("lmp::aadl::RtBus", "bus")) }
    }

    @Test
    fun `given arguments win over stored fields`() {
        val thread = element(RtThread.mptName, "nav", property("20 ms", "p"))
        // The id and label arguments replace the stored ones, while the properties are still read
        // from the value.
        assertEquals(RtThread(listOf(period), "t", "Nav"), thread.toRtElement(id = "t", label = "Nav"))
        assertEquals(RtProperty("9 ms", "p", "Period"), property("20 ms", "p").toRtProperty(value = "9 ms"))
        assertEquals(expected.copy(line = 7, selected = false), system("selected" to true.value).toRtSystem(selected = false, line = 7))
    }

    @Test
    fun `selected may be absent or null`() {
        assertNull(system().toRtSystem().selected)
        // An absent field and NullValue both read as null.
        assertNull(system("selected" to NullValue).toRtSystem().selected)
    }

    @Test
    fun `writing fails where the context lacks the type or it is not structured`() {
        // An empty context has no type for the name, so the lookup yields null; the test expects a
        // NullPointerException.
        assertThrows(NullPointerException::class.java) { period.toMpt(MptParserContext(emptyList())) }
        // The type is found but is a plain ResolvedType rather than a StructuredResolvedType, and
        // the test expects a ClassCastException.
        assertThrows(ClassCastException::class.java) { period.toMpt(MptParserContext(listOf(ResolvedType(RtProperty.mptName)))) }
    }
}
