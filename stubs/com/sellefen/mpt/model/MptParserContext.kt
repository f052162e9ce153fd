// Stand-in for the host tool's parser context, which can't be had here: it knows the types it is given.
package com.sellefen.mpt.model

import com.sellefen.mpt.model.type.ResolvedType

class MptParserContext(private val types: List<ResolvedType>) {
    /** The type named [name], or null where this context has none. */
    fun typeForNamed(name: String): ResolvedType? = types.firstOrNull { it.name == name }
}

/** The type of a value that may be anything, or null. */
val nullableAnyResolvedType = ResolvedType("Any?")
