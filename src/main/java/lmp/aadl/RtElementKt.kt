/*
 * Converts an MPT value into the real-time element named by its qualified type name; unknown names
 * throw IllegalArgumentException.
 */
package lmp.aadl

import com.sellefen.mpt.exe.value.Value

// MPT Custom binding.
public fun Value.toRtElement(id: String? = null, label: String? = null, matches__: (value: Value, result: Any) -> Unit = { _, _ -> }): RtElement {
    // Sub type switch.
    return when (this.qualifiedName) {
        RtProperty.mptName -> this.toRtProperty(null, id, label, matches__)
        RtProcessor.mptName -> this.toRtProcessor(null, id, label, matches__)
        RtThread.mptName -> this.toRtThread(null, id, label, matches__)
        // Only id, label and the callback are forwarded; the nine preceding arguments are passed
        // as null.
        RtSystem.mptName -> this.toRtSystem(null, null, null, null, null, null, null, null, null, id, label, matches__)
        else -> throw IllegalArgumentException("Unknown RtElement type ${this.qualifiedName}")
    }
}
