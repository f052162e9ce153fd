package lmp.aadl

import com.sellefen.mpt.exe.value.StructureValue
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.model.MptParserContext
import com.sellefen.mpt.model.type.StructuredResolvedType

/**
 * Real Time system element.
 */
sealed interface RtElement {

    /**
     * The element identifier.
     */
    val id: String

    /**
     * The element label.
     */
    val label: String

    /**
     * Shared by all subtypes: the converter picks the subtype by qualified name, and mptType's
     * cast fails if the named type is missing or not structured.
     */
    companion object {
        /**
         * The MPT qualified type.
         */
        val mptName: String = "lmp::aadl::RtElement"

        /**
         * The MPT type converter for [mptName].
         */
        fun converter(value: Value) = value.toRtElement()

        /**
         * The MPT type for [mptName].
         */
        fun mptType(_mptContext_: MptParserContext) = _mptContext_.typeForNamed(mptName) as StructuredResolvedType
    }

    /**
     * The instance to MPT value.
     */
    fun toMpt(_mptContext_: MptParserContext): StructureValue
}
