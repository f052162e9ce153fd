// Stand-in for the host tool's resolved types, which can't be had here.
package com.sellefen.mpt.model.type

open class ResolvedType(val name: String)

class StructuredResolvedType(name: String) : ResolvedType(name)
