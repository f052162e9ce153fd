// Stand-in for the host tool's runtime values, which can't be had here: the members that the
// plug-in and the example host call, holding their data for real.
package com.sellefen.mpt.exe.value

import com.sellefen.mpt.model.type.ResolvedType
import com.sellefen.mpt.model.type.StructuredResolvedType
import okio.Path

/** A runtime value, named by its type. */
interface Value {
    val qualifiedName: String

    /** The value of the field [name], or null where there is none. */
    fun valueAt(name: String): Value? = null
}

/** A plain value: a String, Int, Boolean, okio.Path, List<Value> or Map<String, Value>. */
data class DataValue(val data: Any, override val qualifiedName: String) : Value {
    override fun toString() = data.toString()
}

object NullValue : Value {
    override val qualifiedName = "Null"
    override fun toString() = "null"
}

data class FieldValue(val name: String, val value: Value)

data class StructureValue(val fields: List<FieldValue>, val type: StructuredResolvedType) : Value {
    override val qualifiedName get() = type.name
    override fun valueAt(name: String) = fields.firstOrNull { it.name == name }?.value
    override fun toString() = fields.joinToString(prefix = "$qualifiedName(", postfix = ")") { "${it.name}=${it.value}" }
}

val String.value: Value get() = DataValue(this, "String")
val Int.value: Value get() = DataValue(this, "Int")
val Boolean?.value: Value get() = if (this == null) NullValue else DataValue(this, "Boolean")
val Path.value: Value get() = DataValue(this, "Path")

/** A list value whose elements, of [type], are [list]'s items converted by [convert]. */
fun <T> value(list: List<T>, type: ResolvedType, convert: (T) -> Value): Value =
    DataValue(list.map(convert), "List<${type.name}>")

@JvmName("listValue")
fun <T> List<T>.value(type: ResolvedType, convert: (T) -> Value) = value(this, type, convert)

fun <T> Map<String, T>.value(type: ResolvedType, convert: (T) -> Value): Value =
    DataValue(mapValues { convert(it.value) }, "Map<String, ${type.name}>")

val Value.asString get() = (this as DataValue).data as String
val Value.asInt get() = (this as DataValue).data as Int
val Value.asBoolean get() = (this as DataValue).data as Boolean
val Value.asPath get() = (this as DataValue).data as Path
@Suppress("UNCHECKED_CAST")
val Value.asValueList get() = (this as DataValue).data as List<Value>
@Suppress("UNCHECKED_CAST")
val Value.asValueMap get() = (this as DataValue).data as Map<String, Value>
