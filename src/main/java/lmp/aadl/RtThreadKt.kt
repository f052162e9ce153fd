@file:JvmName("RtThreadKt")

package lmp.aadl

import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.asString
import com.sellefen.mpt.exe.value.asValueList

// Fields not given are read from the value; matches__ is called with the source value and the built thread.
fun Value.toRtThread(properties: List<RtProperty>? = null, id: String? = null, label: String? = null, matches__: (Value, Any) -> Unit = { _, _ ->}): RtThread {
    // A missing field throws at !!. matches__ is passed down to each property.
    val properties_ = properties ?: valueAt("properties")!!.asValueList.map { it.toRtProperty(matches__ = matches__) }
    val id_ = id ?: valueAt("id")!!.asString
    val label_ = label ?: valueAt("label")!!.asString
    val result = RtThread(properties_, id_, label_)
    // Runs only after the thread and all its properties are built.
    matches__(this, result)
    return result
}
