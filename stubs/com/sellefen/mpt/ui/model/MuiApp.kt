// Stand-in for the host tool's application, which can't be had here.
package com.sellefen.mpt.ui.model

import com.sellefen.widget.App

class MuiApp : App()
