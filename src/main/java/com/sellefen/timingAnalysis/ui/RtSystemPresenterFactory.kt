/*
 * Offers the system presenter only for values of the system type name; other values get null.
 */
package com.sellefen.timingAnalysis.ui

import com.sellefen.mpt.exe.value.Value
import com.sellefen.mpt.ui.plugin.PresenterFactory
import lmp.aadl.RtSystem

class RtSystemPresenterFactory : PresenterFactory {
    override fun accept(source: Value) = if (source.qualifiedName == RtSystem.mptName) RtSystemPresenter else null
}
