/*
 * Builds an RtProcessor from an MPT value, where any non-null argument replaces the field read
 * from the value.
 */
package lmp.aadl

import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.asString
import com.sellefen.mpt.exe.value.asValueList

// MPT custom binding.
public fun Value.toRtProcessor(
    properties: List<RtProperty>? = null,
    id: String? = null,
    label: String? = null,
    matches__: ((value: Value, result: Any) -> Unit) = { _, _ -> }
): RtProcessor {
    // An absent field fails through !! with a NullPointerException.
    val result = RtProcessor(
        properties = properties ?: this.valueAt("properties")!!.asValueList.map { it.toRtProperty(null, null, null, matches__) },
        id = id ?: this.valueAt("id")!!.asString,
        label = label ?: this.valueAt("label")!!.asString
    )
    // Nested properties were converted with the same callback before this call.
    matches__(this, result)
    return result
}
