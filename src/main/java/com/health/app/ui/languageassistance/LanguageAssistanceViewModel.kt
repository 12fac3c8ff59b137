/*
 * Holds the parsed language list and the name of the screen that opened the sheet as LiveData.
 * Both setters assign value, so they must run on the main thread.
 */
package com.health.app.ui.languageassistance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.model.languageassistance.Language

class LanguageAssistanceViewModel : ErrorViewModel() {
    private val _languages = MutableLiveData<ArrayList<Language>>()
    val languages: LiveData<ArrayList<Language>> = _languages

    fun setLanguages(list: List<Language>) {
        _languages.value = ArrayList(list)
    }

    private val _fromScreen = MutableLiveData<String>()
    val fromScreen: LiveData<String> = _fromScreen

    fun setFromScreen(value: String) {
        _fromScreen.value = value
    }
}
