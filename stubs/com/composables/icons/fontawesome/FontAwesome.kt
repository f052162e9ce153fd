// Stand-in for the FontAwesome icon pack, which no registry here serves.
package com.composables.icons.fontawesome

object FontAwesome {
    object Solid
}
