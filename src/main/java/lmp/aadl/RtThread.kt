/*
 * Holds a thread's properties, id and label and converts it to and from MPT values: toMpt builds a
 * StructureValue typed by looking up mptName in the context, and converter reads one back through
 * toRtThread.
 */
package lmp.aadl

import com.sellefen.mpt.exe.value.FieldValue
import com.sellefen.mpt.exe.value.StructureValue
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.value
import com.sellefen.mpt.model.MptParserContext
import com.sellefen.mpt.model.nullableAnyResolvedType
import com.sellefen.mpt.model.type.StructuredResolvedType

data class RtThread(
    val properties: List<RtProperty> = emptyList(),
    override val id: String,
    override val label: String,
) : RtElement {
    /**
     * Each property is converted with the same context, and the property list is typed as
     * nullableAnyResolvedType.
     */
    override fun toMpt(_mptContext_: MptParserContext): StructureValue = StructureValue(
        listOf(
            FieldValue("properties", properties.value(nullableAnyResolvedType) { it.toMpt(_mptContext_) }),
            FieldValue("id", id.value),
            FieldValue("label", label.value),
        ), mptType(_mptContext_)
    )

    companion object {
        val mptName = "lmp::aadl::RtThread"
        fun converter(value: Value) = value.toRtThread()
        // The cast throws if the type found under mptName is not a StructuredResolvedType.
        fun mptType(_mptContext_: MptParserContext) = _mptContext_.typeForNamed(mptName) as StructuredResolvedType
    }

}
