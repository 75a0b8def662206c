/*
 * Records each radio selection into holders shared with PositiveClickListener: the checked
 * button's text and its position among the group's children. Both are found through the id the
 * group reports.
 */
package com.selrira.utils.dialog

import android.widget.RadioButton
import android.widget.RadioGroup
import kotlin.jvm.internal.Ref

class RadioCheckListener(
    private val selectedData: Ref.ObjectRef<String>,
    private val checkedRadioButtonIndex: Ref.IntRef,
    private val radioGroup: RadioGroup
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        selectedData.element = group?.findViewById<RadioButton>(checkedId)?.text.toString()
        checkedRadioButtonIndex.element =
            radioGroup.indexOfChild(group?.findViewById<RadioButton>(checkedId))
    }

}
