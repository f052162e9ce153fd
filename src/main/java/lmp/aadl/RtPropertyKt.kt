/*
 * Builds an RtProperty from a Value; any non-null argument overrides the field of the same name.
 */
package lmp.aadl

import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.asString

fun Value.toRtProperty(
    value: String? = null,
    id: String? = null,
    label: String? = null,
    matches__: (Value, Any) -> Unit = {_, _ -> }
): RtProperty {
    val value = value ?: this.valueAt("value")!!.asString
    val id = id ?: this.valueAt("id")!!.asString
    val label = label ?: this.valueAt("label")!!.asString
    // After construction, matches__ receives the source Value and the new RtProperty; by default
    // it does nothing.
    return RtProperty(
        value,
        id,
        label
    ).also { element -> matches__(this, element) }
}
