/*
 * Holds one system element with its source location, nested components and updated properties, and
 * converts it to a structured Value whose field names match those that toRtSystem reads back.
 */
package lmp.aadl

import com.sellefen.mpt.exe.value.FieldValue
import com.sellefen.mpt.exe.value.StructureValue
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.value
import com.sellefen.mpt.model.MptParserContext
import com.sellefen.mpt.model.nullableAnyResolvedType
import com.sellefen.mpt.model.type.StructuredResolvedType
import okio.Path

@Suppress("unused")
data class RtSystem(
    val packageReference: String,
    val typeReference: String,
    val implementation: String,
    val selected: Boolean? = null,
    val path: Path,
    val line: Int,
    val children: List<String> = listOf(),
    val components: List<RtElement> = listOf(),
    val updated: Map<String, RtProperty> = mapOf(),
    override val id: String,
    override val label: String
): RtElement {
    /**
     * Components and updated properties are converted through their own toMpt with the same
     * context, so nested elements are converted recursively; the result is typed by mptType.
     */
    override fun toMpt(_mptContext_: MptParserContext) = StructureValue(
        listOf(
            FieldValue("packageReference", packageReference.value),
            FieldValue("typeReference", typeReference.value),
            FieldValue("implementation", implementation.value),
            FieldValue("selected", selected.value),
            FieldValue("path", path.value),
            FieldValue("line", line.value),
            FieldValue("children", children.value(nullableAnyResolvedType) { it.value }),
            FieldValue("components", components.value(nullableAnyResolvedType) { it.toMpt(_mptContext_)}),
            FieldValue("updated", updated.value(nullableAnyResolvedType) { it.toMpt(_mptContext_) }),
            FieldValue("id", id.value),
            FieldValue("label", label.value)
        ),
        mptType(_mptContext_)
    )

    companion object {
        // Delegates to toRtSystem with every argument left at its default, so all fields are read
        // from value.
        fun converter(value: Value) = value.toRtSystem()
        val mptName = "lmp::aadl::RtSystem"
        // The cast throws ClassCastException if the type the context resolves for mptName is not
        // structured.
        fun mptType(_mptContext_: MptParserContext) = _mptContext_.typeForNamed(this.mptName) as StructuredResolvedType
    }
}
