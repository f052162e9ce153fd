package lmp.aadl

import com.sellefen.mpt.exe.value.FieldValue
import com.sellefen.mpt.exe.value.StructureValue
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.value
import com.sellefen.mpt.model.MptParserContext
import com.sellefen.mpt.model.type.StructuredResolvedType

/**
 * Real Time AADL property.
 *
 * @param value The property value.
 * @param id The property element identifier.
 * @param label The property element label.
 */
public data class RtProperty(
    val `value`: String,
    override val id: String,
    override val label: String,
) : RtElement {
    /**
     * The value stays a plain string, so toMpt writes it unchanged next to id and label. mptName
     * must equal the name toRtElement switches on; mptType throws when the context has no
     * structured type of that name.
     */
    companion object {
        /**
         * The MPT qualified type.
         */
        public val mptName: String = "lmp::aadl::RtProperty"

        /**
         * The MPT type converter for [mptName].
         */
        public fun converter(value: Value): RtProperty = value.toRtProperty()

        /**
         * The MPT type for [mptName].
         */
        public fun mptType(_mptContext_: MptParserContext): StructuredResolvedType =
            _mptContext_.typeForNamed(mptName) as StructuredResolvedType
    }

    /**
     * The instance to MPT value.
     */
    override fun toMpt(_mptContext_: MptParserContext): StructureValue = StructureValue(listOf(
        FieldValue("value", value.value),
        FieldValue("id", id.value),
        FieldValue("label", label.value),
    ), mptType(_mptContext_))
}
