package lmp.aadl

import com.sellefen.mpt.exe.value.FieldValue
import com.sellefen.mpt.exe.value.StructureValue
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.value
import com.sellefen.mpt.model.MptParserContext
import com.sellefen.mpt.model.nullableAnyResolvedType
import com.sellefen.mpt.model.type.StructuredResolvedType

/**
 * Real Time AADL processor.
 *
 * @param properties Processor global properties.
 * @param id The processor identifier.
 * @param label The processor label.
 */
public data class RtProcessor(
    val properties: List<RtProperty> = emptyList(),
    override val id: String,
    override val label: String,
) : RtElement {
    /**
     * mptName must equal the qualified name that toRtElement and the presenter factory compare
     * against. mptType casts the context lookup to StructuredResolvedType, so it throws when the
     * name is unknown or not structured; toMpt depends on it and nests each property's own
     * StructureValue under "properties".
     */
    companion object {
        /**
         * The MPT qualified type.
         */
        public val mptName: String = "lmp::aadl::RtProcessor"

        /**
         * The MPT type converter for [mptName].
         */
        public fun converter(value: Value): RtProcessor = value.toRtProcessor()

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
        FieldValue("properties", value(properties, nullableAnyResolvedType) { it.toMpt(_mptContext_) }),
        FieldValue("id", id.value),
        FieldValue("label", label.value),
    ), mptType(_mptContext_))
}
