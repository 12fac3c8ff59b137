/*
 * Shows a demo screen with five CoreButton kinds, where each control applies the same change to
 * all five. onViewCreated collects the buttons into buttonArray and wires up the switches and
 * click listeners. A click on any of the five steps a shared tone and priority pair and restyles
 * every button with it. Four other buttons each switch their own text between a short label and a
 * long string. onDestroyView clears both buttonArray and the binding, so they hold views only
 * between onViewCreated and onDestroyView.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.databinding.WpCoreButtonSandboxBinding

internal class ButtonSandboxFragment: Fragment() {

    private var _binding: WpCoreButtonSandboxBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Index into ButtonPriority.values(), kept in range because buttonClicked wraps it to 0.
     */
    private var priorityIndex: Int = 0
    /**
     * Index into ButtonTone.values(), wrapped the same way.
     */
    private var toneIndex: Int = 0
    private val buttonArray: ArrayList<CoreButton> = ArrayList()

    /**
     * Steps like an odometer, with tone as the fast digit. For example, with three tones,
     * toneIndex goes 0, 1, 2, then back to 0 while priorityIndex moves up by one. After the last
     * priority both indexes return to 0, so every combination comes round in turn.
     */
    fun buttonClicked() {
        toneIndex++
        if (toneIndex == ButtonTone.values().size) {
            toneIndex = 0
            priorityIndex++
            if (priorityIndex == ButtonPriority.values().size)
                priorityIndex = 0
        }
        // Gives every button the same combination so they stay in step.
        for (button in buttonArray) {
            button.setPriority(ButtonPriority.values()[priorityIndex])
            button.setTone(ButtonTone.values()[toneIndex])
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = WpCoreButtonSandboxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the button references together with the binding so the destroyed views are not
        // kept alive.
        buttonArray.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buttonArray.add(binding.standardButton)
        buttonArray.add(binding.shortcutButton)
        buttonArray.add(binding.linkButton)
        buttonArray.add(binding.floatingButton)
        buttonArray.add(binding.actionStripButton)

        for (button in buttonArray){
            button.setOnClickListener{
                buttonClicked()
            }
        }

        binding.iconSwitch.setOnCheckedChangeListener { _, checked ->
            for (button in buttonArray){
                button.setPutIconAfterText(checked)
            }
        }

        binding.disabledSwitch.setOnCheckedChangeListener { _, checked ->
            for (button in buttonArray){
                button.setDisabled(checked)
            }
        }

        binding.loadingSwitch.setOnCheckedChangeListener { _, checked ->
            for (button in buttonArray){
                // Every button gets the same announcement text when loading starts.
                if (checked) button.startLoading("Example developer set loading accessibility announcement")
                else button.stopLoading()
            }
        }

        binding.orientationSwitch.setOnCheckedChangeListener { _, checked ->
            for (button in buttonArray){
                button.setOrientation(if (checked) ButtonOrientation.VERTICAL else ButtonOrientation.HORIZONTAL)
            }
        }

        binding.wrapButtonOne.setOnClickListener{
            // When the long string is showing, the short label comes back; otherwise the long
            // string is set. The other three toggle buttons follow the same pattern with their own
            // labels.
            binding.wrapButtonOne.setText(
                    if (binding.wrapButtonOne.getText() == "This is a long string that will force the button set to be vertical") "Button"
                    else "This is a long string that will force the button set to be vertical")

        }

        binding.wrapButtonTwo.setOnClickListener{
            binding.wrapButtonTwo.setText(
                if (binding.wrapButtonTwo.getText() == "This is a long string that will force the button set to be vertical") "Second Button"
                else "This is a long string that will force the button set to be vertical")
        }

        binding.matchButtonOne.setOnClickListener{
            binding.matchButtonOne.setText(
                if (binding.matchButtonOne.getText() == "This is a long string that will force the button set to be vertical") "Button One"
                else "This is a long string that will force the button set to be vertical")
        }

        binding.matchButtonTwo.setOnClickListener{
            binding.matchButtonTwo.setText(
                if (binding.matchButtonTwo.getText() == "This is a long string that will force the button set to be vertical") "Button Two"
                else "This is a long string that will force the button set to be vertical")
        }

        // Passes the scroll view to the floating button.
        binding.floatingButton.setScrollView(binding.scrollView)

        // Collapses and then re-expands the host toolbar, but only when the host implements
        // IComponentHost.
        if (context is IComponentHost) {

            (context as IComponentHost).setToolBarExpanded(false)
            (context as IComponentHost).setToolBarExpanded(true)
        }
    }
}
