/*
 * Builds an RtSystem from a structured Value, one field at a time. A non-null parameter replaces
 * the field of the same name; otherwise the field is read and converted, so passing null cannot
 * force a null result. Components and updated properties are built recursively with the same
 * matches__ callback, and the system's own callback runs after all nested conversions finish.
 */
package lmp.aadl

import com.sellefen.mpt.exe.value.NullValue
import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.exe.value.asBoolean
import com.sellefen.mpt.exe.value.asInt
import com.sellefen.mpt.exe.value.asPath
import com.sellefen.mpt.exe.value.asString
import com.sellefen.mpt.exe.value.asValueList
import com.sellefen.mpt.exe.value.asValueMap
import okio.Path

@Suppress("LocalVariableName")
fun Value.toRtSystem(
    packageReference: String? = null,
    typeReference: String? = null,
    implementation: String? = null,
    selected: Boolean? = null,
    path: Path? = null,
    line: Int? = null,
    children: List<String>? = null,
    components: List<RtElement>? = null,
    updated: Map<String, RtProperty>? = null,
    id: String? = null,
    label: String? = null,
    matches__: (Value, Any) -> Unit = {_, _ -> }
): RtSystem {
    // If valueAt yields null for a required field and no argument is given, !! throws
    // NullPointerException.
    val packageReference_ = packageReference ?: this.valueAt("packageReference")!!.asString
    val typeReference_ = typeReference ?: this.valueAt("typeReference")!!.asString
    val implementation_ = implementation ?: this.valueAt("implementation")!!.asString
    // selected is the only optional field: a NullValue and a null lookup both give null instead of
    // throwing.
    val selected_ = selected ?: this.valueAt("selected").let { if (it == NullValue) null else it?.asBoolean }
    val path_ = path ?: this.valueAt("path")!!.asPath
    // For example, toRtSystem(line = 5) keeps 5 and reads every other field from the Value.
    val line_ = line ?: this.valueAt("line")!!.asInt
    val children_ = children ?: this.valueAt("children")!!.asValueList.map { it.asString }
    val components_ = components ?: this.valueAt("components")!!.asValueList.map { it.toRtElement(matches__ = matches__) }
    val updated_ = updated ?: this.valueAt("updated")!!.asValueMap.mapValues { it.value.toRtProperty(matches__ = matches__) }
    val id_ = id ?: this.valueAt("id")!!.asString
    val label_ = label ?: this.valueAt("label")!!.asString
    return RtSystem(
        packageReference_,
        typeReference_,
        implementation_,
        selected_,
        path_,
        line_,
        children_,
        components_,
        updated_,
        id_,
        label_
    ).also { element -> matches__(this, element) }
}
