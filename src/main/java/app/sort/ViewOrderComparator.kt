package app.sort

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.util.Comparator

/**
 * kind picks the ordering: 0 compares MaterialButtons inside the MaterialButtonToggleGroup held in
 * target, 1 uses a two-argument function in target, any other value uses a one-argument function.
 * A target or item of the wrong type throws ClassCastException.
 */
class ViewOrderComparator(@JvmField val kind: Int, @JvmField val target: Any?) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                val button1 = o1 as MaterialButton
                val button2 = o2 as MaterialButton

                // Order by checked state first
                var comparison = button1.isChecked.compareTo(button2.isChecked)
                // Boolean.compareTo puts false before true, so unchecked buttons sort first. For
                // example, an unchecked button against a checked one gives a negative result.
                if (comparison == 0) {
                    // Equal if both have same pressed state
                    comparison = button1.isPressed.compareTo(button2.isPressed)
                    if (comparison == 0) {
                        // Equal if both inside parent have same index
                        val toggleGroup = target as MaterialButtonToggleGroup
                        // Position in the group breaks the final tie. A button not in the group
                        // gets index -1 and sorts ahead.
                        comparison = toggleGroup.indexOfChild(button1).compareTo(toggleGroup.indexOfChild(
                            button2
                        ))
                    }
                }
                return comparison
            }

            1 -> {
                val a = o1
                val b = o2
                // Delegates to the wrapped two-argument function
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Any?, Any?) -> Any?
                return (callback(a, b) as Number).toInt()
            }
            else -> {
                val view1 = o1
                val view2 = o2
                // Orders by the string form the wrapped function produces
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Any?) -> Any?
                return compareValues(callback(view1).toString(), callback(view2).toString())
            }
        }
    }
}
